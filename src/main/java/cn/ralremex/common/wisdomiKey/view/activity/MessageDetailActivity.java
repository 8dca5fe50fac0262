/*
 * Shows one message's title, content, type icon, subtype label and time, fetched from the server
 * by the id passed in the launching Intent. onCreate binds the widgets and reads the msgId and
 * isRed extras. Every onResume then calls initData, which checks network and account, opens a
 * loading dialog and sends request 10172 with this activity as the callback. The reply comes back
 * through dataParse, which turns the JSON into a MessageDetailResult, and then through dataSuccess
 * or dataError, both of which stop the dialog's loading state. Without network, the net error bar
 * is shown instead and no request is made.
 */
package cn.ralremex.common.wisdomiKey.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.ralremex.common.wisdomiKey.ExitApplication;
import cn.ralremex.common.wisdomiKey.R;
import cn.ralremex.common.wisdomiKey.common.BaseAsyncTaskInterface;
import cn.ralremex.common.wisdomiKey.http.HttpRequest;
import cn.ralremex.common.wisdomiKey.http.MessageDetailResult;
import cn.ralremex.common.wisdomiKey.util.StringUtils;
import cn.ralremex.common.wisdomiKey.widget.dialog.WarnTipDialog;

/**
 * 
 * 消息详情
 *
 */
public class MessageDetailActivity extends BaseActivity implements View.OnClickListener, BaseAsyncTaskInterface {
	// debug
	private static final String TAG = MessageDetailActivity.class.getName();

	// var
	private Context mContext;
	/**
	 * Built anew by showWarnTipDialog for each request and null until the first one, which is why
	 * onPause, dataSuccess and dataError check it before use.
	 */
	private WarnTipDialog warnTipDialog;
	/**
	 * Id of the message to show, read from the launching Intent and sent with the detail request.
	 */
	String msgId;
	/**
	 * Read flag from the Intent, 0 when the extra is missing, passed to the request unchanged.
	 */
	int isRead;
	
	// widget
	private ImageView img_back;
	private TextView txt_title;
	private ImageView img_right;
	private TextView txt_right;
	
	private RelativeLayout layout_neterror;
	private ImageView iv_neterror;
	private TextView tv_connect_errormsg;
	private LinearLayout ll_neterror;
	
