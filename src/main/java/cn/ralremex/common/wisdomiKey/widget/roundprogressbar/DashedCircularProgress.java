/*
 * Draws a dashed circular progress gauge on a RelativeLayout, so child views can sit on top of the
 * drawing. On every size change each of the three painters computes a square bounds box centred in
 * the view. onDraw then paints the outer ring, the inner ring and the progress arc in that order.
 * setValue clamps its input to MIN..MAX and runs a decelerating animation from the current value,
 * and each frame goes through updateValue. updateValue stores the value, hands it to the arc
 * painter, notifies the listener and redraws. reset cancels any running animation and jumps
 * straight to MIN.
 */
package cn.ralremex.common.wisdomiKey.widget.roundprogressbar;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;

import cn.ralremex.common.wisdomiKey.R;

import cn.ralremex.common.wisdomiKey.widget.roundprogressbar.painter.ExternalCirclePainter;
import cn.ralremex.common.wisdomiKey.widget.roundprogressbar.painter.InternalCirclePainter;
import cn.ralremex.common.wisdomiKey.widget.roundprogressbar.painter.ProgressPainter;

/**
 * 虚线圆环进度：外圈虚线、内圈细实线、进度为从顶部顺时针的虚线弧。
 * setValue 以动画走到新值，途中每个值都交给 OnValueChangeListener；reset 回到最小值。
 * 可放子 View（如中间的数字）。
 */
public class DashedCircularProgress extends RelativeLayout {

	private static final float MIN = 0f;
	private static final float MAX = 999f;
	private static final int DURATION = 1500;

	private final ExternalCirclePainter externalCirclePainter;
	private final InternalCirclePainter internalCirclePainter;
	private final ProgressPainter progressPainter;
	private float value = MIN;
	private ValueAnimator animator;
	private OnValueChangeListener valueChangeListener;

	public DashedCircularProgress(Context context, AttributeSet attrs) {
		super(context, attrs);
		// A ViewGroup skips onDraw by default, so without this call the rings would never be
		// painted.
		setWillNotDraw(false);
		// This is one dp in pixels; the stroke widths, dash lengths and insets below are multiples
		// of it.
		float dp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
		// The outer ring has a 2dp stroke with 4dp dashes and gaps. The inner ring is 1dp, solid,
		// and set 12dp further in. The arc has a 4dp stroke with 8dp dashes.
		externalCirclePainter = new CirclePainter(getResources().getColor(R.color.widget_progress_track), 2 * dp, 4 * dp, 0);
		internalCirclePainter = new CirclePainter(getResources().getColor(R.color.widget_line), dp, 0, 12 * dp);
		progressPainter = new ArcPainter(getResources().getColor(R.color.widget_progress_value), 4 * dp);
		progressPainter.setMin(MIN);
		progressPainter.setMax(MAX);
	}

	public void setOnValueChangeListener(OnValueChangeListener valueChangeListener) {
		this.valueChangeListener = valueChangeListener;
	}

	/**
	 * 以动画走到 newValue（限制在 0 到 999）
	 */
	public void setValue(float newValue) {
		float target = Math.max(MIN, Math.min(MAX, newValue));
		// value is updated on every frame, so after cancelling, the new animation starts from
		// wherever the old one stopped. Example: if 0→900 is cancelled at 300, a call to
		// setValue(500) then animates 300→500.
		if (animator != null) {
			animator.cancel();
		}
		animator = ValueAnimator.ofFloat(value, target);
		animator.setDuration(DURATION);
		animator.setInterpolator(new DecelerateInterpolator());
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				updateValue((Float) animation.getAnimatedValue());
			}
		});
		animator.start();
	}

	/**
	 * 立即回到最小值
	 */
	public void reset() {
		if (animator != null) {
			animator.cancel();
		}
		updateValue(MIN);
	}

	/**
	 * This is the only place value changes. The listener therefore receives every intermediate
	 * frame value, as well as MIN when reset is called.
	 */
	private void updateValue(float newValue) {
		value = newValue;
		progressPainter.setValue(newValue);
		if (valueChangeListener != null) {
			valueChangeListener.onValueChange(newValue);
		}
		invalidate();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		externalCirclePainter.onSizeChanged(w, h);
		internalCirclePainter.onSizeChanged(w, h);
		progressPainter.onSizeChanged(w, h);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		externalCirclePainter.draw(canvas);
		internalCirclePainter.draw(canvas);
		progressPainter.draw(canvas);
	}

	/**
	 * 值变化回调
	 */
	public interface OnValueChangeListener {
		void onValueChange(float value);
	}

	/**
	 * 整圆：dash 大于 0 时画成虚线，inset 为比控件边缘内缩的距离
	 */
	private static class CirclePainter implements ExternalCirclePainter, InternalCirclePainter {
		final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		final RectF bounds = new RectF();
		final float inset;

		CirclePainter(int color, float strokeWidth, float dash, float inset) {
			// The requested inset is increased by twice the stroke width, which keeps the centred
			// stroke inside the view. Example: the outer ring's 2dp stroke with inset 0 gives an
			// inset of 4dp.
			this.inset = inset + strokeWidth * 2;
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(strokeWidth);
			paint.setColor(color);
			if (dash > 0) {
				paint.setPathEffect(new DashPathEffect(new float[]{dash, dash}, 0));
			}
		}

		@Override
		public void onSizeChanged(int width, int height) {
			// Example: a 300x200 view with an inset of 10 gives size 200, left 60 and top 10, so
			// the bounds run from (60,10) to (240,190).
			float size = Math.min(width, height);
			float left = (width - size) / 2 + inset;
			float top = (height - size) / 2 + inset;
			bounds.set(left, top, left + size - 2 * inset, top + size - 2 * inset);
		}

		@Override
		public void draw(Canvas canvas) {
			canvas.drawArc(bounds, 0, 360, false, paint);
		}

		@Override
		public void setColor(int newColor) {
			paint.setColor(newColor);
		}

		@Override
		public int getColor() {
			return paint.getColor();
		}
	}

	/**
	 * 进度弧：从顶部顺时针，角度与 (value - min) / (max - min) 成正比
	 */
	private static class ArcPainter extends CirclePainter implements ProgressPainter {
		private float min;
		private float max;
		private float value;

		ArcPainter(int color, float strokeWidth) {
			super(color, strokeWidth, 2 * strokeWidth, 0);
		}

		@Override
		public void draw(Canvas canvas) {
			// The sweep scales linearly, so with min 0 and max 999 a value of 333 gives 120
			// degrees. When max is not above min the sweep is zero, which avoids dividing by zero.
			float sweep = max > min ? 360f * (value - min) / (max - min) : 0;
			// A start angle of -90 is the top of the circle, and a positive sweep runs clockwise.
			canvas.drawArc(bounds, -90, sweep, false, paint);
		}

		@Override
		public void setValue(float newValue) {
			value = newValue;
		}

		@Override
		public void setMax(float newMax) {
			max = newMax;
		}

		@Override
		public void setMin(float newMin) {
			min = newMin;
		}
	}
}
