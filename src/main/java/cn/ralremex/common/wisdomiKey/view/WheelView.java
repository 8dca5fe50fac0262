/*
 * Custom view that draws adapter items around a center row and turns drags, flings and taps into
 * changes of the current item. Touches go to a GestureDetector. Drags feed pixel deltas to
 * doScroll, and flings start the Scroller, whose positions mAnimation feeds to doScroll frame by
 * frame. Taps jump straight to the tapped row. doScroll keeps mCurrentItem and mScrollOffset
 * consistent and notifies listeners, and justify animates any leftover offset back to zero. With
 * no adapter or no items, touches are refused and only the two center lines are drawn.
 */
package cn.ralremex.common.wisdomiKey.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

import cn.ralremex.common.wisdomiKey.pickerview.adapter.WheelAdapter;
import cn.ralremex.common.wisdomiKey.pickerview.model.IPickerViewData;

/**
 * 滚轮：上下拖动或甩动切换当前项，停下后对齐到最近一项；点中某行就选中那一行。
 * 当前项变化时通知 OnWheelChangedListener。
 */
public class WheelView extends View {

	/** 可见行数（奇数，中间一行为当前项） */
	private static final int VISIBLE_ITEMS = 5;
	/**
	 * Length in milliseconds of the snap animation that justify starts.
	 */
	private static final int JUSTIFY_DURATION = 300;

	private WheelAdapter mAdapter;
	private int mCurrentItem;
	private boolean mCyclic;
	private String mLabel = "";

	private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint mCenterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint mLinePaint = new Paint();
	/**
	 * Twice the text size; every offset and tap position is measured in rows of this height.
	 */
	private int mItemHeight;

	/** 当前项偏离中线的像素，正值表示内容往下移（露出前一项） */
	private int mScrollOffset;
	/** 拖动距离取整后剩下的小数部分 */
	private float mScrollRemainder;
	/**
	 * The last Scroller position consumed by mAnimation. It is reset to 0 before each fling or
	 * snap, because both start the Scroller at 0.
	 */
	private int mLastScrollY;
	private final Scroller mScroller;
	private final GestureDetector mGestureDetector;

