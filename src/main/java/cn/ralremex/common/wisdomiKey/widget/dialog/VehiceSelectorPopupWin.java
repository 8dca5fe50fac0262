/*
 * Shows a popup listing the signed-in account's vehicles, fetched page by page from the server,
 * and passes the tapped row to an outside item listener. The constructor inflates the layout,
 * looks up and sets up the views, then either starts the first request or, with no network, shows
 * a network-error row. loadVehicles, loadRefresh and loadMordVehicles each check the account,
 * store a list mode in the shared SYS_CONST.LIST_VIEW_ACTION field and send a request under
 * function id 10158 with this popup as the callback. dataParse turns the reply into a
 * VehiclesResult. dataSuccess reads the mode back to build, replace or extend the list, saving
 * each page through app.dbVehicle and keeping currTotalCount, totalCount and the list's load-more
 * switch in step.
 */
package cn.ralremex.common.wisdomiKey.widget.dialog;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.ralremex.common.wisdomiKey.R;
import cn.ralremex.common.wisdomiKey.adapter.VehicleSelectorAdapter;
import cn.ralremex.common.wisdomiKey.common.BaseAsyncTaskInterface;
import cn.ralremex.common.wisdomiKey.common.MyApplication;
import cn.ralremex.common.wisdomiKey.common.NetUtil;
import cn.ralremex.common.wisdomiKey.common.Utils;
import cn.ralremex.common.wisdomiKey.database.DBVehicle;
import cn.ralremex.common.wisdomiKey.entity.Vehicle;
import cn.ralremex.common.wisdomiKey.http.HttpRequest;
import cn.ralremex.common.wisdomiKey.http.VehiclesResult;
import cn.ralremex.common.wisdomiKey.util.SYS_CONST;
import cn.ralremex.common.wisdomiKey.view.LoadingView;
import cn.ralremex.common.wisdomiKey.widget.listview.ScrollListView;

import java.util.LinkedList;

