/*
 * Collects a new password typed twice, checks it on the device, and sends its MD5 hash to the
 * server as the second step of a password change, then moves to the login screen on success.
 * onCreate reads the account, binds the views, wires the click and text listeners, and runs the
 * network check that shows a tappable banner opening network settings; onResume runs that check
 * again. A submit click reaches loadData only when validate passes, and loadData disables the
 * button until a reply arrives. The reply comes back through dataParse, which turns the JSON for
 * request 10116 into a RegResult, and then dataSuccess, which acts on its code.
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

/** 
 *@description 添加新密码Activity
 */
public class ChangePassSetNewActivity extends BaseActivity implements View.OnClickListener, BaseAsyncTaskInterface {
	private static final String TAG = ChangePassSetNewActivity.class.getName();
	private EditText et_up_pass_set, et_up_pass_set_confirm;
	private TextView tv_up_pass_set_hint, tv_up_pass_set_confirm_hint;
	private ImageView img_back, img_right, iv_neterror;
	private TextView txt_title, txt_right, tv_connect_errormsg;
	private RelativeLayout layout_neterror;
	private LinearLayout ll_neterror;
	private Button btn_up_pass_set_submit;
	private Context mContext;
	private String accountStr;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		setContentView(R.layout.activity_up_pass_set_new);
		ExitApplication.getInstance().addActivity(this);
		// 接取数据
		Bundle phone = getIntent().getBundleExtra("phone");
		// The starting Intent must carry a Bundle under "phone"; getBundleExtra returns null
		// without it, and this line then throws.
		accountStr = phone.getString("account");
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
		et_up_pass_set = (EditText) findViewById(R.id.et_up_pass_set);
		tv_up_pass_set_hint = (TextView) findViewById(R.id.tv_up_pass_set_hint);
		et_up_pass_set_confirm = (EditText) findViewById(R.id.et_up_pass_set_confirm);
		tv_up_pass_set_confirm_hint = (TextView) findViewById(R.id.tv_up_pass_set_confirm_hint);
		btn_up_pass_set_submit = (Button) findViewById(R.id.btn_up_pass_set_submit);
	}

	/** 设置监听器 */
	private void initView() {
		// Only the back image and the submit button act on the clicks routed to onClick; the two
		// edit fields also register this listener but fall to the default case.
		img_back.setVisibility(View.VISIBLE);
		txt_title.setText(R.string.set_pass);
		layout_neterror.setVisibility(View.GONE);
		img_back.setOnClickListener(this);
		et_up_pass_set.setOnClickListener(this);
		et_up_pass_set_confirm.setOnClickListener(this);
		btn_up_pass_set_submit.setOnClickListener(this);
		// 开启密码监听器
		setListener();
	}

	/** 填充数据 */
	private void initData() {
		app.getAccount();
		// When offline, the banner is shown and made tappable; when online it is hidden, so
		// calling this again from onResume clears a banner left from an earlier check.
		if (!isNetworkAvailable(ChangePassSetNewActivity.this)) {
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

	/** 添加密码监听器 */
	private void setListener() {
		et_up_pass_set.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				// beforeTextChanged fires on every edit, so an error message under the field
				// disappears as soon as the user changes its text.
				tv_up_pass_set_hint.setText("");
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		et_up_pass_set_confirm.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				// Same as above for the confirmation field's message.
				tv_up_pass_set_confirm_hint.setText("");
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 点击返回
		case R.id.img_back:
			Utils.finish(this);
			break;
		// 点击提交
		case R.id.btn_up_pass_set_submit:
			// validate shows its own message on failure, so nothing else is done here when it
			// returns false.
			if (validate()) {
				loadData();
			}
			break;
		default:
			break;
		}

	}

	/**
	 * 加载数据
	 */
	private void loadData() {
		// Blocks repeated taps from sending duplicate requests; dataSuccess re-enables it only
		// when the reply is neither "200" nor "NG_1027".
		btn_up_pass_set_submit.setClickable(false);
		// Only the confirmation text is hashed; validate has already required it to equal the
		// first field. The value 10116 is the request id handed back to dataParse and dataSuccess,
		// so it must match the case labels there.
		HttpRequest.Post_UPPassNew(ChangePassSetNewActivity.this, true, 10116, ChangePassSetNewActivity.this,
				MD5Util.MD5(StringUtils.getEditText(et_up_pass_set_confirm)), "1", app.account);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Repeats the network check each time the screen returns, for example after the user comes
		// back from the settings screen opened by the banner.
		initData();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void dataSubmit(int funId) {
	}

	@Override
	public Object dataParse(int funId, String json) throws Exception {
		Object result = null;
		switch (funId) {
		// 修改密码第二步
		case 10116:
			// Any exception from parsing propagates, since this interface method declares throws
			// Exception.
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
		// 修改密码第二步
		case 10116:
			RegResult mResult = (RegResult) result;
			// The code decides the branch: "200" opens the login screen, "NG_1027" hands the
			// server's reason to SafeExit, and any other code shows the reason under the
			// confirmation field and as a toast, then lets the user submit again.
			if (mResult.getCode().equals("200")) {
				Intent intent = new Intent();
				intent.setClass(ChangePassSetNewActivity.this, LoginActivity.class);
				startActivity(intent);
				// Finishing removes this screen, so pressing back from the login screen does not
				// come back here.
				finish();
			} else if (mResult.getCode().equals("NG_1027")) {
				SafeExit(mResult.getReason());

			} else {
				tv_up_pass_set_confirm_hint.setText(mResult.getReason());
				Toast.makeText(ChangePassSetNewActivity.this, mResult.getReason(), Toast.LENGTH_SHORT).show();
				btn_up_pass_set_submit.setClickable(true);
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
	 * Checks run in a fixed order and stop at the first failure: first field empty, first field
	 * format, confirmation empty, confirmation format, then equality. Each message goes under the
	 * field it concerns. For example, if both fields pass checkPass but differ by one character,
	 * only the mismatch message appears, under the confirmation field.
	 */
	private boolean validate() {
		boolean valid = false;
		// 先做密码不为空的判断
		if (StringUtils.isEmpty(et_up_pass_set)) {
			tv_up_pass_set_hint.setText(R.string.input_user_info_not_null);
			Toast.makeText(ChangePassSetNewActivity.this, R.string.input_user_info_not_null, Toast.LENGTH_SHORT).show();
		} else if (!Validator.checkPass(et_up_pass_set.getText().toString())) {// 密码判断
			tv_up_pass_set_hint.setText(R.string.pass_type_err);
			Toast.makeText(ChangePassSetNewActivity.this, R.string.pass_type_err, Toast.LENGTH_SHORT).show();
		} else if (StringUtils.isEmpty(et_up_pass_set_confirm)) {// 再对确认密码判断
			tv_up_pass_set_confirm_hint.setText(R.string.input_user_info_not_null);
			Toast.makeText(ChangePassSetNewActivity.this, R.string.input_user_info_not_null, Toast.LENGTH_SHORT).show();
		} else if (!Validator.checkPass(et_up_pass_set_confirm.getText().toString())) {
			tv_up_pass_set_confirm_hint.setText(R.string.pass_type_err);
			Toast.makeText(ChangePassSetNewActivity.this, R.string.pass_type_err, Toast.LENGTH_SHORT).show();
		} else if (!StringUtils.getEditText(et_up_pass_set)
				.equals(StringUtils.getEditText(et_up_pass_set_confirm))) {
			tv_up_pass_set_confirm_hint.setText(R.string.confirm_pass_disaccord);
			Toast.makeText(ChangePassSetNewActivity.this, R.string.confirm_pass_disaccord, Toast.LENGTH_SHORT).show();
		} else {
			valid = true;
		}
		return valid;
	}

}
