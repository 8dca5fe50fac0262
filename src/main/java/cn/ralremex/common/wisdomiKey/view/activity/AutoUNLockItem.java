/*
 * Shows one switch that turns nearby automatic unlocking on or off for the logged-in account. On
 * each resume, the switch is loaded from the autoOpenlock value of app.account. When the user
 * flips it, the code checks the network, stores the wanted state in autoOpen and posts it to the
 * server under request id 10137. The async callbacks dataParse and dataSuccess then parse the
 * reply. On code "200" they write the same value into the local account row, so the next resume
 * shows it. Changes made in code go through setSwitchSilently so the change listener does not run
 * again and send another request.
 */
package cn.ralremex.common.wisdomiKey.view.activity;

import android.content.ContentValues;
import android.content.Context;
import android.database.DatabaseUtils;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import cn.ralremex.common.wisdomiKey.ExitApplication;
import cn.ralremex.common.wisdomiKey.R;
import cn.ralremex.common.wisdomiKey.common.BaseAsyncTaskInterface;
import cn.ralremex.common.wisdomiKey.common.NetUtil;
import cn.ralremex.common.wisdomiKey.http.HttpRequest;
import cn.ralremex.common.wisdomiKey.http.RegResult;
import cn.ralremex.common.wisdomiKey.util.MyShared;

/**
 * Implements BaseAsyncTaskInterface so HttpRequest can hand the reply back through dataParse and
 * dataSuccess, keyed by the request id.
 */
