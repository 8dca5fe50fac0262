package cn.ralremex.common.wisdomiKey.ble;

import android.app.Activity;
import android.view.View;

import org.json.JSONObject;

import cn.ralremex.common.wisdomiKey.TestApp;
import cn.ralremex.common.wisdomiKey.TestApp.Owner;
import cn.ralremex.common.wisdomiKey.device.CarKeyDevice;

/** Steps the BLE job tests share: an owner with a car in range, a tap that lets the link answer. */
final class BleJobs {

	private BleJobs() {
	}

	/**
	 * The owner adds a vehicle by its key box (box number and MAC) and makes it current, as the garage
	 * does; returns the stand-in box of that vehicle, in range. When vehicle is given, its first slot
	 * gets the vehicle's record from the server, with the owner's authKey added.
	 */
	static CarKeyDevice ownCar(String phone, String box, String mac, JSONObject[] vehicle) throws Exception {
		Owner owner = new Owner(phone);
		JSONObject v = TestApp.addVehicle(phone, owner.authKey, box, mac);
		owner.call("Post_Switch_vehilce", "vId", v.getString("vId"), "curSwitch", "1");
		if (vehicle != null) {
			vehicle[0] = v.put("authKey", owner.authKey);
		}
		CarKeyDevice car = new CarKeyDevice(mac.replaceAll("(..)(?!$)", "$1:"), "QZ" + box, v.getString("key"));
		car.advertise();
		return car;
	}

	static void tap(Activity screen, int id) {
		tap(screen.getWindow().getDecorView(), id);
	}

	/** Taps the view and lets the app run a second (the command goes over the link and is answered). */
	static void tap(View screen, int id) {
		screen.findViewById(id).performClick();
		TestApp.run(1000, 1000);
	}
}
