/*
 * Runs a two-step check before changing the bound phone number: the user asks for an SMS code for
 * the number typed, then submits the number with the code, and a successful check opens
 * SetNewPhoneActivity with that number. Requests 10119 (send code) and 10120 (verify code) go out
 * through HttpRequest and come back into dataParse and dataSuccess, which switch on those ids. A
 * successful code send starts a 60-second TimeCount that keeps the code button disabled and shows
 * the seconds left. Like the password screen, it shows a network banner that opens settings, and
 * checks the network again on each resume.
 */
package cn.ralremex.common.wisdomiKey.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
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
import cn.ralremex.common.wisdomiKey.util.StringUtils;
import cn.ralremex.common.wisdomiKey.util.Validator;

/** 
 *@description 更换手机号码Activity
 */
public class ChangePhoneActivity extends BaseActivity implements View.OnClickListener, BaseAsyncTaskInterface {
	private static final String TAG = ChangePhoneActivity.class.getName();
	private EditText et_phone, et_change_phone_sms_code;
	private TextView phone_hint, phone_code_hint, et_change_phone_tip;
	private ImageView img_back, img_right, iv_neterror;
	private TextView txt_title, txt_right, tv_connect_errormsg;
	private RelativeLayout layout_neterror;
	private LinearLayout ll_neterror;
	private Button btn_change_phone_next, btn_change_phone_sms_code;
	private Context mContext;
	/**
	 * Null until the first successful code send; onDestroy cancels it only if it has been set.
	 */
	private TimeCount time;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		setContentView(R.layout.activity_change_phone);
		ExitApplication.getInstance().addActivity(this);
		findView();
		initView();
		initData();
	}

	/** 控件对应 */
	private void findView() {
		img_back = (ImageView) findViewById(R.id.img_back);
		txt_title = (TextView) findViewById(R.id.txt_title);
		img_right = (ImageView) findViewById(R.id.img_right);
		layout_neterror = (RelativeLayout) findViewById(R.id.layout_neterror);
		iv_neterror = (ImageView) findViewById(R.id.iv_neterror);
		tv_connect_errormsg = (TextView) findViewById(R.id.tv_connect_errormsg);
		ll_neterror = (LinearLayout) findViewById(R.id.ll_neterror);
		btn_change_phone_next = (Button) findViewById(R.id.btn_change_phone_next);
		btn_change_phone_sms_code = (Button) findViewById(R.id.btn_change_phone_sms_code);
		et_phone = (EditText) findViewById(R.id.et_phone);
		phone_hint = (TextView) findViewById(R.id.tv_phone_hint);
		et_change_phone_sms_code = (EditText) findViewById(R.id.et_change_phone_sms_code);
		phone_code_hint = (TextView) findViewById(R.id.tv_old_phone_code_hint);
		et_change_phone_tip = (TextView) findViewById(R.id.et_change_phone_tip);
	}

	/** 初始化视图 */
	private void initView() {
		img_back.setVisibility(View.VISIBLE);
		txt_title.setText(R.string.change_phone);
		layout_neterror.setVisibility(View.GONE);
		img_back.setOnClickListener(this);
		btn_change_phone_next.setOnClickListener(this);
		btn_change_phone_sms_code.setOnClickListener(this);
		// 打开文本的监听器
		setListener();
	}

	/** 加载数据 */
	private void initData() {
		app.getAccount();
		// Shows the tappable offline banner, or hides it when the network is back, so a banner
		// from an earlier check does not linger after onResume.
		if (!isNetworkAvailable(ChangePhoneActivity.this)) {
			layout_neterror.setVisibility(View.VISIBLE);
			ll_neterror.setBackgroundResource(R.drawable.neterror_item_selector);
			iv_neterror.setImageResource(R.drawable.msg_state_fail_resend);
			tv_connect_errormsg.setText(R.string.network_not_connected);

			ll_neterror.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					NetUtil.openSetNetWork(mContext);
				}
			});
		} else {
			layout_neterror.setVisibility(View.GONE);
		}

	}

	/** 设置监听器 */
	public void setListener() {
		et_phone.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				// beforeTextChanged fires on every edit, so the phone error message clears as soon
				// as the number is changed.
				phone_hint.setText("");
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		et_change_phone_sms_code.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				// Same for the message under the code field.
				phone_code_hint.setText("");
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		app.getAccount();
		initData();
	}

	@Override
	protected void onDestroy() {
		// Cancelling first stops pending ticks from changing the code button after the activity is
		// gone.
		if (time != null) {
			time.cancel();
		}
		super.onDestroy();
	}

	/** 加载数据 */
	private void loadData() {
		// Prevents duplicate verify requests; re-enabled only when the reply code is neither "200"
		// nor "NG_1027".
		btn_change_phone_next.setClickable(false);
		// 10120 must match the case labels in dataParse and dataSuccess, which is how the reply is
		// told apart from a code-send reply.
		HttpRequest.Post_Change_Phone_SMS_Code_Auth(ChangePhoneActivity.this, true,
				10120, ChangePhoneActivity.this,
				StringUtils.getEditText(et_phone), StringUtils.getEditText(et_change_phone_sms_code), app.account);
	}

	/** 加载手机验证码数据 */
	private void loadMaData() {
		// On success the timer then keeps the button disabled; on an ordinary failure dataSuccess
		// makes it clickable again right away.
		btn_change_phone_sms_code.setClickable(false);
		HttpRequest.Post_Change_Phone_SMS_Code(ChangePhoneActivity.this, true,
				10119, ChangePhoneActivity.this,
				StringUtils.getEditText(et_phone), app.account);
	}

	@Override
	public void dataSubmit(int funId) {
	}

	@Override
	public Object dataParse(int funId, String json) throws Exception {
		Object result = null;
		switch (funId) {
		// 修改手号验证码
		case 10119:
			result = RegResult.parse(json);
			break;
		// 修改手机号验证码验证
		case 10120:
			result = RegResult.parse(json);
			break;
		default:
			break;
		}
		return result;
	}

	@Override
	public void dataSuccess(int funId, Object result) {
		switch (funId) {
		// 修改手号验证码
		case 10119:
			RegResult smsResult = (RegResult) result;
			// "200" shows the sent message and starts the countdown, "NG_1027" passes the reason
			// to SafeExit, and any other code shows the reason under the phone field and frees the
			// button.
			if (smsResult.getCode().equals("200")) {
				phone_code_hint.setText(R.string.auth_code_send_succeed);
				Toast.makeText(ChangePhoneActivity.this, R.string.auth_code_send_succeed, Toast.LENGTH_SHORT).show();
				// 60000 ms in total with a tick every 1000 ms, so the button counts down about
				// sixty whole seconds before onFinish restores it.
				time = new TimeCount(60000, 1000);
				time.start();
			} else if (smsResult.getCode().equals("NG_1027")) {
				SafeExit(smsResult.getReason());
			} else {
				phone_hint.setText(smsResult.getReason());
				Toast.makeText(ChangePhoneActivity.this, smsResult.getReason(), Toast.LENGTH_SHORT).show();
				btn_change_phone_sms_code.setClickable(true);
			}
			break;
		// 修改手机号验证码判断
		case 10120:
			RegResult mResult = (RegResult) result;
			if (mResult.getCode().equals("200")) {
				Intent intent = new Intent();
				intent.setClass(ChangePhoneActivity.this, SetNewPhoneActivity.class);
				Bundle bundle = new Bundle();
				// The trimmed number is packed as "account" inside a Bundle under "phone", the
				// same keys ChangePassSetNewActivity reads in its onCreate.
				bundle.putString("account", et_phone.getText().toString().trim());
				intent.putExtra("phone", bundle);
				startActivity(intent);
				// 跳转动画
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
				finish();
			} else if (mResult.getCode().equals("NG_1027")) {
				SafeExit(mResult.getReason());
			} else {
				phone_hint.setText(mResult.getReason());
				Toast.makeText(ChangePhoneActivity.this, mResult.getReason(), Toast.LENGTH_SHORT).show();
				btn_change_phone_next.setClickable(true);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void dataError(int funId) {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 点击返回
		case R.id.img_back:
			Utils.finish(this);
			break;
		// 点击下一步
		case R.id.btn_change_phone_next:
			if (validate()) {
				loadData();
			}
			break;
		// 获取手机验证码
		case R.id.btn_change_phone_sms_code:
			// Same phone checks as validate, without the code checks. When offline, the message
			// goes only under the code field, with no toast.
			if (StringUtils.isEmpty(et_phone)) {
				phone_hint.setText(R.string.input_old_phone);
				Toast.makeText(ChangePhoneActivity.this, R.string.input_old_phone, Toast.LENGTH_SHORT).show();
			} else if (!Validator.isHandset(et_phone.getText().toString())) {
				phone_hint.setText(R.string.mobile_err);
				Toast.makeText(ChangePhoneActivity.this, R.string.mobile_err, Toast.LENGTH_SHORT).show();
			} else if (!isNetworkAvailable(ChangePhoneActivity.this)) {
				phone_code_hint.setText(R.string.network_not_connected);
			} else {
				loadMaData();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Checks stop at the first failure: phone empty, phone format by isHandset, code empty, code
	 * format by autoCodeCheck, then network. An empty phone shows the old-phone prompt under the
	 * phone field. It does not check whether a code was requested first; the server decides
	 * whether the code is correct.
	 */
	private boolean validate() {
		boolean valid = false;
		if (StringUtils.isEmpty(et_phone)) {
			phone_hint.setText(R.string.input_old_phone);
			Toast.makeText(ChangePhoneActivity.this, R.string.input_old_phone, Toast.LENGTH_SHORT).show();
		} else if (!Validator.isHandset(et_phone.getText().toString())) {
			phone_hint.setText(R.string.mobile_err);
			Toast.makeText(ChangePhoneActivity.this, R.string.mobile_err, Toast.LENGTH_SHORT).show();
		} else if (StringUtils.isEmpty(et_change_phone_sms_code)) {
			phone_code_hint.setText(R.string.input_user_info_not_null);
			Toast.makeText(ChangePhoneActivity.this, R.string.input_user_info_not_null, Toast.LENGTH_SHORT).show();
		} else if (!Validator.autoCodeCheck(StringUtils.getEditText(et_change_phone_sms_code))) {
			phone_code_hint.setText(R.string.validate_code_format_err);
			Toast.makeText(ChangePhoneActivity.this, R.string.validate_code_format_err, Toast.LENGTH_SHORT).show();
		} else if (!isNetworkAvailable(ChangePhoneActivity.this)) {
			phone_code_hint.setText(R.string.network_not_connected);
		} else {
			valid = true;
		}
		return valid;
	}

	/**
	 * Declared as an inner class so its callbacks can reach the activity's code button directly.
	 */
	class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			// After the countdown, the button offers to request a new code and becomes clickable
			// again.
			btn_change_phone_sms_code.setText(R.string.sms_code_regain);
			btn_change_phone_sms_code.setClickable(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Re-disabled on every tick, so the button stays blocked for the whole countdown.
			btn_change_phone_sms_code.setClickable(false);
			// Integer division drops the milliseconds; for example 42750 ms left shows as 42
			// followed by the seconds suffix.
			btn_change_phone_sms_code.setText(millisUntilFinished / 1000 + "秒");
		}
	}

}
