package cn.ralremex.common.wisdomiKey.ble.bleInterface;

import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;

public interface BleProfileApi {
	public Context getContext();

	/**
	 * Enables notifications on the given characteristic.
	 */
	public boolean enableNotifications(
			BluetoothGattCharacteristic characteristic);

	/**
	 * Enables indications on given characteristic
	 */
	public boolean enableIndications(BluetoothGattCharacteristic characteristic);

	/**
	 * Executes a characteristic read operation
	 */
	public boolean readCharacteristic(BluetoothGattCharacteristic characteristic);

	/**
	 * Executes a characteristic write operation
	 */
	public boolean writeCharacteristic(
			BluetoothGattCharacteristic characteristic);
}
