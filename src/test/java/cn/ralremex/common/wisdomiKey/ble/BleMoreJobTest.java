package cn.ralremex.common.wisdomiKey.ble;

import static cn.ralremex.common.wisdomiKey.TestApp.Owner.PASSWORD;
import static cn.ralremex.common.wisdomiKey.TestApp.bluetoothOn;
import static cn.ralremex.common.wisdomiKey.ble.BleJobs.ownCar;
import static cn.ralremex.common.wisdomiKey.TestApp.run;
import static cn.ralremex.common.wisdomiKey.ble.BleJobs.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

import cn.ralremex.common.wisdomiKey.R;
import cn.ralremex.common.wisdomiKey.TestApp;
import cn.ralremex.common.wisdomiKey.TestApp.Owner;
import cn.ralremex.common.wisdomiKey.device.CarKeyDevice;
import cn.ralremex.common.wisdomiKey.entity.protobuf.TrailReport;

/**
 * The jobs that run over the car link once it is up: trip reports from the car, proximity unlock,
 * the car's parameters and a borrowed car.
 */
@RunWith(RobolectricTestRunner.class)
public class BleMoreJobTest {

	@Test
	public void borrowedCarAuthorisesAndOpensWithinItsPermission() throws Exception {
		JSONObject[] v = new JSONObject[1];
		CarKeyDevice car = ownCar("13850000011", "qz0011", "C0FFEE000011", v);
		String borrower = "13850000012";
		Owner holder = new Owner(borrower);
		long now = System.currentTimeMillis();
		// the owner lends the car for a day, doors only (permission 2)
		TestApp.postAs("13850000011", v[0].getString("authKey"), "Post_AddViceKey", "vId", v[0].getString("vId"),
				"viceAccount", borrower, "sTime", "" + (now - 60000), "eTime", "" + (now + 86400000), "permis", "2");
		String borrowId = new JSONObject(holder.call("Post_BorrowListByParam")).getJSONArray("vRcords")
				.getJSONObject(0).getString("Id");
		holder.call("Post_Switch_vehilce", "vId", borrowId, "curSwitch", "2");
		Activity main = TestApp.logIn(borrower, PASSWORD);
		// the borrow list keeps the borrowed car on the phone
		loadBorrowList(main);

		bluetoothOn();
		run(5000, 1000);
		JSONObject borrow = new JSONObject(TestApp.postAs(borrower, TestApp.appAuthKey(), "Post_BorrowListByParam"))
				.getJSONArray("vRcords").getJSONObject(0);
		// authorised with the box, and the server was told (/setBorrowAuth)
		assertEquals(1, borrow.getInt("authState"));
		tap(main, R.id.panelUnlock);
		tap(main, R.id.panelEnginstart);
		assertEquals("你没有启动权限", ShadowToast.getTextOfLatestToast());
		tap(main, R.id.panelLock);
		assertEquals(Arrays.asList(0x81, 0x82), car.getPerformed());

		// the owner cuts the borrow short; once its end has passed, the phone no longer opens the car
		long end = System.currentTimeMillis() + 2000;
		TestApp.postAs("13850000011", v[0].getString("authKey"), "Post_UP_Vice_Key_End_Time", "Id", borrowId,
				"viceAccount", borrower, "eTime", "" + end);
		loadBorrowList(main);
		Thread.sleep(Math.max(0, end - System.currentTimeMillis() + 100));
		shadowOf(main.getApplication()).clearBroadcastIntents();
		tap(main, R.id.panelUnlock);
		assertEquals(Arrays.asList(0x81, 0x82), car.getPerformed());
		// the dashboard is told the borrow is no longer valid (state 14: 借车授权已失效)
		boolean invalid = false;
		for (Intent told : shadowOf(main.getApplication()).getBroadcastIntents()) {
			invalid |= "cn.ralremex.common.wisdomiKe.BROADCAST_CONNECTION_STATE".equals(told.getAction())
					&& told.getIntExtra("cn.ralremex.common.wisdomiKe.EXTRA_CONNECTION_STATE", 0) == 14;
		}
		assertTrue(invalid);
	}

