/*
 * Lets the user unbind a vehicle's GPS device after SMS verification. The Vehicle comes from the
 * "vehicle" intent extra, and initData, run on every onResume, redraws the network banner and the
 * vehicle details. The code button posts request 10154, and the confirm button posts 10155 once
 * submitValidate passes. dataParse turns each JSON response into a RegResult, and dataSuccess or
 * dataError act on it by the same id. Each button stays unclickable while its request is pending,
 * and a 60-second TimeCount locks the code button after a code is sent.
 */
package cn.ralremex.common.wisdomiKey.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralremex.common.wisdomiKey.ExitApplication;
import cn.ralremex.common.wisdomiKey.R;
import cn.ralremex.common.wisdomiKey.common.BaseAsyncTaskInterface;
import cn.ralremex.common.wisdomiKey.common.NetUtil;
import cn.ralremex.common.wisdomiKey.entity.Vehicle;
import cn.ralremex.common.wisdomiKey.http.HttpRequest;
import cn.ralremex.common.wisdomiKey.http.RegResult;
import cn.ralremex.common.wisdomiKey.util.MyToast;
import cn.ralremex.common.wisdomiKey.util.StringUtils;

import java.lang.reflect.Field;
import java.util.regex.Pattern;

/**
 * 解绑智慧车GPS设备页面
 *
 */
public class UNBindIMEIActivity extends BaseActivity implements View.OnClickListener, BaseAsyncTaskInterface{
	
	private static final String TAG = UNBindIMEIActivity.class.getName();
	
	/**
	 * A new timer is created on each successful code request; onDestroy cancels the current one so
	 * its ticks stop updating the button.
	 */
	private TimeCount time;// 倒计时的时间类
	
	private Context mContext;
	private ImageView img_back,img_right;
	private TextView txt_title,txt_right;
	private ImageView iv_neterror;
	private TextView tv_connect_errormsg;
	private LinearLayout ll_neterror;
	
	private ImageView iv_vechile_brand;
	private TextView tv_plateNum;
	private TextView tv_vin;
	private ImageView iv_is_wisdom_car;
	
	private TextView tv_sms_code_auth_hint;
	private EditText et_sms_code;  // 验证码
	private Button btn_un_bind_sms_code; // 获取验证码
	
	private Button btn_transfer_confirm; // 解绑

	/**
	 * This is null when the intent carried no "vehicle" extra. In that case initData shows
	 * placeholder text and submitTransfer sends nothing.
	 */
	private Vehicle vehicle;
	
