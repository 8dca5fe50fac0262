/*
 * Screen showing the signed-in account's mobile number and current vehicle, with entries to
 * personal info and account security. onCreate sets the layout and registers the activity with
 * ExitApplication. findView then binds the widgets before initView uses them to attach clicks and
 * set the title. initData runs from onResume instead of onCreate, so the labels are rebuilt each
 * time the screen comes back to the front. Every click goes through the single onClick switch on
 * view id.
 */
package cn.ralremex.common.wisdomiKey.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralremex.common.wisdomiKey.ExitApplication;
import cn.ralremex.common.wisdomiKey.PersonInfo;
import cn.ralremex.common.wisdomiKey.R;
import cn.ralremex.common.wisdomiKey.common.Utils;

public class AccountManagerActivity extends BaseActivity implements View.OnClickListener {
	private static final String TAG = AccountManagerActivity.class.getName();
	private RelativeLayout rl_account_info_set;
	private RelativeLayout rl_device_lock_account;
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
	
	/**
	 * 账户名称
	 */
	private TextView tv_username;
	/**
	 * 车辆信息
	 */
	private TextView tv_vin;
	/**
	 * 账户信息
	 */
	private RelativeLayout rl_current_account_info;
	/**
	 * 账户非登陆信息
	 */
	private RelativeLayout rl_no_login_layout;
	/**
	 * 用户头像
	 */
	private ImageView user_icon;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_account_manager);
		// 添加Activity到堆栈
		ExitApplication.getInstance().addActivity(this);
		findView();
		initView();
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
		rl_account_info_set = (RelativeLayout) findViewById(R.id.rl_account_info_set);
		rl_device_lock_account = (RelativeLayout) findViewById(R.id.rl_device_lock_account);
		// 已登录信息
		rl_current_account_info = (RelativeLayout) findViewById(R.id.rl_current_account_info_layout);
		user_icon = (ImageView) findViewById(R.id.user_icon);
		tv_username = (TextView) findViewById(R.id.tv_username);
		tv_vin = (TextView) findViewById(R.id.tv_vin);
		// 未登录信息
		rl_no_login_layout = (RelativeLayout)findViewById(R.id.rl_no_login_layout);
	}
	
	private void initView() {
		user_icon.setOnClickListener(this);
		tv_username.setOnClickListener(this);
		tv_vin.setOnClickListener(this);
		
		img_back.setOnClickListener(this);
		rl_account_info_set.setOnClickListener(this);
		rl_device_lock_account.setOnClickListener(this);
		img_back.setVisibility(View.VISIBLE);
		txt_title.setText(R.string.account_manager);
		layout_neterror.setVisibility(View.GONE);
	}

	/**
	 * 显示当前账号和车辆信息
	 */
	private void initData() {
		//读取全局保存账户信息
		app.getAccount();
		// With no account loaded, both labels keep whatever text the layout or an earlier resume
		// left in them.
		if (app.account != null) {
			// 账号信息
			if (!app.account.getMobile().isEmpty()) {
				tv_username.setText("当前账号:" + app.account.getMobile());
			}
			// 车辆信息
			if (app.account.getCurSwitch().equals("")) {
				// An empty curSwitch shows the select-car prompt; "1" reads the garage vehicle and
				// "2" the borrowed car. Any other value leaves tv_vin unchanged.
				tv_vin.setText(R.string.tv_select_car);
			} else {
				// 我的车库
				if (app.account.getCurSwitch().equals("1")) {
					//读取车辆信息
					app.getVehicle();
					// A missing vehicle record and an empty plate number both fall back to the
					// same plate-not-set text.
					if (app.vehicle == null) {
						tv_vin.setText("当前车辆：车牌号未设置");
					} else if (app.vehicle.getPlateNum().equals("")) {
						tv_vin.setText("当前车辆：车牌号未设置");
					} else {
						// The suffix tells garage cars apart from borrowed ones: plate P shows as
						// "当前车辆：P-车库" here and "当前车辆：P-借车" in the borrowed branch.
						tv_vin.setText("当前车辆：" + app.vehicle.getPlateNum() + "-车库");
					}
				}
				// 我的借车
				if (app.account.getCurSwitch().equals("2")) {
					//读取借车信息
					app.getBorrowCar();
					// Same fallback as the garage branch, but the plate comes from the record
					// loaded by getBorrowCar.
					if (app.borrow == null) {
						tv_vin.setText("当前车辆：车牌号未设置");
					} else if (app.borrow.getPlateNum().equals("")) {
						tv_vin.setText("当前车辆：车牌号未设置");
					} else {
						tv_vin.setText("当前车辆：" + app.borrow.getPlateNum() + "-借车");
					}
				}
			}
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloading here rather than once in onCreate means values changed while this screen was
		// hidden show up on return.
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
	public void onClick(View v) {
		// The avatar, the username and the info row all open PersonInfo; the security row opens
		// AccountSecurityActivity.
		switch (v.getId()) {
		case R.id.user_icon:
			Log.i(TAG, "AccountManager 账户头像");
			startActivity(new Intent(AccountManagerActivity.this,PersonInfo.class));
			// overridePendingTransition is called right after startActivity so the slide animation
			// applies to this transition.
			overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			break;
		case R.id.tv_username:
			Log.i(TAG, "AccountManager 账户名称");
			startActivity(new Intent(AccountManagerActivity.this,PersonInfo.class));
			overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			break;
			
		case R.id.rl_account_info_set:
			Log.i(TAG, "AccountManager 个人信息");
			startActivity(new Intent(AccountManagerActivity.this,PersonInfo.class));
			overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			break;
		case R.id.rl_device_lock_account:
			Log.i(TAG, "设备锁、账号安全");
			startActivity(new Intent(AccountManagerActivity.this,AccountSecurityActivity.class));
			overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			break;
		case R.id.img_back:
			Utils.finish(AccountManagerActivity.this);
			break;
		default:
			break;
		}
	}
}
