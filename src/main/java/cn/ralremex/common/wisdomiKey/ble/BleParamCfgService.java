/*
 * Bound Android service that opens a BLE GATT link to a key device whose MAC address comes from
 * shared preferences, finds a UART-style service with RX and TX characteristics, and exchanges
 * framed packets with it. onBind hands out a Messenger backed by IncomingHandler. Connection
 * status and config results go back through bleReplyToActivityMessenger as Message what codes, and
 * RSSI readings go through BleUartUtils. Outgoing requests are cut into chunks of at most 20 bytes
 * and written one per successful write callback, tracked in the static sDetachMsg and writeCount.
 * Incoming notifications collect in temp_ble_receive_size and ble_receive_data_str until the
 * declared length is reached, and are then parsed. A link must be up and services discovered,
 * which sets mRXCharacteristic, before ConfigSmartKeyCfg will send anything.
 */
package cn.ralremex.common.wisdomiKey.ble;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import cn.ralremex.common.wisdomiKey.ble.protocolbean.AuthRequest;
import cn.ralremex.common.wisdomiKey.ble.protocolbean.ConfigKeyRequest;
import cn.ralremex.common.wisdomiKey.ble.protocolbean.ConfigKeyResponse;
import cn.ralremex.common.wisdomiKey.ble.protocolbean.MessageInfoRes;
import cn.ralremex.common.wisdomiKey.ble.scanner.IncomingHandler;
import cn.ralremex.common.wisdomiKey.ble.utility.BleUartUtils;
import cn.ralremex.common.wisdomiKey.common.Utils;
import cn.ralremex.common.wisdomiKey.database.DBAccount;
import cn.ralremex.common.wisdomiKey.database.DBVehicle;
import cn.ralremex.common.wisdomiKey.entity.Account;
import cn.ralremex.common.wisdomiKey.entity.Vehicle;
import cn.ralremex.common.wisdomiKey.util.DeviceAddressParser;
import cn.ralremex.common.wisdomiKey.util.MyShared;

import com.loopj.android.http.AsyncHttpClient;

import java.util.UUID;

/**
 * 蓝牙参数匹配通信服务
 */
public class BleParamCfgService extends Service {
    private final static String TAG = BleParamCfgService.class.getName();

    private Context mConext;
    BluetoothManager bluetoothManager;
    BluetoothAdapter adapter;
    ConfigKeyRequest cfgSmartKey;
    private DBAccount dbAccount;
    private DBVehicle dbVehicle;
    /**
     * Receives the RSSI bundles built in onDeviceReadRemoteRssi.
     */
    public BleUartUtils mBLEUartUtils;
    private Handler mHandler;
    private Account account;
    private Vehicle v;
    public boolean mConnectReady = false;
    private static AsyncHttpClient asyncHttpClient;
    /**
     * Declared payload length taken from the fourth byte of the last header packet; onRecivedData
     * compares it against the buffered length, and BLEReciveHandle resets it to 0 after each
     * handled message.
     */
    private int temp_ble_receive_size = 0;
    /**
     * Hex text of a header packet plus any following chunks that are still waiting for the message
     * to complete; it grows with each notification and is cleared in BLEReciveHandle's finally
     * block.
     */
    private String ble_receive_data_str = "";

    public boolean isConnectedBleMessenger;//蓝牙连接Messenger
    public boolean isBleUartRuning;//蓝牙服务

    //==========和蓝牙设备通信数据包==========
    /**
     * 构建长度超二十的字节数组
     */
    private static byte[][] sDetachMsg;
    /**
     * Index of the chunk in sDetachMsg that is currently being written; like sDetachMsg it is
     * static, so every instance shares it, and each sendData call restarts it at 0.
     */
    private static int writeCount = 0;

    // BLE UUID
    private static final UUID UART_SERVICE_UUID                 = UUID.fromString("6E400001-B5A3-F393-E0A9-E50E24DCCA9E");

