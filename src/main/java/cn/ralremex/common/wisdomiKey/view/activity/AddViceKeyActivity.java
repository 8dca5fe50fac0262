/*
 * Screen for adding a secondary key to a vehicle: the user enters a phone number (typed, or picked
 * from the system contacts), a nickname, start and end times from one shared time picker, and a
 * permission level from a popup menu. On submit, validate checks the fields in a fixed order, then
 * addViceKey posts the request with function id 10108. The reply returns through the
 * BaseAsyncTaskInterface callbacks, dataParse then dataSuccess. The static SYS_CONST.DIALOG_ACTION
 * is shared state that decides which time field a picker selection fills. The vehicle comes from
 * the intent extra "vehicle" and is shown by initData on every resume.
 */
package cn.ralremex.common.wisdomiKey.view.activity;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds;
import android.provider.ContactsContract.Contacts;
import android.provider.ContactsContract.PhoneLookup;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralremex.common.wisdomiKey.ExitApplication;
import cn.ralremex.common.wisdomiKey.R;
import cn.ralremex.common.wisdomiKey.common.BaseAsyncTaskInterface;
import cn.ralremex.common.wisdomiKey.common.NetUtil;
import cn.ralremex.common.wisdomiKey.entity.Vehicle;
import cn.ralremex.common.wisdomiKey.http.HttpRequest;
import cn.ralremex.common.wisdomiKey.http.RegResult;
import cn.ralremex.common.wisdomiKey.pickerview.TimePickerView;
import cn.ralremex.common.wisdomiKey.util.MyShared;
import cn.ralremex.common.wisdomiKey.util.MyToast;
import cn.ralremex.common.wisdomiKey.util.SYS_CONST;
import cn.ralremex.common.wisdomiKey.util.Validator;
import cn.ralremex.common.wisdomiKey.widget.dialog.ActionItem;
import cn.ralremex.common.wisdomiKey.widget.dialog.EditTextDialog;
import cn.ralremex.common.wisdomiKey.widget.dialog.TitlePopup;

import java.lang.reflect.Field;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 增加副钥匙界面
 * 
 */
public class AddViceKeyActivity extends BaseActivity implements View.OnClickListener, BaseAsyncTaskInterface {

	private static final String TAG = AddViceKeyActivity.class.getName();
	private ImageView img_back, iv_choose_contacts, iv_neterror, iv_vechile_brand , iv_is_wisdom_car;
	private EditText et_contacts, et_vice_key_nick_name;
	private TextView txt_title, tv_vice_key_permis, tv_connect_errormsg, tv_plateNum, tv_vin, tv_new_vice_key_hint;
	private RelativeLayout rl_vice_key_start_time, rl_vice_key_end_time;
	private TextView tv_vice_key_start_time, tv_vice_key_end_time, tv_vice_key_action_choose;
	/**
	 * Result of the last contact pick: the name at index 0 and the phone number at index 1;
	 * replaced on each pick.
	 */
	private String[] contacts;
	private TitlePopup listViewPopup;
	private Context mContext;
	/**
	 * One picker serves both the start and end rows; the TextView that receives the chosen time
	 * depends on SYS_CONST.DIALOG_ACTION, set just before show.
	 */
	TimePickerView pvTime;
	/**
	 * Built anew on each submit and used only as a loading indicator; it is null until the first
	 * submit, hence the null checks in onPause and dataSuccess.
	 */
	private EditTextDialog editTextDialog;
	private LinearLayout ll_neterror;
	private Button btn_vice_key_activ;
	/**
	 * May be null when the intent has no "vehicle" extra; initData then shows placeholders, and
	 * the submit button does nothing.
	 */
	private Vehicle vehicle;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 0 matches the contacts pick started in onClick; a null result returns
		// early, so super is skipped for that case only.
		switch (requestCode) {
		case 0:
			if (data != null) {
				Uri uri = data.getData();
				contacts = getPhoneContacts(uri);
				et_contacts.setText(contacts[1]);
				et_vice_key_nick_name.setText(contacts[0]);
				Log.i(TAG, "姓名:" + contacts[0]);
				Log.i(TAG, "号码:" + contacts[1]);
			} else {
				return;
			}
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/* 获取联系人姓名与电话的方法 */
	private String[] getPhoneContacts(Uri uri) {
		// Index 0 gets the display name; index 1 gets the contact's first phone number, or stays
		// null if the contact has none.
		String[] contact = new String[2];
		ContentResolver cr = getContentResolver();
		// Queries the URI returned by the picker to read the display name and the contact _ID;
		// only the first row is used.
		Cursor cursor = cr.query(uri, null, null, null, null);// 取得联系人姓名和联系人ID
		if (cursor != null) {
			cursor.moveToFirst();
			int nameFieldColumnIndex = cursor.getColumnIndex(PhoneLookup.DISPLAY_NAME);
			contact[0] = cursor.getString(nameFieldColumnIndex);
			String ContactId = cursor.getString(cursor.getColumnIndex(Contacts._ID));
			// Second query on the phone data table, filtered by the _ID read above, which links
			// the picked contact to its numbers.
			Cursor phone = cr.query(CommonDataKinds.Phone.CONTENT_URI, null, CommonDataKinds.Phone.CONTACT_ID + "=" + ContactId, null, null);
			if (phone != null) {
				// 联系人可能没有电话号码
				if (phone.moveToFirst()) {
					// For phone rows, "data1" is the column that holds the number
					// (CommonDataKinds.Phone.NUMBER).
					contact[1] = phone.getString(phone.getColumnIndex("data1"));
				}
				phone.close();
			}
			cursor.close();
		} else {
			// Null is returned only when the resolver gives no cursor for the picked URI.
			return null;
		}
		return contact;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_vice_key);
		mContext = this;
		ExitApplication.getInstance().addActivity(this);
		findView();
		initView();
		// Read after initView, but before onResume runs initData, so initData already sees the
		// vehicle on the first display.
		vehicle = (Vehicle) getIntent().getSerializableExtra("vehicle");
	}

