/*
 * Bottom-anchored dialog with numeric wheels for year, month, day, hour and minute; the
 * constructor wires layout, adapters and listeners, then applies the type and shows the current
 * moment. The wheel positions are the only record of the selection: getTime rebuilds a Date from
 * them, setTime positions them from a Date, and startYear maps the year index to a real year. A
 * wheel change not made by code runs onWheelChanged, which resizes the day wheel and snaps an
 * out-of-range selection back to the range edge. The adjusting flag suppresses that handler while
 * code moves wheels, so setTime and onWheelChanged do not call each other endlessly.
 */
package cn.ralremex.common.wisdomiKey.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

import cn.ralremex.common.wisdomiKey.R;
import cn.ralremex.common.wisdomiKey.pickerview.adapter.WheelAdapter;
import cn.ralremex.common.wisdomiKey.pickerview.utils.PickerViewAnimateUtil;
import cn.ralremex.common.wisdomiKey.view.OnWheelChangedListener;
import cn.ralremex.common.wisdomiKey.view.WheelView;

/**
 * 底部弹出的时间选择器：年、月、日、时、分五个滚轮，点“确定”后把选中的时间交给 OnTimeSelectListener。
 * 设了范围时，滚出范围会被拉回到范围的边界。
 */
public class TimePickerView extends Dialog {

	/** ALL：年月日时分；YEAR_MONTH_DAY：只有年月日 */
	public enum Type {
		ALL, YEAR_MONTH_DAY
	}

	private static final int DEFAULT_START_YEAR = 1990;
	private static final int DEFAULT_END_YEAR = 2100;

	private final View contentContainer;
	private final TextView tvTitle;
	private final WheelView wvYear;
	private final WheelView wvMonth;
	private final WheelView wvDay;
	private final WheelView wvHours;
	private final WheelView wvMins;
	private Type type;
	/**
	 * startYear is the year at year-wheel index 0; getTime, setTime and updateDays all add or
	 * subtract it, so it must change together with the year adapter, as setRange does.
	 */
	private int startYear = DEFAULT_START_YEAR;
	private Date startDate;
	private Date endDate;
	/** 代码设置滚轮时为 true，不再触发范围检查 */
	private boolean adjusting;
	private OnTimeSelectListener timeSelectListener;

