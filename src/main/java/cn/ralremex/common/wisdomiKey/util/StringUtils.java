/*
 * Static helpers for blank checks, reading trimmed text from views, and turning millisecond
 * timestamps or second counts into display text. The date formatters all go through one private
 * format method, and the duration formatters use integer arithmetic on seconds.
 */
package cn.ralremex.common.wisdomiKey.util;

import android.widget.EditText;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 字符串工具：空值判断、取输入框文本、时间格式化(时间戳均为毫秒，时长均为秒)
 */
public class StringUtils {

	/**
	 * 为null或去掉首尾空白后为空
	 */
	public static boolean isEmpty(String str) {
		// Trimmed first, so a string of only spaces counts as empty.
		return str == null || str.trim().length() == 0;
	}

	/**
	 * 输入框内容去掉首尾空白后为空
	 */
	public static boolean isEmpty(EditText editText) {
		return isEmpty(editText.getText().toString());
	}

	/**
	 * 输入框内容，去掉首尾空白
	 */
	public static String getEditText(EditText editText) {
		return editText.getText().toString().trim();
	}

	/**
	 * 文本框内容，去掉首尾空白
	 */
	public static String getTextViewText(TextView textView) {
		return textView.getText().toString().trim();
	}

	/**
	 * 是否只含字母、数字或汉字
	 */
	public static boolean isLetterDigitOrChinese(String str) {
		return Validator.isLetterDigitOrChinese(str);
	}

	/**
	 * 是否全为数字
	 */
	public static boolean isNumeric(String str) {
		// The whole string must match and at least one digit is needed, so an empty string is
		// false; a null argument throws.
		return str.matches("[0-9]+");
	}

	private static String format(String pattern, double time) {
		// Creates a new formatter on each call, using the default locale and time zone. The cast
		// truncates any fraction of the double.
		return new SimpleDateFormat(pattern).format(new Date((long) time));
	}

	/**
	 * 时间戳转"yyyy-MM-dd HH:mm"
	 */
	public static String Format_YYYY_MM_DD_HH_MM(double time) {
		return format("yyyy-MM-dd HH:mm", time);
	}

	/**
	 * 时间戳转"MM-dd HH:mm"
	 */
	public static String Format_MM_DD_HH_MM(double time) {
		return format("MM-dd HH:mm", time);
	}

	/**
	 * 时间戳转"MM-dd HH:mm"
	 */
	public static String Format_MM_DD_HH_MM_BY(double time) {
		// Gives the same output as Format_MM_DD_HH_MM.
		return format("MM-dd HH:mm", time);
	}

	/**
	 * 时间戳转"HH:mm"(日行程列表的起止时间)
	 */
	public static String Format_MM_BY(double time) {
		return format("HH:mm", time);
	}

	/**
	 * 时间戳转"yyyy-MM-dd HH:mm"，与Validator.dateToStamp互逆
	 */
	public static String toDate(double time) {
		return format("yyyy-MM-dd HH:mm", time);
	}

	/**
	 * 日期"yyyy-MM-dd"转当天零点的时间戳文本；无法解析时为空串
	 */
	public static String Formart_TIMESTAMP_FORM_YYYY_MM_DD(String date) {
		try {
			// The result is midnight in the default time zone.
			return String.valueOf(new SimpleDateFormat("yyyy-MM-dd").parse(date).getTime());
		} catch (ParseException e) {
			e.printStackTrace();
			return "";
		}
	}

	/**
	 * 秒数转"x小时x分x秒"，省去开头为0的单位，如3725为"1小时2分5秒"，65为"1分5秒"
	 */
	public static String formatTime(int second) {
		int hour = second / 3600;
		// Inner zero units are kept: 3600 gives 1小时0分0秒, and 0 gives 0秒.
		int minute = second % 3600 / 60;
		int sec = second % 60;
		if (hour > 0) {
			return hour + "小时" + minute + "分" + sec + "秒";
		}
		if (minute > 0) {
			return minute + "分" + sec + "秒";
		}
		return sec + "秒";
	}

	/**
	 * 秒数转"x分x秒"，如3725为"62分5秒"
	 */
	public static String formatMinute(int second) {
		return second / 60 + "分" + second % 60 + "秒";
	}

	/**
	 * 秒数转时长文本(同formatTime)；负数表示无数据，为空串
	 */
	public static String secondFormatTime(int second) {
		// Only negative values are rejected; 0 still gives 0秒.
		if (second < 0) {
			return "";
		}
		return formatTime(second);
	}

	/**
	 * 秒数转"HH:mm:ss"，如3725为"01:02:05"
	 */
	public static String secToTime(int second) {
		// %02d only pads and never cuts, so 360000 seconds gives 100:00:00.
		return String.format("%02d:%02d:%02d", second / 3600, second % 3600 / 60, second % 60);
	}
}
