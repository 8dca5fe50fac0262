/*
 * Builds a trip-report filter panel as a focusable popup that is as wide as its content and as
 * tall as the screen, on a white background, and exposes the filter widgets as public fields for
 * the owner to read and fill. Every click target shares one internal listener. Taps on the
 * start-time text or the end-time row first open the matching date picker, whose result handler
 * writes the chosen time back into its text view, and then the click is passed on to the listener
 * given to setOnClickListener. Day-range radio changes are passed on the same way to the listener
 * given to setOnCheckedChangeListener, and either listener may be left unset because both are
 * null-checked.
 */
package cn.ralremex.common.wisdomiKey.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import cn.ralremex.common.wisdomiKey.R;
import cn.ralremex.common.wisdomiKey.widget.CustomDatePicker;

/**
 * 行程报告的筛选面板：所属车辆、副钥匙账号（可从通讯录选）、最近天数、起止时间。
 * 返回、所属车辆、通讯录、起止时间、重置、确定的点击都交给 setOnClickListener 的监听，
 * 天数的选择交给 setOnCheckedChangeListener 的监听；起止时间在这里用 CustomDatePicker 选好后写进文本。
 */
public class TripReportPopupWindow extends PopupWindow {

	/**
	 * These view fields are assigned once in the constructor and are then read and written
	 * directly by the owner of the window.
	 */
	public TextView tv_vehicle_pateNum_selected;
	public EditText et_vice_key_account;
	public TextView tv_vice_key_name;
	public RadioGroup rg_trip_time_group;
	public TextView tv_trip_report_start__time;
	public TextView tv_trip_report_end_time;

	/**
	 * Each field boundary has its own picker, so each result handler writes only into its own text
	 * view.
	 */
	private CustomDatePicker customDatePickerstart;
	private CustomDatePicker customDatePickerend;
	/**
	 * These stay null until the setters are called, and while they are null the internal listeners
	 * simply skip forwarding.
	 */
	private View.OnClickListener mOnClickListener;
	private RadioGroup.OnCheckedChangeListener mOnCheckedChangeListener;

	public TripReportPopupWindow(Context context) {
		super(context);
		View contentView = LayoutInflater.from(context).inflate(R.layout.widget_trip_report_popup, null);
		tv_vehicle_pateNum_selected = (TextView) contentView.findViewById(R.id.tv_vehicle_pateNum_selected);
		et_vice_key_account = (EditText) contentView.findViewById(R.id.et_vice_key_account);
		tv_vice_key_name = (TextView) contentView.findViewById(R.id.tv_vice_key_name);
		rg_trip_time_group = (RadioGroup) contentView.findViewById(R.id.rg_trip_time_group);
		tv_trip_report_start__time = (TextView) contentView.findViewById(R.id.tv_trip_report_start__time);
		tv_trip_report_end_time = (TextView) contentView.findViewById(R.id.tv_trip_report_end_time);

		// 起止时间可选 2010-01-01 00:00 到打开面板的时刻
		String now = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
		// The upper bound is the string captured just above, taken once when the window is
		// constructed, so it does not advance if the same window is shown again later.
		customDatePickerstart = new CustomDatePicker(context, new CustomDatePicker.ResultHandler() {
			@Override
			public void handle(String time) {
				tv_trip_report_start__time.setText(time);
			}
		}, "2010-01-01 00:00", now);
		customDatePickerstart.showSpecificTime(true);
		customDatePickerstart.setIsLoop(false);
		customDatePickerend = new CustomDatePicker(context, new CustomDatePicker.ResultHandler() {
			@Override
			public void handle(String time) {
				tv_trip_report_end_time.setText(time);
			}
		}, "2010-01-01 00:00", now);
		customDatePickerend.showSpecificTime(true);
		customDatePickerend.setIsLoop(false);

		View.OnClickListener click = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The current text of the view is passed to show. The end picker is matched on the
				// row id rl_trip_report_end_time because that row, not the end text view, carries
				// the click listener.
				if (v.getId() == R.id.tv_trip_report_start__time) {
					customDatePickerstart.show(tv_trip_report_start__time.getText().toString());
				} else if (v.getId() == R.id.rl_trip_report_end_time) {
					customDatePickerend.show(tv_trip_report_end_time.getText().toString());
				}
				// Forwarding happens after any picker is opened and covers every clicked view,
				// including the two time targets, so the owner still sees those clicks.
				if (mOnClickListener != null) {
					mOnClickListener.onClick(v);
				}
			}
		};
		contentView.findViewById(R.id.iv_back).setOnClickListener(click);
		contentView.findViewById(R.id.rl_belong_vehicle).setOnClickListener(click);
		contentView.findViewById(R.id.iv_setlect_vice_contact_icon).setOnClickListener(click);
		contentView.findViewById(R.id.btn_reset).setOnClickListener(click);
		contentView.findViewById(R.id.btn_confirm).setOnClickListener(click);
		tv_trip_report_start__time.setOnClickListener(click);
		contentView.findViewById(R.id.rl_trip_report_end_time).setOnClickListener(click);
		rg_trip_time_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (mOnCheckedChangeListener != null) {
					mOnCheckedChangeListener.onCheckedChanged(group, checkedId);
				}
			}
		});

		// The content is set only after all the wiring is done. Focusable is set so that the
		// account EditText inside the popup can receive keyboard input.
		setContentView(contentView);
		setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		setFocusable(true);
		setBackgroundDrawable(new ColorDrawable(Color.WHITE));
	}

	/**
	 * Only one listener is held, and each call replaces the previous one.
	 */
	public void setOnClickListener(View.OnClickListener click) {
		mOnClickListener = click;
	}

	public void setOnCheckedChangeListener(RadioGroup.OnCheckedChangeListener checked) {
		mOnCheckedChangeListener = checked;
	}
}