	public TimePickerView(Context context, Type type) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.widget_time_picker);
		Window window = getWindow();
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		window.setGravity(Gravity.BOTTOM);
		window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

		contentContainer = findViewById(R.id.widget_time_picker_content);
		tvTitle = (TextView) findViewById(R.id.widget_time_picker_title);
		wvYear = (WheelView) findViewById(R.id.widget_time_picker_year);
		wvMonth = (WheelView) findViewById(R.id.widget_time_picker_month);
		wvDay = (WheelView) findViewById(R.id.widget_time_picker_day);
		wvHours = (WheelView) findViewById(R.id.widget_time_picker_hour);
		wvMins = (WheelView) findViewById(R.id.widget_time_picker_min);
		wvYear.setLabel("年");
		wvMonth.setLabel("月");
		wvDay.setLabel("日");
		wvHours.setLabel("时");
		wvMins.setLabel("分");
		wvYear.setAdapter(new NumericAdapter(DEFAULT_START_YEAR, DEFAULT_END_YEAR));
		wvMonth.setAdapter(new NumericAdapter(1, 12));
		wvDay.setAdapter(new NumericAdapter(1, 31));
		wvHours.setAdapter(new NumericAdapter(0, 23));
		wvMins.setAdapter(new NumericAdapter(0, 59));

		OnWheelChangedListener changedListener = new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				if (!adjusting) {
					onWheelChanged();
				}
			}
		};
		wvYear.addChangingListener(changedListener);
		wvMonth.addChangingListener(changedListener);
		wvDay.addChangingListener(changedListener);
		wvHours.addChangingListener(changedListener);
		wvMins.addChangingListener(changedListener);

		findViewById(R.id.widget_time_picker_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		findViewById(R.id.widget_time_picker_submit).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The Date is taken before dismissing and passed on only if a listener is set;
				// with none set, confirming just closes the dialog.
				Date date = getTime();
				dismiss();
				if (timeSelectListener != null) {
					timeSelectListener.onTimeSelect(date);
				}
			}
		});

		setType(type);
		setTime(new Date());
	}

	public void setType(Type type) {
		this.type = type;
		// YEAR_MONTH_DAY hides the hour and minute wheels with GONE, and getTime then skips them.
		int visibility = type == Type.ALL ? View.VISIBLE : View.GONE;
		wvHours.setVisibility(visibility);
		wvMins.setVisibility(visibility);
	}

	/**
	 * 可选范围，null 表示该端不限（年份按默认范围）
	 */
	public void setRange(Date start, Date end) {
		// The selection is captured first because the new year adapter changes what each year
		// index means; setTime(current) then places it against the new startYear and clamps it
		// into the range. Example: 2024 under the default start 1990 is index 34; after a range
		// starting in 2020 it becomes index 4.
		Date current = getTime();
		startDate = start;
		endDate = end;
		Calendar calendar = Calendar.getInstance();
		int endYear = DEFAULT_END_YEAR;
		startYear = DEFAULT_START_YEAR;
		if (start != null) {
			calendar.setTime(start);
			startYear = calendar.get(Calendar.YEAR);
		}
		if (end != null) {
			calendar.setTime(end);
			endYear = calendar.get(Calendar.YEAR);
		}
		adjusting = true;
		wvYear.setAdapter(new NumericAdapter(startYear, endYear));
		adjusting = false;
		setTime(current);
	}

	/**
	 * 设置滚轮显示的时间，超出范围时取范围的边界
	 */
	public void setTime(Date date) {
		Calendar calendar = Calendar.getInstance();
		if (date != null) {
			calendar.setTime(date);
		}
		// Clamping happens on the Calendar before any wheel moves: a date before startDate becomes
		// startDate and one after endDate becomes endDate; with no range set the date passes
		// through unchanged.
		if (startDate != null && calendar.getTime().before(startDate)) {
			calendar.setTime(startDate);
		} else if (endDate != null && calendar.getTime().after(endDate)) {
			calendar.setTime(endDate);
		}
		adjusting = true;
		int years = wvYear.getAdapter().getItemsCount();
		// Index = year minus startYear, clamped to 0..count-1. Example: 2150 with the default
		// 1990–2100 adapter (111 items) gives min(110, 160) = 110, which is 2100.
		wvYear.setCurrentItem(Math.max(0, Math.min(years - 1, calendar.get(Calendar.YEAR) - startYear)));
		wvMonth.setCurrentItem(calendar.get(Calendar.MONTH));
		// updateDays runs after year and month are placed and before the day is set, so the day
		// wheel already has that month's length; for February 2024 it holds 29 items and day 29 is
		// index 28.
		updateDays();
		wvDay.setCurrentItem(calendar.get(Calendar.DAY_OF_MONTH) - 1);
		wvHours.setCurrentItem(calendar.get(Calendar.HOUR_OF_DAY));
		wvMins.setCurrentItem(calendar.get(Calendar.MINUTE));
		adjusting = false;
	}

	/**
	 * 滚轮当前显示的时间（只有年月日时，时分为 0）
	 */
	public Date getTime() {
		Calendar calendar = Calendar.getInstance();
		// clear() resets every field, so seconds and milliseconds are always 0 in the result.
		calendar.clear();
		calendar.set(Calendar.YEAR, startYear + wvYear.getCurrentItem());
		calendar.set(Calendar.MONTH, wvMonth.getCurrentItem());
		calendar.set(Calendar.DAY_OF_MONTH, wvDay.getCurrentItem() + 1);
		if (type == Type.ALL) {
			calendar.set(Calendar.HOUR_OF_DAY, wvHours.getCurrentItem());
			calendar.set(Calendar.MINUTE, wvMins.getCurrentItem());
		}
		return calendar.getTime();
	}

	public void setCyclic(boolean cyclic) {
		wvYear.setCyclic(cyclic);
		wvMonth.setCyclic(cyclic);
		wvDay.setCyclic(cyclic);
		wvHours.setCyclic(cyclic);
		wvMins.setCyclic(cyclic);
	}

	/**
	 * 可否用返回键或点外面关闭
	 */
	@Override
	public void setCancelable(boolean cancelable) {
		super.setCancelable(cancelable);
		setCanceledOnTouchOutside(cancelable);
	}

	@Override
	public void setTitle(int resId) {
		tvTitle.setText(resId);
	}

	@Override
	public void show() {
		super.show();
		contentContainer.startAnimation(AnimationUtils.loadAnimation(getContext(),
				PickerViewAnimateUtil.getAnimationResource(Gravity.BOTTOM, true)));
	}

	public void setOnTimeSelectListener(OnTimeSelectListener timeSelectListener) {
		this.timeSelectListener = timeSelectListener;
	}

	/**
	 * 年或月变了就换日的个数，再把超出范围的时间拉回边界
	 */
	private void onWheelChanged() {
		adjusting = true;
		updateDays();
		adjusting = false;
		Date time = getTime();
		// setTime is called only when the wheels point outside the range, and it moves all wheels
		// to the nearer boundary; because it raises adjusting itself, this does not recurse.
		if ((startDate != null && time.before(startDate)) || (endDate != null && time.after(endDate))) {
			setTime(time);
		}
	}

	private void updateDays() {
		Calendar calendar = Calendar.getInstance();
		calendar.clear();
		// The first of the month is used so that getActualMaximum returns that month's length,
		// e.g. 28 for February 2023 and 29 for February 2024.
		calendar.set(startYear + wvYear.getCurrentItem(), wvMonth.getCurrentItem(), 1);
		int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
		// The day adapter is replaced only when the month length differs, so scrolling between
		// months of equal length keeps the same adapter.
		if (wvDay.getAdapter().getItemsCount() != days) {
			wvDay.setAdapter(new NumericAdapter(1, days));
		}
	}

	public interface OnTimeSelectListener {
		void onTimeSelect(Date date);
	}

	/**
	 * min 到 max 的整数
	 */
	private static class NumericAdapter implements WheelAdapter<Integer> {
		private final int min;
		private final int max;

		NumericAdapter(int min, int max) {
			this.min = min;
			this.max = max;
		}

		@Override
		public int getItemsCount() {
			// Bounds are inclusive: 1990 to 2100 gives 111 items and 1 to 12 gives 12.
			return max - min + 1;
		}

		@Override
		public Integer getItem(int index) {
			return min + index;
		}

		@Override
		public int indexOf(Integer o) {
			return o - min;
		}
	}
}
