/*
 * Holds the Bluetooth adapter and sends messages from BLEScanService to its client. The context
 * given to the constructor must be a BLEScanService, because every send method casts it to read
 * replyToActivityMessenger. Device bundles go out with what 1 or 2, and scan-state notices go out
 * with what START_SCAN or START_CONFIG and the state boxed as obj. When the messenger is null, the
 * message is only logged.
 */
package cn.ralremex.common.wisdomiKey.ble.scanner;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;

public class BLEServiceUtils {
    private static final String TAG = BLEServiceUtils.class.getSimpleName();
    /**
     * Null until createBluetoothAdapter runs, and still null on a device without Bluetooth;
     * BLEScanService checks it before waiting or creating a scanner.
     */
    public BluetoothAdapter mBluetoothAdapter;
    public BluetoothManager mBluetoothManager;

    private Context context_BLEScanService;

    /**
     * BLEUtil 构造方法，为其提供Context
     */
    public BLEServiceUtils(Context context) {
        context_BLEScanService = context;
        Log.d(TAG, "BLEServiceUtils(): 构造函数");
    }

    /**
     * what codes for device bundles: 1 for vehicle scans and 2 for key configuration scans.
     */
    public static final int TRANSLATION_SERVICE_TO_MAIN = 1;
    public static final int TRANSLATION_CFG_SERVICE_TO_MAIN = 2;    // 绑定交互消息

    // 常量定义：
    // 发送给BLEServiceUtil及收到的BLEService广播消息
    public static final int START_SCAN = 15;    //开始扫描
    /**
     * These serve both as the message what and as the state value BLEScanService passes in, so
     * each notice carries the same number twice.
     */
    public static final int START_CONFIG = 33;  //开始配置

    /**
     * 创建BluetoothAdapter
     *
     */
    public void createBluetoothAdapter(Object bluetoothService) {
        // Expects the object from getSystemService(BLUETOOTH_SERVICE); any other object fails the
        // cast.
        this.mBluetoothManager = (BluetoothManager) bluetoothService;
        this.mBluetoothAdapter = this.mBluetoothManager.getAdapter();
        Log.d(TAG, "createBluetoothAdapter():  BluetoothAdapter 对象创建");
    }

    /**
     * 启动蓝牙
     *
     */
    public void enableBluetooth() {
        // Needs createBluetoothAdapter to have run with a non-null adapter; enable() only begins
        // switching on, which is why onCreate polls the state.
        if (!mBluetoothAdapter.isEnabled()) {
            mBluetoothAdapter.enable();
            Log.d(TAG, "enableBluetooth():  BluetoothAdapter 启动");
        }
    }

    /**
     * 发送扫描到的设备数据到Activity
     */
    public void sendBeaconDataToActivity(Bundle beaconData) {
        // Message.obtain with a null handler puts the bundle in obj; a RemoteException from a
        // client that has gone away is logged and swallowed.
        try {
            if (((BLEScanService) this.context_BLEScanService).replyToActivityMessenger == null) {
                Log.i(TAG, "replyToActivityMessenger为：" + ((BLEScanService) this.context_BLEScanService).replyToActivityMessenger);
            } else {
                ((BLEScanService) this.context_BLEScanService).replyToActivityMessenger.send(Message.obtain
                        (null, TRANSLATION_SERVICE_TO_MAIN, beaconData));
            }
        } catch (RemoteException e) {
            Log.i(TAG, String.valueOf(e.getMessage()));
            e.printStackTrace();
        }
    }


    /**
     * 发送配置设备扫描钥匙蓝牙数据到Activity
     */
    public void sendBeaconCfgDataToActivity(Bundle beaconData) {
        try {
            if (((BLEScanService) this.context_BLEScanService).replyToActivityMessenger == null) {
                Log.i(TAG, "replyToActivityMessenger为：" + ((BLEScanService) this.context_BLEScanService).replyToActivityMessenger);
            } else {
                // Logs the name and address of each configuration hit before sending it.
                Log.i(TAG, "扫描到MAC：" + beaconData.getString("DeviceName") + " ,DeviceAddress:" +
                        beaconData.getString("DeviceAddress"));
                ((BLEScanService) this.context_BLEScanService).replyToActivityMessenger.send(Message.obtain
                        (null, TRANSLATION_CFG_SERVICE_TO_MAIN, beaconData));
            }
        } catch (RemoteException e) {
            Log.i(TAG, e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * 发送扫描状态到Activity
     */
    public void sendBleScanStateActivity(int scanState) {
        // scanState is autoboxed to an Integer and placed in obj.
        try {
            if (((BLEScanService) this.context_BLEScanService).replyToActivityMessenger == null) {
                Log.i(TAG, "replyToActivityMessenger为：" + ((BLEScanService) this.context_BLEScanService).replyToActivityMessenger);
            } else {
                ((BLEScanService) this.context_BLEScanService).replyToActivityMessenger.send(Message.obtain
                        (null, BLEServiceUtils.START_SCAN, scanState));
            }
        } catch (RemoteException e) {
            Log.i(TAG, e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * 发送配置设备扫描状态到Activity
     */
    public void sendBleCfgScanStateActivity(int scanState) {
        try {
            if (((BLEScanService) this.context_BLEScanService).replyToActivityMessenger == null) {
                Log.i(TAG, "replyToActivityMessenger为：" + ((BLEScanService) this.context_BLEScanService).replyToActivityMessenger);
            } else {
                ((BLEScanService) this.context_BLEScanService).replyToActivityMessenger.send(Message.obtain
                        (null, BLEServiceUtils.START_CONFIG, scanState));
            }
        } catch (RemoteException e) {
            Log.i(TAG, e.getMessage());
            e.printStackTrace();
        }
    }
}