	private void findView() {
		img_back = (ImageView) findViewById(R.id.img_back);
		txt_title = (TextView) findViewById(R.id.txt_title);
		iv_neterror = (ImageView) findViewById(R.id.iv_neterror);
		tv_connect_errormsg = (TextView) findViewById(R.id.tv_connect_errormsg);
		ll_neterror = (LinearLayout) findViewById(R.id.ll_neterror);
		tv_new_vice_key_hint = (TextView) findViewById(R.id.tv_new_vice_key_hint);
		iv_vechile_brand = (ImageView) findViewById(R.id.iv_vechile_brand);
		tv_plateNum = (TextView) findViewById(R.id.tv_plateNum);
		tv_vin = (TextView) findViewById(R.id.tv_vin);
		iv_is_wisdom_car = (ImageView) findViewById(R.id.iv_is_wisdom_car);
		et_contacts = (EditText) findViewById(R.id.et_contacts);
		iv_choose_contacts = (ImageView) findViewById(R.id.iv_choose_contacts);
		et_vice_key_nick_name = (EditText) findViewById(R.id.et_vice_key_nick_name);
		tv_vice_key_action_choose = (TextView) findViewById(R.id.tv_vice_key_action_choose);
		tv_vice_key_permis = (TextView) findViewById(R.id.tv_vice_key_permis);
		rl_vice_key_start_time = (RelativeLayout) findViewById(R.id.rl_vice_key_start_time);
		tv_vice_key_start_time = (TextView) findViewById(R.id.tv_vice_key_start_time);
		rl_vice_key_end_time = (RelativeLayout) findViewById(R.id.rl_vice_key_end_time);
		tv_vice_key_end_time = (TextView) findViewById(R.id.tv_vice_key_end_time);
		btn_vice_key_activ = (Button) findViewById(R.id.btn_vice_key_activ);
		
	}

