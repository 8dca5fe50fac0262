/*
 * Drives the signed-in dashboard end to end under Robolectric. Each test seeds the shared
 * TestApp.SERVER through Owner and TestApp: an account, a car, and any trips, messages, positions
 * or borrows. It then logs in and advances the scheduler with TestApp.run or idle. Last, it reads
 * views, toasts, started intents and server state. Seeding has to come before logIn, because the
 * dashboard reads that data in its delayed refresh. Each test uses its own phone number, so its
 * account and car stay apart from the other tests' on the shared server.
 */
package cn.ralremex.common.wisdomiKey.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static cn.ralremex.common.wisdomiKey.TestApp.text;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.SlidingDrawer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

import cn.ralremex.common.wisdomiKey.R;
import cn.ralremex.common.wisdomiKey.TestApp;
import cn.ralremex.common.wisdomiKey.TestApp.Owner;

@RunWith(RobolectricTestRunner.class)
public class DashboardJobTest {

	@Test
	public void dashboardShowsCarStateTripFiguresUnreadDotAndKeyPanel() throws Exception {
		Owner o = new Owner("13810000001");
		String vId = o.car("qz1001", "C0:00:00:00:10:01", "860000000001001", "粤B10001");
		// A trip with startODO 100 and stopODO 135 covers 135 - 100 = 35, the trip distance the
		// dashboard shows later. Its avgSpeed 42 and maxSpeed 88 come back unchanged.
		TestApp.post("forwardTripReportV1", "vId", vId, "accountId", o.accountId, "tripNo", "1", "startODO", "100",
				"stopODO", "135", "tripTime", "1800", "avgSpeed", "42", "maxSpeed", "88", "breakhards", "2");
		// One unread message for this phone is what turns the unread dot on.
		TestApp.SERVER.addMessage(o.phone, "MSG_MAIN_WARN_TYPE", "", "车门未关", "左前门未关");
		// a fix at :49 s of a minute, which a float's 131 s steps would push into the next minute
		long gpsSeconds = 1797512989L;
		// This position's time is what the dashboard prints as the odometer update time.
		TestApp.SERVER.addPosition(vId, 0, gpsSeconds, 22.54, 114.06, 0, 0, 135);

		Activity main = TestApp.logIn(o.phone, Owner.PASSWORD);
		TestApp.run(1000, 1000); // the dashboard's delayed refresh (state, trip, unread count)

		assertEquals("粤B10001-车库", text(main, R.id.tv_v_plage_num));
		assertEquals("135KM", text(main, R.id.tv_vehicle_odo));
		// The expected text is built with SimpleDateFormat in the default zone, so it matches
		// however the test machine's zone is set. The seconds are multiplied by 1000L to get
		// milliseconds for Date.
		assertEquals(new SimpleDateFormat("MM-dd HH:mm").format(new Date(gpsSeconds * 1000L)), text(main, R.id.tv_odo_up_time));
		assertEquals("35", text(main, R.id.trip_odo_text));
		assertEquals("42", text(main, R.id.trip_avg_speed_txt));
		assertEquals("88", text(main, R.id.trip_max_speed_txt));
		// No engine start was sent for this car, so the engine label reads as stalled.
		assertEquals(main.getString(R.string.engine_stalled), text(main, R.id.endine_start_text));
		assertEquals(View.VISIBLE, main.findViewById(R.id.iv_message_unread).getVisibility());
		// the update check (Pgyer stand-in) answered "no update": no dialog, the dashboard goes on
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		// The right arrow moves the car-status pager from its first page (item 0) to item 1.
		main.findViewById(R.id.iv_car_statu_btn_right_pressed).performClick();
		assertEquals(1, ((ViewPager) main.findViewById(R.id.ovd_gallery)).getCurrentItem());
		((SlidingDrawer) main.findViewById(R.id.slidingDrawer)).open();
		// Opening the sliding drawer reveals the key panel whose buttons the next test presses.
		assertEquals(View.VISIBLE, main.findViewById(R.id.panelContentkey).getVisibility());
	}

