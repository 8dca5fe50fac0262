/*
 * Account security screen whose only action opens the password-change flow. onCreate sets the
 * layout and registers with ExitApplication. findView then binds the widgets before initView uses
 * them to show the back button, set the title, hide the network error layout and attach clicks.
 * onClick routes by view id: back closes through Utils.finish, and the update-password row starts
 * ChangePassAuthActivity.
 */
package cn.ralremex.common.wisdomiKey.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralremex.common.wisdomiKey.ExitApplication;
import cn.ralremex.common.wisdomiKey.R;
import cn.ralremex.common.wisdomiKey.common.Utils;

public class AccountSecurityActivity extends BaseActivity implements View.OnClickListener {
	private static final String TAG = AccountSecurityActivity.class.getName();
	private RelativeLayout rl_update_password;
	// 返回
	private ImageView img_back;
	// 标题
	private TextView txt_title;
	// 右侧操作按钮
	private TextView txt_right;
	// 网络错误提示信息
	private LinearLayout ll_neterror;
	private TextView tv_connect_errormsg;
	private ImageView iv_neterror;
	// 右侧图标
	private ImageView img_right;
	// 错误提示布局
	private RelativeLayout layout_neterror;
	private Context mContext;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_account_security);
		// 添加Activity到堆栈
		ExitApplication.getInstance().addActivity(this);
		findView();
		initView();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * 查找控件
	 */
	private void findView() {
		img_back = (ImageView) findViewById(R.id.img_back);
		txt_title = (TextView) findViewById(R.id.txt_title);
		img_right = (ImageView) findViewById(R.id.img_right);
		layout_neterror = (RelativeLayout) findViewById(R.id.layout_neterror);
		iv_neterror = (ImageView) findViewById(R.id.iv_neterror);
		tv_connect_errormsg = (TextView) findViewById(R.id.tv_connect_errormsg);
		ll_neterror = (LinearLayout) findViewById(R.id.ll_neterror);
		rl_update_password = (RelativeLayout) findViewById(R.id.rl_update_password);
	}
	
	private void initView() {
		img_back.setVisibility(View.VISIBLE);
		txt_title.setText(R.string.device_lock_account);
		// The network error layout starts hidden, and no code in this class makes it visible
		// again.
		layout_neterror.setVisibility(View.GONE);
		
		img_back.setOnClickListener(this);
		rl_update_password.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_back:
			Utils.finish(AccountSecurityActivity.this);
			break;
		case R.id.rl_update_password:
			// The pending transition is set after startActivity so the slide-in animation applies
			// to opening the password screen.
			startActivity(new Intent(this,ChangePassAuthActivity.class));
			overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			break;
		default:
			break;
		}
	}
}