	private CheckBox cb_transfer_look; // 是否同意解绑协议
	private TextView tv_transfer_look;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_unbind_imei);
		mContext = this;
		
		//	添加Activity到堆栈
		ExitApplication.getInstance().addActivity(this);
		
		Intent intent = getIntent();
		vehicle=(Vehicle) intent.getSerializableExtra("vehicle");
				
		findView();
		initView();
	}

	private void findView() {
		txt_title = (TextView) findViewById(R.id.txt_title);
		img_right = (ImageView) findViewById(R.id.img_right);
		img_back = (ImageView) findViewById(R.id.img_back);
		iv_neterror = (ImageView) findViewById(R.id.iv_neterror); // 无网络时显示的元素
		tv_connect_errormsg = (TextView) findViewById(R.id.tv_connect_errormsg);
		ll_neterror = (LinearLayout)findViewById(R.id.ll_neterror);
		
		iv_vechile_brand = (ImageView) findViewById(R.id.iv_vechile_brand); // 品牌
		tv_plateNum = (TextView) findViewById(R.id.tv_plateNum); // 车牌
		tv_vin = (TextView) findViewById(R.id.tv_vin); // 车架号
		iv_is_wisdom_car = (ImageView) findViewById(R.id.iv_is_wisdom_car); // 智能车图标
		
		tv_sms_code_auth_hint = (TextView) findViewById(R.id.tv_sms_code_auth_hint); // 错误信息
		et_sms_code = (EditText) findViewById(R.id.et_sms_code);
		
		btn_un_bind_sms_code = (Button) findViewById(R.id.btn_un_bind_sms_code);
		
		cb_transfer_look = (CheckBox) findViewById(R.id.cb_transfer_look); // 是否同意解绑协议
		tv_transfer_look = (TextView) findViewById(R.id.tv_transfer_look); // 解绑协议说明文字
		
		btn_transfer_confirm = (Button)findViewById(R.id.btn_transfer_confirm);  //  确认解绑
	}
	
	private void initView() {
		
		txt_title.setText(R.string.tv_un_bind_imei_wisdom);
		img_right.setVisibility(View.GONE); // 公共导航栏
		img_back.setVisibility(View.VISIBLE);
		
		tv_transfer_look.setText(Html.fromHtml("<font color='#66727171' size='26px'>" + getResources().getString(R.string.unbind_wisdom_gps_check) + "</font><font color='#66727171' size='26px'>" + getResources().getString(R.string.unbind_wisdom_gps_protocol_check) + "</font><font color='#66727171' size='26px'>" + "</font>"));// 解绑协议说明文字
		// The phone input type brings up a numeric keypad, but submitValidate still checks for
		// digits with regExp.
		et_sms_code.setInputType(InputType.TYPE_CLASS_PHONE);
		
		img_back.setOnClickListener(this);
	    btn_un_bind_sms_code.setOnClickListener(this);
	    
	    btn_transfer_confirm.setOnClickListener(this); // 确认解绑
		// A checkbox click reaches the default branch in onClick; only its checked state matters,
		// and submitValidate reads it.
		cb_transfer_look.setOnClickListener(this); // 是否同意解绑协议
	}
	
	private void initData() {
		app.getAccount();

		// When online, a banner click goes to this activity's onClick, whose switch has no case
		// for ll_neterror, so nothing happens. When offline, a click opens the network settings.
		if (super.isNetworkAvailable(mContext)) {
			iv_neterror.setImageResource(R.drawable.qq_contact_list_phone_enter_icon);
			tv_connect_errormsg.setText(R.string.help_vice_borrow_key_txt);
			ll_neterror.setOnClickListener(this);
		} else {

			ll_neterror.setBackgroundResource(R.drawable.neterror_item_selector);
			iv_neterror.setImageResource(R.drawable.msg_state_fail_resend);
			tv_connect_errormsg.setText(R.string.network_not_connected);
			
			ll_neterror.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					NetUtil.openSetNetWork(mContext);
				}
			});
		}
		
		// 车辆基本信息。
		if (vehicle == null) {
			// Without a vehicle, both lines fill their format templates with the "not set" string.
			String plateNum = String.format(getResources().getString(R.string.car_plate_num), getResources().getString(R.string.not_set));
			String vin = String.format(getResources().getString(R.string.car_vin_num), getResources().getString(R.string.not_set));
			
			tv_plateNum.setText(plateNum);
			tv_vin.setText(vin);
			
		} else {    		
			String plateNum = String.format(getResources().getString(R.string.car_plate_num), vehicle.getPlateNum().toUpperCase());
			String vin = String.format(getResources().getString(R.string.car_vin_num), vehicle.getVin().toUpperCase());
			tv_plateNum.setText(plateNum);
			tv_vin.setText(vin);
			
			// 获取品牌
			String img;
			// A missing or empty image name falls back to a fixed default drawable name.
			if (vehicle.getImg() == null || "".equals(vehicle.getImg())) {
				img = "qizhi";
			} else {
				img = vehicle.getImg();
			}
			Class drawable = R.drawable.class;
			try {
				// Resolves the name as a static field of R.drawable by reflection; getInt ignores
				// its argument for a static field. If no drawable has that name, the exception is
				// swallowed and the brand image stays as laid out.
				Field field = drawable.getField(img);
				int id = field.getInt(field.getName());
				iv_vechile_brand.setImageResource(id);
			} catch (Exception e) {
			}
		}		
	}



	
	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		initData();
	}

	protected void onDestroy() {
		if (time != null) {
			time.cancel();
		}
		super.onDestroy();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_un_bind_sms_code: // 获取验证码	
			Log.i(TAG,"点击获取验证码按钮");
			loadUNBindSMSCode();
			break;
		case R.id.btn_transfer_confirm: // 确认解绑
			
			// A failed check shows its own message, and no request is sent.
			if (submitValidate())
				submitTransfer();
			break;		
		case R.id.img_back:// 返回	
			this.finish(this);
			break;
		default:
			break;
		}
	}
	
	private void loadUNBindSMSCode() {
		
		// The button stays unclickable until dataSuccess or dataError re-enables it.
		btn_un_bind_sms_code.setClickable(false);
		HttpRequest.Post_UN_Bind_GPS_SMS_CODE(mContext, true, 10154, this, app.account);
	}
	
	//向服务器发送信息
	private void submitTransfer() {
		if (vehicle == null) {
			return;
		}
		
		btn_transfer_confirm.setClickable(false);
		// Sends the trimmed code, the vehicle's IMEI and vId, and the account. The confirm button
		// stays unclickable until a 10155 response or an error arrives.
		HttpRequest.Post_UN_Bind_GPS_Validate(mContext, true, 10155, this, et_sms_code.getText().toString().trim(), vehicle.getImei(), vehicle.getvId(), app.account);
	}
	
	@Override
	public void dataSubmit(int funId) {
	}

	@Override
	public Object dataParse(int funId, String json) throws Exception {
		
		// Both ids yield a RegResult; any other id returns null.
		Object result = null;
		switch (funId) {
		case 10154: // 获取解绑验证码
			result  = RegResult.parse(json);
			break;
		case 10155: // 解绑验证
			result  = RegResult.parse(json);
			break;		
		default:
			break;
		}
		return result;
	}

	@Override
	public void dataSuccess(int funId, Object result) {
		
		switch (funId) {
		
		case 10154: // 获取解绑验证码
			RegResult regResult = (RegResult) result;
			Log.i(TAG,"--------" +regResult.getCode());
			btn_un_bind_sms_code.setClickable(true);
			// On "200", the hint and a toast show NG_1021, and a countdown of 60000 ms in 1000 ms
			// steps starts. "NG_1027" passes the server's reason to SafeExit. Any other code shows
			// the reason in the hint and a toast.
			if (regResult.getCode().equals("200")) {
				
				tv_sms_code_auth_hint.setText(R.string.NG_1021);
				MyToast.showLongToast(this, R.string.NG_1021);
				
				time = new TimeCount(60000, 1000);// 构造CountDownTimer对象
				time.start();
			} else if (regResult.getCode().equals("NG_1027")) {
				SafeExit(regResult.getReason());
			}else{
				tv_sms_code_auth_hint.setText(regResult.getReason());
				MyToast.showLongToast(this, regResult.getReason());
			}
			break;
		case 10155: // 解绑验证
			RegResult unBind = (RegResult) result;
			btn_un_bind_sms_code.setClickable(true);
			btn_transfer_confirm.setClickable(true);
			// On "200" the screen closes; other codes are handled the same way as for 10154.
			if (unBind.getCode().equals("200")) {
				this.finish(this);
			} else if (unBind.getCode().equals("NG_1027")) {
				SafeExit(unBind.getReason());
			} else {
				tv_sms_code_auth_hint.setText(unBind.getReason());
				MyToast.showLongToast(this, unBind.getReason());
			}			
			break;		
		default:
			break;
		}
	}

	@Override
	public void dataError(int funId) {
		// The error may come from either request, so both buttons are re-enabled whichever one
		// failed.
		btn_un_bind_sms_code.setClickable(true);
		btn_transfer_confirm.setClickable(true);
	}
	
	
	/* *
	 * 确认解绑提交验证
	 */
	private boolean submitValidate() {
		// Checks run in order and stop at the first failure, which is shown in the hint and a
		// toast: empty code, then a code that is not all digits, then an unticked agreement. It
		// returns true only when all three checks pass.
		boolean bln = false;
		if (StringUtils.isEmpty(et_sms_code)) {
			tv_sms_code_auth_hint.setText(R.string.auth_code_input);
			MyToast.showLongToast(this, R.string.auth_code_input);
		} else if (!regExp(StringUtils.getEditText(et_sms_code))) {
			// 如果验证码输入不为数字
			tv_sms_code_auth_hint.setText(R.string.validate_code_format_err);
			MyToast.showLongToast(this, R.string.validate_code_format_err);
		} else if(!cb_transfer_look.isChecked()){
			tv_sms_code_auth_hint.setText(R.string.agree_un_bind_gps_protocol_hint);
			MyToast.showLongToast(this, R.string.agree_un_bind_gps_protocol_hint);
		} else {
			bln = true;
		}
		return bln;
	}
	
    /* *
	 * 判断输入验证码是否是数字
	 */
	public static boolean regExp(String str) {

		// Pattern.matches requires the whole string to match: "0481" passes, while "04a1" and ""
		// fail.
		String regex = "[0-9]+";
		boolean flg = Pattern.matches(regex, str);
		return flg;
	}	
	
	/**
	 * onTick shows whole seconds left by integer division, so 59400 ms shows "59秒", and it keeps
	 * the button locked. onFinish restores the retry label and makes the button clickable again.
	 */
	class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			btn_un_bind_sms_code.setText(R.string.sms_code_regain);
			btn_un_bind_sms_code.setClickable(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			btn_un_bind_sms_code.setClickable(false);
			btn_un_bind_sms_code.setText(millisUntilFinished / 1000 + "秒");
		}
	}
}
