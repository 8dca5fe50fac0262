/*
 * Makes itself clickable so it receives the pressed state. On each drawable-state change it sets
 * alpha to 0.5 while pressed and 1 otherwise.
 */
package cn.ralremex.common.wisdomiKey.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 钥匙面板上的一个按键（文字加 drawableTop 图标），按下时变暗。
 */
public class UiWidget extends TextView {

	public UiWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
		setClickable(true);
	}

	@Override
	protected void drawableStateChanged() {
		super.drawableStateChanged();
		setAlpha(isPressed() ? 0.5f : 1f);
	}
}
