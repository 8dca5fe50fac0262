package cn.ralremex.common.wisdomiKey.trips;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.json.JSONObject;

import cn.ralremex.common.wisdomiKey.TestApp;
import cn.ralremex.common.wisdomiKey.server.ReplacementServer;
import cn.ralremex.common.wisdomiKey.util.MD5Util;

/**
 * Test set-up: an account with vehicles made on the replacement server the way the garage jobs make
 * them (box added by its SMS code, GPS device bound, plate set, in use), and the trips the car hands to
 * BleService, which forwards them to the server.
 */
final class Owner {

	static final String PASS = "abc12345";

	final String phone;
	final String accountId;
	private final String authKey;
	private int cars;

	Owner(String phone) throws Exception {
		this.phone = phone;
		TestApp.signUp(phone, PASS);
		JSONObject in = new JSONObject(TestApp.post("Post_signIn", "account", phone, "password", MD5Util.MD5(PASS)));
		authKey = in.getString("authKey");
		accountId = in.getString("accountId");
	}

	/** A vehicle with its box and GPS device; the first one is put in use. Returns its vId. */
	String car(String box, String plate) throws Exception {
		TestApp.SERVER.addBox(box, "C0FFEE" + box.substring(box.length() - 6));
		TestApp.post("Post_AddVSMSCode", "account", phone, "authKey", authKey, "BLENum", box);
		String vId = new JSONObject(TestApp.post("Post_AddVActiv", "account", phone, "authKey", authKey, "BLENum", box,
				"smsCode", TestApp.SERVER.latestSmsCode(phone, ReplacementServer.SMS_BOX))).getString("vId");
		TestApp.post("Post_AddIMEISMSCode", "account", phone, "authKey", authKey, "imei", "86" + box);
		TestApp.post("Post_VBindGPSActiv", "account", phone, "authKey", authKey, "imei", "86" + box, "vId", vId,
				"smsCode", TestApp.SERVER.latestSmsCode(phone, ReplacementServer.SMS_GPS));
		TestApp.post("Post_SetPlateNum", "account", phone, "authKey", authKey, "vId", vId, "plateNum", plate);
		if (cars++ == 0) {
			TestApp.post("Post_Switch_vehilce", "account", phone, "authKey", authKey, "vId", vId, "BLENum", box,
					"curSwitch", "1");
		}
		return vId;
	}

	/** Something the screen shows once a background request has come back. */
	interface Shown {
		boolean yet();
	}

	/** Lets the main looper and the background requests run until the screen shows it (at most 10 s). */
	static void idleUntil(Shown shown) {
		for (int i = 0; i < 20 && !shown.yet(); i++) {
			TestApp.idle();
		}
	}

	/** A trip report of the owner's car, as BleService forwards it (/forwardTripReportV1). */
	void trip(String vId, int tripNo, int seconds) throws Exception {
		TestApp.post("forwardTripReportV1", "vId", vId, "accountId", accountId, "tripNo", String.valueOf(tripNo),
				"uId", "0", "startODO", "1000", "stopODO", "1012", "tripTime", String.valueOf(seconds), "avgSpeed", "40",
				"maxSpeed", "72", "idleTime", "60", "lowMove", "30", "higSpdTime", "0", "overFast", "0", "overSpds", "0",
				"brakes", "3", "brakeTime", "9", "breakhards", "1", "maxBreakValue", "5", "turns", "4", "urgTurns", "0",
				"urgAccs", "2", "urgAccValue", "6");
	}

	/** Taps the shown view that shows the text. */
	static void clickText(Activity a, String text) {
		View v = find(a.getWindow().getDecorView(), text);
		assertTrue("no view shows " + text, v != null);
		v.performClick();
		TestApp.idle();
	}

	private static View find(View v, String text) {
		if (v instanceof TextView && text.equals(((TextView) v).getText().toString()) && v.isShown()) {
			return v;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View f = find(((ViewGroup) v).getChildAt(i), text);
				if (f != null) {
					return f;
				}
			}
		}
		return null;
	}
}
