/*
 * Picks the BLE profile for a connected GATT client: a new UARTProfile when
 * UARTProfile.matchDevice accepts it, and null otherwise.
 */
package cn.ralremex.common.wisdomiKey.ble;

import android.bluetooth.BluetoothGatt;

import cn.ralremex.common.wisdomiKey.ble.UART.UARTProfile;
import cn.ralremex.common.wisdomiKey.ble.bleAbstract.BleProfile;

public class BleProfileProvider {

    public static BleProfile findProfile(BluetoothGatt gatt) {
        if (UARTProfile.matchDevice(gatt)) {
            return new UARTProfile();
        }

        return null;
    }
}
