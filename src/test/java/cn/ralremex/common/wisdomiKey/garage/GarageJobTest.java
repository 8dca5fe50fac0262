/*
 * Drives the garage screens as a user would, under Robolectric against the test app's replacement
 * server. Each test signs up and logs in its own phone number, seeds vehicles straight through the
 * server, and opens the garage from the dashboard's side menu. It then clicks through rows, the
 * long-press popup and the password dialog, and checks the result both on screen and in the
 * server's own vehicle list. The helpers at the bottom carry the shared steps: `user` and `garage`
 * for the session, `box` and `vehicle` for seeding, `serverVehicle` and `vId` for reading the
 * server back, and `row`, `menu` and `confirm` for the list, its popup and the check dialog. Box
 * numbers and MACs are derived from the phone number, which keeps each test's seeded devices
 * distinct from the other tests'.
 */
package cn.ralremex.common.wisdomiKey.garage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static cn.ralremex.common.wisdomiKey.TestApp.type;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.ralremex.common.wisdomiKey.R;
import cn.ralremex.common.wisdomiKey.TestApp;
import cn.ralremex.common.wisdomiKey.common.MyApplication;
import cn.ralremex.common.wisdomiKey.entity.VBrand;
import cn.ralremex.common.wisdomiKey.server.ReplacementServer;
import cn.ralremex.common.wisdomiKey.util.MyShared;
import cn.ralremex.common.wisdomiKey.view.activity.CaptureActivity;
import cn.ralremex.common.wisdomiKey.view.activity.LocationServiceActivity;
import cn.ralremex.common.wisdomiKey.view.activity.MainActivity;
import cn.ralremex.common.wisdomiKey.view.activity.TripReportListActivity;
import cn.ralremex.common.wisdomiKey.view.activity.VehicleInfoActivity;
import cn.ralremex.common.wisdomiKey.widget.slidingmenu.lib.VBrandItem;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

/**
 * The garage jobs from the dashboard's side menu: the list, adding a vehicle, and the long-press
 * menu's steps behind the password check (switch, cancel, delete, transfer, bind and unbind).
 */
@RunWith(RobolectricTestRunner.class)
public class GarageJobTest {

	/**
	 * Every user here signs up with this password, and the check dialogs accept it.
	 */
	static final String PW = "abc12345";
	/**
	 * Prefix of the shared-preference keys read through `MyShared`, such as "curVehicleId" and
	 * "curSwitchCar".
	 */
	static final String VAR = "cn.ralremex.common.wisdomiKey.var.";

	@Test
	public void garageListShowsEmptyStatePagesRefreshesAndOpensRows() throws Exception {
		String phone = "13820000101";
		Activity main = user(phone);
		Activity garage = garage(main);
		// With no vehicles, the garage shows the `NG_11001` message together with the add button.
		assertTrue(TestApp.texts(garage).contains(str(R.string.NG_11001)));
		assertEquals(View.VISIBLE, garage.findViewById(R.id.btn_add_vehicle).getVisibility());

		// Seven vehicles are seeded on the server after the first visit, so the garage must be
		// reopened to see them.
		for (int i = 0; i < 7; i++) {
			vehicle(phone, i);
		}
		String imei = "860000000000101";
		// Only vehicle 1 gets a GPS IMEI. That is why the position tap on row 0 only toasts, while
		// the same tap on row 1 opens the location screen.
		TestApp.bindGps(phone, TestApp.appAuthKey(), vId(phone, 1), imei);
		garage = garage(main);
		ListView list = (ListView) garage.findViewById(R.id.lv_vehicle_list);
		assertTrue(TestApp.texts(garage).contains("共7辆车"));
		// The first page holds six of the seven vehicles; `rows` leaves the header and footer out
		// of the count.
		assertEquals(6, rows(list));

		// 上拉加载更多：底部“加载更多”
		TextView more = (TextView) ((ViewGroup) list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list)).getChildAt(0);
		more.performClick();
		TestApp.idle();
		assertEquals(7, rows(list));

		// 下拉刷新：新加的车出现在总数里
		vehicle(phone, 7);
		pull(list);
		assertTrue(TestApp.texts(garage).contains("共8辆车"));

