/*
 * Common base for the app's activities. Each one is locked to portrait, gets a tinted translucent
 * status bar, keeps MyApplication in app, and registers a push-message receiver that lives until
 * onDestroy. The receiver handles account-sync messages by logging the user out, and key-removal
 * messages by clearing the current vehicle. SafeExit, exitLogoIn and the exit dialog share one
 * logout sequence: clear the stored username, device name, vehicle id and switch values, delete
 * the account table, stop Bluetooth, open LoginActivity and close every activity through
 * ExitApplication. The class also wraps Utils helpers and handles the coarse-location permission
 * prompt.
 */
package cn.ralremex.common.wisdomiKey.view.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.database.DatabaseUtils;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import cn.jpush.android.api.JPushInterface;
import cn.ralremex.common.wisdomiKey.ExitApplication;
import cn.ralremex.common.wisdomiKey.R;
import cn.ralremex.common.wisdomiKey.common.MyApplication;
import cn.ralremex.common.wisdomiKey.common.Utils;
import cn.ralremex.common.wisdomiKey.util.MyShared;

import com.readystatesoftware.systembartint.SystemBarTintManager;

import org.apache.http.message.BasicNameValuePair;

@SuppressLint("NewApi")
public class BaseActivity extends Activity {
	private static final String TAG = BaseActivity.class.getName();
	public static final int SELECT_FILE_REQ = 1;
	public static final int SELECT_INIT_FILE_REQ = 2;

	public static final int ENABLE_BT_REQ = 0;
	public static final int REQUEST_ENABLE_BT = 2;
	public static final int PERMISSION_REQ = 25;

	/**
	 * Assigned in onCreate from getApplication() and null before that; subclasses reach the
	 * account, the database helpers and Bluetooth control through it.
	 */
	public MyApplication app;
	private MessageReceiver mMessageReceiver;
	/**
	 * The activity itself, set in onCreate; the JPush calls and the logout paths use it to report
	 * lifecycle events and to finish the screen.
	 */
	protected Activity context;

	/**
	 * Subclasses must call super.onCreate before using app, since it is assigned here.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		//设置所有页面只能是竖屏，不允许翻转
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        context = this;
		// FLAG_TRANSLUCENT_STATUS exists from API 19, so it is only requested from KitKat on.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			setTranslucentStatus(true);
		}
		SystemBarTintManager tintManager=new SystemBarTintManager(this);
		tintManager.setStatusBarTintEnabled(true);
		tintManager.setNavigationBarTintEnabled(true);
		tintManager.setTintResource(R.drawable.status_bar_tint);
		tintManager.setNavigationBarTintResource(R.drawable.status_bar_tint);
		this.app = (MyApplication) getApplication();
		
		// The receiver registered here is unregistered in onDestroy, so the two calls must stay
		// paired; unregistering a receiver that was never registered throws.
		registerMessageReceiver();
	}

	/**
	 * JPush is told about every pause and resume of each activity, so subclasses overriding these
	 * must call super.
	 */
	protected void onPause() {
		super.onPause();
		JPushInterface.onPause(context);
	}

	protected void onResume() {
		super.onResume();
		Log.i(TAG, "RegistrationID:" + this.app.registrationId);
		JPushInterface.onResume(context);
	}

	protected void onDestroy() {
		super.onDestroy();
		this.unregisterReceiver(this.mMessageReceiver);
	}

	@TargetApi(19)
	public void setTranslucentStatus(boolean on) {
		Window win = getWindow();
		WindowManager.LayoutParams winParams = win.getAttributes();
		int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		// Clearing computes flags & ~bits; for example, flags 0x04000100 with bits 0x04000000
		// becomes 0x00000100, and any other flags are kept.
		if (on)
			winParams.flags |= bits;
		else
			winParams.flags &= ((bits ^ 0xFFFFFFFF) & 	winParams.flags);
		win.setAttributes(winParams);
	}

