/*
 * First step of sign-up: it takes a phone number, an SMS code and agreement to the service terms.
 * The "get code" button checks the phone and sends request 10114; on code "200" a 60-second
 * TimeCount shows the remaining seconds on the button and turns it back on at the end. The "next"
 * button runs validate and sends 10115 with the phone and code; on "200" it opens
 * RegSetPassActivity with a "phone" bundle holding type "reg" and the trimmed phone as account,
 * which that screen reads in onCreate. Each send disables its own button, and only a non-200 reply
 * or the timer's end turns it back on.
 */
package cn.ralremex.common.wisdomiKey.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.ralremex.common.wisdomiKey.ExitApplication;
import cn.ralremex.common.wisdomiKey.R;
import cn.ralremex.common.wisdomiKey.ServiceProtocol;
import cn.ralremex.common.wisdomiKey.common.BaseAsyncTaskInterface;
import cn.ralremex.common.wisdomiKey.common.NetUtil;
import cn.ralremex.common.wisdomiKey.http.HttpRequest;
import cn.ralremex.common.wisdomiKey.http.RegResult;
import cn.ralremex.common.wisdomiKey.util.StringUtils;
import cn.ralremex.common.wisdomiKey.util.Validator;

import java.util.regex.Pattern;

public class RegisterActivity extends BaseActivity implements View.OnClickListener, BaseAsyncTaskInterface {

	private static final String TAG = RegisterActivity.class.getName();

	private RelativeLayout layout_neterror;
	private ImageView iv_neterror;
	private LinearLayout ll_neterror;
	private TextView tv_connect_errormsg;

	private TextView txt_title;
	private ImageView img_back;

	private EditText ed_reg_phone;
	private EditText ed_sms_code;

	private Button btn_get_reg_sms_code;
	private Button btn_reg_next; // 注册下一步

	private CheckBox cb_reg_protocol;
	private TextView tv_reg_protocol;

	private TextView tv_reg_mobile_hint;
	private TextView tv_reg_sms_code_hint;
	private TextView tv_reg_protocol_hint;

	/**
	 * Created only after a successful code request and cancelled in onDestroy; it stays null until
	 * the first code is sent.
	 */
	private TimeCount time;// 倒计时类

