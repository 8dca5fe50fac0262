/*
 * Binds Vehicle entries to rows of layout_item_vehicle, showing the plate, VIN, Bluetooth number,
 * IMEI, a current-use marker and a brand image. getView reuses rows through a Holder kept in the
 * row tag. For each field it either shows the value or falls back to a placeholder string and
 * hides the matching status icon. The one-argument constructor leaves the list null, and getCount
 * treats a null list as having no rows.
 */
package cn.ralremex.common.wisdomiKey.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralremex.common.wisdomiKey.R;
import cn.ralremex.common.wisdomiKey.entity.Vehicle;

import java.util.LinkedList;

public class VehicleInfoAdapter extends BaseAdapter{
	private static final String TAG=VehicleInfoAdapter.class.getName();//调试用的
	/**
	 * Holds the vehicle of the row currently being bound; each getView call overwrites it.
	 */
	private Vehicle vehilce;
	protected Context context;
	
	private LinkedList<Vehicle> lists;
	
	public VehicleInfoAdapter(Context context){
		this.context=context;
	}
	
	public VehicleInfoAdapter(Context context,LinkedList<Vehicle> lists){
		this.context=context;
		this.lists=lists;
	}
	
	@Override
	public int getCount() {
		return lists != null ? lists.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return lists.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	class Holder{
		ImageView iv_brand_img;
		TextView tv_plateNum;
		ImageView iv_vehicle_active;
		ImageView iv_current_used;
		ImageView iv_vice_key;
		TextView tv_vin;
		TextView tv_serial_num;	
		ImageView iv_blue_tooth;
		ImageView iv_gps;
		TextView tv_gps_iemi;
	}


	/**
	 * toUpperCase() below uses the device default locale, and this annotation silences the lint
	 * check that flags it.
	 */
	@SuppressLint("DefaultLocale")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		Holder holder;
		// The item is read before the row is prepared, so position must lie within the list.
		vehilce=lists.get(position);
		
		if(convertView==null){
			holder=new Holder();
			convertView = LayoutInflater.from(context).inflate(R.layout.layout_item_vehicle,parent, false);

			holder.iv_brand_img=(ImageView) convertView.findViewById(R.id.iv_brand_img);
			holder.tv_plateNum=(TextView) convertView.findViewById(R.id.tv_plateNum);
			holder.iv_vehicle_active = (ImageView) convertView.findViewById(R.id.iv_vehicle_active);
			holder.iv_current_used=(ImageView)convertView.findViewById(R.id.iv_current_used);
			holder.iv_vice_key = (ImageView) convertView.findViewById(R.id.iv_vice_key);
			holder.tv_vin =(TextView) convertView.findViewById(R.id.tv_vin);
			holder.tv_serial_num=(TextView) convertView.findViewById(R.id.tv_serial_num);
			holder.iv_blue_tooth = (ImageView) convertView.findViewById(R.id.iv_blue_tooth);
			holder.iv_gps=(ImageView) convertView.findViewById(R.id.iv_gps);
			holder.tv_gps_iemi = (TextView) convertView.findViewById(R.id.tv_gps_iemi);
			convertView.setTag(holder);
		}else{
			holder=(Holder) convertView.getTag();
		}
		/**
		 * 设置车牌
		 */
		if(vehilce.getPlateNum()!=null&&vehilce.getPlateNum().length()>0){
			holder.tv_plateNum.setText(vehilce.getPlateNum().toUpperCase());
		}else{
			holder.tv_plateNum.setText(R.string.car_plate_num);
		}
		/**
		 * 设置vin
		 */
		if(vehilce.getVin()!=null&&vehilce.getVin().length()>0){
			holder.tv_vin.setText(vehilce.getVin().toUpperCase());
		}else{
			holder.tv_vin.setText(R.string.car_vin_not_set);
		}
		/**
		 * 汽车是否绑定
		 */
		
		if(vehilce.getBLENumber() != null && vehilce.getBLENumber().length() > 0 ){
			holder.tv_serial_num.setText(vehilce.getBLENumber().toUpperCase());
			holder.iv_vehicle_active.setVisibility(View.VISIBLE);
			holder.iv_blue_tooth.setVisibility(View.VISIBLE);
		}else{
			holder.tv_serial_num.setText(R.string.car_not_bind_wisdom);
			holder.iv_vehicle_active.setVisibility(View.GONE);
			holder.iv_blue_tooth.setVisibility(View.GONE);
		}
		/**
		 * 车辆是否绑定gps
		 */
		if(vehilce.getImei()!= null && vehilce.getImei().length()>0){
			// Unlike the other identifiers, the IMEI is shown as stored, without upper-casing.
			holder.tv_gps_iemi.setText(vehilce.getImei()); 
			holder.iv_gps.setVisibility(View.VISIBLE);
		}else{
			holder.tv_gps_iemi.setText(R.string.car_not_bind_imei);
			holder.iv_gps.setVisibility(View.GONE);
		}
		
		/**
		 * 当前使用的
		 */
		if(vehilce.getCurUse()>0){
			holder.iv_current_used.setVisibility(View.VISIBLE);
		}else{
			holder.iv_current_used.setVisibility(View.GONE);
		}
		
		String imgPath = vehilce.getImg();
		if(imgPath != null && !imgPath.equals("")) {
			// imgPath is looked up as a drawable resource name in the app package. getIdentifier
			// returns 0 when no drawable has that name, and a resource id of 0 clears the
			// background.
			int resID = context.getResources().getIdentifier(imgPath, "drawable", "cn.ralremex.common.wisdomiKey");
			holder.iv_brand_img.setBackgroundResource(resID);
		}else {
			holder.iv_brand_img.setBackgroundResource(R.drawable.qizhi);
		}

		return convertView;
	}
}
