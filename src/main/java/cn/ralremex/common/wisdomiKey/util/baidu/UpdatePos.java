/*
 * Fetches one vehicle's live position with a GET request to the ObjectTracks endpoint and maps the
 * JSON reply into an ObjectData. The response stream is read into a string and parsed, and its
 * code must be "200". Longitude and latitude are converted to Baidu coordinates, while the raw
 * values are kept in yLon/yLat. A null result means an empty id, no response, an empty body, a
 * non-200 code or any failure while parsing.
 */
package cn.ralremex.common.wisdomiKey.util.baidu;

import android.os.Bundle;
import android.util.Log;

import cn.ralremex.common.wisdomiKey.entity.baidu.ObjectData;
import cn.ralremex.common.wisdomiKey.http.PosNetWork;
import cn.ralremex.common.wisdomiKey.http.Urls;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;

import java.io.InputStream;

import org.json.JSONObject;
import org.json.JSONTokener;

public class UpdatePos {
	private static final String TAG = UpdatePos.class.getName();
	private static final String POS = "ObjectTracks";

	public static ObjectData UpdataObjectData(String vId) {
		ObjectData mObjectData = null;
		Bundle bundle = new Bundle();
			// This is true only for the empty string. An id made only of spaces passes this check
			// and is trimmed when the URL is built.
			if (vId.equals("") && vId.length() <= 0)
				return mObjectData;
			Log.i(TAG, "更新实时位置发起http请求查询："+vId);
			// For id "123" the URL is Urls.server followed by
			// "/ObjectTracks?ObjectID=123&resulttype=0".
			String url = String.format("%s%sObjectID=%s&resulttype=%d", Urls.server, "/ObjectTracks?", vId.trim(),0);

			InputStream inputStream = PosNetWork.getResponse(url);
			if (inputStream == null) {
				bundle.putString("Reason", "未获取到车辆信息");
				return mObjectData;
			} 
			try {
				String result = ObjectList.inputStreamTOString(inputStream,
						"UTF-8");
				Log.i(TAG, "result:" + result);
				if (result == null || result.length() <= 0) {
					return mObjectData;
				} 
				JSONTokener jsonTokener = new JSONTokener(result);  
				// If the body is not a JSON object, the cast throws, and the catch below returns
				// null.
				JSONObject jsonObj = (JSONObject) jsonTokener.nextValue();
				
				String code = (String)jsonObj.getString("code").toString();
				if(code==null ||code.equals("")) {
					return mObjectData;
				} 
				// Only code "200" goes on to build the object.
				if(!code.equals("200")) return mObjectData;
				mObjectData = new ObjectData();
				
				mObjectData.mHoldID =jsonObj.getString("customerId").toString();
				mObjectData.mHoldName ="";
				mObjectData.mObjectID =jsonObj.get("vId").toString(); 
				mObjectData.mObjectCode = "";
				mObjectData.mObjectName = jsonObj.get("vPlateNum").toString();
				mObjectData.onLine =jsonObj.get("online").toString();
				mObjectData.mSIM = jsonObj.get("simNum").toString();
				
				mObjectData.IMEI = jsonObj.get("imei").toString();
				mObjectData.mTransType =jsonObj.get("TransType").toString();
				mObjectData.mGPSTime =jsonObj.get("gpsTime").toString();
				mObjectData.mRcvTime =jsonObj.get("rcvTime").toString();
				// Longitude goes in as x and latitude as y, matching getRectification's argument
				// order.
				LatLng latlng = getRectification(Double.valueOf(jsonObj.get("lon").toString()),Double.valueOf(jsonObj.get("lat").toString()));
				mObjectData.yLon =jsonObj.get("lon").toString();
				mObjectData.yLat =jsonObj.get("lat").toString();
				mObjectData.mLon=latlng.longitude+"";
				mObjectData.mLat=latlng.latitude+"";
				mObjectData.mSpeed =jsonObj.get("speed").toString();
				mObjectData.mDirect =jsonObj.get("dirct").toString();
				mObjectData.mMileage =jsonObj.get("odo").toString();
				mObjectData.mGPSFlag =jsonObj.get("mGPSFlag").toString();
				mObjectData.mStatusDes ="";
				mObjectData.misAlarm =jsonObj.get("isAlarm").toString();
				mObjectData.ContacterTel =jsonObj.get("contacterTel").toString();	
				mObjectData.GSMSignal =jsonObj.get("gprsSig").toString();
				mObjectData.GPSSignal =jsonObj.get("gnssNum").toString();
				mObjectData.Voltage =jsonObj.get("vbat").toString();
				// The defense radius and alarm description are fixed values and are not read from
				// the reply.
				mObjectData.mDefenseRadius = "1";
			    mObjectData.mAlarmDesc = "0";
				
			} catch (Exception e) {
				e.printStackTrace();
				mObjectData = null;
				bundle.putString("Reason", "解析失败");
			}
		return mObjectData;
	}
	/**
	 * 将84坐标转换为百度
	 */
		private static LatLng getRectification(double x, double y) {
			LatLng sourceLatLng = new LatLng(y, x);
			CoordinateConverter converter = new CoordinateConverter();
			converter.from(CoordinateConverter.CoordType.GPS);
			converter.coord(sourceLatLng);
			LatLng desLatLng = converter.convert();
			return desLatLng;
		}
}
