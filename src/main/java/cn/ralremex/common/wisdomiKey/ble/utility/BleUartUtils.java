/*
 * Relays results from the BLE services to the bound Activity through the service's reply
 * Messenger. The stored Context must be the service instance itself: four send methods cast it to
 * BleService and sendBleCfgDataActivity casts it to BleParamCfgService, so a method called with
 * the other service's Context throws ClassCastException. Each message takes its what from the
 * bundle's "key" int.
 */
package cn.ralremex.common.wisdomiKey.ble.utility;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;

import cn.ralremex.common.wisdomiKey.ble.BleParamCfgService;
import cn.ralremex.common.wisdomiKey.ble.BleService;

public class BleUartUtils
{

	private static final String TAG = BleUartUtils.class.getSimpleName();
	private Context context_BLEService;

	// 构造函数
	public BleUartUtils(Context context)
	{
		context_BLEService = context;
		Log.d(TAG, "BleUartUtils(): 构造函数");

	}

	// 发送蓝牙信息到Activity
	public void sendBleDataActivity(Bundle bundle) {
		// "key" becomes Message.what and the "value" int is boxed as obj, and a missing key reads
		// as 0; e.g. key=5, value=1 gives what=5, obj=Integer 1.
		try {
			((BleService) context_BLEService).bleReplyToActivityMessenger
				.send(Message.obtain(null,
						bundle.getInt("key"),
						Integer.valueOf(bundle
								.getInt("value"))));
		} catch (RemoteException e) {
			Log.i(TAG, e.getMessage());
			e.printStackTrace();
		}
	}

	// 发送蓝牙配置信息到Activity
	public void sendBleCfgDataActivity(Bundle bundle) {

		try {
			((BleParamCfgService) context_BLEService).bleReplyToActivityMessenger
				.send(Message.obtain(null,
						bundle.getInt("key"),
						Integer.valueOf(bundle
								.getInt("value"))));
		} catch (RemoteException e) {
			Log.i(TAG, e.getMessage());
			e.printStackTrace();
		}
	}

	// 发送蓝牙可序列化信息到Activity
	public void sendBleSerializableDataActivity(Bundle bundle) {
		// obj is the Serializable stored under "value", so the receiver has to cast it back to
		// whatever type the sender put in.
		try {
			((BleService) context_BLEService).bleReplyToActivityMessenger
				.send(Message.obtain(null,
						bundle.getInt("key"),
						bundle.getSerializable("value")));
		} catch (RemoteException e) {
			Log.i(TAG, e.getMessage());
			e.printStackTrace();
		}
	}

	// 发送蓝牙Bundle信息到Activity
	public void sendBleParcelableDataActivity(Bundle bundle) {
		// The whole bundle travels as obj, so the receiver can read any number of extras instead
		// of a single value.
		try {
			((BleService) context_BLEService).bleReplyToActivityMessenger
				.send(Message.obtain(null,
						bundle.getInt("key"), bundle));
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds the same message as sendBleParcelableDataActivity; a receiver can tell them apart
	 * only by the "key" value.
	 */
	public void sendBleParcelableTripActiviey(Bundle bundle) {
		try {
			((BleService) context_BLEService).bleReplyToActivityMessenger
				.send(Message.obtain(null,
						bundle.getInt("key"), bundle));
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
}	// end of class
