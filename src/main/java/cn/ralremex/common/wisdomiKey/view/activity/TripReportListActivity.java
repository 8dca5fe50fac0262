/*
 * Shows a paged list of trip reports loaded from the server under function id 10157, filtered by
 * vehicle, secondary-key account, a recent-day window and an optional start and end time. The
 * filter values live in hidden TextViews. They are written by the search popup, the incoming
 * Intent, and the reset and cancel actions, and read back by loadTripByParam, loadRefresh and
 * loadMoreTrips to build the same request. Each request first stores in the global
 * SYS_CONST.LIST_VIEW_ACTION whether it is an initial load, a pull-to-refresh or a load-more.
 * dataSuccess switches on that global to rebuild the adapter, replace the list or append to it,
 * and uses currTotalCount against totalCount to decide whether more pages may be loaded.
 */
package cn.ralremex.common.wisdomiKey.view.activity;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralremex.common.wisdomiKey.ExitApplication;
import cn.ralremex.common.wisdomiKey.R;
import cn.ralremex.common.wisdomiKey.adapter.TripReportListAdapter;
import cn.ralremex.common.wisdomiKey.common.BaseAsyncTaskInterface;
import cn.ralremex.common.wisdomiKey.common.NetUtil;
import cn.ralremex.common.wisdomiKey.entity.TripReport;
import cn.ralremex.common.wisdomiKey.entity.Vehicle;
import cn.ralremex.common.wisdomiKey.entity.ViceKey;
import cn.ralremex.common.wisdomiKey.entity.baidu.ObjectData;
import cn.ralremex.common.wisdomiKey.http.HttpRequest;
import cn.ralremex.common.wisdomiKey.http.TripReportsResult;
import cn.ralremex.common.wisdomiKey.util.MyToast;
import cn.ralremex.common.wisdomiKey.util.SYS_CONST;
import cn.ralremex.common.wisdomiKey.view.LoadingView;
import cn.ralremex.common.wisdomiKey.widget.CustomDatePicker;
import cn.ralremex.common.wisdomiKey.widget.dialog.TripReportPopupWindow;
import cn.ralremex.common.wisdomiKey.widget.dialog.VehiceSelectorPopupWin;
import cn.ralremex.common.wisdomiKey.widget.listview.ScrollListView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;

/**
 * 行程报告列表展示
 */
public class TripReportListActivity extends BaseActivity implements View.OnClickListener, BaseAsyncTaskInterface {
    /**
     * The fully qualified class name, used as the tag for every log line here.
     */
    private static final String TAG = TripReportListActivity.class.getName();
    private ImageView img_back;
    private TextView txt_title;
    private ImageView img_right;
    private RelativeLayout layout_neterror;
    private ImageView iv_neterror;
    private TextView tv_connect_errormsg;
    private LinearLayout ll_neterror;
    private LoadingView mLoadingView;
    private Button btn_refresh;
    private ListView mlistview;
    private TextView txt_no_message;
    private ScrollListView tripReportListView;//行程报告列表
    private TripReportListAdapter adapter; //行程报告的适配器
    /**
     * The radio listener writes "3", "7", "14" or "30" here, and reset and cancel write "1".
     * btn_confirm compares this text with "1" to tell whether the day filter was left at its
     * default.
     */
    public TextView txt_day;//隐藏的文本框，保存查询的天数
    private TextView txt_vice_account_id;//隐藏的文本框，保存查询的副钥匙账号
    private TextView txt_vice_u_id;//隐藏的文本框，保存查询的副钥匙 u_id
    private TextView txt_vice_belong_vehicle_id;//隐藏的文本框，保存查询的所属vId
    private TextView txt_vice_belong_ble_mac;//隐藏的文本框，保存所属车辆的TBOX Mac地址
    private TextView txt_start_time;//隐藏的文本框，保存查询开始时间
    private TextView txt_end_time;//隐藏的文本框，保存查询结束时间

    private Context mContext;
    /**
     * The backing list handed to TripReportListAdapter. The initial and refresh results replace
     * its contents, load-more appends to it, and the row click handlers index into it by adapter
     * position.
     */
    private LinkedList<TripReport> lists = new LinkedList<>();
    /**
     * Static, so a selection outlives this activity instance. It is set by
     * onSelectItemClickListener and cleared by the popup's back and reset actions and by the
     * cancel icon.
     */
    private static Vehicle vehicle;
    /**
     * Taken from the server's total on an initial or refresh success, and compared with
     * currTotalCount to enable or disable load-more.
     */
    private int totalCount = 0;//总共的行程记录数
    /**
     * Also sent as the paging offset. For example, with 23 records and pages of 10, requests go
     * out at offsets 0, 10 and 20. After the third, this reaches 23 >= 23 and load-more is
     * switched off.
     */
    private int currTotalCount = 0;//已加载的记录数
    /**
     * The page size sent with every request.
     */
    private int pageSize = 10;//每次加载的条数

    private TextView tv_list_view_title;
    private View vertical_line;
    private RelativeLayout go_search;
    private ImageView iv_search;
    private ImageView iv_search_canel;//取消查询
    private TextView tv_sel;
    private TextView tv_sel_search_result;//查询结果
    private TextView tv_report_title;//行程报告统计区域的标题
    private TextView tv_report_total;//统计

    private TextView tv_reprt_total_unit;

    /**
     * Set only when the Intent carries vType "2". btn_confirm appends its account to the search
     * summary.
     */
    private ViceKey viceKey;
    private CustomDatePicker customDatePickerstart;//行程开始时间
    private CustomDatePicker customDatePickerend;//行程结束时间
    private TripReportPopupWindow tripReportSearchPopup;
    VehiceSelectorPopupWin vehicleSelectorPopupWindow;

