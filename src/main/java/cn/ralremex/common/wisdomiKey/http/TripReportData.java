/*
 * Posts account, authKey and vehicle id, together with a trip number or a day, to the trip-report
 * endpoints through PosNetWork.postResponse, then maps the JSON reply. getTripSummary builds one
 * TripSummaryResult and returns null when the reply is empty or any required key is missing or
 * mistyped. getDayTripReports returns a Bundle holding the status code; for code 200 it also holds
 * the DayTripReport list and the day totals. It too returns null on an empty reply or a parse
 * failure.
 */
package cn.ralremex.common.wisdomiKey.http;

import android.os.Bundle;
import android.util.Log;

import cn.ralremex.common.wisdomiKey.entity.DayTripReport;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TripReportData {
	private static final String ACTION = "/tripReportSummaryV1";

	private static final String TAG = TripReportData.class.getName(); 
		
	public static TripSummaryResult getTripSummary(String account, String authKey, String vId,String tripNO)
	{
		TripSummaryResult mTripSummary = null;
		HashMap<String, String> parms = new HashMap<String, String>();
		parms.put("account", account);
		parms.put("authKey", authKey);
		parms.put("vId", vId);
		parms.put("tripNO", tripNO);
		
		// postResponse yields null for a non-200 status, a failed request or empty parameters, and
		// the length check also rejects an empty first line.
		String result = PosNetWork.postResponse(Urls.TRIPREPORT_SUMMARY, parms);
		if (null != result && result.length() > 0)
		{
			mTripSummary = new TripSummaryResult();
			try {
				JSONObject jsonobject = new JSONObject(result);
				// Except for vId and customerId, which fall back to "" when missing or JSON null,
				// every key read here is required. One missing or non-numeric value throws, and
				// the method returns null.
				mTripSummary.setCode(jsonobject.getString("code"));
				mTripSummary.setReason(jsonobject.getString("reason") != null ? jsonobject.getString("reason"):"");
				mTripSummary.setvId(!jsonobject.isNull("vId") ? jsonobject.getString("vId")!=null?jsonobject.getString("vId"):"":"");
				mTripSummary.setCustomerId(!jsonobject.isNull("customerId") ? (!jsonobject.getString("customerId").isEmpty()?jsonobject.getString("customerId"):""):"");
				mTripSummary.setUid(jsonobject.getInt("uid"));
				mTripSummary.setTripNo(jsonobject.getInt("tripNo"));
				mTripSummary.setStartODO(jsonobject.getInt("startODO"));
				mTripSummary.setStopODO(jsonobject.getInt("stopODO"));
				mTripSummary.setDistance(jsonobject.getInt("distance"));
				mTripSummary.setTripTime(jsonobject.getInt("tripTime"));
				mTripSummary.setAvgSpeed(jsonobject.getInt("avgSpeed"));
				mTripSummary.setMaxSpeed(jsonobject.getInt("maxSpeed"));
				mTripSummary.setIdleTime(jsonobject.getInt("idleTime"));
				mTripSummary.setBrakeTime(jsonobject.getInt("brakeTime"));
				mTripSummary.setLowMove(jsonobject.getInt("lowMove"));
				mTripSummary.setHigSpdTime(jsonobject.getInt("higSpdTime"));
				mTripSummary.setOverFast(jsonobject.getInt("overFast"));
				mTripSummary.setOverSpds(jsonobject.getInt("overSpds"));
				mTripSummary.setBrakes(jsonobject.getInt("brakes"));
				mTripSummary.setBreakhards(jsonobject.getInt("breakhards"));
				mTripSummary.setMaxBreakValue(jsonobject.getInt("maxBreakValue"));
				mTripSummary.setTurns(jsonobject.getInt("turns"));
				mTripSummary.setUrgTurns(jsonobject.getInt("urgTurns"));
				mTripSummary.setUrgAccs(jsonobject.getInt("urgAccs"));
				mTripSummary.setUrgAccValue(jsonobject.getInt("urgAccValue"));
				// The three times are read as doubles, unlike the integer counters above.
				mTripSummary.setStartTime(jsonobject.getDouble("startTime"));
				mTripSummary.setEndTime(jsonobject.getDouble("endTime"));
				mTripSummary.setRcvTime(jsonobject.getDouble("rcvTime"));
				// Releases the client that postResponse stored in PosNetWork.mClient. This runs
				// only after a successful parse, not on the JSONException path.
				PosNetWork.clean();
			} catch (JSONException e) {
				e.printStackTrace();
				mTripSummary = null;
			}
		}
		return mTripSummary;
	}
	
	public static Bundle getDayTripReports(String account, String authKey, String vId, String day) {
		Bundle bundle = null;
		HashMap<String, String> parms = new HashMap<String, String>();
		parms.put("account", account);
		parms.put("authKey", authKey);
		parms.put("vId", vId);
		parms.put("day", day);
		// An empty or failed POST skips parsing, so the method returns null instead of a Bundle.
		String result = PosNetWork.postResponse(Urls.DAY_TRIP_REPORT_PATH, parms);
		if (null != result && result.length() > 0) {
			bundle = new Bundle();
			ArrayList<DayTripReport> mTripList = new ArrayList<DayTripReport>();
			JSONObject jsonobj;

            Log.i(TAG,"日行程报告集合为:" + result);
			try {
				jsonobj = new JSONObject(result);
                String code = jsonobj.getString("code");
				// Only the string "200" counts as success. Any other code is copied into the
				// bundle with its reason, and a missing reason throws, which nulls the bundle.
				if (code.equals("200")) {
					// getString returns the JSON text of tRcords, which is then parsed again as an
					// array.
					JSONArray jarr = new JSONArray(jsonobj.getString("tRcords"));
					if (jarr.length() > 0) {
						JSONObject jsonObj;
                        int dayMil = 0;
                        int dayTime = 0;
                        int dayIdelTime = 0;
                        int dayAvgSpd = 0;
						// Each trip's distance, tripTime and idleTime are also summed for the day;
						// for example, two trips with distance 12 and 30 give lc = 42.
						for (int i = 0; i < jarr.length(); i++) {
							jsonObj = jarr.getJSONObject(i);
							DayTripReport trip = new DayTripReport();
							trip.setvId(jsonObj.getString("vId"));
							trip.setCustomerId(jsonObj.getString("customerId"));
							trip.setUid(jsonObj.getInt("uid"));
							trip.setTripNO(jsonObj.getInt("tripNO"));
							trip.setStartODO(jsonObj.getInt("startODO"));
							trip.setStopODO(jsonObj.getInt("stopODO"));
							trip.setDistance(jsonObj.getInt("distance"));
							trip.setTripTime(jsonObj.getInt("tripTime"));
							trip.setAvgSpeed(jsonObj.getInt("avgSpeed"));
							trip.setMaxSpeed(jsonObj.getInt("maxSpeed"));
							trip.setIdleTime(jsonObj.getInt("idleTime"));
							trip.setLowMove(jsonObj.getInt("lowMove"));
							trip.setHigSpdTime(jsonObj.getInt("higSpdTime"));
							trip.setOverFast(jsonObj.getInt("overFast"));
							// The overSpds key fills setOverFasts, and the brakes key fills
							// setBreaks.
							trip.setOverFasts(jsonObj.getInt("overSpds"));
							trip.setBreaks(jsonObj.getInt("brakes"));
							trip.setBreakhards(jsonObj.getInt("breakhards"));
							trip.setUrgAccs(jsonObj.getInt("urgAccs"));
							trip.setStartTime(jsonObj.getDouble("startTime"));
							trip.setEndTime(jsonObj.getDouble("endTime"));
							trip.setRcvTime(jsonObj.getDouble("rcvTime"));
                            // Addresses start empty because this reply does not carry them.
                            trip.setStartAddress("");
                            trip.setStopAddress("");
                            dayMil += jsonObj.getInt("distance");
                            dayTime += jsonObj.getInt("tripTime");
                            dayIdelTime += jsonObj.getInt("idleTime");
                            dayAvgSpd += jsonObj.getInt("avgSpeed");
							mTripList.add(trip);
						}
                        bundle.putString("code", "200");
                        // Bundle keys: hs is the summed tripTime, lc the summed distance, ideltime
                        // the summed idleTime, and pjsd is set to 0.
                        bundle.putInt("count",mTripList.size());
                        bundle.putInt("hs",dayTime);
                        bundle.putInt("lc",dayMil);
                        bundle.putFloat("pjsd",0f);
                        bundle.putInt("ideltime",dayIdelTime);
                        Log.i(TAG,"dayMil:"+dayMil+" dayTime:"+dayTime+" dayIdelTime"+ dayIdelTime  );
						// The list is added only when there is at least one trip. An empty array
						// yields code and count 0 with no mTripReportList key, so readers must
						// allow for its absence.
						bundle.putParcelableArrayList("mTripReportList", mTripList);
					}else{
                        bundle.putString("code", "200");
                        bundle.putInt("count",0);
                    }
				} else {
					bundle.putString("code", jsonobj.getString("code"));
					bundle.putString("reason", jsonobj.getString("reason"));
				}

			} catch (JSONException e) {
				e.printStackTrace();
				// On a parse error the shared client is shut down and null is returned; the
				// success path does not call clean().
				PosNetWork.clean();
				bundle = null;
			}
		}
		return bundle;
	}

}
