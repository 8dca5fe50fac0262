/*
 * A ViewGroup that measures and places only two children, chosen by id from layout attributes: a
 * content view against one edge and a handle on its inner side. onMeasure and onLayout always
 * place them as if open. The closed state comes from shifting both views toward the edge by the
 * content's measured size, which slides the content out of view while the handle stays visible.
 * Taps on the handle flip mOpened and animate both translations together. The content becomes GONE
 * only when a close animation ends.
 */
package cn.ralremex.common.wisdomiKey.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import cn.ralremex.common.wisdomiKey.R;

/**
 * 可从四个方向拉出的抽屉：点击把手开合，内容贴着所在的边，把手跟在内容外侧。
 * 布局属性：app:drawerHandle、app:drawerContent（两个子 View 的 id），
 * app:drawerDirection（topToBottom、bottomToTop、leftToRight、rightToLeft，缺省 bottomToTop）。
 * 起始为收起，只露出把手。
 */
public class MultiDirectionSlidingDrawer extends ViewGroup {

	/**
	 * Values of drawerDirection; rightToLeft has no constant and, like any other value, falls to
	 * the default branch of every switch.
	 */
	private static final int TOP_TO_BOTTOM = 0;
	private static final int BOTTOM_TO_TOP = 1;
	private static final int LEFT_TO_RIGHT = 2;
	/**
	 * Length of each open or close slide, in milliseconds.
	 */
	private static final int ANIMATION_DURATION = 300;

	private final int mHandleId;
	private final int mContentId;
	private final int mDirection;
	private View mHandle;
	private View mContent;
	/**
	 * Flipped at the start of open and close, not at the end, so a tap during an animation
	 * reverses its direction.
	 */
	private boolean mOpened;

	public MultiDirectionSlidingDrawer(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MultiDirectionSlidingDrawer);
		// A missing attribute yields id 0, which findViewById cannot match, so onFinishInflate
		// throws.
		mHandleId = a.getResourceId(R.styleable.MultiDirectionSlidingDrawer_drawerHandle, 0);
		mContentId = a.getResourceId(R.styleable.MultiDirectionSlidingDrawer_drawerContent, 0);
		mDirection = a.getInt(R.styleable.MultiDirectionSlidingDrawer_drawerDirection, BOTTOM_TO_TOP);
		a.recycle();
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		mHandle = findViewById(mHandleId);
		mContent = findViewById(mContentId);
		if (mHandle == null || mContent == null) {
			throw new IllegalArgumentException("drawerHandle 和 drawerContent 必须指向子 View");
		}
		// Starting GONE makes the first onLayout apply the closed offset; measureChild still
		// measures a GONE child, so closedOffset has a real size to use.
		mContent.setVisibility(View.GONE);
		mHandle.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mOpened) {
					close();
				} else {
					open();
				}
			}
		});
	}

	private void open() {
		mOpened = true;
		// The content is made visible before the slide so it shows while moving in; an offset of 0
		// returns both views to their laid-out place.
		mContent.setVisibility(View.VISIBLE);
		slide(0, null);
	}

	private void close() {
		mOpened = false;
		slide(closedOffset(), new Runnable() {
			@Override
			public void run() {
				// Checked again because open() may have run during this close; the content must
				// then stay visible.
				if (!mOpened) {
					mContent.setVisibility(View.GONE);
				}
			}
		});
	}

	/** 收起时把手和内容一起移动的距离 */
	private float closedOffset() {
		// For example, bottomToTop with 300 px of content gives +300, which moves both views down
		// until the handle sits on the bottom edge.
		switch (mDirection) {
			case TOP_TO_BOTTOM:
				return -mContent.getMeasuredHeight();
			case BOTTOM_TO_TOP:
				return mContent.getMeasuredHeight();
			case LEFT_TO_RIGHT:
				return -mContent.getMeasuredWidth();
			default:
				return mContent.getMeasuredWidth();
		}
	}

	private boolean isVertical() {
		return mDirection == TOP_TO_BOTTOM || mDirection == BOTTOM_TO_TOP;
	}

	/**
	 * Both views get the same offset; the end action is attached to the handle only and then
	 * cleared, so it runs once.
	 */
	private void slide(float offset, Runnable endAction) {
		View[] views = {mHandle, mContent};
		for (View view : views) {
			if (isVertical()) {
				view.animate().translationY(offset).setDuration(ANIMATION_DURATION).withEndAction(endAction);
			} else {
				view.animate().translationX(offset).setDuration(ANIMATION_DURATION).withEndAction(endAction);
			}
			endAction = null;
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		// The handle is measured with the parent's full specs; the content gets at most the space
		// left along the sliding axis, so a height of 800 with a 100 px handle leaves at most 700.
		measureChild(mHandle, widthMeasureSpec, heightMeasureSpec);
		int hw = mHandle.getMeasuredWidth();
		int hh = mHandle.getMeasuredHeight();
		if (isVertical()) {
			measureChild(mContent, widthMeasureSpec, MeasureSpec.makeMeasureSpec(height - hh, MeasureSpec.AT_MOST));
			// Size along the axis is handle plus content, across it the larger of the two, each
			// resolved against the parent's spec.
			setMeasuredDimension(resolveSize(Math.max(hw, mContent.getMeasuredWidth()), widthMeasureSpec),
					resolveSize(hh + mContent.getMeasuredHeight(), heightMeasureSpec));
		} else {
			measureChild(mContent, MeasureSpec.makeMeasureSpec(width - hw, MeasureSpec.AT_MOST), heightMeasureSpec);
			setMeasuredDimension(resolveSize(hw + mContent.getMeasuredWidth(), widthMeasureSpec),
					resolveSize(Math.max(hh, mContent.getMeasuredHeight()), heightMeasureSpec));
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		int height = b - t;
		int hw = mHandle.getMeasuredWidth();
		int hh = mHandle.getMeasuredHeight();
		int cw = mContent.getMeasuredWidth();
		int ch = mContent.getMeasuredHeight();
		switch (mDirection) {
			case TOP_TO_BOTTOM:
				// Both children are centred across the axis; for example, width 480 with content
				// 400 gives content from 40 to 440.
				mContent.layout((width - cw) / 2, 0, (width + cw) / 2, ch);
				mHandle.layout((width - hw) / 2, ch, (width + hw) / 2, ch + hh);
				break;
			case BOTTOM_TO_TOP:
				mContent.layout((width - cw) / 2, height - ch, (width + cw) / 2, height);
				mHandle.layout((width - hw) / 2, height - ch - hh, (width + hw) / 2, height - ch);
				break;
			case LEFT_TO_RIGHT:
				mContent.layout(0, (height - ch) / 2, cw, (height + ch) / 2);
				mHandle.layout(cw, (height - hh) / 2, cw + hw, (height + hh) / 2);
				break;
			default:
				mContent.layout(width - cw, (height - ch) / 2, width, (height + ch) / 2);
				mHandle.layout(width - cw - hw, (height - hh) / 2, width - cw, (height + hh) / 2);
				break;
		}
		// 完全收起（不在动画中）时按内容大小放到收起位置
		if (!mOpened && mContent.getVisibility() == View.GONE) {
			// During a close animation the content is still visible, so this branch is skipped and
			// the animator's translation is not overwritten; re-applying the offset on each layout
			// follows changes in content size.
			float offset = closedOffset();
			if (isVertical()) {
				mHandle.setTranslationY(offset);
				mContent.setTranslationY(offset);
			} else {
				mHandle.setTranslationX(offset);
				mContent.setTranslationX(offset);
			}
		}
	}
}
