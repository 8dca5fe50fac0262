/*
 * Screen for activating a vehicle with a code that the user types or scans, plus an SMS
 * verification code. onCreate looks up the views, wires the click handlers, and fills the plate,
 * VIN and brand image from the "vehicle" intent extra. Each of the two action buttons first runs
 * its validator, then disables itself and posts an HTTP request tagged 10143 (SMS code) or 10144
 * (activation). The async callbacks dataParse, dataSuccess and dataError branch on that tag to
 * parse a RegResult and re-enable the buttons. A successful SMS request starts a 60-second
 * TimeCount that owns the code button until it finishes, and onDestroy cancels that timer.
 */
package cn.ralremex.common.wisdomiKey.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralremex.common.wisdomiKey.ExitApplication;
import cn.ralremex.common.wisdomiKey.R;
import cn.ralremex.common.wisdomiKey.common.BaseAsyncTaskInterface;
import cn.ralremex.common.wisdomiKey.common.NetUtil;
import cn.ralremex.common.wisdomiKey.database.DBVehicle;
import cn.ralremex.common.wisdomiKey.entity.Vehicle;
import cn.ralremex.common.wisdomiKey.http.HttpRequest;
import cn.ralremex.common.wisdomiKey.http.RegResult;
import cn.ralremex.common.wisdomiKey.util.MyShared;
import cn.ralremex.common.wisdomiKey.util.MyToast;
import cn.ralremex.common.wisdomiKey.util.StringUtils;
import cn.ralremex.common.wisdomiKey.util.Validator;

import java.lang.reflect.Field;

/**
 * 处理车辆激活
 */
