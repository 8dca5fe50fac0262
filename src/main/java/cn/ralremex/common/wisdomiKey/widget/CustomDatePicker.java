/*
 * Wraps a TimePickerView limited to a start and end time and converts between "yyyy-MM-dd HH:mm"
 * strings and Date objects in both directions. The showSpecificTime flag switches the picker's
 * columns. Through the same shared field, it also switches the format used when reporting a
 * selection and the extra parse attempt that show makes on its initial time.
 */
package cn.ralremex.common.wisdomiKey.widget;

import android.content.Context;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import cn.ralremex.common.wisdomiKey.pickerview.TimePickerView;

/**
 * 在 startDate 到 endDate（"yyyy-MM-dd HH:mm"）之间选时间，选中后以同样格式
 * （不显示时分时为 "yyyy-MM-dd"）交给 ResultHandler。
 */
public class CustomDatePicker {

	private static final String FORMAT_DATE_TIME = "yyyy-MM-dd HH:mm";
	private static final String FORMAT_DATE = "yyyy-MM-dd";

	private final TimePickerView picker;
	private final Date startDate;
	private final Date endDate;
	/**
	 * The select listener reads this field at selection time, so calling showSpecificTime after
	 * construction also changes the output format.
	 */
	private boolean showSpecificTime = true;

	public CustomDatePicker(Context context, final ResultHandler handler, String startDate, String endDate) {
		// A null or unparseable bound becomes null and is passed to setRange as it is.
		this.startDate = parse(startDate);
		this.endDate = parse(endDate);
		picker = new TimePickerView(context, TimePickerView.Type.ALL);
		picker.setCancelable(true);
		picker.setRange(this.startDate, this.endDate);
		picker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
			@Override
			public void onTimeSelect(Date date) {
				String pattern = showSpecificTime ? FORMAT_DATE_TIME : FORMAT_DATE;
				// A new formatter is built for each selection; in date-only mode the hour and
				// minute are dropped from the reported string.
				handler.handle(new SimpleDateFormat(pattern, Locale.CHINA).format(date));
			}
		});
	}

	/**
	 * 是否显示时和分
	 */
	public void showSpecificTime(boolean show) {
		showSpecificTime = show;
		picker.setType(show ? TimePickerView.Type.ALL : TimePickerView.Type.YEAR_MONTH_DAY);
	}

	/**
	 * 是否允许循环滚动
	 */
	public void setIsLoop(boolean isLoop) {
		picker.setCyclic(isLoop);
	}

	/**
	 * 打开选择器并停在 time 上；time 为空或格式不对时停在截止时间（没有时为现在）
	 */
	public void show(String time) {
		Date date = parse(time);
		// In date-only mode a plain "yyyy-MM-dd" value fails the full-format parse, so it gets a
		// second try with the date-only pattern.
		if (date == null && !showSpecificTime && time != null) {
			try {
				date = new SimpleDateFormat(FORMAT_DATE, Locale.CHINA).parse(time);
			} catch (ParseException e) {
				date = null;
			}
		}
		if (date == null) {
			// The fallback is the range end, or the current time when no valid end was given.
			date = endDate != null ? endDate : new Date();
		}
		picker.setTime(date);
		picker.show();
	}

	private static Date parse(String time) {
		if (time == null) {
			return null;
		}
		try {
			// DateFormat.parse(String) only needs a matching prefix, so text after the minutes is
			// ignored rather than rejected.
			return new SimpleDateFormat(FORMAT_DATE_TIME, Locale.CHINA).parse(time);
		} catch (ParseException e) {
			return null;
		}
	}

	/**
	 * 选中时间后的回调
	 */
	public interface ResultHandler {
		void handle(String time);
	}
}