	@Test
	public void keyPanelUnlocksOverServerWithoutBleLink() throws Exception {
		Owner o = new Owner("13810000002");
		String vId = o.car("qz1002", "C0:00:00:00:10:02", "860000000001002", "粤B10002");
		// Bluetooth is never switched on here, so the unlock has no link and must go over the
		// server.
		Activity main = TestApp.logIn(o.phone, Owner.PASSWORD);

		main.findViewById(R.id.panelUnlock).performClick();
		TestApp.idle();
		// the car's answer is asked for 7.5 s later, without holding up the screen meanwhile
		assertNotEquals(main.getString(R.string.http_open_success), ShadowToast.getTextOfLatestToast());
		// Eight simulated seconds cover the delayed query for the car's answer.
		TestApp.run(8000, 1000);

		assertEquals(main.getString(R.string.http_open_success), ShadowToast.getTextOfLatestToast());
		// A successful server unlock vibrates for 500 ms.
		assertEquals(500L, shadowOf((Vibrator) main.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
		// isLock 0 from tripStateV1 shows the server recorded the car as unlocked.
		assertEquals(0, new JSONObject(TestApp.post("tripStateV1", "vId", vId)).getInt("isLock"));
	}

	@Test
	public void sideMenuShowsAccountAndCarAndOpensEveryScreen() throws Exception {
		Owner o = new Owner("13810000003");
		o.car("qz1003", "C0:00:00:00:10:03", "860000000001003", "粤B10003");
		Activity main = TestApp.logIn(o.phone, Owner.PASSWORD);
		main.findViewById(R.id.menuBtn).performClick();
		// Running the scheduler lets the menu load the account name and the car's plate.
		TestApp.run(1000, 1000);
		assertEquals(o.phone, text(main, R.id.tv_login_name));
		assertEquals("粤B10003-车库", text(main, R.id.tv_menu_plage_num));

		// entries and screens are paired by index, so both arrays must keep the same length and
		// order.
		int[] entries = {R.id.btn_message_boxs, R.id.ll_menu_unlock_layout, R.id.ll_menu_garage_layout,
				R.id.ll_menu_Vice_Key_layout, R.id.tv_menu_trip_report, R.id.tv_menu_position_service,
				R.id.ll_menu_account_layout, R.id.ll_menu_setting_layout, R.id.ll_feedback, R.id.ll_car_param};
		String[] screens = {"MessageListActivity", "AutoUNLockItem", "GarageActivity", "ViceBorrowKeyActivity",
				"TripReportListActivity", "LocationServiceActivity", "AccountManagerActivity", "MenuSetActivity",
				"SystemFeedbackActivity", "VehicleCfigActivity"};
		for (int i = 0; i < entries.length; i++) {
			main.findViewById(entries[i]).performClick();
			// getNextStartedActivity takes the intent off the queue, so each click is checked only
			// against the screen it started. The failure message includes the intent.
			Intent next = shadowOf(main).getNextStartedActivity();
			assertTrue(screens[i] + " <- " + next, next.getComponent().getClassName().endsWith("." + screens[i]));
		}

		// the title popup: garage (checked, the current car is the user's own) or borrowed cars
		String[] popupScreens = {"GarageActivity", "ViceBorrowKeyActivity"};
		// Index i picks the popup's first item (garage) or second item (borrowed cars). The popup
		// is opened afresh each time because a click on an item dismisses it.
		for (int i = 0; i < 2; i++) {
			main.findViewById(R.id.ll_switch_vehicle).performClick();
			PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
			ViewGroup items = (ViewGroup) popup.getContentView().findViewById(R.id.widget_title_popup_items);
			assertEquals(2, items.getChildCount());
			items.getChildAt(i).performClick();
			assertTrue(!popup.isShowing());
			assertTrue(shadowOf(main).getNextStartedActivity().getComponent().getClassName().endsWith("." + popupScreens[i]));
		}
	}

	@Test
	public void borrowedCarGetsNoCarParameters() throws Exception {
		Owner owner = new Owner("13810000004");
		String vId = owner.car("qz1004", "C0:00:00:00:10:04", "860000000001004", "粤B10004");
		Owner borrower = new Owner("13810000005");
		long now = System.currentTimeMillis();
		// The owner lends the car to the borrower for one hour, starting a minute ago, so the
		// borrow is already active at login.
		owner.call("Post_AddViceKey", "vId", vId, "viceAccount", borrower.phone, "sTime", String.valueOf(now - 60000),
				"eTime", String.valueOf(now + 3600000), "permis", "4");
		String borrowId = new JSONObject(borrower.call("Post_BorrowListByParam", "offset", "0", "pageSize", "6"))
				.getJSONArray("vRcords").getJSONObject(0).getString("Id");
		// Switching the borrower's current car to the borrow makes the dashboard work on the
		// borrowed car after login.
		borrower.call("Post_Switch_vehilce", "vId", borrowId, "BLENum", "qz1004", "curSwitch", "2");

		Activity main = TestApp.logIn(borrower.phone, Owner.PASSWORD);
		main.findViewById(R.id.menuBtn).performClick();
		TestApp.run(1000, 1000);
		main.findViewById(R.id.ll_car_param).performClick();
		// No activity is started; the refusal is only a toast.
		assertNull(shadowOf(main).getNextStartedActivity());
		assertEquals("当前为借车，无权查看车辆参数", ShadowToast.getTextOfLatestToast());
	}
}
