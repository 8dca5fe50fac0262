/*
 * Binds a device code to the signed-in account in two server steps. The user types the 33–34
 * character code or scans it through CaptureActivity, asks for an SMS code, then submits both
 * codes to activate. onClick validates the input and calls addVehicleSMSCode or addVehicleActiv.
 * Each of these disables its button and posts through HttpRequest with request id 11201 or 11202.
 * The same id selects the parser in dataParse and the branch in dataSuccess. A sent code starts a
 * 60-second TimeCount on the send button, and a successful activation opens VehicleInfoActivity
 * and closes this screen.
 */
package cn.ralremex.common.wisdomiKey.view.activity;

import android.Manifest;
import android.app.Activity;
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
import cn.ralremex.common.wisdomiKey.common.Utils;
import cn.ralremex.common.wisdomiKey.http.HttpRequest;
import cn.ralremex.common.wisdomiKey.http.RegResult;
import cn.ralremex.common.wisdomiKey.http.VehicleResult;
import cn.ralremex.common.wisdomiKey.util.MyShared;
import cn.ralremex.common.wisdomiKey.util.MyToast;
import cn.ralremex.common.wisdomiKey.util.StringUtils;
import cn.ralremex.common.wisdomiKey.util.Validator;

public class AddVehicleActivity extends BaseActivity implements
		OnClickListener, BaseAsyncTaskInterface {
	/**
	 * Extras key that onActivityResult reads to get the scanned text returned by CaptureActivity.
	 */
	public static final String QR_RESULT = "RESULT";
	private static final int REQUEST_CODE = 1;
	/**
	 * Tags the combined camera and storage permission request made in onClick so
	 * onRequestPermissionsResult can recognise its answer.
	 */
	private static final int MY_CAMERA_REQUEST_CODE = 15001;
	private Context mContext;
	private ImageView img_back, img_right;
	private TextView txt_title, txt_right, register_visitor;
	private RelativeLayout layout_neterror;
	private LinearLayout ll_neterror;
	private ImageView iv_neterror;
	private TextView tv_connect_errormsg, tv_add_num_hint,
			tv_sms_code_auth_hint;
	private ImageView iv_scan_set_num;
	private EditText et_add_num, et_num_auth_code;
	private Button bt_sms_code_code, btn_activ;
	/**
	 * 点验证码计时用户60秒内免操作
	 */
	private TimeCount time;
	private static final String TAG = AddVehicleActivity.class.getName();

	@Override
	public void onRequestPermissionsResult(int reqeustCode,
			String[] permission, int[] grantResults) {
		super.onRequestPermissionsResult(reqeustCode, permission, grantResults);
		switch (reqeustCode) {
		case MY_CAMERA_REQUEST_CODE:
			// Both entries must be granted, in the order requested in onClick: camera first,
			// storage second. A dismissed dialog gives a shorter array and falls through to the
			// refusal toast.
			if (grantResults.length > 1
					&& (grantResults[0] == PackageManager.PERMISSION_GRANTED)
					&& (grantResults[1] == PackageManager.PERMISSION_GRANTED)) {
				camear();
			} else {
				Toast.makeText(this, "对不起你没有同意该权限", Toast.LENGTH_LONG).show();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 扫一扫二维码
	 */
	private static final int Capture_SCANNIN_CODE = 1;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a confirmed scan is handled, so a cancelled scan leaves whatever the user already
		// typed in the code field.
		if (requestCode == Capture_SCANNIN_CODE
				&& resultCode == Activity.RESULT_OK) {
			Bundle bundle = data.getExtras();
			// setText triggers the code field's TextWatcher, which clears any earlier error hint.
			et_add_num.setText(bundle.getString(QR_RESULT));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Kept so the anonymous banner listener in initData can open the network settings from
		// this activity.
		mContext = this;
		setContentView(R.layout.activity_add_vehicle);
		ExitApplication.getInstance().addActivity(this);
		findView();
		initViews();
		// initData runs again in onResume, so the offline banner is rechecked on every return, for
		// example after the user comes back from network settings.
		initData();
		setOnListener();
	}

	@Override
	protected void onDestroy() {
		// time is null until an SMS code has been sent successfully. Cancelling it stops onTick
		// and onFinish from updating the button after the activity is gone.
		if (time != null) {
			time.cancel();
		}
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		initData();
	}

	private void findView() {
		img_back = (ImageView) findViewById(R.id.img_back);
		txt_title = (TextView) findViewById(R.id.txt_title);
		img_right = (ImageView) findViewById(R.id.img_right);
		layout_neterror = (RelativeLayout) findViewById(R.id.layout_neterror);
		iv_neterror = (ImageView) findViewById(R.id.iv_neterror);
		tv_connect_errormsg = (TextView) findViewById(R.id.tv_connect_errormsg);
		ll_neterror = (LinearLayout) findViewById(R.id.ll_neterror);

		tv_add_num_hint = (TextView) findViewById(R.id.tv_add_num_hint);
		et_add_num = (EditText) findViewById(R.id.et_add_num);
		et_num_auth_code = (EditText) findViewById(R.id.et_num_auth_code);
		iv_scan_set_num = (ImageView) findViewById(R.id.iv_scan_set_num);
		tv_sms_code_auth_hint = (TextView) findViewById(R.id.tv_sms_code_auth_hint);
		bt_sms_code_code = (Button) findViewById(R.id.bt_sms_code_code);
		btn_activ = (Button) findViewById(R.id.btn_activ);
		register_visitor = (TextView) findViewById(R.id.register_visitor);
	}

	private void initViews() {
		img_back.setVisibility(View.VISIBLE);
		txt_title.setText(R.string.add_vehicle);
		layout_neterror.setVisibility(View.GONE);
		// Gives the SMS code field a phone-style numeric keypad.
		et_num_auth_code.setInputType(InputType.TYPE_CLASS_PHONE);
	}

	private void initData() {
		app.getAccount();
		// When offline, the banner is shown and tapping it opens network settings. Each call
		// installs a new click listener in place of the old one.
		if (!isNetworkAvailable(context)) {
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
		} else {
			layout_neterror.setVisibility(View.GONE);
		}
	}

	private void setOnListener() {
		img_back.setOnClickListener(this);
		bt_sms_code_code.setOnClickListener(this);
		btn_activ.setOnClickListener(this);
		register_visitor.setOnClickListener(this);
		iv_scan_set_num.setOnClickListener(this);
		et_add_num.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				// Clears the code-field error as soon as the user starts editing, so a stale
				// message never sits next to new input.
				tv_add_num_hint.setText("");
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		et_num_auth_code.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				// Same clearing behaviour for the SMS code error hint.
				tv_sms_code_auth_hint.setText("");
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_back:
			Utils.finish(this);
			break;
		case R.id.bt_sms_code_code:
			boolean isvalidate = validate();
			if (isvalidate) {
				addVehicleSMSCode();
			}
			break;
		case R.id.btn_activ:
			boolean activvalidate = activValidate();
			if (activvalidate) {
				addVehicleActiv();
			}
			break;
		case R.id.iv_scan_set_num:
			// 6.0及以上版本需要动态申请相机权限，对话框选择后返回onRequestPermissionsResult
			if (Build.VERSION.SDK_INT >= 23) {
				// Scanning starts only when both camera and storage are already granted. Otherwise
				// both are requested together, and the flow continues in
				// onRequestPermissionsResult.
				if (ContextCompat.checkSelfPermission(AddVehicleActivity.this,
						Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
						&& ContextCompat
								.checkSelfPermission(
										AddVehicleActivity.this,
										Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
					camear();
				} else {
					ActivityCompat.requestPermissions(
							AddVehicleActivity.this,
							new String[] { Manifest.permission.CAMERA,
									Manifest.permission.WRITE_EXTERNAL_STORAGE },
							MY_CAMERA_REQUEST_CODE);
				}
			} else {
				camear();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Checks run in order and the first failure writes its hint and returns false: empty code,
	 * length outside 33–34, no saved username, then disallowed characters. A 32-character code
	 * therefore shows the format error even when no username is saved.
	 */
	private boolean validate() {
		boolean flag = false;
		if (TextUtils.isEmpty(et_add_num.getText().toString())) {
			Log.i(TAG, "车辆识别码为空");
			tv_add_num_hint.setText(R.string.input_wisdom_num);
		} else if ((et_add_num.getText().toString().length() < 33)
				|| (et_add_num.getText().toString().length() > 34)) {
			tv_add_num_hint.setText(R.string.input_wisdom_num_style_err);
		} else if (StringUtils.isEmpty(MyShared.GetStringShared(
				getApplicationContext(), "user.default.username"))) {
			tv_add_num_hint.setText(R.string.reg_mobile_input);
			Toast.makeText(this, R.string.reg_mobile_input, Toast.LENGTH_SHORT).show();
		} else if (!StringUtils.isLetterDigitOrChinese(et_add_num.getText()
				.toString())) {
			tv_add_num_hint.setText(R.string.input_wisdom_num_style_err);
		} else {
			flag = true;
		}
		return flag;
	}

	/**
	 * 激活
	 */
	private boolean activValidate() {
		// Unlike validate, this checks characters before length, skips the saved-username check,
		// and requires an SMS code. The SMS code is tested for emptiness untrimmed, but it is
		// trimmed before autoCodeCheck.
		boolean flag = false;

		if (TextUtils.isEmpty(et_add_num.getText().toString())) {
			Log.i(TAG, "车辆识别码为空");
			tv_add_num_hint.setText(R.string.input_wisdom_num);
		} else if (!Validator.isLetterDigitOrChinese(et_add_num.getText()
				.toString())) {
			Log.i(TAG, "车辆识别码包好字母数字之外其他特殊字符");
			tv_add_num_hint.setText(R.string.input_wisdom_num_style_err);
		} else if ((et_add_num.getText().toString().length() < 33)
				|| (et_add_num.getText().toString().length() > 34)) {
			Log.i(TAG, "产品序列号长度为34位");
			tv_add_num_hint.setText(R.string.input_wisdom_num_style_err);
		} else if (TextUtils.isEmpty(et_num_auth_code.getText().toString())) {
			Log.i(TAG, "七智盒子短信验证码为空");
			tv_sms_code_auth_hint.setText(R.string.input_wisdom_num_auth_code);
		} else if (!Validator.autoCodeCheck(et_num_auth_code.getText()
				.toString().trim())) {
			Log.i(TAG, "请输入正确的七智盒子短信验证码");
			tv_sms_code_auth_hint.setText(R.string.input_widsom_num_style_err);
		} else {
			flag = true;
		}
		return flag;
	}

	/**
	 * 七智盒子绑定车辆短信验证码
	 */
	private void addVehicleSMSCode() {
		// Blocks repeat taps while the request is pending. A failure branch in dataSuccess or
		// TimeCount.onFinish makes the button clickable again.
		bt_sms_code_code.setClickable(false);
		// The code is trimmed and lower-cased before sending, together with app.account. Id 11201
		// routes the reply to RegResult parsing.
		HttpRequest.Post_AddVSMSCode(this, true,
				11201, this, et_add_num
						.getText().toString().trim().toLowerCase(), app
						.account);
	}

	/**
	 * 七智盒子绑定车辆激活
	 */
	private void addVehicleActiv() {
		// Blocks repeat taps until dataSuccess reports anything other than "200". Id 11202 routes
		// the reply to VehicleResult parsing.
		btn_activ.setClickable(false);
		HttpRequest.Post_AddVActiv(this, true,
				11202, this,
				StringUtils.getEditText(et_add_num),
				StringUtils.getEditText(et_num_auth_code));
	}

	private void camear() {
		Intent intent = new Intent();
		intent.setClass(AddVehicleActivity.this, CaptureActivity.class);
		// The scanner's reply comes back to onActivityResult under Capture_SCANNIN_CODE.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivityForResult(intent, Capture_SCANNIN_CODE);
	}

	/**
	 * 请求
	 */
	public void dataSubmit(int funId) {
	}

	/**
	 * Picks a parser by request id. An unknown id returns null.
	 */
	public Object dataParse(int funId, String json) throws Exception {
		Object result = null;
		switch (funId) {
		// 七智盒子绑定车辆短信验证码
		case 11201:
			result = RegResult.parse(json);
			break;
		// 七智盒子绑定车辆激活
		case 11202:
			result = VehicleResult.parse(json);
			break;
		default:
			break;
		}
		return result;
	}

	public void dataSuccess(int funId, Object result) {
		RegResult mResult;
		switch (funId) {
		// 七智盒子绑定车辆短信验证码
		case 11201:
			mResult = (RegResult) result;
			Log.i(TAG, "code:" + mResult.getCode() + " reason:"
					+ mResult.getReason());
			// A "200" reply shows the sent message and starts a countdown of 60000 ms in 1000 ms
			// steps, so the send button stays disabled for about a minute.
			if (mResult.getCode().equals("200")) {
				tv_sms_code_auth_hint.setText(R.string.auth_code_send_succeed);
				MyToast.showLongToast(this, R.string.auth_code_send_succeed);
				time = new TimeCount(60000, 1000);
				time.start();
			} else if (mResult.getCode().equals("NG_1027")) {
				// "NG_1027" passes the server reason to SafeExit and leaves the send button as it
				// is.
				SafeExit(mResult.getReason());
			} else {
				// Any other code shows the server reason under the code field and lets the user
				// ask again.
				tv_add_num_hint.setText(mResult.getReason());
				MyToast.showLongToast(this, mResult.getReason());
				bt_sms_code_code.setClickable(true);
			}
			break;
		// 七智盒子绑定车辆激活
		case 11202:
			VehicleResult mResult1 = (VehicleResult) result;
			switch (mResult1.getCode()) {
			case "200":
				Log.i(TAG, mResult1.getCode() + "," + mResult1.getvId());
				Log.i(TAG, "添加车辆成功！");
				Intent intent = new Intent();
				intent.setClass(AddVehicleActivity.this,
						VehicleInfoActivity.class);
				String vId = mResult1.getvId();

				Bundle bl = new Bundle();
				// The username from preferences and the vId from the reply are passed as extras.
				// Calling finish afterwards keeps this screen out of the back stack.
				bl.putString("account", MyShared
						.GetStringShared(getApplicationContext(),
								"user.default.username"));
				bl.putString("vId", vId);
				intent.putExtras(bl);
				startActivity(intent);
				overridePendingTransition(R.anim.push_left_in,
						R.anim.push_left_out);
				finish(AddVehicleActivity.this);
				break;
			// 安全退出
			case "NG_1027":
				// Activation is re-enabled before SafeExit receives the server reason.
				btn_activ.setClickable(true);
				SafeExit(mResult1.getReason());
				break;
			case "NG_1171":
				// Each listed NG code shows its own string resource in the hint and in a toast,
				// then re-enables activation.
				tv_add_num_hint.setText(R.string.NG_1171);
				MyToast.showLongToast(this, R.string.NG_1171);
				btn_activ.setClickable(true);
				break;
			case "NG_116":
				tv_add_num_hint.setText(R.string.NG_116);
				MyToast.showLongToast(this, R.string.NG_116);
				btn_activ.setClickable(true);
				break;
			case "NG_117":
				tv_add_num_hint.setText(R.string.NG_117);
				MyToast.showLongToast(this, R.string.NG_117);
				btn_activ.setClickable(true);
				break;
			case "NG_115":
				tv_add_num_hint.setText(R.string.NG_115);
				MyToast.showLongToast(this, R.string.NG_115);
				btn_activ.setClickable(true);
				break;
			case "NG_1016":
				tv_add_num_hint.setText(R.string.NG_1016);
				MyToast.showLongToast(this, R.string.NG_1016);
				btn_activ.setClickable(true);
				break;
			case "NG_101":
				tv_add_num_hint.setText(R.string.NG_101);
				MyToast.showLongToast(this, R.string.NG_101);
				btn_activ.setClickable(true);
				break;
			case "NG_1015":
				// "NG_1015" is the only listed code that writes to the SMS code hint instead of
				// the code-field hint.
				tv_sms_code_auth_hint.setText(R.string.NG_1015);
				MyToast.showLongToast(this, R.string.NG_1015);
				btn_activ.setClickable(true);
				break;
			case "NG_1013":
				tv_add_num_hint.setText(R.string.NG_1013);
				MyToast.showLongToast(this, R.string.NG_1013);
				btn_activ.setClickable(true);
				break;
			case "NG_1028":
				tv_add_num_hint.setText(R.string.NG_1028);
				MyToast.showLongToast(this, R.string.NG_1028);
				btn_activ.setClickable(true);
				break;
			case "NG_1008":
				tv_add_num_hint.setText(R.string.NG_1008);
				MyToast.showLongToast(this, R.string.NG_1008);
				btn_activ.setClickable(true);
				break;
			default:
				// Codes not listed fall back to the server's own reason text.
				tv_add_num_hint.setText(mResult1.getReason());
				MyToast.showLongToast(this, mResult1.getReason());
				btn_activ.setClickable(true);
				break;
			}
			break;
		default:
			break;
		}
	}

	public void dataError(int funId) {
	}

	/* 定义一个倒计时的内部类 */
	class TimeCount extends CountDownTimer {

		/**
		 * Built in dataSuccess with 60000 ms total and a 1000 ms interval.
		 */
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
		}

		@Override
		public void onFinish() {// 计时完毕时触发
			// When the countdown ends, the button gets its resend label and can be tapped again.
			bt_sms_code_code.setText(R.string.sms_code_regain);
			bt_sms_code_code.setClickable(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {// 计时过程显示
			// Keeps the send button disabled on every tick while the countdown runs.
			bt_sms_code_code.setClickable(false);
			// Integer division drops the fraction, for example 42,700 ms left shows "42秒".
			bt_sms_code_code.setText(millisUntilFinished / 1000 + "秒");
		}
	}
}
