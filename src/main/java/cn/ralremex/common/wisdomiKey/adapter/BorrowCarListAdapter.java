/*
 * Renders a list of BorrowCar records as rows and passes taps on a row and its action labels to
 * caller-supplied callbacks. getView inflates a row only when no recycled view is offered, and
 * caches its children in a Holder kept in the row's tag. On every bind it stores the row position
 * in each clickable child's tag, so one shared click listener and one long-click listener can turn
 * a tap into a callback carrying the adapter, the view and that position. Each row shows the
 * formatted plate, the end time, a current-use marker, permission text, a brand icon chosen by
 * drawable name, and a status icon taken from the validity flag and the end time compared with
 * now.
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
import cn.ralremex.common.wisdomiKey.entity.BorrowCar;
import cn.ralremex.common.wisdomiKey.util.StringUtils;
import cn.ralremex.common.wisdomiKey.widget.listview.ScrollListView;

import java.util.Date;
import java.util.LinkedList;

public class BorrowCarListAdapter extends BaseAdapter {
	public static final String TAG = BorrowCarListAdapter.class.getName();
    private Context mContext;
    /**
     * The adapter keeps the caller's list itself, not a copy, so getCount and getView always read
     * its current contents.
     */
    private LinkedList<BorrowCar> lists;
    private ScrollListView borrowCarListView;
    /**
     * These stay null until the setters are called; while null, taps are ignored and long clicks
     * are not consumed.
     */
    public BorrowListClickListener mListener;
    public BorrowListLongClickListener mLongListener;
    /**
     * One instance serves every row: the view's id picks the callback, and the position comes from
     * the tag set in getView.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mListener != null) {
                // The tag is an Integer position that getView rewrites on each bind, so a recycled
                // row reports the item it now shows.
                int position = (Integer) v.getTag();
                switch (v.getId()) {
                    case R.id.ll_borrow_car_layout:
                        mListener.onBorrowInfo(BorrowCarListAdapter.this, v, position);
                        break;
                    case R.id.tv_borrow_trip_txt:
                        mListener.onBorrowTrip(BorrowCarListAdapter.this, v, position);
                        break;
                    case R.id.tv_borrow_status_txt:
                        mListener.onBorrowStatu(BorrowCarListAdapter.this, v, position);
                        break;
                    case R.id.tv_borrow_position_txt:
                        mListener.onBorrowPosition(BorrowCarListAdapter.this, v, position);
                        break;
                    case R.id.tv_borrow_more_txt:
                        mListener.onBorrowMore(BorrowCarListAdapter.this, v, position);
                        break;
                    default:
                        break;
                }
            }
        }
    };
    private View.OnLongClickListener mOnLongClickListener = new View.OnLongClickListener() {

        @Override
        public boolean onLongClick(View v) {
            if (mLongListener != null) {
                int position = (Integer) v.getTag();
                switch (v.getId()) {
                    case R.id.ll_borrow_car_layout:
                        mLongListener.onLongBorrowMore(BorrowCarListAdapter.this, v, position);
                        break;
                    default:
                        break;
                }
            }
            // Returns true only when a long-click listener is set, which consumes the event;
            // otherwise false lets normal click handling go on.
            return mLongListener != null;
        }
    };

    public BorrowCarListAdapter(Context context, LinkedList<BorrowCar> lists,
                                ScrollListView borrowCarListView) {
        mContext = context;
        this.lists = lists;
        this.borrowCarListView = borrowCarListView;
    }

    public void setOnClickListener(BorrowListClickListener listener) {
        mListener = listener;
    }
    
    public void setOnLongClickListener(BorrowListLongClickListener longListener) {
        mLongListener = longListener;
    }    

    @Override
    public int getCount() {
        // A null list counts as zero rows; getItem and getView index the list without this guard.
        return (lists != null ? lists.size() : 0);
    }

    @Override
    public Object getItem(int position) {
        return lists.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so ids are not stable if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BorrowCar borrowCar = lists.get(position);
        Holder holder;
        // Listeners are attached once, when the row is inflated, because they hold no position; a
        // recycled row gets its Holder back from the tag.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.layout_item_borrow_car, null);
            holder = new Holder();
            holder.ll_borrow_car_layout = (LinearLayout) convertView
                    .findViewById(R.id.ll_borrow_car_layout);

            holder.iv_borrow_brand_icon = (ImageView) convertView
                    .findViewById(R.id.iv_borrow_brand_icon);
            holder.tv_borrow_plateNum = (TextView) convertView
                    .findViewById(R.id.tv_borrow_plateNum);
            holder.tv_borrow_permis = (TextView) convertView
                    .findViewById(R.id.tv_borrow_permis);
            holder.tv_borrow_end_time = (TextView) convertView
                    .findViewById(R.id.tv_borrow_end_time);

            holder.iv_borrow_cur_use = (ImageView) convertView
                    .findViewById(R.id.iv_borrow_cur_use);

            holder.iv_borrow_car_status = (ImageView) convertView
                    .findViewById(R.id.iv_borrow_car_status);

            holder.tv_borrow_trip_txt = (TextView) convertView
                    .findViewById(R.id.tv_borrow_trip_txt);
            holder.tv_borrow_status_txt = (TextView) convertView
                    .findViewById(R.id.tv_borrow_status_txt);
            holder.tv_borrow_position_txt = (TextView) convertView
                    .findViewById(R.id.tv_borrow_position_txt);
            holder.tv_borrow_more_txt = (TextView) convertView
                    .findViewById(R.id.tv_borrow_more_txt);

            holder.ll_borrow_car_layout.setOnClickListener(mOnClickListener);
            holder.ll_borrow_car_layout.setOnLongClickListener(mOnLongClickListener);
            holder.tv_borrow_trip_txt.setOnClickListener(mOnClickListener);
            holder.tv_borrow_status_txt.setOnClickListener(mOnClickListener);
            holder.tv_borrow_position_txt.setOnClickListener(mOnClickListener);
            holder.tv_borrow_more_txt.setOnClickListener(mOnClickListener);

            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        // Positions are set again on every bind, because a recycled row may now show a different
        // item.
        holder.ll_borrow_car_layout.setTag(position);
        holder.tv_borrow_trip_txt.setTag(position);
        holder.tv_borrow_status_txt.setTag(position);
        holder.tv_borrow_position_txt.setTag(position);
        holder.tv_borrow_more_txt.setTag(position);
        
        String plateNum;
        // A non-empty plate is upper-cased into the car_plate_num format, so "ab123" is shown as
        // "AB123"; a null or empty plate puts the not_set text in its place.
        if (borrowCar.getPlateNum() != null
                && borrowCar.getPlateNum().length() > 0) {
            plateNum = String.format(mContext.getResources().getString(
                    R.string.car_plate_num), borrowCar.getPlateNum().toUpperCase());
        } else {
            plateNum = String.format(mContext.getResources().getString(
                    R.string.car_plate_num), mContext.getResources().getString(
                    R.string.not_set));
        }
        holder.tv_borrow_plateNum.setText(plateNum);
        
        // eTime is compared with Date.getTime() below, so it is in epoch milliseconds; zero or a
        // negative value shows null_string instead of a date.
        if (borrowCar.geteTime() <= 0) {
            holder.tv_borrow_end_time.setText(R.string.null_string);
        } else {
            Log.i(TAG, borrowCar.geteTime() + "");
            holder.tv_borrow_end_time.setText(
                    StringUtils.Format_YYYY_MM_DD_HH_MM(borrowCar.geteTime()));
        }

        // Only the values 1 and 0 set the marker's visibility; any other value leaves whatever the
        // recycled view already showed.
        if (borrowCar.getBorrowCurUse() == 1) {
            holder.iv_borrow_cur_use.setVisibility(View.VISIBLE);
        } else if (borrowCar.getBorrowCurUse() == 0) {
            holder.iv_borrow_cur_use.setVisibility(View.GONE);
        }

        // Permission codes 2, 4 and 0 map to their text; any other code keeps the previous text of
        // the reused view.
        if (borrowCar.getPermis() == 2) {
            holder.tv_borrow_permis
                    .setText(R.string.tv_vice_key_open_close);
        } else if (borrowCar.getPermis() == 4) {
            holder.tv_borrow_permis
                    .setText(R.string.tv_vice_key_open_close_sartup_stall);
        } else if (borrowCar.getPermis() == 0) {
            holder.tv_borrow_permis
                    .setText(R.string.tv_not_select_vicekey_permis);
        }

        String imgPath = borrowCar.getImg();
        if (imgPath != null && !imgPath.equals("")) {
            // img is taken as a drawable resource name in this package; if no such drawable
            // exists, getIdentifier returns 0 and the icon gets no background.
            int resID = mContext.getResources().getIdentifier(imgPath,
                    "drawable", "cn.ralremex.common.wisdomiKey");
            holder.iv_borrow_brand_icon
                    .setBackgroundResource(resID);
        } else {
            holder.iv_borrow_brand_icon
                    .setBackgroundResource(R.drawable.qizhi);
        }
        
        // Status icons: valid flag 1 with a past end time shows the overdate icon, flag 0 shows
        // the delete icon whether the end time is past or future, and flag 1 with a future end
        // time shows the valid icon. An end time exactly equal to now, or any other flag value,
        // matches no branch and leaves the icon unchanged; for example, flag 1 with an end time
        // one second ago takes the first branch.
        if (borrowCar.getIsBorrowValid() == 1
                && borrowCar.geteTime() < new Date().getTime()) {
            holder.iv_borrow_car_status
                    .setBackgroundResource(R.drawable.vice_key_lit_item_overdate_ic);
            holder.iv_borrow_car_status.setVisibility(View.VISIBLE);
        } else if (borrowCar.getIsBorrowValid() == 0
                && borrowCar.geteTime() < new Date().getTime()) {
            holder.iv_borrow_car_status
                    .setBackgroundResource(R.drawable.vice_key_lit_item_delete_ic);
            holder.iv_borrow_car_status.setVisibility(View.VISIBLE);
        } else if (borrowCar.getIsBorrowValid() == 0
                && borrowCar.geteTime() > new Date().getTime()) {
            holder.iv_borrow_car_status
                    .setBackgroundResource(R.drawable.vice_key_lit_item_delete_ic);
            holder.iv_borrow_car_status.setVisibility(View.VISIBLE);
        } else if (borrowCar.getIsBorrowValid() == 1
                && borrowCar.geteTime() > new Date().getTime()) {
            holder.iv_borrow_car_status
                    .setBackgroundResource(R.drawable.vice_key_lit_item_valid_ic);
            holder.iv_borrow_car_status.setVisibility(View.VISIBLE);
        }
        
        return convertView;
    }

    /**
     * Holds the child views found once for each inflated row, so rebinding needs no further
     * findViewById calls.
     */
    class Holder {
        LinearLayout ll_borrow_car_layout;
        ImageView iv_borrow_brand_icon;
        TextView tv_borrow_plateNum;
        TextView tv_borrow_permis;
        TextView tv_borrow_end_time;
        ImageView iv_borrow_cur_use;
        ImageView iv_borrow_car_status;
        TextView tv_borrow_trip_txt;
        TextView tv_borrow_status_txt;
        TextView tv_borrow_position_txt;
        TextView tv_borrow_more_txt;
    }

    /**
     * Each method matches one child id in the click switch and receives the adapter, the tapped
     * child and the row position.
     */
    public static interface BorrowListClickListener {
        void onBorrowInfo(BaseAdapter adapter, View v, int position);

        void onBorrowTrip(BaseAdapter adapter, View v, int position);

        void onBorrowStatu(BaseAdapter adapter, View v, int position);

        void onBorrowPosition(BaseAdapter adapter, View v, int position);

        void onBorrowMore(BaseAdapter adapter, View v, int position);
    }
    
    /**
     * Only a long click on the whole row layout reaches this callback.
     */
    public static interface BorrowListLongClickListener {
        void onLongBorrowMore(BaseAdapter adapter, View v, int position);
    }
}
