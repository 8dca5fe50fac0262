/*
 * Binds a LinkedList of ViceKey records to list rows. Each row shows a head image chosen by type
 * code, the nick name, account, plate and end time, and a status badge taken from the validity
 * flag and the end time compared with the current clock. Unlike VehicleListAdapter, the click
 * listeners are attached once when a row is inflated, and each bind only re-tags positions. The
 * shared click and long-click listeners read the position tag and switch on the view id. They
 * forward to ViceListClickListener and ViceListLongClickListener, and both checks allow either
 * listener to be absent.
 */
package cn.ralremex.common.wisdomiKey.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralremex.common.wisdomiKey.R;
import cn.ralremex.common.wisdomiKey.entity.ViceKey;
import cn.ralremex.common.wisdomiKey.util.StringUtils;
import cn.ralremex.common.wisdomiKey.widget.listview.ScrollListView;

import java.util.Date;
import java.util.LinkedList;

/**
 *
 * @Title:ViceKeyListAdapter 
 * @Description: 副钥匙列表界面
 */
public class ViceKeyListAdapter extends BaseAdapter {

	public static final String TAG = ViceKeyListAdapter.class.getName();
	private Context mContext;
	private LinkedList<ViceKey> lists;
	private ScrollListView viceKeyListView;
	private ViceListClickListener mListener;
	private ViceKey viceKey;
	
	/**
	 * A null list is accepted and makes getCount report zero rows.
	 */
	public ViceKeyListAdapter(Context context, LinkedList<ViceKey> lists, ScrollListView viceKeyListView) {
		super();
		this.mContext = context;
		this.lists = lists;
		this.viceKeyListView = viceKeyListView;
	}
	
	/**
	 * Keeps one receiver; a later call replaces the earlier one.
	 */
	public void setOnClickListener(ViceListClickListener listener) {
		mListener = listener;
	}

