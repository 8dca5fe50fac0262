/*
 * Lets a signed-in user change the account phone number: the new number and an SMS code are
 * checked locally, then sent to the server through HttpRequest, which answers through the
 * BaseAsyncTaskInterface callbacks on this activity. Each request is tagged with a function id
 * (10119 for the code request, 10120 for the change), and dataParse, dataSuccess and dataError
 * switch on that id. A button is made unclickable before its request and clickable again on a
 * failed reply or an error, so a second request is not sent while one is pending. A successful
 * code request starts a TimeCount that keeps the code button locked while it runs.
 */
package cn.ralremex.common.wisdomiKey.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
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
 * @module 更换手机号（新手机）
 * 
 */
public class SetNewPhoneActivity extends BaseActivity implements
		View.OnClickListener, BaseAsyncTaskInterface {
	private static final String TAG = SetNewPhoneActivity.class.getName();
	private ImageView img_back, img_right;
	private TextView txt_title, txt_right;
	private Button btn_change_phone_next, btn_change_phone_sms_code;
	private Context mContext;
	private EditText et_phone, et_change_phone_sms_code;
	private TextView tv_phone_hint, phone_code_hint, et_change_phone_tip;
	/**
	 * Account read from the launching intent in onCreate; it is only shown in the tip text, while
	 * the change request sends app.account instead.
	 */
	private String oldAccount;
	private RelativeLayout layout_neterror;
	private LinearLayout ll_neterror;
	private TextView tv_connect_errormsg;
	private ImageView iv_neterror;
	// 倒计时
	private TimeCount time;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		setContentView(R.layout.activity_change_phone);
		ExitApplication.getInstance().addActivity(this);
		// Reads the "account" string from the bundle stored under the "phone" extra, so the caller
		// must supply that bundle.
		oldAccount = this.getIntent().getBundleExtra("phone")
				.getString("account");
		findView();
		initView();
	}

	protected void onResume() {
		super.onResume();
		// Runs on every resume, so the network banner is refreshed after coming back, for example
		// from the network settings screen the banner opens.
		initData();
	}

	protected void onDestroy() {
		// Stops the countdown so its ticks do not update the button after the activity is gone.
		if (time != null) {
			time.cancel();
		}
		super.onDestroy();
	}

	/**
	 * 获取控件
	 */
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
		tv_phone_hint = (TextView) findViewById(R.id.tv_phone_hint);
		et_change_phone_sms_code = (EditText) findViewById(R.id.et_change_phone_sms_code);
		phone_code_hint = (TextView) findViewById(R.id.tv_old_phone_code_hint);
		et_change_phone_tip = (TextView) findViewById(R.id.et_change_phone_tip);
	}

	/**
	 * view行为监听
	 */
	private void initView() {
		et_change_phone_tip.setText("原手机号为" + oldAccount
				+ ",更换手机号后，下次可使用新手机号登陆!");
		et_phone.setHint(R.string.input_new_phone);
		img_back.setVisibility(View.VISIBLE);
		txt_title.setText(R.string.set_new_phone);
		layout_neterror.setVisibility(View.GONE);
		img_back.setOnClickListener(this);
		btn_change_phone_next.setOnClickListener(this);
		btn_change_phone_sms_code.setOnClickListener(this);
		setListener();
	}

	/**
	 * 数据设置
	 */
	private void initData() {
		app.getAccount();
		// Without a network the error banner is shown and made tappable; with one it is hidden,
		// which undoes a banner shown on an earlier resume.
		if (!isNetworkAvailable(this)) {
			layout_neterror.setVisibility(View.VISIBLE);
			ll_neterror.setBackgroundResource(R.drawable.neterror_item_selector);
			iv_neterror.setImageResource(R.drawable.msg_state_fail_resend);
			tv_connect_errormsg.setText(R.string.network_not_connected);
			ll_neterror.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					NetUtil.openSetNetWork(mContext);
				}
			});
		} else {
			layout_neterror.setVisibility(View.GONE);
		}
	}

	public void setListener() {
		// Each watcher clears its field's error hint as soon as the user starts editing, so a
		// stale message from validate or a server reply does not linger.
		et_phone.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				tv_phone_hint.setText("");
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		et_change_phone_sms_code.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				phone_code_hint.setText("");
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_change_phone_sms_code: {
			// Checks run in order and stop at the first failure: empty number, then number format,
			// then network; only when all pass is the code requested.
			if (StringUtils.isEmpty(et_phone)) {
				tv_phone_hint.setText(R.string.input_old_phone);
				Toast.makeText(this, R.string.input_old_phone, Toast.LENGTH_SHORT)
						.show();
			} else if (!Validator.isHandset(et_phone.getText().toString())) {
				tv_phone_hint.setText(R.string.mobile_err);
				Toast.makeText(this, R.string.mobile_err, Toast.LENGTH_SHORT)
						.show();
			} else if (!isNetworkAvailable(this)) {
				phone_code_hint.setText(R.string.network_not_connected);
				Toast.makeText(this, R.string.network_not_connected,
						Toast.LENGTH_SHORT).show();
			} else {
				loadMaData();
			}
		}
			break;
		case R.id.btn_change_phone_next:
			// validate shows its own messages, so nothing else is needed here when it fails.
			if (validate()) {
				loadData();
			}
			break;
		case R.id.img_back: {
			Utils.finish(this);
		}
			break;
		}
	}

	/**
	 * 数据校验
	 */
	private boolean validate() {
		// Same first two checks as the code button, then the SMS code must be non-empty and pass
		// autoCodeCheck, then the network must be up; each failure writes its hint and a toast.
		if (StringUtils.isEmpty(et_phone)) {
			tv_phone_hint.setText(R.string.input_old_phone);
			Toast.makeText(this, R.string.input_old_phone, Toast.LENGTH_SHORT)
					.show();
		} else if (!Validator.isHandset(et_phone.getText().toString())) {
			tv_phone_hint.setText(R.string.mobile_err);
			Toast.makeText(this, R.string.mobile_err, Toast.LENGTH_SHORT)
					.show();
		} else if (StringUtils.isEmpty(et_change_phone_sms_code)) {
			phone_code_hint.setText(R.string.input_user_info_not_null);
			Toast.makeText(this, R.string.input_user_info_not_null,
					Toast.LENGTH_SHORT).show();
		} else if (!Validator.autoCodeCheck(StringUtils
				.getEditText(et_change_phone_sms_code))) {
			phone_code_hint.setText(R.string.validate_code_format_err);
			Toast.makeText(this, R.string.validate_code_format_err,
					Toast.LENGTH_SHORT).show();
		} else if (!isNetworkAvailable(this)) {
			phone_code_hint.setText(R.string.network_not_connected);
			Toast.makeText(this, R.string.network_not_connected,
					Toast.LENGTH_SHORT).show();
		} else {
			return true;
		}
		// Reached from every failing branch; only the final else returns true.
		return false;
	}

	private void loadData() {
		// Stays locked until dataSuccess gets a non-200 code or dataError fires; on success it
		// stays locked while exitLogoIn runs.
		btn_change_phone_next.setClickable(false);
		Log.i(TAG, "et_phone：" + StringUtils.getEditText(et_phone));
				
		// Sends the new number, the entered code and the current account under id 10120; the reply
		// goes to dataParse and then to dataSuccess or dataError.
		HttpRequest.Post_Change_Phone_Auth(SetNewPhoneActivity.this, true,
				10120, SetNewPhoneActivity.this,
				StringUtils.getEditText(et_phone),
				StringUtils.getEditText(et_change_phone_sms_code),
				app.account);
	}

	/**
	 * 请求新手机号的验证码
	 */
	private void loadMaData() {
		// Locked here and unlocked by a failed reply, by dataError, or by the end of the countdown
		// started on success.
		btn_change_phone_sms_code.setClickable(false);
		HttpRequest.Post_New_Phone_SMS_Code(mContext, true,
				10119, SetNewPhoneActivity.this,
				StringUtils.getEditText(et_phone));
	}

	@Override
	public void dataSubmit(int funId) {
	}

	@Override
	public Object dataParse(int funId, String json) throws Exception {
		Object mResult = null;
		// Both ids share the RegResult format; an unknown id yields null.
		switch (funId) {
		case 10119:
			mResult = RegResult.parse(json);
			break;

		case 10120:
			mResult = RegResult.parse(json);
			break;
		}
		return mResult;
	}

	@Override
	public void dataSuccess(int funId, Object result) {
		switch (funId) {
		case 10119: {
			RegResult mResult = (RegResult) result;
			// The code is compared as the string "200"; any other value counts as a failure.
			if (mResult.getCode().equals("200")) {
				phone_code_hint.setText(R.string.auth_code_send_succeed);
				Toast.makeText(this, R.string.auth_code_send_succeed,
						Toast.LENGTH_SHORT).show();
				// Counts 60000 ms in 1000 ms steps: a tick with 45800 ms left shows "45秒" because
				// the division truncates, and onFinish re-enables the button.
				time = new TimeCount(60000, 1000);
				time.start();
			} else {
				phone_code_hint.setText(mResult.getReason());
				// The hint shows the server's reason while the toast uses a fixed message.
				Toast.makeText(this, R.string.NG_101, Toast.LENGTH_SHORT).show();
				btn_change_phone_sms_code.setClickable(true);
			}
		}
			break;
		case 10120: {
			RegResult mResult = (RegResult) result;
			if (mResult.getCode().equals("200")) {
				exitLogoIn();
			} else {
				phone_code_hint.setText(mResult.getReason());
				Toast.makeText(this, mResult.getReason(), Toast.LENGTH_SHORT)
						.show();
				btn_change_phone_next.setClickable(true);
			}
		}
			break;
		}
	}

	@Override
	public void dataError(int funId) {
		// Only unlocks the button that sent the failed request; no message is shown here.
		switch (funId) {
		case 10119:
			btn_change_phone_sms_code.setClickable(true);
			break;
		case 10120:
			btn_change_phone_next.setClickable(true);
			break;
		}
	}

	/* 定义一个倒计时的内部类 */
	class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			btn_change_phone_sms_code.setText(R.string.sms_code_regain);
			btn_change_phone_sms_code.setClickable(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Kept unclickable on every tick, so the button cannot send a new request while the
			// countdown runs.
			btn_change_phone_sms_code.setClickable(false);
			btn_change_phone_sms_code.setText(millisUntilFinished / 1000 + "秒");
		}
	}
}
