/*
 * Sends byte arrays to a UART device over the RX characteristic and passes TX notifications to
 * UartCallbacks. send appends to mQueue and starts writing only when nothing is in flight. Each
 * onCharacteristicWrite from BleManager advances mOffset and writes the next packet. A failed
 * write clears the queue, and release drops both the queue and the callbacks.
 */
package cn.ralremex.common.wisdomiKey.ble.UART;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import cn.ralremex.common.wisdomiKey.ble.bleAbstract.BleProfile;
import cn.ralremex.common.wisdomiKey.ble.utility.BLE_SYS_CFG;

import java.util.LinkedList;

/**
 * Nordic UART服务：手机写RX，设备通过TX通知回传。每次写入最多20字节，
 * 较长的数据分包，前一包的写入回调到达后才写下一包。
 */
public class UARTProfile extends BleProfile {
	/** 单次写入的最大字节数 */
	private static final int MAX_PACKET_SIZE = 20;

	/**
	 * Null until initGatt, so send ignores data before then.
	 */
	private BluetoothGattCharacteristic mRXCharacteristic;
	private UartCallbacks mCallbacks;
	/** 待发送的数据，队首为正在发送的一条 */
	private final LinkedList<byte[]> mQueue = new LinkedList<byte[]>();
	/** 队首数据已写出的字节数 */
	private int mOffset;

	public interface UartCallbacks {
		/** 一次send的数据已全部写出 */
		void onWriteFinished();

		/** 设备通知的一包数据 */
		void onRecivedData(byte[] packet);
	}

	/**
	 * 设备同时有TX(通知)和RX(写入)时才是UART设备
	 */
	public static boolean matchDevice(BluetoothGatt gatt) {
		// The service and both characteristics must exist; any one missing gives false.
		BluetoothGattService uart = gatt.getService(BLE_SYS_CFG.UART_SERVICE_UUID);
		return (uart != null && uart.getCharacteristic(BLE_SYS_CFG.UART_TX_CHARACTERISTIC_UUID) != null
				&& uart.getCharacteristic(BLE_SYS_CFG.UART_RX_CHARACTERISTIC_UUID) != null);
	}

	public void initCallbacks(UartCallbacks callbacks) {
		mCallbacks = callbacks;
	}

	@Override
	public boolean initGatt(BluetoothGatt gatt) {
		// getService is used without a null check, so this must only run for a gatt that
		// matchDevice accepted.
		BluetoothGattService uart = gatt.getService(BLE_SYS_CFG.UART_SERVICE_UUID);
		mRXCharacteristic = uart.getCharacteristic(BLE_SYS_CFG.UART_RX_CHARACTERISTIC_UUID);
		// 支持带响应写入时用带响应写入，否则用无响应写入
		if ((mRXCharacteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_WRITE) > 0) {
			mRXCharacteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
		} else {
			mRXCharacteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
		}
		// The return value comes from the CCCD write. True makes BleManager wait for
		// onDescriptorWrite before reporting ready.
		return getApi().enableNotifications(uart.getCharacteristic(BLE_SYS_CFG.UART_TX_CHARACTERISTIC_UUID));
	}

	/**
	 * 发送数据。正在发送上一条时，本条排在其后。
	 */
	public void send(byte[] data) {
		// Null or empty data, or data sent before initGatt, is silently ignored.
		if (mRXCharacteristic == null || data == null || data.length == 0) {
			return;
		}
		mQueue.add(data);
		// A size of 1 means no write was in flight, so this entry starts at offset 0. Otherwise
		// onCharacteristicWrite reaches it later.
		if (mQueue.size() == 1) {
			mOffset = 0;
			writeNextPacket();
		}
	}

	private void writeNextPacket() {
		byte[] data = mQueue.getFirst();
		// For 45 bytes, packets are 20, 20 and 5 bytes, taken at offsets 0, 20 and 40.
		int length = Math.min(MAX_PACKET_SIZE, data.length - mOffset);
		byte[] packet = new byte[length];
		System.arraycopy(data, mOffset, packet, 0, length);
		mRXCharacteristic.setValue(packet);
		// When the write cannot be issued, clearing the queue lets the next send start fresh.
		if (!getApi().writeCharacteristic(mRXCharacteristic)) {
			// 写入未能发出，不会有写入回调，丢弃未发的数据
			mQueue.clear();
		}
	}

	@Override
	public void onCharacteristicWrite(BluetoothGattCharacteristic characteristic, int status) {
		// Ignores other characteristics and results that arrive with nothing queued.
		if (!BLE_SYS_CFG.UART_RX_CHARACTERISTIC_UUID.equals(characteristic.getUuid()) || mQueue.isEmpty()) {
			return;
		}
		if (status != BluetoothGatt.GATT_SUCCESS) {
			// 写入失败，丢弃未发的数据，下一次send重新开始
			mQueue.clear();
			return;
		}
		byte[] data = mQueue.getFirst();
		// This uses the same min as writeNextPacket, so the offset advances by exactly the packet
		// just written. For 45 bytes it goes 0, 20, 40, 45, and then the entry is removed.
		mOffset += Math.min(MAX_PACKET_SIZE, data.length - mOffset);
		if (mOffset >= data.length) {
			mQueue.removeFirst();
			mOffset = 0;
			if (mCallbacks != null) {
				mCallbacks.onWriteFinished();
			}
		}
		// Continues with either the rest of the current entry or the next queued one.
		if (!mQueue.isEmpty()) {
			writeNextPacket();
		}
	}

	@Override
	public void onCharacteristicNotified(BluetoothGattCharacteristic characteristic, byte[] value) {
		// Only TX notifications are forwarded.
		if (BLE_SYS_CFG.UART_TX_CHARACTERISTIC_UUID.equals(characteristic.getUuid()) && mCallbacks != null) {
			mCallbacks.onRecivedData(value);
		}
	}

	@Override
	public void release() {
		mCallbacks = null;
		mQueue.clear();
	}
}
