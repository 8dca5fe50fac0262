/*
 * Collects a feedback type from a radio group and some free text, checks both the text and the
 * network, then posts them through HttpRequest with this activity as the BaseAsyncTaskInterface
 * callback. The response comes back through dataParse, which turns the JSON into a RegResult, and
 * then dataSuccess, which branches on its code; dataError only re-enables the button. The submit
 * button is made unclickable before posting and clickable again in dataSuccess and dataError, so a
 * second tap cannot post until an answer or an error arrives. The success dialog sets the static
 * SYS_CONST.DIALOG_ACTION, which its OK listener reads before closing the page.
 */
package cn.ralremex.common.wisdomiKey.view.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.ralremex.common.wisdomiKey.ExitApplication;
import cn.ralremex.common.wisdomiKey.R;
import cn.ralremex.common.wisdomiKey.common.BaseAsyncTaskInterface;
import cn.ralremex.common.wisdomiKey.common.NetUtil;
import cn.ralremex.common.wisdomiKey.http.HttpRequest;
import cn.ralremex.common.wisdomiKey.http.RegResult;
import cn.ralremex.common.wisdomiKey.util.SYS_CONST;
import cn.ralremex.common.wisdomiKey.util.StringUtils;

/**
 * 意见反馈：选择反馈类型（咨询、问题、功能建议），填写内容后提交到服务器
 */
public class SystemFeedbackActivity extends BaseActivity implements View.OnClickListener, BaseAsyncTaskInterface {

	/**
	 * Holds this activity for the network check, the settings shortcut and the dialog builder, all
	 * of which need a Context.
	 */
	private Context mContext;

	// 标题
	private ImageView img_back;
	private TextView txt_title;
	// 网络错误提示
	private RelativeLayout layout_neterror;
	private LinearLayout ll_neterror;
	private ImageView iv_neterror;
	private TextView tv_connect_errormsg;

