/*
 * Shows a vehicle's trip records for one chosen day, with summary totals above a list of trips.
 * The date lives in tv_time as yyyy-MM-dd; the back and forward buttons, the refresh label and a
 * date picker change or reuse it and start a GetXSJLThread. That thread calls TripReportData off
 * the UI thread and posts the result to mHandler, which fills the summary views and the list. The
 * adapter reads rows from the static mXsjlListItem. For a row that has coordinates but an empty
 * address, it starts a GetAddressInfo thread, which writes the resolved address back into that
 * list and posts to handler so the list redraws.
 */
package cn.ralremex.common.wisdomiKey.view.activity;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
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
import cn.ralremex.common.wisdomiKey.entity.baidu.ObjectData;
import cn.ralremex.common.wisdomiKey.http.TripReportData;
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
import java.util.HashMap;
import java.util.Locale;

/** 
 * 车主显示 我的行驶记录 
 */
public class MyXSJLActivity extends BaseActivity implements View.OnClickListener {

	private static final String TAG = MyXSJLActivity.class.getName();
	
	private TextView txt_right;
	private TextView txt_title;
	private ImageView img_back;
	private ListView lv_xcjl;
	private ProgressBar pb_loading;
	private TextView tv_loadprogress;
	
private TextView tv_hs;
private TextView tv_pjsd;
private TextView tv_lc;
private TextView tv_bglyh;
private TextView tv_zyh;

private DecimalFormat df; // 保留1位小数(四舍五入）

private DecimalFormat df2; // 保留2位小数(四舍五入）

private Context mContext;
private NumberFormat nf;
//搜索截至日期
private TextView tv_time;
private Button btn_left;
private Button btn_right;
private RelativeLayout layout_neterror;
private TextView tv_connect_errormsg;
/**
 * Receives messages from GetAddressInfo threads: 0 means an address was stored, 1 means lookup
 * failed, 2 asks for a progress dialog. It is created during field setup on the main thread, so
 * handleMessage runs on the main thread even though the senders are background threads. One
 * progressDialog field is shared by all three cases.
 */
private Handler handler = new Handler() {
	ProgressDialog progressDialog;

	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		
		case 0:
			if(progressDialog != null){
				progressDialog.dismiss();
			}
			//第一次listview没有数据，需要再次刷新
			if(adapter != null){
				adapter.notifyDataSetChanged();
			}
			break;
		case 1:
			if(progressDialog != null){
				progressDialog.dismiss();
			}
			String strPos = "";
			Bundle bundle = msg.getData();
			if (bundle != null) {
				strPos = bundle.getString("POS");
			}
			
			// A duration of 0 is Toast.LENGTH_SHORT; the text is the "POS" string from the failure
			// message, or "" when the message has no bundle.
			Toast.makeText(MyXSJLActivity.this, strPos, 0).show();
			
			break;
			case 2:
				if(progressDialog != null){
					progressDialog.dismiss();
				}
				// The old dialog is dismissed first so the field only ever points at the dialog
				// that is showing; this one is indeterminate and can be cancelled with the back
				// key.
				progressDialog= ProgressDialog.show(MyXSJLActivity.this, "", "正在解析地址...", true,true);
				progressDialog.setCanceledOnTouchOutside(false);
				break;
		default:
			break;
		}
	}
};

/**
 * Static, so it is shared with the address threads and outlives any one adapter. Each map is one
 * trip row keyed by names such as StartTime and StartAddress. It is set to null in case 14 and in
 * onDestroy.
 */
private static ArrayList<HashMap<String, Object>> mXsjlListItem;
private GetXSJLThread getXSJLThread;
private SimpleDateFormat sdf;
private SharedPreferences sp;
private SharedPreferences.Editor mEditor;
/**
 * Drives the fetch cycle. GetXSJLThread sends 15 before the request and 14 after it. Cases 12 and
 * 13 render the loading state and the loaded totals and list.
 */
