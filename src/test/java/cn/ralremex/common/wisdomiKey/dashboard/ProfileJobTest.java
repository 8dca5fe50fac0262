/*
 * Walks the account screens that change a phone number or a password. Each test creates an account
 * with Owner, logs in, and reaches the form through click. It reads the SMS codes issued by the
 * test server with latestSmsCode, keyed by phone and purpose. Each test ends by checking which
 * credentials still log in.
 */
package cn.ralremex.common.wisdomiKey.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static cn.ralremex.common.wisdomiKey.TestApp.text;
import static cn.ralremex.common.wisdomiKey.TestApp.type;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.ralremex.common.wisdomiKey.R;
import cn.ralremex.common.wisdomiKey.TestApp;
import cn.ralremex.common.wisdomiKey.TestApp.Owner;
import cn.ralremex.common.wisdomiKey.server.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
public class ProfileJobTest {

	/**
	 * Clicks, idles so that any request finishes, then returns the screen the click started.
	 */
	private static Activity click(Activity a, int id) {
		a.findViewById(id).performClick();
		TestApp.idle();
		return TestApp.follow(a);
	}

	/** The side menu's account entry: the account screen, which shows the signed-in phone. */
	private static Activity accountScreen(String phone, String password) {
		// Every test starts from an account screen already confirmed to show the right phone.
		Activity account = click(TestApp.logIn(phone, password), R.id.ll_menu_account_layout);
		assertEquals("当前账号:" + phone, text(account, R.id.tv_username));
		return account;
	}

	@Test
	public void changePhoneBySmsToOldAndNewPhoneThenLogInWithNewOne() throws Exception {
		String oldPhone = "13810000021", newPhone = "13810000022";
		new Owner(oldPhone);
		Activity info = click(accountScreen(oldPhone, Owner.PASSWORD), R.id.rl_account_info_set);
		assertEquals(oldPhone, text(info, R.id.tv_account_mobile));

		Activity change = click(info, R.id.rl_account_mobile);
		type(change, R.id.et_phone, oldPhone);
		change.findViewById(R.id.btn_change_phone_sms_code).performClick();
		TestApp.idle();
		String code = TestApp.SERVER.latestSmsCode(oldPhone, ReplacementServer.SMS_CHANGE_PHONE_OLD);
		// This picks a code that is sure to differ from the real one: 654321 if the server issued
		// 123456, otherwise 123456.
		type(change, R.id.et_change_phone_sms_code, code.equals("123456") ? "654321" : "123456");
		change.findViewById(R.id.btn_change_phone_next).performClick();
		TestApp.idle();
		assertEquals("短信验证码错误或已过期", text(change, R.id.tv_phone_hint)); // a wrong code stays here

		// Only the code the server issued moves the flow on to entering the new phone.
		type(change, R.id.et_change_phone_sms_code, code);
		Activity setNew = click(change, R.id.btn_change_phone_next);
		assertTrue(text(setNew, R.id.et_change_phone_tip).contains(oldPhone));

		type(setNew, R.id.et_phone, newPhone);
		setNew.findViewById(R.id.btn_change_phone_sms_code).performClick();
		TestApp.idle();
		// The new phone's code is stored under its own purpose, apart from the old phone's.
		type(setNew, R.id.et_change_phone_sms_code, TestApp.SERVER.latestSmsCode(newPhone, ReplacementServer.SMS_CHANGE_PHONE_NEW));
		Activity login = click(setNew, R.id.btn_change_phone_next);
		assertEquals("LoginActivity", login.getClass().getSimpleName());

		// The new phone logs in with the unchanged password.
		assertEquals("MainActivity", TestApp.logIn(newPhone, Owner.PASSWORD).getClass().getSimpleName());
	}

	@Test
	public void changePasswordWithOldPasswordAndSmsThenLogInWithNewOne() throws Exception {
		String phone = "13810000023";
		new Owner(phone);
		// The password form is two screens deep: the device-lock account screen, then update
		// password.
		Activity auth = click(click(accountScreen(phone, Owner.PASSWORD), R.id.rl_device_lock_account), R.id.rl_update_password);

		type(auth, R.id.et_old_pwd, "wrong1234");
		auth.findViewById(R.id.btn_up_pass_sms_code).performClick();
		TestApp.idle();
		assertEquals("密码错误", text(auth, R.id.tv_up_pass_sms_code_hint)); // a wrong old password gets no SMS
		// A wrong old password stops the flow before the server issues any code.
		assertEquals(null, TestApp.SERVER.latestSmsCode(phone, ReplacementServer.SMS_CHANGE_PASS));

		type(auth, R.id.et_old_pwd, Owner.PASSWORD);
		auth.findViewById(R.id.btn_up_pass_sms_code).performClick();
		TestApp.idle();
		type(auth, R.id.et_up_pass_sms_code, TestApp.SERVER.latestSmsCode(phone, ReplacementServer.SMS_CHANGE_PASS));
		Activity setNew = click(auth, R.id.btn_up_pass_sms_code_next);

		type(setNew, R.id.et_up_pass_set, "new12345");
		// The confirmation differs from the new password only in its last digit.
		type(setNew, R.id.et_up_pass_set_confirm, "new12346");
		// The hint is asserted with no idle in between, so the mismatch is caught when the button
		// is clicked.
		setNew.findViewById(R.id.btn_up_pass_set_submit).performClick();
		assertEquals(setNew.getString(R.string.confirm_pass_disaccord), text(setNew, R.id.tv_up_pass_set_confirm_hint));
		type(setNew, R.id.et_up_pass_set_confirm, "new12345");
		Activity login = click(setNew, R.id.btn_up_pass_set_submit);
		assertEquals("LoginActivity", login.getClass().getSimpleName());

		// logIn returns null when the login fails.
		assertNull(TestApp.logIn(phone, Owner.PASSWORD)); // the old password no longer logs in
		assertEquals("MainActivity", TestApp.logIn(phone, "new12345").getClass().getSimpleName());
	}
}
