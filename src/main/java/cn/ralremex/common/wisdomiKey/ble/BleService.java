/*
 * Runs an Android bound service that keeps one BLE UART link to the selected car and turns app
 * requests into encrypted command frames. Clients send Messages to the binder of
 * bleIncomingMessenger. Link events from BleManager go back through bleReplyToActivityMessenger as
 * small integer what codes. The shared preference curSwitchCar picks the mode: "1" reads the
 * Vehicle table and builds frames that start with "$", while "2" reads the BorrowCar table and
 * builds frames that start with "#". Incoming notifications are rebuilt from hex fragments,
 * decoded by MessageInfoRes and dispatched by answer type, which updates local tables, gives sound
 * or vibration feedback and posts reports to the server. Each RSSI reading drives the wake-up
 * handshake and an optional auto-unlock.
 */
package cn.ralremex.common.wisdomiKey.ble;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.os.Vibrator;
import android.util.Log;
import android.widget.Toast;

import cn.ralremex.common.wisdomiKey.R;
import cn.ralremex.common.wisdomiKey.ble.UART.UARTProfile;
import cn.ralremex.common.wisdomiKey.ble.bleInterface.BleManagerCallbacks;
import cn.ralremex.common.wisdomiKey.ble.protocolbean.ActionReq;
import cn.ralremex.common.wisdomiKey.ble.protocolbean.AuthRequest;
import cn.ralremex.common.wisdomiKey.ble.protocolbean.AuthResponse;
import cn.ralremex.common.wisdomiKey.ble.protocolbean.ConfigRequest;
import cn.ralremex.common.wisdomiKey.ble.protocolbean.ConfigResponse;
import cn.ralremex.common.wisdomiKey.ble.protocolbean.HeartBeat;
import cn.ralremex.common.wisdomiKey.ble.protocolbean.HeartBeatReq;
import cn.ralremex.common.wisdomiKey.ble.protocolbean.MessageInfoRes;
import cn.ralremex.common.wisdomiKey.ble.protocolbean.TrailReport;
import cn.ralremex.common.wisdomiKey.ble.scanner.IncomingHandler;
import cn.ralremex.common.wisdomiKey.ble.utility.BleUartUtils;
import cn.ralremex.common.wisdomiKey.common.Utils;
import cn.ralremex.common.wisdomiKey.database.DBAccount;
import cn.ralremex.common.wisdomiKey.database.DBBorrowCar;
import cn.ralremex.common.wisdomiKey.database.DBVehicle;
import cn.ralremex.common.wisdomiKey.entity.Account;
import cn.ralremex.common.wisdomiKey.entity.BorrowCar;
import cn.ralremex.common.wisdomiKey.entity.Vehicle;
import cn.ralremex.common.wisdomiKey.http.AsyncHttp;
import cn.ralremex.common.wisdomiKey.util.AES128EncryptUtil;
import cn.ralremex.common.wisdomiKey.util.DeviceAddressParser;
import cn.ralremex.common.wisdomiKey.util.MyShared;
import cn.ralremex.common.wisdomiKey.util.MyToast;
import cn.ralremex.common.wisdomiKey.util.PlaySound;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Callbacks and command methods share the link flags below and must agree on them. Every teardown
 * path (stopBleUart, onDeviceDisconnected, onLinklossOccur, onError and the offline branch of
 * startBleUart) resets them to the same fresh state, so the next connection starts with a new
 * wake-up.
 */
public class BleService extends Service implements BleManagerCallbacks
{
	/**
	 * BluetoothDevice, which has all required UUIDs supported includes:
	 *  - UART service.
	 */
	public static final String EXTRA_DEVICE_ADDRESS = "no.nordicsemi.android.nrftoolbox.EXTRA_DEVICE_ADDRESS";
	private final static String TAG = BleService.class.getName();
	/**
	 * Static copy of the last value passed to onReadRemoteRssi. It is -1000 only until the first
	 * reading arrives after the class loads.
	 */
	public static int RSSI_DATA = -1000;
	private boolean mConnected;
	//蓝牙控制类句柄
	private BleManager mBleManager;
	// UART 串口协议服务 
	private UARTProfile mUartProfile;
	/**
	 * The service itself. Every callback casts it back to BleService to reach
	 * bleReplyToActivityMessenger.
	 */
	private Context mConext;
	public boolean isConnectedBleMessenger;
	public boolean isBleUartRuning;
	/**
	 * Together with carWakeup this decides what an RSSI reading does. While wakeUping is true and
	 * carWakeup is false, each reading sends a new wake-up request. A heartbeat answer with
	 * actionRes 1 sets wakeUping to false and carWakeup to true.
	 */
	public boolean wakeUping=true;//唤醒过程是否结束,初次连接设为结束
	/**
	 * Set only by an action-80 heartbeat answer that reports completion. It is cleared by any
	 * other action-80 answer and by every teardown.
	 */
	public boolean carWakeup=false;//是否已成功唤醒
	/**
	 * Armed by onDeviceReady and cleared after the one auto-unlock in onReadRemoteRssi, so
	 * auto-unlock fires at most once per connection.
	 */
	public boolean mFirstConnected = false;//连接后是否为初次连接
	/**
	 * Set in onDeviceReady after the profile is available. Auto-unlock requires it.
	 */
	public boolean mConnectReady = false;//连接是否已准备好
	public boolean isPackageFinsh =false;
	// 蓝牙低功耗地址
	private String mDeviceAddress;
	/*********************自定义类****************/
	private DBAccount dbAccount;
	private DBVehicle dbVehicle;
	private DBBorrowCar dbBorrowCar;
	private Account account;
	private Vehicle curVehicle;
	private BorrowCar borrow;
	private PlaySound playSound;// 播放提示音
	private Vibrator vib;//震动
	/**
	 * Shared buffer for the most recently built outgoing frame. Each command method overwrites it
	 * and then sends it only if both mUartProfile and mBleManager are non-null.
	 */
	private byte[] mReqCmdbytes;//命令字节
	/**
	 * Static, but onCreate assigns a new client each time the service is created. Every server
	 * call in this class goes through it.
	 */
	private static AsyncHttpClient asyncHttpClient;
	NetworkInfo networkInfo;
	/**
	 * Hex text of a frame that has not yet arrived in full. It grows by appending notification
	 * fragments and is emptied when a frame completes, overflows or has been handled.
	 */
	private int bleReceiveSize = 0;
	private String BleEReceiveStr= "";
	/**
	 * Payload length in bytes, read from the fourth byte of a frame header. It stays 0 until a
	 * header is seen and is reset together with BleEReceiveStr.
	 */
	private int temp_ble_receive_size=0;
	
	/**
	 * Only the most recent Timer is kept here, so timerStop cancels only the timer from the last
	 * timerStart call.
	 */
	private Timer timer;  
    private TimerTask timerTask;
    /**
     * Secret returned by the server for the first authorization of a borrowed car. Authorize sends
     * an AuthRequest when this is non-empty and asks the server for it when it is empty. It is
     * cleared after a successful AuthResponse and in onDestroy.
     */
    private String borrow_first_auth_secret_key="";//副钥匙授权认证获取的通讯密钥
    /**
     * Clients bind to get the binder of bleIncomingMessenger, so their Messages are delivered to
     * the IncomingHandler built below.
     */
    @Override
	public IBinder onBind(Intent arg0)
	{
    	Log.d(TAG, "onBind()");
		return bleIncomingMessenger.getBinder();
	}
	// 定义接收来自活动Messenger
    public Messenger bleReplyToActivityMessenger;
    /**
     * The handler receives the value 4 and this service instance. Incoming client Messages are
     * processed on the thread that created the service.
     */
    private Messenger bleIncomingMessenger= new Messenger(new IncomingHandler(
			4, this));
    public BleUartUtils mBLEUartUtils;
	/**
	 * Builds the helpers, the three database accessors and the BleManager, with this service as
	 * its callback sink. The account is loaded once here from the accountId preference, and
	 * nothing else in this class reloads it.
	 */
	@Override
	public void onCreate()
	{
		super.onCreate();
		Log.i(TAG, "onCreate()");
		mConext = BleService.this;
		mBLEUartUtils = new BleUartUtils(mConext);
		isConnectedBleMessenger = false;
		isBleUartRuning =false;
		playSound = new PlaySound(this);
		//震动
	    vib = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
	    dbAccount = new DBAccount(mConext);
		dbVehicle = new DBVehicle(mConext);
		dbBorrowCar = new DBBorrowCar(mConext);
		// If no account row matches, account is null. startBleUart(true) then only logs, and the
		// other paths dereference it directly.
		account = dbAccount.findAccount(MyShared.GetStringShared(mConext, "cn.ralremex.common.wisdomiKey.var.accountId"));
		asyncHttpClient = new AsyncHttpClient();
	    // 创建连接管理类实例
	    mBleManager = new BleManager(mConext,BleService.this);
	}
	/**
	 * Both temporary keys are cleared before teardown so a recreated service begins with no
	 * pending key exchange. stopBleUart then sends code 4 to the client.
	 */
	@Override
	public void onDestroy()
	{
		Log.i(TAG, " BleService onDestroy()");
		build_secret_key="";
		borrow_first_auth_secret_key="";
		stopBleUart();
		timerStop();
		super.onDestroy();
	}
    
	/**
	 * With onLine true, resolves the target MAC from the account's current mode and starts a GATT
	 * connection; the outcome arrives later through onDeviceConnected and onDeviceReady. With
	 * onLine false, it sends code 4 first and then performs the same full reset as stopBleUart.
	 */
	public void startBleUart(boolean onLine)
	{
		if(onLine){
			// A null account skips both lookups. If mDeviceAddress was cleared by an earlier
			// teardown, it then stays null and no connection is attempted.
			if(account == null){
				Log.i(TAG, "当前用户信息为空:");
			}else if(account.getCurSwitch().equals("1")){
				//账号当前使用的车辆ID
				curVehicle = dbVehicle.findVehicle(MyShared.GetStringShared(mConext,"cn.ralremex.common.wisdomiKey.var.curVehicleId"), 
						MyShared.GetStringShared(mConext, "cn.ralremex.common.wisdomiKey.var.accountId"));
				if(curVehicle != null){
					// The stored MAC is uppercased before conversion because the result is passed
					// to BluetoothAdapter.getRemoteDevice, which rejects addresses with lower-case
					// hex digits.
					mDeviceAddress = DeviceAddressParser.Str2Address(curVehicle.getMAC().toUpperCase());
				}
			}else if(account.getCurSwitch().equals("2")){
				//通过当前选中借车车辆获取MAC
				borrow = dbBorrowCar.findBorrowCar(MyShared.GetStringShared(mConext, "cn.ralremex.common.wisdomiKey.var.curVehicleId"),
						MyShared.GetStringShared(mConext, "user.default.username"));
				// This borrowed-car lookup keys on the user.default.username preference. The
				// command methods look the record up by account.getMobile() instead.
				if(borrow !=null){
					mDeviceAddress = DeviceAddressParser.Str2Address(borrow.getMAC().toUpperCase());
				}
			}
			// isBleUartRuning becomes true only when an address was found. It is the flag
			// timerArrUpdate checks before syncing anything.
			if (mDeviceAddress != null && !mDeviceAddress.isEmpty()){
				Log.i(TAG, "MAC地址为:" + mDeviceAddress);
				isBleUartRuning = true;
				//连接蓝牙
			    // 获取蓝牙适配器句柄
		        bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
				adapter = bluetoothManager.getAdapter();
				// 获取蓝牙句柄
				BluetoothDevice device = adapter.getRemoteDevice(mDeviceAddress);
			    // connect only starts the attempt. mUartProfile stays null until onDeviceReady, so
			    // commands issued earlier are built but not sent.
			    mBleManager.connect(device);
			}else{
				Log.i(TAG, "MAC地址为空:" + mDeviceAddress);
			}
		}else{
			// Offline request: the client is told with code 4 before teardown, while stopBleUart
			// sends the same code after teardown.
			Log.i(TAG, "ble service 断开连接。。。。");
			try {
				((BleService) mConext).bleReplyToActivityMessenger
				.send(Message.obtain(null,
						4));
			} catch (RemoteException e) {
				e.printStackTrace();
			}
			isConnectedBleMessenger = false;
			isBleUartRuning=false;
			mConnected = false;
			mDeviceAddress = null;
			mUartProfile = null;
			mConnectReady = false;
			mFirstConnected = false;
			carWakeup = false;
			wakeUping = true;
			mBleManager.close();
			mBleManager.disconnect();
			timerStop();
		}
	}
	