	/**
	 * Called synchronously each time the current item changes, whether through setCurrentItem or
	 * through scrolling.
	 */
	private final List<OnWheelChangedListener> mChangingListeners = new ArrayList<OnWheelChangedListener>();

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 17,
				getResources().getDisplayMetrics());
		mTextPaint.setTextSize(textSize);
		mTextPaint.setColor(Color.GRAY);
		mTextPaint.setTextAlign(Paint.Align.CENTER);
		mCenterPaint.setTextSize(textSize);
		mCenterPaint.setColor(Color.BLACK);
		mCenterPaint.setTextAlign(Paint.Align.CENTER);
		mLinePaint.setColor(Color.LTGRAY);
		mItemHeight = (int) (textSize * 2);
		mScroller = new Scroller(context);
		mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				// Stops a fling or snap in progress, so the finger takes over the wheel where it
				// is.
				mScroller.forceFinished(true);
				removeCallbacks(mAnimation);
				mScrollRemainder = 0;
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				// distanceY is positive when the finger moves up, so its negation moves the
				// content with the finger. The fraction is carried over: two moves of 0.6 px give
				// 0 px and then 1 px, leaving 0.2.
				mScrollRemainder -= distanceY;
				int delta = (int) mScrollRemainder;
				mScrollRemainder -= delta;
				doScroll(delta);
				return true;
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				mLastScrollY = 0;
				// The fling starts at 0 with almost unbounded limits; doScroll stops the Scroller
				// itself when a non-cyclic wheel reaches an end.
				mScroller.fling(0, 0, 0, (int) velocityY, 0, 0, -Integer.MAX_VALUE / 2, Integer.MAX_VALUE / 2);
				post(mAnimation);
				return true;
			}

			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				// Counts rows from the center to the tap. With 100 px rows in a 500 px view, a tap
				// at y=420 gives round(1.7)=2, two items after the current one. A tap on the
				// center row gives 0 and changes nothing.
				int items = Math.round((e.getY() - getHeight() / 2f) / mItemHeight);
				int index = mCurrentItem + items;
				if (items != 0 && isValidIndex(index)) {
					setCurrentItem(index);
				}
				return true;
			}
		});
	}

	public void setAdapter(WheelAdapter adapter) {
		mAdapter = adapter;
		// Clamps the current item when the new adapter is shorter; listeners are not told about
		// this change.
		if (mCurrentItem >= getItemsCount()) {
			mCurrentItem = Math.max(0, getItemsCount() - 1);
		}
		invalidate();
	}

	public WheelAdapter getAdapter() {
		return mAdapter;
	}

	public void setCyclic(boolean cyclic) {
		mCyclic = cyclic;
		invalidate();
	}

	/** 显示在当前项右侧的单位，如“年” */
	public void setLabel(String label) {
		mLabel = label == null ? "" : label;
		invalidate();
	}

	public int getCurrentItem() {
		return mCurrentItem;
	}

	public void setCurrentItem(int index) {
		int count = getItemsCount();
		if (count == 0) {
			return;
		}
		// Cyclic wheels wrap and other wheels clamp: with 10 items, -1 becomes 9 when cyclic and 0
		// otherwise.
		index = mCyclic ? wrap(index) : Math.max(0, Math.min(count - 1, index));
		// Any partial scroll is dropped, so the chosen item lands exactly on the center.
		mScrollOffset = 0;
		if (index != mCurrentItem) {
			int old = mCurrentItem;
			mCurrentItem = index;
			for (OnWheelChangedListener listener : mChangingListeners) {
				listener.onChanged(this, old, index);
			}
		}
		invalidate();
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		mChangingListeners.add(listener);
	}

	private int getItemsCount() {
		return mAdapter == null ? 0 : mAdapter.getItemsCount();
	}

	private boolean isValidIndex(int index) {
		int count = getItemsCount();
		return count > 0 && (mCyclic || (index >= 0 && index < count));
	}

	private int wrap(int index) {
		int count = getItemsCount();
		// The double modulo keeps negative values in range: -1 with 10 items gives 9. Callers
		// check for zero items first, because a count of 0 would divide by zero.
		return ((index % count) + count) % count;
	}

	private String getItemText(int index) {
		Object item = mAdapter.getItem(index);
		if (item instanceof IPickerViewData) {
			return ((IPickerViewData) item).getPickerViewText();
		}
		// Items that are not IPickerViewData are shown through String.valueOf, so a null item
		// shows as the text null.
		return String.valueOf(item);
	}

	/**
	 * 按像素滚动：每滚过一行当前项前进或后退一项，非循环时停在两端。
	 */
	private void doScroll(int delta) {
		int count = getItemsCount();
		if (count == 0) {
			return;
		}
		mScrollOffset += delta;
		// Integer division truncates toward zero, so only whole rows move the current item, and
		// positive offsets move toward earlier items.
		int items = mScrollOffset / mItemHeight;
		int pos = mCurrentItem - items;
		if (mCyclic) {
			pos = wrap(pos);
			mScrollOffset -= items * mItemHeight;
		} else if (pos < 0 || pos >= count) {
			pos = pos < 0 ? 0 : count - 1;
			// Only the rows actually moved are taken off, and the rest is held within half a row,
			// so overscroll at an end shows at most half a row. With 100 px rows, current item 1
			// and offset 250, pos clamps to 0 and the offset becomes 150 and then 50.
			mScrollOffset = Math.max(-mItemHeight / 2, Math.min(mItemHeight / 2, mScrollOffset - (mCurrentItem - pos) * mItemHeight));
			// Ends any fling so it does not keep pushing against the end.
			mScroller.forceFinished(true);
		} else {
			mScrollOffset -= items * mItemHeight;
		}
		// Listeners get one call per doScroll with the net change, even if several rows were
		// crossed.
		if (pos != mCurrentItem) {
			int old = mCurrentItem;
			mCurrentItem = pos;
			for (OnWheelChangedListener listener : mChangingListeners) {
				listener.onChanged(this, old, pos);
			}
		}
		invalidate();
	}

	/**
	 * 停下后对齐到最近的一项
	 */
	private void justify() {
		int distance = -mScrollOffset;
		boolean atStart = !mCyclic && mCurrentItem == 0 && mScrollOffset > 0;
		boolean atEnd = !mCyclic && mCurrentItem == getItemsCount() - 1 && mScrollOffset < 0;
		// Past half a row the wheel snaps on to the neighboring row: with 100 px rows, an offset
		// of 70 gives a distance of 30, and an offset of 30 gives -30. Overscroll at a non-cyclic
		// end always snaps back to 0.
		if (!atStart && !atEnd && Math.abs(mScrollOffset) > mItemHeight / 2) {
			distance = mScrollOffset > 0 ? mItemHeight - mScrollOffset : -mItemHeight - mScrollOffset;
		}
		if (distance == 0) {
			invalidate();
			return;
		}
		mLastScrollY = 0;
		// The animation's deltas go through doScroll, so crossing into the neighboring row updates
		// the current item.
		mScroller.startScroll(0, 0, 0, distance, JUSTIFY_DURATION);
		post(mAnimation);
	}

	private final Runnable mAnimation = new Runnable() {
		@Override
		public void run() {
			boolean more = mScroller.computeScrollOffset();
			int y = mScroller.getCurrY();
			int delta = y - mLastScrollY;
			mLastScrollY = y;
			if (delta != 0) {
				doScroll(delta);
			}
			// Continues on the next frame while the Scroller runs; once it stops, any leftover
			// offset is handed to justify.
			if (more && !mScroller.isFinished()) {
				postOnAnimation(this);
			} else if (mScrollOffset != 0) {
				justify();
			} else {
				invalidate();
			}
		}
	};

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returning false lets touches fall through when the wheel is disabled or empty.
		if (!isEnabled() || getItemsCount() == 0) {
			return false;
		}
		if (event.getAction() == MotionEvent.ACTION_DOWN && getParent() != null) {
			// Keeps a scrolling parent from taking over the vertical drag.
			getParent().requestDisallowInterceptTouchEvent(true);
		}
		mGestureDetector.onTouchEvent(event);
		int action = event.getAction();
		// Runs after the detector, so a fling started on this ACTION_UP has already made the
		// Scroller busy. In that case justify waits until mAnimation calls it when the fling ends.
		if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && mScroller.isFinished()) {
			justify();
		}
		return true;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Asks for room for about four characters of text and exactly VISIBLE_ITEMS rows, within
		// the parent's limits.
		int width = resolveSize(getSuggestedMinimumWidth() + (int) mTextPaint.getTextSize() * 4, widthMeasureSpec);
		int height = resolveSize(mItemHeight * VISIBLE_ITEMS, heightMeasureSpec);
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int count = getItemsCount();
		float centerX = getWidth() / 2f;
		float centerY = getHeight() / 2f;
		canvas.drawLine(0, centerY - mItemHeight / 2f, getWidth(), centerY - mItemHeight / 2f, mLinePaint);
		canvas.drawLine(0, centerY + mItemHeight / 2f, getWidth(), centerY + mItemHeight / 2f, mLinePaint);
		if (count == 0) {
			return;
		}
		// One extra row beyond the visible ones on each side, so rows partly scrolled into view at
		// the edges are still drawn.
		int half = VISIBLE_ITEMS / 2 + 1;
		for (int i = -half; i <= half; i++) {
			int index = mCurrentItem + i;
			if (!isValidIndex(index)) {
				continue;
			}
			float offset = i * mItemHeight + mScrollOffset;
			// Only the row within half a row of the center uses the dark paint and gets the label.
			Paint paint = Math.abs(offset) < mItemHeight / 2f ? mCenterPaint : mTextPaint;
			String text = getItemText(wrap(index));
			if (paint == mCenterPaint) {
				text = text + mLabel;
			}
			// ascent is negative, so subtracting half of descent plus ascent centers the text
			// vertically on its row.
			float baseline = centerY + offset - (paint.descent() + paint.ascent()) / 2;
			canvas.drawText(text, centerX, baseline, paint);
		}
	}
}
