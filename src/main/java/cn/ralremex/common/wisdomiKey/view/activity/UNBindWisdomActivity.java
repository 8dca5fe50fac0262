/*
 * Drives the screen for unbinding a vehicle's BLE key: it shows the vehicle passed in the intent,
 * asks the server for an SMS code, and then submits that code together with the vehicle's BLE
 * number and id. onCreate binds and configures the views through findView and then initView. Every
 * onResume re-runs initData, which refreshes the network bar and the vehicle details. Both
 * requests go through HttpRequest with a numeric function id, 10129 for the code and 10130 for the
 * unbind, and the same ids route the replies back through dataParse and dataSuccess. A TimeCount
 * countdown keeps the code button locked for 60 seconds after each code is sent.
 */
package cn.ralremex.common.wisdomiKey.view.activity;

import android.content.Context;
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

public class UNBindWisdomActivity extends BaseActivity implements View.OnClickListener, BaseAsyncTaskInterface {

	private Context mContext;
	private static final String TAG = UNBindWisdomActivity.class.getName();
	private TextView txt_title;
	private TextView txt_right;
	private ImageView img_right;
	private ImageView img_back;
	private TextView tv_sms_code_auth_hint, tv_plateNum, tv_vin, tv_transfer_look;
	private ImageView iv_is_wisdom_car, iv_vechile_brand;
	private EditText et_sms_code;
	private Button btn_un_bind_sms_code, btn_transfer_confirm;
	private CheckBox cb_transfer_look;
	/**
	 * Created anew for each successful code request, and cancelled in onDestroy so no tick touches
	 * the views after the activity is gone.
	 */
	private TimeCount time;
	/**
	 * May be null when the intent carries no "vehicle" extra; initData then shows placeholder text
	 * instead of plate and VIN.
	 */
	private Vehicle vehicle;

