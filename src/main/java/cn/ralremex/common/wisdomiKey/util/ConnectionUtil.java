/*
 * Reports whether the device currently has an active network that is connected.
 */
package cn.ralremex.common.wisdomiKey.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络连接判断
 */
public class ConnectionUtil {

	/**
	 * 当前是否有已连接的网络
	 */
	public static boolean hasInternet(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing connectivity service counts as no network.
		if (manager == null) {
			return false;
		}
		NetworkInfo info = manager.getActiveNetworkInfo();
		// With no active network the info is null; a network that is still connecting also gives
		// false.
		return info != null && info.isConnected();
	}
}
