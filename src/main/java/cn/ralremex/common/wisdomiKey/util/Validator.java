/*
 * Regex checks for phone numbers, passwords, SMS codes and free text, plus a parser for the
 * minute-precision date text that StringUtils.toDate produces.
 */
package cn.ralremex.common.wisdomiKey.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.regex.Pattern;

/**
 * 表单输入校验
 */
public class Validator {

	// 手机号：11位数字，以1开头
	private static final String REGEX_HANDSET = "^1[0-9]{10}$";

	// 密码：6至16位字母、数字、下划线或减号
	private static final String REGEX_PASSWORD = "^[a-zA-Z0-9_-]{6,16}$";

	// 短信验证码：6位数字
	private static final String REGEX_SMS_CODE = "^[0-9]{6}$";

	// 字母、数字或汉字
	private static final String REGEX_LETTER_DIGIT_CHINESE = "^[a-zA-Z0-9\u4e00-\u9fa5]+$";

	// 特殊字符
	private static final String REGEX_SPECIAL_CHARACTER = "[`~!@#$%^&*()+=|{}':;,\\[\\].<>/?\\\\\"！￥…（）—【】‘；：”“’。，、？]";

	/**
	 * 是否为手机号码
	 */
	public static boolean isHandset(String mobile) {
		// Pattern.matches needs the whole string to match; a null input throws.
		return Pattern.matches(REGEX_HANDSET, mobile);
	}

	/**
	 * 密码格式是否正确
	 */
	public static boolean checkPass(String pass) {
		return Pattern.matches(REGEX_PASSWORD, pass);
	}

	/**
	 * 短信验证码格式是否正确
	 */
	public static boolean autoCodeCheck(String code) {
		return Pattern.matches(REGEX_SMS_CODE, code);
	}

	/**
	 * 是否只含字母、数字或汉字
	 */
	public static boolean isLetterDigitOrChinese(String str) {
		return Pattern.matches(REGEX_LETTER_DIGIT_CHINESE, str);
	}

	/**
	 * 是否不含特殊字符
	 */
	public static boolean notSpecialCharacter(String str) {
		// find succeeds on any one listed character anywhere in the string. Spaces, hyphens and
		// underscores are not in the set, so they pass.
		return !Pattern.compile(REGEX_SPECIAL_CHARACTER).matcher(str).find();
	}

	/**
	 * 日期文本("yyyy-MM-dd HH:mm")转时间戳(毫秒)
	 */
	public static long dateToStamp(String date) throws ParseException {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		// Parsed in the default time zone, with seconds and milliseconds set to zero.
		return format.parse(date).getTime();
	}
}
