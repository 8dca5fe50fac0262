/*
 * Stand-in for the Baidu Map SDK (served by no registry here; the vendor AAR needs native libraries).
 * Overlay: something placed on a BaiduMap. The map keeps it until remove() or BaiduMap.clear().
 */
package com.baidu.mapapi.map;

public abstract class Overlay {

	/** 所在的地图，未加到地图或已移除时为 null */
	BaiduMap map;

	protected Overlay() {
	}

	public void remove() {
		if (map != null) {
			map.removeOverlay(this);
		}
	}
}
