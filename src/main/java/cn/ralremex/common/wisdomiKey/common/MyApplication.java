/*
 * Keeps Bluetooth and network state for the whole process, binds a scan service and a BLE link
 * service through Messengers, and turns their event codes into app broadcasts. onCreate sets up
 * the SDKs and databases. If Bluetooth is on, bleAllStart reads the current account and its chosen
 * vehicle or borrowed car, sets Constants.CONNECT_MAC and starts a scan. Each scan result goes
 * through scanResult into bleUartStart, which binds BleService. Flags such as
 * isConnectedMessenger, isScanning and isBleUartRuning are shared across these methods and decide
 * whether a start call binds a service or only sends a start code. The stop methods send a stop
 * code before unbinding, and the two receivers start and stop the pipeline when the adapter or the
 * connectivity changes.
 */
package cn.ralremex.common.wisdomiKey.common;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.telephony.CellIdentityCdma;
import android.telephony.CellInfo;
import android.telephony.CellInfoCdma;
import android.telephony.CellSignalStrengthCdma;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.ralremex.common.wisdomiKey.ble.BleParamCfgService;
import cn.ralremex.common.wisdomiKey.ble.BleService;
import cn.ralremex.common.wisdomiKey.ble.scanner.BLEScanService;
import cn.ralremex.common.wisdomiKey.ble.scanner.Constants;
import cn.ralremex.common.wisdomiKey.ble.scanner.IncomingHandler;
import cn.ralremex.common.wisdomiKey.database.DBAccount;
import cn.ralremex.common.wisdomiKey.database.DBBorrowCar;
import cn.ralremex.common.wisdomiKey.database.DBVehicle;
import cn.ralremex.common.wisdomiKey.entity.Account;
import cn.ralremex.common.wisdomiKey.entity.BorrowCar;
import cn.ralremex.common.wisdomiKey.entity.Vehicle;
import cn.ralremex.common.wisdomiKey.util.MyShared;

import com.baidu.mapapi.SDKInitializer;

import java.io.IOException;
import java.util.List;

public class MyApplication extends Application {

	/**
	 * Static self-reference assigned in onCreate. The binding methods, hideSoftInput and the
	 * database helpers all read it, so none of them may run before onCreate.
	 */
	public static MyApplication mAppContext;
	private static final String TAG = MyApplication.class.getName();// LOG_TAG

	public static final String BASEDIR = "/sdcard/pocketshop/";
	public static final String URI_IMG = "/mnt/sdcard/pocketshop/img/";
	public static final String URI_IMG_DEFAULT = "/mnt/sdcard/pocketshop/default.jpg";

	public BluetoothAdapter bluetoothAdapter;

	public BorrowCar borrow;
	public Vehicle vehicle;

	/**
	 * Mirrors whether the adapter is enabled. It is set in onCreate and by bleStateChangeReceiver,
	 * and every start method checks it before binding or scanning.
	 */
	public boolean BLE_STATE_ON_OFF = false;
	/**
	 * Set only by netStateChangeReceiver, and read by netAllStart.
	 */
	public boolean NET_STATE_ON_OFF = false;

	/**
	 * Filled by netAllStart from the current vehicle's IMEI. It stays empty when no vehicle or
	 * IMEI is found.
	 */
	public String imei = "";

