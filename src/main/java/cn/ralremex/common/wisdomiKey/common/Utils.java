/*
 * Static helpers for hex and byte conversion, network checks, screen launching and reading the
 * push AppKey from the manifest.
 */
package cn.ralremex.common.wisdomiKey.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import cn.ralremex.common.wisdomiKey.util.AES128EncryptUtil;
import cn.ralremex.common.wisdomiKey.util.ConnectionUtil;

import org.apache.http.message.BasicNameValuePair;

/**
 * 公共工具：十六进制与字节转换(蓝牙与远程指令报文)、网络判断、界面跳转
 */
public class Utils {

	/**
	 * 默认AES密钥：16个字符'0'，即十六进制"30303030303030303030303030303030"
	 */
	public static final byte[] AES_KEY_1 = "0000000000000000".getBytes();

	/**
	 * 字节数组转大写十六进制字符串，无分隔符，如{0x24,0x55}为"2455"
	 */
	public static String toHexString(byte[] bytes) {
		// Null input gives null instead of throwing.
		if (bytes == null) {
			return null;
		}
		return AES128EncryptUtil.parseByte2HexStr(bytes);
	}

	/**
	 * 同toHexString
	 */
	public static String byteArrayToHexString(byte[] bytes) {
		return toHexString(bytes);
	}

	/**
	 * 十六进制字符串转字节数组，大小写均可；奇数长度时前补0，如"5"为{0x05}
	 */
	public static byte[] hexStringToByteArray(String hex) {
		// Odd length is padded on the left. "A3F" becomes "0A3F", which gives {0x0A, 0x3F}.
		if (hex.length() % 2 != 0) {
			hex = "0" + hex;
		}
		byte[] bytes = new byte[hex.length() / 2];
		for (int i = 0; i < bytes.length; i++) {
			int high = Character.digit(hex.charAt(i * 2), 16);
			int low = Character.digit(hex.charAt(i * 2 + 1), 16);
			// The high nibble is shifted into the top four bits. "3F" gives 3<<4 | 15 = 0x3F.
			bytes[i] = (byte) ((high << 4) | low);
		}
		return bytes;
	}

	/**
	 * 十六进制字符串按字节转为字符，如"24"为"$"
	 */
	public static String convertHexToString(String hex) {
		StringBuilder sb = new StringBuilder();
		// With an odd length, the loop condition drops the last character, so "245" gives "$".
		for (int i = 0; i + 1 < hex.length(); i += 2) {
			sb.append((char) Integer.parseInt(hex.substring(i, i + 2), 16));
		}
		return sb.toString();
	}

	/**
	 * 十六进制字符串转整数，如"42"为66
	 */
	public static int hexToInt(String hex) {
		// Throws NumberFormatException for non-hex input or values above int range.
		return Integer.parseInt(hex, 16);
	}

	/**
	 * 网络是否可用
	 */
	public static boolean isNetworkAvailable(Context context) {
		return ConnectionUtil.hasInternet(context);
	}

	/**
	 * 打开界面，参数逐个作为字符串extra传入
	 */
	public static void start_Activity(Activity activity, Class<?> cls, BasicNameValuePair... name) {
		Intent intent = new Intent();
		intent.setClass(activity, cls);
		// A null varargs array is skipped. Each pair becomes a String extra, and a repeated name
		// keeps the last value.
		if (name != null) {
			for (int i = 0; i < name.length; i++) {
				intent.putExtra(name[i].getName(), name[i].getValue());
			}
		}
		activity.startActivity(intent);
	}

	/**
	 * 关闭界面
	 */
	public static void finish(Activity activity) {
		activity.finish();
	}

	/**
	 * 读取清单meta-data中的极光推送AppKey(JPUSH_APPKEY)，没有时为null
	 */
	public static String getAppKey(Context context) {
		String appKey = null;
		try {
			ApplicationInfo ai = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			if (ai.metaData != null) {
				appKey = ai.metaData.getString("JPUSH_APPKEY");
			}
		} catch (PackageManager.NameNotFoundException e) {
			// A missing package is only logged, and null is returned.
			e.printStackTrace();
		}
		return appKey;
	}
}
