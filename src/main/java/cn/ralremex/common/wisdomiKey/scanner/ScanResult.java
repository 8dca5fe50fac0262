/*
 * Immutable value for one sighting of a device. NativeScanCallback builds one from each platform
 * result, and ScanFilter and ExtendedBluetoothDevice read it.
 */
package cn.ralremex.common.wisdomiKey.scanner;

import android.bluetooth.BluetoothDevice;

/**
 * 一次扫描到的设备：设备、广播数据、信号强度和扫描时刻。
 */
public final class ScanResult {
    private final BluetoothDevice mDevice;
    /**
     * Null when the platform gave no advertising data; ScanFilter then rejects the result for any
     * UUID filter.
     */
    private final ScanRecord mScanRecord;
    private final int mRssi;
    private final long mTimestampNanos;

    /**
     * @param timestampNanos 扫描时刻，SystemClock.elapsedRealtimeNanos()的时基
     */
    public ScanResult(final BluetoothDevice device, final ScanRecord scanRecord, final int rssi,
                      final long timestampNanos) {
        mDevice = device;
        mScanRecord = scanRecord;
        mRssi = rssi;
        mTimestampNanos = timestampNanos;
    }

    public BluetoothDevice getDevice() {
        return mDevice;
    }

    /**
     * @return 广播数据，平台没有给出时为null
     */
    public ScanRecord getScanRecord() {
        return mScanRecord;
    }

    public int getRssi() {
        return mRssi;
    }

    public long getTimestampNanos() {
        return mTimestampNanos;
    }
}
