/*
 * Stand-in for AndPermission 1.x (com.yanzhenjie:permission; 1.x was only on JCenter, and the 2.x on
 * Maven Central is built on androidx with another API).
 * AndPermission: checks permissions (ContextCompat.checkSelfPermission), starts requests (Request),
 * and makes the rationale dialog and the "go to settings" dialog (plain AlertDialogs).
 */
package com.yanzhenjie.permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.List;

public class AndPermission {

	public static boolean hasPermission(Context context, String... permissions) {
		for (String permission : permissions) {
			if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
				return false;
			}
		}
		return true;
	}

	public static Request with(Activity activity) {
		return new Request(activity);
	}

	/** 用户拒绝过一次后，再次申请前的说明框 */
	public static AlertDialog rationaleDialog(Context context, final Rationale rationale) {
		return new AlertDialog.Builder(context)
				.setCancelable(false)
				.setTitle("权限申请")
				.setMessage("您之前拒绝了应用所需的权限，没有这些权限应用将无法正常使用，请允许授权。")
				.setPositiveButton("继续", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						rationale.resume();
					}
				})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						rationale.cancel();
					}
				})
				.create();
	}

	/** 有被拒绝且勾选了“不再询问”（平台不再弹框）的权限时为 true */
	public static boolean hasAlwaysDeniedPermission(Activity activity, List<String> deniedPermissions) {
		for (String permission : deniedPermissions) {
			if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
				return true;
			}
		}
		return false;
	}

	public static SettingDialog defaultSettingDialog(Activity activity, int requestCode) {
		return new SettingDialog(activity, requestCode);
	}
}
