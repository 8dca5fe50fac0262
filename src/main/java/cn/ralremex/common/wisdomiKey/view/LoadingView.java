/*
 * A vertical, centered stack of a spinner above gray loading text, built in code rather than from
 * a layout file.
 */
package cn.ralremex.common.wisdomiKey.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 列表加载时显示的进度：转圈加“正在加载…”，由页面用 setVisibility 显示或隐藏。
 */
public class LoadingView extends LinearLayout {

	/**
	 * Only the XML-inflation constructor exists, so the view is declared in layouts or built in
	 * code with a null AttributeSet.
	 */
	public LoadingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER);
		addView(new ProgressBar(context), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		TextView text = new TextView(context);
		text.setText("正在加载…");
		text.setTextColor(Color.GRAY);
		addView(text, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	}
}
