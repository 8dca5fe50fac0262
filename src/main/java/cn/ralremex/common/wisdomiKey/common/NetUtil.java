/*
 * Opens the system wireless settings screen.
 */
package cn.ralremex.common.wisdomiKey.common;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

/**
 * 网络设置
 */
public class NetUtil {

	/**
	 * 打开系统的网络设置界面
	 */
	public static void openSetNetWork(Context context) {
		Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
		// The intent has no FLAG_ACTIVITY_NEW_TASK, so context should be an Activity.
		context.startActivity(intent);
	}
}
