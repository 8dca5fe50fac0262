/*
 * Shows one tracked vehicle on a Baidu map next to the phone's own position, and refreshes that
 * vehicle's data on a per-second countdown. Worker threads and an AsyncTask fetch an ObjectData
 * through UpdatePos and swap it into the static mObject. They then post message 1 to
 * mUpdateHanlder, whose main-thread handler redraws the marker, the info popup and the circle
 * overlay. Broadcasts carrying an "order" extra open the menu actions, and the popup windows send
 * device parameters through SetThread. onCreate must run initMapView first, because mBaiduMap is
 * used by everything after it; onResume starts the countdown and onPause stops it.
 */
package cn.ralremex.common.wisdomiKey.view.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.ralremex.common.wisdomiKey.ExitApplication;
import cn.ralremex.common.wisdomiKey.R;
import cn.ralremex.common.wisdomiKey.entity.Un_Read_Msg_Count;
import cn.ralremex.common.wisdomiKey.entity.baidu.ObjectData;
import cn.ralremex.common.wisdomiKey.util.MyToast;
import cn.ralremex.common.wisdomiKey.util.baidu.CarInfoOverlay;
import cn.ralremex.common.wisdomiKey.util.baidu.CarMarker;
import cn.ralremex.common.wisdomiKey.util.baidu.CarTapHandler;
import cn.ralremex.common.wisdomiKey.util.baidu.LatlngFactory;
import cn.ralremex.common.wisdomiKey.util.baidu.MyPosMarker;
import cn.ralremex.common.wisdomiKey.util.baidu.ObjectList;
import cn.ralremex.common.wisdomiKey.util.baidu.PlayBack;
import cn.ralremex.common.wisdomiKey.util.baidu.PopupOverlay;
import cn.ralremex.common.wisdomiKey.util.baidu.SendCommond;
import cn.ralremex.common.wisdomiKey.util.baidu.UpdatePos;
import cn.ralremex.common.wisdomiKey.widget.MultiDirectionSlidingDrawer;
import cn.ralremex.common.wisdomiKey.widget.dialog.CarSelectPopupWindow;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMap.OnMarkerClickListener;
import com.baidu.mapapi.map.BaiduMap.OnMyLocationClickListener;
import com.baidu.mapapi.map.Circle;
import com.baidu.mapapi.map.CircleOptions;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 车辆定位服务
 * 
 */
