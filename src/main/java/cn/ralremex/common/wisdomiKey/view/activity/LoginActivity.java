/*
 * Runs the login screen: the typed account and password are checked locally, then posted with
 * device details and an MD5 hash of the password. The reply comes back through the
 * BaseAsyncTaskInterface callbacks under request id 10125: dataParse turns the JSON into an
 * AccountResult, and dataSuccess switches to a progress layout and hands the result to
 * initLoginViewMsg. On code "200" the account is upserted into DBAccount, settings go to MyShared,
 * vehicles go to DBVehicle, and MainActivity opens. Permission requests happen on the first
 * onResume and again before a login result is processed, and a non-empty "SafeExit" extra shows a
 * notice dialog on creation.
 */
package cn.ralremex.common.wisdomiKey.view.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.DatabaseUtils;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.telephony.TelephonyManager;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.ralremex.common.wisdomiKey.ExitApplication;
import cn.ralremex.common.wisdomiKey.R;
import cn.ralremex.common.wisdomiKey.common.BaseAsyncTaskInterface;
import cn.ralremex.common.wisdomiKey.database.DBAccount;
import cn.ralremex.common.wisdomiKey.database.DBVehicle;
import cn.ralremex.common.wisdomiKey.entity.Account;
import cn.ralremex.common.wisdomiKey.entity.Vehicle;
import cn.ralremex.common.wisdomiKey.http.AccountResult;
import cn.ralremex.common.wisdomiKey.http.HttpRequest;
import cn.ralremex.common.wisdomiKey.util.MD5Util;
import cn.ralremex.common.wisdomiKey.util.MyShared;
import cn.ralremex.common.wisdomiKey.util.SYS_CONST;
import cn.ralremex.common.wisdomiKey.util.StringUtils;
import cn.ralremex.common.wisdomiKey.widget.dialog.EditTextDialog;

import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionNo;
import com.yanzhenjie.permission.PermissionYes;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

import java.util.LinkedList;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Passes itself to HttpRequest as the async callback and to every button as the click listener, so
 * both flows end up in this class.
 */
