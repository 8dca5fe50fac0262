/*
 * Turns phone-state broadcasts into two callbacks: OnCall while the phone rings or a call is
 * active, OnIdle once it is idle again. The receiver has no no-argument constructor, so it has to
 * be registered in code with its PhoneCallbacks. onReceive ignores other actions, and
 * doReceivePhone reads the state from TelephonyManager instead of the intent.
 */
package cn.ralremex.common.wisdomiKey.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.util.Log;

public class PhoneManager extends BroadcastReceiver 
{

	private static String TAG = PhoneManager.class.getName();
	TelephonyManager mTelManager;
	private PhoneCallbacks mCallbacks;
	

	public PhoneManager(PhoneCallbacks callbacks) {
		mCallbacks=callbacks;
	}
	@Override
	public void onReceive(Context context, Intent intent) {
			String action = intent.getAction(); 
			if (action.equals(TelephonyManager.ACTION_PHONE_STATE_CHANGED)) 
			{
				doReceivePhone(context, intent);
			}
	}
	
	public void doReceivePhone(Context context, Intent intent){
		// The incoming number is used only in the ringing log line and may be null.
		String phoneNumber = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
		mTelManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		int state = mTelManager.getCallState();		 
		switch (state) {
		case TelephonyManager.CALL_STATE_IDLE:  //空闲状态
			Log.i(TAG, "CALL_STATE_IDLE........");
			// Each callback is skipped when no PhoneCallbacks was given.
			if(null!=mCallbacks) mCallbacks.OnIdle();
			break;
		// Ringing and off-hook both map to OnCall, so a listener can't tell an incoming ring from
		// an answered call.
		case TelephonyManager.CALL_STATE_RINGING:    //来电铃声，振动了（响铃状态）
			Log.i(TAG, "CALL_STATE_RINGING........" + phoneNumber);
			if(null!=mCallbacks) mCallbacks.OnCall();
			break;
		case TelephonyManager.CALL_STATE_OFFHOOK:    //正在通话（接听手机后处于此状态）
			Log.i(TAG, "CALL_STATE_OFFHOOK........");
			if(null!=mCallbacks) mCallbacks.OnCall();
			break;
		}
	
	}
	
	
	public interface PhoneCallbacks {
		public void OnCall();
		public void OnIdle();
	}
}
