/*
 * Runs the main vehicle screen: it shows the plate, odometer, connection icons and a two-page
 * status/trip pager, and sends lock, unlock, engine start, engine stop and trunk commands. A
 * command goes through app.sendAction when the Bluetooth service and messenger are both connected;
 * otherwise, when the network is up and the vehicle has an IMEI, it goes out as an HTTP request.
 * HTTP results come back through the BaseAsyncTaskInterface callbacks, where a success code
 * triggers a second query whose reply is decoded into a HeartBeat and reported to the user. Worker
 * threads, an AsyncTask and a broadcast receiver all feed the shared mHandler with message codes
 * 90 to 93, and only that handler writes the status and trip pages. While Bluetooth is down,
 * onRefreshCarState starts a one-second countdown that re-queries trip state over HTTP about every
 * 16 seconds until onPause removes it.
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

/**
 * Registered with ExitApplication on create. Bluetooth broadcasts, HTTP callbacks and worker
 * threads all end in mHandler, which runs on the main thread because the activity, and with it
 * that field, is constructed on the main thread.
 */
@SuppressLint("NewApi")
public class MainActivityNew extends BaseActivity implements BaseAsyncTaskInterface, View.OnClickListener {

    private static final String TAG = MainActivityNew.class.getName();
    
    //声明自定义广播接收器类
    private BleBroadcastReceiver mBleBroadcastReceiver;
    /**
     * Pager holding the status page at index 0 and the trip page at index 1, filled in
     * initStatusData.
     */
    private NoScrollViewPager mOvdGallery;
    private RelativeLayout mOvdStatusLayout, mOvdTripPageLayout;
    /**
     * Pages for mOvdGallery in pager order; OvdGalleryAdapter reads this list on every call, so it
     * must be set before the adapter is attached.
     */
    private List<View> viewList;
    /**
     * Set to this in onCreate and passed as the context to toasts, network checks, HTTP requests
     * and dialogs.
     */
    public Context mContext;
    private RelativeLayout home_root_ovd_view;
    private SlidingMenu side_drawer;
    private LinearLayout page_dot;
    private ImageButton  mRefreshButton, iv_car_statu_btn_left_pressed, iv_car_statu_btn_right_pressed;
    /**
     * Page indicator images rebuilt by initPageDotView; the first one gets the focus image.
     */
    private List<ImageView> dots = new ArrayList<>();

    private TextView tv_v_plage_num, tv_vehicle_odo, tv_odo_up_time, tv_online_state;
    private TextView carInfoText;
    public TextView tv_vehicle_state;
    private ImageView menuBtn, iv_message_unread, iv_bluetooth_img, iv_online_refresh_btn, rate_status;
    public ImageView ic_ble, ic_gps;
    private LinearLayout panelTop, panelContentkey, ll_refresh_area;
    private CarKeysSlidingDrawer bottomPanel;
    private Button panelHandlekey, btn_test;
    /*定义锁车、解锁、开启油门、熄灭、打开后备箱*/
    private UiWidget panelLock, panelUnlock, panelEnginstart, panelEnginstop, panelTrunkcontrol, panelLocationcontrol;
    private FrameLayout iv;
    private CarStatusView carStatusView;
    
    private ProgressBar progressBar;
    private String refreashDate = "";
	private TextView refreshText;
	
	private Vibrator vib;
	private PlaySound playSound;
	
	private List<String> tireList = new ArrayList<String>();
	private List<String> statusList = new ArrayList<String>();
	private int odometer = -1;
	private int oilLife = -1;
	private int fuelTankInfo = -1;
	
	// 更新界面状态线程
	private UIStatusThread uiStatusThread;
	/**
	 * Last non-empty status map shown by mHandler for message 90 or 92; its keys are bit-mask
	 * strings such as "0x00000001" with values 1 or 0.
	 */
	private Map<String, Integer> mapVehicleStatus;
	
	/**
	 * Replaced by a new instance each time showWarnTipDialog runs, so stopWarnTipDialog only
	 * reaches the most recent dialog.
	 */
	private WarnTipDialog warnTipDialog;
	