    /**
     * Characteristic the phone writes requests to, held in mRXCharacteristic.
     */
    private static final UUID UART_RX_CHARACTERISTIC_UUID       = UUID.fromString("6E400002-B5A3-F393-E0A9-E50E24DCCA9E");
    /**
     * Characteristic the device notifies on; initGatt enables notifications on it, and the data
     * arrives in onCharacteristicChanged.
     */
    private static final UUID UART_TX_CHARACTERISTIC_UUID       = UUID.fromString("6E400003-B5A3-F393-E0A9-E50E24DCCA9E");
    // BLE连接地址
    private String mDeviceAddress;
    /**
     * True from a successful connection callback until stopBleCfgUart or onError; connect does
     * nothing while it is set, and the RSSI polling loop stops once it is cleared.
     */
    private boolean mConnected;
    /**
     * Current GATT client; connect replaces it, and stop or error closes it and sets it to null.
     */
    private BluetoothGatt mBluetoothGatt;
    private BluetoothGattCharacteristic mRXCharacteristic;
    private BluetoothGattCharacteristic mTXCharacteristic;

    Object obj;

    /**
     * 蓝牙请求参数下发请求
     */

    private byte[] mReqCmdbytes;


    public Messenger bleReplyToActivityMessenger;//响应目标Activity通信对象
    /**
     * Messenger returned by onBind; incoming client messages go to an IncomingHandler that holds
     * this service.
     */
    private Messenger bleIncomingMessenger = new Messenger(new IncomingHandler(8,this));//本身通信对象

