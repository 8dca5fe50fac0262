/*
 * Receives JPush broadcasts and dispatches them by intent action: registration and connection
 * changes are only logged, custom messages go to processCustomMessage, arrived notifications to
 * processNotificationMsg and tapped ones to openNotification. Both notification handlers parse the
 * EXTRA_EXTRA JSON and act only when it has a non-empty "type". An arrived notification can log
 * the user out, delete a borrowed vehicle and stop Bluetooth, or rebroadcast a new-key notice,
 * working through shared preferences, the account and borrow-car tables and the MyApplication
 * singleton.
 */
package cn.ralremex.common.wisdomiKey.common;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.os.Bundle;
import android.support.v7.app.NotificationCompat;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;
import cn.ralremex.common.wisdomiKey.ExitApplication;
import cn.ralremex.common.wisdomiKey.R;
import cn.ralremex.common.wisdomiKey.util.MyShared;
import cn.ralremex.common.wisdomiKey.view.activity.LoginActivity;
import cn.ralremex.common.wisdomiKey.view.activity.MessageDetailActivity;

import org.json.JSONObject;

public class JPushReceiver extends BroadcastReceiver {
	private static final String TAG = JPushReceiver.class.getName();
	private NotificationManager nm;

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
			String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
			Log.i(TAG, "-------JPush用户注册成功-----------");
			Log.d(TAG, regId);
		} else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
			Log.i(TAG, "-------极光接收器接收到推送下来的自定义消息-----------");
			Log.d(TAG, bundle.getString(JPushInterface.EXTRA_MESSAGE));
			processCustomMessage(context, bundle);
		} else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
			Log.i(TAG, "-------极光接收器接收到推送下来的通知-----------");
			processNotificationMsg(context, bundle);
		} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
			Log.d(TAG, "-------用户点击极光通知-----------");
			openNotification(context, bundle);
		} else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
			Log.d(TAG, "[JPushReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));

		} else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
			boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
			Log.w(TAG, "[JPushReceiver]" + intent.getAction() + " connected state change to " + connected);
		} else {
			Log.d(TAG, "[JPushReceiver] Unhandled intent - " + intent.getAction());
		}
	}

	private static String printBundle(Bundle bundle) {
		StringBuilder sb = new StringBuilder();
		return sb.toString();
	}
	
	private void receivingNotification(Context context, Bundle bundle) {
		NotificationManager notificationManager = (NotificationManager) 
				context.getSystemService(Context.NOTIFICATION_SERVICE);
		String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
		String title = bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
		String message = bundle.getString(JPushInterface.EXTRA_ALERT);
		NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
		builder.setContentText(message).setSmallIcon(R.drawable.ic_launcher).setContentTitle(title);
		builder.setDefaults(Notification.DEFAULT_SOUND);
		// The fixed id 1 makes each new notification replace the previous one rather than stack.
		notificationManager.notify(1, builder.build());
	}
	
	private void openNotification(Context context, Bundle bundle){
		String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
		String title = bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
		String message = bundle.getString(JPushInterface.EXTRA_ALERT);

		Log.i(TAG, "title:" + title);
		Log.i(TAG, "message:" + message);
		Log.i(TAG, "extras:" + extras);

		try {
			// Missing or non-JSON extras throw here and end in the catch below, so such a
			// notification opens nothing when tapped.
			JSONObject extrasJson = new JSONObject(extras);
			String type = extrasJson.optString("type");
			// The tap handler reads the id from "msgId", while processNotificationMsg reads "id",
			// so the push payload must carry the key each handler expects.
			String msgId = extrasJson.optString("msgId");
			// optString yields "" for an absent key, so a payload without "type" is ignored on
			// tap.
			if (type.length() > 0) {
				Intent jumpIntent = new Intent();
				jumpIntent.setClass(context, MessageDetailActivity.class);
				// msgId may be "" when the JSON lacks it; MessageDetailActivity receives it
				// unchanged.
				jumpIntent.putExtra("msgId", msgId);
				// 从广播接收器启动Activity需要新任务标志
				jumpIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(jumpIntent);
			}
		} catch (Exception e) {
			Log.i(TAG, "Unexpected: extras is not a valid json", e);
			return;
		}
	}
	
	private void processNotificationMsg(Context context, Bundle bundle){
		String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
		String title = bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
		String message = bundle.getString(JPushInterface.EXTRA_ALERT);

		try {
			JSONObject extrasJson = new JSONObject(extras);
			String type = extrasJson.optString("type");
			// This id is compared with borrwId and with the saved current vehicle id in the
			// vice-key deletion case.
			String msgId = extrasJson.optString("id");
			if (type.length() > 0) {
				// Default intent used by the new-key case; the deletion case replaces it with the
				// _TO_ACTIVITY action.
				Intent notIntent = new Intent("cn.ralremex.common.wisdomiKey.MESSAGE_RECEIVED_ACTION");
				// Any other type matches no case and the notification causes no action.
				switch (type) {
				// Clears the saved user and vehicle selection, deletes account table rows, stops
				// all BLE work, starts LoginActivity with the alert text under "SafeExit", then
				// asks ExitApplication to close the open activities.
				case "MSG_TIP_SUB_ACCOUNT_SYC_TYPE":
					//子账户第一个在线退出账户，其他在线账户收到通知后退出账号
					//清空SharedPreferences里面保存的相关信息
					MyShared.SetStringShared(context.getApplicationContext(),"user.default.username", "");
					MyShared.SetStringShared(context.getApplicationContext(),"cn.ralremex.common.wisdomiKey.var.devicename", "");
					MyShared.SetStringShared(context.getApplicationContext(),"cn.ralremex.common.wisdomiKey.var.curVehicleId", "");
					MyShared.SetStringShared(context.getApplicationContext(),"cn.ralremex.common.wisdomiKey.var.curSwitchCar", "");
					MyApplication.mAppContext.dbAccount.DelTabAccount();
					//结束蓝牙通信
					MyApplication.mAppContext.bleAllStop();
					//跳转到登录界面。
					Intent mainIntent = new Intent();
					// NEW_TASK is set because the start comes from a receiver Context, not from an
					// Activity.
					mainIntent.setClass(MyApplication.mAppContext, LoginActivity.class);
					mainIntent.putExtra("SafeExit",message);
					mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(mainIntent);
					//关闭所有activity
					ExitApplication.getInstance().exit(context);
					break;
				case "MSG_TIP_SUB_VICE_KEY_DEL_TYPE":
					//解除授权通知消息
					if(msgId.length()>0){
						// sqlEscapeString wraps msgId in single quotes, e.g. msgId 12 gives " and
						// borrwId='12'", and the leading " and " means DelBorrowCar joins the
						// fragment to its own condition.
						String whereClause =" and borrwId="+ DatabaseUtils.sqlEscapeString(msgId);
						MyApplication.mAppContext.dbBorrowCar.DelBorrowCar(whereClause);
						//如果该车辆已再使用中，立即终止蓝牙通信，并清空当前使用车辆信息
						if((MyApplication.mAppContext.account.getCurSwitch()).equals("2")){
							String curVehicleId=MyShared.GetStringShared(context,"cn.ralremex.common.wisdomiKey.var.curVehicleId");
							if(curVehicleId.equals(msgId)){
								ContentValues updateValues = new ContentValues();
								// The account row is picked by the accountId kept in shared
								// preferences, quoted directly into the clause.
								String where = " uId='"+MyShared.GetStringShared(context, "cn.ralremex.common.wisdomiKey.var.accountId")+"'";
								updateValues.put("curVId", "");
								updateValues.put("curSwitch", "");
								boolean flag=MyApplication.mAppContext.dbAccount.UpdateAccount(where, updateValues);
								// Preferences are cleared and Bluetooth stopped only if the table
								// update succeeded, while the unbind broadcast below is sent
								// either way.
								if (flag) {
									Log.i(TAG,"接受通知后取消当前使用成功！");
									MyShared.SetStringShared(context, "cn.ralremex.common.wisdomiKey.var.curSwitchCar", "");
									MyShared.SetStringShared(context, "cn.ralremex.common.wisdomiKey.var.curVehicleId", "");
									MyShared.SetStringShared(context, "cn.ralremex.common.wisdomiKey.var.devicename", "");
									MyApplication.mAppContext.bleAllStop();
								}
								// 发送车辆解绑消息
								notIntent = new Intent("cn.ralremex.common.wisdomiKey.MESSAGE_RECEIVED_ACTION_TO_ACTIVITY");
								notIntent.putExtra("cn.ralremex.common.wisdomiKey.MESSAGE_RECEIVED_TYPE", "MSG_TIP_SUB_VICE_KEY_DEL_TYPE");
								context.sendBroadcast(notIntent);
							}
						}
					}
					break;
				case "MSG_TIP_SUB_VICE_KEY_NEW_TYPE":
					// Forwards type, title, alert text and id on MESSAGE_RECEIVED_ACTION for any
					// receiver of that action.
					notIntent.putExtra("cn.ralremex.common.wisdomiKey.MESSAGE_RECEIVED_TYPE", "MSG_TIP_SUB_VICE_KEY_NEW_TYPE");
					notIntent.putExtra("cn.ralremex.common.wisdomiKey.MESSAGE_RECEIVED_TITLE", title);
					notIntent.putExtra("cn.ralremex.common.wisdomiKey.MESSAGE_RECEIVED_CONTENT", message);
					notIntent.putExtra("cn.ralremex.common.wisdomiKey.MESSAGE_RECEIVED_MSG_ID", msgId);
					context.sendBroadcast(notIntent);
					break;
				}
			}
		} catch (Exception e) {
			// Besides invalid JSON, any exception thrown by the database, preference or broadcast
			// calls inside the switch ends here and is only logged.
			Log.i(TAG, "Unexpected: extras is not a valid json", e);
			return;
		}
	}

	private void processCustomMessage(Context context, Bundle bundle) {
	}
}
