/*
 * Checks a 17-character VIN by turning each character into a number, summing the weighted values
 * and comparing the remainder mod 11 with the ninth character.
 */
package cn.ralremex.common.wisdomiKey.util;

/**
 * 车架号(VIN)校验
 */
public class VinUtil {

	// 第1至17位的加权系数，第9位为校验位，系数为0
	private static final int[] WEIGHTS = {8, 7, 6, 5, 4, 3, 2, 10, 0, 9, 8, 7, 6, 5, 4, 3, 2};

	/**
	 * 车架号是否合法：17位数字或字母(不含I、O、Q)，第9位为校验位。
	 * 字母按A-H为1-8、J-N为1-5、P为7、R为9、S-Z为2-9换算，各位乘以系数求和除以11，余数10记为X。
	 */
	public static boolean isLegal(String vin) {
		// A null input throws here.
		if (vin.length() != 17) {
			return false;
		}
		// Upper-casing lets lowercase VINs pass.
		String upper = vin.toUpperCase();
		int sum = 0;
		for (int i = 0; i < 17; i++) {
			int value = charValue(upper.charAt(i));
			if (value < 0) {
				return false;
			}
			// The check character has weight 0, so it never affects the sum.
			sum += value * WEIGHTS[i];
		}
		int remainder = sum % 11;
		char check = remainder == 10 ? 'X' : (char) ('0' + remainder);
		return upper.charAt(8) == check;
	}

	/**
	 * 单个字符的换算值，不允许的字符为-1
	 */
	private static int charValue(char c) {
		if (c >= '0' && c <= '9') {
			return c - '0';
		}
		if (c >= 'A' && c <= 'H') {
			return c - 'A' + 1;
		}
		if (c >= 'J' && c <= 'N') {
			return c - 'J' + 1;
		}
		if (c == 'P') {
			return 7;
		}
		if (c == 'R') {
			return 9;
		}
		if (c >= 'S' && c <= 'Z') {
			return c - 'S' + 2;
		}
		// I, O, Q and any non-alphanumeric character end up here and make isLegal return false.
		return -1;
	}
}