private Handler mHandler = new Handler() {
	private ProgressDialog progressDialog;
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		// Case 12 has no break, so after switching to the loading view it carries straight on into
		// the result rendering of case 13.
		case 12:
			lv_xcjl.setVisibility(View.GONE);
			pb_loading.setVisibility(View.VISIBLE);
			tv_loadprogress.setText(getString(R.string.zzhqmbsj));
		case 13:
			 if(progressDialog != null){
				progressDialog.dismiss();
			}
			
			// hs, lc, yh and zyh are static totals. The formatting treats hs as minutes and lc as
			// metres.
			if (mXsjlListItem.size() > 0) {
				String str_hs = ""+hs%60;
				if(hs%60<10){
					str_hs = "0"+hs%60;
				}
					// hs is shown as hours:minutes. For hs = 125, 125/60 = 2 and 125%60 = 5, which
					// is padded to "05", giving "2:05H".
					tv_hs.setText(Html.fromHtml("<font color=\"#ff8518\"><u>"+hs/60 +":"+str_hs+"H"+"</u></font>"));
				
					// Metres to kilometres with one decimal: lc = 12345 gives 12.345, shown as
					// "12.3Km".
					tv_lc.setText(Html.fromHtml("<font color=\"#ff8518\"><u>"+ df.format(lc / 1000) +"Km</u></font>"));
					tv_zyh.setText(Html.fromHtml("<font color=\"#ff8518\"><u>"+df2.format(yh) + "L"+"</u></font>"));
					if(lc == 0){
						progressDialog = ProgressDialog.show(MyXSJLActivity.this, "",
											"正在查询支持活动数据项...", false,true);
						progressDialog.setCanceledOnTouchOutside(false);
					}
					// Fuel per 100 km from zyh and lc in metres: zyh = 1.5 and lc = 12345 give
					// 1500 / 12345 * 100 ≈ 12.1507, shown as "12.15L/100Km".
					tv_bglyh.setText(Html.fromHtml("<font color=\"#ff8518\"><u>"+df2.format((zyh * 1000 / lc * 100)) + "L/100Km"+"</u></font>"));
					if(hs == 0){
						progressDialog = ProgressDialog.show(MyXSJLActivity.this, "",
											"正在查询支持活动数据项...", false,true);
						progressDialog.setCanceledOnTouchOutside(false);
					}
					// Average speed: lc * 60 / (hs * 1000). With lc = 12345 and hs = 125 this is
					// 740700 / 125000 = 5.9256, shown as "5.9Km/h".
					tv_pjsd.setText(Html.fromHtml("<font color=\"#ff8518\"><u>"+df.format((lc * 60 / (hs * 1000))) + "Km/h"+"</u></font>"));

					// The adapter holds the same list object, so addresses later written into
					// mXsjlListItem by lookup threads appear once notifyDataSetChanged runs.
					adapter = new XsjlBaseAdapter(mXsjlListItem);
					lv_xcjl.setAdapter(adapter);
					lv_xcjl.setVisibility(View.VISIBLE);
					pb_loading.setVisibility(View.GONE);
					tv_loadprogress.setText("已加载全部数据");
			} else {
					// With no rows, every total shows as zero and the list is hidden behind the
					// "no records" text.
					tv_pjsd.setText(Html.fromHtml("<font color=\"#ff8518\"><u>"+"0"+"Km/h"+"</u></font>"));
					tv_bglyh.setText(Html.fromHtml("<font color=\"#ff8518\"><u>"+"0"+"L/100Km"+"</u></font>"));
					tv_hs.setText(Html.fromHtml("<font color=\"#ff8518\"><u>"+"0:00"+"H"+"</u></font>"));
					tv_lc.setText(Html.fromHtml("<font color=\"#ff8518\"><u>"+"0"+"Km</u></font>"));
					tv_zyh.setText(Html.fromHtml("<font color=\"#ff8518\"><u>"+"0"+"L"+"</u></font>"));
					lv_xcjl.setVisibility(View.GONE);
					pb_loading.setVisibility(View.GONE);
					tv_loadprogress.setText(getString(R.string.zwxsjl));
				
			}
			break;
		case 14:
			 if(progressDialog != null){
				progressDialog.dismiss();
			}
			// Drops the shared list and shows "--" placeholders for all five totals.
			mXsjlListItem = null;
			tv_hs.setText("--");
			tv_pjsd.setText("--");
			tv_lc.setText("--");
			tv_bglyh.setText("--");
			tv_zyh.setText("--");
			lv_xcjl.setVisibility(View.GONE);
			pb_loading.setVisibility(View.GONE);
			tv_loadprogress.setText(getString(R.string.zwxsjl));
			break;
		case 15:// 数据提交
			if(progressDialog != null){
				progressDialog.dismiss();
			}
			// Shown at the start of every fetch. It uses the two-string show overload and stays up
			// until a later case dismisses it.
			progressDialog = ProgressDialog.show(MyXSJLActivity.this, "",
					"正在提交数据...");
			break;
		default:
			break;
		}
		
	}
};
private Calendar c;
/**
 * The current date, captured once in onCreate; mMonth is 1-based. These three values are the upper
 * bound for the forward button and the date picker.
 */
