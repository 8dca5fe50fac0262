/*
 * Adapts a list of VBrand entries to rows showing a brand name with an optional letter header. A
 * row shows its entry's full sort-letters string as a header only when getPositionForSection finds
 * it to be the first row whose sort letters start with the same character. Headers therefore group
 * correctly only if the list is already ordered by those letters.
 */
package cn.ralremex.common.wisdomiKey.widget.slidingmenu.lib;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import cn.ralremex.common.wisdomiKey.R;
import cn.ralremex.common.wisdomiKey.entity.VBrand;

/**
 * 品牌列表：每个首字母分组的第一行上方显示该字母。
 */
public class VBrandAdapter extends BaseAdapter {

	private final Context mContext;
	private final List<VBrand> list;

	public VBrandAdapter(Context context, List<VBrand> list) {
		this.mContext = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused when one is given; otherwise a new row is inflated.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.widget_vbrand_item, parent, false);
		}
		TextView letter = (TextView) convertView.findViewById(R.id.widget_vbrand_letter);
		TextView name = (TextView) convertView.findViewById(R.id.widget_vbrand_name);
		VBrand vBrand = list.get(position);
		// Every entry needs non-empty sort letters here.
		char section = vBrand.getSortLetters().charAt(0);
		// Each row triggers a linear scan. Example: for rows with letters A, A, B, rows 0 and 2
		// show headers and row 1 hides its header.
		if (getPositionForSection(section) == position) {
			letter.setVisibility(View.VISIBLE);
			letter.setText(vBrand.getSortLetters());
		} else {
			letter.setVisibility(View.GONE);
		}
		name.setText(vBrand.getBrand());
		return convertView;
	}

	/**
	 * 首字母为 section 的第一行，没有时为 -1
	 */
	public int getPositionForSection(int section) {
		// The first match is returned, or -1 when no entry starts with that character.
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).getSortLetters().charAt(0) == section) {
				return i;
			}
		}
		return -1;
	}
}
