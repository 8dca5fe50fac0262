/*
 * Static helpers around the device's default Bluetooth adapter: whether one exists, whether it is
 * switched on, and a request to switch it on. Each call fetches the adapter again, nothing is
 * cached, and a null adapter (no Bluetooth hardware) makes every method return false.
 */
package cn.ralremex.common.wisdomiKey.ble.utility;

import android.bluetooth.BluetoothAdapter;
import android.util.Log;

public class BLE_Manager {

	private static final String TAG = BLE_Manager.class.getCanonicalName();

	// 获取蓝牙适配器对象mBluetoothAdapter,检测设备是否支持蓝牙。
	public static boolean isBluetoothSupported() {
		BluetoothAdapter mAdapter = BluetoothAdapter.getDefaultAdapter();
		if (mAdapter != null) {
			return true;
		} else {
			return false;
		}
	}

	// 蓝牙状态函数
	public static boolean isBluetoothEnabled() {
		BluetoothAdapter mAdapter = BluetoothAdapter.getDefaultAdapter();
		if (mAdapter != null && mAdapter.isEnabled()) {
			Log.i(TAG, "蓝牙已开启");
			return true;
		} else {
			Log.i(TAG, "蓝牙已未开启");
			return false;
		}

	}

	// 开启蓝牙函数
	public static boolean turnOnBluetooth() {
		BluetoothAdapter mAdapter = BluetoothAdapter.getDefaultAdapter();
		// enable() only starts switching the adapter on, so true means the request was accepted;
		// isBluetoothEnabled can still return false right after this call.
		return (mAdapter != null) ? mAdapter.enable() : false;
	}
}
