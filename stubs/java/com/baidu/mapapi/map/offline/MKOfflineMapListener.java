/*
 * Stand-in for the Baidu Map SDK offline-map module (served by no registry here; the vendor AAR needs native libraries).
 * MKOfflineMapListener: told of download progress (type TYPE_DOWNLOAD_UPDATE, state = city id).
 */
package com.baidu.mapapi.map.offline;

public interface MKOfflineMapListener {
	void onGetOfflineMapState(int type, int state);
}
