/*
 * Binds a LinkedList of Vehicle entries to rows of a list, one inflated item layout per vehicle.
 * Taps on the row and on its four action labels become callbacks on a VehicleListClickListener,
 * and long presses on the row go to a VehicleLongClickListener. getView reuses recycled rows
 * through a Holder kept in the row's tag. On every call it rewrites each field and re-tags each
 * clickable view with the current position. One shared click listener and one shared long-click
 * listener read that tag back and switch on the view id, so a single instance of each serves every
 * row. onClick calls mListener directly, so setOnClickListener belongs before rows can be tapped.
 */
package cn.ralremex.common.wisdomiKey.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralremex.common.wisdomiKey.R;
import cn.ralremex.common.wisdomiKey.entity.Vehicle;
import cn.ralremex.common.wisdomiKey.widget.listview.ScrollListView;

import java.util.LinkedList;

/**
 *
 * @Title:VehicleListAdapter 
 * @Description: 车辆列表界面
 */
public class VehicleListAdapter extends BaseAdapter
{
	public static final String TAG = VehicleListAdapter.class.getName();
	private Context mContext;
	/**
	 * Held by reference from the caller and never copied, so edits the caller makes to this list
	 * show up once the list view asks for rows again, for example after notifyDataSetChanged.
	 */
	private LinkedList<Vehicle> lists;
	/**
	 * Scratch slot set to the item at the current position at the start of every getView call; it
	 * carries nothing from one call to the next.
	 */
	private Vehicle vehicle;
	private ScrollListView viceKeyListView;
	private VehicleListClickListener mListener;
	
	
	/**
	 * Keeps a single receiver; a later call replaces the earlier listener.
	 */
	public void setOnClickListener(VehicleListClickListener listener) {
		mListener = listener;
	}
	
	private VehicleLongClickListener mLongListener;
	public void setOnLongClickListener(VehicleLongClickListener longListener) {
		mLongListener = longListener;
	}
	
	/**
	 * The context supplies the inflater and string resources; a null list is allowed and makes
	 * getCount report zero rows.
	 */
	public VehicleListAdapter(Context context, LinkedList<Vehicle> lists, ScrollListView vehicleListView) {
		super();
		this.mContext = context;
		this.lists = lists;
		this.viceKeyListView = vehicleListView;
	}

	public int getCount() {
		return lists != null ? lists.size() : 0;
	}

	/**
	 * The list view passes positions in 0..getCount()-1; LinkedList.get walks the nodes, so the
	 * cost grows with the position.
	 */
	public Object getItem(int position) {
		return lists.get(position);
	}

