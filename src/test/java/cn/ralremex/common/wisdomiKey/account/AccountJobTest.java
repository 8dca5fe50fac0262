/*
 * Drives the account screens through Robolectric as a user would, against the replacement server
 * that TestApp starts. Each test first makes what it needs on the server directly (signUp, Owner,
 * addVehicle, addMessage). It then clicks views, lets the main looper and the requests run with
 * TestApp.idle, and builds the started screen with TestApp.follow. Results are checked on the
 * screen's texts, in the app's shared preferences under USER_NAME and CUR_VEHICLE, and in the
 * app's account, vehicle and borrowed-car databases. Push tests send the broadcasts JPush would
 * and then read the activity the app started.
 */
package cn.ralremex.common.wisdomiKey.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static cn.ralremex.common.wisdomiKey.TestApp.grantPermissions;
import static cn.ralremex.common.wisdomiKey.TestApp.logIn;
import static cn.ralremex.common.wisdomiKey.TestApp.reopen;
import static cn.ralremex.common.wisdomiKey.TestApp.text;
import static cn.ralremex.common.wisdomiKey.TestApp.type;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.time.Duration;
import java.util.Arrays;
import java.util.Scanner;

import cn.jpush.android.api.JPushInterface;
import cn.ralremex.common.wisdomiKey.AboutQizhi;
import cn.ralremex.common.wisdomiKey.FirstActivity;
import cn.ralremex.common.wisdomiKey.R;
import cn.ralremex.common.wisdomiKey.ServiceProtocol;
import cn.ralremex.common.wisdomiKey.TestApp;
import cn.ralremex.common.wisdomiKey.TestApp.Owner;
import cn.ralremex.common.wisdomiKey.common.MyApplication;
import cn.ralremex.common.wisdomiKey.server.ReplacementServer;
import cn.ralremex.common.wisdomiKey.util.MyShared;
import cn.ralremex.common.wisdomiKey.view.activity.ForgetPassActivity;
import cn.ralremex.common.wisdomiKey.view.activity.LoginActivity;
import cn.ralremex.common.wisdomiKey.view.activity.MainActivity;
import cn.ralremex.common.wisdomiKey.view.activity.MessageDetailActivity;
import cn.ralremex.common.wisdomiKey.view.activity.RegSetPassActivity;
import cn.ralremex.common.wisdomiKey.view.activity.RegisterActivity;

