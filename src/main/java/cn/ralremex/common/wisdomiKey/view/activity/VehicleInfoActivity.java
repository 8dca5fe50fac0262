/*
 * Shows and edits one vehicle's details. Each time the screen resumes it asks the server for the
 * vehicle record and fills the header and field rows; with no network it shows an error banner
 * plus placeholder or last-fetched values instead. Taps on field rows and header actions open an
 * EditTextDialog and first store the pending action in the shared SYS_CONST.DIALOG_ACTION, which
 * the confirm and cancel listeners switch on. Every request passes this activity as the
 * BaseAsyncTaskInterface callback with a numeric function id: dataParse picks the result type by
 * that id, and dataSuccess updates views, the local database and shared preferences, or opens the
 * next screen. Delete and switch need two requests, a password check and then the change; transfer
 * and key distribution open another screen after the password check.
 */
package cn.ralremex.common.wisdomiKey.view.activity;

import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralremex.common.wisdomiKey.ExitApplication;
import cn.ralremex.common.wisdomiKey.R;
import cn.ralremex.common.wisdomiKey.common.BaseAsyncTaskInterface;
import cn.ralremex.common.wisdomiKey.common.NetUtil;
import cn.ralremex.common.wisdomiKey.common.Utils;
import cn.ralremex.common.wisdomiKey.entity.Vehicle;
import cn.ralremex.common.wisdomiKey.http.HttpRequest;
import cn.ralremex.common.wisdomiKey.http.RegResult;
import cn.ralremex.common.wisdomiKey.http.SwitchCarResult;
import cn.ralremex.common.wisdomiKey.http.VehicleResult;
import cn.ralremex.common.wisdomiKey.util.MD5Util;
import cn.ralremex.common.wisdomiKey.util.MyShared;
import cn.ralremex.common.wisdomiKey.util.MyToast;
import cn.ralremex.common.wisdomiKey.util.SYS_CONST;
import cn.ralremex.common.wisdomiKey.util.StringUtils;
import cn.ralremex.common.wisdomiKey.util.Validator;
import cn.ralremex.common.wisdomiKey.widget.dialog.EditTextDialog;
import cn.ralremex.common.wisdomiKey.widget.slidingmenu.lib.VBrandItem;

import java.lang.reflect.Field;

/**
 * 车辆信息管理界面
 */
