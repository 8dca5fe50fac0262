/*
 * Stand-in for the Baidu location SDK (served by no registry here; the vendor AAR needs native libraries).
 * BDLocationListener: receives each fix of a LocationClient.
 */
package com.baidu.location;

public interface BDLocationListener {
	void onReceiveLocation(BDLocation location);
}
