/*
 * Binds TripReport entries to rows of layout_item_trip_report, showing a time range, a duration,
 * the distance, speeds, idle time, an overspeed count and start and end odometer values. getView
 * builds a Holder once for each inflated row and attaches the shared click and long-click
 * listeners at that point. Later binds only refresh the position tags and the texts. The listeners
 * read the position back from the clicked view's tag. When a listener has been set through
 * setOnClickListener or setOnLongClickListener, they forward the adapter, view and position to the
 * callback that matches the view id.
 */
package cn.ralremex.common.wisdomiKey.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralremex.common.wisdomiKey.R;
import cn.ralremex.common.wisdomiKey.entity.TripReport;
import cn.ralremex.common.wisdomiKey.util.StringUtils;
import cn.ralremex.common.wisdomiKey.widget.listview.ScrollListView;

import java.util.LinkedList;

/**
 * @descrption
 * 			行程报告
 *
 */
public class TripReportListAdapter extends BaseAdapter {
	
	private static final String TAG=TripReportListAdapter.class.getName();//调试用的
	private LinkedList<TripReport> lists;
	/**
	 * Holds the report of the row currently being bound; each getView call overwrites it.
	 */
	private TripReport trip;

	private Context mContext;

	public interface TripReportListClickListener {
		/**
		 * 查看摘要
		 * 
		 * @param adapter
		 *            点击的对象
		 * @param subView
		 *            当前点击的控件
		 * @param position
		 *            当前所在行
		 */
		public void onTripReportInfo(BaseAdapter adapter, View subView,
				int position);

		/**
		 * 点击其他功能
		 * 
		 * @param adapter
		 *            点击的对象
		 * @param subView
		 *            当前点击的控件
		 * @param position
		 *            当前所在行
		 */
		public void onTripReportMore(BaseAdapter adapter, View subView,
				int position);
		
		/**
		 * 查看定位信息
		 * 
		 * @param adapter
		 *            点击的对象
		 * @param subView
		 *            当前点击的控件
		 * @param position
		 *            当前所在行
		 */
		public void onTripReportPosition(BaseAdapter adapter, View subView,
				int position);
	}

	/**
	 * 长按事件接口
	 */
	public interface TripReportLongClickListener {
		/**
		 * 长按其他功能
		 * 
		 * @param adapter
		 *            点击的对象
		 * @param subView
		 *            当前点击的控件
		 * @param position
		 *            当前所在行
		 */
		public void onLongTripReportMore(BaseAdapter adapter, View subView,
				int position);
	}
	private TripReportListClickListener mListener;
	private TripReportLongClickListener mLongListener;

	public void setOnClickListener(TripReportListClickListener Listener) {
		this.mListener = Listener;
	}

	public void setOnLongClickListener(TripReportLongClickListener longListener) {
		this.mLongListener = longListener;
	}
	class Holder {
		TextView tv_trip_time_range;// 行程时间,某天某时 至 某天某时
		TextView tv_trip_time_spend;//行程时长

		LinearLayout ll_trip_report_outline;// 行程详细内容
		TextView tv_distance;// 行驶里程
		TextView tv_distanceUnit;//行驶里程单位
		TextView tv_avg_speed;// 平均车速
		TextView tv_max_speed;// 最高车速
		TextView tv_idle_time;// 总怠速时间
		TextView tv_over_fast;// 超速警告次数
		
		
		TextView tv_begin_odo;// 开始里程
		TextView tv_end_odo;// 终止里程
		LinearLayout ll_trip_info;//行程信息
		LinearLayout	ll_trip_position_info;//定位信息
		
		ImageView begin_ico;//起始图标
		ImageView end_ico;//终止图标
		
	}

	private ScrollListView tripReportListView;

