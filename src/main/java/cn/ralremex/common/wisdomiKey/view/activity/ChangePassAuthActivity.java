/*
 * First password-change step: it checks the old password and an SMS code for app.account. "Get
 * code" runs validatePass and posts request 10122 with the MD5 of the trimmed old password. On
 * "200" it starts a 60-second TimeCount that keeps the button locked. "Next" runs validateNext and
 * posts 10123 with the same hash and the code. On "200" it opens ChangePassSetNewActivity with the
 * mobile number and finishes. "NG_1027" from either request goes to SafeExit. Any other code shows
 * the server's reason and re-enables the button that sent the request.
 */
package cn.ralremex.common.wisdomiKey.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputType;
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
import cn.ralremex.common.wisdomiKey.util.MD5Util;
import cn.ralremex.common.wisdomiKey.util.MyToast;
import cn.ralremex.common.wisdomiKey.util.StringUtils;
import cn.ralremex.common.wisdomiKey.util.Validator;

/**
 * 修改密码_第一步 - 验证原密码和短信验证码
 */
public class ChangePassAuthActivity extends BaseActivity implements View.OnClickListener,BaseAsyncTaskInterface{
	/**
	 * Log tag, used when the Next button is tapped.
	 */
	private static final String TAG = ChangePassAuthActivity.class.getName();
	private ImageView img_back,img_right,iv_neterror; 
	private TextView txt_title,txt_right,tv_old_pwd_hint,tv_up_pass_sms_code_hint;
	private EditText et_old_pwd,et_up_pass_sms_code;
	private RelativeLayout layout_neterror;
	private LinearLayout ll_neterror;
	private Button btn_up_pass_sms_code,btn_up_pass_sms_code_next;
	private TextView tv_connect_errormsg;
	/**
	 * Countdown for the code button, created anew on each successful 10122 response.
	 */
	private TimeCount time;
	private Context mContext;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		setContentView(R.layout.activity_up_pass_auth);
		ExitApplication.getInstance().addActivity(this);
		findView();
		initView();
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
		et_old_pwd = (EditText) findViewById(R.id.et_old_pwd);//原密码
		tv_old_pwd_hint = (TextView) findViewById(R.id.tv_old_pwd_hint);//原密码不正确时提示信息
		btn_up_pass_sms_code = (Button) findViewById(R.id.btn_up_pass_sms_code);//获取验证码
		et_up_pass_sms_code = (EditText) findViewById(R.id.et_up_pass_sms_code);//验证码编辑框
		tv_up_pass_sms_code_hint = (TextView) findViewById(R.id.tv_up_pass_sms_code_hint);//验证码不正确时提示信息
		btn_up_pass_sms_code_next = (Button) findViewById(R.id.btn_up_pass_sms_code_next);//下一步

	}
	private void initView() {
		img_back.setVisibility(View.VISIBLE);
		txt_title.setText(R.string.update_password);//添加标题
		layout_neterror.setVisibility(View.GONE);
		img_back.setOnClickListener(this);
		btn_up_pass_sms_code.setOnClickListener(this);
		btn_up_pass_sms_code_next.setOnClickListener(this);
		//设置验证码的输入类型
		et_up_pass_sms_code.setInputType(InputType.TYPE_CLASS_PHONE);
		setListener();
	}
	private void initData() {
		app.getAccount();
		 if(!isNetworkAvailable(this)){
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
		}else{
			layout_neterror.setVisibility(View.GONE);
		}
	}
	private void setListener() {
		//输入监听 原密码
		et_old_pwd.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				// Clears the old-password error as soon as the field is edited.
				tv_old_pwd_hint.setText("");
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		//输入监听 验证码
		et_up_pass_sms_code.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				tv_up_pass_sms_code_hint.setText("");
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_back://返回
			Utils.finish(this);
			break;
		case R.id.btn_up_pass_sms_code://点击获取验证码
			// Only the old password, account and network are checked here; the code field may
			// still be empty.
			if(validatePass()){
				loadSMSCodeData();
			}
			break;
		case R.id.btn_up_pass_sms_code_next://下一步
			Log.i(TAG, "点击下一步按钮");
			if(validateNext()){
				loadSubmitDate();
			}
			break;
		default:
			break;
		}
	}
	/**
	 * Drives the code button during the countdown. Each tick keeps it disabled and shows the
	 * seconds left, and onFinish re-enables it with the regain text.
	 */
	class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
		}

		@Override
		public void onFinish() {// 计时完毕时触发
			btn_up_pass_sms_code.setText(R.string.sms_code_regain);
			btn_up_pass_sms_code.setClickable(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {// 计时过程显示
			// Disabling on every tick keeps the button locked for the whole countdown.
			btn_up_pass_sms_code.setClickable(false);
			// Integer division truncates, so 59 400 ms left shows "59秒".
			btn_up_pass_sms_code.setText(millisUntilFinished / 1000 + "秒");
		}
	}
	/**
	 * Order is old password empty, old password format, no account, no network. The last two write
	 * to the code hint without a toast.
	 */
	private boolean validatePass() {
		boolean flag=false;
		if(StringUtils.isEmpty(et_old_pwd)){
			tv_old_pwd_hint.setText(R.string.input_user_info_not_null);
			Toast.makeText(this, R.string.input_old_pass,Toast.LENGTH_SHORT).show();
		}else if(!Validator.checkPass(et_old_pwd.getText().toString())){
			tv_old_pwd_hint.setText(R.string.pass_type_err);
			Toast.makeText(this, R.string.input_new_pass,Toast.LENGTH_SHORT).show();
		}else if(app.account==null){
			tv_up_pass_sms_code_hint.setText(R.string.NG_1008);
		}else if(!isNetworkAvailable(this)){
			tv_up_pass_sms_code_hint.setText(R.string.network_not_connected);
		}else{
			flag=true;
		}
		return flag;
	}
	/**
	 * Same checks as validatePass, plus a non-empty code before the account check; the code's
	 * format is not checked.
	 */
	private boolean validateNext() {
		boolean flag=false;
		if(StringUtils.isEmpty(et_old_pwd)){
			tv_old_pwd_hint.setText(R.string.input_user_info_not_null);
			Toast.makeText(this, R.string.input_old_pass,Toast.LENGTH_SHORT).show();
		}else if(!Validator.checkPass(et_old_pwd.getText().toString())){
			tv_old_pwd_hint.setText(R.string.pass_type_err);
			Toast.makeText(this, R.string.pass_type_err,Toast.LENGTH_SHORT).show();
		}else if(StringUtils.isEmpty(et_up_pass_sms_code)){
			tv_up_pass_sms_code_hint.setText(R.string.auth_code_input);
			Toast.makeText(this, R.string.auth_code_input,Toast.LENGTH_SHORT).show();
		}else if(app.account==null){
			tv_up_pass_sms_code_hint.setText(R.string.NG_1008);
		}else if(!isNetworkAvailable(this)){
			tv_up_pass_sms_code_hint.setText(R.string.network_not_connected);
		}else{
			flag=true;
		}
		return flag;
	}
	private void loadSMSCodeData() {
		// Stays disabled after a "200" until TimeCount.onFinish; a non-200, non-NG_1027 reply
		// re-enables it at once.
		btn_up_pass_sms_code.setClickable(false);
		// The old password is trimmed before hashing, so surrounding spaces never reach the hash.
		// loadSubmitDate hashes it the same way, so both requests send the same value.
		HttpRequest.Post_UPPassSMSCode(this,true, 10122, this,app.account,
				MD5Util.MD5(StringUtils.getEditText(et_old_pwd).trim()),"1");
	}
	private void loadSubmitDate() {
		btn_up_pass_sms_code_next.setClickable(false);
		// The code is trimmed too, so a pasted value with trailing spaces still goes through as
		// typed.
		HttpRequest.Post_UPPassAuth(this,true, 10123, this,app.account,
				MD5Util.MD5(StringUtils.getEditText(et_old_pwd).trim()),
				StringUtils.getEditText(et_up_pass_sms_code).trim(),"1");
	}
	@Override
	public void dataSubmit(int funId) {

	}
	@Override
	public Object dataParse(int funId, String json) throws Exception {
		Object ob = null;
		switch (funId) {
		case 10122://验证码
			ob = RegResult.parse(json);
			break;
		case 10123://下一步(修改密码_第二步)
			ob = RegResult.parse(json);
			break;
		default:
			break;
		}
		return ob;
	}
	@Override
	public void dataSuccess(int funId, Object result) {

		switch (funId) {
		case 10122://验证码
			RegResult mResult = (RegResult) result;
			if (mResult.getCode().equals("200")) {
				tv_up_pass_sms_code_hint.setText(R.string.auth_code_send_succeed);
				MyToast.showLongToast(this, R.string.auth_code_send_succeed);
				// 60 000 ms total with 1 000 ms ticks, so the button is locked for about a minute.
				time = new TimeCount(60000, 1000);
				time.start();
			} else if(mResult.getCode().equals("NG_1027")){
				// Passes the server's reason text to SafeExit instead of showing it in the hint.
				SafeExit(mResult.getReason());
			}else {
				// Shows the server's own reason text, not a local string resource.
				tv_up_pass_sms_code_hint.setText(mResult.getReason());
				Toast.makeText(this, mResult.getReason(),Toast.LENGTH_SHORT).show();
				btn_up_pass_sms_code.setClickable(true);
			}
			break;
		case 10123://下一步(修改密码_第二步)
			RegResult mResult1 = (RegResult) result;
			if (mResult1.getCode().equals("200")) {
				//短信验证码正确 - 跳转到修改密码_第二步 - 设置新密码
				Intent intent = new Intent();
				intent.setClass(this, ChangePassSetNewActivity.class);
				Bundle bl = new Bundle();
				// The mobile number is nested under "phone" as "account" for the next step.
				bl.putString("account", app.account.getMobile());
				intent.putExtra("phone", bl);
				// RESULT_FIRST_USER is the request code. Finishing right after the start removes
				// this step from the back stack.
				startActivityForResult(intent, RESULT_FIRST_USER);
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
				finish();
			} else if(mResult1.getCode().equals("NG_1027")){
				SafeExit(mResult1.getReason());
			} else{
				// A failed 10123 reason is shown under the old-password field, and Next is made
				// clickable again.
				tv_old_pwd_hint.setText(mResult1.getReason());
				MyToast.showLongToast(this, mResult1.getReason());
				btn_up_pass_sms_code_next.setClickable(true);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void dataError(int funId) {

	}
}