    /**
     * 该方法为本服务的对外接口,将本服务返回的IBinder转为本服务的Messager
     */
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return bleIncomingMessenger.getBinder();
    }

    /**
     * 服务第一次创建时由系统调用
     */
    @Override
    public void onCreate() {
        super.onCreate();
        mConext = this;
        mBLEUartUtils = new BleUartUtils(mConext);
        isConnectedBleMessenger = false;
        isBleUartRuning = false;
        mHandler = new Handler();
        dbAccount = new DBAccount(mConext);
        dbVehicle = new DBVehicle(mConext);

        // The account is looked up once, at creation, from the stored account id; while it is
        // null, startBleCfgUart does not read the stored MAC.
        account = dbAccount.findAccount(MyShared.GetStringShared(mConext.getApplicationContext(),
                "cn.ralremex.common.wisdomiKey.var.accountId"));

        asyncHttpClient = new AsyncHttpClient();
    }


    @Override
    public void onDestroy() {
        // Tears down the GATT link and sends the client what 27 before the service goes away.
        stopBleCfgUart();
        super.onDestroy();
    }

    //开启BLE串口
    public void startBleCfgUart(boolean isConnect) {
        if (isConnect) {
            // Without an account the stored MAC is not read, so mDeviceAddress keeps whatever an
            // earlier call left, which is null after stopBleCfgUart or onError.
            if (account == null) {
                Log.i(TAG, "当前用户信息为空:");
            } else {
                String strMAC = MyShared.GetStringShared(mConext.getApplicationContext(),
                        "cn.ralremex.common.wisdomiKey.var.SMART_KEY_MAC");
                if (strMAC != null && strMAC.length() > 0) {
                    // The stored MAC is upper-cased before DeviceAddressParser turns it into the
                    // address string passed to getRemoteDevice.
                    mDeviceAddress = DeviceAddressParser.Str2Address(strMAC.toUpperCase());
                } else {
                    Log.i(TAG, "MAC地址为null");
                }
            }

            if (mDeviceAddress != null && !mDeviceAddress.isEmpty()) {
                Log.i(TAG, "MAC地址为:" + mDeviceAddress);
                // Set before the connection attempt is made; whether the link is actually up is
                // tracked separately in mConnected.
                isBleUartRuning = true;//开启了BLE串口
                bluetoothManager = (BluetoothManager) getSystemService(BLUETOOTH_SERVICE);
                adapter = bluetoothManager.getAdapter();
                BluetoothDevice device = adapter.getRemoteDevice(mDeviceAddress);
                // 与硬件进行连接--start
                connect(device);
                // 与硬件进行连接--end
            } else {
                Log.i(TAG, "MAC地址为空:" + mDeviceAddress);
            }
        } else {
            Log.i(TAG, "ble service 断开连接。。。。");
            stopBleCfgUart();
        }
    }

    //关闭BLE串口
    public void stopBleCfgUart() {
        Log.i(TAG, "ble service 断开连接。。。。");
        // The client gets what 27 before any state is cleared; a RemoteException is only logged,
        // so teardown still runs.
        try {
            ((BleParamCfgService) (mConext)).bleReplyToActivityMessenger.send(Message.obtain(null, 27));
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        isConnectedBleMessenger = false;
        isBleUartRuning = false;//关闭BLE串口标识
        mConnected = false;
        mDeviceAddress = null;
        mConnectReady = false;
        // Calls disconnect and then close to release the client; setting the field to null makes
        // connect and the RSSI loop see that no link exists.
        if (mBluetoothGatt != null) {
            mBluetoothGatt.disconnect();
            mBluetoothGatt.close();
            mBluetoothGatt = null;
        }
    }

    public void connect(BluetoothDevice device) {
        if (!mConnected) {
            // A previous client that never reached the connected state is closed first, so only
            // one GATT instance exists at a time; autoConnect false asks for a direct connection
            // attempt.
            if (mBluetoothGatt != null) {
                mBluetoothGatt.close();
                mBluetoothGatt = null;
            }

            mBluetoothGatt = device.connectGatt(mConext, false, mGattCallback);
        }
    }

    //连接成功
    public void onDeviceConnected() {
        // Marks the link as up and reports what 28; service discovery has not run yet at this
        // point.
        mConnected = true;
        Log.i(TAG,"蓝牙连接成功");
        try {
            ((BleParamCfgService)(mConext)).bleReplyToActivityMessenger.send(Message.obtain(null, 28));
        } catch (RemoteException e) {
            Log.i(TAG,e.getMessage());
            e.printStackTrace();
        }
    }

    //断开连接
    public void onDeviceDisconnected() {
        Log.i(TAG, "蓝牙连接已断开.........");
        stopBleCfgUart();
    }

    //接收RSSI
    public void onDeviceReadRemoteRssi(int rssi) {
        // Wraps the RSSI in a Bundle with key 25 and the value; the polling loop in mGattCallback
        // calls this about once a second.
        Bundle bundle = new Bundle();
        bundle.putInt("key",25);
        bundle.putInt("value", rssi);
        mBLEUartUtils.sendBleCfgDataActivity(bundle);
    }

    public void onServicesDiscovered(boolean optionalServicesFound) {
        // called when UART device is discovered
        try {
            ((BleParamCfgService)(mConext)).bleReplyToActivityMessenger.send(Message.obtain(null, 30));
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    //错误异步回调
    public void onError(String errorMessage, int errorCode) {
        // Unlike stopBleCfgUart, this closes the client without calling disconnect and leaves
        // isBleUartRuning and isConnectedBleMessenger unchanged, then reports what 29.
        Log.i(TAG, "BLE出现错误：代码：" + errorCode + " 内容：" + errorMessage);

        mConnected = false;
        mDeviceAddress = null;
        mConnectReady = false;
        if (mBluetoothGatt != null) {
            mBluetoothGatt.close();
            mBluetoothGatt = null;
        }

        try {
            ((BleParamCfgService)(mConext)).bleReplyToActivityMessenger.send(Message.obtain(null, 29));
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /******************************* BleProfile **************************************/
    public static boolean matchDevice(BluetoothGatt gatt) {
        // Returns true only when the UART service exposes both characteristics, so initGatt can
        // rely on them being non-null.
        BluetoothGattService uart = gatt.getService(UART_SERVICE_UUID);
        return (uart != null && uart.getCharacteristic(UART_TX_CHARACTERISTIC_UUID) != null
                && uart.getCharacteristic(UART_RX_CHARACTERISTIC_UUID) != null);
    }

    /**
     * Caches both characteristics, picks the write type and enables notifications; it runs from
     * onServicesDiscovered after matchDevice has passed.
     */
    public void initGatt(BluetoothGatt gatt) {
        BluetoothGattService uart = gatt.getService(UART_SERVICE_UUID);
        mTXCharacteristic = uart.getCharacteristic(UART_TX_CHARACTERISTIC_UUID);
        mRXCharacteristic = uart.getCharacteristic(UART_RX_CHARACTERISTIC_UUID);
        boolean writable = false;
        int writeProperty = mRXCharacteristic.getProperties();
        {
            writable = ((writeProperty & BluetoothGattCharacteristic.PROPERTY_WRITE) > 0);
        }

        // A characteristic without PROPERTY_WRITE keeps its current write type here; sendData sets
        // WRITE_TYPE_NO_RESPONSE on every send in any case.
        if (writable) {
            // 可写时使用带响应的写入方式
            mRXCharacteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
        }

        newEnableNotificationsRequest(mTXCharacteristic);
    }

    /**
     * Returns true only when the characteristic supports notify, has the descriptor, and the
     * descriptor write was queued; if only the descriptor is missing, local notification is
     * already switched on but false is still returned.
     */
    public boolean newEnableNotificationsRequest(BluetoothGattCharacteristic characteristic) {
        if (mBluetoothGatt == null || characteristic == null)
            return false;

        final int properties = characteristic.getProperties();

        if ((properties & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) {
            mBluetoothGatt.setCharacteristicNotification(characteristic, true);
            // 写CCCD，设备才会发通知
            BluetoothGattDescriptor descriptor = characteristic.getDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"));
            if (descriptor != null) {
                descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                return mBluetoothGatt.writeDescriptor(descriptor);
            }
        }

        return false;
    }

    /**
     * Bluetooth gatt 回调
     */
    public BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {

        @Override
        public void onConnectionStateChange(final BluetoothGatt gatt, int status, int newState) {
            // A connection is accepted only with GATT_SUCCESS, but any disconnected state leads to
            // full teardown, whatever its status.
            if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED) {
                Log.i(TAG, "已经连接到" + gatt.getDevice().getAddress());
                onDeviceConnected();
                // 延迟后再发现服务
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // 发现Gatt服务
                        if (gatt.getDevice().getBondState()!=BluetoothDevice.BOND_BONDING){
                            // Skipped while bonding is in progress.
                            gatt.discoverServices();//发现服务
                        }
                    }
                },600);
                // Starts the RSSI loop: each onReadRemoteRssi result schedules the next read one
                // second later.
                mBluetoothGatt.readRemoteRssi();// 读取当前连接的RSSI

            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                onDeviceDisconnected();
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            // On success the UART profile is set up only if matchDevice finds both
            // characteristics; a failed discovery goes through onError, which reports what 29.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                if (matchDevice(gatt)) {
                    initGatt(gatt);
                    gatt.getDevice();
                }

            } else {
                Log.i(TAG, "onServicesDiscovered error " + status);
                onError("Error on discovering services", status);
            }
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic,
                                         int status) {

            super.onCharacteristicRead(gatt, characteristic, status);

        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic,
                                          int status) {

            // Drives the chunked send: each completed write lets the next chunk go out.
            processOnCharacteristicWrite(gatt, characteristic, status);

        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            Log.i(TAG, "UARTProfile接收到原始数据为：" + Utils.toHexString(characteristic.getValue()));
            // Each notification carries one chunk; onRecivedData puts the chunks back together
            // into a full message.
            onRecivedData(characteristic.getValue());
        }


        @Override
        public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
            onDeviceReadRemoteRssi(rssi);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The loop ends once stopBleCfgUart or onError clears mConnected or the
                    // client.
                    if (mConnected && mBluetoothGatt != null) { // 每秒读取一下RSSI
                        mBluetoothGatt.readRemoteRssi();
                    }
                }
            }, 1000);

        }
    };


    /**
     * Parses a complete message and reports the config result; '$' and '#' headers are handled the
     * same way, and only uId "55" with a ConfigKeyResponse body is acted on.
     */
    protected void BLEReciveHandle(byte[] byteInfo) {
        //处理接收数据
        Log.i(TAG, "接收数据完毕：" + Utils.toHexString(byteInfo));
        try {
            MessageInfoRes answer = new MessageInfoRes(byteInfo);
            obj = answer.getMessageBody();
            switch (answer.getIdHead()) {
                case "$":
                    switch (answer.getuId()) {
                        case "55"://物理钥匙配置返回
                            if (obj instanceof ConfigKeyResponse) {
                                ConfigKeyResponse Cfg = (ConfigKeyResponse) obj;
                                Log.i(TAG, "物理钥匙配置状态:" + Cfg.getResCode());

                                // Result code 0x01 is sent as what 34, and any other code as what
                                // 35.
                                if (Cfg.getResCode() == 0x01) {
                                    ((BleParamCfgService)(mConext)).bleReplyToActivityMessenger.send(Message.obtain(null, 34));
                                } else {
                                    ((BleParamCfgService)(mConext)).bleReplyToActivityMessenger.send(Message.obtain(null, 35));
                                }
                            }
                            break;
                    }
                    break;
                case "#":
                    switch (answer.getuId()) {
                        case "55"://物理钥匙配置返回
                            if (obj instanceof ConfigKeyResponse) {
                                ConfigKeyResponse Cfg = (ConfigKeyResponse) obj;
                                Log.i(TAG, "物理钥匙配置状态:" + Cfg.getResCode());

                                if (Cfg.getResCode() == 0x01) {
                                    ((BleParamCfgService)(mConext)).bleReplyToActivityMessenger.send(Message.obtain(null, 34));
                                } else {
                                    ((BleParamCfgService)(mConext)).bleReplyToActivityMessenger.send(Message.obtain(null, 35));
                                }
                            }
                            break;
                    }
                    break;
                default:
            }
        } catch (Exception e) {
            // Any parse or send failure is only logged.
            e.printStackTrace();
        } finally {
            // Runs even after a failure, so a bad message never leaves stale reassembly state
            // behind for the next header packet.
            ble_receive_data_str = "";
            temp_ble_receive_size = 0;
        }

    }

    /**
     * 将一个长度超过20的字节数组拆成多个长度小于等于20的字节数组
     *
     * @return 返回数组的数组
     */
    public static byte[][] detachMsg(byte[] msgCmd) {
        // For 45 bytes, arrayCount = (45 + 19)/20 = 3, giving chunks of 20, 20 and 5 bytes.
        int arrayCount = Math.max(1, (msgCmd.length + 19) / 20);
        // Input of 20 bytes or fewer, including an empty array, gets one slot holding msgCmd
        // itself rather than a copy; Math.max stops an empty input from producing a zero-length
        // result.
        byte[][] result = new byte[arrayCount][];
        if (msgCmd.length > 20) {
            for (int i = 0; i < arrayCount; i++) {
                byte[] temp;
                // Each chunk with more than 20 bytes still left gets a full 20 bytes, and the last
                // chunk gets the remainder; 41 bytes gives chunks of 20, 20 and 1.
                if ((msgCmd.length - 20 * i) > 20) {
                    temp = new byte[20];
                    int k = 0;
                    for (int j = 20 * i; j < 20 * (i + 1) && k < 20; j++, k++) {
                        temp[k] = msgCmd[j];
                    }
                } else {
                    temp = new byte[msgCmd.length - 20 * i];
                    int k = 0;
                    for (int j = 20 * i; j < msgCmd.length && k < 20; j++, k++) {
                        temp[k] = msgCmd[j];
                    }
                }
                result[i] = temp;
            }
        } else {
            result[0] = msgCmd;
        }
        return result;
    }

    /**
     * 把多个数组合并到一个数组
     */
    public static byte[] mergeMsg(byte[] first, byte[]... rest) {
        // Example: a first array of 3 bytes and rest arrays of 2 and 4 bytes give 9 bytes, with
        // the rest copied in at offsets 3 and 5.
        int totalLength = first.length;
        for (byte[] array : rest) {
            totalLength += array.length;
        }
        byte[] result = java.util.Arrays.copyOf(first, totalLength);
        int offset = first.length;
        for (byte[] array : rest) {
            System.arraycopy(array, 0, result, offset, array.length);
            offset += array.length;
        }
        return result;
    }

    /**
     * 从数组中找单个元素的索引值
     */
    public static int indexOfValue(@NonNull byte[] data, byte key) {
        // Linear scan that returns the first match, or -1 when the key is absent or data is empty.
        for (int i = 0; i < data.length; i++) {
            if (data[i] == key) {
                return i;
            }
        }
        return -1;
    }


    public void onRecivedData(byte[] bytes) {
        String msgStrHEX = Utils.toHexString(bytes);
        Log.i(TAG, "接收的原始数据为:" + msgStrHEX);
        // The first byte, read as a character, tells a new message from a continuation; in a
        // header, the fourth byte is the payload length, counted after the 4-byte header. Example:
        // a 20-byte header chunk with length 0x20 gives (40-8)/2 = 16, not 32, so it is buffered;
        // a following 16-byte chunk makes the hex 72 characters, and (72-8)/2 = 32, so the message
        // is handled.
        String msgID = Utils.convertHexToString(msgStrHEX.substring(0, 2));
        if (msgID.equals("$") || msgID.equals("#") || msgID.equals("~")) {//包头

            temp_ble_receive_size = Integer.parseInt(msgStrHEX.substring(6, 8), 16);
            Log.i(TAG, "消息长度:" + temp_ble_receive_size);

            if (temp_ble_receive_size == (msgStrHEX.length() - 8) / 2) {
                BLEReciveHandle(Utils.hexStringToByteArray(msgStrHEX));
            } else {
                // A new header replaces any incomplete message still in the buffer.
                ble_receive_data_str = msgStrHEX;
            }
        } else {//后续分包
            ble_receive_data_str = ble_receive_data_str + msgStrHEX;
            // Only an exact length match triggers handling; if the buffer goes past the declared
            // length, the message stays buffered.
            if (temp_ble_receive_size == (ble_receive_data_str.length() - 8) / 2) {
                BLEReciveHandle(Utils.hexStringToByteArray(ble_receive_data_str));
            }
        }
    }

    /**
     * 蓝牙发送数据
     */
    public void sendData(byte[] mReqCmdbytes) {
        Log.i(TAG, "接收到的数据:" + Utils.byteArrayToHexString(mReqCmdbytes));
        if (mReqCmdbytes == null || mReqCmdbytes.length == 0) {
            Log.i(TAG, "接收到的数据为空");
            return;
        }
        // Only the first chunk is written here; processOnCharacteristicWrite sends the rest as
        // each write completes.
        sDetachMsg = detachMsg(mReqCmdbytes);
        writeCount = 0;
        mRXCharacteristic.setValue(sDetachMsg[writeCount]);
        // Chunks are written without response, but the next chunk is still sent only after
        // onCharacteristicWrite fires.
        mRXCharacteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
        boolean bool = mBluetoothGatt.writeCharacteristic(mRXCharacteristic);
        if (bool) {
            Log.i(TAG, "bool: " + bool + " 第 " + writeCount + " 包：" +
                    Utils.byteArrayToHexString(sDetachMsg[writeCount]) + " 已发出");
        } else {
            Log.i(TAG, "bool: " + bool + " 第 " + writeCount + " 包：" +
                    Utils.byteArrayToHexString(sDetachMsg[writeCount]) + " 发出失败");
        }

    }

    /**
     * 解决关于数据包拆分和发送问题的 onCharacteristicWrite 处理函数
     */
    private void processOnCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic,
                                              int status) {

        // A failed write status stops the sequence at the current chunk, and nothing resends it.
        if (status == BluetoothGatt.GATT_SUCCESS) {
            writeCount++;
            if (writeCount < sDetachMsg.length) {
                characteristic.setValue(sDetachMsg[writeCount]);
                characteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
                boolean bool = gatt.writeCharacteristic(characteristic);
                if (bool) {
                    Log.i(TAG, "bool: " + bool + " 第 " + writeCount + " 包：" +
                            Utils.byteArrayToHexString(sDetachMsg[writeCount]) + " 已发出");
                } else {
                    Log.i(TAG, "bool: " + bool + " 第 " + writeCount + " 包：" +
                            Utils.byteArrayToHexString(sDetachMsg[writeCount]) + " 发出失败");
                }

            } else {
                // Setting this to null marks the whole message as sent.
                sDetachMsg = null;
            }
        }
    }

    /**********
     * @discription 配置物理钥匙
     */
    public void ConfigSmartKeyCfg(int auth_ID, int auth_Tag, int auth_Random,byte[] mac, String userkey) {
        Log.i(TAG, "authNum:" + auth_ID + " ,authMark:" + auth_Tag + " ,authRandom:" + auth_Random);

        // The authentication body is built from the auth fields and userkey, then wrapped together
        // with mac into the config request.
        AuthRequest authReq = new AuthRequest("~", "AA",
                "01", auth_ID, auth_Tag, auth_Random);
        try {

            Utils.hexStringToByteArray(userkey);
            byte[] Byte_auth = authReq.getAuthReqBody(userkey);
            cfgSmartKey = new ConfigKeyRequest("~", "AA",
                    "01", Byte_auth,mac);
            mReqCmdbytes = cfgSmartKey.getCfgSmartKeyReqBody();
            // The request is sent only once services have been discovered and the link is up;
            // otherwise it is built and kept in mReqCmdbytes but not written.
            if (mRXCharacteristic != null && mConnected) {
                sendData(mReqCmdbytes);
            }
        } catch (Exception ex) {
            // Any error while building the request is logged, and nothing is sent.
            Log.i(TAG, "组装物理钥匙授权认证信息出现错误:" + ex.getMessage());
            ex.printStackTrace();
            return;
        }

    }
}
