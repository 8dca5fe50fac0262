/*
 * Robolectric tests that drive several standalone screens against the test server through TestApp.
 * Most tests first create an account, and sometimes a current car with ownerWithCar. They then
 * build the activity, wait for its background work with TestApp.idle or idleUntil, and check the
 * text it shows or the screen it starts next. Each test uses a different phone number, so no two
 * tests touch the same account.
 */
package cn.ralremex.common.wisdomiKey.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cn.ralremex.common.wisdomiKey.R;
import cn.ralremex.common.wisdomiKey.TestApp;
import cn.ralremex.common.wisdomiKey.TestApp.Owner;
import cn.ralremex.common.wisdomiKey.VisitorVehicleInfo;
import cn.ralremex.common.wisdomiKey.server.ReplacementServer;
import cn.ralremex.common.wisdomiKey.view.activity.ChangePassActivity;
import cn.ralremex.common.wisdomiKey.view.activity.HomeOVDMain;
import cn.ralremex.common.wisdomiKey.view.activity.LoginActivity;
import cn.ralremex.common.wisdomiKey.view.activity.MainActivityNew;
import cn.ralremex.common.wisdomiKey.view.activity.MyXSJLActivity;

/** The screens kept from other versions of the app: each opens from an Intent and does its one job. */
@RunWith(RobolectricTestRunner.class)
public class OtherVersionsTest {

	/** Signs up, adds a vehicle with a plate number and takes it into use through the server, then logs in. */
	private static void ownerWithCar(String phone, String box, String plate) throws Exception {
		// The last digit of the phone ends the vehicle's address, so "13860000001" gives
		// "C0:11:22:33:44:51" and each test's car gets its own.
		Owner owner = new Owner(phone);
		String vId = TestApp.addVehicle(phone, owner.authKey, box, "C0:11:22:33:44:5" + phone.charAt(phone.length() - 1))
				.getString("vId");
		// The plate is set before the switch call, and the switch passes curSwitch "1" with the
		// box number, so the car is in use when the screens load it.
		owner.call("Post_SetPlateNum", "vId", vId, "plateNum", plate);
		owner.call("Post_Switch_vehilce", "vId", vId, "BLENum", box, "curSwitch", "1");
		// Logging in comes last, after the account and its car are fully set up on the server.
		TestApp.logIn(phone, Owner.PASSWORD);
	}

	@Test
	public void mainActivityNewShowsCurrentCar() throws Exception {
		ownerWithCar("13860000001", "qz1386a", "粤B13861");
		Activity main = Robolectric.buildActivity(MainActivityNew.class).setup().get();
		// Lets the screen's load of the current car finish before its title is read.
		TestApp.idle();
		// The expected title is the plate with "-车库" appended to it.
		assertEquals("粤B13861-车库", ((TextView) main.findViewById(R.id.tv_v_plage_num)).getText().toString());
	}

	@Test
	public void myXSJLLoadsDayTripsOfCurrentCar() throws Exception {
		ownerWithCar("13860000002", "qz1386b", "粤B13862");
		// ObjectId "1" and the plate as ObjectName are the extras the trip screen reads to know
		// which car to load.
		Intent intent = new Intent().putExtra("ObjectId", "1").putExtra("ObjectName", "粤B13862");
		Activity xsjl = Robolectric.buildActivity(MyXSJLActivity.class, intent).setup().get();
		final TextView progress = (TextView) xsjl.findViewById(R.id.tv_loadprogress);
		// the screen loads on a plain thread, which TestApp.idle does not wait for
		TestApp.idleUntil(new TestApp.Shown() {
			public boolean yet() {
				return progress.getText().length() > 0;
			}
		});
		// No trips were added for this car, so the screen shows its empty-state text and "--" for
		// the mileage.
		assertEquals("暂无行驶记录", progress.getText().toString());
		assertEquals("--", ((TextView) xsjl.findViewById(R.id.tv_lc)).getText().toString());

		// refresh and the day before, one right after the other: no loading dialog is left on screen
		xsjl.findViewById(R.id.txt_right).performClick();
		xsjl.findViewById(R.id.btn_left).performClick();
		TestApp.idleUntil(new TestApp.Shown() {
			public boolean yet() {
				// Three dialogs are expected: the load on opening, the refresh and the day before.
				// Waiting until the newest one is closed means all three loads have run.
				return ShadowDialog.getShownDialogs().size() >= 3 && !ShadowDialog.getLatestDialog().isShowing();
			}
		});
		// Every dialog shown is checked, not just the latest, so a loading dialog left open by an
		// overlapping load fails the test.
		for (Dialog loading : ShadowDialog.getShownDialogs()) {
			assertFalse(loading.isShowing());
		}
	}