	// 反馈类型、内容
	private RadioGroup rg_feedback_type;
	private EditText et_feedback_content;
	private TextView tv_feedback_hint;
	private Button btn_feedback_submit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_system_feedback);
		mContext = this;
		ExitApplication.getInstance().addActivity(this);
		findView();
		initView();
	}

	private void findView() {
		img_back = (ImageView) findViewById(R.id.img_back);
		txt_title = (TextView) findViewById(R.id.txt_title);

		layout_neterror = (RelativeLayout) findViewById(R.id.layout_neterror);
		ll_neterror = (LinearLayout) findViewById(R.id.ll_neterror);
		iv_neterror = (ImageView) findViewById(R.id.iv_neterror);
		tv_connect_errormsg = (TextView) findViewById(R.id.tv_connect_errormsg);

		rg_feedback_type = (RadioGroup) findViewById(R.id.rg_feedback_type);
		et_feedback_content = (EditText) findViewById(R.id.et_feedback_content);
		tv_feedback_hint = (TextView) findViewById(R.id.tv_feedback_hint);
		btn_feedback_submit = (Button) findViewById(R.id.btn_feedback_submit);
	}

	private void initView() {
		img_back.setVisibility(View.VISIBLE);
		txt_title.setText(R.string.a_menu_feedback);
		// The error banner stays hidden until validate finds no network.
		layout_neterror.setVisibility(View.GONE);

		img_back.setOnClickListener(this);
		btn_feedback_submit.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_back:
			finish(this);
			break;
		case R.id.btn_feedback_submit:
			// When validate fails it has already shown the reason, so nothing is sent.
			if (validate()) {
				// 提交中不可重复点击
				btn_feedback_submit.setClickable(false);
				// The function id HTTP_FEEDBACK tags this request; dataParse and dataSuccess
				// switch on the same id to recognise its response.
				HttpRequest.Post_Feedback(this, true, SYS_CONST.HTTP_FEEDBACK, this,
						getFeedbackType(), StringUtils.getEditText(et_feedback_content));
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 当前选中的反馈类型
	 */
	private String getFeedbackType() {
		// Any other id maps to the problem type, including -1, which RadioGroup returns when
		// nothing is checked.
		switch (rg_feedback_type.getCheckedRadioButtonId()) {
		case R.id.rb_feedback_ask:
			return SYS_CONST.SYS_FEEDBACK_ASK;
		case R.id.rb_feedback_suggestion:
			return SYS_CONST.SYS_FEATURE_SUGGESTIONS;
		default:
			return SYS_CONST.SYS_FEEDBACK_PROBLEM;
		}
	}

	private boolean validate() {
		boolean valid = false;
		// Checks run in order, empty content first and then the network; only the first failure is
		// shown.
		if (StringUtils.isEmpty(et_feedback_content)) {
			tv_feedback_hint.setText(R.string.input_user_info_not_null);
			Toast.makeText(this, R.string.input_user_info_not_null, Toast.LENGTH_SHORT).show();
		} else if (!isNetworkAvailable(mContext)) {
			layout_neterror.setVisibility(View.VISIBLE);
			ll_neterror.setBackgroundResource(R.drawable.neterror_item_selector);
			iv_neterror.setImageResource(R.drawable.msg_state_fail_resend);
			tv_connect_errormsg.setText(R.string.network_not_connected);
			// The banner's listener is set again on each failed attempt; tapping it opens the
			// network settings through NetUtil.
			ll_neterror.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					NetUtil.openSetNetWork(mContext);
				}
			});
		} else {
			// A passing check clears any hint and hides any banner left from an earlier failed
			// attempt.
			tv_feedback_hint.setText("");
			layout_neterror.setVisibility(View.GONE);
			valid = true;
		}
		return valid;
	}

	/**
	 * 反馈发送成功提示，确定后关闭本页
	 */
	private void showSuccessDialog() {
		// The OK listener closes the page only if the shared SYS_CONST.DIALOG_ACTION still holds
		// this value when OK is tapped.
		SYS_CONST.DIALOG_ACTION = SYS_CONST.DIALOG_SYS_FEEDBACK_SUCESS;
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setMessage(R.string.a_feedback_success);
		// Not cancelable, so the back key cannot dismiss the dialog without going through the OK
		// listener.
		builder.setCancelable(false);
		builder.setPositiveButton(R.string.ok, conrimfClick);
		builder.show();
	}

	/**
	 * Switches on the shared dialog action; any value other than the feedback-success one leaves
	 * both the dialog and the page open.
	 */
	private DialogInterface.OnClickListener conrimfClick = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			switch (SYS_CONST.DIALOG_ACTION) {
			case SYS_CONST.DIALOG_SYS_FEEDBACK_SUCESS:
				dialog.dismiss();
				finish(SystemFeedbackActivity.this);
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Nothing is prepared before the request is sent.
	 */
	@Override
	public void dataSubmit(int funId) {

	}

	@Override
	public Object dataParse(int funId, String json) throws Exception {
		// Ids other than HTTP_FEEDBACK leave the result null.
		Object result = null;
		switch (funId) {
		case SYS_CONST.HTTP_FEEDBACK:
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
		case SYS_CONST.HTTP_FEEDBACK:
			RegResult feedbackResult = (RegResult) result;
			// "200" clears the text and shows the success dialog; "NG_1027" passes the server's
			// reason to BaseActivity's SafeExit; any other code shows the reason in both the hint
			// and a toast.
			if (feedbackResult.getCode().equals("200")) {
				et_feedback_content.setText("");
				showSuccessDialog();
			} else if (feedbackResult.getCode().equals("NG_1027")) {
				SafeExit(feedbackResult.getReason());
			} else {
				tv_feedback_hint.setText(feedbackResult.getReason());
				Toast.makeText(this, feedbackResult.getReason(), Toast.LENGTH_SHORT).show();
			}
			// Re-enabled after every response code, including success.
			btn_feedback_submit.setClickable(true);
			break;
		default:
			break;
		}
	}

	@Override
	public void dataError(int funId) {
		// A failed request only gives the button back so the user can retry; no message is shown
		// here.
		btn_feedback_submit.setClickable(true);
	}
}
