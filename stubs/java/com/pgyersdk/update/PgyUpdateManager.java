/*
 * Stand-in for the Pgyer update SDK class com.pgyersdk.update.PgyUpdateManager (the SDK is served by
 * no registry here, only from Pgyer's own repository). Pgyer's update service cannot be reached here,
 * so register() answers "no update available" through the listener, on the main looper as the SDK's
 * answer would come after its request.
 */
package com.pgyersdk.update;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class PgyUpdateManager {

	public static void register(Activity activity, final UpdateManagerListener listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onNoUpdateAvailable();
			}
		});
	}
}