	private void initView() {
		txt_title.setText(R.string.tv_add_vice_key);
		img_back.setVisibility(View.VISIBLE);
		// Phone input type so the keyboard suits a handset number, which validate later checks
		// with Validator.isHandset.
		et_contacts.setInputType(InputType.TYPE_CLASS_PHONE);
		img_back.setOnClickListener(this);
		iv_choose_contacts.setOnClickListener(this);
		tv_vice_key_action_choose.setOnClickListener(this);
		rl_vice_key_start_time.setOnClickListener(this);
		rl_vice_key_end_time.setOnClickListener(this);
		btn_vice_key_activ.setOnClickListener(this);
		
		//时间选择器
		pvTime = new TimePickerView(mContext, TimePickerView.Type.ALL);
		// The picker opens at the current time and does not wrap around at the ends of its wheels.
		pvTime.setTime(new Date());
		pvTime.setCyclic(false);
		pvTime.setCancelable(true);
		// 设置时间选择的监听器
		pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
			@Override
			public void onTimeSelect(Date date) {
				// 11015 is set by the end-time row and 11014 by the start-time row; any other
				// value, such as 11003 after a submit, leaves both fields unchanged.
				if (SYS_CONST.DIALOG_ACTION == 11015) {
					// Stored as "yyyy-MM-dd HH:mm" text, which validate and addViceKey turn back
					// into timestamps with Validator.dateToStamp.
					tv_vice_key_end_time.setText(getTime(date));
				}
				if (SYS_CONST.DIALOG_ACTION == 11014) {
					tv_vice_key_start_time.setText(getTime(date));
				}
			}
		});
	}
	
	/**
	 * Runs from onResume, so the banner follows connectivity each time the screen returns. Online,
	 * the banner becomes a help entry handled by the ll_neterror case in onClick, which only logs.
	 * Offline, a click opens network settings through NetUtil.
	 */
	private void initData() {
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
		// 初始化车型信息
		if(vehicle != null && !vehicle.equals(null)){
			// 设置车牌
			String plateNum = "";
			// A null or empty plate falls back to the not_set string inside the same car_plate_num
			// format, so the row never shows a blank value.
			if ((vehicle.getPlateNum() != null) && (vehicle.getPlateNum().length() > 0))
				plateNum = String.format(getResources().getString(R.string.car_plate_num), vehicle.getPlateNum());
			else
				plateNum = String.format(getResources().getString(R.string.car_plate_num), getResources().getString(R.string.not_set));
			tv_plateNum.setText(plateNum);
			// 设置车辆VIN
			String vin = "";
			if ((vehicle.getVin() != null) && (vehicle.getVin().length() > 0))
				vin = String.format(getResources().getString(R.string.car_vin_num), vehicle.getVin());
			else
				vin = String.format(getResources().getString(R.string.car_vin_num), getResources().getString(R.string.not_set));
			tv_vin.setText(vin);
			// 设置车标
			if ((vehicle.getImg() != null) && (vehicle.getImg().length() > 0)) {
				String imgPath = vehicle.getImg();
				try {
					Class drawable = R.drawable.class;
					Field field = drawable.getField(imgPath);
					// getInt on a static field ignores its argument and returns the resource id.
					int res_ID = field.getInt(field.getName());
					iv_vechile_brand.setImageResource(res_ID);
				} catch (Exception e) {
					
				}
			} else {
				iv_vechile_brand.setImageResource(R.drawable.qizhi);
			}
		}else {
			// Without a vehicle, both rows show not_set and the default brand image.
			String plateNum =  String.format(getResources().getString(R.string.car_plate_num), getResources().getString(R.string.not_set));
			tv_plateNum.setText(plateNum);
	        String vin = String.format(getResources().getString(R.string.car_vin_num), getResources().getString(R.string.not_set));
	        tv_vin.setText(vin);
			iv_vechile_brand.setImageResource(R.drawable.qizhi);
		}
		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		// Stops and dismisses the loading dialog when the screen pauses, so it is not left
		// spinning over a hidden activity.
		if (editTextDialog != null) {
			editTextDialog.initLoadingStop();
			editTextDialog.dismiss();
		}
		super.onPause();
	}

	@Override
	protected void onResume() {
		 super.onResume(); 
		 initData();
	}

	@Override
	public void onClick(View v) {
		Uri uri = null;
		Intent intent = null;
		switch (v.getId()) {
		case R.id.img_back:
			finish(this);
			break;
		case R.id.iv_choose_contacts:
			// The chosen contact comes back in onActivityResult with request code 0.
			uri = Contacts.CONTENT_URI; //联系人的Uri
			intent = new Intent(Intent.ACTION_PICK, uri); //创建Intent
			startActivityForResult(intent, 0);// 执行这个Intent
			break;
		case R.id.tv_vice_key_action_choose:
			showTitlePopup();
			break;
		case R.id.rl_vice_key_start_time:
			// Set before show so that onTimeSelect writes into the start-time field.
			SYS_CONST.DIALOG_ACTION = 11014;
			pvTime.setTitle(R.string.tv_vice_key_start_time);
			pvTime.show();
			break;
		case R.id.rl_vice_key_end_time:
			SYS_CONST.DIALOG_ACTION = 11015;
			pvTime.setTitle(R.string.tv_vice_key_end_time);
			pvTime.show();
			break;
		case R.id.btn_vice_key_activ:
			Log.i(TAG, "点击了增加副钥匙按钮");
			try {
				// validate reports its own errors; with a null vehicle nothing happens. A
				// ParseException from unparsable time text is only printed.
				if (validate() && vehicle != null) {
					// This overwrites the shared selector, so a later picker selection fills
					// neither time field until a time row is tapped again.
					SYS_CONST.DIALOG_ACTION = 11003;
					editTextDialog = new EditTextDialog(mContext);
					addViceKey();
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}
			break;
		case R.id.ll_neterror:
			Log.i(TAG, "进入副钥匙借车使用帮助界面");
			break;
		}
	}

	/**
	 * 合法验证
	 * @throws ParseException 
	 */
	public boolean validate() throws ParseException {
		// Offline, no field is checked: the banner switches to the error state and false is
		// returned. Online, each check runs in order, and the first failure sets the hint text,
		// shows a long toast and leaves false. True is returned only when every check passes.
		boolean isValid = false;
		if (super.isNetworkAvailable(mContext)) {
			iv_neterror.setImageResource(R.drawable.qq_contact_list_phone_enter_icon);
			tv_connect_errormsg.setText(R.string.help_vice_borrow_key_txt);
			ll_neterror.setOnClickListener(this);
			if (TextUtils.isEmpty(et_contacts.getText().toString())) {
				tv_new_vice_key_hint.setText(R.string.tv_vice_key_account);
				MyToast.showLongToast(this, R.string.tv_vice_key_account);
			} else if (!Validator.isHandset(et_contacts.getText().toString())) {
				tv_new_vice_key_hint.setText(R.string.mobile_err);
				MyToast.showLongToast(this, R.string.mobile_err);
			} else if (et_contacts.getText().toString().equals(MyShared.GetStringShared(context.getApplicationContext(),"user.default.username"))){
				// 不能给自己添加副钥匙
				tv_new_vice_key_hint.setText(R.string.tv_vice_key_not_myself);
				MyToast.showLongToast(this, R.string.tv_vice_key_not_myself);
			} else if (TextUtils.isEmpty(et_vice_key_nick_name.getText().toString())) {
				tv_new_vice_key_hint.setText(R.string.tv_vice_key_nick_name);
				MyToast.showLongToast(this, R.string.tv_vice_key_nick_name);
			} else if (TextUtils.isEmpty(tv_vice_key_start_time.getText().toString())) {
				tv_new_vice_key_hint.setText(R.string.tv_vice_key_start_time);
				MyToast.showLongToast(this, R.string.tv_vice_key_start_time);
			} else if (Calendar.getInstance().getTimeInMillis() >= Validator.dateToStamp(tv_vice_key_start_time.getText().toString().trim())) {
				tv_new_vice_key_hint.setText(R.string.tv_start_not_less_curr_time);
				MyToast.showLongToast(this, R.string.tv_start_not_less_curr_time);
			} else if (TextUtils.isEmpty(tv_vice_key_end_time.getText().toString())) {
				tv_new_vice_key_hint.setText(R.string.tv_vice_key_end_time);
				MyToast.showLongToast(this, R.string.tv_vice_key_end_time);
			} else if (Validator.dateToStamp(tv_vice_key_start_time.getText().toString().trim()) 
						>= Validator.dateToStamp(tv_vice_key_end_time.getText().toString().trim())) {
				tv_new_vice_key_hint.setText(R.string.tv_end_not_less_start_time);
				MyToast.showLongToast(this, R.string.tv_end_not_less_start_time);
			} else if (TextUtils.isEmpty(tv_vice_key_permis.getText().toString())) {
				tv_new_vice_key_hint.setText(R.string.tv_not_select_vicekey_permis);
				MyToast.showLongToast(this, R.string.tv_not_select_vicekey_permis);
			} else {
				isValid = true;
			}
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
		return isValid;
	}

	/**
	 * Shows the loading dialog, then posts with function id 10108 and this activity as the
	 * callback. The times are sent as timestamps parsed from the displayed text, and the vehicle
	 * fields are copied from the intent extra.
	 */
	private void addViceKey() {
		editTextDialog.initLoading(R.string.tv_loading);
		editTextDialog.initLoadingStart();
		editTextDialog.show();
		try {
			// The id 10108 must match the cases in dataParse and dataSuccess, or the reply is
			// ignored.
			HttpRequest.Post_AddViceKey(mContext, true, 10108, this, et_contacts.getText().toString(),
					et_vice_key_nick_name.getText().toString(),
					Validator.dateToStamp(tv_vice_key_start_time.getText().toString().trim()),
					Validator.dateToStamp(tv_vice_key_end_time.getText().toString().trim()), vehicle.getvId(), vehicle.getBLENumber(),
					vehicle.getPlateNum(), vehicle.getVin() , vehicle.getBrand() , vehicle.getImg() , vehicle.getMAC() , tv_vice_key_permis.getText().toString().trim());
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void dataSubmit(int funId) {

	}

	@Override
	public Object dataParse(int funId, String json) throws Exception {
		// Any function id other than 10108 parses to null.
		Object result = null;
		switch (funId) {
			case 10108:
				result = RegResult.parse(json);
				break;
		}
		return result;
	}

	@Override
	public void dataSuccess(int funId, Object result) {
		// The loading dialog is closed before the result is examined, whatever the outcome.
		if (editTextDialog != null) {
			editTextDialog.initLoadingStop();
			editTextDialog.dismiss();
		}
		switch (funId) {
			case 10108:
				RegResult regResult = (RegResult) result;
				// "200" closes the screen; "NG_1027" passes the server reason to SafeExit; any
				// other code shows the reason both as hint text and as a toast.
				if (regResult.getCode().equals("200")) {
					finish(this);
				} else if (regResult.getCode().equals("NG_1027")) {
					SafeExit(regResult.getReason());
				} else {
					tv_new_vice_key_hint.setText(regResult.getReason());
					MyToast.showLongToast(this, regResult.getReason());
				}
				break;
		}

	}

	@Override
	public void dataError(int funId) {
	}
	
	/**
	 * 传入date类型的参数，返回符合要求的String类型的字符串 
	 * */
	public static String getTime(Date date) {
		// 自定义格式
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		// A new formatter on each call, using the default locale and time zone; the output has
		// minutes but no seconds.
		return format.format(date);
	}
	
	/**
	 * Maps the chosen popup item to a label and a permission value: item 10022 shows the
	 * start/stall/unlock/lock label and writes "4", while item 10021 shows the unlock/lock label
	 * and writes "2". Other ids change nothing.
	 */
	private TitlePopup.OnItemOnClickListener listViewPopupClick = new TitlePopup.OnItemOnClickListener() {
		@Override
		public void onItemClick(ActionItem item, int position) {
			switch (item.DIALOG_ACTION) {
			case 10022: // 发动机启动、熄火、车门开锁、上锁
				Log.i(TAG, "发动机启动、熄火、车门开锁、上锁");
				tv_vice_key_action_choose.setText(R.string.tv_vice_key_open_close_sartup_stall);
				tv_vice_key_permis.setText("4");
				break;
			case 10021: // 车门开锁、上锁
				tv_vice_key_action_choose.setText(R.string.tv_vice_key_open_close);
				tv_vice_key_permis.setText("2");
				Log.i(TAG, "车门开锁、上锁");
				break;
			}
		}
	};
	
	/**
	 * 显示选择菜单
	 */
	public void showTitlePopup() {
		// A new popup is built on every call, with two items whose ids match the cases in
		// listViewPopupClick, and shown centered on ll_v_k_view.
		listViewPopup = new TitlePopup(mContext, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		listViewPopup.setItemOnClickListener(listViewPopupClick);
		listViewPopup.addAction(new ActionItem(mContext, R.string.tv_vice_key_open_close_sartup_stall, R.drawable.checkbox_null,
				10022));
		listViewPopup.addAction(new ActionItem(mContext, R.string.tv_vice_key_open_close, R.drawable.checkbox_null, 10021));
		// 显示窗口
		listViewPopup.show(findViewById(R.id.ll_v_k_view), Gravity.CENTER);
	}
}