	private ViceListLongClickListener mLongListener;
	public void setOnLongClickListener(ViceListLongClickListener longListener) {
		mLongListener = longListener;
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
		// Scratch slot overwritten with the record at this position on every call.
		viceKey=lists.get(position);
		if(convertView == null){
			// Inflated without a parent, so the list view attaches the row when it lays it out.
			convertView = View.inflate(mContext, R.layout.layout_item_vice_key, null);
			holder = new Holder();
			holder.ll_vice_key_layout = (LinearLayout)convertView.findViewById(R.id.ll_vice_key_layout);
			holder.iv = (ImageView)convertView.findViewById(R.id.iv_vice_key_user_head);
			holder.tv_nick_name= (TextView)convertView.findViewById(R.id.tv_nick_name);
			holder.tv_vice_key_account = (TextView)convertView.findViewById(R.id.tv_vice_key_account);
			holder.tv_plateNum = (TextView)convertView.findViewById(R.id.tv_plateNum);
			holder.tv_vice_end_time = (TextView)convertView.findViewById(R.id.tv_vice_end_time);
			holder.iv_vice_key_status = (ImageView)convertView.findViewById(R.id.iv_vice_key_status);
			holder.tv_v_trip_txt = (TextView)convertView.findViewById(R.id.tv_v_trip_txt);
			holder.tv_v_status_txt = (TextView)convertView.findViewById(R.id.tv_v_status_txt);
			holder.tv_v_position_txt =(TextView)convertView.findViewById(R.id.tv_v_position_txt);
			holder.tv_v_more_txt = (TextView)convertView.findViewById(R.id.tv_v_more_txt);
			
			// Attached only once per inflated row: the shared listener instances serve every
			// position, so a recycled row needs only its tags refreshed below.
			holder.ll_vice_key_layout.setOnClickListener(mOnClickListener);
			holder.ll_vice_key_layout.setOnLongClickListener(mOnLongClickListener);
			holder.tv_v_trip_txt.setOnClickListener(mOnClickListener);
			holder.tv_v_status_txt.setOnClickListener(mOnClickListener);
			holder.tv_v_position_txt.setOnClickListener(mOnClickListener);
			holder.tv_v_more_txt.setOnClickListener(mOnClickListener);
			
			convertView.setTag(holder);
		}else{
			holder = (Holder) convertView.getTag();
		}
		
		// The listeners know which record was hit only from these tags; a recycled row would
		// otherwise report the position it showed before.
		holder.ll_vice_key_layout.setTag(position);
		holder.tv_v_trip_txt.setTag(position);
		holder.tv_v_status_txt.setTag(position);
		holder.tv_v_position_txt.setTag(position);
		holder.tv_v_more_txt.setTag(position);
		
		// The type is compared through its string form against two fixed codes; for any other
		// value the head image and status icon keep whatever the reused row last showed.
		if (viceKey.getViceType().toString().equals("13002")) {
			holder.iv.setImageResource(R.drawable.carmode_user_center_user_head);
			holder.iv_vice_key_status.setVisibility(View.VISIBLE);
		} else if (viceKey.getViceType().toString().equals("13001")) {
			holder.iv.setImageResource(R.drawable.smart_key);
			holder.iv_vice_key_status.setVisibility(View.VISIBLE);
		}
		//昵称
		String viceName=null;
		if (viceKey.getViceName() != null && viceKey.getViceName().length() > 0) {
			// A present nick name is upper-cased; a null or empty one falls back to not_set inside
			// the same format.
			viceName = String.format(mContext.getResources().getString(R.string.vice_key_nick_name_txt), viceKey.getViceName().toUpperCase());
		}else{
			viceName = String.format(mContext.getResources().getString(R.string.vice_key_nick_name_txt), mContext.getResources().getString(R.string.not_set));
		}
		holder.tv_nick_name.setText(viceName);
		
		//账号
		String viceAccount=null;
		if (viceKey.getViceAccount() != null && viceKey.getViceAccount().length() > 0) {
			// A present account is upper-cased as well before formatting.
			viceAccount = String.format(mContext.getResources().getString(R.string.vice_key_account_txt), viceKey.getViceAccount().toUpperCase());
		}else{
			viceAccount = String.format(mContext.getResources().getString(R.string.vice_key_account_txt), mContext.getResources().getString(R.string.not_set));
		}
		holder.tv_vice_key_account.setText(viceAccount);
		
		//车牌号
		String plateNum=null;
		if (viceKey.getPlateNum() != null && viceKey.getPlateNum().length() > 0) {
			// Same plate rule as the vehicle list: upper-case when present, not_set otherwise.
			plateNum = String.format(mContext.getResources().getString(R.string.car_plate_num), viceKey.getPlateNum().toUpperCase());
		}else{
			plateNum = String.format(mContext.getResources().getString(R.string.car_plate_num), mContext.getResources().getString(R.string.not_set));
		}
		holder.tv_plateNum.setText(plateNum);
		
		//结束时间
		if (viceKey.geteTime() <= 0) {
			// An end time of zero or less shows the null_string resource; a positive value is
			// passed to StringUtils.Format_YYYY_MM_DD_HH_MM.
			holder.tv_vice_end_time.setText(R.string.null_string);
		}else{
			holder.tv_vice_end_time.setText(StringUtils.Format_YYYY_MM_DD_HH_MM(viceKey.geteTime()));
		}
		
		//有效状态
		if (viceKey.getIsViceValid() == 1&&viceKey.geteTime() < new Date().getTime()) {
			// The badge comes from the flag and from whether eTime lies before or after the
			// current time in epoch milliseconds. Flag 1 with a past time gives the overdate icon,
			// flag 0 gives the delete icon either way, and flag 1 with a future time gives the
			// valid icon. For example, flag 1 with eTime 0 counts as past and shows overdate,
			// although the end time text shows null_string.
			holder.iv_vice_key_status.setBackgroundResource(R.drawable.vice_key_lit_item_overdate_ic);
			holder.iv_vice_key_status.setVisibility(View.VISIBLE);
		}else if(viceKey.getIsViceValid() == 0&&viceKey.geteTime() < new Date().getTime()){
			holder.iv_vice_key_status.setBackgroundResource(R.drawable.vice_key_lit_item_delete_ic);
			holder.iv_vice_key_status.setVisibility(View.VISIBLE);
		}else if(viceKey.getIsViceValid() == 0&&viceKey.geteTime() > new Date().getTime()){
			holder.iv_vice_key_status.setBackgroundResource(R.drawable.vice_key_lit_item_delete_ic);
			holder.iv_vice_key_status.setVisibility(View.VISIBLE);
		}else if(viceKey.getIsViceValid() == 1&&viceKey.geteTime() > new Date().getTime()){
			holder.iv_vice_key_status.setBackgroundResource(R.drawable.vice_key_lit_item_valid_ic);
			holder.iv_vice_key_status.setVisibility(View.VISIBLE);
		}
		return convertView;
	}
	
