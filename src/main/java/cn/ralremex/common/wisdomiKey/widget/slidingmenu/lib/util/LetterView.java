/*
 * Draws 27 labels evenly spaced down the view and maps a touch's Y position to a label index. A
 * down or move that reaches a new, in-range index highlights it and reports it to the listener
 * once. Up or cancel clears the highlight. Every touch event is consumed, so the view keeps the
 * whole gesture.
 */
package cn.ralremex.common.wisdomiKey.widget.slidingmenu.lib.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * A-Z（加 "#"）的字母侧栏：手指按下或滑到某个字母时，把这个字母交给监听。
 */
public class LetterView extends View {

	private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
			"M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * A value of -1 means no letter is highlighted.
	 */
	private int mChoose = -1;
	private OnTouchingLetterChangedListener mListener;

	public LetterView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
				getResources().getDisplayMetrics()));
		mPaint.setTextAlign(Paint.Align.CENTER);
	}

	public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
		mListener = listener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float itemHeight = (float) getHeight() / LETTERS.length;
		for (int i = 0; i < LETTERS.length; i++) {
			mPaint.setColor(i == mChoose ? Color.rgb(0x2A, 0x8B, 0xEF) : Color.GRAY);
			// Subtracting half of (descent + ascent) moves the baseline so the middle of the text
			// lands at the row centre.
			float baseline = itemHeight * i + itemHeight / 2 - (mPaint.descent() + mPaint.ascent()) / 2;
			canvas.drawText(LETTERS[i], getWidth() / 2f, baseline, mPaint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getAction();
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			mChoose = -1;
		} else {
			// Example: a 540 px height gives 20 px per letter, so y = 65 gives index 3, which is
			// "D". Indexes outside 0..26 are ignored.
			int index = (int) (event.getY() / getHeight() * LETTERS.length);
			// Checking against mChoose means the callback fires only once while the finger stays
			// within the same letter.
			if (index != mChoose && index >= 0 && index < LETTERS.length) {
				mChoose = index;
				if (mListener != null) {
					mListener.onTouchingLetterChanged(LETTERS[index]);
				}
			}
		}
		invalidate();
		return true;
	}

	/**
	 * 触摸的字母变化时回调
	 */
	public interface OnTouchingLetterChangedListener {
		void onTouchingLetterChanged(String s);
	}
}
