/*
 * Screen for viewing and changing the settings of the account's current vehicle. On start it
 * requests the vehicle's configuration over HTTP, or fills the header from locally cached vehicle
 * data when offline. Four centred popups collect an over-speed threshold, a continuous-driving
 * time, a guardian phone number and a GPS report interval. The key update runs as a chain of HTTP
 * callbacks. First the password is checked (10173). Then a new key is sent either over BLE or over
 * HTTP (11012). After 3 s the device's answer is queried (11200). Only an accepted answer stores
 * the new key. The steps share build_secret_key, warnTipDialog and SYS_CONST.DIALOG_ACTION, so
 * they must run in that order.
 */
package cn.ralremex.common.wisdomiKey.view.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.ralremex.common.wisdomiKey.ExitApplication;
import cn.ralremex.common.wisdomiKey.R;
import cn.ralremex.common.wisdomiKey.ble.protocolbean.ConfigRequest;
import cn.ralremex.common.wisdomiKey.ble.protocolbean.ConfigResponse;
import cn.ralremex.common.wisdomiKey.common.BaseAsyncTaskInterface;
import cn.ralremex.common.wisdomiKey.common.NetUtil;
import cn.ralremex.common.wisdomiKey.common.Utils;
import cn.ralremex.common.wisdomiKey.entity.Vehicle;
import cn.ralremex.common.wisdomiKey.http.HttpRequest;
import cn.ralremex.common.wisdomiKey.http.RegResult;
import cn.ralremex.common.wisdomiKey.http.VehicleCfgResult;
import cn.ralremex.common.wisdomiKey.http.protocolbean.MessageInfoHttpRes;
import cn.ralremex.common.wisdomiKey.util.AES128EncryptUtil;
import cn.ralremex.common.wisdomiKey.util.MD5Util;
import cn.ralremex.common.wisdomiKey.util.MyToast;
import cn.ralremex.common.wisdomiKey.util.SYS_CONST;
import cn.ralremex.common.wisdomiKey.util.StringUtils;
import cn.ralremex.common.wisdomiKey.widget.dialog.EditTextDialog;
import cn.ralremex.common.wisdomiKey.widget.dialog.VehiceSelectorPopupWin;
import cn.ralremex.common.wisdomiKey.widget.dialog.WarnTipDialog;

import com.readystatesoftware.systembartint.SystemBarTintManager;

import java.lang.reflect.Field;

/**
 * Receives HttpRequest results through BaseAsyncTaskInterface, keyed by the funId each request was
 * posted with: dataSubmit, then dataParse, then dataSuccess or dataError.
 */
public class VehicleCfigActivity extends BaseActivity implements OnClickListener, BaseAsyncTaskInterface {

	private static final String TAG = VehicleCfigActivity.class.getName();
	private Context mContext;

	/**
	 * A new popup is created on every switch-vehicle click and replaces this field;
	 * onSelectItemClickListener reads its list.
	 */
	VehiceSelectorPopupWin vehicleSelectorPopupWindow;
	/**
	 * The four popups and their content views are built once in findView, and setupViews and
	 * initView attach listeners to them, so those calls must come after findView.
	 */
	private PopupWindow popBJWindow;
	private PopupWindow popDXWindow;
	private PopupWindow popFatigueDriveWindow;
	private PopupWindow popGPSIntervalWindow;
	private View popBJview;
	private View popDXview;
	private View popFatigueDriveview;
	private View popGPSIntervaleview;

	private ImageView iv_neterror;
	private TextView tv_connect_errormsg;
	private LinearLayout ll_neterror;

	private ImageView iv_brand_icon;
	private TextView tv_plateNum;
	private ImageView iv_blue_tooth;
	private ImageView iv_gps;
	private ImageView iv_vehicle_active;
	private ImageView iv_current_used;

	private ImageView iv_over_speed_threshold_warn;

	private EditText et_report_interval;
	private Button btn_report_interval;
	private Button btn_report_interval_ok;
	private ImageView iv_gps_report_interval_close;

	private Button btn_up_secret_key;
	/**
	 * Hex key made by sendActionHTTP and held until the 11200 answer arrives; HttpResPBHandle
	 * saves this same value, so a second update before that answer would overwrite it.
	 */
	private String build_secret_key;
	private Button btn_switcher_car;
	private TextView tv_up_secret_key_time;
	private ImageView iv_msgnumtt_up_secret_key;
	private Button btn_over_speed_threshold;
	private ImageView iv_fatigue_drive_close;
	private EditText et_fatigue_driving_duration;
	private Button btn_ok_fatigue_driving;
	private Button btn_qrbj;
	private ImageView iv_BJclose;
	private EditText et_csbjfz;
	private Button btn_sd;
	private ImageView iv_fatigue_driving_warn;
	private Button btn_car_arm;
	private Button btn_electronic_fence;
	private Button btn_gps_report_interval;
	private Button btn_maintain_set;
	private Button btn_car_config_query;
	private Button btn_guardian_phone;
	private Button btn_fatigue_driving;
	private ImageView iv_car_arm_warn;
	private Button btn_off_line_remind;
	private ImageView iv_electronic_fence_warn;
	private Button btn_qrdx;
	private EditText et_jhrnum;
	private ImageView iv_DXclose;

	private ImageView img_back;
	private TextView txt_title;
	private ImageView img_right;
	private TextView txt_right;

	private RelativeLayout layout_neterror;

	/**
	 * Static, so it is shared by every instance of this screen; only the vehicle selector sets it.
	 */
	private static Vehicle vehicle;

	private EditTextDialog editTextDialog;

	/**
	 * Last configuration parsed for funId 10168; set only on that success path.
	 */
	private VehicleCfgResult cfgResult;

	/**
	 * Loading dialog; each showWarnTipDialog call replaces it, and the callbacks stop whichever
	 * one is current.
	 */
	private WarnTipDialog warnTipDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The layout must be set before findView, or every findViewById there returns null.
		setContentView(R.layout.activity_vehicle_config);

