/*
 * Runs the first step of password recovery: the user enters a phone number, requests an SMS code,
 * then submits the number and code. onClick checks the input locally before calling HttpRequest
 * with request id 10117 (SMS code) or 10118 (next step), passing this activity as the
 * BaseAsyncTaskInterface callback. dataParse turns each response into a RegResult, and dataSuccess
 * acts on its code. A 200 on 10117 starts a 60-second TimeCount that locks the SMS button behind a
 * countdown, and a 200 on 10118 opens RegSetPassActivity with the number. Connectivity is checked
 * on every resume and before submitting; when offline, a tappable error bar opens network
 * settings.
 */
package cn.ralremex.common.wisdomiKey.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputType;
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
import cn.ralremex.common.wisdomiKey.util.MyToast;
import cn.ralremex.common.wisdomiKey.util.StringUtils;
import cn.ralremex.common.wisdomiKey.util.Validator;

import java.util.regex.Pattern;

public class ForgetPassActivity extends BaseActivity implements View.OnClickListener,
		BaseAsyncTaskInterface{
	private Context mContext;
	private ImageView img_back;
	private TextView txt_title;

	private RelativeLayout layout_neterror;
	private LinearLayout ll_neterror;
	private ImageView iv_neterror;
	private TextView tv_connect_errormsg;
	private Button btn_sms_code;
	private Button btn_forget_pass_next;
	private EditText et_forget_Phone;
	private TextView forget_Phone_hint;
	private EditText et_sms_code;
	private TextView tv_sms_code_hint;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		setContentView(R.layout.activity_forget_password);
		ExitApplication.getInstance().addActivity(this);
		findView();
		initView();
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so coming back from network settings checks connectivity again and
		// hides the error bar once connected.
		initData();
	}

	@Override
	protected void onDestroy() {
		// time is null until an SMS request has succeeded. Cancelling it stops further onTick and
		// onFinish callbacks on the button after the activity is destroyed.
		if (time != null) {
			time.cancel();
		}
		super.onDestroy();
	}

	/**
	 * 实例化控件
	 */
	private void findView() {
		img_back = (ImageView) findViewById(R.id.img_back);
		txt_title = (TextView) findViewById(R.id.txt_title);

		layout_neterror = (RelativeLayout) findViewById(R.id.layout_neterror);
		ll_neterror = (LinearLayout) findViewById(R.id.ll_neterror);
		iv_neterror = (ImageView) findViewById(R.id.iv_neterror);
		tv_connect_errormsg = (TextView) findViewById(R.id.tv_connect_errormsg);
		
		btn_sms_code = (Button) findViewById(R.id.btn_sms_code);
		btn_forget_pass_next = (Button) findViewById(R.id.btn_forget_pass_next);
		et_forget_Phone = (EditText) findViewById(R.id.et_forget_Phone);
		forget_Phone_hint = (TextView) findViewById(R.id.forget_Phone_hint);
		et_sms_code = (EditText) findViewById(R.id.et_sms_code);
		tv_sms_code_hint = (TextView) findViewById(R.id.tv_sms_code_hint);
	}

	/**
	 * 初始化控件数据
	 */
	private void initView() {
		img_back.setVisibility(View.VISIBLE);
		txt_title.setText(R.string.forget_password);

		img_back.setOnClickListener(this);
		btn_sms_code.setOnClickListener(this);
		btn_forget_pass_next.setOnClickListener(this);

		// TYPE_CLASS_PHONE brings up a phone keypad for both the number and the code fields.
		et_forget_Phone.setInputType(InputType.TYPE_CLASS_PHONE);
		et_sms_code.setInputType(InputType.TYPE_CLASS_PHONE);
		setListener();
	}

	private void initData() {
		if (super.isNetworkAvailable(mContext)) {
			layout_neterror.setVisibility(View.GONE);
		} else {
			layout_neterror.setVisibility(View.VISIBLE);
			ll_neterror.setBackgroundResource(R.drawable.neterror_item_selector);
			iv_neterror.setImageResource(R.drawable.msg_state_fail_resend);
			tv_connect_errormsg.setText(R.string.network_not_connected);

			ll_neterror.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					NetUtil.openSetNetWork(mContext);
				}
			});
		}
	}

	public void setListener() {
		// Each watcher clears its field's hint before every edit, so an old validation or server
		// message disappears as soon as the user starts correcting the field.
		et_forget_Phone.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				forget_Phone_hint.setText("");
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		et_sms_code.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

				tv_sms_code_hint.setText("");
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_sms_code:
			// 获取短信验证码
			if (StringUtils.isEmpty(et_forget_Phone)) {
				forget_Phone_hint.setText(R.string.reg_mobile_input);
				Toast.makeText(this, R.string.reg_mobile_input, Toast.LENGTH_SHORT)
						.show();
			} else if (!Validator.isHandset(et_forget_Phone.getText().toString())) {
				forget_Phone_hint.setText(R.string.mobile_err);
				Toast.makeText(this, R.string.mobile_err, Toast.LENGTH_SHORT)
						.show();
			} else {
				loadSMSCode();
			}

			break;
		case R.id.btn_forget_pass_next:
			// 下一步
			if (validate()) {
				loadData();
			}
			break;

		case R.id.img_back:
			Utils.finish(this);
			break;
		}

	}

	/**
	 * Checks run in a fixed order and stop at the first failure, which is the only one reported:
	 * empty phone, invalid phone, empty code, badly formatted code, then no network. Because
	 * connectivity is checked last, input errors are reported before network problems. Only when
	 * every check passes does it return true.
	 */
	private boolean validate() {
		boolean valid = false;
		if (StringUtils.isEmpty(et_forget_Phone)) {
			forget_Phone_hint.setText(R.string.reg_mobile_input);
			Toast.makeText(this, R.string.reg_mobile_input, Toast.LENGTH_SHORT)
					.show();
		} else if (!Validator.isHandset(et_forget_Phone.getText().toString())) {
			forget_Phone_hint.setText(R.string.mobile_err);
			Toast.makeText(this, R.string.mobile_err, Toast.LENGTH_SHORT).show();
		} else if (StringUtils.isEmpty(et_sms_code)) {
			tv_sms_code_hint.setText(R.string.auth_code_input);
			Toast.makeText(this, R.string.auth_code_input, Toast.LENGTH_SHORT)
					.show();
		} else if (!Validator.autoCodeCheck(et_sms_code.getText()
				.toString())) {
			tv_sms_code_hint.setText(R.string.validate_code_format_err);
			Toast.makeText(this, R.string.validate_code_format_err,
					Toast.LENGTH_SHORT).show();
		} else if (!super.isNetworkAvailable(mContext)) {
			layout_neterror.setVisibility(View.VISIBLE);
			ll_neterror.setBackgroundResource(R.drawable.neterror_item_selector);
			iv_neterror.setImageResource(R.drawable.msg_state_fail_resend);
			tv_connect_errormsg.setText(R.string.network_not_connected);

			ll_neterror.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					NetUtil.openSetNetWork(mContext);
				}
			});
		} else {
			valid = true;
		}
		return valid;
	}

	private void loadData() {
		// 10118 comes back as funId in dataParse and dataSuccess, where it selects the next-step
		// branch.
		HttpRequest.Post_Forget_Pass_Next(this, true, 10118, this,
				StringUtils.getEditText(et_forget_Phone),
				StringUtils.getEditText(et_sms_code));
	}
	
	private void loadSMSCode() {
		// The button is disabled before the request. It becomes clickable again in dataSuccess on
		// a non-200 code, or in TimeCount.onFinish once the countdown ends.
		btn_sms_code.setClickable(false);
		HttpRequest.Post_Forget_SMS_Code(this, true, 10117, this,
				StringUtils.getEditText(et_forget_Phone));
	}


	@Override
	public void dataSubmit(int funId) {
		
	}


	@Override
	public Object dataParse(int funId, String resoult) throws Exception {
		// Both request ids are parsed with RegResult.parse; any other id returns null.
		Object result = null;
		switch (funId) {
		case 10117:
			result = RegResult.parse(resoult);
			break;
		case 10118:
			result = RegResult.parse(resoult);
			break;
		default:
			break;
		}
		return result;
	}


	@Override
	public void dataSuccess(int funId, Object result) {
		switch (funId) {
		case 10118:
			RegResult mResult = (RegResult) result;
			// On 200, the trimmed phone number and type forgetPass go to RegSetPassActivity in a
			// Bundle under the extra key phone. This activity then finishes, so back does not
			// return to it. NG_1027 does nothing; any other code shows the server reason under the
			// phone field and the NG_1011 toast.
			if (mResult.getCode().equals("200")) {
				Intent intent = new Intent();
				intent.setClass(this, RegSetPassActivity.class);
				Bundle bl = new Bundle();
				bl.putString("type", "forgetPass");
				bl.putString("account", et_forget_Phone.getText()
						.toString().trim());
				intent.putExtra("phone", bl);
				startActivity(intent);
				this.overridePendingTransition(R.anim.push_left_in,
						R.anim.push_left_out);
				finish();
			} else if (!mResult.getCode().equals("NG_1027")) {
				forget_Phone_hint.setText(mResult.getReason());
				MyToast.showLongToast(this, R.string.NG_1011);
			}
			break;
		case 10117:
			RegResult mResult2 = (RegResult) result;
			if (mResult2.getCode().equals("200")) {
				tv_sms_code_hint.setText(R.string.NG_1021);
				MyToast.showLongToast(this, R.string.NG_1021);
				// Counts down 60000 ms in 1000 ms steps. For example, with 45300 ms left, onTick
				// shows 45秒 through integer division; onFinish then restores the button.
				time = new TimeCount(60000, 1000);
				time.start();
			} else {
				tv_sms_code_hint.setText(mResult2.getReason());
				MyToast.showLongToast(this, mResult2.getReason());
				btn_sms_code.setClickable(true);
			}
			break;
		}
	}

	@Override
	public void dataError(int funId) {
		
	}


	/**
	 * Matches only strings of one or more ASCII digits, since Pattern.matches requires the whole
	 * input to fit. For example, "123" gives true, while "" and "12a" give false.
	 */
	public static boolean regExp(String input) {
		// 筛选
		String regex = "[0-9]+";
		boolean flg = Pattern.matches(regex, input);
		return flg;
	}

	/* 定义一个倒计时的内部类 */
	class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
		}

		@Override
		public void onFinish() {// 计时完毕时触发
			btn_sms_code.setText(R.string.sms_code_regain);
			btn_sms_code.setClickable(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {// 计时过程显示
			// Disabling the button on every tick keeps it locked for the whole countdown.
			btn_sms_code.setClickable(false);
			btn_sms_code.setText(millisUntilFinished / 1000 + "秒");
		}
	}

	/**
	 * Holds the most recent countdown; it is assigned in dataSuccess and cancelled in onDestroy.
	 */
	private TimeCount time;
}
