/*
 * Lets the user hand the vehicle received in the intent extra "vehicle" to another account,
 * identified by a mobile number that is typed in or picked from the system contacts. One button
 * requests an SMS code for that number. The confirm button first checks the number, the code and
 * the agreement checkbox, then sends the transfer request. Both requests carry a function id,
 * 10126 for the code and 10127 for the transfer, which dataParse, dataSuccess and dataError use to
 * route the reply. On a successful transfer the local vehicle row is deleted, the stored
 * current-vehicle id is cleared if this vehicle was in use, and the screen closes.
 */
package cn.ralremex.common.wisdomiKey.view.activity;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.ContactsContract;
import android.text.Html;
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
import cn.ralremex.common.wisdomiKey.database.DBVehicle;
import cn.ralremex.common.wisdomiKey.entity.Vehicle;
import cn.ralremex.common.wisdomiKey.http.HttpRequest;
import cn.ralremex.common.wisdomiKey.http.RegResult;
import cn.ralremex.common.wisdomiKey.util.MyShared;
import cn.ralremex.common.wisdomiKey.util.MyToast;
import cn.ralremex.common.wisdomiKey.util.StringUtils;
import cn.ralremex.common.wisdomiKey.util.Validator;

import java.lang.reflect.Field;
import java.util.regex.Pattern;

/**
 * 转让爱车
 */
public class VehicleTransferActivity extends BaseActivity implements View.OnClickListener,BaseAsyncTaskInterface {

	private final static String TAG = VehicleTransferActivity.class.getName();

	private Context mContext;

	/**
	 * 布局控件
	 */
	/* 标题 */
	private TextView txt_title;

	/* 右上角 */
	private ImageView img_right;

	/* 左上角 */
	private ImageView img_back;

	/* 网络异常提示 */
	private ImageView iv_neterror;
	private TextView tv_connect_errormsg;

	/* 网络异常layout */
	private LinearLayout ll_neterror;

	/* 显示当前车辆属性 */
	private ImageView iv_vechile_brand;// 车标志
	private TextView tv_plateNum;
	private TextView tv_vin;
	private ImageView iv_is_wisdom_car;// 是否智能车

	/* 填写受让人电话 */
	private TextView tv_transfer_hint;
	private EditText et_transfer;// 受让人手机号
	private ImageView iv_choose_transfer;// 调取系统通讯录

	/* 获取短信验证码 */
	private TextView tv_sms_code_auth_hint;
	private EditText et_sms_code;
	private Button btn_sms_code;

	/* 同意转让协议 */
	private CheckBox cb_transfer_look;// 看上去没有找到响应的事件
	private TextView tv_transfer_look;

	/* 转让按钮 */
	private Button btn_transfer_confirm;

	/* 接收外部绑定的应该包含车辆 */
	private Vehicle vehicle;
	private DBVehicle dbVehicle;

	/**
	 * Created only when a code request succeeds, so it stays null until then; onDestroy checks for
	 * null before cancelling it.
	 */
	private TimeCount time;

