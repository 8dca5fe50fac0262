/*
 * Adds no behaviour of its own; its one constructor passes the context and layout attributes to
 * SlidingDrawer unchanged.
 */
package cn.ralremex.common.wisdomiKey.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SlidingDrawer;

/**
 * 首页底部的钥匙面板：平台的 SlidingDrawer（拖动或点击把手开合，开合通过
 * OnDrawerOpenListener / OnDrawerCloseListener 通知），布局里要给出 android:handle 和 android:content。
 */
@SuppressWarnings("deprecation")
public class CarKeysSlidingDrawer extends SlidingDrawer {

	public CarKeysSlidingDrawer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
