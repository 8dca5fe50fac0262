/*
 * Static shortcuts that create and show a Toast at once, short or long, from a string resource id
 * or from plain text. Like any Toast, they need a thread with a Looper, normally the main thread.
 */
package cn.ralremex.common.wisdomiKey.util;

import android.content.Context;
import android.widget.Toast;

/**
 * 提示框
 */
public class MyToast {

	public static void showShortToast(Context context, int resId) {
		Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
	}

	public static void showShortToast(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	public static void showLongToast(Context context, int resId) {
		Toast.makeText(context, resId, Toast.LENGTH_LONG).show();
	}

	public static void showLongToast(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_LONG).show();
	}
}
