/*
 * Converts a brand list to a map keyed by brand name and back again. LinkedHashMap keeps each key
 * at the position where it was first inserted, and a later duplicate replaces the value without
 * moving that slot. Example: [A1, B, A2] becomes [A2, B].
 */
package cn.ralremex.common.wisdomiKey.widget.slidingmenu.lib.util;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import cn.ralremex.common.wisdomiKey.entity.VBrand;

/**
 * 品牌列表与以品牌名为键的表互转：同名品牌只留最后一个，顺序按第一次出现。
 */
public class CollectionUtils {

	public static Map<String, VBrand> list2map(List<VBrand> list) {
		Map<String, VBrand> map = new LinkedHashMap<String, VBrand>();
		for (VBrand vBrand : list) {
			map.put(vBrand.getBrand(), vBrand);
		}
		return map;
	}

	public static List<VBrand> map2list(Map<String, VBrand> map) {
		// The values are copied into a new ArrayList, so changing the returned list does not
		// change the map.
		return new ArrayList<VBrand>(map.values());
	}
}
