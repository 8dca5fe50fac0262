/*
 * Turns an activity into a two-layer sliding menu. attachToActivity moves the activity's first
 * content child into this FrameLayout, where it sits above mBehind, the menu container that
 * setMenu fills. One open fraction from 0 to 1 drives everything. setOpenFraction shifts the
 * content by that fraction of the menu width and hides the menu at 0, while drawChild dims the
 * menu and draws a shadow at the content edge. showMenu and showContent animate the fraction and
 * call the listeners only when an animation ends without being cancelled, and a drag changes the
 * fraction directly and snaps to the nearer end on release.
 */
package cn.ralremex.common.wisdomiKey.widget.slidingmenu.lib;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 侧滑菜单：菜单在下层，页面内容在上层；打开时内容向一侧滑开，露出菜单，留下 behindOffset 宽的内容。
 * attachToActivity 把页面原有的内容（整个窗口或 content 区）挪到这里做上层。
 * 可以用 showMenu/showContent 开合，也可以按 touchModeAbove 水平拖动；打开/收起动画结束后通知监听。
 */
public class SlidingMenu extends FrameLayout {

	/** 菜单在左边 */
	public static final int LEFT = 0;
	/** 只能从屏幕边缘拖出菜单 */
	public static final int TOUCHMODE_MARGIN = 0;
	/** 不能拖出菜单 */
	public static final int TOUCHMODE_NONE = 2;
	/** 整个窗口（含标题栏）一起滑动 */
	public static final int SLIDING_WINDOW = 0;

	/**
	 * This duration is in milliseconds and is also used for the snap after a drag.
	 */
	private static final int ANIMATION_DURATION = 250;

	private final FrameLayout mBehind;
	private View mAbove;
	/**
	 * Any value other than LEFT puts the menu on the right and mirrors every direction.
	 */
	private int mMode = LEFT;
	private int mTouchMode = TOUCHMODE_MARGIN;
	private int mBehindOffset;
	private float mFadeDegree;
	private Drawable mShadowDrawable;
	private int mShadowWidth;
	private final Paint mFadePaint = new Paint();
	private final int mTouchSlop;
	/**
	 * This edge band is 48dp; in TOUCHMODE_MARGIN an opening drag must start inside it.
	 */
	private final int mEdgeWidth;

	/** 0 为收起，1 为完全打开 */
	private float mOpenFraction;
	/**
	 * mMenuShowing holds the target state and is set as soon as showMenu or showContent is called.
	 * mOpenFraction holds the current position.
	 */
	private boolean mMenuShowing;
	private ValueAnimator mAnimator;
	private float mDownX;
	private float mDownY;
	private float mLastX;
	private boolean mDragging;

	private OnOpenedListener mOpenedListener;
	private OnClosedListener mClosedListener;

	public SlidingMenu(Activity activity) {
		super(activity);
		mBehind = new FrameLayout(activity);
		// The menu starts invisible, which matches an open fraction of 0.
		mBehind.setVisibility(View.INVISIBLE);
		addView(mBehind, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		mFadePaint.setColor(Color.BLACK);
		mTouchSlop = ViewConfiguration.get(activity).getScaledTouchSlop();
		mEdgeWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48,
				getResources().getDisplayMetrics());
	}

	public void setMode(int mode) {
		mMode = mode;
		requestLayout();
	}

	public void setTouchModeAbove(int touchMode) {
		mTouchMode = touchMode;
	}

	public void setShadowWidthRes(int resId) {
		mShadowWidth = getResources().getDimensionPixelSize(resId);
		invalidate();
	}

	public void setShadowDrawable(int resId) {
		mShadowDrawable = getResources().getDrawable(resId);
		invalidate();
	}

	/**
	 * 菜单打开时内容仍露出的宽度
	 */
	public void setBehindOffsetRes(int resId) {
		mBehindOffset = getResources().getDimensionPixelSize(resId);
		requestLayout();
	}

	/**
	 * 菜单未完全打开时变暗的程度（0 到 1）
	 */
	public void setFadeDegree(float fadeDegree) {
		mFadeDegree = fadeDegree;
		invalidate();
	}

