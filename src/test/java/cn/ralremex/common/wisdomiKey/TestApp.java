package cn.ralremex.common.wisdomiKey;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.Scanner;

import cn.ralremex.common.wisdomiKey.util.MD5Util;
import cn.ralremex.common.wisdomiKey.util.MyShared;
import cn.ralremex.common.wisdomiKey.view.activity.LoginActivity;

import cn.ralremex.common.wisdomiKey.server.ReplacementServer;

/**
 * Test helper: the replacement server on 127.0.0.1 (at the port the build reserved and put into the
 * app's server setting, wisdomikey.server), and the few steps a user's session needs: let the main
 * looper and the background requests run, follow the screen that was started, read a screen's texts.
 * Also the set-up the job tests share: accounts and their cars made on the server as other jobs make
 * them (Owner), logging in, Bluetooth on, taps by text, the password dialog.
 */
public final class TestApp {

	public static final ReplacementServer SERVER = new ReplacementServer();

	static {
		try {
			String setting = System.getProperty("wisdomikey.server");
			if (setting == null) {
				System.setProperty("wisdomikey.server", "http://127.0.0.1:" + SERVER.start(0));
			} else {
				SERVER.start(Integer.parseInt(setting.substring(setting.lastIndexOf(':') + 1)));
			}
		} catch (Exception e) {
			throw new IllegalStateException("replacement server did not start", e);
		}
	}

	private TestApp() {
	}

