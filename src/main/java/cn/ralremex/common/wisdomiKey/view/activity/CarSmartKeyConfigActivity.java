/*
 * Runs the screen for one vehicle's physical smart key. It fetches the key record from the server
 * and shows its plate and MAC, connects to the key over Bluetooth through the application object,
 * pushes a server-issued configuration to it, and removes it after a password check. Network
 * replies return through the BaseAsyncTaskInterface callbacks, keyed by a numeric funId. dataParse
 * picks the result type and dataSuccess chains the next step: fetch (10164) fills resultSmartKey
 * and Smart_Key_MAC, set-config (10167) refreshes them and then sends the BLE config, and removal
 * runs verify (10169) then delete (10170). Bluetooth progress arrives as broadcasts on a receiver
 * registered in onResume and unregistered in onPause, and these switch the connect, connecting and
 * connected layouts. The removal dialog listeners also read the static SYS_CONST.DIALOG_ACTION.
 */
package cn.ralremex.common.wisdomiKey.view.activity;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.ralremex.common.wisdomiKey.ExitApplication;
import cn.ralremex.common.wisdomiKey.R;
import cn.ralremex.common.wisdomiKey.ble.scanner.Constants;
import cn.ralremex.common.wisdomiKey.common.BaseAsyncTaskInterface;
import cn.ralremex.common.wisdomiKey.common.NetUtil;
import cn.ralremex.common.wisdomiKey.common.Utils;
import cn.ralremex.common.wisdomiKey.database.DBViceKey;
import cn.ralremex.common.wisdomiKey.entity.Vehicle;
import cn.ralremex.common.wisdomiKey.entity.ViceKey;
import cn.ralremex.common.wisdomiKey.http.CarSmartKeyResult;
import cn.ralremex.common.wisdomiKey.http.HttpRequest;
import cn.ralremex.common.wisdomiKey.http.RegResult;
import cn.ralremex.common.wisdomiKey.util.MD5Util;
import cn.ralremex.common.wisdomiKey.util.MyShared;
import cn.ralremex.common.wisdomiKey.util.SYS_CONST;
import cn.ralremex.common.wisdomiKey.util.StringUtils;
import cn.ralremex.common.wisdomiKey.widget.dialog.EditTextDialog;
import cn.ralremex.common.wisdomiKey.widget.dialog.WarnTipDialog;
import cn.ralremex.common.wisdomiKey.widget.roundprogressbar.DashedCircularProgress;

/**
 * Serves as the click listener for every view wired in setOnListener, and as the callback target
 * for each HttpRequest call it makes, passing this together with a funId.
 */
public class CarSmartKeyConfigActivity extends BaseActivity implements View.OnClickListener, BaseAsyncTaskInterface {
	private final static String TAG = CarSmartKeyConfigActivity.class.getName();

	private Context mContext;
	private ImageView img_back;
	private TextView txt_title;
	private ImageView img_right;
	private TextView txt_right;
	private RelativeLayout layout_neterror;
	private ImageView iv_neterror;
	private TextView tv_connect_errormsg;
	private LinearLayout ll_neterror;
	private RelativeLayout ble_connected_rssi_layout;
	private RelativeLayout ble_un_connected_layout;
	private RelativeLayout ble_connecting_layout;
	private DashedCircularProgress dashedCircularProgress;
	private LinearLayout hardware_key_info_layout;
	private TextView tv_hardware_key_mac;
	private TextView tv_hardware_key_config_time;
	private LinearLayout ble_connect_state_layout;
	private RelativeLayout rl_ble_connect_smart_key;
	private TextView ble_connect_smart_key_txt;
	private RelativeLayout rl_ble_connecting_smart_key;
	private TextView ble_connecting_smart_key_txt;
	private RelativeLayout rl_ble_disconnect_smart_key;
	private TextView ble_disconnect_smart_key_txt;
	private LinearLayout hardware_key_tip_info_layout;
	private TextView tv_hardware_key_tip_info;
	private LinearLayout hardware_key_config_layout,smart_key_get_config_layout,smary_key_set_config_layout,smart_key_remove_layout,smart_key_data_refresh_layout;
	private TextView tv_ble_rssi_number;
	private TextView text;
	private LinearLayout no_message_layout;
	private TextView txt_no_message;
	private Button btn_add_hardware_key;
	private Button btn_refresh;
	private EditTextDialog editTextDialog;
	private WarnTipDialog warnTipDialog;
	/**
	 * Local store of vice keys; its only use here deletes the row matching the removed key's
	 * viceKeyId after a successful 10170 reply.
	 */
	private DBViceKey dbViceKey;

	/**
	 * Built on the main thread with the activity, so runnables posted to it run on the UI thread;
	 * onDestroy clears its queue.
	 */
	Handler mHandler = new Handler();
	/**
	 * Replaced with a new instance on every onResume, and onPause unregisters whichever instance
	 * is current, so the two calls must stay paired or unregisterReceiver throws
	 * IllegalArgumentException.
	 */
	private BleBroadcastReceiver mBleCfgBroadcastReceiver;
	
