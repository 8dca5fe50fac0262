/*
 * Covers vice keys, borrowed cars and the physical smart key as an owner or a holder reaches them
 * from the side menu or the garage's long-press menu. Set-up goes straight to the replacement
 * server through `TestApp.postAs`: accounts, vehicles, and keys given with `giveKey`. The app is
 * then driven by clicks, popup items, time pickers and password dialogs. Results are read from
 * view text, toasts, shared preferences and the server's key lists asked by status. `count` walks
 * the view tree and counts only visible rows, so paging and filters are checked by what is
 * actually shown.
 */
package cn.ralremex.common.wisdomiKey.keys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static cn.ralremex.common.wisdomiKey.TestApp.confirmDialog;
import static cn.ralremex.common.wisdomiKey.TestApp.withText;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import cn.ralremex.common.wisdomiKey.R;
import cn.ralremex.common.wisdomiKey.TestApp;
import cn.ralremex.common.wisdomiKey.TestApp.Owner;
import cn.ralremex.common.wisdomiKey.ble.BleParamCfgService;
import cn.ralremex.common.wisdomiKey.device.CarKeyDevice;
import cn.ralremex.common.wisdomiKey.server.ReplacementServer;
import cn.ralremex.common.wisdomiKey.util.MD5Util;
import cn.ralremex.common.wisdomiKey.util.MyShared;
import cn.ralremex.common.wisdomiKey.view.WheelView;

