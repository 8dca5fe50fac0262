/*
 * Drives the home screen of a vehicle-key app: it shows the selected car's plate, odometer, status
 * bits and latest trip, and sends lock, unlock, engine start, engine stop and trunk commands. Each
 * command goes over Bluetooth through app.sendAction when both Bluetooth flags are set, and
 * otherwise, if the network is up and the car has an IMEI, as an encoded HTTP request. HTTP
 * replies come back through the BaseAsyncTaskInterface callbacks, keyed by funId: a sending
 * dialog, a result query 7.5 seconds later, then decoding of the reply. Background work hands its
 * results to mHandler as numbered messages: 90 for a Bluetooth heartbeat, 92 for polled trip state
 * and 93 for the unread count. The broadcast receiver routes trip reports through the same handler
 * as 91. onResume starts a one-second countdown that polls trip state over HTTP, onPause stops it,
 * and refStatuFlag keeps a finishing poll from restarting the loop after the pause.
 */
package cn.ralremex.common.wisdomiKey.view.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SlidingDrawer;
import android.widget.TextView;

import cn.ralremex.common.wisdomiKey.ExitApplication;
import cn.ralremex.common.wisdomiKey.R;
import cn.ralremex.common.wisdomiKey.ble.protocolbean.ActionReq;
import cn.ralremex.common.wisdomiKey.ble.protocolbean.HeartBeat;
import cn.ralremex.common.wisdomiKey.ble.protocolbean.TrailReport;
import cn.ralremex.common.wisdomiKey.ble.scanner.Constants;
import cn.ralremex.common.wisdomiKey.ble.utility.BLE_Manager;
import cn.ralremex.common.wisdomiKey.common.BaseAsyncTaskInterface;
import cn.ralremex.common.wisdomiKey.common.Utils;
import cn.ralremex.common.wisdomiKey.entity.Trip_State;
import cn.ralremex.common.wisdomiKey.entity.Un_Read_Msg_Count;
import cn.ralremex.common.wisdomiKey.entity.Vehicle;
import cn.ralremex.common.wisdomiKey.entity.VehicleStatusMap;
import cn.ralremex.common.wisdomiKey.http.HttpRequest;
import cn.ralremex.common.wisdomiKey.http.RegResult;
import cn.ralremex.common.wisdomiKey.http.UnReadMsgCount;
import cn.ralremex.common.wisdomiKey.http.UpdateTripState;
import cn.ralremex.common.wisdomiKey.http.protocolbean.MessageInfoHttpRes;
import cn.ralremex.common.wisdomiKey.util.MyShared;
import cn.ralremex.common.wisdomiKey.util.MyToast;
import cn.ralremex.common.wisdomiKey.util.PlaySound;
import cn.ralremex.common.wisdomiKey.util.StringUtils;
import cn.ralremex.common.wisdomiKey.widget.CarKeysSlidingDrawer;
import cn.ralremex.common.wisdomiKey.widget.CarStatusView;
import cn.ralremex.common.wisdomiKey.widget.NoScrollViewPager;
import cn.ralremex.common.wisdomiKey.widget.UiWidget;
import cn.ralremex.common.wisdomiKey.widget.dialog.WarnTipDialog;
import cn.ralremex.common.wisdomiKey.widget.slidingmenu.lib.DrawerView;
import cn.ralremex.common.wisdomiKey.widget.slidingmenu.lib.SlidingMenu;

import com.pgyersdk.javabean.AppBean;
import com.pgyersdk.update.PgyUpdateManager;
import com.pgyersdk.update.UpdateManagerListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the callback target for every HttpRequest call it makes and as the shared click
 * listener for the key panels and refresh area. The inherited app object holds the account, the
 * current vehicle, the borrowed car and the Bluetooth flags that nearly every method below reads.
 */
@SuppressLint("NewApi")
public class MainActivity extends BaseActivity implements BaseAsyncTaskInterface, View.OnClickListener {

    private static final String TAG = MainActivity.class.getName();
    /**
     * Set to this in onCreate. Toasts, HTTP calls, dialogs and the network check all use it as
     * their Context.
     */
    public Context mContext;
    /**
     * Registered in onCreate and unregistered in onDestroy, so it lives for the whole activity,
     * including while paused.
     */
    private BleBroadcastReceiver mBleBroadcastReceiver;

