/*
 * Drives one GATT connection at a time and turns Android GATT callbacks into BleManagerCallbacks
 * events. It also routes characteristic writes and notifications to the selected BleProfile.
 * connect replaces the BluetoothGatt held in mBluetoothGatt, and each posted callback compares its
 * gatt with that field; this is how events from a replaced or closed connection are dropped. The
 * posted callbacks read and change mConnected, mUserDisconnected and the RSSI loop on the
 * main-looper handler. The profile reaches the link only through the BleProfileApi methods
 * implemented here.
 */
package cn.ralremex.common.wisdomiKey.ble;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import cn.ralremex.common.wisdomiKey.ble.bleAbstract.BleProfile;
import cn.ralremex.common.wisdomiKey.ble.bleInterface.BleManagerCallbacks;
import cn.ralremex.common.wisdomiKey.ble.bleInterface.BleProfileApi;
import cn.ralremex.common.wisdomiKey.ble.utility.BLE_SYS_CFG;

import java.util.UUID;

/**
 * 蓝牙连接管理：连接 -> onDeviceConnected -> 发现服务(BleProfileProvider选出协议)
 * -> onServicesDiscovered -> 打开通知 -> onDeviceReady；连接期间每秒读取一次RSSI。
 * 断开时区分应用请求的断开(onDeviceDisconnected)和连接丢失(onLinklossOccur)。
 * GATT回调来自蓝牙线程，这里都转到主线程再处理，所以回调不会在connect()之内发生；
 * close()之后旧连接的回调一律忽略。
 */
public class BleManager implements BleProfileApi {
	private final static String TAG = BleManager.class.getName();
	/** 客户端特征配置描述符(CCCD)，写入它才会打开通知 */
	private static final UUID CLIENT_CHARACTERISTIC_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
	/** 读取RSSI的间隔(毫秒) */
	private static final int RSSI_INTERVAL = 1000;

	private final Context mContext;
	private final BleManagerCallbacks mCallbacks;
	/**
	 * Bound to the main looper, so every callback body below runs on the main thread in the order
	 * it was posted.
	 */
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	/**
	 * Null before connect and after close. The posted callbacks compare their gatt against it.
	 */
	private BluetoothGatt mBluetoothGatt;
	/**
	 * Set once services are discovered and released in close.
	 */
	private BleProfile mProfile;
	/**
	 * True from a successful STATE_CONNECTED until disconnection or close. It gates disconnect()
	 * and the RSSI loop.
	 */
	private boolean mConnected;
	/** 断开是否由应用请求 */
	private boolean mUserDisconnected;

	public BleManager(Context context, BleManagerCallbacks callbacks) {
		mContext = context;
		mCallbacks = callbacks;
	}

	/**
	 * 连接设备，先关闭之前的连接
	 */
	public void connect(BluetoothDevice device) {
		// Closing first means callbacks still queued for the old gatt fail the identity check once
		// the new gatt is stored.
		close();
		// Reset so that a drop on the new link is reported as onLinklossOccur, not
		// onDeviceDisconnected.
		mUserDisconnected = false;
		Log.i(TAG, "连接设备:" + device.getAddress());
		// autoConnect is false, so this is a direct connection attempt. Its results arrive in
		// mGattCallback.
		mBluetoothGatt = device.connectGatt(mContext, false, mGattCallback);
	}

	/**
	 * 断开连接。连接已关闭(close)或尚未建立时不做任何事。
	 */
	public void disconnect() {
		// mConnected is still false while a connection is pending, so calling this during
		// connecting does nothing; only close abandons that attempt.
		if (mBluetoothGatt != null && mConnected) {
			// Set before gatt.disconnect so the later STATE_DISCONNECTED handler picks
			// onDeviceDisconnected.
			mUserDisconnected = true;
			mCallbacks.onDeviceDisconnecting();
			mBluetoothGatt.disconnect();
		}
	}

