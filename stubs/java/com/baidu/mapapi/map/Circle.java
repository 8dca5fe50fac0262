/*
 * Stand-in for the Baidu Map SDK (served by no registry here; the vendor AAR needs native libraries).
 * Circle: a filled circle of a radius in metres, made by BaiduMap.addOverlay(CircleOptions).
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class Circle extends Overlay {

	LatLng center;
	int radius;
	int fillColor;
	Stroke stroke;
	boolean visible = true;

	Circle() {
	}

	public void setCenter(LatLng center) {
		this.center = center;
	}

	public void setRadius(int radius) {
		this.radius = radius;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}
}