	/**
	 * The id is just the position, so it does not stay with a vehicle if the list order changes.
	 */
	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder = null;
		vehicle = lists.get(position);
		// No recycled row is available: inflate against parent with attachToRoot false so the list
		// attaches it, look up each child once, and keep them in a Holder stored as the row's tag.
		if (convertView == null) {
            holder = new Holder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_item_vehicle, parent, false);
            holder.ll_vehicle_layout = (LinearLayout)convertView.findViewById(R.id.ll_vehicle_layout);
            holder.tv_v_trip_txt = (TextView)convertView.findViewById(R.id.tv_v_trip_txt);
            holder.tv_v_status_txt = (TextView)convertView.findViewById(R.id.tv_v_status_txt);
            holder.tv_v_position_txt = (TextView)convertView.findViewById(R.id.tv_v_position_txt);
            holder.tv_v_more_txt = (TextView)convertView.findViewById(R.id.tv_v_more_txt);
            holder.iv_brand_img = (ImageView)convertView.findViewById(R.id.iv_brand_img);
            holder.tv_plateNum = (TextView)convertView.findViewById(R.id.tv_plateNum);
            holder.iv_vehicle_active = (ImageView)convertView.findViewById(R.id.iv_vehicle_active);
            holder.iv_current_used = (ImageView)convertView.findViewById(R.id.iv_current_used);
            holder.iv_vice_key = (ImageView)convertView.findViewById(R.id.iv_vice_key);
            holder.tv_vin = (TextView)convertView.findViewById(R.id.tv_vin);
            holder.tv_serial_num = (TextView)convertView.findViewById(R.id.tv_serial_num);
            holder.iv_blue_tooth = (ImageView)convertView.findViewById(R.id.iv_blue_tooth);
            holder.iv_gps = (ImageView)convertView.findViewById(R.id.iv_gps);
            holder.tv_gps_iemi = (TextView)convertView.findViewById(R.id.tv_gps_iemi);
            Log.i(TAG, "position:"+position);
            convertView.setTag(holder);
        } else {
            // Recycled row: the Holder still points at the right child views, but their text,
            // icons and tags belong to an earlier position, so everything below overwrites them.
            holder = (Holder) convertView.getTag();
        }
		
		// Listeners are set again on every bind; the same two shared instances are used each time,
		// so nothing piles up.
		holder.ll_vehicle_layout.setOnClickListener(mOnClickListener);
		holder.ll_vehicle_layout.setOnLongClickListener(mOnLongClickListener);
		holder.tv_v_trip_txt.setOnClickListener(mOnClickListener);
		holder.tv_v_status_txt.setOnClickListener(mOnClickListener);
		holder.tv_v_position_txt.setOnClickListener(mOnClickListener);
		holder.tv_v_more_txt.setOnClickListener(mOnClickListener);
		
		// The shared listeners learn which vehicle was hit only from these tags; without
		// re-tagging, a recycled row would report its old position.
		holder.ll_vehicle_layout.setTag(position);
		holder.tv_v_trip_txt.setTag(position);
		holder.tv_v_status_txt.setTag(position);
		holder.tv_v_position_txt.setTag(position);
		holder.tv_v_more_txt.setTag(position);
		
		//车牌号
		String plateNum=null;
		// A null or empty plate falls back to the not_set string; otherwise the plate is
		// upper-cased first, so "ab123" is shown as "AB123" inside the car_plate_num format.
		if (vehicle.getPlateNum() != null && vehicle.getPlateNum().length() > 0) {
			plateNum = String.format(mContext.getResources().getString(R.string.car_plate_num), vehicle.getPlateNum().toUpperCase());
		}else{
			plateNum = String.format(mContext.getResources().getString(R.string.car_plate_num), mContext.getResources().getString(R.string.not_set));
		}
		holder.tv_plateNum.setText(plateNum);
		
		//车架号
		String vin=null;
		if(vehicle.getVin() != null && vehicle.getVin().length() > 0){
			vin = String.format(mContext.getResources().getString(R.string.car_vin_num), vehicle.getVin().toUpperCase());
		}else{
			vin = String.format(mContext.getResources().getString(R.string.car_vin_num), mContext.getResources().getString(R.string.not_set));
		}
		holder.tv_vin.setText(vin);
		
		//智能钥匙（蓝牙）
		if (vehicle.getBLENumber() != null && vehicle.getBLENumber().length() > 0) {
			// A non-empty BLE number shows the upper-cased number and both the active and
			// Bluetooth icons; otherwise the not-bound text appears and both icons are GONE.
			holder.tv_serial_num.setText(vehicle.getBLENumber().toUpperCase());
			holder.iv_vehicle_active.setVisibility(View.VISIBLE);
			holder.iv_blue_tooth.setVisibility(View.VISIBLE);
		}else{
			holder.tv_serial_num.setText(R.string.car_not_bind_wisdom);
			holder.iv_vehicle_active.setVisibility(View.GONE);
			holder.iv_blue_tooth.setVisibility(View.GONE);
		}
		
		//GPS
		if(vehicle.getImei() != null && vehicle.getImei().length() > 0){
			// The IMEI is shown as stored, without upper-casing, and it toggles only the GPS icon.
			holder.tv_gps_iemi.setText(vehicle.getImei());
			holder.iv_gps.setVisibility(View.VISIBLE);
		}else{
			holder.tv_gps_iemi.setText(R.string.car_not_bind_imei);
			holder.iv_gps.setVisibility(View.GONE);
		}
		
		//车辆当前使用
		if (vehicle.getCurUse() > 0) {
			// Any positive curUse counts as in use; both branches log the MAC with the value.
			Log.i(TAG, vehicle.getMAC()+" curUse: "+vehicle.getCurUse());
			holder.iv_current_used.setVisibility(View.VISIBLE);
		}else{
			Log.i(TAG, vehicle.getMAC()+" curUse: "+vehicle.getCurUse());
			holder.iv_current_used.setVisibility(View.GONE);
		}
		
		//添加车辆商标
		String imgPath = vehicle.getImg();
		if (imgPath != null && !imgPath.equals("")) {
			// getIdentifier looks up the drawable by name in the app package and returns 0 when no
			// drawable has that name.
			int resID = mContext.getResources().getIdentifier(imgPath, "drawable", "cn.ralremex.common.wisdomiKey");
			holder.iv_brand_img.setBackgroundResource(resID);
		}else{
			// A null or empty image name gets the default qizhi brand image.
			holder.iv_brand_img.setBackgroundResource(R.drawable.qizhi);
		}
		return convertView;
	}
	
	
	class Holder {
		private LinearLayout ll_vehicle_layout;
		private ImageView iv_brand_img;
		private TextView tv_vin;
		private TextView tv_plateNum;
		private TextView tv_serial_num;
		private TextView tv_gps_iemi;
		private TextView tv_v_trip_txt;
		private TextView tv_v_status_txt;
		private TextView tv_v_position_txt;
		private TextView tv_v_more_txt;
		private ImageView iv_current_used;
		private ImageView iv_vehicle_active;
		private ImageView iv_vice_key;
		private ImageView iv_blue_tooth;
		private ImageView iv_gps;
	}
	
	private View.OnClickListener mOnClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			// getView stored the position as an Integer tag; the cast unboxes it.
			int position = (int) v.getTag();
			final int id = v.getId();
			{
				// The whole-row case has no break and falls into default, which only breaks, so
				// exactly one callback runs per tap.
				switch (id) {
				case R.id.tv_v_status_txt:
					mListener.onVehicleStatu(VehicleListAdapter.this, v, position);
					break;
				case R.id.tv_v_position_txt:
					mListener.onVehiclePosition(VehicleListAdapter.this, v, position);
					break;
				case R.id.tv_v_trip_txt:
					mListener.onVehicleTrip(VehicleListAdapter.this, v, position);
					break;
				case R.id.tv_v_more_txt:
					mListener.onVehicleMore(VehicleListAdapter.this, v, position);
					break;
				case R.id.ll_vehicle_layout:
					mListener.onVehicleInfo(VehicleListAdapter.this, v, position);
				default:
					break;
				}
			}
		}
	};
	
	private View.OnLongClickListener mOnLongClickListener = new View.OnLongClickListener() {

		
		// Only the whole-row layout reacts. With a long-press listener set the long press is
		// consumed, so the view's normal click does not fire when the finger lifts.
		public boolean onLongClick(View v) {
			if (mLongListener!=null) {
				// The tag holds the row position set in getView.
				int position = (int) v.getTag();
				final int id = v.getId();
				{
					switch (id) {
					case R.id.ll_vehicle_layout:
						mLongListener.onLongVehicleMore(VehicleListAdapter.this, v, position);
						break;
					default:
						break;
					}
				}
			}
			
			// With no long listener registered, false is returned so the press is not consumed.
			return mLongListener != null;
		}
	};
	
	
	/**
	 * Each callback gets this adapter, the tapped view and the row position, which indexes the
	 * same list that getItem reads.
	 */
	public interface VehicleListClickListener{
		public void onVehicleStatu(BaseAdapter adapter, View view, int position);
		public void onVehiclePosition(BaseAdapter adapter, View view, int position);
		public void onVehicleTrip(BaseAdapter adapter, View view, int position);
		public void onVehicleMore(BaseAdapter adapter, View view, int position);
		public void onVehicleInfo(BaseAdapter adapter, View view, int position);
	}
	
	/**
	 * Called only for a long press on the whole-row layout, and only when a listener is set.
	 */
	public interface VehicleLongClickListener{
		public void onLongVehicleMore(BaseAdapter adapter, View view, int position);
	}

}