public class VehiceSelectorPopupWin extends PopupWindow implements
        BaseAsyncTaskInterface {
    private static final String TAG = VehiceSelectorPopupWin.class.getName();
    private View layout_head;
    private ImageView img_back;
    private TextView txt_title;
    private ImageView img_right;
    private TextView txt_right;
    private TextView txt_no_message;

    private ScrollListView vehicleListView;
    VehicleSelectorAdapter vehicleSelectorAdapter;
    /**
     * The adapter is built on this one instance in the first-page branch of dataSuccess, and later
     * refreshes and pages change it in place before notifying that adapter.
     */
    public LinkedList<Vehicle> vehiceSelectorLists;

    private TextView tv_list_view_title;
    private RelativeLayout layout_neterror;
    private ImageView iv_neterror;
    private TextView tv_connect_errormsg;
    private LinearLayout ll_neterror;

    private LoadingView mLoadingView;

    private DBVehicle dbVehicle;
    /**
     * Total row count reported by the server: set by the first page and by each refresh, set to 0
     * by NG_11001 on the first page, and compared with currTotalCount to decide whether more pages
     * remain.
     */
    private int totalCount = 0;
    /**
     * Number of rows held so far, passed to every request together with pageSize; loadRefresh sets
     * it back to 0 before asking again.
     */
    private int currTotalCount = 0;
    /**
     * Rows asked for per request; with 14 reported rows and full pages of 6, the held count goes
     * 6, 12, then 14, where load-more is switched off.
     */
    private int pageSize = 6;

    Context mContext;
    private MyApplication app;
    private View mVehiceSelectorContentView;
    private LayoutInflater mVehiceSelectorInflater;

    public VehiceSelectorPopupWin(Context context) {
        super(context);
        this.mContext = context;
        app = (MyApplication) context.getApplicationContext();

        mVehiceSelectorInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mVehiceSelectorContentView = mVehiceSelectorInflater.inflate(
                R.layout.car_list_selector, null);

        findView();
        initView();

        // 设置弹出窗口属性
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setTouchable(true);
        this.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View arg0, MotionEvent arg1) {
                // 这里如果返回true的话，touch事件将被拦截
                // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
                if (arg1.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    return true;
                } else {
                    return false;
                }
            }
        });
        // Width wraps the inflated layout while height fills the window the popup is shown in.
        this.setContentView(mVehiceSelectorContentView);
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        // Runs last because it uses the views found by findView and may start a request whose
        // reply updates them.
        initData();
    }

    /**
     * Every other method works through these fields, so this must run before initView and
     * initData.
     */
    private void findView() {

        img_back = (ImageView) mVehiceSelectorContentView.findViewById(R.id.img_back);
        txt_title = (TextView) mVehiceSelectorContentView.findViewById(R.id.txt_title);
        img_right = (ImageView) mVehiceSelectorContentView.findViewById(R.id.img_right);
        tv_list_view_title = (TextView) mVehiceSelectorContentView
                .findViewById(R.id.tv_list_view_title);
        layout_neterror = (RelativeLayout) mVehiceSelectorContentView
                .findViewById(R.id.layout_neterror);
        iv_neterror = (ImageView) mVehiceSelectorContentView.findViewById(R.id.iv_neterror);
        tv_connect_errormsg = (TextView) mVehiceSelectorContentView
                .findViewById(R.id.tv_connect_errormsg);
        ll_neterror = (LinearLayout) mVehiceSelectorContentView.findViewById(R.id.ll_neterror);

        vehicleListView = (ScrollListView) mVehiceSelectorContentView.findViewById(R.id.lv_vehicle_list);
        mLoadingView = (LoadingView) mVehiceSelectorContentView.findViewById(R.id.loading);
    }

    /**
     * The header becomes a close button with the selection title, the right icon and error row are
     * hidden, and the empty backing list is created before any reply can fill it.
     */
    private void initView() {
        img_back.setVisibility(View.VISIBLE);
        img_back.setBackgroundResource(R.drawable.shefang_close_bg);
        txt_title.setText(R.string.selection_vehicle);
        img_right.setVisibility(View.GONE);
        layout_neterror.setVisibility(View.GONE);

        vehiceSelectorLists = new LinkedList<Vehicle>();

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    // 初始化数据
    private void initData() {
        // With no network the list stays empty: pull-to-refresh is turned off and tapping the
        // error row opens the system network settings.
        if (Utils.isNetworkAvailable(mContext)) {
            layout_neterror.setVisibility(View.GONE);

            loadVehicles();
        } else {
            layout_neterror.setVisibility(View.VISIBLE);
            ll_neterror.setBackgroundResource(R.drawable.neterror_item_selector);
            iv_neterror.setImageResource(R.drawable.msg_state_fail_resend);
            tv_connect_errormsg.setText(R.string.network_not_connected);
            vehicleListView.setCanRefresh(false);
            ll_neterror.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    // 跳转到无线网络设置界面
                    NetUtil.openSetNetWork(mContext);
                }
            });

            loadVehiclesLocal();
        }
    }

    private void loadVehiclesLocal() {
    }

    /**
     * 加载车辆列表
     */
    private void loadVehicles() {
        // The account is reloaded from the application first; a missing account or an empty mobile
        // number stops here with the NG_1008 message and sends no request.
        app.getAccount();
        if (app.account == null) {
            Toast.makeText(mContext, R.string.NG_1008, Toast.LENGTH_SHORT)
                    .show();
        } else if (app.account.getMobile().isEmpty()
                || app.account.getMobile().equals("")) {
            Toast.makeText(mContext, R.string.NG_1008, Toast.LENGTH_SHORT)
                    .show();
        } else {

            if (Utils.isNetworkAvailable(mContext)) {

                // All three request kinds share function id 10158, so this shared static mode is
                // what dataSuccess and dataError read to tell them apart; the mode in effect is
                // whatever the field holds when the reply arrives.
                SYS_CONST.LIST_VIEW_ACTION = SYS_CONST.LIST_VIEW_INIT;

                mLoadingView.setVisibility(View.VISIBLE);

                // The first page uses vehicleSelector while refresh and load-more use
                // ownerVListByParamV; each passes this popup as the callback.
                HttpRequest.vehicleSelector(mContext, true, 10158, this,
                        app.account, currTotalCount, pageSize);
            } else {
                loadVehiclesLocal();
            }

        }
    }

    /**
     * 刷新网络车辆列表
     */
    private void loadRefresh() {
        app.getAccount();
        if (app.account == null) {
            Toast.makeText(mContext, R.string.NG_1008, Toast.LENGTH_SHORT)
                    .show();
        } else if (app.account.getMobile().isEmpty()
                || app.account.getMobile().equals("")) {
            Toast.makeText(mContext, R.string.NG_1008, Toast.LENGTH_SHORT)
                    .show();
        } else {
            // Reset before the request so the refresh starts from the beginning; dataSuccess later
            // sets it to the size of the replaced list.
            currTotalCount = 0;
            if (Utils.isNetworkAvailable(mContext)) {

                SYS_CONST.LIST_VIEW_ACTION = SYS_CONST.LIST_VIEW_REFRESH;

                mLoadingView.setVisibility(View.VISIBLE);

                HttpRequest.ownerVListByParamV(mContext, true, 10158, this,
                        app.account, currTotalCount, pageSize);
            } else {
                loadVehiclesLocal();
            }
        }
    }

    /**
     * 车辆列表获取车辆
     */
    private void loadMordVehicles() {
        app.getAccount();
        if (app.account == null) {
            Toast.makeText(mContext, R.string.NG_1008, Toast.LENGTH_SHORT)
                    .show();
        } else if (app.account.getMobile().isEmpty()
                || app.account.getMobile().equals("")) {
            Toast.makeText(mContext, R.string.NG_1008, Toast.LENGTH_SHORT)
                    .show();
        } else {
            if (Utils.isNetworkAvailable(mContext)) {
                // Once every reported row is held, nothing is started, no spinner and no request,
                // and the load-more state stays as dataSuccess last left it.
                if (currTotalCount < totalCount) {
                    SYS_CONST.LIST_VIEW_ACTION = SYS_CONST.LIST_VIEW_MORE_LOAD;

                    mLoadingView.setVisibility(View.VISIBLE);

                    HttpRequest.ownerVListByParamV(mContext, true, 10158, this,
                            app.account, currTotalCount, pageSize);
                }
            } else {
                loadVehiclesLocal();
            }
        }
    }

    @Override
    public void dataSubmit(int funId) {
    }

    @Override
    public Object dataParse(int funId, String json) throws Exception {
        // Only id 10158 is parsed; any other id yields null.
        Object result = null;
        switch (funId) {
        case 10158:
            result = VehiclesResult.parse(json);
            break;
        default:
            break;
        }
        return result;
    }

    @Override
    public void dataSuccess(int funId, Object result) {
        // Hidden before any branch, so the spinner goes away for every code and every mode.
        mLoadingView.setVisibility(View.GONE);
        switch (funId) {
        case 10158:

            VehiclesResult mResultParam = (VehiclesResult) result;
            switch (SYS_CONST.LIST_VIEW_ACTION) {
            case SYS_CONST.LIST_VIEW_INIT:
                switch (mResultParam.getCode()) {
                case "200":
                    // A 200 reply with a total of 0 changes nothing: no adapter or listeners are
                    // set and the title keeps its old text.
                    if (mResultParam.getTotal() > 0) {
                        totalCount = mResultParam.getTotal();
                        tv_list_view_title.setText("共" + totalCount + "辆车");

                        // Rows already held are dropped so the list holds just this page.
                        if (vehiceSelectorLists.size() > 0) {
                            vehiceSelectorLists.clear();
                        }

                        // 保存到本地
                        app.dbVehicle.insertOrReplace(mResultParam.getResult());
                        vehiceSelectorLists.addAll(mResultParam.getResult());
                        // Added to rather than set; the counter is still 0 on the first load, so
                        // it ends equal to this page's size, e.g. 6.
                        currTotalCount += vehiceSelectorLists.size();

                        // The adapter and the three list listeners are set only here, so refresh
                        // and load-more, whose replies notify this adapter, can only start after a
                        // successful first page.
                        vehicleSelectorAdapter = new VehicleSelectorAdapter(mContext,
                                vehiceSelectorLists, vehicleListView);
                        vehicleListView.setAdapter(vehicleSelectorAdapter);
                        vehicleListView.setCanRefresh(true);

                        vehicleListView
                                .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(
                                            AdapterView<?> parent, View view,
                                            int position, long id) {
                                        Log.i(TAG, "position:" + position
                                                + " ,id:" + id);
                                        // Passes the tap on unchanged to the listener given
                                        // through setSelectOnItemClickListener, which has to be
                                        // set before rows are tapped.
                                        mOnItemClickListener.onItemClick(parent, view, position, id);
                                    }
                                });
                        
                        vehicleListView
                                .setOnRefreshListener(new ScrollListView.OnRefreshListener() {
                                    @Override
                                    public void onRefresh() {
                                        Log.i(TAG, "刷新列表.....");

                                        if (Utils.isNetworkAvailable(mContext)) {
                                            loadRefresh();
                                        }
                                    }
                                });

                        vehicleListView
                                .setOnLoadListener(new ScrollListView.OnLoadMoreListener() {
                                    @Override
                                    public void onLoadMore() {
                                        Log.i(TAG, "加载更多.....");
                                        loadMordVehicles();
                                    }
                                });

                        // Load-more is switched on only while rows remain. For example, a first
                        // page holding 6 of 6 rows turns it off at once; a later refresh that
                        // finds more rows switches it on again.
                        if (currTotalCount >= totalCount) {
                            vehicleListView.setCanLoadMore(false);
                            vehicleListView.onLoadMoreComplete();
                        } else {
                            vehicleListView.setCanLoadMore(true);
                        }
                    }
                    break;
                case "NG_1027":
                    Toast.makeText(mContext, mResultParam.getReason(), Toast.LENGTH_SHORT).show();
                    break;
                case "NG_11001":
                    // Only the total is zeroed; the list and currTotalCount keep their values.
                    totalCount = 0;
                    Toast.makeText(mContext, mResultParam.getReason(), Toast.LENGTH_SHORT).show();
                    break;
                default:
                    Toast.makeText(mContext, mResultParam.getReason(), Toast.LENGTH_SHORT).show();
                    Log.i(TAG, "---" + mResultParam.getCode());
                    break;
                }
                break;
            case SYS_CONST.LIST_VIEW_REFRESH:
                switch (mResultParam.getCode()) {
                case "200":
                    // Unlike the first-page branch, a total of 0 is taken here, so a refresh can
                    // empty the list and show a count of 0.
                    totalCount = mResultParam.getTotal();
                    tv_list_view_title.setText("共" + totalCount + "辆车");

                    // 保存到本地
                    app.dbVehicle.insertOrReplace(mResultParam.getResult());
                    vehiceSelectorLists.clear();
                    vehiceSelectorLists.addAll(mResultParam.getResult());
                    // Set rather than added because the list was just replaced; after loading all
                    // 14 of 14 rows, a refresh returning 6 brings the count back to 6 and turns
                    // load-more on again.
                    currTotalCount = vehiceSelectorLists.size();
                    vehicleSelectorAdapter.notifyDataSetChanged();

                    // Ends the pull-to-refresh gesture on a 200 reply; the NG_11001 branch below
                    // switches off load-more instead.
                    vehicleListView.onRefreshComplete();

                    if (currTotalCount >= totalCount) {
                        vehicleListView.setCanLoadMore(false);
                        vehicleListView.onLoadMoreComplete();
                    } else {
                        vehicleListView.setCanLoadMore(true);
                    }

                    break;
                case "NG_1027":
                    Toast.makeText(mContext, mResultParam.getReason(), Toast.LENGTH_SHORT).show();
                    break;
                case "NG_11001":
                    vehicleListView.setCanLoadMore(false);
                    vehicleListView.onLoadMoreComplete();
                    break;
                default:
                    Log.i(TAG, "---" + mResultParam.getCode());
                    break;
                }
                break;
            case SYS_CONST.LIST_VIEW_MORE_LOAD:
                switch (mResultParam.getCode()) {
                case "200":
                    // The reply's total is only tested for being above 0; totalCount keeps the
                    // value from the first page or last refresh, and the title is rewritten with
                    // that value.
                    if (mResultParam.getTotal() > 0) {
                        tv_list_view_title.setText("共" + totalCount + "辆车");

                        // 保存到本地
                        app.dbVehicle.insertOrReplace(mResultParam.getResult());
                        vehiceSelectorLists.addAll(mResultParam.getResult());
                        // The count is taken from the whole list after appending: 6 held plus a
                        // page of 6 gives 12, which goes with the next load-more request.
                        currTotalCount = vehiceSelectorLists.size();

                        Log.i(TAG, "22222----currTotalCount:" + currTotalCount
                                + " totalCount:" + totalCount);

                        vehicleSelectorAdapter.notifyDataSetInvalidated();

                        // While rows remain, load-more stays on as set earlier, so the next scroll
                        // can fetch again; at 14 of 14 it is switched off.
                        if (currTotalCount >= totalCount) {
                            vehicleListView.setCanLoadMore(false);
                            vehicleListView.onLoadMoreComplete();
                        }
                    } else {
                        // A 200 reply with a total of 0 also stops further loading.
                        vehicleListView.setCanLoadMore(false);
                        vehicleListView.onLoadMoreComplete();
                    }
                    break;
                case "NG_1027":

                    break;
                case "NG_11001":
                    vehicleListView.setCanLoadMore(false);
                    vehicleListView.onLoadMoreComplete();
                    break;
                default:
                    Log.i(TAG, "---" + mResultParam.getCode());
                    break;
                }
                break;
            default:
                break;
            }
            break;
        default:
            break;
        }
    }

    @Override
    public void dataError(int funId) {
        // The spinner is hidden and a pending refresh or load-more is completed. The list and the
        // counters keep the values they had when the request was sent.
        mLoadingView.setVisibility(View.GONE);
        if (SYS_CONST.LIST_VIEW_ACTION == SYS_CONST.LIST_VIEW_REFRESH) {
            vehicleListView.onRefreshComplete();
        } else if (SYS_CONST.LIST_VIEW_ACTION == SYS_CONST.LIST_VIEW_MORE_LOAD) {
            vehicleListView.onLoadMoreComplete();
        }
    }

    private View.OnClickListener mOnClickListener;
    private AdapterView.OnItemClickListener mOnItemClickListener;

    /**
     * 设置单击事件监听器
     */
    public void setOnClickListener(View.OnClickListener click) {
        this.mOnClickListener = click;
    }

    /**
     * The stored listener is read on each row tap, so replacing it takes effect on the next tap.
     */
    public void setSelectOnItemClickListener(AdapterView.OnItemClickListener click){
    	this.mOnItemClickListener = click;
    }
}