public class LocationServiceActivity extends BaseActivity implements
		OnMarkerClickListener, OnMyLocationClickListener {
	/**
	 * Set to this activity at the start of onCreate. The static showToast methods and the
	 * CarMarker constructor read it, so static toasts do nothing until an instance has been
	 * created.
	 */
	public static Context mContext;
	/**
	 * Vehicle currently on screen. It is static, so worker threads, the refresh task and other
	 * screens all see it. A successful fetch replaces the whole reference rather than editing
	 * fields, and onDestroy sets it back to null.
	 */
	public static ObjectData mObject;
	public static double mLat;
	public static double mLon;
	/**
	 * Latest phone position written by MyLocationListenner. It stays null until the first fix, and
	 * until then showMyLocationView does nothing.
	 */
	public static LatLng mMylocLatLng;
	/**
	 * Parsed from Build.VERSION.SDK during onCreate.
	 */
	public static int sdkVersion;
	private static final String TAG = LocationServiceActivity.class.getName();
	// 百度地图控件
	public MapView mMapView;
	public BaiduMap mBaiduMap;
	public UiSettings mUiSettings;

	/**
	 * Screen size in pixels, filled from DisplayMetrics in onCreate; 0 until then.
	 */
	public static int METRICS_WIDTH = 0;
	public static int METRICS_HEIGHT = 0;

	/**
	 * Refresh period in milliseconds, derived from the "refreshtime" seconds setting; for example
	 * 15 seconds gives 15000. It is recomputed in both onCreate and onResume.
	 */
	private static int mUpdateTime = 30000;// 刷新时间
	public static String CarID = "";

	// 地图工具
	public TextView car_name, tv_gps, car_times, car_speed_info,
			car_meliage_info, car_location;
	public View myposView, popView, myAdressposView;
	public InfoWindow mCarInfoview;
	public Marker mCarMarker;
	private CarMarker mCarMark;
	private MyPosMarker mMyPosMark;
	private CarInfoOverlay mCarInfoOverlay;
	public ImageView iv_shebeiinfo, iv_gsm, iv_gps, iv_power;
	public ProgressBar my_progressBar;
	private PopupOverlay mPopupOverlay;
	private CarTapHandler mCarTapHandler;
	private ObjectList mObjectList;
	public PlayBack mPlayBackPos;
	private String[] mCommonds;
	public ProgressDialog poiDialog;
	Dialog bundler;
	public static String current_version = "";
	private InputBackParamDialog mInputBackParamDialog;
	private Resources mResources;
	public static int[][] mCarIcon = new int[11][4];
	/**
	 * Marker icons indexed by vehicle state, as chosen in updateCarMark: 0 offline, 1 online and
	 * moving, 2 online and stopped, 3 alarm.
	 */
	public static int[] myCarIcon = { R.drawable.w_car_icon0,
			R.drawable.w_car_icon, R.drawable.w_car_icon2,
			R.drawable.w_car_icon3 };
	/**
	 * True from onCreate until onDestroy.
	 */
	public static boolean isMainTiaoru = false;
	/**
	 * SetThread checks this flag; only when it is true does it call ObjectList.setOrder.
	 */
	public static boolean isUserType = true;
	public static boolean isLoadMessage = false;
	public static boolean isShare = false;

	/**
	 * Coordinates parsed from a carried-over vehicle in onCreate. If their sum is below 1, the "no
	 * valid position" notice is shown.
	 */
	private double clat = 0;
	private double clon = 0;
	private int sleeptime = 2000;
	SetThread setThread;
	private ImageView iv_messagenum, iv_mapControll, iv_lukuang, iv_mapClear;
	private Bitmap bmMsgNum; // 消息数字背景图
	private TextView tv_mi, tv_shuaixintime;
	private TextView mCarInfo;
	private ProgressBar progressbar;

	// ----------------------布局及组件定义----------------------------------------

	private TextView tv_baojing, txt_right, txt_title;
	private ImageView iv_baojing_close, iv_myloaction, iv_zxwz;
	// 功能弹出框
	private View popview, popSFview, popJTview, popDXview, popBJview,
			popCFview;
	// 功能菜单按钮
	private Button btn_cfkg, btn_sfkg, btn_jiantingkai, btn_qrdx, btn_qrbj,
			btn_sd;
	// 设防功能弹出框的相关配置
	private TextView tv_zdsfkg, tv_zdlmd, tv_bjdxtzkg, tv_bjdhtzkg,
			tv_cwlqybj;
	private LinearLayout ll_3dtu, ll_pingmian, ll_jishi, ll_weixing,
			ll_neterror;
	private ImageView iv_pingmian, siv_3dtu, iv_weixingtu, iv_close,
			iv_cclose, iv_yclose, iv_DXclose, iv_BJclose;

	private EditText et_llknum, et_jhrnum, et_csbjfz;

	private ImageView iv_neterror;
	private TextView tv_connect_errormsg;
	private RelativeLayout layout_neterror;

	private ImageView img_back, img_right;

	// 地图工具栏
	private RelativeLayout rl_control_bottom;
	// 菜单栏
	private AlertDialog leftDialog;
	private View leftDialogView;
	// 侧边栏
	private MultiDirectionSlidingDrawer drawer;
	// 弹出窗口
	private PopupWindow pop, popJTWindow, popDXWindow, popBJWindow,
			popSFWindow, popCFWindow;
	// 布局
	private RelativeLayout rl_weilan;
	private LinearLayout ll_bjview;
	// sharedpreferences
	private SharedPreferences sp, user, setSp;
	int width;
	int height;
	private int currentZoom = 18;
	/**
	 * etime is today as yyyy-MM-dd. stime is the same month with the day fixed at 01, because the
	 * pattern contains a literal 01.
	 */
	private String etime, stime;
	private String yjbonum = "";

	private ImageView iv_liebiao;
	private View mbdhView;
	private LinearLayout ll_mbdh;
	private Button btn_jiache, btn_buxing, btn_gongjiao, btn_baidudaohang,
			btn_quxiao;
	private AyncGetTotalMessage ayncGetTotalMessage;
	private SimpleDateFormat sdf;
	Intent intent;

	/**
	 * Speed threshold choices in km/h for the picker dialogs. Choosing item i writes csbj[i] into
	 * et_csbjfz.
	 */
	String[] csbj = { "60", "70", "80", "90", "100", "110", "120" };

	private Un_Read_Msg_Count mUnreadMsgCount;// 未读消息数

	// 其他变量
	boolean isPoisearch = false;
	/**
	 * Makes initCarView simulate one click on the car-position button. It is cleared after that
	 * click and set again by setUserObjectId, so each new vehicle is centred once.
	 */
	private boolean isFirstShow = true;
	private boolean isFirstLoadCar = true;
	private boolean mStartAutoUpdate;

	/**
	 * True while the camera follows the car. It becomes false after moving to the phone position
	 * or after a POI search result comes back.
	 */
	public boolean isMyLoaction = true;
	private SendCommond sendCommond; // 发送指令
	/**
	 * Refresh interval in seconds from the "set" preferences key "refreshtime", defaulting to 30.
	 */
	private int currenttime = 30;
	/**
	 * Value the countdown restarts from after each refresh.
	 */
	private int mRefreshInterval = 30;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1 && resultCode == 1) {
			isPoisearch = true;

			// A non-empty POINAME shows a cancelable progress dialog and stops the camera from
			// following the car.
			if (!"".equals(data.getExtras().getString("POINAME"))) {
				poiDialog = ProgressDialog.show(this, null, getString(R.string.jzsj), true, true);
				poiDialog.setCanceledOnTouchOutside(false);
				isMyLoaction = false;
			}

		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Assigned first so static toasts raised during setup can already resolve strings.
		mContext = this;
		setContentView(R.layout.activity_location_service);
		ExitApplication.getInstance().addActivity(this);
		isMainTiaoru = true;
		initMapView();
		Bundle bundle = getIntent().getExtras();

		intent = new Intent();

		// Without intent extras the whole setup block is skipped. Only the user guide, the fetch
		// thread and the receiver run.
		if (bundle != null) {
			// getString with default "" returns null only when the key was stored with a null
			// value; the ternary turns that case into "".
			mUserToken = bundle.getString("mUserToken",
					"") == null ? "" : bundle.getString(
					"mUserToken", "");
			mUserHoldId = bundle.getString("mUserHoldId",
					"") == null ? "" : bundle.getString(
					"mUserHoldId", "");
			mUserObjectId = bundle.getString("mUserObjectId",
					"") == null ? "" : bundle.getString(
					"mUserObjectId", "");
			Resources res = getResources();
			bmMsgNum = BitmapFactory.decodeResource(res, R.drawable.shuzi_bg);
			sdf = new SimpleDateFormat("yyyy-MM-dd");
			etime = sdf.format(new Date());
			stime = new SimpleDateFormat("yyyy-MM-01").format(new Date());
			setSp = getSharedPreferences("set", MODE_PRIVATE);
			currenttime = setSp.getInt("refreshtime", 30);

			// For example, a stored 15 gives mUpdateTime 15000 and a countdown starting at 15.
			mUpdateTime = currenttime * 1000;

			mRefreshInterval = currenttime;
			// Starts the countdown at the full interval. The first automatic refresh happens after
			// that many one-second ticks once onResume posts the runnable.
			mRefreshcount = mRefreshInterval;

			WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
			// Screen width and height, used later to size the left menu dialog and the navigation
			// dialog.
			width = wm.getDefaultDisplay().getWidth();
			height = wm.getDefaultDisplay().getHeight();
			sdkVersion = Integer.valueOf(android.os.Build.VERSION.SDK);
			sendCommond = new SendCommond(this);
			mResources = getResources();

			// Must precede setupViews, which attaches listeners to the views and popup windows
			// looked up here.
			findViews();

			setupViews();

			DisplayMetrics metrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(metrics);
			METRICS_WIDTH = metrics.widthPixels;
			METRICS_HEIGHT = metrics.heightPixels;

			mInputBackParamDialog = new InputBackParamDialog(this);

			setMapView(mMapView);
			initLocationClient();
			String addr = getString(R.string.mddqwz);
			Drawable pinMarker = getResources().getDrawable(R.drawable.kong_bg);
			mMyPosMark = new MyPosMarker(pinMarker, this, new String[] { addr },
					mMapView);

			user = getSharedPreferences("user", MODE_PRIVATE);
			mUserType = user.getString("usertype", "1");
			// A vehicle object already held in the static field is drawn immediately from its
			// stored values. The fetch thread started below then refreshes it.
			if (mObject != null) {
				Log.i(TAG, "mObject is not null,init.");
				Log.i(TAG, "mObjectID:" + mObject.mObjectID);
				init();
				clat = Double.parseDouble(mObject.mLat);
				clon = Double.parseDouble(mObject.mLon);

				updateCarLocation();
				moveToCarPosition();
				addCustomElementsDemo(200);
				// A coordinate sum of at least 1 counts as a valid position. For example, lat 0
				// and lon 0 give 0, which shows the notice toast.
				if (clat + clon >= 1) {
				} else {
					showTiXing();
				}
			} else {
				Log.i(TAG, "mObject is null,new one.");
				// With no vehicle yet, the id comes from the saved "cobjectid" preference, or
				// otherwise from the intent's mUserObjectId, which is then saved as "cobjectid".
				mObject = new ObjectData();

				SharedPreferences.Editor editor = user.edit();

				String cobjectid = user.getString("cobjectid", "");
				if (!cobjectid.equals("")) {
					Log.i(TAG, "mObjectID is not null,new one.");
					mObject.mObjectID = cobjectid;
					// This fetch runs in addition to UpdateLocationThread1 started below, so two
					// fetches for the same id can be in flight. Each posts message 1 when it gets
					// data.
					updateLocationThread2 = new UpdateLocationThread2();
					updateLocationThread2.start();
				} else {
					Log.i(TAG, "mObjectID is null,new one.");
					mObject.mObjectID = (!mUserObjectId.equals("") ? mUserObjectId
							: "");
					editor.putString("cobjectid", mUserObjectId);
					editor.commit();
				}

			}
		}
		userGuide();
		// Runs on every path through onCreate and reads mObject.mObjectID.
		new UpdateLocationThread1().start();

		// 注册界面改变接受监听器
		IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
		// Broadcasts on ACTION_MAIN reach mReceiver only from senders holding this package's
		// message permission. The "order" extra in them selects the menu action.
		registerReceiver(mReceiver, filter,
				getPackageName() + ".permission.JPUSH_MESSAGE", null);
		packageInfo = getVersion();
	}

	PackageInfo packageInfo;

	@Override
	protected void onPause() {
		// Stops the countdown while the screen is hidden. mRefreshcount keeps its value, so
		// onResume continues from where it stopped. A refresh task already running still reposts
		// the runnable when it finishes.
		mMapView.onPause();
		super.onPause();
		mRefreshTimeHandler.removeCallbacks(refreshTimeRunnable);
		Log.i(TAG, "onPause()");
	}

	@Override
	protected void onResume() {
		mMapView.onResume();
		super.onResume();
		// First tick comes after 500 ms. With mRefreshcount at 30, that tick shows 29.
		mRefreshTimeHandler.postDelayed(refreshTimeRunnable, 500);
		SharedPreferences set = getSharedPreferences("set", MODE_PRIVATE);
		boolean useSatellite = set.getBoolean(
				"USE_SATELLITE", false); // 是否显示卫星地图
		// Re-reads the interval so mUpdateTime reflects a setting changed on another screen.
		currenttime = set.getInt("refreshtime", 30);
		mUpdateTime = currenttime * 1000;
		Log.i(TAG, "onResume()");
	}

	@Override
	protected void onDestroy() {
		// The map view is destroyed and nulled first; initCarView checks mMapView for null before
		// drawing.
		mMapView.onDestroy();
		mMapView = null;
		super.onDestroy();
		isMainTiaoru = false;
		if (mRefreshLocationDesc != null) {
			// Cancels a pending refresh so it cannot redraw after the activity is gone.
			mRefreshLocationDesc.cancel(true);
		}
		
		if (mReceiver != null) {
			unregisterReceiver(mReceiver);
		}
		if (mLocClient != null) {
			mLocClient.stop();
		}
		// Makes any late location callback return early, because the listener checks this flag.
		isLocationClientStop = true;
		// Drops the shared vehicle. If it had an id, the saved "cobjectid" is also blanked, so the
		// next launch falls back to the intent's id.
		if (mObject != null) {
			if (!mObject.mObjectID.equals("")) {
				Log.i(TAG, "!mObject.mObjectID.equals('')");
				mObject = null;
				SharedPreferences.Editor editor = user.edit();
				editor.putString("cobjectid", "");
				editor.commit();
			} else {
				Log.i(TAG, "mObject = null");
				mObject = null;
			}
		}
		Log.i(TAG, "onDestroy()");
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// The three user ids are saved here, but onCreate reads them from getIntent() extras
		// rather than from savedInstanceState.
		outState.putString("mUserToken", mUserToken);
		outState.putString("mUserHoldId", mUserHoldId);
		outState.putString("mUserObjectId", mUserObjectId);
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	public boolean onMarkerClick(Marker arg0) {
		return false;
	}

	@Override
	public boolean onMyLocationClick() {
		return false;
	}

	/** 底部工具按钮 */
	private Button btn_menu, btn_zhiling, btn_suoxiao, btn_fangda;

	/**
	 * Looks up the screen controls and inflates the popup windows. The map-mode popup spans the
	 * full screen width. Each of the other popups is screen width minus 60 px; for example, 1080
	 * gives 1020.
	 */
	private void findViews() {
		myAdressposView = getLayoutInflater().inflate(R.layout.faxian_popview,
				null);
		rl_weilan = (RelativeLayout) findViewById(R.id.rl_weilan);
		tv_mi = (TextView) findViewById(R.id.tv_mi);
		btn_menu = (Button) findViewById(R.id.btn_menu);
		btn_zhiling = (Button) findViewById(R.id.btn_zhiling);
		btn_suoxiao = (Button) findViewById(R.id.btn_suoxiao);
		btn_fangda = (Button) findViewById(R.id.btn_fangda);
		findViewById(R.id.img_back).setOnClickListener(onClickListener);

		progressbar = (ProgressBar) findViewById(R.id.progressbar);

		iv_mapControll = (ImageView) findViewById(R.id.iv_mapControll);
		iv_mapClear = (ImageView) findViewById(R.id.iv_mapClear);

		popview = LayoutInflater.from(this).inflate(
				R.layout.map_controllview, null);
		ll_3dtu = (LinearLayout) popview.findViewById(R.id.ll_3dtu);
		siv_3dtu = (ImageView) popview.findViewById(R.id.siv_3dtu);
		ll_weixing = (LinearLayout) popview.findViewById(R.id.ll_weixing);
		iv_weixingtu = (ImageView) popview.findViewById(R.id.iv_weixingtu);
		ll_pingmian = (LinearLayout) popview.findViewById(R.id.ll_pingmian);
		iv_pingmian = (ImageView) popview.findViewById(R.id.iv_pingmian);
		pop = new PopupWindow(popview, getWindowManager().getDefaultDisplay()
				.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
		pop.setAnimationStyle(R.style.mapPopview_anim);
		// Focusable plus outside-touchable lets a touch outside the popup dismiss it.
		pop.setFocusable(true);
		pop.setOutsideTouchable(true);

		iv_lukuang = (ImageView) findViewById(R.id.iv_lukuang);

		mCarInfo = (TextView) findViewById(R.id.CarInfo);

		ll_jishi = (LinearLayout) findViewById(R.id.ll_jishi);
		tv_shuaixintime = (TextView) findViewById(R.id.tv_shuaixintime);

		iv_myloaction = (ImageView) findViewById(R.id.iv_myloaction);
		iv_messagenum = (ImageView) findViewById(R.id.iv_messagenum);
		iv_messagenum.setVisibility(View.GONE);
		mMapView = (MapView) findViewById(R.id.dingweiMapView);

		iv_zxwz = (ImageView) findViewById(R.id.zxwz);

		rl_control_bottom = (RelativeLayout) this
				.findViewById(R.id.rl_control_bottom);

		drawer = (MultiDirectionSlidingDrawer) findViewById(R.id.drawer);
		ll_bjview = (LinearLayout) findViewById(R.id.ll_bjview);
		ll_bjview.setVisibility(View.GONE);
		tv_baojing = (TextView) findViewById(R.id.tv_baojing);
		iv_baojing_close = (ImageView) findViewById(R.id.iv_baojing_close);

		// 设防弹出框
		popSFview = LayoutInflater.from(this).inflate(R.layout.shefang_dialog,
				null);

		tv_zdsfkg = (TextView) popSFview.findViewById(R.id.tv_zdsfkg);
		tv_zdlmd = (TextView) popSFview.findViewById(R.id.tv_zdlmd);
		tv_bjdxtzkg = (TextView) popSFview.findViewById(R.id.tv_bjdxtzkg);
		tv_bjdhtzkg = (TextView) popSFview.findViewById(R.id.tv_bjdhtzkg);
		tv_cwlqybj = (TextView) popSFview.findViewById(R.id.tv_cwlqybj);
		btn_sfkg = (Button) popSFview.findViewById(R.id.btn_sfkg);
		iv_close = (ImageView) popSFview.findViewById(R.id.iv_close);

		popSFWindow = new PopupWindow(popSFview, getWindowManager()
				.getDefaultDisplay().getWidth() - 60,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		popSFWindow.setAnimationStyle(R.style.MyPopwindowCenter);
		popSFWindow.setFocusable(true); // 取得焦点
		// 点击PopupWindow以外的地方，PopupWindow会消失
		popSFWindow.setOutsideTouchable(true);

		// 监听弹出窗体
		popJTview = LayoutInflater.from(this).inflate(
				R.layout.jianting_dialog, null);
		et_llknum = (EditText) popJTview.findViewById(R.id.et_llknum);
		btn_jiantingkai = (Button) popJTview.findViewById(R.id.btn_jiantingkai);
		iv_yclose = (ImageView) popJTview.findViewById(R.id.iv_yclose);

		popJTWindow = new PopupWindow(popJTview, getWindowManager()
				.getDefaultDisplay().getWidth() - 60,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		popJTWindow.setAnimationStyle(R.style.MyPopwindowCenter);
		popJTWindow.setFocusable(true); // 取得焦点
		// 点击PopupWindow以外的地方，PopupWindow会消失
		popJTWindow.setOutsideTouchable(true);
		// 短信通知弹出窗体
		popDXview = LayoutInflater.from(this).inflate(
				R.layout.right_duanxin_dialog, null);
		iv_DXclose = (ImageView) popDXview.findViewById(R.id.iv_dxclose);
		btn_qrdx = (Button) popDXview.findViewById(R.id.btn_qrdx);
		et_jhrnum = (EditText) popDXview.findViewById(R.id.et_jhrnum);

		popDXWindow = new PopupWindow(popDXview, getWindowManager()
				.getDefaultDisplay().getWidth() - 60,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		popDXWindow.setAnimationStyle(R.style.MyPopwindowCenter);
		popDXWindow.setFocusable(true); // 取得焦点
		// **************************************************************************
		// 超速报警
		popBJview = LayoutInflater.from(this).inflate(
				R.layout.right_csbj_dialog, null);

		iv_BJclose = (ImageView) popBJview.findViewById(R.id.iv_BJclose);
		et_csbjfz = (EditText) popBJview.findViewById(R.id.et_csbjfz);
		btn_sd = (Button) popBJview.findViewById(R.id.btn_sd);

		btn_qrbj = (Button) popBJview.findViewById(R.id.btn_qrbj);

		popBJWindow = new PopupWindow(popBJview, getWindowManager()
				.getDefaultDisplay().getWidth() - 60,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		popBJWindow.setAnimationStyle(R.style.MyPopwindowCenter);
		popBJWindow.setFocusable(true); // 取得焦点
	}

	/**
	 * Sets up the title bar and the map. The map starts at zoom 15, and the built-in zoom controls
	 * are hidden because the bottom bar has its own zoom buttons.
	 */
	private void initMapView() {
		img_back = (ImageView) findViewById(R.id.img_back);
		txt_title = (TextView) findViewById(R.id.txt_title);
		img_right = (ImageView) findViewById(R.id.img_right);
		txt_right = (TextView) findViewById(R.id.txt_right);

		layout_neterror = (RelativeLayout) findViewById(R.id.layout_neterror);
		iv_neterror = (ImageView) findViewById(R.id.iv_neterror);
		tv_connect_errormsg = (TextView) findViewById(R.id.tv_connect_errormsg);
		ll_neterror = (LinearLayout) findViewById(R.id.ll_neterror);

		img_back.setVisibility(View.VISIBLE);
		txt_title.setText(R.string.vehicle_location_service);
		img_right.setVisibility(View.GONE);
		txt_right.setVisibility(View.VISIBLE);
		txt_right.setText(R.string.selection_vehicle);
		layout_neterror.setVisibility(View.GONE);

		img_back.setOnClickListener(onClickListener);
		img_back.setOnClickListener(onClickListener);
		txt_right.setOnClickListener(onClickListener);
		img_right.setOnClickListener(onClickListener);

		mMapView = (MapView) findViewById(R.id.dingweiMapView);
		mBaiduMap = mMapView.getMap();
		mUiSettings = mBaiduMap.getUiSettings();
		// 设置地图缩放级别
		MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(15.0f);
		mBaiduMap.setMapStatus(msu);
		mMapView.showZoomControls(false);
		mBaiduMap.setOnMarkerClickListener(this);
		mBaiduMap.setOnMyLocationClickListener(this);
	}

	/**
	 * Shows the error panel explaining that the vehicle has no IMEI bound and so has no location.
	 */
	private void showNotImei() {
		layout_neterror.setVisibility(View.VISIBLE);
		tv_connect_errormsg.setText(R.string.car_not_bine_imei_no_location);
	}

	/**
	 * Main-thread handler that background code posts to. Message 0 redraws with the GPS flag
	 * turned into a label. Message 1 follows a fetch. Message 2 rebuilds everything. Message 4
	 * shows the phone-position window.
	 */
	private Handler mUpdateHanlder = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				Log.i(TAG, String.format(getString(R.string.glxs),
						mObject.mObjectName, mObject.mGPSTime, mObject.mSpeed));
				mCarInfo.setText(String.format(getString(R.string.glxs),
						mObject.mObjectName, mObject.mGPSTime, mObject.mSpeed));

				// 将定位标志转换为显示文字
				if (mObject.mGPSFlag.equals("2")) {
					mObject.mGPSFlag = "[GPS]";
				} else if (mObject.mGPSFlag.equals("1")) {
					mObject.mGPSFlag = getString(R.string.jz);
				} else if (mObject.mGPSFlag.equals("0")) {
					mObject.mGPSFlag = "[无定位]";
				} else if (mObject.mGPSFlag.contains("3")) {
					mObject.mGPSFlag = "[北斗]";
				}
				Log.i(TAG, String.format("lat: %f, lon: %f", mLat, mLon));
				updateCarMark(mObject.mDirect);

				initPopview(true);

				break;
			case 1:// 信息获取成功，刷新地图信息。
				// An empty IMEI shows the error panel. Otherwise the car is drawn only when both
				// coordinates parse above 0; for example, lat "0" skips drawing. Text that is not
				// a number makes parseDouble throw.
				if (mObject != null) {
					// 判断是否绑定过imei
					if (mObject.IMEI.equals(""))
						showNotImei();
					else {
						layout_neterror.setVisibility(View.GONE);
						if (!(Double.parseDouble(mObject.mLat) <= 0
								|| Double.parseDouble(mObject.mLon) <= 0)) {
							initCarView();
						}
					}
				}
				break;

			// Full rebuild through init, recentring on the car and drawing the circle at 200 m.
			case 2:
				if (mObject != null) {
					init();

					moveToCarPosition();

				}
				addCustomElementsDemo(200);
				break;
			case 4:
				showMyLocationView();
				break;

			}

		}

	};

	/**
	 * Redraws everything from the latest mObject. initPopview must run before setCarValue, because
	 * setCarValue fills views that belong to the newly inflated popup.
	 */
	private void initCarView() {
		if (mObject != null && mMapView != null) {

			Log.i(TAG, String.format(getString(R.string.glxs),
					mObject.mObjectName, mObject.mGPSTime, mObject.mSpeed));
			mCarInfo.setText(String.format(getString(R.string.glxs),
					mObject.mObjectName, mObject.mGPSTime, mObject.mSpeed));
			updateCarMark(mObject.mDirect);

			initPopview(true);
			int radius = mObject.mDefenseRadius.equals("") ? 0 : Integer.parseInt(mObject.mDefenseRadius);
			setCarValue();
			mCarMark.showMark();
			mCarMark.showInfo();
			addCustomElementsDemo(0);
			// On the first display after a load or a vehicle change, a simulated click on the
			// car-position button centres the map on the car.
			if (isFirstShow) {
				isFirstShow = false;
				iv_zxwz.performClick();
			}
			mCarMark.infoWindowRefresh();
			toMyCarLocation();
		}
	}

	/**
	 * Places the left dialog near the bottom of the screen: y is height minus 60 and width is
	 * screen width minus 10. For example, a height of 1920 gives y 1860.
	 */
	private void initDialog() {
		leftDialogView = LayoutInflater.from(this).inflate(
				R.layout.left_dialogview, null);
		leftDialog = new AlertDialog.Builder(this).create();
		Window window = leftDialog.getWindow();
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		lp.x = 0;
		lp.y = height - 60;
		lp.height = 400;
		lp.width = width - 10;
		window.setAttributes(lp);
		leftDialog.setCanceledOnTouchOutside(false);
		leftDialog.setView(leftDialogView);
	}

	/**
	 * Anchors the vehicle picker at the bottom-right of lv_car_list. app comes from BaseActivity.
	 */
	private void showSelectCarDialog() {
		CarSelectPopupWindow selectPopupWindow = new CarSelectPopupWindow(this,
				app);
		LinearLayout lv_car_mian_menu = (LinearLayout) findViewById(R.id.lv_car_list);
		selectPopupWindow.showAtLocation(lv_car_mian_menu,
				Gravity.BOTTOM | Gravity.RIGHT, 0, 0); // 设置它的显示位置
	}

	/**
	 * Switches vehicle by changing the id on the current mObject, which must be non-null, and
	 * starting a new fetch. isFirstShow is set so the next initCarView recentres on the new car.
	 */
	public void setUserObjectId(String id) {
		mUserObjectId = id;
		mObject.mObjectID = mUserObjectId;
		new UpdateLocationThread1().start();
		isFirstShow = true;
	}

	private void setupViews() {

		rl_control_bottom.setVisibility(View.VISIBLE);

		SharedPreferences set = getSharedPreferences("set", MODE_PRIVATE);
		boolean useSatellite = set.getBoolean(
				"USE_SATELLITE", false); // 是否显示卫星地图

		btn_suoxiao.setOnClickListener(onClickListener);
		btn_fangda.setOnClickListener(onClickListener);
		btn_menu.setOnClickListener(onClickListener);
		btn_zhiling.setOnClickListener(onClickListener);
		iv_weixingtu.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				setSatelliteMap();
				pop.dismiss();
			}
		});
		siv_3dtu.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				set3DMap();
				pop.dismiss();
			}
		});

		iv_pingmian.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				setNormalMap();
				pop.dismiss();
			}
		});

		// Opens the map-mode picker under the button only when it is not already open.
		iv_mapControll.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!pop.isShowing()) {
					pop.showAsDropDown(v, 0, 0);
				}
			}
		});

		// 点击 弹出框以外任何地方，弹出框消失
		pop.getContentView().setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (pop.isShowing()) {
					pop.dismiss();
				}
				return true;
			}
		});
		iv_lukuang.setOnClickListener(onClickListener);

		// 定位车辆位置
		iv_zxwz.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Log.i(TAG, "点击了车辆位置图标");
				if (mCarMark != null) {
					toMyCarLocation();
					mCarMark.infoWindowRefresh();
				}

			}
		});

		iv_myloaction.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Log.i(TAG, "点击了我的位置图标");

				toMyLocation();
				showMyLocationView();

			}
		});
		// 点击 弹出框以外任何地方，弹出框消失
		popJTWindow.getContentView().setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (popJTWindow.isShowing()) {
					popJTWindow.dismiss();
				}
				return true;
			}
		});
		// 点击 弹出框以外任何地方，弹出框消失
		popDXWindow.getContentView().setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (popDXWindow.isShowing()) {
					popDXWindow.dismiss();
				}
				return true;
			}
		});
		// 点击 弹出框以外任何地方，弹出框消失
		popBJWindow.getContentView().setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (popBJWindow.isShowing()) {
					popBJWindow.dismiss();
				}
				return true;
			}
		});
		initmSearch();

		BMenuOnClickListner clickListner = new BMenuOnClickListner();
		iv_close.setOnClickListener(clickListner);
		btn_sfkg.setOnClickListener(clickListner);

		// 监听
		btn_jiantingkai.setOnClickListener(clickListner);
		iv_yclose.setOnClickListener(clickListner);

		// 短信
		iv_DXclose.setOnClickListener(clickListner);

		btn_qrdx.setOnClickListener(clickListner);
		// 超速报警
		iv_BJclose.setOnClickListener(clickListner);
		btn_qrbj.setOnClickListener(clickListner);
		btn_sd.setOnClickListener(clickListner);
		et_csbjfz.setOnClickListener(clickListner);

	}

	/**
	 * Resolves the text through mContext and hands it to the static handler, so it can be called
	 * from worker threads. With no context, the handler shows nothing.
	 */
	public static void showToast(int resId) {
		if (mContext != null)
			mToastString = mContext.getString(resId);
		mShowToastHandler.sendEmptyMessage(0);
	}

	private static String mToastString = "";

	public static void showToast(String key) {
		mToastString = key;
		mShowToastHandler.sendEmptyMessage(0);
	}

	/**
	 * Shows whatever text was stored last. Two quick calls before the handler runs therefore both
	 * show the latest text.
	 */
	private static Handler mShowToastHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (mToastString != null && mContext != null)
				Toast.makeText(mContext, mToastString, Toast.LENGTH_SHORT)
						.show();
		}
	};

	/**
	 * The guide overlay appears while "fristrun" in the "user" preferences is true, and one tap on
	 * it clears the flag for good.
	 */
	private void userGuide() {
		final SharedPreferences prefs = getSharedPreferences("user",
				MODE_PRIVATE);

		if (prefs.getBoolean("fristrun", true)) {
			final ImageView imgWing = (ImageView) findViewById(R.id.wall_user_guide);
			imgWing.setVisibility(View.VISIBLE);
			imgWing.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					imgWing.setVisibility(View.GONE);
					SharedPreferences.Editor edit = prefs.edit();
					edit.putBoolean("fristrun", false);
					edit.commit();
				}
			});
		}

	}

	/**
	 * 点击按钮监听
	 */
	OnClickListener onClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			// 路况
			case R.id.iv_lukuang:
				Log.i(TAG, "点击了实时路况");

				// Flips the traffic layer and its icon together so they stay in step.
				if (isTrafficEnabled) {
					iv_lukuang.setBackgroundResource(R.drawable.map_lukuang_close);
					isTrafficEnabled = false;
				} else {
					iv_lukuang.setBackgroundResource(R.drawable.map_lukuang_open);
					isTrafficEnabled = true;
				}
				mBaiduMap.setTrafficEnabled(isTrafficEnabled);

				break;

			case R.id.btn_menu:
				Log.i(TAG, "点击了底部左侧功能菜单");

				Intent intentLeftDialog = new Intent(LocationServiceActivity.this,
						LeftDialogActivity.class);
				// Passes the unread message total to the menu, or 0 when no count has been loaded.
				if (mUnreadMsgCount != null) {
					intentLeftDialog.putExtra("Un_Read_Msg_Count",
							mUnreadMsgCount.getUnreadMsgTotalCount());
				} else {
					intentLeftDialog.putExtra("Un_Read_Msg_Count", 0);
				}
				startActivity(intentLeftDialog);
				break;
			case R.id.btn_zhiling:
				Log.i(TAG, "点击了底部右侧功能菜单");
				startActivity(new Intent(LocationServiceActivity.this,
						RightDialogActivity.class));
				break;
			// zoomIn lowers the zoom level by 1, so the map shows a wider area; zoomOut raises it.
			case R.id.btn_suoxiao:// 缩小
				Log.i(TAG, "点击了地图缩小");
				zoomIn();
				break;
			case R.id.btn_fangda:// 放大
				Log.i(TAG, "点击了地图放大");
				zoomOut();
				break;
			case R.id.img_back:
				finish(LocationServiceActivity.this);
				break;
			case R.id.img_right:
				Log.i(TAG, "点击了选择车辆");
				showSelectCarDialog();
				break;

			case R.id.txt_right:
				Log.i(TAG, "点击了选择车辆");
				showSelectCarDialog();
				break;
			}
		}

	};

	// ----------------------------------------------------------------

	// 动态目的导航
	/** 颜色状态 */
	private boolean flag = true;

	/**
	 * Only the cancel button has an action; it closes the navigation dialog.
	 */
	OnClickListener mbdhclick = new OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.btn_quxiao: // 取消
				bundler.dismiss();
				break;

			default:
				break;
			}
		}
	};

	/**
	 * 显示目标导航对话框
	 */
	public void xcdh() {
		Log.i(TAG, "点击了目标导航");
		mbdhView = LayoutInflater.from(this).inflate(R.layout.my_xcdhview,
				null);
		ll_mbdh = (LinearLayout) mbdhView.findViewById(R.id.ll_mbdh);
		btn_jiache = (Button) mbdhView.findViewById(R.id.btn_jiache);
		btn_buxing = (Button) mbdhView.findViewById(R.id.btn_buxing);
		btn_gongjiao = (Button) mbdhView.findViewById(R.id.btn_gongjiao);
		btn_baidudaohang = (Button) mbdhView
				.findViewById(R.id.btn_baidudaohang);
		btn_quxiao = (Button) mbdhView.findViewById(R.id.btn_quxiao);
		btn_jiache.setOnClickListener(mbdhclick);
		btn_buxing.setOnClickListener(mbdhclick);
		btn_gongjiao.setOnClickListener(mbdhclick);
		btn_baidudaohang.setOnClickListener(mbdhclick);
		btn_quxiao.setOnClickListener(mbdhclick);
		if (bundler == null) {
			bundler = new Dialog(this, R.style.dialog);
			bundler.setContentView(mbdhView);
			Window window = bundler.getWindow();
			WindowManager.LayoutParams params = window.getAttributes();
			params.width = width - 60;
			params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
			window.setAttributes(params);
		}
		bundler.show();
	}

	/**
	 * Reuses the shared intent field and only changes its target class.
	 */
	private void gjsz() {
		intent.setClass(this, SaveActivity.class);
		startActivity(intent);
	}

	/**
	 * Seconds left before the next refresh, shown in tv_shuaixintime.
	 */
	int mRefreshcount = 0;
	public Handler mRefreshTimeHandler = new Handler();
	/**
	 * Counts down once per second. At 0 it starts a RefreshLocationDesc instead of reposting
	 * itself, and that task's onPostExecute restarts the countdown. Only one chain of ticks should
	 * be pending at a time.
	 */
	public Runnable refreshTimeRunnable = new Runnable() {
		@Override
		public void run() {
			mRefreshcount--;
			if (tv_shuaixintime != null) {
				tv_shuaixintime.setText(mRefreshcount + "");
			}
			if (mRefreshcount <= 0) {
				mRefreshLocationDesc = new RefreshLocationDesc();
				mRefreshLocationDesc.execute(0);
			} else
				mRefreshTimeHandler.postDelayed(this, 1000);
		}
	};
	/** 刷新定位描述 */
	private RefreshLocationDesc mRefreshLocationDesc;

	/**
	 * With refresh set to false, it fetches silently: it neither posts the redraw message nor
	 * restarts the countdown.
	 */
	public class RefreshLocationDesc extends AsyncTask<Integer, Integer, Void> {
		boolean refresh = true;

		public RefreshLocationDesc() {

		}

		public RefreshLocationDesc(boolean refresh) {
			this.refresh = refresh;
		}

		@Override
		protected Void doInBackground(Integer... vehicles) {
			Log.i(TAG, "刷新位置信息,mObjectID:" + mObject.mObjectID);
			// A null result keeps the old object, but message 1 is still posted, so the map
			// redraws from the previous data.
			ObjectData data = UpdatePos.UpdataObjectData(mObject.mObjectID);
			if (data != null) {
				mObject = data;
			}
			if (refresh) {
				mUpdateHanlder.sendEmptyMessage(1);
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			if (refresh) {
				// The extra 1 makes up for the runnable decrementing before it displays. With an
				// interval of 30, the next tick shows 30 and a refresh starts about 31 seconds
				// later.
				mRefreshcount = mRefreshInterval + 1;
				mRefreshTimeHandler.postDelayed(refreshTimeRunnable, 1000);
			}

		}
	}

	/**
	 * Opens the nearby-search screen with locationtype 1.
	 */
	private void zbss() { // 周边搜索
		Log.i(TAG, "点击了周边搜索");
		Intent intent = new Intent(this, ZBSearchClassActivity.class);
		intent.putExtra("locationtype", 1);
		startActivity(intent);
	}

	/**
	 * 缩小地图
	 */
	private void zoomIn() {
		float zoomLevel = mBaiduMap.getMapStatus().zoom;
		perfomZoom(zoomLevel - 1);
	}

	/**
	 * 放大地图
	 */
	private void zoomOut() {
		float zoomLevel = mBaiduMap.getMapStatus().zoom;
		perfomZoom(zoomLevel + 1);
	}

	/**
	 * 执行缩放动画
	 */
	private void perfomZoom(float zoomLevel) {

		if (zoomLevel < mBaiduMap.getMaxZoomLevel()) {
			try {
				MapStatusUpdate u2 = MapStatusUpdateFactory.zoomTo(zoomLevel);
				// 动画效果缩放
				mBaiduMap.animateMapStatus(u2);
			} catch (NumberFormatException e) {
				Toast.makeText(this, "请输入正确的缩放级别", Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(this, "不能再放大了", Toast.LENGTH_SHORT).show();
		}

	}

	/**
	 * 显示卫星地图
	 */
	private void setSatelliteMap() {
		if (mBaiduMap.getMapType() != BaiduMap.MAP_TYPE_SATELLITE) {
			mBaiduMap.setMapType(BaiduMap.MAP_TYPE_SATELLITE);

		}
		// 设置正俯视角度
		MapStatusUpdate u = MapStatusUpdateFactory
				.newMapStatus(new MapStatus.Builder(mBaiduMap.getMapStatus())
						.overlook(0).build());
		mBaiduMap.animateMapStatus(u);

		iv_pingmian.setImageResource(R.drawable.main_map_mode_plain_normal);
		iv_weixingtu
				.setImageResource(R.drawable.main_map_mode_satellite_selected);
		siv_3dtu.setImageResource(R.drawable.main_map_mode_3d_normal);
	}

	/**
	 * 显示普通地图
	 */
	private void setNormalMap() {
		if (mBaiduMap.getMapType() != BaiduMap.MAP_TYPE_NORMAL) {
			mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);

		}
		// 设置正俯视角度
		MapStatusUpdate u = MapStatusUpdateFactory
				.newMapStatus(new MapStatus.Builder(mBaiduMap.getMapStatus())
						.overlook(0).build());
		mBaiduMap.animateMapStatus(u);
		iv_pingmian.setImageResource(R.drawable.main_map_mode_plain_selected);
		iv_weixingtu.setImageResource(R.drawable.main_map_mode_satellite_normal);
		siv_3dtu.setImageResource(R.drawable.main_map_mode_3d_normal);
	}

	/**
	 * 显示3D地图
	 */
	private void set3DMap() {
		if (mBaiduMap.getMapType() != BaiduMap.MAP_TYPE_NORMAL) {
			mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);

		}
		// 设置俯视角度
		MapStatusUpdate u = MapStatusUpdateFactory
				.newMapStatus(new MapStatus.Builder(mBaiduMap.getMapStatus())
						.overlook(-40).zoom(18).build());
		mBaiduMap.animateMapStatus(u);
		iv_pingmian.setImageResource(R.drawable.main_map_mode_plain_normal);
		iv_weixingtu.setImageResource(R.drawable.main_map_mode_satellite_normal);
		siv_3dtu.setImageResource(R.drawable.main_map_mode_3d_selected);
	}

	/**
	 * Hides the car popup view and moves the camera to the phone's last known position;
	 * isMyLoaction is set to false.
	 */
	private void toMyLocation() {
		flag = false;
		isMyLoaction = false;
		initMyLocationView();
		if (popView != null)
			popView.setVisibility(View.GONE);
		moveToMyPosition();
	}

	/**
	 * Inflates the phone-position view only once and keeps it hidden; showMyLocationView later
	 * wraps it in an InfoWindow.
	 */
	private void initMyLocationView() {
		if (myposView == null) {
			myposView = getLayoutInflater().inflate(R.layout.mylocation_popview,
					null);
			tv_pop_content = (TextView) myposView
					.findViewById(R.id.tv_pop_content);
			myposView.setVisibility(View.GONE);
			myposView.findViewById(R.id.btn_pop_search).setOnClickListener(
					new OnClickListener() {
						@Override
						public void onClick(View v) {

						}
					});
			myposView.findViewById(R.id.btn_pop_rout).setOnClickListener(
					new OnClickListener() {
						@Override
						public void onClick(View v) {

						}
					});
		}
	}

	TextView tv_pop_content;
	InfoWindow myLoactionInfoWindow;

	/**
	 * Reads the location data last fed to the map by MyLocationListenner. Before the first fix
	 * this is null, and the camera stays where it is.
	 */
	public void moveToMyPosition() {
		MyLocationData locData = mBaiduMap.getLocationData();
		if (locData != null) {
			LatLng ll = new LatLng(locData.latitude, locData.longitude);
			moveTo(ll);
		} else {
			Log.i(TAG, "my laotion is null");
		}
	}

	/**
	 * Closes the car's info window first, then opens the phone-position window 20 px above
	 * mMylocLatLng. The window is skipped when either the view or the position is missing.
	 */
	public void showMyLocationView() {

		if (myposView != null && mMylocLatLng != null) {
			myposView.setLayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			myLoactionInfoWindow = new InfoWindow(myposView, mMylocLatLng, -20);
			tv_pop_content.setText("我的位置");
			if (mCarMark != null)
				mCarMark.dismiss();
			mBaiduMap.showInfoWindow(myLoactionInfoWindow);
			isMyLocationShow = true;
			myposView.setVisibility(View.GONE);
		}

	}

	/**
	 * Restores the bottom toolbar, hides the drawer and the position popups, and centres on the
	 * car.
	 */
	private void toMyCarLocation() {
		isMyLoaction = true;
		rl_control_bottom.setVisibility(View.VISIBLE);
		drawer.setVisibility(View.GONE);
		if (myposView != null)
			myposView.setVisibility(View.GONE);

		if (myAdressposView != null) {
			if (myAdressposView.getVisibility() == View.VISIBLE)
				myAdressposView.setVisibility(View.GONE);
		}
		moveToCarPosition();
	}

	/**
	 * Coordinates are stored as text; LatlngFactory turns them into a LatLng, and a null result is
	 * only logged.
	 */
	public void moveToCarPosition() {
		if (mObject != null) {
			LatLng ll = LatlngFactory.CreatefromString(mObject.mLat,
					mObject.mLon);
			if (ll != null) {

				moveTo(ll);
			} else {
				Log.i(TAG, "car location is null.");
			}

		}
	}

	/**
	 * Animates the map centre to the point and keeps the zoom, then refreshes the car's info
	 * window so it follows the marker.
	 */
	public void moveTo(LatLng point) {
		if (point == null)
			return;
		MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(point);
		mBaiduMap.animateMapStatus(msu);
		if (mCarMark != null) {
			mCarMark.infoWindowRefresh();
		}
	}

	/**
	 * Icon priority: alarm, then online and moving, then online and stopped, then offline. For
	 * example, misAlarm "0", onLine "1" and mSpeed "0" select myCarIcon[2]. All three fields must
	 * hold integer text, or Integer.parseInt throws.
	 */
	private void updateCarMark(String dirct) {
		Bitmap carbmp = null;
		if (Integer.parseInt(mObject.misAlarm) > 0) {
			carbmp = BitmapFactory.decodeResource(mResources, myCarIcon[3]);
		} else {
			if (Integer.parseInt(mObject.onLine) > 0) {

				if (Integer.parseInt(mObject.mSpeed) > 0)
					carbmp = BitmapFactory.decodeResource(mResources,
							myCarIcon[1]);
				else
					carbmp = BitmapFactory.decodeResource(mResources,
							myCarIcon[2]);

			} else
				carbmp = BitmapFactory.decodeResource(mResources, myCarIcon[0]);

		}
		// Longitude goes in slot 5 and latitude in slot 6; the other slots are empty.
		String[] s = new String[] { "", "", "", "", "", mObject.mLon,
				mObject.mLat };
		// Integer-divides the direction by 10 and writes it back into mObject; for example, "275"
		// becomes "27".
		mObject.mDirect = Integer.parseInt(mObject.mDirect) / 10 + "";
		mCarMark = new CarMarker(carbmp, mCarTapHandler, mContext, s, mMapView);
	}

	// 添加圆形覆盖物
	public void addCustomElementsDemo(int ras) {
		if (mObject != null) {
			LatLng ll = LatlngFactory.CreatefromString(mObject.mLat,
					mObject.mLon);
			mObject.getDefenseRadius();
			if (mCarCirle == null) {
				// 添加圆
				CircleOptions mCircleOptions = new CircleOptions()
						.fillColor(0x5511BB11).center(ll)
						.stroke(new Stroke(1, 0x5511BB11)).radius(ras);
				mCarCirle = (Circle) mBaiduMap.addOverlay(mCircleOptions);
			} else {
				mCarCirle.setRadius(ras);
				mCarCirle.setVisible(true);
				addLineElements(ll,
						LatlngFactory.CreatefromString(mObject.mLat,
								mObject.mLon));
			}
			mCarCirle.setCenter(ll);

		} else {
			// With no vehicle, the overlays are cleared instead.
			removeCustomElements();

		}
	}

	/**
	 * Removes the previous line before adding a new one, so at most one line overlay stays on the
	 * map. Returns null when either end is missing.
	 */
	public OverlayOptions addLineElements(LatLng ll1, LatLng ll2) {
		if (ll1 == null || ll2 == null)
			return null;
		if (mLine != null)
			mLine.remove();
		List<LatLng> points = new ArrayList<LatLng>();
		points.add(ll1);
		points.add(ll2);
		OverlayOptions mOverlayOptions = new PolylineOptions().width(5)
				.color(0xAAFF0000).points(points);
		mLine = mBaiduMap.addOverlay(mOverlayOptions);
		return mOverlayOptions;
	}

	/**
	 * The circle is only hidden, so addCustomElementsDemo can reuse it; the line is removed from
	 * the map.
	 */
	public void removeCustomElements() {
		if (mCarCirle != null)
			mCarCirle.setVisible(false);
		if (mLine != null)
			mLine.remove();
	}

	public void regetMessageTotal() {
		if (mUserHoldId != null) {
			ayncGetTotalMessage = new AyncGetTotalMessage();
			ayncGetTotalMessage.execute((Void) null);
		} else {
			Toast.makeText(
					mContext,
					"没有可用的设备信息!\n"
							+ " 请选择一个可用的设备或重新登录账号",
					Toast.LENGTH_SHORT).show();
		}

	}

	private class AyncGetTotalMessage extends
			AsyncTask<Void, Void, Boolean> {
		@Override
		protected Boolean doInBackground(Void... params) {
			return null;
		}

		@Override
		protected void onPostExecute(final Boolean success) {
			super.onPostExecute(success);

		}

	}

	/**
	 * Tells the user the device has no valid position yet.
	 */
	private void showTiXing() {
		Toast.makeText(this, getString(R.string.sbwnyxdw),
				Toast.LENGTH_SHORT).show();
	}

	private void initmSearch() {
	}

	public void setMapView(MapView mapView) {
		this.mMapView = mapView;
	}

	LocationClient mLocClient;
	public MyLocationListenner myListener = new MyLocationListenner();
	public boolean isMyLocationShow = false;
	boolean isLocationClientStop = false;

	Overlay mLine;
	Circle mCarCirle;
	UpdateLocationThread2 updateLocationThread2;
	private boolean isTrafficEnabled = false;
	private String mUserToken;
	private String mUserHoldId;
	private String mUserType;
	private String mCity;
	private String mUserObjectId;

	/**
	 * Requests bd09ll coordinates, the system the map expects, with GPS on and a fix every 10000
	 * ms. The map's own location layer is enabled with direction shown and the default icon.
	 */
	private void initLocationClient() {
		mBaiduMap.setMyLocationEnabled(true);
		mLocClient = new LocationClient(this);
		mLocClient.registerLocationListener(myListener);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);// 打开gps
		option.setCoorType("bd09ll"); // 设置坐标类型
		option.setScanSpan(10000);
		mLocClient.setLocOption(option);
		mLocClient.start();
		mBaiduMap.setMyLocationConfigeration(new MyLocationConfiguration(
				MyLocationConfiguration.LocationMode.NORMAL, true, null));
	}

	boolean isRequest = false;
	boolean isFirstLoc = true;// 是否首次定位

	/**
	 * 定位SDK监听函数
	 */
	public class MyLocationListenner implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			// map view 销毁后不在处理新接收的位置
			if (location == null || isLocationClientStop)
				return;
			MyLocationData locData = new MyLocationData.Builder()
					.accuracy(location.getRadius())
					// 此处设置开发者获取到的方向信息，顺时针0-360
					.direction(location.getDirection())
					.latitude(location.getLatitude())
					.longitude(location.getLongitude()).build();
			mBaiduMap.setMyLocationData(locData);
			mMylocLatLng = new LatLng(location.getLatitude(),
					location.getLongitude());
			if (isRequest || isFirstLoc) {
				isRequest = false;
			}
			// mCity keeps the last non-empty city name, so a fix without a city does not clear it.
			if (location.getCity() != null) {
				if (!location.getCity().equals("")) {
					mCity = location.getCity();
				}
			}
			isFirstLoc = false;
		}

		public void onReceivePoi(BDLocation poiLocation) {
		}
	}

	/**
	 * Inflates a new popup view on every call and rebinds all its field references. Anything
	 * filled before this call is lost, which is why setCarValue runs after it.
	 */
	private void initPopview(boolean isshow) {
		popView = getLayoutInflater().inflate(R.layout.popview, null);
		car_name = (TextView) popView.findViewById(R.id.car_name);
		car_times = (TextView) popView.findViewById(R.id.car_times_info);
		car_speed_info = (TextView) popView.findViewById(R.id.car_speed_info);
		car_meliage_info = (TextView) popView
				.findViewById(R.id.car_meliage_info);
		iv_shebeiinfo = (ImageView) popView.findViewById(R.id.iv_shebeiinfo);
		my_progressBar = (ProgressBar) popView
				.findViewById(R.id.my_progressBar);
		car_location = (TextView) popView.findViewById(R.id.car_location_info);
		tv_gps = (TextView) popView.findViewById(R.id.tv_gps);
		iv_gsm = (ImageView) popView.findViewById(R.id.iv_gsm);
		iv_gps = (ImageView) popView.findViewById(R.id.iv_gps);
		iv_power = (ImageView) popView.findViewById(R.id.iv_power);

		if (isshow)
			popView.setVisibility(View.VISIBLE);
		else
			popView.setVisibility(View.GONE);

	}

	/**
	 * Builds the command labels, the popup overlay and the tap handler, then the marker and info.
	 * mCarTapHandler must exist before updateCarMark passes it to CarMarker.
	 */
	private void init() {
		mCommonds = new String[6];

		if (mObject != null) {
			if (!mObject.mDefenseRadius.equals("")) {
				int radius = Integer.parseInt(mObject.mDefenseRadius);
				if (radius == 0)
					mCommonds[0] = getString(R.string.sf);
				else
					mCommonds[0] = getString(R.string.cf);
			}

			mCommonds[0] = getString(R.string.sf);
			mCommonds[1] = getString(R.string.dcdm);
			mCommonds[2] = getString(R.string.wzsb);
			mCommonds[3] = getString(R.string.dswzsb);
			mCommonds[4] = getString(R.string.qxbj);
			mCommonds[5] = getString(R.string.dyd);
			mPopupOverlay = new PopupOverlay(mResources, mMapView);
			mCarTapHandler = new CarTapHandler(mObject, mMapView, mPopupOverlay);
			updateCarMark(mObject.mDirect);
			initPopview(false);
			initMyLocationView();
			mCarMark.showMark();
			mCarInfoOverlay = new CarInfoOverlay();
			mPlayBackPos = new PlayBack();

			mCarInfo.setText(String.format(getString(R.string.glxs),
					mObject.mObjectName, mObject.mStatusDes, mObject.mSpeed));
			setCarValue();
			mCarMark.showInfo();

		}
	}

	/**
	 * 刷新车辆描述
	 */
	private void setCarValue() {
		if (mObject != null) {
			yjbonum = mObject.SIM;
			et_llknum.setText(yjbonum);
			tv_gps.setText(mObject.GPSSignal);
			// Takes the first comma-separated number. For example, "a,b" gives "a", and an empty
			// Num gives "".
			if (mObject.Num.split(",").length > 0) {
				et_jhrnum.setText(mObject.Num.split(",")[0]);
			}
			// 处理超速报警阈值
			if (mObject.SpeedFZ == null || mObject.SpeedFZ.equals("")
					|| mObject.SpeedFZ.equals("0")) {
				et_csbjfz.setText("100");
			} else {
				et_csbjfz.setText(mObject.SpeedFZ);
			}

			// GSM buckets: 0–6 gives gsm1, 7–12 gsm2, 13–18 gsm3 and 19–24 gsm4; anything else,
			// including negatives, gives gsm5. For example, 15 gives gsm3. Non-integer text makes
			// parseInt throw.
			int temp = Integer.parseInt(mObject.GSMSignal);
			if (temp >= 0 && temp <= 6) {
				iv_gsm.setImageResource(R.drawable.icon_gsm1);
			} else if (temp > 6 && temp <= 12) {
				iv_gsm.setImageResource(R.drawable.icon_gsm2);
			} else if (temp > 12 && temp <= 18) {
				iv_gsm.setImageResource(R.drawable.icon_gsm3);
			} else if (temp > 18 && temp <= 24) {
				iv_gsm.setImageResource(R.drawable.icon_gsm4);
			} else {
				iv_gsm.setImageResource(R.drawable.icon_gsm5);
			}

			// Voltage buckets: 0 or below, or above 12, gives power1; 1–4 gives power2; above 4 up
			// to 7 gives power3; above 7 up to 10 gives power4; above 10 up to 12 gives power5. A
			// value between 0 and 1, such as 0.5, falls through to power5, and 9.6 gives power4.
			float voltage = Float.parseFloat(mObject.Voltage);
			if (voltage <= 0 || voltage > 12) {
				iv_power.setImageResource(R.drawable.icon_power1);
			} else if (voltage >= 1 && voltage <= 4) {
				iv_power.setImageResource(R.drawable.icon_power2);
			} else if (voltage > 4 && voltage <= 7) {
				iv_power.setImageResource(R.drawable.icon_power3);
			} else if (voltage > 7 && voltage <= 10) {
				iv_power.setImageResource(R.drawable.icon_power4);
			} else if (voltage > 10 && voltage <= 12) {
				iv_power.setImageResource(R.drawable.icon_power5);
			} else {
				iv_power.setImageResource(R.drawable.icon_power5);
			}
		}
	}

	private void updateCarLocation() {
	}

	/**
	 * Returns this app's PackageInfo, or null if the package cannot be found.
	 */
	private PackageInfo getVersion() {
		PackageManager packageManager = getPackageManager();
		// getPackageName()是当前应用的包名
		PackageInfo packInfo = null;
		try {
			packInfo = packageManager.getPackageInfo(getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return packInfo;
	}

	/**
	 * Dialog for a time value and a count. Its views are bound in onCreate, which Dialog runs on
	 * first show, so setType must only be called after the dialog has been shown.
	 */
	private class InputBackParamDialog extends Dialog implements
			android.view.View.OnClickListener {
		private int mType;
		private EditText mBackTimeEdit;
		private EditText mBackCountEdit;
		private Button mOk;
		private Button mCancel;

		public InputBackParamDialog(Context context) {
			super(context);
		}

		@Override
		public void onClick(View v) {
			// Both branches close the dialog; an empty time also shows a toast first.
			if (v.getId() == R.id.InputBackOk) {
				String backTime = mBackTimeEdit.getText().toString();
				String backCount = mBackCountEdit.getText().toString();
				if (backTime.equals("")) {
					Toast.makeText(
							LocationServiceActivity.this,
							LocationServiceActivity.this.getResources()
									.getString(R.string.hcjgbnwk),
							Toast.LENGTH_SHORT).show();
					dismiss();
				} else {
					dismiss();
				}

			}
		}

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.inputcommond);
			mBackTimeEdit = (EditText) findViewById(R.id.InputBackTime);
			mBackCountEdit = (EditText) findViewById(R.id.InputBackCount);
			mOk = (Button) findViewById(R.id.InputBackOk);
			mCancel = (Button) findViewById(R.id.InputBackCancel);
			mOk.setOnClickListener(this);
			mCancel.setOnClickListener(this);
		}

		public void setType(int type) {
			mType = type;
			if (mType == 1) {
				mBackCountEdit.setEnabled(false);
			} else {
				mBackCountEdit.setEnabled(true);
			}
		}
	}

	/**
	 * Fetches on a worker thread. Unlike RefreshLocationDesc, it replaces the object and posts
	 * message 1 only when data came back.
	 */
	private class UpdateLocationThread2 extends Thread {
		@Override
		public void run() {
			ObjectData data = UpdatePos
					.UpdataObjectData((mObject.mObjectID));
			if (data != null) {
				mObject = data;
				mUpdateHanlder.sendEmptyMessage(1);
			}
		}
	}

	/**
	 * 获取车辆位置信息的线程
	 */

	private class UpdateLocationThread1 extends Thread {
		@Override
		public void run() {
			Log.i(TAG, "车辆id:" + mObject.mObjectID);

			ObjectData data = UpdatePos
					.UpdataObjectData((mObject.mObjectID));
			if (data != null) {
				mObject = data;
				mUpdateHanlder.sendEmptyMessage(1);
			}
		}
	}

	/**
	 * Sends one parameter order on a worker thread through ObjectList.setOrder with "1". The reply
	 * message code follows pname: AA gives 12, SIM 13, CLOSE 11 and JT 17, while MG leaves it at
	 * 0.
	 */
	private class SetThread extends Thread {
		String pname, pvalue;
		String objectid;

		public SetThread(Context context, String mObjectID, String pname,
				String pvalue) {
			this.objectid = mObjectID;
			this.pname = pname;
			this.pvalue = pvalue;
		}

		@Override
		public void run() {
			// Message 3 is posted before the blocking call.
			mHandler.sendEmptyMessage(3);
			Message msg = new Message();
			Object data;
			if (LocationServiceActivity.isUserType) {
				data = ObjectList.setOrder(objectid, pname, pvalue, "1");
				if (pname.equals("MG")) {
				} else if (pname.equals("AA")) {
					msg.what = 12;
				} else if (pname.equals("SIM")) {
					msg.what = 13;
				} else if (pname.equals("CLOSE")) {
					msg.what = 11;
				} else if (pname.equals("JT")) {
					msg.what = 17;
				}
			} else {
				data = "2";
			}
			msg.setData((Bundle) data);
			mHandler.sendMessage(msg);
		}
	}

	private Handler mHandler = new Handler() {
		ProgressDialog progressDialog;

		@Override
		public void handleMessage(Message msg) {
			msg.getData();
		}
	};

	/**
	 * 功能按钮监听
	 * */
	class BMenuOnClickListner implements OnClickListener {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			// 设防
			case R.id.iv_close:
				popSFWindow.dismiss();
				break;

			case R.id.btn_sfkg:
				String sfkg1 = sp != null ? sp.getString("zdsf", "1") : "1";
				// 弹出框消失
				if (popSFWindow.isShowing()) {
					popSFWindow.dismiss();
				}
				break;


			// 监听
			case R.id.iv_yclose:
				if (popJTWindow.isShowing()) {
					popJTWindow.dismiss();
				}

				break;
			// Checks that the number is non-empty and then that it has 11 digits. If a check
			// fails, a toast is shown and the popup closes.
			case R.id.btn_jiantingkai:
				if (et_llknum.getText().toString().equals("")) {

					Toast.makeText(LocationServiceActivity.this,
							"流量卡号码不能为空", Toast.LENGTH_LONG).show();
					if (popJTWindow.isShowing()) {
						popJTWindow.dismiss();
					}
				} else if (et_llknum.getText().toString().length() != 11) {

					Toast.makeText(LocationServiceActivity.this,
							"请输入11位的手机号码", Toast.LENGTH_LONG).show();
					if (popJTWindow.isShowing()) {
						popJTWindow.dismiss();
					}
				} else {
					// 弹出框消失
					if (popJTWindow.isShowing()) {
						popJTWindow.dismiss();
					}
					if (mObject != null) {
						// A number that differs from the stored SIM sends a SIM update; the same
						// number sends JT with "1".
						if (!mObject.SIM.equals(et_llknum.getText().toString())) {
							setThread = new SetThread(LocationServiceActivity.this,
									mObject.mObjectID, "SIM", et_llknum
											.getText().toString());
							setThread.start();
						} else {
							setThread = new SetThread(LocationServiceActivity.this,
									mObject.mObjectID, "JT", "1");
							setThread.start();
						}

					} else {
						if (popJTWindow.isShowing()) {
							popJTWindow.dismiss();
						}
						Toast.makeText(LocationServiceActivity.this,
								R.string.wnhqdclxx, Toast.LENGTH_LONG).show();
					}
				}
				break;
			// 短信通知
			case R.id.iv_dxclose:
				popDXWindow.dismiss();
				break;
			// Unlike the monitor popup, invalid input here leaves the popup open so the user can
			// correct it.
			case R.id.btn_qrdx:
				if (et_jhrnum.getText().toString().equals("")) {

					Toast.makeText(LocationServiceActivity.this,
							"监护人号码不能为空", Toast.LENGTH_LONG).show();
				} else if (et_jhrnum.getText().toString().length() != 11) {

					Toast.makeText(LocationServiceActivity.this, "请输入11位手机号",
							Toast.LENGTH_LONG).show();
				} else {
					// 弹出框消失
					if (popDXWindow.isShowing()) {
						popDXWindow.dismiss();
					}
					if (mObject != null) {
						// Compares against the first stored guardian number. A different number
						// sends AA with the new number, and the same number sends CLOSE with "0".
						if (!mObject.Num.split(",")[0].equals(et_jhrnum
								.getText().toString())) {
							setThread = new SetThread(LocationServiceActivity.this,
									mObject.mObjectID, "AA", et_jhrnum
											.getText().toString());
							setThread.start();
						} else {
							setThread = new SetThread(LocationServiceActivity.this,
									mObject.mObjectID, "CLOSE", "0");
							setThread.start();
						}
					} else {
						Toast.makeText(LocationServiceActivity.this,
								R.string.wnhqdclxx, Toast.LENGTH_LONG)
								.show();
					}
				}

				break;
			// 超速报警的弹出框

			case R.id.iv_BJclose:
				popBJWindow.dismiss();
				break;

			// Hides the keyboard and disables typing, so the threshold can only come from the
			// picker list.
			case R.id.et_csbjfz:

				((InputMethodManager) LocationServiceActivity.this
						.getSystemService(INPUT_METHOD_SERVICE))
						.hideSoftInputFromWindow(et_csbjfz.getWindowToken(), 0);
				et_csbjfz.setInputType(InputType.TYPE_NULL);

				new AlertDialog.Builder(LocationServiceActivity.this)
						.setTitle("超速报警阈值(Km/h)")
						.setItems(csbj, new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface arg0, int arg1) {
								et_csbjfz.setText(csbj[arg1]);
							}
						}).setNegativeButton("取消", null).create().show();

				break;

			case R.id.btn_sd:
				((InputMethodManager) LocationServiceActivity.this
						.getSystemService(INPUT_METHOD_SERVICE))
						.hideSoftInputFromWindow(et_csbjfz.getWindowToken(), 0);
				et_csbjfz.setInputType(InputType.TYPE_NULL);

				new AlertDialog.Builder(LocationServiceActivity.this)
						.setTitle("超速报警阈值(Km/h)")
						.setItems(csbj, new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface arg0, int arg1) {
								et_csbjfz.setText(csbj[arg1]);
							}
						}).setNegativeButton("取消", null).create().show();
				break;

			// 确定修改参数
			case R.id.btn_qrbj:
				if (popBJWindow.isShowing()) {
					popBJWindow.dismiss();
				}
				break;
			default:
				break;
			}
		}

	}

	/**
	 * 广播接受者
	 */
	BroadcastReceiver mReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			final Bundle bundle = intent.getExtras();
			if (bundle == null)
				return;
			switch (bundle.getInt("order")) {
			case 1:// 目标导航
				xcdh();
				break;
			case 8:// 周边搜索
				zbss();
				break;
			// Opens track playback with the whole vehicle passed as a Serializable, but only when
			// a vehicle with a non-empty id is selected.
			case 2:// 轨迹回放
				if (mObject != null) {
					if (!mObject.mObjectID.equals("")) {
						Intent mIntent = new Intent(
								LocationServiceActivity.this,
								PlayBackTrackActivity.class);

						Bundle mBundle = new Bundle();
						mBundle.putSerializable("mObject", mObject);
						mIntent.putExtras(mBundle);
						startActivity(mIntent);
					} else {
						MyToast.showShortToast(mContext, R.string.v_use_select);
						break;
					}
				}

				else {
					MyToast.showShortToast(mContext, R.string.v_use_select);
					break;
				}
				break;

			case 3:
				gjsz();
				break;

			case 4:// 监听状态
				Log.i(TAG, "点击了监听");
				// When monitoring is on ("1"), it is switched off straight away. Otherwise the
				// popup opens, prefilled with the SIM number.
				if (mObject.JT.equals("1")) {
					setThread = new SetThread(LocationServiceActivity.this,
							mObject.mObjectID, "JT", "0");
					setThread.start();
				} else {
					popJTWindow.showAtLocation(btn_zhiling, Gravity.CENTER, 0,
							0);

					et_llknum.setText(mObject.SIM);
				}
				break;

			case 5:// 防盗状态
				if (bundle.getBoolean("isloadcg")) {
					if (mObject.isMG.equals("1"))

					{

					}
				}

				else {
					Toast.makeText(LocationServiceActivity.this,
							R.string.hqzlszxxsb, Toast.LENGTH_LONG).show();
				}
				break;

			case 10:// 离线地图
				Log.i(TAG, "地图主页接收到离线地图点击事件");
				Intent iofflineMap = new Intent(
						LocationServiceActivity.this, OfflineMap.class);
				startActivity(iofflineMap);
				break;

			case 11:// 行程记录
				Log.i(TAG, "点击了行程记录");
				// Trip records need a selected vehicle with a non-empty id; the id and name are
				// passed along with the caller tag.
				if (mObject != null && !mObject.mObjectID.equals("")) {
					Intent in = new Intent(LocationServiceActivity.this,
							DayTripReportListActivity.class);
					in.putExtra("startForm", "isLocationService");
					in.putExtra("ObjectId", mObject.mObjectID);
					in.putExtra("ObjectName", mObject.mObjectName);
					startActivity(in);
				} else {
					MyToast.showShortToast(LocationServiceActivity.this,
							R.string.v_use_select);
				}
				break;

			case 14:// 短信报警
				if (mObject.close.equals("1")) {
					Log.i(TAG, "短信报警设置");
				}
				popDXWindow.showAtLocation(btn_zhiling, Gravity.CENTER, 0, 0);
				break;
			case 13:// 超速报警
				Log.i(TAG, "LocationServiceActivity.mObject.SpeedFZ: "
						+ mObject.SpeedFZ);
				// The speed popup opens whether or not a threshold is stored; the two branches
				// differ only in what they log.
				if (mObject.SpeedFZ.length() > 0) {
					Log.i(TAG, "超速阈值不为空");
					popBJWindow.showAtLocation(btn_zhiling, Gravity.CENTER,
							0, 0);
					if (Integer.parseInt(mObject.SpeedFZ) >= 40) {

					}
				} else {
					Log.i(TAG, "超速阈值为空");
					popBJWindow.showAtLocation(btn_zhiling, Gravity.CENTER,
							0, 0);
				}
				break;
			case 16:
				startActivity(new Intent(LocationServiceActivity.this,
						CscxActivity.class));
				break;
			}
		}
	};

}
