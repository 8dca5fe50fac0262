package cn.ralremex.common.wisdomiKey.dashboard;

import org.json.JSONObject;

import cn.ralremex.common.wisdomiKey.TestApp;
import cn.ralremex.common.wisdomiKey.server.ReplacementServer;
import cn.ralremex.common.wisdomiKey.util.MD5Util;

/**
 * Set-up for the dashboard tests: an account whose current car was added on the server as the garage's
 * add-vehicle, bind-GPS and switch-vehicle screens do (they are other jobs), before the user logs in.
 */
final class Owner {

	static final String PASSWORD = "abc12345";

	final String phone;
	final String accountId;
	final String authKey;
	String vId;

	private Owner(String phone) throws Exception {
		this.phone = phone;
		TestApp.signUp(phone, PASSWORD);
		JSONObject login = new JSONObject(TestApp.post("Post_signIn", "account", phone, "password",
				MD5Util.MD5(PASSWORD), "type", "1"));
		accountId = login.getString("accountId");
		authKey = login.getString("authKey");
	}

	/** A new account without a car. */
	static Owner withoutCar(String phone) throws Exception {
		return new Owner(phone);
	}

	/** A new account whose current car has a key box, a GPS device (for control over the server) and a plate. */
	static Owner withCar(String phone, String box, String imei, String plate) throws Exception {
		Owner o = new Owner(phone);
		TestApp.SERVER.addBox(box, "C0:00:00:00:" + box.substring(box.length() - 4, box.length() - 2) + ":"
				+ box.substring(box.length() - 2));
		o.call("Post_AddVSMSCode", "BLENum", box);
		o.vId = new JSONObject(o.call("Post_AddVActiv", "BLENum", box, "smsCode",
				TestApp.SERVER.latestSmsCode(phone, ReplacementServer.SMS_BOX))).getString("vId");
		o.call("Post_SetPlateNum", "vId", o.vId, "plateNum", plate);
		o.call("Post_AddIMEISMSCode", "imei", imei);
		o.call("Post_VBindGPSActiv", "vId", o.vId, "imei", imei, "smsCode",
				TestApp.SERVER.latestSmsCode(phone, ReplacementServer.SMS_GPS));
		o.call("Post_Switch_vehilce", "vId", o.vId, "BLENum", box, "curSwitch", "1");
		return o;
	}

	/** Posts to a route with this account's name and authKey, as the app would. */
	String call(String route, String... namesAndValues) throws Exception {
		String[] all = new String[namesAndValues.length + 4];
		all[0] = "account";
		all[1] = phone;
		all[2] = "authKey";
		all[3] = authKey;
		System.arraycopy(namesAndValues, 0, all, 4, namesAndValues.length);
		return TestApp.post(route, all);
	}
}
