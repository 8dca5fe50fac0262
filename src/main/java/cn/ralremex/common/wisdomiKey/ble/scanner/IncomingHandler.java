/*
 * Routes Messenger messages to the component that owns this handler: the handler type fixed at
 * construction decides which class the stored Context is cast to (MyApplication, BLEScanService,
 * BleService or BleParamCfgService), and msg.what then picks the call. For start requests, the
 * services record msg.replyTo once, so later replies go back to the first sender. Data-carrying
 * messages must put a Bundle in msg.obj, except the config UART start, which logs a MAC from
 * msg.getData(). A Context that does not match its handler type fails with ClassCastException on
 * the first message.
 */
package cn.ralremex.common.wisdomiKey.ble.scanner;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import cn.ralremex.common.wisdomiKey.ble.BleParamCfgService;
import cn.ralremex.common.wisdomiKey.ble.BleService;
import cn.ralremex.common.wisdomiKey.common.MyApplication;
import cn.ralremex.common.wisdomiKey.util.MyShared;

// handler that receives messages from replyTo, dispatched by handler type
public class IncomingHandler extends Handler {
    private final static String TAG = IncomingHandler.class.getSimpleName();
    /**
     * One of the Constants.HANDLER_TYPE_* values; it is never reassigned in this class, so one
     * handler serves one branch for life.
     */
    int mHandlerType;
    /**
     * Must be an instance of the class that the chosen handler type casts to, for example a
     * BLEScanService for HANDLER_TYPE_SERVICE.
     */
    Context mContext;

    public IncomingHandler(int handlerType, Context context) {
        // The no-argument Handler constructor binds to the Looper of the constructing thread and
        // throws if that thread has none, so this must be built on a looper thread such as the
        // main thread.
        super();
        Log.i(TAG, "IncomingHandler 构造初始化");
        mHandlerType = handlerType;
        mContext = context;
    }

