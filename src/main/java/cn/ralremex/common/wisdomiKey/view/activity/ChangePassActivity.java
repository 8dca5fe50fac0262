/*
 * Sets a new password for the account passed in by the caller. onCreate reads the mobile number
 * from the "phone" bundle. The submit button runs validate(), then posts the MD5 of the password
 * under request id 10116, and dataParse and dataSuccess both switch on that id. The submit button
 * is disabled for the whole request. It is re-enabled by dataError or by a known NG_ code, while
 * "200" opens login and finishes this screen. The network banner is refreshed on every onResume.
 */
package cn.ralremex.common.wisdomiKey.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import cn.ralremex.common.wisdomiKey.util.MD5Util;
import cn.ralremex.common.wisdomiKey.util.StringUtils;
import cn.ralremex.common.wisdomiKey.util.Validator;

import java.util.regex.Pattern;

public class ChangePassActivity extends BaseActivity implements View.OnClickListener,BaseAsyncTaskInterface {

	private EditText et_change_pass,et_confirm_pass;
	private Button btn_change_pass_submit;
	private TextView txt_title,forget_set_pass_hint,confirm_forget_pass_hint;
	private ImageView img_back,iv_neterror; 
	private RelativeLayout layout_neterror;
	private LinearLayout ll_neterror;
	private Context mContext;
	private TextView tv_connect_errormsg;
	/**
	 * Mobile number from the caller's "phone" bundle, sent as the account in the 10116 request.
	 */
	private String account;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		setContentView(R.layout.activity_change_password);
		ExitApplication.getInstance().addActivity(this);
		// The starting intent must carry a Bundle under "phone" with an "account" string, or b is
		// null and the next line throws.
		Bundle b = getIntent().getBundleExtra("phone");
		account = b.getString("account");
		findView();
		initView();
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so after the banner opens network settings and the user comes
		// back, the banner hides once a connection exists.
		initData();
	}
	private void findView() {
		img_back = (ImageView) findViewById(R.id.img_back);
		txt_title = (TextView) findViewById(R.id.txt_title);
		layout_neterror = (RelativeLayout) findViewById(R.id.layout_neterror);
		ll_neterror = (LinearLayout) findViewById(R.id.ll_neterror);
		iv_neterror = (ImageView) findViewById(R.id.iv_neterror);
		tv_connect_errormsg = (TextView) findViewById(R.id.tv_connect_errormsg);
		btn_change_pass_submit = (Button) findViewById(R.id.btn_change_pass_submit);
		et_change_pass = (EditText) findViewById(R.id.et_change_pass);//新密码
		forget_set_pass_hint = (TextView) findViewById(R.id.tv_forget_set_pass_hint);
		et_confirm_pass = (EditText) findViewById(R.id.et_confirm_pass);//确认密码
		confirm_forget_pass_hint= (TextView) findViewById(R.id.tv_confirm_forget_pass_hint);
	}
	private void initData() {
		if(super.isNetworkAvailable(mContext)){
			layout_neterror.setVisibility(View.GONE);
		}else{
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
		}
	}
	private void initView() {
		img_back.setVisibility(View.VISIBLE);
		txt_title.setText(R.string.set_new_pass);
		img_back.setOnClickListener(this);
		btn_change_pass_submit.setOnClickListener(this);
		setListener();
	}
	private void setListener() {
		et_change_pass.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,int count) {
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				// Clears the field's error hint as soon as the user edits it, so an old message
				// never sits beside new input.
				forget_set_pass_hint.setText("");
			}
			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		et_confirm_pass.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				confirm_forget_pass_hint.setText("");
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
		case R.id.btn_change_pass_submit://提交
			if(validate()){
				loadData();
			}
			break;
		default:
			break;
		}
	}
	private void loadData() {
		// Blocks double submission while the request runs; dataError and each listed NG_ case in
		// dataSuccess turn it back on.
		btn_change_pass_submit.setClickable(false);
		// Hashing the confirm field is equivalent to hashing the new-password field, because
		// validate() has already required both to be equal.
		HttpRequest.Post_UP_Pass_Sumbit(this,true, 10116, this,
				account,MD5Util.MD5(StringUtils.getEditText(et_confirm_pass)),"1");
	}
	/**
	 * Checks stop at the first failure in this order: new field empty, new field format, confirm
	 * empty, confirm format, mismatch, no network. Example: "abc123" and "abc124" pass the first
	 * four checks only if checkPass accepts them, then fail on the mismatch with the hint under
	 * the confirm field.
	 */
	private boolean validate() {
		boolean flag=false;
		if(StringUtils.isEmpty(et_change_pass)){
			forget_set_pass_hint.setText(R.string.input_user_info_not_null);
			Toast.makeText(this,R.string.input_user_info_not_null, Toast.LENGTH_SHORT).show();
		}else if(!Validator.checkPass(et_change_pass.getText().toString())){
			forget_set_pass_hint.setText(R.string.pass_type_err);
			Toast.makeText(this, R.string.pass_type_err,Toast.LENGTH_SHORT).show();
		}else if(StringUtils.isEmpty(et_confirm_pass)){
			confirm_forget_pass_hint.setText(R.string.input_user_info_not_null);
			Toast.makeText(this,R.string.input_user_info_not_null, Toast.LENGTH_SHORT).show();
		}else if(!Validator.checkPass(et_confirm_pass.getText().toString())){
			confirm_forget_pass_hint.setText(R.string.pass_type_err);
			Toast.makeText(this, R.string.pass_type_err,Toast.LENGTH_SHORT).show();
		}else if(!StringUtils.getEditText(et_change_pass).equals(StringUtils.getEditText(et_confirm_pass))){
			confirm_forget_pass_hint.setText(R.string.confirm_pass_disaccord);
			Toast.makeText(this, R.string.confirm_pass_disaccord,Toast.LENGTH_SHORT).show();
		}else if(!super.isNetworkAvailable(mContext)){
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
			flag=true;
		}
		return flag;
	}
	@Override
	public void dataSubmit(int funId) {
		
	}
	@Override
	public Object dataParse(int funId, String json) throws Exception {
		// Any funId other than 10116 yields null.
		Object ob=null;
		switch (funId) {
		case 10116:
			ob=RegResult.parse(json);
			break;
		}
		return ob;
	}
	@Override
	public void dataSuccess(int funId, Object result) {
		
		switch (funId) {
		case 10116:
			RegResult mResult = (RegResult) result;
			// "200" leaves for login. Each NG_ code shows the string resource of the same name in
			// the confirm hint and a toast, then re-enables submit.
			switch (mResult.getCode()) {
				case "200":// 修改成功，返回登录
					// Starts login and then finishes this screen, so Back from login does not
					// return to the password form.
					Intent intent = new Intent();
					intent.setClass(this, LoginActivity.class);
					startActivity(intent);
					finish();
					break;
				case "NG_101":
					confirm_forget_pass_hint.setText(R.string.NG_101);
					Toast.makeText(this,R.string.NG_101, Toast.LENGTH_SHORT).show();
					btn_change_pass_submit.setClickable(true);
					break;
				case "NG_1010":
					confirm_forget_pass_hint.setText(R.string.NG_1010);
					Toast.makeText(this,R.string.NG_1010, Toast.LENGTH_SHORT).show();
					btn_change_pass_submit.setClickable(true);
					break;
				case "NG_1022":
					confirm_forget_pass_hint.setText(R.string.NG_1022);
					Toast.makeText(this,R.string.NG_1022, Toast.LENGTH_SHORT).show();
					btn_change_pass_submit.setClickable(true);
					break;
				case "NG_1013":
					confirm_forget_pass_hint.setText(R.string.NG_1013);
					Toast.makeText(this,R.string.NG_1013, Toast.LENGTH_SHORT).show();
					btn_change_pass_submit.setClickable(true);
					break;
				case "NG_1008":
					confirm_forget_pass_hint.setText(R.string.NG_1008);
					Toast.makeText(this,R.string.NG_1008, Toast.LENGTH_SHORT).show();
					btn_change_pass_submit.setClickable(true);
					break;
				case "NG_1009":
					confirm_forget_pass_hint.setText(R.string.NG_1009);
					Toast.makeText(this,R.string.NG_1009, Toast.LENGTH_SHORT).show();
					btn_change_pass_submit.setClickable(true);
					break;
			} 
			break;

		default:
			break;
		}
	}
	@Override
	public void dataError(int funId) {
		// Lets the user retry after the 10116 request fails.
		btn_change_pass_submit.setClickable(true);
	}
	
	/*
	 * 正则表达式：仅允许字母、数字、下划线和连字符
	 */
	public static boolean regExp(String str) {
		// Pattern.matches needs the whole string to match, and + needs at least one character, so
		// "ab_1-2" gives true while "" and "a b" give false.
		String regex = "^[A-Za-z0-9_-]+$";
		boolean flg = Pattern.matches(regex, str);
		return flg;
	}
}
