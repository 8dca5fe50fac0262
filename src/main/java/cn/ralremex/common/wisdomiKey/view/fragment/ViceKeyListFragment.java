/*
 * Shows the user's secondary ("vice") keys in a paged list with pull-to-refresh. The list comes
 * from the server, filtered by the search values, or from the local database when there is no
 * network. onResume calls initData, which picks one of these two sources. Each of the three server
 * loads (init, refresh, load more) sets the global SYS_CONST.LIST_VIEW_ACTION before posting
 * request 10156, and dataSuccess branches on that flag to replace or extend lists and to switch
 * the list's refresh and load-more features. Renaming and de-authorizing a key go through an
 * EditTextDialog whose shared confirm handler branches on SYS_CONST.DIALOG_ACTION, and server
 * replies return through dataParse and then dataSuccess or dataError.
 */
package cn.ralremex.common.wisdomiKey.view.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralremex.common.wisdomiKey.R;
import cn.ralremex.common.wisdomiKey.adapter.ViceKeyListAdapter;
import cn.ralremex.common.wisdomiKey.common.BaseAsyncTaskInterface;
import cn.ralremex.common.wisdomiKey.common.MyApplication;
import cn.ralremex.common.wisdomiKey.common.Utils;
import cn.ralremex.common.wisdomiKey.database.DBViceKey;
import cn.ralremex.common.wisdomiKey.entity.Vehicle;
import cn.ralremex.common.wisdomiKey.entity.ViceKey;
import cn.ralremex.common.wisdomiKey.http.HttpRequest;
import cn.ralremex.common.wisdomiKey.http.RegResult;
import cn.ralremex.common.wisdomiKey.http.ViceKeysResult;
import cn.ralremex.common.wisdomiKey.util.MD5Util;
import cn.ralremex.common.wisdomiKey.util.MyShared;
import cn.ralremex.common.wisdomiKey.util.MyToast;
import cn.ralremex.common.wisdomiKey.util.SYS_CONST;
import cn.ralremex.common.wisdomiKey.util.StringUtils;
import cn.ralremex.common.wisdomiKey.util.Validator;
import cn.ralremex.common.wisdomiKey.view.LoadingView;
import cn.ralremex.common.wisdomiKey.view.activity.CarSmartKeyConfigActivity;
import cn.ralremex.common.wisdomiKey.view.activity.GarageActivity;
import cn.ralremex.common.wisdomiKey.view.activity.ViceKeyInfoActivity;
import cn.ralremex.common.wisdomiKey.widget.dialog.ActionItem;
import cn.ralremex.common.wisdomiKey.widget.dialog.EditTextDialog;
import cn.ralremex.common.wisdomiKey.widget.dialog.TitlePopup;
import cn.ralremex.common.wisdomiKey.widget.dialog.VehiceSelectorPopupWin;
import cn.ralremex.common.wisdomiKey.widget.dialog.ViceSearchPopupWin;
import cn.ralremex.common.wisdomiKey.widget.listview.ScrollListView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;

/**
 * 副钥匙列表
 *
 */
public class ViceKeyListFragment extends Fragment implements View.OnClickListener, BaseAsyncTaskInterface {
    private static final String TAG = ViceKeyListFragment.class.getName();
    private Context mContext;
    /**
     * Set to this in initData and handed to ViceSearchPopupWin, so it stays null until the first
     * onResume has run.
     */
    private Fragment fragment;
    private View mViceKeyListView;
    private MyApplication app;
    private RelativeLayout go_search;
    private ScrollListView viceKeyListView;
    private LoadingView mLoadingView;
    /**
     * The last five TextViews double as filter storage: the popup listeners write the status code,
     * vehicle id, MAC and times into them, and each load method reads their text back as request
     * parameters.
     */
    private TextView tv_sel, tv_list_view_title, tv_v_info_lack_hint, txt_no_message, tv_sel_search_result, txt_vice_status, txt_vice_belong_vehicle_id, txt_vice_belong_ble_mac, txt_startTime, txt_endTime;
    private Button btn_add_vice_borrow;
    private ImageView iv_search, iv_search_canel;
    /**
     * Date strings in the "yyyy-MM-dd HH:mm" form, supplied through the setters below;
     * getMillisecond turns them into epoch milliseconds, and an empty or null value becomes 0.
     */
    private String sTime, eTime;
    // 控件PopupWindow
    private TitlePopup listViewPopup;
    private DBViceKey dbViceKey;
    /**
     * Backing list shared with the adapter, so in-place changes show after a notify call. Init and
     * refresh replace its contents and load more appends to it. loadViceKeysLocal swaps in a
     * different list instance taken from the database.
     */
    private LinkedList<ViceKey> lists = new LinkedList<ViceKey>();
    private ViceKeyListAdapter adapter;
    /**
     * totalCount is the server's total from the last successful init or refresh. currTotalCount
     * counts the rows loaded so far and is also the offset sent with the next request. Example
     * with 23 keys and a page size of 10: the offsets go 0, then 10, then 20, and load-more
     * switches off once currTotalCount reaches 23.
     */
    private int totalCount = 0, currTotalCount = 0;
    /**
     * Number of keys asked for per request; the same value is used for init, refresh and load
     * more.
     */
    private int pageSize = 10;
    /**
     * Row the user last acted on, set by item click, long click or the adapter's "more" button.
     * The rename and delete confirm path and the local delete after success both read it, so it
     * must be set before a dialog is opened.
     */
    private ViceKey viceKey;
    // 编辑框对话框
    private EditTextDialog editTextDialog;
    // 车辆选择弹出窗口类
    VehiceSelectorPopupWin vehicleSelectorPopupWindow;
    // 副钥匙查询弹出窗口类
    private ViceSearchPopupWin viceSearchPopup;
    // 车辆
    private static Vehicle vehicle;

    /**
     * Only stores the value; it takes effect at the next load, which this setter does not start.
     */
    public void setsTime(String sTime) {
        this.sTime = sTime;
    }

    /**
     * Same as setsTime, for the end of the time range.
     */
    public void seteTime(String eTime) {
        this.eTime = eTime;
    }

