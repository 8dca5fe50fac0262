/*
 * Fetches a vehicle's recorded track from the server and turns it into PlayBackData points for
 * replay on a Baidu map. Each fetch posts form fields through PosNetWork.postResponse, reads the
 * "tRcords" array from the JSON reply and calls PosNetWork.clean once the reply has been handled.
 * Two methods, by time range or by trip number, append points to a list the caller supplies and
 * return a Bundle with start and end time, start and end position and that list. A third method
 * builds its own list and accepts only a reply whose code is "200". getRectification converts raw
 * GPS longitude and latitude into Baidu map coordinates.
 */
package cn.ralremex.common.wisdomiKey.util.baidu;

import android.os.Bundle;
import android.util.Log;

import cn.ralremex.common.wisdomiKey.entity.baidu.EventPoint;
import cn.ralremex.common.wisdomiKey.entity.baidu.PlayBackData;
import cn.ralremex.common.wisdomiKey.http.PosNetWork;
import cn.ralremex.common.wisdomiKey.http.Urls;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlayBack {
	private static final String TAG = "PlayBack";
	// 通过web接口获取轨迹数据

	public static Bundle getPlayBackListJson(String mObjectId,
			String mStartTime, String mEndTime, int mSpeed,
			ArrayList<PlayBackData> mPlayBackList,
			ArrayList<EventPoint> geopointlist) {
		
		// The object id, time range and speed go out as POST form fields; speed is sent as text,
		// so 60 becomes "60".
		HashMap<String,String> params=new HashMap<String,String>();
		params.put("objectId",mObjectId);
		params.put("stime",mStartTime);
		params.put("etime",mEndTime);
		params.put("speed",mSpeed+"");
		
		  String result="";
			result = PosNetWork.postResponse(Urls.TRACKS_PATH, params); 
		
		Bundle bundle = null;
		// A missing or empty reply gives a null Bundle, which differs from the empty Bundle
		// returned just below.
		if (result == null || result.length() <= 0)
			return bundle;
		bundle = new Bundle();
		// If the caller's list already holds points, an empty Bundle comes back without parsing,
		// and the list is left unchanged. Callers must pass an empty list to receive points.
		if (mPlayBackList != null && mPlayBackList.size() > 0) {
			PosNetWork.clean();
			return bundle;
		}
		Log.i("PlayBack","获取轨迹: "+ result);
		LatLng StartAddress = null;
		LatLng EndAddress = null;
		Double StartTime = 0.0;
		Double EndTime = 0.0;
		// Any JSONException makes the method return null, but points added before the failing
		// record stay in the caller's list.
		try {
			JSONObject obj = new JSONObject(result);
			JSONArray jarr = new JSONArray(obj.getString("tRcords"));
			for (int i = 0; i < jarr.length(); i++) {
				
				JSONObject jsonObj = (JSONObject) jarr.getJSONObject(i);
				PlayBackData plack = new PlayBackData();
				plack.mAlarmDesc = "";
				plack.mDirect =  jsonObj.getInt("dirct")+"";
				plack.mGPSFlag = jsonObj.getString("gnssFlag");
				plack.mSIM =  jsonObj.getString("sim");
				plack.yLat = jsonObj.get("lat")+"";
				plack.yLon = jsonObj.get("lon")+"";
				// Longitude goes in as x and latitude as y. The raw values are kept in yLon/yLat
				// and the converted ones in mLon/mLat.
				LatLng latlng = getRectification(Double.valueOf(jsonObj.get("lon")+""), Double.valueOf(jsonObj.get("lat")+""));
				// Only the first record sets the start position and start time.
				if(i==0){
				    StartAddress = latlng;
				    StartTime =jsonObj.getDouble("gpsTime");				   
				    }
				plack.mLat = latlng.latitude + "";
				plack.mLon = latlng.longitude + "";
				// Using getDouble turns a gpsTime of 1500000000 into "1.5E9". Double.valueOf reads
				// that string back as the same value when EndTime is computed below.
				plack.mGPSTime = jsonObj.getDouble("gpsTime") + "";
				plack.mMileage = jsonObj.getInt("odo")+ "";
				plack.mRcvTime = jsonObj.getDouble("rcvTime") + "";
				plack.mSpeed = jsonObj.getInt("speed") + ""; 
				plack.mStatusDes = "";
				plack.onLine =jsonObj.getInt("onLine")+"";
				mPlayBackList.add(plack);
			}
		} catch (JSONException e) {
		    e.printStackTrace();
			return null;
		}
		// If the array is empty, EndTime stays 0.0 and both addresses stay null.
		if (!mPlayBackList.isEmpty()) {
		EndTime =Double.valueOf(mPlayBackList.get(mPlayBackList.size()-1).mGPSTime);
		// The end position is converted again from the last point's raw yLon/yLat instead of
		// reusing its mLat/mLon.
		EndAddress =getRectification(Double.valueOf(mPlayBackList.get(mPlayBackList.size()-1).yLon.toString()), Double.valueOf(mPlayBackList.get(mPlayBackList.size()-1).yLat.toString()));
		}
		bundle.putDouble("StartTime", StartTime);
		bundle.putDouble("EndTime", EndTime);
		bundle.putParcelable("StartAddress", StartAddress);
		bundle.putParcelable("EndAddress", EndAddress);
		// TotalMileage and AveSpeed are written as 0 whatever the points contain.
		bundle.putInt("TotalMileage", 0);
		bundle.putInt("AveSpeed", 0);
		bundle.putSerializable("mPlayBackList", mPlayBackList);
		PosNetWork.clean();
		
	return bundle;
	}
	/**
	 * Follows the same steps as getPlayBackListJson, but posts tripNo and vId to the trip-track
	 * path. Its early returns, parsing and Bundle keys match that method, so a change in the
	 * record format must be made in both.
	 */
	public static Bundle getPlayBackListFormTripNo(String tripNo,String  vId,
			ArrayList<PlayBackData> mPlayBackList,
			ArrayList<EventPoint> geopointlist) {
		
		HashMap<String,String> params=new HashMap<String,String>();
		params.put("tripNo",tripNo+""); 
		params.put("vId",vId);
		
		  String result="";
			result = PosNetWork.postResponse(Urls.TRIP_TRACKS_PATH, params); 
		
		Bundle bundle = null;
		if (result == null || result.length() <= 0)
			return bundle;
		bundle = new Bundle();
		if (mPlayBackList != null && mPlayBackList.size() > 0) {
			PosNetWork.clean();
			return bundle;
		}
		Log.i("PlayBack","获取轨迹: "+ result);
		LatLng StartAddress = null;
		LatLng EndAddress = null;
		Double StartTime = 0.0;
		Double EndTime = 0.0;
		try {
			JSONObject obj = new JSONObject(result);
			JSONArray jarr = new JSONArray(obj.getString("tRcords"));
			for (int i = 0; i < jarr.length(); i++) {
				
				JSONObject jsonObj = (JSONObject) jarr.getJSONObject(i);
				PlayBackData plack = new PlayBackData();
				plack.mAlarmDesc = "";
				plack.mDirect =  jsonObj.getInt("dirct")+"";
				plack.mGPSFlag = jsonObj.getString("gnssFlag");
				plack.mSIM =  jsonObj.getString("sim");
				plack.yLat = jsonObj.get("lat")+"";
				plack.yLon = jsonObj.get("lon")+"";
				LatLng latlng = getRectification(Double.valueOf(jsonObj.get("lon")+""), Double.valueOf(jsonObj.get("lat")+""));
				if(i==0){
				    StartAddress = latlng;
				    StartTime =jsonObj.getDouble("gpsTime");				   
				    }
				plack.mLat = latlng.latitude + "";
				plack.mLon = latlng.longitude + "";
				plack.mGPSTime = jsonObj.getDouble("gpsTime") + "";
				plack.mMileage = jsonObj.getInt("odo")+ "";
				plack.mRcvTime = jsonObj.getDouble("rcvTime") + "";
				plack.mSpeed = jsonObj.getInt("speed") + ""; 
				plack.mStatusDes = "";
				plack.onLine =jsonObj.getInt("onLine")+"";
				mPlayBackList.add(plack);
			}
		} catch (JSONException e) {
		    e.printStackTrace();
			return null;
		}
		if (!mPlayBackList.isEmpty()) {
		EndTime =Double.valueOf(mPlayBackList.get(mPlayBackList.size()-1).mGPSTime);
		EndAddress =getRectification(Double.valueOf(mPlayBackList.get(mPlayBackList.size()-1).yLon.toString()), Double.valueOf(mPlayBackList.get(mPlayBackList.size()-1).yLat.toString()));
		}
		bundle.putDouble("StartTime", StartTime);
		bundle.putDouble("EndTime", EndTime);
		bundle.putParcelable("StartAddress", StartAddress);
		bundle.putParcelable("EndAddress", EndAddress);
		bundle.putInt("TotalMileage", 0);
		bundle.putInt("AveSpeed", 0);
		bundle.putSerializable("mPlayBackList", mPlayBackList);
		PosNetWork.clean();
		
	return bundle;
	}
	/**
	 * Takes an int trip number and returns a new list instead of filling one. It returns null for
	 * an empty reply or a code other than "200".
	 */
	public static ArrayList<PlayBackData> getPlayBackByTripNo(int  tripNo,
			String vId) {
			
			HashMap<String,String> params=new HashMap<String,String>();
			params.put("tripNo",tripNo+"");
			params.put("vId",vId);
			
			  String result="";
				result = PosNetWork.postResponse(Urls.TRIP_TRACKS_PATH, params);
			
			ArrayList<PlayBackData> mPlayBackList = null;
			// This return happens before the try block, so PosNetWork.clean is not called on this
			// path.
			if (result == null || result.length() <= 0)
				return mPlayBackList;
			try {
				
				JSONObject obj = new JSONObject(result);
				// The code is compared as a string. The early return still runs the finally block,
				// so clean is called.
				if(!obj.getString("code").equals("200")){
					return mPlayBackList;
				
				}
				mPlayBackList = new ArrayList<PlayBackData>();
				JSONArray jarr = new JSONArray(obj.getString("tRcords"));
				for (int i = 0; i < jarr.length(); i++) {
					
					JSONObject jsonObj = (JSONObject) jarr.getJSONObject(i);
					PlayBackData plack = new PlayBackData();
					plack.setmAlarmDesc("");
					plack.setmDirect(jsonObj.getInt("dirct")+"");
					// gnssFlag is read with getInt here and with getString in the other two
					// methods, so this method needs a numeric value.
					plack.setmGPSFlag(jsonObj.getInt("gnssFlag")+"");
					// Latitude and longitude are stored raw in mLat/mLon with no Baidu conversion.
					// This differs from the Bundle-returning methods.
					plack.setmLat(jsonObj.getDouble("lat")+"");
					plack.setmLon(jsonObj.getDouble("lon")+"");
					// Using getInt keeps 1500000000 as "1500000000". That value fits, because int
					// tops out at 2147483647.
					plack.setmGPSTime(jsonObj.getInt("gpsTime")+"");
					
					plack.setmMileage(jsonObj.getInt("odo")+ "");
					plack.setmRcvTime(jsonObj.getInt("rcvTime")+"");
					plack.setmSpeed(jsonObj.getInt("speed") + ""); 
					plack.setmStatusDes("");
					mPlayBackList.add(plack);
				}
			} catch (JSONException e) {
			    e.printStackTrace();
				return mPlayBackList;
			}finally{
				PosNetWork.clean();
			}
			
			
			return mPlayBackList;
	}

	public ArrayList<PlayBackData> getPlayBack1(String mObjectId,
			String mStartTime, String mEndTime, int mSpeed) {
		return null;
	}

	
/**
 * 将84坐标转换为百度
 */
	public static LatLng getRectification(double x, double y) {
		// LatLng takes latitude first, so y is the latitude and x the longitude. The converter
		// treats the input as GPS coordinates.
		LatLng sourceLatLng = new LatLng(y, x);
		CoordinateConverter converter = new CoordinateConverter();
		converter.from(CoordinateConverter.CoordType.GPS);
		converter.coord(sourceLatLng);
		LatLng desLatLng = converter.convert();
		return desLatLng;
	}
	
}
