/*
 * Stand-in for the Baidu Map SDK class com.baidu.mapapi.SDKInitializer. The Baidu SDK is served by no
 * registry here and its initialize() loads native libraries that a desktop JVM cannot load. This one
 * only keeps the application context, which the stand-in map classes use to read resources
 * (BitmapDescriptorFactory.fromResource), as the real SDK does.
 */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

	private static Context sContext;

	public static void initialize(Context context) {
		sContext = context.getApplicationContext();
	}

	/** 给本替身的其它类取资源用 */
	public static Context getContext() {
		if (sContext == null) {
			throw new IllegalStateException("SDKInitializer.initialize(Context) has not been called");
		}
		return sContext;
	}
}