		row(garage, 0, R.id.tv_v_trip_txt).performClick();
		Intent trips = shadowOf(garage).getNextStartedActivity();
		assertEquals(TripReportListActivity.class.getName(), trips.getComponent().getClassName());
		// The trip list receives the vehicle id under the extra "vId", while the location screen
		// receives it under "mUserObjectId".
		assertEquals(vId(phone, 0), trips.getStringExtra("vId"));
		row(garage, 0, R.id.tv_v_position_txt).performClick();
		assertEquals(str(R.string.car_not_bine_imei_no_location), ShadowToast.getTextOfLatestToast());
		row(garage, 1, R.id.tv_v_position_txt).performClick();
		Intent position = shadowOf(garage).getNextStartedActivity();
		assertEquals(LocationServiceActivity.class.getName(), position.getComponent().getClassName());
		assertEquals(vId(phone, 1), position.getStringExtra("mUserObjectId"));
		row(garage, 2, R.id.ll_vehicle_layout).performClick();
		Intent info = shadowOf(garage).getNextStartedActivity();
		assertEquals(VehicleInfoActivity.class.getName(), info.getComponent().getClassName());
		assertEquals(vId(phone, 2), info.getStringExtra("vId"));
	}

	@Test
	public void addVehicleByBoxCodeAndSmsCodeOpensItAndListsIt() throws Exception {
		String phone = "13820000201";
		Activity main = user(phone);
		Activity garage = garage(main);
		garage.findViewById(R.id.btn_add_vehicle).performClick();
		Activity add = TestApp.follow(garage);
		TextView numHint = (TextView) add.findViewById(R.id.tv_add_num_hint);

		// 服务器不认识的盒子
		String box = box(phone, 0);
		type(add, R.id.et_add_num, box);
		add.findViewById(R.id.bt_sms_code_code).performClick();
		TestApp.idle();
		// The server answers an unknown box number with this hint, and no SMS code is sent.
		assertEquals("七智盒子编号不存在", numHint.getText().toString());

		TestApp.SERVER.addBox(box, "C0:00:00:00:02:01");
		add.findViewById(R.id.bt_sms_code_code).performClick();
		TestApp.idle();
		String code = TestApp.SERVER.latestSmsCode(phone, ReplacementServer.SMS_BOX);
		// The wrong code is chosen so that it can never equal the real one: "222222" if the real
		// code is "111111", otherwise "111111".
		type(add, R.id.et_num_auth_code, code.equals("111111") ? "222222" : "111111");
		add.findViewById(R.id.btn_activ).performClick();
		TestApp.idle();
		assertEquals(str(R.string.NG_1015), ((TextView) add.findViewById(R.id.tv_sms_code_auth_hint)).getText().toString());

		type(add, R.id.et_num_auth_code, code);
		add.findViewById(R.id.btn_activ).performClick();
		TestApp.idle();
		// The right code opens the vehicle's info screen, which shows the box number in upper
		// case, and finishes the add screen.
		Activity info = TestApp.follow(add);
		assertTrue(info instanceof VehicleInfoActivity);
		assertTrue(TestApp.texts(info).contains(box.toUpperCase()));
		assertTrue(add.isFinishing());

		// back in the garage it was added from: the car is listed and the empty state is gone
		TestApp.reopen(garage);
		TestApp.idle();
		assertTrue(TestApp.texts(garage).contains("共1辆车"));
		assertTrue(TestApp.texts(garage).contains(box.toUpperCase()));
		assertEquals(View.GONE, garage.findViewById(R.id.txt_no_message).getVisibility());
		assertEquals(View.GONE, garage.findViewById(R.id.btn_add_vehicle).getVisibility());
	}

	@Test
	public void scannedCodeFillsTheBoxNumberAndBackCancels() throws Exception {
		String phone = "13820000801";
		Activity garage = garage(user(phone));
		garage.findViewById(R.id.btn_add_vehicle).performClick();
		Activity add = TestApp.follow(garage);
		// Camera and storage permissions are granted before the scan icon is tapped.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
				Manifest.permission.WRITE_EXTERNAL_STORAGE);
		String box = box(phone, 0);

		add.findViewById(R.id.iv_scan_set_num).performClick();
		ShadowActivity.IntentForResult scan = shadowOf(add).getNextStartedActivityForResult();
		CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, scan.intent).setup().get();
		// A blank NV21 frame of the right size, 320 × 320 × 3 / 2 = 153600 bytes, holds no code,
		// so decoding fails and the scanner stays open.
		assertFalse(capture.decodeFrame(new byte[320 * 320 * 3 / 2], 320, 320));
		assertTrue(capture.decodeFrame(frame(box, 320), 320, 320));
		assertTrue(capture.isFinishing());
		// The scanner's result code and intent are handed back to the add screen by hand, as the
		// framework would on return.
		shadowOf(add).receiveResult(scan.intent, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
		assertEquals(box, ((EditText) add.findViewById(R.id.et_add_num)).getText().toString());

		add.findViewById(R.id.iv_scan_set_num).performClick();
		scan = shadowOf(add).getNextStartedActivityForResult();
		capture = Robolectric.buildActivity(CaptureActivity.class, scan.intent).setup().get();
		// Backing out of the scanner returns `RESULT_CANCELED`, and the box number already typed
		// stays in the field.
		capture.onBackPressed();
		assertTrue(capture.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(capture).getResultCode());
		shadowOf(add).receiveResult(scan.intent, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
		assertEquals(box, ((EditText) add.findViewById(R.id.et_add_num)).getText().toString());
	}

	@Test
	public void vehicleDetailsPlateVinAndBrandAreSavedAndShown() throws Exception {
		String phone = "13820000901";
		Activity main = user(phone);
		String vId = vehicle(phone, 0);
		Activity garage = garage(main);

		// The plate is set and then the VIN. The first VIN is rejected with a format hint while
		// the dialog stays open, and the second one differs only in its last character and is
		// accepted.
		menu(garage, 0, R.string.dialog_set_plate_num_tip);
		confirm(R.id.et_dialog_text1, "京A12345");
		menu(garage, 0, R.string.dialog_set_vin_tip);
		confirm(R.id.et_dialog_text1, "1M8GDM9AXKP042789");
		Dialog vinDialog = ShadowDialog.getLatestDialog();
		assertTrue(vinDialog.isShowing());
		assertEquals(str(R.string.input_vin_style_err), ((TextView) vinDialog.findViewById(R.id.et_dialog_hint)).getText().toString());
		confirm(R.id.et_dialog_text1, "1M8GDM9AXKP042788");
		assertEquals("京A12345", serverVehicle(phone, 0).getString("plateNum"));
		assertEquals("1M8GDM9AXKP042788", serverVehicle(phone, 0).getString("vin"));

		row(garage, 0, R.id.ll_vehicle_layout).performClick();
		Activity info = TestApp.follow(garage);
		String shown = TestApp.texts(info);
		assertTrue(shown.contains("京A12345"));
		assertTrue(shown.contains("1M8GDM9AXKP042788"));

		info.findViewById(R.id.rl_v_brand).performClick();
		ShadowActivity.IntentForResult pick = shadowOf(info).getNextStartedActivityForResult();
		Activity brands = Robolectric.buildActivity(VBrandItem.class, pick.intent).setup().get();
		TestApp.idle();
		ListView list = (ListView) brands.findViewById(R.id.list_vbrands);
		String last = "";
		int baoma = -1;
		for (int i = 0; i < list.getCount(); i++) {
			VBrand b = (VBrand) list.getItemAtPosition(i);
			// "#" is mapped to "[", which sorts just after "Z" in character order. The loop
			// therefore checks that the letters never go down and that any "#" group comes last.
			String letter = b.getSortLetters().equals("#") ? "[" : b.getSortLetters();
			assertTrue(letter.compareTo(last) >= 0);
			last = letter;
			if (b.getBrand().equals("宝马")) {
				baoma = i;
			}
		}
		// 字母条上按 "B"：列表跳到第一个 B 开头的品牌
		View bar = brands.findViewById(R.id.right_letter);
		// The press lands at 1.5/27 of the bar's height, the middle of the second of 27 equal
		// slots, and the test expects that slot to be "B".
		bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, bar.getHeight() * 1.5f / 27, 0));
		TestApp.idle();
		assertEquals("B", ((VBrand) list.getItemAtPosition(list.getFirstVisiblePosition())).getSortLetters());

		// Picking 宝马 finishes the brand screen, and its result is handed back to the info screen
		// by hand.
		list.performItemClick(list.getAdapter().getView(baoma, null, list), baoma, baoma);
		assertTrue(brands.isFinishing());
		shadowOf(info).receiveResult(pick.intent, shadowOf(brands).getResultCode(), shadowOf(brands).getResultIntent());
		TestApp.idle();
		assertEquals("宝马", ((TextView) info.findViewById(R.id.tv_v_brand)).getText().toString());
		assertEquals("宝马", serverVehicle(phone, 0).getString("brand"));
		// the garage row shows the brand's logo
		TestApp.reopen(garage);
		TestApp.idle();
		// The brand's logo is checked by the drawable resource the row's background was created
		// from.
		assertEquals(R.drawable.baoma, shadowOf(row(garage, 0, R.id.iv_brand_img).getBackground()).getCreatedFromResId());
	}

	@Test
	public void switchAndCancelCurrentCarAfterPasswordCheck() throws Exception {
		String phone = "13820000301";
		Activity main = user(phone);
		String vId = vehicle(phone, 0);
		Activity garage = garage(main);

		menu(garage, 0, R.string.switch_vehicle);
		confirm(R.id.et_dialog_pw, "wrong999");
		// A wrong password keeps the dialog open with the hint, and no current vehicle is stored.
		assertEquals("密码错误", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.et_dialog_hint)).getText().toString());
		assertEquals("", MyShared.GetStringShared(garage, VAR + "curVehicleId"));

		confirm(R.id.et_dialog_pw, PW);
		assertEquals(vId, MyShared.GetStringShared(garage, VAR + "curVehicleId"));
		// "1" marks a car of the user's own as the current one.
		assertEquals("1", MyShared.GetStringShared(garage, VAR + "curSwitchCar"));
		assertEquals(vId, account().getCurVId());
		assertEquals(1, serverVehicle(phone, 0).getInt("curUse"));
		assertEquals(View.VISIBLE, row(garage, 0, R.id.iv_current_used).getVisibility());
		// The newly built dashboard names the current car by its plate text; this car has no plate
		// set.
		assertEquals("车牌号未设置-车库", dashboardCar());

		menu(garage, 0, R.string.canel_cur_use);
		confirm(R.id.et_dialog_pw, PW);
		assertEquals("", MyShared.GetStringShared(garage, VAR + "curVehicleId"));
		assertEquals("", account().getCurVId());
		assertEquals(0, serverVehicle(phone, 0).getInt("curUse"));
		// After cancelling, the preference, the account row and the server's `curUse` are all
		// cleared, and the dashboard asks for a car to be picked.
		assertEquals(str(R.string.v_use_select), dashboardCar());
	}

	@Test
	public void deleteVehicleAfterPasswordCheck() throws Exception {
		String phone = "13820000401";
		Activity main = user(phone);
		String vId = vehicle(phone, 0);
		Activity garage = garage(main);
		MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
		// Before the delete the vehicle is in the phone's database; afterwards it is gone from
		// there and from the server's list.
		assertNotNull(app.dbVehicle.findVehicle(vId, account().getuId()));

		menu(garage, 0, R.string.remove_vehicle);
		confirm(R.id.et_dialog_pw, PW);
		assertTrue(TestApp.texts(garage).contains(str(R.string.NG_11001)));
		assertEquals(null, app.dbVehicle.findVehicle(vId, account().getuId()));
		assertTrue(list(phone, TestApp.appAuthKey()).contains("NG_11001"));
	}

	@Test
	public void transferVehicleToAnotherPhoneWithItsSmsCode() throws Exception {
		String phone = "13820000501", other = "13820000502";
		// The receiving phone must already have an account; the transfer's SMS code is read from
		// that phone's messages, not the owner's.
		TestApp.signUp(other, PW);
		Activity main = user(phone);
		String vId = vehicle(phone, 0);
		Activity garage = garage(main);

		menu(garage, 0, R.string.transfer_vehicle);
		confirm(R.id.et_dialog_pw, PW);
		Activity transfer = TestApp.follow(garage);
		type(transfer, R.id.et_transfer, other);
		transfer.findViewById(R.id.btn_sms_code).performClick();
		TestApp.idle();
		type(transfer, R.id.et_sms_code, TestApp.SERVER.latestSmsCode(other, ReplacementServer.SMS_TRANSFER));
		((CheckBox) transfer.findViewById(R.id.cb_transfer_look)).setChecked(true);
		transfer.findViewById(R.id.btn_transfer_confirm).performClick();
		TestApp.idle();
		assertTrue(transfer.isFinishing());

		assertTrue(list(phone, TestApp.appAuthKey()).contains("NG_11001"));
		// The receiver signs in to get its own `authKey`, because the server list is asked per
		// account and key.
		String otherKey = TestApp.signIn(other, PW).getString("authKey");
		assertTrue(list(other, otherKey).contains(vId));
	}

	@Test
	public void unbindAndBindBleBoxWithSmsCodes() throws Exception {
		String phone = "13820000601";
		Activity main = user(phone);
		vehicle(phone, 0);
		Activity garage = garage(main);

		// The box is unbound first, and then a new box with index 1 is bound to the same vehicle.
		menu(garage, 0, R.string.pro_un_bind);
		confirm(R.id.et_dialog_pw, PW);
		Activity unbind = TestApp.follow(garage);
		unbind.findViewById(R.id.btn_un_bind_sms_code).performClick();
		TestApp.idle();
		type(unbind, R.id.et_sms_code, TestApp.SERVER.latestSmsCode(phone, ReplacementServer.SMS_UNBIND_BOX));
		((CheckBox) unbind.findViewById(R.id.cb_transfer_look)).setChecked(true);
		unbind.findViewById(R.id.btn_transfer_confirm).performClick();
		TestApp.idle();
		assertTrue(unbind.isFinishing());
		// After the unbind the server keeps an empty `BLENumber` for the vehicle.
		assertEquals("", serverVehicle(phone, 0).getString("BLENumber"));

		String box = box(phone, 1);
		TestApp.SERVER.addBox(box, "C0:00:00:00:06:02");
		// A new garage is opened for the bind step instead of reusing the one the unbind flow
		// started from.
		garage = garage(main);
		menu(garage, 0, R.string.pro_bind);
		confirm(R.id.et_dialog_pw, PW);
		Activity bind = TestApp.follow(garage);
		type(bind, R.id.et_add_num, box);
		bind.findViewById(R.id.bt_sms_code_code).performClick();
		TestApp.idle();
		type(bind, R.id.et_num_auth_code, TestApp.SERVER.latestSmsCode(phone, ReplacementServer.SMS_BOX));
		bind.findViewById(R.id.btn_activ_bind_wisdom).performClick();
		TestApp.idle();
		assertTrue(bind.isFinishing());
		assertEquals(box, serverVehicle(phone, 0).getString("BLENumber"));
	}

	@Test
	public void bindAndUnbindGpsDeviceWithSmsCodes() throws Exception {
		String phone = "13820000701";
		Activity main = user(phone);
		vehicle(phone, 0);
		Activity garage = garage(main);

		menu(garage, 0, R.string.pro_imei_bind);
		confirm(R.id.et_dialog_pw, PW);
		Activity bind = TestApp.follow(garage);
		// The IMEI is typed in by hand; both the bind and the unbind use their own SMS code kinds.
		type(bind, R.id.et_add_imei_num, "860000000000701");
		bind.findViewById(R.id.bt_sms_code_code).performClick();
		TestApp.idle();
		type(bind, R.id.et_num_auth_code, TestApp.SERVER.latestSmsCode(phone, ReplacementServer.SMS_GPS));
		bind.findViewById(R.id.btn_activ_bind_wisdom_imei).performClick();
		TestApp.idle();
		assertTrue(bind.isFinishing());
		assertEquals("860000000000701", serverVehicle(phone, 0).getString("imei"));

		garage = garage(main);
		menu(garage, 0, R.string.pro_un_imei_bind);
		confirm(R.id.et_dialog_pw, PW);
		Activity unbind = TestApp.follow(garage);
		unbind.findViewById(R.id.btn_un_bind_sms_code).performClick();
		TestApp.idle();
		type(unbind, R.id.et_sms_code, TestApp.SERVER.latestSmsCode(phone, ReplacementServer.SMS_UNBIND_GPS));
		((CheckBox) unbind.findViewById(R.id.cb_transfer_look)).setChecked(true);
		unbind.findViewById(R.id.btn_transfer_confirm).performClick();
		TestApp.idle();
		assertTrue(unbind.isFinishing());
		assertEquals("", serverVehicle(phone, 0).getString("imei"));
	}

	// ---------------------------------------------------------------- steps of a user's session

	static Activity user(String phone) throws Exception {
		TestApp.signUp(phone, PW);
		return TestApp.logIn(phone, PW);
	}

	/** Opens the garage from the dashboard's side menu. */
	static Activity garage(Activity main) {
		// Clicks the side menu's garage entry and follows the activity it starts.
		main.findViewById(R.id.ll_menu_garage_layout).performClick();
		return TestApp.follow(main);
	}

	static String box(String phone, int n) {
		// "qzb", then the phone, then n padded to 19 digits. Phone 13820000201 with n = 0 gives
		// "qzb13820000201" followed by nineteen zeros.
		return String.format("qzb%s%019d", phone, n);
	}

	/** A vehicle added as AddVehicleActivity adds it (a known box, its SMS code); returns its vId. */
	static String vehicle(String phone, int n) throws Exception {
		String box = box(phone, n);
		// The MAC's fourth byte is the phone modulo 256, and the last two are n. Phone 13820000101
		// with n = 0 gives 13820000101 − 256 × 53984375 = 101 = 0x65, so the MAC is
		// "C0:00:00:65:00:00".
		return TestApp.addVehicle(phone, TestApp.appAuthKey(), box,
				String.format("C0:00:00:%02X:%02X:%02X", Long.parseLong(phone) % 256, n, n)).getString("vId");
	}

	static cn.ralremex.common.wisdomiKey.entity.Account account() {
		MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
		// `getAccount` is called first so that `app.account` is reloaded before it is read.
		app.getAccount();
		return app.account;
	}

	static String list(String phone, String key) throws Exception {
		// Only the first page of 20 vehicles is asked for, which covers every test here.
		return TestApp.post("ownerVListByParamV", "account", phone, "authKey", key, "offset", "0", "pageSize", "20");
	}

	/** The server's record of the user's n-th vehicle. */
	static JSONObject serverVehicle(String phone, int n) throws Exception {
		// n indexes the `vRcords` array in the server's reply, in the order the server lists the
		// vehicles.
		return new JSONObject(list(phone, TestApp.appAuthKey())).getJSONArray("vRcords").getJSONObject(n);
	}

	static String vId(String phone, int n) throws Exception {
		return serverVehicle(phone, n).getString("vId");
	}

	/** The current car as a freshly shown dashboard names it. */
	static String dashboardCar() {
		// A new dashboard is built each time, so the text comes from stored state and not from a
		// screen that was already showing.
		Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		TestApp.idle();
		return ((TextView) main.findViewById(R.id.tv_v_plage_num)).getText().toString();
	}

	/** A camera preview frame (NV21) of size x size showing text as a QR code. */
	static byte[] frame(String text, int size) throws Exception {
		BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
		// The NV21 layout is a size × size luma plane followed by half as many chroma bytes. For
		// 320 that is 102400 + 51200 bytes.
		byte[] nv21 = new byte[size * size * 3 / 2];
		// 128 is the neutral chroma value. The luma bytes are overwritten below, with 0 for the QR
		// code's dark modules and 255 for its light ones.
		java.util.Arrays.fill(nv21, (byte) 128);
		for (int y = 0; y < size; y++) {
			for (int x = 0; x < size; x++) {
				nv21[y * size + x] = (byte) (m.get(x, y) ? 0 : 255);
			}
		}
		return nv21;
	}

	static String str(int id) {
		return RuntimeEnvironment.getApplication().getString(id);
	}

	static int rows(ListView list) {
		// The list's header and footer views are subtracted so that only vehicle rows are counted.
		return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	/** The view with the given id in the n-th row of the garage list. */
	static View row(Activity garage, int n, int id) {
		ListView list = (ListView) garage.findViewById(R.id.lv_vehicle_list);
		// The row's view is built anew by the adapter, shifted past the header, so a row is
		// reachable even if it is not on screen.
		return list.getAdapter().getView(n + list.getHeaderViewsCount(), null, list).findViewById(id);
	}

	/** Pulls the list down from its top and lets go. */
	static void pull(ListView list) {
		// One down event near the top, moves every 30 px from 40 to 700, and the up event at 700
		// make the long downward drag that triggers the refresh.
		list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		for (int y = 40; y <= 700; y += 30) {
			list.dispatchTouchEvent(MotionEvent.obtain(0, y, MotionEvent.ACTION_MOVE, 10, y, 0));
		}
		list.dispatchTouchEvent(MotionEvent.obtain(0, 800, MotionEvent.ACTION_UP, 10, 700, 0));
		TestApp.idle();
	}

	/** Long-presses the n-th row and picks the menu item with the given text. */
	static void menu(Activity garage, int n, int textId) {
		row(garage, n, R.id.ll_vehicle_layout).performLongClick();
		// The popup is the one most recently shown in the application; its item is tapped by its
		// visible text.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		TestApp.tapText(popup.getContentView(), str(textId));
	}

	/** Types into the shown check dialog's field and confirms. */
	static void confirm(int field, String text) {
		// Fails early if no check dialog is open, instead of typing into a dialog that is already
		// gone.
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		TestApp.confirmDialog(field, text);
	}
}
