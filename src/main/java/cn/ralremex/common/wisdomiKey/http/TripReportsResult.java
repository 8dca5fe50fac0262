/*
 * Turns a trip-report list response into a code, a reason, a total count and a LinkedList of
 * TripReport objects, one per element of the tRcords array in array order. parse builds the object
 * and the class exposes only getters. Empty or non-JSON input, or any malformed trip entry, makes
 * parse return null.
 */
package cn.ralremex.common.wisdomiKey.http;

import cn.ralremex.common.wisdomiKey.entity.TripReport;
import cn.ralremex.common.wisdomiKey.util.StringUtils;

import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 行程报告列表：code、reason、count 与 tRcords（行程记录，字段同 dayTripReportListV1）。
 */
public class TripReportsResult {
	/**
	 * 错误码
	 */
	private String code;
	/**
	 * 错误说明
	 */
	private String reason;
	/**
	 * 行程总数
	 */
	private int total;
	/**
	 * 行程列表，tRcords 缺失或为空时为 null
	 */
	private LinkedList<TripReport> result;

	public String getCode() {
		return code;
	}

	public String getReason() {
		return reason;
	}

	public int getTotal() {
		return total;
	}

	public LinkedList<TripReport> getResult() {
		return result;
	}

	/**
	 * 内容为空或不是 JSON 时返回 null。
	 */
	public static TripReportsResult parse(String json) {
		if (StringUtils.isEmpty(json)) {
			return null;
		}
		try {
			JSONObject jsonObject = new JSONObject(json);
			TripReportsResult result = new TripReportsResult();
			if (!jsonObject.isNull("code")) {
				result.code = jsonObject.getString("code");
			}
			if (!jsonObject.isNull("reason")) {
				result.reason = jsonObject.getString("reason");
			}
			if (!jsonObject.isNull("count")) {
				// count is read as text and converted with Integer.parseInt; when it is absent
				// total stays 0. A non-numeric count throws NumberFormatException, which the
				// JSONException catch does not cover, so it leaves parse.
				result.total = Integer.parseInt(jsonObject.getString("count"));
			}
			if (!jsonObject.isNull("tRcords")) {
				JSONArray jsonArray = jsonObject.getJSONArray("tRcords");
				// An empty array leaves result null rather than an empty list, so callers get null
				// for both a missing and an empty tRcords.
				if (jsonArray.length() > 0) {
					LinkedList<TripReport> tripList = new LinkedList<TripReport>();
					for (int i = 0; i < jsonArray.length(); i++) {
						// Every key read below is required: one missing or non-numeric field
						// throws JSONException, which abandons the whole list and makes parse
						// return null.
						JSONObject obj = jsonArray.getJSONObject(i);
						TripReport trip = new TripReport();
						trip.setvId(obj.getString("vId"));
						trip.setTripNO(obj.getInt("tripNO"));
						trip.setStartODO(obj.getInt("startODO"));
						trip.setStopODO(obj.getInt("stopODO"));
						trip.setDistance(obj.getInt("distance"));
						trip.setTripTime(obj.getInt("tripTime"));
						trip.setAvgSpeed(obj.getInt("avgSpeed"));
						trip.setMaxSpeed(obj.getInt("maxSpeed"));
						trip.setOverFast(obj.getInt("overFast"));
						trip.setIdleTime(obj.getInt("idleTime"));
						trip.setStartTime(obj.getDouble("startTime"));
						trip.setEndTime(obj.getDouble("endTime"));
						trip.setRcvTime(obj.getDouble("rcvTime"));
						tripList.add(trip);
					}
					result.result = tripList;
				}
			}
			return result;
		} catch (JSONException e) {
			System.out.println("Result解析行程报告列表出错" + e.toString());
			return null;
		}
	}
}
