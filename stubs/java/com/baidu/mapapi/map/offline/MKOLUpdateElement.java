/*
 * Stand-in for the Baidu Map SDK offline-map module (served by no registry here; the vendor AAR needs native libraries).
 * MKOLUpdateElement: the download state of one city's offline map.
 */
package com.baidu.mapapi.map.offline;

import com.baidu.mapapi.model.LatLng;

public class MKOLUpdateElement {
	public static final int DOWNLOADING = 1;
	public static final int SUSPENDED = 3;
	public static final int FINISHED = 4;

	public int cityID;
	public String cityName;
	/** 下载进度，百分比 */
	public int ratio;
	public int status;
	/** 是否有更新的版本 */
	public boolean update;
	/** 城市中心点 */
	public LatLng geoPt;
}