	class Holder{
		private LinearLayout ll_vice_key_layout;
		private ImageView iv;
		private TextView tv_nick_name;
		private TextView tv_vice_key_account;
		private TextView tv_plateNum;
		private TextView tv_vice_end_time;
		private ImageView iv_vice_key_status;
		private TextView tv_v_trip_txt;
		private TextView tv_v_status_txt;
		private TextView tv_v_position_txt;
		private TextView tv_v_more_txt;
	}
	
	private View.OnClickListener mOnClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			if (mListener!=null) {
				// The row position stored as an Integer tag in getView.
				int position = (int) v.getTag();
				final int id = v.getId();
				{
					// The whole-row case has no break and falls into default, which only breaks,
					// so each tap triggers one callback.
					switch (id) {
					case R.id.tv_v_status_txt:
						mListener.onViceKeyStatu(ViceKeyListAdapter.this, v, position);
						break;
					case R.id.tv_v_position_txt:
						mListener.onViceKeyPosition(ViceKeyListAdapter.this, v, position);
						break;
					case R.id.tv_v_trip_txt:
						mListener.onViceKeyTrip(ViceKeyListAdapter.this, v, position);
						break;
					case R.id.tv_v_more_txt:
						mListener.onViceKeyMore(ViceKeyListAdapter.this, v, position);
						break;
					case R.id.ll_vice_key_layout:
						mListener.onViceKeyInfo(ViceKeyListAdapter.this, v, position);
					default:
						break;
					}
				}
				
			}
		}
	};
	
	private View.OnLongClickListener mOnLongClickListener = new View.OnLongClickListener() {
		
		public boolean onLongClick(View v) {
			// Only the whole-row layout reacts. With a long-press listener set the long press is
			// consumed, so the row's normal click does not fire when the finger lifts.
			if (mLongListener!=null) {
				int position = (int) v.getTag();
				final int id = v.getId();
				{
					switch (id) {
					case R.id.ll_vice_key_layout:
						mLongListener.onLongViceKeyMore(ViceKeyListAdapter.this, v, position);
						break;
					default:
						break;
					}
				}
			
			}
			// Returning false when no long listener is set leaves the press unconsumed.
			return mLongListener != null;
		}
	};
	
	/**
	 * Each callback gets this adapter, the tapped view and the row position, which indexes the
	 * list behind getItem.
	 */
	public interface ViceListClickListener{
		public void onViceKeyStatu(BaseAdapter adapter, View view, int position);
		public void onViceKeyPosition(BaseAdapter adapter, View view, int position);
		public void onViceKeyTrip(BaseAdapter adapter, View view, int position);
		public void onViceKeyMore(BaseAdapter adapter, View view, int position);
		public void onViceKeyInfo(BaseAdapter adapter, View view, int position);
	}
	
	/**
	 * Fired only for a long press on the whole-row layout.
	 */
	public interface ViceListLongClickListener{
		public void onLongViceKeyMore(BaseAdapter adapter, View view, int position);
		
	}
	
}
