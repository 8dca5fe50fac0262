/*
 * Stand-in for the Baidu Map SDK (served by no registry here; the vendor AAR needs native libraries).
 * PolylineOptions: builder of a Polyline (one colour, or one colour per point).
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public final class PolylineOptions extends OverlayOptions {

	private List<LatLng> points;
	private int width = 5;
	private int color = 0xFF000000;
	private List<Integer> colors;

	public PolylineOptions width(int width) {
		this.width = width;
		return this;
	}

	public PolylineOptions color(int color) {
		this.color = color;
		return this;
	}

	public PolylineOptions colorsValues(List<Integer> colors) {
		this.colors = colors;
		return this;
	}

	public PolylineOptions points(List<LatLng> points) {
		this.points = points;
		return this;
	}

	@Override
	Overlay createOverlay() {
		Polyline line = new Polyline();
		line.points = points == null ? null : new ArrayList<LatLng>(points);
		line.width = width;
		line.color = color;
		line.colors = colors == null ? null : new ArrayList<Integer>(colors);
		return line;
	}
}