	/**
	 * 把 activity 的内容挪进来做上层
	 */
	public void attachToActivity(Activity activity, int slideStyle) {
		// This is the theme's windowBackground resource id, or 0 when the theme defines none.
		TypedArray a = activity.getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowBackground});
		int background = a.getResourceId(0, 0);
		a.recycle();
		ViewGroup parent;
		// SLIDING_WINDOW moves the decor view's first child; any other style moves only the first
		// child of the content area.
		if (slideStyle == SLIDING_WINDOW) {
			parent = (ViewGroup) activity.getWindow().getDecorView();
		} else {
			parent = (ViewGroup) activity.findViewById(android.R.id.content);
		}
		View content = parent.getChildAt(0);
		parent.removeView(content);
		// This view takes the place of the moved content in its parent. The content is then added
		// after mBehind, so it draws above the menu.
		parent.addView(this, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		// Content that has no background of its own gets the window background, so the menu does
		// not show through it.
		if (content.getBackground() == null && background != 0) {
			content.setBackgroundResource(background);
		}
		mAbove = content;
		addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	/**
	 * 设置菜单布局
	 */
	public void setMenu(int resId) {
		// Earlier menu views are removed, so repeated calls replace the menu instead of stacking
		// menus.
		mBehind.removeAllViews();
		LayoutInflater.from(getContext()).inflate(resId, mBehind);
	}

	public void setOnOpenedListener(OnOpenedListener listener) {
		mOpenedListener = listener;
	}

	public void setOnClosedListener(OnClosedListener listener) {
		mClosedListener = listener;
	}

	public boolean isMenuShowing() {
		return mMenuShowing;
	}

	/**
	 * 打开菜单
	 */
	public void showMenu() {
		mMenuShowing = true;
		animateTo(1f);
	}

	/**
	 * 收起菜单，显示内容
	 */
	public void showContent() {
		mMenuShowing = false;
		animateTo(0f);
	}

	private int getMenuWidth() {
		// Example: a width of 1080 with a behindOffset of 200 gives a menu width of 880. The
		// result is 0 when the offset exceeds the width.
		return Math.max(0, getWidth() - mBehindOffset);
	}

	private void animateTo(final float target) {
		// Cancelling sets the old animation's canceled flag, so its end handler neither applies
		// its target nor calls any listener.
		if (mAnimator != null) {
			mAnimator.cancel();
		}
		mAnimator = ValueAnimator.ofFloat(mOpenFraction, target);
		mAnimator.setDuration(ANIMATION_DURATION);
		mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				setOpenFraction((Float) animation.getAnimatedValue());
			}
		});
		mAnimator.addListener(new AnimatorListenerAdapter() {
			private boolean canceled;

			@Override
			public void onAnimationCancel(Animator animation) {
				canceled = true;
			}

			@Override
			public void onAnimationEnd(Animator animation) {
				if (canceled) {
					return;
				}
				// The exact target is applied on end, and the listeners fire only for an end at
				// exactly 1 or 0.
				setOpenFraction(target);
				if (target == 1f && mOpenedListener != null) {
					mOpenedListener.onOpened();
				} else if (target == 0f && mClosedListener != null) {
					mClosedListener.onClosed();
				}
			}
		});
		mAnimator.start();
	}

	private void setOpenFraction(float fraction) {
		// Clamping stops a drag from overshooting. Example: with LEFT, a menu width of 880 and a
		// fraction of 0.5, the content shifts 440 px to the right.
		mOpenFraction = Math.max(0f, Math.min(1f, fraction));
		if (mAbove != null) {
			mAbove.setTranslationX(mOpenFraction * getMenuWidth() * (mMode == LEFT ? 1 : -1));
		}
		// 收起时菜单不可见，点击不会落到被内容盖住的菜单上
		mBehind.setVisibility(mOpenFraction > 0f ? View.VISIBLE : View.INVISIBLE);
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		LayoutParams lp = (LayoutParams) mBehind.getLayoutParams();
		// The menu width is set on the layout params before FrameLayout measures, so it matches
		// getMenuWidth, and the gravity pins the menu to the side it is revealed from.
		lp.width = Math.max(0, MeasureSpec.getSize(widthMeasureSpec) - mBehindOffset);
		lp.gravity = mMode == LEFT ? Gravity.LEFT : Gravity.RIGHT;
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// The translation depends on the width, so it is reapplied here; an open menu stays fully
		// open after a resize.
		setOpenFraction(mOpenFraction);
	}

	@Override
	protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
		boolean result = super.drawChild(canvas, child, drawingTime);
		if (child == mBehind && mFadeDegree > 0) {
			// The alpha is 255 × fade × (1 − fraction). Example: a fade of 0.4 at fraction 0.25
			// gives 76, and a fully open menu is not dimmed at all.
			mFadePaint.setAlpha((int) (255 * mFadeDegree * (1 - mOpenFraction)));
			canvas.drawRect(child.getLeft(), child.getTop(), child.getRight(), child.getBottom(), mFadePaint);
		} else if (child == mAbove && mShadowDrawable != null && mShadowWidth > 0) {
			// The shadow follows the translated content edge. With LEFT it is drawn just left of
			// the content's left edge; otherwise it is drawn just right of the content's right
			// edge.
			int edge = (int) (mMode == LEFT ? child.getLeft() + child.getTranslationX()
					: child.getRight() + child.getTranslationX());
			if (mMode == LEFT) {
				mShadowDrawable.setBounds(edge - mShadowWidth, 0, edge, getHeight());
			} else {
				mShadowDrawable.setBounds(edge, 0, edge + mShadowWidth, getHeight());
			}
			mShadowDrawable.draw(canvas);
		}
		return result;
	}

	/** x 是否落在上层内容露出的部分 */
	private boolean isOnContent(float x) {
		// Example: with LEFT and the menu fully open at width 880, any x of 880 or more is on the
		// content.
		float shift = mOpenFraction * getMenuWidth();
		return mMode == LEFT ? x >= shift : x <= getWidth() - shift;
	}

	private boolean canStartDrag(MotionEvent ev) {
		float dx = ev.getX() - mDownX;
		float dy = ev.getY() - mDownY;
		// A drag starts only when horizontal travel exceeds the touch slop and also exceeds
		// vertical travel. Otherwise children keep the gesture, for example for vertical
		// scrolling.
		if (Math.abs(dx) <= mTouchSlop || Math.abs(dx) <= Math.abs(dy)) {
			return false;
		}
		// While the menu is showing, a horizontal drag in either direction is accepted.
		if (mMenuShowing) {
			return true;
		}
		if (mTouchMode == TOUCHMODE_NONE) {
			return false;
		}
		if (mTouchMode == TOUCHMODE_MARGIN
				&& !(mMode == LEFT ? mDownX <= mEdgeWidth : mDownX >= getWidth() - mEdgeWidth)) {
			return false;
		}
		// An opening drag must move toward the open side.
		return mMode == LEFT ? dx > 0 : dx < 0;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				mDownX = ev.getX();
				mDownY = ev.getY();
				mLastX = mDownX;
				mDragging = false;
				// 菜单打开时点在内容上：拦下来，松手时收起
				return mMenuShowing && isOnContent(ev.getX());
			case MotionEvent.ACTION_MOVE:
				// Intercepting takes the rest of the gesture away from the children. mLastX is
				// reset so that the first delta is measured from this point.
				if (canStartDrag(ev)) {
					mDragging = true;
					mLastX = ev.getX();
					return true;
				}
				break;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				mDownX = ev.getX();
				mDownY = ev.getY();
				mLastX = mDownX;
				// The down event is claimed only when the menu is open or when dragging is allowed
				// to open it.
				return mMenuShowing || mTouchMode != TOUCHMODE_NONE;
			case MotionEvent.ACTION_MOVE:
				if (!mDragging && canStartDrag(ev)) {
					mDragging = true;
				}
				if (mDragging) {
					// Any running animation is cancelled so the finger takes over from the current
					// position.
					if (mAnimator != null) {
						mAnimator.cancel();
					}
					// The delta is a fraction of the menu width, and the Math.max(1, ...) guard
					// covers a width of 0. Example: an 88 px move on an 880 px menu changes the
					// fraction by 0.1.
					float delta = (ev.getX() - mLastX) / Math.max(1, getMenuWidth());
					setOpenFraction(mOpenFraction + (mMode == LEFT ? delta : -delta));
				}
				mLastX = ev.getX();
				return true;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (mDragging) {
					mDragging = false;
					// On release the menu snaps open if it is more than half open, and closes
					// otherwise.
					if (mOpenFraction > 0.5f) {
						showMenu();
					} else {
						showContent();
					}
				} else if (mMenuShowing && isOnContent(ev.getX())) {
					showContent();
				}
				return true;
		}
		return false;
	}

	/**
	 * 菜单完全打开后回调
	 */
	public interface OnOpenedListener {
		void onOpened();
	}

	/**
	 * 菜单完全收起后回调
	 */
	public interface OnClosedListener {
		void onClosed();
	}
}
