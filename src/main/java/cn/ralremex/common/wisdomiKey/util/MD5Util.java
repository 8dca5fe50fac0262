/*
 * Computes the MD5 of a string's UTF-8 bytes, hex-encodes it with
 * AES128EncryptUtil.parseByte2HexStr and lowercases the result.
 */
package cn.ralremex.common.wisdomiKey.util;

import java.security.MessageDigest;

/**
 * MD5摘要(密码上传前加密)
 */
public class MD5Util {

	/**
	 * 字符串(UTF-8)的MD5摘要，32位小写十六进制
	 */
	public static String MD5(String str) {
		try {
			return AES128EncryptUtil.parseByte2HexStr(MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8")))
					.toLowerCase();
		} catch (Exception e) {
			// Checked exceptions, and the NullPointerException from a null input, surface as
			// RuntimeException.
			throw new RuntimeException(e);
		}
	}
}
