/*
 * Settings screen for account-level sound and vibration alerts, with links to feedback, about,
 * new-feature and service-protocol screens and a button that sends the user to the home screen.
 * onCreate looks up the views, attaches click handlers and then attaches toggle listeners. Every
 * onResume refreshes the offline banner and sets the two switches from the flags on app.account. A
 * toggle posts the new value through HttpRequest with a function id, and the response comes back
 * through dataParse and then dataSuccess, which branch on that id. On code "200" the flag is
 * written into the local account table and the switch is redrawn. The requested value is kept in
 * autoSoundOn or vibrationTip between the request and its response.
 */
package cn.ralremex.common.wisdomiKey.view.activity;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import cn.ralremex.common.wisdomiKey.AboutQizhi;
import cn.ralremex.common.wisdomiKey.ExitApplication;
import cn.ralremex.common.wisdomiKey.NewApplyActivity;
import cn.ralremex.common.wisdomiKey.R;
import cn.ralremex.common.wisdomiKey.ServiceProtocol;
import cn.ralremex.common.wisdomiKey.common.BaseAsyncTaskInterface;
import cn.ralremex.common.wisdomiKey.common.NetUtil;
import cn.ralremex.common.wisdomiKey.http.HttpRequest;
import cn.ralremex.common.wisdomiKey.http.RegResult;
import cn.ralremex.common.wisdomiKey.http.Result;
import cn.ralremex.common.wisdomiKey.util.MyShared;

/**
 * The activity is its own click listener and its own BaseAsyncTaskInterface callback, so each
 * HttpRequest call passes `this` twice, once as the context and once as the receiver of the parse
 * and result callbacks.
 */
public class MenuSetActivity extends BaseActivity implements View.OnClickListener, BaseAsyncTaskInterface
{
	private static final String TAG = MenuSetActivity.class.getName();
	
	private Context mContext;
	Intent intent; 
	
	//------网络返回错误定义------//
	private ImageView img_back;
	private TextView txt_title;
	private ImageView img_right;
	private TextView txt_right;
	private RelativeLayout layout_neterror;
    private ImageView iv_neterror;
    private TextView tv_connect_errormsg;
    private LinearLayout ll_neterror;
    private SeekBar sv;
    private boolean autoSoundOn;//接收的切换值
    private boolean vibrationTip;//接收的切换值
    /**
     * Set to true only while dataSuccess puts a switch back after a rejected request; both toggle
     * listeners return at once while it is set, so putting the switch back does not run validate
     * again or send another POST.
     */
    private boolean restoring;
    /**
     * Holds the latest SeekBar progress; the seek bar listener is the only code shown that writes
     * it.
     */
    protected int soundValue;
	//------End------//
	
	//------系统设置定义------//
	private RelativeLayout rl_sys_sound_mode;
	private RelativeLayout rl_sys_shak_mode;
	private ToggleButton bt_sys_sound_on;
	private ToggleButton bt_sys_shake_on;
	private RelativeLayout rl_sys_skin_mode;
	private ToggleButton bt_sys_skin_on;
	//------End------//
	
	//------通用设置定义------//
	private RelativeLayout rl_about_wisdom_on;
	private RelativeLayout rl_check_update;
	private RelativeLayout rl_feedback_mode;
	private RelativeLayout rl_new_content;
	private RelativeLayout service_protocol;
	//------End------//
	
	private Button tv_lougout;
	private Button tv_account_logout;
	private String content;
	
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        mContext = this;
        
