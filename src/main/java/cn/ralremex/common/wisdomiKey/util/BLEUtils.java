/*
 * Holds one private helper that receives a Bluetooth adapter and returns false without using it.
 */
package cn.ralremex.common.wisdomiKey.util;

import android.bluetooth.BluetoothAdapter;

public class  BLEUtils {
	private boolean toEnable(BluetoothAdapter  bluetoothAdapter) {
		return false;
	}

}
