/*
 * Runs a bound Android service that switches Bluetooth on, scans for BLE devices and forwards what
 * it finds to a client through Messengers. onCreate builds a BLEServiceUtils helper, opens the
 * account, vehicle and borrow tables and loads the current account. It then creates the scanner
 * once the adapter has left its turning-on state. scanBLEDevice looks up the MAC of the selected
 * vehicle or borrowed car and reports hits through scanCallback, while scanBleCfgDevice scans for
 * a given key MAC and reports through scanBleCfgCallback. Both paths share scanner, settings,
 * filters and mDeviceAddress, and stopping nulls settings and filters so that the next start
 * rebuilds them.
 */
package cn.ralremex.common.wisdomiKey.ble.scanner;

import android.annotation.SuppressLint;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Messenger;
import android.os.ParcelUuid;
import android.util.Log;

import cn.ralremex.common.wisdomiKey.database.DBAccount;
import cn.ralremex.common.wisdomiKey.database.DBBorrowCar;
import cn.ralremex.common.wisdomiKey.database.DBVehicle;
import cn.ralremex.common.wisdomiKey.entity.Account;
import cn.ralremex.common.wisdomiKey.entity.BorrowCar;
import cn.ralremex.common.wisdomiKey.entity.Vehicle;
import cn.ralremex.common.wisdomiKey.scanner.BluetoothLeScannerCompat;
import cn.ralremex.common.wisdomiKey.scanner.ExtendedBluetoothDevice;
import cn.ralremex.common.wisdomiKey.scanner.ScanCallback;
import cn.ralremex.common.wisdomiKey.scanner.ScanFilter;
import cn.ralremex.common.wisdomiKey.scanner.ScanResult;
import cn.ralremex.common.wisdomiKey.scanner.ScanSettings;
import cn.ralremex.common.wisdomiKey.util.DeviceAddressParser;
import cn.ralremex.common.wisdomiKey.util.MyShared;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class BLEScanService extends Service {

    private static final String TAG = BLEScanService.class.getSimpleName();
    private Context serviceContext;
    /**
     * Set true when either scan starts and false when either one stops.
     */
    public boolean isScanning;
    /**
     * Address the batch callbacks match results against; each start path writes it, and it keeps
     * the previous value when a lookup finds nothing.
     */
    private String mDeviceAddress;    // 蓝牙MAC地址

    private ScanSettings mScanSetting;
    /**
     * List handed to startScan; each start appends two filters to it, and each stop sets it to
     * null.
     */
    private List<ScanFilter> filters;

    // 以下是过滤器筛选条件：
    private List<ScanFilter> mScanFilter;    //扫描过滤器
    /**
     * Null until createScanner runs; onDestroy sets it back to null.
     */
    private BluetoothLeScannerCompat scanner = null;
    private ScanSettings settings;

    private DBAccount dbAccount;
    private DBVehicle dbVehicle;
    private DBBorrowCar dbBorrowCar;
    /**
     * Loaded once in onCreate; scanBLEDevice reads its current switch from this object and does
     * not reload it from the database.
     */
    private Account account;
    private Vehicle v;
    private BorrowCar borrow;

    /**
     * Reply channel to the client; while it is null, every BLEServiceUtils send method logs and
     * drops its message.
     */
    public Messenger replyToActivityMessenger;
    public BLEServiceUtils mBLEServiceUtils;
    public boolean isConnectedMessenger;

    /**
     * onBind returns this Messenger's binder, so bound clients reach the service only by sending
     * messages to it.
     */
    private Messenger incomingMessenger = new Messenger(new IncomingHandler(2, this));

    public IBinder onBind(Intent intent) {
        Log.d(TAG, "onBind()");
        return this.incomingMessenger.getBinder();
    }

    public void onCreate() {
        Log.d(TAG, "onCreate(): service start");

        serviceContext = this;      // 对Context实例化
        // 创建mBLEServiceUtils对象，关联：Context
        mBLEServiceUtils = new BLEServiceUtils(serviceContext);
        // 初始化mScanFilter，防止空指针错误
        mScanFilter = new ArrayList<ScanFilter>();

        isConnectedMessenger = false;
        isScanning = false;


        dbAccount = new DBAccount(serviceContext);
        dbVehicle = new DBVehicle(serviceContext);
        dbBorrowCar = new DBBorrowCar(serviceContext);
        // The account id comes from shared preferences; findAccount may yield null, which both
        // scan methods check before use.
        account = dbAccount.findAccount(MyShared.GetStringShared(serviceContext,
                "cn.ralremex.common.wisdomiKey.var.accountId"));

        //创建BluetoothAdapter
        mBLEServiceUtils.createBluetoothAdapter(getSystemService(BLUETOOTH_SERVICE));
        // enableBluetooth does nothing when the adapter is already on.
        mBLEServiceUtils.enableBluetooth();
        // enable() only starts switching Bluetooth on, so this polls every 600 ms while the
        // adapter reports STATE_TURNING_ON. It also ends when there is no adapter or on an
        // interrupt, which is logged, and setup then continues whatever the state is.
        try {
            // 等待蓝牙进入开启状态
            while (mBLEServiceUtils.mBluetoothAdapter != null) {
                Log.d(TAG, "onCreate(): waiting for stating bluetooth on");
                Thread.sleep(600);
                int state = mBLEServiceUtils.mBluetoothAdapter.getState();
                if (BluetoothAdapter.STATE_TURNING_ON != state) {
                    break;
                }
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        // The scanner, settings and filters are created here only when an adapter exists.
        // Otherwise they stay null until a scan builds them.
        if (mBLEServiceUtils.mBluetoothAdapter != null) {
            createScanner();
        }

    }

    /**
     * 创建扫描器、扫描设置和空的过滤器列表
     */
    private void createScanner() {
        // Settings ask for low-latency mode, an 800 ms report delay and no hardware batching, and
        // the filter list starts empty for the start methods to fill.
        scanner = BluetoothLeScannerCompat.getScanner();
        // 扫描设置
        settings = new ScanSettings.Builder()
                .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                .setReportDelay(800)
                .setUseHardwareBatchingIfSupported(false)
                .build();

        filters = new ArrayList<>();
    }

    /**
     * 扫描设备（主要是服务端硬件设备）
     */
    public void scanBLEDevice(boolean enable) {
        // With true, resolves the target MAC from the account's switch, tells the client
        // START_SCAN and starts with an address filter and a service UUID filter; with false,
        // stops scanCallback and drops settings and filters.
        if (enable) {
            // 扫描设备
            isScanning = true;
            // With no account the scan still starts, using whatever mDeviceAddress already holds.
            if (account == null) {
                Log.i(TAG, "当前用户信息为空:");
            }else {
                // Switch "1" looks up the current vehicle under the account id, and "2" looks up a
                // borrowed car under the stored username. Any other value leaves mDeviceAddress
                // unchanged.
                if (account.getCurSwitch().equals("1")) {       // 主车
                    v = dbVehicle.findVehicle(MyShared.GetStringShared(serviceContext, "cn.ralremex.common.wisdomiKey.var.curVehicleId"),
                            MyShared.GetStringShared(serviceContext, "cn.ralremex.common.wisdomiKey.var.accountId"));
                    if (v != null) {
                        // Uppercased before Str2Address, since the batch callbacks compare
                        // addresses with case-sensitive equals.
                        mDeviceAddress = DeviceAddressParser.Str2Address(v.getMAC().toUpperCase());
                    }
                }else if (account.getCurSwitch().equals("2")) { // 借车
                    borrow = dbBorrowCar.findBorrowCar(MyShared.GetStringShared(serviceContext, "cn.ralremex.common.wisdomiKey.var.curVehicleId"),
                            MyShared.GetStringShared(serviceContext, "user.default.username"));
                    if (borrow != null) {
                        mDeviceAddress = DeviceAddressParser.Str2Address(borrow.getMAC().toUpperCase());
                    }

                }
            }

            // Sent before the scan actually starts; the message's what and obj both carry
            // START_SCAN (15).
            mBLEServiceUtils.sendBleScanStateActivity(BLEServiceUtils.START_SCAN);

            Log.i(TAG, "scanBLEDevice-扫描设备MAC：" + mDeviceAddress);
            // 停止扫描后重新创建扫描器
            if (scanner == null || filters == null) {
                createScanner();
            }
            // 创建扫描过滤器
            filters.add(new ScanFilter.Builder()
                    .setDeviceAddress(mDeviceAddress).build());
            // A separate filter, so a device matching either the address or the UUID can be
            // reported; this is why the batch callback checks the address again.
            filters.add(new ScanFilter.Builder()
                    .setServiceUuid(ParcelUuid.fromString("6E400001-B5A3-F393-E0A9-E50E24DCCA9E")).build());

            // 开始扫描
            scanner.startScan(filters, settings, scanCallback);

        }else {
            // 停止扫描
            isScanning = false;
            Log.i(TAG, "停止扫描.......");
            // With no scanner (no adapter at onCreate and no start yet), stopping only clears the
            // flag.
            if (scanner != null) {
                scanner.stopScan(scanCallback);
                // Nulling filters while keeping the scanner makes the next start call
                // createScanner and begin with an empty filter list.
                settings = null;
                filters = null;
            }
        }
    }

    /**
     * 绑定设备时扫描钥匙
     *
     * @param mac  钥匙MAC地址
     */
    public void scanBleCfgDevice(String mac) {
        // Like scanBLEDevice, this method rebuilds the scanner, settings and filters when a stop
        // has cleared them.
        if (account == null) {
            Log.i(TAG, "当前用户信息为空:");
        }else {
            // A null or empty mac is only logged, and the client gets no START_CONFIG message.
            if (mac != null && mac.length() > 0) {
                String sSmartKeyMac = MyShared.GetStringShared(serviceContext.getApplicationContext(),
                        "cn.ralremex.common.wisdomiKey.var.SMART_KEY_MAC");
                // what and obj both carry START_CONFIG (33).
                mBLEServiceUtils.sendBleCfgScanStateActivity(BLEServiceUtils.START_CONFIG);
                mDeviceAddress = DeviceAddressParser.Str2Address(mac.toUpperCase());

                Log.i(TAG, "scanBleCfgDevice-开始扫描钥匙MAC:" + mac + " ,mDeviceAddress:" + mDeviceAddress);
                if (scanner == null || filters == null) {
                    createScanner();
                }
                // 创建扫描过滤器
                filters.add(new ScanFilter.Builder()
                        .setDeviceAddress(mDeviceAddress).build());
                filters.add(new ScanFilter.Builder()
                        .setServiceUuid(ParcelUuid.fromString("6E400001-B5A3-F393-E0A9-E50E24DCCA9E")).build());

                // 开始扫描
                isScanning = true;
                scanner.startScan(filters, settings, scanBleCfgCallback);
            }else {
                Log.i(TAG, "MAC地址为空");
            }
        }
    }


    /**
     * 停止绑定设备时扫描钥匙
     *
     */
    public void scanStopBleCfgDevice() {
        // Stops only scanBleCfgCallback, not scanCallback, yet it still clears the shared settings
        // and filters.
        isScanning = false;
        Log.i(TAG, "停止扫描.......");
        if (scanner != null) {
            scanner.stopScan(scanBleCfgCallback);
            settings = null;
            filters = null;
        }
    }

    /**
     * Restarts BLE scan.
     */
    public void restartScan(int scanMode) {
        // Stopping clears the settings and filters, so the start that follows reads the current
        // vehicle selection again and builds them anew.
        scanBLEDevice(false);
        scanBLEDevice(true);
    }


    // 扫描设备（主要是服务端硬件设备）回调函数
    public ScanCallback scanCallback = new ScanCallback() {
        // Forwards any named device whose RSSI is above -97 without comparing its address to
        // mDeviceAddress; for example, -96 is sent and -97 is dropped.
        @Override
        public void onScanResult(int callbackType, final ScanResult result) {
            final ExtendedBluetoothDevice device = new ExtendedBluetoothDevice(result);
            if (device.name != null) {
                String deviceName = device.name;
                Log.i(TAG, "scanCallback - deviceName:" + device.name + " mac:" + device.device.getAddress() + " rssi:" + device.rssi);
                if (result.getRssi() > -97) {        // 如果大于-97，返回
                    if (mBLEServiceUtils != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("DeviceName", device.name);
                        bundle.putString("DeviceAddress", device.device.getAddress());
                        bundle.putInt("Rssi", device.rssi);
                        bundle.putString("Uuid", "");    // 传入一个空字符串，防止出错
                        mBLEServiceUtils.sendBeaconDataToActivity(bundle);
                    }
                }
            }

        }

        // Unlike onScanResult, keeps only results whose address equals mDeviceAddress and does not
        // require a name, so DeviceName may be null in the bundle.
        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            Log.i(TAG, "scanCallback-size:" + results.size());
            for (ScanResult result : results) {
                final ExtendedBluetoothDevice device = new ExtendedBluetoothDevice(result);

                if (device.device.getAddress().equals(mDeviceAddress)) {
                    Log.i(TAG, "scanCallback - BluetoothDevice,name:" + device.device.getName() +
                            ", mac:" + device.device.getAddress() + ", rssi:" + device.rssi);

                    if (device.rssi > -97) {        // 如果大于-97，返回
                        if (mBLEServiceUtils != null) {
                            Bundle bundle = new Bundle();
                            bundle.putString("DeviceName", device.name);
                            bundle.putString("DeviceAddress", device.device.getAddress());
                            bundle.putInt("Rssi", device.rssi);
                            bundle.putString("Uuid", "");    // 传入一个空字符串，防止出错
                            mBLEServiceUtils.sendBeaconDataToActivity(bundle);
                        }
                    }
                }
            }
        }

        // Errors get no handling here: isScanning keeps its value and nothing is sent to the
        // client.
        @Override
        public void onScanFailed(int errorCode) {
        }
    };

    // 扫描钥匙回调函数
    public ScanCallback scanBleCfgCallback = new ScanCallback() {
        // Same name and RSSI checks as scanCallback, but the bundle goes to the client as a
        // configuration message with what 2.
        @Override
        public void onScanResult(int callbackType, final ScanResult result) {
            final ExtendedBluetoothDevice device = new ExtendedBluetoothDevice(result);
            if (device.name != null) {
                String deviceName = device.name;
                Log.i(TAG, "scanBleCfgCallback - BluetoothDevice,"
                        + " name:" + device.device.getName()
                        + ", mac:" + device.device.getAddress()
                        + ", rssi:" + device.rssi);

                if (result.getRssi() > -97) {        // 如果大于-97，返回
                    if (mBLEServiceUtils != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("DeviceName", device.name);
                        bundle.putString("DeviceAddress", device.device.getAddress());
                        bundle.putInt("Rssi", device.rssi);
                        bundle.putString("Uuid", "");    // 传入一个空字符串，防止出错
                        mBLEServiceUtils.sendBeaconCfgDataToActivity(bundle);
                    }
                }
            }

        }

        // Logs every result before keeping only those matching mDeviceAddress, then applies the
        // same -97 threshold.
        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            Log.i(TAG, "scanBleCfgCallback-size:" + results.size());
            for (ScanResult result : results) {
                final ExtendedBluetoothDevice device = new ExtendedBluetoothDevice(result);
                Log.i(TAG, "scanBleCfgCallback - BluetoothDevice,"
                        + " name:" + device.device.getName()
                        + ", mac:" + device.device.getAddress()
                        + ", rssi:" + device.rssi);

                if (device.device.getAddress().equals(mDeviceAddress)) {
                    if (device.rssi > -97) {        // 如果大于-97，返回
                        if (mBLEServiceUtils != null) {
                            Bundle bundle = new Bundle();
                            bundle.putString("DeviceName", device.name);
                            bundle.putString("DeviceAddress", device.device.getAddress());
                            bundle.putInt("Rssi", device.rssi);
                            bundle.putString("Uuid", "");    // 传入一个空字符串，防止出错
                            mBLEServiceUtils.sendBeaconCfgDataToActivity(bundle);
                        }
                    }
                }
            }
        }

        @Override
        public void onScanFailed(int errorCode) {
        }
    };

    /**
     * Stops both callbacks, since either scan may be running, and nulls the scanner so that a
     * later start would build a new one.
     */
    @Override
    public void onDestroy() {
        Log.i(TAG, "BLEScanService onDestroy()");
        super.onDestroy();
        if (scanner != null) {
            scanner.stopScan(scanCallback);
            scanner.stopScan(scanBleCfgCallback);
            settings = null;
            filters = null;
            scanner = null;
        }
    }
}
