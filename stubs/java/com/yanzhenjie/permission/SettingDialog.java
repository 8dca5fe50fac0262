/*
 * Stand-in for AndPermission 1.x (com.yanzhenjie:permission; 1.x was only on JCenter, and the 2.x on
 * Maven Central is built on androidx with another API).
 * SettingDialog: an AlertDialog whose positive button opens this app's page in the system settings
 * (startActivityForResult with the given request code), where the user can grant what was refused.
 */
package com.yanzhenjie.permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public class SettingDialog {

	private final AlertDialog.Builder builder;
	private final Activity activity;
	private final int requestCode;

	SettingDialog(Activity activity, int requestCode) {
		this.activity = activity;
		this.requestCode = requestCode;
		builder = new AlertDialog.Builder(activity).setCancelable(false);
	}

	public SettingDialog setTitle(int title) {
		builder.setTitle(title);
		return this;
	}

	public SettingDialog setMessage(int message) {
		builder.setMessage(message);
		return this;
	}

	public SettingDialog setPositiveButton(int text) {
		builder.setPositiveButton(text, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
						Uri.fromParts("package", activity.getPackageName(), null));
				activity.startActivityForResult(intent, requestCode);
			}
		});
		return this;
	}

	public SettingDialog setNegativeButton(int text, DialogInterface.OnClickListener listener) {
		builder.setNegativeButton(text, listener);
		return this;
	}

	public void show() {
		builder.show();
	}
}