		mContext = VehicleCfigActivity.this;

		// 显示状态栏
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			setTranslucentStatus(true);
		}

		SystemBarTintManager tintManager = new SystemBarTintManager(this);
		tintManager.setStatusBarTintEnabled(true);
		tintManager.setNavigationBarTintEnabled(true);

		// 自定义颜色
		tintManager.setTintResource(R.drawable.status_bar_tint);
		tintManager.setNavigationBarTintResource(R.drawable.status_bar_tint);

		// 将当前activity添加到ExitApplication类的集合中
		ExitApplication.getInstance().addActivity(VehicleCfigActivity.this);

		// 界面控件初始化
		findView();

		// 初始化界面控件数据
		initView();

		// 设置控件
		setupViews();

		// 初始化界面渲染
		initData();

	}

	@Override
	protected void onPause() {
		// Stops loading and closes the password dialog so that neither stays attached to a paused
		// window; the key-update chain must be restarted after returning.
		if (warnTipDialog != null) {
			warnTipDialog.initLoadingStop();
		}

		if (editTextDialog != null) {
			editTextDialog.initLoadingStop();
			editTextDialog.dismiss();
		}

		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.btn_up_secret_key:
			// Starts the key-update chain with the password dialog; 11029 is the value the dialog
			// listeners later match on.
			onVerifyPassAuthKey(11029);
			break;

		case R.id.btn_car_config_query:
			// 查询车辆配置
			Log.i(TAG, "点击了参数查询");
			break;

		case R.id.btn_switcher_car:
			// 切换车辆
			Log.i(TAG, "点击了切换车辆");
			// Anchored to the view with id lv_vice_key_list at the bottom-right; the item listener
			// is set after showing, so it is in place before any selection can be made.
			vehicleSelectorPopupWindow = new VehiceSelectorPopupWin(mContext);
			vehicleSelectorPopupWindow.showAtLocation((View) findViewById(R.id.lv_vice_key_list), Gravity.BOTTOM | Gravity.RIGHT, 0,
					0);
			vehicleSelectorPopupWindow.setSelectOnItemClickListener(onSelectItemClickListener);

			break;

		case R.id.btn_electronic_fence:
			// 电子围栏
			Log.i(TAG, "点击了电子围栏");
			break;

		case R.id.btn_car_arm:
			// 车辆设防
			Log.i(TAG, "点击了车辆设防");
			break;

		case R.id.btn_over_speed_threshold:
			// 超速阈值
			Log.i(TAG, "点击了超速阈值");
			// The popups are created in findView, so these show calls never see a null window.
			popBJWindow.showAtLocation(btn_over_speed_threshold, Gravity.CENTER, 0, 0);
			break;

		case R.id.btn_fatigue_driving:
			// 疲劳驾驶
			Log.i(TAG, "点击了疲劳驾驶");
			popFatigueDriveWindow.showAtLocation(btn_fatigue_driving, Gravity.CENTER, 0, 0);
			break;

		case R.id.btn_off_line_remind:
			// 离线提醒
			Log.i(TAG, "点击了离线提醒");
			break;

		case R.id.btn_gps_report_interval:
			// 回传间隔
			Log.i(TAG, "点击了回传间隔");
			popGPSIntervalWindow.showAtLocation(btn_gps_report_interval, Gravity.CENTER, 0, 0);
			break;

		case R.id.btn_maintain_set:
			// 保养设置
			Log.i(TAG, "点击了保养设置");
			break;

		case R.id.btn_guardian_phone:
			// 监护人号码
			Log.i(TAG, "点击了监护人号码");
			popDXWindow.showAtLocation(btn_guardian_phone, Gravity.CENTER, 0, 0);
			break;

		// 返回按钮
		case R.id.img_back:
			Log.i(TAG, "点击了返回按钮");
			Utils.finish(VehicleCfigActivity.this);
			break;

		case R.id.txt_right:
			// Refresh re-runs the whole initData path, including the account check and the
			// network/offline split.
			initData();
			break;

		case R.id.iv_BJclose:
			Log.i(TAG, "点击了超速报警设置层关闭图标");
			popBJWindow.dismiss();
			break;

		case R.id.et_csbjfz:
			Log.i(TAG, "点击了超速报警设置层阈值编辑框");
			((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(et_csbjfz.getWindowToken(), 0);
			et_csbjfz.setInputType(InputType.TYPE_NULL);

			new AlertDialog.Builder(this).setTitle(R.string.over_speed_threshold_warn_txt).setItems(csbj, new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					// which is the index of the tapped row, so it maps straight into csbj; for
					// example row 2 writes "80".
					et_csbjfz.setText(csbj[which]);
				}
			}).setNegativeButton(R.string.qx, null).create().show();

			break;

		case R.id.btn_sd:
			Log.i(TAG, "点击了超速报警设置层阈值下拉选择按钮");
			((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(et_csbjfz.getWindowToken(), 0);
			et_csbjfz.setInputType(InputType.TYPE_NULL);

			new AlertDialog.Builder(this).setTitle(R.string.over_speed_threshold_warn_txt).setItems(csbj, new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					et_csbjfz.setText(csbj[which]);
				}
			}).setNegativeButton(R.string.qx, null).create().show();

			break;

		case R.id.btn_qrbj:
			if (popBJWindow.isShowing()) {
				popBJWindow.dismiss();
			}
			// Empty input still reaches sendOverSpeedValue, which does the empty check and shows
			// its own message.
			Toast.makeText(mContext, "获取到超速阈值：" + et_csbjfz.getText(), Toast.LENGTH_SHORT).show();
			final String value = StringUtils.getEditText(et_csbjfz);
			sendOverSpeedValue(value);
			break;

		case R.id.iv_dxclose:
			popDXWindow.dismiss();
			break;

		case R.id.btn_qrdx:
			// Guardian number checks: empty shows one message, any length other than 11 shows
			// another (for example "12345" has 5), and only a valid number closes the popup;
			// nothing is sent.
			if (et_jhrnum.getText().toString().equals("")) {
				Toast.makeText(this, R.string.guardian_phone_not_null, Toast.LENGTH_LONG).show();
			} else if (et_jhrnum.getText().toString().length() != 11) {
				Toast.makeText(this, R.string.input_eleven_phone, Toast.LENGTH_LONG).show();
			} else {
				if (popDXWindow.isShowing()) {
					popDXWindow.dismiss();
				}
			}
			break;

		case R.id.iv_fatigue_drive_close:
			popFatigueDriveWindow.dismiss();
			break;

		case R.id.et_fatigue_driving_duration:
			// TYPE_CLASS_PHONE brings up a digit-oriented keyboard once the field is tapped.
			et_fatigue_driving_duration.setInputType(InputType.TYPE_CLASS_PHONE);
			break;

		case R.id.btn_ok_fatigue_driving:
			// Checks run in order: empty first, then StringUtils.isNumeric, and only input that
			// passes both closes the popup and goes to sendContinDrivTime.
			if (et_fatigue_driving_duration.getText().toString().equals("")) {
				Toast.makeText(this, R.string.fatigue_driving_duration_not_null, Toast.LENGTH_LONG).show();
			} else if (!StringUtils.isNumeric(et_fatigue_driving_duration.getText().toString())) {
				Toast.makeText(this, R.string.fatigue_driving_duration_format_error, Toast.LENGTH_LONG).show();
			} else {
				if (popFatigueDriveWindow.isShowing()) {
					popFatigueDriveWindow.dismiss();
				}
				String drivMaxTime = StringUtils.getEditText(et_fatigue_driving_duration);
				sendContinDrivTime(drivMaxTime);
			}

			break;

		case R.id.iv_gps_report_interval_close:
			popGPSIntervalWindow.dismiss();
			break;

		case R.id.et_report_interval:
			((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(et_report_interval.getWindowToken(), 0);
			et_report_interval.setInputType(InputType.TYPE_NULL);

			new AlertDialog.Builder(this).setTitle(R.string.gps_report_interval_txt).setItems(gpsInterval, new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					et_report_interval.setText(gpsInterval[which]);
				}
			}).setNegativeButton(R.string.qx, null).create().show();
			break;

		case R.id.btn_report_interval:
			((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(et_report_interval.getWindowToken(), 0);
			et_report_interval.setInputType(InputType.TYPE_NULL);

			new AlertDialog.Builder(this).setTitle(R.string.gps_report_interval_txt).setItems(gpsInterval, new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					et_report_interval.setText(gpsInterval[which]);
				}
			}).setNegativeButton(R.string.qx, null).create().show();

			break;

		case R.id.btn_report_interval_ok:
			// Same empty-then-numeric checks as the driving-time popup; valid input only closes
			// the popup and sends nothing.
			if (et_report_interval.getText().toString().equals("")) {
				Toast.makeText(this, R.string.gps_report_interval_not_null, Toast.LENGTH_LONG).show();
			} else if (!StringUtils.isNumeric(et_report_interval.getText().toString())) {
				Toast.makeText(this, R.string.gps_report_interval_format_error, Toast.LENGTH_LONG).show();
			} else {
				if (popGPSIntervalWindow.isShowing()) {
					popGPSIntervalWindow.dismiss();
				}
			}

			break;
		default:
			break;
		}
	}

	@Override
	public void dataSubmit(int funId) {
		// 密钥更新指令提交时显示加载框
		switch (funId) {
		case 11012:
			showWarnTipDialog();
			break;
		default:
			break;
		}

	}

	@Override
	public Object dataParse(int funId, String json) throws Exception {
		if (warnTipDialog != null) {
			warnTipDialog.initLoadingStop();
		}

		if (editTextDialog != null) {
			editTextDialog.initLoadingStop();
			editTextDialog.dismiss();
		}

		Object result = null;
		switch (funId) {
		case 10168:
			result = VehicleCfgResult.parse(json);
			break;
		case 11012:
			result = RegResult.parse(json);
			break;
		case 10173:
			result = RegResult.parse(json);
			break;
		case 11200:
			result = RegResult.parse(json);
			break;
		default:
			break;
		}
		return result;
	}

	@Override
	public void dataSuccess(int funId, Object result) {
		if (warnTipDialog != null) {
			warnTipDialog.initLoadingStop();
		}

		switch (funId) {

		// 车辆配置查询
		case 10168:
			cfgResult = (VehicleCfgResult) result;
			switch (cfgResult.getCode()) {
			case "200":
				Log.i(TAG, "img:" + cfgResult.getImg());

				// An empty plate number is shown as the not_set text inside the same car_plate_num
				// format.
				if (cfgResult.getPlateNum().length() > 0) {
					String car_plate_num = String.format(getResources().getString(R.string.car_plate_num), cfgResult.getPlateNum());
					tv_plateNum.setText(car_plate_num);
				} else {
					String car_plate_num = String.format(getResources().getString(R.string.car_plate_num),
							getResources().getString(R.string.not_set));
					tv_plateNum.setText(car_plate_num);
				}

				String img_name_time;
				if (cfgResult.getImg().length() > 0) {
					img_name_time = cfgResult.getImg();
				} else {
					img_name_time = "qizhi";
				}

				try {
					// The drawable id is looked up by field name, with "qizhi" used when the image
					// name is empty. getInt ignores its argument for a static field, and if there
					// is no such field the exception is swallowed and the icon stays as it was.
					Field field_img_name_time = R.drawable.class.getField(img_name_time);
					int res_ID_img_name_time = field_img_name_time.getInt(field_img_name_time.getName());

					iv_brand_icon.setImageResource(res_ID_img_name_time);
				} catch (Exception ex) {
					// 找不到对应图标时保持原图
				}

				if (cfgResult.getKeyTime() > 0) {

				}

				break;
			case "NG_1027":
				super.SafeExit(cfgResult.getReason());
				break;
			default:
				Toast.makeText(mContext, cfgResult.getReason(), Toast.LENGTH_SHORT).show();
				break;
			}

			break;
		// 密钥更新指令下发
		case 11012:
			final RegResult open_Result = (RegResult) result;
			if (open_Result.getCode().equals("200")) {
				// the car's answer is asked for 3 s later, without holding up the screen
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						queryActionHTTP(0);
					}
				}, 3000);
			} else if (open_Result.getCode().equals("NG_1027")) {
				// These error branches use warnTipDialog directly; it is set by dataSubmit for
				// 11012 before the request is sent.
				warnTipDialog.initLoadingStop();
				Log.i(TAG, open_Result.getReason());
				SafeExit(open_Result.getReason());
			} else {
				warnTipDialog.initLoadingStop();
				Log.i(TAG, open_Result.getReason());
				Toast.makeText(mContext, open_Result.getReason(), Toast.LENGTH_LONG).show();
			}
			break;

		// 远程控制结果查询
		case 11200:
			warnTipDialog.initLoadingStop();
			final RegResult query = (RegResult) result;
			if (query.getCode().equals("200")) {
				Log.i(TAG, "查询远程控制回复结果");
				Log.i(TAG, query.getReason());

				// On "200" the reason field carries the device's reply data, not a message, and is
				// decoded by HttpResPBHandle.
				HttpResPBHandle(query.getReason());
			} else if (query.getCode().equals("NG_1027")) {
				Log.i(TAG, query.getReason());
				SafeExit(query.getReason());
			} else {
				Log.i(TAG, query.getReason());
				Toast.makeText(mContext, query.getReason(), Toast.LENGTH_LONG).show();
			}
			break;
		// 密码校验
		case 10173:
			warnTipDialog.initLoadingStop();
			final RegResult result_key_auth = (RegResult) result;
			if (result_key_auth.getCode().equals("200")) {
				// A correct password moves straight on to sending the new key.
				upSecretKey();
			} else if (result_key_auth.getCode().equals("NG_1027")) {
				SafeExit(result_key_auth.getReason());
			} else {
				// A wrong password reopens a fresh password dialog showing the server's reason as
				// a hint. DIALOG_ACTION is set again so the shared confirm and cancel listeners
				// route to the key update.
				SYS_CONST.DIALOG_ACTION = 11029;
				editTextDialog = new EditTextDialog(VehicleCfigActivity.this);
				editTextDialog.setTitle(R.string.secret_key_up_confirm);
				editTextDialog.setTipHint(result_key_auth.getReason());
				editTextDialog.setPassText(true);
				editTextDialog.setButton1(R.string.confirm, conrimfClick);
				editTextDialog.setButton2(R.string.cancel, canelClick);

				editTextDialog.show();
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void dataError(int funId) {

		if (warnTipDialog != null) {
			warnTipDialog.initLoadingStop();
		}
	}

	@Override
	public void setTranslucentStatus(boolean on) {
		Window win = getWindow();
		WindowManager.LayoutParams winParams = win.getAttributes();
		final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		if (on) {
			winParams.flags |= bits;
		} else {
			winParams.flags &= ~bits;
		}
		win.setAttributes(winParams);
	}

	/**
	 * Always builds a new dialog, so an earlier one is only stopped through its own reference.
	 */
	private void showWarnTipDialog() {
		warnTipDialog = new WarnTipDialog(mContext);
		warnTipDialog.initLoading(R.string.p2refresh_doing_end_refresh);
		warnTipDialog.initLoadingStart();
		warnTipDialog.show();
	}

	/**
	 * Binds the main screen's views, then inflates the four popup layouts and binds their controls
	 * from each popup's own view.
	 */
	private void findView() {
		img_back = (ImageView) findViewById(R.id.img_back);
		txt_title = (TextView) findViewById(R.id.txt_title);
		img_right = (ImageView) findViewById(R.id.img_right);
		txt_right = (TextView) findViewById(R.id.txt_right);
		layout_neterror = (RelativeLayout) findViewById(R.id.layout_neterror);

		iv_neterror = (ImageView) findViewById(R.id.iv_neterror);
		tv_connect_errormsg = (TextView) findViewById(R.id.tv_connect_errormsg);
		ll_neterror = (LinearLayout) findViewById(R.id.ll_neterror);

		iv_brand_icon = (ImageView) findViewById(R.id.iv_brand_icon);

		tv_plateNum = (TextView) findViewById(R.id.tv_plateNum);
		iv_blue_tooth = (ImageView) findViewById(R.id.iv_blue_tooth);
		iv_gps = (ImageView) findViewById(R.id.iv_gps);
		iv_vehicle_active = (ImageView) findViewById(R.id.iv_vehicle_active);
		iv_current_used = (ImageView) findViewById(R.id.iv_current_used);

		tv_up_secret_key_time = (TextView) findViewById(R.id.tv_up_secret_key_time);

		btn_up_secret_key = (Button) findViewById(R.id.btn_up_secret_key);

		btn_car_config_query = (Button) findViewById(R.id.btn_car_config_query);
		btn_switcher_car = (Button) findViewById(R.id.btn_switcher_car);
		iv_msgnumtt_up_secret_key = (ImageView) findViewById(R.id.iv_msgnumtt_up_secret_key);
		btn_electronic_fence = (Button) findViewById(R.id.btn_electronic_fence);
		iv_electronic_fence_warn = (ImageView) findViewById(R.id.iv_electronic_fence_warn);
		btn_car_arm = (Button) findViewById(R.id.btn_car_arm);
		iv_car_arm_warn = (ImageView) findViewById(R.id.iv_car_arm_warn);
		btn_over_speed_threshold = (Button) findViewById(R.id.btn_over_speed_threshold);
		iv_over_speed_threshold_warn = (ImageView) findViewById(R.id.iv_over_speed_threshold_warn);
		btn_fatigue_driving = (Button) findViewById(R.id.btn_fatigue_driving);
		iv_fatigue_driving_warn = (ImageView) findViewById(R.id.iv_fatigue_driving_warn);
		btn_off_line_remind = (Button) findViewById(R.id.btn_off_line_remind);
		btn_gps_report_interval = (Button) findViewById(R.id.btn_gps_report_interval);
		btn_maintain_set = (Button) findViewById(R.id.btn_maintain_set);
		btn_guardian_phone = (Button) findViewById(R.id.btn_guardian_phone);

		// 超速报警设置层
		popBJview = LayoutInflater.from(this).inflate(R.layout.right_csbj_dialog, null);
		iv_BJclose = (ImageView) popBJview.findViewById(R.id.iv_BJclose);
		et_csbjfz = (EditText) popBJview.findViewById(R.id.et_csbjfz);
		btn_sd = (Button) popBJview.findViewById(R.id.btn_sd);
		btn_qrbj = (Button) popBJview.findViewById(R.id.btn_qrbj);
		// Each popup is the display width minus 60 px wide (for example 1080 → 1020) and wraps its
		// height. Being focusable lets the EditText take input and lets outside taps dismiss it.
		popBJWindow = new PopupWindow(popBJview, (getWindowManager().getDefaultDisplay().getWidth()) - 60, ViewGroup.LayoutParams.WRAP_CONTENT);
		popBJWindow.setAnimationStyle(R.style.MyPopwindowCenter);
		popBJWindow.setFocusable(true);

		// 监护人设置对话框
		popDXview = LayoutInflater.from(this).inflate(R.layout.right_duanxin_dialog, null);
		iv_DXclose = (ImageView) popDXview.findViewById(R.id.iv_dxclose);
		btn_qrdx = (Button) popDXview.findViewById(R.id.btn_qrdx);
		et_jhrnum = (EditText) popDXview.findViewById(R.id.et_jhrnum);
		popDXWindow = new PopupWindow(popDXview, (getWindowManager().getDefaultDisplay().getWidth()) - 60, ViewGroup.LayoutParams.WRAP_CONTENT);
		popDXWindow.setAnimationStyle(R.style.MyPopwindowCenter);
		popDXWindow.setFocusable(true);

		// 疲劳驾驶对话框
		popFatigueDriveview = LayoutInflater.from(this).inflate(R.layout.right_fatigue_drive_dialog, null);
		iv_fatigue_drive_close = (ImageView) popFatigueDriveview.findViewById(R.id.iv_fatigue_drive_close);
		et_fatigue_driving_duration = (EditText) popFatigueDriveview.findViewById(R.id.et_fatigue_driving_duration);
		btn_ok_fatigue_driving = (Button) popFatigueDriveview.findViewById(R.id.btn_ok_fatigue_driving);
		popFatigueDriveWindow = new PopupWindow(popFatigueDriveview, (getWindowManager().getDefaultDisplay().getWidth()) - 60,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		popFatigueDriveWindow.setAnimationStyle(R.style.MyPopwindowCenter);
		popFatigueDriveWindow.setFocusable(true);

		// GPS回传间隔设置对话框
		popGPSIntervaleview = LayoutInflater.from(this).inflate(R.layout.right_gps_report_interval_dialog, null);
		iv_gps_report_interval_close = (ImageView) popGPSIntervaleview.findViewById(R.id.iv_gps_report_interval_close);
		et_report_interval = (EditText) popGPSIntervaleview.findViewById(R.id.et_report_interval);
		btn_report_interval = (Button) popGPSIntervaleview.findViewById(R.id.btn_report_interval);
		btn_report_interval_ok = (Button) popGPSIntervaleview.findViewById(R.id.btn_report_interval_ok);
		popGPSIntervalWindow = new PopupWindow(popGPSIntervaleview, (getWindowManager().getDefaultDisplay().getWidth()) - 60,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		popGPSIntervalWindow.setAnimationStyle(R.style.MyPopwindowCenter);
		popGPSIntervalWindow.setFocusable(true);
	}

	/**
	 * A touch that reaches a popup's content view itself, rather than a child control that handles
	 * it, closes that popup. Returning true consumes the event.
	 */
	private void setupViews() {

		// 点击弹出菜单时候的监听事件，用于关闭弹出菜单
		popBJWindow.getContentView().setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (popBJWindow.isShowing()) {
					popBJWindow.dismiss();
				}
				return true;
			}
		});

		// 点击弹出菜单时候的监听事件，用于关闭弹出菜单
		popDXWindow.getContentView().setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View view, MotionEvent event) {
				if (popDXWindow.isShowing()) {
					popDXWindow.dismiss();
				}
				return true;
			}
		});

		popFatigueDriveWindow.getContentView().setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View view, MotionEvent event) {
				if (popFatigueDriveWindow.isShowing()) {
					popFatigueDriveWindow.dismiss();
				}
				return true;
			}
		});

		popGPSIntervalWindow.getContentView().setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View view, MotionEvent event) {
				if (popGPSIntervalWindow.isShowing()) {
					popGPSIntervalWindow.dismiss();
				}
				return true;
			}
		});
	}

	/**
	 * Sets the title bar to a back arrow plus a text Refresh button, and routes clicks from every
	 * control, popup controls included, to onClick.
	 */
	private void initView() {

		img_back.setVisibility(View.VISIBLE);
		txt_title.setText(R.string.txt_car_param);

		img_right.setVisibility(View.GONE);
		txt_right.setVisibility(View.VISIBLE);
		txt_right.setText(R.string.refresh);
		layout_neterror.setVisibility(View.GONE);

		img_back.setOnClickListener(VehicleCfigActivity.this);
		txt_right.setOnClickListener(VehicleCfigActivity.this);

		btn_up_secret_key.setOnClickListener(VehicleCfigActivity.this);
		btn_switcher_car.setOnClickListener(VehicleCfigActivity.this);
		btn_car_config_query.setOnClickListener(VehicleCfigActivity.this);

		btn_electronic_fence.setOnClickListener(VehicleCfigActivity.this);
		btn_car_arm.setOnClickListener(VehicleCfigActivity.this);
		btn_over_speed_threshold.setOnClickListener(VehicleCfigActivity.this);
		btn_fatigue_driving.setOnClickListener(VehicleCfigActivity.this);
		btn_off_line_remind.setOnClickListener(VehicleCfigActivity.this);
		btn_gps_report_interval.setOnClickListener(VehicleCfigActivity.this);
		btn_maintain_set.setOnClickListener(VehicleCfigActivity.this);
		btn_guardian_phone.setOnClickListener(VehicleCfigActivity.this);

		iv_BJclose.setOnClickListener(VehicleCfigActivity.this);
		et_csbjfz.setOnClickListener(VehicleCfigActivity.this);
		btn_sd.setOnClickListener(VehicleCfigActivity.this);
		btn_qrbj.setOnClickListener(VehicleCfigActivity.this);

		iv_DXclose.setOnClickListener(VehicleCfigActivity.this);
		btn_qrdx.setOnClickListener(VehicleCfigActivity.this);
		et_jhrnum.setOnClickListener(VehicleCfigActivity.this);
		btn_qrdx.setOnClickListener(VehicleCfigActivity.this);

		iv_fatigue_drive_close.setOnClickListener(VehicleCfigActivity.this);
		et_fatigue_driving_duration.setOnClickListener(VehicleCfigActivity.this);
		btn_ok_fatigue_driving.setOnClickListener(VehicleCfigActivity.this);

		iv_gps_report_interval_close.setOnClickListener(VehicleCfigActivity.this);
		et_report_interval.setOnClickListener(VehicleCfigActivity.this);
		btn_report_interval.setOnClickListener(VehicleCfigActivity.this);
		btn_report_interval_ok.setOnClickListener(VehicleCfigActivity.this);
	}

	/**
	 * Loads the account first; with no account, BLE is stopped and the user is sent to log in.
	 * Otherwise the current-vehicle switch decides whether anything is loaded.
	 */
	private void initData() {

		app.getAccount();

		if (app.account == null) {
			app.bleAllStop();
			super.exitLogoIn();
		} else {

			// A switch of null, "0" or empty means no vehicle is selected. A prompt is shown and
			// the method returns before any request is made or the cache is read.
			if (app.account.getCurSwitch() == null || app.account.getCurSwitch().equals("0") || app.account.getCurSwitch().equals("")) {
				tv_plateNum.setText(R.string.v_use_select);
				tv_up_secret_key_time.setText("您还未选择车辆，请选择车将要设置参数的车辆！");
				tv_up_secret_key_time.setTextColor(tv_up_secret_key_time.getResources().getColor(R.color.order_new));
				return;
			}

			if (super.isNetworkAvailable(mContext)) {

				layout_neterror.setVisibility(View.GONE);

				String curSwitch = app.account.getCurSwitch();
				String vId = app.account.getCurVId();
				// The BLE number is read from app.vehicle, so a vehicle object must already be
				// loaded here.
				String proNum = app.vehicle.getBLENumber();

				Log.i(TAG, "vId: " + app.account.getCurVId() + " Mobile:" + app.account.getMobile());

				// The loading dialog is shown before posting; dataParse stops it when the 10168
				// reply is parsed.
				showWarnTipDialog();

				// 请求车辆配置参数
				HttpRequest.Post_VCfgParam(mContext, true, 10168, this, vId, proNum, app.account);
			} else {
				layout_neterror.setVisibility(View.VISIBLE);
				ll_neterror.setBackgroundResource(R.drawable.neterror_item_selector);
				iv_neterror.setImageResource(R.drawable.msg_state_fail_resend);
				tv_connect_errormsg.setText(R.string.network_not_connected);
				// The offline banner opens the system network settings when tapped; upSecretKey
				// and the send methods set up the same banner.
				ll_neterror.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View view) {
						NetUtil.openSetNetWork(mContext);
					}
				});

				// 本地缓存
				if (app.account.getCurSwitch().equals("1")) {
					app.getVehicle();
					if (app.vehicle == null) {

						String car_plate_num = String.format(getResources().getString(R.string.car_plate_num),
								getResources().getString(R.string.not_set));
						tv_plateNum.setText(car_plate_num);
					} else {
						tv_plateNum.setText(app.vehicle.getPlateNum());

						String car_plate_num = String.format(getResources().getString(R.string.car_plate_num), app.vehicle.getPlateNum());

						// Identifiers of one character or fewer count as missing, so "A" hides the
						// Bluetooth icon and "AB" shows it.
						if (app.vehicle.getBLENumber().length() > 1) {
							iv_blue_tooth.setVisibility(View.VISIBLE);
							iv_vehicle_active.setVisibility(View.VISIBLE);
						} else {
							iv_blue_tooth.setVisibility(View.GONE);
						}

						if (app.vehicle.getImei().length() > 1) {
							iv_gps.setVisibility(View.VISIBLE);
						} else {
							iv_gps.setVisibility(View.GONE);
						}

						if (app.vehicle.getCurUse() > 0) {
							iv_current_used.setVisibility(View.VISIBLE);
						} else {
							iv_current_used.setVisibility(View.GONE);
						}

						if (!app.vehicle.getImg().isEmpty() && !app.vehicle.getImg().equals("")) {
							String img = app.vehicle.getImg();
							// The image name is resolved as a drawable in the app package.
							// getIdentifier returns 0 when it is not found, and
							// setBackgroundResource(0) then clears the background.
							int resTCID = getResources().getIdentifier(img, "drawable", "cn.ralremex.common.wisdomiKey");
							iv_brand_icon.setBackgroundResource(resTCID);
						} else {
							iv_brand_icon.setBackgroundResource(R.drawable.qizhi);
						}

						// The age in ms is the current time minus the key time. 1209600000 ms is
						// 14 days. The next branch triggers above 172800000 ms, which is 48 hours.
						// At or below that, the reminder badge is hidden.
						if ((System.currentTimeMillis() - app.vehicle.getKeyTime()) > 1209600000) {
							tv_up_secret_key_time.setText("距离上次车辆安全升级时间已过14天,请你尽快安全升级七智设备！");
							tv_up_secret_key_time.setTextColor(tv_up_secret_key_time.getResources().getColor(R.color.order_done));
						} else if ((System.currentTimeMillis() - app.vehicle.getKeyTime()) > 172800000) {
							tv_up_secret_key_time.setText("距离上次车辆安全升级时间已过7天,请你尽快安全升级七智设备！");
							tv_up_secret_key_time.setTextColor(tv_up_secret_key_time.getResources().getColor(R.color.order_new));
						} else {
							iv_msgnumtt_up_secret_key.setVisibility(View.GONE);
						}
					}
				} else if (app.account.getCurSwitch().equals("2")) {
					// 借车
					app.getBorrowCar();
				}
			}
		}
	}

	/**
	 * Sends the key command over BLE when both the service and the messenger are connected,
	 * otherwise over HTTP if the vehicle has an IMEI, and does nothing if neither holds. It still
	 * requires network in both cases.
	 */
	private void upSecretKey() {

		if (super.isNetworkAvailable(mContext)) {
			try {
				if (app.isBleConnectedService && app.isConnectedBleMessenger) {
					app.sendAction(17);
				} else if (app.vehicle.getImei().length() > 0) {
					sendActionHTTP(17);
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				// Runs even when sending throws, so the loading state from the password check
				// never stays stuck.
				if (warnTipDialog != null) {
					warnTipDialog.initLoadingStop();
				}
			}
		} else {
			layout_neterror.setVisibility(View.VISIBLE);
			ll_neterror.setBackgroundResource(R.drawable.neterror_item_selector);
			iv_neterror.setImageResource(R.drawable.msg_state_fail_resend);
			tv_connect_errormsg.setText(R.string.network_not_connected);
			ll_neterror.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View view) {
					NetUtil.openSetNetWork(mContext);
				}
			});
		}
	}

	/**
	 * Rejects an empty threshold with a message. The value is sent only over BLE, under the
	 * "value" key, and when BLE is not connected nothing is sent and no message is shown.
	 */
	private void sendOverSpeedValue(String value) {
		if (value.length() <= 0) {
			Toast.makeText(mContext, R.string.over_speed_value_not_null, Toast.LENGTH_LONG).show();
		} else {

			if (super.isNetworkAvailable(mContext)) {
				try {
					if (app.isBleConnectedService && app.isConnectedBleMessenger) {

						Bundle bundle = new Bundle();
						bundle.putString("value", value);

						app.sendAction(29, bundle);
					}
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					if (warnTipDialog != null) {
						warnTipDialog.initLoadingStop();
					}
				}
			} else {
				layout_neterror.setVisibility(View.VISIBLE);
				ll_neterror.setBackgroundResource(R.drawable.neterror_item_selector);
				iv_neterror.setImageResource(R.drawable.msg_state_fail_resend);
				tv_connect_errormsg.setText(R.string.network_not_connected);
				ll_neterror.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View view) {
						NetUtil.openSetNetWork(mContext);
					}
				});
			}
		}
	}

	/**
	 * Same flow as sendOverSpeedValue with a different action code, and it reuses the over-speed
	 * empty-value message.
	 */
	private void sendContinDrivTime(String value) {
		if (value.length() <= 0) {
			Toast.makeText(mContext, R.string.over_speed_value_not_null, Toast.LENGTH_LONG).show();
		} else {
			if (super.isNetworkAvailable(mContext)) {
				try {
					if (app.isBleConnectedService && app.isConnectedBleMessenger) {

						Bundle bundle = new Bundle();
						bundle.putString("value", value);

						app.sendAction(6, bundle);
					}
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					if (warnTipDialog != null) {
						warnTipDialog.initLoadingStop();
					}
				}
			} else {
				layout_neterror.setVisibility(View.VISIBLE);
				ll_neterror.setBackgroundResource(R.drawable.neterror_item_selector);
				iv_neterror.setImageResource(R.drawable.msg_state_fail_resend);
				tv_connect_errormsg.setText(R.string.network_not_connected);
				ll_neterror.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View view) {
						NetUtil.openSetNetWork(mContext);
					}
				});
			}
		}
	}

	/**
	 * List choices for the threshold and interval pickers; the chosen string is copied into the
	 * field as is.
	 */
	String[] csbj = { "60", "70", "80", "90", "100", "110", "120" };
	String[] gpsInterval = { "15", "30", "45", "60", "90", "120" };

	private AdapterView.OnItemClickListener onSelectItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// The item id, cast to int, is used as the list index, so this relies on the adapter's
			// ids matching positions in vehiceSelectorLists.
			vehicle = vehicleSelectorPopupWindow.vehiceSelectorLists.get((int) id);
			Log.i(TAG, "uId:" + vehicle.getuId() + " -vId:" + vehicle.getvId() + " -plateNum:" + vehicle.getPlateNum() + " 品牌：" + vehicle.getBrand()
					+ " isCurrUse:" + vehicle.getCurUse());

			if (vehicleSelectorPopupWindow != null && vehicleSelectorPopupWindow.isShowing()) {
				vehicleSelectorPopupWindow.dismiss();
			}

			if (vehicle.getPlateNum().length() > 0) {
				String car_plate_num = String.format(getResources().getString(R.string.car_plate_num), vehicle.getPlateNum());
				tv_plateNum.setText(car_plate_num);
			} else {
				String car_plate_num = String.format(getResources().getString(R.string.car_plate_num), getResources().getString(R.string.not_set));
				tv_plateNum.setText(car_plate_num);
			}

			String img_name_time;
			if (vehicle.getImg().length() > 0) {
				img_name_time = vehicle.getImg();
			} else {
				img_name_time = "qizhi";
			}

			try {
				Field field_img_name_time = R.drawable.class.getField(img_name_time);
				int res_ID_img_name_time = field_img_name_time.getInt(field_img_name_time.getName());

				iv_brand_icon.setImageResource(res_ID_img_name_time);
			} catch (Exception ex) {
				// 找不到对应图标时保持原图
			}

		}
	};

	/*--------------------------HTTP方式云端主密钥下发--------------------------*/

	public void sendActionHTTP(int action) throws Exception {
		// Only action 17 does anything; other values return without sending.
		switch (action) {
		case 17:

			// The freshly built key is kept in a field because HttpResPBHandle needs the same
			// value when the device confirms.
			build_secret_key = AES128EncryptUtil.buildSecretKey();
			ConfigRequest cfgReq = new ConfigRequest("$", "8F", "01", "11", Utils.hexStringToByteArray(build_secret_key));
			// The request carries the new key as bytes and is serialised with the vehicle's
			// current key; it is sent as hex together with the IMEI under funId 11012.
			byte[] cfgReqbytes = cfgReq.getConfigRequest(app.vehicle.getKey());

			Log.i(TAG, "HTTP更新终端主密钥指令内容：" + Utils.toHexString(cfgReqbytes));
			HttpRequest.Post_UP_SECRET_KEY(mContext, true, 11012, this, app.vehicle.getImei(), app.account, Utils.toHexString(cfgReqbytes));

			break;
		default:
			break;
		}
	}

	// 点击了密钥更新按钮，弹出密码验证对话框
	private void onVerifyPassAuthKey(int dialog_action) {

		// Without network only a toast is shown. With network, && binds tighter than ||, so the
		// dialog opens if BLE is fully connected or if the vehicle has an IMEI.
		if (!super.isNetworkAvailable(mContext)) {
			MyToast.showShortToast(mContext, R.string.network_connect_failture);
		} else {
			if (app.isBleConnectedService && app.isConnectedBleMessenger || app.vehicle.getImei().length() > 0) {
				switch (dialog_action) {
				case 11029:
					SYS_CONST.DIALOG_ACTION = 11029;
					editTextDialog = new EditTextDialog(VehicleCfigActivity.this);
					editTextDialog.setTitle(R.string.secret_key_up_confirm);
					editTextDialog.setPassText(true);
					editTextDialog.setButton1(R.string.confirm, conrimfClick);
					editTextDialog.setButton2(R.string.cancel, canelClick);
					editTextDialog.show();
					break;
				default:
					break;
				}

			} else {
				MyToast.showShortToast(mContext, R.string.ble_un_conn_txt_tip);
			}
		}
	}

	/**
	 * 取消按钮：关闭密码对话框
	 */
	private DialogInterface.OnClickListener canelClick = new DialogInterface.OnClickListener() {

		@Override
		public void onClick(DialogInterface dialog, int which) {

			// Both listeners dispatch on the static SYS_CONST.DIALOG_ACTION, which is set before
			// every dialog is shown, so any value other than 11029 makes them do nothing.
			switch (SYS_CONST.DIALOG_ACTION) {
			case 11029:
				editTextDialog.cancel();
				break;

			default:
				break;
			}
		}
	};

	/**
	 * 确定按钮：校验输入的密码
	 */
	private DialogInterface.OnClickListener conrimfClick = new DialogInterface.OnClickListener() {

		@Override
		public void onClick(DialogInterface dialog, int which) {

			switch (SYS_CONST.DIALOG_ACTION) {
			case 11029:
				// A blank or whitespace-only password only shows a hint and keeps the dialog open;
				// otherwise verification starts.
				if (StringUtils.isEmpty(editTextDialog.getPassText().trim())) {
					editTextDialog.setTipHint(R.string.input_password);
				} else {
					verifyPassAuthKey(11029);
				}
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Shows loading and sends the MD5 hash of the trimmed password, not the plain text, under
	 * funId 10173.
	 */
	private void verifyPassAuthKey(int action) {
		showWarnTipDialog();
		switch (action) {
		case 11029:
			HttpRequest.Post_Verify_Pass_AuthKey(VehicleCfigActivity.this, true, 10173, this,
					MD5Util.MD5(editTextDialog.getPassText().trim()), app.account);
			break;
		default:
			break;
		}

	}

	/**
	 * Posts the command-result query for the vehicle's IMEI; the reply arrives in dataSuccess as
	 * 11200.
	 */
	public void queryActionHTTP(int action) {
		HttpRequest.Post_QUERY_ACTION_RESULT(mContext, true, 11200, this, app.vehicle.getImei(), app.account);
	}

	// 处理Http响应业务类
	protected void HttpResPBHandle(String data) {
		// The reply is decoded with the vehicle's current key, which is still the old key because
		// it is only replaced below after success. Any exception during decoding or handling shows
		// http_action_fail.
		MessageInfoHttpRes answer = new MessageInfoHttpRes(data);
		try {
			ConfigResponse cfgRes = (ConfigResponse) answer.getCfgRes(app.vehicle.getKey());

			switch (answer.getAnswerAction()) {
			case "11":
				// Only an answer of type "11" with result 1 stores the key, first in the database
				// and then in memory; every other answer type is accepted and ignored.
				if (cfgRes.getRes() == 1) {
					app.dbVehicle.upSecretKey(app.vehicle.getvId(), build_secret_key);
					app.vehicle.setKey(build_secret_key);
					MyToast.showShortToast(mContext, R.string.secret_key_up_success);
				}
				break;
			case "1":
				break;
			case "2":
				break;
			case "3":
				break;
			case "5":
				break;
			case "6":
				break;
			case "7":
				break;
			case "8":
				break;
			case "9":
				break;
			default:
				break;
			}
		} catch (Exception e) {
			Toast.makeText(mContext, R.string.http_action_fail, Toast.LENGTH_LONG).show();
			e.printStackTrace();
		}
	}

}