	private TextView tv_message_title;
	private ImageView iv_msg_main_type;
	private TextView tv_message_detail_time;
	private TextView tv_message_sub_type;
	private ImageView iv_no_data;
	private TextView tv_message_detail_data;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message_detail);
		mContext = this;
		ExitApplication.getInstance().addActivity(this);
		
		findView();
		initView();
		
		// The extras are read in onCreate, which runs before the onResume that calls initData, so
		// the request sees them set. The key must match what MessageListActivity puts, spelled
		// isRed.
		msgId = getIntent().getStringExtra("msgId");
		isRead = getIntent().getIntExtra("isRed", 0);
	}

	@Override
	protected void onPause() {
		super.onPause();
		if(warnTipDialog != null)
			warnTipDialog.initLoadingStop();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// The detail is fetched on every resume, not only the first, so returning to this screen
		// reloads it.
		initData();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.img_back:
				finish(this);
			break;
			default:
			break;
		}
	}
	
	@Override
	public void dataSubmit(int funId) {
		
	}

	@Override
	public Object dataParse(int funId, String json) throws Exception {
		// Only funId 10172 is parsed; any other id yields null.
		Object obj = null;
		switch (funId) {
			// 消息详情
			case 10172:
				obj = MessageDetailResult.parse(json);
			break;
			default:
			break;
		}
		return obj;
	}

	@Override
	public void dataSuccess(int funId, Object result) {
		if(warnTipDialog != null)
			warnTipDialog.initLoadingStop();
		switch (funId) {
			// 消息详情
			case 10172:
				MessageDetailResult msgDetail = (MessageDetailResult) result;
				// Code 200 fills the views, NG_1027 hands the reason to SafeExit, and any other
				// code only shows the reason in a toast. An empty subtype shows dashes, and the
				// time must be a numeric string because Double.valueOf parses it before
				// formatting.
				if(msgDetail.getCode().equals("200")){
					// 消息标题
					tv_message_title.setText(msgDetail.getTitle());
					// 消息内容
					tv_message_detail_data.setText(msgDetail.getContent());
					// 消息一级类型
					showMainType(msgDetail.getType());
					// 消息二级类型
					if(msgDetail.getSubType().length()>0)
						showSubType(msgDetail.getSubType());
					else
						tv_message_sub_type.setText("----------");
					// 消息时间
					tv_message_detail_time.setText(StringUtils.Format_YYYY_MM_DD_HH_MM(Double.valueOf(msgDetail.getTime())));
				}else if(msgDetail.getCode().equals("NG_1027")){
					SafeExit(msgDetail.getReason());
				}else{
					Toast.makeText(mContext, ""+ msgDetail.getReason(), Toast.LENGTH_SHORT).show();
				}
			break;
			default:
			break;
		}
	}

	@Override
	public void dataError(int funId) {
		if(warnTipDialog != null)
			warnTipDialog.initLoadingStop();
	}

	/**
	 * 
	 * widget
	 * 
	 */
	private void findView() {
		img_back = (ImageView) findViewById(R.id.img_back);
		txt_title = (TextView) findViewById(R.id.txt_title);
		img_right = (ImageView) findViewById(R.id.img_right);
		
		layout_neterror = (RelativeLayout) findViewById(R.id.layout_neterror);
		iv_neterror = (ImageView) findViewById(R.id.iv_neterror);
		tv_connect_errormsg = (TextView) findViewById(R.id.tv_connect_errormsg);
		ll_neterror = (LinearLayout) findViewById(R.id.ll_neterror);
		
		tv_message_title = (TextView) findViewById(R.id.tv_message_title);
		iv_msg_main_type = (ImageView) findViewById(R.id.iv_msg_main_type);
		tv_message_detail_time = (TextView) findViewById(R.id.tv_message_detail_time);
		tv_message_sub_type = (TextView) findViewById(R.id.tv_message_sub_type);
		iv_no_data = (ImageView) findViewById(R.id.iv_no_data);
		tv_message_detail_data = (TextView) findViewById(R.id.tv_message_detail_data);
	}

	/**
	 * 
	 * init view
	 * 
	 */
	private void initView() {
		img_back.setVisibility(View.VISIBLE);

		txt_title.setText(R.string.message_detail);

		img_right.setVisibility(View.GONE);

		layout_neterror.setVisibility(View.GONE);

		setOnListener();
		
	}
	
	/**
	 * 
	 * set on listener
	 * 
	 */
	private void setOnListener() {
		img_back.setOnClickListener(this);
	}
	
	/**
	 * 加载消息详情，无网络时显示网络错误提示
	 */
	private void initData() {
		if (super.isNetworkAvailable(mContext)) {

			app.getAccount();
			// A null account or an empty mobile stops here with the NG_1008 toast, so no dialog is
			// opened and no request is sent.
			if (app.account == null)
				Toast.makeText(this, R.string.NG_1008, Toast.LENGTH_SHORT).show();
			else if(app.account.getMobile().isEmpty() || app.account.getMobile().equals(""))
				Toast.makeText(this, R.string.NG_1008, Toast.LENGTH_SHORT).show();
			else{
				// 显示提示信息dialog
				showWarnTipDialog();
				// 消息详情
				HttpRequest.MessageDetail(MessageDetailActivity.this, true, 10172, MessageDetailActivity.this, app.account, msgId, isRead);
			}

		}else{
			// Offline, the net error bar is shown in place of a request.
			layout_neterror.setVisibility(View.VISIBLE);
			ll_neterror.setBackgroundResource(R.drawable.neterror_item_selector);
			iv_neterror.setImageResource(R.drawable.msg_state_fail_resend);
			tv_connect_errormsg.setText(R.string.network_not_connected);
		}
	}

	/**
	 * Each call builds a new dialog and replaces the reference; loading is started before the
	 * dialog is shown.
	 */
	private void showWarnTipDialog() {
		warnTipDialog = new WarnTipDialog(mContext);
		warnTipDialog.initLoading(R.string.p2refresh_doing_end_refresh);
		warnTipDialog.initLoadingStart();
		warnTipDialog.show();
	}
	
	/**
	 * 显示大类型图片
	 * @param type
	 */
	private void showMainType(String type) {

		// Empty and unrecognised types both fall back to the MSG_MAIN_MSG_TYPE icon, e.g.
		// MSG_MAIN_WARN_TYPE gets the warn icon but an unknown value gets the message icon.
		if(type.length()>0)
			switch (type) {
				case "MSG_MAIN_TIP_TYPE":
					iv_msg_main_type.setImageResource(R.drawable.message_icon_main_tip_type);
					break;
				case "MSG_MAIN_WARN_TYPE":
					iv_msg_main_type.setImageResource(R.drawable.message_icon_main_warn_type);
					break;
				case "MSG_MAIN_MSG_TYPE":
					iv_msg_main_type.setImageResource(R.drawable.message_icon_main_msg_type);
					break;
				case "MSG_MAIN_OTHER_TYPE":
					iv_msg_main_type.setImageResource(R.drawable.message_icon_main_other_type);
					break;
				default:
					iv_msg_main_type.setImageResource(R.drawable.message_icon_main_msg_type);
					break;
			}
		else
			iv_msg_main_type.setImageResource(R.drawable.message_icon_main_msg_type);
	}
	
	/**
	 * 显示类型
	 */
	private void showSubType(String subType) {

		// Maps a subtype code to a fixed label; empty or unknown codes show the same dashes
		// dataSuccess uses for an empty subtype.
		if(subType.length()>0)
			switch (subType) {
				case "MSG_TIP_SUB_ACCOUNT_SYC_TYPE":
					tv_message_sub_type.setText("账号安全");
					break;
				case "MSG_TIP_SUB_VICE_KEY_DEL_TYPE":
					tv_message_sub_type.setText("借车被解除授权");
					break;
				case "MSG_TIP_SUB_BORROW_CAR_DEL_TYPE":
					tv_message_sub_type.setText("归还副钥匙");
					break;
				case "MSG_TIP_SUB_VICE_KEY_NEW_TYPE":
					tv_message_sub_type.setText("新的借车电子钥匙");
					break;
				default:
					tv_message_sub_type.setText("----------");
					break;
			}
		else
			tv_message_sub_type.setText("----------");
	}
	
}
