/*
 * Forwards screen-on and screen-off broadcasts to a MainScreenCallbacks object given at
 * construction. These two actions reach only receivers registered at runtime, which matches
 * building this receiver with its callback.
 */
package cn.ralremex.common.wisdomiKey.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class ScreenListener extends BroadcastReceiver {
	private static String TAG = "ScreenListener";
	private MainScreenCallbacks mCallbacks;

     public ScreenListener(MainScreenCallbacks callbacks) {  
        // A null argument is not stored, so mCallbacks stays null and the first screen event then
        // fails in onReceive; callers must pass a callback.
        if(null!=callbacks) mCallbacks = callbacks;
    }
 
    @Override
    public void onReceive(Context context, Intent intent) {  
        String action = intent.getAction(); 
        if (Intent.ACTION_SCREEN_ON.equals(action)) {  
            Log.i(TAG,"在主屏幕中打开");  
            mCallbacks.OnScreenOn();
        } else if (Intent.ACTION_SCREEN_OFF.equals(action)) { 
            Log.i(TAG, "在主屏幕中关闭");  
            mCallbacks.OnScreenOff();
        } 
    }
    
    public interface MainScreenCallbacks {
    	public void OnScreenOff();
    	public void OnScreenOn();
    }
  
}
