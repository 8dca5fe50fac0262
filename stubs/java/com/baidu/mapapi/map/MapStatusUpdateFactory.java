/*
 * Stand-in for the Baidu Map SDK (served by no registry here; the vendor AAR needs native libraries).
 * MapStatusUpdateFactory: makes the map status changes the app asks for.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MapStatusUpdateFactory {

	public static MapStatusUpdate newLatLng(LatLng target) {
		return new MapStatusUpdate(null, target, null);
	}

	public static MapStatusUpdate newMapStatus(MapStatus status) {
		return new MapStatusUpdate(status, null, null);
	}

	public static MapStatusUpdate zoomTo(float zoom) {
		return new MapStatusUpdate(null, null, zoom);
	}
}