	/**
	 * Vehicle id sent with each request; it starts from the intent extra and is then filled from
	 * vehicle, viceKey or the last response, as initData and setCarSmartKeyConfig decide.
	 */
	private String vId = "";
	/**
	 * Lowercased MAC from the last successful fetch or set-config reply, or empty when that reply
	 * had none; startConnectingBle connects only when it is non-empty.
	 */
	private String Smart_Key_MAC = "";
	private Vehicle vehicle;
	private ViceKey viceKey;
	/**
	 * Last CarSmartKeyResult from 10164 or 10167. The BLE config send, the delete request and the
	 * local row deletion all read it, so removal relies on a fetch having succeeded first;
	 * onDestroy sets it back to null.
	 */
	CarSmartKeyResult resultSmartKey;
	
	BluetoothAdapter             mBluetoothAdapter  = null;
	BluetoothManager             bluetoothManager  = null;
	
	private static final int REQUEST_ENABLE_BT  = 1;
	
	private static final int REQUEST_FINE_LOCATION=0;
	private static final int REQUEST_ACCESS_COARSE_LOCATION=3;
	
	/**
	 * BLE number of the key, taken from viceKey or, in setCarSmartKeyConfig, from the last
	 * response; it stays an empty string when neither exists and is sent with the fetch,
	 * set-config and delete requests.
	 */
	private String proNum = "";
	private String mac = "";
	
