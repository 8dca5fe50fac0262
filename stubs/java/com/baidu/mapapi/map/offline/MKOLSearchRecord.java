/*
 * Stand-in for the Baidu Map SDK offline-map module (served by no registry here; the vendor AAR needs native libraries).
 * MKOLSearchRecord: a city (or a province with its cities) that offline maps exist for.
 */
package com.baidu.mapapi.map.offline;

import java.util.ArrayList;

public class MKOLSearchRecord {
	public int cityID;
	public String cityName;
	/** 离线包大小，字节 */
	public int size;
	/** 0 全国，1 省份，2 城市 */
	public int cityType;
	public ArrayList<MKOLSearchRecord> childCities;
}
