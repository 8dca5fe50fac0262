/*
 * Shows the details of one borrowed car key passed in the launching Intent, and lets the user
 * delete that key or cancel its current use after re-entering a password. Clicks store an action
 * code in the static SYS_CONST.DIALOG_ACTION and open an EditTextDialog, and the dialog listeners
 * read that code to choose a path. Each path sends a password check whose reply, arriving in
 * dataSuccess under its request id, triggers the second request. Delete goes 11019, then 10145,
 * then 10140. Cancel goes 10023, then 10146, then 10147. A successful final reply clears local
 * state, finishes the screen and stops Bluetooth through app.
 */
package cn.ralremex.common.wisdomiKey.view.activity;

import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralremex.common.wisdomiKey.ExitApplication;
import cn.ralremex.common.wisdomiKey.R;
import cn.ralremex.common.wisdomiKey.common.BaseAsyncTaskInterface;
import cn.ralremex.common.wisdomiKey.common.NetUtil;
import cn.ralremex.common.wisdomiKey.database.DBAccount;
import cn.ralremex.common.wisdomiKey.entity.BorrowCar;
import cn.ralremex.common.wisdomiKey.http.HttpRequest;
import cn.ralremex.common.wisdomiKey.http.RegResult;
import cn.ralremex.common.wisdomiKey.util.MD5Util;
import cn.ralremex.common.wisdomiKey.util.MyShared;
import cn.ralremex.common.wisdomiKey.util.MyToast;
import cn.ralremex.common.wisdomiKey.util.SYS_CONST;
import cn.ralremex.common.wisdomiKey.util.StringUtils;
import cn.ralremex.common.wisdomiKey.widget.dialog.EditTextDialog;

import java.lang.reflect.Field;
import java.util.Date;

/**
 * 
 * @desc 借车信息详情页面
 * 
 */
