/*
 * Stand-in for the Baidu Map SDK (served by no registry here; the vendor AAR needs native libraries).
 * Polyline: a line through points, made by BaiduMap.addOverlay(PolylineOptions).
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public final class Polyline extends Overlay {

	List<LatLng> points;
	int width;
	int color;
	List<Integer> colors;

	Polyline() {
	}
}
