/*
 * Orders brands by their sort letters as plain strings, except that a brand whose letters are "#"
 * goes after every other brand; two "#" brands compare equal.
 */
package cn.ralremex.common.wisdomiKey.widget.slidingmenu.lib.util;

import java.util.Comparator;

import cn.ralremex.common.wisdomiKey.entity.VBrand;

/**
 * 按拼音首字母排序品牌，"#"（非字母开头）排在最后。
 */
public class PinyinComparator implements Comparator<VBrand> {

	@Override
	public int compare(VBrand o1, VBrand o2) {
		String l1 = o1.getSortLetters();
		String l2 = o2.getSortLetters();
		if (l1.equals(l2)) {
			return 0;
		}
		if (l1.equals("#")) {
			return 1;
		}
		if (l2.equals("#")) {
			return -1;
		}
		return l1.compareTo(l2);
	}
}
