/*
 * Binds an in-car smart box to a vehicle in two server steps. The user types or scans the box
 * identifier and requests an SMS code (function 10165), then submits the identifier and code with
 * the vehicle's details (function 10166). Each button click runs its own validator, shows a
 * loading dialog and disables the SMS button before the HttpRequest call. Replies come back
 * through dataParse and then dataSuccess or dataError, which stop the dialog and update the hint
 * texts. A successful SMS request starts a 60-second TimeCount, and scanned QR text returns
 * through onActivityResult into the identifier field.
 */
package cn.ralremex.common.wisdomiKey.view.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.ralremex.common.wisdomiKey.ExitApplication;
import cn.ralremex.common.wisdomiKey.R;
import cn.ralremex.common.wisdomiKey.common.BaseAsyncTaskInterface;
import cn.ralremex.common.wisdomiKey.common.NetUtil;
import cn.ralremex.common.wisdomiKey.database.DBViceKey;
import cn.ralremex.common.wisdomiKey.entity.Vehicle;
import cn.ralremex.common.wisdomiKey.http.HttpRequest;
import cn.ralremex.common.wisdomiKey.http.RegResult;
import cn.ralremex.common.wisdomiKey.util.MyShared;
import cn.ralremex.common.wisdomiKey.util.MyToast;
import cn.ralremex.common.wisdomiKey.util.StringUtils;
import cn.ralremex.common.wisdomiKey.util.Validator;
import cn.ralremex.common.wisdomiKey.widget.dialog.WarnTipDialog;

/**
 * 添加车载智能盒子
 */
public class AddHardwareKeyActivity extends BaseActivity implements OnClickListener,BaseAsyncTaskInterface{

	private static final String TAG = AddHardwareKeyActivity.class.getName();
	/**
	 * Request code for the scanner launch; onActivityResult matches the reply against
	 * REQUEST_CODE, which has the same value 1.
	 */
	private static final int Capture_SCANNIN_CODE = 1;
	
	private ImageView img_back,img_right;
	private TextView txt_title,txt_right;
	private RelativeLayout layout_neterror;
	private ImageView iv_neterror;
	private TextView tv_connect_errormsg;
	private LinearLayout ll_neterror;
	