	//刷新车况、行程报告
	int refreshcount = 0;
	/**
	 * Seconds between automatic HTTP refreshes; onPostExecute loads refreshcount with this value
	 * plus one.
	 */
	private int refreshInterval = 15;
	/**
	 * Posts refreshTimeRunnable on the main thread; onPause removes its pending callbacks.
	 */
	private Handler refreshTimeHandler = new Handler();
	/**
	 * Most recent refresh task, kept so onPause and onDestroy can cancel it.
	 */
	private RefreshStateTripDesc refreshStateTripDesc;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_new);
		mContext = this;
		ExitApplication.getInstance().addActivity(this);
		playSound = new PlaySound(this);
		// Vibrator used for the 500 ms success feedback in HttpResPBHandle.
		vib = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

		// Order matters: findView looks up views and attaches the command clicks, initOvdView
		// builds the pager pages and finds the left and right page buttons, and only then can
		// setListener attach listeners to those buttons. The receiver is registered last, so
		// broadcasts arrive only after every view field is set.
		findView();
		initOvdView();
		setListener();
		registerBleMsgReceiver();

		// Shows the turn-on-Bluetooth prompt at once; later connection broadcasts may overwrite
		// it.
		if (!BLE_Manager.isBluetoothEnabled()) {
			tv_vehicle_state.setText(R.string.car_open_ble);
			Log.i(TAG, "请打开蓝牙");
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// initData rereads the account and the current vehicle each time the screen returns, so a
		// selection changed elsewhere shows up here. The Bluetooth restart, update check,
		// car-state refresh and unread-count request below also run on every resume.
		initData();
		//重启蓝牙服务
		app.bleAllStart(); 
		// 注册版本更新检查
		PgyUpdateManager.register(this, new UpdateManagerListener() {
			@Override
			public void onNoUpdateAvailable() {
				Log.i(TAG, "---没有需要更新的--->");
			}

			@Override
			public void onUpdateAvailable(final String result) {
				// 将新版本信息封装到AppBean中
				Log.i(TAG, "---正在更新中--->");
				// Turns the update result text into an AppBean whose version name, release note
				// and download URL fill the dialog.
				final AppBean appBean = getAppBeanFromString(result);
				Log.i(TAG, appBean.getDownloadURL());
				new AlertDialog.Builder(MainActivityNew.this).setTitle("版本更新" + appBean.getVersionName())
						.setMessage(appBean.getReleaseNote())
						.setNegativeButton("确定", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// The dialog's only button starts the download from the URL
								// carried in the AppBean.
								startDownloadTask(MainActivityNew.this, appBean.getDownloadURL());
							}
						})
						.show();
			}
		});
		//获取车况
		onRefreshCarState();
		//请求未读消息
		onRefreshUnreadMsg();
	}

	@Override
	protected void onPause() {
		super.onPause();
		Log.i(TAG, "onPause()");
		// Stops any running command dialog before the screen goes away.
		stopWarnTipDialog();
		//销毁定时刷新车况
		refreshTimeHandler.removeCallbacks(refreshTimeRunnable);
		// Removing the runnable and cancelling the task together stop the refresh cycle: a
		// cancelled AsyncTask skips onPostExecute, which would otherwise repost the runnable.
		// onResume restarts the cycle through onRefreshCarState.
		if(refreshStateTripDesc != null){
			refreshStateTripDesc.cancel(true);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();		
		// Pairs with registerBleMsgReceiver in onCreate; unregistering a receiver that was never
		// registered throws IllegalArgumentException, so the two calls must stay in these two
		// callbacks.
		unregisterReceiver(mBleBroadcastReceiver);
		stopWarnTipDialog();
		
		// Interrupts and drops only the most recent status thread; earlier ones are no longer
		// referenced.
		if (uiStatusThread != null) {
			uiStatusThread.interrupt();
			uiStatusThread = null;
		}
		if(refreshStateTripDesc != null){
			refreshStateTripDesc.cancel(true);
		}
	}
	
	/**
	 * Countdown tick, one per second: each run lowers refreshcount and either launches a new
	 * RefreshStateTripDesc once it reaches zero or below, or reposts itself one second later. With
	 * refreshcount at its start value 0, the first run drops to -1 and queries at once; after a
	 * task finishes it holds 16, so the next query follows 16 ticks, about 16 s later.
	 */
	private Runnable refreshTimeRunnable = new Runnable() {
		@Override
		public void run() {
			refreshcount -= 1;
			// At zero or below the runnable is not reposted; the task's onPostExecute restarts the
			// countdown.
			if(refreshcount <= 0){
				//执行车况、行程报告查询
				refreshStateTripDesc = new RefreshStateTripDesc();
				refreshStateTripDesc.execute(0);
			}else{
				refreshTimeHandler.postDelayed(this, 1000);
			}
		}
	};
	
	/**
	 * @category 刷新车况、行程报告
	 * @name onRefreshCarState()
	 */
	private void onRefreshCarState(){
		// HTTP polling runs only while the Bluetooth service or messenger is not connected and the
		// vehicle has a non-empty IMEI; the first tick comes 500 ms later.
		if(app.vehicle != null && !app.isBleConnectedService && !app.isConnectedBleMessenger && !app.vehicle.getImei().isEmpty()){
			refreshTimeHandler.postDelayed(refreshTimeRunnable, 500);
		}
	}

	/**
	 * @category 刷新未读消息
	 * @name onRefreshUnreadMsg()
	 */
	private void onRefreshUnreadMsg(){
		// The count request runs on its own thread, and the result reaches mHandler as message 93;
		// nothing is requested without an account.
		if(app.account != null){
			unreadMsgCountThread msgCountThread = new unreadMsgCountThread();
			msgCountThread.start();
		}
	}

	/**
	 * @category 查找界面元素
	 * @name findView()
	 */
	private void findView() {
		// Besides finding views, this wires the drawer listeners and the command clicks to this
		// activity's onClick, so every view that onClick uses must be found here first.
		mOvdGallery = (NoScrollViewPager) findViewById(R.id.ovd_gallery);
		home_root_ovd_view = (RelativeLayout) findViewById(R.id.home_root_ovd_view);
		tv_v_plage_num = (TextView) findViewById(R.id.tv_v_plage_num);//车牌号
		tv_vehicle_state = (TextView) findViewById(R.id.tv_vehicle_state);// 车辆位置、蓝牙连接、设备离线/在线状态等
		menuBtn = (ImageView) findViewById(R.id.menuBtn);//侧滑菜单按钮
		iv_message_unread = (ImageView) findViewById(R.id.iv_message_unread);// 有未读消息状态
        /*信号强度状态*/
		ic_ble = (ImageView) findViewById(R.id.ic_ble);
		ic_gps = (ImageView) findViewById(R.id.ic_gps);
		/*车辆图标*/
		iv_bluetooth_img = (ImageView) findViewById(R.id.iv_bluetooth_img);
		/*侧滑菜单*/
        side_drawer = new DrawerView(this).initSlidingMenu();
        /*里程、时间*/
		tv_vehicle_odo = (TextView) findViewById(R.id.tv_vehicle_odo);
		tv_odo_up_time = (TextView) findViewById(R.id.tv_odo_up_time);
		bottomPanel = (CarKeysSlidingDrawer) findViewById(R.id.slidingDrawer);//钥匙界面（底层View）
	    iv_online_refresh_btn = (ImageView) findViewById(R.id.iv_online_refresh_btn);//刷新按钮
		panelTop = (LinearLayout) findViewById(R.id.panelTop);//钥匙界面（创建钥匙界面（滑块-图标）布局）
		panelHandlekey = (Button) findViewById(R.id.panelHandlekey);//（上滑钥匙按钮）
		panelContentkey = (LinearLayout) findViewById(R.id.panelContentkey);// 命令按钮区域
		iv = (FrameLayout) findViewById(R.id.iv);
		/*命令按钮*/
		panelLock = (UiWidget) findViewById(R.id.panelLock);
		panelUnlock = (UiWidget) findViewById(R.id.panelUnlock);
		panelEnginstart = (UiWidget) findViewById(R.id.panelEnginstart);
		panelEnginstop = (UiWidget) findViewById(R.id.panelEnginstop);
		panelTrunkcontrol = (UiWidget) findViewById(R.id.panelTrunkcontrol);
		panelLocationcontrol = (UiWidget) findViewById(R.id.panelLocationcontrol);
        /*GPS状态 在线/离线*/
		tv_online_state = (TextView) findViewById(R.id.tv_online_state);//显示GPS在线、离线、蓝牙连接、断开状态
        ll_refresh_area = (LinearLayout) findViewById(R.id.ll_refresh_area);//刷新按钮区域
        
		// Opening the bottom key drawer shows the command buttons and closing it hides them; 0 and
		// 8 are the values of View.VISIBLE and View.GONE.
		bottomPanel.setOnDrawerOpenListener(new SlidingDrawer.OnDrawerOpenListener() {
			@Override
			public void onDrawerOpened() {
				panelContentkey.setVisibility(0);
			}
		});
		bottomPanel.setOnDrawerCloseListener(new SlidingDrawer.OnDrawerCloseListener() {
			@Override
			public void onDrawerClosed() {
				panelContentkey.setVisibility(8);
			}
		});		

		// All six command widgets and both refresh views share onClick, which tells them apart by
		// view id.
		panelLock.setOnClickListener(this);
		panelUnlock.setOnClickListener(this);
		panelEnginstart.setOnClickListener(this);
		panelEnginstop.setOnClickListener(this);
		panelTrunkcontrol.setOnClickListener(this);
		panelLocationcontrol.setOnClickListener(this);
		iv_online_refresh_btn.setOnClickListener(this);
        ll_refresh_area.setOnClickListener(this);

	}

	/**
	 * @category 初始化界面数据
	 * @name initOvdView()
	 */
	private void initOvdView() {

		// initTripPage must run before initOVDStatus, because initStatusData puts
		// mOvdTripPageLayout into the page list; in the other order page 1 would be null.
		initButton();
		
		initTripPage();
		
		initOVDStatus();
		
        // Initial dialog instance, so stopWarnTipDialog has something to stop before any command
        // is sent.
        warnTipDialog = new WarnTipDialog(this);

        iv_car_statu_btn_left_pressed = (ImageButton) findViewById(R.id.iv_car_statu_btn_left_pressed);//左右滑动
        iv_car_statu_btn_right_pressed = (ImageButton) findViewById(R.id.iv_car_statu_btn_right_pressed);//左右滑动
        rate_status = (ImageView) findViewById(R.id.rate_status);
        // The rate icon and the test button are found and hidden, and their click handlers do
        // nothing.
        rate_status.setVisibility(View.INVISIBLE);
        rate_status.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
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
	

	/**
	 * Chooses what the header shows from the account's current switch value. Null, "0" or "" means
	 * nothing is selected, "1" means an owned vehicle from app.getVehicle, "2" means a borrowed
	 * car from app.getBorrowCar, and any other value only shows the select prompt.
	 */
	private void initData() {
		app.getAccount();
		if (app.account != null) {
			Log.i(TAG, "账户信息:"+app.account.getCurSwitch()+"-"+app.account.getCurVId());
		}
		// When BLE_STATE_ON_OFF is false, the turn-on-Bluetooth prompt is shown; no later branch
		// writes tv_vehicle_state.
		if(!app.BLE_STATE_ON_OFF){
			tv_vehicle_state.setText(R.string.car_open_ble);
		}
		if (app.account==null) {
			tv_v_plage_num.setText(R.string.v_use_select);
			ll_refresh_area.setVisibility(View.GONE);
			ic_ble.setVisibility(View.GONE);
			ic_gps.setVisibility(View.GONE);
		} else if(app.account.getCurSwitch()==null||app.account.getCurSwitch().equals("0")||app.account.getCurSwitch().equals("")){
			tv_v_plage_num.setText(R.string.v_use_select);
			ll_refresh_area.setVisibility(View.GONE);
			ic_ble.setVisibility(View.GONE);
			ic_gps.setVisibility(View.GONE);
		} else if (app.account.getCurSwitch().equals("1")) {
			// For an owned vehicle, a BLE number or IMEI longer than one character counts as
			// present. The IMEI also decides whether the manual refresh area and the online label
			// appear.
			app.getVehicle();
			if (app.vehicle==null) {
				tv_v_plage_num.setText(R.string.v_use_select);
				ic_ble.setVisibility(View.GONE);
				ic_gps.setVisibility(View.GONE);
			}else{
				// BLE 连接信号状态
				if (app.vehicle.getBLENumber().length() > 1) {
					ic_ble.setVisibility(View.VISIBLE);
				} else {
					ic_ble.setVisibility(View.GONE);
				}
				
				// GPS 连接信号状态
				if (app.vehicle.getImei().length() > 1) {
					ic_gps.setVisibility(View.VISIBLE);
					ll_refresh_area.setVisibility(View.VISIBLE);
					tv_online_state.setText(R.string.car_gps_on_line);
				} else {
					ic_gps.setVisibility(View.GONE);
					ll_refresh_area.setVisibility(View.GONE);
				}

				//BLE 蓝牙、GPS连接类型判断
				if (app.isBleConnectedService && app.isConnectedBleMessenger) {
					// The icon shows the Bluetooth path when both service and messenger are
					// connected. Otherwise it shows the GPS path only when the network is up and
					// an IMEI exists; with neither, it keeps what it showed before.
					iv_bluetooth_img.setImageDrawable(getResources().getDrawable(R.drawable.ic_ble));
				} else if (isNetworkAvailable(mContext) && 
						!app.vehicle.getImei().isEmpty() && app.vehicle.getImei().length() > 0) {
					iv_bluetooth_img.setImageDrawable(getResources().getDrawable(R.drawable.ic_gps));
				}
				
				
				// The header is the plate number, or a not-set note, followed by a suffix for an
				// owned car; the borrowed branch uses its own suffix.
				if (app.vehicle.getPlateNum().equals("")) {
					tv_v_plage_num.setText("车牌号未设置-车库");
				} else {
					tv_v_plage_num.setText(app.vehicle.getPlateNum()+"-车库");
				}
				if (!app.vehicle.getImg().isEmpty() && !app.vehicle.getImg().equals("")) {
					app.vehicle.getImg();
				}
				
				// An odometer of zero or less shows the fixed placeholder "000000KM".
				if (app.vehicle.getOdo() > 0) {
					tv_vehicle_odo.setText(app.vehicle.getOdo() + "KM");
				} else {
					tv_vehicle_odo.setText("000000KM");
				}
				// An update time above zero goes to SimpleDateFormat.format(Object), which accepts
				// a Number as epoch milliseconds and writes it as "MM-dd HH:mm"; otherwise the
				// current time is shown.
				if (app.vehicle.getUpTime() > 0) {
					SimpleDateFormat df = new SimpleDateFormat("MM-dd HH:mm");
					Log.i(TAG, "更新时间:"+(long)app.vehicle.getUpTime());
					tv_odo_up_time.setText(df.format(app.vehicle.getUpTime()));
				} else {
					SimpleDateFormat df = new SimpleDateFormat("MM-dd HH:mm");
					tv_odo_up_time.setText(df.format(new Date()));
				}
			}
		} else if (app.account.getCurSwitch().equals("2")) {
			// Borrowed cars always hide the manual refresh area, and only the BLE icon is set from
			// the borrow record.
			app.getBorrowCar();
			ll_refresh_area.setVisibility(View.GONE);
			if (app.borrow==null) {
				tv_v_plage_num.setText(R.string.v_use_select);
				ic_ble.setVisibility(View.GONE);
				ic_gps.setVisibility(View.GONE);
			} else{
			if (app.borrow.getBLENum().length() > 1) {
				ic_ble.setVisibility(View.VISIBLE);
			} else {
				ic_ble.setVisibility(View.GONE);
			}
			if (app.borrow.getPlateNum().equals("")) {
				tv_v_plage_num.setText("车牌号未设置-借车");
			} else {
				tv_v_plage_num.setText(app.borrow.getPlateNum()+"-借车");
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
				Log.i(TAG, "更新时间:"+(long)app.borrow.getUpTime());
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
	
	/**
	 * @category 初始化控件事件
	 * @name setListener()
	 */
	private void setListener() {
		// Toggles the sliding side menu between shown and hidden.
		menuBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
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
                // With two pages, |0 - 1| = 1 and |1 - 1| = 0, so each press flips between the
                // status page and the trip page.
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
		// Overridden to only log, so the back key does not finish this activity; onKeyDown sends
		// the user to the home screen instead.
		Log.i(TAG, "onBackPressed");		
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back launches the home screen as a new task, which leaves this activity in the
		// background rather than closing it.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent(Intent.ACTION_MAIN);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.addCategory(Intent.CATEGORY_HOME);
			startActivity(intent);
		}
		// Returning false reports the B key as not handled.
		if (keyCode == KeyEvent.KEYCODE_B) {
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}


	/**
	 * 接收蓝牙服务发来的消息
	 */
    public void registerBleMsgReceiver() {
    	// The receiver is a field so onDestroy can unregister the same instance.
    	// BleBroadcastReceiver matches these action strings character for character, and the
    	// message action uses a different prefix from the other six.
    	mBleBroadcastReceiver = new BleBroadcastReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("cn.ralremex.common.wisdomiKe.BROADCAST_CONNECTION_STATE");//连接状态
		filter.addAction("cn.ralremex.common.wisdomiKe.BROADCAST_BLE_RSSI");//估算信号强度量级
		filter.addAction("cn.ralremex.common.wisdomiKe.BROADCAST_VEHICLE_ODO");//车辆里程
		filter.addAction("cn.ralremex.common.wisdomiKe.BROADCAST_VEHICLE_RTIP");//行程报告
		filter.addAction("cn.ralremex.common.wisdomiKe.BROADCAST_VEHICLE_STATUS");//车况报告
		filter.addAction("cn.ralremex.common.wisdomiKe.BROADCAST_NET_STATE_ON");//网络状态变化
		filter.addAction("cn.ralremex.common.wisdomiKey.MESSAGE_RECEIVED_ACTION_TO_ACTIVITY");//消息接收广播
		registerReceiver(mBleBroadcastReceiver, filter);
    }

	@Override
	public void onClick(View v) {
		// Each command button follows one pattern. With both the Bluetooth service and messenger
		// connected, the action code goes out through app.sendAction and the refresh area is
		// hidden; otherwise, if the network is up and the vehicle has an IMEI, sendActionHTTP
		// sends the same code and the GPS icon is shown; with neither, the tap does nothing. The
		// codes are 82 lock, 81 unlock, 83 start, 84 stop and 85 trunk.
		if (v.getId() == R.id.panelLock) {
			Log.i(TAG, "执行了上锁指令");
			try {
				if (app.isBleConnectedService && app.isConnectedBleMessenger) {
					ll_refresh_area.setVisibility(View.GONE);
					iv_bluetooth_img.setImageDrawable(getResources().getDrawable(R.drawable.ic_ble));
					app.sendAction(82);
				} else if (isNetworkAvailable(mContext) && !app.vehicle.getImei().isEmpty() && app.vehicle.getImei().length() > 0) {
					sendActionHTTP(82);
					iv_bluetooth_img.setImageDrawable(getResources().getDrawable(R.drawable.ic_gps));
				}
			} catch (Exception e) {
				// Only the lock branch shows a failure toast; the other branches print the
				// exception.
				MyToast.showShortToast(mContext, R.string.http_action_fail);
				e.printStackTrace();
			}
		} else if (v.getId() == R.id.panelUnlock) {
			Log.i(TAG, "执行了解锁指令");
			try {
				if (app.isBleConnectedService && app.isConnectedBleMessenger) {
					ll_refresh_area.setVisibility(View.GONE);
					iv_bluetooth_img.setImageDrawable(getResources().getDrawable(R.drawable.ic_ble));
					app.sendAction(81);
				} else if (isNetworkAvailable(mContext) && !app.vehicle.getImei().isEmpty() && app.vehicle.getImei().length() > 0) {
					sendActionHTTP(81);
					iv_bluetooth_img.setImageDrawable(getResources().getDrawable(R.drawable.ic_gps));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (v.getId() == R.id.panelEnginstart) {
			Log.i("TestPanels", "执行了启动指令");
			try {
				if (app.isBleConnectedService && app.isConnectedBleMessenger) {
					ll_refresh_area.setVisibility(View.GONE);
					iv_bluetooth_img.setImageDrawable(getResources().getDrawable(R.drawable.ic_ble));
					app.sendAction(83);
				} else if (isNetworkAvailable(mContext) && !app.vehicle.getImei().isEmpty() && app.vehicle.getImei().length() > 0) {
					sendActionHTTP(83);
					iv_bluetooth_img.setImageDrawable(getResources().getDrawable(R.drawable.ic_gps));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (v.getId() == R.id.panelEnginstop) {
			Log.i("TestPanels", "执行了熄火指令");
			try {
				if (app.isBleConnectedService && app.isConnectedBleMessenger) {
					ll_refresh_area.setVisibility(View.GONE);
					iv_bluetooth_img.setImageDrawable(getResources().getDrawable(R.drawable.ic_ble));
					app.sendAction(84);
				} else if (isNetworkAvailable(mContext) && !app.vehicle.getImei().isEmpty() && app.vehicle.getImei().length() > 0) {
					sendActionHTTP(84);
					iv_bluetooth_img.setImageDrawable(getResources().getDrawable(R.drawable.ic_gps));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (v.getId() == R.id.panelTrunkcontrol) {
			Log.i(TAG, "点击开启后备箱");
            try {
            	if (app.isBleConnectedService && app.isConnectedBleMessenger) {
            		ll_refresh_area.setVisibility(View.GONE);
					iv_bluetooth_img.setImageDrawable(getResources().getDrawable(R.drawable.ic_ble));
            		app.sendAction(85);
            	} else if (isNetworkAvailable(mContext) && !app.vehicle.getImei().isEmpty() && app.vehicle.getImei().length() > 0) {
					iv_bluetooth_img.setImageDrawable(getResources().getDrawable(R.drawable.ic_gps));
                    sendActionHTTP(85);
            	}
            } catch (Exception e) {
                e.printStackTrace();
            }
		} else if (v.getId() == R.id.panelLocationcontrol) {
				// Opening the location screen needs an owned vehicle ("1"). It passes the account
				// mobile as the holder id, the vehicle id and the switch value, with an empty
				// token. A borrowed car shows a toast instead, and with nothing selected the
				// header shows the select prompt.
				if (app.account==null) {
					tv_v_plage_num.setText(R.string.v_use_select);
				} else if(app.account.getCurSwitch()==null||app.account.getCurSwitch().equals("0")||app.account.getCurSwitch().equals("")){
					tv_v_plage_num.setText(R.string.v_use_select);
				} else if (app.account.getCurSwitch().equals("1") && app.vehicle!=null) {
					Intent intent = new Intent();
					Bundle bundle = new Bundle();
					bundle.putString("mUserToken", "");
					bundle.putString("mUserHoldId", app.account.getMobile());
					bundle.putString("mUserObjectId", app.vehicle.getvId());
					bundle.putString("mUserObjectType", app.account.getCurSwitch());
					bundle.putBoolean("fristrun", true);
					intent.putExtras(bundle);
					intent.setClass(this, LocationServiceActivity.class);
					startActivity(intent);
					overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
				}else if (app.account.getCurSwitch().equals("2") && app.borrow!=null) {
					MyToast.showShortToast(mContext, R.string.tv_borrow_car_can_not_position);
			} 
		} else if (v.getId() == R.id.ll_refresh_area) {
			// A manual refresh always spins the refresh icon and queries trip state on a new
			// thread; the result arrives as message 92, which also clears the animation.
			if(app.isBleConnectedService && app.isConnectedBleMessenger){
				ll_refresh_area.setVisibility(View.GONE);
				iv_bluetooth_img.setImageDrawable(getResources().getDrawable(R.drawable.ic_ble));
			}
			//开启动画
			startRouteAnim();
			//手动更新车况
			new UpdateStateTripThread1().start();
		}
	}

	public void sendActionHTTP(int action) throws Exception{
		// Builds a command frame for the given action code, turns it into bytes with the vehicle
		// key through getActionHttpReq, hex-encodes them and posts them with a per-action request
		// id. That id later selects the branch in dataSubmit, dataParse and dataSuccess. Codes
		// outside 81 to 85 send nothing.
		Vehicle vehicle=app.dbVehicle.findVehicle(MyShared.GetStringShared(mContext, "cn.ralremex.common.wisdomiKey.var.curVehicleId"), MyShared.GetStringShared(mContext, "cn.ralremex.common.wisdomiKey.var.accountId"));
		// Request ids: 82 uses 11003, 81 uses 11002, 83 uses 11000, 84 uses 11001 and 85 uses
		// 11004.
		switch (action) {
		case 82:// 关锁指令
			ActionReq actionClose = new ActionReq("$", "8F", "01", "82", app.vehicle.getActionKey());
			byte[] mReqClosebytes = actionClose.getActionHttpReq(app.vehicle.getKey());
			HttpRequest.Post_CLOSE_LOCK(mContext, true, 11003, this, app.vehicle.getImei(), app.account,Utils.toHexString(mReqClosebytes));
			break;

		case 81:// 开锁指令
			// Unlock takes the action key and key from the vehicle record read from the local
			// database by the stored current vehicle id and account id, while the IMEI still comes
			// from app.vehicle; the other cases read all three from app.vehicle.
			ActionReq actionOpen = new ActionReq("$", "8F", "01", "81", vehicle.getActionKey());
			byte[] mReqOpenbytes = actionOpen.getActionHttpReq(vehicle.getKey());
			Log.i(TAG, "account:"+app.account.getMobile());
			Log.i(TAG, "下发指令内容1111111111:" + Utils.toHexString(mReqOpenbytes));
			HttpRequest.Post_OPEN_LOCK(mContext, true, 11002,this, app.vehicle.getImei(), app.account, Utils.toHexString(mReqOpenbytes));
			break;

		case 83: // 启动指令
			ActionReq actionReq = new ActionReq("$", "8F", "01", "83", app.vehicle.getActionKey());
			byte[] mReqCmdbytes = actionReq.getActionHttpReq(app.vehicle.getKey());
			Log.i(TAG, Utils.toHexString(mReqCmdbytes));
			HttpRequest.Post_START_ENGINE(mContext, true, 11000, this, app.vehicle.getImei(), app.account, Utils.toHexString(mReqCmdbytes));
			break;

		case 84: // 熄灭指令
			ActionReq actionStop = new ActionReq("$", "8F", "01", "84", app.vehicle.getActionKey());
			byte[] mReqStopbytes = actionStop.getActionHttpReq(app.vehicle.getKey());
			HttpRequest.Post_STOP_ENGINE(mContext, true, 11001, this, app.vehicle.getImei(), app.account, Utils.toHexString(mReqStopbytes));
			break;
			
		case 85: // 开启后备箱
			ActionReq actionOpenTrunk = new ActionReq("$", "8F", "01", "85", app.vehicle.getActionKey());
			byte[] mReqOpenTrunkbytes = actionOpenTrunk.getActionHttpReq(app.vehicle.getKey());
			HttpRequest.Post_OPEN_TRUNK(mContext, true, 11004, this, app.vehicle.getImei(), app.account, Utils.toHexString(mReqOpenTrunkbytes));
			break;
		default:
			break;
		}
	}
	

	/**
	 * 此处用于请求 查询远程控制结果http协议
	 * @param action
	 */
	public void queryActionHTTP(int action){
		// Posts the result query under id 11200 for app.vehicle's IMEI; dataSuccess hands its
		// reply to HttpResPBHandle.
		HttpRequest.Post_QUERY_ACTION_RESULT(mContext, true, 
				11200, this, app.vehicle.getImei(), app.account);
	}

	/**BaseAsyncTaskInterface**/
	@Override
	public void dataSubmit(int funId) {
		// Runs when a request is submitted and opens the sending dialog that matches its id. The
		// result query 11200 opens none, so the dialog from the command stays up until 11200
		// answers.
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
		// Every known request id parses the body as a RegResult; an unknown id returns null.
		Object result = null;
		switch (funId) {
		case 11000:
			result = RegResult.parse(json);
			break;
		case 11001:
			result = RegResult.parse(json);
			break;
		case 11002:
			result = RegResult.parse(json);
			break;
		case 11003:
			result = RegResult.parse(json);
			break;
		case 11004:
			result = RegResult.parse(json);
			break;
		case 11200:
			result = RegResult.parse(json);
			break;
		default:
			break;
		}
		return result;
	}

	@Override
	public void dataSuccess(final int funId, final Object result) {
		// Each result is handled 3 s later on mHandler's thread. For a command id, code "200"
		// follows up with the result query; "NG_1027" stops the dialog and calls SafeExit with the
		// reason; any other code stops the dialog and toasts the reason. A successful unlock
		// therefore runs: submit, wait 3 s, query 11200, wait 3 s, then HttpResPBHandle.
		mHandler.postDelayed(new Runnable() {
		@Override
		public void run() {
		switch (funId) {
		case 11000:

			RegResult start_Result = (RegResult) result;
			// 启动后请求远程控制结果
			Log.i(TAG, "远程启动发动机响应："+start_Result.getCode());
			if (start_Result.getCode().equals("200")) {
				queryActionHTTP(0);
			} else if (start_Result.getCode().equals("NG_1027")) {
				warnTipDialog.initLoadingStop();
				Log.i(TAG, start_Result.getReason());
				SafeExit(start_Result.getReason());
			}else{
				warnTipDialog.initLoadingStop();
				MyToast.showShortToast(mContext, start_Result.getReason());
				Log.i(TAG, start_Result.getReason());
			}
			break;

		case 11001:
			RegResult stop_Result = (RegResult) result;
			if (stop_Result.getCode().equals("200")) {
				queryActionHTTP(0);
			} else if (stop_Result.getCode().equals("NG_1027")) {
				warnTipDialog.initLoadingStop();
				Log.i(TAG, stop_Result.getReason());
				SafeExit(stop_Result.getReason());
			}else{
				Log.i(TAG, stop_Result.getReason());
				warnTipDialog.initLoadingStop();
				MyToast.showShortToast(mContext, stop_Result.getReason());
			}
			break;
		case 11002:

			RegResult open_Result = (RegResult) result;
			if (open_Result.getCode().equals("200")) {
				queryActionHTTP(0);
			} else if (open_Result.getCode().equals("NG_1027")) {
				warnTipDialog.initLoadingStop();
				Log.i(TAG, open_Result.getReason());
				SafeExit(open_Result.getReason());
			}else{
				warnTipDialog.initLoadingStop();
				Log.i(TAG, open_Result.getReason());
				MyToast.showShortToast(mContext, open_Result.getReason());
			}
			break;
		case 11003:
			RegResult close_Result = (RegResult) result;
			if (close_Result.getCode().equals("200")) {
				queryActionHTTP(0);
			} else if (close_Result.getCode().equals("NG_1027")) {
				warnTipDialog.initLoadingStop();
				Log.i(TAG, close_Result.getReason());
				SafeExit(close_Result.getReason());
			}else{
				warnTipDialog.initLoadingStop();
				Log.i(TAG, close_Result.getReason());
				MyToast.showShortToast(mContext, close_Result.getReason());
			}
			break;
		case 11004:
			RegResult open_trunk_Result = (RegResult) result;
			if (open_trunk_Result.getCode().equals("200")) {
				queryActionHTTP(0);
			} else if (open_trunk_Result.getCode().equals("NG_1027")) {
				warnTipDialog.initLoadingStop();
				Log.i(TAG, open_trunk_Result.getReason());
				SafeExit(open_trunk_Result.getReason());
			}else{
				warnTipDialog.initLoadingStop();
				Log.i(TAG, open_trunk_Result.getReason());
				MyToast.showShortToast(mContext, open_trunk_Result.getReason());
			}
			break;
		case 11200:
			// The 11200 reply first closes the dialog. On "200" its reason field carries the
			// answer data that HttpResPBHandle decodes.
			stopWarnTipDialog();
			RegResult open_query = (RegResult) result;
			if (open_query.getCode().equals("200")) {
				Log.i(TAG,"查询远程控制回复结果");
				Log.i(TAG, open_query.getReason());
				HttpResPBHandle(open_query.getReason());
			} else if (open_query.getCode().equals("NG_1027")) {
				Log.i(TAG, open_query.getReason());
				SafeExit(open_query.getReason());
			}else{
				Log.i(TAG, open_query.getReason());
				MyToast.showShortToast(mContext, open_query.getReason());
			}
			break;
		default:
			break;
		}
		}
		}, 3000);
	}

	@Override
	public void dataError(int funId) {
		// A failed request only closes the dialog; no toast is shown.
		stopWarnTipDialog();
	}

	/**
	 * @category 初始化页面指示器
	 * @name initPageDotView()
	 */
	private void initPageDotView(int count) {
		// Needs a count of at least one, since dots.get(0) fails on an empty list. Removing the
		// old views first lets this run again without duplicate dots; each dot's id is its index.
		dots.clear();
		page_dot.removeAllViews();
		for (int i = 0; i < count; i++) {
			ImageView imageView = new ImageView(this);
			imageView.setImageResource(R.drawable.icon_ovd_page);
			imageView.setId(i);
			imageView.setPadding(0, 0, 0, 0);
			dots.add(imageView);
			page_dot.setOrientation(LinearLayout.HORIZONTAL);
			page_dot.addView(imageView);// for循环添加小圆点
		}
		dots.get(0).setImageResource(R.drawable.icon_ovd_page_focus);
	}

	/**
	 * @category 初始化按钮
	 * @name initButton()
	 */
	private void initButton() {
		page_dot = (LinearLayout) findViewById(R.id.ovd_page_dot);//页面指示器
		mRefreshButton = (ImageButton) findViewById(R.id.refresh_button_id);
	}

	/**
	 * @category 初始化行程显示页面
	 * @name initTripPage()
	 */
	private void initTripPage() {
		// Inflated without a parent, so the pager adapter can add it to its container later.
		mOvdTripPageLayout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.new_ovd_trip, null);
	}

	/**
	 * @category 初始化车状态显示页面
	 * @name initOVDStatus()
	 */
	private void initOVDStatus() {
		mOvdStatusLayout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.new_ovd_status, null);
		initStatusData();
	}

	private void initStatusData() {
		// Page order is status at 0 and trip at 1; OvdGalleryAdapter maps pager positions onto
		// this list.
		if (mOvdStatusLayout != null) {
			viewList = new ArrayList<View>();
			viewList.add(mOvdStatusLayout);
			viewList.add(mOvdTripPageLayout);
			OvdGalleryAdapter adapter = new OvdGalleryAdapter();
			mOvdGallery.setAdapter(adapter);
			mOvdGallery.setCurrentItem(0);
		}
	}

	protected void HttpResPBHandle(String data) {
		stopWarnTipDialog();
		MessageInfoHttpRes answer = new MessageInfoHttpRes(data);
		try {
			// Decodes the control answer with the vehicle key and reports by the answer's action
			// code. Each of 81 to 85 casts the body to HeartBeat and treats getActionRes() == 1 as
			// success. On success it vibrates 500 ms and plays a sound when the account enables
			// them; the sound ids are 3 unlock, 4 lock, 1 start, 2 stop and 5 trunk. Action "80"
			// and unknown codes show nothing, and any exception, a failed cast included, shows the
			// generic failure toast.
			Object obj = answer.getResMessageBody(app.vehicle.getKey());
			switch (answer.getAnswerAction()) {
			case "80":
				break;
			case "81":// 开锁
				HeartBeat heart1 = (HeartBeat) obj;
				if (heart1.getActionRes() == 1) {
					Log.i(TAG, "网络开锁成功");
					if (app.account.getVibrateTip()==1) {
						vib.vibrate(500);
					}
					if (app.account.getSoundTip()==1) {
						playsound(3, 1);
					}
					
					MyToast.showShortToast(mContext, R.string.http_open_success);
				} else {
					MyToast.showShortToast(mContext,R.string.http_open_fail);
				}
				break;
			case "82":// 关锁
				HeartBeat heart2 = (HeartBeat) obj;
				if (heart2.getActionRes() == 1) {
					Log.i(TAG, "网络关锁成功");
					if (app.account.getVibrateTip()==1) {
						vib.vibrate(500);
					}
					if (app.account.getSoundTip()==1) {
						playsound(4, 1);
					}
					MyToast.showShortToast(mContext, R.string.http_close_success);
				} else {
					MyToast.showShortToast(mContext, R.string.http_close_fail);
				}
				break;
			case "83":// 启动
				HeartBeat heart3 = (HeartBeat) obj;
				if (heart3.getActionRes() == 1) {
					Log.i(TAG, "网络启动成功");
					if (app.account.getVibrateTip()==1) {
						vib.vibrate(500);
					}
					if (app.account.getSoundTip()==1) {
						playsound(1, 1);
					}
					MyToast.showShortToast(mContext, R.string.http_start_success);
				} else {
					MyToast.showShortToast(mContext, R.string.http_start_fail);
				}
				break;
			case "84":// 熄灭
				HeartBeat heart4 = (HeartBeat) obj;
				if (heart4.getActionRes() == 1) {
					Log.i(TAG, "网络熄火成功");
					if (app.account.getVibrateTip()==1) {
						vib.vibrate(500);
					}
					if (app.account.getSoundTip()==1) {
						playsound(2, 1);
					}
					MyToast.showShortToast(mContext, R.string.http_stop_success);
				} else {
					MyToast.showShortToast(mContext, R.string.http_stop_fail);
				}
				break;
			case "85":// 开启后备箱
				HeartBeat heart5 = (HeartBeat) obj;
				if (heart5.getActionRes() == 1) {
					Log.i(TAG, "网络开启后备箱成功");
					if (app.account.getVibrateTip()==1) {
						vib.vibrate(500);
					}
					if (app.account.getSoundTip()==1) {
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
			MyToast.showShortToast(mContext, R.string.http_action_fail);
			e.printStackTrace();
		}
	}


	/**
	 * Plays a sound by id through the shared PlaySound instance, passing loop on unchanged.
	 */
	public void playsound(int soundId, int loop) {
		playSound.play(soundId, loop);
	}

    /**
     * @category OVD 页面适配
     * @name OvdGalleryAdapter
     */
    private class OvdGalleryAdapter extends PagerAdapter {
        public OvdGalleryAdapter() {}

        @Override
        public int getCount() {
            // The pager has as many pages as viewList holds, two after initStatusData.
            return viewList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The position wraps with modulo, and a negative remainder is shifted up: with two
            // pages, position 3 gives 1, and -1 gives -1 + 2 = 1.
            int i = position % viewList.size();
            if (i < 0) {
                i = i + viewList.size();
            }
            View view = viewList.get(i);
            ViewParent vp = view.getParent();
            // A view can have only one parent, so the page is detached from any earlier container
            // first; otherwise addView would throw IllegalStateException.
            if (vp != null) {
                ViewGroup parent = (ViewGroup) vp;
                parent.removeView(view);
            }
            container.addView(view);
            return view;
        }

        /**
         * Pages are never removed here; instantiateItem detaches them before reuse instead.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {}
    }

	/**
	 * @category 整车状态广播接收器
	 * @name BleBroadcastReceiver
	 * @description 蓝牙服务、网络、消息
	 */
	public class BleBroadcastReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// A receiver registered without a handler runs on the main thread, so it updates views
			// directly. Parsing vehicle status goes to UIStatusThread, and trip reports go through
			// mHandler.
			String action = intent.getAction();
			switch (action) {
				//连接状态变化
				case "cn.ralremex.common.wisdomiKe.BROADCAST_CONNECTION_STATE":
					// A missing state extra reads as 0, which matches no case and changes nothing.
					int state = intent.getIntExtra("cn.ralremex.common.wisdomiKe.EXTRA_CONNECTION_STATE", 0);
					// States 1 and 4 also call onRefreshCarState, which starts HTTP polling only
					// while Bluetooth is not connected.
					switch (state) {
						case 1:
							tv_vehicle_state.setText(R.string.car_connected);
							ll_refresh_area.setVisibility(View.GONE);
							iv_bluetooth_img.setImageDrawable(getResources().getDrawable(R.drawable.ic_ble));
							onRefreshCarState();
							break;
						case 2:
							tv_vehicle_state.setText(R.string.car_conning);
							iv_bluetooth_img.setImageDrawable(getResources().getDrawable(R.drawable.ic_ble));
							break;
						// State 3 shows the manual refresh area, which state 1 and Bluetooth
						// command taps hide.
						case 3:
							tv_vehicle_state.setText(R.string.car_conn_null);
							ll_refresh_area.setVisibility(View.VISIBLE);
							break;
						case 4:
							// State 4 drops the signal icon to level 0 and chooses its text by
							// whether Bluetooth is on.
							ic_ble.setImageLevel(0);
							if (BLE_Manager.isBluetoothEnabled()) {
								tv_vehicle_state.setText(R.string.car_conn_null);
							} else {
								tv_vehicle_state.setText(R.string.car_open_ble);
							}
							onRefreshCarState();
							break;
						case 6:
							if (BLE_Manager.isBluetoothEnabled()) {
								tv_vehicle_state.setText(R.string.car_conn_null);
							} else {
								tv_vehicle_state.setText(R.string.car_conn_null);
								ll_refresh_area.setVisibility(View.VISIBLE);
								tv_vehicle_state.setText(R.string.car_open_ble);
							}
							break;
						case 7:
							tv_vehicle_state.setText(R.string.car_conning);
							break;
						case 10:
							tv_vehicle_state.setText(R.string.car_conn_null);
							break;
						case 13:
							tv_vehicle_state.setText(R.string.network_no_open);
							break;
						case 14:
							tv_vehicle_state.setText(R.string.tv_borrow_invalid);
							break;
						case 15:
							tv_vehicle_state.setText(R.string.car_conning);
							break;
						default:
							break;
					}
					break;
				//估算信号强度
				case "cn.ralremex.common.wisdomiKe.BROADCAST_BLE_RSSI":
					// A missing extra falls back to Constants.RSSI_DATA.
					int mrssi = intent.getIntExtra("cn.ralremex.common.wisdomiKe.BROADCAST_BLE_RSSI", Constants.RSSI_DATA);
					// Maps RSSI linearly to a percentage that is used as the icon's image level.
					// -127 gives 0, 20 gives 100, and -60 gives 100 × 67 / 147 = 45 after
					// truncation.
					int rssiPercent = (int) (100.0f * (127.0f + mrssi) / 147.0f);
					ic_ble.setImageLevel(rssiPercent);
					tv_vehicle_state.setText(R.string.car_connected);
					break;
				//车辆里程表
				case "cn.ralremex.common.wisdomiKe.BROADCAST_VEHICLE_ODO":
					tv_vehicle_state.setText(R.string.car_connected);
					// A missing extra falls back to Constants.ODO_DATA. The update time shown is
					// the time the broadcast arrived.
					int odo = intent.getIntExtra("cn.ralremex.common.wisdomiKe.BROADCAST_VEHICLE_ODO", Constants.ODO_DATA);
					Log.i(TAG, "odo:" + odo);
					tv_vehicle_odo.setText(odo + "KM");
					SimpleDateFormat df = new SimpleDateFormat("MM-dd HH:mm");
					tv_odo_up_time.setText(df.format(new Date()));
					break;
				//行程报告
				case "cn.ralremex.common.wisdomiKe.BROADCAST_VEHICLE_RTIP":
					Message message = new Message();
					message.what = 91;
					// The parcelable extra must be a Bundle holding a TrailReport under "value",
					// because message 91 casts msg.obj to Bundle.
					mHandler.obtainMessage(message.what, intent.getParcelableExtra("cn.ralremex.common.wisdomiKe.BROADCAST_VEHICLE_RTIP")).sendToTarget();
					break;
				// 车辆状态
				case "cn.ralremex.common.wisdomiKe.BROADCAST_VEHICLE_STATUS":
					//BLE协议
					Bundle bundle = (Bundle)intent.getParcelableExtra("cn.ralremex.common.wisdomiKe.BROADCAST_VEHICLE_STATUS");
					// Expects a Bundle whose "value" is a HeartBeat. Its fields are copied into a
					// new UIStatusThread, which turns them into message 90; the field keeps only
					// the latest thread, for onDestroy.
					HeartBeat obj = bundle.getParcelable("value");
					uiStatusThread = new UIStatusThread(obj.getVehStatus(), obj.getActionRes(),
						obj.getActionId(), obj.getOdo(), obj.getFuel(), obj.getAction(),
						obj.getRssi(), obj.getVehVolt());
					uiStatusThread.start();
					break;
				//网络状态变化
				case "cn.ralremex.common.wisdomiKe.BROADCAST_NET_STATE_ON":
					Log.i(TAG, "网络连接状态发生变化");
					// Codes 0x10 through 0x14 each log and re-run onRefreshCarState; other codes
					// are ignored.
					int net_content_state = intent.getIntExtra("cn.ralremex.common.wisdomiKe.EXTRA_NET_CONNECTION_STATE", 0);
					switch (net_content_state) {
						case 0x10:
							Log.i(TAG, "WIFI已连接,移动数据已连接");
							onRefreshCarState();
							break;
						case 0x11:
							Log.i(TAG, "WIFI已连接,移动数据已断开");
							onRefreshCarState();
							break;
						case 0x12:
							Log.i(TAG, "WIFI已断开,移动数据已连接");
							onRefreshCarState();
							break;
						case 0x13:
							Log.i(TAG, "WIFI已断开,移动数据已断开");
							onRefreshCarState();
							break;
						case 0x14:
							Log.i(TAG, "API level 大于23,网络已打开");
							onRefreshCarState();
							break;
						default:
							break;
					}
					break;
				case "cn.ralremex.common.wisdomiKey.MESSAGE_RECEIVED_ACTION_TO_ACTIVITY":
					// Only the sub-key deletion type is handled; it resets the header to the
					// select prompt.
					String type = intent.getStringExtra("cn.ralremex.common.wisdomiKey.MESSAGE_RECEIVED_TYPE");
					switch (type){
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

	public class UpdateStateTripThread1 extends Thread {
		@Override
		public void run() {
			super.run();
			// Runs the trip-state request off the main thread for the manual refresh; the result
			// comes back as message 92.
			UpdateTripState();
		}
	}

	/**
     * @category  获取未读消息数
     * @name getUnreadMsgTotalCount
     */
	private void getUnreadMsgTotalCount() {
	    // Runs on unreadMsgCountThread. A null result posts nothing, so the unread markers keep
	    // their earlier state.
	    Un_Read_Msg_Count obj_unread_msg = UnReadMsgCount.getUnreadMsgTotalCount(app.account.getMobile(),app.account.getAuthKey());
        if (obj_unread_msg != null) {
            Message message = new Message();
            message.what = 93;
            Bundle bundle  = new Bundle ();
            bundle.putSerializable("Un_Read_Msg_Count", obj_unread_msg);
            message.setData(bundle);
            // Message 93 reads its Bundle from msg.obj, so obtainMessage must carry it as obj.
            mHandler.obtainMessage(message.what, bundle).sendToTarget();
        }
    }

	public class unreadMsgCountThread extends Thread {
		@Override
		public void run() {
			getUnreadMsgTotalCount();
		}
	}

	private void UpdateTripState() {
		// Runs on a worker thread. It fetches trip state for app.vehicle's id, copies the flags
		// into a map keyed by the same bit-mask strings that UIStatusThread uses, and posts
		// message 92 with both the map and the Trip_State. A null reply posts nothing, which
		// leaves the refresh icon spinning, since only message 92 clears it.
		Trip_State trip_state = UpdateTripState.UpdateTripStateData(app.vehicle.getvId());
		if (trip_state != null) {
			Message message = new Message();
			message.what = 92;
			Bundle bundle = new Bundle();
			VehicleStatusMap MapCarStatus = new VehicleStatusMap();
			MapCarStatus.map = new HashMap<String, Integer>();
			// Only 18 bit keys are filled here. Message 92 unboxes only keys from this set, so any
			// new read there needs a matching put here, or the unboxing of a missing value fails.
			MapCarStatus.map.put("0x00000001", trip_state.getIsEngine());
			MapCarStatus.map.put("0x00000002", trip_state.getON());
			MapCarStatus.map.put("0x00000004", trip_state.getIsRrm());
			MapCarStatus.map.put("0x00000040", trip_state.getIsLock());
			MapCarStatus.map.put("0x00000080", trip_state.getIsFLDoor());
			MapCarStatus.map.put("0x00000100", trip_state.getIsFRDoor());
			MapCarStatus.map.put("0x00000200", trip_state.getIsBLDoor());
			MapCarStatus.map.put("0x00000400", trip_state.getIsBRDoor());
			MapCarStatus.map.put("0x00000800", trip_state.getIsTrunk());
			MapCarStatus.map.put("0x00001000", trip_state.getIsFDoor());
			MapCarStatus.map.put("0x00002000", trip_state.getIsHeadlight());
			MapCarStatus.map.put("0x00008000", trip_state.getIsHBrake());
			MapCarStatus.map.put("0x00010000", trip_state.getIsMainSeatbelt());
			MapCarStatus.map.put("0x02000000", trip_state.getIsGearP());
			MapCarStatus.map.put("0x04000000", trip_state.getIsGearN());
			MapCarStatus.map.put("0x08000000", trip_state.getIsGearD());
			MapCarStatus.map.put("0x10000000", trip_state.getIsGearR());
			MapCarStatus.map.put("0x00040000", trip_state.getIsAC());
			bundle.putParcelable("MapCarStatus", MapCarStatus);
			bundle.putSerializable("trip_state", trip_state);
			message.setData(bundle);
			mHandler.obtainMessage(message.what, bundle).sendToTarget();
		}
	}


	//刷新车况、行程报告
	public class RefreshStateTripDesc extends AsyncTask<Integer, Integer, Void> {
		@Override
		protected Void doInBackground(Integer... arg0) {
			// Logs the vehicle id in the background, then runs the same query as the manual
			// refresh.
			Log.i(TAG, "http刷新车况、行程报告,vId:"+app.vehicle.getvId());
			UpdateTripState();
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// Restarts the countdown: 15 + 1 = 16 one-second ticks before the next query.
			refreshcount = refreshInterval + 1;
			refreshTimeHandler.postDelayed(refreshTimeRunnable, 1000);
		}
	}


	/**
     * @category  车辆状态监测消息更新
     * @name mHandler
     */
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// The only place that writes the status and trip pages. Message 90 comes from
			// UIStatusThread, 91 from the trip-report broadcast, 92 from the HTTP trip-state query
			// and 93 from the unread count, and each expects a Bundle in msg.obj.
			switch (msg.what) {
			case 90: // 行程状态更新页面
				Bundle bundle = (Bundle) msg.obj;
				// Bundle.getInt returns 0 for a key that UIStatusThread left out because its value
				// was negative. Widening to float makes the odometer read like "1234.0KM", and
				// voltage is divided by 100 for display, so 1250 shows 12.5.
				float odo = bundle.getInt("odo");
				float fuel = bundle.getInt("fuel");
				float volt = bundle.getInt("volt");
				String time = bundle.getString("time");
				Log.i(TAG, "handleMessage: msg.what="+msg.what+" 里程数: "+odo+" 油量："+fuel+" 时间: "+time+" 电压： "+volt);
				
				tv_vehicle_odo.setText(odo+"KM");
				tv_odo_up_time.setText(time);
				
				// A null map means vehStatus was zero or negative, and the status page is then
				// left untouched; an empty map clears the car drawing.
				VehicleStatusMap vehicleStatusMap = bundle.getParcelable("MapCarStatus");
				carStatusView = (CarStatusView) findViewById(R.id.view_car_status);
				
				if (vehicleStatusMap != null) {
					if (vehicleStatusMap.map.size() > 0) {
						// The map from UIStatusThread holds all 30 bit keys, so each unboxing get
						// below finds a value; most of these reads feed only the log.
						mapVehicleStatus = vehicleStatusMap.map;
						carStatusView.loadStatus(mapVehicleStatus);
						
						//发动机启动
						int engine_test = mapVehicleStatus.get("0x00000001");
						Log.i(TAG, "发动机是否启动:"+engine_test);
						
						//on 信号
						int on_test = mapVehicleStatus.get("0x00000002");
						Log.i(TAG, "ON是否通电:"+on_test);
						
						//原车防盗
						int cararm_test = mapVehicleStatus.get("0x00000004");
						Log.i(TAG, "原车是否进入防盗："+cararm_test);
						
						//主机防盗
						int sysarm_test = mapVehicleStatus.get("0x00000008");
						Log.i(TAG, "主机是否进入防盗："+sysarm_test);
						
						//启停状态
						int startstop_test = mapVehicleStatus.get("0x00000010");
						Log.i(TAG, "启停状态："+startstop_test);
						
						//发动机运转状态
						int idle_test = mapVehicleStatus.get("0x00000020");
						Log.i(TAG, "发动机是否空转："+idle_test);
						
						//门锁状态
						int lock_test = mapVehicleStatus.get("0x00000040");
						Log.i(TAG, "门锁是否关闭："+lock_test);
						
						//右前门
						int frdoor_test = mapVehicleStatus.get("0x00000100");
						Log.i(TAG, "右前门是否打开："+frdoor_test);
						
						//左后门
						int bldoor_test = mapVehicleStatus.get("0x00000200");
						Log.i(TAG, "左后门是否打开："+bldoor_test);
						
						//右后门
						int brdoor_test = mapVehicleStatus.get("0x00000400");
						Log.i(TAG, "右后门是否打开："+brdoor_test);
						
						//后备箱
						int tdoor_test = mapVehicleStatus.get("0x00000800");
						Log.i(TAG, "后备箱是否打开："+tdoor_test);
						
						//引擎盖
						int fdoor_test = mapVehicleStatus.get("0x00001000");
						Log.i(TAG, "引擎盖是否打开："+fdoor_test);
						
						//大灯
						int headlight_test = mapVehicleStatus.get("0x00002000");
						Log.i(TAG, "大灯是否打开："+headlight_test);
							
						//刹车
						int break1_test = mapVehicleStatus.get("0x00004000");
						Log.i(TAG, "刹车是否踩下："+break1_test);
								
						//手刹
						int hbreak_test = mapVehicleStatus.get("0x00008000");
						Log.i(TAG, "手刹是否抬起："+hbreak_test);
								
						//主驾驶
						int mainbelt_test = mapVehicleStatus.get("0x00010000");
						Log.i(TAG, "主安全带是否未系："+mainbelt_test);
									
						//副驾驶
						int vicenbelt_test = mapVehicleStatus.get("0x00020000");
						Log.i(TAG, "副安全带是否未系："+vicenbelt_test);
						
						//空调
						int ac_test = mapVehicleStatus.get("0x00040000");
						Log.i(TAG, "空调是否打开："+ac_test);
						
						//故障灯
						int faultlight_test = mapVehicleStatus.get("0x00080000");
						Log.i(TAG, "故障灯是否亮起："+faultlight_test);
						
						//acc电源
						int accpower_test = mapVehicleStatus.get("0x00100000");
						Log.i(TAG, "acc电源是否打开："+accpower_test);
							
						//车辆低速行驶
						int lowspeed_test = mapVehicleStatus.get("0x00200000");
						Log.i(TAG, "车辆是否处于低速行驶："+lowspeed_test);
										
						//启动机启动中
						int starter = mapVehicleStatus.get("0x00400000");
						Log.i(TAG, "启动机启动中："+starter);
						
						//车辆高速行驶
						int heightspeed = mapVehicleStatus.get("0x00800000");
						Log.i(TAG, "处于高速行驶："+heightspeed);
						
						//车辆超速行驶
						int overspeed = mapVehicleStatus.get("0x01000000");
						Log.i(TAG, "处于超速行驶："+overspeed);
						
						//车辆处于P档
						int gearp = mapVehicleStatus.get("0x02000000");
						Log.i(TAG, "处于P档："+gearp);
						
						//车辆处于N档
						int gearn = mapVehicleStatus.get("0x04000000");
						Log.i(TAG, "处于N档："+gearn);
						
						//车辆处于D档
						int geard = mapVehicleStatus.get("0x08000000");
						Log.i(TAG, "处于D档："+geard);
						
						//车辆处于R档
						int gearr = mapVehicleStatus.get("0x10000000");
						Log.i(TAG, "处于R档："+gearr);
						
						//蓝牙是否连接
						int btsta = mapVehicleStatus.get("0x20000000");
						Log.i(TAG, "蓝牙是否连接："+btsta);
						
						//蓝牙心跳
						int heatbeat = mapVehicleStatus.get("0x40000000");
						Log.i(TAG, "蓝牙心跳是否正常："+heatbeat);
						
						
						//油量
						((TextView) mOvdStatusLayout.findViewById(R.id.fuel_life_text)).setText(""+fuel);

						((TextView) mOvdStatusLayout.findViewById(R.id.txt_car_status_batt_voltag)).setText("" + volt/100);
						
						//发动机是否启动
						if (engine_test == 1) {
							((TextView) mOvdStatusLayout.findViewById(R.id.endine_start_text)).setText(R.string.started);
						} else if (engine_test == 0) {
							((TextView) mOvdStatusLayout.findViewById(R.id.endine_start_text)).setText(R.string.engine_stalled);
						}
						//安全带
						if (mainbelt_test == 1) {
							((TextView) mOvdStatusLayout.findViewById(R.id.main_seat_belt_txt)).setText(R.string.main_seat_belt_not);
						} else if (mainbelt_test == 0) {
							((TextView) mOvdStatusLayout.findViewById(R.id.main_seat_belt_txt)).setText(R.string.main_seat_belt_ok);
						}

						//手刹
						if (hbreak_test == 1) {
							((TextView) mOvdStatusLayout.findViewById(R.id.hb_brake_text)).setText(R.string.is_opened);
						} else if (hbreak_test == 0) {
							((TextView) mOvdStatusLayout.findViewById(R.id.hb_brake_text)).setText(R.string.is_closed);
						}

						//大灯
						if (headlight_test == 1) {
							((TextView) mOvdStatusLayout.findViewById(R.id.tv_car_head_lamp)).setText(R.string.is_opened);
						} else if (headlight_test == 0) {
							((TextView) mOvdStatusLayout.findViewById(R.id.tv_car_head_lamp)).setText(R.string.is_closed);
						}

						//档位
						if (gearp == 1) {
							((TextView) mOvdStatusLayout.findViewById(R.id.txt_car_status_gears)).setText(R.string.gear_p);
						}
						// Each gear flag equal to 1 overwrites the label from the checks before
						// it, so with several set the last of P, N, D and R wins; with none set,
						// the label keeps its earlier text.
						if (gearn == 1) {
							((TextView) mOvdStatusLayout.findViewById(R.id.txt_car_status_gears)).setText(R.string.gear_n);
						}
						if (geard == 1) {
							((TextView) mOvdStatusLayout.findViewById(R.id.txt_car_status_gears)).setText(R.string.gear_d);
						}
						if (gearr == 1) {
							((TextView) mOvdStatusLayout.findViewById(R.id.txt_car_status_gears)).setText(R.string.gear_r);
						}

						//空调
						if (ac_test == 1) {
							((TextView) mOvdStatusLayout.findViewById(R.id.txt_car_status_ac)).setText(R.string.is_opened);
						} else if (ac_test == 0) {
							((TextView) mOvdStatusLayout.findViewById(R.id.txt_car_status_ac)).setText(R.string.is_closed);
						}
					} else {
						carStatusView.loadStatus(null);
					}
				}
				break;
				
			case 91: // 行程报告更新页面
				Log.i(TAG, "行程报告");
				Bundle bundle1 = (Bundle) msg.obj;
				TrailReport trip = (TrailReport) bundle1.getParcelable("value");
				if (trip!=null) {
					// The distance is the stop odometer minus the start, and only when both are
					// above zero: start 1200 and stop 1250 show "50". Otherwise the placeholder
					// string is shown.
					if (trip.getStartODO()>0&&trip.getStopODO()>0) {
						String strOdo = ""+(trip.getStopODO() - trip.getStartODO());
						((TextView) mOvdTripPageLayout.findViewById(R.id.trip_odo_text)).setText(strOdo);
					}else{
						((TextView) mOvdTripPageLayout.findViewById(R.id.trip_odo_text)).setText(R.string.null_string);
					}
					// An empty string from secondFormatTime shows the placeholder instead; idle
					// time and overspeed time follow the same rule.
					String strSpendTime = StringUtils.secondFormatTime(trip.getSpendTime());
					if (strSpendTime.length() > 0) {
						((TextView) mOvdTripPageLayout.findViewById(R.id.trip_time_text)).setText(strSpendTime);
					} else {
						((TextView) mOvdTripPageLayout.findViewById(R.id.trip_time_text)).setText(R.string.null_string);
					}
					// Speeds and counters of zero or more are shown as numbers, and negatives get
					// the placeholder.
					if (trip.getAvgSpd() >= 0) {
						((TextView) mOvdTripPageLayout.findViewById(R.id.trip_avg_speed_txt)).setText(""+trip.getAvgSpd());
					}else{
						((TextView) mOvdTripPageLayout.findViewById(R.id.trip_avg_speed_txt)).setText(R.string.null_string);
					}
					if (trip.getMaxSpd() >= 0) {
						((TextView) mOvdTripPageLayout.findViewById(R.id.trip_max_speed_txt)).setText(""+trip.getMaxSpd());
					}else{
						((TextView) mOvdTripPageLayout.findViewById(R.id.trip_max_speed_txt)).setText(R.string.null_string);
					}
					if (trip.getBreakhardTimes() >= 0) {
						((TextView) mOvdTripPageLayout.findViewById(R.id.trip_brakes_txt)).setText(""+trip.getBreakhardTimes());
					}else{
						((TextView) mOvdTripPageLayout.findViewById(R.id.trip_brakes_txt)).setText(R.string.null_string);
					}
					if (trip.getUrgAccTimes() > 0) {
						((TextView) mOvdTripPageLayout.findViewById(R.id.trip_revs_txt)).setText(""+trip.getUrgAccTimes());
					}else{
						((TextView) mOvdTripPageLayout.findViewById(R.id.trip_revs_txt)).setText(R.string.null_string);
					}
					String strIdleTime = StringUtils.secondFormatTime(trip.getIdleTime());
					if (strIdleTime.length() > 0) {
						((TextView) mOvdTripPageLayout.findViewById(R.id.trip_idle_time_txt)).setText(strIdleTime);
					}else{
						((TextView) mOvdTripPageLayout.findViewById(R.id.trip_idle_time_txt)).setText(R.string.null_string);
					}
					
					String strOverSpdTime = StringUtils.secondFormatTime(trip.getOverSpdTime());
					if (strOverSpdTime.length() > 0) {
						((TextView) mOvdTripPageLayout.findViewById(R.id.trip_over_fast_time_txt)).setText(strOverSpdTime);
					}else{
						((TextView) mOvdTripPageLayout.findViewById(R.id.trip_over_fast_time_txt)).setText(R.string.null_string);
					}
				} else{
					Log.i(TAG, "行程报告为空");
				}
				break;
				
			case 92: // Update the main UI interface of the trip status page
				// Reaching 92 stops the manual refresh animation, whichever path started the
				// query.
				iv_online_refresh_btn.clearAnimation();
				Bundle bundle_refresh = (Bundle) msg.obj;
				Trip_State trip_state = (Trip_State) bundle_refresh.getSerializable("trip_state");
				VehicleStatusMap StatusMap = bundle_refresh.getParcelable("MapCarStatus");
				Log.i(TAG, "vId: "+trip_state.getvId());
				Log.i(TAG, "gpsTime:"+trip_state.getGpsTime());
				// An online flag of 1 shows on-line; any other value shows off-line.
				if (trip_state.getOnLine()==1) {
					tv_online_state.setText(R.string.car_gps_on_line);
				} else {
					tv_online_state.setText(R.string.car_gps_off_line);
				}
				
				SimpleDateFormat df = new SimpleDateFormat("MM-dd HH:mm");
				tv_vehicle_odo.setText(""+trip_state.getOdo()+"KM");
				// The GPS time is turned into text, parsed as a float and formatted by
				// Format_MM_DD_HH_MM.
				String gpsTime = StringUtils.Format_MM_DD_HH_MM(Float.parseFloat(trip_state.getGpsTime().toString()));
				tv_odo_up_time.setText(gpsTime);
				
				((TextView) mOvdTripPageLayout.findViewById(R.id.trip_odo_text)).setText(""+trip_state.getDistance());					
				String tripTime = StringUtils.secondFormatTime(trip_state.getTripTime());
				if (tripTime.length() > 0) {
					((TextView) mOvdTripPageLayout.findViewById(R.id.trip_time_text)).setText(tripTime);
				} else {
					((TextView) mOvdTripPageLayout.findViewById(R.id.trip_time_text)).setText(R.string.null_string);
				}
				((TextView) mOvdTripPageLayout.findViewById(R.id.trip_avg_speed_txt)).setText(""+trip_state.getAvgSpeed());
				((TextView) mOvdTripPageLayout.findViewById(R.id.trip_max_speed_txt)).setText(""+trip_state.getMaxSpeed());
				((TextView) mOvdTripPageLayout.findViewById(R.id.trip_brakes_txt)).setText(""+trip_state.getBreakhards());
				((TextView) mOvdTripPageLayout.findViewById(R.id.trip_revs_txt)).setText(""+trip_state.getUrgAccs());
				
				String idleTime = StringUtils.secondFormatTime(trip_state.getIdleTime());
				if (idleTime.length() > 0) {
					((TextView) mOvdTripPageLayout.findViewById(R.id.trip_idle_time_txt)).setText(idleTime);
				} else {
					((TextView) mOvdTripPageLayout.findViewById(R.id.trip_idle_time_txt)).setText(R.string.null_string);
				}
				
				String overFastTime = StringUtils.secondFormatTime(trip_state.getOverFast());
				if (overFastTime.length() > 0) {
					((TextView) mOvdTripPageLayout.findViewById(R.id.trip_over_fast_time_txt)).setText(overFastTime);
				} else {
					((TextView) mOvdTripPageLayout.findViewById(R.id.trip_over_fast_time_txt)).setText(R.string.null_string);
				}
				
				carStatusView = (CarStatusView) findViewById(R.id.view_car_status);
				// A null map skips the status page, and an empty map clears the car drawing. This
				// path sets the fuel label to a fixed demo string and shows the Trip_State battery
				// voltage as is, while message 90 divides it by 100.
				if (StatusMap != null) {
					if (StatusMap.map.size() > 0) {
						mapVehicleStatus = StatusMap.map;
						carStatusView.loadStatus(mapVehicleStatus);
						//油量
						((TextView) mOvdStatusLayout.findViewById(R.id.fuel_life_text)).setText(R.string.demo_string);

						((TextView) mOvdStatusLayout.findViewById(R.id.txt_car_status_batt_voltag)).setText("" + trip_state.getVbat());
						//发动机是否启动
						int engine = mapVehicleStatus.get("0x00000001");
						if (engine == 1) {
							((TextView) mOvdStatusLayout.findViewById(R.id.endine_start_text)).setText(R.string.started);
						} else if (engine == 0) {
							((TextView) mOvdStatusLayout.findViewById(R.id.endine_start_text)).setText(R.string.engine_stalled);
						}
						//安全带
						int main_seat_belt = mapVehicleStatus.get("0x00010000");
						if (main_seat_belt == 1) {
							((TextView) mOvdStatusLayout.findViewById(R.id.main_seat_belt_txt)).setText(R.string.main_seat_belt_not);
						} else if (main_seat_belt == 0) {
							((TextView) mOvdStatusLayout.findViewById(R.id.main_seat_belt_txt)).setText(R.string.main_seat_belt_ok);
						}

						//手刹
						int hBreak = mapVehicleStatus.get("0x00008000");
						if (hBreak == 1) {
							((TextView) mOvdStatusLayout.findViewById(R.id.hb_brake_text)).setText(R.string.is_opened);
						} else if (hBreak == 0) {
							((TextView) mOvdStatusLayout.findViewById(R.id.hb_brake_text)).setText(R.string.is_closed);
						}

						//大灯
						int head_lamp = mapVehicleStatus.get("0x00002000");
						if (head_lamp == 1) {
							((TextView) mOvdStatusLayout.findViewById(R.id.tv_car_head_lamp)).setText(R.string.is_opened);
						} else if (head_lamp == 0) {
							((TextView) mOvdStatusLayout.findViewById(R.id.tv_car_head_lamp)).setText(R.string.is_closed);
						}

						//档位
						int GEAR_P = mapVehicleStatus.get("0x02000000");
						// Gear flags follow the same rule as in message 90: the last flag equal to
						// 1 sets the label.
						if (GEAR_P == 1) {
							((TextView) mOvdStatusLayout.findViewById(R.id.txt_car_status_gears)).setText(R.string.gear_p);
						}
						int GEAR_N = mapVehicleStatus.get("0x04000000");
						if (GEAR_N == 1) {
							((TextView) mOvdStatusLayout.findViewById(R.id.txt_car_status_gears)).setText(R.string.gear_n);
						}
						int GEAR_D = mapVehicleStatus.get("0x08000000");
						if (GEAR_D == 1) {
							((TextView) mOvdStatusLayout.findViewById(R.id.txt_car_status_gears)).setText(R.string.gear_d);
						}
						int GEAR_R = mapVehicleStatus.get("0x10000000");
						if (GEAR_R == 1) {
							((TextView) mOvdStatusLayout.findViewById(R.id.txt_car_status_gears)).setText(R.string.gear_r);
						}

						//空调
						int ac = mapVehicleStatus.get("0x00040000");
						if (ac == 1) {
							((TextView) mOvdStatusLayout.findViewById(R.id.txt_car_status_ac)).setText(R.string.is_opened);
						} else if (ac == 0) {
							((TextView) mOvdStatusLayout.findViewById(R.id.txt_car_status_ac)).setText(R.string.is_closed);
						}
					} else {
						carStatusView.loadStatus(null);
					}
				}
				break;
			case 93: // 未读消息
                Bundle bundle_un_msg_count = (Bundle) msg.obj;
                Un_Read_Msg_Count un_msg_count = (Un_Read_Msg_Count) bundle_un_msg_count.getSerializable("Un_Read_Msg_Count");
                // Code "200" shows or hides both unread markers by whether the system message
                // count is above zero; "NG_1027" hands the reason to SafeExit; other codes change
                // nothing.
                String code = un_msg_count.getCode();
                switch (code) {
                    case "200":
                    	Log.i(TAG, "未读消息：code:"+un_msg_count.getCode() + " count:"+un_msg_count.getSysMsgCount());
						if (un_msg_count.getSysMsgCount()>0) {
							iv_message_unread.setVisibility(View.VISIBLE);
                            MainActivityNew.this.findViewById(R.id.iv_car_message_warn).setVisibility(View.VISIBLE);
						} else {
							iv_message_unread.setVisibility(View.GONE);
                            MainActivityNew.this.findViewById(R.id.iv_car_message_warn).setVisibility(View.GONE);
						}
                        break;
                    case "NG_1027":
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

    /** 车辆状态更新 */
	private class UIStatusThread extends Thread {
		/**
		 * Values copied from one HeartBeat. run leaves odo, fuel, rssi and volt out of the bundle
		 * when they are negative.
		 */
		private int vehStatus;
		private int actionRes;
		private int actionId;
		private int odo;
		private int fuel;
		private int action;
		private int rssi;
		private int volt;

		/**
		 * Private constructor; in this class it is called only from BleBroadcastReceiver, once for
		 * each status broadcast.
		 */
		private UIStatusThread(
				int vehStatus, int actionRes, int actionId,
				int odo, int fuel, int action, int rssi, int volt) {
			this.vehStatus = vehStatus;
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
			// Builds message 90 off the main thread; the time label is the moment of processing,
			// formatted "MM-dd HH:mm".
			super.run();
			Log.i(TAG, "---UIStatusThread start---");
			Message message = new Message();
			message.what = 90;
			Bundle bundle = new Bundle();
			float now = System.currentTimeMillis();
			SimpleDateFormat df = new SimpleDateFormat("MM-dd HH:mm");
			bundle.putString("time", df.format(new Date()));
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
			
			// Unpacks each of bits 0 to 30 of vehStatus into a "0x…" key with value 1 or 0. For
			// vehStatus 0x41, keys "0x00000001" and "0x00000040" get 1 and all others get 0. Zero
			// and negative values, including any value with bit 31 set, add no map.
			if (vehStatus > 0) {
				VehicleStatusMap MapCarStatus = new VehicleStatusMap();
				MapCarStatus.map = new HashMap<String, Integer>();
				Log.i(TAG, "---------:"+vehStatus);
				MapCarStatus.map.put("0x00000001", ((vehStatus & 0x01) == 0x01) ? 1 : 0);//发动机是否启动 0
				MapCarStatus.map.put("0x00000002", ((vehStatus & 0x02) == 0x02) ? 1 : 0);//on通电
				MapCarStatus.map.put("0x00000004", ((vehStatus & 0x04) == 0x04) ? 1 : 0);//原车防盗
				MapCarStatus.map.put("0x00000008", ((vehStatus & 0x08) == 0x08) ? 1 : 0);//主机防盗
				MapCarStatus.map.put("0x00000010", ((vehStatus & 0x10) == 0x10) ? 1: 0);//启停状态 4
				MapCarStatus.map.put("0x00000020", ((vehStatus & 0x20) == 0x20) ? 1: 0);//发动机是否空转 5
				MapCarStatus.map.put("0x00000040", ((vehStatus & 0x40) == 0x40) ? 1 : 0);//门锁是否关闭 6
				MapCarStatus.map.put("0x00000080", ((vehStatus & 0x80) == 0x80) ? 1 : 0);//左前门 7
				MapCarStatus.map.put("0x00000100", ((vehStatus & 0x100) == 0x100) ? 1 : 0);//右前门 8
				MapCarStatus.map.put("0x00000200", ((vehStatus & 0x200) == 0x200) ? 1 : 0);//左后门 9
				MapCarStatus.map.put("0x00000400", ((vehStatus & 0x400) == 0x400) ? 1 : 0); //右后门 10
				MapCarStatus.map.put("0x00000800", ((vehStatus & 0x800) == 0x800) ? 1 : 0); //后备箱 11
				MapCarStatus.map.put("0x00001000", ((vehStatus & 0x1000) == 0x1000) ? 1 : 0); //引擎盖 12
				MapCarStatus.map.put("0x00002000", ((vehStatus & 0x2000) == 0x2000) ? 1 : 0);//大灯 13
				MapCarStatus.map.put("0x00004000", ((vehStatus & 0x4000) == 0x4000) ? 1 : 0);//刹车 14
				MapCarStatus.map.put("0x00008000", ((vehStatus & 0x8000) == 0x8000) ? 1 : 0);//手刹 15
				MapCarStatus.map.put("0x00010000", ((vehStatus & 0x10000) == 0x10000) ? 1 : 0);//主安全带 16
				MapCarStatus.map.put("0x00020000", ((vehStatus & 0x20000) == 0x20000) ? 1 : 0);//副安全带 17
				MapCarStatus.map.put("0x00040000", ((vehStatus & 0x40000) == 0x40000) ? 1 : 0);//空调 18
				MapCarStatus.map.put("0x00080000", ((vehStatus & 0x80000) == 0x80000) ? 1 : 0);//故障灯 19
				MapCarStatus.map.put("0x00100000", ((vehStatus & 0x100000) == 0x100000) ? 1 : 0);//acc电源 20
				MapCarStatus.map.put("0x00200000", ((vehStatus & 0x200000) == 0x200000) ? 1 : 0);// 车辆低速行驶21
				MapCarStatus.map.put("0x00400000", ((vehStatus & 0x400000) == 0x400000) ? 1 : 0);//启动机启动中 22
				MapCarStatus.map.put("0x00800000", ((vehStatus & 0x800000) == 0x800000) ? 1 : 0);//处于高速行驶 23
				MapCarStatus.map.put("0x01000000", ((vehStatus & 0x1000000) == 0x1000000) ? 1 : 0);//处于超速行驶 24
				MapCarStatus.map.put("0x02000000", ((vehStatus & 0x2000000) == 0x2000000) ? 1 : 0);//处于P档 25
				MapCarStatus.map.put("0x04000000", ((vehStatus & 0x4000000) == 0x4000000) ? 1 : 0);//处于N档 26
				MapCarStatus.map.put("0x08000000", ((vehStatus & 0x8000000) == 0x8000000) ? 1 : 0);//处于D档 27
				MapCarStatus.map.put("0x10000000", ((vehStatus & 0x10000000) == 0x10000000) ? 1 : 0);//处于R档 28
				MapCarStatus.map.put("0x20000000", ((vehStatus & 0x20000000) == 0x20000000) ? 1 : 0);//蓝牙连接状态 29
				MapCarStatus.map.put("0x40000000", ((vehStatus & 0x40000000) == 0x40000000) ? 1 : 0);//蓝牙心跳 30
				bundle.putParcelable("MapCarStatus", MapCarStatus);
			}
			message.setData(bundle);
            // As with the other workers, the Bundle travels as msg.obj to mHandler.
            mHandler.obtainMessage(message.what, bundle).sendToTarget();
		}
	}
	
	  /**
	   * Starts the refresh icon's rotation; message 92 clears it.
	   */
	  private void startRouteAnim() {

	        Animation rotate = AnimationUtils.loadAnimation(MainActivityNew.this, R.anim.refreshbtn_route);
	        if (rotate != null) {
	        	iv_online_refresh_btn.startAnimation(rotate);
	        } else {
	        	iv_online_refresh_btn.setAnimation(rotate);
	        	iv_online_refresh_btn.startAnimation(rotate);
	        }

	    }
	  
	    /**
	     * Creates a new dialog for each command, so the field always points at the latest one.
	     */
	    private void showWarnTipDialog(int resid) {
	        warnTipDialog = new WarnTipDialog(mContext);
	        warnTipDialog.initLoading(resid);
	        warnTipDialog.initLoadingStart();
	        warnTipDialog.show();
	    }

	    /**
	     * Stops the loading state of the latest dialog, if one was created. It is called on pause,
	     * on destroy, on request error and when the result query answers.
	     */
	    private void stopWarnTipDialog() {
	        if (warnTipDialog != null) {
	            warnTipDialog.initLoadingStop();
	        }
	    }

}
