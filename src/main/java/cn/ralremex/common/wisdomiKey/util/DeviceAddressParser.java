/*
 * Turns a 12-character hex Bluetooth MAC string into colon-separated upper-case form, so
 * a1b2c3d4e5f6 becomes A1:B2:C3:D4:E5:F6. Any other length, or any non-hex character, yields null.
 */
package cn.ralremex.common.wisdomiKey.util;

public class DeviceAddressParser {
	/**
	 * 将蓝牙设备的字符串Mac地址转换成设备地址
	 * */
	static public String Str2Address(String source) {
		String address = source.toUpperCase();
		String result = null;
		if (address.length() != 12) {
			return result;
		}
		if (isHexString(address)) {
			result = "";
			result += address.substring(0, 2);
			for (int i = 2; i < 12; i += 2) {
				result += ":";
				result += address.substring(i, i + 2);
			}
		}
		return result;
	}

	static public boolean isHexString(String source) {
		for (int i = 0; i < source.length(); i++) {
			// Accepts only the ASCII codes for 0-9, a-f and A-F; an empty string counts as hex.
			byte a = source.getBytes()[i];
			if (a < 0x30 || a > 0x39) {
				if (a < 0x61 || a > 0x66) {
					if (a < 0x41 || a > 0x46)
						return false;
				}
			}
		}
		return true;
	}

}