	/**
	 * The back key is consumed and the screen is closed through Utils.finish; any other key goes
	 * to the default handling.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean res = false;

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			res = true;
			finish(this);
		}

		return res == true ? res : super.onKeyDown(keyCode, event);
	}

	public void start_Activity(Activity activity, Class<?> cls,
			BasicNameValuePair... name) {
		Utils.start_Activity(activity, cls, name);
	}

	public void finish(Activity activity) {
		Utils.finish(activity);
	}

	public boolean isNetworkAvailable(Context context) {
		return Utils.isNetworkAvailable(context);
	}

	/**
	 * Returns false when the device has no Bluetooth adapter or the adapter is switched off, and
	 * true otherwise.
	 */
	public boolean isBLEEnabled() {
		final BluetoothManager bluetoothManager = (BluetoothManager) this
				.getSystemService("bluetooth");
		final BluetoothAdapter bluetoothAdapter = bluetoothManager
				.getAdapter();
		if ((bluetoothAdapter == null) || (!bluetoothAdapter.isEnabled()))
			return false;
		else
			return true;
	}

	private void init() {
		JPushInterface.init(this.context);
	}

	/**
	 * Priority 1000 puts this receiver early for ordered broadcasts. The permission argument means
	 * only senders holding the app's JPUSH_MESSAGE permission can reach it, and with a null
	 * handler onReceive runs on the main thread.
	 */
	public void registerMessageReceiver() {
		this.mMessageReceiver = new MessageReceiver();
		IntentFilter filter = new IntentFilter();
		filter.setPriority(1000);
		filter.addAction("cn.ralremex.common.wisdomiKey.MESSAGE_RECEIVED_ACTION");
		registerReceiver(this.mMessageReceiver, filter,
				getPackageName() + ".permission.JPUSH_MESSAGE", null);
	}

	public class MessageReceiver extends BroadcastReceiver {
		public MessageReceiver() {
		}