	public TripReportListAdapter(Context context,
			LinkedList<TripReport> lists,
			ScrollListView tripReportListView) {
		this.mContext = context;
		this.lists = lists;
		this.tripReportListView = tripReportListView;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so no rows are shown.
		return lists != null ? lists.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return lists.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are positions, so they shift when reports are added or removed before a row.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder;
		if (convertView == null) {
			holder = new Holder();
			convertView = View.inflate(mContext, R.layout.layout_item_trip_report, null);
			
			holder.begin_ico = (ImageView) convertView
					.findViewById(R.id.begin_ico);
			holder.end_ico = (ImageView) convertView
					.findViewById(R.id.end_ico);
			
			holder.tv_trip_time_range = (TextView) convertView
					.findViewById(R.id.tv_trip_time_range);
			holder.tv_trip_time_spend = (TextView) convertView
					.findViewById(R.id.tv_trip_time_spend);

			holder.ll_trip_report_outline = (LinearLayout) convertView
					.findViewById(R.id.ll_trip_report_outline);
			holder.tv_distance = (TextView) convertView
					.findViewById(R.id.tv_distance);
			holder.tv_avg_speed = (TextView) convertView
					.findViewById(R.id.tv_avg_speed);
			holder.tv_max_speed = (TextView) convertView
					.findViewById(R.id.tv_max_speed);
			holder.tv_idle_time = (TextView) convertView
					.findViewById(R.id.tv_idle_time);
			holder.tv_over_fast = (TextView) convertView
					.findViewById(R.id.tv_over_fast);
			
			holder.tv_begin_odo = (TextView) convertView
					.findViewById(R.id.tv_begin_odo);
			holder.tv_end_odo = (TextView) convertView
					.findViewById(R.id.tv_end_odo);
			
			holder.ll_trip_info = (LinearLayout) convertView
					.findViewById(R.id.ll_trip_info);
			holder.ll_trip_position_info = (LinearLayout) convertView
					.findViewById(R.id.ll_trip_position_info);

			// Listeners are attached only when a row is inflated. They are the adapter's shared
			// instances, so recycled rows keep them and need only new position tags.
			holder.ll_trip_report_outline
					.setOnClickListener(mOnClickListener);
			holder.ll_trip_report_outline
					.setOnLongClickListener(mOnLongClickListener);
			holder.ll_trip_position_info
					.setOnClickListener(mOnClickListener);
			
			holder.ll_trip_info
					.setOnClickListener(mOnClickListener);

			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}

		// Each clickable area gets the current position, replacing the one a recycled row held, so
		// the callbacks report the row now on screen.
		holder.ll_trip_report_outline.setTag(Integer.valueOf(position));
		holder.ll_trip_position_info.setTag(Integer.valueOf(position));
		holder.ll_trip_info.setTag(Integer.valueOf(position));
		
		trip = lists.get(position);
		
		Log.i(TAG,"起始时间:"+trip.getStartTime()+" 结束时间:"+trip.getEndTime());
		
		//trip_time_range
		String trip_time_range_start = "\uff0d\uff0d\uff0d" , trip_time_range_end = "\uff0d\uff0d\uff0d";
		// A start time of zero or less counts as missing and keeps the placeholder.
		if (trip.getStartTime() > 0.0) {
			trip_time_range_start = StringUtils.Format_MM_DD_HH_MM_BY(trip.getStartTime());
		} 
		// The end falls back to the receive time. A positive end time is used whatever the receive
		// time is. An end time of 0 with a positive receive time shows the receive time. Both at
		// or below zero keep the placeholder, giving "placeholder ~ placeholder" when the start is
		// missing too.
		if (!(trip.getEndTime() <= 0.0 && trip.getRcvTime() <= 0.0)) {
			if (trip.getEndTime() <= 0.0) {
				if (!(trip.getRcvTime() <= 0.0)) {
					trip_time_range_end = StringUtils.Format_MM_DD_HH_MM_BY(trip.getRcvTime());
				}
			} else {
				trip_time_range_end = StringUtils.Format_MM_DD_HH_MM_BY(trip.getEndTime());
			}
		}
		holder.tv_trip_time_range.setText(trip_time_range_start + " ~ "
				+ trip_time_range_end);
		
		Log.i(TAG,"行驶了"+StringUtils.formatTime(trip.getTripTime()));
		// Trip time goes through formatTime, while idle time below uses formatMinute.
		holder.tv_trip_time_spend.setText(StringUtils.formatTime(trip.getTripTime()));

		// A negative distance shows the null_string resource instead of a number; zero and above
		// are shown as the number's string form.
		if (trip.getDistance() < 0) {
			holder.tv_distance.setText(R.string.null_string);
		} else {
			holder.tv_distance.setText(trip.getDistance() + "");
		}
		
		// Speeds, the overspeed count and the odometer values are shown as their raw string forms,
		// with no formatting or units.
		holder.tv_avg_speed.setText(trip.getAvgSpeed() + "");
		holder.tv_max_speed.setText(trip.getMaxSpeed() + "");

			holder.tv_idle_time.setText(StringUtils.formatMinute(trip                                                  
					.getIdleTime()));
		holder.tv_over_fast.setText(trip.getOverFast() + "");
		
		holder.tv_begin_odo.setText(trip.getStartODO()+"");
		holder.tv_end_odo.setText(trip.getStopODO()+"");
		return convertView;
	}

	/**
	 * 行程报告长按事件
	 */
	private View.OnLongClickListener mOnLongClickListener = new View.OnLongClickListener() {

		@Override
		public boolean onLongClick(View v) {
			// Only the outline area has this long-click listener attached, so it is the only id
			// that reaches the consuming branch.
			if (null != mLongListener) {
				int position = (Integer) v.getTag();
				switch (v.getId()) {
				case R.id.ll_trip_report_outline:
					mLongListener.onLongTripReportMore(TripReportListAdapter.this,
							v, position);
					return true;
				default:
					break;
				}
			}
			// Returning false leaves an unhandled long press unconsumed. Releasing it then also
			// delivers an ordinary click to mOnClickListener.
			return false;
		}
	};

	/**
	 * 行程报告点击事件
	 */
	private View.OnClickListener mOnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Clicks are ignored while no click listener is set.
			if (null != mListener) {

				int position = (Integer) v.getTag();
				
				switch (v.getId()) {
				// Both the outline and the trip info area lead to the same info callback; only the
				// position area goes to onTripReportPosition.
				case R.id.ll_trip_report_outline:
					mListener.onTripReportInfo(TripReportListAdapter.this, v,
							position);
					break;
				case R.id.ll_trip_position_info:
					mListener.onTripReportPosition(TripReportListAdapter.this, v,
							position);
					break;
				case R.id.ll_trip_info:
					mListener.onTripReportInfo(TripReportListAdapter.this, v,
							position);
					break;
				default:
					break;
				}
			}
		}
	};
}
