/*
 * Links a box, identified by a typed or scanned code, to the vehicle passed in the launching
 * intent. Binding is a two-step flow: first request an SMS verification code, then submit the box
 * code together with that verification code. Both requests go through HttpRequest with this
 * activity as the callback, and the action ids 10150 (SMS) and 10151 (bind) route each reply.
 * dataParse turns the reply text into a RegResult, and dataSuccess updates the screen from it.
 * Each button is made unclickable when its request is sent, and after a successful SMS request a
 * TimeCount countdown drives the SMS button.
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
 * 七智盒子绑定
 */
public class BindGPSActivity extends BaseActivity implements OnClickListener, BaseAsyncTaskInterface {

	private static final String TAG = BindGPSActivity.class.getName();
	/**
	 * Same text as the extra key read in onActivityResult, which uses the literal string rather
	 * than this constant.
	 */
	public static final String QR_RESULT = "RESULT";
	/**
	 * onActivityResult compares against this value, while the scan is started with
	 * Capture_SCANNIN_CODE; the two line up because both are 1.
	 */
	private static final int REQUEST_CODE = 1;

	private Context mContext;

	private ImageView iv_neterror;
	private TextView tv_connect_errormsg;
	private ImageView img_back;
	private TextView txt_title;
	private ImageView img_right;
	private TextView txt_right;

	private ImageView iv_scan_set_num;//扫描条码
	private ImageView iv_is_wisdom_car;//是否绑定
	private TextView tv_add_num_imei_hint;
	private TextView tv_sms_code_auth_hint; //短信验证码提示
	private EditText et_num_auth_code;//车辆识别码七智盒子验证码
	private EditText et_add_imei_num;//车辆识别码七智盒子代码
	private Button bt_sms_code_code;//车辆识别码七智盒子短信验证码
	private Button btn_activ_bind_wisdom_imei;//七智盒子绑定
	private LinearLayout ll_neterror; // 无网络连接

	private TextView tv_plateNum;
	private TextView tv_vin;
	private ImageView iv_vechile_brand;

