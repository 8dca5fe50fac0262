/*
 * A focusable PopupWindow whose content holds a vertical list that grows by one TextView for each
 * added ActionItem. Each row keeps its index from the time it was added and reports the matching
 * item to the single listener. Where the popup appears depends on the gravity passed to show.
 */
package cn.ralremex.common.wisdomiKey.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;

import cn.ralremex.common.wisdomiKey.R;

/**
 * 标题栏、列表长按用的操作弹窗：每个 ActionItem 一行，点中后先关闭弹窗再回调监听。
 */
public class TitlePopup extends PopupWindow {

	private final Context mContext;
	private final ArrayList<ActionItem> mActionItems = new ArrayList<ActionItem>();
	private final LinearLayout mItemsLayout;
	private OnItemOnClickListener mItemOnClickListener;

	public TitlePopup(Context context, int width, int height) {
		super(context);
		mContext = context;
		setWidth(width);
		setHeight(height);
		setFocusable(true);
		setTouchable(true);
		setOutsideTouchable(true);
		// A non-null transparent background lets taps outside the popup dismiss it, alongside
		// setOutsideTouchable.
		setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// Inflated with a null root, so the root's XML layout params are not applied; the window
		// size comes from setWidth and setHeight.
		View content = LayoutInflater.from(context).inflate(R.layout.widget_title_popup, null);
		mItemsLayout = (LinearLayout) content.findViewById(R.id.widget_title_popup_items);
		setContentView(content);
	}

	/**
	 * 添加一项操作
	 */
	public void addAction(ActionItem action) {
		// The index is taken before the add, so it equals the new item's place in mActionItems;
		// there is no remove, so it stays valid.
		final int position = mActionItems.size();
		mActionItems.add(action);
		TextView item = new TextView(mContext);
		item.setText(action.mTitle);
		item.setTextColor(Color.WHITE);
		item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
		item.setGravity(Gravity.CENTER_VERTICAL);
		// 10 dp converted to pixels for the screen density, for example 20 px at density 2.0.
		int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
				mContext.getResources().getDisplayMetrics());
		item.setPadding(padding, padding, padding, padding);
		item.setCompoundDrawablePadding(padding);
		item.setCompoundDrawablesWithIntrinsicBounds(action.mDrawable, null, null, null);
		item.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				// The listener is read at click time, so setItemOnClickListener may be called
				// before or after items are added.
				if (mItemOnClickListener != null) {
					mItemOnClickListener.onItemClick(mActionItems.get(position), position);
				}
			}
		});
		mItemsLayout.addView(item, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
	}

	public void setItemOnClickListener(OnItemOnClickListener onItemOnClickListener) {
		mItemOnClickListener = onItemOnClickListener;
	}

	/**
	 * Gravity.CENTER 时显示在窗口中间，其他值时贴在 anchor 的右下方（标题栏菜单）。
	 * 已显示时不再重复弹出，新加的项直接出现在列表里。
	 */
	public void show(View anchor, int gravity) {
		// Only exactly Gravity.CENTER centres the popup; any other value, combined flags included,
		// takes the anchored branch.
		if (gravity == Gravity.CENTER) {
			showAtLocation(anchor, Gravity.CENTER, 0, 0);
		} else {
			int[] location = new int[2];
			anchor.getLocationOnScreen(location);
			// The top offset is the anchor's bottom edge on screen; an anchor at y=50 and 96 px
			// tall puts the popup's top at 146, flush with the right edge.
			showAtLocation(anchor, Gravity.TOP | Gravity.RIGHT, 0, location[1] + anchor.getHeight());
		}
	}

	/**
	 * 选中某一项时回调
	 */
	public interface OnItemOnClickListener {
		void onItemClick(ActionItem item, int position);
	}
}
