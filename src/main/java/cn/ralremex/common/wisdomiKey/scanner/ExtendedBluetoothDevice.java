/*
 * Snapshot of one ScanResult for display: the device, a resolved name and the RSSI.
 */
package cn.ralremex.common.wisdomiKey.scanner;

import android.bluetooth.BluetoothDevice;

/**
 * 扫描到的设备及其名称和信号强度
 */
public class ExtendedBluetoothDevice {
    public final BluetoothDevice device;
    /** 广播中的设备名，没有时取系统记录的名称，都没有时为null */
    public String name;
    public int rssi;

    public ExtendedBluetoothDevice(final ScanResult scanResult) {
        this.device = scanResult.getDevice();
        final ScanRecord record = scanResult.getScanRecord();
        // An advertised name wins; with no record, or no name in it, device.getName() is used.
        this.name = record != null && record.getDeviceName() != null ? record.getDeviceName() : device.getName();
        this.rssi = scanResult.getRssi();
    }
}