	@Test
	public void carParametersAreReadAndSetOverTheLink() throws Exception {
		JSONObject[] v = new JSONObject[1];
		CarKeyDevice car = ownCar("13850000021", "qz0021", "C0FFEE000021", v);
		TestApp.postAs("13850000021", v[0].getString("authKey"), "Post_SetPlateNum", "vId", v[0].getString("vId"),
				"plateNum", "粤B12345");
		Activity main = TestApp.logIn("13850000021", PASSWORD);
		tap(main, R.id.ll_car_param);
		Activity cfg = TestApp.follow(main);
		assertTrue(TestApp.texts(cfg).contains("车牌号：粤B12345"));

		// no link yet: the key update is refused
		tap(cfg, R.id.btn_up_secret_key);
		assertEquals(cfg.getString(R.string.ble_un_conn_txt_tip), ShadowToast.getTextOfLatestToast());

		bluetoothOn();
		run(4000, 1000);
		String oldKey = car.getVehicleKey();
		tap(cfg, R.id.btn_up_secret_key);
		Dialog password = ShadowDialog.getLatestDialog();
		((EditText) password.findViewById(R.id.et_dialog_pw)).setText(PASSWORD);
		password.findViewById(R.id.widget_dialog_button1).performClick();
		run(2000, 1000);
		assertEquals(cfg.getString(R.string.secret_key_up_success), ShadowToast.getTextOfLatestToast());
		assertFalse(oldKey.equals(car.getVehicleKey()));
		JSONObject info = new JSONObject(TestApp.postAs("13850000021", TestApp.appAuthKey(), "Post_VInfo", "vId",
				v[0].getString("vId")));
		assertEquals(car.getVehicleKey(), info.getString("key").toUpperCase());

		tap(cfg, R.id.btn_over_speed_threshold);
		View speed = shadowOf(cfg.getApplication()).getLatestPopupWindow().getContentView();
		((EditText) speed.findViewById(R.id.et_csbjfz)).setText("80");
		tap(speed, R.id.btn_qrbj);
		assertEquals(80, car.getOverSpeed());

		tap(cfg, R.id.btn_fatigue_driving);
		View drive = shadowOf(cfg.getApplication()).getLatestPopupWindow().getContentView();
		EditText hours = (EditText) drive.findViewById(R.id.et_fatigue_driving_duration);
		hours.setText("4小时");
		tap(drive, R.id.btn_ok_fatigue_driving);
		assertEquals(cfg.getString(R.string.fatigue_driving_duration_format_error), ShadowToast.getTextOfLatestToast());
		hours.setText("4");
		tap(drive, R.id.btn_ok_fatigue_driving);
		assertEquals(4, car.getDriveTime());

		// the new key is the app's too: the car still opens from the dashboard
		tap(main, R.id.panelUnlock);
		assertEquals(Arrays.asList(0x81), car.getPerformed());
	}

	@Test
	public void keyIsUpdatedOverTheServerWithoutALink() throws Exception {
		Owner o = new Owner("13850000051");
		String vId = o.car("qz0051", "C0:FF:EE:00:00:51", "860000000005051", "粤B50051");
		String oldKey = new JSONObject(o.call("Post_VInfo", "vId", vId)).getString("key");
		Activity main = TestApp.logIn(o.phone, PASSWORD);
		tap(main, R.id.ll_car_param);
		Activity cfg = TestApp.follow(main);

		tap(cfg, R.id.btn_up_secret_key);
		Dialog password = ShadowDialog.getLatestDialog();
		((EditText) password.findViewById(R.id.et_dialog_pw)).setText(PASSWORD);
		password.findViewById(R.id.widget_dialog_button1).performClick();
		TestApp.idle();
		// the car's answer is asked for 3 s later, without holding up the screen meanwhile
		assertNotEquals(cfg.getString(R.string.secret_key_up_success), ShadowToast.getTextOfLatestToast());
		TestApp.run(4000, 1000);
		assertEquals(cfg.getString(R.string.secret_key_up_success), ShadowToast.getTextOfLatestToast());
		String newKey = new JSONObject(TestApp.postAs(o.phone, TestApp.appAuthKey(), "Post_VInfo", "vId", vId))
				.getString("key");
		assertFalse(oldKey.equalsIgnoreCase(newKey));

		// the phone keeps the new key: the next command over the server is taken by the car
		tap(main, R.id.panelUnlock);
		TestApp.run(8000, 1000);
		assertEquals(main.getString(R.string.http_open_success), ShadowToast.getTextOfLatestToast());
		assertEquals(0, new JSONObject(TestApp.post("tripStateV1", "vId", vId)).getInt("isLock"));
	}