/**
 * The account jobs from the start, typed into the screens against the replacement server: start, log in,
 * register, forgotten password, static pages, logout and session kick, push messages.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobTest {

	/**
	 * The password Owner signs up with, so accounts made by Owner or by signUp with this value can
	 * log in through the screens.
	 */
	private static final String PASSWORD = Owner.PASSWORD;
	/**
	 * Shared-preferences key of the logged-in account name; every logout path here expects it to
	 * read back as an empty string.
	 */
	private static final String USER_NAME = "user.default.username";
	/**
	 * Shared-preferences key of the current vehicle id, expected empty once the vice-key push
	 * removes the borrowed car.
	 */
	private static final String CUR_VEHICLE = "cn.ralremex.common.wisdomiKey.var.curVehicleId";

	/**
	 * The Robolectric application cast to the app's own class, which gives the tests its databases
	 * (dbAccount, dbVehicle, dbBorrowCar) and its isConnectedService flag.
	 */
	private final MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();

	@Test
	public void startShowsLoginAfterSplashThenMainOnceLoggedIn() throws Exception {
		Owner user = new Owner("13800000101");
		// The car is made on the server before the login, so after the screen login it must be
		// found in the app's vehicle database.
		String vId = TestApp.addVehicle(user.phone, user.authKey, "acctbox000000101", "C0:00:00:00:01:01")
				.getString("vId");
		Activity first = Robolectric.buildActivity(FirstActivity.class).setup().get();
		// Lets two seconds of the main looper's clock pass, so whatever the splash screen posted
		// within that time, such as starting the next screen, has run before follow reads it.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		Activity login = TestApp.follow(first);
		assertEquals(LoginActivity.class, login.getClass());
		// the login screen asks once, for storage, and no second request runs beside it; the user allows them
		Intent ask = shadowOf(login).getNextStartedActivity();
		// The permission request is a system intent with no component, which TestApp.follow would
		// skip, so it is read here directly to check what was asked.
		assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", ask.getAction());
		assertTrue(Arrays.asList(ask.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES"))
				.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));
		assertNull(shadowOf(login).getNextStartedActivity());
		grantPermissions();

		// logIn returns the screen that the login started, here the main screen.
		assertEquals(MainActivity.class, logIn(login, "13800000101", PASSWORD).getClass());
		assertEquals("13800000101", MyShared.GetStringShared(app, USER_NAME));
		// GetAccount("") is read as the list of stored accounts, which now holds the account that
		// just logged in.
		assertEquals("13800000101", app.dbAccount.GetAccount("").get(0).getMobile());
		assertNotNull(app.dbVehicle.findVehicle(vId, user.accountId));

		// A second launch of the splash screen, with a login now stored, starts MainActivity; the
		// started intent is only read, not built.
		first = Robolectric.buildActivity(FirstActivity.class).setup().get();
		assertEquals(MainActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void loginRefusesEmptyAndMalformedFieldsAndShowsServerReason() throws Exception {
		TestApp.signUp("13800000201", PASSWORD);
		grantPermissions();
		Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		// An empty account is refused on the screen: logIn returns null because no next activity
		// was started, and the hint shows the reason.
		assertNull(logIn(login, "", PASSWORD));
		assertEquals(app.getString(R.string.account_not_null), text(login, R.id.tv_login_hint));
		// A number written with spaces is rejected with the phone-format hint.
		assertNull(logIn(login, "138 0000 0201", PASSWORD));
		assertEquals(app.getString(R.string.userphone_error), text(login, R.id.tv_login_hint));
		// A well-formed number with the wrong password gets the server's reason, which the hint
		// shows as it came.
		assertNull(logIn(login, "13800000201", "wrong999"));
		assertEquals("密码错误", text(login, R.id.tv_login_hint));
		// None of the failed attempts stored a user name.
		assertEquals("", MyShared.GetStringShared(app, USER_NAME));
	}

	@Test
	public void registerWithSmsCodeSetPasswordThenLogIn() throws Exception {
		String phone = "13800000301";
		grantPermissions();
		Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.findViewById(R.id.btn_register).performClick();
		Activity reg = TestApp.follow(login);
		type(reg, R.id.ed_reg_phone, phone);
		reg.findViewById(R.id.btn_get_reg_sms_code).performClick();
		TestApp.idle();
		// The code the replacement server issued for this phone's registration, read from the
		// server instead of an SMS.
		String code = TestApp.SERVER.latestSmsCode(phone, ReplacementServer.SMS_REGISTER);

		type(reg, R.id.ed_sms_code, code);
		// With the protocol box still unchecked, next shows the agree-protocol hint.
		reg.findViewById(R.id.btn_reg_next).performClick();
		assertEquals(app.getString(R.string.agree_protocol_hint), text(reg, R.id.tv_reg_protocol_hint));
		((CheckBox) reg.findViewById(R.id.cb_reg_protocol)).setChecked(true);
		// A code that surely differs from the issued one: "111111" when the issued code is
		// "000000", otherwise "000000"; the server answers it as wrong or expired.
		type(reg, R.id.ed_sms_code, code.equals("000000") ? "111111" : "000000");
		reg.findViewById(R.id.btn_reg_next).performClick();
		TestApp.idle();
		assertEquals("短信验证码错误或已过期", text(reg, R.id.tv_reg_sms_code_hint));

		type(reg, R.id.ed_sms_code, code);
		reg.findViewById(R.id.btn_reg_next).performClick();
		TestApp.idle();
		// The correct code moves on to the set-password screen.
		Activity setPass = TestApp.follow(reg);
		assertEquals(RegSetPassActivity.class, setPass.getClass());
		setPassword(setPass, PASSWORD);
		// Saving the password starts the login screen, where the new account logs in.
		assertEquals(MainActivity.class, logIn(TestApp.follow(setPass), phone, PASSWORD).getClass());
	}

	@Test
	public void forgottenPasswordIsReplacedByNewOne() throws Exception {
		String phone = "13800000401";
		TestApp.signUp(phone, PASSWORD);
		grantPermissions();
		Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.findViewById(R.id.btn_forget_pass).performClick();
		Activity forget = TestApp.follow(login);
		assertEquals(ForgetPassActivity.class, forget.getClass());
		type(forget, R.id.et_forget_Phone, phone);
		forget.findViewById(R.id.btn_sms_code).performClick();
		TestApp.idle();
		// The code issued for the forgotten-password purpose, a different kind from the
		// registration code.
		type(forget, R.id.et_sms_code, TestApp.SERVER.latestSmsCode(phone, ReplacementServer.SMS_FORGET_PASS));
		forget.findViewById(R.id.btn_forget_pass_next).performClick();
		TestApp.idle();
		Activity setPass = TestApp.follow(forget);
		setPassword(setPass, "new12345");

		Activity login2 = TestApp.follow(setPass);
		// On the same login screen the old password is refused (null, no next screen) and then the
		// new one is accepted.
		assertNull(logIn(login2, phone, PASSWORD));
		assertEquals(MainActivity.class, logIn(login2, phone, "new12345").getClass());
	}

	@Test
	public void protocolFromRegisterAndAboutFromSettingsShowTheirPages() throws Exception {
		Activity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		reg.findViewById(R.id.tv_reg_protocol).performClick();
		Activity protocol = TestApp.follow(reg);
		assertEquals(ServiceProtocol.class, protocol.getClass());
		// The WebView is not rendered; page() reads the asset file it was told to load and
		// searches that HTML.
		assertTrue(page((WebView) protocol.findViewById(R.id.ww_service_protocol)).contains("七智钥匙服务协议"));

		TestApp.signUp("13800000501", PASSWORD);
		// settings() opens the drawer on the main screen that logIn returned and follows to the
		// settings screen.
		Activity settings = settings(TestApp.logIn("13800000501", PASSWORD));
		settings.findViewById(R.id.rl_about_wisdom_on).performClick();
		Activity about = TestApp.follow(settings);
		assertEquals(AboutQizhi.class, about.getClass());
		assertTrue(page((WebView) about.findViewById(R.id.ww_about_widsom)).contains("七智"));
	}

	@Test
	public void logoutFromSettingsClearsTheAccount() throws Exception {
		TestApp.signUp("13800000601", PASSWORD);
		Activity settings = settings(TestApp.logIn("13800000601", PASSWORD));
		// Logout first asks for confirmation; clicking the alert's positive button carries it out.
		settings.findViewById(R.id.tv_account_logout).performClick();
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertLoggedOut(settings);
	}

	@Test
	public void loginOnAnotherPhoneKicksThisSessionWithTheReason() throws Exception {
		TestApp.signUp("13800000701", PASSWORD);
		Activity main = TestApp.logIn("13800000701", PASSWORD);
		// Signing in again on the server, outside the app, issues a new authKey and leaves the
		// app's stored key stale.
		TestApp.signIn("13800000701", PASSWORD);
		// back on the main screen, the unread-count request is answered NG_1027
		reopen(main);
		// One second of looper time, with the requests it starts, lets the resumed screen's
		// request come back and end the session.
		TestApp.run(1000, 1000);
		assertLoggedOut(main);
		// Besides logging out, the kick shows a dialog whose hint text carries the reason.
		assertEquals("登录已失效，请重新登录", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.et_dialog_hint)).getText().toString());
	}

	@Test
	public void tappedNotificationOpensItsMessage() throws Exception {
		TestApp.signUp("13800000801", PASSWORD);
		TestApp.logIn("13800000801", PASSWORD);
		// The message is stored on the server first, so that the detail screen can load it by its
		// msgId.
		String msgId = TestApp.SERVER.addMessage("13800000801", "MSG_MAIN_SYS_TYPE", "", "系统通知", "明天系统维护");
		// A tapped notification; its extras JSON carries the message type and the id the app acts
		// on.
		push(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"type\":\"MSG_MAIN_SYS_TYPE\",\"msgId\":\"" + msgId + "\"}", "明天系统维护");
		// The detail screen is started from the application, so the started intent is read from
		// the application's shadow and not from an activity's.
		Intent next = shadowOf(app).getNextStartedActivity();
		assertEquals(MessageDetailActivity.class.getName(), next.getComponent().getClassName());
		// Built with that intent, so the screen gets the msgId extra.
		Activity detail = Robolectric.buildActivity(MessageDetailActivity.class, next).setup().get();
		TestApp.idle();
		assertTrue(TestApp.texts(detail).contains("明天系统维护"));
	}

	@Test
	public void accountSyncPushLogsOut() throws Exception {
		TestApp.signUp("13800000901", PASSWORD);
		TestApp.logIn("13800000901", PASSWORD);
		// A received notification of the account-sync type, not a tapped one, is enough to log
		// out.
		push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "{\"type\":\"MSG_TIP_SUB_ACCOUNT_SYC_TYPE\"}", "您的账号已在其他设备退出");
		Intent next = shadowOf(app).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
		// The push's alert text reaches the login screen as its SafeExit extra.
		assertEquals("您的账号已在其他设备退出", next.getStringExtra("SafeExit"));
		assertEquals("", MyShared.GetStringShared(app, USER_NAME));
		assertEquals(0, app.dbAccount.GetAccount("").size());
	}

	@Test
	public void viceKeyDeletePushRemovesTheBorrowedCarAndStopsItsLink() throws Exception {
		String owner = "13800001001", holder = "13800001002", box = "acctbox000001001";
		Owner o = new Owner(owner);
		String vId = TestApp.addVehicle(owner, o.authKey, box, "C0:00:00:00:10:01").getString("vId");
		long now = System.currentTimeMillis();
		// The vice key for the holder runs from a minute ago (now minus 60000 ms) to a day ahead
		// (now plus 86400000 ms).
		o.call("Post_AddViceKey", "vId", vId, "viceAccount", holder, "sTime", String.valueOf(now - 60000),
				"eTime", String.valueOf(now + 86400000L), "permis", "4");
		Owner h = new Owner(holder);
		// The holder's borrowed-car record has an Id of its own, which is used from here on as the
		// vehicle id; the first entry is taken because this new account holds only this key.
		String borrowId = new JSONObject(h.call("Post_BorrowListByParam")).getJSONArray("vRcords").getJSONObject(0).getString("Id");
		// The borrowed record is made current with curSwitch "2", where Owner.car uses "1" for an
		// owned car.
		h.call("Post_Switch_vehilce", "vId", borrowId, "BLENum", box, "curSwitch", "2");

		Activity main = TestApp.logIn(holder, PASSWORD);
		// Bluetooth on; the borrowed-car tab stores the list; back on the main screen the app links to the car
		TestApp.bluetoothOn();
		main.findViewById(R.id.menuBtn).performClick();
		main.findViewById(R.id.ll_menu_Vice_Key_layout).performClick();
		Activity keys = TestApp.follow(main);
		// The right title button on the vice-key screen fetches the borrowed list, after which the
		// car is in the local borrowed-car table.
		keys.findViewById(R.id.widget_head_title_right).performClick();
		TestApp.idle();
		assertNotNull(app.dbBorrowCar.findBorrowCar(borrowId, holder));
		reopen(main);
		TestApp.idle();
		// Once resumed, the main screen has linked the app to its car service.
		assertTrue(app.isConnectedService);

		// The delete push names the borrowed record's Id.
		push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "{\"type\":\"MSG_TIP_SUB_VICE_KEY_DEL_TYPE\",\"id\":\"" + borrowId + "\"}", "钥匙已被收回");
		// The push removes the local record, clears the current vehicle both in the preferences
		// and in the account row, and leaves no service bound.
		assertNull(app.dbBorrowCar.findBorrowCar(borrowId, holder));
		assertEquals("", MyShared.GetStringShared(app, CUR_VEHICLE));
		assertEquals("", app.dbAccount.findAccount(h.accountId).getCurVId());
		assertTrue(shadowOf(app).getBoundServiceConnections().isEmpty());
	}

	/**
	 * Puts the same password in both fields, then saves; idle lets the save request come back, so
	 * the next screen has been started before the caller follows it.
	 */
	private static void setPassword(Activity setPass, String password) {
		type(setPass, R.id.et_reg_pass, password);
		type(setPass, R.id.et_confirm_pass, password);
		setPass.findViewById(R.id.btn_reg_pass_save).performClick();
		TestApp.idle();
	}

	/** The drawer's 软件设置 item on the main screen. */
	private static Activity settings(Activity main) {
		main.findViewById(R.id.menuBtn).performClick();
		main.findViewById(R.id.ll_menu_setting_layout).performClick();
		return TestApp.follow(main);
	}

	/**
	 * The check shared by the logout paths: the next screen is LoginActivity, the old screen is
	 * finishing, the stored name is empty and no account row is left.
	 */
	private void assertLoggedOut(Activity from) {
		// Lets the logout's requests and posted work finish before follow reads the started
		// screen.
		TestApp.idle();
		Activity login = TestApp.follow(from);
		assertEquals(LoginActivity.class, login.getClass());
		assertTrue(from.isFinishing());
		assertEquals("", MyShared.GetStringShared(app, USER_NAME));
		assertEquals(0, app.dbAccount.GetAccount("").size());
	}

	/** A push broadcast as JPush delivers it to the app's manifest receiver. */
	private void push(String action, String extras, String alert) {
		// setPackage limits the broadcast to the app's own receivers, so the app's manifest
		// receiver gets it as it would from JPush.
		app.sendBroadcast(new Intent(action).setPackage(app.getPackageName())
				.putExtra(JPushInterface.EXTRA_EXTRA, extras).putExtra(JPushInterface.EXTRA_ALERT, alert));
		TestApp.idle();
	}

	/** The asset page a WebView was told to load. */
	private String page(WebView web) throws Exception {
		String url = shadowOf(web).getLastLoadedUrl();
		InputStream in = app.getAssets().open(url.substring("file:///android_asset/".length()));
		// With the \\A delimiter, next() returns the whole stream as one token.
		String html = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
		in.close();
		return html;
	}
}