public class BindWisdomActivity extends BaseActivity implements
		OnClickListener, BaseAsyncTaskInterface {

	private Context mContext;
	
	private static final String TAG = BindWisdomActivity.class.getName();// Tag
	
	private TextView txt_title;// 标题
	private ImageView img_right;// 标题右图
	private ImageView img_back;// 返回
	
	private ImageView iv_neterror;
	private TextView tv_connect_errormsg;
	private LinearLayout ll_neterror;
	
	private ImageView iv_vechile_brand;// 车辆所属品牌
	private TextView tv_plateNum;// 车牌号
	private TextView tv_vin;// 车架号
	
	private ImageView iv_is_wisdom_car;// 是否是七智车辆
	private TextView tv_add_num_hint;// 车辆识别码提示
	private EditText et_add_num;// 车辆识别码
	private ImageView iv_scan_set_num;// 二维码扫一扫按钮
	private TextView tv_sms_code_auth_hint;// 短信验证码提示
	private EditText et_num_auth_code;// 短信验证码
	private Button bt_sms_code_code;// 获取验证码
	private Button btn_activ_bind_wisdom;// 激活、绑定 提交

	private Vehicle vehicle;// 当前车辆
	private DBVehicle dbVehicle;// 数据库操作
	
	/**
	 * Stays null until the first SMS request succeeds; the 10144 failure branch treats null as "no
	 * countdown is running".
	 */
	private TimeCount time;// 获取验证码倒计时
	
	/**
	 * Extras key under which the scanner returns the scanned text.
	 */
	public static final String QR_RESULT = "RESULT";
	private static final int REQUEST_CODE = 1;// 调用二维码
	/**
	 * Same value as REQUEST_CODE (1); the scan click and onActivityResult both use this constant.
	 */
	private static final int Capture_SCANNIN_CODE = 1;
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a RESULT_OK reply to the scan request is handled, and the scanned text then
		// replaces whatever is in the identifier field.
		switch (requestCode) {
		case Capture_SCANNIN_CODE:
			switch (resultCode) {
			case RESULT_OK:
				Bundle bundle1 = data.getExtras();
				et_add_num.setText(bundle1.getString(QR_RESULT));
				break;
			}
			break;
		}

	}	
		
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		setContentView(R.layout.activity_bind_wisdom);
		ExitApplication.getInstance().addActivity(this);

		// Order matters: initView and initData dereference the view fields that findView assigns.
		findView();
		initView();
		initData();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// Stops the countdown so onTick and onFinish no longer update the button after the screen
		// is destroyed.
		if (time != null) {
			time.cancel();
		}
		super.onDestroy();
	}

	/**
	 * 初始化控件
	 */
	private void findView() {
		txt_title = (TextView) findViewById(R.id.txt_title);// 标题
		img_right = (ImageView) findViewById(R.id.img_right);// 标题右图
		img_back = (ImageView) findViewById(R.id.img_back);// 返回
		
		iv_neterror = (ImageView) this.findViewById(R.id.iv_neterror);
		tv_connect_errormsg = (TextView) this.findViewById(R.id.tv_connect_errormsg);
		ll_neterror = (LinearLayout) this.findViewById(R.id.ll_neterror);
		
		iv_vechile_brand = (ImageView) findViewById(R.id.iv_vechile_brand);// 车辆所属品牌
		tv_plateNum = (TextView) findViewById(R.id.tv_plateNum);// 车牌号
		tv_vin = (TextView) findViewById(R.id.tv_vin);// 车架号

		iv_is_wisdom_car = (ImageView) findViewById(R.id.iv_is_wisdom_car);//是否是七智的车
		tv_add_num_hint = (TextView) findViewById(R.id.tv_add_num_hint);//车辆识别码提示
		et_add_num = (EditText) findViewById(R.id.et_add_num);// 车辆识别码
		iv_scan_set_num = (ImageView) findViewById(R.id.iv_scan_set_num);// 二维码扫一扫按钮
		tv_sms_code_auth_hint = (TextView) findViewById(R.id.tv_sms_code_auth_hint);//短信验证码提示
		et_num_auth_code = (EditText) findViewById(R.id.et_num_auth_code);//短信验证码
		bt_sms_code_code = (Button) findViewById(R.id.bt_sms_code_code);//获取验证码
		btn_activ_bind_wisdom = (Button) findViewById(R.id.btn_activ_bind_wisdom);//绑定激活提交
	}

	/**
	 * 初始化控件属性
	 */
	private void initView() {
		txt_title.setText(R.string.pro_bind);
		img_right.setVisibility(View.GONE);
		img_back.setVisibility(View.VISIBLE);
		img_back.setOnClickListener(this);
		iv_scan_set_num.setOnClickListener(this);// 二维码扫一扫
		bt_sms_code_code.setOnClickListener(this);
		btn_activ_bind_wisdom.setOnClickListener(this);
		et_num_auth_code.setInputType(InputType.TYPE_CLASS_PHONE);//输入类型为电话号码键盘
	}
	
	//初始化数据
	private void initData() {
			// The extra may be absent, and a null vehicle takes the "not set" text and default
			// brand branch below.
			vehicle = (Vehicle)getIntent().getSerializableExtra("vehicle");
		
		app.getAccount();
		// When online, the banner shows help text and its clicks go to this activity's onClick.
		// When offline, tapping the banner opens the system network settings.
		if (isNetworkAvailable(mContext)) {
			iv_neterror.setImageResource(R.drawable.qq_contact_list_phone_enter_icon);
			tv_connect_errormsg.setText(R.string.help_vice_borrow_key_txt);
			ll_neterror.setOnClickListener(this);
		} else {
			ll_neterror.setBackgroundResource(R.drawable.neterror_item_selector);
			iv_neterror.setImageResource(R.drawable.msg_state_fail_resend);
			tv_connect_errormsg.setText(R.string.network_not_connected);  
			ll_neterror.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					NetUtil.openSetNetWork(mContext);//进入网络设置界面
				}
			});
		}
		
		//更新车牌号和车架号，车辆所属品牌
		if(vehicle!=null&&!vehicle.equals(null)){
			//车牌号
			String showPlateNum;
			// A null or empty plate is replaced by the not_set string inside the same
			// car_plate_num template, so the label always shows.
			if (vehicle.getPlateNum()!=null&&vehicle.getPlateNum().length()>0) {
				showPlateNum = String.format(getResources().getString(R.string.car_plate_num),vehicle.getPlateNum());
			} else {
				showPlateNum = String.format(getResources().getString(R.string.car_plate_num),getResources().getString(R.string.not_set));
			}
			tv_plateNum.setText(showPlateNum);
			
			String showVin;			
			//车架号
			if (vehicle.getVin()!=null&&vehicle.getVin().length()>0) {
				showVin = String.format(getResources().getString(R.string.car_vin_num),vehicle.getVin());
			} else {
				showVin = String.format(getResources().getString(R.string.car_vin_num),getResources().getString(R.string.not_set));
			}
			tv_vin.setText(showVin); 
			
			//品牌
			if(vehicle.getImg()!=null&&vehicle.getImg().length()>0){
				String showImgMonochrome=vehicle.getImg();
				Field field;
				try {
					// The vehicle's img string is used as a field name in R.drawable and resolved
					// by reflection. For example, "abc" resolves to R.drawable.abc's id. If no
					// such field exists, the exception is swallowed and the layout's own image
					// stays.
					field = R.drawable.class.getField(showImgMonochrome);
					int res_ID = field.getInt(field.getName());					
					iv_vechile_brand.setImageResource(res_ID);
				} catch (Exception e) {
					
				}				
			}else{
				iv_vechile_brand.setImageResource(R.drawable.qizhi);
			}
		}else{
			//车牌号
			String showPlateNum = String.format(getResources().getString(R.string.car_plate_num),getResources().getString(R.string.not_set));
			tv_plateNum.setText(showPlateNum);
			String showVin = String.format(getResources().getString(R.string.car_vin_num),getResources().getString(R.string.not_set));
			tv_vin.setText(showVin); 
			iv_vechile_brand.setImageResource(R.drawable.qizhi);//默认品牌
		}		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_back:// 返回
			super.finish(BindWisdomActivity.this);
			break;
		case R.id.iv_scan_set_num:// 二维码扫一扫
			Intent intent = new Intent();				
			intent.setClass(BindWisdomActivity.this, CaptureActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);// 此标志用于启动一个Activity的时候，若栈中存在此Activity实例，则把它调到栈顶。
			// The result comes back through onActivityResult with request code 1.
			startActivityForResult(intent, Capture_SCANNIN_CODE);
			break;
		case R.id.bt_sms_code_code://获取验证码
			if (validate()){
				addVehicleSMSCode();//车辆识别码获取验证
			}			
			break;
		case R.id.btn_activ_bind_wisdom://绑定激活提交
			if (activValidate()) {// 绑定激活条件验证
				addVehicleActiv();//车辆识别码提交
			}
			break;
		}
	}

	/**
	 * 获取验证码
	 */
	private void addVehicleSMSCode() {
		// Stays disabled until dataError or a failing 10143 reply re-enables it; after a
		// successful reply the countdown controls it instead.
		bt_sms_code_code.setClickable(false);
		// The identifier is trimmed and lower-cased before sending. Tag 10143 routes the parse,
		// success and error callbacks to the SMS branches.
		HttpRequest.Post_AddVSMSCode(this, true, 10143, this, et_add_num.getText().toString().trim().toLowerCase(), app.account);
	}
	
	/**
	 * 车辆识别码激活绑定
	 */
	private void addVehicleActiv() {
		// Re-enabled by either the 10144 success or the 10144 error callback.
		btn_activ_bind_wisdom.setClickable(false);
		HttpRequest.Post_VBindWisdomActiv(this, true, 10144, this, StringUtils.getEditText(et_add_num), StringUtils.getEditText(et_num_auth_code), app.account, vehicle);
	}
	
	@Override
	public void dataSubmit(int funId) {
	}

	@Override
	public Object dataParse(int funId, String json) throws Exception {
		// Both tags parse to a RegResult; any other tag yields null.
		Object result = null;
		switch (funId) {
		case 10143:
			result = RegResult.parse(json);// 短信验证码解析
			break;
		case 10144:
			result = RegResult.parse(json);// 绑定激活
			break;
		}
		return result;
	}

	@Override
	public void dataSuccess(int funId, Object result) {
		switch (funId) {
		case 10143:
			RegResult mResult = (RegResult) result;// 短信验证码解析

			btn_activ_bind_wisdom.setClickable(true);
			Log.i(TAG, "code:" + mResult.getCode() + " reason:"
					+ mResult.getReason());
			// "200" means the code was sent. The timer then counts 60000 ms in 1000 ms ticks, and
			// integer division labels the button, e.g. 42700 ms left shows "42秒". "NG_1027" hands
			// the server's reason to SafeExit. Any other code shows the reason in the hint and a
			// toast and lets the user request again.
			if (mResult.getCode().equals("200")) {
				tv_sms_code_auth_hint.setText(R.string.auth_code_send_succeed);
				MyToast.showLongToast(this,R.string.auth_code_send_succeed);
				time = new TimeCount(60000, 1000);// 构造CountDownTimer对象
				time.start();
			} else if(mResult.getCode().equals("NG_1027")) {
				SafeExit(mResult.getReason());
			}else{
				tv_add_num_hint.setText(mResult.getReason());
				MyToast.showLongToast(this, mResult.getReason());
				bt_sms_code_code.setClickable(true);
			}
			break;
		case 10144://车辆识别码激活绑定
			RegResult bindResult = (RegResult) result;// 激活结果解析
			btn_activ_bind_wisdom.setClickable(true);
			Log.i(TAG, "code:" + bindResult.getCode() + " reason:" + bindResult.getReason());
			// On "200" the screen closes. The other codes follow the same handling as in the SMS
			// branch.
			if (bindResult.getCode().equals("200")) {
				finish(BindWisdomActivity.this);//激活成功后关闭界面
			} else if(bindResult.getCode().equals("NG_1027")) {
				SafeExit(bindResult.getReason());
			}else{
				tv_add_num_hint.setText(bindResult.getReason());
				MyToast.showLongToast(this, bindResult.getReason());
				// Without a timer nothing else would re-enable the code button, so it is
				// re-enabled here; a running timer keeps control of it.
				if (time == null) {
					bt_sms_code_code.setClickable(true);
				}
			}
			break;

		}
	}

	@Override
	public void dataError(int funId) {
		// After a network failure, only the button of the failed request is re-enabled.
		switch (funId) {
		case 10143:
			bt_sms_code_code.setClickable(true);
			break;
		case 10144:
			btn_activ_bind_wisdom.setClickable(true);
			break;
		}
	}

	/**
	 * 获取短信验证码前验证按钮是否可点击
	 */
	private boolean validate() {
		// Checks run in order, and the first failure writes its hint and returns false. The order
		// is: empty field, length outside 33–34 inclusive (e.g. 32 characters fails), no stored
		// "user.default.username", then the StringUtils character check.
		boolean isValid = false;// 是否可点击 标志
		if (TextUtils.isEmpty(et_add_num.getText().toString())) {
			Log.i(TAG, "车辆识别码为空");
			tv_add_num_hint.setText(R.string.input_wisdom_num);
		} else if (et_add_num.getText().toString().length() < 33
				|| et_add_num.getText().toString().length() > 34) { // 如果车辆识别码长度不对
			tv_add_num_hint.setText(R.string.input_wisdom_num_style_err);
		}else if (StringUtils.isEmpty(MyShared.GetStringShared(getApplicationContext(), "user.default.username"))){
			tv_add_num_hint.setText(R.string.reg_mobile_input);
			MyToast.showLongToast(this, R.string.reg_mobile_input);
		}else if(!StringUtils.isLetterDigitOrChinese(et_add_num.getText().toString())){
			tv_add_num_hint.setText(R.string.input_wisdom_num_style_err);
		}else{
			isValid = true;
		}
		return isValid;
	}
	/**
	 * 绑定激活验证
	 * 
	 * @return isValid//是否可提交
	 */
	private boolean activValidate() {
		// Unlike validate, this checks characters with Validator before length and skips the
		// stored-username check. It then requires a non-empty SMS code that passes
		// Validator.autoCodeCheck after trimming. Identifier errors go to tv_add_num_hint and code
		// errors to tv_sms_code_auth_hint.
		boolean isValid = false;// 是否可点击 标志
		if (TextUtils.isEmpty(et_add_num.getText().toString())) {			
			Log.i(TAG, "车辆识别码为空");
			tv_add_num_hint.setText(R.string.input_wisdom_num);
		} else if(!Validator.isLetterDigitOrChinese(et_add_num.getText().toString())){
			Log.i(TAG,"车辆识别码包好字母数字之外其他特殊字符");
			tv_add_num_hint.setText(R.string.input_wisdom_num_style_err);
		}else if (et_add_num.getText().toString().length() < 33
				|| et_add_num.getText().toString().length() > 34) { // 如果车辆识别码长度不对
			Log.i(TAG,"产品序列号长度为34位");
			tv_add_num_hint.setText(R.string.input_wisdom_num_style_err);
		} else {
			if (TextUtils.isEmpty(et_num_auth_code.getText().toString())) {// 短信验证码不能为空
				Log.i(TAG, "七智盒子短信验证码为空");
				tv_sms_code_auth_hint.setText(R.string.input_wisdom_num_auth_code);
			} else {
				if (!Validator.autoCodeCheck(et_num_auth_code.getText().toString().trim())) {// 短信验证码格式
					Log.i(TAG, "请输入正确的七智盒子短信验证码");
					tv_sms_code_auth_hint.setText(R.string.input_widsom_num_style_err);

				} else {
					isValid = true;
				}
			}
		}
		return isValid;
	}
	
	/* 定义一个倒计时的内部类 */
	class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {// 计时完毕时触发
			// When the countdown ends, the button is relabelled for a new request and becomes
			// clickable.
			bt_sms_code_code.setText(R.string.sms_code_regain);
			bt_sms_code_code.setClickable(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {// 计时过程显示
			// Disabling on every tick overrides any re-enable made elsewhere within one second
			// while the countdown runs.
			bt_sms_code_code.setClickable(false);
			bt_sms_code_code.setText(millisUntilFinished / 1000 + "秒");
		}
	}
}