	@Override
	public void onRequestPermissionsResult(int reqeustCode, String[] permission,int[] grantResults) {
		super.onRequestPermissionsResult(reqeustCode, permission, grantResults);
		// Only the coarse-location request made in onResume is examined here, and neither outcome
		// changes any state of this screen.
		if (reqeustCode == REQUEST_ACCESS_COARSE_LOCATION ) {
            if (permission.length > 0 && grantResults.length > 0 && permission[0].equals(Manifest.permission.ACCESS_COARSE_LOCATION)&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
           	
            } else if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            }
        }
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);	
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
          
		switch (requestCode) {
            // Reply to the enable-Bluetooth prompt started by startConnectingBle; on success it
            // only stops other BLE work and does not start the connection, so the user taps
            // connect again.
            case REQUEST_ENABLE_BT:
                switch (resultCode) {            
                    case Activity.RESULT_OK:
                    	app.otherBleAllStop();
                        break;
                        
                    case Activity.RESULT_CANCELED:
                    	Toast.makeText(this, "打开蓝牙失败，请检查是否禁用了蓝牙权限", Toast.LENGTH_LONG).show();
                        break;
                        
                    default:
                        break;
                }
                break;
            default:
                break;
        }
          
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_car_smart_key_config);
		mContext = this;
		ExitApplication.getInstance().addActivity(this);
		findView();
		initView();
		
		// Extras are read after findView and initView have built the screen, and the network load
		// waits until onResume calls initData, so these values are in place before the first
		// request.
		vId = getIntent().getStringExtra("vId");
		vehicle = (Vehicle)getIntent().getSerializableExtra("vehicle");
		viceKey = (ViceKey)getIntent().getSerializableExtra("viceKey");
		
		dbViceKey = new DBViceKey(mContext);  
		
		// getAdapter returns null on a device without Bluetooth; startConnectingBle treats null
		// the same as disabled and asks the user to enable it.
		bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
		mBluetoothAdapter = bluetoothManager.getAdapter();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		// Data reloads on every resume, so returning from AddHardwareKeyActivity or from network
		// settings refetches the key record.
		initData();
		
		// On API 23 and later, coarse location is requested at runtime if not yet granted; the
		// request does not block, so the receiver below is registered whatever the user answers.
		if (Build.VERSION.SDK_INT >= 23) {
            int checkCallPhonePermission = ContextCompat.checkSelfPermission(this,
            		android.Manifest.permission.ACCESS_COARSE_LOCATION);
            if (checkCallPhonePermission != PackageManager.PERMISSION_GRANTED) {
                //判断是否需要 向用户解释，为什么要申请该权限
                ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},REQUEST_ACCESS_COARSE_LOCATION);
                
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.READ_CONTACTS))
                    Toast.makeText(this,"shouldShowRequestPermissionRationale",Toast.LENGTH_SHORT).show();
            }
        }

        registerBleMsgReceiver();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		
		// Stops the loading animations and closes the password dialog so none stays open after
		// leaving the screen; the receiver is unregistered here to mirror the registration in
		// onResume.
		if (warnTipDialog != null) {
			warnTipDialog.initLoadingStop();
		}
		
		if (editTextDialog != null) {
			editTextDialog.initLoadingStop();
			editTextDialog.dismiss();
		}
		unregisterReceiver(mBleCfgBroadcastReceiver);
	}
	
	@Override
	protected void onDestroy() {
		resultSmartKey = null;
		// Drops the pending one-second connect runnable so it cannot start a BLE connection after
		// the screen is gone, then stops the config-side BLE work and clears the shared key MAC.
		mHandler.removeCallbacksAndMessages(null);
		app.bleCfgAllStop();
		MyShared.SetStringShared(mContext.getApplicationContext(),"cn.ralremex.common.wisdomiKey.var.SMART_KEY_MAC","");
		super.onDestroy();
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	
	@Override
	public void SafeExit(String error_msg) {
		super.SafeExit(error_msg);
	}

	@Override
	public void onClick(View v) {
		// Ids not listed here, such as img_right, ll_neterror, the connecting row, and the
		// get-config and refresh layouts, reach default and do nothing even though setOnListener
		// registers them.
		switch (v.getId()) {
			
		case R.id.rl_ble_connect_smart_key:
			Log.i(TAG, "点击了连接钥匙");
			startConnectingBle();
			break;
		case R.id.rl_ble_disconnect_smart_key:
			// This branch changes no layout itself; the screen switches to the unconnected layout
			// only when a state-27 broadcast arrives.
			app.bleCfgAllStop();
			break;
		case R.id.smary_key_set_config_layout:
			setCarSmartKeyConfig();
			break;
		case R.id.smart_key_remove_layout:
			delSmartKeyDialog();
			break;
		case R.id.btn_add_hardware_key:
			// Only vehicle is forwarded; if the screen was opened with just viceKey, this extra is
			// null.
			Intent intent = new Intent();
			intent.setClass(this, AddHardwareKeyActivity.class);
			intent.putExtra("vehicle", this.vehicle);
			startActivity(intent);
			overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			break;
		case R.id.btn_refresh:
			initData();
			break;
		case R.id.img_back:
			finish(this);
			break;
		default:
			break;
		}
	}

	@Override
	public void dataSubmit(int funId) {
		
	}

	@Override
	public Object dataParse(int funId, String json) throws Exception {
		// The funId selects the parser: fetch (10164) and set-config (10167) replies become
		// CarSmartKeyResult, verify (10169) and delete (10170) replies become RegResult, and any
		// other id returns null. dataSuccess casts with the same mapping, so the two switches must
		// change together.
		Object result = null;
		switch (funId) {
			case 10164:
				result = CarSmartKeyResult.parse(json);
				break;
			case 10167:
				result = CarSmartKeyResult.parse(json);
				break;
			case 10169:
				result = RegResult.parse(json);
				break;
			case 10170:
				result = RegResult.parse(json);
				break;
			default:
				break;
		}
		return result;
	}

	@Override
	public void dataSuccess(int funId, Object result) {
		// Every reply, whatever its funId, first ends the loading state of whichever dialogs exist
		// and closes the password dialog; a failing 10169 or 10170 reply then opens a fresh one.
		if (warnTipDialog != null) {
			warnTipDialog.initLoadingStop();
		}
		
		if (editTextDialog != null) {
			editTextDialog.initLoadingStop();
			editTextDialog.dismiss();
		}
		
		switch (funId) {
			case 10164:
				// On code 200 of a fetch reply, the plate goes to the title bar, or a default
				// string when it is empty. The MAC is stored lowercased in Smart_Key_MAC and
				// shared preferences but shown as received, for example AA:BB:CC:11:22:33 is
				// displayed as is and later passed to bleCfgAllStart as aa:bb:cc:11:22:33. Finally
				// the key panels become visible.
				resultSmartKey = (CarSmartKeyResult)result;
				Log.i(TAG, "code:"+resultSmartKey.getCode()+" reason:"+resultSmartKey.getReason());
				switch(resultSmartKey.getCode()){
					case "200":
						
						if(resultSmartKey.getPlateNum().length()>0){
							txt_right.setText(resultSmartKey.getPlateNum());
						}else{
							txt_right.setText(R.string.car_plate_num);
						}
						
						if(resultSmartKey.getMac().length()>0){
							Smart_Key_MAC =  resultSmartKey.getMac().toLowerCase();
							MyShared.SetStringShared(mContext.getApplicationContext(),"cn.ralremex.common.wisdomiKey.var.SMART_KEY_MAC",Smart_Key_MAC);
							tv_hardware_key_mac.setText(resultSmartKey.getMac());
						}else{
							Smart_Key_MAC = "";
							tv_hardware_key_mac.setText("----------");
						}
						
						if(resultSmartKey.getCreateTime()>0){
							
						}else{
							tv_hardware_key_config_time.setText("----------");
						}
						
						showHardwareKey();
						break;
					// NG_1027 hands the reason to the base class SafeExit; any other code hides
					// the key panels and toasts the reason.
					case "NG_1027":
						super.SafeExit(resultSmartKey.getReason());
						break;
					default:
						showNoMessage();
						Toast.makeText(mContext, resultSmartKey.getReason(), Toast.LENGTH_SHORT).show();
						break;
				}
				break;
			case 10167:
				// Set-config reply: updates the same fields as the fetch but leaves panel
				// visibility alone, then on code 200 sends the configuration to the key over BLE
				// using this fresh resultSmartKey.
				resultSmartKey = (CarSmartKeyResult)result;
				Log.i(TAG, "code:"+resultSmartKey.getCode()+" reason:"+resultSmartKey.getReason());
				switch(resultSmartKey.getCode()){
					case "200":
						if(resultSmartKey.getPlateNum().length()>0){
							txt_right.setText(resultSmartKey.getPlateNum());
						}else{
							txt_right.setText(R.string.car_plate_num);
						}
						
						if(resultSmartKey.getMac().length()>0){
							Smart_Key_MAC =  resultSmartKey.getMac().toLowerCase();
							MyShared.SetStringShared(mContext.getApplicationContext(),"cn.ralremex.common.wisdomiKey.var.SMART_KEY_MAC",Smart_Key_MAC);
							tv_hardware_key_mac.setText(resultSmartKey.getMac());
						}else{
							Smart_Key_MAC = "";
							tv_hardware_key_mac.setText("----------");
						}
						
						if(resultSmartKey.getCreateTime()>0){
							
						}else{
							tv_hardware_key_config_time.setText("----------");
						}
						
						sendBleSmartKeyCfg();
						break;
					case "NG_1027":
						super.SafeExit(resultSmartKey.getReason());
						break;
					default:
						Toast.makeText(mContext, resultSmartKey.getReason(), Toast.LENGTH_SHORT).show();
						break;
				}
				break;
				
			case 10169:
				// Password verification reply for removal; code 200 moves straight on to the
				// delete request.
				RegResult del_verify = (RegResult) result;
				
				if (del_verify.getCode().equals("200")) {
					loadAction(10170);
				}else if(del_verify.getCode().equals("NG_1027")){
					SafeExit(del_verify.getReason());
				}else{
					// A wrong password or other failure reopens the removal dialog with the server
					// reason as its hint; DIALOG_ACTION is set again so that Confirm retries
					// verification.
					SYS_CONST.DIALOG_ACTION = 11027;
					editTextDialog = new EditTextDialog(mContext);
					editTextDialog.setTitle(R.string.remove_hardware_key_confirm);
					editTextDialog.setTipHint(del_verify.getReason());
					editTextDialog.setPassText(true);
					editTextDialog.setButton1(R.string.confirm, conrimfClick);
					editTextDialog.setButton2(R.string.cancel, canelClick);
					editTextDialog.show();
				}
				break;
			case 10170:
				RegResult delSmartKey = (RegResult) result;
				if (delSmartKey.getCode().equals("200")) {
					// Stops the config BLE link, clears the shared MAC and deletes the local
					// vice-key row before closing the screen.
					app.bleCfgAllStop();
					
					MyShared.SetStringShared(mContext.getApplicationContext(),"cn.ralremex.common.wisdomiKey.var.SMART_KEY_MAC","");
					
					// The viceKeyId comes from the last fetch or set-config reply, not from the
					// viceKey extra.
					String where = "and viceKeyId='"+resultSmartKey.getViceKeyId()+"'";
					dbViceKey.DelViceKey(where);
					finish(this);
				}else if(delSmartKey.getCode().equals("NG_1027")){
					SafeExit(delSmartKey.getReason());
				}else{
					SYS_CONST.DIALOG_ACTION = 11027;
					editTextDialog = new EditTextDialog(mContext);
					editTextDialog.setTitle(R.string.remove_hardware_key_confirm);
					editTextDialog.setTipHint(delSmartKey.getReason());
					editTextDialog.setPassText(true);
					editTextDialog.setButton1(R.string.confirm, conrimfClick);
					editTextDialog.setButton2(R.string.cancel, canelClick);
					editTextDialog.show();
				}
				break;
				default:
				break;
		}
	}

	@Override
	public void dataError(int funId) {
		
		// On a failed request, only the loading states end and the password dialog closes; no
		// message is shown and the screen keeps its current panels.
		if (warnTipDialog != null) {
			warnTipDialog.initLoadingStop();
		}
		
		if (editTextDialog != null) {
			editTextDialog.initLoadingStop();
			editTextDialog.dismiss();
		}
	}
	
	private void findView() {
		// Each cast must match the view type in activity_car_smart_key_config, or it throws
		// ClassCastException when the screen is created.
		img_back = (ImageView) findViewById(R.id.img_back);
		txt_title = (TextView) findViewById(R.id.txt_title);
		img_right = (ImageView) findViewById(R.id.img_right);
		txt_right = (TextView) findViewById(R.id.txt_right);
		layout_neterror = (RelativeLayout) findViewById(R.id.layout_neterror);
		iv_neterror = (ImageView) findViewById(R.id.iv_neterror);
		tv_connect_errormsg = (TextView) findViewById(R.id.tv_connect_errormsg);
		ll_neterror = (LinearLayout) findViewById(R.id.ll_neterror);
		dashedCircularProgress = (DashedCircularProgress) findViewById(R.id.Dashed_Circular_Progress);
		ble_connected_rssi_layout = (RelativeLayout) findViewById(R.id.ble_connected_rssi_layout);
		ble_un_connected_layout = (RelativeLayout) findViewById(R.id.ble_un_connected_layout);
		ble_connecting_layout = (RelativeLayout) findViewById(R.id.ble_connecting_layout);
		hardware_key_info_layout = (LinearLayout) findViewById(R.id.hardware_key_info_layout);
		tv_hardware_key_mac = (TextView) findViewById(R.id.tv_hardware_key_mac);
		tv_hardware_key_config_time = (TextView) findViewById(R.id.tv_hardware_key_config_time);
		ble_connect_state_layout = (LinearLayout) findViewById(R.id.ble_connect_state_layout);
		rl_ble_connect_smart_key = (RelativeLayout) findViewById(R.id.rl_ble_connect_smart_key);
		ble_connect_smart_key_txt = (TextView) findViewById(R.id.ble_connect_smart_key_txt);
		rl_ble_connecting_smart_key = (RelativeLayout) findViewById(R.id.rl_ble_connecting_smart_key);
		ble_connecting_smart_key_txt = (TextView) findViewById(R.id.ble_connecting_smart_key_txt);
		rl_ble_disconnect_smart_key = (RelativeLayout) findViewById(R.id.rl_ble_disconnect_smart_key);
		ble_disconnect_smart_key_txt = (TextView) findViewById(R.id.ble_disconnect_smart_key_txt);
		hardware_key_tip_info_layout = (LinearLayout) findViewById(R.id.hardware_key_tip_info_layout);
		tv_hardware_key_tip_info = (TextView) findViewById(R.id.tv_hardware_key_tip_info);
		hardware_key_config_layout = (LinearLayout) findViewById(R.id.hardware_key_config_layout);
		smart_key_get_config_layout = (LinearLayout) findViewById(R.id.smart_key_get_config_layout);
		smary_key_set_config_layout = (LinearLayout) findViewById(R.id.smary_key_set_config_layout);
		smart_key_remove_layout = (LinearLayout) findViewById(R.id.smart_key_remove_layout);
		smart_key_data_refresh_layout = (LinearLayout) findViewById(R.id.smart_key_data_refresh_layout);
		tv_ble_rssi_number = (TextView) findViewById(R.id.tv_ble_rssi_number);
		text = (TextView) findViewById(R.id.text);
		no_message_layout = (LinearLayout) findViewById(R.id.no_message_layout);
		txt_no_message = (TextView) findViewById(R.id.txt_no_message);
		btn_add_hardware_key = (Button) findViewById(R.id.btn_add_hardware_key);
		btn_refresh = (Button) findViewById(R.id.btn_refresh);
	}

	private void initView() {
		// The screen starts in the unconnected layout with the connect row showing; broadcasts
		// move it between states later.
		img_back.setVisibility(View.VISIBLE);
		txt_title.setText(R.string.hardwareKey);
		img_right.setVisibility(View.GONE);
		txt_right.setVisibility(View.VISIBLE);
		layout_neterror.setVisibility(View.GONE);
		
		showBleUnConnected();
		
		// setOnListener runs here, before initData in onResume, so the listener that initData
		// installs on ll_neterror replaces the activity listener.
		setOnListener();
		
		// The progress widget reports its value into the same text view that RSSI broadcasts
		// write, so whichever updates last is shown; the float is truncated, so 45.9 shows as 45.
		dashedCircularProgress.setOnValueChangeListener(new DashedCircularProgress.OnValueChangeListener() {

            @Override
            public void onValueChange(float value) {
            	tv_ble_rssi_number.setText(""+(int) value);
            }
        });
	}
	
	private android.content.DialogInterface.OnClickListener conrimfClick = new android.content.DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			// DIALOG_ACTION is a static field, so it holds whatever was last assigned to it
			// anywhere; both dialog listeners act only when it equals 11027.
			switch (SYS_CONST.DIALOG_ACTION) {
				case 11027:
					// A blank or whitespace-only password keeps the dialog open with a prompt hint
					// and sends nothing.
					if (StringUtils.isEmpty(editTextDialog.getPassText().trim())) {
						editTextDialog.setTipHint(R.string.input_password);
						return;
					}
					verifyPassAuthKey(11027);
					break;
				default:
					break;
			}
		}
	};
	
	private android.content.DialogInterface.OnClickListener canelClick = new android.content.DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			switch (SYS_CONST.DIALOG_ACTION) {
				case 11027:
					// Cancel closes the dialog without any request, leaving the key and its BLE
					// link untouched.
					editTextDialog.cancel();
					editTextDialog.dismiss();
					break;
				default:
					break;
			}
		}
	};
	
	/**
	 * Opens an empty password dialog whose Confirm leads to verifyPassAuthKey; a successful
	 * verification then triggers the delete request.
	 */
	private void delSmartKeyDialog(){
		SYS_CONST.DIALOG_ACTION = 11027;
		editTextDialog = new EditTextDialog(mContext);
		editTextDialog.setTitle(R.string.remove_hardware_key_confirm);
		editTextDialog.setPassText(true);
		editTextDialog.setButton1(R.string.confirm, conrimfClick);
		editTextDialog.setButton2(R.string.cancel, canelClick);
		editTextDialog.show();
	}
	
	private void initData() {
		// vId keeps the intent value when it is present, otherwise it takes the vehicle's id and
		// then the viceKey's; proNum comes only from viceKey.
		if(vehicle!=null && vId.isEmpty()){
			vId = vehicle.getvId();
		}
		
		if(viceKey!=null){
			if(vId.isEmpty()){
				vId = viceKey.getvId();
			}
			proNum = viceKey.getBLENum();
		}

		// With a network, the error banner hides and the key record is fetched; without one, the
		// banner links to network settings and the no-data panel asks the user to connect and
		// refresh.
		if (super.isNetworkAvailable(mContext)) {
			layout_neterror.setVisibility(View.GONE);
			ll_neterror.setBackgroundResource(R.drawable.netok_item_selector);
			iv_neterror.setImageResource(R.drawable.qq_contact_list_phone_enter_icon);
			tv_connect_errormsg.setText(R.string.help_hardware_key);
			ll_neterror.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					
				}
			});
			loadHardwareInfo();
		} else {
			layout_neterror.setVisibility(View.VISIBLE);
			ll_neterror.setBackgroundResource(R.drawable.neterror_item_selector);
			iv_neterror.setImageResource(R.drawable.msg_state_fail_resend);
			tv_connect_errormsg.setText(R.string.network_not_connected);
			ll_neterror.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					NetUtil.openSetNetWork(mContext);
				}
			});
			showNoMessage();
			txt_no_message.setText(R.string.network_not_connect_go_connected_refresh_txt);
		}
	}
	
	public void registerBleMsgReceiver(){
		mBleCfgBroadcastReceiver = new BleBroadcastReceiver();
		IntentFilter mFilter = new IntentFilter();
		// Action strings must match the senders' exactly, including the wisdomiKe spelling on
		// three of them; the last two actions fall to the receiver's default branch and are
		// ignored.
		mFilter.addAction("cn.ralremex.common.wisdomiKe.BROADCAST_CFG_CONNECTION_STATE");
		mFilter.addAction("cn.ralremex.common.wisdomiKe.BROADCAST_BLE_CFG_RSSI");
		mFilter.addAction("cn.ralremex.common.wisdomiKe.BROADCAST_NET_STATE_ON");
		mFilter.addAction("cn.ralremex.common.wisdomiKey.MESSAGE_RECEIVED_ACTION_TO_ACTIVITY");
		registerReceiver(mBleCfgBroadcastReceiver, mFilter);
	}
	
	/**
	 * Runs on the main thread for each matching broadcast, updating toasts, the connection layouts
	 * and the RSSI text.
	 */
	public class BleBroadcastReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			Log.i(TAG, "----------"+action+"------------");
			switch(action){
				case "cn.ralremex.common.wisdomiKe.BROADCAST_CFG_CONNECTION_STATE":
					// The state defaults to 0 when the extra is absent, which matches no case.
					// Only 28, 27 and 33 change the layout (connected, unconnected and
					// connecting); 30, 34 and 35 only log and toast.
					int currentstate = intent.getIntExtra("cn.ralremex.common.wisdomiKe.EXTRA_CONNECTION_STATE", 0);
					switch (currentstate){
						case 30:
							Log.i(TAG, "服务发现");
							Toast.makeText(mContext, "服务发现", Toast.LENGTH_LONG).show();
							break;
						case 28:
							Log.i(TAG, "蓝牙连接成功");
							Toast.makeText(mContext, "蓝牙连接成功", Toast.LENGTH_LONG).show();
							showBleConnectedRssi();
							break;
						case 27:
							showBleUnConnected();
							Log.i(TAG, "蓝牙连接断开");
							Toast.makeText(mContext, "蓝牙连接断开", Toast.LENGTH_LONG).show();
							break;
						case 33:
							Log.i(TAG, "蓝牙连接中...");
							Toast.makeText(mContext, "蓝牙连接中...", Toast.LENGTH_LONG).show();
							showBleConnecting();
							break;
						case 34:
							Log.i(TAG, "钥匙配置成功");
							Toast.makeText(mContext, "物理钥匙配置成功", Toast.LENGTH_LONG).show();
							break;
						case 35:
							Log.i(TAG, "钥匙配置失败");
							Toast.makeText(mContext, "物理钥匙配置失败，请重试", Toast.LENGTH_LONG).show();
							break;
						default:
							break;
					}
					break;
					
				case "cn.ralremex.common.wisdomiKe.BROADCAST_BLE_CFG_RSSI":
					// When the extra is absent, Constants.RSSI_DATA is used as the reading.
					int mRssi = intent.getIntExtra("cn.ralremex.common.wisdomiKe.BROADCAST_BLE_CFG_RSSI", Constants.RSSI_DATA);
					// map the RSSI value onto a 0-100 scale
					int percent = (int) ((127f + mRssi) * 100f / 147f);
					tv_ble_rssi_number.setText(""+percent);
					break;
					
				default:
					break;
			}
		}
		
	}
	
	/**
	 * Unlike initData, a non-null vehicle always overwrites vId here, and the last response
	 * becomes the source of vId, proNum and mac only when both extras are null.
	 */
	private void setCarSmartKeyConfig() {
		if(vehicle!=null){
			vId = vehicle.getvId();
		}
		
		if(viceKey!=null){
			if(vId.isEmpty()){
				vId = viceKey.getvId();
			}
			proNum = viceKey.getBLENum();
			mac = viceKey.getMac();
		}
		
		if(vehicle==null && viceKey==null && resultSmartKey!=null){
			if(vId.isEmpty()){
				vId = resultSmartKey.getvId();
			}
			proNum = resultSmartKey.getBLENum();
			mac = resultSmartKey.getMac();
		}

		if (super.isNetworkAvailable(mContext)) {
			layout_neterror.setVisibility(View.GONE);
			ll_neterror.setBackgroundResource(R.drawable.netok_item_selector);
			iv_neterror.setImageResource(R.drawable.qq_contact_list_phone_enter_icon);
			tv_connect_errormsg.setText(R.string.help_hardware_key);
			ll_neterror.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					
				}
			});
			// The set-config request is sent only while the application reports both its BLE
			// service and its messenger connected, since a successful reply goes straight on to
			// sendBleSmartKeyCfg; otherwise a not-connected toast is shown.
			if(app.isBleConnectedService && app.isConnectedBleMessenger){
				showWarnTipDialog();
				HttpRequest.Post_UpHardwareKeyCfg(mContext, true, 10167, this,vId,proNum,"13001");
			}else{
				Toast.makeText(mContext, R.string.smart_key_not_connected, Toast.LENGTH_LONG).show();
			}
		} else {
			layout_neterror.setVisibility(View.VISIBLE);
			ll_neterror.setBackgroundResource(R.drawable.neterror_item_selector);
			iv_neterror.setImageResource(R.drawable.msg_state_fail_resend);
			tv_connect_errormsg.setText(R.string.network_not_connected);
			ll_neterror.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					NetUtil.openSetNetWork(mContext);
				}
			});
			showNoMessage();
			txt_no_message.setText(R.string.network_not_connect_go_connected_refresh_txt);
		}
	}
	
	private void sendBleSmartKeyCfg(){
		
		// Sends nothing and shows a no-parameters toast when there is no reply yet or the reply's
		// MAC is null or empty.
		if(resultSmartKey==null){
			Toast.makeText(mContext, R.string.smart_key_cfg_not_param, Toast.LENGTH_LONG).show();
		}else{
			// The guard checks getMac, while the MAC bytes sent to the key are decoded from
			// getvMac.
			if(resultSmartKey.getMac()==null || (resultSmartKey.getMac()).length()<=0){
				Toast.makeText(mContext, R.string.smart_key_cfg_not_param, Toast.LENGTH_LONG).show();
				return;
			}
			
			byte[]  mac = Utils.hexStringToByteArray(resultSmartKey.getvMac());
			// Permis and authMark are joined as text before conversion, so permis 1 and authMark 3
			// give the string "13".
			int mark = Utils.hexToInt(""+resultSmartKey.getPermis()+resultSmartKey.getAuthMark());
			Log.i(TAG, "获取物理钥匙标识为："+mark);
			try {
				// Builds the payload handed to app.sendBleCfg. Any exception is printed and
				// swallowed, so the user sees no message here, and only a later state-34 or
				// state-35 broadcast reports the outcome.
				Bundle bundle = new Bundle();
				bundle.putInt("authNum", resultSmartKey.getAuthNum());
				bundle.putInt("authMark", mark);
				bundle.putInt("authRandom", resultSmartKey.getAuthRandom());
				bundle.putByteArray("MAC", mac);
				bundle.putString("key", resultSmartKey.getvKey());
				app.sendBleCfg(170, bundle);
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}
	
	/**
	 * Hides every key panel and shows only the no-data layout; showHardwareKey does the exact
	 * reverse.
	 */
	private void showNoMessage(){
		dashedCircularProgress.setVisibility(View.GONE);
		hardware_key_info_layout.setVisibility(View.GONE);
		ble_connect_state_layout.setVisibility(View.GONE);
		hardware_key_tip_info_layout.setVisibility(View.GONE);
		hardware_key_config_layout.setVisibility(View.GONE);
		no_message_layout.setVisibility(View.VISIBLE);
	}
	
	private void showHardwareKey(){
		dashedCircularProgress.setVisibility(View.VISIBLE);
		hardware_key_info_layout.setVisibility(View.VISIBLE);
		ble_connect_state_layout.setVisibility(View.VISIBLE);
		hardware_key_tip_info_layout.setVisibility(View.VISIBLE);
		hardware_key_config_layout.setVisibility(View.VISIBLE);
		no_message_layout.setVisibility(View.GONE);
	}

	/**
	 * Creates a new loading dialog on each call; dataSuccess, dataError and onPause stop only the
	 * most recent one.
	 */
	private void showWarnTipDialog() {
		warnTipDialog = new WarnTipDialog(mContext);
		warnTipDialog.initLoading(R.string.p2refresh_doing_end_refresh);
		warnTipDialog.initLoadingStart();
		warnTipDialog.show();
	}
	
	/**
	 * Always stops other BLE work first, even when it then only asks the user to enable Bluetooth.
	 */
	private void startConnectingBle(){
		app.otherBleAllStop();
		if(mBluetoothAdapter==null || !mBluetoothAdapter.isEnabled()){
			Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);  
            startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
		}else{
			// Smart_Key_MAC is empty until a fetch or set-config reply with a MAC arrives, so
			// tapping connect before that only logs.
			if(Smart_Key_MAC.length()<=0){
				Log.i(TAG, "扫描的钥匙MAC地址为空");
			}else{
				// The connection starts after a one-second delay on the main thread; the
				// connecting layout shows when the runnable runs, not at the moment of the tap.
				mHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						app.bleCfgAllStart(Smart_Key_MAC);
						showBleConnecting();
					}
				}, 1000);
			}
		}
	}
	
	/**
	 * Each of the three show methods makes exactly one status layout and one matching action row
	 * visible, and hides the other two of each.
	 */
	private void showBleUnConnected(){
		ble_un_connected_layout.setVisibility(View.VISIBLE);
		ble_connecting_layout.setVisibility(View.GONE);
		ble_connected_rssi_layout.setVisibility(View.GONE);
		rl_ble_connect_smart_key.setVisibility(View.VISIBLE);
		rl_ble_connecting_smart_key.setVisibility(View.GONE);
		rl_ble_disconnect_smart_key.setVisibility(View.GONE);
	}
	
	private void showBleConnecting(){
		ble_un_connected_layout.setVisibility(View.GONE);
		ble_connecting_layout.setVisibility(View.VISIBLE);
		ble_connected_rssi_layout.setVisibility(View.GONE);
		rl_ble_connect_smart_key.setVisibility(View.GONE);
		rl_ble_connecting_smart_key.setVisibility(View.VISIBLE);
		rl_ble_disconnect_smart_key.setVisibility(View.GONE);
	}
	
	private void showBleConnectedRssi(){
		ble_un_connected_layout.setVisibility(View.GONE);
		ble_connecting_layout.setVisibility(View.GONE);
		ble_connected_rssi_layout.setVisibility(View.VISIBLE);
		rl_ble_connect_smart_key.setVisibility(View.GONE);
		rl_ble_connecting_smart_key.setVisibility(View.GONE);
		rl_ble_disconnect_smart_key.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Registers this activity for every view here; views whose ids onClick does not list get no
	 * action.
	 */
	private void setOnListener() {
		img_back.setOnClickListener(this);
		img_right.setOnClickListener(this);
		ll_neterror.setOnClickListener(this);
		rl_ble_connect_smart_key.setOnClickListener(this);
		rl_ble_connecting_smart_key.setOnClickListener(this);
		rl_ble_disconnect_smart_key.setOnClickListener(this);
		btn_add_hardware_key.setOnClickListener(this);
		smart_key_get_config_layout.setOnClickListener(this);
		smary_key_set_config_layout.setOnClickListener(this);
		smart_key_remove_layout.setOnClickListener(this);
		smart_key_data_refresh_layout.setOnClickListener(this);
		btn_refresh.setOnClickListener(this);
	}
	
	/**
	 * Resets the progress widget and then sets it to 666, which through the value listener from
	 * initView writes the reported value into the RSSI text.
	 */
	private void restart() {
		dashedCircularProgress.reset();
		animate();
	}

	private void animate() {
		dashedCircularProgress.setValue(666);
	}
	
	/**
	 * 获取物理钥匙
	 */
	private void loadHardwareInfo() {
		// Refreshes app.account first; a fetch is sent only when an account with a non-empty
		// mobile exists and the network is up, and the reply arrives in dataSuccess under 10164.
		app.getAccount();

		if (((app.account != null) && (!app.account.getMobile().isEmpty()) && (!(app.account.getMobile()).equals("")))) {
			if (isNetworkAvailable(mContext)) {
				showWarnTipDialog();
				Log.i(TAG, "网络正常，将进入网络获取物理钥匙信息");
				HttpRequest.Post_HardwareKey(mContext, true, 10164, this,vId,proNum,"13001");
			}
		} else {
			Toast.makeText(this, R.string.NG_1008, Toast.LENGTH_SHORT).show();
		}
	}
	
	// 请求权限
    private synchronized void requestPermission(){
        // Requests BLUETOOTH when it is not granted, then toasts and finishes the activity in the
        // same call, so the screen closes whatever the user answers.
        int checkCallPhonePermission = ContextCompat.checkSelfPermission(this, android.Manifest.permission.BLUETOOTH);
        if(checkCallPhonePermission != PackageManager.PERMISSION_GRANTED){
        	ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.BLUETOOTH},
            REQUEST_FINE_LOCATION);
        	Toast.makeText(this, "打开蓝牙失败，请检查是否禁用了蓝牙权限", Toast.LENGTH_LONG).show();
        	finish();
        }
    }
	
	private void verifyPassAuthKey(int action){
		// Shows loading inside the password dialog and sends the MD5 of the trimmed password
		// together with app.account; the reply returns under 10169.
		editTextDialog.initLoading(R.string.tv_loading);
		editTextDialog.initLoadingStart();
		switch (action) {
		case 11027:
			HttpRequest.Post_Verify_Pass_AuthKey(mContext, true, 10169, this, MD5Util.MD5(editTextDialog.getPassText().trim()), app.account);
			break;
		default:
			break;
		}
	}
	
	private void loadAction(int action) {
		switch (action) {
		case 10170:
			// Uses the vId from the last CarSmartKeyResult rather than the vId field, so it relies
			// on resultSmartKey having been set by an earlier fetch or set-config; the reply
			// returns under 10170.
			HttpRequest.Post_Del_Smart_Key(mContext, true, 10170, this,"13001",resultSmartKey.getvId(),proNum);
			break;
		default:
			break;
		}
	}
	
	
}