public class LoginActivity extends BaseActivity implements
		View.OnClickListener, BaseAsyncTaskInterface {
	private static final String TAG = LoginActivity.class.getName();

	private Button btn_login;
	private Button btn_register;
	private Button btn_forget_pass;

	private EditText et_account;
	private EditText btn_pass;
	private TextView tv_login_hint;
	private ImageView iv_sending_anim;

    private EditTextDialog editTextDialog;

	private boolean isVisitor = false;

	/**
	 * Holds the last parsed login result, assigned in dataSuccess before permissions are checked.
	 */
	private Object obj;
	private DBAccount dbAccount;
    private DBVehicle dbVehicle;
	/**
	 * Filled from the "SafeExit" intent extra in onCreate; a non-empty value makes showDialog open
	 * the notice and is passed on as the dialog's hint type.
	 */
	private String safeExit = "";
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
		}
	};

	/**
	 * Only assigned in dataSuccess after the progress layout is set, and showProgressPage
	 * dereferences it, so that method must run after this assignment.
	 */
	private TextView tv_sending;
	private Context mContext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		ExitApplication.getInstance().addActivity(this);
		initView();
		// Read after initView, and before showDialog, which needs both mContext and safeExit
		// already set.
		safeExit=getIntent().getStringExtra("SafeExit");
		showDialog();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// On API 23 and later, the first resume asks for the two storage permissions through the
		// platform call and sets hasShowedDialog, which makes the AndPermission block below skip
		// in that same pass.
		if (Build.VERSION.SDK_INT >= 23 && !hasShowedDialog) {
			int p0 = this.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
			if (p0 != PackageManager.PERMISSION_GRANTED) {
				this.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE_READ_EXTERNAL_STORAGE_PERMISSIONS);
				hasShowedDialog = true;
			}
		}
		// Needs all four permissions; if any is missing and nothing was requested yet,
		// AndPermission asks for them with code 1000, and the outcome reaches getMultiYes or
		// getMultiNo through the annotations.
		if(!AndPermission.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION,Manifest.permission.READ_PHONE_STATE)) {
			if (!hasShowedDialog) {
				AndPermission.with(this)
						.requestCode(REQUEST_CODE_PERMISSION_MULTI)
						.permission(
								Manifest.permission.WRITE_EXTERNAL_STORAGE,
								Manifest.permission.READ_EXTERNAL_STORAGE,
								Manifest.permission.READ_PHONE_STATE,
								Manifest.permission.ACCESS_COARSE_LOCATION)
						.callback(this)
						// rationale作用是：用户拒绝一次权限，再次申请时先征求用户同意，再打开授权对话框；
						// 这样避免用户勾选不再提示，导致以后无法申请权限。
						.rationale(new RationaleListener() {
							@Override
							public void showRequestPermissionRationale(
									int requestCode, Rationale rationale) {
								AndPermission.rationaleDialog(
										LoginActivity.this, rationale).show();
							}
						}).start();

			}
		}
		// Set whether or not anything was requested, so every later resume of this instance skips
		// both permission prompts.
		hasShowedDialog = true;

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@SuppressLint("NewApi")
	@Override
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {

		// Codes 1 and 2 show one toast per permission in the result; any other code, including
		// 1000, is passed to the base class.
		switch (requestCode) {
		case REQUEST_CODE_READ_EXTERNAL_STORAGE_PERMISSIONS:
			for (int i = 0; i < permissions.length; i++) {
				if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
					Toast.makeText(this, "允许读存储！", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(this, "未允许读存储！", Toast.LENGTH_SHORT).show();
				}
			}
			break;
		case REQUEST_CODE_WRITE_EXTERNAL_STORAGE:
			for (int i = 0; i < permissions.length; i++) {
				if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
					Toast.makeText(this, "允许写存储！", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(this, "未允许写存储！", Toast.LENGTH_SHORT).show();
				}
			}
			break;
		default:
			super.onRequestPermissionsResult(requestCode, permissions,grantResults);
		}
	}

	public void initView() {
		// Replaces the whole view tree, so every view reference and listener is re-bound here;
		// showProgressPage also calls this to bring the form back after a failed login.
		setContentView(R.layout.activity_login);

		et_account = (EditText) findViewById(R.id.et_account);
		btn_pass = (EditText) findViewById(R.id.btn_pass);
		tv_login_hint = (TextView) findViewById(R.id.tv_login_hint);

		btn_login = (Button) findViewById(R.id.btn_login);
		btn_register = (Button) findViewById(R.id.btn_register);
		btn_forget_pass = (Button) findViewById(R.id.btn_forget_pass);

		btn_login.setOnClickListener(this);
		btn_register.setOnClickListener(this);
		btn_forget_pass.setOnClickListener(this);

		et_account.setInputType(InputType.TYPE_CLASS_PHONE);

		// Only warns; the login is actually blocked by the same check inside validate.
		if (!isNetworkAvailable(context)) {
			tv_login_hint.setText(R.string.network_not_connected);
			Toast.makeText(this, R.string.network_not_connected,
					Toast.LENGTH_SHORT).show();
		}
		// 监听 焦点， 清空 or 追加文本框值
		setLintener();
		dbVehicle=new DBVehicle(mContext);
	}

	public void setLintener() {
		// While a field has focus its hint is parked in the view tag and blanked; on blur the tag
		// is written back, so the blur branch relies on the focus branch having run first.
		et_account.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				EditText _v = (EditText) v;
				if (!hasFocus) {
					_v.setHint(_v.getTag().toString());
				} else {
					String hint = _v.getHint().toString();
					_v.setTag(hint);
					_v.setHint("");
					tv_login_hint.setText("");
				}
			}
		});

		btn_pass.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				EditText _v = (EditText) v;
				if (!hasFocus) {
					_v.setHint(_v.getTag().toString());
				} else {
					String hint = _v.getHint().toString();
					_v.setTag(hint);
					_v.setHint("");
					tv_login_hint.setText("");
				}
			}
		});
	}

	/**
	 * 数据表单验证
	 * 
	 * @return
	 */
	private boolean validate() {
		// Checks run in a fixed order and only the first failure is reported, in both the hint and
		// a toast. For example, "abc!" fails the character check before length is looked at, while
		// "abc12" passes the characters but fails because its trimmed length is 5, below 6.
		boolean attp = false;

		if (!isNetworkAvailable(context)) {
			tv_login_hint.setText(R.string.network_not_connected);
			Toast.makeText(this, R.string.network_not_connected,
					Toast.LENGTH_SHORT).show();
		} else if (StringUtils.isEmpty(et_account)) {
			tv_login_hint.setText(R.string.account_not_null);
			Toast.makeText(this, R.string.account_not_null, Toast.LENGTH_LONG)
					.show();
		} else if (StringUtils.isEmpty(btn_pass)) {
			tv_login_hint.setText(R.string.pass_not_null);
			Toast.makeText(this, R.string.pass_not_null, Toast.LENGTH_LONG)
					.show();
		} else if (!regExp(StringUtils.getEditText(btn_pass))) {
			tv_login_hint.setText(R.string.userpass_error);
			Toast.makeText(this, R.string.userpass_error, Toast.LENGTH_SHORT)
					.show();
		} else if (btn_pass.getText().toString().trim().length() < 6) {
			tv_login_hint.setText(R.string.pass_type_err);
			Toast.makeText(this, R.string.pass_type_err, Toast.LENGTH_SHORT)
					.show();
		} else if (!regExp2(StringUtils.getEditText(et_account))) {
			tv_login_hint.setText(R.string.userphone_error);
			Toast.makeText(this, R.string.userphone_error, Toast.LENGTH_SHORT)
					.show();
		} else {
			attp = true;
		}
		return attp;
	}

	/**
	 * 点击事件
	 * 
	 * @param v
	 */
	@Override
	public void onClick(View v) {
		Intent intent;
		// Dispatches on the id of the clicked view; only login runs validation, and the other two
		// buttons just open their screens.
		switch (v.getId()) {
		case R.id.btn_login:
			if (validate()) {
				signIn();
			}
			break;
		case R.id.btn_register:
			intent = new Intent();
			intent.setClass(this, RegisterActivity.class);
			startActivity(intent);
			break;
		case R.id.btn_forget_pass:
			intent = new Intent();
			intent.setClass(this, ForgetPassActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	/**
	 * 登录校验
	 */
	private void signIn() {
		// Device description sent with the login; PSysNum is the API level as text, so API 28
		// becomes "28".
		String PType = "android";
		String PBrand = android.os.Build.BRAND;// 手机品牌
		String PMode = android.os.Build.MODEL; // 手机型号
		String PSysNum = android.os.Build.VERSION.SDK_INT + "";
		String IMEI = "";
		TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
		// The device id is read only with READ_PHONE_STATE granted; without it, or when it comes
		// back null or empty, ANDROID_ID is sent instead.
		if (AndPermission.hasPermission(this, Manifest.permission.READ_PHONE_STATE)) {
			IMEI = tm.getDeviceId();
		}
		// 当设置了完全禁止的权限后，getDeviceId()方法返回的是空的，为了处理这个问题，这里使用下面的方法
		if (IMEI==null||IMEI.isEmpty()) {
			IMEI = android.provider.Settings.Secure.getString(
					this.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
		}
		// 10125 is the funId that dataParse and dataSuccess later switch on; the password is sent
		// only as MD5Util's hash of the entered text.
		HttpRequest.Post_signIn(this, true, 10125, this,
				StringUtils.getEditText(et_account),
				MD5Util.MD5(StringUtils.getEditText(btn_pass)),
				"1", PType, PBrand,
				PSysNum, PMode, IMEI, app.registrationId);

	}

	/**
	 * 切换发送中进度页的提示文字与动画
	 * 
	 * @param visible
	 */
	private void showProgressPage(int progressType, boolean visible) {

		// Looks up its views in whatever layout is current, so the progress layout must be
		// showing; progressType is compared with string resource ids, and any other value, such as
		// the 1 passed after a failed login, clears the text.
		iv_sending_anim = (ImageView) findViewById(R.id.iv_sending_anim);

		if (progressType == R.string.login) {
			tv_sending.setVisibility(View.VISIBLE);
			tv_sending.setText(R.string.send_login_request);
		} else if (progressType == R.string.visitor_upgrad_request) {
			tv_sending.setVisibility(View.VISIBLE);
			tv_sending.setText(R.string.visitor_upgrad_request);
		} else {
			tv_sending.setText("");
		}

		if (visible) {
			iv_sending_anim.setVisibility(View.VISIBLE);
			((AnimationDrawable) iv_sending_anim.getBackground()).start();

		} else {
			((AnimationDrawable) iv_sending_anim.getBackground()).stop();
			tv_sending.setText("");
			tv_sending.setVisibility(View.GONE);
			iv_sending_anim.setVisibility(View.GONE);
			// Restores the login layout, so tv_login_hint points at the new form's view when
			// initLoginViewMsg writes the failure reason right after this call.
			initView();
		}
	}

	// ======================接口实现方法
	// 以下=================================================================
	@Override
	public void dataSubmit(int funId) {
		Log.i(TAG, "数据提交中.................");

	}

	@Override
	public Object dataParse(int funId, String json) throws Exception {
		Log.i(TAG, "数据解析中...................");
		Object result = null;
		switch (funId) {
		case 10125:
			result = AccountResult.parse(json);
			break;

		default:
			break;
		}
		return result;
	}

	@Override
	public void dataSuccess(int funId, Object result) {
		Log.i(TAG, "获取数据成功...................");
		switch (funId) {
		case 10125:
			obj = result;
			// The result is processed only when all four permissions are held; otherwise they are
			// requested again and the result is not processed, so the user has to tap login once
			// more.
			if (AndPermission.hasPermission(this,
					Manifest.permission.WRITE_EXTERNAL_STORAGE,
					Manifest.permission.READ_EXTERNAL_STORAGE,
					Manifest.permission.ACCESS_COARSE_LOCATION,
					Manifest.permission.READ_PHONE_STATE)) {
				// The progress layout must be set before tv_sending is looked up and before
				// showProgressPage runs.
				setContentView(R.layout.progress);
				tv_sending = (TextView) findViewById(R.id.tv_sending);
				showProgressPage(R.string.login, true);
				initLoginViewMsg(result);// 处理返回消息；
			} else {
				if (!AndPermission.hasPermission(this,
						Manifest.permission.WRITE_EXTERNAL_STORAGE,
						Manifest.permission.READ_EXTERNAL_STORAGE,
						Manifest.permission.ACCESS_COARSE_LOCATION,
						Manifest.permission.READ_PHONE_STATE)) {
					AndPermission
							.with(this)
							.requestCode(REQUEST_CODE_PERMISSION_MULTI)
							.permission(
									Manifest.permission.WRITE_EXTERNAL_STORAGE,
									Manifest.permission.READ_EXTERNAL_STORAGE,
									Manifest.permission.READ_PHONE_STATE,
									Manifest.permission.ACCESS_COARSE_LOCATION)
							.callback(this)
							// rationale作用是：用户拒绝一次权限，再次申请时先征求用户同意，再打开授权对话框；
							// 这样避免用户勾选不再提示，导致以后无法申请权限。
							.rationale(new RationaleListener() {
								@Override
								public void showRequestPermissionRationale(
										int requestCode, Rationale rationale) {
									AndPermission.rationaleDialog(
											LoginActivity.this, rationale)
											.show();
								}
							}).start();
				}
			}

			break;
		default:
			break;
		}

	}

	/**
	 * 初始化登录数据项
	 */
	private void initLoginViewMsg(Object result) {
		final AccountResult mResult = (AccountResult) result;
		Log.i(TAG, mResult.getCode());
		// The server code is compared as text, so only exactly "200" counts as success.
		if (mResult.getCode().toString().equals("200")) {
			// 将返回的数据保存到数据中，以便后期使用
			dbAccount = new DBAccount(mContext);
			Account account = new Account();
			account.setuId(mResult.getAccountId());
			account.setuType(mResult.getuType());
			account.setAuthKey(mResult.getAuthKey());
			account.setMobile(mResult.getMobile());
			account.setNickName(mResult.getNickName());
			account.setCurVId(mResult.getCurVId());
			account.setCurSwitch(mResult.getCurSwitch());
			account.setSoundTip(mResult.getSoundTip());
			account.setVibrateTip(mResult.getVibrateTip());
			account.setTipVolume(mResult.getTipVolume());
			account.setAutoOpenlock(mResult.getAutoOpenlock());
			account.setSkin(mResult.getSkin());
			// Upsert keyed on mobile plus uId, both quoted with sqlEscapeString: an update runs
			// first, and a new row is inserted only when the update reports false.
			ContentValues localContentValues = dbAccount
					.CreatParms(account);
			String paramString = " mobile="
					+ DatabaseUtils.sqlEscapeString(String.valueOf(mResult.getMobile()))
					+ " and uId="
					+ DatabaseUtils.sqlEscapeString(String.valueOf(mResult.getAccountId()));
			boolean flag = dbAccount.UpdateAccount(paramString,
					localContentValues);
			if (!flag) {
				dbAccount.InsertAccount(localContentValues);
			}
            // The stored username is the text typed in the account field, not the mobile number
            // returned by the server.
            MyShared.SetStringShared(context, "user.default.username",
					StringUtils.getEditText(et_account));
			MyShared.SetStringShared(context,
					"cn.ralremex.common.wisdomiKey.var.accountId", mResult.getAccountId());
			MyShared.SetStringShared(context,
					"cn.ralremex.common.wisdomiKey.var.curSwitchCar",
					mResult.getCurSwitch());
			MyShared.SetStringShared(context,
					"cn.ralremex.common.wisdomiKey.var.curVehicleId",
					mResult.getCurVId());
			MyShared.SetStringShared(context, "user.default.wisdomUser", mResult.getuType());
			MyShared.SetStringShared(context,
					"cn.ralremex.common.wisdomiKey.var.authKey", mResult.getAuthKey());

			MyShared.SetIntShared(context,
					"cn.ralremex.common.wisdomiKey.var.soundTip",mResult.getSoundTip());
			MyShared.SetIntShared(context,
					"cn.ralremex.common.wisdomiKey.var.vibrationTip", mResult.getVibrateTip());
			MyShared.SetIntShared(context,
					"cn.ralremex.common.wisdomiKey.var.nearUNLock", mResult.getAutoOpenlock());

            try {
                // Each record is copied field by field, and any missing key throws JSONException.
                // The exception is only logged and the flow still moves on to MainActivity, and
                // since the save to DBVehicle happens inside the loop, records parsed before the
                // failure are already written.
                JSONArray array=mResult.getvRcords();
                LinkedList<Vehicle> vRcords=new LinkedList<Vehicle>();
                for (int i=0;i<array.length();i++){
                    JSONObject object=array.getJSONObject(i);
                    Vehicle vehicle=new Vehicle();
                    vehicle.setuId(object.getString("uId"));

                    vehicle.setvId(object.getString("vId"));
                    vehicle.setCurUse(object.getInt("curUse"));
                    vehicle.setdType(object.getString("dType"));
                    vehicle.setVin(object.getString("vin"));
                    vehicle.setBLENumber(object.getString("BLENumber"));
                    vehicle.setMAC(object.getString("MAC"));
                    vehicle.setGPSNumber(object.getString("GPSNumber"));
                    vehicle.setPlateNum(object.getString("plateNum"));
                    vehicle.setColor(object.getString("color"));
                    vehicle.setBrand(object.getString("brand"));
                    vehicle.setModel(object.getString("model"));
                    vehicle.setImg(object.getString("img"));
                    vehicle.setOdo(object.getInt("odo"));
					vehicle.setUpTime(object.getLong("upTime"));
					vehicle.setKey(object.getString("key"));
                    vehicle.setKeyTime(object.getDouble("keyTime"));
					vehicle.setImei(object.getString("imei"));
                    vRcords.add(vehicle);
                    // 将登录返回的车辆列表信息保存到数据库
                    dbVehicle.insertOrReplace(vRcords);
                }
			} catch (JSONException e) {
                System.out.println("AccountResult解析错误："+e.toString());
            }

            // Finishing this activity keeps the back button from returning to the login form.
            Intent intent = new Intent();
			intent.setClass(this, MainActivity.class);
			startActivity(intent);
			finish();
		} else {
			// On failure the progress view is torn down and the login layout rebuilt before the
			// server's reason is shown in the new hint view.
			showProgressPage(1, false);
			tv_login_hint.setVisibility(View.VISIBLE);
			tv_login_hint.setText(mResult.getReason());
		}
	}

	@Override
	public void dataError(int funId) {
		Log.i(TAG, "获取数据成功...................");
	}

	public static final int REQUEST_CODE_PERMISSION_MULTI = 1000;

	/**
	 * 申请权限
	 */
	@PermissionYes(REQUEST_CODE_PERMISSION_MULTI)
	private void getMultiYes(@NonNull List<String> grantedPermissions) {}

	/**
	 * 匹配密码
	 * 
	 * @param str
	 * @return
	 */
	public static boolean regExp(String str) {
		// Pattern.matches needs the whole string to match, so the password must be one or more
		// ASCII letters, digits, underscores or hyphens. "pass_1" passes, while "pass 1" and the
		// empty string fail.
		String regex = "[a-z0-9A-Z_-]+";

		boolean flg = Pattern.matches(regex, str);
		return flg;
	}
	/**
	 * 匹配手机号码或者邮箱地址
	 * 
	 * @param str
	 * @return
	 */
	public static boolean regExp2(String str) {

		String regex = "[a-z0-9A-Z_@.-]+";

		boolean flg = Pattern.matches(regex, str);
		return flg;
	}

	/**
	 * Read and set in onResume to keep the permission prompts to the first resume of this
	 * instance.
	 */
	private boolean hasShowedDialog = false;
	/**
	 * Codes for the platform request path handled in onRequestPermissionsResult.
	 */
	private final static int REQUEST_CODE_READ_EXTERNAL_STORAGE_PERMISSIONS = 1;
	private final static int REQUEST_CODE_WRITE_EXTERNAL_STORAGE = 2;
	/**
	 * Request code for the settings dialog shown from getMultiNo.
	 */
	public final static int REQUEST_CODE_SETTING = 1001;

	@PermissionNo(REQUEST_CODE_PERMISSION_MULTI)
	private void getMultiNo(@NonNull List<String> deniedPermissions) {
		// Shows the settings dialog only when a denied permission is also marked never-ask-again;
		// an ordinary denial does nothing, and the permissions are asked for again on the next
		// login result.
		if (AndPermission.hasAlwaysDeniedPermission(this, deniedPermissions)) {
			AndPermission
					.defaultSettingDialog(this, REQUEST_CODE_SETTING)
					.setTitle(R.string.finance_title_dialog)
					.setMessage(R.string.finance_permission_failed)
					.setPositiveButton(R.string.finance_ok)
					.setNegativeButton(R.string.finance_no, null)
					.show();
		}

	}

	/**
	 * Acts on the shared static SYS_CONST.DIALOG_ACTION, not on the dialog passed in: showDialog
	 * sets it to 10020 and this listener closes the dialog only for that value. If another screen
	 * changes the value first, the button does nothing.
	 */
	private DialogInterface.OnClickListener conrimfClick=new DialogInterface. OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			switch (SYS_CONST.DIALOG_ACTION){
				case 10020:
					editTextDialog.cancel();
					editTextDialog.dismiss();
					break;
				default:
			}

		}
	};

	/**
	 * Only runs when safeExit is non-null and non-empty, and uses mContext, so it must be called
	 * after onCreate has set both.
	 */
	private void showDialog() {
		Log.i(TAG, "11111:" + safeExit);
		if (safeExit!=null && !safeExit.isEmpty() && !safeExit.equals("")) {
			SYS_CONST.DIALOG_ACTION = 10020;
			editTextDialog = new EditTextDialog(mContext);
			editTextDialog.setTitle(R.string.account_safe);
			editTextDialog.setTipHintType(safeExit);
			editTextDialog.setPassText(false);
			editTextDialog.setButton1(R.string.confirm, conrimfClick);
			editTextDialog.show();
		}
	}
}
