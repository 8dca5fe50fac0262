/*
 * Shows a filter panel as a full-height popup: the constructor inflates the layout and wires every
 * control, then sets the content and size. Taps on the back icon, vehicle row, confirm, reset and
 * the panel itself, plus status radio changes, are forwarded to the listeners the host installs
 * with setOnClickListener and setOnCheckedChangeListener. Those listeners must therefore be set
 * before the popup is shown. The two time rows are handled here: each opens its own date picker,
 * and a chosen time is written to the row label and passed to the fragment.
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
import cn.ralremex.common.wisdomiKey.view.fragment.BorrowCarListFragment;
import cn.ralremex.common.wisdomiKey.widget.CustomDatePicker;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class BorrowSearchPopupWin extends PopupWindow {
    private static final String TAG = BorrowSearchPopupWin.class.getName();
    VehiceSelectorPopupWin vehicleSelectorPopupWindow;
    Context mContext;
    private LayoutInflater mInflater;
    private View mContentView;
    private CustomDatePicker customDatePickerstart;
    private CustomDatePicker customDatePickerend;
    private View.OnClickListener mOnClickListener;
    private RadioGroup.OnCheckedChangeListener mOnCheckedChangeListener;

    private ImageView iv_back;
    public RadioGroup rg_borrow_status_group;
    private RadioButton rb_borrow_status_all;
    private RadioButton rb_borrow_status_valid;
    private RadioButton rb_borrow_relieve;
    private RadioButton rb_borrow_time_out;
    private RelativeLayout rl_borrow_belong_vehicle;
    public TextView vehicle_pateNum_selected;
    public TextView tv_time_selected;
    private RelativeLayout rl_borrow_key_start_time;
    private TextView tv_borrow_key_start_time;
    private RelativeLayout rl_borrow_key_end_time;
    private TextView tv_borrow_key_end_time;
    private Button btn_confirm;
    private Button btn_reset;
    private Fragment fragment;

    /**
     * initView runs before setContentView and needs mContentView already inflated; inflating with
     * a null parent means the layout root gets no parent layout params.
     */
    public BorrowSearchPopupWin(Context context, Fragment fragment) {
        super(context);

        mContext = context;
        this.fragment = fragment;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContentView = mInflater.inflate(R.layout.fragment_borrow_search_filter, null);
        initView();

        setFocusable(true);
        setOutsideTouchable(true);
        setTouchable(true);
        // Consuming ACTION_OUTSIDE here stops the popup's own outside-touch handling, which would
        // otherwise dismiss it, so taps outside leave the panel open.
        setTouchInterceptor(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    return true;
                }
                return false;
            }
        });
        setContentView(mContentView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
    }

    private void initView() {

        iv_back = (ImageView) mContentView.findViewById(R.id.iv_back);
        // Every forwarded click passes the tapped view, so the single host listener tells sources
        // apart by view id.
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnClickListener.onClick(v);

            }
        });
        rg_borrow_status_group = (RadioGroup) mContentView.findViewById(R.id.rg_borrow_status_group);
        rg_borrow_status_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                mOnCheckedChangeListener.onCheckedChanged(group, checkedId);
            }
        });

        rl_borrow_belong_vehicle = (RelativeLayout) mContentView.findViewById(R.id.rl_borrow_belong_vehicle);
        rl_borrow_belong_vehicle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mOnClickListener.onClick(v);
            }
        });

        vehicle_pateNum_selected = (TextView) mContentView.findViewById(R.id.vehicle_pateNum_selected);
        tv_time_selected = (TextView) mContentView.findViewById(R.id.tv_time_selected);
        rl_borrow_key_start_time = (RelativeLayout) mContentView.findViewById(R.id.rl_borrow_key_start_time);
        rl_borrow_key_start_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens on the current time, formatted with the same pattern the
                // picker's range uses.
                SimpleDateFormat stSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
                String now = stSimpleDateFormat.format(new Date());
                customDatePickerstart.show(now);
            }
        });
        tv_borrow_key_start_time = (TextView) mContentView.findViewById(R.id.tv_borrow_key_start_time);
        rl_borrow_key_end_time = (RelativeLayout) mContentView.findViewById(R.id.rl_borrow_key_end_time);
        rl_borrow_key_end_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SimpleDateFormat stSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
                String now = stSimpleDateFormat.format(new Date());
                customDatePickerend.show(now);
            }
        });
        tv_borrow_key_end_time = (TextView) mContentView.findViewById(R.id.tv_borrow_key_end_time);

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

        // Clicks on the panel background are forwarded too, with the root view as the source.
        mContentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnClickListener.onClick(v);
            }
        });
        // Must follow the lookups above, because initDatePicker writes to the two time labels.
        initDatePicker();

    }

    /**
     * Replaces any earlier listener; one listener receives every forwarded click.
     */
    public void setOnClickListener(View.OnClickListener click) {
        this.mOnClickListener = click;
    }

    public void setOnCheckedChangeListener(RadioGroup.OnCheckedChangeListener click) {
        this.mOnCheckedChangeListener = click;
    }

    private void showVehicleSelector() {
        vehicleSelectorPopupWindow = new VehiceSelectorPopupWin(mContext);

        // The radio group serves only as the anchor for the window token; the selector is placed
        // at the bottom-right of the screen with no offset.
        vehicleSelectorPopupWindow.showAtLocation((View) mContentView.findViewById(R.id.rg_borrow_status_group), Gravity.BOTTOM | Gravity.RIGHT
                , 0, 0);
    }

    public static String getTime(Date date) {
        // Uses the default locale, unlike the Locale.CHINA formatters elsewhere in this class.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return sdf.format(date);
    }

    /**
     * now is computed once here, so the pickers' upper bound stays at the popup's creation time
     * for as long as it lives. Both handlers cast the fragment to BorrowCarListFragment, so
     * another fragment type fails with ClassCastException only when a time is chosen. The pickers
     * are independent: nothing checks that the end time follows the start.
     */
    private void initDatePicker() {
        SimpleDateFormat stSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        String now = stSimpleDateFormat.format(new Date());
        tv_borrow_key_start_time.setText("请选择起始时间");
        tv_borrow_key_end_time.setText("请选择截止时间");
        customDatePickerstart = new CustomDatePicker(mContext, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) { // 回调接口，获得选中的时间
                ((BorrowCarListFragment) fragment).setsTime(time);
                tv_borrow_key_start_time.setText(time);
            }
        }, "2010-01-01 00:00", now);

        customDatePickerstart.showSpecificTime(true); // 显示时和分
        customDatePickerstart.setIsLoop(false); // 不允许循环滚动

        customDatePickerend = new CustomDatePicker(mContext, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) { // 回调接口，获得选中的时间
                ((BorrowCarListFragment) fragment).seteTime(time);
                tv_borrow_key_end_time.setText(time);
            }
        }, "2010-01-01 00:00", now);

        customDatePickerend.showSpecificTime(true); // 显示时和分
        customDatePickerend.setIsLoop(false); // 不允许循环滚动
    }


}