	private TextView tv_add_car_smart_key_num_hint,tv_sms_code_auth_hint;							//车载智能盒子识别码提示
	private EditText et_car_smart_key_num;						//车载智能盒子识别码
	private ImageView iv_scan_set_num;								//二维码图标
	private EditText et_car_smart_key_num_auth_code;								//车载智能盒子短信验证码
	private Button bt_sms_code_code;											//获取车载智能盒子识别码短信验证码
	private Button btn_activ;
	/**
	 * Countdown created on each successful SMS request; it is null until then and is cancelled in
	 * onDestroy.
	 */
	private TimeCount time;		
	private WarnTipDialog warnTipDialog;										//加载Dialog
	private Context mContext;
	private DBViceKey dbViceKey;
	/**
	 * Vehicle read from the launching intent; its id, plate, brand and image go with the bind
	 * request.
	 */
	private Vehicle vehicle;
	private static final int REQUEST_CODE = 1;		// 请求码
	// 二维码返回码
	public static final String QR_RESULT = "RESULT";
	
	
	// 获取扫描结果
    @Override  
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {  
        super.onActivityResult(requestCode, resultCode, data);  
        // Only a successful reply to the scanner request is used, so a cancelled scan leaves the
        // field unchanged. Setting the text also clears the identifier hint through that field's
        // TextWatcher.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) { 
        	Bundle bundle = data.getExtras();
        	et_car_smart_key_num.setText(bundle.getString(QR_RESULT));
        }  
    }  
    @Override
    public void onRequestPermissionsResult(int reqeustCode,String[] permission,int[] grantResult){
    	super.onRequestPermissionsResult(reqeustCode, permission, grantResult);
    	switch(reqeustCode){
    	case 15001:
    		// CAMERA and WRITE_EXTERNAL_STORAGE are requested together, so the scanner opens only
    		// when both results are granted. An empty or partial result shows the refusal toast
    		// instead.
    		if(grantResult.length > 1 && grantResult[0] == PackageManager.PERMISSION_GRANTED && grantResult[1] == PackageManager.PERMISSION_GRANTED){
    			camear();
    		}else{
    			Toast.makeText(this, "对不起你没有同意该权限", Toast.LENGTH_LONG).show();
    		}
    		break;
    	}
    }
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_hardware_key);
		mContext = this;
		// findView must run before initViews and setOnListener, because both of them use the view
		// fields it fills.
		ExitApplication.getInstance().addActivity(this);
		findView();
		initViews();
		setOnListener();
	}

	@Override
	protected void onPause() {
		// Halts any running loading animation before the screen goes to the background; the dialog
		// exists only after a request has been started.
		if (null != warnTipDialog) {
			warnTipDialog.initLoadingStop();
		}
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// initData runs on every resume, not just once. This re-checks the network banner when the
		// user comes back, for example from the network settings that the banner opens.
		initData();
	}

	@Override
	protected void onDestroy() {
		// Stops the countdown so its callbacks no longer change this screen's button after
		// destruction.
		if (null != time) {
			time.cancel();
		}
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.iv_scan_set_num:
			// From Android 6.0 (M) these permissions must be granted at runtime before scanning;
			// older versions grant them at install time.
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
				if((ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED)
						&& (ContextCompat.checkSelfPermission(this,Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)){
					camear();
				}else{
					// Request code 15001 routes the user's answer to the matching case in
					// onRequestPermissionsResult.
					ActivityCompat.requestPermissions(this, new String [] {Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE,}, 15001);
				}
			}else{
				camear();
			}
			break;
		case R.id.bt_sms_code_code:
			if (validate()) {
				addHardwareKeySMSCode();
			}
			break;
		case R.id.btn_activ:
			if (activValidate()) {
				addHardwareKeyActiv();
			}
			break;
		case R.id.img_back:
			finish(this);
			break;
		}
	}

	@Override
	public void dataSubmit(int funId) {
		
	}

	@Override
	public Object dataParse(int funId, String json) throws Exception {
		// Both function ids parse into a RegResult; any other id returns null.
		Object result = null;
		switch (funId) {
		case 10165:
			result = RegResult.parse(json);
			break;
		case 10166:
			result = RegResult.parse(json);
			break;
		}
		return result;
	}

	@Override
	public void dataSuccess(int funId, Object result) {
		// The dialog is stopped first, whatever the server answered.
		if (null != warnTipDialog) {
			warnTipDialog.initLoadingStop();
		}
		switch (funId) {
		case 10165:
			RegResult mResult = (RegResult) result;
			if (mResult.getCode().equals("200")) {
				tv_sms_code_auth_hint.setText(R.string.auth_code_send_succeed);
				MyToast.showLongToast(this, R.string.auth_code_send_succeed);
				// 60000 ms total in 1000 ms steps: the button counts down in whole seconds and is
				// re-enabled in onFinish.
				time = new TimeCount(60000, 1000);
				time.start();
			}else if(mResult.getCode().equals("NG_1027")){
				// Code NG_1027 hands the server's reason to SafeExit instead of showing it in the
				// hint.
				SafeExit(mResult.getReason());
			} else {
				tv_sms_code_auth_hint.setText(mResult.getReason());
				MyToast.showLongToast(this, mResult.getReason());
				// Any other code shows the server reason and makes the SMS button clickable again
				// so the user can retry.
				bt_sms_code_code.setClickable(true);
			}
			break;
			
		case 10166:
			RegResult addResult = (RegResult) result;
			if (addResult.getCode().equals("200")) {
				MyToast.showLongToast(this, R.string.hardware_key_add_success);
				// A successful bind closes the screen.
				finish(this);
			}else if(addResult.getCode().equals("NG_1027")){
				SafeExit(addResult.getReason());
			} else {
				//车载智能盒子绑定失败！
				tv_add_car_smart_key_num_hint.setText(addResult.getReason());
				MyToast.showLongToast(this, addResult.getReason());
				// Undoes the disable that addHardwareKeyActiv applied to the SMS button.
				bt_sms_code_code.setClickable(true);
			}
			break;
		}
	}

	@Override
	public void dataError(int funId) {
		if (null != warnTipDialog) {
			warnTipDialog.initLoadingStop();
		}
		// On failure the SMS button becomes clickable again, undoing the disable done by both
		// request methods.
		bt_sms_code_code.setClickable(true);
	}

	private void findView(){
		img_back = (ImageView)findViewById(R.id.img_back);
		txt_title = (TextView)findViewById(R.id.txt_title);
		img_right = (ImageView)findViewById(R.id.img_right);
		
		layout_neterror = (RelativeLayout)findViewById(R.id.layout_neterror);
		iv_neterror = (ImageView)findViewById(R.id.iv_neterror);
		tv_connect_errormsg = (TextView)findViewById(R.id.tv_connect_errormsg);
		ll_neterror = (LinearLayout)findViewById(R.id.ll_neterror);

		tv_add_car_smart_key_num_hint = (TextView)findViewById(R.id.tv_add_car_smart_key_num_hint);
		et_car_smart_key_num = (EditText)findViewById(R.id.et_car_smart_key_num);
		iv_scan_set_num = (ImageView)findViewById(R.id.iv_scan_set_num);
		tv_sms_code_auth_hint = (TextView)findViewById(R.id.tv_sms_code_auth_hint);
		et_car_smart_key_num_auth_code = (EditText)findViewById(R.id.et_car_smart_key_num_auth_code);
		bt_sms_code_code = (Button)findViewById(R.id.bt_sms_code_code);
		btn_activ = (Button)findViewById(R.id.btn_activ);
	}
	private void initViews(){
		img_back.setVisibility(View.VISIBLE);
		txt_title.setText(R.string.add_car_smart_key);
		
		layout_neterror.setVisibility(View.GONE);
		// Phone input type brings up a numeric keypad for the SMS code.
		et_car_smart_key_num_auth_code.setInputType(InputType.TYPE_CLASS_PHONE);
	}
	/**
	 * 初化加载数据
	 */
	private void initData(){
		dbViceKey = new DBViceKey(mContext);
		// Precondition: the launching intent carries a Vehicle under the "vehicle" key, because
		// both request methods read it without a null check.
		vehicle = (Vehicle)getIntent().getSerializableExtra("vehicle");
		app.getAccount();
		// When offline, the error banner is shown and tapping it opens the network settings;
		// otherwise the banner is hidden.
		boolean isExit = isNetworkAvailable(context);
		if (!isExit) {
			layout_neterror.setVisibility(View.VISIBLE);
			ll_neterror.setBackgroundResource(R.drawable.neterror_item_selector);
			iv_neterror.setImageResource(R.drawable.msg_state_fail_resend);
			tv_connect_errormsg.setText(R.string.network_not_connected);
			
			ll_neterror.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					NetUtil.openSetNetWork(mContext);
				}
			});
		}else {
			layout_neterror.setVisibility(View.GONE);
		}
	}
	
	/**
	 * 点击事件
	 */
	private void setOnListener(){
		img_back.setOnClickListener(this);
		bt_sms_code_code.setOnClickListener(this);
		btn_activ.setOnClickListener(this);
		iv_scan_set_num.setOnClickListener(this);
		et_car_smart_key_num.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
				// Clearing the hint before each edit removes a stale validation or server message
				// as soon as the user types.
				tv_add_car_smart_key_num_hint.setText("");

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		et_car_smart_key_num_auth_code.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
				tv_sms_code_auth_hint.setText("");
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
	}

	/**
	 * 显示提示加载Dialog
	 */
	private void showWarnTipDialog() {
		// A new dialog is built for each request and replaces the reference that onPause and the
		// data callbacks stop.
		warnTipDialog = new WarnTipDialog(mContext);
		warnTipDialog.initLoading(R.string.p2refresh_doing_end_refresh);
		warnTipDialog.initLoadingStart();
		warnTipDialog.show();
	}
	/**
	 * 启动摄像头扫描二维码
	 */
	@SuppressLint("InlinedApi") 
	private void camear(){
		Intent intent = new Intent();
		intent.setClass(AddHardwareKeyActivity.this, CaptureActivity.class);
        // If a scanner instance already exists in the task, the activities above it are cleared
        // instead of stacking a second scanner.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivityForResult(intent, Capture_SCANNIN_CODE);
	}
	
	/**
	 * 车载智能盒子绑定获取绑定验证码
	 */
	private void addHardwareKeySMSCode() {
		showWarnTipDialog();
		// Disabled to block repeat requests until dataSuccess, dataError or the countdown enables
		// it again.
		bt_sms_code_code.setClickable(false);
		String BLENum = et_car_smart_key_num.getText().toString();
		// The same field is sent twice: as typed for the box number, and upper-cased as mac. For
		// example, "ab12cd34" is sent as mac "AB12CD34".
		String mac = et_car_smart_key_num.getText().toString().toUpperCase();
		String vId = vehicle.getvId();
		
		// The reply returns as function 10165 through dataParse and then dataSuccess or dataError.
		HttpRequest.Post_HardwareKeySMSCode(mContext, true, 10165, this, BLENum,mac, app.account);
	}
	/**
	 * 车载智能盒子绑定 
	 */
	private void addHardwareKeyActiv() {
		showWarnTipDialog();
		bt_sms_code_code.setClickable(false);
		String BLENum = et_car_smart_key_num.getText().toString();
		String mac = et_car_smart_key_num.getText().toString().toUpperCase();
		// Fixed type code sent with every bind request.
		String viceType = "13001";	
		String vId = vehicle.getvId();
		String plateNum = vehicle.getPlateNum();
		String brand = vehicle.getBrand();
		String img = vehicle.getImg();
		// Only the SMS code is trimmed; the identifier is sent exactly as typed.
		String SMSCode = et_car_smart_key_num_auth_code.getText().toString().trim();
		HttpRequest.Post_AddHardwareKey(mContext, true, 10166, this, BLENum,mac,viceType,vId,plateNum,brand,img, SMSCode, app.account);
	}
	
	/**
	 * 输入校验
	 */
	private boolean validate() {
		// Checks run in order: the identifier is present, has at least 8 characters (a 7-character
		// entry fails), a username is saved, and the identifier holds only letters, digits or
		// Chinese. The first failure sets the hint and returns false.
		if (TextUtils.isEmpty(et_car_smart_key_num.getText().toString())) {
			//请输入车载智能盒子识别码
			tv_add_car_smart_key_num_hint.setText(R.string.input_car_smart_key_num);
			return false;
		}
		if (et_car_smart_key_num.getText().toString().length() < 8) {
			//车载智能盒子识别码不足8位
			tv_add_car_smart_key_num_hint.setText(R.string.input_car_smart_key_num_style_err);
			return false;
		}
		
		// Without a stored username the request is refused and the user is prompted for the mobile
		// number.
		if(StringUtils.isEmpty(MyShared.GetStringShared(getApplicationContext(), "user.default.username"))){
			tv_add_car_smart_key_num_hint.setText(R.string.reg_mobile_input);
			Toast.makeText(this, R.string.reg_mobile_input, Toast.LENGTH_SHORT).show();
			return false;
		}
		if (!StringUtils.isLetterDigitOrChinese(et_car_smart_key_num.getText().toString())) {
			tv_add_car_smart_key_num_hint.setText(R.string.input_car_smart_key_num_style_err);
			return false;
		}
		return true;
	}
	/**
	 * 添加车载智能盒子前的输入校验
	 */
	private boolean activValidate(){
		// Uses the same identifier rules as validate, but checks characters before length, uses
		// Validator instead of StringUtils, and skips the username check. The SMS code must then
		// be present and pass autoCodeCheck after trimming.
		if (TextUtils.isEmpty(et_car_smart_key_num.getText().toString())) {
			Log.i(TAG, "车辆识别码为空");
			tv_add_car_smart_key_num_hint.setText(R.string.input_car_smart_key_num);
			return false;
		}

		if (!Validator.isLetterDigitOrChinese(et_car_smart_key_num.getText().toString())) {
			Log.i(TAG, "车辆识别码包好字母数字之外其他特殊字符");
			tv_add_car_smart_key_num_hint.setText(R.string.input_car_smart_key_num_style_err);
			return false;
		}

		if (et_car_smart_key_num.getText().toString().length() < 8) {
			Log.i(TAG, "产品序列号长度为34位");
			tv_add_car_smart_key_num_hint.setText(R.string.input_car_smart_key_num_style_err);
			return false;
		}

		if (TextUtils.isEmpty(et_car_smart_key_num_auth_code.getText()
				.toString())) {
			Log.i(TAG, "七智盒子短信验证码为空");
			tv_sms_code_auth_hint.setText(R.string.input_wisdom_num_auth_code);
			return false;
		}

		if (!Validator.autoCodeCheck(et_car_smart_key_num_auth_code.getText()
				.toString().trim())) {
			Log.i(TAG, "请输入正确的七智盒子短信验证码");
			tv_sms_code_auth_hint.setText(R.string.input_widsom_num_style_err);
			return false;
		}
		return true;
	}
	/**
	 * 验证码倒计时
	 *
	 */
	class TimeCount extends CountDownTimer {

		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			// When the countdown ends, the label switches to the re-request text and the button
			// becomes clickable again.
			bt_sms_code_code.setText(R.string.sms_code_regain);
			bt_sms_code_code.setClickable(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// The button is disabled on every tick in case another callback made it clickable. The
			// label shows whole seconds by integer division, so 45999 ms shows "45秒".
			bt_sms_code_code.setClickable(false);
			bt_sms_code_code.setText(millisUntilFinished / 1000 + "秒");
		}
	}
	
}