	private Context mContext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.mContext = this;
		setContentView(R.layout.activity_register);
		ExitApplication.getInstance().addActivity(this);
		finView();
		initView();
	}

	@Override
	protected void onResume() {
		super.onResume();
		initData();
	}

	@Override
	protected void onDestroy() {
		// Cancelling stops pending onTick/onFinish callbacks from writing to the button of a
		// finished activity; the null check covers screens where no code was ever requested.
		if (time != null) {
			time.cancel();
		}
		super.onDestroy();
	}

	private void finView() {

		this.img_back = (ImageView) findViewById(R.id.img_back);
		this.txt_title = (TextView) findViewById(R.id.txt_title);

		this.layout_neterror = (RelativeLayout) findViewById(R.id.layout_neterror);
		this.ll_neterror = (LinearLayout) findViewById(R.id.ll_neterror);
		this.iv_neterror = (ImageView) findViewById(R.id.iv_neterror);
		this.tv_connect_errormsg = (TextView) findViewById(R.id.tv_connect_errormsg);

		this.ed_reg_phone = (EditText) findViewById(R.id.ed_reg_phone);
		this.ed_sms_code = (EditText) findViewById(R.id.ed_sms_code);

		this.btn_reg_next = (Button) findViewById(R.id.btn_reg_next);
		this.btn_get_reg_sms_code = (Button) findViewById(R.id.btn_get_reg_sms_code);

		this.cb_reg_protocol = (CheckBox) findViewById(R.id.cb_reg_protocol);
		this.tv_reg_protocol = (TextView) findViewById(R.id.tv_reg_protocol);

		this.tv_reg_mobile_hint = (TextView) findViewById(R.id.tv_reg_mobile_hint);
		this.tv_reg_sms_code_hint = (TextView) findViewById(R.id.tv_reg_sms_code_hint);
		this.tv_reg_protocol_hint = (TextView) findViewById(R.id.tv_reg_protocol_hint);

	}

	private void initView() {

		img_back.setVisibility(View.VISIBLE);
		txt_title.setText(R.string.register);
		// 协议
		tv_reg_protocol.setText(Html
				.fromHtml("<font color='#66727171' size='26px'>"
						+ getResources().getString(R.string.read_check)
						+ "</font><font color='#79b2e8' size='26px'>"
						+ getResources().getString(R.string.service_protocol)
						+ "</font><font color='#66727171' size='26px'></font>"));

		// Phone input type brings up a numeric keypad for both the number and the SMS code.
		ed_reg_phone.setInputType(InputType.TYPE_CLASS_PHONE);
		ed_sms_code.setInputType(InputType.TYPE_CLASS_PHONE);

		btn_reg_next.setOnClickListener(this);
		img_back.setOnClickListener(this);
		btn_get_reg_sms_code.setOnClickListener(this);
		tv_reg_protocol.setOnClickListener(this);

	}

	private void initData() {
		if (super.isNetworkAvailable(mContext)) {
			this.layout_neterror.setVisibility(View.GONE);
		} else {
			this.layout_neterror.setVisibility(View.VISIBLE);
			this.ll_neterror
					.setBackgroundResource(R.drawable.neterror_item_selector);
			this.iv_neterror
					.setImageResource(R.drawable.msg_state_fail_resend);
			this.tv_connect_errormsg.setText(R.string.network_not_connected);
			this.ll_neterror.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					NetUtil.openSetNetWork(mContext);
				}
			});
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.btn_get_reg_sms_code:
			// Unlike validate, this path only sets the inline hint and shows no toast.
			if (StringUtils.isEmpty(ed_reg_phone)) {
				tv_reg_mobile_hint.setText(R.string.input_user_info_not_null);
			} else if (!Validator.isHandset(ed_reg_phone.getText().toString())) {
				tv_reg_mobile_hint.setText(R.string.mobile_err);
			} else {
				loadSMSCode();
			}
			break;
		case R.id.tv_reg_protocol:
			Intent intent = new Intent();
			intent.setClass(this, ServiceProtocol.class);
			startActivity(intent);
			overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			break;
		case R.id.btn_reg_next:
			if (validate()) {
				loadData();
			}
			break;
		case R.id.img_back:
			this.finish(RegisterActivity.this);
			break;
		default:
			break;
		}
	}

	private boolean validate() {

		boolean valid = false;
		// Checks stop at the first failure in this order: phone empty, phone format, code empty,
		// code format, terms box, network. The network test comes last so that input errors are
		// still reported while offline.
		if (StringUtils.isEmpty(ed_reg_phone)) {
			tv_reg_mobile_hint.setText(R.string.input_user_info_not_null);
			Toast.makeText(this, R.string.input_user_info_not_null,
					Toast.LENGTH_SHORT).show();
		} else if (!Validator.isHandset(ed_reg_phone.getText().toString())) {
			tv_reg_mobile_hint.setText(R.string.mobile_err);
			Toast.makeText(this, R.string.mobile_err, Toast.LENGTH_SHORT)
					.show();
		} else if (StringUtils.isEmpty(ed_sms_code)) {
			tv_reg_sms_code_hint.setText(R.string.input_user_info_not_null);
			Toast.makeText(this, R.string.input_user_info_not_null,
					Toast.LENGTH_SHORT).show();
		} else if (!regExp(StringUtils.getEditText(ed_sms_code))) {
			tv_reg_sms_code_hint.setText(R.string.validate_code_format_err);
			Toast.makeText(this, R.string.validate_code_format_err,
					Toast.LENGTH_SHORT).show();
		} else if (!cb_reg_protocol.isChecked()) {
			tv_reg_protocol_hint.setText(R.string.agree_protocol_hint);
			Toast.makeText(this, R.string.agree_protocol_hint,
					Toast.LENGTH_SHORT).show();
		} else if (!super.isNetworkAvailable(mContext)) {
			this.layout_neterror.setVisibility(View.VISIBLE);
			this.ll_neterror
					.setBackgroundResource(R.drawable.neterror_item_selector);
			this.iv_neterror
					.setImageResource(R.drawable.msg_state_fail_resend);
			this.tv_connect_errormsg.setText(R.string.network_not_connected);
			this.ll_neterror.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					NetUtil.openSetNetWork(mContext);
				}
			});
		} else {
			valid = true;
		}
		return valid;
	}

	/**
	 * 获取注册验证码
	 */
	private void loadSMSCode() {
		// 设置不可用
		btn_get_reg_sms_code.setClickable(false);
		HttpRequest.Post_Get_Reg_SMS_Code(this, true,
				10114, this,
				StringUtils.getEditText(ed_reg_phone));
	}

	private void loadData() {

		// 设置不可用
		btn_reg_next.setClickable(false);
		HttpRequest.Post_Register(this, true, 10115, this,
				StringUtils.getEditText(ed_reg_phone),
				StringUtils.getEditText(ed_sms_code));

	}

	@Override
	public void dataSubmit(int funId) {

	}

	@Override
	public Object dataParse(int funId, String json) throws Exception {
		Object result = null;
		switch (funId) {

		case 10114:
			result = RegResult.parse(json);
			break;
		case 10115:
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
		case 10114:
			RegResult regResult = (RegResult) result;
			Log.i(TAG, "--------" + regResult.getCode());
			if (regResult.getCode().equals("200")) {
				tv_reg_sms_code_hint.setText(R.string.NG_1021);
				Toast.makeText(this, R.string.NG_1021, Toast.LENGTH_SHORT)
						.show();
				// 60000 ms total with 1000 ms ticks gives a 60-second lockout before a new code
				// can be requested.
				time = new TimeCount(60000, 1000);// 构造CountDownTimer对象
				time.start();// 开始计时
			} else {
				tv_reg_sms_code_hint.setText(regResult.getReason());
				Toast.makeText(this, regResult.getReason(), Toast.LENGTH_SHORT)
						.show();
				// 设置可用
				btn_get_reg_sms_code.setClickable(true);
			}
			break;
		case 10115:
			RegResult reg_data = (RegResult) result;
			Log.i(TAG, "--------" + reg_data.getCode());
			if (reg_data.getCode().equals("200")) {
				Intent intent = new Intent();
				intent.setClass(this, RegSetPassActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("type", "reg");
				// The trimmed phone number becomes the account that RegSetPassActivity sends with
				// the new password.
				bundle.putString("account", ed_reg_phone.getText().toString()
						.trim());
				intent.putExtra("phone", bundle);
				startActivity(intent);
				// Finishing removes this form from the back stack, so back from the password
				// screen does not return to an already-used code.
				finish();
				overridePendingTransition(R.anim.push_left_in,
						R.anim.push_left_out);
			} else {
				tv_reg_sms_code_hint.setText(reg_data.getReason());
				Toast.makeText(this, reg_data.getReason(), Toast.LENGTH_SHORT)
						.show();
				// Releases the next button that loadData locked, so the user can correct the code
				// and resubmit.
				btn_reg_next.setClickable(true);
			}
			break;

		default:
			break;
		}

	}

	@Override
	public void dataError(int funId) {

	}

	/**
	 * Inner class so that its callbacks can update the get-code button directly.
	 */
	class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
		}

		@Override
		public void onFinish() {// 计时完毕时触发
			btn_get_reg_sms_code.setText(R.string.sms_code_regain);
			btn_get_reg_sms_code.setClickable(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {// 计时过程显示

			// Each tick locks the button again, so nothing can re-enable it while the countdown
			// runs.
			btn_get_reg_sms_code.setClickable(false);
			// Integer division truncates: 42700 ms left shows "42秒".
			btn_get_reg_sms_code.setText(millisUntilFinished / 1000 + "秒");
		}
	}

	public static boolean regExp(String input) {
		// Pattern.matches must match the whole input, so no anchors are needed; an empty string
		// fails because "+" needs at least one digit.
		String regex = "[0-9]+";
		boolean flg = Pattern.matches(regex, input);
		return flg;
	}

}
