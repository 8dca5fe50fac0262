/*
 * Shows a filter panel with a status radio group, a vehicle row, start and end time rows, and
 * confirm and reset buttons. Clicks on the back icon, the vehicle row, both buttons and the panel
 * background all go to the one listener set through setOnClickListener, and status changes go to
 * the one set through setOnCheckedChangeListener, so both must be set before the panel is touched.
 * The time rows open two date pickers built in initDatePicker; a picked time is handed to the
 * owning fragment and shown in that row's text.
 */
package cn.ralremex.common.wisdomiKey.widget.dialog;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralremex.common.wisdomiKey.R;
import cn.ralremex.common.wisdomiKey.view.fragment.ViceKeyListFragment;
import cn.ralremex.common.wisdomiKey.widget.CustomDatePicker;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ViceSearchPopupWin extends PopupWindow {

	private static final String TAG = ViceSearchPopupWin.class.getName();

	private ImageView iv_back;
	public RadioGroup rg_vice_status_group;
	public ImageView vehicle_brand_selected;
	public TextView vehicle_pateNum_selected;
	private RadioButton rb_vice_status_all;
	private RadioButton rb_vice_status_valid;
	private RadioButton rb_vice_time_out;
	private RadioButton rb_vice_relieve;
	private TextView vice_status_selected;
	private RelativeLayout rl_belong_vehicle; 
	private RelativeLayout rl_vice_key_start_time;
	public TextView tv_time_selected;
	private RelativeLayout rl_vice_key_end_time;
	public TextView tv_vice_key_end_time;
	private CustomDatePicker customDatePickerstart;
	private Button btn_confirm;
	private Button btn_reset;
	private CustomDatePicker customDatePickerend;

	public TextView tv_vice_key_start_time;

	Context mContext;
	private LayoutInflater mInflater;

	private View mContentView;

	/**
	 * Built anew by showVehicleSelector on each call.
	 */
	VehiceSelectorPopupWin vehicleSelectorPopupWindow;
	private Fragment fragment;

	public ViceSearchPopupWin(Context context, Fragment fragment) {
		super(context);
		mContext = context;
		this.fragment = fragment;

		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mContentView = mInflater
				.inflate(R.layout.fragment_vice_search_filter, null);

		// Runs before the popup settings because it finds every view, builds the date pickers and
		// wires all listeners on the inflated layout.
		initView();

		this.setFocusable(true);
		this.setOutsideTouchable(true);
		this.setTouchable(true);
		// Returning true for ACTION_OUTSIDE consumes touches outside the panel before the popup's
		// own handling sees them, so tapping outside does not dismiss it; every other touch passes
		// on.
		this.setTouchInterceptor(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {
				if (arg1.getAction() == MotionEvent.ACTION_OUTSIDE) {
					return true;
				} else {
					return false;
				}
			}
		});

		this.setContentView(mContentView);
		this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
	}

	private void initView() {
		iv_back = (ImageView) mContentView.findViewById(R.id.iv_back);
		iv_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mOnClickListener.onClick(v);
			}
		});
		rg_vice_status_group = (RadioGroup) mContentView
				.findViewById(R.id.rg_vice_status_group);
		rg_vice_status_group
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						mOnCheckedChangeListener.onCheckedChanged(group,
								checkedId);
					}
				});
		rl_belong_vehicle = (RelativeLayout) mContentView
				.findViewById(R.id.rl_belong_vehicle);
		rl_belong_vehicle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mOnClickListener.onClick(v);
			}
		});
		vehicle_pateNum_selected = (TextView) mContentView
				.findViewById(R.id.vehicle_pateNum_selected);// 车牌号选择
		tv_time_selected = (TextView) mContentView
				.findViewById(R.id.tv_time_selected);
		rl_vice_key_start_time = (RelativeLayout) mContentView
				.findViewById(R.id.rl_vice_key_start_time);
		tv_vice_key_start_time = (TextView) mContentView
				.findViewById(R.id.tv_vice_key_start_time);
		rl_vice_key_end_time = (RelativeLayout) mContentView
				.findViewById(R.id.rl_vice_key_end_time);
		// Each tap reopens the picker at the current minute, formatted with the same pattern as
		// its bounds.
		rl_vice_key_start_time.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SimpleDateFormat sdf = new SimpleDateFormat(
						"yyyy-MM-dd HH:mm", Locale.CHINA);
				String now = sdf.format(new Date());
				customDatePickerstart.show(now);
			}
		});
		rl_vice_key_end_time.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SimpleDateFormat sdf = new SimpleDateFormat(
						"yyyy-MM-dd HH:mm", Locale.CHINA);
				String now = sdf.format(new Date());
				customDatePickerend.show(now);
			}
		});
		tv_vice_key_end_time = (TextView) mContentView
				.findViewById(R.id.tv_vice_key_end_time);
		// Needs the start and end time texts already found, because it writes their placeholder
		// text.
		initDatePicker();
		btn_confirm = (Button) mContentView.findViewById(R.id.btn_confirm);
		btn_confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mOnClickListener.onClick(v);
			}
		});
		btn_reset = (Button) mContentView.findViewById(R.id.btn_reset);
		btn_reset.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mOnClickListener.onClick(v);

			}

		});
		// Taps on the panel background reach the same listener with the content view as argument,
		// so that listener has to tell the sources apart by the view it gets.
		mContentView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mOnClickListener.onClick(v);
			}
		});
	}

	private View.OnClickListener mOnClickListener;
	private RadioGroup.OnCheckedChangeListener mOnCheckedChangeListener;

	public void setOnClickListener(View.OnClickListener click) {
		this.mOnClickListener = click;
	}

	public void setOnCheckedChangeListener(
			RadioGroup.OnCheckedChangeListener checked) {
		this.mOnCheckedChangeListener = checked;
	}

	/**
	 * Each call builds a new selector, whose constructor starts loading vehicles, and shows it in
	 * the window of the status group, pinned to the bottom right.
	 */
	private void showVehicleSelector() {
		vehicleSelectorPopupWindow = new VehiceSelectorPopupWin(mContext);

		vehicleSelectorPopupWindow.showAtLocation(
				(View) mContentView.findViewById(R.id.rg_vice_status_group),
				Gravity.BOTTOM | Gravity.RIGHT, 0, 0);
	}

	/**
	 * Uses the default locale, while the pickers' formatters fix Locale.CHINA; the pattern gives
	 * year-month-day followed by a 24-hour hour and minute.
	 */
	public static String getTime(Date date) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		return format.format(date);
	}

	/**
	 * Both pickers allow times from the fixed lower bound up to the moment this runs, so their
	 * upper bound is the construction time and does not move while the popup lives.
	 */
	private void initDatePicker() {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm",
				Locale.CHINA);
		String now = sdf.format(new Date());
		tv_vice_key_start_time.setText("请选择起始时间");
		tv_vice_key_end_time.setText("请选择截止时间");

		// A picked start time goes first to the fragment's setsTime and then to the start text;
		// the fragment is cast to ViceKeyListFragment at that moment, so a fragment of any other
		// type throws ClassCastException.
		customDatePickerstart = new CustomDatePicker(mContext,
				new CustomDatePicker.ResultHandler() {
					@Override
					public void handle(String time) {
						((ViceKeyListFragment) fragment).setsTime(time);
						tv_vice_key_start_time.setText(time);
					}
				}, "2010-01-01 00:00", now);
		customDatePickerstart.showSpecificTime(true);
		customDatePickerstart.setIsLoop(false);
		// Mirrors the start picker, with the same bounds, but passes the result to seteTime and
		// the end text.
		customDatePickerend = new CustomDatePicker(mContext,
				new CustomDatePicker.ResultHandler() {
					@Override
					public void handle(String time) {
						
						((ViceKeyListFragment) fragment).seteTime(time);
						tv_vice_key_end_time.setText(time);
					}
				}, "2010-01-01 00:00", now);
		customDatePickerend.showSpecificTime(true);
		customDatePickerend.setIsLoop(false);

	}
}
