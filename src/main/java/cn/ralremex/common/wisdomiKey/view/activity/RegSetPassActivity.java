/*
 * Collects a new password twice for an account passed in from an earlier screen, then sends it
 * either as a password reset or as the password for a fresh registration. onCreate reads the
 * account and the flow type from the "phone" bundle and wires the views, and onResume rechecks the
 * network banner. Tapping save runs validate, which stops at the first failing check, and then
 * loadData, which sends request 10116. The reply comes back through dataParse and dataSuccess
 * under that same id: code "200" moves on to LoginActivity, and any other code shows the server's
 * reason under the confirm field.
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
import cn.ralremex.common.wisdomiKey.http.HttpRequest;
import cn.ralremex.common.wisdomiKey.http.RegResult;
import cn.ralremex.common.wisdomiKey.util.MD5Util;
import cn.ralremex.common.wisdomiKey.util.StringUtils;
import cn.ralremex.common.wisdomiKey.util.Validator;

import java.util.regex.Pattern;

public class RegSetPassActivity extends BaseActivity implements View.OnClickListener, BaseAsyncTaskInterface {

	public static final String EXTRAS_ACCOUNT = "ACCOUNT";
	private static final String TAG = RegSetPassActivity.class.getName();

	private RelativeLayout layout_neterror;
	private ImageView iv_neterror;
	private LinearLayout ll_neterror;
	private TextView tv_connect_errormsg;

	private TextView txt_title;
	private ImageView img_back;

	private EditText et_reg_pass;
	private TextView tv_reg_pass_hint;
	private EditText et_confirm_pass;
	private TextView confirm_pass_hint;
	private Button reg_pass_save;

	private Context mContext;

	private String account = "";
	private String type = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.mContext = this;
		setContentView(R.layout.activity_reg_set_pass);
		ExitApplication.getInstance().addActivity(this);
		// The previous screen must put "account" and "type" into a bundle stored under the "phone"
		// extra; "type" decides which request loadData sends.
		Bundle bundle = this.getIntent().getBundleExtra("phone");
		account = bundle.getString("account");
		type = bundle.getString("type");
		findView();
		initView();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Running the check on every resume refreshes the banner when the user returns from the
		// network settings that a banner tap opens.
		initData();
	}

	private void findView() {

		this.img_back = (ImageView) findViewById(R.id.img_back);
		this.txt_title = (TextView) findViewById(R.id.txt_title);

		this.layout_neterror = (RelativeLayout) findViewById(R.id.layout_neterror);
		this.ll_neterror = (LinearLayout) findViewById(R.id.ll_neterror);
		this.iv_neterror = (ImageView) findViewById(R.id.iv_neterror);
		this.tv_connect_errormsg = (TextView) findViewById(R.id.tv_connect_errormsg);

		this.et_reg_pass = (EditText) findViewById(R.id.et_reg_pass);
		this.tv_reg_pass_hint = (TextView) findViewById(R.id.tv_reg_pass_hint);
		this.et_confirm_pass = (EditText) findViewById(R.id.et_confirm_pass);
		this.confirm_pass_hint = (TextView) findViewById(R.id.tv_confirm_pass_hint);
		this.reg_pass_save = (Button) findViewById(R.id.btn_reg_pass_save);
	}

	private void initView() {
		this.img_back.setVisibility(View.VISIBLE);
		this.txt_title.setText(R.string.set_pass);
		this.img_back.setOnClickListener(this);
		this.reg_pass_save.setOnClickListener(this);
		setListener();
	}

	private void initData() {
		// When offline, the banner becomes tappable and opens the system network settings; when
		// online it is hidden.
		if (super.isNetworkAvailable(mContext)) {
			this.layout_neterror.setVisibility(View.GONE);
		} else {
			this.layout_neterror.setVisibility(View.VISIBLE);
			this.ll_neterror.setBackgroundResource(R.drawable.neterror_item_selector);
			this.iv_neterror.setImageResource(R.drawable.msg_state_fail_resend);
			this.tv_connect_errormsg.setText(R.string.network_not_connected);
			this.ll_neterror.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					NetUtil.openSetNetWork(mContext);
				}
			});
		}
	}

	private void setListener() {
		this.et_reg_pass.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				// Clearing the hint as soon as an edit starts removes a stale error message the
				// moment the user retypes.
				tv_reg_pass_hint.setText("");
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		this.et_confirm_pass.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				// Same reset for the confirm field, where the mismatch and server-reason messages
				// are also shown.
				confirm_pass_hint.setText("");
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_reg_pass_save:
			if (validate()) {
				loadData();
			}
			break;
		case R.id.img_back:
			finish();
			overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
			break;
		default:
			break;
		}
	}

	private void loadData() {
		// Only "forgetPass" and "reg" send anything; any other type leaves the save tap with no
		// request. Both branches pass the trimmed password through MD5Util.MD5 and use id 10116,
		// so one parse/success case serves both flows.
		if (type.equals("forgetPass")) {
			HttpRequest.Post_Forget_UP_Pass(this, true, 10116, this, account, MD5Util.MD5(et_reg_pass.getText().toString().trim()), "1");
		} else if (type.equals("reg")) {
			HttpRequest.Post_RegSetPass(this, true, 10116, this, account, MD5Util.MD5(et_reg_pass.getText().toString().trim()), "1");
		}
	}

	private boolean validate() {
		boolean valid = false;
		// Checks run in a fixed order and only the first failure is reported, with both an inline
		// hint and a toast. For example, "abc123" and "abc124" that both pass checkPass fall
		// through to the mismatch branch, so the hint appears under the confirm field.
		if (StringUtils.isEmpty(et_reg_pass)) {
			tv_reg_pass_hint.setText(R.string.input_user_info_not_null);
			Toast.makeText(this, R.string.input_user_info_not_null, Toast.LENGTH_SHORT).show();
		} else if (!Validator.checkPass(et_reg_pass.getText().toString())) {
			tv_reg_pass_hint.setText(R.string.pass_type_err);
			Toast.makeText(this, R.string.pass_type_err, Toast.LENGTH_SHORT).show();

		} else if (StringUtils.isEmpty(et_confirm_pass)) {
			confirm_pass_hint.setText(R.string.input_user_info_not_null);
			Toast.makeText(this, R.string.input_user_info_not_null, Toast.LENGTH_SHORT).show();
		} else if (!Validator.checkPass(et_confirm_pass.getText().toString())) {
			confirm_pass_hint.setText(R.string.pass_type_err);
			Toast.makeText(this, R.string.pass_type_err, Toast.LENGTH_SHORT).show();
		} else if (!StringUtils.getEditText(et_reg_pass).equals(StringUtils.getEditText(et_confirm_pass))) {
			confirm_pass_hint.setText(R.string.confirm_pass_disaccord);
			Toast.makeText(this, R.string.confirm_pass_disaccord, Toast.LENGTH_SHORT).show();
		} else if (!super.isNetworkAvailable(mContext)) {
			this.layout_neterror.setVisibility(View.VISIBLE);
			this.ll_neterror.setBackgroundResource(R.drawable.neterror_item_selector);
			this.iv_neterror.setImageResource(R.drawable.msg_state_fail_resend);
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

	@Override
	public void dataSubmit(int funId) {

	}

	@Override
	public Object dataParse(int funId, String json) throws Exception {
		Object result = null;
		switch (funId) {
		case 10116:
			// dataSuccess casts the result to RegResult for id 10116, so this case and that one
			// must stay matched.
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
		case 10116:
			RegResult regResult = (RegResult) result;
			if (regResult.getCode().equals("200")) {
				Intent intent = new Intent();
				intent.setClass(this, LoginActivity.class);
				startActivity(intent);
				// Finishing means that pressing back from the login screen does not return to this
				// form.
				finish();
				overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
			} else {
				// The server's reason text goes under the confirm field, while the toast always
				// shows the fixed NG_101 string.
				confirm_pass_hint.setText(regResult.getReason());
				Toast.makeText(this, R.string.NG_101, Toast.LENGTH_SHORT).show();
			}
			break;
		default:
			break;
		}

	}

	@Override
	public void dataError(int funId) {

	}

	public static boolean regExp(String input) {
		String regex = "^[A-Za-z0-9_-]+$";
		boolean flg = Pattern.matches(regex, input);
		return flg;
	}
}