	/** Posts a form to the replacement server as the app would, and returns the reply's body. */
	public static String post(String route, String... namesAndValues) throws Exception {
		StringBuilder form = new StringBuilder();
		for (int i = 0; i < namesAndValues.length; i += 2) {
			form.append(i == 0 ? "" : "&").append(namesAndValues[i]).append('=')
					.append(URLEncoder.encode(namesAndValues[i + 1], "UTF-8"));
		}
		HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("wisdomikey.server") + "/" + route).openConnection();
		c.setDoOutput(true);
		OutputStream out = c.getOutputStream();
		out.write(form.toString().getBytes("UTF-8"));
		out.close();
		InputStream in = c.getInputStream();
		Scanner sc = new Scanner(in, "UTF-8").useDelimiter("\\A");
		String body = sc.hasNext() ? sc.next() : "";
		in.close();
		return body;
	}

	/** An account made on the server the way RegisterActivity and RegSetPassActivity make one. */
	public static void signUp(String phone, String password) throws Exception {
		post("Post_Get_Reg_SMS_Code", "account", phone);
		post("Post_Register", "account", phone, "smsCode", SERVER.latestSmsCode(phone, ReplacementServer.SMS_REGISTER));
		post("Post_RegSetPass", "account", phone, "password", MD5Util.MD5(password), "type", "1");
	}

	/** Signs in on the server as LoginActivity does (not in the app; each sign-in gives a new authKey): the reply. */
	public static JSONObject signIn(String phone, String password) throws Exception {
		return new JSONObject(post("Post_signIn", "account", phone, "password", MD5Util.MD5(password), "type", "1"));
	}

	/** Posts to a route with an account's name and authKey, as the app would. */
	public static String postAs(String phone, String authKey, String route, String... namesAndValues) throws Exception {
		String[] all = new String[namesAndValues.length + 4];
		all[0] = "account";
		all[1] = phone;
		all[2] = "authKey";
		all[3] = authKey;
		System.arraycopy(namesAndValues, 0, all, 4, namesAndValues.length);
		return post(route, all);
	}

	/** A vehicle added as AddVehicleActivity adds one (a known box, its SMS code): the reply, with vId and key. */
	public static JSONObject addVehicle(String phone, String authKey, String box, String mac) throws Exception {
		SERVER.addBox(box, mac);
		postAs(phone, authKey, "Post_AddVSMSCode", "BLENum", box);
		return new JSONObject(postAs(phone, authKey, "Post_AddVActiv", "BLENum", box, "smsCode",
				SERVER.latestSmsCode(phone, ReplacementServer.SMS_BOX)));
	}

	/** A GPS device bound to the vehicle as the garage's bind-GPS screen binds one (its SMS code). */
	public static void bindGps(String phone, String authKey, String vId, String imei) throws Exception {
		postAs(phone, authKey, "Post_AddIMEISMSCode", "imei", imei);
		postAs(phone, authKey, "Post_VBindGPSActiv", "imei", imei, "vId", vId, "smsCode",
				SERVER.latestSmsCode(phone, ReplacementServer.SMS_GPS));
	}

	/** The authKey the app holds now (its last login). */
	public static String appAuthKey() {
		return MyShared.GetStringShared(RuntimeEnvironment.getApplication(), "cn.ralremex.common.wisdomiKey.var.authKey");
	}

	/** The user allows the permissions the login screen asks for. */
	public static void grantPermissions() {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
				Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION,
				Manifest.permission.READ_PHONE_STATE);
	}

	/** Logs in on LoginActivity as a user types it (permissions granted); returns the screen that follows. */
	public static Activity logIn(String phone, String password) {
		grantPermissions();
		return logIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), phone, password);
	}

	/** Types phone and password into the login screen and taps 登录; returns the screen that follows or null. */
	public static Activity logIn(Activity login, String phone, String password) {
		type(login, R.id.et_account, phone);
		type(login, R.id.btn_pass, password);
		login.findViewById(R.id.btn_login).performClick();
		idle();
		return follow(login);
	}

	/** The user switches Bluetooth on: the system says so to the app. */
	public static void bluetoothOn() {
		BluetoothAdapter.getDefaultAdapter().enable();
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
				.putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON));
	}

	/** Runs the main looper, and waits for the requests it started, until nothing is left (at most 5 s). */
	public static void idle() {
		for (int i = 0; i < 100; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(30);
			} catch (InterruptedException e) {
				return;
			}
			if (i > 5 && shadowOf(Looper.getMainLooper()).isIdle()) {
				shadowOf(Looper.getMainLooper()).idle();
				if (i > 10) {
					return;
				}
			}
		}
	}

	/** The user leaves the screen and comes back to it. */
	public static void reopen(Activity a) {
		Instrumentation i = InstrumentationRegistry.getInstrumentation();
		i.callActivityOnPause(a);
		i.callActivityOnResume(a);
	}

	/** Lets the app run for ms of the main looper's clock, in steps of step ms, each with the requests it started. */
	public static void run(long ms, long step) {
		for (long t = 0; t < ms; t += step) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step));
			idle();
		}
	}

	/** Something the screen shows once a background request has come back. */
	public interface Shown {
		boolean yet();
	}

	/** Runs the looper and the background requests until the screen shows it (at most 20 rounds of idle). */
	public static void idleUntil(Shown shown) {
		for (int i = 0; i < 20 && !shown.yet(); i++) {
			idle();
		}
	}

	/** Starts the app's activity the given one started first, as the system would, or returns null. */
	@SuppressWarnings("unchecked")
	public static Activity follow(Activity from) {
		Intent next = shadowOf(from).getNextStartedActivity();
		while (next != null && next.getComponent() == null) {
			// a system screen, such as the permission request: not one of the app's
			next = shadowOf(from).getNextStartedActivity();
		}
		if (next == null) {
			return null;
		}
		try {
			Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
			Activity a = Robolectric.buildActivity(cls, next).setup().get();
			idle();
			return a;
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Types the text into the screen's field. */
	public static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	/** The text the screen's view shows. */
	public static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** The first shown view below root that shows the text, or null. */
	public static View withText(View root, String text) {
		if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.isShown()) {
			return root;
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				View found = withText(((ViewGroup) root).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Taps the shown view below root that shows the text, and lets the app answer. */
	public static void tapText(View root, String text) {
		View v = withText(root, text);
		assertTrue("no view shows " + text, v != null);
		v.performClick();
		idle();
	}

	/** Types into a field of the dialog shown last and confirms. */
	public static void confirmDialog(int field, String text) {
		Dialog d = ShadowDialog.getLatestDialog();
		((EditText) d.findViewById(field)).setText(text);
		d.findViewById(R.id.widget_dialog_button1).performClick();
		idle();
	}

	/** The texts (or hints of empty fields) of the screen's shown views, one per line. */
	public static String texts(Activity a) {
		StringBuilder sb = new StringBuilder();
		collect(a.getWindow().getDecorView(), sb);
		return sb.toString();
	}

	private static void collect(View v, StringBuilder sb) {
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		if (v instanceof TextView) {
			TextView t = (TextView) v;
			CharSequence s = t.getText().length() > 0 ? t.getText() : t.getHint();
			if (s != null && s.length() > 0) {
				sb.append(s).append('\n');
			}
		}
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				collect(g.getChildAt(i), sb);
			}
		}
	}

	/** An account made and signed in on the server (not in the app), with the cars the garage jobs add for it. */
	public static final class Owner {

		public static final String PASSWORD = "abc12345";

		public final String phone;
		public final String accountId;
		public final String authKey;
		private int cars;

		public Owner(String phone) throws Exception {
			this.phone = phone;
			signUp(phone, PASSWORD);
			JSONObject in = signIn(phone, PASSWORD);
			accountId = in.getString("accountId");
			authKey = in.getString("authKey");
		}

		/** Posts to a route with this account's name and authKey, as the app would. */
		public String call(String route, String... namesAndValues) throws Exception {
			return postAs(phone, authKey, route, namesAndValues);
		}

		/** A vehicle with its key box, GPS device and plate; the first one is put in use. Returns its vId. */
		public String car(String box, String mac, String imei, String plate) throws Exception {
			String vId = addVehicle(phone, authKey, box, mac).getString("vId");
			bindGps(phone, authKey, vId, imei);
			call("Post_SetPlateNum", "vId", vId, "plateNum", plate);
			if (cars++ == 0) {
				call("Post_Switch_vehilce", "vId", vId, "BLENum", box, "curSwitch", "1");
			}
			return vId;
		}

		/** A trip report of the owner's car, as BleService forwards it (/forwardTripReportV1). */
		public void trip(String vId, int tripNo, int seconds) throws Exception {
			post("forwardTripReportV1", "vId", vId, "accountId", accountId, "tripNo", String.valueOf(tripNo),
					"uId", "0", "startODO", "1000", "stopODO", "1012", "tripTime", String.valueOf(seconds), "avgSpeed", "40",
					"maxSpeed", "72", "idleTime", "60", "lowMove", "30", "higSpdTime", "0", "overFast", "0", "overSpds", "0",
					"brakes", "3", "brakeTime", "9", "breakhards", "1", "maxBreakValue", "5", "turns", "4", "urgTurns", "0",
					"urgAccs", "2", "urgAccValue", "6");
		}
	}
}