	/**
	 * 关闭连接并释放协议，之后不再有回调
	 */
	public void close() {
		// The RSSI loop is stopped first so no queued read runs against the gatt being closed.
		mHandler.removeCallbacks(mReadRssi);
		mConnected = false;
		if (mProfile != null) {
			// Lets the profile drop its queued data and callbacks before the link goes away.
			mProfile.release();
			mProfile = null;
		}
		if (mBluetoothGatt != null) {
			mBluetoothGatt.close();
			// With the field null, any callback still posted for the closed gatt is ignored.
			mBluetoothGatt = null;
		}
	}

	/**
	 * @return 发现服务后选出的协议，之前或关闭后为null
	 */
	public BleProfile getProfile() {
		return mProfile;
	}

	/******************************* BleProfileApi **************************************/
	@Override
	public Context getContext() {
		return mContext;
	}

	@Override
	public boolean enableNotifications(BluetoothGattCharacteristic characteristic) {
		return enableClientConfig(characteristic, BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
	}

	@Override
	public boolean enableIndications(BluetoothGattCharacteristic characteristic) {
		return enableClientConfig(characteristic, BluetoothGattDescriptor.ENABLE_INDICATION_VALUE);
	}

	/**
	 * 本地打开特征值的通知/指示并写入设备的CCCD；写入结果在onDescriptorWrite中回来
	 */
	private boolean enableClientConfig(BluetoothGattCharacteristic characteristic, byte[] value) {
		// setCharacteristicNotification only enables local delivery; the device starts sending
		// only after the CCCD write below.
		if (mBluetoothGatt == null || !mBluetoothGatt.setCharacteristicNotification(characteristic, true)) {
			return false;
		}
		// A missing CCCD returns false. initGatt then returns false and the device is reported
		// ready without waiting.
		BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CLIENT_CHARACTERISTIC_CONFIG);
		if (descriptor == null) {
			return false;
		}
		descriptor.setValue(value);
		// True means the write was queued, and its result comes back through onDescriptorWrite.
		return mBluetoothGatt.writeDescriptor(descriptor);
	}

	@Override
	public boolean readCharacteristic(BluetoothGattCharacteristic characteristic) {
		// Returns false with no connection instead of throwing. UARTProfile treats false as
		// meaning no write callback will follow.
		return mBluetoothGatt != null && mBluetoothGatt.readCharacteristic(characteristic);
	}

	@Override
	public boolean writeCharacteristic(BluetoothGattCharacteristic characteristic) {
		return mBluetoothGatt != null && mBluetoothGatt.writeCharacteristic(characteristic);
	}

	/**
	 * 连接期间每秒读取一次RSSI：读取结果到达后再排下一次；读取未能发出时一秒后重试
	 */
	private final Runnable mReadRssi = new Runnable() {
		@Override
		public void run() {
			// When readRemoteRssi succeeds, onReadRemoteRssi schedules the next read. When it
			// fails, this retries after RSSI_INTERVAL. Once disconnected nothing is scheduled, so
			// the loop ends.
			if (mConnected && mBluetoothGatt != null && !mBluetoothGatt.readRemoteRssi()) {
				mHandler.postDelayed(this, RSSI_INTERVAL);
			}
		}
	};