        ExitApplication.getInstance().addActivity (this); 
        // The order matters: initView and sentListener dereference the fields that findView
        // assigns, so calling either of them first would throw a NullPointerException.
        findView();
        initView();
        sentListener();

    }

	
	private void findView()
	{
		img_back = (ImageView) findViewById(R.id.img_back);
		txt_title = (TextView) findViewById(R.id.txt_title);
		img_right = (ImageView) findViewById(R.id.img_right);
		
		layout_neterror = (RelativeLayout) findViewById(R.id.layout_neterror);
		iv_neterror = (ImageView) findViewById(R.id.iv_neterror);
		tv_connect_errormsg = (TextView) findViewById(R.id.tv_connect_errormsg);
		ll_neterror = (LinearLayout) findViewById(R.id.ll_neterror);
		tv_lougout = (Button) findViewById(R.id.tv_lougout);//关闭退出
		tv_account_logout = (Button) findViewById(R.id.tv_account_logout);//退出当前账户
		rl_sys_sound_mode = (RelativeLayout) findViewById(R.id.rl_sys_sound_mode);//声音提示
		bt_sys_sound_on = (ToggleButton) findViewById(R.id.bt_sys_sound_on);
		rl_sys_shak_mode = (RelativeLayout) findViewById(R.id.rl_sys_shak_mode);//震动提示
		bt_sys_shake_on = (ToggleButton) findViewById(R.id.bt_sys_shake_on);
		rl_sys_skin_mode = (RelativeLayout) findViewById(R.id.rl_sys_skin_mode);//切换皮肤
		bt_sys_skin_on = (ToggleButton) findViewById(R.id.bt_sys_skin_on);
		rl_check_update = (RelativeLayout) findViewById(R.id.rl_check_update);//检查更新
		rl_about_wisdom_on = (RelativeLayout) findViewById(R.id.rl_about_wisdom_on);//关于智锁app
		service_protocol = (RelativeLayout) findViewById(R.id.rl_service_protocol);//服务协议
		rl_feedback_mode = (RelativeLayout) findViewById(R.id.rl_feedback_mode);//系统反馈
		rl_new_content = (RelativeLayout) findViewById(R.id.rl_new_content);//新功能介绍
		
		sv = (SeekBar)findViewById(R.id.s_value);

	}
	
	private void initView()
	{
		img_back.setVisibility(View.VISIBLE);
		txt_title.setText(R.string.setting);
		layout_neterror.setVisibility(View.GONE);
		
		img_back.setOnClickListener(this);
		rl_feedback_mode.setOnClickListener(this);
		rl_about_wisdom_on.setOnClickListener(this);
		service_protocol.setOnClickListener(this);
		rl_new_content.setOnClickListener(this);
		
		tv_lougout.setOnClickListener(this);
		tv_account_logout.setOnClickListener(this);
		
		rl_sys_sound_mode.setOnClickListener(this);
		rl_sys_shak_mode.setOnClickListener(this);
		rl_sys_skin_mode.setOnClickListener(this);
		
		rl_check_update.setOnClickListener(this);

	}

	//初始化数据
	private void initData()
	{
		// Called before app.account is read below; the switches are set only when that field is
		// non-null.
		app.getAccount();
		boolean checkNet = isNetworkAvailable(mContext);
		// When offline the banner is shown, and tapping it opens the system network settings
		// through NetUtil.
		if(!checkNet)
		{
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
			
		} else
		{
			layout_neterror.setVisibility(View.GONE);
		}
		// With no account loaded, both switches keep whatever state they already had.
		if(app.account!=null)
		{
			Log.i(TAG, "AutoOpenlock:" + app.account.getAutoOpenlock());
			// A stored value of 1 means on; any other value, including 0, shows the switch as off.
			if(app.account.getSoundTip() == 1)
			{
				// sentListener has already registered the listeners by the time onResume reaches
				// here, so a setChecked call that changes the state also passes through the
				// listener, which runs validate.
				bt_sys_sound_on.setChecked(true);
				bt_sys_sound_on.setButtonDrawable(R.drawable.ios7_switch_on);
			} else
			{

				bt_sys_sound_on.setChecked(false);
				bt_sys_sound_on.setButtonDrawable(R.drawable.ios7_switch_off);
			}
			
			if(app.account.getVibrateTip() == 1)
			{
				bt_sys_shake_on.setChecked(true);
				bt_sys_shake_on.setButtonDrawable(R.drawable.ios7_switch_on);
			} else 
			{
				bt_sys_shake_on.setChecked(false);
				bt_sys_shake_on.setButtonDrawable(R.drawable.ios7_switch_off);
			}
			
		}

	}
	
	
	@Override
	protected void onResume()
	{
		super.onResume();
		// Reloading on every resume means that coming back from the network settings or another
		// screen shows the current connectivity and the stored flags.
		initData();
	}

	@Override
	protected void onPause()
	{
		super.onPause();
	}

	@Override
	protected void onStop()
	{
		super.onStop();
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
	}
	
	public void sentListener()
	{
		 // 声音提示设置
	     bt_sys_sound_on.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
	                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) 
	                {
	                	// Skips programmatic reverts made by dataSuccess.
	                	if(restoring) return;
	                	// validate returns false when there is no network and shows the offline
	                	// banner in that case.
	                	boolean bRet = validate();
	                	if(bRet)
	                	{
		                	if(isChecked)
		                	{
		                		// CompoundButton notifies its listener only when the state
		                		// actually changes, so setting the same state again does not
		                		// re-enter this method; the switch drawable has to be swapped by
		                		// hand.
		                		bt_sys_sound_on.setChecked(true);
		                		bt_sys_sound_on.setButtonDrawable(R.drawable.ios7_switch_on);//切换按钮背景On
		                		autoSoundOn = true;
		                		// The server's answer arrives in dataSuccess under FUNID2, where
		                		// autoSoundOn decides what is stored.
		                		httpPostSound(1);
		                	}else if(!isChecked)
		                	{
		                		bt_sys_sound_on.setChecked(false);
		                		bt_sys_sound_on.setButtonDrawable(R.drawable.ios7_switch_off);//切换按钮背景off
		                		autoSoundOn = false;
		                		httpPostSound(0);
		                	}
	                	} else if(app.account != null && isChecked != (app.account.getSoundTip() == 1))
	                	{
	                		bt_sys_sound_on.setChecked(!isChecked);
	                	}
	                	
	                }
	            });
	    
	   	 // 震动提示设置
	        bt_sys_shake_on.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
	            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) 
	            {
	            	// Same flow as the sound switch, with vibrateTip, vibrationTip and FUNID3 in
	            	// place of the sound values.
	            	if(restoring) return;
	            	boolean bRet = validate();
	            	if(bRet)
	            	{
		                if(isChecked)
		            	{
		                	bt_sys_shake_on.setChecked(true);
		            		bt_sys_shake_on.setButtonDrawable(R.drawable.ios7_switch_on);//切换按钮背景On
		            		vibrationTip = true;
		            		httpPostVibration(1);
		            	}else 
		            	{
		            		bt_sys_shake_on.setChecked(false);
		            		bt_sys_shake_on.setButtonDrawable(R.drawable.ios7_switch_off);//切换按钮背景off
		            		vibrationTip = false;
		            		httpPostVibration(0);
		            	}
	            	} else if(app.account != null && isChecked != (app.account.getVibrateTip() == 1))
	            	{
	            		bt_sys_shake_on.setChecked(!isChecked);
	            	}
	            }
	        });
	        
	        // Moving the seek bar only records the progress value; nothing is sent or stored from
	        // here.
	        sv.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
	        {
	        	public void onProgressChanged(SeekBar seekBar,int progress,boolean fromUser)	
	        	{
		        soundValue = progress;//滑动后赋值给soundValue
	        	}	        
	        	
	        	public void onStartTrackingTouch(SeekBar seekBar) {}
	        	
	        	public void onStopTrackingTouch(SeekBar seekBar){}	
	        });

	}
	
  //***********************此部分是系统设置监听事件**************************//
	@Override
	public void onClick(View v) 
	{
		// The feedback, about, new-feature and service-protocol rows open their screens with a
		// left-push animation. The sound, shake, skin and update rows only write a log line.
		switch (v.getId()) 
		{
			case R.id.img_back:
				finish(this);
			break;
			case R.id.rl_sys_sound_mode://声音提示RelativeLayout响应
				Log.i("TAG", "触发声音提示RelativeLayout");
			break;
			
			case R.id.rl_sys_shak_mode://震动提示RelativeLayout响应
				Log.i("TAG", "触发震动提示RelativeLayout");
				break;
			case R.id.rl_sys_skin_mode://切换皮肤RelativeLayout响应
				Log.i("TAG", "触发切换皮肤RelativeLayout");
				break;
			case R.id.rl_feedback_mode:
				Intent intent = new Intent();
				intent.setClass(this, SystemFeedbackActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
				break;
			case R.id.rl_about_wisdom_on:
				Intent intent2 = new Intent();
				intent2.setClass(this, AboutQizhi.class);
				startActivity(intent2);
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
				break;
			case R.id.rl_new_content:
				Log.i(TAG, "新功能介绍");
				Intent newApply = new Intent();
				newApply.setClass(this, NewApplyActivity.class);
				startActivity(newApply);
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
				break;
			case R.id.rl_check_update://检查更新RelativeLayout响应
				Log.i("TAG", "触发检查更新RelativeLayout");
				break;
			case R.id.rl_service_protocol:
				Intent service = new Intent();
				service.setClass(this, ServiceProtocol.class);
				startActivity(service);
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
				break;			
			case R.id.tv_lougout://关闭七智退出RelativeLayout响应
				Log.i("TAG", "关闭七智RelativeLayout");
				// Starts the launcher's home screen in a new task and finishes only this activity;
				// the other activities in the back stack stay alive.
				Intent intentHome = new Intent(Intent.ACTION_MAIN);
				intentHome.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intentHome.addCategory(Intent.CATEGORY_HOME);
				startActivity(intentHome);
				finish();
				break;			
			case R.id.tv_account_logout://退出当前账号RelativeLayout响应
				Log.i("TAG", "退出当前账号RelativeLayout");
				showExitDialog(mContext);
				break;
			default:
				break;
		}	
	}
	//****************************End****************************//
	
	private boolean validate()
	{
		// The result is true only when isNetworkAvailable reports a connection. Each call also
		// updates the offline banner, so the banner's state matches the last check made.
		boolean bRetval = true;
		app.getAccount();
		boolean checkNet = isNetworkAvailable(this);
		if(!checkNet)
		{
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
			return bRetval = false;
		} else if(checkNet)
		{
			layout_neterror.setVisibility(View.GONE);
			return bRetval = true;
		}
		return bRetval;
	}
	
	private void loadData()
	{
		// Requested under FUNID1; dataParse reads the answer as a Result, and dataSuccess checks
		// its error field.
		HttpRequest.Get_AboutQizhi(this, true, FUNID1, this);	
	}
	
	private void httpPostSound(int check)//声音提示接口
	{
		HttpRequest.Post_SoundTip(this, true, FUNID2, this, app.account, check);
	}
	
	private void httpPostVibration(int check)//震动提示接口
	{
		HttpRequest.Post_VibrationTip(this, true, FUNID3, this, app.account, check);
	}
	
	/**
	 * Each id ties one request to its branch in dataParse and in dataSuccess, so the three values
	 * must stay distinct.
	 */
	final private int FUNID1 = 100;
	final private int FUNID2 = 10138;
	final private int FUNID3 = 10139;
	
	@Override
	public void dataSubmit(int funId) {
		
		
	}
	
	/**
	 * Runs before dataSuccess for the same funId. An id not listed here yields null.
	 */
	@Override
	public Object dataParse(int funId, String json) throws Exception {
		
		Object obj = null;
		switch(funId)
		{
			case FUNID1:
				obj = Result.parse(json);
				break;
				
			case FUNID2:
				obj = RegResult.parse(json);
				break;
				
			case FUNID3:
				obj = RegResult.parse(json);
				break;
		}
		return obj;
	}
	

	
	@Override
	public void dataSuccess(int funId, Object result) {
		switch(funId)
		{
			case FUNID1:
				Result result1 = (Result)result;
				// Anything other than the string "200" in the error field counts as a failure and
				// shows a retry toast.
				if(!"200".equals(result1.getError())){
					Toast.makeText(this, "请求服务器失败，请重新再试！", Toast.LENGTH_SHORT).show();
					return;
				}
				break;
				
			case FUNID2:
				RegResult r2 = (RegResult)result;
				// getCode is compared as a string, so a null code would throw here rather than
				// fall into the else branch.
				if(r2.getCode().equals("200"))
				{
					ContentValues updatedValues = new ContentValues();
					
					// The row is selected by the uId stored under the accountId key in shared
					// preferences. The same key is used for the vibration branch below.
					String where = " uId='" + MyShared.GetStringShared(mContext, "cn.ralremex.common.wisdomiKey.var.accountId") + "'";
					if(autoSoundOn)//声音提示开启
					{
						updatedValues.put("soundTip", 1);
					}else {
						updatedValues.put("soundTip", 0);
					}
					
					// When UpdateAccount succeeds, the switch is redrawn to match the requested
					// value. When it fails, the switch is forced to off whatever was requested,
					// although the server has already accepted the change.
					boolean bRet = app.dbAccount.UpdateAccount(where, updatedValues);
					if(bRet)
					{

						if(autoSoundOn)
						{
			                bt_sys_sound_on.setChecked(true);
			           		bt_sys_sound_on.setButtonDrawable(R.drawable.ios7_switch_on);//切换按钮背景On
						}
						else 
						{
			                bt_sys_sound_on.setChecked(false);
			           		bt_sys_sound_on.setButtonDrawable(R.drawable.ios7_switch_off);//切换按钮背景off
						}
					} else 
					{
						bt_sys_sound_on.setChecked(false);
		           		bt_sys_sound_on.setButtonDrawable(R.drawable.ios7_switch_off);//切换按钮背景off
					}
				} else if(r2.getCode().equals("NG_1027"))
				{
					// NG_1027 hands the server's reason to SafeExit and leaves the switch as the
					// user set it.
					this.SafeExit(r2.getReason());
					break;
				} else 
				{
					// Any other code puts the switch back to its previous state and shows the
					// server's reason.
					Toast.makeText(mContext, r2.getReason(), Toast.LENGTH_SHORT).show();
					// Example: the user turned sound on (autoSoundOn true) and the server refused.
					// The switch goes back to unchecked with the off drawable, and because
					// restoring is true the listener returns without posting 0.
					restoring = true;
					bt_sys_sound_on.setChecked(!autoSoundOn);
					bt_sys_sound_on.setButtonDrawable(autoSoundOn ? R.drawable.ios7_switch_off : R.drawable.ios7_switch_on);
					restoring = false;
				}				
				break;
				
			case FUNID3:
				RegResult r3 = (RegResult)result;
				if(r3.getCode().equals("200"))
				{
				
					// Same as the sound branch, but the stored column is vibrateTip and the value
					// comes from vibrationTip.
					ContentValues updatedValues = new ContentValues();
					
					String where = " uId='" + MyShared.GetStringShared(mContext, "cn.ralremex.common.wisdomiKey.var.accountId") + "'";
					if(vibrationTip)//震动开始
					{
						updatedValues.put("vibrateTip", 1);
					}else {
						updatedValues.put("vibrateTip", 0);
					}
					
					// A failed local update forces the shake switch to off, as in the sound
					// branch.
					boolean bRet = app.dbAccount.UpdateAccount(where, updatedValues);
					if(bRet)
					{

						if(vibrationTip)
						{
			                bt_sys_shake_on.setChecked(true);
			           		bt_sys_shake_on.setButtonDrawable(R.drawable.ios7_switch_on);//切换按钮背景On
						}
						else 
						{
			                bt_sys_shake_on.setChecked(false);
			           		bt_sys_shake_on.setButtonDrawable(R.drawable.ios7_switch_off);//切换按钮背景off
						}
					} else 
					{
						bt_sys_shake_on.setChecked(false);
						bt_sys_shake_on.setButtonDrawable(R.drawable.ios7_switch_off);//切换按钮背景off
					}
					
				} else if(r3.getCode().equals("NG_1027"))
				{
					// Unlike the sound branch, this case falls through to the break after the else
					// block; the effect is the same.
					this.SafeExit(r3.getReason());
				} else 
				{
					Toast.makeText(mContext, r3.getReason(), Toast.LENGTH_SHORT).show();
					// Sets restoring for the revert so the shake listener does not post the old
					// value again.
					restoring = true;
					bt_sys_shake_on.setChecked(!vibrationTip);
					bt_sys_shake_on.setButtonDrawable(vibrationTip ? R.drawable.ios7_switch_off : R.drawable.ios7_switch_on);
					restoring = false;
				}
				break;
		}
		
	}
	
	
	/**
	 * This method is empty, so when a request fails, neither switch is reverted and no local row
	 * is written.
	 */
	@Override
	public void dataError(int funId) {
		
	}
	
}