/**
 * Vice keys, borrowed cars and the physical smart key, each job from the garage or the side menu
 * as a user goes, against the replacement server (and the car-key stand-in for the smart key).
 * The tall screen lets every row of the lists be laid out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h4000dp")
public class KeysJobTest {

	/**
	 * Used for every sign-up and log-in and for every password dialog.
	 */
	private static final String PASS = Owner.PASSWORD;
	/**
	 * One day in milliseconds, used to build the keys' start and end times.
	 */
	private static final long DAY = 86400000L;

	@Test
	public void ownerGivesViceKeyThatHolderSeesAsBorrowedCar() throws Exception {
		String owner = "13830000001", holder = "13830000002";
		String key = new Owner(owner).authKey;
		TestApp.signUp(holder, PASS);
		TestApp.addVehicle(owner, key, "keysbox0000000001", "C0:11:22:33:44:01");
		Activity main = TestApp.logIn(owner, PASS);
		Activity add = fromGarageMenu(main, R.string.distributed_key);

		add.findViewById(R.id.btn_vice_key_activ).performClick();
		// Confirming with no holder account shows the account prompt as a toast, and nothing is
		// sent.
		assertEquals(add.getString(R.string.tv_vice_key_account), ShadowToast.getTextOfLatestToast());
		((EditText) add.findViewById(R.id.et_contacts)).setText(holder);
		((EditText) add.findViewById(R.id.et_vice_key_nick_name)).setText("小王");
		add.findViewById(R.id.tv_vice_key_action_choose).performClick();
		clickPopupItem(add.getString(R.string.tv_vice_key_open_close_sartup_stall));
		// one picker serves both rows: start a year from now, end at the same moment first
		pickYears(add, R.id.rl_vice_key_start_time, 1);
		pickYears(add, R.id.rl_vice_key_end_time, 0);
		add.findViewById(R.id.btn_vice_key_activ).performClick();
		assertEquals(add.getString(R.string.tv_end_not_less_start_time), ShadowToast.getTextOfLatestToast());
		// Moving the end wheel a year further than the start clears the end-before-start check,
		// and the key is given.
		pickYears(add, R.id.rl_vice_key_end_time, 1);
		add.findViewById(R.id.btn_vice_key_activ).performClick();
		TestApp.idle();
		assertTrue(add.isFinishing());

		main.findViewById(R.id.ll_menu_Vice_Key_layout).performClick();
		String given = TestApp.texts(TestApp.follow(main));
		// The screen text is the failure message, so a mismatch shows what the list showed.
		assertTrue(given, given.contains("共 1 把副钥匙") && given.contains("昵称：小王") && given.contains("账号：" + holder));

		Activity holderMain = TestApp.logIn(holder, PASS);
		Activity lent = openBorrowTab(holderMain);
		String borrowed = TestApp.texts(lent);
		assertTrue(borrowed, borrowed.contains("共 1 辆借车")
				&& borrowed.contains(lent.getString(R.string.tv_vice_key_open_close_sartup_stall)));
	}

	@Test
	public void keysIGaveArePagedAndFilteredByStartTimeAndStatus() throws Exception {
		String owner = "13830000011";
		String key = new Owner(owner).authKey;
		String carA = TestApp.addVehicle(owner, key, "keysbox0000000011", "C0:11:22:33:44:11").getString("vId");
		String carB = TestApp.addVehicle(owner, key, "keysbox0000000012", "C0:11:22:33:44:12").getString("vId");
		long now = System.currentTimeMillis();
		// Thirteen keys are given. One started yesterday; nine start tomorrow, eight on car A and
		// two on car B. One more is revoked and the last expires 1.5 s from now. The list is then
		// expected to total 11, without the revoked and the expired key.
		giveKey(owner, key, carA, "13830100100", now - DAY, now + 2 * DAY);
		for (int i = 1; i < 9; i++) {
			giveKey(owner, key, carA, "1383010010" + i, now + DAY, now + 2 * DAY);
		}
		giveKey(owner, key, carB, "13830100201", now + DAY, now + 2 * DAY);
		giveKey(owner, key, carB, "13830100202", now + DAY, now + 2 * DAY);
		String revoked = giveKey(owner, key, carB, "13830100203", now + DAY, now + 2 * DAY);
		// The key is revoked by the owner through the server, with the password sent as its MD5.
		TestApp.postAs(owner, key, "Post_Del_Vice_Key", "Id", revoked, "viceAccount", "13830100203", "password",
				MD5Util.MD5(PASS));
		// This key's end is 1.5 s ahead, and the 1.6 s sleep lets it pass before the app loads the
		// list.
		giveKey(owner, key, carB, "13830100204", now - DAY, System.currentTimeMillis() + 1500);
		Thread.sleep(1600);

		Activity main = TestApp.logIn(owner, PASS);
		main.findViewById(R.id.ll_menu_Vice_Key_layout).performClick();
		Activity keys = TestApp.follow(main);
		assertTrue(TestApp.texts(keys).contains("共 11 把副钥匙"));
		// Ten keys make up a page; "加载更多" loads the eleventh.
		assertEquals(10, count(keys, R.id.ll_vice_key_layout));
		TestApp.tapText(keys.findViewById(R.id.lv_vice_key_list), "加载更多");
		assertEquals(11, count(keys, R.id.ll_vice_key_layout));

		// keys starting from now on: the one that started yesterday drops out
		PopupWindow search = openSearch(keys);
		// The picker is submitted as it opened, and the test expects that start-time filter to
		// leave out the key that started yesterday, so 10 remain.
		search.getContentView().findViewById(R.id.rl_vice_key_start_time).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.widget_time_picker_submit).performClick();
		search.getContentView().findViewById(R.id.btn_confirm).performClick();
		TestApp.idle();
		assertTrue(TestApp.texts(keys).contains("共 10 把副钥匙"));

		keys.findViewById(R.id.iv_search_canel).performClick();
		// Only the key whose end already passed is listed under the timed-out filter.
		filterStatus(keys, R.id.rb_vice_time_out);
		assertEquals(1, count(keys, R.id.ll_vice_key_layout));
		String expired = TestApp.texts(keys);
		assertTrue(expired, expired.contains("已过期副钥匙") && expired.contains("13830100204"));

		keys.findViewById(R.id.iv_search_canel).performClick();
		filterStatus(keys, R.id.rb_vice_relieve);
		assertTrue(TestApp.texts(keys).contains("13830100203"));
		// "更多" on a revoked key offers no actions and only toasts that it can't be operated on.
		keys.findViewById(R.id.tv_v_more_txt).performClick();
		assertEquals(keys.getString(R.string.vice_del_not_operation), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void keyIsRenamedGetsNewEndTimeAndIsDeletedWithPassword() throws Exception {
		String owner = "13830000021", holder = "13830000022";
		String key = new Owner(owner).authKey;
		String car = TestApp.addVehicle(owner, key, "keysbox0000000021", "C0:11:22:33:44:21").getString("vId");
		long now = System.currentTimeMillis();
		// an end time that a float would round down into the minute before (2033-05-18, UTC 03:34)
		long endTime = 2000000040000L;
		giveKey(owner, key, car, holder, now + DAY, endTime);
		Activity main = TestApp.logIn(owner, PASS);
		main.findViewById(R.id.ll_menu_Vice_Key_layout).performClick();
		Activity keys = TestApp.follow(main);
		// The end time is shown to the minute in the device's zone, as the same `SimpleDateFormat`
		// renders it.
		assertTrue(TestApp.texts(keys).contains(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(endTime))));
		// a long press on a row opens the key's menu and is taken, so the release opens no details
		assertTrue(keys.findViewById(R.id.ll_vice_key_layout).performLongClick());

		keys.findViewById(R.id.tv_v_more_txt).performClick();
		clickPopupItem(keys.getString(R.string.tv_set_cicekey_uname));
		confirmDialog(R.id.et_dialog_text1, "老李");
		assertTrue(TestApp.texts(keys).contains("昵称：老李"));

		keys.findViewById(R.id.ll_vice_key_layout).performClick();
		Activity info = TestApp.follow(keys);
		info.findViewById(R.id.rl_vice_key_end_time).performClick();
		// Changing the end time asks for the password before the picker opens.
		confirmDialog(R.id.et_dialog_pw, PASS);
		// the picker opens on now, before the key's start: refused, and the retry picks again
		ShadowDialog.getLatestDialog().findViewById(R.id.widget_time_picker_submit).performClick();
		Dialog retry = ShadowDialog.getLatestDialog();
		assertEquals(info.getString(R.string.tv_end_not_less_start_time),
				((TextView) retry.findViewById(R.id.et_dialog_hint)).getText().toString());
		// The retry dialog's first button opens the picker again.
		retry.findViewById(R.id.widget_dialog_button1).performClick();
		// Three years on from now is after the key's start, so the change is taken and the info
		// screen finishes.
		turnYear(ShadowDialog.getLatestDialog(), 3);
		TestApp.idle();
		assertTrue(info.isFinishing());
		// The first "eTime" in the reply is taken, and the only key this owner gave must now end
		// more than 700 days out.
		Matcher end = Pattern.compile("\"eTime\":([0-9]+)").matcher(list(owner, "12002"));
		assertTrue(end.find() && Long.parseLong(end.group(1)) > now + 700 * DAY);

		keys.findViewById(R.id.ll_vice_key_layout).performClick();
		info = TestApp.follow(keys);
		info.findViewById(R.id.btn_del_vice_key).performClick();
		// A wrong password only toasts, and the delete button still works for the second try.
		confirmDialog(R.id.et_dialog_pw, "wrong123");
		assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
		info.findViewById(R.id.btn_del_vice_key).performClick();
		confirmDialog(R.id.et_dialog_pw, PASS);
		assertTrue(info.isFinishing());
		// After the delete, the holder appears in the owner's list asked with status "12003".
		assertTrue(list(owner, "12003").contains("\"viceAccount\":\"" + holder + "\""));
	}

	@Test
	public void holderUsesCancelsAndReturnsLentCars() throws Exception {
		String owner = "13830000031", holder = "13830000032";
		String key = new Owner(owner).authKey;
		TestApp.signUp(holder, PASS);
		String carA = TestApp.addVehicle(owner, key, "keysbox0000000031", "C0:11:22:33:44:31").getString("vId");
		String carB = TestApp.addVehicle(owner, key, "keysbox0000000032", "C0:11:22:33:44:32").getString("vId");
		long now = System.currentTimeMillis();
		// Both keys started a minute ago and run for a day, so both cars are listed as lent and
		// usable.
		giveKey(owner, key, carA, holder, now - 60000, now + DAY);
		giveKey(owner, key, carB, holder, now - 60000, now + DAY);
		Activity holderMain = TestApp.logIn(holder, PASS);
		Activity lent = openBorrowTab(holderMain);
		assertTrue(TestApp.texts(lent).contains("共 2 辆借车"));

		// offline the list comes from the phone's copy; the long press takes the pressed car
		ConnectivityManager net = (ConnectivityManager) lent.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo online = net.getActiveNetworkInfo();
		// With no active network the tab is opened again so that it loads from the phone; the
		// saved network info is restored afterwards.
		shadowOf(net).setActiveNetworkInfo(null);
		Activity offline = openBorrowTab(holderMain);
		ListView cars = (ListView) offline.findViewById(R.id.lv_borrow_car_list);
		assertEquals(2, count(offline, R.id.ll_borrow_car_layout));
		// The item long-click listener is called directly for position 2 (id 1), and the popup
		// that opens must offer the switch action.
		cars.getOnItemLongClickListener().onItemLongClick(cars, cars.getChildAt(2), 2, 1);
		assertNotNull(withText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(),
				offline.getString(R.string.switch_vehicle)));
		shadowOf(net).setActiveNetworkInfo(online);

		// a long press on a row opens the car's menu and is taken, so the release opens no details
		assertTrue(lent.findViewById(R.id.ll_borrow_car_layout).performLongClick());
		assertNotNull(withText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(),
				lent.getString(R.string.switch_vehicle)));
		borrowAction(lent, R.string.switch_vehicle);
		assertEquals(View.VISIBLE, lent.findViewById(R.id.iv_borrow_cur_use).getVisibility());
		// "2" marks a borrowed car as the current one; cancelling sets the preference back to "".
		assertEquals("2", MyShared.GetStringShared(lent, "cn.ralremex.common.wisdomiKey.var.curSwitchCar"));
		borrowAction(lent, R.string.canel_cur_use);
		assertEquals(View.GONE, lent.findViewById(R.id.iv_borrow_cur_use).getVisibility());
		assertEquals("", MyShared.GetStringShared(lent, "cn.ralremex.common.wisdomiKey.var.curSwitchCar"));
		// Returning the key leaves one lent car in the list.
		borrowAction(lent, R.string.tv_return_vice_key);
		assertTrue(TestApp.texts(lent).contains("共 1 辆借车"));

		lent.findViewById(R.id.ll_borrow_car_layout).performClick();
		Activity info = TestApp.follow(lent);
		info.findViewById(R.id.btn_del_borrow_car).performClick();
		confirmDialog(R.id.et_dialog_pw, PASS);
		assertTrue(info.isFinishing());

		lent.findViewById(R.id.iv_search).performClick();
		PopupWindow search = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		// The "all" status filter brings back both borrows, including the two that were returned
		// or deleted, and "更多" on them is refused with a toast.
		search.getContentView().findViewById(R.id.rb_borrow_status_all).performClick();
		search.getContentView().findViewById(R.id.btn_confirm).performClick();
		TestApp.idle();
		assertEquals(2, count(lent, R.id.ll_borrow_car_layout));
		lent.findViewById(R.id.tv_borrow_more_txt).performClick();
		assertEquals(lent.getString(R.string.borrow_del_not_operation), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void smartKeyIsAddedConfiguredOverBleAndDeleted() throws Exception {
		String owner = "13830000041";
		String key = new Owner(owner).authKey;
		String car = TestApp.addVehicle(owner, key, "keysbox0000000041", "C0:11:22:33:44:41").getString("vId");
		Activity main = TestApp.logIn(owner, PASS);
		// The scanner needs the camera permission, and the BLE steps need Bluetooth switched on.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
		TestApp.bluetoothOn();
		Activity config = fromGarageMenu(main, R.string.hardware_key);
		assertEquals(View.VISIBLE, config.findViewById(R.id.no_message_layout).getVisibility());

		// the key code comes from the scanner, the SMS code from the owner's phone
		config.findViewById(R.id.btn_add_hardware_key).performClick();
		Activity add = TestApp.follow(config);
		add.findViewById(R.id.iv_scan_set_num).performClick();
		Intent scan = shadowOf(add).getNextStartedActivityForResult().intent;
		// The scanner's reply is faked with the code in the "RESULT" extra, without building the
		// capture screen.
		shadowOf(add).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("RESULT", "A1B2C3D4E5F6"));
		add.findViewById(R.id.bt_sms_code_code).performClick();
		TestApp.idle();
		((EditText) add.findViewById(R.id.et_car_smart_key_num_auth_code))
				.setText(TestApp.SERVER.latestSmsCode(owner, ReplacementServer.SMS_HARDWARE_KEY));
		add.findViewById(R.id.btn_activ).performClick();
		TestApp.idle();
		assertTrue(add.isFinishing());

		config.findViewById(R.id.btn_refresh).performClick();
		TestApp.idle();
		assertEquals("A1B2C3D4E5F6", ((TextView) config.findViewById(R.id.tv_hardware_key_mac)).getText().toString());
		// The simulated key uses the scanned code's colon form as its MAC, so the app's scan can
		// match it.
		CarKeyDevice smartKey = new CarKeyDevice("A1:B2:C3:D4:E5:F6", "smartkey", CarKeyDevice.DEFAULT_KEY);
		config.findViewById(R.id.rl_ble_connect_smart_key).performClick();
		TestApp.run(1500, 500); // the BLE steps: scan batches, discovery, RSSI polls
		assertEquals(View.VISIBLE, config.findViewById(R.id.ble_connecting_layout).getVisibility());
		// The key starts advertising only after the app is already scanning, which the connecting
		// layout shows.
		smartKey.advertise();
		TestApp.run(3000, 500);
		assertTrue(smartKey.isConnected());
		assertEquals(View.VISIBLE, config.findViewById(R.id.rl_ble_disconnect_smart_key).getVisibility());

		config.findViewById(R.id.smary_key_set_config_layout).performClick();
		TestApp.run(1000, 500);
		assertEquals(1, smartKey.getSmartKeyResult());
		assertEquals("物理钥匙配置成功", ShadowToast.getTextOfLatestToast());
		// the request went out whole, without an error on the way
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(BleParamCfgService.class.getName())) {
			assertTrue(item.msg, !item.msg.startsWith("组装物理钥匙授权认证信息出现错误"));
		}
		// with the car's box unbound there is no car MAC to give: the key refuses (35)
		key = TestApp.appAuthKey();
		TestApp.postAs(owner, key, "Post_UN_Bind_SMS_CODE");
		TestApp.postAs(owner, key, "Post_UN_Bind_Validate", "vId", car, "BLENum", "keysbox0000000041", "smsCode",
				TestApp.SERVER.latestSmsCode(owner, ReplacementServer.SMS_UNBIND_BOX));
		config.findViewById(R.id.smary_key_set_config_layout).performClick();
		TestApp.run(1000, 500);
		assertEquals(0, smartKey.getSmartKeyResult());
		assertEquals("物理钥匙配置失败，请重试", ShadowToast.getTextOfLatestToast());

		config.findViewById(R.id.smart_key_remove_layout).performClick();
		confirmDialog(R.id.et_dialog_pw, PASS);
		assertTrue(config.isFinishing());
		// After removal the server's hardware-key query for the car answers `NG_11003`.
		assertTrue(TestApp.postAs(owner, key, "Post_HardwareKey", "vId", car, "viceType", "13001").contains("NG_11003"));
	}

	// ------------------------------------------------------------------ set-up through the server

	/** A vice key given as AddViceKeyActivity gives one; returns its Id. */
	private static String giveKey(String owner, String key, String vId, String holder, long start, long end)
			throws Exception {
		// The key's nickname is "n" plus the holder's last three digits, so holder 13830100101
		// gets "n101".
		String reply = TestApp.postAs(owner, key, "Post_AddViceKey", "viceAccount", holder, "viceName",
				"n" + holder.substring(8), "sTime", "" + start, "eTime", "" + end, "vId", vId, "permis", "4");
		assertTrue(reply, reply.contains("\"200\""));
		// The Id returned is the first one the owner's status "12001" list shows; the Id may be
		// quoted or not in the reply.
		Matcher m = Pattern.compile("\"Id\":\"?([0-9]+)").matcher(list(owner, key, "12001"));
		assertTrue(m.find());
		return m.group(1);
	}

	/** The owner's keys with a status, asked with the authKey the app holds now. */
	private static String list(String owner, String status) throws Exception {
		// Differs from the three-argument form only in taking the key the app holds at call time
		// instead of a given one.
		return list(owner, TestApp.appAuthKey(), status);
	}

	private static String list(String owner, String key, String status) throws Exception {
		return TestApp.postAs(owner, key, "Post_ViceKeyListByParam", "status", status, "offset", "0", "pageSize", "20");
	}

	// ------------------------------------------------------------------ what the user does

	private static Activity openBorrowTab(Activity main) {
		main.findViewById(R.id.ll_menu_Vice_Key_layout).performClick();
		Activity tabs = TestApp.follow(main);
		// The header's right-hand title switches the vice-key screen to its borrowed-cars tab.
		tabs.findViewById(R.id.widget_head_title_right).performClick();
		TestApp.idle();
		return tabs;
	}

	/** Opens the garage from the side menu, picks an item of the first car's long-press menu, gives the password. */
	private static Activity fromGarageMenu(Activity main, int item) {
		main.findViewById(R.id.ll_menu_garage_layout).performClick();
		Activity garage = TestApp.follow(main);
		// The garage's first row is long-pressed, so these jobs always act on the owner's first
		// car.
		garage.findViewById(R.id.ll_vehicle_layout).performLongClick();
		clickPopupItem(garage.getString(item));
		confirmDialog(R.id.et_dialog_pw, PASS);
		return TestApp.follow(garage);
	}

	/** "更多" on the first lent car, an item of its menu, and the password. */
	private static void borrowAction(Activity lent, int item) {
		// Acts on the first lent car's "更多" button, and every action asks for the password.
		lent.findViewById(R.id.tv_borrow_more_txt).performClick();
		clickPopupItem(lent.getString(item));
		confirmDialog(R.id.et_dialog_pw, PASS);
	}

	private static PopupWindow openSearch(Activity keys) {
		keys.findViewById(R.id.iv_search).performClick();
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	private static void filterStatus(Activity keys, int radio) {
		PopupWindow search = openSearch(keys);
		search.getContentView().findViewById(radio).performClick();
		search.getContentView().findViewById(R.id.btn_confirm).performClick();
		TestApp.idle();
	}

	/** Opens a time row's picker, turns its year wheel on by years, and confirms. */
	private static void pickYears(Activity a, int row, int years) {
		a.findViewById(row).performClick();
		turnYear(ShadowDialog.getLatestDialog(), years);
	}

	private static void turnYear(Dialog picker, int years) {
		WheelView year = (WheelView) picker.findViewById(R.id.widget_time_picker_year);
		// The year wheel is moved by index from wherever the picker opened, and then submitted.
		year.setCurrentItem(year.getCurrentItem() + years);
		picker.findViewById(R.id.widget_time_picker_submit).performClick();
		TestApp.idle();
	}

	/** Taps the item of the popup menu shown last that reads text. */
	private static void clickPopupItem(String text) {
		TestApp.tapText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), text);
	}

	/** Rows shown: views with the row's id that are laid out and visible. */
	private static int count(Activity a, int id) {
		return count(a.getWindow().getDecorView(), id);
	}

	private static int count(View v, int id) {
		// A view that is not visible adds nothing, and neither do its children, so hidden rows and
		// collapsed sections never count.
		if (v.getVisibility() != View.VISIBLE) {
			return 0;
		}
		int n = v.getId() == id ? 1 : 0;
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				n += count(((ViewGroup) v).getChildAt(i), id);
			}
		}
		return n;
	}
}
