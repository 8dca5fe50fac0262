/*
 * Base for device protocols. setApi must be called before initGatt, and subclasses use getApi() to
 * issue GATT operations. The default write, notification and release hooks do nothing.
 */
package cn.ralremex.common.wisdomiKey.ble.bleAbstract;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import cn.ralremex.common.wisdomiKey.ble.bleInterface.BleProfileApi;

/**
 * 设备服务协议的基类。BleManager在发现服务后选出协议(BleProfileProvider)，
 * 协议通过BleProfileApi读写特征值，BleManager把写完成和通知交回给协议。
 */
public abstract class BleProfile {
	/**
	 * Null until setApi.
	 */
	private BleProfileApi mApi;

	public void setApi(BleProfileApi api) {
		mApi = api;
	}

	/**
	 * Returns null before setApi, so subclasses must not use it earlier.
	 */
	protected BleProfileApi getApi() {
		return mApi;
	}

	/**
	 * 取出协议的特征值并打开通知
	 *
	 * @return true表示描述符写入已发出，设备在写完后就绪；false表示没有要等待的操作
	 */
	public abstract boolean initGatt(BluetoothGatt gatt);

	/**
	 * 特征值写入完成
	 *
	 * @param status GATT状态码，BluetoothGatt.GATT_SUCCESS为成功
	 */
	public void onCharacteristicWrite(BluetoothGattCharacteristic characteristic, int status) {
	}

	/**
	 * 收到设备的通知
	 *
	 * @param value 通知到达时特征值的内容
	 */
	public void onCharacteristicNotified(BluetoothGattCharacteristic characteristic, byte[] value) {
	}

	/**
	 * 连接关闭，丢弃未发完的数据和回调
	 */
	public void release() {
	}
}