    @Override
    public void handleMessage(Message msg) {
        // The handler type is tested first because msg.what values repeat across channels; 1 means
        // scan in the service branch but UART start in the BLE service branch.
        switch (mHandlerType) {
            // Every message is forwarded whole, whatever its what value, so MyApplication does its
            // own decoding.
            case Constants.HANDLER_TYPE_BLE_ACTIVITY:
                ((MyApplication) mContext).receiveBleState(msg);
                break;
            // for BLE scan results
            case Constants.HANDLER_TYPE_ACTIVITY:
                switch (msg.what) {
                    case Constants.HANDLE_MESSAGE_TYPE_SEND_ACTIVITY_BLE_DATA:
                        // msg.obj must be a Bundle or the cast throws; this case does not read it
                        // before passing it on.
                        Bundle scanData = (Bundle) msg.obj;
                        ((MyApplication) mContext).scanResult(scanData);
                        break;
                    case Constants.HANDLE_MESSAGE_TYPE_SEND_ACTIVITY_BLE_CFG_DATA:
                        Bundle cfgData = (Bundle) msg.obj;
                        // Unlike the case above, the Bundle is read here before forwarding, so a
                        // null obj fails at this point.
                        Log.i(TAG, "扫描到MAC:" + "DeviceAddress:" + cfgData.getString("DeviceAddress"));
                        ((MyApplication) mContext).scanBleCfgResult(cfgData);
                        break;
                    // Scan-state notices for both links go to the same receiveBleState entry as
                    // plain BLE states, with the full Message intact.
                    case Constants.HANDLE_MESSAGE_TYPE_STATE_BLE_STATE_SCAN:
                        ((MyApplication) mContext).receiveBleState(msg);
                        break;
                    case Constants.HANDLE_MESSAGE_TYPE_STATE_BLE_CFG_STATE_SCAN:
                        ((MyApplication) mContext).receiveBleState(msg);

                        break;
                    default:
                        break;
                }
                break;
            case Constants.HANDLER_TYPE_SERVICE:
                BLEScanService mBLEScanService = (BLEScanService) mContext;
                switch (msg.what) {
                    case Constants.HANDLE_MESSAGE_TYPE_BLE_SCAN:
                        Log.d(TAG, "Service received handleMessage: BLE Scan");
                        // A failing scan start is logged and swallowed, so the reply messenger
                        // below is still recorded; String.valueOf guards against a null exception
                        // message.
                        try {
                            mBLEScanService.scanBLEDevice(true);
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.i(TAG, String.valueOf(e.getMessage()));
                        }
                        // Only the first start request stores its replyTo; later senders are
                        // ignored, and a null replyTo on that first message is stored and still
                        // sets the flag.
                        if (!((BLEScanService) mContext).isConnectedMessenger) {
                            ((BLEScanService) mContext).replyToActivityMessenger = msg.replyTo;
                            ((BLEScanService) mContext).isConnectedMessenger = true;
                        }
                        break;
                    case Constants.HANDLE_MESSAGE_TYPE_BLE_SCAN_MAC:
                        Log.d(TAG, "Service received handleMessage: BLE CFG Scan");

                        try {
                            // The target MAC comes from shared preferences rather than from the
                            // message, so it must be saved there before this request is sent.
                            String MAC = MyShared.GetStringShared(mContext.getApplicationContext(), "cn.ralremex.common.wisdomiKey.var.SMART_KEY_MAC");
                            mBLEScanService.scanBleCfgDevice(MAC);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (!((BLEScanService) mContext).isConnectedMessenger) {
                            ((BLEScanService) mContext).replyToActivityMessenger = msg.replyTo;
                            ((BLEScanService) mContext).isConnectedMessenger = true;
                        }
                        break;
                    case Constants.HANDLE_MESSAGE_TYPE_STOP_SCAN:
                        Log.d(TAG, "Service received handleMessage: stop scan");
                        mBLEScanService.scanBLEDevice(false);
                        break;
                    case Constants.HANDLE_MESSAGE_TYPE_CFG_STOP_SCAN:
                        Log.d(TAG, "Service received handleMessage: stop cfg scan");
                        mBLEScanService.scanStopBleCfgDevice();
                        break;
                    // A period change is acknowledged in the log only; no scan setting changes
                    // here.
                    case Constants.HANDLE_MESSAGE_TYPE_CHANGE_THE_SCANNING_PERIOD:
                        Log.d(TAG, "Service received handleMessage: change the scanning period");

                        break;
                    default:
                        break;
                }
                break;
            /******************** Messenger BLE UART *********************/
            case Constants.HANDLER_TYPE_BLE_SERVICE:
                BleService mBLEUartService = (BleService) mContext;
                switch (msg.what) {
                    case Constants.HANDLE_MESSAGE_TYPE_BLE_UART:
                        Log.d(TAG, "Service received handleMessage: BLE UART");
                        // Not wrapped in try, so an exception from starting UART leaves
                        // handleMessage and the replyTo below is not recorded.
                        mBLEUartService.startBleUart(true);
                        if (!((BleService) mContext).isConnectedBleMessenger) {
                            ((BleService) mContext).bleReplyToActivityMessenger = msg.replyTo;
                            ((BleService) mContext).isConnectedBleMessenger = true;
                        }
                        break;
                    case Constants.HANDLE_MESSAGE_TYPE_STOP_UART:
                        Log.d(TAG, "Service received handleMessage: stop BLE UART ");
                        // Two stop paths exist: code 3 calls startBleUart(false), while code 4
                        // calls the separate stopBleUart.
                        mBLEUartService.startBleUart(false);

                        break;
                    case Constants.HANDLE_MESSAGE_TYPE_OTHER_STOP_UART:
                        Log.d(TAG, "Service received handleMessage: ohter Stop BLE UART ");
                        mBLEUartService.stopBleUart();
                        break;
                    /******************** UI CLICK ****************/
                    case Constants.UI_OPEN_LOCK:

                        mBLEUartService.CarOpenlock();
                        break;
                    case Constants.UI_CLOSE_LOCK:

                        mBLEUartService.CarCloselock();
                        break;
                    case Constants.UI_START_ENGINE:

                        mBLEUartService.CarStartEngine();
                        break;
                    case Constants.UI_STOP_ENGINE:

                        mBLEUartService.CarStopEngine();
                        break;
                    case Constants.UI_OPEN_TRUNK:

                        mBLEUartService.CarOpenTrunk();
                        break;
                    case Constants.UI_UP_OVER_SPEED_VALE:
                        // The setting travels as a string under key "value"; a missing key yields
                        // null, which is passed on as is.
                        Bundle overSpeedObj = (Bundle) msg.obj;
                        String value = overSpeedObj.getString("value");
                        mBLEUartService.UPOverSpeedValue(value);
                        break;
                    case Constants.UI_UP_CONTIN_DRIV_TIME:
                        Bundle obj = (Bundle) msg.obj;
                        String time = obj.getString("value");
                        mBLEUartService.UPContinDrivTime(time);
                        break;
                    case Constants.UI_CLOSE_WIN:

                        mBLEUartService.CarCloseWin();
                        break;
                    case Constants.UI_UP_SECRET_KEY:

                        mBLEUartService.UPSecretKey();
                        break;
                    default:
                        break;
                }
                break;
            case Constants.HANDLER_TYPE_BLE_CFG_SERVICE:
                BleParamCfgService mBleParamCfgService = (BleParamCfgService) mContext;
                switch (msg.what) {
                    // The log reads the MAC from msg.getData(), the message's own data Bundle, not
                    // from msg.obj.
                    case Constants.HANDLE_MESSAGE_TYPE_BLE_CFG_UART:
                        Log.i(TAG, "Service received handleMessage: BLE CFG UART" + ":" + msg.getData().getString("MAC"));
                        MyShared.GetStringShared(mContext, "cn.ralremex.common.wisdomiKey.var.SMART_KEY_MAC");
                        mBleParamCfgService.startBleCfgUart(true);
                        if (!((BleParamCfgService) mContext).isConnectedBleMessenger) {
                            ((BleParamCfgService) mContext).bleReplyToActivityMessenger = msg.replyTo;
                            ((BleParamCfgService) mContext).isConnectedBleMessenger = true;
                        }
                        break;
                    case Constants.HANDLE_MESSAGE_TYPE_STOP_CFG_UART:
                        Log.d(TAG, "Service received handleMessage: stop BLE UART ");
                        mBleParamCfgService.startBleCfgUart(false);
                        break;
                    /******************** UI CLICK ****************/
                    case Constants.UI_CFG_SMART_KEY_AUTH:
                        Log.d(TAG, "Service received handleMessage: UI_CFG_SMART_KEY_AUTH ");
                        Bundle obj = (Bundle) msg.obj;
                        // Bundle.getInt returns 0 for an absent key and getByteArray returns null,
                        // so missing fields reach ConfigSmartKeyCfg as 0 or null rather than
                        // failing here.
                        int authNum = obj.getInt("authNum");
                        int authMark = obj.getInt("authMark");
                        int authRandom = obj.getInt("authRandom");
                        byte[] mac = obj.getByteArray("MAC");
                        String key = obj.getString("key");
                        mBleParamCfgService.ConfigSmartKeyCfg(authNum, authMark, authRandom, mac, key);
                        break;
                    default:
                        break;
                }
                break;
            // Handler types 5, 6, 7, 9 and 10 land here, so their messages are silently dropped.
            default:
                break;

        }

    }

}