    /**
     * Inflates the layout without a parent, looks up the views and wires the search icons. Loading
     * data is left to onResume, so it runs again each time the fragment comes back into view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        mContext = getActivity();
        mViceKeyListView = inflater.inflate(R.layout.fragment_vice_key_list, null);
        app = (MyApplication) getActivity().getApplication();
        // 控件及控件初化工作
        findView();
        initView();
        return mViceKeyListView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // The dialog is closed when the screen pauses so that it and its spinner do not stay up
        // over another screen.
        if (editTextDialog != null) {
            editTextDialog.initLoadingStop();
            editTextDialog.dismiss();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        // Reloading here, rather than in onCreateView, refreshes the list after returning from the
        // detail or config screens opened from a row.
        super.onResume();
        // 初始化数据
        initData();
    }

    // 初始化控件
    private void findView() {
        // Every lookup is made on the root inflated in onCreateView, so findView must run after
        // that inflate and before initView.
        viceKeyListView = (ScrollListView) mViceKeyListView.findViewById(R.id.lv_vice_key_list);
        mLoadingView = (LoadingView) mViceKeyListView.findViewById(R.id.loading);
        tv_list_view_title = (TextView) mViceKeyListView.findViewById(R.id.tv_list_view_title);
        tv_v_info_lack_hint = (TextView) mViceKeyListView.findViewById(R.id.tv_v_info_lack_hint);
        txt_no_message = ((TextView) mViceKeyListView.findViewById(R.id.txt_no_message));
        btn_add_vice_borrow = ((Button) mViceKeyListView.findViewById(R.id.btn_add_vice_borrow));
        go_search = (RelativeLayout) mViceKeyListView.findViewById(R.id.go_search);
        iv_search = (ImageView) mViceKeyListView.findViewById(R.id.iv_search);
        iv_search_canel = (ImageView) mViceKeyListView.findViewById(R.id.iv_search_canel);
        tv_sel = (TextView) mViceKeyListView.findViewById(R.id.tv_sel);
        tv_sel_search_result = (TextView) mViceKeyListView.findViewById(R.id.tv_sel_search_result);
        txt_vice_status = (TextView) mViceKeyListView.findViewById(R.id.txt_vice_status);
        txt_vice_belong_vehicle_id = (TextView) mViceKeyListView.findViewById(R.id.txt_vice_belong_vehicle_id);
        txt_vice_belong_ble_mac = (TextView) mViceKeyListView.findViewById(R.id.txt_vice_belong_ble_mac);
        txt_startTime = (TextView) mViceKeyListView.findViewById(R.id.txt_startTime);
        txt_endTime = (TextView) mViceKeyListView.findViewById(R.id.txt_endTime);
    }

    /**
     * Shows the search bar and sets the status filter to "12002", the valid-key default, which the
     * search confirm check treats as "no status filter chosen".
     */
    private void initView() {
        tv_list_view_title.setText(R.string.vice_key_list_txt);
        go_search.setVisibility(View.VISIBLE);
        iv_search.setOnClickListener(this);
        iv_search_canel.setOnClickListener(this);
        // 设置状态搜索默认值为有效副钥匙
        txt_vice_status.setText("12002");
    }

    private void initData() {
        // A new DBViceKey is made on every resume. A network check then picks a server load of the
        // first page or a read from the local cache.
        fragment = this;
        dbViceKey = new DBViceKey(mContext);
        if (Utils.isNetworkAvailable(mContext)) {
            loadViceByParam();
        } else {
            loadViceKeysLocal();
        }
    }

    /**
     * 刷新列表数据
     */
    public void refresh() {
        // Because the adapter shares lists, clearing it empties the visible rows until the refresh
        // reply refills them.
        lists.clear();
        loadRefresh();
    }

    /**
     * 下拉刷新
     */
    private void loadRefresh() {
        // The offset is reset to 0 so that the server returns the first page. The REFRESH flag
        // makes dataSuccess replace the rows in the existing adapter and end the pull-to-refresh
        // animation.
        currTotalCount = 0;
        showViceListView();
        SYS_CONST.LIST_VIEW_ACTION = SYS_CONST.LIST_VIEW_REFRESH;
        mLoadingView.setVisibility(View.VISIBLE);
        String vId = txt_vice_belong_vehicle_id.getText().toString();
        String bleMac = txt_vice_belong_ble_mac.getText().toString();
        String viceStatu = txt_vice_status.getText().toString();
        // this.sTime refers to the field, because the local variable of the same name shadows it.
        // An unset time is sent as "0".
        String sTime = "" + getMillisecond(this.sTime);
        String eTime = "" + getMillisecond(this.eTime);
        // The parameters are the vehicle id, status code, start and end milliseconds, offset and
        // page size, and this fragment receives the callbacks.
        HttpRequest.Post_ViceKeyListByParam(mContext, true, 10156, vId, viceStatu, sTime, eTime, currTotalCount, pageSize, this);
    }

    /**
     * 加载更多数据
     */
    private void loadMordiceKeys() {
        // Online, a page is requested only while fewer rows are loaded than the server total, with
        // the current count as the offset. Offline, the method falls back to the cached list,
        // which also turns off load-more and refresh.
        if (Utils.isNetworkAvailable(mContext)) {
            if (currTotalCount < totalCount) {
                SYS_CONST.LIST_VIEW_ACTION = SYS_CONST.LIST_VIEW_MORE_LOAD;
                mLoadingView.setVisibility(View.VISIBLE);
                String vId = txt_vice_belong_vehicle_id.getText().toString();
                String bleMac = txt_vice_belong_ble_mac.getText().toString();
                String viceStatu = txt_vice_status.getText().toString();
                String sTime = "" + getMillisecond(this.sTime);
                String eTime = "" + getMillisecond(this.eTime);
                HttpRequest.Post_ViceKeyListByParam(mContext, true, 10156, vId, viceStatu, sTime, eTime, currTotalCount, pageSize, this);
            }
        } else {
            loadViceKeysLocal();
        }
    }