	@Test
	public void homeOVDMainShowsOnePageDotPerPage() {
		Activity ovd = Robolectric.buildActivity(HomeOVDMain.class).setup().get();
		// Two dots are expected, one for each page the screen holds.
		assertEquals(2, ((LinearLayout) ovd.findViewById(R.id.ovd_page_dot)).getChildCount());
	}

	@Test
	public void visitorSavesCarAndSeesItAgain() throws Exception {
		TestApp.signUp("13860000003", "abc12345");
		TestApp.logIn("13860000003", "abc12345");
		Activity form = Robolectric.buildActivity(VisitorVehicleInfo.class).setup().get();
		TestApp.idle();
		((EditText) form.findViewById(R.id.et_plate_num_set)).setText("粤B13863");
		form.findViewById(R.id.rl_v_brand_set).performClick();
		// The brand row starts a picker for a result. The test takes that Intent and answers it
		// itself, with request code 10002 and the brand and image extras, so the picker never
		// runs.
		Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
		shadowOf(form).receiveResult(pick, 10002, new Intent().putExtra("brand", "奥迪").putExtra("img", "aodi"));
		form.findViewById(R.id.tv_v_v_save).performClick();
		TestApp.idle();
		// A successful save finishes the form.
		assertTrue(form.isFinishing());

		// A new instance of the form must show the saved plate and brand, so the values are proven
		// stored and not only kept in the old activity.
		Activity again = Robolectric.buildActivity(VisitorVehicleInfo.class).setup().get();
		TestApp.idle();
		assertEquals("粤B13863", ((EditText) again.findViewById(R.id.et_plate_num_set)).getText().toString());
		assertEquals("奥迪", ((TextView) again.findViewById(R.id.tv_v_brand)).getText().toString());
	}

	@Test
	public void changePassSetsNewPasswordThatLogsIn() throws Exception {
		TestApp.signUp("13860000004", "abc12345");
		// the SMS check of the forgotten-password job comes first
		TestApp.post("Post_Forget_SMS_Code", "account", "13860000004");
		// The code is read from the server's record of the latest forgotten-password SMS sent to
		// this number.
		TestApp.post("Post_Forget_Pass_Next", "account", "13860000004", "smsCode",
				TestApp.SERVER.latestSmsCode("13860000004", ReplacementServer.SMS_FORGET_PASS));
		// The screen takes the account inside a Bundle under the "phone" extra, not as a plain
		// string.
		Bundle phone = new Bundle();
		phone.putString("account", "13860000004");
		Activity change = Robolectric.buildActivity(ChangePassActivity.class,
				new Intent().putExtra("phone", phone)).setup().get();
		((EditText) change.findViewById(R.id.et_change_pass)).setText("new12345");
		((EditText) change.findViewById(R.id.et_confirm_pass)).setText("new12346");
		// The two entries differ ("new12345" and "new12346"), so submitting only shows the
		// mismatch hint.
		change.findViewById(R.id.btn_change_pass_submit).performClick();
		assertEquals("两次输入的密码不一致",
				((TextView) change.findViewById(R.id.tv_confirm_forget_pass_hint)).getText().toString());

		((EditText) change.findViewById(R.id.et_confirm_pass)).setText("new12345");
		change.findViewById(R.id.btn_change_pass_submit).performClick();
		TestApp.idle();
		// Once the entries match, a successful change sends the user to the login screen.
		Intent next = shadowOf(change).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
		// Logging in with the new password must reach MainActivity, which proves the server stored
		// it.
		Activity main = TestApp.logIn("13860000004", "new12345");
		assertNotNull(main);
		assertEquals("MainActivity", main.getClass().getSimpleName());
	}
}
