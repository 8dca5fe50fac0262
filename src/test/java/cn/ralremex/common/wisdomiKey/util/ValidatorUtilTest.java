/*
 * Checks the form rules on fixed examples: eleven-digit numbers starting with 1, VIN length, check
 * digit and the forbidden letters, and the lowercase hex MD5 digest.
 */
package cn.ralremex.common.wisdomiKey.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Form rules: mainland mobile numbers, the VIN check digit (position 9), and the password digest sent to the server.
 */
public class ValidatorUtilTest {

	@Test
	public void mobileIsElevenDigitsStartingWithOne() {
		assertTrue(Validator.isHandset("13800138000"));
		assertFalse(Validator.isHandset("1380013800"));
		assertFalse(Validator.isHandset("23800138000"));
		assertFalse(Validator.isHandset("1380013800a"));
	}

	@Test
	public void vinNeedsItsCheckDigitAndNoIOQ() {
		assertTrue(VinUtil.isLegal("1M8GDM9AXKP042788"));
		assertTrue(VinUtil.isLegal("11111111111111111"));
		// Only the ninth character differs from the legal VIN above, X becoming 1, so the check
		// digit alone makes it fail.
		assertFalse(VinUtil.isLegal("1M8GDM9A1KP042788"));
		assertFalse(VinUtil.isLegal("1M8GDM9AXKP04278"));
		// Right length, but it contains the letter O.
		assertFalse(VinUtil.isLegal("1M8GDM9AXKP0427O8"));
	}

	@Test
	public void passwordDigestIsLowercaseMd5Hex() {
		assertEquals("e10adc3949ba59abbe56e057f20f883e", MD5Util.MD5("123456"));
	}
}