    /**
     * Same request as loadRefresh, but it uses the INIT flag, so dataSuccess builds a new adapter
     * and attaches all the row listeners.
     */
    private void loadViceByParam() {
        currTotalCount = 0;
        showViceListView();
        SYS_CONST.LIST_VIEW_ACTION = SYS_CONST.LIST_VIEW_INIT;
        mLoadingView.setVisibility(View.VISIBLE);
        String vId = txt_vice_belong_vehicle_id.getText().toString();
        String bleMac = txt_vice_belong_ble_mac.getText().toString();
        String viceStatu = txt_vice_status.getText().toString();
        String sTime = "" + getMillisecond(this.sTime);
        String eTime = "" + getMillisecond(this.eTime);
        HttpRequest.Post_ViceKeyListByParam(mContext, true, 10156, vId, viceStatu, sTime, eTime, currTotalCount, pageSize, this);
    }

    /**
     * Builds a WHERE fragment starting with "and" that limits rows to the stored username, the
     * valid flag 1 and an end time later than the current milliseconds. Expired cached keys are
     * therefore left out.
     */
    private void loadViceKeysLocal() {
        // 单引号转义，避免拼接SQL时出错
        String account = String.valueOf(MyShared.GetStringShared(mContext, "user.default.username")).replace("'", "''");
        String paramString = "and account='" + account + "' and isViceValid=1 and eTime>" + System.currentTimeMillis();
        // Replaces the field with the database result, so the adapter built below is tied to this
        // new list instance.
        lists = dbViceKey.GetViceKey(paramString);
        for (int i = 0; i < lists.size(); i++) {
            ViceKey vk = lists.get(i);
            Log.i(TAG, " -sTime:" + vk.getsTime() + " -eTime:" + vk.geteTime() + "BLENum:" + vk.getBLENum());
        }
        if (lists != null && lists.size() > 0) {
            adapter = new ViceKeyListAdapter(mContext, lists, viceKeyListView);
            viceKeyListView.setAdapter(adapter);
            // The whole cached set is shown at once, so paging and pull-to-refresh are turned off
            // in offline mode.
            viceKeyListView.setCanLoadMore(false);
            viceKeyListView.setCanRefresh(false);
            viceKeyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                        int position, long id) {
                    Log.i(TAG, lists.get(0).getPlateNum());
                    // The click position is lowered by one before indexing, so the row at position
                    // 1 maps to lists.get(0).
                    viceKey = lists.get(position - 1);
                    Intent intent = new Intent();
                    intent.setClass(mContext, ViceKeyInfoActivity.class);
                    intent.putExtra("viceKey", viceKey);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                }
            });
            viceKeyListView
                    .setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

                        @Override
                        public boolean onItemLongClick(AdapterView<?> arg0,
                                View view, int position, long id) {
                            // A fresh popup is built on each long press with two actions. The
                            // numbers 11018 (rename) and 11016 (delete) carried by the ActionItems
                            // are what listViewPopupClick switches on.
                            listViewPopup = new TitlePopup(mContext, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            listViewPopup.setItemOnClickListener(listViewPopupClick);
                            // 给标题栏弹窗添加子类
                            listViewPopup.addAction(new ActionItem(mContext, R.string.tv_set_cicekey_uname, R.drawable.a6_, 11018));
                            listViewPopup.addAction(new ActionItem(mContext, R.string.tv_del_vice_key, R.drawable.a6_, 11016));
                            // The row is stored before the popup is shown so that the later
                            // confirm acts on the key that was pressed.
                            viceKey = lists.get(position - 1);
                            listViewPopup.show(mViceKeyListView.findViewById(R.id.lv_vice_key_list), Gravity.CENTER);
                            return true;
                        }
                    });
        } else {
            showAddViceView();
        }
    }

    /**
     * 显示添加副钥匙控件
     */
    private void showAddViceView() {
        // Swaps the list for the empty-state text and the add button. In this file, this is the
        // only place the button gets its click listener.
        viceKeyListView.setVisibility(View.GONE);
        mLoadingView.setVisibility(View.GONE);
        tv_list_view_title.setVisibility(View.GONE);
        txt_no_message.setVisibility(View.VISIBLE);
        btn_add_vice_borrow.setVisibility(View.VISIBLE);
        btn_add_vice_borrow.setText(R.string.tv_add_vice_key);
        btn_add_vice_borrow.setOnClickListener(this);
    }

    /**
     * 显示副钥匙列表
     */
    private void showViceListView() {
        // Undoes the list, empty-text and button visibility changes made by showAddViceView; it is
        // called at the start of every server load.
        viceKeyListView.setVisibility(View.VISIBLE);
        txt_no_message.setVisibility(View.GONE);
        btn_add_vice_borrow.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Handles the add-key button and the two search icons; the popup buttons go to
        // onClickListener instead.
        switch (v.getId()) {
        case R.id.btn_add_vice_borrow:
            Intent intent = new Intent();
            intent.setClass(mContext, GarageActivity.class);
            // The garage screen is started with request code 10003, and the host activity is
            // finished right after.
            startActivityForResult(intent, 10003);
            getActivity().finish();
            break;
        case R.id.iv_search:
            Log.i(TAG, "点击了副钥匙查询区域。。。。。。。。。。");
            // The popup is given the fragment reference set in initData. Its click and radio
            // listeners are attached after it is shown.
            viceSearchPopup = new ViceSearchPopupWin(mContext, fragment);
            // 设置窗口显示图标及监听事件
            viceSearchPopup.showAtLocation((View) mViceKeyListView.findViewById(R.id.lv_vice_key_list), Gravity.BOTTOM | Gravity.RIGHT, 0, 0);
            viceSearchPopup.setOnClickListener(onClickListener);
            viceSearchPopup.setOnCheckedChangeListener(onCheckedChangeListener);
            break;
        // Cancelling the search restores every filter to its default (status 12002, no vehicle, no
        // times), swaps the icons back to the plain search state and reloads the first page.
        case R.id.iv_search_canel:
            // 重置默认状态
            txt_vice_status.setText("12002");
            txt_vice_belong_vehicle_id.setText("");
            txt_vice_belong_ble_mac.setText("");
            // 清空搜索结果显示字段
            tv_sel_search_result.setText("");
            txt_startTime.setText("");
            txt_endTime.setText("");
            sTime = "";
            eTime = "";
            // 清空车辆对象
            vehicle = null;
            tv_sel_search_result.setVisibility(View.GONE);
            iv_search_canel.setVisibility(View.GONE);
            iv_search.setVisibility(View.VISIBLE);
            tv_sel.setVisibility(View.VISIBLE);
            loadViceByParam();
            break;

        default:
            break;
        }
    }

    // 监听PopupWindow类中的子类的点击事件
    private TitlePopup.OnItemOnClickListener listViewPopupClick = new TitlePopup.OnItemOnClickListener() {
        @Override
        public void onItemClick(ActionItem item, int position) {
            switch (item.DIALOG_ACTION) {
            // 设置副钥匙用户名
            case 11018:
                SYS_CONST.DIALOG_ACTION = 11018;
                editTextDialog = new EditTextDialog(mContext);
                editTextDialog.setTitle(R.string.set_vice_key_uname_confirm);
                editTextDialog.setText1(true);
                editTextDialog.setButton1(R.string.confirm, conrimfClick);
                editTextDialog.setButton2(R.string.cancel, canelClick);
                editTextDialog.show();
                break;
            case 11016:
                // 解除授权数据处理
                SYS_CONST.DIALOG_ACTION = 11016;
                editTextDialog = new EditTextDialog(mContext);
                editTextDialog.setTitle(R.string.del_vice_key_confirm);
                editTextDialog.setPassText(true);
                editTextDialog.setButton1(R.string.confirm, conrimfClick);
                editTextDialog.setButton2(R.string.cancel, canelClick);
                editTextDialog.show();
                break;
            }
        }
    };

    // 编辑框取消按钮 事件监听器
    private DialogInterface.OnClickListener canelClick = new DialogInterface.OnClickListener() {
        // Only closes the dialog; SYS_CONST.DIALOG_ACTION keeps its last value.
        @Override
        public void onClick(DialogInterface dialog, int which) {
            editTextDialog.dismiss();
        }
    };

    /**
     * 编辑框确定按钮 事件监听器
     * 解除副钥匙授权或设置副钥匙用户名
     */
    private DialogInterface.OnClickListener conrimfClick = new DialogInterface.OnClickListener() {
        // Checks the input first: an empty password or an empty or invalid name shows a hint and
        // leaves the dialog open. The dialog is not dismissed here on success either; dataSuccess
        // or dataError close it when the reply arrives.
        @Override
        public void onClick(DialogInterface dialog, int which) {
            switch (SYS_CONST.DIALOG_ACTION) {
            // 解除授权
            case 11016:
                Log.i(TAG, "解除授权");
                // The password is trimmed before the empty check, so a password made only of
                // spaces counts as empty.
                if (StringUtils.isEmpty(editTextDialog.getPassText().trim())) {
                    editTextDialog.setTipHint(R.string.input_password);
                } else {
                    // 密码验证成功后再进行删除副钥匙授权操作
                    verifyPassAuthKey(10133, viceKey);
                }
                break;
            // 设置副钥匙用户名
            case 11018:
                Log.i(TAG, "副钥匙用户名为:" + editTextDialog.getText1());
                if (StringUtils.isEmpty(editTextDialog.getText1())) {
                    editTextDialog.setTipHint(R.string.input_user_info_not_null);
                } else if (!Validator.notSpecialCharacter(editTextDialog.getText1())) {
                    editTextDialog.setTipHint(R.string.input_vice_key_style_err);
                } else {
                    Log.i(TAG, "副钥匙用户名为:" + viceKey.getViceName());
                    // 验证成功后再进行设置副钥匙用户名操作
                    verifyPassAuthKey(10132, viceKey);
                }
                break;
            }
        }
    };

    // 副钥匙查询窗口及车辆选择窗口的点击事件监听器
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        // Shared by the search popup and the vehicle selector popup, because both dispatch their
        // clicks by view id to this single listener.
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
            // 车辆选择窗口关闭按钮
            case R.id.iv_v_selector_back:
                if (vehicleSelectorPopupWindow != null && vehicleSelectorPopupWindow.isShowing()) {
                    vehicleSelectorPopupWindow.dismiss();
                }
                break;
            // 查询窗口确定按钮
            case R.id.btn_confirm:
                // The summary starts from the text already shown plus a space, then adds the plate
                // and the status label; cancel and reset clear that text. If no vehicle is chosen,
                // the status is still 12002 and both time fields are empty, a toast appears and
                // the search popup stays open. Otherwise the popups close and the first page is
                // reloaded with the new filters.
                Log.i(TAG, "点击了确定按钮");
                String beforeText = tv_sel_search_result.getText() + " ";
                // 创建一个 SpannableString对象
                SpannableStringBuilder builder = new SpannableStringBuilder(beforeText);
                // 关闭车辆选择弹出窗口
                if (vehicleSelectorPopupWindow != null && vehicleSelectorPopupWindow.isShowing()) {
                    vehicleSelectorPopupWindow.dismiss();
                }
                // 未设置任何查询条件时提示
                if (vehicle == null && txt_vice_status.getText().equals("12002") 
                        && viceSearchPopup.tv_vice_key_start_time.getText().toString().length() <= 0 
                        && viceSearchPopup.tv_vice_key_end_time.getText().toString().length() <= 0) {
                    MyToast.showLongToast(mContext, R.string.txt_search_param_not_null);
                    return;
                }
                tv_sel.setVisibility(View.GONE);
                iv_search_canel.setVisibility(View.VISIBLE);
                iv_search.setVisibility(View.GONE);
                tv_sel_search_result.setVisibility(View.VISIBLE);
                if (vehicle != null) {
                    if (vehicle.getPlateNum() != null && vehicle.getPlateNum().length() > 0) {
                        builder.append(vehicle.getPlateNum() + " ");
                    }
                }
                if (txt_vice_status.getText().length() > 0) {
                    // The stored code is turned into a readable label; for example, "12004"
                    // becomes the expired-key text.
                    String viceStatu = switchViceStatuTxt(txt_vice_status.getText().toString());
                    Log.i(TAG, "txt_vice_status:" + viceStatu);
                    builder.append(viceStatu + " ");
                }
                tv_sel_search_result.setText(builder);
                // 关闭车辆选择弹出窗口
                if (vehicleSelectorPopupWindow != null && vehicleSelectorPopupWindow.isShowing()) {
                    vehicleSelectorPopupWindow.dismiss();
                }
                // 关闭搜索副钥匙弹出窗口
                if (viceSearchPopup != null && viceSearchPopup.isShowing()) {
                    viceSearchPopup.dismiss();
                }
                // 加载副钥匙列表
                loadViceByParam();
                break;
            // Resets the popup fields and the stored filters but neither reloads nor closes the
            // popup. clearCheck reports an id of -1, which matches no case in
            // onCheckedChangeListener, so the status is set to 12002 explicitly afterwards.
            case R.id.btn_reset:
                Log.i(TAG, "点击了重置按钮");
                // 重置为默认展示
                viceSearchPopup.rg_vice_status_group.clearCheck();
                viceSearchPopup.vehicle_pateNum_selected.setText(R.string.all);
                viceSearchPopup.tv_vice_key_end_time.setText("");
                viceSearchPopup.tv_vice_key_start_time.setText("");
                txt_vice_status.setText("12002");
                txt_vice_belong_vehicle_id.setText("");
                txt_vice_belong_ble_mac.setText("");
                // 清空搜索结果显示字段
                tv_sel_search_result.setText("");
                txt_startTime.setText("");
                txt_endTime.setText("");
                // 清空车辆对象
                vehicle = null;
                break;
            // 点击车辆选择区域
            case R.id.rl_belong_vehicle:
                Log.i(TAG, "点击了所属车辆区域");
                vehicleSelectorPopupWindow = new VehiceSelectorPopupWin(mContext);
                // 设置窗口显示
                vehicleSelectorPopupWindow.showAtLocation((View) mViceKeyListView.findViewById(R.id.lv_vice_key_list), Gravity.BOTTOM | Gravity.RIGHT, 0, 0);
                // 设置窗口显示图标及监听事件
                vehicleSelectorPopupWindow.setSelectOnItemClickListener(onSelectItemClickListener);
                break;
            // Tapping the start or end time only logs here.
            case R.id.rl_vice_key_start_time:
                Log.i(TAG, "点击了开始时间");
                break;
            case R.id.rl_vice_key_end_time:
                Log.i(TAG, "点击了结束时间");
                break;
            case R.id.iv_back:
                // 关闭搜索副钥匙弹出窗口
                if (viceSearchPopup != null && viceSearchPopup.isShowing()) {
                    viceSearchPopup.dismiss();
                }
                break;
            }
        }
    };

    private AdapterView.OnItemClickListener onSelectItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The row id, cast to int, is used as the index into the selector's vehicle list. The
            // choice is stored in the static vehicle field, and its id and MAC go into the filter
            // fields.
            vehicle = vehicleSelectorPopupWindow.vehiceSelectorLists.get((int) id);
            Log.i(TAG, "uId:" + vehicle.getuId() + " -vId:" + vehicle.getvId() + " -plateNum:" + vehicle.getPlateNum() + " 品牌：" + vehicle.getBrand() + " isCurrUse:" + vehicle.getCurUse());
            // 关闭车辆选择弹出窗口
            if (vehicleSelectorPopupWindow != null && vehicleSelectorPopupWindow.isShowing()) {
                vehicleSelectorPopupWindow.dismiss();
            }
            txt_vice_belong_vehicle_id.setText(vehicle.getvId());
            txt_vice_belong_ble_mac.setText(vehicle.getMAC());
            // If the chosen vehicle has no plate number, the popup label falls back to a generic
            // plate text.
            if (vehicle.getPlateNum() != null && vehicle.getPlateNum().length() > 0) {
                viceSearchPopup.vehicle_pateNum_selected.setText(vehicle.getPlateNum());
            } else {
                viceSearchPopup.vehicle_pateNum_selected.setText(R.string.car_plate_num);
            }
        }
    };

    // 副钥匙状态单选按钮监听器
    private RadioGroup.OnCheckedChangeListener onCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Each status radio button writes its code (12001 to 12004, labelled in
            // switchViceStatuTxt) into txt_vice_status. The next load reads that code as the
            // status filter.
            switch (checkedId) {
            case R.id.rb_vice_status_valid:
                Log.i(TAG, "选中了有效单选按钮");
                txt_vice_status.setText("12002");
                break;
            case R.id.rb_vice_status_all:
                Log.i(TAG, "选中了全部单选按钮");
                txt_vice_status.setText("12001");
                break;
            case R.id.rb_vice_relieve:
                Log.i(TAG, "选中了已解除授权单选按钮");
                txt_vice_status.setText("12003");
                break;
            case R.id.rb_vice_time_out:
                Log.i(TAG, "选中了已过期单选按钮");
                txt_vice_status.setText("12004");
                break;
            }
        }
    };

    /**
     * 副钥匙验证操作
     *
     * @param action
     * @param viceBorrowKey
     */
    private void verifyPassAuthKey(int action, ViceKey viceBorrowKey) {
        // The dialog spinner starts before the request, and the reply for the same function id
        // reaches dataParse and dataSuccess, which stop it.
        editTextDialog.initLoading(R.string.tv_loading);
        editTextDialog.initLoadingStart();
        switch (action) {
        // 设置副钥匙用户名
        case 10132:
            // Renaming sends the key id, the key's account and the trimmed name from the dialog.
            HttpRequest.Post_Set_Vice_Key_UName(mContext, true, 10132, this, viceBorrowKey.getViceKeyId(), viceBorrowKey.getViceAccount(),
                    editTextDialog.getText1().trim());
            break;
        // 删除副钥匙
        case 10133:
            // Deleting sends the key id, the key's account and the MD5 of the trimmed password.
            HttpRequest.Post_Del_Vice_Key(mContext, true, 10133, this, viceBorrowKey.getViceKeyId(), viceBorrowKey.getViceAccount(),
                    MD5Util.MD5(editTextDialog.getPassText().trim()));
            break;
        }
    }

    @Override
    public void dataSubmit(int funId) {
    }

    @Override
    public Object dataParse(int funId, String json) throws Exception {
        // Picks a parser by function id: 10132 and 10133 give a RegResult, while 10112 and 10156
        // give a ViceKeysResult. Any other id returns null.
        Object obj = null;
        switch (funId) {
        // 设置副钥匙用户名
        case 10132:
            obj = RegResult.parse(json);
            break;
        // 删除副钥匙
        case 10133:
            obj = RegResult.parse(json);
            break;
        case 10112:
            obj = ViceKeysResult.parse(json);
            break;
        // 获取副钥匙列表
        case 10156:
            obj = ViceKeysResult.parse(json);
            break;
        }
        return obj;
    }

    @Override
    public void dataSuccess(int funId, Object result) {
        // Every successful reply first closes the dialog and hides the loading view, before it is
        // handled by function id.
        if (editTextDialog != null) {
            editTextDialog.initLoadingStop();
            editTextDialog.dismiss();
        }
        mLoadingView.setVisibility(View.GONE);
        RegResult SetNickNameResult, DelViceResult;
        ViceKeysResult mParamResult;
        switch (funId) {
        // For a rename, "200" reloads the first page and "NG_1027" is only logged. Any other code
        // reopens the rename dialog with the server's reason as the hint.
        case 10132:
            SetNickNameResult = (RegResult) result;
            if (SetNickNameResult.getCode().equals("200")) {
                Log.i(TAG, SetNickNameResult.getCode() + "---" + SetNickNameResult.getReason());
                // 重新加载副钥匙列表
                loadViceByParam();
            } else if (SetNickNameResult.getCode().equals("NG_1027")) {
                Log.i(TAG, SetNickNameResult.getCode() + " : " + SetNickNameResult.getReason());
            } else {
                SYS_CONST.DIALOG_ACTION = 11018;
                editTextDialog = new EditTextDialog(mContext);
                editTextDialog.setTitle(R.string.set_vice_key_uname_confirm);
                editTextDialog.setTipHint(SetNickNameResult.getReason());
                editTextDialog.setText1(true);
                editTextDialog.setButton1(R.string.confirm, conrimfClick);
                editTextDialog.setButton2(R.string.cancel, canelClick);
                editTextDialog.show();
            }
            break;
        // For a delete, "200" removes the key's row from the local cache by viceKeyId, with quotes
        // doubled, and then reloads from the server. Other codes reopen a delete dialog showing
        // the server's reason.
        case 10133:
            DelViceResult = (RegResult) result;
            if (DelViceResult.getCode().equals("200")) {
                Log.i(TAG, DelViceResult.getCode() + "---" + DelViceResult.getReason());
                // 删除本地数据库
                String paramString = "and viceKeyId='" + String.valueOf(viceKey.getViceKeyId()).replace("'", "''") + "'";
                dbViceKey.DelViceKey(paramString);
                // 重新加载副钥匙列表
                loadViceByParam();
            } else if (DelViceResult.getCode().equals("NG_1027")) {
                SYS_CONST.DIALOG_ACTION = 11016;
                editTextDialog = new EditTextDialog(mContext);
                editTextDialog.setTitle(R.string.del_vice_key_confirm);
                editTextDialog.setTipHint(DelViceResult.getReason());
                // "NG_1027" gets a single button that carries the confirm label but the cancel
                // listener, so pressing it only closes the dialog.
                editTextDialog.setButton2(R.string.confirm, canelClick);
                editTextDialog.show();
            } else {
                SYS_CONST.DIALOG_ACTION = 11016;
                editTextDialog = new EditTextDialog(mContext);
                editTextDialog.setTitle(R.string.del_vice_key_confirm);
                editTextDialog.setTipHint(DelViceResult.getReason());
                editTextDialog.setPassText(true);
                editTextDialog.setButton1(R.string.confirm, conrimfClick);
                editTextDialog.setButton2(R.string.cancel, canelClick);
                editTextDialog.show();
            }
            break;
        // 获取副钥匙列表
        case 10156:
            // The flag is read when the reply arrives, so the branch follows whichever load was
            // started last.
            mParamResult = (ViceKeysResult) result;
            switch (SYS_CONST.LIST_VIEW_ACTION) {
            case SYS_CONST.LIST_VIEW_INIT:
                switch (mParamResult.getCode()) {
                case "200":
                    // When the total is positive, the rows are replaced and the reply is cached
                    // for offline use. A new adapter is then built and the refresh, load-more and
                    // row listeners are wired. A total of 0 shows the add-key view.
                    if (mParamResult.getTotal() > 0) {
                        Log.i(TAG, "共 " + mParamResult.getTotal() + " 把副钥匙");
                        totalCount = mParamResult.getTotal();
                        tv_list_view_title.setText("共 " + mParamResult.getTotal() + " 把副钥匙");
                        // Clearing first keeps a repeated init, such as a reload after a rename,
                        // from stacking duplicate rows.
                        if (lists.size() > 0) {
                            lists.clear();
                        }
                        lists.addAll(mParamResult.getResult());
                        // loadViceByParam reset the count to 0, so after this line it equals the
                        // page size. For example, with 10 rows back and a total of 23, load-more
                        // stays on.
                        currTotalCount += lists.size();
                        Log.i(TAG, "111111-----currTotalCount:"+currTotalCount+" totalCount:"+totalCount);
                        dbViceKey.insertOrReplace(lists);
                        adapter = new ViceKeyListAdapter(mContext, lists, viceKeyListView);
                        viceKeyListView.setAdapter(adapter);
                        viceKeyListView.setCanRefresh(true);
                        viceKeyListView.setOnRefreshListener(new ScrollListView.OnRefreshListener() {
                            @Override
                            public void onRefresh() {
                                Log.i(TAG, "刷新列表.....");
                                loadRefresh();
                            }
                        });
                        // Paging is on only while rows remain: a count of 10 out of 10 turns
                        // load-more off, and 10 out of 23 turns it on with this listener.
                        if (currTotalCount >= totalCount) {
                            viceKeyListView.setCanLoadMore(false);
                            viceKeyListView.onLoadMoreComplete();
                        } else {
                            viceKeyListView.setCanLoadMore(true);
                            viceKeyListView.setOnLoadListener(new ScrollListView.OnLoadMoreListener() {
                                @Override
                                public void onLoadMore() {
                                    Log.i(TAG, "加载更多.....");
                                    loadMordiceKeys();
                                }
                            });
                        }
                        // The trip, status and track buttons only show a toast. The "more" and
                        // "info" buttons read lists at the given position without the offset of
                        // one used by the item click handler.
                        adapter.setOnClickListener(new ViceKeyListAdapter.ViceListClickListener() {

                            @Override
                            public void onViceKeyTrip(BaseAdapter adapter,
                                    View view, int position) {
                                Log.i(TAG, "点击了行程记录的控件为：" + view.getId() + "  ");
                                MyToast.showLongToast(mContext, "副钥匙行程暂未开放，敬请期待！");
                            }

                            @Override
                            public void onViceKeyStatu(BaseAdapter adapter,
                                    View view, int position) {
                                Log.i(TAG, "点击了车况记录的控件为：" + view.getId() + "  ");
                                MyToast.showLongToast(mContext, "副钥匙车况记录暂未开放，敬请期待！");
                            }

                            @Override
                            public void onViceKeyPosition(BaseAdapter adapter,
                                    View view, int position) {
                                Log.i(TAG, "点击了行车轨迹的控件为：" + view.getId() + "  ");
                                MyToast.showLongToast(mContext, "副钥匙行车轨迹暂未开放，敬请期待！");
                            }

                            @Override
                            public void onViceKeyMore(BaseAdapter adapter,
                                    View view, int position) {
                                Log.i(TAG, "点击了更多操作的控件为：" + view.getId() + "  ");
                                viceKey = lists.get(position);
                                // Expired valid keys (flag 1, end time before now) and
                                // de-authorized keys (flag 0) get a toast and no menu. Only the
                                // remaining keys open the rename and delete popup.
                                if (viceKey.getIsViceValid()==1 && viceKey.geteTime()<new Date().getTime()) {
                                    MyToast.showLongToast(mContext, R.string.vice_timeout_not_operation);
                                    return;
                                } else if (viceKey.getIsViceValid()==0 && viceKey.geteTime()<new Date().getTime()) {
                                    MyToast.showLongToast(mContext, R.string.vice_del_not_operation);
                                    return;
                                } else if (viceKey.getIsViceValid()==0 && viceKey.geteTime()>new Date().getTime()) {
                                    MyToast.showLongToast(mContext, R.string.vice_del_not_operation);
                                    return;
                                }
                                listViewPopup = new TitlePopup(mContext, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                listViewPopup.setItemOnClickListener(listViewPopupClick);
                                // 给标题栏弹窗添加子类
                                listViewPopup.addAction(new ActionItem(mContext, R.string.tv_set_cicekey_uname, R.drawable.ic_edit_mdpi, 11018));
                                listViewPopup.addAction(new ActionItem(mContext, R.string.tv_del_vice_key, R.drawable.ic_transfer_car, 11016));
                                listViewPopup.show(mViceKeyListView.findViewById(R.id.lv_vice_key_list), Gravity.CENTER);
                            }

                            @Override
                            public void onViceKeyInfo(BaseAdapter adapter,
                                    View view, int position) {
                                Log.i(TAG, "点击了副钥匙详情的控件为：" + view.getId() + "  ");
                                viceKey = lists.get(position);
                                // Type "13002" opens the key details screen and "13001" opens the
                                // car smart key config screen with the vehicle id. Any other type
                                // does nothing.
                                if (viceKey.getViceType().equals("13002")) {
                                    // 副钥匙详情
                                    Intent intent = new Intent();
                                    intent.setClass(mContext, ViceKeyInfoActivity.class);
                                    intent.putExtra("viceKey", viceKey);
                                    startActivity(intent);
                                    getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                                } else if (viceKey.getViceType().equals("13001")) {
                                    // 车载智能钥匙详情
                                    Intent intent = new Intent();
                                    intent.setClass(mContext, CarSmartKeyConfigActivity.class);
                                    intent.putExtra("viceKey", viceKey);
                                    intent.putExtra("vId", viceKey.getvId());
                                    startActivity(intent);
                                    getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                                }
                            }
                        });

                        // 设置副钥匙列表的事件监听器
                        adapter.setOnLongClickListener(new ViceKeyListAdapter.ViceListLongClickListener() {

                            @Override
                            public void onLongViceKeyMore(BaseAdapter adapter,
                                    View view, int position) {
                                // Long press applies the same validity checks and shows the same
                                // popup as the "more" button.
                                viceKey = lists.get(position);
                                if (viceKey.getIsViceValid()==1 && viceKey.geteTime()<new Date().getTime()) {
                                    MyToast.showLongToast(mContext, R.string.vice_timeout_not_operation);
                                    return;
                                } else if (viceKey.getIsViceValid()==0 && viceKey.geteTime()<new Date().getTime()) {
                                    MyToast.showLongToast(mContext, R.string.vice_del_not_operation);
                                    return;
                                } else if (viceKey.getIsViceValid()==0 && viceKey.geteTime()>new Date().getTime()) {
                                    MyToast.showLongToast(mContext, R.string.vice_del_not_operation);
                                    return;
                                }
                                listViewPopup = new TitlePopup(mContext, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                listViewPopup.setItemOnClickListener(listViewPopupClick);
                                // 给标题栏弹窗添加子类
                                listViewPopup.addAction(new ActionItem(mContext, R.string.tv_set_cicekey_uname, R.drawable.ic_edit_mdpi, 11018));
                                listViewPopup.addAction(new ActionItem(mContext, R.string.tv_del_vice_key, R.drawable.ic_transfer_car, 11016));
                                listViewPopup.show(mViceKeyListView.findViewById(R.id.lv_vice_key_list), Gravity.CENTER);
                            }
                        });

                    } else {
                        totalCount = 0;
                        showAddViceView();
                    }
                    break;
                case "NG_11010":
                    totalCount = 0;
                    showAddViceView();
                    break;
                case "NG_1027":
                    Log.i(TAG, mParamResult.getCode() + " : " + mParamResult.getReason());
                    break;
                default:
                    Log.i(TAG, mParamResult.getCode() + " : " + mParamResult.getReason());
                    break;
                }
                break;
            // A refresh replaces the rows in the existing adapter and resets the count to the size
            // of the first page. It relies on an adapter built earlier by an init or local load,
            // and load-more is switched back on if more rows remain.
            case SYS_CONST.LIST_VIEW_REFRESH:// 刷新数据
                switch (mParamResult.getCode()) {
                case "200":
                    tv_list_view_title.setText("共 " + mParamResult.getTotal() + " 把副钥匙");
                    totalCount = mParamResult.getTotal();
                    lists.clear();
                    lists.addAll(mParamResult.getResult());
                    currTotalCount = lists.size();
                    Log.i(TAG, "22222----currTotalCount:"+currTotalCount+" totalCount:"+totalCount);
                    adapter.notifyDataSetChanged();
                    viceKeyListView.onRefreshComplete();
                    dbViceKey.insertOrReplace(lists);
                    if (currTotalCount >= totalCount) {
                        viceKeyListView.setCanLoadMore(false);
                        viceKeyListView.onLoadMoreComplete();
                    } else {
                        viceKeyListView.setCanLoadMore(true);
                    }
                    break;
                // "NG_11010" is handled the same way in init and refresh: paging stops and the
                // add-key view is shown.
                case "NG_11010":
                    totalCount = 0;
                    viceKeyListView.setCanLoadMore(false);
                    viceKeyListView.onLoadMoreComplete();
                    showAddViceView();
                    break;
                case "NG_1027":
                    Log.i(TAG, mParamResult.getCode() + " : " + mParamResult.getReason());
                    viceKeyListView.onRefreshComplete();
                    break;
                default:
                    Log.i(TAG, mParamResult.getCode() + " : " + mParamResult.getReason());
                    viceKeyListView.onRefreshComplete();
                    break;
                }
                break;
            // Appends the page, caches only the new rows and resets the count to the list size.
            // For example, 10 existing rows plus 10 new ones out of 23 give 20, so load-more stays
            // on after completing.
            case SYS_CONST.LIST_VIEW_MORE_LOAD:// 加载更多
                switch (mParamResult.getCode()) {
                case "200":
                    if (mParamResult.getTotal() > 0) {
                        tv_list_view_title.setText("共 " + mParamResult.getTotal() + " 把副钥匙");
                        lists.addAll(mParamResult.getResult());
                        currTotalCount = lists.size();
                        dbViceKey.insertOrReplace(mParamResult.getResult());
                        Log.i(TAG, "22222----currTotalCount:"+currTotalCount+" totalCount:"+totalCount);
                        adapter.notifyDataSetInvalidated();
                        if (currTotalCount >= totalCount) {
                            viceKeyListView.setCanLoadMore(false);
                            viceKeyListView.onLoadMoreComplete();
                        } else {
                            viceKeyListView.onLoadMoreComplete();
                        }
                    } else {
                        // A zero total on a later page turns paging off, so the list stops asking
                        // for more.
                        viceKeyListView.setCanLoadMore(false);
                        viceKeyListView.onLoadMoreComplete();
                    }
                    break;
                case "NG_11010":
                    viceKeyListView.setCanLoadMore(false);
                    viceKeyListView.onLoadMoreComplete();
                    break;
                case "NG_1027":
                    Log.i(TAG, mParamResult.getCode() + " : " + mParamResult.getReason());
                    break;
                default:
                    Log.i(TAG, mParamResult.getCode() + " : " + mParamResult.getReason());
                    break;
                }
                break;
            }
            break;
        }
    }

    @Override
    public void dataError(int funId) {
        // The dialog is closed and the loading indicators are stopped, so no spinner keeps
        // running after a failed request.
        if (editTextDialog != null) {
            editTextDialog.initLoadingStop();
            editTextDialog.dismiss();
        }
        mLoadingView.setVisibility(View.GONE);
        // Only a list request has list animations to end, and the flag picks which one: refresh or
        // load-more. For an init, hiding the loading view above is enough.
        if (funId == 10156 && SYS_CONST.LIST_VIEW_ACTION == SYS_CONST.LIST_VIEW_REFRESH) {
            viceKeyListView.onRefreshComplete();
        } else if (funId == 10156 && SYS_CONST.LIST_VIEW_ACTION == SYS_CONST.LIST_VIEW_MORE_LOAD) {
            viceKeyListView.onLoadMoreComplete();
        }
    }

    /**
     * 副钥匙查询状态转换文字
     *
     * @param code
     * @return
     */
    private String switchViceStatuTxt(String code) {
        // Turns the status codes set by the radio buttons into the summary label. An unknown code
        // gives an empty string, and the summary then adds only a space.
        String txt = "";
        // 12001 全部 ， 12002 有效 ， 12003 已解除授权 ， 12004 已过期
        switch (code) {
        case "12001":
            txt = "全部副钥匙";
            break;
        case "12002":
            txt = "有效副钥匙";
            break;
        case "12003":
            txt = "已解除授权";
            break;
        case "12004":
            txt = "已过期副钥匙";
            break;
        }
        return txt;
    }

    /**
     * 时间转时间戳
     *
     * @param data
     * @return
     */
    private long getMillisecond(String data) {
        // Parses with the "yyyy-MM-dd HH:mm" pattern in the device's default time zone. An empty
        // or null string, or a string that fails to parse (for example, one without minutes),
        // returns 0, and 0 is what the request sends when a time bound is not set.
        long time = 0;
        // 指定日期格式
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // 开始转换为long型
        if (!TextUtils.isEmpty(data)) {
            try {
                time = simpleDateFormat.parse(data).getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return time;
    }

}
