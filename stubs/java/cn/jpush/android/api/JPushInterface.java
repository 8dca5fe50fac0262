/*
 * Stand-in for the JPush SDK class cn.jpush.android.api.JPushInterface (served by no registry here;
 * the vendor AAR needs the JCore native library and JPush's push service). The action and extra names
 * are JPush's documented values, so the manifest's receiver and tests agree with them. init() makes
 * this install's registration id once (kept in SharedPreferences, so it survives restarts, as JPush
 * keeps it) and announces it with the ACTION_REGISTRATION_ID broadcast to the app, as JPush does after
 * its first registration; getRegistrationID gives "" until then. No pushes arrive here: tests send the
 * ACTION_* broadcasts themselves.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

public class JPushInterface {

	public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
	public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
	public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
	public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
	public static final String ACTION_RICHPUSH_CALLBACK = "cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK";
	public static final String ACTION_CONNECTION_CHANGE = "cn.jpush.android.intent.CONNECTION";

	public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
	public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
	public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
	public static final String EXTRA_NOTIFICATION_TITLE = "cn.jpush.android.NOTIFICATION_CONTENT_TITLE";
	public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";
	public static final String EXTRA_CONNECTION_CHANGE = "cn.jpush.android.CONNECTION_CHANGE";

	private static final String PREFS = "jpush_stand_in";
	private static final String KEY_REGISTRATION_ID = "registration_id";

	public static void init(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		if (prefs.getString(KEY_REGISTRATION_ID, null) != null) {
			return;
		}
		// 注册号：19 位十六进制，与 JPush 的长度相同
		String id = UUID.randomUUID().toString().replace("-", "").substring(0, 19);
		prefs.edit().putString(KEY_REGISTRATION_ID, id).commit();
		Intent intent = new Intent(ACTION_REGISTRATION_ID);
		intent.setPackage(context.getPackageName());
		intent.putExtra(EXTRA_REGISTRATION_ID, id);
		context.sendBroadcast(intent);
	}

	public static String getRegistrationID(Context context) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_REGISTRATION_ID, "");
	}

	/** JPush 在此统计页面停留；替身不做统计 */
	public static void onResume(Context context) {
	}

	/** JPush 在此统计页面停留；替身不做统计 */
	public static void onPause(Context context) {
	}
}
