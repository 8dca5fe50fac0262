/*
 * Stand-in for the Baidu Map SDK offline-map module (served by no registry here; the vendor AAR needs native libraries).
 * MKOfflineMap: offline maps over a small city list it holds. There is no map data to fetch here, so
 * a started download advances its ratio by 10 every half second on the main looper until 100
 * (FINISHED); start, each step, pause and remove change the element's ratio/status and call the
 * listener with TYPE_DOWNLOAD_UPDATE and the city id, as the SDK does.
 */
package com.baidu.mapapi.map.offline;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MKOfflineMap {

	public static final int TYPE_DOWNLOAD_UPDATE = 0;
	public static final int TYPE_NEW_OFFLINE = 6;

	private static final int STEP = 10;
	private static final long STEP_MS = 500;

	private final ArrayList<MKOLSearchRecord> cities = new ArrayList<MKOLSearchRecord>();
	private final ArrayList<MKOLSearchRecord> hotCities = new ArrayList<MKOLSearchRecord>();
	private final Map<Integer, MKOLSearchRecord> byId = new HashMap<Integer, MKOLSearchRecord>();
	private final Map<Integer, LatLng> centres = new HashMap<Integer, LatLng>();
	private final ArrayList<MKOLUpdateElement> elements = new ArrayList<MKOLUpdateElement>();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private MKOfflineMapListener listener;

	private final Runnable step = new Runnable() {
		@Override
		public void run() {
			boolean more = false;
			for (MKOLUpdateElement e : new ArrayList<MKOLUpdateElement>(elements)) {
				if (e.status != MKOLUpdateElement.DOWNLOADING) {
					continue;
				}
				e.ratio = Math.min(100, e.ratio + STEP);
				if (e.ratio == 100) {
					e.status = MKOLUpdateElement.FINISHED;
				} else {
					more = true;
				}
				notifyListener(e.cityID);
			}
			if (more) {
				handler.postDelayed(this, STEP_MS);
			}
		}
	};

	public MKOfflineMap() {
		MKOLSearchRecord beijing = city(131, "北京市", 81200000, 39.915, 116.404);
		MKOLSearchRecord shanghai = city(289, "上海市", 64300000, 31.236, 121.480);
		MKOLSearchRecord guangzhou = city(257, "广州市", 38900000, 23.135, 113.271);
		MKOLSearchRecord shenzhen = city(340, "深圳市", 35600000, 22.547, 114.066);
		// 第一级：直辖市和省份，省份下挂城市
		cities.add(beijing);
		cities.add(shanghai);
		cities.add(city(332, "天津市", 45100000, 39.143, 117.210));
		cities.add(city(132, "重庆市", 52700000, 29.568, 106.558));
		cities.add(province(7, "广东省", guangzhou, shenzhen));
		cities.add(province(32, "浙江省", city(179, "杭州市", 33400000, 30.280, 120.162),
				city(180, "宁波市", 21800000, 29.874, 121.556)));
		hotCities.add(beijing);
		hotCities.add(shanghai);
		hotCities.add(guangzhou);
		hotCities.add(shenzhen);
	}

	private MKOLSearchRecord city(int id, String name, int size, double lat, double lon) {
		MKOLSearchRecord r = new MKOLSearchRecord();
		r.cityID = id;
		r.cityName = name;
		r.cityType = 2;
		r.size = size;
		byId.put(id, r);
		centres.put(id, new LatLng(lat, lon));
		return r;
	}

	/** 省份：大小为下属城市之和，中心取第一个城市（省会） */
	private MKOLSearchRecord province(int id, String name, MKOLSearchRecord... children) {
		MKOLSearchRecord p = new MKOLSearchRecord();
		p.cityID = id;
		p.cityName = name;
		p.cityType = 1;
		p.childCities = new ArrayList<MKOLSearchRecord>();
		for (MKOLSearchRecord c : children) {
			p.childCities.add(c);
			p.size += c.size;
		}
		byId.put(id, p);
		centres.put(id, centres.get(children[0].cityID));
		return p;
	}

	public boolean init(MKOfflineMapListener listener) {
		this.listener = listener;
		return true;
	}

	public void destroy() {
		handler.removeCallbacks(step);
		listener = null;
	}

	public ArrayList<MKOLSearchRecord> getHotCityList() {
		return new ArrayList<MKOLSearchRecord>(hotCities);
	}

	public ArrayList<MKOLSearchRecord> getOfflineCityList() {
		return new ArrayList<MKOLSearchRecord>(cities);
	}

	public ArrayList<MKOLUpdateElement> getAllUpdateInfo() {
		return new ArrayList<MKOLUpdateElement>(elements);
	}

	public MKOLUpdateElement getUpdateInfo(int cityID) {
		for (MKOLUpdateElement e : elements) {
			if (e.cityID == cityID) {
				return e;
			}
		}
		return null;
	}

	public boolean start(int cityID) {
		MKOLSearchRecord record = byId.get(cityID);
		if (record == null) {
			return false;
		}
		MKOLUpdateElement e = getUpdateInfo(cityID);
		if (e == null) {
			e = new MKOLUpdateElement();
			e.cityID = cityID;
			e.cityName = record.cityName;
			e.geoPt = centres.get(cityID);
			elements.add(e);
		}
		if (e.status == MKOLUpdateElement.FINISHED) {
			return false;
		}
		e.status = MKOLUpdateElement.DOWNLOADING;
		handler.removeCallbacks(step);
		handler.postDelayed(step, STEP_MS);
		notifyListener(cityID);
		return true;
	}

	public boolean pause(int cityID) {
		MKOLUpdateElement e = getUpdateInfo(cityID);
		if (e == null || e.status != MKOLUpdateElement.DOWNLOADING) {
			return false;
		}
		e.status = MKOLUpdateElement.SUSPENDED;
		notifyListener(cityID);
		return true;
	}

	public boolean remove(int cityID) {
		MKOLUpdateElement e = getUpdateInfo(cityID);
		if (e == null) {
			return false;
		}
		// Only the in-memory element is dropped and no map files are deleted, unlike the Baidu
		// SDK, where remove deletes the city's downloaded offline data.
		elements.remove(e);
		notifyListener(cityID);
		return true;
	}

	private void notifyListener(int cityID) {
		if (listener != null) {
			listener.onGetOfflineMapState(TYPE_DOWNLOAD_UPDATE, cityID);
		}
	}
}
