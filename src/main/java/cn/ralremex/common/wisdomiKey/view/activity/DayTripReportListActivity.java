/*
 * Shows one day's trip reports for one vehicle and lets the user step through days or open a
 * trip's track. The day is held as yyyy-MM-dd text in tv_time, which starts at today. Every change
 * of day starts a GetXSJLThread that fetches the reports and posts the outcome to mHandler, which
 * tags results with the thread so only the newest fetch updates the screen. While rows are bound,
 * the adapter starts GetAddressInfo threads for missing start and stop addresses; these write into
 * the shared list and post to handler to refresh it. Tapping a row with a trip number and vehicle
 * id builds an intent for PlayBackTrackActivity.
 */
package cn.ralremex.common.wisdomiKey.view.activity;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.ralremex.common.wisdomiKey.R;
import cn.ralremex.common.wisdomiKey.entity.DayTripReport;
import cn.ralremex.common.wisdomiKey.entity.TripAddressInfo;
import cn.ralremex.common.wisdomiKey.entity.baidu.ObjectData;
import cn.ralremex.common.wisdomiKey.http.TripReportData;
import cn.ralremex.common.wisdomiKey.util.MyToast;
import cn.ralremex.common.wisdomiKey.util.StringUtils;
import cn.ralremex.common.wisdomiKey.util.baidu.ObjectList;
import cn.ralremex.common.wisdomiKey.widget.GetAdressFromLatLon;

import java.lang.reflect.Field;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;

/**
 * All clickable views registered in setEvents route here through onClick, which switches on the
 * view id.
 */
public class DayTripReportListActivity extends BaseActivity implements View.OnClickListener {

	private final static String TAG = DayTripReportListActivity.class.getName();
	private Context mContext;
	private SharedPreferences sp;
	private SharedPreferences.Editor mEditor;
	SimpleDateFormat sdf;

	/**
	 * objectName and objectId are filled from the launching intent's extras in onCreate; objectId
	 * is sent with every fetch.
	 */
	public static String objectName = "";
	/**
	 * hs, pjsd, ideltime and lc hold the day totals read from the fetch result in mHandler case 13
	 * and are shown in the header views.
	 */
	private static int hs = 0;
	private static float pjsd;
	private static int ideltime;
	private static float lc = 0f;
	public static String objectId = "";
	public static ObjectData dianjiObjectData;
	public static ObjectList mObjectList;
	private static float yh = 0.0f;
	private static float zyh = 0.0f;
	private ImageView img_back;
	private TextView txt_title;
	private TextView txt_right;
	private RelativeLayout layout_neterror;
	private TextView tv_connect_errormsg;
	private Calendar c;
	/**
	 * Today's year, month (1 to 12) and day, captured once in onCreate and used as the upper bound
	 * for every date the user can reach.
	 */
	private int mYear;
	private int mMonth;
	private int mDay;

	private TextView tv_hs;
	private TextView tv_pjsd;
	private TextView tv_lc;
	private TextView tv_ideltime;
	private TextView tv_bglyh;
	private TextView tv_zyh;
	private ListView lv_xcjl;
	private ProgressBar pb_loading;
	private TextView tv_loadprogress;
	private TextView tv_time;
	private Button btn_left;
	private Button btn_right;

	private NumberFormat nf;

	private GetXSJLThread getXSJLThread;
	private GetAddressInfo getStartAddressInfo;
	private GetAddressInfo getEndAddressInfo;
	/**
	 * The current day's trips, replaced by each successful fetch and set to null on failure and in
	 * onDestroy; the adapter, the address threads and the row click handler all read this same
	 * list.
	 */
	private static ArrayList<DayTripReport> mXsjlListItem;
	private XsjlBaseAdapter adapter;

	/**
	 * Decides what a row tap does: "isPlayBackTrack" returns the intent as a result,
	 * "isLocationService" starts the track activity, and any other value does neither.
	 */
	private String startForm;// 起始来源

	private DecimalFormat df;// 保留一位小数
	private DecimalFormat df2;// 保留两位小数
	/**
	 * Written by the fetch thread before it posts 11 or 16, then read on the main thread when
	 * mHandler handles that message.
	 */
	private String reason = "";