public class BorrowCarInfoActivity extends BaseActivity implements
		View.OnClickListener, BaseAsyncTaskInterface {

	private final static String TAG = BorrowCarInfoActivity.class.getName();
	/**
	 * 界面元素
	 */
	private ImageView img_back;
	private TextView txt_title;
	private ImageView img_right;
	/** 无网络或网络异常时显示 */
	private RelativeLayout layout_neterror;
	private ImageView iv_neterror;
	private TextView tv_connect_errormsg;
	private LinearLayout ll_neterror;
	private TextView tv_borrow_car_info_hint;
	private ImageView iv_borrow_car_brand;
	private TextView tv_plateNum;
	private TextView tv_vin;
	private ImageView iv_is_wisdom_car;
	private ImageView img_borrow_car_state;
	private TextView tv_vice_key_action_choose;
	private TextView tv_borrow_car_start_time;
	private TextView tv_borrow_car_end_time;
	private Button btn_del_borrow_car;
	private TextView tv_borrow_cur_canel_use;

	/**
	 * 全局变量
	 */
	private Context mContext;
	/**
	 * The key being shown, read once in onCreate from the "borrowCar" extra; it may be null, which
	 * initData renders as "not set".
	 */
	private BorrowCar borrowCar;
	/** 自定义对话框 */
	private EditTextDialog editTextDialogViceInfo;

	/**
	 * Recreated on every initData call, so each resume gets a fresh instance; used only to clear
	 * the current vehicle after cancel-use succeeds.
	 */
	private DBAccount dbAccount;

	/**
	 * 删除借车钥匙 / 取消当前使用 确认框回调
	 * 
	 */
	private DialogInterface.OnClickListener confrimfClick = new DialogInterface.OnClickListener() {

		@Override
		public void onClick(DialogInterface dialog, int which) {
			// The branch comes from the static DIALOG_ACTION set in onClick, not from the dialog
			// or button, so it must still hold the value that opened this dialog when the user
			// confirms.
			switch (SYS_CONST.DIALOG_ACTION) {
			case 11019:
				Log.i(TAG, "归还车钥匙");
				// An empty or blank password only shows a hint and leaves the dialog open, so no
				// request is sent until text is entered.
				if (StringUtils
						.isEmpty(editTextDialogViceInfo.getPassText().trim())) {
					// 密码输入框提示
					editTextDialogViceInfo.setTipHint(R.string.input_password);
				} else {
					// 调用密码校验接口
					verifyPassAuthKey(11019, borrowCar);
				}
				break;
			case 10023:
				if (StringUtils
						.isEmpty(editTextDialogViceInfo.getPassText().trim())) {
					// 密码输入框提示
					editTextDialogViceInfo.setTipHint(R.string.input_password);
				} else {
					// 密码校验
					editTextDialogViceInfo.dismiss();
					// For cancel-use the dialog code 10023 is turned into request id 10146, which
					// dataSuccess matches to start the cancel request.
					verifyPassAuthKey(10146, borrowCar);
				}
				break;

			default:
				break;
			}
		}

	};

	/**
	 * 删除借车钥匙 / 取消当前使用 取消框回调
	 * 
	 */
	private DialogInterface.OnClickListener canelClick = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			// Both actions just cancel the dialog; any other DIALOG_ACTION value leaves it alone.
			switch (SYS_CONST.DIALOG_ACTION) {
			case 10023:
				// 取消当前钥匙使用
				editTextDialogViceInfo.cancel();
				break;

			case 11019:
				editTextDialogViceInfo.cancel();
				break;
			default:
				break;
			}

		}
	};

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * cn.ralremex.common.wisdomiKey.view.activity.BaseActivity#onCreate(android
	 * .os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_borrow_car);
		mContext = BorrowCarInfoActivity.this;
		ExitApplication.getInstance().addActivity(this);
		// 获取传递过来的数据
		borrowCar = (BorrowCar) getIntent().getSerializableExtra("borrowCar");
		// 查找控件
		findView();
		// 初始化界面
		initView();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see cn.ralremex.common.wisdomiKey.view.activity.BaseActivity#onPause()
	 */
	@Override
	protected void onPause() {
		super.onPause();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see cn.ralremex.common.wisdomiKey.view.activity.BaseActivity#onResume()
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// initData runs on every resume rather than in onCreate, so the network banner and key
		// state are redrawn each time the screen returns to the front.
		initData();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see cn.ralremex.common.wisdomiKey.view.activity.BaseActivity#onDestroy()
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * 查找界面元素
	 */
	private void findView() {
		img_back = (ImageView) findViewById(R.id.img_back);
		txt_title = (TextView) findViewById(R.id.txt_title);
		img_right = (ImageView) findViewById(R.id.img_right);
		layout_neterror = (RelativeLayout) findViewById(R.id.layout_neterror);
		iv_neterror = (ImageView) findViewById(R.id.iv_neterror);
		tv_connect_errormsg = (TextView) findViewById(R.id.tv_connect_errormsg);
		ll_neterror = (LinearLayout) findViewById(R.id.ll_neterror);
		// 界面内元素
		tv_borrow_car_info_hint = (TextView) findViewById(R.id.tv_borrow_car_info_hint);
		iv_borrow_car_brand = (ImageView) findViewById(R.id.iv_borrow_car_brand);
		tv_plateNum = (TextView) findViewById(R.id.tv_plateNum);
		tv_vin = (TextView) findViewById(R.id.tv_vin);
		iv_is_wisdom_car = (ImageView) findViewById(R.id.iv_is_wisdom_car);
		img_borrow_car_state = (ImageView) findViewById(R.id.img_borrow_car_state);
		tv_vice_key_action_choose = (TextView) findViewById(R.id.tv_vice_key_action_choose);
		tv_borrow_car_start_time = (TextView) findViewById(R.id.tv_borrow_car_start_time);
		tv_borrow_car_end_time = (TextView) findViewById(R.id.tv_borrow_car_end_time);
		btn_del_borrow_car = (Button) findViewById(R.id.btn_del_borrow_car);
		tv_borrow_cur_canel_use = (TextView) findViewById(R.id.tv_borrow_cur_canel_use);
	}

	/**
	 * 初始化界面
	 */
	private void initView() {
		txt_title.setText(R.string.borrow_car_title);

		img_back.setVisibility(View.VISIBLE);

		img_right.setVisibility(View.VISIBLE);

		// 注册监听
		img_back.setOnClickListener(this);
		img_right.setOnClickListener(this);
		btn_del_borrow_car.setOnClickListener(this);
		tv_borrow_cur_canel_use.setOnClickListener(this);
	}

	/**
	 * 初始化数据
	 */
	private void initData() {
		dbAccount = new DBAccount(mContext);
		app.getAccount();
		// With no network the error banner is shown, and tapping it opens the system network
		// settings through NetUtil; with a network it is hidden.
		if (super.isNetworkAvailable(mContext)) {
			layout_neterror.setVisibility(View.GONE);
		} else {
			layout_neterror.setVisibility(View.VISIBLE);

			ll_neterror
					.setBackgroundResource(R.drawable.neterror_item_selector);
			iv_neterror.setImageResource(R.drawable.msg_state_fail_resend);
			tv_connect_errormsg.setText(R.string.network_not_connected);
			
			ll_neterror.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					NetUtil.openSetNetWork(mContext);
				}
			});
		}
		// 判断传递过来的车钥匙是否为空或者为null
		if (borrowCar == null
				|| borrowCar.getBLENum() == null || borrowCar.getBLENum().equals("")) {
			// A missing key or one with a null or empty BLE number shows "not set" for plate and
			// VIN and the default "qizhi" brand icon, and skips all the state, time and button
			// logic below.
			String plateNum = String.format(
					getResources().getString(R.string.car_plate_num),
					getResources().getString(R.string.not_set));
			String vin = String.format(
					getResources().getString(R.string.car_vin_num),
					getResources().getString(R.string.not_set));
			tv_plateNum.setText(plateNum);
			tv_vin.setText(vin);
			iv_borrow_car_brand.setImageResource(R.drawable.qizhi);
		} else {
			// For a usable key, plate and VIN are upper-cased into their format strings, and each
			// null or empty one falls back to "not set" on its own.
			String plateNum, vin, img;
			int res_ID;
			if (borrowCar.getPlateNum() == null
					|| "".equals(borrowCar.getPlateNum())) {
				plateNum = String.format(
						getResources().getString(R.string.car_plate_num),
						getResources().getString(R.string.not_set));
			} else {
				plateNum = String.format(
						getResources().getString(R.string.car_plate_num),
						borrowCar.getPlateNum().toUpperCase());
			}
			tv_plateNum.setText(plateNum);

			if (borrowCar.getVin() == null || "".equals(borrowCar.getVin())) {
				vin = String.format(
						getResources().getString(R.string.car_vin_num),
						getResources().getString(R.string.not_set));
			} else {
				vin = String.format(
						getResources().getString(R.string.car_vin_num),
						borrowCar.getVin().toUpperCase());
			}
			tv_vin.setText(vin);
			// The image name is a drawable resource field name; null or empty falls back to
			// "qizhi".
			if (borrowCar.getImg() == null || "".equals(borrowCar.getImg())) {
				img = "qizhi";
			} else {
				img = borrowCar.getImg();
			}
			// 按图片名称查找品牌图标资源
			Class<R.drawable> drawableClass = R.drawable.class;
			try {
				// getField finds the public static int in R.drawable named img, and getInt reads
				// it; the argument is ignored for a static field. For "qizhi" this yields
				// R.drawable.qizhi. An unknown name throws, the exception is swallowed, and the
				// icon keeps whatever the layout set.
				Field field = drawableClass.getField(img);
				res_ID = field.getInt(field.getName());
				iv_borrow_car_brand.setImageResource(res_ID);
			} catch (Exception e) {
			}

			// Only permission values 2 and 4 set a label; any other value leaves the text from the
			// layout.
			if (borrowCar.getPermis() == 2) {
				tv_vice_key_action_choose
						.setText(R.string.tv_vice_key_open_close);
			} else if (borrowCar.getPermis() == 4) {
				tv_vice_key_action_choose
						.setText(R.string.tv_vice_key_open_close_sartup_stall);
			}
			// 当前借车在使用中显示取消使用，否则隐藏
			if (borrowCar.getBorrowCurUse() == 1) {
				// The cancel-use link appears only while the key is in current use; OR-ing
				// UNDERLINE_TEXT_FLAG into the existing paint flags keeps the others.
				tv_borrow_cur_canel_use.setVisibility(View.VISIBLE);
				tv_borrow_cur_canel_use.getPaint().setFlags(
						tv_borrow_cur_canel_use.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
			} else if (borrowCar.getBorrowCurUse() == 0) {
				tv_borrow_cur_canel_use.setVisibility(View.GONE);
			}
			// 判断钥匙是否有效
			if (borrowCar.getIsBorrowValid() == 1
					&& borrowCar.geteTime() > new Date().getTime()) {
				// Valid means flag 1 and an end time, in epoch milliseconds like Date.getTime(),
				// still in the future. A flag other than 1 shows the deleted badge; flag 1 with a
				// past end time shows the expired badge. When eTime equals now exactly, no branch
				// matches and the badge is unchanged.
				img_borrow_car_state
						.setBackgroundResource(R.drawable.vice_key_lit_item_valid_ic);
			} else if (borrowCar.getIsBorrowValid() != 1) {
				img_borrow_car_state
						.setBackgroundResource(R.drawable.vice_key_lit_item_delete_ic);
			} else if (borrowCar.geteTime() < new Date().getTime()) {
				img_borrow_car_state
						.setBackgroundResource(R.drawable.vice_key_lit_item_overdate_ic);
			}

			// 钥匙有效时间设置
			tv_borrow_car_start_time
					.setText(StringUtils
							.Format_YYYY_MM_DD_HH_MM(new Double(borrowCar
									.getsTime())));
			// Start and end times are epoch milliseconds boxed as Double for the formatter.
			tv_borrow_car_end_time.setText(StringUtils
					.Format_YYYY_MM_DD_HH_MM(new Double(borrowCar.geteTime())));

			// 钥匙无效，或者过期，删除按钮隐藏
			if (borrowCar.getIsBorrowValid() != 1
					|| borrowCar.geteTime() < new Date().getTime()) {
				// An invalid or expired key loses both delete and cancel-use, so neither dialog
				// can be reached for it.
				btn_del_borrow_car.setVisibility(View.GONE);
				tv_borrow_cur_canel_use.setVisibility(View.GONE);
			}
		} 
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_back:
			finish(this);
			break;
		case R.id.btn_del_borrow_car:
			// DIALOG_ACTION must be set before showConfirmDialog, which switches on it rather than
			// on its argument.
			SYS_CONST.DIALOG_ACTION = 11019;
			showConfirmDialog(0);
			break;
		case R.id.tv_borrow_cur_canel_use:
			Log.i(TAG, "点击了取消当前使用！");
			// Same order as delete: the static action code first, then the dialog.
			SYS_CONST.DIALOG_ACTION = 10023;
			showConfirmDialog(10023);
			break;
		default:
			break;
		}

	}

	/**
	 * 密码校验通过后，请求删除借车或取消当前使用
	 * 
	 * @param what
	 *            请求类型
	 * @param borrowCar
	 *            车钥匙数据
	 */
	private void loadAction(int what, BorrowCar borrowCar) {
		// Runs only after a password check returns code "200". Each request carries its id (10140
		// or 10147) and this activity, and the reply comes back to dataParse and dataSuccess under
		// that id.
		switch (what) {
		case 10140:
			// 删除借车钥匙
			HttpRequest.Post_Del_Boorow_Car(mContext, true,
					10140, this, borrowCar,
					app.account);
			break;
		case 10147:

			HttpRequest.Post_Canel_Cur_Use(mContext, true,
					10147, this,
					borrowCar.getBorrwId(), borrowCar.getBLENum(), "2",
					app.account);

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
		// All four request ids parse the same way into a RegResult; any other id returns null.
		Object result = null;
		switch (funId) {
		case 10140:
			result = RegResult.parse(json);
			break;
		case 10145:
			result = RegResult.parse(json);
			break;

		case 10146:
			result = RegResult.parse(json);
			break;
		case 10147:
			result = RegResult.parse(json);
			break;
		default:
			break;
		}
		return result;
	}

	@Override
	public void dataSuccess(int funId, Object result) {
		// Every reply first stops the loading spinner and closes the dialog, whether the server
		// accepted the request or not.
		if (editTextDialogViceInfo != null) {
			editTextDialogViceInfo.initLoadingStop();
			editTextDialogViceInfo.dismiss();
		}
		switch (funId) {
		case 10140:
			// 删除借车钥匙
			RegResult delViceResult = (RegResult) result;
			// Code "200" is success, "NG_1027" goes to SafeExit with the server's reason, and any
			// other code is shown to the user as a long toast.
			if (delViceResult.getCode().equals("200")) {
				Log.i(TAG, delViceResult.getCode() + "---"
						+ delViceResult.getReason());
				// 删除成功，删除本地临时钥匙
				String delWhere = " and borrwId='" + borrowCar.getBorrwId()
						+ "'";
				// After a confirmed server delete, the local row with this key's borrwId is
				// removed before the screen closes and Bluetooth is stopped.
				app.dbBorrowCar.DelBorrowCar(delWhere);
				finish(this);
				app.bleAllStop();
			} else if (delViceResult.getCode().equals("NG_1027")) {
				SafeExit(delViceResult.getReason());
			} else {
				MyToast.showLongToast(mContext, delViceResult.getReason());
			}
			break;

		case 10145:
			// 删除借车密码校验结果
			RegResult resValidate = (RegResult) result;
			if (resValidate.getCode().equals("200")) {
				Log.i(TAG, resValidate.getCode() + "---"
						+ resValidate.getReason());
				// A passed password check for delete starts the delete request itself, id 10140.
				loadAction(10140, borrowCar);
			} else if (resValidate.getCode().equals("NG_1027")) {
				SafeExit(resValidate.getReason());
			} else {
				MyToast.showLongToast(mContext, resValidate.getReason());
			}
			break;

		case 10146:
			// 取消当前使用密码校验结果
			RegResult resCanelCur = (RegResult) result;
			if (resCanelCur.getCode().equals("200")) {
				// A passed password check for cancel-use starts the cancel request, id 10147.
				loadAction(10147, borrowCar);
			} else if (resCanelCur.getCode().equals("NG_1027")) {
				SafeExit(resCanelCur.getReason());
			} else {
				MyToast.showLongToast(mContext, resCanelCur.getReason());
			}
			break;
		case 10147:
			RegResult resCanelCur1 = (RegResult) result;
			if (resCanelCur1.getCode().equals("200")) {
				ContentValues updatedValues = new ContentValues();
				// The account row is selected by the account id kept in shared preferences.
				String where = " uId='"
						+ MyShared
								.GetStringShared(
										mContext,
										"cn.ralremex.common.wisdomiKey.var.accountId")
						+ "'";
				
				// Clearing curVId and curSwitch to empty strings detaches the current vehicle from
				// the stored account.
				updatedValues.put("curVId","");
				updatedValues.put("curSwitch","");
				boolean flag = dbAccount.UpdateAccount(where, updatedValues);
				// The shared-preference copies of current switch, vehicle id and device name are
				// cleared only if the database update reports success. The screen still finishes
				// and Bluetooth still stops when it does not.
				if (flag) {
					Log.i(TAG, "借车取消当前使用成功！");
					MyShared.SetStringShared(mContext, "cn.ralremex.common.wisdomiKey.var.curSwitchCar", "");
					MyShared.SetStringShared(mContext, "cn.ralremex.common.wisdomiKey.var.curVehicleId", "");
					MyShared.SetStringShared(mContext, "cn.ralremex.common.wisdomiKey.var.devicename", "");
				}
				finish(this);
				app.bleAllStop();
			} else if (resCanelCur1.getCode().equals("NG_1027")) {
				SafeExit(resCanelCur1.getReason());
			} else {
				MyToast.showLongToast(mContext, resCanelCur1.getReason());
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void dataError(int funId) {
		// On a failed request the dialog is only stopped and closed; no message is shown, and the
		// two-step chain ends.
		if (editTextDialogViceInfo != null) {
			editTextDialogViceInfo.initLoadingStop();
			editTextDialogViceInfo.dismiss();
		}
	}

	/**
	 * 显示提示框
	 * 
	 * @param tipInfo
	 */
	private void showConfirmDialog(int tipInfo) {

		// The dialog is rebuilt on every call, replacing the field, so the listeners always act on
		// the most recently shown dialog.
		switch (SYS_CONST.DIALOG_ACTION) {
		case 10023:
			// 取消当前使用
			SYS_CONST.DIALOG_ACTION = 10023;
			editTextDialogViceInfo = new EditTextDialog(mContext);
			editTextDialogViceInfo.setTitle(R.string.canel_cur_use_confirm);
			editTextDialogViceInfo.setPassText(true);
			editTextDialogViceInfo.setButton1(R.string.confirm, confrimfClick);
			editTextDialogViceInfo.setButton2(R.string.cancel, canelClick);
			editTextDialogViceInfo.show();
			break;
		case 11019:
			editTextDialogViceInfo = new EditTextDialog(mContext);
			editTextDialogViceInfo.setTitle(R.string.del_borrow_car_confirm);
			// 未在使用中，输入密码确认删除
			if (borrowCar.getBorrowCurUse() == 0) {
				// A key not in use gets a password field with confirm and cancel.
				editTextDialogViceInfo.setPassText(true);
				editTextDialogViceInfo.setButton1(R.string.confirm,
						confrimfClick);
				editTextDialogViceInfo.setButton2(R.string.cancel, canelClick);

			}
			// 当前在使用（取消当前使用，隐藏删除功能）
			else if (borrowCar.getBorrowCurUse() == 1) {
				// 提示当前钥匙在使用中，无法删除，请取消当前使用，再进行删除操作。
				editTextDialogViceInfo
						.setTipHint(R.string.cur_borrow_is_cur_not_del);
				// A key in use gets only a hint and a cancel button, so deletion cannot be
				// confirmed until its current use is cancelled. Other use values get a dialog with
				// neither buttons nor password field.
				editTextDialogViceInfo.setButton2(R.string.cancel, canelClick);
			}
			editTextDialogViceInfo.show();
			break;

		default:
			break;
		}

	}

	/**
	 * 密码校验
	 * 
	 * @param what
	 *            校验类型
	 * @param borrowCar
	 *            车钥匙数据
	 */
	private void verifyPassAuthKey(int what, BorrowCar borrowCar) {
		// 密码校验
		editTextDialogViceInfo.initLoading(R.string.tv_loading);
		// The spinner is started here and stopped in dataSuccess or dataError. The password is
		// trimmed and MD5-hashed before sending.
		editTextDialogViceInfo.initLoadingStart();
		switch (what) {
		// Cancel-use keeps its request id 10146 for the check.
		case 10146:
			HttpRequest.Post_Verify_Pass_AuthKey(mContext, true,
					10146, this,
					MD5Util.MD5(editTextDialogViceInfo.getPassText().trim()),
					app.account);
			break;

		// The delete action code 11019 is sent as request id 10145, so its reply is handled in the
		// 10145 case of dataSuccess.
		case 11019:
			// 车密码验证
			HttpRequest.Post_Verify_Pass_AuthKey(mContext, true,
					10145, this, MD5Util
							.MD5(editTextDialogViceInfo.getPassText().trim()),
					app.account);

			break;
		default:
			break;
		}

	}

}
