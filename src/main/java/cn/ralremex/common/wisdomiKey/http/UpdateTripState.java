/*
 * Reads a vehicle's current trip and body state by sending vId as a GET parameter and copying the
 * JSON reply field by field into a Trip_State. The call blocks, and any exception is logged and
 * turned into null, so a caller gets either a state with every field read or nothing.
 */
package cn.ralremex.common.wisdomiKey.http;

import android.util.Log;

import cn.ralremex.common.wisdomiKey.common.HttpUtils;
import cn.ralremex.common.wisdomiKey.entity.Trip_State;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 车辆当前状态与行程（同步请求，须在子线程调用）：GET Urls.server + "/tripStateV1?vId="。
 */
public class UpdateTripState {
	private static final String TAG = UpdateTripState.class.getName();

	/**
	 * code 不是 "200"、请求失败或缺少字段时返回 null
	 */
	public static Trip_State UpdateTripStateData(String vId) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("vId", vId);
		try {
			JSONObject jo = new JSONObject(HttpUtils.httpGet(Urls.server + "/tripStateV1", params));
			// A code other than "200" is rejected before any other field is read; a missing code
			// throws and is caught like any other failure.
			if (!jo.getString("code").equals("200")) {
				return null;
			}
			Trip_State state = new Trip_State();
			// Every field below is mandatory: one missing or non-numeric key throws, the partly
			// filled state is discarded and null is returned.
			state.setvId(jo.getString("vId"));
			state.setGpsTime(jo.getString("gpsTime"));
			state.setOnLine(jo.getInt("onLine"));
			state.setOdo(jo.getInt("odo"));
			state.setDistance(jo.getInt("distance"));
			state.setTripTime(jo.getInt("tripTime"));
			state.setAvgSpeed(jo.getInt("avgSpeed"));
			state.setMaxSpeed(jo.getInt("maxSpeed"));
			state.setBreakhards(jo.getInt("breakhards"));
			state.setUrgAccs(jo.getInt("urgAccs"));
			state.setIdleTime(jo.getInt("idleTime"));
			state.setOverFast(jo.getInt("overFast"));
			// vbat is read as a double and narrowed to float, so digits beyond float precision are
			// dropped.
			state.setVbat((float) jo.getDouble("vbat"));
			state.setIsFLDoor(jo.getInt("isFLDoor"));
			state.setIsFRDoor(jo.getInt("isFRDoor"));
			state.setIsBLDoor(jo.getInt("isBLDoor"));
			state.setIsBRDoor(jo.getInt("isBRDoor"));
			state.setIsTrunk(jo.getInt("isTrunk"));
			state.setIsFDoor(jo.getInt("isFDoor"));
			state.setIsLock(jo.getInt("isLock"));
			state.setIsHBrake(jo.getInt("isHBrake"));
			state.setIsMainSeatbelt(jo.getInt("isMainSeatbelt"));
			state.setIsEngine(jo.getInt("isEngine"));
			state.setIsHeadlight(jo.getInt("isHeadlight"));
			state.setIsGearP(jo.getInt("isGearP"));
			state.setIsGearN(jo.getInt("isGearN"));
			state.setIsGearR(jo.getInt("isGearR"));
			state.setIsGearD(jo.getInt("isGearD"));
			state.setIsAC(jo.getInt("isAC"));
			state.setON(jo.getInt("ON"));
			state.setIsRrm(jo.getInt("isRrm"));
			return state;
		} catch (Exception e) {
			Log.i(TAG, "获取车辆状态出错：" + e.toString());
			return null;
		}
	}
}