private int mYear;
private int mMonth;
private int mDay;
private Dialog mdialog;
String strYear = "";
String strMonth = "";
String strDay = "";
/**
 * Holds only the most recently started address lookup.
 */
private GetAddressInfo getAddressInfo;
private XsjlBaseAdapter adapter;

	/* (non-Javadoc) 
	 * @see @see cn.ralremex.common.wisdomiKey.view.activity.BaseActivity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		df = new DecimalFormat("#.#");
		df2 = new DecimalFormat("#.##");
		nf = NumberFormat.getNumberInstance(Locale.CHINA);
		nf.setMaximumFractionDigits(2);
		setContentView(R.layout.mylovecar_activity);
		sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"); 
		sp = getSharedPreferences("OBDCAR", Context.MODE_PRIVATE);
		mEditor = sp.edit();
		
		// These must be set before findViewID, which builds the initial tv_time text from them.
		c = Calendar.getInstance();
		mYear = c.get(Calendar.YEAR);
		mMonth = c.get(Calendar.MONTH) + 1;
		mDay = c.get(Calendar.DAY_OF_MONTH);
		
		operatingAnim = AnimationUtils
    			.loadAnimation(MyXSJLActivity.this, R.anim.tip);

		// The animation is given a linear interpolator so it runs at constant speed.
		lin = new LinearInterpolator();
		operatingAnim.setInterpolator(lin);

		findViewID();
		setEvents();
		
		// A fetch starts automatically only when the activity was launched with extras. Those
		// extras also set the static objectName and objectId.
		Bundle extras = getIntent().getExtras();
		if(extras != null){
			objectName = extras.getString("ObjectName");
			objectId = extras.getString("ObjectId");
			getXSJLThread = new GetXSJLThread(tv_time.getText().toString());
			getXSJLThread.start();
		}	
	}

	/* (non-Javadoc) 
	 * @see android.app.Activity#onPause()
	 */
	@Override
	protected void onPause() {
		super.onPause();

	}

	/* (non-Javadoc) 
	 * @see android.app.Activity#onResume()
	 */
	@Override
	protected void onResume() {
		super.onResume();
	}

	/* (non-Javadoc) 
	 * @see android.app.Activity#onDestroy()
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The list is static, so without this line the rows would outlive the activity.
		mXsjlListItem = null;
	}

	/* (non-Javadoc) 
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_back:
			// Calls a finish overload that takes the activity; it is not the no-argument
			// Activity.finish().
			finish(this);
			break;
		case R.id.txt_right:
			// Refresh queries the same date again. Each query starts a new thread and only
			// overwrites the reference to the previous one.
			getXSJLThread = new GetXSJLThread(tv_time.getText().toString());
			getXSJLThread.start();
			break;
		case R.id.btn_left:
			String left_time = tv_time.getText().toString();
			// Moves one day back and queries it; there is no lower bound.
			tv_time.setText(getNearTime(left_time, 1, 0));
			getXSJLThread = new GetXSJLThread(tv_time.getText().toString());
			getXSJLThread.start();
			break;
		case R.id.btn_right:
			String right_time = tv_time.getText().toString();
			String[] split = right_time.split("-");
			// Continues only when the text splits into at least three dash-separated parts.
			if(split.length > 2){
				String mMonth1 = "";
				if(mMonth < 10){//当前月份
					mMonth1 = "0"+mMonth;
				}else{
					mMonth1 = ""+mMonth;
				}
				String mDay1 = "";
				if(mDay >= 10){//当前日
					mDay1 = mDay+"";
				}else{
					mDay1 = "0"+mDay;
				}
				// yyyy-MM-dd strings compare in date order
				String next_time = getNearTime(right_time, 1, 1);
				// Today's date is zero-padded the same way as tv_time. On the current day, the
				// next day sorts after it and is refused.
				if(next_time.compareTo(mYear+"-"+mMonth1+"-"+mDay1) > 0){
					Toast.makeText(this, "你选择的日期不能大于当前日期", Toast.LENGTH_SHORT).show();
				}else{
					tv_time.setText(getNearTime(right_time, 1, 1));
					getXSJLThread = new GetXSJLThread(tv_time.getText().toString());
					getXSJLThread.start();
				}
			}
			break;
		case R.id.tv_time:
			showRQDialog();
			break;
		default:
			break;
		}
	}

	/**
	 * 查找控
	 */

	private void findViewID() {
		// Also sets the title bar: a visible back icon and a right-hand label that acts as
		// refresh.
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
		tv_bglyh = (TextView) findViewById(R.id.tv_bglyh);
		tv_zyh = (TextView) findViewById(R.id.tv_zyh);
		
		lv_xcjl = (ListView) findViewById(R.id.lv_xcjl);

		pb_loading = (ProgressBar) findViewById(R.id.pb_loading);
		tv_loadprogress = (TextView) findViewById(R.id.tv_loadprogress);
		
		
		tv_time = (TextView) findViewById(R.id.tv_time);
		btn_left = (Button) findViewById(R.id.btn_left); 
		btn_right = (Button) findViewById(R.id.btn_right);
		
		// Builds today's date as yyyy-MM-dd with two-digit month and day; month 5 is appended as
		// "-05".
		StringBuilder sb = new StringBuilder();
		sb.append(mYear);
		if(mMonth<10){
			sb.append("-0"+mMonth);
		}else{
			sb.append("-"+mMonth);
		}
		if(mDay >= 10){
			sb.append("-"+mDay);
		}else{
			sb.append("-0"+mDay);
		}
		
		tv_time.setText(sb.toString());
	}

	private void setEvents() {
		img_back.setOnClickListener(this);
		btn_left.setOnClickListener(this);
		btn_right.setOnClickListener(this);
		tv_time.setOnClickListener(this);
		txt_right.setOnClickListener(this);
		txt_title.setOnClickListener(this);
		// A row tap opens track playback for objectId. It needs the static dianjiObjectData to be
		// non-null; otherwise a "no vehicle selected" toast is shown.
		lv_xcjl.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				TextView tv_stime = (TextView) view.findViewById(R.id.tv_stime);
				TextView etimeView = (TextView) view.findViewById(R.id.tv_etime);
				if(dianjiObjectData != null){
					Intent it_playBackTrackActivity = new Intent(mContext,PlayBackTrackActivity.class);
					it_playBackTrackActivity.putExtra("isHuiFang", true);
					it_playBackTrackActivity.putExtra("ObjectId",objectId);
					// sTime is added only when the row's start time text is empty; it is then the
					// queried date followed by "_00:00:00".
					if(tv_stime.getText().toString().equals("")){
						it_playBackTrackActivity.putExtra("sTime", tv_time.getText().toString()+"_00:00:00");
					}
					it_playBackTrackActivity.putExtra("mObject", dianjiObjectData);
					startActivity(it_playBackTrackActivity);
				}else{
					Toast.makeText(MyXSJLActivity.this, "没有选中车辆", Toast.LENGTH_SHORT).show();
				}
			}
		});
	}
	
	 /**动画对象*/
	 Animation operatingAnim;
	 //插值器
	 LinearInterpolator lin;
	 
	 /**
	  *  解决Dialog消失BUG
	  * @param dialog
	  */
	  public void distoryDialog(DialogInterface dialog) {

	        try {

	            Field field = dialog.getClass().getSuperclass()
	                    .getDeclaredField("mShowing");

	        } catch (Exception e) {

	            e.printStackTrace();

	        }

	    }
	  
	  /**
	   * Depends on the dialog's direct superclass declaring a field named mShowing. If it does
	   * not, the reflection exception is caught and only printed.
	   */
	  public void keepDialog(DialogInterface dialog) {

	        try {

	            Field field = dialog.getClass().getSuperclass()
	                    .getDeclaredField("mShowing");
	            field.setAccessible(true);
	            // 将mShowing变量设为false，表示对话框已关闭
	            field.set(dialog, false);

	        } catch (Exception e) {

	            e.printStackTrace();

	        }

	    }

	private void showRQDialog(){
		// A managed dialog: onCreateDialog(0) runs the first time, and later calls show the same
		// DatePickerDialog again.
		showDialog(0);
		
	}
	
	@Override
	protected Dialog onCreateDialog(int id) {
		mdialog = null;
		switch (id) {
		case 0:
			// The picker starts on the date current when it is first built.
			c = Calendar.getInstance();
			DatePickerDialog datePickerDialog = new DatePickerDialog(MyXSJLActivity.this, 
					new DatePickerDialog.OnDateSetListener() {
		                public void onDateSet(DatePicker dp, int year, int month, int dayOfMonth) {
		                	Log.i(TAG, "year:"+year+" ,month:"+month+" ,dayOfMonth:"+dayOfMonth);
		                	// The picker's month is 0-based, hence month+1 when comparing with
		                	// mMonth. Any date after the captured current date, by year, then
		                	// month, then day, gets a toast instead of a query.
		                	if(year <= mYear){
		                		if(year == mYear && month+1 > mMonth){
			                		Toast.makeText(MyXSJLActivity.this, "你选择的日期不能大于当前日期", Toast.LENGTH_SHORT).show();
			                	}else if(year == mYear && month+1 == mMonth && dayOfMonth > mDay){
			                		Toast.makeText(MyXSJLActivity.this, "你选择的日期不能大于当前日期", Toast.LENGTH_SHORT).show();
			                	}else{
			                		// Month and day are zero-padded so tv_time keeps the
			                		// yyyy-MM-dd form that getNearTime and the forward-button
			                		// comparison expect.
			                		if(month+1 > 9){
										strMonth = (month+1)+"";
									}else{
										strMonth = "0"+(month+1);
									}
									if(dayOfMonth <= 9){
										strDay = "0"+dayOfMonth;
									}else{
										strDay = dayOfMonth+"";
									}
			                		tv_time.setText(year+"-"+(strMonth)+"-"+(strDay));
				                    getXSJLThread = new GetXSJLThread(tv_time.getText().toString());
			            			getXSJLThread.start();
			                	}
		                	}else{
		                		Toast.makeText(MyXSJLActivity.this, "你选择的日期不能大于当前日期", Toast.LENGTH_SHORT).show();
		                	}
		                }
		            }, 
		            c.get(Calendar.YEAR), 
		            c.get(Calendar.MONTH), 
		            c.get(Calendar.DAY_OF_MONTH));
			mdialog = datePickerDialog;
			  
			break;
		}
		return mdialog; 
	}
  	private String addDayTime(String date){
  		SimpleDateFormat oldsdf = new SimpleDateFormat("yyyy-MM-dd");
  		Calendar calendar = Calendar.getInstance();
  		try {
  			calendar.setTime(oldsdf.parse(date));
  			calendar.add(Calendar.DAY_OF_WEEK, 1);
  		} catch (ParseException e) {
  			e.printStackTrace();
  		}
  		return oldsdf.format(c.getTime()); 
  	}
  	/**
  	 * 返回昨天或明天的时间
  	 * @param date  传递进来的时间
  	 * @param numToAdd 要加减的天数
  	 * @param TimeFlag 0:表示减 、 1:表示加
  	 * @return
  	 */
  	private String getNearTime(String date, int numToAdd,int TimeFlag){
  	    // Parses yyyy-MM-dd and shifts by numToAdd days through Calendar, which handles month and
  	    // year rollover: the first day of a month minus one gives the last day of the previous
  	    // month.
  	    SimpleDateFormat oldsdf = new SimpleDateFormat("yyyy-MM-dd");
  		// If parsing fails, date2 keeps this value, so the result is the current date.
  		Date date2 = new Date();
  		try {
  			date2 = oldsdf.parse(date);
  			Calendar calendar = Calendar.getInstance();
  			calendar.setTime(date2);
  			if(TimeFlag == 0){
  				calendar.add(Calendar.DAY_OF_MONTH, -numToAdd);
  			}else{
  				calendar.add(Calendar.DAY_OF_MONTH, numToAdd);
  			}
  			date2 = calendar.getTime();
  		} catch (ParseException e) {
  			e.printStackTrace();
  		}
  		String newDate = new SimpleDateFormat("yyyy-MM-dd").format(date2);
  		return newDate; 
  	}
	/*******************************行驶記錄*************************************************************/
	/* 列表中用到的数据 */
	public static ObjectList mObjectList;
	/**
	 * Static row-click target. Only a non-null value lets the item click open playback.
	 */
	public static ObjectData dianjiObjectData; 
	public static String objectName = "";
	/**
	 * Static summary totals read by mHandler case 13: hs in minutes, lc in metres, zyh used for
	 * the per-100-km figure, and yh for the total fuel.
	 */
	private static int hs = 0;
	public static String objectId = "";
	private static float yh = 0; // 油耗
	private static float zyh = 0; //总油耗
	private static float lc = 0; // 里程
	/**
	 * 获取行驶记录线程
	 *
	 */
	private class GetXSJLThread extends Thread {
		String time;
		public GetXSJLThread(String time) {
			// The date string to query, in tv_time's yyyy-MM-dd form.
			this.time = time;
		}
		@Override
		public void run() {
			app.getAccount();
			app.vehicle.getvId();
			// Posted before the blocking request, so the "submitting data" dialog appears while
			// the request runs.
			mHandler.sendEmptyMessage(15);
			String sendTime = StringUtils.Formart_TIMESTAMP_FORM_YYYY_MM_DD(time);
			// A network call that blocks this background thread; its result Bundle travels to
			// mHandler as the data of message 14.
			Bundle bundle = TripReportData.getDayTripReports(app.account.getMobile(), 
					app.account.getAuthKey(), 
					app.vehicle.getvId(), sendTime);
			Message msg = new Message();
			msg.what = 14;
			msg.setData(bundle);
			mHandler.sendMessage(msg);
		}
	}
	/**
	 * 行驶记录适配器
	 *
	 */
	private class XsjlBaseAdapter extends BaseAdapter {

		private ArrayList<HashMap<String, Object>> mListItem;
		private Context mContext;

		public XsjlBaseAdapter(
				ArrayList<HashMap<String, Object>> mXsjlListItem) {
			// Keeps the list it is given; getCount and the row bindings read it.
			mListItem = mXsjlListItem;
			mContext = MyXSJLActivity.this;
		}

		@Override
		public int getCount() {
			return mListItem.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position itself, not the row map.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			// A fresh holder is made on every call, but for a recycled view it is replaced by the
			// holder stored in the view's tag.
			XsjlViewHolder holder = new XsjlViewHolder();
			if (convertView == null) {
				convertView = View.inflate(mContext, R.layout.xsjl_list_items,
						null);
				holder.tv_stime = (TextView) convertView.findViewById(R.id.tv_stime);
				holder.tv_etime = (TextView) convertView.findViewById(R.id.tv_etime);
				holder.tv_sadress = (TextView) convertView.findViewById(R.id.tv_sadress);
				holder.tv_eadress = (TextView) convertView.findViewById(R.id.tv_eadress);
				holder.tv_xclc = (TextView) convertView.findViewById(R.id.tv_xclc);
				holder.tv_tldj = (TextView) convertView.findViewById(R.id.tv_tldj);
				holder.tv_xcyh = (TextView) convertView.findViewById(R.id.tv_xcyh);
				holder.tv_xcbglyh = (TextView) convertView.findViewById(R.id.tv_xcbglyh);
				holder.tv_xctitile = (TextView) convertView.findViewById(R.id.tv_xctitile);
				holder.tv_xchs = (TextView) convertView.findViewById(R.id.tv_xchs);
				holder.tv_xcpjsd = (TextView) convertView.findViewById(R.id.tv_xcpjsd);
				convertView.setTag(holder);
			} else {
				holder = (XsjlViewHolder) convertView.getTag();
			}
				HashMap<String, Object> mTripReports = mListItem
							.get(position);
				// Each row map must hold non-null values for every key read here, since toString
				// is called on each one.
				holder.tv_stime.setText(mTripReports.get("StartTime").toString());
				holder.tv_etime.setText(mTripReports.get("StopTime").toString());
			// Enabled equal to "0" marks a trip still running (red); any other value marks it
			// finished (grey).
			if(!mTripReports.get("Enabled").toString().equals("0")){
				holder.tv_xctitile.setText(R.string.txt_trip_over);
				holder.tv_xctitile.setTextColor(Color.rgb(110, 110, 110));
			}else{
				holder.tv_xctitile.setText(R.string.txt_trip_running);	
				holder.tv_xctitile.setTextColor(Color.RED);
			}
			holder.tv_xcpjsd.setText(mTripReports.get("TravelPJSD").toString());	
			holder.tv_xchs.setText(mTripReports.get("useTime").toString());
			holder.tv_xclc.setText(mTripReports.get("TravelMileage").toString());
			// The stop time shown on a row comes from the next row's OneStopTime. The last row has
			// no next row and shows "no stop time".
			if(mListItem.size() <= position+1){
				holder.tv_tldj.setText("无停留时间");
			}else{
				holder.tv_tldj.setText(mListItem.get(position+1).get("OneStopTime").toString());
			}
			holder.tv_xcyh.setText(mTripReports.get("TravelOil").toString());
			holder.tv_xcbglyh.setText(mTripReports.get("TravelOilMbg").toString());
			
			// A placeholder is shown only when the address is empty and both coordinates are
			// present; otherwise the stored address is shown, even if empty.
			if("".equals(mTripReports.get("StartAddress").toString()) && 
					( !"".equals(mTripReports.get("StartLat").toString()) )&& !"".equals(mTripReports.get("StartLon").toString())){
				holder.tv_sadress.setText("正在解析地址...");
			}else{
				holder.tv_sadress.setText(mTripReports.get("StartAddress").toString());
			}
			// 根据经纬度，远程获取地址
			// 如果获取到的地址为“”，远程解析经纬度，否则，直接显示出来
			if (mXsjlListItem.get(position).get("StartAddress").toString().equals("")
					&& !"".equals(mTripReports.get("StartLat").toString()) && !"".equals(mTripReports.get("StartLon").toString())) {
				// A lookup thread starts on every bind of such a row until an address has been
				// written back; flag 1 marks the start address.
				Double mLat = Double.parseDouble(mTripReports.get("StartLat")
						.toString());
				Double mLon = Double.parseDouble(mTripReports.get("StartLon")
						.toString());
				getAddressInfo = new GetAddressInfo(mLat, mLon, position, 1,
						false);
				getAddressInfo.start();
			}
			if("".equals(mTripReports.get("StopAddress").toString()) && 
					( !"".equals(mTripReports.get("StopLat").toString()) )&& 
					!"".equals(mTripReports.get("StopLon").toString())){
				holder.tv_eadress.setText("正在解析地址...");
			}else{
				holder.tv_eadress.setFocusable(false);
				holder.tv_eadress.setText(mTripReports.get("StopAddress").toString());
			}
			// 根据经纬度，远程获取地址
			// 如果获取到的地址为“”，远程解析经纬度，否则，直接显示出来
			if (mXsjlListItem.get(position).get("StopAddress").toString().equals("")
					&& !"".equals(mTripReports.get("StopLat").toString()) && !"".equals(mTripReports.get("StopLon").toString())) {
				Double mLat = Double.parseDouble(mTripReports.get("StopLat")
						.toString());
				Double mLon = Double.parseDouble(mTripReports.get("StopLon")
						.toString());
				// Flag 0 marks the stop address.
				getAddressInfo = new GetAddressInfo(mLat, mLon, position, 0,
						false);
				getAddressInfo.start();
			}
			return convertView;
		}

		public final class XsjlViewHolder {
			public TextView tv_stime;
			public TextView tv_xcyh;
			public TextView tv_xcpjsd;
			public TextView tv_xchs;
			public TextView tv_xctitile;
			public TextView tv_tldj;
			public TextView tv_eadress;
			public TextView tv_sadress;
			public TextView tv_etime;
			public TextView tv_xcbglyh;
			public TextView tv_xclc;
		}
	}

	/***********************************************************************************/
	private class GetAddressInfo extends Thread {
		double lat, lon; // 经纬度
		int position;
		int flag;// 0表示结束地址，1代表起始地址
		boolean isShowDialog;

		public GetAddressInfo(double mLat, double mLon, int mPosition,
				int mFlag, boolean isShowDialog) {
			lat = mLat;
			lon = mLon;
			position = mPosition;
			flag = mFlag;
			this.isShowDialog = isShowDialog;
		}

		@Override
		public void run() {
			super.run();
			// Both calls in the adapter pass false, so in the shown code no dialog is requested.
			if (isShowDialog) {
				handler.sendEmptyMessage(2);
			}
			// Longitude is passed first, then latitude.
			String strPos = GetAdressFromLatLon.getAdressFromLonLat(lon, lat);
			if (strPos != null && !strPos.equals("")) {
				Message msg = new Message();
				Bundle data = new Bundle();
				msg.what = 0;
				data.putString("POS", strPos);
				msg.setData(data);
				// The address is written only when the shared list still exists and still reaches
				// this position, since it may have been cleared or replaced while the lookup ran.
				if (flag == 1) {
					if (mXsjlListItem != null) {
						if (mXsjlListItem != null && mXsjlListItem.size() > position) {
							mXsjlListItem.get(position).put("StartAddress", strPos);
						}
					}
				} else { // 传递过来的为0，代表是结束地址
					if (mXsjlListItem != null) {
						if (mXsjlListItem != null && mXsjlListItem.size() > position) {
							mXsjlListItem.get(position).put("StopAddress", strPos);
						}
					}
				}
				
				// Message 0 makes handler call notifyDataSetChanged. The rebind then finds the
				// stored address and starts no further lookup for that row.
				handler.sendMessage(msg);
			}else{
				// An empty or null result shows a "load failed" toast; the row keeps its
				// placeholder, and a later rebind tries again.
				Message msg = new Message();
				Bundle data = new Bundle();
				msg.what = 1;
				data.putString("POS", "加载失败");
				msg.setData(data);
				handler.sendMessage(msg);
			}
		}
	}

	
}
