/*
 * Wraps Android SharedPreferences with static getters and setters for each value type. Every
 * method opens the file named by KEY.COMMON_WISDOM except the btnState pair, which use a separate
 * file named btnState, so a key written through one pair is not seen by the other. Setters write
 * with commit, which blocks until the disk write ends, and they return true whatever commit
 * reports.
 */
package cn.ralremex.common.wisdomiKey.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

public class MyShared {
	/**
	 * This vin key differs from the string in KEY.VIN, so the two address different entries.
	 */
	public final static String VIN = "vin";
	final static String regularEx = "|";

	public static boolean SetStringShared(Context context, final String key,
			final String value) {
		SharedPreferences user = context.getSharedPreferences(
				KEY.COMMON_WISDOM, Context.MODE_PRIVATE);
		Editor contentsEditor = user.edit();
		contentsEditor.putString(key, value);
		contentsEditor.commit();
		return true;
	}

	public static boolean SetIntShared(Context context, final String key,
			final int value) {
		SharedPreferences user = context.getSharedPreferences(
				KEY.COMMON_WISDOM, Context.MODE_PRIVATE);
		Editor contentsEditor = user.edit();

		contentsEditor.putInt(key, value);
		contentsEditor.commit();
		return true;
	}

	public static boolean SetBooleanShared(Context context, final String key,
			final Boolean value) {
		SharedPreferences user = context.getSharedPreferences(
				KEY.COMMON_WISDOM, Context.MODE_PRIVATE);
		Editor contentsEditor = user.edit();

		// The Boolean is unboxed for putBoolean, so a null value throws NullPointerException.
		contentsEditor.putBoolean(key, value);
		contentsEditor.commit();
		return true;
	}

	// 专门设置蓝牙按钮状态的
	public static boolean SetBtnStateShared(Context context, final String key,
			final Boolean value) {
		SharedPreferences btnState = context.getSharedPreferences("btnState",
				Context.MODE_PRIVATE);
		Editor contentsEditor = btnState.edit();

		contentsEditor.putBoolean(key, value);
		contentsEditor.commit();
		return true;
	}

	public static String GetStringShared(Context context, final String key) {
		SharedPreferences user = context.getSharedPreferences(
				KEY.COMMON_WISDOM, Context.MODE_PRIVATE);
		// Missing keys read as an empty string here, 0 for int and long, and false for booleans.
		// Reading a key that was stored with another type throws ClassCastException.
		return user.getString(key, "");
	}

	public static int getIntShared(Context context, final String key) {
		SharedPreferences user = context.getSharedPreferences(
				KEY.COMMON_WISDOM, Context.MODE_PRIVATE);
		return user.getInt(key, 0);
	}

	public static String GetStringShared(Context context, final String key,
			final String defaultStr) {
		SharedPreferences user = context.getSharedPreferences(
				KEY.COMMON_WISDOM, Context.MODE_PRIVATE);
		// Unlike the one-argument overload, the caller chooses what a missing key returns,
		// including null.
		return user.getString(key, defaultStr);
	}

	public static Boolean GetBooleanShared(Context context, final String key) {
		SharedPreferences user = context.getSharedPreferences(
				KEY.COMMON_WISDOM, Context.MODE_PRIVATE);
		return user.getBoolean(key, false);
	}

	public static Boolean GetBtnStateShared(Context context, final String key) {
		SharedPreferences btnState = context.getSharedPreferences("btnState",
				Context.MODE_PRIVATE);
		return btnState.getBoolean(key, false);
	}

	public static boolean SetLongShared(Context context, final String key,
			long current) {
		SharedPreferences user = context.getSharedPreferences(
				KEY.COMMON_WISDOM, Context.MODE_PRIVATE);
		Editor contentsEditor = user.edit();
		contentsEditor.putLong(key, current);
		contentsEditor.commit();
		return true;
	}

	public static long GetLongShared(Context context, final String key) {
		SharedPreferences user = context.getSharedPreferences(
				KEY.COMMON_WISDOM, Context.MODE_PRIVATE);
		return user.getLong(key, 0);
	}
}