    //联系人姓名和电话
    private String[] contacts;

    /**
     * Static; holds the row most recently tapped so it can be handed to the playback or detail
     * screen.
     */
    private static TripReport tripReport;//行程报告对象


    //获取联系人数据
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 0 is the contact picker launched from the popup's contact icon.
        switch (requestCode) {
            case 0:
                // With a result, the picked name and number fill the popup, and the break falls
                // through to the super call. When the picker was cancelled and data is null, the
                // method returns before reaching super.
                if (data != null) {
                    Uri uri = data.getData();
                    contacts = getPhoneContacts(uri);
                    // Assumes tripReportSearchPopup exists, which holds because the picker can
                    // only be opened from inside that popup.
                    tripReportSearchPopup.et_vice_key_account.setText(contacts[1]);
                    tripReportSearchPopup.tv_vice_key_name.setText(contacts[0]);
                    Log.i(TAG, "姓名:" + contacts[0]);
                    Log.i(TAG, "号码:" + contacts[1]);
                    break;
                }
                return;
            default:
                break;
        }
        // Reached for request code 0 with data, and for every other request code.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Handles clicks inside the search popup and the vehicle selector, and is registered on the
     * popup when it is opened. The activity's own onClick handles the title bar and search bar
     * instead.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            switch (v.getId()) {
                case R.id.iv_back:
                    // The popup's back action closes the popup and drops the vehicle choice. The
                    // other hidden filter fields keep whatever they held.
                    if (tripReportSearchPopup != null && tripReportSearchPopup.isShowing()) {
                        tripReportSearchPopup.dismiss();
                    }
                    vehicle = null;
                    break;
                case R.id.rl_belong_vehicle:
                    Log.i(TAG, "点击了所属车辆");
                    // 显示菜单
                    vehicleSelectorPopupWindow = new VehiceSelectorPopupWin(mContext);
                    // A new selector is built on each click and anchored at the bottom-right of
                    // the list. Its item listener is attached right after it is shown.
                    vehicleSelectorPopupWindow.showAtLocation((View) tripReportListView.findViewById(R.id.lv_trip_report_list), Gravity.BOTTOM
                            | Gravity.RIGHT, 0, 0);
                    vehicleSelectorPopupWindow.setSelectOnItemClickListener(onSelectItemClickListener);
                    break;
                // Puts the popup fields and the hidden filter fields back to their defaults: all
                // vehicles, no account, no time range, and a one-day window. No request is sent,
                // so the list keeps showing the previous results until confirm.
                case R.id.btn_reset:
                    Log.i(TAG, "点击了重置按钮");
                    tripReportSearchPopup.tv_vehicle_pateNum_selected.setText(R.string.all);
                    tripReportSearchPopup.et_vice_key_account.setText("");
                    tripReportSearchPopup.et_vice_key_account.setHint(R.string.tv_vice_key_account);
                    tripReportSearchPopup.tv_vice_key_name.setText("");
                    tripReportSearchPopup.rg_trip_time_group.clearCheck();
                    tripReportSearchPopup.tv_trip_report_start__time.setText("");
                    tripReportSearchPopup.tv_trip_report_end_time.setText("");
                    tripReportSearchPopup.tv_trip_report_start__time.setHint(R.string.tv_vice_key_start_time);
                    tripReportSearchPopup.tv_trip_report_end_time.setHint(R.string.tv_vice_key_end_time);
                    txt_end_time.setText("");
                    txt_start_time.setText("");
                    txt_vice_account_id.setText("");
                    txt_vice_u_id.setText("");
                    txt_vice_belong_vehicle_id.setText("");
                    txt_vice_belong_ble_mac.setText("");
                    tv_sel_search_result.setText("");
                    // Resets the statistics title to the one-day form, matching the "1" written to
                    // txt_day below.
                    String format_near_day = String.format(getResources().getString(R.string.format_near_day), "1");
                    tv_report_title.setText(format_near_day);
                    txt_day.setText("1");
                    vehicle = null;
                    break;
                // Confirm copies the popup's values into the hidden filter fields and reloads the
                // list from the first page.
                case R.id.btn_confirm:
                    Log.i(TAG, "点击了确定按钮");
                    if (vehicleSelectorPopupWindow != null && vehicleSelectorPopupWindow.isShowing()) {
                        vehicleSelectorPopupWindow.dismiss();
                    }
                    // Refuses an untouched filter. If there is no vehicle, the day is "1", and the
                    // start time, end time and account are all empty, a toast is shown and the
                    // method returns with the popup still open.
                    if ((null == vehicle) && txt_day.getText().equals("1") && tripReportSearchPopup.tv_trip_report_start__time.getText().toString().length() <= 0 &&
                            tripReportSearchPopup.tv_trip_report_end_time.getText().toString().length() <= 0 && tripReportSearchPopup.et_vice_key_account.getText().toString().length() <= 0) {

                        MyToast.showShortToast(mContext, R.string.txt_search_param_not_null);
                        return;
                    } else {
                        //将起止时间传值显示到查询条件那里
                        txt_start_time.setText(tripReportSearchPopup.tv_trip_report_start__time.getText().toString());
                        // Copied before the visibility test below, so that test already sees the
                        // account just typed in the popup.
                        txt_end_time.setText(tripReportSearchPopup.tv_trip_report_end_time.getText().toString());
                        txt_vice_account_id.setText(tripReportSearchPopup.et_vice_key_account.getText().toString());
                        // The summary is built on top of the current text of tv_sel_search_result,
                        // so each confirm adds to what is already shown there.
                        String beforeText = tv_sel_search_result.getText() + " ";
                        SpannableStringBuilder builder = new SpannableStringBuilder(beforeText);
                        //拼接车牌、副钥匙账号和天数作为查询条件显示
                        if ((vehicle != null && vehicle.getvId().length() > 0) || (txt_vice_account_id.getText().length() > 0) || (!TextUtils.isEmpty(txt_day.getText().toString())) && (Integer.valueOf(txt_day.getText().toString()) >= 2)) {
                            tv_sel.setVisibility(View.GONE);
                            iv_search_canel.setVisibility(View.VISIBLE);
                            iv_search.setVisibility(View.GONE);
                            tv_sel_search_result.setVisibility(View.VISIBLE);
                            // The plate is appended only when the selected vehicle has a non-empty
                            // one.
                            if (vehicle != null && vehicle.getPlateNum() != null && vehicle.getPlateNum().length() > 0) {
                                builder.append(vehicle.getPlateNum() + " ");
                            }
                            // Uses the key from the Intent, not the account typed in the popup,
                            // which went into txt_vice_account_id.
                            if (viceKey != null) {
                                builder.append(viceKey.getViceAccount() + " ");
                            }
                            if (!TextUtils.isEmpty(txt_day.getText().toString())) {
                                // Appends the day count in the "近…天" form followed by a space.
                                builder.append("近" + txt_day.getText().toString() + "天 ");
                            }
                            // Both popups are closed before the summary is set and the list
                            // reloads.
                            if (vehicleSelectorPopupWindow != null && vehicleSelectorPopupWindow.isShowing()) {
                                vehicleSelectorPopupWindow.dismiss();
                            }
                            if (tripReportSearchPopup != null && tripReportSearchPopup.isShowing()) {
                                tripReportSearchPopup.dismiss();
                            }
                            tv_sel_search_result.setText(builder);
                            if (tripReportSearchPopup != null && tripReportSearchPopup.isShowing()) {
                                tripReportSearchPopup.dismiss();
                            }
                            // loadTripByParam resets paging and issues an initial-load request
                            // built from the hidden fields just written.
                            loadTripByParam();

                        } else {

                            // With no summary to show, this path only closes the popup and reloads
                            // with the copied filters.
                            if (tripReportSearchPopup != null && tripReportSearchPopup.isShowing()) {
                                tripReportSearchPopup.dismiss();
                            }
                            loadTripByParam();
                        }
                    }
                    break;
                case R.id.iv_setlect_vice_contact_icon:
                    Log.i(TAG, "点击了选择通信录");
                    // Picks a contact from the Contacts provider. The result returns to
                    // onActivityResult under request code 0.
                    Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                    startActivityForResult(intent, 0);
                    break;
                // These two cases only log the click.
                case R.id.tv_trip_report_start__time:
                    Log.i(TAG, "选择了行程起始时间");
                    break;
                case R.id.rl_trip_report_end_time:
                    Log.i(TAG, "选择了行程结束时间");
                    break;
                default:
                    break;
            }

        }
    };

    /**
     * 选择时间监听
     */
    private RadioGroup.OnCheckedChangeListener onCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Maps each radio button to a day count, stores it in txt_day and formats the
            // statistics title with it. For example, the two-week button gives "14". An id that
            // matches no case leaves txt_day unchanged, including the -1 that RadioGroup passes
            // when reset calls clearCheck.
            String result = null;
            String format_near_day = getResources().getString(R.string.format_near_day);
            switch (checkedId) {
                case R.id.rb_trip_thrid_day_time://近三天
                    Log.i(TAG, "选中了近三天单选按钮");
                    txt_day.setText("3");
                    result = String.format(format_near_day, "3");
                    tv_report_title.setText(result);
                    break;
                case R.id.rb_trip_seven_day_time://近七天
                    Log.i(TAG, "选中了近七天单选按钮");
                    txt_day.setText("7");
                    result = String.format(format_near_day, "7");
                    tv_report_title.setText(result);
                    break;
                case R.id.rb_trip_two_week_time://近两周
                    Log.i(TAG, "选中了近2周单选按钮");
                    txt_day.setText("14");
                    result = String.format(format_near_day, "14");
                    tv_report_title.setText(result);
                    break;
                case R.id.rb_trip_one_month_time://近一个月
                    Log.i(TAG, "选中了近一个月单选按钮");
                    txt_day.setText("30");
                    result = String.format(format_near_day, "30");
                    tv_report_title.setText(result);
                    break;

            }
        }
    };

    /**
     * 选择车辆的点击事件处理
     **/
    private final AdapterView.OnItemClickListener onSelectItemClickListener = new AdapterView.OnItemClickListener() {
        // Applies a vehicle picked in the selector popup to the filter.
        @Override
        public void onItemClick(AdapterView<?> parent, View view,
                                int position, long id) {
            Log.i(TAG, "position:" + position + " ,id:" + id);
            // Indexes the selector's list with the row id cast to int, not with position.
            vehicle = vehicleSelectorPopupWindow.vehiceSelectorLists.get((int) id);
            Log.i(TAG, "uId:" + vehicle.getuId() + " -vId:" + vehicle.getvId() + " -plateNum:" + vehicle.getPlateNum() + " 品牌：" + vehicle.getBrand() + " isCurrUse:" + vehicle.getCurUse());
            if (vehicleSelectorPopupWindow != null && vehicleSelectorPopupWindow.isShowing()) {
                vehicleSelectorPopupWindow.dismiss();
            }
            // The vId and MAC go into the hidden fields, so they are used by every later request
            // until reset or cancel clears them.
            txt_vice_belong_vehicle_id.setText(vehicle.getvId());
            txt_vice_belong_ble_mac.setText(vehicle.getMAC());
            // Shows the plate when there is one, otherwise a placeholder string, in the popup's
            // vehicle field.
            if (vehicle.getPlateNum() != null && vehicle.getPlateNum().length() > 0) {
                tripReportSearchPopup.tv_vehicle_pateNum_selected.setText(vehicle.getPlateNum());
            } else {
                tripReportSearchPopup.tv_vehicle_pateNum_selected.setText(R.string.car_plate_num);
            }
        }
    };


    /**
     * Builds the screen and registers it with ExitApplication.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trip_report_list);
        mContext = this;
        ExitApplication.getInstance().addActivity(this);
        // Must run before initView, which reads and sets the views bound here.
        findView();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first load happens here rather than in onCreate, so coming back from the detail
        // screen reloads the list from the first page with the current filters.
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Binds the layout's views to fields. It does not load any data.
     */
    private void findView() {
        img_back = (ImageView) findViewById(R.id.img_back);
        txt_title = (TextView) findViewById(R.id.txt_title);
        img_right = (ImageView) findViewById(R.id.img_right);
        // The right-hand title icon is hidden on this screen.
        img_right.setVisibility(View.GONE);
        layout_neterror = (RelativeLayout) findViewById(R.id.layout_neterror);
        iv_neterror = (ImageView) findViewById(R.id.iv_neterror);
        tv_connect_errormsg = (TextView) findViewById(R.id.tv_connect_errormsg);
        ll_neterror = (LinearLayout) findViewById(R.id.ll_neterror);
        mLoadingView = (LoadingView) findViewById(R.id.loading);
        tripReportListView = (ScrollListView) findViewById(R.id.lv_trip_report_list);
        mlistview = (ListView) findViewById(R.id.triplistview);
        txt_no_message = (TextView) findViewById(R.id.txt_no_message);
        btn_refresh = (Button) findViewById(R.id.btn_refresh);
        txt_vice_belong_vehicle_id = (TextView) findViewById(R.id.txt_vice_belong_vehicle_id);
        txt_vice_account_id = (TextView) findViewById(R.id.txt_vice_account_id);
        txt_vice_u_id = (TextView) findViewById(R.id.txt_vice_u_id);
        txt_vice_belong_ble_mac = (TextView) findViewById(R.id.txt_vice_belong_ble_mac);
        txt_day = (TextView) findViewById(R.id.txt_day);
        txt_start_time = (TextView) findViewById(R.id.txt_start_time);
        txt_end_time = (TextView) findViewById(R.id.txt_end_time);

        tv_list_view_title = (TextView) findViewById(R.id.tv_list_view_title);
        vertical_line = (View) findViewById(R.id.vertical_line);
        go_search = (RelativeLayout) findViewById(R.id.go_search);
        iv_search = (ImageView) findViewById(R.id.iv_search);
        iv_search_canel = (ImageView) findViewById(R.id.iv_search_canel);
        tv_sel = (TextView) findViewById(R.id.tv_sel);
        tv_sel_search_result = (TextView) findViewById(R.id.tv_sel_search_result);
        tv_report_title = (TextView) findViewById(R.id.tv_report_title);
        tv_report_total = (TextView) findViewById(R.id.tv_report_total);
        tv_reprt_total_unit = (TextView) findViewById(R.id.tv_reprt_total_unit);

    }

    /**
     * Sets the title, hooks the hidden time fields to the date pickers, and pre-fills the filter
     * according to the "vType" extra.
     */
    private void initView() {
        img_back.setVisibility(View.VISIBLE);
        txt_title.setText(R.string.txt_trip_report_list);
        layout_neterror.setVisibility(View.GONE);
        tv_list_view_title.setVisibility(View.VISIBLE);
        vertical_line.setVisibility(View.VISIBLE);
        tv_list_view_title.setText(R.string.txt_trip_report_list);

        //行程开始时间反馈
        txt_start_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the start-time picker with the current text of the hidden start field.
                customDatePickerstart.show(txt_start_time.getText().toString());
            }
        });
        //行程结束时间反馈
        txt_end_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDatePickerend.show(txt_end_time.getText().toString());
            }
        });
        //来自哪一个活动
        String vType = (String) getIntent().getSerializableExtra("vType");

        // "1" pre-sets a vehicle filter from the vId and plateNum extras, and "2" pre-sets a
        // secondary-key filter from the viceKey extra. "3" and an unknown value change nothing
        // here. With no vType at all, the search bar shows the history title instead. The extras
        // are read with getSerializableExtra and cast, so they must have been put as Strings or a
        // ViceKey.
        if (vType != null) {
            switch (vType) {
                case "1":
                    // The plate is shown in the summary and the vId becomes the vehicle filter for
                    // the first request in onResume.
                    String vId = (String) getIntent().getSerializableExtra("vId");
                    String plateNum = (String) getIntent().getSerializableExtra("plateNum");
                    go_search.setVisibility(View.VISIBLE);
                    tv_sel_search_result.setVisibility(View.VISIBLE);
                    iv_search_canel.setVisibility(View.VISIBLE);
                    iv_search.setVisibility(View.GONE);
                    tv_sel.setVisibility(View.GONE);
                    tv_sel_search_result.setText(plateNum + " ");
                    txt_vice_belong_vehicle_id.setText(vId);
                    break;
                case "2":
                    // Must be present when vType is "2", since its getters are called right away
                    // in the log line.
                    viceKey = (ViceKey) getIntent().getSerializableExtra("viceKey");
                    Log.i("TripReportListActivity", "viceAccount:" + viceKey.getViceAccount() + " plageNum: " + viceKey.getPlateNum() + " startTime: " + viceKey.getsTime() + " endTime: " + viceKey.geteTime() + " vId: " + viceKey.getvId() + " uId: " + viceKey.getAuthMark());
                    go_search.setVisibility(View.VISIBLE);
                    tv_sel_search_result.setVisibility(View.VISIBLE);
                    iv_search_canel.setVisibility(View.VISIBLE);
                    iv_search.setVisibility(View.GONE);
                    tv_sel.setVisibility(View.GONE);
                    txt_vice_account_id.setText(viceKey.getViceAccount());
                    txt_vice_u_id.setText("");
                    txt_vice_belong_vehicle_id.setText(viceKey.getvId());
                    txt_vice_belong_ble_mac.setText("");
                    tv_sel_search_result.setText("");
                    txt_start_time.setText("");
                    txt_end_time.setText("");
                    break;
                case "3":
                    break;
            }
        } else {
            // With no vType, the search bar is shown with the history-list title and no filter is
            // pre-set.
            go_search.setVisibility(View.VISIBLE);
            tv_sel.setText(R.string.txt_history_trip_list);
        }
        setOnListener();
    }

    /**
     * Shows the list and hides the empty message and the refresh button before a request is sent.
     */
    private void showTripListView() {
        txt_no_message.setVisibility(View.GONE);
        btn_refresh.setVisibility(View.GONE);
        tripReportListView.setVisibility(View.VISIBLE);
    }

    /**
     * Shows only the empty-result message, hiding both lists and the loading view.
     */
    private void showAddTripView() {
        mlistview.setVisibility(View.GONE);
        tripReportListView.setVisibility(View.GONE);
        mLoadingView.setVisibility(View.GONE);
        txt_no_message.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the banner in both cases. With a network, it becomes a help banner whose click does
     * nothing, and the list is loaded. Without one, it becomes a not-connected banner that opens
     * network settings, and nothing is loaded.
     */
    private void initData() {
        boolean network = super.isNetworkAvailable(mContext);
        if (network) {
            layout_neterror.setVisibility(View.VISIBLE);
            ll_neterror.setBackgroundResource(R.drawable.netok_item_selector);
            iv_neterror.setImageResource(R.drawable.qq_contact_list_phone_enter_icon);
            tv_connect_errormsg.setText(R.string.help_trip_report_use);
            ll_neterror.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                }
            });
            // Each call to initData starts from the first page, because loadTripByParam resets
            // currTotalCount.
            loadTripByParam();
        } else {
            layout_neterror.setVisibility(View.VISIBLE);
            ll_neterror.setBackgroundResource(R.drawable.neterror_item_selector);
            iv_neterror.setImageResource(R.drawable.msg_state_fail_resend);
            tv_connect_errormsg.setText(R.string.network_not_connected);
            ll_neterror.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    NetUtil.openSetNetWork(mContext);
                }
            });
        }
    }

    /**
     * 刷新中
     **/
    public void refresh() {
        // Empties the list before a pull-to-refresh style reload.
        lists.clear();
        loadRefresh();
    }

    /**
     * 刷新中
     **/
    private void loadRefresh() {
        // Restarts at offset 0. The refresh branch of dataSuccess then replaces the contents and
        // keeps the existing adapter.
        currTotalCount = 0;
        showTripListView();
        // Tells dataSuccess to treat the reply as a refresh. This must be set before the request
        // goes out, since the reply is dispatched on this global.
        SYS_CONST.LIST_VIEW_ACTION = SYS_CONST.LIST_VIEW_REFRESH;
        mLoadingView.setVisibility(View.VISIBLE);

        String vId = txt_vice_belong_vehicle_id.getText().toString();
        String vMAC = txt_vice_belong_ble_mac.getText().toString();
        String viceAccountId = txt_vice_account_id.getText().toString();
        String plateNumCode = txt_vice_u_id.getText().toString();
        String day = txt_day.getText().toString();


        // getMillisecond returns 0 for empty or unparsable text. An empty start is therefore sent
        // as "", an empty end as null, and a parsed time as its epoch milliseconds in decimal
        // digits.
        String startTime = getMillisecond(txt_start_time.getText().toString()) == 0 ? "" : "" + getMillisecond(txt_start_time.getText().toString());
        String endTime = getMillisecond(txt_end_time.getText().toString()) == 0 ? null : "" + getMillisecond(txt_end_time.getText().toString());

        HttpRequest.Post_TripReportListByParam(mContext, true, 10157, vId, viceAccountId, plateNumCode, day, startTime, endTime, currTotalCount, pageSize, this);

    }

    /**
     * 加载更多
     **/
    private void loadMoreTrips() {
        // Repeats initData's banner handling, then asks for the next page only while
        // currTotalCount < totalCount. When every record is already loaded, no request is sent and
        // the loading view is not shown.
        if (super.isNetworkAvailable(mContext)) {
            layout_neterror.setVisibility(View.VISIBLE);
            ll_neterror.setBackgroundResource(R.drawable.netok_item_selector);
            iv_neterror.setImageResource(R.drawable.qq_contact_list_phone_enter_icon);
            tv_connect_errormsg.setText(R.string.help_trip_report_use);
            ll_neterror.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {

                }
            });
            // currTotalCount serves as the offset, so the next page begins right after the rows
            // already in lists.
            if (currTotalCount < totalCount) {
                SYS_CONST.LIST_VIEW_ACTION = SYS_CONST.LIST_VIEW_MORE_LOAD;
                mLoadingView.setVisibility(View.VISIBLE);
                String vId = txt_vice_belong_vehicle_id.getText().toString();
                String vMAC = txt_vice_belong_ble_mac.getText().toString();
                String viceAccountId = txt_vice_account_id.getText().toString();
                String plateNumCode = txt_vice_u_id.getText().toString();
                String day = txt_day.getText().toString();
                String startTime = getMillisecond(txt_start_time.getText().toString()) == 0 ? "" : "" + getMillisecond(txt_start_time.getText().toString());
                String endTime = getMillisecond(txt_end_time.getText().toString()) == 0 ? null : "" + getMillisecond(txt_end_time.getText().toString());

                HttpRequest.Post_TripReportListByParam(mContext, true, 10157, vId, viceAccountId, plateNumCode, day, startTime, endTime, currTotalCount, pageSize, this);

            }
        } else {
            layout_neterror.setVisibility(View.VISIBLE);
            ll_neterror.setBackgroundResource(R.drawable.neterror_item_selector);
            iv_neterror.setImageResource(R.drawable.msg_state_fail_resend);
            tv_connect_errormsg.setText(R.string.network_not_connected);
            ll_neterror.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    NetUtil.openSetNetWork(mContext);
                }
            });
        }
    }


    /**
     * 根据条件搜索列表
     **/
    private void loadTripByParam() {
        // Starts a new search. The initial-load branch of dataSuccess then builds a new adapter
        // and attaches the refresh, load-more and row listeners.
        currTotalCount = 0;
        showTripListView();
        // Marks the reply as an initial load, so dataSuccess replaces the adapter instead of
        // updating the current one.
        SYS_CONST.LIST_VIEW_ACTION = SYS_CONST.LIST_VIEW_INIT;
        mLoadingView.setVisibility(View.VISIBLE);

        String vId = txt_vice_belong_vehicle_id.getText().toString();
        String vMAC = txt_vice_belong_ble_mac.getText().toString();
        String viceAccountId = txt_vice_account_id.getText().toString();
        String plateNumCode = txt_vice_u_id.getText().toString();
        String day = txt_day.getText().toString();

        // Same rule as in loadRefresh: an empty start time is sent as "", and a parsed one as
        // digits appended to "".
        String startTime = "";
        if (getMillisecond(txt_start_time.getText().toString()) == 0) {
            startTime = "";
        } else {
            startTime += getMillisecond(txt_start_time.getText().toString());
        }

        String endTime = "";
        if (getMillisecond(txt_end_time.getText().toString()) == 0) {
            // An empty end time is sent as null, not "".
            endTime = null;
        } else {
            endTime += getMillisecond(txt_end_time.getText().toString());
        }

        HttpRequest.Post_TripReportListByParam(mContext, true, 10157, vId, viceAccountId, plateNumCode, day, startTime, endTime, currTotalCount, pageSize, this);

    }

    /**
     * Makes the activity handle clicks on these views. ll_neterror's listener is replaced by
     * initData, because onResume runs after onCreate.
     */
    private void setOnListener() {
        img_back.setOnClickListener(this);
        img_right.setOnClickListener(this);
        ll_neterror.setOnClickListener(this);
        iv_search.setOnClickListener(this);
        iv_search_canel.setOnClickListener(this);
    }

    /**
     * Handles the title bar's back icon and the search bar's open and cancel icons.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_search://查询区域
                Log.i(TAG, "-----点击了查询区域------");
                // Builds a new popup on every click, replacing the previous instance, and anchors
                // it at the bottom-right of the list.
                tripReportSearchPopup = new TripReportPopupWindow(mContext);
                tripReportSearchPopup.showAtLocation((View) findViewById(R.id.lv_trip_report_list), Gravity.BOTTOM
                        | Gravity.RIGHT, 0, 0);
                tripReportSearchPopup.setOnClickListener(onClickListener);
                tripReportSearchPopup.setOnCheckedChangeListener(onCheckedChangeListener);
                break;
            case R.id.iv_search_canel://取消查询区域
                Log.i(TAG, "----点击了取消查询区域-------");
                // Cancel puts the hidden filters back to their defaults and the day window to one
                // day, then restores the search bar. It does not reload the list.
                txt_vice_account_id.setText("");
                txt_vice_u_id.setText("");
                txt_vice_belong_vehicle_id.setText("");
                txt_vice_belong_ble_mac.setText("");
                tv_sel_search_result.setText("");
                txt_start_time.setText("");
                txt_end_time.setText("");
                String format_near_day = String.format(getResources().getString(R.string.format_near_day), "1");
                tv_report_title.setText(format_near_day);
                txt_day.setText("1");
                vehicle = null;

                tv_sel_search_result.setVisibility(View.GONE);
                iv_search_canel.setVisibility(View.GONE);
                iv_search.setVisibility(View.VISIBLE);
                tv_sel.setVisibility(View.VISIBLE);
                break;
            case R.id.img_back:
                // Closes this screen through BaseActivity's finish(Activity) overload.
                finish(this);
                break;
            default:
                break;
        }
    }

    /**
     * No work is done before a request is submitted.
     */
    @Override
    public void dataSubmit(int funId) {

    }

    @Override
    public Object dataParse(int funId, String json) throws Exception {
        Object result = null;
        switch (funId) {
            case 10157://行程报告列表
                Log.i(TAG, "行程报告列表:" + json);
                result = TripReportsResult.parse(json);
                break;
        }
        return result;
    }

    @Override
    public void dataSuccess(int funId, Object result) {
        mLoadingView.setVisibility(View.GONE);
        switch (funId) {
            case 10157:
                final TripReportsResult tripsResult = (TripReportsResult) result;
                // The action is read from the global SYS_CONST field when the reply arrives, not
                // stored per request.
                switch (SYS_CONST.LIST_VIEW_ACTION) {
                    case SYS_CONST.LIST_VIEW_INIT:  //查询行程 参数
                        switch (tripsResult.getCode()) {
                            // Codes handled in every branch: "NG_1027" passes the server reason to
                            // SafeExit, "NG_11055" shows the empty view with that reason, "200" is
                            // success, and anything else is only logged.
                            case "NG_1027":
                                SafeExit(tripsResult.getReason());
                                break;
                            case "NG_11055"://没有相应的行程
                                showAddTripView();
                                txt_no_message.setText(tripsResult.getReason());
                                break;
                            case "200":
                                // A success with a positive total replaces the list.
                                // currTotalCount was reset to 0 by loadTripByParam, so adding the
                                // page size leaves it equal to the number of rows received.
                                if (tripsResult.getTotal() > 0) {
                                    Log.i(TAG, "共 计" + tripsResult.getTotal() + " 条行程报告");
                                    totalCount = tripsResult.getTotal();
                                    tv_report_total.setText("共 计" + tripsResult.getTotal());
                                    if (lists.size() > 0) {
                                        lists.clear();
                                    }
                                    lists.addAll(tripsResult.getResult());
                                    currTotalCount += lists.size();
                                    Log.i(TAG, "111111-----currTotalCount:" + currTotalCount + " totalCount:" + totalCount);
                                    // A new adapter is created on each initial load. The refresh
                                    // and load-more branches call notify methods on this field, so
                                    // they rely on an earlier initial load with results having
                                    // created it.
                                    adapter = new TripReportListAdapter(mContext, lists, tripReportListView);
                                    tripReportListView.setAdapter(adapter);
                                    //设置下拉刷新
                                    tripReportListView.setCanRefresh(true);
                                    // Pull-to-refresh reloads the first page through loadRefresh.
                                    tripReportListView.setOnRefreshListener(new ScrollListView.OnRefreshListener() {
                                        @Override
                                        public void onRefresh() {
                                            Log.i(TAG, "刷新列表.....");
                                            loadRefresh();
                                        }
                                    });
                                    // Load-more is enabled only while rows remain. For example, a
                                    // total of 8 with 8 received disables it at once.
                                    if (currTotalCount >= totalCount) {
                                        //设置是否可以加载更多
                                        tripReportListView.setCanLoadMore(false);
                                        tripReportListView.onLoadMoreComplete();
                                    } else {
                                        tripReportListView.setCanLoadMore(true);
                                        //设置加载监听
                                        tripReportListView.setOnLoadListener(new ScrollListView.OnLoadMoreListener() {
                                            @Override
                                            public void onLoadMore() {
                                                Log.i(TAG, "加载更多.....");
                                                loadMoreTrips();
                                            }
                                        });
                                    }

                                    // Row callbacks index lists by adapter position, which matches
                                    // because the adapter was built on that same list.
                                    adapter.setOnClickListener(new TripReportListAdapter.TripReportListClickListener() {
                                        @Override
                                        public void onTripReportPosition(BaseAdapter adapter, View view, int position) {
                                            //行车轨迹
                                            Log.i(TAG, "点击了行车轨迹按钮");
                                            tripReport = lists.get(position);
                                            Log.i(TAG, tripReport.getTripNO() + "  " + tripReport.getDistance());
                                            // Playback is opened only for trips with a non-empty
                                            // vId. It gets an ObjectData with zeroed direction and
                                            // coordinates, plus the trip number and the isTripNo
                                            // flag, and then this screen is finished.
                                            if (tripReport.getvId() != null && !tripReport.getvId().equals("")) {
                                                Intent intent = new Intent();
                                                Bundle mBundle = new Bundle();
                                                ObjectData obj = new ObjectData();
                                                intent.setClass(mContext, PlayBackTrackActivity.class);
                                                obj.mObjectID = tripReport.getvId();
                                                obj.mDirect = "0";
                                                obj.mLat = "0";
                                                obj.mLon = "0";
                                                obj.mObjectName = "";
                                                mBundle.putSerializable("mObject", obj);
                                                intent.putExtras(mBundle);
                                                intent.putExtra("isTripNo", true);
                                                intent.putExtra("tripNo", "" + tripReport.getTripNO());
                                                startActivity(intent);
                                                finish(TripReportListActivity.this);
                                            } else {
                                                // The toast uses LocationServiceActivity's static
                                                // context, not this activity.
                                                MyToast.showShortToast(LocationServiceActivity.mContext, R.string.v_use_select);
                                            }
                                        }

                                        @Override
                                        public void onTripReportMore(BaseAdapter adapter, View view, int position) {
                                            // 点击简要信息区域
                                        }

                                        @Override
                                        public void onTripReportInfo(BaseAdapter adapter, View view, int position) {
                                            //跳转行程信息
                                            Log.i(TAG, "点击了详细信息按钮");
                                            // Opens the detail screen with the tapped TripReport
                                            // as an extra, leaving this screen in place. On
                                            // return, onResume reloads from the first page.
                                            tripReport = lists.get(position);
                                            Log.i(TAG, tripReport.getTripNO() + "  " + tripReport.getDistance() + " " + tripReport.getvId());
                                            Intent intent = new Intent();
                                            intent.setClass(mContext, TripReportInfoActivity.class);
                                            intent.putExtra("tripReport", tripReport);
                                            startActivity(intent);
                                            overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                                        }
                                    });
                                    // A long press on the summary area only logs.
                                    adapter.setOnLongClickListener(new TripReportListAdapter.TripReportLongClickListener() {

                                        @Override
                                        public void onLongTripReportMore(BaseAdapter adapter, View view, int position) {
                                            //长按简要信息区域
                                            Log.i(TAG, "长按了简要信息区");
                                        }
                                    });


                                } else {//没有相应的行程
                                    // A success with a total of 0 or less resets totalCount and
                                    // shows the empty view. txt_no_message keeps whatever text it
                                    // had before.
                                    totalCount = 0;
                                    showAddTripView();
                                }
                                break;
                            default:
                                Log.i(TAG, "---" + tripsResult.getCode());
                                break;
                        }
                        break;
                    case SYS_CONST.LIST_VIEW_REFRESH: //下拉刷新
                        switch (tripsResult.getCode()) {
                            case "NG_1027":
                                SafeExit(tripsResult.getReason());
                                break;
                            case "NG_11055"://没有相应的行程
                                showAddTripView();
                                txt_no_message.setText(tripsResult.getReason());
                                break;
                            case "200":
                                // A refresh replaces the contents of the same list the adapter
                                // holds, so notifyDataSetChanged is enough and no new adapter is
                                // built.
                                tv_report_total.setText("共 计" + tripsResult.getTotal());
                                totalCount = tripsResult.getTotal();
                                lists.clear();

                                lists.addAll(tripsResult.getResult());
                                // Assigned rather than added, since the refresh began again at
                                // offset 0.
                                currTotalCount = lists.size();
                                Log.i(TAG, "22222----currTotalCount:" + currTotalCount + " totalCount:" + totalCount);
                                adapter.notifyDataSetChanged();
                                tripReportListView.onRefreshComplete();
                                // Load-more is re-enabled when rows remain. It relies on the load
                                // listener attached during the initial load.
                                if (currTotalCount >= totalCount) {
                                    tripReportListView.setCanLoadMore(false);
                                    tripReportListView.onLoadMoreComplete();
                                } else {
                                    tripReportListView.setCanLoadMore(true);
                                }
                                break;
                            default:
                                Log.i(TAG, "---" + tripsResult.getCode());
                                break;
                        }
                        break;
                    case SYS_CONST.LIST_VIEW_MORE_LOAD: //滑动加载更多
                        switch (tripsResult.getCode()) {
                            case "NG_1027":
                                SafeExit(tripsResult.getReason());
                                break;
                            case "NG_11055"://没有相应的行程
                                showAddTripView();
                                txt_no_message.setText(tripsResult.getReason());
                                break;
                            case "200":
                                // Load-more success appends the page and sets currTotalCount to
                                // the new list size. totalCount keeps the value from the last
                                // initial load or refresh. onLoadMoreComplete runs on every path
                                // here, and a total of 0 or less switches load-more off.
                                if (tripsResult.getTotal() > 0) {
                                    tv_report_total.setText("共 计" + tripsResult.getTotal());
                                    lists.addAll(tripsResult.getResult());
                                    currTotalCount = lists.size();
                                    Log.i(TAG, "22222----currTotalCount:" + currTotalCount + " totalCount:" + totalCount);
                                    // Uses notifyDataSetInvalidated here, where the refresh branch
                                    // uses notifyDataSetChanged.
                                    adapter.notifyDataSetInvalidated();
                                    if (currTotalCount >= totalCount) {
                                        tripReportListView.setCanLoadMore(false);
                                        tripReportListView.onLoadMoreComplete();
                                    } else {
                                        tripReportListView.onLoadMoreComplete();
                                    }
                                } else {
                                    //没有更多数据
                                    tripReportListView.setCanLoadMore(false);
                                    tripReportListView.onLoadMoreComplete();

                                }
                                break;
                            default:
                                Log.i(TAG, "---" + tripsResult.getCode());
                                break;
                        }
                        break;
                }
                break;
        }
    }

    @Override
    public void dataError(int funId) {
        // On failure, only the loading view is hidden. The list, the paging counters and the
        // global action stay as they were.
        mLoadingView.setVisibility(View.GONE);
    }


    //获取联系人姓名和电话
    private String[] getPhoneContacts(Uri uri) {
        // Slot 0 holds the display name and slot 1 the first phone number. Slot 1 stays null when
        // the contact has no phone row.
        String[] contact = new String[2];
        //得到ContentResolver对象
        ContentResolver cr = getContentResolver();
        //取得电话本中开始一项的光标
        Cursor cursor = cr.query(uri, null, null, null, null);
        // When the query returns no cursor, the method returns null instead of an array.
        if (cursor != null) {
            cursor.moveToFirst();
            //取得联系人姓名
            int nameFieldColumnIndex = cursor.getColumnIndex("display_name");
            contact[0] = cursor.getString(nameFieldColumnIndex);
            //取得电话号码
            String ContactId = cursor.getString(cursor.getColumnIndex("_id"));
            // Looks up the contact's phone rows by its _id.
            Cursor phone = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, "contact_id=?", new String[]{ContactId}, null);
            if (phone != null) {
                //联系人可能没有电话号码
                if (phone.moveToFirst()) {
                    // "data1" is the column that holds the number in the Phone data kind.
                    contact[1] = phone.getString(phone.getColumnIndex("data1"));
                }
                // The phone cursor is closed before the outer contact cursor.
                phone.close();
            }
            cursor.close();
        } else {
            return null;
        }
        return contact;
    }

    /**
     * 将字符串转为时间戳
     */
    private long getMillisecond(String data) {
        // Turns a "yyyy-MM-dd HH:mm" string into epoch milliseconds using the device's default
        // time zone. A result of 0 means no time, and callers test for that.
        Log.i(TAG, "要转换的时间为:" + data);
        // The filter panel's date picker writes "yyyy-MM-dd HH:mm". data must not be null, or the
        // equals call below throws.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // Stays 0 when the text is empty or parsing fails. For example, "abc" throws
        // ParseException and 0 is returned, so loadTripByParam sends "" as the start time.
        long time2 = 0;
        // Both tests reject only the empty string.
        if (!data.equals("") && data.length() > 0) {
            try {
                Date date2 = simpleDateFormat.parse(data);
                time2 = date2.getTime();
            } catch (ParseException e) {
                // Any parse failure is logged or swallowed, and the method still returns 0.
                e.printStackTrace();
            } catch (Throwable e) {
            }
        } else {
            time2 = 0;
        }
        return time2;
    }


}
