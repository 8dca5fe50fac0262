/*
 * Shows a LinkedList of Vehicle entries as a compact selector list, with recycled rows reused
 * through a Holder kept in the row tag. Each row shows the plate, the VIN, a brand image, and
 * icons for the Bluetooth key, GPS and current use. The adapter sets no listeners itself. It tags
 * the row layout with its position so a selection can be mapped back through getItem.
 */
package cn.ralremex.common.wisdomiKey.adapter;

import android.content.Context;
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

public class VehicleSelectorAdapter extends BaseAdapter{

	private final static String TAG = VehicleSelectorAdapter.class.getName();
	private LinkedList<Vehicle> lists;
	protected Context context;
	private Vehicle vehilce;
	private ScrollListView listView;
	
	public VehicleSelectorAdapter(Context context){
		// Leaves lists null, so getCount reports zero rows.
		this.context = context;
	}
	
	public VehicleSelectorAdapter(Context context,LinkedList<Vehicle> lists){
		this.context = context;
		this.lists = lists;
	}
	
	public VehicleSelectorAdapter(Context context,LinkedList<Vehicle> lists, ScrollListView vehicleListView){
		this.context = context;
		this.lists = lists;
		this.listView = vehicleListView;
	}
	
	public int getCount() {
		return lists != null ? lists.size() : 0;
	}

	
	public Object getItem(int position) {
		return lists.get(position);
	}

	
	public long getItemId(int position) {
		return position;
	}

	
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder = null;
		// Scratch slot overwritten with the vehicle at this position on each call.
		vehilce = lists.get(position);
		// First use of a row: inflate it once, look up the children, and keep them in a Holder as
		// the row's tag for later recycling.
		if (convertView == null) {
            holder = new Holder();
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_item_vehicle_selector, parent, false);
            
            holder.ll_vehicle_selector_layout = (LinearLayout)convertView.findViewById(R.id.ll_vehicle_selector_layout);
            holder.iv_brand_img = (ImageView)convertView.findViewById(R.id.iv_brand_img);
            holder.tv_plateNum = (TextView)convertView.findViewById(R.id.tv_plateNum);
            holder.iv_vehicle_active = (ImageView)convertView.findViewById(R.id.iv_vehicle_active);
            holder.iv_current_used = (ImageView)convertView.findViewById(R.id.iv_current_used);
            holder.iv_vice_key = (ImageView)convertView.findViewById(R.id.iv_vice_key);
            holder.tv_vin = (TextView)convertView.findViewById(R.id.tv_vin);
            holder.iv_blue_tooth = (ImageView)convertView.findViewById(R.id.iv_blue_tooth);
            holder.iv_gps = (ImageView)convertView.findViewById(R.id.iv_gps);
            
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
		//车辆序号
		holder.ll_vehicle_selector_layout.setTag(position);
		//车牌号
		if (vehilce.getPlateNum().length() > 0) {
			// Plate, VIN, BLE number, IMEI and image name are all read with length() directly, so
			// every Vehicle here needs non-null values for them. The whole formatted string is
			// upper-cased here, so the template text is upper-cased along with the plate.
			String plateNum = String.format(context.getResources().getString(R.string.car_plate_num), vehilce.getPlateNum());
			holder.tv_plateNum.setText(plateNum.toUpperCase());
		}else{
			String plateNum = String.format(context.getResources().getString(R.string.car_plate_num), context.getResources().getString(R.string.not_set));
			holder.tv_plateNum.setText(plateNum);
		}
		
		//车架号
		if(vehilce.getVin().length() > 0){
			// The VIN is upper-cased before formatting and the result again after.
			String vin = String.format(context.getResources().getString(R.string.car_vin_num), vehilce.getVin().toUpperCase());
			holder.tv_vin.setText(vin.toUpperCase());
		}else{
			String vin = String.format(context.getResources().getString(R.string.car_vin_num), context.getResources().getString(R.string.not_set));
			holder.tv_vin.setText(vin);
		}
		
		//智能钥匙（蓝牙）
		if (vehilce.getBLENumber().length() > 0) {
			// Only the Bluetooth icon depends on the BLE number here; no serial text or active
			// icon is set.
			holder.iv_blue_tooth.setVisibility(View.VISIBLE);
		}else{
			holder.iv_blue_tooth.setVisibility(View.GONE);
		}
		//GPS
		if(vehilce.getImei().length() > 0){
			// A non-empty IMEI shows the GPS icon; an empty one hides it.
			holder.iv_gps.setVisibility(View.VISIBLE);
		}else{
			holder.iv_gps.setVisibility(View.GONE);
		}
		
		//车辆当前使用
		if (vehilce.getCurUse() == 1) {
			// The badge shows only for curUse exactly 1, while VehicleListAdapter accepts any
			// positive value; a value of 2 shows it there but not here.
			holder.iv_current_used.setVisibility(View.VISIBLE);
		}else{
			holder.iv_current_used.setVisibility(View.GONE);
		}
		
		//添加车辆商标
		String imgPath = vehilce.getImg();
		if (imgPath.length() > 0) {
			// Resolves the drawable by name in the app package; getIdentifier returns 0 when no
			// drawable has that name.
			int resID = context.getResources().getIdentifier(imgPath, "drawable","cn.ralremex.common.wisdomiKey");
			holder.iv_brand_img.setBackgroundResource(resID);
		}else{
			// An empty image name gets the default qizhi brand image.
			holder.iv_brand_img.setBackgroundResource(R.drawable.qizhi);
		}
		
		return convertView;
	}
	
	class Holder {
		private LinearLayout ll_vehicle_selector_layout;
		private ImageView iv_brand_img;
		private TextView tv_vin;
		private TextView tv_plateNum;
		private TextView tv_serial_num;
		private TextView tv_gps_iemi;
		private ImageView iv_current_used;
		private ImageView iv_vehicle_active;
		private ImageView iv_vice_key;
		private ImageView iv_blue_tooth;
		private ImageView iv_gps;
	}
}