	/**
	 * Handles messages from the address threads: 0 refreshes the list, 1 shows the text stored
	 * under "POS" as a toast, and 2 shows an address progress dialog; its progressDialog is
	 * separate from mHandler's.
	 */
	private Handler handler = new Handler() {

		ProgressDialog progressDialog;

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			String pos;
			switch (msg.what) {
			case 0:// 解析完成
				// notifyDataSetChanged makes getView run again, which then reads the addresses the
				// thread has just written into the list.
				if (adapter == null) {
					if (progressDialog != null) {
						progressDialog.dismiss();
					}
				} else {
					adapter.notifyDataSetChanged();
				}

				break;
			case 1:// 解析失败
				if (progressDialog != null) {
					progressDialog.dismiss();
				}
				pos = "";
				Bundle bundle = msg.getData();
				if (bundle != null) {
					pos = bundle.getString("POS");
				}
				Toast.makeText(DayTripReportListActivity.this, pos, Toast.LENGTH_SHORT).show();
				break;
			case 2:
				// The old dialog is dismissed first so this handler never keeps more than one
				// progress dialog showing.
				if (progressDialog != null) {
					progressDialog.dismiss();
				}
				progressDialog = ProgressDialog.show(DayTripReportListActivity.this, "", mContext.getString(R.string.address_parsing), true, true);
				progressDialog.setCanceledOnTouchOutside(false);
				break;

			}

		}

	};

	private Dialog mdialog;
	Animation operatingAnim;
	LinearInterpolator lin;

	/**
	 * 请求车辆行驶记录消息处理机制
	 */
	private Handler mHandler = new Handler() {

		ProgressDialog progressDialog;

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			switch (msg.what) {

			case 11:
				DayTripReportListActivity.super.SafeExit(reason);
				break;
			case 12:
				lv_xcjl.setVisibility(View.GONE);
				pb_loading.setVisibility(View.VISIBLE);
				tv_loadprogress.setText(getString(R.string.zzhqmbsj));
				break;
			case 13:
				// Only the thread stored last in getXSJLThread is applied; if the user taps back
				// twice quickly and the first fetch finishes late, its message carries the first
				// thread as obj and is dropped here.
				if (msg.obj != getXSJLThread) {
					break;
				}
				if (progressDialog != null) {
					progressDialog.dismiss();
				}
				Bundle data = msg.getData();
				// Reads the keys the fetch thread's bundle carries; lc comes from getInt and is
				// stored as a float, so df ("#.#") prints 12 as "12".
				mXsjlListItem = data.getParcelableArrayList("mTripReportList");
				hs = data.getInt("hs");
				lc = data.getInt("lc");
				pjsd = data.getFloat("pjsd");
				ideltime = data.getInt("ideltime");
				if (mXsjlListItem != null && mXsjlListItem.size() > 0) {
					// The header views and a new adapter are set only when hs is positive; with hs
					// of 0 the screen keeps the state set by message 12.
					if (hs > 0) {
						tv_hs.setText(Html.fromHtml("<font color=\"#ff8518\"><u>" + StringUtils.formatTime(hs) + "</u></font>"));
						tv_lc.setText(Html.fromHtml("<font color=\"#ff8518\"><u>" + df.format(lc) + "Km</u></font>"));
						tv_ideltime.setText(Html.fromHtml("<font color=\"#ff8518\"><u>" + StringUtils.formatTime(ideltime) + "</u></font>"));
						tv_pjsd.setText(Html.fromHtml("<font color=\"#ff8518\"><u>" + pjsd + "Km/h</u></font>"));
						tv_zyh.setText(Html.fromHtml("<font color=\"#ff8518\"><u>---L</u></font>"));
						tv_bglyh.setText(Html.fromHtml("<font color=\"#ff8518\"><u>---L/100Km</u></font>"));

						// A fresh adapter per fetch starts with an empty mAddressLookups set, so
						// the new list's rows start their own address lookups.
						adapter = new XsjlBaseAdapter(mXsjlListItem);
						lv_xcjl.setAdapter(adapter);
						lv_xcjl.setVisibility(View.VISIBLE);
						pb_loading.setVisibility(View.GONE);
						tv_loadprogress.setText("已加载全部数据");
					}
				} else {
					// An empty or missing list shows zero values and the no-records text instead
					// of the list.
					tv_pjsd.setText(Html.fromHtml("<font color=\"#ff8518\"><u>" + 0 + "Km/h</u></font>"));
					tv_bglyh.setText(Html.fromHtml("<font color=\"#ff8518\"><u>" + 0 + "L/100Km</u></font>"));
					tv_pjsd.setText(Html.fromHtml("<font color=\"#ff8518\"><u>" + 0 + "Km/h</u></font>"));
					lv_xcjl.setVisibility(View.GONE);
					pb_loading.setVisibility(View.GONE);
					tv_loadprogress.setText(getString(R.string.zwxsjl));
				}

				break;
			case 14:
				if (msg.obj != getXSJLThread) {
					break;
				}
				if (progressDialog != null) {
					progressDialog.dismiss();
				}
				// Clearing the shared list and showing dashes in every total leaves nothing from
				// the previous day on screen.
				mXsjlListItem = null;
				tv_hs.setText("--");
				tv_ideltime.setText("--");
				tv_pjsd.setText("--");
				tv_lc.setText("--");
				tv_bglyh.setText("--");
				tv_zyh.setText("--");
				lv_xcjl.setVisibility(View.GONE);
				pb_loading.setVisibility(View.GONE);
				tv_loadprogress.setText(getString(R.string.zwxsjl));
				break;
			case 15:
				progressDialog = ProgressDialog.show(DayTripReportListActivity.this, "", "正在提交数据...");
				break;
			case 16:
				if (msg.obj != getXSJLThread) {
					break;
				}
				if (progressDialog != null) {
					progressDialog.dismiss();
				}
				// The server's reason is shown both as a toast and as the status line under the
				// hidden list.
				MyToast.showShortToast(DayTripReportListActivity.this, reason);
				mXsjlListItem = null;
				tv_hs.setText("--");
				tv_ideltime.setText("--");
				tv_pjsd.setText("--");
				tv_lc.setText("--");
				tv_bglyh.setText("--");
				tv_zyh.setText("--");
				lv_xcjl.setVisibility(View.GONE);
				pb_loading.setVisibility(View.GONE);
				tv_loadprogress.setText(reason);
				break;
			case 18:

				MyToast.showShortToast(DayTripReportListActivity.this, reason);
				break;
			case 20:
				progressDialog = ProgressDialog.show(DayTripReportListActivity.this, "", "正在刷新新数据...");
				break;
			case 21:
				if (progressDialog != null) {
					progressDialog.dismiss();
				}
				MyToast.showShortToast(DayTripReportListActivity.this, reason);
				break;
			case 24:// 提交
			{
				progressDialog = ProgressDialog.show(DayTripReportListActivity.this, "", "正在设置中...", false, true);
				progressDialog.setCanceledOnTouchOutside(false);
			}
				break;

			case 26:// 查询
			{
				progressDialog = ProgressDialog.show(DayTripReportListActivity.this, "", "正在查询...", false, true);
				progressDialog.setCanceledOnTouchOutside(false);
			}
				break;

			case 27:// 查询
			{
				progressDialog = ProgressDialog.show(DayTripReportListActivity.this, "", "正在查询支持活动数据项...", false, true);
				progressDialog.setCanceledOnTouchOutside(false);
			}
				break;
			}

		}

	};

	String strYear = "";
	String strMonth = "";
	String strDay = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;

		// df keeps at most one decimal and df2 at most two; nf uses the Chinese number locale with
		// at most two fraction digits.
		df = new DecimalFormat("#.#");
		df2 = new DecimalFormat("#.##");

		nf = NumberFormat.getNumberInstance(Locale.CHINA);
		nf.setMaximumFractionDigits(2);

		setContentView(R.layout.mylovecar_activity);

		// 初始化时间格式
		sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

		// 获取偏好设置
		sp = getSharedPreferences("OBDCAR", Context.MODE_PRIVATE);
		// The editor is kept open for the OBDCAR private preferences.
		mEditor = sp.edit();

		c = Calendar.getInstance();
		mYear = c.get(Calendar.YEAR);
		// note java.util.Calendar.MONTH change system mMonth to (0-11) so need
		// plus 1
		mMonth = c.get(Calendar.MONTH) + 1;
		mDay = c.get(Calendar.DAY_OF_MONTH);
		operatingAnim = AnimationUtils.loadAnimation(this, R.anim.tip);
		lin = new LinearInterpolator();
		// A linear interpolator gives the loaded animation a constant rate.
		operatingAnim.setInterpolator(lin);
		// findViewID must run before setEvents, which registers listeners on those views, and both
		// must run before the first fetch, which reads tv_time.
		findViewID();
		setEvents();

		// 初始化车辆ID
		Bundle bunde = this.getIntent().getExtras();
		// A fetch starts only when the intent has extras; without them the screen stays at its
		// initial state.
		if (bunde != null) {
			startForm = bunde.getString("startForm");
			objectName = bunde.getString("ObjectName");
			objectId = bunde.getString("ObjectId");

			// The first fetch uses the date findViewID wrote into tv_time, which is today.
			getXSJLThread = new GetXSJLThread(tv_time.getText().toString());
			getXSJLThread.start();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mXsjlListItem = null;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_back:
			// finish(Activity) is provided by BaseActivity.
			finish(this);
			break;
		case R.id.txt_right:

			// Refresh fetches the same day again; the new thread replaces the stored one, so any
			// older result still in flight is ignored.
			getXSJLThread = new GetXSJLThread(tv_time.getText().toString());
			getXSJLThread.start();

			break;
		case R.id.btn_left:
			String time0 = tv_time.getText().toString();
			// getNearTime(time, 1, 0) moves back one day, with Calendar rolling over month and
			// year, so the first of a month becomes the last day of the month before.
			tv_time.setText(getNearTime(time0, 1, 0));
			getXSJLThread = new GetXSJLThread(tv_time.getText().toString());
			getXSJLThread.start();
			break;
		case R.id.btn_right:
			String time = tv_time.getText().toString();
			String strs[] = time.split("-");

			// Needs at least year, month and day parts; other text leaves the day unchanged.
			if (strs.length > 2) {
				String strMonth = "";
				String strDay = "";
				// Today is zero-padded so it has the same yyyy-MM-dd shape as nextTime.
				if (mMonth < 10) {
					strMonth = "0" + mMonth;
				} else {
					strMonth = "" + mMonth;
				}

				if (mDay < 10) {
					strDay = "0" + mDay;
				} else {
					strDay = "" + mDay;
				}
				// 后一天不能晚于今天
				String nextTime = getNearTime(time, 1, 1);
				// Both strings are zero-padded to the same length, so string order equals date
				// order; for example day "09" sorts before "10" because '0' < '1'.
				if (nextTime.compareTo(mYear + "-" + strMonth + "-" + strDay) > 0) {
					Toast.makeText(this, "你选择的日期不能大于当前日期", Toast.LENGTH_SHORT).show();
				} else {
					tv_time.setText(nextTime);
					getXSJLThread = new GetXSJLThread(tv_time.getText().toString());
					getXSJLThread.start();
				}

			}

			break;
		case R.id.tv_time:
			showRQDialog();
			break;
		}

	}

	/**
	 * 初始化界面视图
	 */
	private void findViewID() {
		txt_title = (TextView) findViewById(R.id.txt_title);
		txt_right = (TextView) findViewById(R.id.txt_right);
		img_back = (ImageView) findViewById(R.id.img_back);

		txt_title.setText(R.string.mu_xcjl);
		img_back.setVisibility(View.VISIBLE);

		txt_right.setVisibility(View.VISIBLE);

		txt_right.setText(R.string.refresh);

		layout_neterror = (RelativeLayout) findViewById(R.id.layout_neterror);
		tv_connect_errormsg = (TextView) findViewById(R.id.tv_connect_errormsg);
		tv_connect_errormsg.setVisibility(View.GONE);

		tv_hs = (TextView) findViewById(R.id.tv_hs);
		tv_pjsd = (TextView) findViewById(R.id.tv_pjsd);
		tv_lc = (TextView) findViewById(R.id.tv_lc);
		tv_ideltime = (TextView) findViewById(R.id.tv_ideltime);
		tv_bglyh = (TextView) findViewById(R.id.tv_bglyh);
		tv_zyh = (TextView) findViewById(R.id.tv_zyh);
		lv_xcjl = (ListView) findViewById(R.id.lv_xcjl);
		pb_loading = (ProgressBar) findViewById(R.id.pb_loading);
		tv_loadprogress = (TextView) findViewById(R.id.tv_loadprogress);

		tv_time = (TextView) findViewById(R.id.tv_time);
		btn_left = (Button) findViewById(R.id.btn_left);
		btn_right = (Button) findViewById(R.id.btn_right);
		// Builds today's date zero-padded, so month 3 day 7 give "-03-07" after the year.
		StringBuilder mStringBuilder = new StringBuilder();
		mStringBuilder.append(mYear);
		if (mMonth < 10) {
			mStringBuilder.append("-0" + mMonth);
		} else {
			mStringBuilder.append("-" + mMonth);
		}
		if (mDay < 10) {
			mStringBuilder.append("-0" + mDay);
		} else {
			mStringBuilder.append("-" + mDay);
		}
		tv_time.setText(mStringBuilder.toString());

	}

	/**
	 * 初始化事件
	 */
	private void setEvents() {
		img_back.setOnClickListener(this);
		btn_left.setOnClickListener(this);
		btn_right.setOnClickListener(this);
		tv_time.setOnClickListener(this);
		txt_right.setOnClickListener(this);
		txt_title.setOnClickListener(this);

		lv_xcjl.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				TextView tv_stime = (TextView) view.findViewById(R.id.tv_stime);
				TextView tv_etime = (TextView) view.findViewById(R.id.tv_etime);

				// position indexes the static list that the adapter was built from, so the row and
				// the item match.
				if (mXsjlListItem.get(position) != null) {
					DayTripReport mTrip = mXsjlListItem.get(position);
					Log.i(TAG, "vId:" + mTrip.getvId());
					Log.i(TAG, "TripNO:" + mTrip.getTripNO());
					// A trip needs a positive trip number and a non-empty vehicle id before its
					// track can be opened.
					if (mTrip.getTripNO() <= 0) {
						MyToast.showShortToast(DayTripReportListActivity.this, R.string.un_find_trip_no);
					} else {
						if (mTrip.getvId().equals("")) {
							MyToast.showShortToast(DayTripReportListActivity.this, R.string.un_find_trip_car_id);
						} else {
							Intent intent = new Intent();
							Bundle mBundle = new Bundle();
							// Only the vehicle id is real; direction and coordinates are "0" and
							// the name is empty.
							ObjectData obj = new ObjectData();
							intent.setClass(DayTripReportListActivity.this, PlayBackTrackActivity.class);
							obj.mObjectID = mTrip.getvId();
							obj.mDirect = "0";
							obj.mLat = "0";
							obj.mLon = "0";
							obj.mObjectName = "";
							mBundle.putSerializable("mObject", obj);
							intent.putExtras(mBundle);

							// The trip number travels as a string alongside the isTripNo flag.
							intent.putExtra("isTripNo", true);
							intent.putExtra("tripNo", "" + mTrip.getTripNO());
							if (startForm.equals("isPlayBackTrack")) {
								setResult(RESULT_OK, intent);
								finish(DayTripReportListActivity.this);
							} else if (startForm.equals("isLocationService")) {
								startActivity(intent);
								finish(DayTripReportListActivity.this);
							}
						}
					}
				} else {
					MyToast.showShortToast(DayTripReportListActivity.this, R.string.trip_report_use_select);
				}

			}
		});
	}

	public void distoryDialog(DialogInterface dialog) {
		try {
			Field field = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * @param dialog
	 *            设入dialog来保持dialog 不通过代码调用dismiss还是一直显示
	 */
	public void keepDialog(DialogInterface dialog) {
		try {
			Field field = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
			field.setAccessible(true);
			// 将mShowing变量设为false，表示对话框已关闭
			field.set(dialog, false);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void showRQDialog() {// 显示日期
		// Uses the Activity's managed dialogs, so onCreateDialog with id 0 builds the date picker.
		showDialog(0);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// Any id other than 0 returns null.
		mdialog = null;
		switch (id) {
		case 0:
			// The picker opens on today's date.
			c = Calendar.getInstance();
			mdialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
				// 日期改变监听事件
				@Override
				public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
					Log.i(TAG, "year:" + year + " ,month:" + monthOfYear + " ,dayOfMonth:" + dayOfMonth);
					// Rejects a date after today by checking year, then month, then day; with
					// today in month 5 day 10, picking month index 4 day 11 gives month 5, equal,
					// and day 11 > 10, so the toast shows.
					if (year > mYear) {
						Toast.makeText(DayTripReportListActivity.this, "你选择的日期不能大于当前日期", Toast.LENGTH_SHORT).show();
					} else {
						if (year == mYear && (monthOfYear + 1) > mMonth) {
							Toast.makeText(DayTripReportListActivity.this, "你选择的日期不能大于当前日期", Toast.LENGTH_SHORT).show();
						} else if (year == mYear && (monthOfYear + 1) == mMonth && dayOfMonth > mDay) {
							Toast.makeText(DayTripReportListActivity.this, "你选择的日期不能大于当前日期", Toast.LENGTH_SHORT).show();
						} else {
							// Zero-padding gives the same yyyy-MM-dd shape that the arrow buttons
							// and the date comparison rely on.
							if ((monthOfYear + 1) > 9) {
								strMonth = "" + (monthOfYear + 1);
							} else {
								strMonth = "0" + (monthOfYear + 1);
							}

							if (dayOfMonth > 9) {
								strDay = "" + dayOfMonth;
							} else {
								strDay = "0" + dayOfMonth;
							}
							final String int_date = year + "-" + strMonth + "-" + strDay;
							tv_time.setText(int_date);
							getXSJLThread = new GetXSJLThread(tv_time.getText().toString());
							getXSJLThread.start();
						}
					}
				}
			}, c.get(Calendar.YEAR), // 传入年份
					c.get(Calendar.MONTH), // 传入月份
					c.get(Calendar.DAY_OF_MONTH)// 传入天数
					);
			break;
		}
		return mdialog;
	}

	/**
	 * 日期+1
	 * 
	 * @param day
	 * @return
	 */
	private String addDayTime(String day) {
		// Adding to DAY_OF_WEEK moves the date by whole days; if parsing fails, the calendar keeps
		// the current time and today's date is returned.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Calendar calendar = Calendar.getInstance();
		try {
			calendar.setTime(sdf.parse(day));
			calendar.add(Calendar.DAY_OF_WEEK, 1);// 把日期往后增加一天.整数往后推,负数往前移动
		} catch (ParseException e) {
			e.printStackTrace();
		}
		day = sdf.format(calendar.getTime()); // 这个时间就是日期往后推一天的结果
		return day;
	}

	/**
	 * type 0 moves count days back and any other type moves forward; beginDate starts as now, so
	 * text that fails to parse yields today's date.
	 */
	private String getNearTime(String beginTime, int count, int type) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		Date beginDate = new Date();
		try {
			beginDate = format.parse(beginTime);

			Calendar calendar = Calendar.getInstance();
			calendar.setTime(beginDate);
			if (type == 0)// type=="before"
			{
				calendar.add(Calendar.DAY_OF_MONTH, -count);// count天前
			} else // type=="after"
			{
				calendar.add(Calendar.DAY_OF_MONTH, count);// count天后
			}

			beginDate = calendar.getTime();

		} catch (ParseException e) {
			e.printStackTrace();
		}
		format = new SimpleDateFormat("yyyy-MM-dd");
		String time = format.format(beginDate);
		return time;
	}

	/**
	 * 行驶记录列表适配器
	 */
	private class XsjlBaseAdapter extends BaseAdapter {
		/**
		 * The same list object as mXsjlListItem when the adapter was built, so addresses written
		 * by the threads show here.
		 */
		private ArrayList<DayTripReport> mListItem;
		/** 已开始解析地址的行程起点（_1）、终点（_0） */
		private HashSet<String> mAddressLookups = new HashSet<String>();

		private Context mContext = DayTripReportListActivity.this;

		/**
		 * 
		 * @param listItems
		 *            行驶记录列表
		 */
		public XsjlBaseAdapter(ArrayList<DayTripReport> listItems) {
			mListItem = listItems;
		}

		@Override
		public int getCount() {
			// The list must not be null when the adapter is used; it is created only in case 13
			// with a non-empty list.
			return mListItem.size();
		}

		@Override
		public Object getItem(int position) {
			// getItem returns the position itself rather than the report.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			XsjlViewHolder holder = null;
			// Every row is bound (again when a lookup has filled an address); each trip's start and
			// end lookups start once, whether the view is new or recycled.
			if (convertView == null) {
				holder = new XsjlViewHolder();
				convertView = View.inflate(mContext, R.layout.xsjl_list_items, null);

				holder.tv_stime = (TextView) convertView.findViewById(R.id.tv_stime);
				holder.tv_etime = (TextView) convertView.findViewById(R.id.tv_etime);
				holder.tv_sadress = (TextView) convertView.findViewById(R.id.tv_sadress);
				holder.tv_eadress = (TextView) convertView.findViewById(R.id.tv_eadress);
				holder.tv_xclc = (TextView) convertView.findViewById(R.id.tv_xclc);
				holder.tv_tldj = (TextView) convertView.findViewById(R.id.tv_tldj);
				holder.tv_ideltime = (TextView) convertView.findViewById(R.id.tv_ideltime);
				holder.tv_maxspeed = (TextView) convertView.findViewById(R.id.tv_maxspeed);
				holder.tv_over_speed_time = (TextView) convertView.findViewById(R.id.tv_over_speed_time);
				holder.tv_xctitile = (TextView) convertView.findViewById(R.id.tv_xctitile);
				holder.tv_xchs = (TextView) convertView.findViewById(R.id.tv_xchs);
				holder.tv_xcpjsd = (TextView) convertView.findViewById(R.id.tv_xcpjsd);
				convertView.setTag(holder);
			} else {
				holder = (XsjlViewHolder) convertView.getTag();
			}

				// 取得当前查看的数据模型
				DayTripReport dayTrip = mListItem.get(position);

				Log.i(TAG, "起始时间:" + dayTrip.getStartTime() + " 结束时间:" + dayTrip.getEndTime());
				// Times of 0 or less are shown as full-width dashes.
				String str_start = "－－";
				String str_stop = "－－";
				if (dayTrip.getStartTime() > 0) {
					str_start = StringUtils.Format_MM_BY(dayTrip.getStartTime());
				}
				if (dayTrip.getEndTime() > 0) {
					str_stop = StringUtils.Format_MM_BY(dayTrip.getEndTime());
				}
				holder.tv_stime.setText(str_start);
				holder.tv_etime.setText(str_stop);
				holder.tv_xcpjsd.setText(dayTrip.getAvgSpeed() + "km/h");
				holder.tv_xchs.setText(StringUtils.formatTime(dayTrip.getTripTime()));
				holder.tv_xclc.setText(dayTrip.getDistance() + "km");
				holder.tv_ideltime.setText(StringUtils.formatTime(dayTrip.getIdleTime()));
				holder.tv_maxspeed.setText(dayTrip.getMaxSpeed() + "km/h");
				holder.tv_over_speed_time.setText(StringUtils.formatTime(dayTrip.getOverFast()));
				// Both address views are reset first so a recycled view never shows the previous
				// row's address.
				holder.tv_sadress.setText(R.string.address_parsing);
				holder.tv_eadress.setText(R.string.address_parsing);

				Log.i(TAG, "position" + position);
				if (dayTrip.getStartAddress().equals("")) {
					holder.tv_sadress.setText(R.string.address_parsing);
					// The set's add returns false for a key already present, so row 3's start
					// lookup (key "3_1") runs once per adapter even though rows are bound again on
					// every refresh.
					if (dayTrip.getTripNO() > 0 && mAddressLookups.add(position + "_1")) {
						getStartAddressInfo = new GetAddressInfo(dayTrip.getTripNO(), dayTrip.getvId(), position, 1, false);
						getStartAddressInfo.start();
					}

				} else {
					// Rows with a known address make the address view non-focusable.
					holder.tv_sadress.setFocusable(false);
					holder.tv_sadress.setText(dayTrip.getStartAddress());
				}

				if (dayTrip.getStopAddress().equals("")) {
					holder.tv_eadress.setText(R.string.address_parsing);
					if (dayTrip.getTripNO() > 0 && mAddressLookups.add(position + "_0")) {
						getEndAddressInfo = new GetAddressInfo(dayTrip.getTripNO(), dayTrip.getvId(), position, 0, false);
						getEndAddressInfo.start();
					}

				} else {
					holder.tv_eadress.setFocusable(false);
					holder.tv_eadress.setText(dayTrip.getStopAddress());
				}

			return convertView;
		}

		public final class XsjlViewHolder {
			public TextView tv_stime;
			public TextView tv_etime;
			public TextView tv_sadress;
			public TextView tv_eadress;
			public TextView tv_xclc;
			public TextView tv_tldj;
			public TextView tv_ideltime;
			public TextView tv_maxspeed;
			public TextView tv_over_speed_time;
			public TextView tv_xctitile;
			public TextView tv_xchs;
			public TextView tv_xcpjsd;
		}

	}

	/**
	 * 获取开始 和结束位置线程
	 */
	private class GetAddressInfo extends Thread {
		/**
		 * flag is 1 for the start address and 0 for the end, matching the key suffixes in the
		 * adapter.
		 */
		int tripNo;
		String vId;
		int position;
		int flag;
		boolean isShowDialog;
		TripAddressInfo strLonLat;
		/**
		 * The list is captured when the thread object is created, during getView, not when run
		 * starts.
		 */
		ArrayList<DayTripReport> listItem = mXsjlListItem;

		public GetAddressInfo(int tripNo, String vId, int mPosition, int mFlag, boolean isShowDialog) {
			this.tripNo = tripNo;
			this.vId = vId;
			this.position = mPosition;
			this.flag = mFlag;
			this.isShowDialog = isShowDialog;
		}

		@Override
		public void run() {
			super.run();

			// The adapter always passes false, so message 2 is sent only by callers that ask for
			// the dialog.
			if (isShowDialog) {
				handler.sendEmptyMessage(2);
			}

			// The trip number and flag are passed as strings; a null result means the lookup
			// failed.
			strLonLat = GetAdressFromLatLon.getLatLngFromTripNo("" + tripNo, vId, "" + flag, position);

			if (strLonLat != null) {
				Message message = new Message();
				Bundle bundle = new Bundle();
				message.what = 0;

				// Which address is written, and at which index, comes from the returned info
				// rather than from this thread's fields; the size check uses this thread's
				// position.
				if (strLonLat.getIsStartStop() == 1) {
					// The lookup writes only into the list that was current when it started, so a
					// list from a later fetch is never touched.
					if ((listItem != null) && (listItem.size() > position))
						listItem.get(strLonLat.getPosition()).setStartAddress(strLonLat.getAddress());
				} else {
					if ((listItem != null) && (listItem.size() > position))
						listItem.get(strLonLat.getPosition()).setStopAddress(strLonLat.getAddress());
				}

				// Message 0 is sent after every successful lookup, whether or not the list was
				// written, so the list is refreshed each time.
				handler.sendMessage(message);
			} else {
				Message message = new Message();
				Bundle bundle = new Bundle();
				message.what = 1;
				// The failure text travels under "POS", the key handler case 1 reads for its
				// toast.
				bundle.putString("POS", "加载失败");
				message.setData(bundle);
				handler.sendMessage(message);
			}
		}
	}

	/**
	 * 获取历程数据
	 */
	private class GetXSJLThread extends Thread {
		/**
		 * The day as yyyy-MM-dd text taken from tv_time when the thread was created.
		 */
		String time;

		public GetXSJLThread(String time) {
			this.time = time;
		}

		@Override
		public void run() {
			// app comes from BaseActivity; app.account is read below, after these calls.
			app.getAccount();
			// 获取车辆ID
			app.getVehicle();
			// 显示加载中
			mHandler.sendEmptyMessage(12);

			// 请求车辆行驶总成信息
			String sendTime = StringUtils.Formart_TIMESTAMP_FORM_YYYY_MM_DD(time);
			Bundle bundle = TripReportData.getDayTripReports(app.account.getMobile(), app.account.getAuthKey(), objectId, sendTime);
			Message message = new Message();
			// Tagging the message with this thread lets mHandler drop results from any thread
			// other than the newest.
			message.obj = this;
			if (bundle == null) {
				message.what = 14; // 假如获取返回数据无效
				mHandler.sendMessage(message);
			} else {
				String code = bundle.getString("code");// 状态码

				// code "200" with a positive count posts 13 carrying the list and the totals. A
				// null bundle or a count of 0 or less posts 14. "NG_1027" posts 11 and any other
				// code posts 16, both after storing reason.
				if (code.equals("200")) {
					// 解析行驶记录列表数据
					int count = bundle.getInt("count");

					if (count <= 0) {
						message.what = 14; // 假如获取返回数据无效
						mHandler.sendMessage(message);
					} else {
						message.what = 13; // 请求行驶记录列表完成
						// 消息携带行驶记录列表
						message.setData(bundle);
						mHandler.sendMessage(message);
					}

				} else if (code.equals("NG_1027")) {
					// Any code other than "200" stores reason before posting, since mHandler reads
					// that field rather than the bundle.
					reason = bundle.getString("reason");
					message.what = 11;
					message.setData(bundle);
					mHandler.sendMessage(message);
				} else {
					reason = bundle.getString("reason");
					message.what = 16;
					message.setData(bundle);
					mHandler.sendMessage(message);
				}
			}
		}
	}
}
