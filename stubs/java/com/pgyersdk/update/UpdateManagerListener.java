/*
 * Stand-in for the Pgyer update SDK class com.pgyersdk.update.UpdateManagerListener (the SDK is served
 * by no registry here, only from Pgyer's own repository). getAppBeanFromString reads the update JSON
 * ({"code":..,"data":{"versionName","downloadURL","releaseNote"}}); startDownloadTask hands the
 * download URL to the system (a VIEW intent: browser or download manager).
 */
package com.pgyersdk.update;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.pgyersdk.javabean.AppBean;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class UpdateManagerListener {

	public abstract void onUpdateAvailable(String result);

	public abstract void onNoUpdateAvailable();

	/** JSON 不合格式时各项为 null */
	public static AppBean getAppBeanFromString(String json) {
		try {
			JSONObject data = new JSONObject(json).getJSONObject("data");
			return new AppBean(data.optString("versionName", null), data.optString("downloadURL", null),
					data.optString("releaseNote", null));
		} catch (JSONException e) {
			return new AppBean(null, null, null);
		}
	}

	public static void startDownloadTask(Activity activity, String url) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
