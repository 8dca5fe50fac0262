/*
 * Stand-in for the Baidu Map SDK (served by no registry here; the vendor AAR needs native libraries).
 * MapStatusUpdate: a change of the map status (a new centre, a new zoom level or a whole new status).
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MapStatusUpdate {

	private final MapStatus status;
	private final LatLng target;
	private final Float zoom;

	MapStatusUpdate(MapStatus status, LatLng target, Float zoom) {
		this.status = status;
		this.target = target;
		this.zoom = zoom;
	}

	/** 把这次变化作用到当前状态上 */
	MapStatus applyTo(MapStatus current) {
		if (status != null) {
			return status;
		}
		MapStatus.Builder builder = new MapStatus.Builder(current);
		if (target != null) {
			builder.target(target);
		}
		if (zoom != null) {
			builder.zoom(zoom);
		}
		return builder.build();
	}
}