	/**
	 * Resets every link flag to its initial value so the next connection repeats the wake-up
	 * handshake and may auto-unlock again. It then closes and disconnects the manager, stops the
	 * sync timer and sends code 4.
	 */
	public void stopBleUart(){
		Log.i(TAG, "ble service 断开连接。。。。");
		isConnectedBleMessenger = false;
		isBleUartRuning=false;
		mConnected = false;
		mDeviceAddress = null;
		mUartProfile = null;
		mConnectReady = false;
		mFirstConnected = false;
		carWakeup = false;
		wakeUping = true;
		mBleManager.close();
		mBleManager.disconnect();
		timerStop();
		try {
			((BleService) mConext).bleReplyToActivityMessenger
			.send(Message.obtain(null,
					4));
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
    /**
     * 蓝牙连接管理回调
     */
    @Override
	public void onDeviceConnected() {
    	// Only the connected flag changes here. Commands still wait for onDeviceReady to provide
    	// mUartProfile. The client receives code 1.
    	mConnected = true;//当前设备已连接
		try {
			((BleService) mConext).bleReplyToActivityMessenger
					.send(Message.obtain(null,
							1));
		} catch (RemoteException e) {
			Log.i(TAG, e.getMessage());
			e.printStackTrace();
		}
	}

	@Override
	public void onDeviceReady() {
		// The order matters: mFirstConnected is armed here, so the first RSSI readings after a
		// connection can trigger auto-unlock once the wake-up has been confirmed.
		mConnectReady = true;//连接准备ok
		mFirstConnected = true;
	    // 设置 onUartCallbacks 以链接 bluetoothGattCallbacks 回调
	    mUartProfile = (UARTProfile) mBleManager.getProfile();
	    // Registering mUartCallbacks is what routes incoming notifications to onRecivedData. If
	    // getProfile returns null, no data is received and sends are skipped. The client receives
	    // code 2.
	    if(mUartProfile != null){
	    	mUartProfile.initCallbacks(mUartCallbacks);
	    }
		try {
			((BleService) mConext).bleReplyToActivityMessenger
					.send(Message.obtain(null,
							2));
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onDeviceDisconnecting() {
		// Intermediate state only: flags are left untouched and the client receives code 3.
		Log.i(TAG, "蓝牙连接断开中.........");
		try {
			((BleService) mConext).bleReplyToActivityMessenger
					.send(Message.obtain(null,
							3));
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onDeviceDisconnected() {
		// Same reset as stopBleUart except isBleUartRuning and isConnectedBleMessenger keep their
		// values. The client receives code 4.
		Log.i(TAG, "蓝牙连接已断开.........");
		mConnected = false;
		mDeviceAddress = null;
		mUartProfile = null;
		mConnectReady = false;
		mFirstConnected = false;
		carWakeup = false;
		wakeUping = true;
		mBleManager.close();
		mBleManager.disconnect();
		timerStop();
		try {
			((BleService) mConext).bleReplyToActivityMessenger
					.send(Message.obtain(null,
							4));
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onLinklossOccur() {
		// Same reset as onDeviceDisconnected, but the client receives code 6 so it can distinguish
		// a lost link from a requested disconnect.
		Log.i(TAG, "蓝牙连接丢失");
		mConnected = false;
		mDeviceAddress = null;
		mUartProfile = null;
		mConnectReady = false;
		mFirstConnected = false;
		carWakeup = false;
		wakeUping = true;
		mBleManager.close();
		mBleManager.disconnect();
		timerStop();
		try {
			((BleService) mConext).bleReplyToActivityMessenger
			.send(Message.obtain(null,
					6));
	} catch (RemoteException e) {
		e.printStackTrace();
	}
	}

	/**
	 * Only notifies the client, with code 7. Profile wiring happens in onDeviceReady.
	 */
	@Override
	public void onServicesDiscovered(boolean optionalServicesFound) {
		//当找到服务循环
		try {
			((BleService) mConext).bleReplyToActivityMessenger
			.send(Message.obtain(null,
					7));
	} catch (RemoteException e) {
		e.printStackTrace();
	}
	}
	/**
	 * Bonding events are only forwarded: code 8 here and code 9 from onBonded.
	 */
	@Override
	public void onBondingRequired() {
		//如果设备需要配对
		try {
			((BleService) mConext).bleReplyToActivityMessenger
			.send(Message.obtain(null,
					8));
	} catch (RemoteException e) {
		e.printStackTrace();
	}
		
	}

	@Override
	public void onBonded() {
		//如果设备配对完成
		try {
			((BleService) mConext).bleReplyToActivityMessenger
			.send(Message.obtain(null,
					9));
	} catch (RemoteException e) {
		e.printStackTrace();
	}
		
	}

	/**
	 * Each RSSI reading drives the session. For an own car, it first repeats the wake-up request
	 * until a heartbeat confirms it, then auto-unlocks once when the signal is strong enough. For
	 * a borrowed car, it first runs authorization and then the same wake-up and unlock steps, but
	 * only while the borrow is still valid. The reading is always forwarded to the client at the
	 * end.
	 */
	@Override
	public void onReadRemoteRssi(int rssi) {
		RSSI_DATA=rssi;
		if (MyShared
		.GetStringShared(mConext.getApplicationContext(),
				"cn.ralremex.common.wisdomiKey.var.curSwitchCar")
	.equals("1")) {
			// For example, right after connecting, wakeUping is true and carWakeup is false, so
			// every reading calls CarWakeup until an action-80 answer with actionRes 1 flips the
			// flags.
			if(!carWakeup&&wakeUping){
				CarWakeup();
			}else if(rssi > -90&&mFirstConnected&&mConnectReady&&carWakeup&&account.getAutoOpenlock()==1){
				CarOpenlock();//开启自动开门
				mFirstConnected=false;
			}
		} else if (MyShared
		.GetStringShared(mConext.getApplicationContext(),
				"cn.ralremex.common.wisdomiKey.var.curSwitchCar")
	.equals("2")) {
	// The borrow record is read again on every reading, so authState changes written by
	// BLEReciveHandle take effect at the next RSSI callback.
	borrow = dbBorrowCar.findBorrowCar(MyShared
			.GetStringShared(mConext,
					"cn.ralremex.common.wisdomiKey.var.curVehicleId"), account.getMobile());
			if (borrow.getAuthState() == 0) {// 借车未授权认证
				// 判断网络是否可用,如不可用弹窗手机本地认证
				if (Utils.isNetworkAvailable(mConext)) {
					//在线授权认证
					Authorize();
				} else {// 手机本地车辆认证
					// Without network the server key cannot be fetched, so the client receives
					// code 13 instead of an authorization attempt.
					try {
						((BleService) mConext).bleReplyToActivityMessenger
								.send(Message
										.obtain(
												null,
												13));
					} catch (RemoteException e) {
						e.printStackTrace();
					}
				}
			} else if (borrow.getAuthState() == 1) {// 已授权认证
				//判断借车有效期是否过期
				try {
					// eTime is compared with Date.getTime, so it is an end time in epoch
					// milliseconds. Once it has passed, or the valid flag is not 1, each reading
					// sends code 14 instead of any command.
					if(borrow.getIsBorrowValid()==1&&borrow.geteTime() >= new Date().getTime()){
						if(!carWakeup&&wakeUping){
							Log.i(TAG,"借车已授权认证:" + borrow.getPlateNum()+ " MAC:" + borrow.getMAC());
							CarWakeup();
						}else if(rssi > -90&&mFirstConnected&&mConnectReady&&carWakeup&&account.getAutoOpenlock()==1){
							CarOpenlock();//开启自动开门
							mFirstConnected=false;
						}
					}else{
						((BleService) mConext).bleReplyToActivityMessenger.send(Message.obtain(null,14));//无效借车弹窗提示
					}
				} catch (RemoteException e) {
					e.printStackTrace();
				}
			}
		}
		// 广播信号强度值
		Bundle bundle = new Bundle();
		// Key 0x15 (21) carries the RSSI value to the client through BleUartUtils. It is sent
		// whichever mode is active.
		bundle.putInt("key", 0x15);
		bundle.putInt("value", rssi);
		mBLEUartUtils.sendBleDataActivity(bundle);

	}

	/**
	 * Any BLE error triggers the full reset, the same as a disconnect, and the client receives
	 * code 10. errorCode and message are only logged.
	 */
	@Override
	public void onError(String message, int errorCode) {
		Log.i(TAG, "BLE出现错误：代码：" + errorCode + " 内容：" + message);
		mConnected = false;
		mDeviceAddress = null;
		mUartProfile = null;
		mConnectReady = false;
		mFirstConnected = false;
		carWakeup = false;
		wakeUping = true;
		mBleManager.close();
		mBleManager.disconnect();
		timerStop();
		try {
			((BleService) mConext).bleReplyToActivityMessenger
			.send(Message.obtain(null,
					10));
	} catch (RemoteException e) {
		e.printStackTrace();
	}
	}

	@Override
	public void onDeviceNotSupported() {
		// Only logged. No state changes and the client is not notified.
		Log.i(TAG, "本手机不支持蓝牙");
	}
	/**************************
	 * 蓝牙设备UART回调
	 */
	private UARTProfile.UartCallbacks mUartCallbacks = new UARTProfile.UartCallbacks()
	{
		//发送数据成功回调
		@Override
		public void onWriteFinished() {
			
		}

		// Rebuilds frames that may span several notifications. A packet whose first byte is "$" or
		// "#" and whose second byte is 0x55 is a header. Its fourth byte is the payload length,
		// and the first four bytes (8 hex characters) are not counted in it. Any other packet is a
		// continuation passed to appendBleData.
		@Override
		public void onRecivedData(byte[] packet) {
			// Empty notifications are ignored, so they neither complete nor reset a partial frame.
			if(packet == null || packet.length == 0){
				return;
			}
			// Working in hex text lets fragments be joined by simple string concatenation. Each
			// byte takes two characters, which is why the length checks subtract 8 and divide by
			// 2.
			String HEXData =Utils.toHexString(packet);
			if(HEXData == null || HEXData.length() < 2){
				return;
			}
			//判断是否包头以及是否是内容的起始包
			String idASCII = Utils.convertHexToString(HEXData.substring(0, 2));
			if(idASCII.equals("$")||idASCII.equals("#")){
				// Hex characters 6 to 8 hold the fourth byte. The third byte, characters 4 to 6,
				// is not read here.
				if(HEXData.length() >= 8 && HEXData.substring(2, 4).equals("55")){
					//初始化消息总长度
					temp_ble_receive_size = Integer.parseInt(HEXData.substring(6, 8),16);
					Log.i(TAG, "消息长度:" + temp_ble_receive_size);
					// For example, a 20-byte notification gives 40 hex characters, so h = (40 - 8)
					// / 2 = 16 payload bytes. If the length byte is 0x10, the frame is complete in
					// one packet.
					int h = (HEXData.length()-8)/2;//为字节数
					// If the length byte were 0x30 (48), only 16 of 48 bytes would have arrived,
					// so the text is buffered and the rest arrives through appendBleData.
					if(temp_ble_receive_size == h){//一包接收完毕
						BLEReciveHandle(Utils.hexStringToByteArray(HEXData));
					}else{
						//消息未接收完整,先缓存
						BleEReceiveStr = BleEReceiveStr + HEXData;
						// The new header text is appended after any earlier buffered text. If the
						// buffer then holds more bytes than the new length declares, the buffer is
						// discarded and the length is reset to 0.
						if((BleEReceiveStr.length()-8)/2 > temp_ble_receive_size){
							BleEReceiveStr = "";
							temp_ble_receive_size = 0;
						}
					}
				}else{
					// A "$" or "#" first byte without 0x55 after it, or a packet shorter than 4
					// bytes, is treated as continuation data rather than a header.
					appendBleData(HEXData);
				}
			}else{
				appendBleData(HEXData);
			}
		}
	};

	/**
	 * Appends a fragment and compares the buffered payload size with the length from the last
	 * header. Equal means complete and is handed to BLEReciveHandle. Larger means the buffer is
	 * discarded. Smaller means it keeps waiting.
	 */
	private void appendBleData(String hexData){
		BleEReceiveStr = BleEReceiveStr + hexData;
		// For example, with the length set to 48 and 16 bytes already buffered, a further 20-byte
		// fragment gives h = 36, which is still waiting. Another 12-byte fragment makes h exactly
		// 48, and the frame is handled.
		int h = (BleEReceiveStr.length()-8)/2;//为字节数
		// If no header has set the length, it is 0. A first fragment of exactly 4 bytes then gives
		// h = 0, which also matches and is handed on. Longer fragments give h > 0 and are
		// discarded.
		if(temp_ble_receive_size == h){//字符串长度为消息总长度。
			BLEReciveHandle(Utils.hexStringToByteArray(BleEReceiveStr));
		}else if(h > temp_ble_receive_size){
			BleEReceiveStr = "";
			temp_ble_receive_size = 0;
		}
	}
	
	/**
	 * Runs only in borrowed-car mode while authState is 0. It takes two steps across calls. The
	 * first call posts /getsecretKey, and responseHandler stores the returned key. A later call,
	 * usually from the next RSSI reading, finds the key and sends an AuthRequest encrypted with
	 * it. The car's AuthResponse is then handled in BLEReciveHandle.
	 */
	public void Authorize(){
		if (MyShared.GetStringShared(mConext.getApplicationContext(),
				"cn.ralremex.common.wisdomiKey.var.curSwitchCar").equals("2")) {
			borrow = dbBorrowCar.findBorrowCar(MyShared.GetStringShared(mConext, "cn.ralremex.common.wisdomiKey.var.curVehicleId"), account.getMobile());
			if(borrow.getAuthState() == 0){//未授权认证
				// All four authorization inputs come from the stored borrow record, so the request
				// depends on what the server put there when the borrow was created.
				int logNo = borrow.getAuthNum();
				int car_position = borrow.getAuthMark();
				int car_user_identify = borrow.getAuthRandom();
				int car_authority = borrow.getPermis();
				Log.i(TAG, "授权序号:" + logNo + " 位置号:" + car_position + 
						" 用户标识:" + Utils.hexToInt(("" + car_authority + car_position).toString()) + " 串扰随机数:" + car_user_identify);
				// The user identifier joins the decimal digits of permission and position into one
				// string before Utils.hexToInt parses it. For example, permission 4 and position 2
				// give the string "42".
				if(borrow_first_auth_secret_key != null
						&& borrow_first_auth_secret_key .length() > 0){
					//授权认证
					authRequest = new AuthRequest("~", "AA", "01",logNo,Utils.hexToInt(("" + car_authority + car_position).toString()), car_user_identify);
					Log.i(TAG, "组装副钥匙授权认证指令");
					try {
						// If building the request throws, mReqCmdbytes is not updated, nothing is
						// sent and the error is only logged.
						mReqCmdbytes = authRequest.getAuthReqBody(borrow_first_auth_secret_key);
						if(mUartProfile != null && mBleManager !=null){
							mUartProfile.send(mReqCmdbytes);
						}
					} catch (Exception e1) {
						Log.i(TAG, "组装副钥匙授权认证出错:" + e1);
						e1.printStackTrace();
					}
				}else{
					//进行授权
					String urlParam = "/getsecretKey";
					// The server identifies the borrower by account mobile and authKey and the car
					// by its stored MAC.
					RequestParams params = new RequestParams();
					params.put("account", account.getMobile());
					params.put("authKey",account.getAuthKey());
					params.put("mac", borrow.getMAC());
					// The reply goes to responseHandler, which sets borrow_first_auth_secret_key
					// only when the response code is "200".
					AsyncHttp.post(asyncHttpClient, urlParam, params, responseHandler);
				}
			}else if(borrow.getAuthState() == 1){
				// An already-authorized record makes any leftover temporary key useless, so it is
				// cleared.
				Log.i(TAG, "此车辆已授权认证");
				borrow_first_auth_secret_key="";
			}
		}
	}
	/**********************************************************
	 * 唤醒命令
	 ***********************************************************/
	public void CarWakeup(){
		// The own-car branch encrypts with curVehicle, the field that startBleUart and other paths
		// assign, rather than reading the vehicle row again. The borrowed branch reads the borrow
		// record and encrypts with its key. A failure while building is logged, and nothing is
		// sent.
		if (MyShared.GetStringShared(this.mConext.getApplicationContext(),
				"cn.ralremex.common.wisdomiKey.var.curSwitchCar")
				.equals("1")) {
			try {
				// Own-car wake-up frames use the prefix "$", the fields "8F" and "01", and action
				// "80". The answer comes back as a HeartBeat with action 80.
				head = new HeartBeatReq("$","8F", "01", "80");
				Log.i(TAG, "连接后 发起唤醒");
				mReqCmdbytes = head.getMessageReq(curVehicle.getKey());
			} catch (Exception e1) {
				Log.i(TAG, "组装心跳请求出错:" + e1);
				e1.printStackTrace();
				return;
			}
			if(mUartProfile != null && mBleManager !=null){
				mUartProfile.send(mReqCmdbytes);
			}
		}else if (MyShared.GetStringShared(this.mConext.getApplicationContext(),
				"cn.ralremex.common.wisdomiKey.var.curSwitchCar")
				.equals("2")) {
			//通过当前选中借车车辆获取MAC
			borrow = dbBorrowCar.findBorrowCar(MyShared.GetStringShared(mConext, "cn.ralremex.common.wisdomiKey.var.curVehicleId"), account.getMobile());
			try {
				Log.i(TAG, "Permis:" + borrow.getPermis() + " BorrowMark:" + borrow.getBorrowMark() + "发送唤醒指令");
				// Permission 4 and permission 2 build the same wake-up request.
				if(borrow.getPermis()==4){
					// Integer.toHexString gives lower-case text without padding. For example,
					// borrowMark 10 becomes "a" and 255 becomes "ff", unlike the fixed "8F" used
					// for own cars.
					head = new HeartBeatReq("#",Integer.toHexString(borrow.getBorrowMark()),"01","80");
				}else if(borrow.getPermis()==2){
					head = new HeartBeatReq("#",Integer.toHexString(borrow.getBorrowMark()),"01","80");
				}
				// Borrowed frames go through getBorrowCarMessageReq with the per-borrow key from
				// authorization, not the owner's vehicle key.
				mReqCmdbytes = head.getBorrowCarMessageReq(borrow.getKey());
				if(mUartProfile != null && mBleManager !=null){
					mUartProfile.send(mReqCmdbytes);
				}
			} catch (Exception e1) {
				Log.i(TAG, "组装心跳请求出错:" + e1);
				e1.printStackTrace();
			}
		}
	}
	/**********************************************************
	 * 解锁命令
	 ***********************************************************/
	public void CarOpenlock(){
		// Command methods share one pattern. In own-car mode, the vehicle row is read again, an
		// ActionReq is built with prefix "$", fields "8F" and "01", an action code and the
		// vehicle's actionKey, and it is encrypted with the vehicle key. In borrowed mode, the
		// borrow must be flagged valid and not past eTime; otherwise the client receives code 14.
		// Here the action code is "81" and both borrow permissions may send it.
		if (MyShared.GetStringShared(this.mConext.getApplicationContext(),
				"cn.ralremex.common.wisdomiKey.var.curSwitchCar")
				.equals("1")) {
			try {
				//通过当前车辆信息获取控制指令
				Vehicle vehicle = dbVehicle.findVehicle(MyShared.GetStringShared(mConext, "cn.ralremex.common.wisdomiKey.var.curVehicleId"), 
						MyShared.GetStringShared(mConext, "cn.ralremex.common.wisdomiKey.var.accountId"));
				Log.i(TAG, "下发开门指令,控制码:" + vehicle.getActionKey());
				ActionReq actionReq = new ActionReq("$","8F", "01", "81",vehicle.getActionKey());
				mReqCmdbytes = actionReq.getActionReq(vehicle.getKey());
			} catch (Exception e1) {
				Log.i(TAG, "组装开门指令出错:" + e1);
				e1.printStackTrace();
				return;
			}
			// Sending happens outside the try block. A build failure returns early, so an old
			// mReqCmdbytes is not re-sent.
			if(mUartProfile != null && mBleManager !=null){
				mUartProfile.send(mReqCmdbytes);
			}
		}else if (MyShared.GetStringShared(this.mConext.getApplicationContext(),
				"cn.ralremex.common.wisdomiKey.var.curSwitchCar")
				.equals("2")) {
			try {
				borrow = dbBorrowCar.findBorrowCar(MyShared.GetStringShared(mConext, "cn.ralremex.common.wisdomiKey.var.curVehicleId"), account.getMobile());
				// Validity is checked again on every command, not only on RSSI readings, so an
				// expired borrow is refused even while connected.
				if(borrow.getIsBorrowValid()==1&&borrow.geteTime() >= new Date().getTime()){
					ActionReq actionReq = null;
					if(borrow.getPermis()==4){
						actionReq = new ActionReq("#","" + Integer.toHexString(borrow.getBorrowMark()),"01","81",borrow.getActionId());
					}else if(borrow.getPermis()==2){
						actionReq = new ActionReq("#","" + Integer.toHexString(borrow.getBorrowMark()),"01","81",borrow.getActionId());
					}
					// Borrowed commands carry the record's actionId, which BLEReciveHandle keeps
					// updated from each heartbeat answer, and are encrypted through
					// getBoorwActionReq with the borrow key.
					mReqCmdbytes = actionReq.getBoorwActionReq(borrow.getKey());
					if(mUartProfile != null && mBleManager !=null){
						mUartProfile.send(mReqCmdbytes);
					}
				}else{
					((BleService) mConext).bleReplyToActivityMessenger.send(Message.obtain(null,14));//无效借车弹窗提示
				}
				
			} catch (Exception e1) {
				Log.i(TAG, "组装开门指令出错:" + e1);
				e1.printStackTrace();
			}
		}
	}
	/**********************************************************
	 * 上锁命令
	 ***********************************************************/
	public void CarCloselock(){
		// Same pattern with action code "82". Both borrow permissions may send it.
		if (MyShared.GetStringShared(this.mConext.getApplicationContext(),
				"cn.ralremex.common.wisdomiKey.var.curSwitchCar")
				.equals("1")) {
			try {
				//通过当前车辆信息获取控制指令
				Vehicle vehicle = dbVehicle.findVehicle(MyShared.GetStringShared(mConext, "cn.ralremex.common.wisdomiKey.var.curVehicleId"), 
						MyShared.GetStringShared(mConext, "cn.ralremex.common.wisdomiKey.var.accountId"));
				Log.i(TAG, "下发锁门指令,控制码:" + vehicle.getActionKey());
				ActionReq actionReq = new ActionReq("$","8F", "01", "82",vehicle.getActionKey());
				mReqCmdbytes = actionReq.getActionReq(vehicle.getKey());
			} catch (Exception e1) {
				Log.i(TAG, "组装上锁指令出错:" + e1);
				e1.printStackTrace();
				return;
			}
			if(mUartProfile != null && mBleManager !=null){
				mUartProfile.send(mReqCmdbytes);
			}
		}else if (MyShared.GetStringShared(this.mConext.getApplicationContext(),
				"cn.ralremex.common.wisdomiKey.var.curSwitchCar")
				.equals("2")) {
			try {
				borrow = dbBorrowCar.findBorrowCar(MyShared.GetStringShared(mConext, "cn.ralremex.common.wisdomiKey.var.curVehicleId"), account.getMobile());
				if(borrow.getIsBorrowValid()==1&&borrow.geteTime() >= new Date().getTime()){
					Log.i(TAG, "actionId:" + borrow.getActionId()  + " authState:" + borrow.getAuthState() + " boorwMark:" + Integer.toHexString(borrow.getBorrowMark()));
					ActionReq actionReq = null;
					if(borrow.getPermis()==4){
						actionReq = new ActionReq("#","" + Integer.toHexString(borrow.getBorrowMark()),"01","82",borrow.getActionId());
					}else if(borrow.getPermis()==2){
						actionReq = new ActionReq("#","" + Integer.toHexString(borrow.getBorrowMark()),"01","82",borrow.getActionId());
					}
					mReqCmdbytes = actionReq.getBoorwActionReq(borrow.getKey());
					if(mUartProfile != null && mBleManager !=null){
						mUartProfile.send(mReqCmdbytes);
					}
				}else{
					((BleService) mConext).bleReplyToActivityMessenger.send(Message.obtain(null,14));//无效借车弹窗提示
				}
				
			} catch (Exception e1) {
				Log.i(TAG, "组装开门指令出错:" + e1);
				e1.printStackTrace();
			}
		}
	}
	
	/**********************************************************
	 * 点火命令
	 ***********************************************************/
	public void CarStartEngine(){
		// Same pattern with action code "83". For a borrowed car, permission 4 sends it, while
		// permission 2 gets a long Toast and nothing is sent.
		if (MyShared.GetStringShared(this.mConext.getApplicationContext(),
				"cn.ralremex.common.wisdomiKey.var.curSwitchCar")
				.equals("1")) {
			try {
				//通过当前车辆信息获取控制指令
				Vehicle vehicle = dbVehicle.findVehicle(MyShared.GetStringShared(mConext, "cn.ralremex.common.wisdomiKey.var.curVehicleId"), 
						MyShared.GetStringShared(mConext, "cn.ralremex.common.wisdomiKey.var.accountId"));
				Log.i(TAG, "下发启动指令,控制码:" + vehicle.getActionKey());
				ActionReq actionReq = new ActionReq("$","8F", "01", "83",vehicle.getActionKey());
				mReqCmdbytes = actionReq.getActionReq(vehicle.getKey());
			} catch (Exception e1) {
				Log.i(TAG, "组装启动指令出错:" + e1.getMessage());
				e1.printStackTrace();
				return;
			}
			if(mUartProfile != null && mBleManager !=null){
				mUartProfile.send(mReqCmdbytes);
			}
		}else if (MyShared.GetStringShared(this.mConext.getApplicationContext(),
				"cn.ralremex.common.wisdomiKey.var.curSwitchCar")
				.equals("2")) {
			try {
				borrow = dbBorrowCar.findBorrowCar(MyShared.GetStringShared(mConext, "cn.ralremex.common.wisdomiKey.var.curVehicleId"), account.getMobile());
				if(borrow.getIsBorrowValid()==1&&borrow.geteTime() >= new Date().getTime()){
					Log.i(TAG, "actionId:" + borrow.getActionId()  + " authState:" + borrow.getAuthState() + " boorwMark:" + Integer.toHexString(borrow.getBorrowMark()));
					ActionReq actionReq = null;
					if(borrow.getPermis()==4){
						actionReq = new ActionReq("#","" + Integer.toHexString(borrow.getBorrowMark()),"01","83",borrow.getActionId());
					}else if(borrow.getPermis()==2){
						// The literal 1 is Toast.LENGTH_LONG. The return inside try skips both the
						// send and the code 14 message.
						Toast.makeText(mConext, "你没有启动权限", 1).show();
						return ;
					}
					mReqCmdbytes = actionReq.getBoorwActionReq(borrow.getKey());
					if(mUartProfile != null && mBleManager !=null){
						mUartProfile.send(mReqCmdbytes);
					}
				}else{
					((BleService) mConext).bleReplyToActivityMessenger.send(Message.obtain(null,14));//无效借车弹窗提示
				}
				
			} catch (Exception e1) {
				Log.i(TAG, "组装启动指令出错:" + e1);
				e1.printStackTrace();
			}
		}
	}
	/**********************************************************
	 * 熄火命令
	 ***********************************************************/
	public void CarStopEngine(){
		// Same pattern with action code "84". Borrowed permission 2 is refused with a Toast, as in
		// CarStartEngine.
		if (MyShared.GetStringShared(this.mConext.getApplicationContext(),
				"cn.ralremex.common.wisdomiKey.var.curSwitchCar")
				.equals("1")) {
			try {
				//通过当前车辆信息获取控制指令
				Vehicle vehicle = dbVehicle.findVehicle(MyShared.GetStringShared(mConext, "cn.ralremex.common.wisdomiKey.var.curVehicleId"), 
						MyShared.GetStringShared(mConext, "cn.ralremex.common.wisdomiKey.var.accountId"));
				Log.i(TAG, "下发熄火指令,控制码:" + vehicle.getActionKey());
				ActionReq actionReq = new ActionReq("$","8F", "01", "84",vehicle.getActionKey());
				mReqCmdbytes = actionReq.getActionReq(vehicle.getKey());
			} catch (Exception e1) {
				Log.i(TAG, "组装熄火指令出错:" + e1);
				e1.printStackTrace();
				return;
			}
			if(mUartProfile != null && mBleManager !=null){
				mUartProfile.send(mReqCmdbytes);
			}
		}else if (MyShared.GetStringShared(this.mConext.getApplicationContext(),
				"cn.ralremex.common.wisdomiKey.var.curSwitchCar")
				.equals("2")) {
			try {
				borrow = dbBorrowCar.findBorrowCar(MyShared.GetStringShared(mConext, "cn.ralremex.common.wisdomiKey.var.curVehicleId"), account.getMobile());
				if(borrow.getIsBorrowValid()==1&&borrow.geteTime() >= new Date().getTime()){
					Log.i(TAG, "actionId:" + borrow.getActionId()  + " authState:" + borrow.getAuthState() + " boorwMark:" + Integer.toHexString(borrow.getBorrowMark()));
					ActionReq actionReq = null;
					if(borrow.getPermis()==4){
						actionReq = new ActionReq("#","" + Integer.toHexString(borrow.getBorrowMark()),"01","84",borrow.getActionId());
					}else if(borrow.getPermis()==2){
						Toast.makeText(mConext, "你没有熄火权限", 1).show();
						return ;
					}
					mReqCmdbytes = actionReq.getBoorwActionReq(borrow.getKey());
					if(mUartProfile != null && mBleManager !=null){
						mUartProfile.send(mReqCmdbytes);
					}
				}else{
					((BleService) mConext).bleReplyToActivityMessenger.send(Message.obtain(null,14));//无效借车弹窗提示
				}
				
			} catch (Exception e1) {
				Log.i(TAG, "组装开门指令出错:" + e1);
				e1.printStackTrace();
			}
		}
	}
	/**********************************************************
	 * 开后备箱
	 ***********************************************************/
	public void CarOpenTrunk(){
		// Same pattern with action code "85". Borrowed permission 2 is refused with a Toast.
		if (MyShared.GetStringShared(this.mConext.getApplicationContext(),
				"cn.ralremex.common.wisdomiKey.var.curSwitchCar")
				.equals("1")) {
			try {
				//通过当前车辆信息获取控制指令
				Vehicle vehicle = dbVehicle.findVehicle(MyShared.GetStringShared(mConext, "cn.ralremex.common.wisdomiKey.var.curVehicleId"), 
						MyShared.GetStringShared(mConext, "cn.ralremex.common.wisdomiKey.var.accountId"));
				Log.i(TAG, "下发开后备箱指令,控制码:" + vehicle.getActionKey());
				ActionReq actionReq = new ActionReq("$","8F", "01", "85",vehicle.getActionKey());
				mReqCmdbytes = actionReq.getActionReq(vehicle.getKey());
			} catch (Exception e1) {
				Log.i(TAG, "组装开后备箱指令出错:" + e1);
				e1.printStackTrace();
				return;
			}
			if(mUartProfile != null && mBleManager !=null){
				mUartProfile.send(mReqCmdbytes);
			}
		}else if (MyShared.GetStringShared(this.mConext.getApplicationContext(),
				"cn.ralremex.common.wisdomiKey.var.curSwitchCar")
				.equals("2")) {
			try {
				borrow = dbBorrowCar.findBorrowCar(MyShared.GetStringShared(mConext, "cn.ralremex.common.wisdomiKey.var.curVehicleId"), account.getMobile());
				if(borrow.getIsBorrowValid()==1&&borrow.geteTime() >= new Date().getTime()){
					Log.i(TAG, "actionId:" + borrow.getActionId()  + " authState:" + borrow.getAuthState() + " boorwMark:" + Integer.toHexString(borrow.getBorrowMark()));
					ActionReq actionReq = null;
					if(borrow.getPermis()==4){
						actionReq = new ActionReq("#","" + Integer.toHexString(borrow.getBorrowMark()),"01","85",borrow.getActionId());
					}else if(borrow.getPermis()==2){
						Toast.makeText(mConext, "你没有开后备箱权限", 1).show();
						return ;
					}
					mReqCmdbytes = actionReq.getBoorwActionReq(borrow.getKey());
					if(mUartProfile != null && mBleManager !=null){
						mUartProfile.send(mReqCmdbytes);
					}
				}else{
					((BleService) mConext).bleReplyToActivityMessenger.send(Message.obtain(null,14));//无效借车弹窗提示
				}
				
			} catch (Exception e1) {
				Log.i(TAG, "组装开后备箱指令出错:" + e1);
				e1.printStackTrace();
			}
		}
	}
	/**********************************************************
	 * 关闭车窗
	 ***********************************************************/
	public void CarCloseWin(){
		// Same pattern with action code "86". Borrowed permission 2 is refused with a Toast.
		if (MyShared.GetStringShared(this.mConext.getApplicationContext(),
				"cn.ralremex.common.wisdomiKey.var.curSwitchCar")
				.equals("1")) {
			try {
				//通过当前车辆信息获取控制指令
				Vehicle vehicle = dbVehicle.findVehicle(MyShared.GetStringShared(mConext, "cn.ralremex.common.wisdomiKey.var.curVehicleId"), 
						MyShared.GetStringShared(mConext, "cn.ralremex.common.wisdomiKey.var.accountId"));
				Log.i(TAG, "下发关闭车窗指令,控制码:" + vehicle.getActionKey());
				ActionReq actionReq = new ActionReq("$","8F", "01", "86",vehicle.getActionKey());
				mReqCmdbytes = actionReq.getActionReq(vehicle.getKey());
			} catch (Exception e1) {
				Log.i(TAG, "组装关闭车窗指令出错:" + e1);
				e1.printStackTrace();
				return;
			}
			if(mUartProfile != null && mBleManager !=null){
				mUartProfile.send(mReqCmdbytes);
			}
		}else if (MyShared.GetStringShared(this.mConext.getApplicationContext(),
				"cn.ralremex.common.wisdomiKey.var.curSwitchCar")
				.equals("2")) {
			try {
				borrow = dbBorrowCar.findBorrowCar(MyShared.GetStringShared(mConext, "cn.ralremex.common.wisdomiKey.var.curVehicleId"), account.getMobile());
				if(borrow.getIsBorrowValid()==1&&borrow.geteTime() >= new Date().getTime()){
					Log.i(TAG, "actionId:" + borrow.getActionId()  + " authState:" + borrow.getAuthState() + " boorwMark:" + Integer.toHexString(borrow.getBorrowMark()));
					ActionReq actionReq = null;
					if(borrow.getPermis()==4){
						actionReq = new ActionReq("#","" + Integer.toHexString(borrow.getBorrowMark()),"01","86",borrow.getActionId());
					}else if(borrow.getPermis()==2){
						Toast.makeText(mConext, "你没有关车窗权限", 1).show();
						return ;
					}
					mReqCmdbytes = actionReq.getBoorwActionReq(borrow.getKey());
					if(mUartProfile != null && mBleManager !=null){
						mUartProfile.send(mReqCmdbytes);
					}
				}else{
					((BleService) mConext).bleReplyToActivityMessenger.send(Message.obtain(null,14));//无效借车弹窗提示
				}
				
			} catch (Exception e1) {
				Log.i(TAG, "组装关闭车窗指令出错:" + e1);
				e1.printStackTrace();
			}
		}
	}
	/**********************************************************
	 * 打开车窗
	 ***********************************************************/
	public void CarOpenWin(){
		// Same pattern with action code "87". Borrowed permission 2 is refused with a Toast.
		if (MyShared.GetStringShared(this.mConext.getApplicationContext(),
				"cn.ralremex.common.wisdomiKey.var.curSwitchCar")
				.equals("1")) {
			try {
				//通过当前车辆信息获取控制指令
				Vehicle vehicle = dbVehicle.findVehicle(MyShared.GetStringShared(mConext, "cn.ralremex.common.wisdomiKey.var.curVehicleId"), 
						MyShared.GetStringShared(mConext, "cn.ralremex.common.wisdomiKey.var.accountId"));
				Log.i(TAG, "下发打开车窗指令,控制码:" + vehicle.getActionKey());
				ActionReq actionReq = new ActionReq("$","8F", "01", "87",vehicle.getActionKey());
				mReqCmdbytes = actionReq.getActionReq(vehicle.getKey());
			} catch (Exception e1) {
				Log.i(TAG, "组装打开车窗指令出错:" + e1);
				e1.printStackTrace();
				return;
			}
			if(mUartProfile != null && mBleManager !=null){
				mUartProfile.send(mReqCmdbytes);
			}
		}else if (MyShared.GetStringShared(this.mConext.getApplicationContext(),
				"cn.ralremex.common.wisdomiKey.var.curSwitchCar")
				.equals("2")) {
			try {
				borrow = dbBorrowCar.findBorrowCar(MyShared.GetStringShared(mConext, "cn.ralremex.common.wisdomiKey.var.curVehicleId"), account.getMobile());
				if(borrow.getIsBorrowValid()==1&&borrow.geteTime() >= new Date().getTime()){
					Log.i(TAG, "actionId:" + borrow.getActionId()  + " authState:" + borrow.getAuthState() + " boorwMark:" + Integer.toHexString(borrow.getBorrowMark()));
					ActionReq actionReq = null;
					if(borrow.getPermis()==4){
						actionReq = new ActionReq("#","" + Integer.toHexString(borrow.getBorrowMark()),"01","87",borrow.getActionId());
					}else if(borrow.getPermis()==2){
						Toast.makeText(mConext, "你没有打开车窗权限", 1).show();
						return ;
					}
					mReqCmdbytes = actionReq.getBoorwActionReq(borrow.getKey());
					if(mUartProfile != null && mBleManager !=null){
						mUartProfile.send(mReqCmdbytes);
					}
				}else{
					((BleService) mConext).bleReplyToActivityMessenger.send(Message.obtain(null,14));//无效借车弹窗提示
				}
				
			} catch (Exception e1) {
				Log.i(TAG, "组装打开车窗指令出错:" + e1);
				e1.printStackTrace();
			}
		}
	}
	/**********************************************************
	 * 洗车模式
	 ***********************************************************/
	public void CarWashModel(){
		// Same pattern with action code "8C". Borrowed permission 2 is refused with a Toast.
		if (MyShared.GetStringShared(this.mConext.getApplicationContext(),
				"cn.ralremex.common.wisdomiKey.var.curSwitchCar")
				.equals("1")) {
			try {
				//通过当前车辆信息获取控制指令
				Vehicle vehicle = dbVehicle.findVehicle(MyShared.GetStringShared(mConext, "cn.ralremex.common.wisdomiKey.var.curVehicleId"), 
						MyShared.GetStringShared(mConext, "cn.ralremex.common.wisdomiKey.var.accountId"));
				Log.i(TAG, "下发洗车模式指令,控制码:" + vehicle.getActionKey());
				ActionReq actionReq = new ActionReq("$","8F", "01", "8C",vehicle.getActionKey());
				mReqCmdbytes = actionReq.getActionReq(vehicle.getKey());
			} catch (Exception e1) {
				Log.i(TAG, "组装洗车模式指令出错:" + e1);
				e1.printStackTrace();
				return;
			}
			if(mUartProfile != null && mBleManager !=null){
				mUartProfile.send(mReqCmdbytes);
			}
		}else if (MyShared.GetStringShared(this.mConext.getApplicationContext(),
				"cn.ralremex.common.wisdomiKey.var.curSwitchCar")
				.equals("2")) {
			try {
				borrow = dbBorrowCar.findBorrowCar(MyShared.GetStringShared(mConext, "cn.ralremex.common.wisdomiKey.var.curVehicleId"), account.getMobile());
				if(borrow.getIsBorrowValid()==1&&borrow.geteTime() >= new Date().getTime()){
					Log.i(TAG, "actionId:" + borrow.getActionId()  + " authState:" + borrow.getAuthState() + " boorwMark:" + Integer.toHexString(borrow.getBorrowMark()));
					ActionReq actionReq = null;
					if(borrow.getPermis()==4){
						actionReq = new ActionReq("#","" + Integer.toHexString(borrow.getBorrowMark()),"01","8C",borrow.getActionId());
					}else if(borrow.getPermis()==2){
						Toast.makeText(mConext, "你没有洗车模式权限", 1).show();
						return ;
					}
					mReqCmdbytes = actionReq.getBoorwActionReq(borrow.getKey());
					if(mUartProfile != null && mBleManager !=null){
						mUartProfile.send(mReqCmdbytes);
					}
				}else{
					((BleService) mConext).bleReplyToActivityMessenger.send(Message.obtain(null,14));//无效借车弹窗提示
				}
				
			} catch (Exception e1) {
				Log.i(TAG, "组装洗车模式指令出错:" + e1);
				e1.printStackTrace();
			}
		}
	}
	/**********************************************************
	 * 代客泊车模式
	 ***********************************************************/
	public void CarValetParking(){
		// Same pattern with action code "8D". Borrowed permission 2 is refused with a Toast.
		if (MyShared.GetStringShared(this.mConext.getApplicationContext(),
				"cn.ralremex.common.wisdomiKey.var.curSwitchCar")
				.equals("1")) {
			try {
				//通过当前车辆信息获取控制指令
				Vehicle vehicle = dbVehicle.findVehicle(MyShared.GetStringShared(mConext, "cn.ralremex.common.wisdomiKey.var.curVehicleId"), 
						MyShared.GetStringShared(mConext, "cn.ralremex.common.wisdomiKey.var.accountId"));
				Log.i(TAG, "下发代客泊车模式指令,控制码:" + vehicle.getActionKey());
				ActionReq actionReq = new ActionReq("$","8F", "01", "8D",vehicle.getActionKey());
				mReqCmdbytes = actionReq.getActionReq(vehicle.getKey());
			} catch (Exception e1) {
				Log.i(TAG, "组装代客泊车模式指令出错:" + e1);
				e1.printStackTrace();
				return;
			}
			if(mUartProfile != null && mBleManager !=null){
				mUartProfile.send(mReqCmdbytes);
			}
		}else if (MyShared.GetStringShared(this.mConext.getApplicationContext(),
				"cn.ralremex.common.wisdomiKey.var.curSwitchCar")
				.equals("2")) {
			try {
				borrow = dbBorrowCar.findBorrowCar(MyShared.GetStringShared(mConext, "cn.ralremex.common.wisdomiKey.var.curVehicleId"), account.getMobile());
				if(borrow.getIsBorrowValid()==1&&borrow.geteTime() >= new Date().getTime()){
					Log.i(TAG, "actionId:" + borrow.getActionId()  + " authState:" + borrow.getAuthState() + " boorwMark:" + Integer.toHexString(borrow.getBorrowMark()));
					ActionReq actionReq = null;
					if(borrow.getPermis()==4){
						actionReq = new ActionReq("#","" + Integer.toHexString(borrow.getBorrowMark()),"01","8D",borrow.getActionId());
					}else if(borrow.getPermis()==2){
						Toast.makeText(mConext, "你没有代客泊车模式权限", 1).show();
						return ;
					}
					mReqCmdbytes = actionReq.getBoorwActionReq(borrow.getKey());
					if(mUartProfile != null && mBleManager !=null){
						mUartProfile.send(mReqCmdbytes);
					}
				}else{
					((BleService) mConext).bleReplyToActivityMessenger.send(Message.obtain(null,14));//无效借车弹窗提示
				}
				
			} catch (Exception e1) {
				Log.i(TAG, "组装代客泊车模式指令出错:" + e1);
				e1.printStackTrace();
			}
		}
	}
	/**********************************************************
	 * 解防命令
	 ***********************************************************/
	public void CarUNSecurity(){
		// Same pattern with action code "8E". Borrowed permission 2 is refused with a Toast.
		if (MyShared.GetStringShared(this.mConext.getApplicationContext(),
				"cn.ralremex.common.wisdomiKey.var.curSwitchCar")
				.equals("1")) {
			try {
				//通过当前车辆信息获取控制指令
				Vehicle vehicle = dbVehicle.findVehicle(MyShared.GetStringShared(mConext, "cn.ralremex.common.wisdomiKey.var.curVehicleId"), 
						MyShared.GetStringShared(mConext, "cn.ralremex.common.wisdomiKey.var.accountId"));
				Log.i(TAG, "下发解防模式指令,控制码:" + vehicle.getActionKey());
				ActionReq actionReq = new ActionReq("$","8F", "01", "8E",vehicle.getActionKey());
				mReqCmdbytes = actionReq.getActionReq(vehicle.getKey());
			} catch (Exception e1) {
				Log.i(TAG, "组装解防模式指令出错:" + e1);
				e1.printStackTrace();
				return;
			}
			if(mUartProfile != null && mBleManager !=null){
				mUartProfile.send(mReqCmdbytes);
			}
		}else if (MyShared.GetStringShared(this.mConext.getApplicationContext(),
				"cn.ralremex.common.wisdomiKey.var.curSwitchCar")
				.equals("2")) {
			try {
				borrow = dbBorrowCar.findBorrowCar(MyShared.GetStringShared(mConext, "cn.ralremex.common.wisdomiKey.var.curVehicleId"), account.getMobile());
				if(borrow.getIsBorrowValid()==1&&borrow.geteTime() >= new Date().getTime()){
					Log.i(TAG, "actionId:" + borrow.getActionId()  + " authState:" + borrow.getAuthState() + " boorwMark:" + Integer.toHexString(borrow.getBorrowMark()));
					ActionReq actionReq = null;
					if(borrow.getPermis()==4){
						actionReq = new ActionReq("#","" + Integer.toHexString(borrow.getBorrowMark()),"01","8E",borrow.getActionId());
					}else if(borrow.getPermis()==2){
						Toast.makeText(mConext, "你没有解防模式权限", 1).show();
						return ;
					}
					mReqCmdbytes = actionReq.getBoorwActionReq(borrow.getKey());
					if(mUartProfile != null && mBleManager !=null){
						mUartProfile.send(mReqCmdbytes);
					}
				}else{
					((BleService) mConext).bleReplyToActivityMessenger.send(Message.obtain(null,14));//无效借车弹窗提示
				}			
			} catch (Exception e1) {
				Log.i(TAG, "组装解防模式指令出错:" + e1);
				e1.printStackTrace();
			}
		}
	}
	/**********************************************************
	 * 拦截命令
	 ***********************************************************/
	public void CarInterceptModel(){
		// Same pattern with action code "90". Borrowed permission 2 is refused with a Toast.
		if (MyShared.GetStringShared(this.mConext.getApplicationContext(),
				"cn.ralremex.common.wisdomiKey.var.curSwitchCar")
				.equals("1")) {
			try {
				//通过当前车辆信息获取控制指令
				Vehicle vehicle = dbVehicle.findVehicle(MyShared.GetStringShared(mConext, "cn.ralremex.common.wisdomiKey.var.curVehicleId"), 
						MyShared.GetStringShared(mConext, "cn.ralremex.common.wisdomiKey.var.accountId"));
				Log.i(TAG, "下发拦截车辆模式指令,控制码:" + vehicle.getActionKey());
				ActionReq actionReq = new ActionReq("$","8F", "01", "90",vehicle.getActionKey());
				mReqCmdbytes = actionReq.getActionReq(vehicle.getKey());
			} catch (Exception e1) {
				Log.i(TAG, "组装拦截车辆模式指令出错:" + e1);
				e1.printStackTrace();
				return;
			}
			if(mUartProfile != null && mBleManager !=null){
				mUartProfile.send(mReqCmdbytes);
			}
		}else if (MyShared.GetStringShared(this.mConext.getApplicationContext(),
				"cn.ralremex.common.wisdomiKey.var.curSwitchCar")
				.equals("2")) {
			try {
				borrow = dbBorrowCar.findBorrowCar(MyShared.GetStringShared(mConext, "cn.ralremex.common.wisdomiKey.var.curVehicleId"), account.getMobile());
				if(borrow.getIsBorrowValid()==1&&borrow.geteTime() >= new Date().getTime()){
					Log.i(TAG, "actionId:" + borrow.getActionId()  + " authState:" + borrow.getAuthState() + " boorwMark:" + Integer.toHexString(borrow.getBorrowMark()));
					ActionReq actionReq = null;
					if(borrow.getPermis()==4){
						actionReq = new ActionReq("#","" + Integer.toHexString(borrow.getBorrowMark()),"01","90",borrow.getActionId());
					}else if(borrow.getPermis()==2){
						Toast.makeText(mConext, "你没有拦截车辆模式权限", 1).show();
						return ;
					}
					mReqCmdbytes = actionReq.getBoorwActionReq(borrow.getKey());
					if(mUartProfile != null && mBleManager !=null){
						mUartProfile.send(mReqCmdbytes);
					}
				}else{
					((BleService) mConext).bleReplyToActivityMessenger.send(Message.obtain(null,14));//无效借车弹窗提示
				}
			} catch (Exception e1) {
				Log.i(TAG, "组装拦截车辆模式指令出错:" + e1);
				e1.printStackTrace();
			}
		}
	}
	/**********************************************************
	 * 正常模式
	 ***********************************************************/
	public void CarNormalModel(){
	}
	
	/************************
	 * 设置***********************************************************/
	private String build_secret_key="";
	/**
	 * 更换终端主密钥
	 */
	public void UPSecretKey(){
		// Own-car mode only. A new key is generated and sent to the car inside a config frame
		// encrypted with the current key. The new key is kept only in build_secret_key until the
		// car answers. The ConfigResponse for argument 0x11 in BLEReciveHandle writes it to the
		// database and syncs it to the server, so the old key stays in use until the car confirms.
		if (MyShared.GetStringShared(this.mConext.getApplicationContext(),
				"cn.ralremex.common.wisdomiKey.var.curSwitchCar")
				.equals("1")) {
			try {
				//通过当前车辆信息
				curVehicle = dbVehicle.findVehicle(MyShared.GetStringShared(mConext, "cn.ralremex.common.wisdomiKey.var.curVehicleId"), 
						MyShared.GetStringShared(mConext, "cn.ralremex.common.wisdomiKey.var.accountId"));
				//随机生成主密钥
				Log.i(TAG, "下发设置终端主密钥");
					build_secret_key = AES128EncryptUtil.buildSecretKey();
				byte[] bytes = Utils.hexStringToByteArray(build_secret_key);
				// Argument id "11" carries the raw key bytes. The answer is matched by the case
				// "11" in BLEReciveHandle.
				ConfigRequest cfgReq = new ConfigRequest("$","8F","01","11",bytes);
				// Encrypted with the key the car still holds, which is why curVehicle is read
				// again just before.
				mReqCmdbytes = cfgReq.getConfigRequest(curVehicle.getKey());
				Log.i(TAG, "发送的数据长度为:" + mReqCmdbytes.length);
				if(mUartProfile != null && mBleManager !=null){
					mUartProfile.send(mReqCmdbytes);
				}
			} catch (Exception e1) {
				Log.i(TAG, "组装设置终端主密钥指令出错:" + e1);
				e1.printStackTrace();
			}
		}
	}
	/**
	 * 设置最高时速
	 */
	public void UPOverSpeedValue(String speed_value){
		// Own-car mode only. The value is parsed as a decimal int. Non-numeric text throws
		// NumberFormatException, which the catch logs, and nothing is sent. The argument id is
		// "1D", answered by case "1D" below.
		Log.i(TAG, "设置的最高时速为:" + speed_value);
		if (MyShared.GetStringShared(this.mConext.getApplicationContext(),
				"cn.ralremex.common.wisdomiKey.var.curSwitchCar")
				.equals("1")) {
			try {
				//通过当前车辆信息
				curVehicle = dbVehicle.findVehicle(MyShared.GetStringShared(mConext, "cn.ralremex.common.wisdomiKey.var.curVehicleId"), 
						MyShared.GetStringShared(mConext, "cn.ralremex.common.wisdomiKey.var.accountId"));
					Log.i(TAG, "下发设置最高时速");
					int overspeedvalue=Integer.parseInt(speed_value);
					ConfigRequest cfgReq = new ConfigRequest("$","8F","01","1D",overspeedvalue);
					mReqCmdbytes = cfgReq.getConfigRequest(curVehicle.getKey());
					Log.i(TAG, "发送的数据长度为:" + mReqCmdbytes.length);
					if(mUartProfile != null && mBleManager !=null){
						mUartProfile.send(mReqCmdbytes);
					}
			} catch (Exception e1) {
				Log.i(TAG, "组装设置最高时速指令出错:" + e1);
				e1.printStackTrace();
			}
		}
	}
	/**
	 * 设置连续驾驶时长
	 */
	public void UPContinDrivTime(String drivTime_value){
		// Own-car mode only, with argument id "06". The answer's argument id is rendered without
		// padding, so it is matched as case "6" in BLEReciveHandle.
		Log.i(TAG, "设置的连续驾驶时间为:" +drivTime_value);
		if (MyShared.GetStringShared(this.mConext.getApplicationContext(),
				"cn.ralremex.common.wisdomiKey.var.curSwitchCar")
				.equals("1")) {
			try {
				//通过当前车辆信息
				curVehicle = dbVehicle.findVehicle(MyShared.GetStringShared(mConext, "cn.ralremex.common.wisdomiKey.var.curVehicleId"), 
						MyShared.GetStringShared(mConext, "cn.ralremex.common.wisdomiKey.var.accountId"));
					Log.i(TAG, "下发设置连续驾驶时间");
					int drivTime=Integer.parseInt(drivTime_value);
					ConfigRequest cfgReq = new ConfigRequest("$","8F","01","06",drivTime);
					mReqCmdbytes = cfgReq.getConfigRequest(curVehicle.getKey());
					Log.i(TAG, "发送的数据长度为:" + mReqCmdbytes.length);
					if(mUartProfile != null && mBleManager !=null){
						mUartProfile.send(mReqCmdbytes);
					}
			} catch (Exception e1) {
				Log.i(TAG, "组装设置连续驾驶时间指令出错:" + e1);
				e1.printStackTrace();
			}
		}
	}
	/**
	 * 行程结束报告跑星数据应答
	 */
	private void TrailReportRes() {
		// Acknowledges a trip report frame. It uses the wake-up request shape with the extra value
		// 0x09 and the current action id, and it is sent before the report is forwarded or
		// uploaded.
		if (MyShared.GetStringShared(this.mConext.getApplicationContext(),
					"cn.ralremex.common.wisdomiKey.var.curSwitchCar")
					.equals("1")) {
					try {
						Vehicle vehicle = dbVehicle.findVehicle(MyShared.GetStringShared(mConext, "cn.ralremex.common.wisdomiKey.var.curVehicleId"), 
								MyShared.GetStringShared(mConext, "cn.ralremex.common.wisdomiKey.var.accountId"));
						// Assigns the shared head field, the same one CarWakeup uses.
						head = new HeartBeatReq("$","8F", "01", "80", 0x09, vehicle.getActionKey());
						mReqCmdbytes = head.getMessageReq(vehicle.getKey());
					} catch (Exception e1) {
						Log.i(TAG, "组装行程报告应答出错:" + e1);
						e1.printStackTrace();
						return;
					}
					if(mUartProfile != null && mBleManager !=null){
						Log.i(TAG, "车库行程报告应答:" + Utils.toHexString(mReqCmdbytes));
						mUartProfile.send(mReqCmdbytes);
					}
		}else if (MyShared.GetStringShared(this.mConext.getApplicationContext(),
				"cn.ralremex.common.wisdomiKey.var.curSwitchCar")
				.equals("2")) {
					//通过当前选中借车车辆获取MAC
					borrow = dbBorrowCar.findBorrowCar(MyShared.GetStringShared(mConext, "cn.ralremex.common.wisdomiKey.var.curVehicleId"), account.getMobile());
					try {
						Log.i(TAG, "Permis:" + borrow.getPermis() + " BorrowMark:" + borrow.getBorrowMark() + "发送唤醒指令");
						if(borrow.getPermis()==4){
							// Both borrow permissions build the same acknowledgement, using the
							// lower-case hex borrowMark described in CarWakeup.
							head = new HeartBeatReq("#",Integer.toHexString(borrow.getBorrowMark()),"01","80", 0x09,borrow.getActionId());
						}else if(borrow.getPermis()==2){
							head = new HeartBeatReq("#",Integer.toHexString(borrow.getBorrowMark()),"01","80", 0x09,borrow.getActionId());
						}
						mReqCmdbytes = head.getBorrowCarMessageReq(borrow.getKey());
						if(mUartProfile != null && mBleManager !=null){
							Log.i(TAG, "借车行程报告应答 秘钥:" + Utils.toHexString(mReqCmdbytes));
							mUartProfile.send(mReqCmdbytes);
						}
					} catch (Exception e1) {
						Log.i(TAG, "组装行程报告应答出错:" + e1);
						e1.printStackTrace();
					}
		}
	}
	/******************
	 * 应答类定义
	 */
	AuthRequest authRequest;
	/**
	 * Assigned only in startBleUart when a connection is attempted.
	 */
	BluetoothAdapter adapter;
	BluetoothManager bluetoothManager;
	/**
	 * Shared by CarWakeup and TrailReportRes. Each call builds its own request before using it.
	 */
	HeartBeatReq head;
	//Report
	private TextHttpResponseHandler forwardTripResHandler = new TextHttpResponseHandler() {
				// Trip upload results are ignored, so a failed upload is neither retried nor
				// reported.
				@Override
				public void onFailure(int arg0, Header[] arg1, String responseString, Throwable arg3) {
				}
				@Override
				public void onSuccess(int arg0, Header[] arg1, String responseString) {
				}
	};
	//授权认证
	private TextHttpResponseHandler responseHandler = new TextHttpResponseHandler() {
		
		// Failures leave borrow_first_auth_secret_key unchanged, so Authorize will request the key
		// again.
		@Override
		public void onFailure(int arg0, Header[] arg1, String arg2, Throwable arg3) {
		}
		
		@Override
		public void onSuccess(int arg0, Header[] arg1, String arg2) {
			// This handler serves /getsecretKey, /setBorrowAuth and /syncBleDataV1. Any of their
			// replies with code "200" overwrites borrow_first_auth_secret_key, and it becomes
			// empty when the reply has no "key".
			try {
				JSONObject json = new JSONObject(arg2.toString());
			
				// "reason" and "keyTime" are read before "key". If either is missing, getString
				// throws JSONException, which is swallowed, and the stored key keeps its previous
				// value.
				if(!json.isNull("code")&&json.getString("code").equals("200")){	
			        //获取更新信息列表
					Log.i(TAG,"code:" +  json.getString("code"));
					Log.i(TAG,"reason:" +  json.getString("reason"));
					Log.i(TAG,"keyTime:" +  json.getString("keyTime"));
					if(!json.isNull("key")){
						borrow_first_auth_secret_key = json.getString("key");
					}else{
						borrow_first_auth_secret_key="";
					}
				}
			} catch (JSONException e1) {
			}
		}
	};	//主密钥同步
	private TextHttpResponseHandler bulidKeyResponseHandler = new TextHttpResponseHandler() {
		
		@Override
		public void onFailure(int arg0, Header[] arg1, String arg2, Throwable arg3) {
			// The pending key is dropped whatever the outcome; the device and the local database
			// already hold it at this point.
			build_secret_key = "";
		}
		
		@Override
		public void onSuccess(int arg0, Header[] arg1, String arg2) {
			// Clearing first means a malformed reply still leaves no pending key. The result is
			// only logged.
			try {
				build_secret_key = "";
				JSONObject json = new JSONObject(arg2.toString());
				if(!json.isNull("code")&&json.getString("code").equals("200")){	
			        //获取更新信息列表
					Log.i(TAG,"code:" +  json.getString("code"));
					Log.i(TAG,"reason:" +  json.getString("reason"));
					Log.i(TAG,"更新设备主密钥同步服务器成功");
				}else{
					Log.i(TAG,"更新设备主密钥同步服务器失败");
				}
			} catch (JSONException e1) {
			}
		}
	};
	/**
	 * Handles one complete frame: decode, pick the decryption key by mode and authState, then
	 * dispatch on prefix, uId and the answer type. Only prefix "$" with uId "55" is acted on, and
	 * other frames are dropped. Any exception is only printed.
	 */
	protected void BLEReciveHandle(byte[] packet) {
		Log.i(TAG, "接收数据完毕："+Utils.toHexString(packet));
		try {
			// The buffer is reset before decoding and again in finally, so a frame that throws
			// cannot leave partial data behind.
			BleEReceiveStr="";
			temp_ble_receive_size = 0;
			// The wrapper's getters give the prefix, uId and answer action used by the switches
			// below.
			MessageInfoRes answer = new MessageInfoRes(packet);
			//获取停车人的秘钥
			if (MyShared.GetStringShared(mConext.getApplicationContext(),
					"cn.ralremex.common.wisdomiKey.var.curSwitchCar").equals("1")) {
				curVehicle = dbVehicle.findVehicle(
						MyShared.GetStringShared(mConext,
								"cn.ralremex.common.wisdomiKey.var.curVehicleId"),
						MyShared.GetStringShared(
								mConext,
								"cn.ralremex.common.wisdomiKey.var.accountId"));
				// obj is a field shared across calls, and its runtime class (HeartBeat,
				// TrailReport, AuthResponse or ConfigResponse) selects the handling below.
				obj = answer.getMessageBody(curVehicle.getKey());
			} else if (MyShared.GetStringShared(mConext.getApplicationContext(),
					"cn.ralremex.common.wisdomiKey.var.curSwitchCar").equals("2")) {
				borrow = dbBorrowCar.findBorrowCar(MyShared
						.GetStringShared(mConext,
								"cn.ralremex.common.wisdomiKey.var.curVehicleId"),
						account.getMobile());
				// An unauthorized borrow passes the literal "AUTH" instead of a key, since the
				// per-borrow key only exists after the AuthResponse is stored.
				if (borrow.getAuthState() == 0) {
					obj = answer.getBoorowCarMessage("AUTH");
				} else if (borrow.getAuthState() == 1) {
					obj = answer.getBoorowCarMessage(borrow.getKey());
				}
			}
			// Borrowed command frames are built with "#", but answers are dispatched only under
			// "$".
			switch (answer.getIdHead()) {
			// $
			case "$":
				// 信息应答
				switch (answer.getuId()) {
				// 0x55
				case "55":
					// Each case ends with a break inside the if chain, so a non-heartbeat object
					// falls to the instanceof checks that follow.
					if(obj instanceof HeartBeat){
						// The answer action echoes the command code sent: "80" for wake-up and
						// acknowledgements, "81" to "86" for the matching Car* methods.
						switch (answer.getAnswerAction()) {
							// 0x80
							case "80":
								HeartBeat heart = (HeartBeat) obj;
								//判断是停车人身份还是借车身份
								if(MyShared.GetStringShared(mConext.getApplicationContext(),
										"cn.ralremex.common.wisdomiKey.var.curSwitchCar").equals("1")){
									Log.i(TAG,"心跳:" + heart.getOdo() + " action:" + heart.getAction()+ " actionId:" + heart.getActionId() + " actionRes:" + heart.getActionRes());
									// The car's latest actionId is stored even when the action
									// failed, so the next command uses the current id.
									dbVehicle.upVehicleActionId((MyShared.GetStringShared(mConext, "cn.ralremex.common.wisdomiKey.var.curVehicleId")), heart.getActionId());
									//判断指令是否完成
									if((heart.getActionRes()==(int)1) && !"".equals(heart.getActionId())){//操作完成,然后下发自动开门指令
										if(wakeUping&&!carWakeup){
											wakeUping=false;
											carWakeup=true;
										}
										Bundle bundle = new Bundle();
										bundle.putInt("key", 24);
										bundle.putParcelable("value", heart);
										mBLEUartUtils.sendBleParcelableDataActivity(bundle);
									}else if((heart.getActionRes() > (int)0)&& (heart.getActionRes() != (int)1) && !"".equals(heart.getActionId())){//进行中
										wakeUping=true;
										carWakeup=false;
									}else{//未成功发起指令或者其他未知情况
										wakeUping=true;
										carWakeup=false;
									}
								}else if(MyShared.GetStringShared(mConext.getApplicationContext(),
										"cn.ralremex.common.wisdomiKey.var.curSwitchCar").equals("2")){
									//更新借车动作ID
									ContentValues updatedValues = new ContentValues();
									// Rows are selected by the borrower's mobile in viceAccount
									// and the current vehicle id in borrwId, with both values
									// joined straight into the where clause.
									String where = " viceAccount='" + account.getMobile()+ "' and borrwId='" +
											MyShared.GetStringShared(mConext, "cn.ralremex.common.wisdomiKey.var.curVehicleId") + "'";
									updatedValues.put("actionId", heart.getActionId());
									dbBorrowCar.UpdateBorrowCar(where, updatedValues);
									//判断指令是否完成
									if((heart.getActionRes()==(int)1) && !"".equals(heart.getActionId())){//操作完成,然后下发自动开门指令
										if(wakeUping&&!carWakeup){
											wakeUping=false;
											carWakeup=true;
										}
										Bundle bundle = new Bundle();
										bundle.putInt("key", 24);
										bundle.putParcelable("value", heart);
										mBLEUartUtils.sendBleParcelableDataActivity(bundle);
									}else if((heart.getActionRes() > (int)0)&& (heart.getActionRes() != (int)1) && !"".equals(heart.getActionId())){//进行中
										wakeUping=true;
										carWakeup=false;
									}else{//未成功发起指令或者其他未知情况
										wakeUping=true;
										carWakeup=false;
									}
								}
								break;
							// 0x81
							case "81":
								HeartBeat heart_81 = (HeartBeat) obj;
								if(MyShared.GetStringShared(mConext.getApplicationContext(),
									"cn.ralremex.common.wisdomiKey.var.curSwitchCar").equals("1")){
									dbVehicle.upVehicleActionId((MyShared.GetStringShared(mConext, "cn.ralremex.common.wisdomiKey.var.curVehicleId")), heart_81.getActionId());
									//判断指令是否完成
									if(heart_81.getActionRes()==(int)1 && heart_81.getActionId() > 0){//操作完成
										
										// Feedback follows the account's settings: a 500 ms
										// vibration when vibrateTip is 1 and sound 3 when soundTip
										// is 1. The same rule applies only when actionRes is 1 and
										// actionId is above 0.
										if(account.getVibrateTip() == 1){
											vib.vibrate(500);
										}
										if(account.getSoundTip() == 1){//开关门
											playsound(3, 1);
										}
									}
								}else if(MyShared.GetStringShared(mConext.getApplicationContext(),
										"cn.ralremex.common.wisdomiKey.var.curSwitchCar").equals("2")){
									//更新借车动作ID
									ContentValues updatedValues = new ContentValues();
									String where = " viceAccount='" + account.getMobile()+ "' and borrwId='" +
											MyShared.GetStringShared(mConext, "cn.ralremex.common.wisdomiKey.var.curVehicleId") + "'";
									updatedValues.put("actionId", heart_81.getActionId());
									dbBorrowCar.UpdateBorrowCar(where, updatedValues);
									//判断指令是否完成
									if(heart_81.getActionRes()==(int)1 && heart_81.getActionId() > 0)//操作完成
									{//操作完成
										if(account.getVibrateTip() == 1){
											vib.vibrate(500);
										}
										if(account.getSoundTip() == 1){//开关门
											playsound(3, 1);
										}
									}
								}
								break;
							// 0x82
							case "82":
								// For action 82, feedback uses sound 4 in both modes.
								HeartBeat heart_82 = (HeartBeat) obj;
								if(MyShared.GetStringShared(mConext.getApplicationContext(),
										"cn.ralremex.common.wisdomiKey.var.curSwitchCar").equals("1")){
									dbVehicle.upVehicleActionId((MyShared.GetStringShared(mConext, "cn.ralremex.common.wisdomiKey.var.curVehicleId")), heart_82.getActionId());
									//判断指令是否完成
									if(heart_82.getActionRes()==(int)1 && heart_82.getActionId() > 0){//操作完成
										if(account.getVibrateTip() == 1){
											vib.vibrate(500);
										}
										if(account.getSoundTip() == 1){
											playsound(4, 1);
										}
									}
								}else if(MyShared.GetStringShared(mConext.getApplicationContext(),
										"cn.ralremex.common.wisdomiKey.var.curSwitchCar").equals("2")){
									//更新借车动作ID
									ContentValues updatedValues = new ContentValues();
									String where = " viceAccount='" + account.getMobile()+ "' and borrwId='" +
											MyShared.GetStringShared(mConext, "cn.ralremex.common.wisdomiKey.var.curVehicleId") + "'";
									updatedValues.put("actionId", heart_82.getActionId());
									dbBorrowCar.UpdateBorrowCar(where, updatedValues);
									//判断指令是否完成
									if(heart_82.getActionRes()==(int)1 && heart_82.getActionId() > 0)//操作完成
									{//操作完成
										if(account.getVibrateTip() == 1){
											vib.vibrate(500);
										}
										if(account.getSoundTip() == 1){
											playsound(4, 1);
										}
									}
								}
								break;
							// 0x83
							case "83":
								// For action 83, feedback uses sound 1 in both modes.
								HeartBeat heart_83 = (HeartBeat) obj;
								if(MyShared.GetStringShared(mConext.getApplicationContext(),
										"cn.ralremex.common.wisdomiKey.var.curSwitchCar").equals("1")){
									dbVehicle.upVehicleActionId((MyShared.GetStringShared(mConext, "cn.ralremex.common.wisdomiKey.var.curVehicleId")), heart_83.getActionId());
									//判断指令是否完成
									if(heart_83.getActionRes()==(int)1 && heart_83.getActionId() > 0){//操作完成
										if(account.getVibrateTip() == 1){
											vib.vibrate(500);
										}
										if(account.getSoundTip() == 1){
											playsound(1, 1);
										}
									}
								}else if(MyShared.GetStringShared(mConext.getApplicationContext(),
										"cn.ralremex.common.wisdomiKey.var.curSwitchCar").equals("2")){
									//更新借车动作ID
									ContentValues updatedValues = new ContentValues();
									String where = " viceAccount='" + account.getMobile()+ "' and borrwId='" +
											MyShared.GetStringShared(mConext, "cn.ralremex.common.wisdomiKey.var.curVehicleId") + "'";
									updatedValues.put("actionId", heart_83.getActionId());
									dbBorrowCar.UpdateBorrowCar(where, updatedValues);
									//判断指令是否完成
									if(heart_83.getActionRes()==(int)1 && heart_83.getActionId() > 0)//操作完成
									{//操作完成
										if(account.getVibrateTip() == 1){
											vib.vibrate(500);
										}
										if(account.getSoundTip() == 1){
											playsound(1, 1);
										}
									}
								}
								break;
							// 0x84
							case "84":
								// For action 84, feedback uses sound 2 in both modes.
								HeartBeat heart_84 = (HeartBeat) obj;
								if(MyShared.GetStringShared(mConext.getApplicationContext(),
										"cn.ralremex.common.wisdomiKey.var.curSwitchCar").equals("1")){
									dbVehicle.upVehicleActionId((MyShared.GetStringShared(mConext, "cn.ralremex.common.wisdomiKey.var.curVehicleId")), heart_84.getActionId());
									//判断指令是否完成
									if(heart_84.getActionRes()==(int)1 && heart_84.getActionId() > 0){//操作完成
										if(account.getVibrateTip() == 1){
											vib.vibrate(500);
										}
										if(account.getSoundTip() == 1){
											playsound(2, 1);
										}
									}
								}else if(MyShared.GetStringShared(mConext.getApplicationContext(),
										"cn.ralremex.common.wisdomiKey.var.curSwitchCar").equals("2")){
									//更新借车动作ID
									ContentValues updatedValues = new ContentValues();
									String where = " viceAccount='" + account.getMobile()+ "' and borrwId='" +
											MyShared.GetStringShared(mConext, "cn.ralremex.common.wisdomiKey.var.curVehicleId") + "'";
									updatedValues.put("actionId", heart_84.getActionId());
									dbBorrowCar.UpdateBorrowCar(where, updatedValues);
									//判断指令是否完成
									if(heart_84.getActionRes()==(int)1 && heart_84.getActionId() > 0)//操作完成
									{//操作完成
										if(account.getVibrateTip() == 1){
											vib.vibrate(500);
										}
										if(account.getSoundTip() == 1){
											playsound(2, 1);
										}
									}
								}
								break;
							// 0x85
							case "85":
								HeartBeat heart_85 = (HeartBeat) obj;
								if(MyShared.GetStringShared(mConext.getApplicationContext(),
										"cn.ralremex.common.wisdomiKey.var.curSwitchCar").equals("1")){
									dbVehicle.upVehicleActionId((MyShared.GetStringShared(mConext, "cn.ralremex.common.wisdomiKey.var.curVehicleId")), heart_85.getActionId());
									//判断指令是否完成
									if(heart_85.getActionRes()==(int)1 && heart_85.getActionId() > 0){//操作完成
										if(account.getVibrateTip() == 1){
											vib.vibrate(500);
										}
										if(account.getSoundTip() == 1){
											// For action 85, an own car plays sound 5, while the
											// borrowed branch below plays sound 2.
											playsound(5, 1);
										}
									}
								}else if(MyShared.GetStringShared(mConext.getApplicationContext(),
										"cn.ralremex.common.wisdomiKey.var.curSwitchCar").equals("2")){
									//更新借车动作ID
									ContentValues updatedValues = new ContentValues();
									String where = " viceAccount='" + account.getMobile()+ "' and borrwId='" +
											MyShared.GetStringShared(mConext, "cn.ralremex.common.wisdomiKey.var.curVehicleId") + "'";
									updatedValues.put("actionId", heart_85.getActionId());
									dbBorrowCar.UpdateBorrowCar(where, updatedValues);
									//判断指令是否完成
									if(heart_85.getActionRes()==(int)1 && heart_85.getActionId() > 0)//操作完成
									{//操作完成
										if(account.getVibrateTip() == 1){
											vib.vibrate(500);
										}
										if(account.getSoundTip() == 1){
											playsound(2, 1);
										}
									}
								}
								break;
							// 0x86
							case "86":
								// For action 86, feedback uses sound 2 in both modes.
								HeartBeat heart_86 = (HeartBeat) obj;
								if(MyShared.GetStringShared(mConext.getApplicationContext(),
										"cn.ralremex.common.wisdomiKey.var.curSwitchCar").equals("1")){
									dbVehicle.upVehicleActionId((MyShared.GetStringShared(mConext, "cn.ralremex.common.wisdomiKey.var.curVehicleId")), heart_86.getActionId());
									//判断指令是否完成
									if(heart_86.getActionRes()==(int)1 && heart_86.getActionId() > 0){//操作完成
										if(account.getVibrateTip() == 1){
											vib.vibrate(500);
										}
										if(account.getSoundTip() == 1){
											playsound(2, 1);
										}
									}
								}else if(MyShared.GetStringShared(mConext.getApplicationContext(),
										"cn.ralremex.common.wisdomiKey.var.curSwitchCar").equals("2")){
									//更新借车动作ID
									ContentValues updatedValues = new ContentValues();
									String where = " viceAccount='" + account.getMobile()+ "' and borrwId='" +
											MyShared.GetStringShared(mConext, "cn.ralremex.common.wisdomiKey.var.curVehicleId") + "'";
									updatedValues.put("actionId", heart_86.getActionId());
									dbBorrowCar.UpdateBorrowCar(where, updatedValues);
									//判断指令是否完成
									if(heart_86.getActionRes()==(int)1 && heart_86.getActionId() > 0)//操作完成
									{//操作完成
										if(account.getVibrateTip() == 1){
											vib.vibrate(500);
										}
										if(account.getSoundTip() == 1){
											playsound(2, 1);
										}
									}
								}
								break;
							// Other heartbeat actions are ignored.
							default:
								break;
						}
						// Heartbeat handling stops here, so the TrailReport, AuthResponse and
						// ConfigResponse checks are not reached.
						break;
					}else if(obj instanceof TrailReport){  
						//行程报告应答
						TrailReportRes();
						TrailReport trail = (TrailReport) obj;
						Log.i(TAG,"行程报告:" + trail.getTrailNO() + " TrailTime:" + trail.getSpendTime()+ " Uid:" + trail.getUid() + " StartODO:" + trail.getStartODO() + " stopODO:" + trail.getStopODO());
						// Key 23 sends the parsed report to the client through
						// sendBleParcelableTripActiviey.
						Bundle bundle = new Bundle();
						bundle.putInt("key", 23);
						bundle.putParcelable("value", trail);
						mBLEUartUtils.sendBleParcelableTripActiviey(bundle);
						// Without network, the report is only shown locally and is not queued for
						// a later upload.
						if(Utils.isNetworkAvailable(mConext)){//在线上传数据
						String urlParam = "/forwardTripReportV1";
						RequestParams params = new RequestParams();
						// Identity fields depend on mode. An own car sends vId, accountId, imei
						// and bleNum. A borrowed car sends only vId and the borrow record's
						// accountId.
						if(MyShared.GetStringShared(mConext.getApplicationContext(),
								"cn.ralremex.common.wisdomiKey.var.curSwitchCar").equals("1")){//停车人身份
							Vehicle vehicle = dbVehicle.findVehicle(MyShared.GetStringShared(mConext, "cn.ralremex.common.wisdomiKey.var.curVehicleId"), 
									MyShared.GetStringShared(mConext, "cn.ralremex.common.wisdomiKey.var.accountId"));
							params.put("vId", vehicle.getvId());
							params.put("accountId", MyShared.GetStringShared(mConext. getApplicationContext(), "cn.ralremex.common.wisdomiKey.var.accountId"));
							params.put("imei", vehicle.getImei());
							params.put("bleNum", vehicle.getBLENumber());
						}else if(MyShared.GetStringShared(mConext.getApplicationContext(),
								"cn.ralremex.common.wisdomiKey.var.curSwitchCar").equals("2")){
							borrow = dbBorrowCar.findBorrowCar(MyShared.GetStringShared(mConext, "cn.ralremex.common.wisdomiKey.var.curVehicleId"), account.getMobile());
							params.put("vId", borrow.getvId());
							params.put("accountId", borrow.getAccountId());
						}
						// Every trip metric is posted under its own parameter name.
						// forwardTripResHandler discards the reply.
						params.put("tripNo", trail.getTrailNO());
						params.put("uId", trail.getUid());
						params.put("startODO", trail.getStartODO());
						params.put("stopODO", trail.getStopODO());
						params.put("tripTime", trail.getSpendTime());
						params.put("avgSpeed", trail.getAvgSpd());
						params.put("maxSpeed", trail.getMaxSpd());
						params.put("idleTime", trail.getIdleTime());
						params.put("lowMove", trail.getLowSpdTime());
						params.put("higSpdTime", trail.getHigSpdTime());
						params.put("overFast", trail.getOverSpdTime());
						params.put("overSpds", trail.getOverSpdTimes());
						params.put("brakes", trail.getBreakTimes());
						params.put("brakeTime", trail.getBreakTime());
						params.put("breakhards", trail.getBreakhardTimes());
						params.put("maxBreakValue", trail.getMaxBreakValue());
						params.put("turns", trail.getTurnTimes());
						params.put("urgTurns", trail.getUrgTurnTimes());
						params.put("urgAccs", trail.getUrgAccTimes());
						params.put("urgAccValue",trail.getUrgAccValue());
						AsyncHttp.post(asyncHttpClient, urlParam, params, forwardTripResHandler);
						}
						break;
					}else if(obj instanceof AuthResponse){
						// resCode 1 completes the borrowed-car authorization.
						AuthResponse authRes = (AuthResponse) obj;
						if(authRes.getResCode() == 1){
							this.borrow_first_auth_secret_key = "";//清空密钥为空
							//授权认证成功保存授权ID;
							ContentValues updatedValues = new ContentValues();
							// The update stores the car-issued key, messageId as actionId, cusCode
							// as borrowMark and authState 1. From then on, frames are decrypted
							// with this key, and RSSI readings go to the wake-up path.
							String where = " viceAccount='" + account.getMobile()+ "' and borrwId='" +MyShared.GetStringShared(mConext, "cn.ralremex.common.wisdomiKey.var.curVehicleId") + "'";
							updatedValues.put("key", authRes.getKey());
							updatedValues.put("actionId", authRes.getMessageId());
							updatedValues.put("borrowMark", authRes.getCusCode());
							updatedValues.put("authState", 1);//授权成功
							// The server is told only when the local row actually changed, and the
							// record is reloaded so the posted values are the stored ones.
							boolean flag = dbBorrowCar.UpdateBorrowCar(where, updatedValues);
							if(flag){
								Log.i(TAG, "更新成功！");
								borrow = dbBorrowCar.findBorrowCar(MyShared.GetStringShared(mConext, "cn.ralremex.common.wisdomiKey.var.curVehicleId"), account.getMobile());
								Log.i(TAG, "actionId:" + borrow.getActionId()  + " authState:" + borrow.getAuthState() + " boorwMark:" + borrow.getBorrowMark());
								String urlParam = "/setBorrowAuth";
								RequestParams params = new RequestParams();
								params.put("viceAccount", borrow.getViceAccount());
								params.put("authKey",account.getAuthKey());
								params.put("Id", borrow.getBorrwId());
								params.put("vId", borrow.getvId());
								params.put("keys", borrow.getKey());
								params.put("borrowMark", borrow.getBorrowMark());
								// The reply goes to responseHandler, which may overwrite
								// borrow_first_auth_secret_key again if it returns code "200".
								AsyncHttp.post(asyncHttpClient, urlParam, params, responseHandler);
							}
						}
						break;
					}else if(obj instanceof ConfigResponse){
						ConfigResponse cfgRes = (ConfigResponse) obj;
						int cfgResArgId = cfgRes.getArgId();
						// The argument id is rendered as upper-case hex without padding: 0x11
						// gives "11", 0x1D gives "1D" and 6 gives "6". The case labels must match
						// that form.
						switch (Integer.toHexString(cfgResArgId).toUpperCase()) {
						case "11":
							if(MyShared.GetStringShared(mConext.getApplicationContext(),
									"cn.ralremex.common.wisdomiKey.var.curSwitchCar").equals("1")){
								// The condition holds only when res is exactly 1.
								if(cfgRes.getRes() == 1 && cfgRes.getRes() > 0){
									// Only now is the key from UPSecretKey written locally, so
									// later frames for this vehicle are encrypted and decrypted
									// with it.
									dbVehicle.upSecretKey((MyShared.GetStringShared(mConext, "cn.ralremex.common.wisdomiKey.var.curVehicleId")),build_secret_key);
									//获取当前蓝牙连接的车辆
									curVehicle  = dbVehicle.findVehicle(MyShared.GetStringShared(mConext, "cn.ralremex.common.wisdomiKey.var.curVehicleId"), 
											MyShared.GetStringShared(mConext, "cn.ralremex.common.wisdomiKey.var.accountId"));
									//更新主密钥与服务器同步
									String urlParam = "/upSecretKeyV1";
									// The server receives the vehicle id, account credentials, MAC
									// and the new key. bulidKeyResponseHandler then clears
									// build_secret_key.
									RequestParams params = new RequestParams();
									params.put("vId", MyShared.GetStringShared(mConext, "cn.ralremex.common.wisdomiKey.var.curVehicleId"));
									params.put("account",account.getMobile());
									params.put("authKey",account.getAuthKey());
									params.put("mac", curVehicle.getMAC());
									params.put("secretKey", build_secret_key);
									AsyncHttp.post(asyncHttpClient, urlParam, params, bulidKeyResponseHandler);
									MyToast.showShortToast(mConext, R.string.secret_key_up_success);
								}else{
									// On failure, the result code is formatted into the
									// R.string.car_plate_num resource and shown as a Toast. The
									// old key stays in use.
									String key_update_failed = String.format(getResources().getString(R.string.car_plate_num),"" + cfgRes.getRes());
									MyToast.showShortToast(mConext, key_update_failed);
								}
							}
							break;
						case "1D":
							if(MyShared.GetStringShared(mConext.getApplicationContext(),
									"cn.ralremex.common.wisdomiKey.var.curSwitchCar").equals("1")){
								if(cfgRes.getRes() == 1 && cfgRes.getRes() >0){
									Log.i(TAG,"设置最高时速成功");
								}
							}
							break;
						// "6" rather than "06", because Integer.toHexString drops leading zeros.
						case "6":
							if(MyShared.GetStringShared(mConext.getApplicationContext(),
									"cn.ralremex.common.wisdomiKey.var.curSwitchCar").equals("1")){
								if(cfgRes.getRes() == 1 && cfgRes.getRes() > 0){
									Log.i(TAG,"设置连续驾驶时间成功");
								}
							}
							break;
						default:
							break;
						}
					}
					// Ends the "55" case, so other uId values under "$" do nothing.
					break;
			    default:
			      break;
			 }
				break;
			default:
				break;
	    }
		} catch (Exception e1) {
			// Any exception from decoding, a database lookup or dispatch is only printed. The
			// finally block still clears the buffer.
			e1.printStackTrace();
		}finally{
			BleEReceiveStr="";
			temp_ble_receive_size = 0;
		}
	}
	/**********************
	 * 字符串应答解析
	 **********************/
    Object obj;
	/**
	 * 声音提示
	 * 
	 * @param soundID
	 * @param times
	 */
	public void playsound(int soundID, int times) {
		// Sound ids are the ones PlaySound knows. times is passed through unchanged.
		playSound.play(soundID, times);
	}
	public void timerStart(){
		// Each call creates a new Timer thread, so timerArrUpdate runs off the main thread.
		timer = new Timer();  
        // The task only calls timerArrUpdate. Network and state checks happen there on every run.
        timerTask = new TimerTask() {  
            @Override  
            public void run() {  
            	//定时触发的方法  
            	timerArrUpdate();
            }  
        };  
        // 延迟600毫秒后每30秒运行一次
        timer.schedule(timerTask, 600, 30*1000);   
	}
	/**
	 * Safe to call when no timer was started. The field is not cleared, so a later call cancels
	 * the same Timer again, which Timer.cancel allows.
	 */
	public void timerStop(){
		if(timer != null){
			// cancel stops future runs. purge then removes the cancelled task from the queue.
			timer.cancel();
			timer.purge();
		}
	}
	//定时上传数据
	public void timerArrUpdate(){
		// Runs every 30 seconds after a 600 ms delay once timerStart is called. It does nothing
		// unless startBleUart has found an address and the network is available.
		if(isBleUartRuning){
			if(Utils.isNetworkAvailable(mConext)){
				//如果当前蓝牙连接处于停车人身份
				if(account.getCurSwitch().equals("1")){
					// The vehicle row is read again so the posted odometer is the latest stored
					// value.
					curVehicle =  dbVehicle.findVehicle(MyShared.GetStringShared(mConext, "cn.ralremex.common.wisdomiKey.var.curVehicleId"), 
							MyShared.GetStringShared(mConext, "cn.ralremex.common.wisdomiKey.var.accountId"));
					//同步蓝牙数据到服务器
					String urlParam = "/syncBleDataV1";
					// Posts the account uId, vehicle id, odometer and curSwitch 1 to
					// /syncBleDataV1. The reply goes to responseHandler.
					RequestParams params = new RequestParams();
					params.put("accountId", account.getuId());
					params.put("vId",curVehicle.getvId());
					params.put("odo", curVehicle.getOdo());
					params.put("curSwitch", 1);
					AsyncHttp.post(asyncHttpClient, urlParam, params, responseHandler);
				}else if(account.getCurSwitch().equals("2")){
					// In borrowed mode, nothing is uploaded; the stored odometer and update time
					// are only logged.
					borrow = dbBorrowCar.findBorrowCar(MyShared.GetStringShared(this.mConext, "cn.ralremex.common.wisdomiKey.var.curVehicleId"), 
					MyShared.GetStringShared(this.mConext, "user.default.username"));
					Log.i(TAG, "借车里程表:" + borrow.getOdo() + " 更新时间：" + borrow.getUpTime());
				}
			}
		}
	}
}