    public ImageView ic_ble;
    public ImageView ic_gps;
    public TextView tv_vehicle_state;
    private SlidingMenu side_drawer;
    private TextView tv_vehicle_odo;
    private TextView tv_odo_up_time;
    private NoScrollViewPager mOvdGallery;
    private RelativeLayout home_root_ovd_view;
    private LinearLayout page_dot;
    /**
     * Page-indicator dots, rebuilt from scratch by initPageDotView.
     */
    private List<ImageView> dots = new ArrayList<ImageView>();
    private List<String> tireList = new ArrayList<String>();
    private List<String> statusList = new ArrayList<String>();
    /**
     * The pager's pages in display order: the status layout at index 0 and the trip layout at
     * index 1.
     */
    private List<View> viewList;
    private TextView tv_v_plage_num;
    private RelativeLayout mOvdStatusLayout;
    private RelativeLayout mOvdTripPageLayout;
    private CarStatusView carStatusView;
    private ImageView menuBtn;
    private ImageView iv_message_unread;
    private ImageButton mRefreshButton;
    private CarKeysSlidingDrawer bottomPanel;
    private ImageView iv_online_refresh_btn;
    private LinearLayout panelTop;
    private Button panelHandlekey;
    private LinearLayout panelContentkey;
    private FrameLayout iv;
    private UiWidget panelLock;
    private UiWidget panelUnlock;
    private UiWidget panelEnginstart;
    private UiWidget panelEnginstop;
    private UiWidget panelTrunkcontrol;
    private UiWidget panelLocationcontrol;
    private TextView refreshText;
    private ProgressBar progressBar;
    private Button btn_test;
    private TextView carInfoText;
    private Vibrator vib;
    private PlaySound playSound;
    private Trip_State trip_state;
    private Un_Read_Msg_Count obj_unread_msg;
    private TextView tv_online_state;
    /**
     * Replaced by each showWarnTipDialog call, so it always points at the most recently shown
     * loading dialog.
     */
    private WarnTipDialog warnTipDialog;
    private LinearLayout ll_refresh_area;
    private String refreashDate = "";
    private int odometer = -1;
    private int oilLife = -1;
    private int fuelTankInfo = -1;
    /**
     * Countdown, in one-second ticks, to the next HTTP poll. It starts at 0, so the first tick
     * after the first onResume polls at once. MainRefreshStateTripDesc resets it to
     * refreshInterval + 1 after each poll.
     */
    int refreshcount = 0;
    /**
     * Seconds between polls, used only to reset refreshcount.
     */
    private int refreshInterval = 20;
    /**
     * Last status-bit map shown, taken from a heartbeat (case 90) or a poll (case 92). The keys
     * are hex strings and the values are 1 or 0.
     */
    private Map<String, Integer> mapVehicleStatus;
    private ImageView iv_bluetooth_img;
    private ImageView rate_status;
    private ImageButton iv_car_statu_btn_left_pressed, iv_car_statu_btn_right_pressed;
    /**
     * True while the activity is resumed with a vehicle. onResume sets it, and onPause and
     * onDestroy clear it. The polling task re-arms the countdown only while it is true.
     */
    private boolean refStatuFlag = false;
    /**
     * Carries only the countdown ticks, so onPause can remove them without affecting the
     * unread-count or result-query posts.
     */
    private Handler mainRefreshTimeHandler = new Handler();
    private Handler unreadMsgCountHandler = new Handler();
    /**
     * Most recent heartbeat worker; each heartbeat broadcast replaces it.
     */
    private UIStatusThread uiStatusThread;
    /**
     * Most recent polling task, kept so onDestroy can cancel it.
     */
    private MainRefreshStateTripDesc mainRefreshStateTripDesc;
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain every id that findView and initOvdView look up. A missing id
        // leaves a null field that later calls dereference.
        setContentView(R.layout.activity_main_new);
        mContext = this;
        // set Main_Activity onCreate to Activity stack
        ExitApplication.getInstance().addActivity(this);
        // The sound ids used later, 1 to 5, each belong to one command result in HttpResPBHandle.
        playSound = new PlaySound(this);
        // Used only for the 500 ms vibration after an HTTP command is confirmed.
        vib = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // Order matters here. findView must run before initOvdView, whose initStatusData sets an
        // adapter on mOvdGallery. initOvdView must run before setListener, which attaches handlers
        // to the two arrow buttons that initOvdView looks up. Any other order dereferences null
        // fields.
        findView();
        initOvdView();
        setListener();
        // Registered here rather than in onResume, so Bluetooth and trip broadcasts keep updating
        // the views while the activity is paused or stopped.
        registerBleMsgReceiver();
        // Startup hint only; later Bluetooth changes reach tv_vehicle_state through the receiver's
        // connection-state cases.
        if (!BLE_Manager.isBluetoothEnabled()) {
            tv_vehicle_state.setText(R.string.car_open_ble);
            Log.i(TAG, "请打开蓝牙");
        }
    }

    protected void onResume() {
        super.onResume();
        Log.i(TAG, "refStatuFlag:" + refStatuFlag);
        // Runs on every resume, so a vehicle switch or account change made on another screen shows
        // up when the user returns.
        initData();
        app.bleAllStart();
        // 蒲公英新版本更新检测
        PgyUpdateManager.register(this, new UpdateManagerListener() {

            @Override
            public void onUpdateAvailable(final String result) {
                // The update check delivers its result as a JSON string; the dialog title only
                // needs the version name parsed from it.
                final AppBean appBean = getAppBeanFromString(result);
                new AlertDialog.Builder(MainActivity.this).setTitle("更新").setMessage("最新版本是" + appBean.getVersionName())
                        .setNegativeButton(
                                "确定",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        try {
                                            // The same JSON is parsed again on confirm. Only a
                                            // code of "0" starts a download, using
                                            // data.downloadURL. A malformed result is printed and
                                            // the dialog simply closes.
                                            JSONObject jsonData = new JSONObject(result);
                                            if ("0".equals(jsonData.getString("code"))) {
                                                String url = jsonData.getJSONObject("data").getString("downloadURL");
                                                startDownloadTask(MainActivity.this, url);
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                })
                        .show();
            }

            @Override
            public void onNoUpdateAvailable() {
            }
        });

        // Polling is armed at most once per resume: refStatuFlag blocks a second post, and a
        // vehicle with an empty IMEI never polls. The first tick uses whatever refreshcount holds.
        // On the first resume that is 0, so a poll starts about half a second later; after a pause
        // it continues from where the countdown stopped.
        if (app.vehicle != null) {
            if (!refStatuFlag) {
                refStatuFlag = true;
                if (!app.vehicle.getImei().isEmpty() && refStatuFlag) {
                    // 启动轮询状态、行程报告
                    mainRefreshTimeHandler.postDelayed(mainRefreshTimeRunnable, 500);

                }
            }
        }
        // The unread count is fetched once per resume, not on a timer.
        onRefreshUnreadMsg();
    }

    @Override
    protected void onPause() {
        // Cleared before the callbacks are removed, so a poll already running sees false in
        // onPostExecute and does not post the countdown again.
        refStatuFlag = false;
        Log.i(TAG, "refStatuFlag:" + refStatuFlag);
        mainRefreshTimeHandler.removeCallbacks(mainRefreshTimeRunnable);
        super.onPause();
        Log.i(TAG, "onPause()");
        // Closes any loading dialog left from a command still waiting for its result.
        stopWarnTipDialog();
    }

    protected void onDestroy() {
        super.onDestroy();
        refStatuFlag = false;
        // Pairs with registerBleMsgReceiver in onCreate.
        unregisterReceiver(mBleBroadcastReceiver);
        stopWarnTipDialog();
        // Drops the reference to the last heartbeat worker after interrupting it.
        if (uiStatusThread != null) {
            uiStatusThread.interrupt();
            uiStatusThread = null;
        }
        // cancel(true) interrupts a poll in progress. A cancelled AsyncTask gets onCancelled
        // instead of onPostExecute, so the countdown is not re-armed.
        if (mainRefreshStateTripDesc != null) {
            mainRefreshStateTripDesc.cancel(true);
        }
    }

    /**
     * 获取未读信息总数
     */
    private void onRefreshUnreadMsg() {
        // The account must be present because getUnreadMsgTotalCount reads its mobile number and
        // auth key. With no account the badge is left as it is.
        if (app.account != null) {
            unreadMsgCountHandler.postDelayed(unreadMsgCountRunnable, 500);
        }
    }

    private void findView() {
        mOvdGallery = (NoScrollViewPager) findViewById(R.id.ovd_gallery);
        home_root_ovd_view = (RelativeLayout) findViewById(R.id.home_root_ovd_view);
        tv_v_plage_num = (TextView) findViewById(R.id.tv_v_plage_num);
        tv_vehicle_state = (TextView) findViewById(R.id.tv_vehicle_state);
        menuBtn = (ImageView) findViewById(R.id.menuBtn);
        iv_message_unread = (ImageView) findViewById(R.id.iv_message_unread);
        ic_ble = (ImageView) findViewById(R.id.ic_ble);
        ic_gps = (ImageView) findViewById(R.id.ic_gps);
        iv_bluetooth_img = (ImageView) findViewById(R.id.iv_bluetooth_img);
        // The side menu is built by DrawerView rather than found in the layout; menuBtn toggles it
        // in setListener.
        side_drawer = new DrawerView(this).initSlidingMenu();
        tv_vehicle_odo = (TextView) findViewById(R.id.tv_vehicle_odo);
        tv_odo_up_time = (TextView) findViewById(R.id.tv_odo_up_time);
        bottomPanel = (CarKeysSlidingDrawer) findViewById(R.id.slidingDrawer);
        iv_online_refresh_btn = (ImageView) findViewById(R.id.iv_online_refresh_btn);
        panelTop = (LinearLayout) findViewById(R.id.panelTop);
        panelHandlekey = (Button) findViewById(R.id.panelHandlekey);
        panelContentkey = (LinearLayout) findViewById(R.id.panelContentkey);
        iv = (FrameLayout) findViewById(R.id.iv);
        panelLock = (UiWidget) findViewById(R.id.panelLock);
        panelUnlock = (UiWidget) findViewById(R.id.panelUnlock);
        panelEnginstart = (UiWidget) findViewById(R.id.panelEnginstart);
        panelEnginstop = (UiWidget) findViewById(R.id.panelEnginstop);
        panelTrunkcontrol = (UiWidget) findViewById(R.id.panelTrunkcontrol);
        panelLocationcontrol = (UiWidget) findViewById(R.id.panelLocationcontrol);
        tv_online_state = (TextView) findViewById(R.id.tv_online_state);
        ll_refresh_area = (LinearLayout) findViewById(R.id.ll_refresh_area);

        // The key buttons are visible only while the bottom drawer is open and are removed from
        // layout (GONE) when it closes.
        bottomPanel.setOnDrawerOpenListener(new SlidingDrawer.OnDrawerOpenListener() {
            @Override
            public void onDrawerOpened() {
                panelContentkey.setVisibility(LinearLayout.VISIBLE);
            }
        });
        bottomPanel.setOnDrawerCloseListener(new SlidingDrawer.OnDrawerCloseListener() {
            @Override
            public void onDrawerClosed() {
                panelContentkey.setVisibility(LinearLayout.GONE);
            }

        });
        // All six key panels and both refresh controls share this activity's onClick, which tells
        // them apart by view id.
        panelLock.setOnClickListener(this);
        panelUnlock.setOnClickListener(this);
        panelEnginstart.setOnClickListener(this);
        panelEnginstop.setOnClickListener(this);
        panelTrunkcontrol.setOnClickListener(this);
        panelLocationcontrol.setOnClickListener(this);
        iv_online_refresh_btn.setOnClickListener(this);
        ll_refresh_area.setOnClickListener(this);
    }

    private void initOvdView() {
        // initTripPage must run before initOVDStatus, because initOVDStatus calls initStatusData,
        // which puts mOvdTripPageLayout into the page list. In the other order the second page
        // would be null.
        initButton();
        initTripPage();
        initOVDStatus();
        // A dialog exists from the start, so stopWarnTipDialog and the dataSuccess failure
        // branches have an object to work on before any command is sent.
        warnTipDialog = new WarnTipDialog(this);
        iv_car_statu_btn_left_pressed = (ImageButton) findViewById(R.id.iv_car_statu_btn_left_pressed);
        iv_car_statu_btn_right_pressed = (ImageButton) findViewById(R.id.iv_car_statu_btn_right_pressed);
        rate_status = (ImageView) findViewById(R.id.rate_status);
        rate_status.setVisibility(View.INVISIBLE);
        rate_status.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

            }
        });
        btn_test = (Button) findViewById(R.id.btn_test);
        btn_test.setVisibility(View.GONE);
        btn_test.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

            }
        });
    }

    private void initData() {
        app.getAccount();
        // Shows the enable-Bluetooth prompt first; later branches here do not touch
        // tv_vehicle_state, so the prompt stays until a broadcast changes it.
        if (!app.BLE_STATE_ON_OFF) {
            tv_vehicle_state.setText(R.string.car_open_ble);
        }
        // With no account, or a curSwitch that is null, "0" or empty, the header shows the
        // v_use_select prompt and the refresh area and both link icons are hidden.
        if (app.account == null) {
            tv_v_plage_num.setText(R.string.v_use_select);
            ll_refresh_area.setVisibility(View.GONE);
            ic_ble.setVisibility(View.GONE);
            ic_gps.setVisibility(View.GONE);
        } else {
            if (app.account.getCurSwitch() == null || app.account.getCurSwitch().equals("0")
                    || app.account.getCurSwitch().equals("")) {
                tv_v_plage_num.setText(R.string.v_use_select);
                ll_refresh_area.setVisibility(View.GONE);
                ic_ble.setVisibility(View.GONE);
                ic_gps.setVisibility(View.GONE);
            } else {
                // A curSwitch of "1" shows app.vehicle with the garage suffix, and "2" shows
                // app.borrow with the borrow suffix. Any other value only resets the header text
                // and leaves the icons as they were.
                if (app.account.getCurSwitch().equals("1")) {
                    app.getVehicle();
                    if (app.vehicle == null) {
                        tv_v_plage_num.setText(R.string.v_use_select);
                        ic_ble.setVisibility(View.GONE);
                        ic_gps.setVisibility(View.GONE);
                        ll_refresh_area.setVisibility(View.GONE);
                    } else {
                        // A Bluetooth number or IMEI of length 0 or 1 counts as absent. Only an
                        // IMEI longer than one character shows the GPS icon, the manual refresh
                        // area and the online label.
                        if (app.vehicle.getBLENumber().length() > 1) {
                            ic_ble.setVisibility(View.VISIBLE);
                        } else {
                            ic_ble.setVisibility(View.GONE);
                        }
                        if (app.vehicle.getImei().length() > 1) {
                            ic_gps.setVisibility(View.VISIBLE);
                            ll_refresh_area.setVisibility(View.VISIBLE);
                            tv_online_state.setText(R.string.car_gps_on_line);
                        } else {
                            ic_gps.setVisibility(View.GONE);
                            ll_refresh_area.setVisibility(View.GONE);
                        }
                        // The link icon shows Bluetooth when both Bluetooth flags are set, and
                        // otherwise GPS if the network is up and an IMEI exists. In any other case
                        // it keeps its previous drawable.
                        if (app.isBleConnectedService && app.isConnectedBleMessenger) {
                            iv_bluetooth_img.setImageDrawable(getResources().getDrawable(
                                    R.drawable.ic_ble));
                        } else if (isNetworkAvailable(mContext)) {
                            if (!app.vehicle.getImei().isEmpty() && app.vehicle.getImei().length() > 0) {
                                iv_bluetooth_img.setImageDrawable(getResources().getDrawable(
                                        R.drawable.ic_gps));
                            }
                        }
                        if (app.vehicle.getPlateNum().equals("")) {
                            tv_v_plage_num.setText("车牌号未设置-车库");
                        } else {
                            tv_v_plage_num.setText(app.vehicle.getPlateNum() + "-车库");
                        }
                        if (!app.vehicle.getImg().isEmpty() && !app.vehicle.getImg().equals("")) {
                            app.vehicle.getImg();
                        }
                        // An odometer of 0 or below is shown as the placeholder 000000KM.
                        if (app.vehicle.getOdo() > 0) {
                            tv_vehicle_odo.setText(app.vehicle.getOdo() + "KM");
                        } else {
                            tv_vehicle_odo.setText("000000KM");
                        }
                        // UpTime is passed to DateFormat.format as a Number, which is read as
                        // epoch milliseconds and shown as month-day hour:minute. A value of 0 or
                        // below shows the phone's current time instead.
                        if (app.vehicle.getUpTime() > 0) {
                            SimpleDateFormat df = new SimpleDateFormat("MM-dd HH:mm");
                            Log.i(TAG, "更新时间:" + (long) (app.vehicle.getUpTime()));
                            tv_odo_up_time.setText(df.format(app.vehicle.getUpTime()));
                        } else {
                            SimpleDateFormat df = new SimpleDateFormat("MM-dd HH:mm");
                            tv_odo_up_time.setText(df.format(new Date()));
                        }
                    }
                } else if (app.account.getCurSwitch().equals("2")) {
                    // Borrowed cars always hide the manual refresh area. In the non-null branch
                    // ic_gps is not changed and keeps its previous visibility.
                    app.getBorrowCar();
                    ll_refresh_area.setVisibility(View.GONE);
                    if (app.borrow == null) {
                        tv_v_plage_num.setText(R.string.v_use_select);
                        ic_ble.setVisibility(View.GONE);
                        ic_gps.setVisibility(View.GONE);
                    } else {
                        if (app.borrow.getBLENum().length() > 1) {
                            ic_ble.setVisibility(View.VISIBLE);
                        } else {
                            ic_ble.setVisibility(View.GONE);
                        }
                        if (app.borrow.getPlateNum().equals("")) {
                            tv_v_plage_num.setText("车牌号未设置-借车");
                        } else {
                            tv_v_plage_num.setText(app.borrow.getPlateNum() + "-借车");
                        }
                        if (!app.borrow.getImg().isEmpty() && !app.borrow.getImg().equals("")) {
                            app.borrow.getImg();
                        }
                        if (app.borrow.getOdo() > 0) {
                            tv_vehicle_odo.setText(app.borrow.getOdo() + "KM");
                        } else {
                            tv_vehicle_odo.setText("000000KM");
                        }
                        if (app.borrow.getUpTime() > 0) {
                            SimpleDateFormat df = new SimpleDateFormat("MM-dd HH:mm");
                            Log.i(TAG, "更新时间:" + (long) (app.borrow.getUpTime()));
                            tv_odo_up_time.setText(df.format(app.borrow.getUpTime()));
                        } else {
                            SimpleDateFormat df = new SimpleDateFormat("MM-dd HH:mm");
                            tv_odo_up_time.setText(df.format(new Date()));
                        }
                    }
                } else {
                    tv_v_plage_num.setText(R.string.v_use_select);
                }
            }
        }
    }

    private void setListener() {
        menuBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Toggles the side menu: it closes if showing and opens otherwise.
                if (side_drawer.isMenuShowing()) {
                    side_drawer.showContent();
                } else {
                    side_drawer.showMenu();
                }
            }
        });
        iv_car_statu_btn_left_pressed.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // With two pages, Math.abs(current - 1) flips between them: page 0 gives 1 and
                // page 1 gives 0. Both arrow buttons use this same expression, so either one
                // toggles the page.
                mOvdGallery.setCurrentItem(Math.abs(mOvdGallery.getCurrentItem() - 1));
            }
        });
        iv_car_statu_btn_right_pressed.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mOvdGallery.setCurrentItem(Math.abs(mOvdGallery.getCurrentItem() - 1));
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Only logs, so the system back action never finishes this activity.
        Log.i(TAG, "onBackPressed");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back launches the home screen as a new task, leaving this activity alive in the
        // background. The event still falls through to super.onKeyDown afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addCategory(Intent.CATEGORY_HOME);
            startActivity(intent);
        }
        if (keyCode == KeyEvent.KEYCODE_B) {
            // Returning false reports the B key as not handled by this activity.
            return false;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * 注册广播接收器
     */
    public void registerBleMsgReceiver() {
        // Six actions use the cn.ralremex.common.wisdomiKe prefix and one uses wisdomiKey. Each
        // must equal the action set by the sender character for character, and
        // BleBroadcastReceiver.onReceive switches on the same literals.
        mBleBroadcastReceiver = new BleBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("cn.ralremex.common.wisdomiKe.BROADCAST_CONNECTION_STATE");
        filter.addAction("cn.ralremex.common.wisdomiKe.BROADCAST_BLE_RSSI");
        filter.addAction("cn.ralremex.common.wisdomiKe.BROADCAST_VEHICLE_ODO");
        filter.addAction("cn.ralremex.common.wisdomiKe.BROADCAST_VEHICLE_RTIP");
        filter.addAction("cn.ralremex.common.wisdomiKe.BROADCAST_VEHICLE_STATUS");
        filter.addAction("cn.ralremex.common.wisdomiKe.BROADCAST_NET_STATE_ON");
        filter.addAction("cn.ralremex.common.wisdomiKey.MESSAGE_RECEIVED_ACTION_TO_ACTIVITY");
        registerReceiver(mBleBroadcastReceiver, filter);
    }

    @Override
    public void onClick(View v) {
        // Each key panel follows the same rule. When both app.isBleConnectedService and
        // app.isConnectedBleMessenger are true, the command code goes to app.sendAction.
        // Otherwise, if the network is up and the vehicle has an IMEI, the same code goes to
        // sendActionHTTP. With neither available the tap does nothing.
        if (v.getId() == R.id.panelLock) {
            Log.i(TAG, "执行了上锁指令");
            try {
                Log.i(TAG, "app.isBleConnectedService:" + app.isBleConnectedService);
                Log.i(TAG, "app.isConnectedBleMessenger:" + app.isConnectedBleMessenger);
                if (app.isBleConnectedService && app.isConnectedBleMessenger) {
                    iv_bluetooth_img.setImageDrawable(getResources().getDrawable(
                            R.drawable.ic_ble));
                    // 0x52 is the lock command; sendActionHTTP turns it into the "82" action
                    // string.
                    app.sendAction(0x52);
                } else if (isNetworkAvailable(mContext)) {
                    // With app.vehicle null this check throws NullPointerException, which the
                    // catch below prints; the same holds for every key panel.
                    if (!app.vehicle.getImei().isEmpty() && app.vehicle.getImei().length() > 0) {
                        sendActionHTTP(0x52);
                        iv_bluetooth_img.setImageDrawable(getResources().getDrawable(
                                R.drawable.ic_gps));
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (v.getId() == R.id.panelUnlock) {
            Log.i(TAG, "执行了解锁指令");
            try {
                if (app.isBleConnectedService && app.isConnectedBleMessenger) {
                    iv_bluetooth_img.setImageDrawable(getResources().getDrawable(
                            R.drawable.ic_ble));
                    // 0x51 is the unlock command, sent over HTTP as action "81".
                    app.sendAction(0x51);

                } else if (isNetworkAvailable(mContext)) {
                    if (!app.vehicle.getImei().isEmpty() && app.vehicle.getImei().length() > 0) {
                        sendActionHTTP(0x51);
                        iv_bluetooth_img.setImageDrawable(getResources().getDrawable(
                                R.drawable.ic_gps));
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (v.getId() == R.id.panelEnginstart) {
            // Engine start, code 0x53 and action "83". It is logged under the TestPanels tag
            // instead of TAG.
            Log.i("TestPanels", "执行了启动指令");
            try {
                if (app.isBleConnectedService && app.isConnectedBleMessenger) {
                    iv_bluetooth_img.setImageDrawable(getResources().getDrawable(
                            R.drawable.ic_ble));
                    app.sendAction(0x53);
                } else if (isNetworkAvailable(mContext)) {

                    if (!app.vehicle.getImei().isEmpty() && app.vehicle.getImei().length() > 0) {
                        sendActionHTTP(0x53);
                        iv_bluetooth_img.setImageDrawable(getResources().getDrawable(
                                R.drawable.ic_gps));
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (v.getId() == R.id.panelEnginstop) {
            Log.i("TestPanels", "执行了熄火指令");
            try {
                if (app.isBleConnectedService && app.isConnectedBleMessenger) {
                    iv_bluetooth_img.setImageDrawable(getResources().getDrawable(
                            R.drawable.ic_ble));
                    // Engine stop, code 0x54 and action "84".
                    app.sendAction(0x54);
                } else if (isNetworkAvailable(mContext)) {
                    if (!app.vehicle.getImei().isEmpty() && app.vehicle.getImei().length() > 0) {
                        sendActionHTTP(0x54);
                        iv_bluetooth_img.setImageDrawable(getResources().getDrawable(
                                R.drawable.ic_gps));
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (v.getId() == R.id.panelTrunkcontrol) {
            Log.i(TAG, "点击开启后备箱");
            try {
                // Trunk, code 0x55 and action "85". Unlike the other panels, the GPS icon is set
                // before the HTTP send, so a failing send still changes the icon.
                if (app.isBleConnectedService && app.isConnectedBleMessenger) {
                    iv_bluetooth_img.setImageDrawable(getResources().getDrawable(
                            R.drawable.ic_ble));
                    app.sendAction(0x55);
                } else if (isNetworkAvailable(mContext)) {

                    if (!app.vehicle.getImei().isEmpty() && app.vehicle.getImei().length() > 0) {
                        iv_bluetooth_img.setImageDrawable(getResources().getDrawable(
                                R.drawable.ic_gps));
                        sendActionHTTP(0x55);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (v.getId() == R.id.panelLocationcontrol) {
            // Location needs the user's own car. A curSwitch of "1" with a vehicle opens
            // LocationServiceActivity, and "2" with a borrowed car only shows a refusal toast. No
            // account, or a null, "0" or empty switch, resets the header.
            if (app.account == null) {
                tv_v_plage_num.setText(R.string.v_use_select);
            } else {
                if (app.account.getCurSwitch() == null ||
                        (app.account.getCurSwitch() != null && app.account.getCurSwitch()
                                .equals("0")) || (app.account.getCurSwitch() != null && app.account
                                .getCurSwitch().equals(""))) {
                    tv_v_plage_num.setText(R.string.v_use_select);
                } else {
                    if (app.account.getCurSwitch().equals("1") && app.vehicle != null) {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        // Bundle keys are matched by exact spelling, including fristrun, so the
                        // receiving activity must read the same strings. The holder id is the
                        // account's mobile number and the object id is the vehicle id.
                        bundle.putString("mUserToken", "");
                        bundle.putString("mUserHoldId", app.account.getMobile());
                        bundle.putString("mUserObjectId", app.vehicle.getvId());
                        bundle.putBoolean("fristrun", true);
                        intent.putExtras(bundle);
                        intent.setClass(MainActivity.this, LocationServiceActivity.class);
                        startActivity(intent);
                        // Slide-in from the right for the location screen.
                        this.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                    } else {
                        if (app.account.getCurSwitch().equals("2") && app.borrow != null) {
                            MyToast.showShortToast(mContext, R.string.tv_borrow_car_can_not_position);
                        }
                    }
                }
            }

        } else if (v.getId() == R.id.ll_refresh_area) {
            // Manual refresh: the icon spins and UpdateTripState runs on a plain thread. The spin
            // stops only when message 92 reaches mHandler, which happens only if the fetch
            // returned a non-null trip state.
            if (app.isBleConnectedService && app.isConnectedBleMessenger) {
                iv_bluetooth_img.setImageDrawable(getResources().getDrawable(
                        R.drawable.ic_ble));
            }
            startRouteAnim();
            new MainClickUpdateStateTripThread().start();
        }
    }

    /**
     * 操作请求车辆控制请求
     *
     * @param action
     * @throws Exception
     */
    public void sendActionHTTP(final int action) throws Exception {
        // Only the unlock case uses this stored record, found by the current vehicle id and
        // account id kept in shared preferences; the other cases build from app.vehicle. If
        // findVehicle returns null, the unlock case throws to the caller, whose catch prints it.
        Vehicle sVehicle = app.dbVehicle.findVehicle(
                MyShared.GetStringShared(mContext, "cn.ralremex.common.wisdomiKey.var.curVehicleId"),
                MyShared.GetStringShared(mContext, "cn.ralremex.common.wisdomiKey.var.accountId"));
        // Every case builds an ActionReq from "$", "8F", "01", a per-command code and the
        // vehicle's action key, encodes it with the vehicle key, and posts the bytes as a hex
        // string with the IMEI and account. The funId picks the dialog in dataSubmit and the
        // branch in dataSuccess: 11002 unlock, 11003 lock, 11000 start, 11001 stop, 11004 trunk.
        switch (action) {
            case 0x51:
                // 车钥控制码
                ActionReq actionOpen = new ActionReq("$", "8F", "01", "81", sVehicle.getActionKey());
                byte[] mReqOpenbytes = actionOpen.getActionHttpReq(sVehicle.getKey());
                Log.i(TAG, "account:" + app.account.getMobile());
                Log.i(TAG, "下发指令内容1111111111:" + Utils.toHexString(mReqOpenbytes));
                HttpRequest.Post_OPEN_LOCK(mContext, true, 11002, this, app.vehicle.getImei(),
                        app.account, Utils.toHexString(mReqOpenbytes));
                break;
            case 0x52:
                ActionReq actionClose = new ActionReq("$", "8F", "01", "82", app.vehicle.getActionKey());
                byte[] mReqClosebytes = actionClose.getActionHttpReq(app.vehicle.getKey());
                HttpRequest.Post_CLOSE_LOCK(mContext, true, 11003, this, app.vehicle.getImei(),
                        app.account, Utils.toHexString(mReqClosebytes));
                break;
            case 0x53:
                ActionReq actionReq = new ActionReq("$", "8F", "01", "83", app.vehicle.getActionKey());
                byte[] mReqCmdbytes = actionReq.getActionHttpReq(app.vehicle.getKey());
                Log.i(TAG, "下发指令内容1111111111:" + Utils.toHexString(mReqCmdbytes));
                HttpRequest.Post_START_ENGINE(mContext, true, 11000, this, app.vehicle.getImei(),
                        app.account, Utils.toHexString(mReqCmdbytes));
                break;
            case 0x54:
                ActionReq actionStop = new ActionReq("$", "8F", "01", "84", app.vehicle.getActionKey());
                byte[] mReqStopbytes = actionStop.getActionHttpReq(app.vehicle.getKey());
                Log.i(TAG, "下发指令内容1111111111:" + Utils.toHexString(mReqStopbytes));
                HttpRequest.Post_STOP_ENGINE(mContext, true, 11001, this, app.vehicle.getImei(),
                        app.account, Utils.toHexString(mReqStopbytes));
                break;
            case 0x55:
                ActionReq actionOpenTrunk = new ActionReq("$", "8F", "01", "85", app.vehicle.getActionKey());
                byte[] mReqOpenTrunkbytes = actionOpenTrunk.getActionHttpReq(app.vehicle
                        .getKey());
                Log.i(TAG, "下发指令内容1111111111:" + Utils.toHexString(mReqOpenTrunkbytes));
                HttpRequest.Post_OPEN_TRUNK(mContext, true, 11004, this, app.vehicle.getImei(),
                        app.account, Utils.toHexString(mReqOpenTrunkbytes));
                break;

            // Any other action code sends nothing and shows no dialog.
            default:
                break;
        }
    }

    /**
     * 查询车辆结果
     *
     * @param action
     */
    public void queryActionHTTP(final int action) {
        // The query carries only the IMEI and account, so the reply identifies its command through
        // the answer action that HttpResPBHandle switches on. It is posted on mHandler 7.5 seconds
        // later and answered in dataSuccess case 11200.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                HttpRequest
                        .Post_QUERY_ACTION_RESULT(mContext, true, 11200, MainActivity.this, app.vehicle.getImei(),
                                app.account);
            }
        }, 7500);
    }

    public void dataSubmit(int funId) {
        // Shows a loading dialog for each command funId. The result query 11200 and unknown ids
        // show none, so the command's dialog stays up through the 7.5-second wait until case 11200
        // or dataError closes it.
        switch (funId) {
            case 11000:
                showWarnTipDialog(R.string.http_start_sending);
                break;
            case 11001:
                showWarnTipDialog(R.string.http_stop_sending);
                break;
            case 11002:
                showWarnTipDialog(R.string.http_open_sending);
                break;
            case 11003:
                showWarnTipDialog(R.string.http_close_sending);
                break;
            case 11004:
                showWarnTipDialog(R.string.http_open_trunk_sending);
                break;

            default:
                break;
        }
    }

    @Override
    public Object dataParse(int funId, String json) throws Exception {
        Object result = null;
        // All six known funIds parse the body the same way, into a RegResult. An unknown id
        // returns null. Parse exceptions propagate, since the method declares throws Exception.
        switch (funId) {
            case 11000:
                RegResult start_return_result = RegResult.parse(json);
                result = start_return_result;
                break;
            case 11001:
                RegResult stop_return_result = RegResult.parse(json);
                result = stop_return_result;
                break;
            case 11002:
                RegResult open_return_result = RegResult.parse(json);
                result = open_return_result;
                break;
            case 11003:
                RegResult close_return_result = RegResult.parse(json);
                result = close_return_result;
                break;
            case 11004:
                RegResult open_trunk_return_result = RegResult.parse(json);
                result = open_trunk_return_result;
                break;
            case 11200:
                RegResult query_return_result = RegResult.parse(json);
                result = query_return_result;
                break;
            default:
                break;
        }
        return result;
    }

    @Override
    public void dataSuccess(int funId, Object result) {
        // Each command answer follows one rule. Code "200" means the command was accepted, and a
        // result query is scheduled with the dialog left open. "NG_1027" closes the dialog and
        // passes the reason to SafeExit. Any other code closes the dialog and shows the reason as
        // a toast. A null code throws at equals.
        switch (funId) {
            case 11000:
                RegResult start_Result = (RegResult) result;
                Log.i(TAG, "远程启动发动机响应：" + start_Result.getCode());
                if (start_Result.getCode().equals("200")) {
                    queryActionHTTP(0);
                } else {
                    if (start_Result.getCode().equals("NG_1027")) {
                        warnTipDialog.initLoadingStop();
                        Log.i(TAG, start_Result.getReason());
                        SafeExit(start_Result.getReason());
                    } else {
                        warnTipDialog.initLoadingStop();
                        MyToast.showShortToast(mContext, start_Result.getReason());
                        Log.i(TAG, start_Result.getReason());
                    }
                }
                break;
            case 11001:
                RegResult stop_Result = (RegResult) result;
                if (stop_Result.getCode().equals("200")) {
                    queryActionHTTP(0);
                } else {
                    if (stop_Result.getCode().equals("NG_1027")) {
                        warnTipDialog.initLoadingStop();
                        Log.i(TAG, stop_Result.getReason());
                        SafeExit(stop_Result.getReason());
                    } else {
                        Log.i(TAG, stop_Result.getReason());
                        warnTipDialog.initLoadingStop();
                        MyToast.showShortToast(mContext, stop_Result.getReason());
                    }
                }
                break;
            case 11002:
                RegResult open_Result = (RegResult) result;
                if (open_Result.getCode().equals("200")) {
                    queryActionHTTP(0);
                } else {
                    if (open_Result.getCode().equals("NG_1027")) {
                        warnTipDialog.initLoadingStop();
                        Log.i(TAG, open_Result.getReason());
                        SafeExit(open_Result.getReason());
                    } else {
                        warnTipDialog.initLoadingStop();
                        Log.i(TAG, open_Result.getReason());
                        MyToast.showShortToast(mContext, open_Result.getReason());
                    }
                }
                break;
            case 11003:
                RegResult close_Result = (RegResult) result;
                if (close_Result.getCode().equals("200")) {
                    queryActionHTTP(0);
                } else {
                    if (close_Result.getCode().equals("NG_1027")) {
                        warnTipDialog.initLoadingStop();
                        Log.i(TAG, close_Result.getReason());
                        SafeExit(close_Result.getReason());
                    } else {
                        warnTipDialog.initLoadingStop();
                        Log.i(TAG, close_Result.getReason());
                        MyToast.showShortToast(mContext, close_Result.getReason());
                    }
                }
                break;
            case 11004:
                RegResult open_trunk_Result = (RegResult) result;
                if (open_trunk_Result.getCode().equals("200")) {
                    queryActionHTTP(0);
                } else {
                    if (open_trunk_Result.getCode().equals("NG_1027")) {
                        warnTipDialog.initLoadingStop();
                        Log.i(TAG, open_trunk_Result.getReason());
                        SafeExit(open_trunk_Result.getReason());
                    } else {
                        warnTipDialog.initLoadingStop();
                        Log.i(TAG, open_trunk_Result.getReason());
                        MyToast.showShortToast(mContext, open_trunk_Result.getReason());
                    }
                }
                break;
            // The dialog closes first, whatever the code. On "200" the reason field carries the
            // encoded reply that HttpResPBHandle decodes, not readable text.
            case 11200:
                stopWarnTipDialog();
                RegResult open_query = (RegResult) result;
                Log.i(TAG, "查询远程控制回复结果");
                Log.i(TAG, "code:" + open_query.getCode());
                Log.i(TAG, "Reason:" + open_query.getReason());
                if (open_query.getCode().equals("200")) {
                    HttpResPBHandle(open_query.getReason());
                } else if (open_query.getCode().equals("NG_1027")) {
                    Log.i(TAG, open_query.getReason());
                    SafeExit(open_query.getReason());
                } else {
                    Log.i(TAG, open_query.getReason());
                    MyToast.showShortToast(mContext, open_query.getReason());
                }
                break;

            default:
                break;
        }

    }

    @Override
    public void dataError(int funId) {
        // A failed request only closes the loading dialog, with no toast and no retry.
        stopWarnTipDialog();
    }

    /**
     * Runs the trip-state fetch off the main thread for a manual refresh. Unlike
     * MainRefreshStateTripDesc it leaves refreshcount and the countdown untouched.
     */
    public class MainClickUpdateStateTripThread extends Thread {
        @Override
        public void run() {
            UpdateTripState();
        }
    }

    private void initPageDotView(int num) {
        dots.clear();
        // Clearing both the list and the container first lets the dots be rebuilt without
        // duplicates.
        page_dot.removeAllViews();

        // 给list填充数据
        for (int i = 0; i < num; i++) {
            ImageView imageView = new ImageView(this);
            imageView.setImageResource(R.drawable.icon_ovd_page);
            // Ids run 0 to num-1, one per dot.
            imageView.setId(i);
            imageView.setPadding(0, 0, 0, 0);

            dots.add(imageView);
            page_dot.setOrientation(LinearLayout.HORIZONTAL);

            page_dot.addView(imageView);
        }
        // num must be at least 1, since dots.get(0) throws IndexOutOfBoundsException on an empty
        // list.
        dots.get(0).setImageResource(R.drawable.icon_ovd_page_focus);
    }

    private void initButton() {
        page_dot = (LinearLayout) findViewById(R.id.ovd_page_dot);
        mRefreshButton = (ImageButton) findViewById(R.id.refresh_button_id);

    }

    private void initTripPage() {
        // Inflated with a null parent, so the view stays detached until the pager adapter adds it
        // to its container.
        mOvdTripPageLayout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.new_ovd_trip, null);

    }

    private void initOVDStatus() {
        // Inflated detached like the trip page, then initStatusData builds the pager around both
        // pages.
        mOvdStatusLayout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.new_ovd_status, null);
        initStatusData();
    }

    private void initStatusData() {
        // If the status layout were null, no adapter would be set and the pager would stay empty.
        if (mOvdStatusLayout != null) {
            viewList = new ArrayList<View>();
            viewList.add(mOvdStatusLayout);
            viewList.add(mOvdTripPageLayout);
            OvdGalleryAdapter adapter = new OvdGalleryAdapter();
            mOvdGallery.setAdapter(adapter);
            mOvdGallery.setCurrentItem(0);
        }

    }

    private class OvdGalleryAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Two pages, so the arrow-button toggle between 0 and 1 covers every page.
            return viewList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key, so identity comparison is
            // enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The modulo and negative correction keep any position inside 0 to size-1. With two
            // pages, position 3 gives 1, and position -1 gives -1 % 2 = -1, corrected to 1.
            int p = position % viewList.size();
            if (p < 0) {
                p = p + viewList.size();
            }
            View v = viewList.get(p);
            // A View can have only one parent, and addView throws IllegalStateException otherwise,
            // so the page is detached from wherever it sits before being added.
            ViewParent vp = v.getParent();
            if (null != vp) {
                ViewGroup parent = (ViewGroup) vp;
                parent.removeView(v);
            }
            container.addView(v);
            return v;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

        }

    }

    // 异步获取未读消息数
    public class unreadMsgCountDesc extends AsyncTask<Integer, Integer, Void> {

        /**
         * The network call runs on the AsyncTask worker thread. Its result reaches the UI only as
         * message 93, posted by getUnreadMsgTotalCount, so onPostExecute adds nothing.
         */
        @Override
        protected Void doInBackground(Integer... params) {
            getUnreadMsgTotalCount();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
        }
    }
    /**
     * One HTTP poll of trip state. A new instance is created for each poll because an AsyncTask
     * can be executed only once.
     */
    public class MainRefreshStateTripDesc extends AsyncTask<Integer, Integer, Void> {

        @Override
        protected Void doInBackground(Integer... params) {
            // app.vehicle must be non-null here; onResume arms polling only when it is.
            Log.i(TAG, "http轮询刷新车况、行程报告" + ",vId:" + app.vehicle.getvId());
            UpdateTripState();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // 重新计数，约每refreshInterval秒刷新一次
            refreshcount = refreshInterval + 1;
            // Re-arming only while refStatuFlag is true lets onPause end the loop even if a poll
            // was in flight.
            if (refStatuFlag) {
                mainRefreshTimeHandler.postDelayed(mainRefreshTimeRunnable, 1000);
            }

        }
    }

    /**
     * 未读取系统、告警消息数
     */
    private void getUnreadMsgTotalCount() {
        // Called from the unreadMsgCountDesc worker; the UI is touched only through mHandler. A
        // null result posts nothing and the badge keeps its last state.
        obj_unread_msg = UnReadMsgCount.getUnreadMsgTotalCount(app.account.getMobile(),
                app.account.getAuthKey());
        if (obj_unread_msg != null) {
            // 设置消息UI显示
            Message message = new Message();
            // 93 selects the unread-count branch of mHandler. That branch reads msg.obj, which
            // obtainMessage(what, obj) fills with this bundle.
            message.what = 93;
            Bundle bundle = new Bundle();
            bundle.putSerializable("Un_Read_Msg_Count", obj_unread_msg);
            message.setData(bundle);
            mHandler.obtainMessage(message.what, bundle).sendToTarget();
        }

    }

    /**
     * 更新车辆状态
     */
    private void UpdateTripState() {
        // Runs on a worker thread, either the polling task or the manual-refresh thread. A null
        // result posts nothing, which also leaves the refresh icon spinning.
        trip_state = UpdateTripState.UpdateTripStateData(app.vehicle.getvId());
        if (trip_state != null) {

            // 设置车况UI显示
            Message message = new Message();
            message.what = 92;
            Bundle bundle = new Bundle();

            // Builds the same hex-string-keyed map shape that UIStatusThread makes from heartbeat
            // bits, so CarStatusView and mHandler read both sources alike. This one has 18
            // distinct keys, including every key that case 92 unboxes.
            VehicleStatusMap MapCarStatus = new VehicleStatusMap();
            MapCarStatus.map = new HashMap<String, Integer>();

            MapCarStatus.map.put("0x00000080", trip_state.getIsFLDoor());
            MapCarStatus.map.put("0x00000100", trip_state.getIsFRDoor());
            MapCarStatus.map.put("0x00000200", trip_state.getIsBLDoor());
            MapCarStatus.map.put("0x00000400", trip_state.getIsBRDoor());
            MapCarStatus.map.put("0x00000800", trip_state.getIsTrunk());
            MapCarStatus.map.put("0x00001000", trip_state.getIsFDoor());
            MapCarStatus.map.put("0x00000040", trip_state.getIsLock());

            MapCarStatus.map.put("0x00008000", trip_state.getIsHBrake());
            MapCarStatus.map.put("0x00010000", trip_state.getIsMainSeatbelt());
            MapCarStatus.map.put("0x00000001", trip_state.getIsEngine());
            MapCarStatus.map.put("0x00002000", trip_state.getIsHeadlight());
            MapCarStatus.map.put("0x02000000", trip_state.getIsGearP());
            MapCarStatus.map.put("0x04000000", trip_state.getIsGearN());
            MapCarStatus.map.put("0x10000000", trip_state.getIsGearR());
            MapCarStatus.map.put("0x08000000", trip_state.getIsGearD());
            MapCarStatus.map.put("0x00040000", trip_state.getIsAC());

            MapCarStatus.map.put("0x00000002", trip_state.getON());
            MapCarStatus.map.put("0x00000004", trip_state.getIsRrm());

            // Case 92 reads both the Parcelable map and the Serializable trip state back by these
            // exact keys.
            bundle.putParcelable("MapCarStatus", MapCarStatus);

            bundle.putSerializable("trip_state", trip_state);


            message.setData(bundle);
            // Sent as message 92; the handler runs on the main thread, where these fields reach
            // the views.
            mHandler.obtainMessage(message.what, bundle).sendToTarget();
        }

    }

    private void startRouteAnim() {
        // The rotation loaded from refreshbtn_route runs until case 92 calls clearAnimation.
        Animation rotate = AnimationUtils.loadAnimation(this, R.anim.refreshbtn_route);
        if (rotate != null) {
            iv_online_refresh_btn.startAnimation(rotate);
        } else {
            iv_online_refresh_btn.setAnimation(rotate);
            iv_online_refresh_btn.startAnimation(rotate);
        }
    }

    /**
     * Created during field initialisation while the activity is constructed, so it is bound to the
     * main thread's looper and every branch may touch views. Each branch casts msg.obj to a Bundle
     * to read its payload.
     */
    private Handler mHandler = new Handler() {

        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 90:
                    // Heartbeat status from UIStatusThread. Missing odo, fuel or volt keys read as
                    // 0 from Bundle.getInt, so a negative reading that UIStatusThread left out
                    // shows as 0 here.
                    Bundle bundle = (Bundle) msg.obj;
                    int odo = bundle.getInt("odo");
                    float fuelValue = bundle.getInt("fuel");
                    float volt = bundle.getInt("volt");
                    String time = bundle.getString("time");
                    tv_vehicle_odo.setText(odo + "KM");
                    tv_odo_up_time.setText(time);

                    final VehicleStatusMap vehicleStatusMap = bundle.getParcelable("MapCarStatus");
                    carStatusView = (CarStatusView) findViewById(R.id.view_car_status);
                    // The map is present only when the heartbeat's vehStatus was above 0.
                    // Otherwise the status views keep their previous values.
                    if (vehicleStatusMap != null) {
                        if (vehicleStatusMap.map.size() > 0) {
                            mapVehicleStatus = vehicleStatusMap.map;
                            carStatusView.loadStatus(mapVehicleStatus);

                            // 读取状态位
                            mapVehicleStatus.get("0x00000001").intValue();
                            // Each lookup unboxes its value, so every key listed must be in the
                            // map. The map UIStatusThread builds holds all 31 bit keys, including
                            // these.
                            mapVehicleStatus.get("0x00000002").intValue();
                            mapVehicleStatus.get("0x00000004").intValue();
                            mapVehicleStatus.get("0x00000008").intValue();
                            mapVehicleStatus.get("0x00000010").intValue();
                            mapVehicleStatus.get("0x00000020").intValue();
                            mapVehicleStatus.get("0x00000040").intValue();
                            mapVehicleStatus.get("0x00000100").intValue();
                            mapVehicleStatus.get("0x00000200").intValue();
                            mapVehicleStatus.get("0x00000400").intValue();
                            mapVehicleStatus.get("0x00000800").intValue();
                            mapVehicleStatus.get("0x00001000").intValue();
                            mapVehicleStatus.get("0x00002000").intValue();
                            mapVehicleStatus.get("0x00004000").intValue();
                            mapVehicleStatus.get("0x00008000").intValue();
                            mapVehicleStatus.get("0x00010000").intValue();
                            mapVehicleStatus.get("0x00020000").intValue();
                            mapVehicleStatus.get("0x00040000").intValue();
                            mapVehicleStatus.get("0x00080000").intValue();
                            mapVehicleStatus.get("0x00100000").intValue();
                            mapVehicleStatus.get("0x00200000").intValue();
                            mapVehicleStatus.get("0x00400000").intValue();
                            mapVehicleStatus.get("0x00800000").intValue();
                            mapVehicleStatus.get("0x01000000").intValue();
                            mapVehicleStatus.get("0x02000000").intValue();
                            mapVehicleStatus.get("0x04000000").intValue();
                            mapVehicleStatus.get("0x08000000").intValue();
                            mapVehicleStatus.get("0x10000000").intValue();
                            mapVehicleStatus.get("0x20000000").intValue();
                            mapVehicleStatus.get("0x40000000").intValue();
                            // The fuel label always shows the demo_string resource, whatever the
                            // fuel reading.
                            TextView txt_car_status_fuel = (TextView) mOvdStatusLayout.findViewById(R.id.fuel_life_text);
                            txt_car_status_fuel.setText(R.string.demo_string);
                            // Voltage arrives in hundredths, so a volt of 1250 displays as 12.5.
                            TextView txt_car_status_btv = (TextView) mOvdStatusLayout.findViewById(R.id.txt_car_status_batt_voltag);
                            txt_car_status_btv.setText("" + volt / 100.0f);
                            // 发动机状态
                            int engine = mapVehicleStatus.get("0x00000001");
                            // Only 0 and 1 change the label; any other value leaves it as it was.
                            // The belt, brake, light and air-conditioning bits below follow the
                            // same two-case pattern.
                            if (engine == 1) {
                                TextView txt_car_status_engine = (TextView) mOvdStatusLayout.findViewById(R.id.endine_start_text);
                                txt_car_status_engine.setText(R.string.started);
                            }
                            if (engine == 0) {
                                TextView txt_car_status_engine = (TextView) mOvdStatusLayout.findViewById(R.id.endine_start_text);
                                txt_car_status_engine.setText(R.string.engine_stalled);
                            }
                            // 主驾驶座椅安全带状态
                            int main_seat_belt_value = (Integer) mapVehicleStatus.get("0x00010000");
                            // A set belt bit (1) shows main_seat_belt_not, and a clear bit shows
                            // main_seat_belt_ok.
                            if (main_seat_belt_value == 1) {
                                TextView main_driving_seat = (TextView) mOvdStatusLayout.findViewById(R.id.main_seat_belt_txt);
                                main_driving_seat.setText(R.string.main_seat_belt_not);
                            }
                            if (main_seat_belt_value == 0) {
                                TextView main_driving_seat = (TextView) mOvdStatusLayout.findViewById(R.id.main_seat_belt_txt);
                                main_driving_seat.setText(R.string.main_seat_belt_ok);
                            }
                            // 刹车状态
                            int hb_brake_value = mapVehicleStatus.get("0x00008000");
                            if (hb_brake_value == 1) {
                                TextView hb_brake_is_open = (TextView) mOvdStatusLayout.findViewById(R.id.hb_brake_text);
                                hb_brake_is_open.setText(R.string.is_opened);
                            }
                            if (hb_brake_value == 0) {
                                TextView hb_brake_is_closed = (TextView) mOvdStatusLayout.findViewById(R.id.hb_brake_text);
                                hb_brake_is_closed.setText(R.string.is_closed);
                            }
                            // 车灯状态
                            int light_value = mapVehicleStatus.get("0x00002000");
                            if (light_value == 1) {
                                TextView car_light_is_open = (TextView) mOvdStatusLayout.findViewById(R.id.tv_car_head_lamp);
                                car_light_is_open.setText(R.string.is_opened);
                            }
                            if (light_value == 0) {
                                TextView car_light_is_closed = (TextView) mOvdStatusLayout.findViewById(R.id.tv_car_head_lamp);
                                car_light_is_closed.setText(R.string.is_closed);
                            }
                            // 档位
                            int gear_p = mapVehicleStatus.get("0x02000000");
                            // Gear bits are checked in the order P, N, D, R, and each set bit
                            // overwrites the label. If several were set, the last one checked
                            // wins; with none set, the label keeps its old value.
                            if (gear_p == 1) {
                                TextView gear_value_txt = (TextView) mOvdStatusLayout.findViewById(R.id.txt_car_status_gears);
                                gear_value_txt.setText(R.string.gear_p);
                            }
                            int gear_n = mapVehicleStatus.get("0x04000000");
                            if (gear_n == 1) {
                                TextView gear_value_txt = (TextView) mOvdStatusLayout.findViewById(R.id.txt_car_status_gears);
                                gear_value_txt.setText(R.string.gear_n);
                            }
                            int gear_d = mapVehicleStatus.get("0x08000000");
                            if (gear_d == 1) {
                                TextView gear_value_txt = (TextView) mOvdStatusLayout.findViewById(R.id.txt_car_status_gears);
                                gear_value_txt.setText(R.string.gear_d);
                            }
                            int gear_r = mapVehicleStatus.get("0x10000000");
                            if (gear_r == 1) {
                                TextView gear_value_txt = (TextView) mOvdStatusLayout.findViewById(R.id.txt_car_status_gears);
                                gear_value_txt.setText(R.string.gear_r);
                            }
                            // 空调状态
                            int car_status_ac2 = mapVehicleStatus.get("0x00040000");
                            if (car_status_ac2 == 1) {
                                TextView car_status_ac_open = (TextView) mOvdStatusLayout.findViewById(R.id.txt_car_status_ac);
                                car_status_ac_open.setText(R.string.is_opened);
                            }
                            if (car_status_ac2 == 0) {
                                TextView car_status_ac_close = (TextView) mOvdStatusLayout.findViewById(R.id.txt_car_status_ac);
                                car_status_ac_close.setText(R.string.is_closed);
                            }
                        } else {
                            // An empty map hands null to loadStatus rather than an empty map.
                            carStatusView.loadStatus(null);
                        }
                    }
                    break;
                case 91:
                    Log.i(TAG, "行程报告");
                    // Trip report from the broadcast. msg.obj is the intent's parcelable extra,
                    // which must be a Bundle holding a TrailReport under "value".
                    Bundle bundle1 = (Bundle) msg.obj;
                    TrailReport trip = (TrailReport) bundle1.getParcelable("value");
                    if (trip != null) {
                        String strOdo = "";
                        // Distance is stop minus start odometer only when both readings are above
                        // 0. For example, start 12000 and stop 12045 shows 45; a missing reading
                        // shows null_string.
                        if (trip.getStartODO() > 0 && trip.getStopODO() > 0) {
                            strOdo = (trip.getStopODO() - trip.getStartODO()) + "";
                            ((TextView) mOvdTripPageLayout.findViewById(R.id.trip_odo_text)).setText(strOdo);
                        } else {
                            ((TextView) mOvdTripPageLayout.findViewById(R.id.trip_odo_text)).setText(R.string.null_string);

                        }
                        // 行程时长解析
                        String strSpendTime = StringUtils.secondFormatTime(trip.getSpendTime());
                        // An empty formatted duration falls back to null_string; idle and
                        // over-speed durations below are handled the same way.
                        if (strSpendTime.length() > 0) {
                            ((TextView) mOvdTripPageLayout.findViewById(R.id.trip_time_text)).setText(strSpendTime);
                        } else {
                            ((TextView) mOvdTripPageLayout.findViewById(R.id.trip_time_text)).setText(R.string.null_string);
                        }
                        // Speeds and hard-brake counts of 0 still show as numbers. The
                        // rapid-acceleration count below falls back to null_string unless it is
                        // above 0.
                        if (trip.getAvgSpd() >= 0) {
                            ((TextView) mOvdTripPageLayout.findViewById(R.id.trip_avg_speed_txt)).setText(trip.getAvgSpd() + "");
                        } else {
                            ((TextView) mOvdTripPageLayout.findViewById(R.id.trip_avg_speed_txt)).setText(R.string.null_string);
                        }
                        if (trip.getMaxSpd() >= 0) {
                            ((TextView) mOvdTripPageLayout.findViewById(R.id.trip_max_speed_txt)).setText(trip.getMaxSpd() + "");
                        } else {
                            ((TextView) mOvdTripPageLayout.findViewById(R.id.trip_max_speed_txt)).setText(R.string.null_string);
                        }
                        if (trip.getBreakhardTimes() >= 0) {
                            ((TextView) mOvdTripPageLayout.findViewById(R.id.trip_brakes_txt)).setText(trip.getBreakhardTimes() + "");
                        } else {
                            ((TextView) mOvdTripPageLayout.findViewById(R.id.trip_brakes_txt)).setText(R.string.null_string);
                        }
                        if (trip.getUrgAccTimes() > 0) {
                            ((TextView) mOvdTripPageLayout.findViewById(R.id.trip_revs_txt)).setText(trip.getUrgAccTimes() + "");
                        } else {
                            ((TextView) mOvdTripPageLayout.findViewById(R.id.trip_revs_txt)).setText(R.string.null_string);
                        }
                        // 怠速时长解析
                        String strIdleTime = StringUtils.secondFormatTime(trip.getIdleTime());
                        if (strIdleTime.length() > 0) {
                            ((TextView) mOvdTripPageLayout.findViewById(R.id.trip_idle_time_txt)).setText(strIdleTime);
                        } else {
                            ((TextView) mOvdTripPageLayout.findViewById(R.id.trip_idle_time_txt)).setText(R.string.null_string);
                        }
                        // 超速时长解析
                        String strOverSpdTime = StringUtils.secondFormatTime(trip.getOverSpdTime());
                        if (strOverSpdTime.length() > 0) {
                            ((TextView) mOvdTripPageLayout.findViewById(R.id.trip_over_fast_time_txt)).setText(strOverSpdTime);
                        } else {
                            ((TextView) mOvdTripPageLayout.findViewById(R.id.trip_over_fast_time_txt)).setText(R.string.null_string);
                        }
                    } else {
                        Log.i(TAG, "行程报告为空");
                    }
                    break;
                case 92:
                    // Arrival of polled state ends the manual-refresh spin started by
                    // startRouteAnim.
                    iv_online_refresh_btn.clearAnimation();
                    Bundle bundle_refresh = (Bundle) msg.obj;
                    trip_state = (Trip_State) bundle_refresh.getSerializable("trip_state");

                    VehicleStatusMap StatusMap = bundle_refresh.getParcelable("MapCarStatus");
                    Log.i(TAG, "vId: " + trip_state.getvId());
                    Log.i(TAG, "gpsTime:" + trip_state.getGpsTime());
                    // getOnLine of 1 shows online; any other value shows offline.
                    if (trip_state.getOnLine() == 1) {
                        tv_online_state.setText(R.string.car_gps_on_line);
                    } else {
                        tv_online_state.setText(R.string.car_gps_off_line);
                    }
                    SimpleDateFormat df = new SimpleDateFormat("MM-dd HH:mm");
                    tv_vehicle_odo.setText(trip_state.getOdo() + "KM");
                    // The GPS time is turned into text, parsed as a double and formatted by
                    // StringUtils. A non-numeric value throws NumberFormatException.
                    String gpsTime = StringUtils.Format_MM_DD_HH_MM(Double.parseDouble(trip_state.getGpsTime().toString()));

                    tv_odo_up_time.setText(gpsTime);
                    ((TextView) mOvdTripPageLayout.findViewById(R.id.trip_odo_text)).setText(trip_state.getDistance() + "");
                    // 行程时长解析
                    String tripTime = StringUtils.secondFormatTime(trip_state.getTripTime());
                    // Unlike case 91, distance, speeds and counts are shown exactly as returned,
                    // with no fallback. Only the three durations fall back to null_string when
                    // their formatted text is empty.
                    if (tripTime.length() > 0) {
                        ((TextView) mOvdTripPageLayout.findViewById(R.id.trip_time_text)).setText(tripTime);
                    } else {
                        ((TextView) mOvdTripPageLayout.findViewById(R.id.trip_time_text)).setText(R.string.null_string);
                    }
                    ((TextView) mOvdTripPageLayout.findViewById(R.id.trip_avg_speed_txt)).setText(trip_state.getAvgSpeed() + "");
                    ((TextView) mOvdTripPageLayout.findViewById(R.id.trip_max_speed_txt)).setText(trip_state.getMaxSpeed() + "");
                    ((TextView) mOvdTripPageLayout.findViewById(R.id.trip_brakes_txt)).setText(trip_state.getBreakhards() + "");
                    ((TextView) mOvdTripPageLayout.findViewById(R.id.trip_revs_txt)).setText(trip_state.getUrgAccs() + "");
                    // 怠速时长解析
                    String idleTime = StringUtils.secondFormatTime(trip_state.getIdleTime());
                    if (idleTime.length() > 0) {
                        ((TextView) mOvdTripPageLayout.findViewById(R.id.trip_idle_time_txt)).setText(idleTime);
                    } else {
                        ((TextView) mOvdTripPageLayout.findViewById(R.id.trip_idle_time_txt)).setText(R.string.null_string);
                    }
                    // 超速时长解析
                    String overFastTime = StringUtils.secondFormatTime(trip_state.getOverFast());
                    if (overFastTime.length() > 0) {
                        ((TextView) mOvdTripPageLayout.findViewById(R.id.trip_over_fast_time_txt)).setText(overFastTime);
                    } else {
                        ((TextView) mOvdTripPageLayout.findViewById(R.id.trip_over_fast_time_txt)).setText(R.string.null_string);
                    }
                    carStatusView = (CarStatusView) findViewById(R.id.view_car_status);
                    if (StatusMap != null) {
                        // The map from UpdateTripState always has 18 entries, so this branch runs
                        // whenever the map is present.
                        if (StatusMap.map.size() > 0) {
                            mapVehicleStatus = StatusMap.map;
                            carStatusView.loadStatus(mapVehicleStatus);

                            TextView txt_car_status_fuel = (TextView) mOvdStatusLayout.findViewById(R.id.fuel_life_text);
                            txt_car_status_fuel.setText(R.string.demo_string);
                            TextView txt_car_status_btv = (TextView) mOvdStatusLayout.findViewById(R.id.txt_car_status_batt_voltag);
                            // Battery voltage is shown as getVbat returns it, not divided by 100
                            // as in case 90.
                            txt_car_status_btv.setText("" + trip_state.getVbat());
                            // 发动机状态
                            int engine = mapVehicleStatus.get("0x00000001");
                            if (engine == 1) {
                                TextView txt_car_status_engine = (TextView) mOvdStatusLayout.findViewById(R.id.endine_start_text);
                                txt_car_status_engine.setText(R.string.started);
                            }
                            if (engine == 0) {
                                TextView txt_car_status_engine = (TextView) mOvdStatusLayout.findViewById(R.id.endine_start_text);
                                txt_car_status_engine.setText(R.string.engine_stalled);
                            }
                            // 主驾驶座椅安全带状态
                            int main_seat_belt_value = (Integer) mapVehicleStatus.get("0x00010000");
                            if (main_seat_belt_value == 1) {
                                TextView main_driving_seat = (TextView) mOvdStatusLayout.findViewById(R.id.main_seat_belt_txt);
                                main_driving_seat.setText(R.string.main_seat_belt_not);
                            }
                            if (main_seat_belt_value == 0) {
                                TextView main_driving_seat = (TextView) mOvdStatusLayout.findViewById(R.id.main_seat_belt_txt);
                                main_driving_seat.setText(R.string.main_seat_belt_ok);
                            }
                            // 刹车状态
                            int hb_brake_value = (Integer) mapVehicleStatus.get("0x00008000");
                            if (hb_brake_value == 1) {
                                TextView hb_brake_is_open = (TextView) mOvdStatusLayout.findViewById(R.id.hb_brake_text);
                                hb_brake_is_open.setText(R.string.is_opened);
                            }
                            if (hb_brake_value == 0) {
                                TextView hb_brake_is_closed = (TextView) mOvdStatusLayout.findViewById(R.id.hb_brake_text);
                                hb_brake_is_closed.setText(R.string.is_closed);
                            }
                            // 车灯状态
                            int light_value = mapVehicleStatus.get("0x00002000");
                            if (light_value == 1) {
                                TextView car_light_is_open = (TextView) mOvdStatusLayout.findViewById(R.id.tv_car_head_lamp);
                                car_light_is_open.setText(R.string.is_opened);
                            }
                            if (light_value == 0) {
                                TextView car_light_is_closed = (TextView) mOvdStatusLayout.findViewById(R.id.tv_car_head_lamp);
                                car_light_is_closed.setText(R.string.is_closed);
                            }
                            // 档位
                            int gear_p = mapVehicleStatus.get("0x02000000");
                            if (gear_p == 1) {
                                TextView gear_value_txt = (TextView) mOvdStatusLayout.findViewById(R.id.txt_car_status_gears);
                                gear_value_txt.setText(R.string.gear_p);
                            }
                            int gear_n = mapVehicleStatus.get("0x04000000");
                            if (gear_n == 1) {
                                TextView gear_value_txt = (TextView) mOvdStatusLayout.findViewById(R.id.txt_car_status_gears);
                                gear_value_txt.setText(R.string.gear_n);
                            }
                            int gear_d = mapVehicleStatus.get("0x08000000");
                            if (gear_d == 1) {
                                TextView gear_value_txt = (TextView) mOvdStatusLayout.findViewById(R.id.txt_car_status_gears);
                                gear_value_txt.setText(R.string.gear_d);
                            }
                            int gear_r = mapVehicleStatus.get("0x10000000");
                            if (gear_r == 1) {
                                TextView gear_value_txt = (TextView) mOvdStatusLayout.findViewById(R.id.txt_car_status_gears);
                                gear_value_txt.setText(R.string.gear_r);
                            }
                            // 空调状态
                            int car_status_ac2 = mapVehicleStatus.get("0x00040000");
                            if (car_status_ac2 == 1) {
                                TextView car_status_ac_open = (TextView) mOvdStatusLayout.findViewById(R.id.txt_car_status_ac);
                                car_status_ac_open.setText(R.string.is_opened);
                            }
                            if (car_status_ac2 == 0) {
                                TextView car_status_ac_close = (TextView) mOvdStatusLayout.findViewById(R.id.txt_car_status_ac);
                                car_status_ac_close.setText(R.string.is_closed);
                            }
                        } else {
                            carStatusView.loadStatus(null);
                        }
                    }
                    break;
                case 93:
                    Bundle bundle_un_msg_count = (Bundle) msg.obj;
                    Un_Read_Msg_Count un_msg_count = (Un_Read_Msg_Count) bundle_un_msg_count
                            .getSerializable("Un_Read_Msg_Count");
                    // A switch on a String throws NullPointerException when the value is null, so
                    // the reply must carry a code.
                    String code = un_msg_count.getCode();
                    switch (code) {
                        case "200":
                            // 判断消息数是否大于0
                            Log.i(TAG, "未读消息：code:" + un_msg_count.getCode() + " count:"
                                    + un_msg_count.getSysMsgCount());
                            // Only the system-message count drives the badge. Above 0 shows both
                            // the menu badge and iv_car_message_warn; 0 or below hides both.
                            if (un_msg_count.getSysMsgCount() > 0) {
                                iv_message_unread.setVisibility(View.VISIBLE);
                                findViewById(R.id.iv_car_message_warn).setVisibility(View.VISIBLE);
                            } else {
                                iv_message_unread.setVisibility(View.GONE);
                                findViewById(R.id.iv_car_message_warn).setVisibility(View.GONE);
                            }
                            break;
                        case "NG_1027":
                            // Same NG_1027 handling as dataSuccess: the server's reason goes to
                            // SafeExit.
                            SafeExit(un_msg_count.getReason());
                            break;
                        default:
                            break;
                    }
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * 状态刷新
     */
    private Runnable mainRefreshTimeRunnable = new Runnable() {
        @Override
        public void run() {
            // Counts down only while neither Bluetooth flag is set. If either is set, the tick
            // does nothing and does not re-post itself, so polling stays stopped until onPause and
            // onResume arm it again.
            if (!app.isBleConnectedService && !app.isConnectedBleMessenger) {
                refreshcount--;
                // From 0 a tick gives -1 and polls at once. From 21 it takes 21 ticks to reach 0.
                if (refreshcount <= 0) {
                    // No tick is posted while the poll runs; onPostExecute posts the next one, so
                    // polls never overlap.
                    mainRefreshStateTripDesc = new MainRefreshStateTripDesc();
                    mainRefreshStateTripDesc.execute(0);
                } else {
                    Log.d(TAG, "mainRefreshTimeRunnable:refreshcount=" + refreshcount);
                    mainRefreshTimeHandler.postDelayed(this, 1000);
                }
            }

        }
    };
    /**
     * 获取未读消息总数
     */
    private Runnable unreadMsgCountRunnable = new Runnable() {
        @Override
        public void run() {
            // A fresh task each time, since an AsyncTask instance can be executed only once.
            unreadMsgCountDesc unreadMsgCount = new unreadMsgCountDesc();
            unreadMsgCount.execute(0);
        }
    };

    /**
     * http操作车控后，解析反馈
     */
    protected void HttpResPBHandle(String data) {
        // Closes the dialog again, as dataSuccess already did; this also covers any other caller.
        stopWarnTipDialog();
        MessageInfoHttpRes answer = new MessageInfoHttpRes(data);
        try {
            // The reply body is read with app.vehicle's key, which is the same key that
            // sendActionHTTP used to encode the lock, start, stop and trunk requests.
            Object obj = answer.getResMessageBody(app.vehicle.getKey());
            // The answer action matches the code sent in sendActionHTTP: "81" unlock, "82" lock,
            // "83" start, "84" stop, "85" trunk. For "80" and unknown actions nothing is shown.
            switch (answer.getAnswerAction()) {
                case "80":
                    break;
                case "81":
                    HeartBeat heart1 = (HeartBeat) obj;
                    Log.i(TAG, "Action:" + heart1.getAction());
                    Log.i(TAG, "ActionId:" + heart1.getActionId());
                    Log.i(TAG, "ActionRes:" + heart1.getActionRes());
                    // ActionRes 1 means success: vibrate 500 ms if the account's vibrate tip is 1,
                    // play sound 3 if its sound tip is 1, then show the success toast. Any other
                    // value shows the failure toast. The other four cases differ only in sound id
                    // and strings.
                    if (heart1.getActionRes() == 1) {
                        Log.i(TAG, "网络开锁成功");
                        if (app.account.getVibrateTip() == 1) {
                            vib.vibrate(500);
                        }
                        if (app.account.getSoundTip() == 1) {
                            playsound(3, 1);
                        }
                        MyToast.showShortToast(mContext, R.string.http_open_success);
                    } else {
                        MyToast.showShortToast(mContext, R.string.http_open_fail);
                    }
                    break;
                case "82":
                    HeartBeat heart2 = (HeartBeat) obj;
                    Log.i(TAG, "Action:" + heart2.getAction());
                    Log.i(TAG, "ActionId:" + heart2.getActionId());
                    Log.i(TAG, "ActionRes:" + heart2.getActionRes());
                    if (heart2.getActionRes() == 1) {
                        Log.i(TAG, "网络关锁成功");
                        if (app.account.getVibrateTip() == 1) {
                            vib.vibrate(500);
                        }
                        if (app.account.getSoundTip() == 1) {
                            playsound(4, 1);
                        }
                        MyToast.showShortToast(mContext, R.string.http_close_success);
                    } else {
                        MyToast.showShortToast(mContext, R.string.http_close_fail);
                    }
                    break;
                case "83":
                    HeartBeat heart3 = (HeartBeat) obj;
                    Log.i(TAG, "Action:" + heart3.getAction());
                    Log.i(TAG, "ActionId:" + heart3.getActionId());
                    Log.i(TAG, "ActionRes:" + heart3.getActionRes());
                    if (heart3.getActionRes() == 1) {
                        Log.i(TAG, "网络启动成功");
                        if (app.account.getVibrateTip() == 1) {
                            vib.vibrate(500);
                        }
                        if (app.account.getSoundTip() == 1) {
                            playsound(1, 1);
                        }
                        MyToast.showShortToast(mContext, R.string.http_start_success);
                    } else {
                        MyToast.showShortToast(mContext, R.string.http_start_fail);
                    }
                    break;
                case "84":
                    HeartBeat heart4 = (HeartBeat) obj;
                    Log.i(TAG, "Action:" + heart4.getAction());
                    Log.i(TAG, "ActionId:" + heart4.getActionId());
                    Log.i(TAG, "ActionRes:" + heart4.getActionRes());
                    if (heart4.getActionRes() == 1) {
                        Log.i(TAG, "网络熄火成功");
                        if (app.account.getVibrateTip() == 1) {
                            vib.vibrate(500);
                        }
                        if (app.account.getSoundTip() == 1) {
                            playsound(2, 1);
                        }
                        MyToast.showShortToast(mContext, R.string.http_stop_success);
                    } else {
                        MyToast.showShortToast(mContext, R.string.http_stop_fail);
                    }
                    break;
                case "85":
                    HeartBeat heart5 = (HeartBeat) obj;
                    Log.i(TAG, "Action:" + heart5.getAction());
                    Log.i(TAG, "ActionId:" + heart5.getActionId());
                    Log.i(TAG, "ActionRes:" + heart5.getActionRes());
                    if (heart5.getActionRes() == 1) {
                        Log.i(TAG, "网络开启后备箱成功");
                        if (app.account.getVibrateTip() == 1) {
                            vib.vibrate(500);
                        }
                        if (app.account.getSoundTip() == 1) {
                            playsound(5, 1);
                        }
                        MyToast.showShortToast(mContext, R.string.http_open_trunk_success);
                    } else {
                        MyToast.showShortToast(mContext, R.string.http_open_trunk_fail);
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            // Any decoding failure, including a body that is not a HeartBeat, ends in the generic
            // action-failure toast.
            MyToast.showShortToast(mContext, R.string.http_action_fail);
            e.printStackTrace();
        }
    }

    public void playsound(int sound, int loop) {
        /*
         * 1 启动 2 熄火 3开锁 4 关锁 5 后备箱
         */
        playSound.play(sound, loop);
    }

    /**
     * Registered without a Handler, so onReceive runs on the main thread and sets views directly.
     * Only trip reports and heartbeat status are handed on, to mHandler and to a worker thread.
     */
    public class BleBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Switching on a null action, or on a null message type in the last case, throws
            // NullPointerException.
            switch (action) {
                case "cn.ralremex.common.wisdomiKe.BROADCAST_CONNECTION_STATE":
                    int connectionState = intent.getIntExtra(
                            "cn.ralremex.common.wisdomiKe.EXTRA_CONNECTION_STATE",
                            0);
                    // States 1 (connected) and 2 (connecting) also set the Bluetooth link icon.
                    // States 3, 10, and 4 or 6 with Bluetooth on show car_conn_null; 7 and 15 show
                    // connecting; 14 shows tv_borrow_invalid; 13 shows network_no_open. Other
                    // values change nothing, and a missing extra reads as 0 and is ignored.
                    switch (connectionState) {
                        case 1:
                            tv_vehicle_state.setText(R.string.car_connected);
                            iv_bluetooth_img.setImageDrawable(getResources().getDrawable(
                                    R.drawable.ic_ble));
                            break;
                        case 2:
                            tv_vehicle_state.setText(R.string.car_conning);
                            iv_bluetooth_img.setImageDrawable(getResources().getDrawable(
                                    R.drawable.ic_ble));
                            break;
                        case 3:

                            tv_vehicle_state.setText(R.string.car_conn_null);
                            break;
                        case 4:

                            // State 4 also drops the signal icon to level 0 before choosing the
                            // text.
                            ic_ble.setImageLevel(0);
                            if (BLE_Manager.isBluetoothEnabled()) {
                                tv_vehicle_state.setText(R.string.car_conn_null);
                            } else {
                                tv_vehicle_state.setText(R.string.car_open_ble);
                            }
                            break;
                        case 6:

                            // With Bluetooth off, the second setText overwrites the first, so
                            // car_open_ble is what shows.
                            if (BLE_Manager.isBluetoothEnabled()) {
                                tv_vehicle_state.setText(R.string.car_conn_null);
                            } else {
                                tv_vehicle_state.setText(R.string.car_conn_null);
                                tv_vehicle_state.setText(R.string.car_open_ble);
                            }
                            break;
                        case 10:
                            tv_vehicle_state.setText(R.string.car_conn_null);
                            break;
                        case 7:

                            tv_vehicle_state.setText(R.string.car_conning);
                            break;
                        case 15:
                            tv_vehicle_state.setText(R.string.car_conning);
                            break;
                        case 14:

                            tv_vehicle_state.setText(R.string.tv_borrow_invalid);
                            break;
                        case 13:
                            tv_vehicle_state.setText(R.string.network_no_open);
                            break;

                        default:
                            break;
                    }

                    break;

                case "cn.ralremex.common.wisdomiKe.BROADCAST_BLE_RSSI":
                    int rssi = intent.getIntExtra("cn.ralremex.common.wisdomiKe.BROADCAST_BLE_RSSI",
                            Constants.RSSI_DATA);
                    // Maps RSSI from -127 to 20 onto 0 to 100 for the level drawable. For example,
                    // rssi -60 gives 100 * 67 / 147 = 45.6, truncated to 45; -127 gives 0 and 20
                    // gives 100. A missing extra uses Constants.RSSI_DATA.
                    int rssiPercent = (int) (100.0f * (127.0f + rssi) / (127.0f + 20.0f));
                    ic_ble.setImageLevel(rssiPercent);
                    tv_vehicle_state.setText(R.string.car_connected);
                    break;
                case "cn.ralremex.common.wisdomiKe.BROADCAST_VEHICLE_ODO":
                    tv_vehicle_state.setText(R.string.car_connected);
                    // A missing extra falls back to Constants.ODO_DATA. The time shown is the
                    // phone's clock when the broadcast arrives.
                    int odo = intent.getIntExtra("cn.ralremex.common.wisdomiKe.BROADCAST_VEHICLE_ODO",
                            Constants.ODO_DATA);
                    Log.i(TAG, "odo:" + odo);
                    tv_vehicle_odo.setText(odo + "KM");
                    SimpleDateFormat df = new SimpleDateFormat("MM-dd HH:mm");
                    tv_odo_up_time.setText(df.format(new Date()));
                    break;
                case "cn.ralremex.common.wisdomiKe.BROADCAST_VEHICLE_RTIP":
                    Message message = new Message();
                    message.what = 91;
                    // The raw parcelable extra is passed on as msg.obj, and case 91 casts it to
                    // Bundle.
                    mHandler.obtainMessage(message.what,
                            intent.getParcelableExtra("cn.ralremex.common.wisdomiKe.BROADCAST_VEHICLE_RTIP"))
                            .sendToTarget();
                    break;
                case "cn.ralremex.common.wisdomiKe.BROADCAST_VEHICLE_STATUS":
                    // The extra must be a Bundle with a HeartBeat under "value"; if either is
                    // missing, this method throws NullPointerException.
                    Bundle bundle2 = intent.getParcelableExtra("cn.ralremex.common.wisdomiKe.BROADCAST_VEHICLE_STATUS");

                    HeartBeat HeartBeatObj = bundle2.getParcelable("value");
                    // Each heartbeat gets a new thread that replaces uiStatusThread, so onDestroy
                    // can reach only the latest one.
                    uiStatusThread = new UIStatusThread(HeartBeatObj.getVehStatus(),
                            HeartBeatObj.getActionRes(), HeartBeatObj.getActionId(),
                            HeartBeatObj.getOdo(), HeartBeatObj.getFuel(), HeartBeatObj.getAction(),
                            HeartBeatObj.getRssi(), HeartBeatObj.getVehVolt());
                    uiStatusThread.start();
                    break;
                case "cn.ralremex.common.wisdomiKe.BROADCAST_NET_STATE_ON":
                    Log.i(TAG, "网络连接状态发生变化");
                    int net_content_state = intent.getIntExtra(
                            "cn.ralremex.common.wisdomiKe.EXTRA_NET_CONNECTION_STATE", 0);
                    // Network-state codes 16 to 20 are only logged; no view changes.
                    switch (net_content_state) {
                        case 16:
                            Log.i(TAG, "WIFI已连接,移动数据已连接");
                            break;
                        case 17:
                            Log.i(TAG, "WIFI已连接,移动数据已断开");
                            break;
                        case 18:
                            Log.i(TAG, "WIFI已断开,移动数据已连接");
                            break;
                        case 19:
                            Log.i(TAG, "WIFI已断开,移动数据已断开");
                            break;
                        case 20:
                            Log.i(TAG, "API level 大于23,网络已打开");
                            break;

                        default:
                            break;
                    }
                    break;
                case "cn.ralremex.common.wisdomiKey.MESSAGE_RECEIVED_ACTION_TO_ACTIVITY":
                    String type = intent.getStringExtra("cn.ralremex.common.wisdomiKey.MESSAGE_RECEIVED_TYPE");
                    // Only a deleted sub-key message resets the header to the selection prompt;
                    // other types are ignored.
                    switch (type) {
                        case "MSG_TIP_SUB_VICE_KEY_DEL_TYPE":
                            tv_v_plage_num.setText(R.string.v_use_select);
                            break;

                        default:
                            break;
                    }

                    break;
                default:
                    break;
            }
        }

    }

    /**
     * 显示WarnTipDialog_loading转圈
     */
    private void showWarnTipDialog(int resId) {
        // A new dialog per call replaces the field, so stopWarnTipDialog and the failure branches
        // act on the most recent one.
        warnTipDialog = new WarnTipDialog(mContext);
        warnTipDialog.initLoading(resId);
        warnTipDialog.initLoadingStart();
        warnTipDialog.show();
    }

    /**
     * 关闭WarnTipDialog_loading转圈
     */
    private void stopWarnTipDialog() {
        // The null check covers calls made before any dialog exists, although initOvdView normally
        // creates one.
        if (warnTipDialog != null) {
            warnTipDialog.initLoadingStop();
        }
    }

    /**
     * 解析心跳中的车况并通知界面刷新
     */
    private class UIStatusThread extends Thread {
        /**
         * Values are copied from one heartbeat in the constructor, so the thread works on fixed
         * ints rather than on the HeartBeat object.
         */
        private int vehStatus;
        private int actionRes;
        private int actionId;
        private int odo;
        private int fuel;
        private int action;
        private int rssi;
        private int volt;

        private UIStatusThread(int vStatus, int actionRes, int actionId, int odo, int fuel, int action, int rssi, int volt) {
            this.vehStatus = vStatus;
            this.actionRes = actionRes;
            this.actionId = actionId;
            this.odo = odo;
            this.fuel = fuel;
            this.action = action;
            this.rssi = rssi;
            this.volt = volt;
        }

        @Override
        public void run() {

            super.run();
            Message message = new Message();
            message.what = 90;
            Bundle bundle = new Bundle();
            float nowMillis = System.currentTimeMillis();
            SimpleDateFormat df = new SimpleDateFormat("MM-dd HH:mm");
            // The displayed time is the phone's clock when the thread runs, formatted month-day
            // hour:minute.
            bundle.putString("time", df.format(new Date()));
            // Negative readings are left out of the bundle, and case 90 then reads them as 0.
            if (odo >= 0) {
                bundle.putInt("odo", odo);
            }
            if (fuel >= 0) {
                bundle.putInt("fuel", fuel);
            }

            if (rssi >= 0) {
                bundle.putInt("rssi", rssi);
            }

            if (volt >= 0) {
                bundle.putInt("volt", volt);
            }

            // The bit map is built only for a positive vehStatus. A value of 0, or a negative one
            // with the top bit set, sends no map, and case 90 leaves the status views as they
            // were.
            if (vehStatus > 0) {


                // Each of bits 0 to 30 becomes its own hex-string key holding 1 or 0. For example,
                // vehStatus 0x02000041 sets keys 0x00000001, 0x00000040 and 0x02000000 to 1 and
                // the other 28 to 0. Bit 31 has no key.
                VehicleStatusMap MapCarStatus = new VehicleStatusMap();
                MapCarStatus.map = new HashMap<String, Integer>();
                MapCarStatus.map.put("0x00000001",
                        (vehStatus & 0x1) == 0x1 ? 1 : 0);
                MapCarStatus.map.put("0x00000002",
                        (vehStatus & 0x2) == 0x2 ? 1 : 0);
                MapCarStatus.map.put("0x00000004",
                        (vehStatus & 0x4) == 0x4 ? 1 : 0);
                MapCarStatus.map.put("0x00000008",
                        (vehStatus & 0x8) == 0x8 ? 1 : 0);
                MapCarStatus.map.put("0x00000010",
                        (vehStatus & 0x10) == 0x10 ? 1 : 0);
                MapCarStatus.map.put("0x00000020",
                        (vehStatus & 0x20) == 0x20 ? 1 : 0);
                MapCarStatus.map.put("0x00000040",
                        (vehStatus & 0x40) == 0x40 ? 1 : 0);
                MapCarStatus.map.put("0x00000080",
                        (vehStatus & 0x80) == 0x80 ? 1 : 0);
                MapCarStatus.map.put("0x00000100",
                        (vehStatus & 0x100) == 0x100 ? 1 : 0);
                MapCarStatus.map.put("0x00000200",
                        (vehStatus & 0x200) == 0x200 ? 1 : 0);
                MapCarStatus.map.put("0x00000400",
                        (vehStatus & 0x400) == 0x400 ? 1 : 0);
                MapCarStatus.map.put("0x00000800",
                        (vehStatus & 0x800) == 0x800 ? 1 : 0);
                MapCarStatus.map.put("0x00001000",
                        (vehStatus & 0x1000) == 0x1000 ? 1 : 0);
                MapCarStatus.map.put("0x00002000",
                        (vehStatus & 0x2000) == 0x2000 ? 1 : 0);
                MapCarStatus.map.put("0x00004000",
                        (vehStatus & 0x4000) == 0x4000 ? 1 : 0);
                MapCarStatus.map.put("0x00008000",
                        (vehStatus & 0x8000) == 0x8000 ? 1 : 0);
                MapCarStatus.map.put("0x00010000",
                        (vehStatus & 0x10000) == 0x10000 ? 1 : 0);
                MapCarStatus.map.put("0x00020000",
                        (vehStatus & 0x20000) == 0x20000 ? 1 : 0);
                MapCarStatus.map.put("0x00040000",
                        (vehStatus & 0x40000) == 0x40000 ? 1 : 0);
                MapCarStatus.map.put("0x00080000",
                        (vehStatus & 0x80000) == 0x80000 ? 1 : 0);
                MapCarStatus.map.put("0x00100000",
                        (vehStatus & 0x100000) == 0x100000 ? 1 : 0);
                MapCarStatus.map.put("0x00200000",
                        (vehStatus & 0x200000) == 0x200000 ? 1 : 0);
                MapCarStatus.map.put("0x00400000",
                        (vehStatus & 0x400000) == 0x400000 ? 1 : 0);
                MapCarStatus.map.put("0x00800000",
                        (vehStatus & 0x800000) == 0x800000 ? 1 : 0);
                MapCarStatus.map.put("0x01000000",
                        (vehStatus & 0x1000000) == 0x1000000 ? 1 : 0);
                MapCarStatus.map.put("0x02000000",
                        (vehStatus & 0x2000000) == 0x2000000 ? 1 : 0);
                MapCarStatus.map.put("0x04000000",
                        (vehStatus & 0x4000000) == 0x4000000 ? 1 : 0);
                MapCarStatus.map.put("0x08000000",
                        (vehStatus & 0x8000000) == 0x8000000 ? 1 : 0);
                MapCarStatus.map.put("0x10000000",
                        (vehStatus & 0x10000000) == 0x10000000 ? 1 : 0);
                MapCarStatus.map.put("0x20000000",
                        (vehStatus & 0x20000000) == 0x20000000 ? 1 : 0);
                MapCarStatus.map.put("0x40000000",
                        (vehStatus & 0x40000000) == 0x40000000 ? 1 : 0);

                // Case 90 reads the map back under this key.
                bundle.putParcelable("MapCarStatus", MapCarStatus);
            }

            message.setData(bundle);
            // Delivered as msg.obj to mHandler case 90, which applies it on the main thread.
            mHandler.obtainMessage(message.what, bundle).sendToTarget();
        }

    }

}