	/** Broadcast receiver for changes made to bluetooth states such as:      
	 * 1.Bluetooth on    
	 * 2.Bluetooth turning on    
	 * 3.Bluetooth off    
	 * 4.Bluetooth turning off    
	 */
	public BroadcastReceiver bleStateChangeReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent)          
		{
			// A missing extra defaults to 0, which matches no case and falls through to default.
			final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);                 
			switch (state) {
			case BluetoothAdapter.STATE_ON:
				Log.i(TAG, "蓝牙已经打开");
				BLE_STATE_ON_OFF = true;
				// Starting here covers Bluetooth being switched on while the app runs. Listeners
				// then get extra 11 on the state action.
				bleAllStart();
				Intent mState_On = new Intent("cn.ralremex.common.wisdomiKe.BROADCAST_BLE_STATE_ON");
				mState_On.putExtra("cn.ralremex.common.wisdomiKe.EXTRA_CONNECTION_STATE", 11);
				sendBroadcast(mState_On);
				break;         
			case BluetoothAdapter.STATE_TURNING_ON:  
				break;
			case BluetoothAdapter.STATE_OFF:  
				Log.i(TAG, "蓝牙已关闭");
				BLE_STATE_ON_OFF = false;
				// If STATE_TURNING_OFF already ran bleAllStop, the flags are cleared and these
				// stop calls send nothing. Otherwise the UART gets stop code 4 rather than 3, and
				// any configuration session is torn down too.
				otherBleAllStop();
				bleCfgAllStop();
				// Uses the same action string as the switched-on broadcast, so listeners can tell
				// on from off only by the extra: 11 versus 12.
				Intent mState_Off = new Intent("cn.ralremex.common.wisdomiKe.BROADCAST_BLE_STATE_ON");
				mState_Off.putExtra("cn.ralremex.common.wisdomiKe.EXTRA_CONNECTION_STATE", 12);
				sendBroadcast(mState_Off);
				break;  
			case BluetoothAdapter.STATE_TURNING_OFF:
				BLE_STATE_ON_OFF = false;
				bleAllStop();
				break;       
			default:
				break;
			}          
		}             	  
	};

	public BroadcastReceiver netStateChangeReceiver = new BroadcastReceiver() {
		@SuppressLint("NewApi")
		@Override
		public void onReceive(Context context, Intent intent) {
			Log.i(TAG, "网络状态发生变化");
			// Below API 21, Wi-Fi and mobile data are checked separately by type. On later levels,
			// every network the manager reports is checked instead.
			if (android.os.Build.VERSION.SDK_INT < 21) {
				ConnectivityManager connMgr = (ConnectivityManager) mAppContext.getSystemService(CONNECTIVITY_SERVICE);
				// 获取WIFI网络的当前状态
				NetworkInfo wifiNetworkInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
				// 获取移动数据网络的当前状态
				NetworkInfo dataNetworkInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
				// A null NetworkInfo, as on a device with no radio of that type, counts as
				// disconnected.
				boolean wifiConnected = wifiNetworkInfo != null && wifiNetworkInfo.isConnected();
				boolean dataConnected = dataNetworkInfo != null && dataNetworkInfo.isConnected();
				// Extras by case: both connected gives 16, Wi-Fi only gives 17, mobile only gives
				// 18, and neither gives 19, which also calls netAllStop.
				if (wifiConnected && dataConnected) {
					Log.i(TAG, "WIFI已连接,移动数据已连接");
					NET_STATE_ON_OFF = true;
					Intent NET_STATE_OFF = new Intent("cn.ralremex.common.wisdomiKe.BROADCAST_NET_STATE_ON");
					NET_STATE_OFF.putExtra("cn.ralremex.common.wisdomiKe.EXTRA_NET_CONNECTION_STATE", 16);
					sendBroadcast(NET_STATE_OFF);
				} else if (wifiConnected && !dataConnected) {
					Log.i(TAG, "WIFI已连接,移动数据已断开");
					NET_STATE_ON_OFF = true;
					Intent NET_STATE_OFF = new Intent("cn.ralremex.common.wisdomiKe.BROADCAST_NET_STATE_ON");
					NET_STATE_OFF.putExtra("cn.ralremex.common.wisdomiKe.EXTRA_NET_CONNECTION_STATE", 17);
					sendBroadcast(NET_STATE_OFF);
				} else if (!wifiConnected && dataConnected) {
					Log.i(TAG, "WIFI已断开,移动数据已连接");
					NET_STATE_ON_OFF = true;
					Intent NET_STATE_OFF = new Intent("cn.ralremex.common.wisdomiKe.BROADCAST_NET_STATE_ON");
					NET_STATE_OFF.putExtra("cn.ralremex.common.wisdomiKe.EXTRA_NET_CONNECTION_STATE", 18);
					sendBroadcast(NET_STATE_OFF);
				} else {
					Log.i(TAG, "WIFI已断开,移动数据已断开");
					NET_STATE_ON_OFF = false;
					netAllStop();
					Intent NET_STATE_OFF = new Intent("cn.ralremex.common.wisdomiKe.BROADCAST_NET_STATE_ON");
					NET_STATE_OFF.putExtra("cn.ralremex.common.wisdomiKe.EXTRA_NET_CONNECTION_STATE", 19);
					sendBroadcast(NET_STATE_OFF);
				}
			}
			else {
				// Starts at false so it ends true only if at least one network reports connected.
				// For example, a disconnected Wi-Fi plus a connected mobile network gives true and
				// extra 20.
				NET_STATE_ON_OFF = false;
				Log.i(TAG, "API level 大于23");
				ConnectivityManager connMgr = (ConnectivityManager) mAppContext.getSystemService(CONNECTIVITY_SERVICE);
				Network[] networks = connMgr.getAllNetworks();
				if (networks != null) {
					StringBuilder sb = new StringBuilder();
					for (int i = 0; i < networks.length; i++) {
						NetworkInfo networkInfo = connMgr.getNetworkInfo(networks[i]);
						if (networkInfo == null) {
							continue;
						}
						if (networkInfo.isConnected()) {
							NET_STATE_ON_OFF = true;
						}
						// Entries are joined with no separator; the text is only logged.
						sb.append(networkInfo.getType() + " connect is " +networkInfo.isConnected());
					}
					if (NET_STATE_ON_OFF) {
						NET_STATE_ON_OFF = true;
						Intent NET_STATE_OFF = new Intent("cn.ralremex.common.wisdomiKe.BROADCAST_NET_STATE_ON");
						NET_STATE_OFF.putExtra("cn.ralremex.common.wisdomiKe.EXTRA_NET_CONNECTION_STATE", 20);
						sendBroadcast(NET_STATE_OFF);
					}
					else {
						NET_STATE_ON_OFF = false;
						netAllStop();
						Intent NET_STATE_OFF = new Intent("cn.ralremex.common.wisdomiKe.BROADCAST_NET_STATE_ON");
						NET_STATE_OFF.putExtra("cn.ralremex.common.wisdomiKe.EXTRA_NET_CONNECTION_STATE", 19);
						sendBroadcast(NET_STATE_OFF);
					}
					Log.i(TAG, sb.toString());
				}
				else {
					// A null network array sets the flag to false and sends no broadcast.
					NET_STATE_ON_OFF = false;
				}
			}
		}
	};

	public String JPushAppKey;//JPush app key
	public String registrationId;

	private boolean flag = false;

	/**
	 * Set when BleService or BleParamCfgService connects, and cleared only by bleUartDestroy or
	 * bleCfgUartDestroy.
	 */
	public boolean isBleConnectedService;
	/**
	 * Set when the scan service connects. It is cleared by the destroy methods and by the
	 * disconnect handler in connectBleScanMessenger.
	 */
	public boolean isConnectedService;
	/**
	 * Set as soon as the bind is requested, before any connection. A second start call therefore
	 * sends a start code instead of binding again.
	 */
	public boolean isConnectedMessenger = false;
	/**
	 * Start methods set this to true before the service confirms anything. Stop methods, a strong
	 * enough scan result, and service codes 10, 29 and 32 clear it.
	 */
	public boolean isScanning = false;
	/**
	 * Same role as isConnectedMessenger, but for the BLE link service bind.
	 */
	public boolean isConnectedBleMessenger = false;
	/**
	 * Set to true by the UART start methods and cleared by the UART stop methods and by service
	 * codes 10, 29 and 32. While it is true, start calls send no second start code.
	 */
	public boolean isBleUartRuning = false;

	/**
	 * Remote Messenger of the scan service. It is null until onServiceConnected runs.
	 */
	public Messenger mMessenger;
	/**
	 * Created by initIncomingMessenger and handed to the scan service as replyTo on connection. It
	 * must exist before that callback runs, which is why bleAllStart creates it before
	 * scanBleStart.
	 */
	public Messenger incomingMessenger;
	/**
	 * Created by initBleIncomingMessenger, which the scan result methods call before starting the
	 * UART bind, and sent as replyTo to the BLE service.
	 */
	public Messenger bleIncomingMessenger;
	/**
	 * Both scan connect methods overwrite this field. The destroy methods unbind whichever
	 * connection was created last.
	 */
	public ServiceConnection mServiceConnection;
	public Messenger mBleMessenger;
	/**
	 * Shared the same way by connectBleMessenger and connectBleCfgMessenger.
	 */
	public ServiceConnection mBleServiceConnection;

	public DBAccount dbAccount;
	public DBVehicle dbVehicle;
	public DBBorrowCar dbBorrowCar;
	public Account account;

	//判断服务是否正在运行
	public static boolean isServiceWork(Context mContext, String serviceName) {
		boolean isWork = false;
		ActivityManager myManager = (ActivityManager) mContext.getSystemService(ACTIVITY_SERVICE);
		List<ActivityManager.RunningServiceInfo> myList = myManager.getRunningServices(40);
		// An empty list returns false, the same answer as no match.
		if (myList.size() > 0) {
			// 假如获取的数值大于0个系统中正在运行的服务。则会进入到循环中，
			// 将服务的名称和需要查询的名称相比较，假如相等则true
			for (int i = 0; i < myList.size(); i++) {
				String mName = myList.get(i).service.getClassName().toString();
				if (mName.equals(serviceName)) {
					isWork = true;
					break;
				}
			}
			return isWork;
		} else {
			return false;
		}
	}

	/**
	 * Binds BLEScanService with BIND_AUTO_CREATE. No scan code is sent from here; the first start
	 * code goes out in onServiceConnected.
	 */
	public void connectBleScanMessenger() {
		Log.d(TAG, "connectBleScanMessenger(): call connectBleScanMessenger");
		ComponentName componentName = new ComponentName(mAppContext, BLEScanService.class);
		Intent intent = new Intent();
		intent.setComponent(componentName);
		mServiceConnection = new ServiceConnection() {

			@Override
			public void onServiceDisconnected(ComponentName name) {
				Log.i(TAG, "扫描服务连接断开");
				// Clears every scan flag so the next scanBleStart binds again instead of sending
				// on a dead messenger.
				isConnectedService = false;
				isConnectedMessenger = false;
				isScanning = false;
				mMessenger = null;
				unbindService(mServiceConnection);
			}

			@Override
			public void onServiceConnected(ComponentName name, IBinder service) {
				Log.d(TAG, "connectBleScanMessenger(): connected to service");

				isConnectedService = true;
				// 获得远程的messenger
				mMessenger = new Messenger(service);	
				// 发送消息，消息的what域为1，replyTo域为本地的messenger
				try {
					// scanBleStart later resends code 1 without replyTo. This first message is the
					// only one that gives the service incomingMessenger.
					Message msg = Message.obtain(null, 1);
					msg.replyTo = incomingMessenger;
					mMessenger.send(msg);
				} catch (Exception ex) {
					ex.printStackTrace();
				} 

			}
		};

		// 绑定远程的服务
		mAppContext.bindService(intent, mServiceConnection, Context.BIND_AUTO_CREATE);
	}

	/**
	 * Binds the same scan service as connectBleScanMessenger, but opens with code 2 and the stored
	 * key MAC. Its disconnect handler only unbinds and leaves the flags alone; scanBleCfgDestroy
	 * is what clears them.
	 */
	public void connectBleCfgScanMessenger() {
		Log.i(TAG, "connectBleCfgScanMessenger(): call connectBleCfgScanMessenger");
		ComponentName componentName = new ComponentName(mAppContext, BLEScanService.class);
		Intent intent = new Intent();
		intent.setComponent(componentName);
		mServiceConnection = new ServiceConnection() {

			@Override
			public void onServiceDisconnected(ComponentName name) {
				Log.i(TAG, "扫描服务连接断开");
				unbindService(mServiceConnection);
			}

			@Override
			public void onServiceConnected(ComponentName name, IBinder service) {
				Log.d(TAG, "connectBleCfgScanMessenger(): connected to service");

				isConnectedService = true;
				// 获得远程的messenger
				mMessenger = new Messenger(service);	
				// 发送消息，消息的what域为2，replyTo域为本地的messenger
				try {
					Message msg = Message.obtain(null, 2);
					msg.replyTo = incomingMessenger;
					Bundle bundle = new Bundle();
					// The MAC is read from shared preferences when the connection completes, not
					// when the bind is requested.
					bundle.putString("MAC", MyShared.GetStringShared(mAppContext.getApplicationContext(), "cn.ralremex.common.wisdomiKey.var.SMART_KEY_MAC"));
					msg.setData(bundle);
					mMessenger.send(msg);
				} catch (Exception ex) {
					ex.printStackTrace();
				} 

			}
		};

		// 绑定远程的服务
		mAppContext.bindService(intent, mServiceConnection, Context.BIND_AUTO_CREATE);
	}

	/**
	 * Binds BleService and sends code 1 with bleIncomingMessenger as replyTo once connected. The
	 * flags set here are cleared by bleUartDestroy, not by the disconnect handler.
	 */
	public void connectBleMessenger() {
		Log.d(TAG, "connectBleMessenger(): call connectBleMessenger");
		ComponentName componentName = new ComponentName(mAppContext, BleService.class);
		Intent intent = new Intent();
		intent.setComponent(componentName);
		mBleServiceConnection = new ServiceConnection() {

			@Override
			public void onServiceDisconnected(ComponentName name) {
				unbindService(mBleServiceConnection);
			}

			@Override
			public void onServiceConnected(ComponentName name, IBinder service) {
				// Set up communications with the UART service
				Log.i(TAG, "connectBleMessenger(): connected to ble service");

				isBleConnectedService = true;
				// 获得远程的messenger
				mBleMessenger = new Messenger(service);	
				// 发送消息，消息的what域为1，replyTo域为本地的messenger
				try {
					Message msg = Message.obtain(null, 1);
					msg.replyTo = bleIncomingMessenger;
					mBleMessenger.send(msg);
				} catch (Exception ex) {
					ex.printStackTrace();
				} 
			}
		};

		// 绑定远程的服务
		mAppContext.bindService(intent, mBleServiceConnection, Context.BIND_AUTO_CREATE);
	}

	/**
	 * Configuration counterpart of connectBleMessenger. It binds BleParamCfgService and sends code
	 * 2 plus the stored MAC. It is called only from bleCfgUartStart.
	 */
	private void connectBleCfgMessenger() {
		Log.d(TAG, "connectBleCfgMessenger(" + MyShared.GetStringShared(mAppContext.getApplicationContext(), "cn.ralremex.common.wisdomiKey.var.SMART_KEY_MAC") + "): call connectBleCfgMessenger");

		ComponentName componentName = new ComponentName(mAppContext, BleParamCfgService.class);
		Intent intent = new Intent();
		intent.setComponent(componentName);
		mBleServiceConnection = new ServiceConnection() {

			@Override
			public void onServiceDisconnected(ComponentName name) {
				unbindService(mBleServiceConnection);
			}

			@Override
			public void onServiceConnected(ComponentName name, IBinder service) {
				// Set up communications with the UART service
				Log.i(TAG, "connectBleCfgMessenger(" + MyShared.GetStringShared(mAppContext.getApplicationContext(), "cn.ralremex.common.wisdomiKey.var.SMART_KEY_MAC") + "): connected to ble service");

				isBleConnectedService = true;
				// 获得远程的messenger
				mBleMessenger = new Messenger(service);	
				// 发送消息，消息的what域为2，replyTo域为本地的messenger
				try {
					Message msg = Message.obtain(null, 2);
					msg.replyTo = bleIncomingMessenger;
					Bundle bundle = new Bundle();
					bundle.putString("MAC", MyShared.GetStringShared(mAppContext.getApplicationContext(), "cn.ralremex.common.wisdomiKey.var.SMART_KEY_MAC"));
					msg.setData(bundle);
					mBleMessenger.send(msg);
				} catch (Exception ex) {
					ex.printStackTrace();
				} 
			}
		};

		// 绑定远程的服务
		mAppContext.bindService(intent, mBleServiceConnection, Context.BIND_AUTO_CREATE);
	}

	@Override
	public void onCreate() {
		super.onCreate();

		SDKInitializer.initialize(this);
		// Assigned before the database helpers and bleAllStart, because both read mAppContext.
		mAppContext = this;


		// The push app key and the current registration ID are kept in fields for other code to
		// read.
		JPushAppKey = Utils.getAppKey(this);
		registrationId = JPushInterface.getRegistrationID(this);

		JPushInterface.init(this);
		isConnectedService = false;
		isBleConnectedService = false;

		dbVehicle = new DBVehicle(mAppContext);
		dbAccount = new DBAccount(mAppContext);
		dbBorrowCar = new DBBorrowCar(mAppContext);

		// Initializes a Bluetooth adapter.  
		bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();      
		// Checks if Bluetooth is supported on the device.            
		if (bluetoothAdapter == null) {                  	 
			// With no adapter, BLE_STATE_ON_OFF stays false, so every later start method only
			// logs. The receivers are still registered below.
			Toast.makeText(mAppContext, "对不起，您的手机不支持蓝牙4.0", Toast.LENGTH_SHORT).show();  
		}
		else {

			// An adapter that is already on produces no STATE_ON broadcast, so the pipeline must
			// be started here directly.
			if (bluetoothAdapter.isEnabled()) {
				Log.i(TAG, "蓝牙已打开");
				BLE_STATE_ON_OFF = true;
				bleAllStart();
			}else if (!bluetoothAdapter.isEnabled()) {
				BLE_STATE_ON_OFF = false;
			}
		}
		//注册监听
		IntentFilter filter_ble_state = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
		// Registered on the application for the lifetime of the process; this class never
		// unregisters it.
		mAppContext.registerReceiver(bleStateChangeReceiver, filter_ble_state);

		IntentFilter filter_net_state = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
		// CONNECTIVITY_ACTION is a sticky broadcast, so the receiver runs once on registration and
		// gives NET_STATE_ON_OFF its first value.
		registerReceiver(netStateChangeReceiver,filter_net_state);
	}
	private static String locationProvider;
	private LocationManager locationManager;
	private static Location location;
	//获取手机定位信息
	public void GetLocation() {
		Log.i(TAG, "手机定位信息");
		locationManager = (LocationManager) this.getSystemService(LOCATION_SERVICE);
		List<String> providers = (List<String>) locationManager.getProviders(true);
		if (providers.contains(LocationManager.GPS_PROVIDER)) {
			Log.i(TAG, "gps定位方式");
			locationProvider = LocationManager.GPS_PROVIDER;
		} else if(providers.contains(LocationManager.NETWORK_PROVIDER)){
			Log.i(TAG, "网络定位方式");
			locationProvider = LocationManager.NETWORK_PROVIDER;
		} else {
			Log.i(TAG, "没有可用定位方式");
		} 
	}
	/**
	 * Reverse-geocodes at most one address; the loop keeps the last locality found. The name is
	 * cut at the first "市", so "杭州市" becomes "杭州". An IOException leaves addList null, and nothing
	 * is printed.
	 */
	private void GetCity(Location location) {
		if (location!=null) {  
			String City = null; 
			String latLongString = "" ; 
			latLongString = "维度：" +  location.getLatitude()  + "\n" +  "经度：" +  location.getLongitude(); 
			Log.i(TAG, "维度：" +  location.getLatitude()  + "\n" +  "经度：" +  location.getLongitude());
			List<Address> addList = null ;
			Geocoder ge =  new  Geocoder(mAppContext);
			try  {
				addList = ge.getFromLocation(location.getLatitude(), location.getLongitude(), 1 );
			} catch  (IOException e)  {
				e.printStackTrace();
			}
			if  ( addList != null  && addList.size() > 0 ) {
				for  ( int  i = 0 ; i < addList.size(); i++)  {
					Address ad = addList.get(i);
					City = ad.getLocality() ;
				}
			} 
			if (City != null) { 
				int cityEnd = City.indexOf("市");
				if (cityEnd >= 0) {
					City = City.substring(0, cityEnd);
				}
				System.out.println("当前位置: " + City);
			}
		}   
	}

	/** 
	 * android获取当前手机所在的基站信息 （包含LAC 、CellId）  
	 *  
	 */
	public void getGSMCellLocationInfo(){
		// getNetworkOperator returns MCC then MNC as one string; e.g. "31026" splits into MCC 310
		// and MNC 26. A string too short to hold both is not logged.
		TelephonyManager mTelephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
		String operator = mTelephonyManager.getNetworkOperator();
		if (operator == null || operator.length() < 4) {
			return;
		}
		int mcc,mnc;
		mcc = Integer.parseInt(operator.substring(0, 3));
		mnc = Integer.parseInt(operator.substring(3));
		int lac;
		int cellId;

		// On CDMA phones the network ID and base station ID fill lac and cellId. All other phone
		// types are cast to GsmCellLocation.
		if (mTelephonyManager.getPhoneType() == TelephonyManager.PHONE_TYPE_CDMA) {
			CdmaCellLocation location = (CdmaCellLocation) mTelephonyManager.getCellLocation();
			lac = location.getNetworkId();
			cellId = location.getBaseStationId();
		} else {
			GsmCellLocation cell = (GsmCellLocation) mTelephonyManager.getCellLocation();
			lac = cell.getLac();
			cellId = cell.getCid();
		}

		Log.i(TAG, " MCC = " + mcc  + "\t MNC = " + mnc + "\t LAC = " + lac + "\t CID = " + cellId);
		List<CellInfo> infoLists = mTelephonyManager.getAllCellInfo();
		for (CellInfo info:infoLists) {
			// 只处理CDMA基站信息
			if (info instanceof CellInfoCdma) {
				CellInfoCdma cellInfoCdma = (CellInfoCdma) info;
				CellIdentityCdma cellIdentityCdma = cellInfoCdma.getCellIdentity();
				CellSignalStrengthCdma cellSignalStrengthCdma = cellInfoCdma.getCellSignalStrength();
				cellSignalStrengthCdma.getCdmaDbm();
				cellIdentityCdma.getBasestationId();
			}
		}
	
	}

	private static final int MSG_TOAST = 1;
	/**
	 * The no-argument Handler binds to the looper of the thread that loads this class, the main
	 * thread for the application class. The toast therefore shows even when isNetworkConnected
	 * runs off that thread.
	 */
	private static Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_TOAST:
				Toast.makeText((Context) msg.obj, "无法连接到网络，请检查网络连接!", Toast.LENGTH_LONG).show();
				break;
			default:
				break;
			}
		}
	};

	/** 
	 * 判断当前网络是否可用  
	 * @param context 
	 * @return 
	 */
	public static boolean isNetworkConnected(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(CONNECTIVITY_SERVICE);
		NetworkInfo ni = cm.getActiveNetworkInfo();
		boolean flag = (ni != null && ni.isConnectedOrConnecting());
		if (!flag) {
			Message msg = new Message();
			msg.what = MSG_TOAST;
			msg.obj = context;
			mHandler.sendMessage(msg);
		}
		return flag;
	}

	/** 收起输入法  
	 * 
	 * @param v 
	 */
	public static void hideSoftInput(View v) {
		InputMethodManager imm = (InputMethodManager) mAppContext
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Shows the keyboard for v, then hides it by v's window token. v has to be attached to a
		// window for the hide step to find a token.
		imm.showSoftInput(v, InputMethodManager.SHOW_FORCED);
		imm.hideSoftInputFromWindow(v.getWindowToken(), 0); //强制隐藏键盘  
	}

	/**
	 * Each call replaces the Messenger. Only the one in place when the scan connection completes
	 * reaches the service.
	 */
	public void initIncomingMessenger() {
		incomingMessenger = new Messenger(new IncomingHandler(1, mAppContext));
	}

	public void initBleIncomingMessenger() {
		bleIncomingMessenger = new Messenger(new IncomingHandler(3, mAppContext));
	}

	public void scanResult(Bundle beaconData) {
		Log.d(TAG, "接收到的蓝牙对象:"+beaconData.getString("DeviceName") + " | " + beaconData.getString("DeviceAddress") + " | " + beaconData.getInt("Rssi"));
		// Stops scanning only while a scan is active and the signal is stronger than -95. An RSSI
		// of -80 sends stop code 3; -100 leaves the scan running.
		if (isScanning) {
			if ( beaconData.getInt("Rssi") > -95) {
				isScanning = false;
				try {
					mMessenger.send(Message.obtain(null, 3));
				} catch (RemoteException e) {
					e.printStackTrace();
				}
			}
		}

		// Runs for every result, weak or strong. Repeat calls do not rebind, because bleUartStart
		// binds only while isConnectedBleMessenger is false.
		initBleIncomingMessenger();
		bleUartStart();
	}

	public void scanBleCfgResult(Bundle beaconData) {
		Log.d(TAG, "接收到的蓝牙对象:"+beaconData.getString("DeviceName") + " | " + beaconData.getString("DeviceAddress") + " | " + beaconData.getInt("Rssi"));
		if (isScanning) {
			// Configuration threshold is -97. The UART session is started before stop code 6 is
			// sent, and only on the first strong result while scanning.
			if ( beaconData.getInt("Rssi") > -97) {
				Log.i(TAG, "扫描到设备，发送关闭扫描请求");
				isScanning = false;
				try {
					initBleIncomingMessenger(); 
					bleCfgUartStart();
					mMessenger.send(Message.obtain(null, 6));
				} catch (RemoteException e) {
					e.printStackTrace();
				}
			}
		}
	}

	public void scanBleStart() {
		// With no target MAC, nothing changes, not even isScanning.
		if (Constants.CONNECT_MAC.equals("")) {
			Log.i(TAG, "MAC IS NULL");
		}
		else if (BLE_STATE_ON_OFF) {
			//connect scan service===start
			Log.i(TAG, "isConnectedMessenger:" + isConnectedMessenger);
			// The first call only binds, and the start code follows from onServiceConnected. Later
			// calls send code 1 directly, unless a scan is already running.
			if (isConnectedMessenger == false) {
				connectBleScanMessenger();
				isConnectedMessenger = true;
			}
			else {
				try {
					if (!isScanning) {
						mMessenger.send(Message.obtain(null, 1));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Set before the service has confirmed anything, so a repeat call sends no duplicate
			// start code.
			isScanning = true;
		}
		else {
			isScanning = false;
			// If the scan service never connected, mMessenger is null and the resulting exception
			// is only printed.
			try {
				mMessenger.send(Message.obtain(null, 3));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void scanBleCfgStart() {
		// Same flow as scanBleStart, but keyed on the stored key MAC and sending code 2.
		if (MyShared.GetStringShared(mAppContext.getApplicationContext(), "cn.ralremex.common.wisdomiKey.var.SMART_KEY_MAC").equals("")) {
			Log.i(TAG, "MAC IS NULL");
		}
		else if (BLE_STATE_ON_OFF) {
			//connect scan service===start
			Log.i(TAG, "isConnectedMessenger:" + isConnectedMessenger);
			if (isConnectedMessenger == false) {
				Log.i(TAG, "first scanning");
				connectBleCfgScanMessenger();
				isConnectedMessenger = true;
			}
			else {
				Log.i(TAG, "not first scanning");
				try {
					if (!isScanning) {
						mMessenger.send(Message.obtain(null, 2));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			isScanning = true;
		}
		else {
			isScanning = false;
			try {
				mMessenger.send(Message.obtain(null, 3));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void scanStop() {
		// Clearing the flag first makes a second call a no-op.
		if (isScanning) {
			isScanning = false;
			try {
				mMessenger.send(Message.obtain(null, 3));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Same as scanStop, but with configuration stop code 6.
	 */
	public void scanBleCfgStop() {
		if (isScanning) {
			isScanning = false;
			try {
				mMessenger.send(Message.obtain(null, 6));
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Follows the same three paths as scanBleStart, for BleService: bind on the first call, code 1
	 * on later calls, and code 3 when Bluetooth is off.
	 */
	public void bleUartStart() {
		if (Constants.CONNECT_MAC.equals("")) {
			Log.i(TAG, "MAC IS NULL");
		}
		else if (BLE_STATE_ON_OFF) {
			if (isConnectedBleMessenger == false) {
				connectBleMessenger();
				isConnectedBleMessenger = true;
			}
			else {
				try {
					if (!isBleUartRuning) {
						mBleMessenger.send(Message.obtain(null, 1));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			isBleUartRuning = true;
		}
		else {
			isBleUartRuning = false;
			try {
				mBleMessenger.send(Message.obtain(null, 3));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Configuration version of bleUartStart. It binds BleParamCfgService on the first call, sends
	 * code 2 on later calls, and sends code 5 when Bluetooth is off.
	 */
	public void bleCfgUartStart() {
		Log.i(TAG, "bleCfgUartStart(" + MyShared.GetStringShared(mAppContext.getApplicationContext(), "cn.ralremex.common.wisdomiKey.var.SMART_KEY_MAC") + ")");
		if (MyShared.GetStringShared(mAppContext.getApplicationContext().getApplicationContext(), "cn.ralremex.common.wisdomiKey.var.SMART_KEY_MAC").equals("")) {
			Log.i(TAG, "MAC IS NULL");
		}
		else if (BLE_STATE_ON_OFF) {
			if (isConnectedBleMessenger == false) {
				connectBleCfgMessenger();
				isConnectedBleMessenger = true;
			}
			else {
				try {
					if (!isBleUartRuning) {
						mBleMessenger.send(Message.obtain(null, 2));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			isBleUartRuning = true;
		}
		else {
			isBleUartRuning = false;
			try {
				mBleMessenger.send(Message.obtain(null, 5));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Each of the three UART stops sends its code only while isBleUartRuning is true: 3 here, 4 in
	 * otherStopUart and 5 in stopBleCfgUart.
	 */
	public void stopUart() {
		if (isBleUartRuning) {
			isBleUartRuning = false;
			try {
				mBleMessenger.send(Message.obtain(null, 3));
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}

	public void otherStopUart() {
		if (isBleUartRuning) {
			isBleUartRuning = false;
			try {
				mBleMessenger.send(Message.obtain(null, 4));
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}

	public void stopBleCfgUart() {
		if (isBleUartRuning) {
			isBleUartRuning = false;
			try {
				mBleMessenger.send(Message.obtain(null, 5));
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}

	public void receiveBleState(final Message msg) {

		// Turns service codes into app broadcasts. Most codes are forwarded with the same number
		// as the extra. Codes 4 and 6 also restart the whole pipeline, code 5 is broadcast as 4,
		// and codes 10, 29 and 32 clear the run flags.
		switch (msg.what) {
		case 1:
			Intent it = new Intent("cn.ralremex.common.wisdomiKe.BROADCAST_CONNECTION_STATE");
			it.putExtra("cn.ralremex.common.wisdomiKe.EXTRA_CONNECTION_STATE", 1);
			sendBroadcast(it);
			break;
		case 2:
			Intent it2 = new Intent("cn.ralremex.common.wisdomiKe.BROADCAST_CONNECTION_STATE");
			it2.putExtra("cn.ralremex.common.wisdomiKe.EXTRA_CONNECTION_STATE", 2);
			sendBroadcast(it2);
			break;
		case 3:
			Intent it3 = new Intent("cn.ralremex.common.wisdomiKe.BROADCAST_CONNECTION_STATE");
			it3.putExtra("cn.ralremex.common.wisdomiKe.EXTRA_CONNECTION_STATE", 3);
			sendBroadcast(it3);
			break;
		case 4:
			bleAllStop();
			// The Handler uses the calling thread's looper. bleAllStop has already cleared the
			// flags, so the delayed bleAllStart passes its guard and rebinds after one second;
			// case 6 waits 1.5 seconds.
			Handler mHandler = new Handler();
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					bleAllStart();
				}
			}, 1000);
			Intent it1 = new Intent("cn.ralremex.common.wisdomiKe.BROADCAST_CONNECTION_STATE");
			it1.putExtra("cn.ralremex.common.wisdomiKe.EXTRA_CONNECTION_STATE", 4);
			sendBroadcast(it1);
			break;
		case 5:
			Intent OTHER_TYPE_DISCONNECTED = new Intent("cn.ralremex.common.wisdomiKe.BROADCAST_CONNECTION_STATE");
			// Listeners receive the same extra 4 as case 4, but without a restart.
			OTHER_TYPE_DISCONNECTED.putExtra("cn.ralremex.common.wisdomiKe.EXTRA_CONNECTION_STATE", 4);
			sendBroadcast(OTHER_TYPE_DISCONNECTED);
			break;
		case 6:
			bleAllStop();
			Handler mHandler6 = new Handler();
			mHandler6.postDelayed(new Runnable() {
				@Override
				public void run() {
					bleAllStart();
				}
			}, 1500);
			Intent it6 = new Intent("cn.ralremex.common.wisdomiKe.BROADCAST_CONNECTION_STATE");
			it6.putExtra("cn.ralremex.common.wisdomiKe.EXTRA_CONNECTION_STATE", 6);
			sendBroadcast(it6);
			break;
		case 7:
			Intent it7 = new Intent("cn.ralremex.common.wisdomiKe.BROADCAST_CONNECTION_STATE");
			it7.putExtra("cn.ralremex.common.wisdomiKe.EXTRA_CONNECTION_STATE", 7);
			sendBroadcast(it7);
			break;
		case 10:
			isScanning = false;
			isBleUartRuning = false;
			Intent it10 = new Intent("cn.ralremex.common.wisdomiKe.BROADCAST_CONNECTION_STATE");
			it10.putExtra("cn.ralremex.common.wisdomiKe.EXTRA_CONNECTION_STATE", 10);
			sendBroadcast(it10);
			break;

		case 13:
			Intent it4 = new Intent("cn.ralremex.common.wisdomiKe.BROADCAST_CONNECTION_STATE");
			it4.putExtra("cn.ralremex.common.wisdomiKe.EXTRA_CONNECTION_STATE", 13);
			sendBroadcast(it4);
			break;
		case 14:
			Intent it5 = new Intent("cn.ralremex.common.wisdomiKe.BROADCAST_CONNECTION_STATE");
			it5.putExtra("cn.ralremex.common.wisdomiKe.EXTRA_CONNECTION_STATE", 14);
			sendBroadcast(it5);
			break;
		case 15:
			Intent it11 = new Intent("cn.ralremex.common.wisdomiKe.BROADCAST_CONNECTION_STATE");
			it11.putExtra("cn.ralremex.common.wisdomiKe.EXTRA_CONNECTION_STATE", 15);
			sendBroadcast(it11);
			break;

		case 21:
			// msg.obj must be an Integer. Any other type throws ClassCastException, and null
			// throws on unboxing. Cases 22 and 25 unbox obj the same way.
			int rssi = (Integer) msg.obj;
			Log.i(TAG, "信号强度：" + rssi);
			Log.i(TAG, "isBleUartRuning:" + isBleUartRuning);
			Intent itRssi = new Intent("cn.ralremex.common.wisdomiKe.BROADCAST_BLE_RSSI");
			itRssi.putExtra("cn.ralremex.common.wisdomiKe.BROADCAST_BLE_RSSI", rssi);
			sendBroadcast(itRssi);
			break;

		case 22:
			int odo = (Integer) msg.obj;
			Intent itOdo = new Intent("cn.ralremex.common.wisdomiKe.BROADCAST_VEHICLE_ODO");
			itOdo.putExtra("cn.ralremex.common.wisdomiKe.BROADCAST_VEHICLE_ODO", odo);
			sendBroadcast(itOdo);
			break;

		case 23:
			// Cases 23 and 24 pass the service's Bundle through unchanged, as an extra on their
			// own action.
			Bundle trip = (Bundle) msg.obj;
			Intent it8 = new Intent("cn.ralremex.common.wisdomiKe.BROADCAST_VEHICLE_RTIP");
			it8.putExtra("cn.ralremex.common.wisdomiKe.BROADCAST_VEHICLE_RTIP", trip);
			sendBroadcast(it8);
			break;

		case 24:
			Bundle status = (Bundle) msg.obj;
			Intent it9 = new Intent("cn.ralremex.common.wisdomiKe.BROADCAST_VEHICLE_STATUS");
			it9.putExtra("cn.ralremex.common.wisdomiKe.BROADCAST_VEHICLE_STATUS", status);
			sendBroadcast(it9);
			break;

		case 25:
			int CFG_DEVICE_RSSI = (Integer) msg.obj;
			Log.i(TAG, "信号强度：" + CFG_DEVICE_RSSI);
			Log.i(TAG, "isBleUartRuning:" + isBleUartRuning);
			Intent BLE_CFG_RSSI = new Intent("cn.ralremex.common.wisdomiKe.BROADCAST_BLE_CFG_RSSI");
			BLE_CFG_RSSI.putExtra("cn.ralremex.common.wisdomiKe.BROADCAST_BLE_CFG_RSSI", CFG_DEVICE_RSSI);
			sendBroadcast(BLE_CFG_RSSI);
			break;

		case 26:
			// Case 26 stores its value under the action string as key. Cases 27 to 35 use
			// EXTRA_CONNECTION_STATE, so listeners read the two groups by different keys.
			Intent cfg_disconnecting = new Intent("cn.ralremex.common.wisdomiKe.BROADCAST_CFG_CONNECTION_STATE");
			cfg_disconnecting.putExtra("cn.ralremex.common.wisdomiKe.BROADCAST_CFG_CONNECTION_STATE", 26);
			sendBroadcast(cfg_disconnecting);
			break;

		case 27:
			Intent CFG_DISCONNECTED = new Intent("cn.ralremex.common.wisdomiKe.BROADCAST_CFG_CONNECTION_STATE");
			CFG_DISCONNECTED.putExtra("cn.ralremex.common.wisdomiKe.EXTRA_CONNECTION_STATE", 27);
			sendBroadcast(CFG_DISCONNECTED);
			break;

		case 28:
			Intent cfg_connected = new Intent("cn.ralremex.common.wisdomiKe.BROADCAST_CFG_CONNECTION_STATE");
			cfg_connected.putExtra("cn.ralremex.common.wisdomiKe.EXTRA_CONNECTION_STATE", 28);
			sendBroadcast(cfg_connected);
			break;

		case 29:
			isScanning = false;
			isBleUartRuning = false;
			Intent CFG_ERROR = new Intent("cn.ralremex.common.wisdomiKe.BROADCAST_CFG_CONNECTION_STATE");
			CFG_ERROR.putExtra("cn.ralremex.common.wisdomiKe.EXTRA_CONNECTION_STATE", 29);
			sendBroadcast(CFG_ERROR);
			break;

		case 30:
			Intent CFG_SERVICE_DISCOVERED = new Intent("cn.ralremex.common.wisdomiKe.BROADCAST_CFG_CONNECTION_STATE");
			CFG_SERVICE_DISCOVERED.putExtra("cn.ralremex.common.wisdomiKe.EXTRA_CONNECTION_STATE", 30);
			sendBroadcast(CFG_SERVICE_DISCOVERED);
			break;

		case 31:
			Intent cfg_ready = new Intent("cn.ralremex.common.wisdomiKe.BROADCAST_CFG_CONNECTION_STATE");
			cfg_ready.putExtra("cn.ralremex.common.wisdomiKe.EXTRA_CONNECTION_STATE", 31);
			sendBroadcast(cfg_ready);
			break;


		case 32:
			isScanning = false;
			isBleUartRuning = false;
			// A lost configuration link also stops and unbinds both configuration services, so the
			// next cfg start binds fresh.
			bleCfgAllStop();
			Intent CFG_LINK_LOSS = new Intent("cn.ralremex.common.wisdomiKe.BROADCAST_CFG_CONNECTION_STATE");
			CFG_LINK_LOSS.putExtra("cn.ralremex.common.wisdomiKe.EXTRA_CONNECTION_STATE", 32);
			sendBroadcast(CFG_LINK_LOSS);
			break;

		case 33:
			Intent CFG_STATE_SCAN = new Intent("cn.ralremex.common.wisdomiKe.BROADCAST_CFG_CONNECTION_STATE");
			CFG_STATE_SCAN.putExtra("cn.ralremex.common.wisdomiKe.EXTRA_CONNECTION_STATE", 33);
			sendBroadcast(CFG_STATE_SCAN);
			break;

		case 34:
			Intent BLE_CFG_RES_SUCESS = new Intent("cn.ralremex.common.wisdomiKe.BROADCAST_CFG_CONNECTION_STATE");
			BLE_CFG_RES_SUCESS.putExtra("cn.ralremex.common.wisdomiKe.EXTRA_CONNECTION_STATE", 34);
			sendBroadcast(BLE_CFG_RES_SUCESS);
			break;

		case 35:
			Intent CFG_RES_FAIL = new Intent("cn.ralremex.common.wisdomiKe.BROADCAST_CFG_CONNECTION_STATE");
			CFG_RES_FAIL.putExtra("cn.ralremex.common.wisdomiKe.EXTRA_CONNECTION_STATE", 35);
			sendBroadcast(CFG_RES_FAIL);
			break;
			
		default:
			break;
		}
	}

	/**
	 * Forwards only codes 17 and 81 to 86, each as a bare what. Any other value, or a null
	 * mBleMessenger, sends nothing. RemoteException reaches the caller.
	 */
	public void sendAction(int action) throws RemoteException {
		switch (action) {
		case 17:
			if (mBleMessenger != null) {
				mBleMessenger.send(Message.obtain(null, 17));
			}
			break;
		case 81:
			if (mBleMessenger != null) {
				mBleMessenger.send(Message.obtain(null, 81));
			}
			break;
		case 82:
			if (mBleMessenger != null) {
				mBleMessenger.send(Message.obtain(null, 82));
			}
			break;
		case 83:
			if (mBleMessenger != null) {
				mBleMessenger.send(Message.obtain(null, 83));
			}
			break;
		case 84:
			if (mBleMessenger != null) {
				mBleMessenger.send(Message.obtain(null, 84));
			}
			break;
		case 85:
			if (mBleMessenger != null) {
				mBleMessenger.send(Message.obtain(null, 85));
			}
			break;
		case 86:
			if (mBleMessenger != null) {
				mBleMessenger.send(Message.obtain(null, 86));
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Codes 6 and 29 carry the caller's Bundle in obj rather than setData. Other codes are
	 * dropped.
	 */
	public void sendAction(int action, Bundle bundle) throws RemoteException {
		switch (action) {
		case 6:
			if (mBleMessenger != null) {
				Message message = Message.obtain();
				message.obj = bundle;
				message.what = 6;
				mBleMessenger.send(message);
			}
			break;

		case 29:
			if (mBleMessenger != null) {
				Message message = Message.obtain();
				message.obj = bundle;
				message.what = 29;
				mBleMessenger.send(message);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Only code 170 is forwarded, with the Bundle in obj.
	 */
	public void sendBleCfg(int action, Bundle bundle) throws Exception {
		switch (action) {
		case 170:
			if (mBleMessenger != null) {
				Message message = Message.obtain();
				message.obj = bundle;
				message.what = 170;
				mBleMessenger.send(message);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Flags are cleared before unbinding so the next start call binds again. This also unbinds a
	 * bind that has not yet connected, so it cannot start scanning later.
	 */
	public void scanDestroy() {
		if (isConnectedService || isConnectedMessenger) {
			isConnectedService = false;
			isConnectedMessenger = false;
			mAppContext.unbindService(mServiceConnection);
		}
	}

	/**
	 * Unbinds the same mServiceConnection field as scanDestroy.
	 */
	public void scanBleCfgDestroy() {
		if (isConnectedService || isConnectedMessenger) {
			isConnectedService = false;
			isConnectedMessenger = false;
			mAppContext.unbindService(mServiceConnection);
		}
	}

	public void bleUartDestroy() {
		// Acts only after the BLE service has connected. A bind that is still pending keeps
		// isConnectedBleMessenger set.
		if ( isBleConnectedService ) {
			isConnectedBleMessenger = false;
			isBleConnectedService = false;
			mAppContext.unbindService(mBleServiceConnection);
		}
	}

	public void bleCfgUartDestroy() {
		if ( isBleConnectedService ) {
			isConnectedBleMessenger = false;
			isBleConnectedService = false;
			mAppContext.unbindService(mBleServiceConnection);
		}
	}

	public void getAccount() {
		MyShared.GetStringShared(mAppContext.getApplicationContext(), "user.default.username");
		// Looks up the account by the stored accountId. account becomes null when nothing matches.
		account = dbAccount.findAccount(MyShared.GetStringShared(mAppContext, "cn.ralremex.common.wisdomiKey.var.accountId"));
	}

	public void getVehicle() {
		// The vehicle is looked up by the stored current vehicle ID together with the account ID.
		vehicle = dbVehicle.findVehicle(MyShared.GetStringShared(mAppContext, "cn.ralremex.common.wisdomiKey.var.curVehicleId"), MyShared.GetStringShared(mAppContext, "cn.ralremex.common.wisdomiKey.var.accountId"));
	}

	public void getBorrowCar() {
		Log.i(TAG, "KEY.CURVID:" + MyShared.GetStringShared(mAppContext, "cn.ralremex.common.wisdomiKey.var.curVehicleId") + " KEY.USERNAME:" + MyShared.GetStringShared(mAppContext, "user.default.username"));
		// The borrow record is keyed by the current vehicle ID and the stored username, not by the
		// account ID.
		borrow = dbBorrowCar.findBorrowCar(MyShared.GetStringShared(mAppContext, "cn.ralremex.common.wisdomiKey.var.curVehicleId"), MyShared.GetStringShared(mAppContext, "user.default.username"));

	}

	public void bleAllStart() {
		Log.i(TAG, "BLE_STATE_ON_OFF:" + BLE_STATE_ON_OFF);
		if (BLE_STATE_ON_OFF == true) {
			getAccount();
			// The account's curSwitch picks the source: "1" reads the vehicle record and "2" reads
			// the borrow record. Null, empty or "0" only logs, and a value of 3 or more matches
			// neither branch.
			if (account == null|| account.equals(null) ) {
				Log.i(TAG, "account is null");
			}
			else if (account != null) {
				if ( account.getCurSwitch() == null || account.getCurSwitch().equals("0") || account.getCurSwitch().equals("")) {
					Log.i(TAG, "请选择使用车辆account.getCurSwitch()[:" + account.getCurSwitch() + "]");
				}
				else if ( Integer.parseInt(account.getCurSwitch()) >= 1) {
					if (account.getCurSwitch().equals("1")) {

						getVehicle();

						if (vehicle == null||vehicle.getvId().isEmpty()) {
							Log.i(TAG, "请选择使用车辆[车库]:");
						}
						else {
							if(vehicle.getMAC() == null||vehicle.getMAC().isEmpty()) {
								Log.i(TAG, "未绑定设备[车库]:");
							}
							else {
								Constants.CONNECT_MAC = vehicle.getMAC();

								//启动蓝牙扫描通信服务
								if (!isScanning && isConnectedService == false && isBleUartRuning == false && isBleConnectedService == false) {
									initIncomingMessenger();
									scanBleStart();
								}
							}
						}
					}
					else if (account.getCurSwitch().equals("2")) {
						Log.i(TAG, "当前为借车类型");
						getBorrowCar();
						if (borrow == null||borrow.getBorrwId().isEmpty()) {
							Log.i(TAG, "请选择使用车辆[借车]:");
						}
						else {
							if(borrow.getMAC() == null||borrow.getMAC().isEmpty()) {
								Log.i(TAG, "未绑定设备[借车]:");
							}
							else {
								// Example: curSwitch "2" with a borrow MAC set makes that MAC the
								// scan target.
								Constants.CONNECT_MAC = borrow.getMAC();

								//启动蓝牙扫描通信服务
								if (!isScanning && isConnectedService == false && isBleUartRuning == false && isBleConnectedService == false) {
									initIncomingMessenger();
									scanBleStart();
								}
							}
						}
					}
				}
			}
		} 
		else {
			Log.i(TAG, "请打开蓝牙");
		}
	}

	public void bleCfgAllStart(String mac) {
		Log.i(TAG, "BLE_STATE_ON_OFF:" + BLE_STATE_ON_OFF);
		if (BLE_STATE_ON_OFF == true) {
			getAccount();
			if (account == null|| account.equals(null) ) {
				Log.i(TAG, "account is null");
			}
			else if (account != null) {
				//启动蓝牙扫描通信服务
				if (!isScanning && isConnectedService == false && isBleUartRuning == false && isBleConnectedService == false) {
					initIncomingMessenger();
					scanBleCfgStart();
				}
			}
		} 
		else {
			Log.i(TAG, "请打开蓝牙");
		}
	}


	public void bleAllStop() {
		// The stop code must be sent while the messenger is still bound, so each stop comes before
		// its unbind, and the scan side before the UART side.
		scanStop();

		//断开蓝牙连接
		scanDestroy();

		stopUart();

		//断开通信服务
		bleUartDestroy();
	}

	public void otherBleAllStop() {
		scanStop();

		//断开蓝牙连接
		scanDestroy();

		// Differs from bleAllStop only in the UART stop code: 4 instead of 3.
		otherStopUart();

		//断开通信服务
		bleUartDestroy();
	}

	public void bleCfgAllStop() {
		// Configuration teardown, sending stop codes 6 and then 5 before unbinding.
		scanBleCfgStop();

		//断开蓝牙连接
		scanBleCfgDestroy();

		stopBleCfgUart();

		//断开通信服务
		bleCfgUartDestroy();
	}

	public void netAllStart() {
		if (NET_STATE_ON_OFF == true) {
			getAccount();
			if (account == null||account.equals(null)) {
				Log.i(TAG, "account is null");
			}
			else if (account != null) {
				if ( account.getCurSwitch() == null|| account.getCurSwitch().equals("0")|| account.getCurSwitch().equals("")) {
					Log.i(TAG, "请选择使用车辆account.getCurSwitch()[:" + account.getCurSwitch() + "]");
				}
				else {
					// Only curSwitch "1" copies the vehicle's IMEI into imei; curSwitch "2" leaves
					// imei unchanged.
					if (account.getCurSwitch().equals("1")) {

						getVehicle();

						if (vehicle == null||vehicle.getvId().isEmpty()) {
							Log.i(TAG, "请选择使用车辆");
						}
						else {
							if(vehicle.getImei() == null || vehicle.getImei().isEmpty()) {
								Log.i(TAG, "未绑定联网设备:");
							}
							else {
								imei = vehicle.getImei();
							}
						}
					}
				}
			}
		} 
		else {
			Log.i(TAG, "网络已断开");
		}
	}

	public void netAllStop() {

	}
}