		public void onReceive(Context context, Intent intent) {
			if ("cn.ralremex.common.wisdomiKey.MESSAGE_RECEIVED_ACTION".equals(intent
					.getAction())) {
				String fun_type = intent
						.getStringExtra("cn.ralremex.common.wisdomiKey.MESSAGE_RECEIVED_TYPE");
				// Switching on a String throws NullPointerException when it is null, so every
				// broadcast on this action must carry the type extra.
				switch (fun_type) {
				case "MSG_TIP_SUB_ACCOUNT_SYC_TYPE":
					intent
							.getStringExtra("cn.ralremex.common.wisdomiKey.MESSAGE_RECEIVED_TITLE");
					String subAccountSyc_content = intent
							.getStringExtra("cn.ralremex.common.wisdomiKey.MESSAGE_RECEIVED_CONTENT");
					StringBuilder showMsg = new StringBuilder();
					showMsg.append(subAccountSyc_content + "\n");
					Log.i(TAG, showMsg.toString());
					// A sub-account sync message ends the session, and its content becomes the
					// reason shown on the login screen.
					BaseActivity.this.SafeExit(showMsg.toString());
					break;
				case "MSG_TIP_SUB_VICE_KEY_DEL_TYPE":
					intent
							.getStringExtra("cn.ralremex.common.wisdomiKey.MESSAGE_RECEIVED_TITLE");
					intent
							.getStringExtra("cn.ralremex.common.wisdomiKey.MESSAGE_RECEIVED_CONTENT");
					String vice_del_id = intent
							.getStringExtra("cn.ralremex.common.wisdomiKey.MESSAGE_RECEIVED_MSG_ID");
					// The id extra must be present; an empty id skips the whole removal.
					if (vice_del_id.length() > 0) {
						// Passed to DelBorrowCar as a fragment beginning with "and", with the id
						// escaped as an SQL string literal.
						String delWhere = " and borrwId="
								+ DatabaseUtils.sqlEscapeString(vice_del_id);
						BaseActivity.this.app.dbBorrowCar.DelBorrowCar(delWhere);
						// Further cleanup happens only when curSwitch is "2" and the removed id is
						// the vehicle currently in use; otherwise only the database row is
						// deleted.
						if ((BaseActivity.this.app.account.getCurSwitch().equals("2"))
								&& (MyShared.GetStringShared(context,
										"cn.ralremex.common.wisdomiKey.var.curVehicleId")
										.equals(vice_del_id))) {
							// Sent on a separate action so open screens can react, without this
							// receiver catching its own broadcast again.
							Intent viceKeyIntent = new Intent(
									"cn.ralremex.common.wisdomiKey.MESSAGE_RECEIVED_ACTION_TO_ACTIVITY");
							viceKeyIntent
									.putExtra(
											"cn.ralremex.common.wisdomiKey.MESSAGE_RECEIVED_TYPE",
											"MSG_TIP_SUB_VICE_KEY_DEL_TYPE");
							context.sendBroadcast(viceKeyIntent);

							ContentValues values1 = new ContentValues();
							String where1 = " uId="
									+ DatabaseUtils.sqlEscapeString(MyShared.GetStringShared(context,
											"cn.ralremex.common.wisdomiKey.var.accountId"));
							// Empties curVId and curSwitch on the account row whose uId matches
							// the stored account id.
							values1.put("curVId", "");
							values1.put("curSwitch", "");
							boolean flag1 = BaseActivity.this.app.dbAccount
									.UpdateAccount(where1, values1);
							if (flag1) {
								Log.i(TAG, "接受通知后取消当前使用成功！");

								// The stored vehicle, switch and device name are cleared and
								// Bluetooth is stopped only when the database update succeeds.
								MyShared.SetStringShared(context,
										"cn.ralremex.common.wisdomiKey.var.curSwitchCar", "");
								MyShared.SetStringShared(context,
										"cn.ralremex.common.wisdomiKey.var.curVehicleId", "");
								MyShared.SetStringShared(context,
										"cn.ralremex.common.wisdomiKey.var.devicename", "");

								BaseActivity.this.app.bleAllStop();
							}
						}
					}
					break;
				case "MSG_TIP_SUB_VICE_KEY_NEW_TYPE":
					intent
							.getStringExtra("cn.ralremex.common.wisdomiKey.MESSAGE_RECEIVED_TITLE");
					intent
							.getStringExtra("cn.ralremex.common.wisdomiKey.MESSAGE_RECEIVED_CONTENT");
					intent
							.getStringExtra("cn.ralremex.common.wisdomiKey.MESSAGE_RECEIVED_MSG_ID");
					break;
				default:
					break;
				}
			}
		}
	}

	/**
	 * Logs out and passes exitReason to LoginActivity in the "SafeExit" extra. The stored values
	 * and account table are cleared before LoginActivity starts, so the login screen starts with
	 * no session.
	 */
	public void SafeExit(String exitReason) {
		MyShared.SetStringShared(getApplicationContext(),
				"user.default.username", "");
		MyShared.SetStringShared(getApplicationContext(),
				"cn.ralremex.common.wisdomiKey.var.devicename", "");
		MyShared.SetStringShared(getApplicationContext(),
				"cn.ralremex.common.wisdomiKey.var.curVehicleId", "");
		MyShared.SetStringShared(getApplicationContext(),
				"cn.ralremex.common.wisdomiKey.var.curSwitchCar", "");

		this.app.dbAccount.DelTabAccount();

		this.app.bleAllStop();

		Intent intent = new Intent();
		intent.setClass(this.context, LoginActivity.class);
		intent.putExtra("SafeExit", exitReason);
		startActivity(intent);
		this.context.finish();
		ExitApplication.getInstance().exit(context);
	}

