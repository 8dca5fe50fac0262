/*
 * Wraps a map from text keys to Integer flags so the whole car-status set can travel as one
 * Parcelable. writeToParcel writes the map, and CREATOR reads it back into a new instance.
 */
package cn.ralremex.common.wisdomiKey.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

/**
 * 车况状态表
 *
 * 键为车况位掩码的十六进制文本(如"0x00000080"左前门)，值为0或1。主界面经Bundle(Parcelable)传给车况图CarStatusView。
 */
public class VehicleStatusMap implements Parcelable {

	/**
	 * Public and not set here; an instance made with new has a null map until a caller assigns
	 * one, while createFromParcel always gives it a fresh HashMap.
	 */
	public Map<String, Integer> map;

	@Override
	public int describeContents() {
		// Returns zero because the map holds only strings and Integers, with no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeMap(map);
	}

	public static final Parcelable.Creator<VehicleStatusMap> CREATOR = new Creator<VehicleStatusMap>() {

		@Override
		public VehicleStatusMap createFromParcel(Parcel source) {
			VehicleStatusMap statusMap = new VehicleStatusMap();
			// Parcel.readMap fills an existing map instead of returning one, so the empty HashMap
			// has to exist before the read.
			statusMap.map = new HashMap<String, Integer>();
			// The class loader is what readMap uses to rebuild the values; String and Integer load
			// from it without any extra setup.
			source.readMap(statusMap.map, VehicleStatusMap.class.getClassLoader());
			return statusMap;
		}

		@Override
		public VehicleStatusMap[] newArray(int size) {
			return new VehicleStatusMap[size];
		}
	};
}
