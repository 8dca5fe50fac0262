/*
 * Converts coordinates held as decimal strings in message, vehicle and track-playback objects from
 * GPS to Baidu map coordinates with CoordinateConverter, writing the results back into the same
 * object as strings. isBaiduPos decides from the positioning flag whether message and vehicle data
 * need converting, while playback points are always converted. CreatefromString and
 * CreatefromDouble build LatLng values and return null rather than throw on failure.
 */
package cn.ralremex.common.wisdomiKey.util.baidu;

import cn.ralremex.common.wisdomiKey.entity.baidu.ObjectData;
import cn.ralremex.common.wisdomiKey.entity.baidu.PlayBackData;
import cn.ralremex.common.wisdomiKey.entity.baidu.parcelable.MessageParcelable;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;

/**
 * LatLng工厂类
 */
public class LatlngFactory {

	/**
	 * 转换MessageParcelable中的经纬度
	 * 
	 * @param object
	 *            由消息指令解析(MessageParcelable)
	 */
	public static void ConvertMessageParcelable(MessageParcelable object) {
		// When isBaiduPos accepts the flag, converter stays null, the first converter call inside
		// the try throws, and the catch leaves lat and lon unchanged; a null GPSFlag throws from
		// isBaiduPos before the try.
		CoordinateConverter converter = null;
		if (object != null) {
			if (!isBaiduPos(object.GPSFlag)) {
				converter = new CoordinateConverter();

			}
		}
		try {
			LatLng gpsPos = new LatLng(Double.parseDouble(object.lat),
					Double.parseDouble(object.lon));
			converter.from(CoordinateConverter.CoordType.GPS);
			// sourceLatLng待转换坐标
			converter.coord(gpsPos);
			LatLng desLatLng = converter.convert();
			// The fraction is kept, e.g. 39.91 stays "39.91".
			object.lat = String.valueOf(desLatLng.latitude);
			object.lon = String.valueOf(desLatLng.longitude);
		} catch (Exception e) {

		}

	}

	/**
	 * 车辆信息解析成普通的经纬度点
	 * 
	 * @param object
	 */
	public static void ConvertObjectData(ObjectData object) {
		CoordinateConverter converter = null;
		if (object != null) {
			if (!isBaiduPos(object.mGPSFlag)) {
				converter = new CoordinateConverter();
				// sourceLatLng待转换坐标
				LatLng gpsPos = CreatefromString(object.mLat, object.mLon);
				if (gpsPos != null) {
					converter.from(CoordinateConverter.CoordType.GPS);
					converter.coord(gpsPos);
					LatLng desLatLng = converter.convert();
					object.mLat = String.valueOf(desLatLng.latitude);
					object.mLon = String.valueOf(desLatLng.longitude);
				}
				gpsPos = CreatefromString(object.mDeLat, object.mDeLon);
				if (gpsPos != null) {
					converter.from(CoordinateConverter.CoordType.GPS);
					converter.coord(gpsPos);
					LatLng desLatLng = converter.convert();
					object.mDeLat = String.valueOf(desLatLng.latitude);
					object.mDeLon = String.valueOf(desLatLng.longitude);
				}
			}

		}
	}

	/**
	 * 解析历史轨迹经纬度单点数据
	 * 
	 * @param singleTrailData
	 *            (单一轨迹数据)
	 */
	public static void ConvertObjectData(PlayBackData singleTrailData) {
		CoordinateConverter converter = null;
		if (singleTrailData != null) {
			// No flag check here: every point is treated as GPS, and unparseable strings throw
			// NumberFormatException to the caller.
			converter=new CoordinateConverter();
			// sourceLatLng待转换坐标
			LatLng gpsPos = new LatLng(
					Double.parseDouble(singleTrailData.mLat),
					Double.parseDouble(singleTrailData.mLon));
			converter.from(CoordinateConverter.CoordType.GPS);
			converter.coord(gpsPos);
			LatLng desLatLng = converter.convert();
			singleTrailData.mLat = String.valueOf(desLatLng.latitude);
			singleTrailData.mLon = String.valueOf(desLatLng.longitude);
		}
	}

	/**
	 * 通过数字的经纬度信息，构造一个LatLng类型经纬度对象
	 * 
	 * @param mLat
	 *            纬度数字形式
	 * @param mLon
	 *            经度数字形式
	 * @return LatLng对象
	 */
	public static LatLng CreatefromDouble(double mLat, double mLon) {
		LatLng pt = null;
		try {
			pt = new LatLng(mLat, mLon);
		} catch (Exception e) {
		}
		return pt;
	}

	/**
	 * 通过字符串的经纬度信息构造一个LatLng类型的对象
	 * 
	 * @param mLat
	 *            纬度字符串
	 * @param mLon
	 *            经度字符串
	 * @return LatLng对象
	 */
	public static LatLng CreatefromString(String mLat, String mLon) {
		LatLng pt = null;
		try {
			// Null or non-numeric input, e.g. "abc", is caught and gives null, which callers check
			// for.
			pt = new LatLng(Double.parseDouble(mLat), Double.parseDouble(mLon));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return pt;
	}

	/**
	 * 判断目前是否是百度地图坐标系，还是谷歌地图坐标系
	 * 
	 * @return
	 */
	public static boolean isBaiduPos(String gpsFlag) {
		// Exact string match against four codes; any other value counts as GPS coordinates, and
		// null throws NullPointerException.
		return gpsFlag.equals("331") || gpsFlag.equals("333")
				|| gpsFlag.equals("335") || gpsFlag.equals("337");
	}
}