	/**
	 * Same logout sequence as SafeExit, but LoginActivity gets no reason extra.
	 */
	public void exitLogoIn() {
		MyShared.SetStringShared(getApplicationContext(),
				"user.default.username", "");
		MyShared.SetStringShared(getApplicationContext(),
				"cn.ralremex.common.wisdomiKey.var.devicename", "");
		MyShared.SetStringShared(getApplicationContext(),
				"cn.ralremex.common.wisdomiKey.var.curVehicleId", "");
		MyShared.SetStringShared(getApplicationContext(),
				"cn.ralremex.common.wisdomiKey.var.curSwitchCar", "");

		this.app.dbAccount.DelTabAccount();

		this.app.bleAllStop();

		Intent intent = new Intent();
		intent.setClass(this.context, LoginActivity.class);
		startActivity(intent);
		this.context.finish();
		ExitApplication.getInstance().exit(context);
	}

	/**
	 * The confirm button runs the same logout sequence as exitLogoIn; cancel only closes the
	 * dialog.
	 */
	public void showExitDialog(Context paramContext) {
		AlertDialog.Builder localBuilder = new AlertDialog.Builder(
				paramContext);
		localBuilder.setMessage(R.string.account_exit_string);
		localBuilder.setPositiveButton(R.string.account_exit_confirm,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface paramAnonymousDialogInterface,
							int paramAnonymousInt) {
						MyShared.SetStringShared(getApplicationContext(),
								"user.default.username", "");
						MyShared.SetStringShared(getApplicationContext(),
								"cn.ralremex.common.wisdomiKey.var.devicename", "");
						MyShared.SetStringShared(getApplicationContext(),
								"cn.ralremex.common.wisdomiKey.var.curVehicleId", "");
						MyShared.SetStringShared(getApplicationContext(),
								"cn.ralremex.common.wisdomiKey.var.curSwitchCar", "");

						BaseActivity.this.app.dbAccount.DelTabAccount();

						BaseActivity.this.app.bleAllStop();

						Intent intent = new Intent();
						intent.setClass(BaseActivity.this.context,
								LoginActivity.class);
						startActivity(intent);
						BaseActivity.this.context.finish();
						ExitApplication.getInstance().exit(context);
					}
				});
		localBuilder.setNegativeButton(R.string.cancel,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface paramAnonymousDialogInterface,
							int paramAnonymousInt) {
						
					}
				});
		localBuilder.show();
	}

	/**
	 * Only on API 23 and above; 0 is PERMISSION_GRANTED, so the dialog appears only while coarse
	 * location is not granted.
	 */
	public void initPermission() {
		if (Build.VERSION.SDK_INT >= 23) {
			int checkCallPhonePermission = checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION);

			if (checkCallPhonePermission != 0) {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle("This app needs location access");
				builder.setMessage("请允许位置访问，以便于七智应用可以检测你的蓝牙信号.");
				builder.setPositiveButton("确定", null);
				// The request is made when the dialog is dismissed, so the explanation is seen
				// before the system prompt. It uses code 1, which onRequestPermissionsResult
				// handles.
				builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
					@Override
					public void onDismiss(DialogInterface dialog) {
						requestPermissions(
								new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
								1);//自定义的code
					}
				});
				builder.show();
			}
		}
	}

	@Override
	public void onRequestPermissionsResult(int reqeustCode, String[] permission,
										int[] grantResults) {
		switch(reqeustCode) {
			case 1:
				if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
					AlertDialog.Builder builder = new AlertDialog.Builder(this);
					builder.setTitle("功能限制");
					builder.setMessage("Since location access has not been granted, this app will not be able to discover beacons when in the background.");
					builder.setPositiveButton(R.string.ok, null);
					builder.setOnDismissListener(new DialogInterface.OnDismissListener() {

						@Override
						public void onDismiss(DialogInterface dialog) {
						}

					});
					builder.show();
				}
				break;
			case 3:
				if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
					AlertDialog.Builder builder = new AlertDialog.Builder(this);
					builder.setTitle("Functionality limited");
					builder.setMessage("Since write external storage access has not been granted, this app will not be able to write excel file.");
					builder.setPositiveButton(R.string.ok, null);
					builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
						@Override
						public void onDismiss(DialogInterface dialog) {

						}

					});
					builder.show();
				}
				break;
		}
	}
}