	@Test
	public void tripFromTheCarIsAckedShownAndForwarded() throws Exception {
		CarKeyDevice car = ownCar("13850000031", "qz0031", "C0FFEE000031", null);
		bluetoothOn();
		Activity main = TestApp.logIn("13850000031", PASSWORD);
		run(3000, 1000);
		ConnectivityManager network = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo online = network.getActiveNetworkInfo();

		// offline: the trip is acknowledged and shown, but not forwarded
		shadowOf(network).setActiveNetworkInfo(null);
		car.sendTripReport(trip(7, 1200, 1235));
		run(1000, 1000);
		assertTrue(car.isTripAcked());
		assertEquals("35", ((TextView) main.findViewById(R.id.trip_odo_text)).getText().toString());

		// online: the next trip is forwarded and is in the trip list
		shadowOf(network).setActiveNetworkInfo(online);
		car.sendTripReport(trip(8, 1500, 1540));
		run(1000, 1000);
		assertTrue(car.isTripAcked());
		assertEquals("40", ((TextView) main.findViewById(R.id.trip_odo_text)).getText().toString());
		tap(main, R.id.tv_menu_trip_report);
		String trips = TestApp.texts(TestApp.follow(main));
		assertTrue(trips, trips.contains("1540"));
		assertFalse(trips, trips.contains("1235"));
	}

	@Test
	public void nearbyCarUnlocksOnceWhenAutoUnlockIsOn() throws Exception {
		CarKeyDevice car = ownCar("13850000041", "qz0041", "C0FFEE000041", null);
		car.setRssi(-93);
		Activity main = TestApp.logIn("13850000041", PASSWORD);
		tap(main, R.id.ll_menu_unlock_layout);
		Activity autoUnlock = TestApp.follow(main);
		((CompoundButton) autoUnlock.findViewById(R.id.def_un_lock_btn)).setChecked(true);
		TestApp.idle();
		autoUnlock.finish();

		bluetoothOn();
		run(4000, 1000);
		// connected and awake, but too far away (-93 dBm) to open the car
		assertTrue(car.isConnected());
		assertEquals(Collections.emptyList(), car.getPerformed());

		car.setRssi(-60);
		run(3000, 1000);
		assertEquals(Arrays.asList(0x81), car.getPerformed());
	}

	/** A trip as the car reports it after a drive. */
	private static TrailReport.TrailReportInfo trip(int no, int startOdo, int stopOdo) {
		return TrailReport.TrailReportInfo.newBuilder().setUid(1).setTrailNO(no).setStartODO(startOdo)
				.setStopODO(stopOdo).setSpendTime(1800).setAvgSpd(70).setMaxSpd(110).setIdleTime(60)
				.setLowSpdTime(120).setHigSpdTime(600).setOverSpdTime(30).setOverSpdTimes(1).setBreakTimes(12)
				.setBreakTime(40).setBreakhardTimes(2).setMaxBreakValue(5).setTurnTimes(20).setUrgTurnTimes(1)
				.setUrgAccTimes(1).setUrgAccValue(4).build();
	}

	/** Opens the borrowed-car list from the menu, as the user does; the app stores what it shows. */
	private static void loadBorrowList(Activity main) {
		tap(main, R.id.ll_menu_Vice_Key_layout);
		Activity keys = TestApp.follow(main);
		tap(keys, R.id.widget_head_title_right);
		keys.finish();
	}
}