	private ImageView iv_neterror;
	private TextView tv_connect_errormsg;
	private LinearLayout ll_neterror;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		setContentView(R.layout.activity_unbind_wisdom);
		ExitApplication.getInstance().addActivity(this);
		vehicle = (Vehicle) this.getIntent().getSerializableExtra("vehicle");
		// findView must run before initView, because initView reads the fields that findView
		// assigns.
		findView();
		initView();
	}

	private void findView() {
		txt_title = (TextView) this.findViewById(R.id.txt_title);
		img_right = (ImageView) this.findViewById(R.id.img_right);
		img_back = (ImageView) this.findViewById(R.id.img_back);

		iv_neterror = (ImageView) this.findViewById(R.id.iv_neterror);
		tv_connect_errormsg = (TextView) this.findViewById(R.id.tv_connect_errormsg);
		ll_neterror = (LinearLayout) this.findViewById(R.id.ll_neterror);
		iv_vechile_brand = (ImageView) this.findViewById(R.id.iv_vechile_brand);
		tv_plateNum = (TextView) this.findViewById(R.id.tv_plateNum);
		tv_vin = (TextView) this.findViewById(R.id.tv_vin);
		iv_is_wisdom_car = (ImageView) this.findViewById(R.id.iv_is_wisdom_car);
		tv_sms_code_auth_hint = (TextView) this.findViewById(R.id.tv_sms_code_auth_hint);
		et_sms_code = (EditText) this.findViewById(R.id.et_sms_code);
		btn_un_bind_sms_code = (Button) this.findViewById(R.id.btn_un_bind_sms_code);
		cb_transfer_look = (CheckBox) this.findViewById(R.id.cb_transfer_look);
		tv_transfer_look = (TextView) this.findViewById(R.id.tv_transfer_look);
		btn_transfer_confirm = (Button) this.findViewById(R.id.btn_transfer_confirm);
	}

	private void initView() {
		txt_title.setText(R.string.tv_un_bind_wisdom);
		img_right.setVisibility(View.GONE);
		img_back.setVisibility(View.VISIBLE);

		// Builds the agreement label as HTML so both strings share one semi-transparent grey font;
		// the third font element wraps an empty string and adds no text.
		tv_transfer_look.setText(Html.fromHtml("<font color='#66727171' size='26px'>" + getResources().getString(R.string.unbind_wisdom_ble_check)
				+ "</font><font color='#66727171' size='26px'>"
				+ getResources().getString(R.string.unbind_wisdom_ble_protocol_check)
				+ "</font><font color='#66727171' size='26px'>"
				+ ""
				+ "</font>"));

		// The phone input type brings up a numeric keypad, but only regExp in submitValidate
		// actually enforces digits.
		et_sms_code.setInputType(InputType.TYPE_CLASS_PHONE);

		img_back.setOnClickListener(this);
		btn_un_bind_sms_code.setOnClickListener(this);
		btn_transfer_confirm.setOnClickListener(this);
		cb_transfer_look.setOnClickListener(this);
	}

	/**
	 * Runs from onResume, so the network bar and vehicle details are rebuilt each time the screen
	 * returns to the foreground.
	 */
	private void initData() {
		app.getAccount();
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
				public void onClick(View v) {
					NetUtil.openSetNetWork(UNBindWisdomActivity.this.mContext);
				}
			});
		}
		// Both the plate and VIN labels fall back to "not set" texts, and the brand image falls
		// back to a default drawable.
		if (vehicle == null) {
			String plateNum = String.format(getResources().getString(R.string.car_plate_num),
					getResources().getString(R.string.not_set));
			tv_plateNum.setText(plateNum);
			String vinNum = String.format(getResources().getString(R.string.car_vin_num),
					getResources().getString(R.string.not_set));
			tv_vin.setText(R.string.car_vin_not_set);
			iv_vechile_brand.setImageResource(R.drawable.qizhi);
		} else {
			String plateNum = String.format(getResources().getString(R.string.car_plate_num), vehicle.getPlateNum()
					.toUpperCase());
			String vinNum = String.format(getResources().getString(R.string.car_vin_num), vehicle.getVin().toUpperCase());
			tv_plateNum.setText(plateNum);
			tv_vin.setText(vinNum);
			String img = vehicle.getImg();
			// Reflection treats vehicle.getImg() as a field name in R.drawable and reads its
			// static int resource id; the argument to getInt is ignored for a static field. If the
			// lookup fails for any reason, the image is left unchanged.
			Class ownerClass = R.drawable.class;
			Field field;
			try {
				field = ownerClass.getField(img);
				int res_ID;
				res_ID = field.getInt(field.getName());
				iv_vechile_brand.setImageResource(res_ID);
			} catch (Exception e) {
			}

			// A non-empty BLE number marks the car as key-enabled and shows the active icon; an
			// empty one hides the icon.
			if (vehicle.getBLENumber().length() > 0) {
				iv_is_wisdom_car.setVisibility(View.VISIBLE);
				iv_is_wisdom_car.setImageResource(R.drawable.ic_vehicle_active);
			} else {
				iv_is_wisdom_car.setVisibility(View.GONE);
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

	@Override
	protected void onDestroy() {
		if (time != null) {
			time.cancel();
		}
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		// The checkbox and the network bar are also registered here, but no case in this switch
		// handles them.
		switch (v.getId()) {
			case R.id.img_back:
				super.finish(UNBindWisdomActivity.this);
				break;
			case R.id.btn_un_bind_sms_code:
				Log.i(TAG, "点击获取验证码按钮");
				loadUNBindSMSCode();
				break;
			case R.id.btn_transfer_confirm:
				if (submitValidate())
					submitTransfer();
				break;
			default:
				break;
		}
	}

	/**
	 * Checks run in order: empty code, digits only, agreement checked. The first failure is shown
	 * both in the hint line and as a toast. For example, "12a4" passes the first check, then fails
	 * the digit check. The method returns true only when all three checks pass.
	 */
	private boolean submitValidate() {
		boolean isValidateFlag = false;
		if (StringUtils.isEmpty(et_sms_code)) {
			tv_sms_code_auth_hint.setText(R.string.auth_code_input);
			MyToast.showLongToast(UNBindWisdomActivity.this, R.string.auth_code_input);
		} else if (!regExp(StringUtils.getEditText(et_sms_code))) {
			tv_sms_code_auth_hint.setText(R.string.validate_code_format_err);
			MyToast.showLongToast(UNBindWisdomActivity.this, R.string.validate_code_format_err);
		} else if (!cb_transfer_look.isChecked()) {
			tv_sms_code_auth_hint.setText(R.string.agree_transfer_vehicle_protocol_hint);
			MyToast.showLongToast(UNBindWisdomActivity.this, R.string.agree_transfer_vehicle_protocol_hint);
		} else {
			isValidateFlag = true;
		}
		return isValidateFlag;
	}

	private void loadUNBindSMSCode() {
		// The button stays unclickable until the 10129 reply arrives in dataSuccess, which
		// re-enables it.
		btn_un_bind_sms_code.setClickable(false);
		HttpRequest.Post_UN_Bind_SMS_CODE(UNBindWisdomActivity.this, true, 10129, this,
				app.account);
	}

	/**
	 * 提交解绑请求
	 */
	private void submitTransfer() {
		btn_transfer_confirm.setClickable(false);
		// Sends the trimmed code, the vehicle's BLE number, its id and the account. Both buttons
		// are re-enabled when the 10130 reply is handled.
		HttpRequest.Post_UN_Bind_Validate(UNBindWisdomActivity.this, true, 10130, this,
				et_sms_code.getText().toString().trim(), vehicle.getBLENumber(), vehicle.getvId(), app.account);
	}

	@Override
	public void dataSubmit(int funId) {

	}

	@Override
	public Object dataParse(int funId, String json) throws Exception {
		Object item = null;
		switch (funId) {
			case 10129:
				item = RegResult.parse(json);
				break;
			case 10130:
				item = RegResult.parse(json);
				break;
			default:
				break;
		}
		return item;
	}

	@Override
	public void dataSuccess(int funId, Object result) {
		RegResult regResult;
		switch (funId) {
			case 10129:
				regResult = (RegResult) result;
				btn_un_bind_sms_code.setClickable(true);
				// "200" means the code was sent, so the 60-second countdown starts with one-second
				// ticks. "NG_1027" hands the reason to SafeExit. Any other code shows the server's
				// reason.
				if (regResult.getCode().equals("200")) {
					tv_sms_code_auth_hint.setText(R.string.NG_1021);
					MyToast.showLongToast(UNBindWisdomActivity.this, R.string.NG_1021);

					time = new TimeCount(60000, 1000);
					time.start();
				} else if (regResult.getCode().equals("NG_1027")) {
					SafeExit(regResult.getReason());
				} else {
					tv_sms_code_auth_hint.setText(regResult.getReason());
					MyToast.showLongToast(UNBindWisdomActivity.this, regResult.getReason());
				}
				break;
			case 10130:
				RegResult unBind = (RegResult) result;
				// The code button is re-enabled whatever the server answered, so a failed unbind
				// can be retried with a new code.
				btn_un_bind_sms_code.setClickable(true);
				btn_transfer_confirm.setClickable(true);
				if (unBind.getCode().equals("200")) {
					// On success, BLE activity is stopped through the application before the
					// screen closes.
					app.bleAllStop();
					finish(UNBindWisdomActivity.this);
				} else if (unBind.getCode().equals("NG_1027")) {
					SafeExit(unBind.getReason());
				} else {
					tv_sms_code_auth_hint.setText(unBind.getReason());
					MyToast.showLongToast(UNBindWisdomActivity.this, unBind.getReason());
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
	 * 判断是否全为数字
	 */
	public static boolean regExp(String str) {
		// The "+" requires at least one digit, so an empty string returns false. For example,
		// "0123" returns true and "12 3" returns false, because Pattern.matches must match the
		// whole input.
		String regex = "[0-9]+";
		boolean flg = Pattern.matches(regex, str);
		return flg;
	}

	/**
	 * An inner (non-static) class, so the timer can reach btn_un_bind_sms_code in the enclosing
	 * activity.
	 */
	class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
		}

		@Override
		public void onFinish() {// 计时完毕时触发
			// Swaps the label to the regain text and re-enables the button for another request.
			btn_un_bind_sms_code.setText(R.string.sms_code_regain);
			btn_un_bind_sms_code.setClickable(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {// 计时过程显示
			// Re-locks the button on every tick, so the code button cannot be clicked while the
			// countdown runs.
			btn_un_bind_sms_code.setClickable(false);
			// Integer division truncates, so 59400 ms left shows "59秒".
			btn_un_bind_sms_code.setText(millisUntilFinished / 1000 + "秒");
		}
	}
}
