/*
 * Stand-in for the Baidu Map SDK search module (served by no registry here; the vendor AAR needs native libraries).
 * PoiInfo: one place found by a search.
 */
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

public class PoiInfo {
	public String name;
	public String uid;
	public String address;
	public String phoneNum;
	public LatLng location;
}