	/**
	 * Created only after a successful SMS request and cancelled in onDestroy, so its tick and
	 * finish callbacks stop touching the button once the screen is gone.
	 */
	private TimeCount time;
	private Vehicle vehicle;
	private DBVehicle dbVehicle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bind_gps);
		mContext = this;
		ExitApplication.getInstance().addActivity(this);
		// findView must run first, because initView and initData dereference the view fields it
		// fills.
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
		if (time != null) {
			time.cancel();
		}
		super.onDestroy();
	}

	private void findView() {
		txt_title = (TextView) findViewById(R.id.txt_title);
		img_right = (ImageView) findViewById(R.id.img_right);
		img_back = (ImageView) findViewById(R.id.img_back);
		iv_neterror = (ImageView) findViewById(R.id.iv_neterror);
		tv_connect_errormsg = (TextView) findViewById(R.id.tv_connect_errormsg);
		ll_neterror = (LinearLayout)findViewById(R.id.ll_neterror);

		iv_vechile_brand = (ImageView) findViewById(R.id.iv_vechile_brand);
		tv_plateNum = (TextView) findViewById(R.id.tv_plateNum);
		tv_vin = (TextView) findViewById(R.id.tv_vin);
		iv_is_wisdom_car = (ImageView)findViewById(R.id.iv_is_wisdom_car);
		tv_add_num_imei_hint = (TextView) findViewById(R.id.tv_add_num_imei_hint);
		et_add_imei_num =  (EditText)findViewById(R.id.et_add_imei_num);
		iv_scan_set_num = (ImageView)findViewById(R.id.iv_scan_set_num);
		tv_sms_code_auth_hint = (TextView) findViewById(R.id.tv_sms_code_auth_hint);
		et_num_auth_code = (EditText) findViewById(R.id.et_num_auth_code);
		bt_sms_code_code = (Button) findViewById(R.id.bt_sms_code_code);
		btn_activ_bind_wisdom_imei = (Button) findViewById(R.id.btn_activ_bind_wisdom_imei);
	}

	private void initView() {
		txt_title.setText(R.string.pro_imei_bind);
		img_right.setVisibility(View.GONE);
		img_back.setVisibility(View.VISIBLE);
		img_back.setOnClickListener(this);

		iv_scan_set_num.setOnClickListener(this);
		bt_sms_code_code.setOnClickListener(this);
		btn_activ_bind_wisdom_imei.setOnClickListener(this);
		// Phone input type brings up a numeric-style keypad for entering the verification code.
		et_num_auth_code.setInputType(InputType.TYPE_CLASS_PHONE);
	}

	private void initData() {
		// Null when the launcher sent no "vehicle" extra; the null branch below then shows
		// placeholder labels.
		vehicle = (Vehicle) getIntent().getSerializableExtra("vehicle");
		// 加载个人信息
		app.getAccount();

		// When connected, the strip shows a help text and sends its clicks to onClick; when
		// offline, it shows a failure state and a click opens the network settings through
		// NetUtil.
		if (super.isNetworkAvailable(mContext)) {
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
					NetUtil.openSetNetWork(mContext);
				}
			});
		}

		if (vehicle == null || vehicle.equals(null)) {
			// Each label formats a resource template with either the vehicle's value or the
			// not-set text, so an empty plate number displays exactly like a missing vehicle.
			String moren = String.format(getResources().getString(
					R.string.car_plate_num), getResources().getString(
					R.string.not_set));
			tv_plateNum.setText(moren);

			moren = String.format(getResources().getString(
					R.string.car_vin_num), getResources().getString(
					R.string.not_set));
			tv_vin.setText(moren);

			iv_vechile_brand.setImageResource(R.drawable.qizhi);// 设置默认汽车品牌logo
		} else {
			String plateNum;
			if (vehicle.getPlateNum() != null
					&& vehicle.getPlateNum().length() > 0)
				plateNum = String.format(getResources().getString(
						R.string.car_plate_num), vehicle.getPlateNum());
			else {
				plateNum = String.format(getResources().getString(
						R.string.car_plate_num), getResources().getString(
						R.string.not_set));

			}
			tv_plateNum.setText(plateNum);

			String vin;
			if (vehicle.getVin() != null && vehicle.getVin().length() > 0)
				vin = String
						.format(getResources().getString(R.string.car_vin_num),
								vehicle.getVin());
			else
				vin = String.format(getResources().getString(
						R.string.car_vin_num), getResources().getString(
						R.string.not_set));
			tv_vin.setText(vin);

			// 设置车辆图片显示
			if (vehicle.getImg() != null && vehicle.getImg().length() > 0) {
				String str = vehicle.getImg();
				// The image field holds a drawable resource name, for example "foo", and
				// reflection reads the int id of the static field R.drawable.foo. If no field has
				// that name, the exception is swallowed and the image view keeps whatever it
				// already shows.
				Class drawable = R.drawable.class;
				Field field;
				try {
					field = drawable.getField(str);
					int r_id = field.getInt(field.getName());
					iv_vechile_brand.setImageResource(r_id);
				} catch (Exception e1) {

				}
			} else {
				iv_vechile_brand.setImageResource(R.drawable.qizhi);// 设置默认汽车品牌logo
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful return fills the code field, taking the scanner's text from the
		// "RESULT" extra.
		if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
			Bundle bundle = data.getExtras();
			et_add_imei_num.setText(bundle.getString("RESULT"));
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_scan_set_num:
				//扫一扫获取IMEI码
				Intent intent = new Intent();
				intent.setClass(BindGPSActivity.this,CaptureActivity.class);
				// If CaptureActivity is already in the task, the activities above it are cleared
				// and that instance is reused.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivityForResult(intent, Capture_SCANNIN_CODE);
				break;
			case R.id.bt_sms_code_code:// 短信中获取临时验证码
				// validate returns true only when every check passes, despite its local variable
				// being named isError.
				if (validate()) {
					addSMSCode();
				}
				break;
			case R.id.btn_activ_bind_wisdom_imei://确认绑定
				if (activValidate()) {
					addIMEIActiv();
				}
				break;
			case R.id.img_back:
				super.finish(this);
				break;
			default:
				break;
		}
	}

	private static final int Capture_SCANNIN_CODE = 1;

	private void addSMSCode() {
		// Stays unclickable until dataSuccess handles the reply: a failure re-enables it, and on
		// success the countdown timer's onFinish re-enables it.
		bt_sms_code_code.setClickable(false);
		// The code is trimmed and lower-cased before sending, so " AB12 " is sent as "ab12"; the
		// account comes from app.account.
		HttpRequest.Post_AddIMEISMSCode(mContext, true,
				10150, this, et_add_imei_num.getText()
						.toString().trim().toLowerCase(), app.account);
	}

	private void addIMEIActiv() {
		// Blocks repeat taps while the bind request is in flight; dataSuccess makes it clickable
		// again.
		btn_activ_bind_wisdom_imei.setClickable(false);
		HttpRequest.Post_VBindGPSActiv(mContext, true, 10151,
				this, StringUtils.getEditText(et_add_imei_num),
				StringUtils.getEditText(et_num_auth_code), app.account,
				vehicle);
	}

	@Override
	public void dataSubmit(int actionId) {
	}

	@Override
	public Object dataParse(int actionId, String result) throws Exception {
		// Both known actions parse to a RegResult; any other action id returns null.
		Object obj = null;
		switch (actionId) {
			case 10150:// 获取短信验证码
				obj = RegResult.parse(result);
				break;
			case 10151:// 绑定
				obj = RegResult.parse(result);
				break;
		}
		return obj;
	}

	@Override
	public void dataSuccess(int actionId, Object result) {
		switch (actionId) {
			case 10151:// 绑定
				RegResult bindResult = (RegResult) result;
				// Re-enabled before the result code is checked, so the user can retry after any
				// answer.
				btn_activ_bind_wisdom_imei.setClickable(true);
				Log.i(TAG, "code:" + bindResult.getCode() + " reason:"
						+ bindResult.getReason());

				// A "200" code closes the screen. "NG_1027" hands the server's reason to SafeExit.
				// Any other code shows the reason in a toast and in the SMS hint, and re-enables
				// the SMS button so the user can request a new code.
				if (bindResult.getCode().equals("200")) {
					finish(this);
				} else {
					if (bindResult.getCode().equals("NG_1027")) {
						SafeExit(bindResult.getReason());

					} else {
						MyToast.showLongToast(BindGPSActivity.this,
								bindResult.getReason());

						tv_sms_code_auth_hint.setText(bindResult.getReason());
						bt_sms_code_code.setClickable(true);
					}

				}
				break;
			case 10150:// 获取短信

				RegResult mResult = (RegResult) result;

				// This re-enables the bind button; the SMS button is handled per outcome below.
				btn_activ_bind_wisdom_imei.setClickable(true);
				Log.i(TAG, "code:" + mResult.getCode() + " reason:"
						+ mResult.getReason());

				if (mResult.getCode().equals("200")) {
					MyToast.showLongToast(mContext,R.string.auth_code_send_succeed);
					tv_sms_code_auth_hint.setText(R.string.auth_code_send_succeed);
					// On success the button stays unclickable for 60000 ms, with a tick every 1000
					// ms. onTick uses integer division, so 59400 ms left displays as "59秒", and
					// onFinish restores the regain text and makes the button clickable.
					time = new TimeCount(60000, 1000);
					time.start();
				} else {
					if (mResult.getCode().equals("NG_1027")) {
						SafeExit(mResult.getReason());
					} else {
						// On failure the server's reason goes into the code hint, not the SMS
						// hint, and the SMS button becomes clickable again.
						tv_add_num_imei_hint.setText(mResult.getReason());
						bt_sms_code_code.setClickable(true);
						MyToast.showLongToast(BindGPSActivity.this, mResult.getReason());
					}
				}
				break;
		}
	}

	@Override
	public void dataError(int actionId) {
	}

	/**
	 * A non-static inner class, so it can reach the activity's SMS button directly.
	 */
	class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
		}

		@Override
		public void onFinish() {// 计时完毕时触发
			bt_sms_code_code.setText(R.string.sms_code_regain);
			bt_sms_code_code.setClickable(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {// 计时过程显示
			// Every tick sets the button unclickable again, which keeps it disabled for the whole
			// countdown.
			bt_sms_code_code.setClickable(false);
			bt_sms_code_code.setText(millisUntilFinished / 1000 + "秒");
		}
	}

	/**
	 * The checks run in order: the code is present, Validator accepts its format, a username is
	 * stored under "user.default.username", and StringUtils accepts the format. The first failing
	 * check writes its message to the code hint and a toast, and the method returns false.
	 */
	private boolean validate() {
		boolean isError = false;

		if (TextUtils.isEmpty(et_add_imei_num.getText().toString())) {
			Log.i(TAG,"车辆识别码为空");
			tv_add_num_imei_hint.setText(R.string.input_wisdom_imei_num);
			MyToast.showLongToast(mContext,R.string.input_wisdom_imei_num);
		}else if (!Validator.isLetterDigitOrChinese(et_add_imei_num.getText().toString())) {
			tv_add_num_imei_hint.setText(R.string.input_wisdom_imei_num_style_err);
			MyToast.showLongToast(mContext,R.string.input_wisdom_imei_num_style_err);
		} else if (StringUtils.isEmpty(MyShared.GetStringShared(getApplicationContext(),"user.default.username"))) {
			tv_add_num_imei_hint.setText(R.string.reg_mobile_input);
			MyToast.showLongToast(mContext,R.string.reg_mobile_input);
		} else if (!StringUtils.isLetterDigitOrChinese(et_add_imei_num.getText().toString())) {
			tv_add_num_imei_hint.setText(R.string.input_wisdom_imei_num_style_err);
			MyToast.showLongToast(mContext,R.string.input_wisdom_imei_num_style_err);
		} else {
			isError = true;
		}
		return isError;
	}

	/**
	 * Checks the box code the same way as validate, then checks that the verification code is
	 * present and that Validator.autoCodeCheck accepts the trimmed text. Failures are shown only
	 * in the hint fields, with no toast, and the method returns true only when every check passes.
	 */
	private boolean activValidate() {
		boolean isError = false;
		if (TextUtils.isEmpty(et_add_imei_num.getText().toString())) {
			tv_add_num_imei_hint.setText(R.string.input_wisdom_imei_num);
		}else if (!Validator.isLetterDigitOrChinese(et_add_imei_num.getText().toString())) {
			tv_add_num_imei_hint.setText(R.string.input_wisdom_imei_num_style_err);
		} else if (TextUtils.isEmpty(et_num_auth_code.getText().toString())) {
			Log.i(TAG, "七智盒子短信验证码为空");
			tv_sms_code_auth_hint.setText(R.string.input_wisdom_num_auth_code);
		} else if (!Validator.autoCodeCheck(et_num_auth_code.getText().toString().trim())) {
			Log.i(TAG,"请输入正确的七智盒子短信验证码");
			tv_sms_code_auth_hint.setText(R.string.input_widsom_num_style_err);
		} else {
			isError = true;
		}
		return isError;
	}

}
