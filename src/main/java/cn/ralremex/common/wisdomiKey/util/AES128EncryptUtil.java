/*
 * Encrypts and decrypts data with AES in ECB mode without padding, so each key must be exactly 16
 * bytes and each message to encrypt is cut or zero-filled to whole 16-byte blocks first. Encrypt
 * methods return raw cipher bytes. The two decrypt methods take the ciphertext as a hex string,
 * decode it with parseHexStr2Byte, and return the plaintext re-encoded by parseByte2HexStr with
 * trailing filler stripped. buildSecretKey makes a fresh key as 32 hex characters.
 */
package cn.ralremex.common.wisdomiKey.util;

import android.util.Log;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AES128EncryptUtil {
	private static final String TAG = AES128EncryptUtil.class.getName();
	/**
	 *
	 * 加密
	 *
	 * @param sSrc
	 *            明文
	 * @param sKey
	 *            密钥 (16字节)
	 */
	public static byte[] Encrypt(byte[] sSrc, byte[] sKey) throws Exception {

		byte[] encrypted = null;
		// A null key, or a key of any length other than 16, returns null instead of throwing, so
		// callers must check for null.
		if (sKey == null) {
			System.out.print("Key为空null");
			Log.i(TAG, "Key为空null");
			return null;
		}
		// 判断Key是否为16位
		if (sKey.length != 16) {
			System.out.print("Key长度不是16位");
			Log.i(TAG, "Key长度不是16位");
			return null;
		}
		Log.i(TAG, "将要加密的消息长度为"+sSrc.length);
		SecretKeySpec skeySpec = new SecretKeySpec(sKey, "AES");
		Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");// 不填补：128位
		cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
		// Exactly one block is encrypted: bytes past 16 are dropped and shorter input is
		// zero-filled, so a 5-byte message gets 11 zero bytes and the result is always 16 bytes. A
		// null message throws at the log call above.
		byte[] content = new byte[16];
		for (int i = 0; i < 16; i++) {
			if (i < sSrc.length) {
				content[i] = sSrc[i];
			} else {
				content[i] = 0x00;
			}
		}
		encrypted = cipher.doFinal(content);

		return encrypted;
	}

	/**
	 *
	 * 加密(多包加密)
	 *
	 * @param sSrc
	 *            明文
	 * @param sKey
	 *            密钥 (16字节)
	 */
	public static byte[] Encrypt_Multi_Packet(byte[] sSrc, byte[] sKey) throws Exception {

		byte[] encrypted = null;
		if (sKey == null) {
			Log.i(TAG, "Key为空null");
			return null;
		}
		// 判断Key是否为16位
		if (sKey.length != 16) {
			Log.i(TAG, "Key长度不是16位");
			return null;
		}
		SecretKeySpec skeySpec = new SecretKeySpec(sKey, "AES");
		Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");// 不填补：128位
		Log.i(TAG, "将要加密的消息长度为"+sSrc.length);
		cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
		// Rounds the length up to the next multiple of 16, and each branch agrees with the formula
		// in the else. The one exception is an empty message, which still gets one zero block. For
		// 33 bytes len is 48; for 130 it is (130 + 15) / 16 * 16 = 144.
		int len = 16;
		if (sSrc.length <= 16) {
			len = 16;
		} else if (sSrc.length > 16 && sSrc.length <= 32) {
			len = 32;
		} else if (sSrc.length > 32 && sSrc.length <= 48) {
			len = 48;
		} else if (sSrc.length > 48 && sSrc.length <= 64) {
			len = 64;
		}else if(sSrc.length>64 && sSrc.length <= 80){
			len = 80;
		}else if(sSrc.length>80&&sSrc.length<=96){
			len = 96;
		}else if (sSrc.length > 96 && sSrc.length <= 112) {
			len = 112;
		} else if (sSrc.length > 112 && sSrc.length <= 128) {
			len = 128;
		} else {
			len = (sSrc.length + 15) / 16 * 16;
		}
		byte[] content = new byte[len];
		for (int i = 0; i < len; i++) {
			if (i < sSrc.length) {
				content[i] = sSrc[i];
			} else {
				content[i] = 0x00;
			}
		}
		encrypted = cipher.doFinal(content);

		return encrypted;
	}

	/**
	 *
	 * 解密
	 *
	 * @param sSrc
	 *            密文
	 * @param sKey
	 *            密钥 (16字节)
	 */
	public static String DecryptOld(String sSrc, byte[] sKey) throws Exception {
		String rs = null;
		if (sKey == null) {
			System.out.print("Key为空null");
			return null;
		}
		// 判断Key是否为16位
		if (sKey.length != 16) {
			System.out.print("Key长度不是16位");
			return null;
		}
		byte[] encrypted1 = parseHexStr2Byte(sSrc);

		SecretKeySpec skeySpec = new SecretKeySpec(sKey, "AES");
		Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
		cipher.init(Cipher.DECRYPT_MODE, skeySpec);
		byte[] byteContent = encrypted1;
		byte[] content = new byte[16];
		for (int i = 0; i < 16; i++) {
			if (i < byteContent.length) {
				content[i] = byteContent[i];
			} else {
				content[i] = 0x00;
			}
		}
		byte[] decryptFrom = encrypted1;
		// With NoPadding, doFinal throws unless the decoded ciphertext is a whole number of
		// 16-byte blocks.
		byte[] decBytes = cipher.doFinal(decryptFrom);
		String s = parseByte2HexStr(decBytes);
		// Strips trailing 00 pairs. Because the string and each match have even length, only whole
		// bytes are removed, so hex A01000 becomes A010.
		rs = s.replaceAll("(00)*$", "");
		return rs;
	}
	/**
	 *
	 * 解密
	 *
	 * @param sSrc
	 *            密文
	 * @param sKey
	 *            密钥 (16字节)
	 */
	public static String Decrypt(String sSrc, byte[] sKey) throws Exception {
		String rs = null;
		if (sKey == null) {
			System.out.print("Key为空null");
			return null;
		}
		// 判断Key是否为16位
		if (sKey.length != 16) {
			System.out.print("Key长度不是16位");
			return null;
		}
		byte[] encrypted1 = parseHexStr2Byte(sSrc);

		SecretKeySpec skeySpec = new SecretKeySpec(sKey, "AES");

		Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
		cipher.init(Cipher.DECRYPT_MODE, skeySpec);

		byte[] decryptFrom = encrypted1;

		byte[] decBytes = cipher.doFinal(decryptFrom);

		String s = parseByte2HexStr(decBytes);
		// Strips every trailing F, then adds one back if that left an odd length, so only whole
		// bytes remain: 1234FFFF becomes 1234, while 123FFF becomes 123 and then 123F.
		rs = s.replaceAll("F*$", "");
		if(rs.length()%2!=0){
			rs+="F";
		}

		return rs;
	}
	/**
	 * 生成密钥
	 */
	public static String buildSecretKey(){
		try {
			StringBuffer result = new StringBuffer();
			for (int i = 0; i < 16; i++) {
				// nextInt(254) yields 0 to 253, so each pair is 00 to FD, and sixteen pairs give
				// the 32-character key. Any exception returns an empty string instead.
				String s = Integer.toHexString((new SecureRandom()).nextInt(254));
				if (s.length() < 2) {
					s = "0" + s;
				}
				result.append(s);
			}
			Log.i(TAG, "生成主密钥,长度为:"+result.toString().length());
			return result.toString().toUpperCase();
		}
		catch (Exception e) {
			e.printStackTrace();
			return ("");
		}
	}

	// byte数组转换为十六进制字符串
	public static String parseByte2HexStr(byte buf[]) {
		StringBuffer sb = new StringBuffer();

		for (int i = 0; i < buf.length; i++) {
			// Masking with 0xFF turns a signed byte into 0 to 255, so -1 prints as FF, and 10
			// prints as 0A after the leading zero is added.
			String hex = Integer.toHexString(buf[i] & 0xFF);
			if (hex.length() == 1) {
				hex = '0' + hex;
			}
			sb.append(hex.toUpperCase());
		}
		return sb.toString();
	}

	// 十六进制字符串转换为byte数组
	private static byte[] parseHexStr2Byte(String s) {
		// An empty string returns null, an odd-length string drops its last character, and a
		// non-hex character throws NumberFormatException. Each pair is combined as high * 16 +
		// low, so 1F gives 31.
		if (s.length() < 1)
			return null;
		byte[] result = new byte[(s.length() / 2)];
		for (int i = 0; i < s.length() / 2; i++) {
			int high = Integer.parseInt(s.substring(i * 2, i * 2 + 1), 16);
			int low = Integer.parseInt(s.substring(i * 2 + 1, i * 2 + 2), 16);
			result[i] = (byte) (high * 16 + low);
		}
		return result;
	}

}
