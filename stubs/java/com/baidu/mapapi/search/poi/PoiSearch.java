/*
 * Stand-in for the Baidu Map SDK class com.baidu.mapapi.search.poi.PoiSearch (the SDK is served by no
 * registry here and needs native libraries and Baidu's search service). It searches a small list of
 * places it holds (around the centre of Beijing, BD09 coordinates): a place matches when the keyword
 * is in its name or its categories and it lies within the radius of the given point. The places found
 * are sorted by distance, cut into pages, and handed to the listener on the main looper, as the SDK
 * answers a request asynchronously.
 */
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PoiSearch {

	/** 名称、类别（空格分隔）、地址、电话、纬度、经度 */
	private static final String[][] PLACES = {
			{ "长安街加油站", "汽车服务 加油站", "东城区东长安街18号", "010-65120001", "39.9082", "116.4132" },
			{ "王府井地下停车场", "汽车服务 停车场", "东城区王府井大街88号", "010-65120002", "39.9155", "116.4175" },
			{ "前门停车场", "汽车服务 停车场", "东城区前门东大街2号", "010-65120003", "39.9010", "116.4040" },
			{ "京港澳高速杜家坎服务区", "汽车服务 高速服务区", "丰台区京港澳高速杜家坎", "010-65120004", "39.8390", "116.2210" },
			{ "东单汽车美容店", "汽车服务 汽车美容店", "东城区东单北大街25号", "010-65120005", "39.9170", "116.4230" },
			{ "崇文门汽车租赁", "汽车服务 汽车租赁", "东城区崇文门外大街9号", "010-65120006", "39.8990", "116.4220" },
			{ "西直门汽车4S店", "汽车服务 4S店", "西城区西直门外大街1号", "010-65120007", "39.9400", "116.3500" },
			{ "建国路加油站", "汽车服务 加油站", "朝阳区建国路66号", "010-65120008", "39.9080", "116.4700" },
			{ "王府井超市", "生活服务 超市", "东城区王府井大街120号", "010-65120009", "39.9160", "116.4120" },
			{ "东单大药房", "生活服务 药店", "东城区东单北大街12号", "010-65120010", "39.9140", "116.4215" },
			{ "东长安街银行营业厅", "生活服务 银行 ATM", "东城区东长安街1号", "010-65120011", "39.9100", "116.4180" },
			{ "东单医院", "生活服务 医院", "东城区东单帅府园1号", "010-65120012", "39.9180", "116.4190" },
			{ "天安门东公共厕所", "生活服务 厕所", "东城区南池子大街口", "010-65120013", "39.9095", "116.4060" },
			{ "王府井电影院", "休闲娱乐 电影院", "东城区王府井大街200号", "010-65120014", "39.9190", "116.4150" },
			{ "长安快捷酒店", "酒店 快捷酒店", "东城区东长安街33号", "010-65120015", "39.9075", "116.4160" },
			{ "北京站", "交通 火车站", "东城区毛家湾胡同甲13号", "010-65120016", "39.9049", "116.4272" },
			{ "前门火车票代售点", "交通 火车票代售点", "东城区前门大街5号", "010-65120017", "39.8995", "116.4030" },
			{ "东单公交站", "交通 公交站", "东城区东单路口", "010-65120018", "39.9120", "116.4200" },
			{ "王府井小吃街", "美食 小吃快餐 中餐", "东城区王府井大街138号", "010-65120019", "39.9150", "116.4110" } };

	private final Handler handler = new Handler(Looper.getMainLooper());
	private OnGetPoiSearchResultListener listener;

	private PoiSearch() {
	}

	public static PoiSearch newInstance() {
		return new PoiSearch();
	}

	public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
		this.listener = listener;
	}

	/** 释放：不再把结果交给监听者 */
	public void destroy() {
		listener = null;
		handler.removeCallbacksAndMessages(null);
	}

	/** 缺少关键字、中心点或监听者时不发起搜索，返回 false */
	public boolean searchNearby(PoiNearbySearchOption option) {
		final OnGetPoiSearchResultListener target = listener;
		if (target == null || option.keyword == null || option.location == null) {
			return false;
		}
		final Map<PoiInfo, Double> distances = new HashMap<PoiInfo, Double>();
		List<PoiInfo> found = new ArrayList<PoiInfo>();
		for (int i = 0; i < PLACES.length; i++) {
			String[] p = PLACES[i];
			if (!p[0].contains(option.keyword) && !p[1].contains(option.keyword)) {
				continue;
			}
			PoiInfo info = new PoiInfo();
			info.name = p[0];
			info.uid = String.format("%024x", i + 1);
			info.address = p[2];
			info.phoneNum = p[3];
			info.location = new LatLng(Double.parseDouble(p[4]), Double.parseDouble(p[5]));
			double d = DistanceUtil.getDistance(option.location, info.location);
			if (d <= option.radius) {
				distances.put(info, d);
				found.add(info);
			}
		}
		Collections.sort(found, new Comparator<PoiInfo>() {
			@Override
			public int compare(PoiInfo a, PoiInfo b) {
				return Double.compare(distances.get(a), distances.get(b));
			}
		});
		int total = found.size();
		int pages = (total + option.pageCapacity - 1) / option.pageCapacity;
		int from = Math.min(total, option.pageNum * option.pageCapacity);
		int to = Math.min(total, from + option.pageCapacity);
		final PoiResult result = new PoiResult(new ArrayList<PoiInfo>(found.subList(from, to)), total, pages);
		handler.post(new Runnable() {
			@Override
			public void run() {
				target.onGetPoiResult(result);
			}
		});
		return true;
	}
}
