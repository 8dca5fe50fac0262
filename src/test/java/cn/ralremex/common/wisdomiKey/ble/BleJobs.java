package cn.ralremex.common.wisdomiKey.ble;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import cn.ralremex.common.wisdomiKey.TestApp;
import cn.ralremex.common.wisdomiKey.device.CarKeyDevice;
import cn.ralremex.common.wisdomiKey.server.ReplacementServer;
import cn.ralremex.common.wisdomiKey.util.MD5Util;

/** Steps the BLE job tests share: an owner with a car on the server, Bluetooth on, time passing. */
final class BleJobs {

	static final String PASSWORD = "abc12345";

	private BleJobs() {
	}

	/** Signs up and returns the account's authKey, as a login gives it. */
	static String account(String phone) throws Exception {
		TestApp.signUp(phone, PASSWORD);
		return new JSONObject(TestApp.post("Post_signIn", "account", phone, "password", MD5Util.MD5(PASSWORD)))
				.getString("authKey");
	}

	/**
	 * The owner adds a vehicle by its key box (box number and MAC) and makes it current, as the garage
	 * does; returns the stand-in box of that vehicle, in range. When vehicle is given, its first slot
	 * gets the vehicle's record from the server, with the owner's authKey added.
	 */
	static CarKeyDevice ownCar(String phone, String box, String mac, JSONObject[] vehicle) throws Exception {
		String authKey = account(phone);
		TestApp.SERVER.addBox(box, mac);
		TestApp.post("Post_AddVSMSCode", "account", phone, "authKey", authKey, "BLENum", box);
		JSONObject v = new JSONObject(TestApp.post("Post_AddVActiv", "account", phone, "authKey", authKey,
				"BLENum", box, "smsCode", TestApp.SERVER.latestSmsCode(phone, ReplacementServer.SMS_BOX)));
		TestApp.post("Post_Switch_vehilce", "account", phone, "authKey", authKey, "vId", v.getString("vId"),
				"curSwitch", "1");
		if (vehicle != null) {
			vehicle[0] = v.put("authKey", authKey);
		}
		CarKeyDevice car = new CarKeyDevice(mac.replaceAll("(..)(?!$)", "$1:"), "QZ" + box, v.getString("key"));
		car.advertise();
		return car;
	}

	/** The user switches Bluetooth on: the system says so to the app. */
	static void bluetoothOn() {
		BluetoothAdapter.getDefaultAdapter().enable();
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
				.putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON));
	}

	/** Lets the app run for some seconds of the main looper's clock (scan batches, RSSI polls, requests). */
	static void run(int seconds) {
		for (int i = 0; i < seconds; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
			TestApp.idle();
		}
	}

	static void tap(Activity screen, int id) {
		tap(screen.getWindow().getDecorView(), id);
	}

	static void tap(View screen, int id) {
		screen.findViewById(id).performClick();
		run(1);
	}
}