public class VehicleInfoActivity extends BaseActivity implements View.OnClickListener,BaseAsyncTaskInterface{
	/**
	 * Set to this activity in onCreate and used as the Context for requests, intents, resources
	 * and shared preferences.
	 */
	private Context mContext;
	private ImageView img_back,img_right;
	private TextView txt_title,txt_right,tv_brand_img;
	private RelativeLayout layout_neterror,rl_v_plateNum,rl_v_vin,rl_v_brand,rl_v_model,rl_v_color;
	private ImageView iv_neterror;
	private TextView tv_connect_errormsg;
	private LinearLayout ll_neterror;
	private final String TAG = VehicleInfoActivity.class.getName();
	/**
	 * Replaced by a new dialog each time an action opens one. Both listeners, onPause, dataSuccess
	 * and dataError act on whichever dialog is latest. It stays null until the first dialog, so
	 * the lifecycle and response callbacks check for null first.
	 */
	private EditTextDialog editTextDialog;
	private TextView tv_account;
	//品牌图标、蓝牙图标、当前使用标记
	private ImageView iv_brand_icon,iv_v_info_blue_tooth,iv_current_used;
	//车牌号码、蓝牙协议号，GPS终端号，缺失提示，车牌号，车架号，品牌，型号，颜色
	private TextView tv_v_info_plateNum,tv_v_info_ble_number,tv_v_info_gps,tv_v_info_lack_hint,tv_v_plateNum,tv_v_vin,tv_v_brand,tv_v_model,tv_v_color;
	//删除，转让，分发，切换，副钥列表，行车报告，车况信息，周边服务
	private TextView tv_v_head_del,tv_v_head_transfer,tv_v_head_distribute_key,tv_v_head_curr_used,tv_v_head_vice_key_list,tv_v_head_trip_list,tv_v_head_car_condition,tv_v_head_location_service;
	/**
	 * Null until a vehicle-info response (id 10162) comes back with code 200, and rebuilt on every
	 * such response. While it is null, every click handler except back does nothing, and the
	 * offline branch of initData shows placeholders.
	 */
	private Vehicle vehicle;//车辆对象
	/**
	 * Static, so the value survives across instances of this screen. It is set from the "vId"
	 * extra, overwritten by a non-empty vId in the info response, and sent with every update
	 * request.
	 */
	private static String vId; //车辆ID
	/**
	 * Hold the brand name and image name returned by the brand picker until the server answers
	 * request 10104; dataSuccess shows these stored values only when the code is "200".
	 */
	private static String brand; //车辆品牌
	private static String brandImg; //品牌图标
	/**
	 * Holds the value sent in loadData; the 10102 and 10103 responses carry only a code, so
	 * dataSuccess formats these stored values into the views.
	 */
	private static String plateNum; //车牌号
	private static String vin; //车架号
	/**
	 * Sent unchanged with the vehicle-info request in initData.
	 */
	private static String proNum; //协议号
	private final int FUNID1 = 11003;
	/**
	 * 车辆管理界面
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = VehicleInfoActivity.this;
		setContentView(R.layout.activity_vehicle_info);
		ExitApplication.getInstance().addActivity(this);
		findView();
		initView();
		//获取传递过来的车辆ID
		Bundle mBundle = getIntent().getExtras();
		// Without extras, vId keeps whatever the static field already holds. No data is requested
		// here: onResume runs after onCreate and makes the first request, so vId is in place by
		// then.
		if (mBundle != null) {
			vId = mBundle.getString("vId");
		}
		
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 10002 is both the request code passed to startActivityForResult for VBrandItem and the
		// result code the picker must return. The picked "brand" and "img" extras go through
		// loadData action 11007, which sends request id 10104.
		if (requestCode==10002&&resultCode==10002) {
	        Bundle bundle = data.getExtras();
	        brand = bundle.getString("brand");
	        brandImg = bundle.getString("img");
	        Log.i(TAG, "brand:"+brand+" brandImg:"+brandImg);
	        loadData(11007, brand, brandImg, vId);//车辆品牌
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Stops the loading indicator and closes any open dialog so it does not outlive the paused
		// screen. The field is null if no dialog has been opened yet.
		if(editTextDialog!=null){
			editTextDialog.initLoadingStop();
			editTextDialog.dismiss();
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every return to the screen, for example back from the brand picker or the trip
		// report, so the vehicle is fetched again each time.
		initData();
	}
	/**
	 * 资源初始化 
	 */
	private void findView() {
		img_back = (ImageView) findViewById(R.id.img_back);
		txt_title = (TextView) findViewById(R.id.txt_title);
		img_right = (ImageView) findViewById(R.id.img_right);
		layout_neterror = (RelativeLayout) findViewById(R.id.layout_neterror);
		iv_neterror = (ImageView) findViewById(R.id.iv_neterror);
		tv_connect_errormsg = (TextView) findViewById(R.id.tv_connect_errormsg);
		ll_neterror = (LinearLayout) findViewById(R.id.ll_neterror);
		
		iv_current_used = (ImageView) findViewById(R.id.iv_current_used);
		//车牌号
		tv_v_info_plateNum = (TextView) findViewById(R.id.tv_v_info_plateNum);		
		//蓝牙图标与号码
		iv_v_info_blue_tooth = (ImageView) findViewById(R.id.iv_v_info_blue_tooth);
		tv_v_info_ble_number = (TextView) findViewById(R.id.tv_v_info_ble_number);
		tv_v_info_gps = (TextView) findViewById(R.id.tv_v_info_gps);
		
		//删除，转让，分发钥匙，当前使用
		tv_v_head_del = (TextView) findViewById(R.id.tv_v_head_del);
		tv_v_head_transfer = (TextView) findViewById(R.id.tv_v_head_transfer);
		tv_v_head_distribute_key = (TextView) findViewById(R.id.tv_v_head_distribute_key);
		tv_v_head_curr_used = (TextView) findViewById(R.id.tv_v_head_curr_used);

		//副钥列表、行车报告
		tv_v_head_vice_key_list = (TextView) findViewById(R.id.tv_v_head_vice_key_list);
		tv_v_head_trip_list = (TextView) findViewById(R.id.tv_v_head_trip_list);
		//车况信息、周边服务
		tv_v_head_car_condition = (TextView) findViewById(R.id.tv_v_head_car_condition);
		tv_v_head_location_service = (TextView) findViewById(R.id.tv_v_head_location_service);		
		
		//品牌图标
		iv_brand_icon = (ImageView) findViewById(R.id.iv_brand_icon);
		tv_v_vin = (TextView) findViewById(R.id.tv_v_vin);
		tv_v_info_lack_hint = (TextView) findViewById(R.id.tv_v_info_lack_hint);
		//车牌号、车架号、品牌、型号、颜色
		rl_v_plateNum = (RelativeLayout) findViewById(R.id.rl_v_plateNum);
		tv_v_plateNum = (TextView) findViewById(R.id.tv_v_plateNum);
		rl_v_vin = (RelativeLayout) findViewById(R.id.rl_v_vin);
		tv_v_vin = (TextView) findViewById(R.id.tv_v_vin);
		rl_v_brand = (RelativeLayout) findViewById(R.id.rl_v_brand);
		tv_v_brand = (TextView) findViewById(R.id.tv_v_brand);
		tv_brand_img = (TextView) findViewById(R.id.tv_brand_img);
		rl_v_model = (RelativeLayout) findViewById(R.id.rl_v_model);
		tv_v_model = (TextView) findViewById(R.id.tv_v_model);
		rl_v_color = (RelativeLayout) findViewById(R.id.rl_v_color);
		tv_v_color = (TextView) findViewById(R.id.tv_v_color);
		
	}
	/**
	 * 资源控件与栏位初始化 
	 */
	private void initView() {
		// The error banner stays hidden until initData finds no network, and the current-use badge
		// stays hidden until a vehicle record reports curUse 1.
		img_back.setVisibility(View.VISIBLE);
		txt_title.setText(R.string.vehicle_info);
		layout_neterror.setVisibility(View.GONE);
		img_back.setOnClickListener(this);
		
		iv_current_used.setVisibility(View.GONE);
		
		// Every action view and field row is routed to onClick(View), which switches on the view
		// id.
		tv_v_head_del.setOnClickListener(this);
		tv_v_head_transfer.setOnClickListener(this);
		tv_v_head_distribute_key.setOnClickListener(this);
		tv_v_head_curr_used.setOnClickListener(this);
		
		
		tv_v_head_vice_key_list.setOnClickListener(this);
		tv_v_head_trip_list.setOnClickListener(this);
		tv_v_head_car_condition.setOnClickListener(this);
		tv_v_head_location_service.setOnClickListener(this);
		iv_brand_icon.setOnClickListener(this);
		
		
		rl_v_plateNum.setOnClickListener(this);
		rl_v_vin.setOnClickListener(this);
		rl_v_brand.setOnClickListener(this);
		rl_v_model.setOnClickListener(this);
		rl_v_color.setOnClickListener(this);
	}
	/**
	 * 界面数据初始化
	 */
	private void initData() {
		// app.account is read right after this call and sent with the request.
		app.getAccount();
		// Online, this branch only sends request 10162; all view filling happens later in
		// dataSuccess. Offline, the views are filled here from the last fetched vehicle or from
		// placeholders.
		if(super.isNetworkAvailable(mContext)){
			layout_neterror.setVisibility(View.GONE);
			//获取车辆信息
			HttpRequest.Post_VInfo(this, true, 10162, this, proNum, vId, app.account);
		} else {
			layout_neterror.setVisibility(View.VISIBLE);
			ll_neterror.setBackgroundResource(R.drawable.neterror_item_selector);
			iv_neterror.setImageResource(R.drawable.msg_state_fail_resend);
			tv_connect_errormsg.setText(R.string.network_not_connected);
			// Tapping the banner opens the system network settings through NetUtil.
			ll_neterror.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					NetUtil.openSetNetWork(mContext);
				}
			});
			// With no successful fetch in this instance, "not set" is formatted into the plate and
			// VIN templates, and the other rows show their select prompts.
			if(vehicle==null){
				String plateNum = String.format(getResources().getString(R.string.car_plate_num),getResources().getString(R.string.not_set));
				tv_v_info_plateNum.setText(plateNum);
				tv_v_plateNum.setText(plateNum);
				String vin = String.format(getResources().getString(R.string.car_vin_num),getResources().getString(R.string.not_set));
				tv_v_vin.setText(vin);
				tv_v_brand.setText(R.string.v_brand_select);
				tv_v_model.setText(R.string.v_models_select);
				tv_v_color.setText(R.string.v_color_select);
			} else {
				//是否当前使用
				if(vehicle.getCurUse()==1){
					iv_current_used.setVisibility(View.VISIBLE);
				} else if (vehicle.getCurUse()==0){
					iv_current_used.setVisibility(View.GONE);
				}
				// Plate and VIN come from the last fetched vehicle, uppercased. Model and color
				// always show their select prompts here.
				String plateNum = String.format(getResources().getString(R.string.car_plate_num),vehicle.getPlateNum().toUpperCase());
				tv_v_plateNum.setText(plateNum);
				tv_v_info_plateNum.setText(plateNum);
				String vin = String.format(getResources().getString(R.string.car_vin_num),vehicle.getVin().toUpperCase());
				tv_v_vin.setText(vin);
				tv_v_brand.setText(vehicle.getBrand());
				tv_brand_img.setText(vehicle.getImg());
				tv_v_model.setText(R.string.v_models_select);
				tv_v_color.setText(R.string.v_color_select);
			}
			//设置品牌图标
			String img = "qizhi";
			if(vehicle==null || vehicle.getImg()==null || "".equals(vehicle.getImg())){
				img = "qizhi";
			} else {
				img = vehicle.getImg();
			}
			//按名称反射查找品牌图标资源
			Class drawable = R.drawable.class;
			Field field;
			int res_ID;//图片ID
			try {
				field = drawable.getField(img);
				res_ID = field.getInt(field.getName());
				iv_brand_icon.setImageResource(res_ID);
			} catch (Exception e) {
			}
		}
	}
	@Override
	public void onClick(View v) {
		// Dialog actions must set SYS_CONST.DIALOG_ACTION before show(), because conrimfClick and
		// canelClick read that shared value when a button is pressed, not anything stored in the
		// dialog.
		switch (v.getId()) {
		// Action 11005: the confirm listener reads getText1 and sends the plate through loadData
		// action 10102.
		case R.id.rl_v_plateNum://更改车牌号
			if(vehicle!=null){
				SYS_CONST.DIALOG_ACTION = 11005;
				editTextDialog = new EditTextDialog(this);
				editTextDialog.setTitle(R.string.dialog_set_plate_num_tip);
				editTextDialog.setText1(true);
				editTextDialog.setButton1(R.string.confirm, conrimfClick);
				editTextDialog.setButton2(R.string.cancel, canelClick);
				editTextDialog.show();
			}
			break;
		// Action 11006: the confirm listener reads the trimmed getText1 and sends it through
		// loadData action 11006, which uses request id 10103.
		case R.id.rl_v_vin://更改车架号
			if(vehicle!=null){
				SYS_CONST.DIALOG_ACTION = 11006;
				editTextDialog = new EditTextDialog(this);
				editTextDialog.setTitle(R.string.dialog_set_vin_tip);
				editTextDialog.setText1(true);
				editTextDialog.setButton1(R.string.confirm, conrimfClick);
				editTextDialog.setButton2(R.string.cancel, canelClick);
				editTextDialog.show();
			}
			break;
		// Opens the brand picker with vType "VehicleInfo"; its result comes back in
		// onActivityResult under code 10002.
		case R.id.rl_v_brand://更改车辆品牌
			if(vehicle!=null){
        		try {
	        		Intent intent = new Intent();
					intent.setClass(this, VBrandItem.class);
					intent.putExtra("vType", "VehicleInfo");
		            startActivityForResult(intent, 10002);
				} catch (Exception e) {
					Log.i(TAG, "点击车辆品牌出现了异常");
				}
			}
			break;
		// Deletion is refused with a toast while the vehicle is the current one (curUse 1).
		// Otherwise a password dialog opens under action 11001.
		case R.id.tv_v_head_del://删除车辆
			if (vehicle!=null) {
				if (vehicle.getCurUse()==1) {
					MyToast.showLongToast(this,R.string.cur_vehicle_not_del);
				} else {
					editTextDialog = new EditTextDialog(this);
					editTextDialog.setTitle(R.string.remove_vehicle_confirm);	
					SYS_CONST.DIALOG_ACTION = 11001;
					editTextDialog.setPassText(true);
					editTextDialog.setButton1(R.string.confirm, conrimfClick);
					editTextDialog.setButton2(R.string.cancel, canelClick);
					editTextDialog.show();
				}
			}
			break;
		// Same current-vehicle rule as delete; the password dialog runs under action 11002.
		case R.id.tv_v_head_transfer://转让车辆
			if(vehicle!=null){
				if (vehicle.getCurUse()==1) {
					MyToast.showLongToast(this,R.string.cur_vehicle_not_transfer);
				} else {
					editTextDialog = new EditTextDialog(this);
					editTextDialog.setTitle(R.string.transfer_vehicle_confirm);
					SYS_CONST.DIALOG_ACTION = 11002;
					editTextDialog.setPassText(true);
					editTextDialog.setButton1(R.string.confirm, conrimfClick);
					editTextDialog.setButton2(R.string.cancel, canelClick);
					editTextDialog.show();
				}
			}
			break;
		// Unlike delete, transfer and switch, this has no current-vehicle check; the password
		// dialog runs under action 11003.
		case R.id.tv_v_head_distribute_key://分发钥匙
			if(vehicle!=null){
				SYS_CONST.DIALOG_ACTION = 11003;
				editTextDialog = new EditTextDialog(this);
				editTextDialog.setTitle(R.string.distributed_key_confirm);
				editTextDialog.setPassText(true);
				editTextDialog.setButton1(R.string.confirm, conrimfClick);
				editTextDialog.setButton2(R.string.cancel, canelClick);
				editTextDialog.show();
			}
			break;
		// Switching to the vehicle that is already current only shows a toast; otherwise the
		// password dialog runs under action 11004.
		case R.id.tv_v_head_curr_used://当前使用
			if (vehicle!=null) {
				if (vehicle.getCurUse()==1) {
					MyToast.showLongToast(this,R.string.cur_vehicle_is_cur_used);
				} else {
					editTextDialog = new EditTextDialog(this);
					editTextDialog.setTitle(R.string.switch_vehicle_confirm);	
					SYS_CONST.DIALOG_ACTION = 11004;
					editTextDialog.setPassText(true);
					editTextDialog.setButton1(R.string.confirm, conrimfClick);
					editTextDialog.setButton2(R.string.cancel, canelClick);
					editTextDialog.show();
				}
			}
			break;
		case R.id.tv_v_head_vice_key_list://副钥列表
			if(vehicle!=null){
			}
			break;
		// Passes vType "1" together with the vehicle's id and plate number to the trip report
		// list.
		case R.id.tv_v_head_trip_list://行车报告
			if(vehicle!=null){
				Log.i(TAG, vehicle.getPlateNum()+"  "+vehicle.getuId());
				Intent intent = new Intent();
				intent.setClass(mContext, TripReportListActivity.class);
				intent.putExtra("vType", "1");
				intent.putExtra("vId", vehicle.getvId());
				intent.putExtra("plateNum", vehicle.getPlateNum());
				startActivity(intent);
			}
			break;
		case R.id.tv_v_head_location_service://定位服务
			if(vehicle!=null){
				// Location service needs a bound IMEI; an empty IMEI shows a toast instead. The
				// bundle carries an empty token, the account mobile as holder id, the vehicle id
				// as object id, object type "1" and fristrun true.
				if (vehicle.getImei().length()>0) {
					
					Intent intent = new Intent();
					Bundle bundle = new Bundle();
					bundle.putString("mUserToken", "");
					bundle.putString("mUserHoldId", app.account.getMobile());
					bundle.putString("mUserObjectId", vehicle.getvId());
					bundle.putString("mUserObjectType", "1");
					bundle.putBoolean("fristrun", true);
					intent.putExtras(bundle);
					intent.setClass(this, LocationServiceActivity.class);
					startActivity(intent);
					overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
				} else {
					MyToast.showLongToast(this,R.string.car_not_bine_imei_no_location);
				}
			}
			break;
		case R.id.img_back://返回
			Utils.finish(this);
			break;
		default:
			break;
		}
	}
	/**
	 * 验证用户输入的密码
	 * @param type
	 * @param v
	 */
	private void verifyPassAuthKey(int type,Vehicle v){
		// Starts the dialog's loading indicator, then sends the MD5 of the trimmed password. The
		// response's function id decides the next step in dataSuccess.
		editTextDialog.initLoading(R.string.tv_loading);
		editTextDialog.initLoadingStart();
		// Maps dialog actions to request ids: 10124 to 10124, 11001 to 10131, 11002 to 10107,
		// 11003 to 10108. The switch action arrives already converted to 10124.
		switch (type) {
		case 10124://验证切换车辆时输入的密码
			HttpRequest.Post_Verify_Pass_AuthKey(mContext, true, 10124, this, MD5Util.MD5(editTextDialog.getPassText().trim()),app.account);
			break;
		case 11001://验证删除车辆时输入的密码
			HttpRequest.Post_Verify_Pass_AuthKey(mContext, true, 10131, this, MD5Util.MD5(editTextDialog.getPassText().trim()),app.account);
			break;
		case 11002://验证转让车辆时输入的密码
			HttpRequest.Post_Verify_Pass_AuthKey(mContext, true, 10107, this, MD5Util.MD5(editTextDialog.getPassText().trim()),app.account);//验证转让时的密码
			break;
		case 11003://验证添加副钥匙时输入的密码
			HttpRequest.Post_Verify_Pass_AuthKey(mContext, true, 10108, this, MD5Util.MD5(editTextDialog.getPassText().trim()),app.account);
			break;
		default:
			break;
		}
	}
	/**
	 * POST修改车辆信息
	 * @param Action
	 * @param vId
	 */
	private void loadData(int Action, String one, String two, String vId) {
		// Action codes differ from request ids: 10102 sends request 10102, 11006 sends 10103,
		// 11007 sends 10104. The static fields are written before sending so dataSuccess can show
		// them when the server answers "200".
		switch (Action) {
		case 10102://设置车牌号
			plateNum = one;
			HttpRequest.Post_SetPlateNum(this,true,10102,this,one,vId,app.account);
			break;
		case 11006://设置车架号
			vin = one;
			HttpRequest.Post_SetVIN(this,true,10103,this,one,vId,app.account);
			break;
		// Sends the brand name (one) and image name (two); the static brand and brandImg were
		// already set in onActivityResult.
		case 11007://设置车辆品牌
			HttpRequest.Post_SetBrand(this,true,10104,this,one,two,vId,app.account);
			break;
		default:
			break;
		}
	}	
	/**
	 * 修改车辆信息
	 * @param action
	 * v: 车辆
	 */
	private void loadAction(int action, Vehicle v) { 
		// Reached only after a successful password check in dataSuccess: 10131 leads here with
		// 10141 (delete), and 10124 leads here with 10109 (switch).
		switch (action) {
		case 10141://删除车辆
			HttpRequest.Post_Del_Car(mContext, true, 10141,this, v,app.account);
			break;
		case 10109://切换车辆
			// The switch request sends the vehicle id, its BLE number and the literal "1".
			HttpRequest.Post_Switch_vehilce(mContext, true, 10109,this, v.getvId(),v.getBLENumber(),"1",app.account);
			break;
		default:
			break;
		}
	}
	/**
	 * 弹出确认对话框的取消事件
	 */
	private DialogInterface.OnClickListener canelClick = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			// Every known action only cancels the dialog; any other DIALOG_ACTION value does
			// nothing here.
			switch (SYS_CONST.DIALOG_ACTION) {
			case 11005://设置车牌号
				editTextDialog.cancel();
				break;
			case 11006://设置车架号
				editTextDialog.cancel();
				break;
			case 11001://删除车辆
				editTextDialog.cancel();
				break;
			case 11002://转让车辆
				editTextDialog.cancel();
				break;
			case 11003://添加副钥匙
				Log.i(TAG, "分发钥匙");
				editTextDialog.cancel();
				break;
			case 11004://切换车辆
				Log.i(TAG, "当前使用");
				editTextDialog.cancel();
				break;
			default:
				break;
			}
		}
	};
	/**
	 * 弹出确认对话框的提交事件
	 */
	private DialogInterface.OnClickListener conrimfClick = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			// Failed validation sets a hint and returns without sending, so the dialog stays open
			// for correction. Valid input sends the request first and then starts the loading
			// indicator; the response closes the dialog.
			switch (SYS_CONST.DIALOG_ACTION) {
			case 11005://设置车牌号
				// Checks emptiness first, then Validator.notSpecialCharacter; only text that
				// passes both is sent.
				if(StringUtils.isEmpty(editTextDialog.getText1())){
					editTextDialog.setTipHint(R.string.input_v_plate_num);
				} else if (!Validator.notSpecialCharacter(editTextDialog.getText1())){
					editTextDialog.setTipHint(R.string.input_plate_num_style_err);
				} else {
					loadData(10102, editTextDialog.getText1(), "", vId);
					editTextDialog.initLoading(R.string.tv_loading);
					editTextDialog.initLoadingStart();
				}
				break;
			case 11006://设置车架号
				Log.i(TAG, "车架号为:"+editTextDialog.getText1());
				// Only emptiness after trimming is checked, so "  " shows the hint, while " ab1 "
				// is sent as "ab1".
				if(StringUtils.isEmpty(editTextDialog.getText1().trim())){
					editTextDialog.setTipHint(R.string.input_vin_or_card);
				} else {
					loadData(11006, editTextDialog.getText1().trim(), "", vId);
					editTextDialog.initLoading(R.string.tv_loading);
					editTextDialog.initLoadingStart();
				}
				break;
			case 11001://删除车辆
				Log.i(TAG, "删除车辆");
				// The password actions work alike: an empty trimmed password shows a hint,
				// otherwise the password check request is sent.
				if(StringUtils.isEmpty(editTextDialog.getPassText().trim())){
					editTextDialog.setTipHint(R.string.input_password);
				} else {
					verifyPassAuthKey(11001, vehicle);//密码验证成功后修改车辆信息
				}
				break;
			case 11002://转让车辆
				Log.i(TAG, "过户车辆");
				if(StringUtils.isEmpty(editTextDialog.getPassText().trim())){
					editTextDialog.setTipHint(R.string.input_password);
				} else {
					verifyPassAuthKey(11002, vehicle);//密码验证成功后修改车辆信息
				}
				break;
			case 11003://添加副钥匙
				Log.i(TAG, "分发钥匙");
				if(StringUtils.isEmpty(editTextDialog.getPassText().trim())){
					editTextDialog.setTipHint(R.string.input_password);
					//信息未填写完整
				} else {
					verifyPassAuthKey(11003, vehicle);//密码验证成功后修改车辆信息
				}
				break;
			case 11004://切换车辆
				Log.i(TAG, "当前使用");
				if(StringUtils.isEmpty(editTextDialog.getPassText().trim())){
					editTextDialog.setTipHint(R.string.input_password);
				} else {
					// Passes 10124 rather than 11004, because verifyPassAuthKey has a case for
					// 10124 and none for 11004.
					verifyPassAuthKey(10124, vehicle);//密码验证成功后修改车辆信息
				}
				break;
			// For an unknown action, stops loading and closes the dialog so it does not hang open.
			default:
				editTextDialog.initLoadingStop();
				editTextDialog.cancel();
				break;
			}
		}
	};
	
	/* (non-Javadoc)
	 * @see cn.ralremex.common.wisdomiKey.common.BaseAsyncTaskInterface#
	 * dataSubmit(int)
	 */
	@Override
	public void dataSubmit(int funId) {

	}

	/* (non-Javadoc)
	 * @see cn.ralremex.common.wisdomiKey.common.BaseAsyncTaskInterface#
	 * dataParse(int, java.lang.String)
	 */
	@Override
	public Object dataParse(int funId, String json) throws Exception {
		// Picks the parser by function id. The field updates, password checks and delete use
		// RegResult; vehicle info (10162) uses VehicleResult; switch (10109) uses SwitchCarResult.
		// The casts in dataSuccess rely on this same mapping.
		Object result = null;
		switch (funId) {
		case 10102://修改车牌号 POST_SetPlateNum
			result = RegResult.parse(json);
			break;
		case 10103://修改车架号 POST_SetVIN()
			result = RegResult.parse(json);
			break;
		case 10104://修改车辆品牌 POST_SetBrand
			result = RegResult.parse(json);
			break;
		case 10107://验证转让时输入的密码 Post_Verify_Pass_AuthKey
			result = RegResult.parse(json);
			break;
		case 10108://验证添加副钥匙时输入的密码 Post_Verify_Pass_AuthKey
			result = RegResult.parse(json);
			break;
		case 10162://获取车辆信息
			result = VehicleResult.parse(json);
			break;
		case 10141://删除车辆 Post_Del_Car
			result = RegResult.parse(json);
			break;
		case 10109://切换车辆 Post_Switch_vehilce
			result = SwitchCarResult.parse(json);
			break;
		case 10131://验证删除车辆时输入的密码
			result = RegResult.parse(json);
			break;
		case 10124://验证切换车辆时输入的密码
			result = RegResult.parse(json);
			break;
		default:
			break;
		}
		// An unknown id returns null; dataSuccess has no case for such ids, so nothing is cast.
		return result;
	}

	/* (non-Javadoc)
	 * @see cn.ralremex.common.wisdomiKey.common.BaseAsyncTaskInterface#
	 * dataSuccess(int, java.lang.Object)
	 */
	@Override
	public void dataSuccess(int funId, Object result) {
		// The dialog closes on any response, success or not, so a wrong password shows as a toast,
		// not as a hint in the dialog.
		if(editTextDialog != null){
			editTextDialog.initLoadingStop();
			editTextDialog.dismiss();
		}
		// Each case follows one pattern: "200" is success, "NG_1027" goes to SafeExit with the
		// server's reason, and any other code shows the reason as a toast when it is non-null.
		switch (funId) {
		case 10102://修改车牌号 POST_SetPlateNum
			RegResult result1 = (RegResult)result;
			switch (result1.getCode()) {
			case "200"://修改成功
				// Uses the static plateNum stored by loadData; with plate "ab123" the row shows
				// "ab123" in the car_plate_num template, not uppercased.
				String plate_num = String.format(getResources().getString(R.string.car_plate_num),plateNum);
				tv_v_plateNum.setText(plate_num);
				tv_v_info_plateNum.setText(plate_num);
				break;
			case "NG_1027"://系统用户授权未经授权
				SafeExit(result1.getReason());
				break;
			default://异常状态
				if(result1.getReason()!=null){
					MyToast.showLongToast(this,result1.getReason());
				}
				break;
			}
			break;
		case 10103://修改车架号 POST_SetVIN()
			RegResult result2 = (RegResult)result;
			Log.i(TAG, "设置vin返回状态码："+result2.getCode());
			if(result2.getCode().equals("200")){//修改成功
				String car_vin = String.format(getResources().getString(R.string.car_vin_num),vin);
				tv_v_vin.setText(car_vin);
			} else if (result2.getCode().equals("NG_1027")) {//系统用户授权未经授权
				SafeExit(result2.getReason());
			} else if(result2.getReason()!=null){//异常状态
				MyToast.showLongToast(this,result2.getReason());
			}
			break;
		case 10104://修改车辆品牌 POST_SetBrand
			RegResult result3 = (RegResult)result;
			Log.i(TAG, "设置车辆品牌返回状态码："+result3.getCode());
			if(result3.getCode().equals("200")){//修改成功
				tv_v_brand.setText(brand);
				tv_brand_img.setText(brandImg);
			} else if (result3.getCode().equals("NG_1027")) {//系统用户授权未经授权
				SafeExit(result3.getReason());
			} else {
				// Brand failures also write the reason into the missing-info hint, and show the
				// toast even if the reason is null.
				tv_v_info_lack_hint.setText(result3.getReason());
				MyToast.showLongToast(this,result3.getReason());//异常状态
			}
			break;
		case 10107://验证转让时输入的密码 Post_Verify_Pass_AuthKey
			RegResult resTransfer = (RegResult)result;
			// A correct password opens the transfer screen with this vehicle as an extra and
			// closes this screen.
			if(resTransfer.getCode().equals("200")){//验证密码正确
				//跳转到车辆转让界面
				Intent intent = new Intent();
				intent.setClass(mContext, VehicleTransferActivity.class);
				intent.putExtra("vehicle", vehicle);
				startActivity(intent);
				overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
				finish(this);//结束此界面
			} else if (resTransfer.getCode().equals("NG_1027")) {//系统用户授权未经授权
				SafeExit(resTransfer.getReason());
			} else {
				if(resTransfer.getReason()!=null){
					MyToast.showLongToast(this,resTransfer.getReason());
				}
			}
			break;
		// A correct password opens AddViceKeyActivity with this vehicle and closes this screen,
		// with no transition animation.
		case 10108://验证添加副钥匙时输入的密码 Post_Verify_Pass_AuthKey
			RegResult result4 = (RegResult)result;
			if(result4.getCode().equals("200")){//验证密码正确
				//跳转到添加副钥匙界面
				Intent intent = new Intent();
				intent.setClass(this, AddViceKeyActivity.class);
				intent.putExtra("vehicle", vehicle);
				startActivity(intent);
				finish(this);//结束此界面
			} else if (result4.getCode().equals("NG_1027")) {//系统用户授权未经授权
				SafeExit(result4.getReason());
			} else {
				if(result4.getReason()!=null){
					MyToast.showLongToast(this,result4.getReason());
				}
			}
			break;
		case 10162://获取车辆信息
			// A new Vehicle is built from the response on each success, replacing the old one.
			// initData's offline branch and the click handlers use it later.
			VehicleResult mResult = (VehicleResult)result;
			if(mResult.getCode().equals("200")){
				vehicle = new Vehicle();
				vehicle.setvId(mResult.getvId());
				vehicle.setuId(mResult.getuId());
				vehicle.setCurUse(mResult.getCurUse());
				vehicle.setBLENumber(mResult.getBLENumber());
				vehicle.setPlateNum(mResult.getPlateNum());
				vehicle.setBrand(mResult.getBrand());
				vehicle.setImei(mResult.getImei());
				// vId is replaced only by a non-empty response id; an empty one keeps the id that
				// was requested.
				if(!mResult.getvId().isEmpty()){//车辆ID不为空
					if (!"".equals(mResult.getvId())) {
						vId = mResult.getvId();
					}
				}				
				//是否当前使用
				if(vehicle.getCurUse()==1){
					iv_current_used.setVisibility(View.VISIBLE);
				} else {
					iv_current_used.setVisibility(View.GONE);
				}
				//车牌号
				if(mResult.getPlateNum().length()>0 && !"".equals(mResult.getPlateNum())){
					String plateNum = String.format(getResources().getString(R.string.car_plate_num),mResult.getPlateNum());
					tv_v_info_plateNum.setText(plateNum);
					tv_v_plateNum.setText(plateNum);
				} else {
					String plateNum = String.format(getResources().getString(R.string.car_plate_num),
							getResources().getString(R.string.not_set));
					tv_v_info_plateNum.setText(plateNum);
					tv_v_plateNum.setText(plateNum);
				}
				//蓝牙协议号
				if(mResult.getBLENumber().length()>0 && !"".equals(mResult.getBLENumber())){
					String proNum = String.format(getResources().getString(R.string.ble_pro_num),mResult.getBLENumber().toUpperCase());
					tv_v_info_ble_number.setText(proNum);
				} else
				{
					String proNum = String.format(getResources().getString(R.string.ble_pro_num),
							getResources().getString(R.string.not_bind));
					tv_v_info_ble_number.setText(proNum);
				}
				//GPS终端号
				if(mResult.getImei().length()>0 && !"".equals(mResult.getImei())){
					String imei = String.format(getResources().getString(R.string.ble_gps_num),mResult.getImei().toUpperCase());
					tv_v_info_gps.setText(imei);
				} else {
					String imei = String.format(getResources().getString(R.string.ble_gps_num),
							getResources().getString(R.string.not_bind));
					tv_v_info_gps.setText(imei);
				}
				//车架号
				if(mResult.getVin().length()>0 && !"".equals(mResult.getVin())){
					String vin = String.format(getResources().getString(R.string.car_vin_num),mResult.getVin().toUpperCase());
					tv_v_vin.setText(vin);
				} else {
					String vin = String.format(getResources().getString(R.string.car_vin_num),
							getResources().getString(R.string.not_set));
					// An empty VIN shows the input prompt text rather than the formatted template.
					tv_v_vin.setText(R.string.input_vin_or_card);
				}
				//品牌
				if(mResult.getBrand().length()>0 && !"".equals(mResult.getBrand())){
					tv_v_brand.setText(mResult.getBrand());
				} else {
					tv_v_brand.setText(R.string.v_brand_select);
				}
				//品牌图标
				if(mResult.getImg().length()>0 && !"".equals(mResult.getImg())){
					// tv_brand_img shows the image name as text, or is cleared when the name is
					// empty.
					tv_brand_img.setText(mResult.getImg());
				} else {
					tv_brand_img.setText("");
				}
				//型号
				if(mResult.getModel().length()>0 && !"".equals(mResult.getModel())){
					tv_v_model.setText(mResult.getModel());
				} else {
					tv_v_model.setText(R.string.v_models_select);
				}
				//颜色
				if(mResult.getColor().length()>0 && !"".equals(mResult.getColor())){
					tv_v_color.setText(mResult.getColor());
				} else {
					tv_v_color.setText(R.string.v_color_select);
				}
				//设置品牌图标
				String img = "qizhi";
				// Same reflection lookup as in initData: fall back to "qizhi" when the name is
				// empty, and leave the icon unchanged when no drawable matches.
				if(mResult.getImg().length()>0 && !"".equals(mResult.getImg())){
					img = mResult.getImg();
				} else {
					img = "qizhi";
				}
				Class c = R.drawable.class;
				Field field;
				int res_ID;//图片ID
				try {
					field = c.getField(img);
					res_ID = field.getInt(field.getName());
					iv_brand_icon.setImageResource(res_ID);
				} catch (Exception e) {
				}
				
			} else if (mResult.getCode().equals("NG_1027")) {//系统用户授权未经授权
				SafeExit(mResult.getReason());
			} else {//异常状态
				tv_v_info_lack_hint.setText(mResult.getReason());
				MyToast.showLongToast(this,mResult.getReason());
			}
			break;
		case 10141://删除车辆 Post_Del_Car
			RegResult delCar = (RegResult)result;
			if(delCar.getCode().equals("200")){//删除成功
				//删除本地车辆信息
				String paramString = "and vId="+DatabaseUtils.sqlEscapeString(String.valueOf(vehicle.getvId()));
				app.dbVehicle.DelVehicle(paramString);
				//清空当前使用的车辆ID
				if(vehicle.getCurUse()==1){
					MyShared.SetStringShared(context,"cn.ralremex.common.wisdomiKey.var.curVehicleId","");
				}
				finish(this);//结束此界面
			} else if (delCar.getCode().equals("NG_1027")) {//系统用户授权未经授权
				SafeExit(delCar.getReason());
			} else {
				if(delCar.getReason()!=null){
					MyToast.showLongToast(this,delCar.getReason());
				}
			}
			break;
		case 10124://切换车辆验证密码
			RegResult resSwitchVerify = (RegResult)result;
			Log.i(TAG, resSwitchVerify.getCode()+" : "+resSwitchVerify.getReason());
			// The password was accepted, so the switch request (10109) is sent; its response
			// arrives as a separate dataSuccess call.
			if(resSwitchVerify.getCode().equals("200")){//切换车辆
				loadAction(10109, vehicle);
			} else if (resSwitchVerify.getCode().equals("NG_1027")) {//系统用户授权未经授权
				SafeExit(resSwitchVerify.getReason());
			} else {
				if(resSwitchVerify.getReason()!=null){
					MyToast.showLongToast(this,resSwitchVerify.getReason());
				}
			}
			break;
		case 10131://删除车辆验证密码
			RegResult delVerify = (RegResult)result;
			// The password was accepted, so the delete request (10141) is sent with the whole
			// vehicle.
			if(delVerify.getCode().equals("200")){//删除车辆
				loadAction(10141, vehicle);
			} else if (delVerify.getCode().equals("NG_1027")) {//系统用户授权未经授权
				SafeExit(delVerify.getReason());
			} else {//异常状态
				if(delVerify.getReason()!=null){
					MyToast.showLongToast(this,delVerify.getReason());
				}
			}
			break;
		case 10109://切换车辆 Post_Switch_vehilce
			SwitchCarResult resSwitch = (SwitchCarResult)result;
			if(resSwitch.getCode().equals("200")){//切换成功
				//修改本地账号
				ContentValues updatedValues = new ContentValues();
				String where = " uId=" + DatabaseUtils.sqlEscapeString(String.valueOf(MyShared.GetStringShared(mContext, "cn.ralremex.common.wisdomiKey.var.accountId")));
				updatedValues.put("curVId", resSwitch.getCurVId());
				updatedValues.put("curSwitch", resSwitch.getCurSwitch());
				boolean flag = app.dbAccount.UpdateAccount(where, updatedValues);
				// Shared preferences are changed only if the database update succeeded. They then
				// get the switch state, the current vehicle id, and this vehicle's MAC as the last
				// device.
				if(flag){
					MyShared.SetStringShared(this.context,"cn.ralremex.common.wisdomiKey.var.curSwitchCar", resSwitch.getCurSwitch()); //当前车辆的切换状态
					MyShared.SetStringShared(this.context,"cn.ralremex.common.wisdomiKey.var.curVehicleId", resSwitch.getCurVId()); //当前使用的车辆
					MyShared.SetStringShared(mContext,"cn.ralremex.common.wisdomiKey.var.devicename", vehicle.getMAC());//保存最后一次连接的设备
				}
				// 切换车辆时，强制断掉蓝牙连接
				app.bleAllStop();
				finish(this);
			} else if (resSwitch.getCode().equals("NG_1027")) {//系统用户授权未经授权
				SafeExit(resSwitch.getReason());
			} else {
				if(resSwitch.getReason()!=null){
					MyToast.showLongToast(this,resSwitch.getReason());
				}
			}
			break;
		default:
			break;
		}
	}

	/* (non-Javadoc)
	 * @see cn.ralremex.common.wisdomiKey.common.BaseAsyncTaskInterface#
	 * dataError(int)
	 */
	@Override
	public void dataError(int funId) {
		// On a failed request only the dialog's loading indicator is stopped and the dialog
		// closed; no message is shown here, and the views keep their previous values.
		if(editTextDialog != null){
			editTextDialog.initLoadingStop();
			editTextDialog.dismiss();
		}
	}
}