public class AutoUNLockItem extends BaseActivity implements OnClickListener,
		BaseAsyncTaskInterface {

	private static final String TAG = AutoUNLockItem.class.getName();
	private Context mContext;
	private RelativeLayout rl_def_unlock_set,rl_custom_unlock_set;
	private ToggleButton def_un_lock_btn;

	private ImageView img_back, img_right;
	private TextView txt_title;
	private RelativeLayout layout_neterror;
	private ImageView iv_neterror;
	private TextView tv_connect_errormsg;
	private LinearLayout ll_neterror;
	/**
	 * Set just before each http_Post call and read later in dataSuccess to choose the stored 0 or
	 * 1 and the switch image.
	 */
	private boolean autoOpen;
	/**
	 * True only inside setSwitchSilently; while it is set, the change listener returns at once, so
	 * state changes made in code send no request.
	 */
	private boolean ignoreSwitchChange;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		// 这里设置当前显示的界面
		setContentView(R.layout.auto_unlock_item);
		ExitApplication.getInstance().addActivity(this);

		// 查找界面上的控件
		findView();
		// 初始化界面
		initView();

	}

	// 查找界面上的控件
	private void findView() {
		
		//附近自动开关锁控件
		rl_def_unlock_set = (RelativeLayout) findViewById(R.id.rl_def_unlock_set);
		def_un_lock_btn = (ToggleButton) findViewById(R.id.def_un_lock_btn);

		

		// 界面顶部的控件
		img_back = (ImageView) findViewById(R.id.img_back);
		txt_title = (TextView) findViewById(R.id.txt_title);
		img_right = (ImageView) findViewById(R.id.img_right);
		// 网络连接错误,请检查网络
		layout_neterror = (RelativeLayout) findViewById(R.id.layout_neterror);
		iv_neterror = (ImageView) findViewById(R.id.iv_neterror);
		tv_connect_errormsg = (TextView) findViewById(R.id.tv_connect_errormsg);
		ll_neterror = (LinearLayout) findViewById(R.id.ll_neterror);

	}

	// 初始化界面
	private void initView() {
		
		
		// 设置顶部按钮与标题
		img_back.setVisibility(View.VISIBLE);

		txt_title.setText(R.string.car_near_unlock);
		

		layout_neterror.setVisibility(View.GONE);

		
		//附近开锁开关控件
		def_un_lock_btn
				.setOnCheckedChangeListener(new OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {

						if (ignoreSwitchChange) {
							return;
						}
						// validate returns true only when a network is present and has already
						// shown the error bar otherwise, so the else branch only has to roll the
						// switch back.
						if (validate()) {
							// 请求服务器
							if (!isNetworkAvailable(mContext)) {
								layout_neterror.setVisibility(View.VISIBLE);
								ll_neterror.setBackgroundResource(R.drawable.neterror_item_selector);
								iv_neterror
										.setImageResource(R.drawable.msg_state_fail_resend);
								tv_connect_errormsg
										.setText(R.string.network_not_connected);
								ll_neterror
										.setOnClickListener(new OnClickListener() {

											@Override
											public void onClick(View arg0) {
												// 跳转到设置界面
												NetUtil.openSetNetWork(mContext);
											}
										});
						
							} 
							else{
								// Example: turning the switch on sets autoOpen to true and posts
								// 1, and turning it off posts 0. The switch image changes at once,
								// before the server answers.
								if(isChecked)
								{
                                    def_un_lock_btn.setChecked(true);
									Toast.makeText(getApplicationContext(), "自动开锁开启", Toast.LENGTH_SHORT) .show();
									def_un_lock_btn.setButtonDrawable(R.drawable.ios7_switch_on);
									autoOpen = true;
									// 1: 开启附近自动开锁
									http_Post(1);

								}else{
									def_un_lock_btn.setChecked(false);
									Toast.makeText(getApplicationContext(), "自动开锁关闭", Toast.LENGTH_SHORT) .show();
									def_un_lock_btn.setButtonDrawable(R.drawable.ios7_switch_off);
									autoOpen = false;
									// 0: 关闭附近自动开锁
									http_Post(0);
								}

							}
						} else {
							// Undoes the user's flip without re-entering this listener; for
							// example, a tap to on with no network leaves the switch off.
							setSwitchSilently(!isChecked);
						}

					}
				});

	
		
		//点击事件
		img_back.setOnClickListener(this);
		
		

	}

	/**
	 * Runs from onResume, so the switch is refreshed from the stored account each time the screen
	 * returns. A null account, or an autoOpenlock other than 0 or 1, leaves the switch as it was.
	 */
	private void initData() {

		// 检查网络连接状况
		if (!isNetworkAvailable(mContext)) {
			layout_neterror.setVisibility(View.VISIBLE);
			ll_neterror.setBackgroundResource(R.drawable.neterror_item_selector);
			iv_neterror.setImageResource(R.drawable.msg_state_fail_resend);
			tv_connect_errormsg.setText(R.string.network_not_connected);
			ll_neterror.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					// 跳转到设置界面
					NetUtil.openSetNetWork(mContext);
				}
			});
		} else {
			app.getAccount();
			layout_neterror.setVisibility(View.GONE);
			// 查询个人资料
			if (app.account != null) {

				Log.i(TAG, "AutoOpenlock:"+app.account.getAutoOpenlock());
				if(app.account.getAutoOpenlock()==1)  //自动开锁 开关选项设置
				{
					setSwitchSilently(true);
					def_un_lock_btn.setButtonDrawable(R.drawable.ios7_switch_on);
					
				}else if (app.account.getAutoOpenlock()==0)
				{
					setSwitchSilently(false);
					def_un_lock_btn.setButtonDrawable(R.drawable.ios7_switch_off);
				}
				

			}

		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_back:
			// 点击后关闭该界面
			finish(AutoUNLockItem.this);
			break;
		
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		initData();

	}

	// 验证
	private boolean validate() {
		boolean bool = false;


		if (!isNetworkAvailable(this)) {
			layout_neterror.setVisibility(View.VISIBLE);
			ll_neterror.setBackgroundResource(R.drawable.neterror_item_selector);
			iv_neterror.setImageResource(R.drawable.msg_state_fail_resend);
			tv_connect_errormsg.setText(R.string.network_not_connected);
			ll_neterror.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					// 跳转到设置界面
					NetUtil.openSetNetWork(mContext);
				}
			});
		} 
		else if (isNetworkAvailable(this)) {
			layout_neterror.setVisibility(View.GONE);

			bool = true;

		} else {
			bool = true;
		}

		return bool;
	}
	
	

	
	
    //http 请求设置附近自动开锁
	private void http_Post(int NEARUNLOCK) {

		// 10137 is the id that comes back to dataParse and dataSuccess; both switch on it, so it
		// must match their case labels. The account is passed along with the 0 or 1 flag.
		HttpRequest.Post_NearUNLock(this, true,
				10137, this, app.account, NEARUNLOCK);

	}

	// 设置开关状态,不触发监听
	private void setSwitchSilently(boolean checked) {
		ignoreSwitchChange = true;
		def_un_lock_btn.setChecked(checked);
		ignoreSwitchChange = false;
	}
 
	@Override
	public void dataSubmit(int funId) {

	}

	@Override
	public Object dataParse(int funId, String json) throws Exception {

		Object o = null;

		switch (funId) {
		// 附近自动开锁请求
		case 10137:
			o = RegResult.parse(json);
			break;

		default:
			break;
		}

		return o;
	}

	@Override
	public void dataSuccess(int funId, Object result) {

		switch (funId) {
		// 附近自动开锁请求
		case 10137:
			RegResult regResult = (RegResult) result;
			// "200" means the server accepted the change. The account row whose uId equals the
			// stored account id, escaped as an SQL string literal, gets autoOpenlock set to the
			// requested value.
			if (regResult.getCode().equals("200")) {
				ContentValues values = new ContentValues();
				String where = " uId="
						+ DatabaseUtils.sqlEscapeString(MyShared
								.GetStringShared(mContext,"cn.ralremex.common.wisdomiKey.var.accountId"));
				if(autoOpen)
				{
					values.put("autoOpenlock",1);
				}else{
					values.put("autoOpenlock",0);
				}
				
				boolean flag = app.dbAccount.UpdateAccount(where, values);
				if (flag) {
	               if(autoOpen)
	               {
	            	   def_un_lock_btn.setChecked(true);
					   def_un_lock_btn.setButtonDrawable(R.drawable.ios7_switch_on);
	               }else{
	            	   def_un_lock_btn.setChecked(false);
					   def_un_lock_btn.setButtonDrawable(R.drawable.ios7_switch_off);
	               }
					
				} else {
				   // If the local update fails, the switch is forced off silently, whatever value
				   // was requested.
				   setSwitchSilently(false);
				   def_un_lock_btn.setButtonDrawable(R.drawable.ios7_switch_off);
				}
			} else if (regResult.getCode().equals("NG_1027")) {
				SafeExit(regResult.getReason());
			} else {
				Toast.makeText(mContext, regResult.getReason(),
						Toast.LENGTH_SHORT).show();

			}
			break;

		}

	}

	@Override
	public void dataError(int funId) {

	}
}