	private final BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {

		@Override
		public void onConnectionStateChange(final BluetoothGatt gatt, final int status, final int newState) {
			// The parameters are final so the Runnable can use them after the binder thread
			// returns.
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					// Drops events from a gatt that was replaced by connect or closed.
					if (gatt != mBluetoothGatt) {
						return;
					}
					Log.i(TAG, "连接状态:" + newState + " status:" + status);
					// mConnected must be true before mReadRssi.run, because run checks it. The
					// discoverServices result arrives in onServicesDiscovered.
					if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED) {
						mConnected = true;
						mCallbacks.onDeviceConnected();
						mReadRssi.run();
						gatt.discoverServices();
					} else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
						// Captured before clearing to tell a lost link from a failed attempt. For
						// example, a drop while still connecting gives wasConnected false and
						// mUserDisconnected false, so onError is reported with that status.
						boolean wasConnected = mConnected;
						mConnected = false;
						mHandler.removeCallbacks(mReadRssi);
						if (mUserDisconnected) {
							mCallbacks.onDeviceDisconnected();
						} else if (wasConnected) {
							mCallbacks.onLinklossOccur();
						} else {
							// 连接没有建立起来
							mCallbacks.onError(BLE_SYS_CFG.ERROR_CONNECTION_STATE_CHANGE, status);
						}
					} else if (status != BluetoothGatt.GATT_SUCCESS) {
						// Covers error statuses that come with a state that is neither connected
						// nor disconnected.
						mCallbacks.onError(BLE_SYS_CFG.ERROR_CONNECTION_STATE_CHANGE, status);
					}
				}
			});
		}

		@Override
		public void onServicesDiscovered(final BluetoothGatt gatt, final int status) {
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					if (gatt != mBluetoothGatt) {
						return;
					}
					// On a discovery error the link is left open; only the error is reported.
					if (status != BluetoothGatt.GATT_SUCCESS) {
						mCallbacks.onError(BLE_SYS_CFG.ERROR_DISCOVERY_SERVICE, status);
						return;
					}
					mProfile = BleProfileProvider.findProfile(gatt);
					// A device the provider does not match is disconnected. disconnect sets
					// mUserDisconnected, so the final event is onDeviceDisconnected.
					if (mProfile == null) {
						Log.i(TAG, "设备没有UART服务");
						mCallbacks.onDeviceNotSupported();
						disconnect();
						return;
					}
					mCallbacks.onServicesDiscovered(false);
					// setApi must come before initGatt, because UARTProfile.initGatt calls
					// getApi().
					mProfile.setApi(BleManager.this);
					// 没有等待中的描述符写入时设备立即就绪
					if (!mProfile.initGatt(gatt)) {
						mCallbacks.onDeviceReady();
					}
				}
			});
		}

		@Override
		public void onDescriptorWrite(final BluetoothGatt gatt, BluetoothGattDescriptor descriptor, final int status) {
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					if (gatt != mBluetoothGatt) {
						return;
					}
					// Any successful descriptor write reports ready. UARTProfile.initGatt issues
					// exactly one CCCD write.
					if (status == BluetoothGatt.GATT_SUCCESS) {
						mCallbacks.onDeviceReady();
					} else {
						mCallbacks.onError(BLE_SYS_CFG.ERROR_WRITE_DESCRIPTOR, status);
					}
				}
			});
		}

		@Override
		public void onCharacteristicWrite(final BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic,
				final int status) {
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					// mProfile is null before discovery and after close, so write results from
					// those periods are dropped.
					if (gatt == mBluetoothGatt && mProfile != null) {
						mProfile.onCharacteristicWrite(characteristic, status);
					}
				}
			});
		}

		@Override
		public void onCharacteristicChanged(final BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic) {
			// 特征值对象会被下一次通知覆盖，先取出本次的内容
			final byte[] value = characteristic.getValue();
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					if (gatt == mBluetoothGatt && mProfile != null) {
						// Passes the value copied on the binder thread, not the characteristic's
						// current value.
						mProfile.onCharacteristicNotified(characteristic, value);
					}
				}
			});
		}

		@Override
		public void onReadRemoteRssi(final BluetoothGatt gatt, final int rssi, final int status) {
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					// Drops readings that arrive after disconnection or from an old gatt.
					if (gatt != mBluetoothGatt || !mConnected) {
						return;
					}
					// A failed read produces no callback, but the loop is still rescheduled.
					if (status == BluetoothGatt.GATT_SUCCESS) {
						mCallbacks.onReadRemoteRssi(rssi);
					}
					if (mConnected) {
						mHandler.postDelayed(mReadRssi, RSSI_INTERVAL);
					}
				}
			});
		}
	};
}