	/**
	 * Filled by getPhoneContacts: slot 0 holds the contact's display name and slot 1 its first
	 * phone number.
	 */
	private String[] contacts; //选择通讯录的联系人数组

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
			// Request code 0 matches the contact pick started in onClick. With data present, the
			// picked number goes into the phone field and the break reaches super; with null data
			// the method returns without calling super.
			case 0:
				if (data != null) {
					Uri uri = data.getData();
					contacts = getPhoneContacts(uri);
					et_transfer.setText(contacts[1]);
					break;
				}
				return;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Reads the display name and _ID from the first row of the picked contact. It then queries the
	 * phone data table for rows with that contact id and keeps the first number. Returns null only
	 * when the first query gives no cursor; otherwise slot 1 stays null for a contact with no
	 * phone.
	 */
	private String[] getPhoneContacts(Uri uri) {
		String[] contact = new String[2];
		//得到ContentResolver对象
		ContentResolver cr = getContentResolver();
		//取得电话本中开始一项的光标
		Cursor cursor = cr.query(uri, null, null, null, null);
		if (cursor != null) {
			cursor.moveToFirst(); //取得NAME
			int nameFieldColumnIndex = cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME);
			contact[0] = cursor.getString(nameFieldColumnIndex);   //取得NUM
			String ContactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
			// The selection is built by string concatenation of the id, and only the first
			// matching row is read when the contact has several numbers.
			Cursor phone = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, "contact_id=" + ContactId, null, null);
			if (phone != null) {
				// 联系人可能没有电话号码
				if (phone.moveToFirst()) {
					contact[1] = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
				}
				phone.close();
			}
			cursor.close();
		} else {
			return null;
		}
		return contact;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.i(TAG, "11111111111111111111111111111111111111");

		/* 获取全局上下文对象 */
		mContext = this;

		/* 设置布局文件 */
		setContentView(R.layout.activity_vehicle_transfer);

		/* 向Activity管理器加入当前Activity */
		ExitApplication.getInstance().addActivity(this);

		/* 布局文件控件绑定代码 */
		findView();

		/* 控件初始化设置 */
		initView();

		/* 获取外部传入的数据 */
		Bundle bl = getIntent().getExtras();
		// The vehicle is only read here; it is displayed by initData, which runs from onResume
		// after onCreate, so the field is already set by then.
		if (bl != null) {
			vehicle = (Vehicle) getIntent().getSerializableExtra("vehicle");
		}
	}

	/**
	 * Binds every widget field; initView, initData and all click handling dereference these, so it
	 * must run first.
	 */
	private void findView() {
		txt_title = (TextView) findViewById(R.id.txt_title);// 顶部title

		img_right = (ImageView) findViewById(R.id.img_right);
		img_back = (ImageView) findViewById(R.id.img_back);

		iv_neterror = (ImageView) findViewById(R.id.iv_neterror);
		tv_connect_errormsg = (TextView) findViewById(R.id.tv_connect_errormsg);
		ll_neterror = (LinearLayout) findViewById(R.id.ll_neterror);

		iv_vechile_brand = (ImageView) findViewById(R.id.iv_vechile_brand);

		tv_plateNum = (TextView) findViewById(R.id.tv_plateNum);
		tv_vin = (TextView) findViewById(R.id.tv_vin);

		iv_is_wisdom_car = (ImageView) findViewById(R.id.iv_is_wisdom_car);

		tv_transfer_hint = (TextView) findViewById(R.id.tv_transfer_hint);
		et_transfer = (EditText) findViewById(R.id.et_transfer);
		iv_choose_transfer = (ImageView) findViewById(R.id.iv_choose_transfer);

		tv_sms_code_auth_hint = (TextView) findViewById(R.id.tv_sms_code_auth_hint);
		et_sms_code = (EditText) findViewById(R.id.et_sms_code);
		btn_sms_code = (Button) findViewById(R.id.btn_sms_code);

		cb_transfer_look = (CheckBox) findViewById(R.id.cb_transfer_look);
		tv_transfer_look = (TextView) findViewById(R.id.tv_transfer_look);

		btn_transfer_confirm = (Button) findViewById(R.id.btn_transfer_confirm);
	}

	private void initView() {

		// 标题赋值修改
		txt_title.setText(R.string.tv_vehicle_transfer);
		img_right.setVisibility(View.GONE);
		img_back.setVisibility(View.VISIBLE);

		// The agreement label joins two string resources, each wrapped in a font tag; the last
		// font tag is empty and adds no text.
		tv_transfer_look.setText(Html.fromHtml("<font color='#66727171' size='26px'>"
				+ getResources().getString(R.string.transfer_vehicle_check) + "</font>"
				+ "<font color='#66727171' size='26px'>" + getResources().getString(R.string.transfer_vehicle_protocol_check)
				+ "</font>" + "<font color='#66727171' size='26px'>"
				+ "</font>"));

		// All these clicks go to onClick, which dispatches on view id. The checkbox has no case
		// there, so its checked state matters only when submitValidate reads it.
		img_back.setOnClickListener(this);
		iv_choose_transfer.setOnClickListener(this);
		btn_sms_code.setOnClickListener(this);
		btn_transfer_confirm.setOnClickListener(this);
		cb_transfer_look.setOnClickListener(this);
	}

	/**
	 * Runs on every onResume, so the network banner and the vehicle details are rebuilt each time
	 * the screen returns, for example after visiting network settings. A new DBVehicle is created
	 * each time.
	 */
	private void initData() {
		// 初始化数据
		app.getAccount();
		dbVehicle = new DBVehicle(mContext);

		// 根据网络状态判断网络异常ourcar_neterror_period__header的显示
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
					NetUtil.openSetNetWork(mContext);
				}
			});
		}

		/* 从外部接收车单个车辆属性来进行显示 */
		if (vehicle != null && !vehicle.equals(null)) {

			// 车牌号显示
			String plate_num = null;
			// An empty or null plate, and likewise the VIN below, is replaced by the not_set
			// string before being formatted into its label template.
			if(vehicle.getPlateNum() != null && vehicle.getPlateNum().length() > 0)
				plate_num = String.format(getResources().getString(R.string.car_plate_num), vehicle.getPlateNum());
			else
				plate_num = String.format(getResources().getString(R.string.car_plate_num), getResources().getString(R.string.not_set));

			tv_plateNum.setText(plate_num);
			// vin显示
			String car_vin = null;
			if(vehicle.getVin() != null && vehicle.getVin().length() > 0)
				car_vin = String.format(getResources().getString(R.string.car_vin_num), vehicle.getVin());
			else
				car_vin = String.format(getResources().getString(R.string.car_vin_num), getResources().getString(R.string.not_set));
			tv_vin.setText(car_vin);
			// 车标显示
			if(vehicle.getImg() != null && vehicle.getImg().length() > 0){
				String car_Img = vehicle.getImg();
				// The image name is looked up as a field of R.drawable; for example, the name
				// "abc" yields the id R.drawable.abc. getInt ignores its argument because the
				// field is static. If no field of that name exists, the exception is swallowed and
				// the image view keeps whatever it showed before.
				Class drawable = R.drawable.class;
				Field field;
				try {
					field = drawable.getField(car_Img);//通过反射和id名获取drawable的id值
					int res_id = field.getInt(field.getName());
					iv_vechile_brand.setImageResource(res_id);
				} catch (Exception e) {
					//找不到图标时不做处理
				}
			} else
				iv_vechile_brand.setImageResource(R.drawable.qizhi);

			// 是否绑定蓝牙设备，绑定显示，否则隐藏信号图标
			if (vehicle.getBLENumber().length() > 0) {
				iv_is_wisdom_car.setVisibility(View.VISIBLE);
				iv_is_wisdom_car.setImageResource(R.drawable.ic_vehicle_active);
			} else
				iv_is_wisdom_car.setVisibility(View.GONE);
		} else {
			// Without a vehicle, plate and VIN show the not_set text and the default brand image;
			// the smart-car icon keeps its layout visibility.
			String plate_num = String.format(getResources().getString(R.string.car_plate_num), getResources().getString(R.string.not_set));
			tv_plateNum.setText(plate_num);
			String car_vin = String.format(getResources().getString(R.string.car_vin_num), getResources().getString(R.string.not_set));
			tv_vin.setText(car_vin);
			iv_vechile_brand.setImageResource(R.drawable.qizhi);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.img_back:
				super.finish(this);
				break;
			case R.id.iv_choose_transfer:// 调用系统联系人进行选择手机号
				// ACTION_PICK on the contacts list; the chosen contact comes back to
				// onActivityResult under request code 0.
				Uri uri = ContactsContract.Contacts.CONTENT_URI;
				Intent intent = new Intent(Intent.ACTION_PICK, uri);
				startActivityForResult(intent, 0);
				break;
			case R.id.btn_sms_code:// 获取验证码
				// Only the phone number is checked before requesting a code; its errors appear in
				// tv_transfer_hint.
				if (StringUtils.isEmpty(et_transfer)) {
					tv_transfer_hint.setText(R.string.tv_transfer_vehicle_people_null);
				} else if (!Validator.isHandset(et_transfer.getText().toString())) {
					tv_transfer_hint.setText(R.string.tv_transfer_vehicle_account_err);
				} else {
					loadSMSCode();
				}
				break;
			case R.id.btn_transfer_confirm:// 转让执行动作
				if (submitValidate()) {
					submitTransfer();
				}
				break;
			default:
				break;
		}
	}

	// 获取验证码
	private void loadSMSCode() {
		// Stays unclickable until dataSuccess or dataError for 10126 re-enables it, which blocks
		// duplicate requests.
		btn_sms_code.setClickable(false);
		HttpRequest.Post_Transfer_Get_SMS_Code(mContext, true, 10126, this,et_transfer.getText().toString().trim(),app.account);
	}

	private void submitTransfer() {
		// With no vehicle nothing is sent and the confirm button stays clickable.
		if (vehicle == null) {
			return;
		}
		btn_transfer_confirm.setClickable(false);
		// Sends function id 10127 with the trimmed phone, the trimmed code, the vehicle id and the
		// account; the button is re-enabled in the callbacks.
		HttpRequest.Post_Transfer_Vehicle_Validate(mContext, true, 10127, this,et_transfer.getText().toString().trim(),et_sms_code.getText().toString().trim(),vehicle.getvId(),app.account);
	}

	// 验证用户输入框信息是否符合要求
	private boolean submitValidate() {
		// 输入的手机号为空
		if (StringUtils.isEmpty(et_transfer)) {
			// Checks run in order and stop at the first failure. Phone errors go only to
			// tv_transfer_hint, while code and agreement errors also show a toast. Example: a
			// valid phone with code "12a4" fails regExp and reports the format error.
			tv_transfer_hint.setText(R.string.tv_transfer_vehicle_people_null);
			return false;
		} else if (!Validator.isHandset(et_transfer.getText().toString())) {
			tv_transfer_hint.setText(R.string.tv_transfer_vehicle_account_err);
			return false;
		} else if (StringUtils.isEmpty(et_sms_code)) {
			tv_sms_code_auth_hint.setText(R.string.input_user_info_not_null);
			MyToast.showLongToast(this, R.string.input_user_info_not_null);
			return false;
		} else if (!regExp(StringUtils.getEditText(et_sms_code))) {
			tv_sms_code_auth_hint.setText(R.string.validate_code_format_err);
			MyToast.showLongToast(this, R.string.validate_code_format_err);
			return false;
		} else if (!cb_transfer_look.isChecked()) {
			tv_sms_code_auth_hint.setText(R.string.agree_transfer_vehicle_protocol_hint);
			MyToast.showLongToast(this, R.string.agree_transfer_vehicle_protocol_hint);
			return false;
		}
		return true;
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
		// Cancelling stops further ticks from writing to the button after the activity is
		// destroyed.
		if (time != null) {
			time.cancel();
		}
		super.onDestroy();
	}

	@Override
	public void dataSubmit(int funId) {
		Log.i(TAG, "方法" + "dataSubmit(int funId)" + "开始执行， ");
	}

	@Override
	public Object dataParse(int funId, String json) throws Exception {
		Log.i(TAG, "方法" + "dataParse(int funId, String json)" + "开始执行， ");
		RegResult reg_result = null;
		// Both function ids parse into a RegResult; any other id returns null.
		switch (funId) {
			case 10126:
				reg_result = RegResult.parse(json);
				break;
			case 10127:
				reg_result = RegResult.parse(json);
				break;
			default:
				break;
		}
		return reg_result;
	}

	@Override
	public void dataSuccess(int funId, Object result) {
		Log.i(TAG, "方法" + "dataSuccess(int funId, Object result)" + "开始执行， ");

		RegResult mResult;
		String sql = null;
		switch (funId) {
			// 获取验证码
			case 10126:
				mResult = (RegResult) result;
				Log.i(TAG, "--------" + mResult.getCode());
				// The button is re-enabled before the code is inspected, so every reply frees it.
				// Code "200" means success, "NG_1027" hands the reason to SafeExit, and any other
				// code shows the reason.
				btn_sms_code.setClickable(true);
				if (mResult.getCode().equals("200")) {
					// 处理成功返回的内容
					tv_sms_code_auth_hint.setText(R.string.NG_1021);
					MyToast.showLongToast(this, R.string.NG_1021);
					// 60000 ms in 1000 ms steps, so about sixty ticks. Each tick disables the
					// button again even though it was just re-enabled.
					time = new TimeCount(60000, 1000);
					time.start();
				} else if (mResult.getCode().equals("NG_1027")) {
					SafeExit(mResult.getReason());
				} else {
					tv_transfer_hint.setText(mResult.getReason());
					MyToast.showLongToast(this, mResult.getReason());
				}
				break;
			case 10127://转让车辆
				mResult = (RegResult) result;
				Log.i(TAG, "--------" + mResult.getCode());
				btn_transfer_confirm.setClickable(true);
				if (mResult.getCode().equals("200")) {
					// 表中删除车辆
					sql = "and vId='" + vehicle.getvId() + "'";
					dbVehicle.DelVehicle(sql);
					//删除成功，判断是不是当前操作的车辆，如果是则要更新sharedPre
					if (vehicle.getCurUse() == 1)
						MyShared.SetStringShared(context, "cn.ralremex.common.wisdomiKey.var.curVehicleId", "");
					// A curUse of 1 marks this vehicle as the stored current one, so its key is
					// reset to an empty string before the screen closes.
					finish(VehicleTransferActivity.this);
				} else if(mResult.getCode().equals("NG_1027")){
					SafeExit(mResult.getReason());
				}
				else {
					tv_transfer_hint.setText(mResult.getReason());
					MyToast.showLongToast(this, mResult.getReason());
				}
				break;
			default:
				break;
		}
	}

	//传递数据失败
	@Override
	public void dataError(int funId) {
		// Only re-enables the button matching funId; no message is shown to the user.
		Log.i(TAG, "方法" + "dataError(int funId)" + "开始执行， ");
		if (funId == 10126) {
			btn_sms_code.setClickable(true);
		} else if (funId == 10127) {
			btn_transfer_confirm.setClickable(true);
		}
	}

	/**
	 * Pattern.matches needs the whole string to be one or more ASCII digits: "0123" passes, while
	 * "" and "12 3" fail.
	 */
	public static boolean regExp(String str) {
		String regex = "[0-9]+";
		boolean flg = false;
		flg = Pattern.matches(regex, str);
		return flg;
	}

	// 倒数60秒后可重新发送验证码
	class TimeCount extends CountDownTimer {
		/**
		 * Drives the resend countdown on btn_sms_code: the button stays disabled while ticking and
		 * returns to a resend label when done.
		 */
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
		}

		@Override
		public void onFinish() {// 计时完毕时触发
			btn_sms_code.setText("重新获取");
			btn_sms_code.setClickable(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {// 计时过程显示
			btn_sms_code.setClickable(false);
			// Integer division truncates, so 59400 ms remaining shows "59秒".
			btn_sms_code.setText(millisUntilFinished / 1000 + "秒");
		}
	}
}
