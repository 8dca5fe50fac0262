/*
 * Shows a vehicle's recorded track on a map and replays it point by point. A query comes from the
 * time dialog, from the launch extras, or from a trip picked in DayTripReportListActivity. Each
 * query stops the previous PlayBackThread, clears the map and starts a new thread that fetches the
 * points through PlayBack. The thread hands the list to PlayBackHandler on the main thread, then
 * wakes every sleeptime ms; on each unpaused wake it moves the seek bar to mPlayCount, and the
 * seek bar's change listener posts message 0, which draws that point and advances the index. The
 * flags mStartPlayBack, is_pause and the thread's mStop, together with mPlayCount, are shared by
 * the buttons, the handler and the thread, and they decide whether a wake moves playback forward.
 */
package cn.ralremex.common.wisdomiKey.view.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import cn.ralremex.common.wisdomiKey.R;
import cn.ralremex.common.wisdomiKey.entity.baidu.EventPoint;
import cn.ralremex.common.wisdomiKey.entity.baidu.ObjectData;
import cn.ralremex.common.wisdomiKey.entity.baidu.PlayBackData;
import cn.ralremex.common.wisdomiKey.util.MyToast;
import cn.ralremex.common.wisdomiKey.util.StringUtils;
import cn.ralremex.common.wisdomiKey.util.baidu.CarMarker;
import cn.ralremex.common.wisdomiKey.util.baidu.CarTapHandler;
import cn.ralremex.common.wisdomiKey.util.baidu.LatlngFactory;
import cn.ralremex.common.wisdomiKey.util.baidu.MapOffset;
import cn.ralremex.common.wisdomiKey.util.baidu.PlayBacTarckMarker;
import cn.ralremex.common.wisdomiKey.util.baidu.PlayBack;
import cn.ralremex.common.wisdomiKey.util.baidu.PopupOverlay;
import cn.ralremex.common.wisdomiKey.util.baidu.SendCommond;
import cn.ralremex.common.wisdomiKey.util.baidu.UpdatePos;
import cn.ralremex.common.wisdomiKey.widget.GetAdressFromLatLon;
import cn.ralremex.common.wisdomiKey.widget.MultiDirectionSlidingDrawer;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class PlayBackTrackActivity extends BaseActivity implements
		View.OnClickListener {

	private ImageView iv_return;
	private ImageView iv_rechoicetime;
	private ImageView iv_xcgj;
	private Button btn_suoxiao;
	private Button btn_fangda;
	/**
	 * tv_adress and tv_status are looked up in the activity layout; the other six are looked up
	 * inside popView by initPopview.
	 */
	public TextView tv_adress, car_name, car_times, tv_dqmeliage,
			tv_run_meliage, tv_sudu, tv_status,tv_gpsflag;
	private EditText mInputSDate;
	public CheckBox cb_isOpenAdress;
	public TextView tv_startinfo;
	public TextView tv_endtime;
	private TextView tv_gjlc;
	private TextView tv_pjsd;
	public TextView tv_huifangjindu;
	private ImageView iv_myloaction;
	private Button btn_startorstop;
	private SeekBar seekbar;
	private Button btn_sudu;
	private LinearLayout ll_buttom_menu;
	private LinearLayout rl_control_bottom;
	private MultiDirectionSlidingDrawer drawer;

	private static final String TAG = PlayBackTrackActivity.class.getName();
	/**
	 * Set from Build.VERSION.SDK_INT in initData.
	 */
	public static int sdkVersion;

	/** The context. */
	private Context mContext;

	/** The m object. */
	public ObjectData mObject;
	private SendCommond sendCommond;

	ZhiLiLixiafa zhiLixiafa;
	/** The is start play back. */
	private boolean mStartPlayBack;

	/** The is pause play back. */
	private boolean is_pause;

	/** The m play back thread. */
	private PlayBackThread mPlayBackThread;

	/** The m play count. */
	private int mPlayCount;
	/**
	 * Geocoding threads for the first and last point of the fetched track. Message 2 starts them,
	 * and they report back through messages 7 and 8.
	 */
	private GetAddressInfo getStartAddressInfo;
	/**
	 * Formatted text built by message 2 from the bundle's StartTime and EndTime. Messages 7 and 8
	 * print these in front of the resolved addresses, so a value stays from the previous query
	 * when the new bundle has no positive time.
	 */
	private String startTime;
	private LatLng startLatLng;
	private String endTime;
	private LatLng endLatLng;
	private GetAddressInfo getEndAddressInfo;

	private Resources mResources;
	private Bitmap mCarBitmap;
	private Drawable mCarDrawable;
	public static int[][] mCarIcon = new int[11][4];
	/**
	 * updateCarMark rebuilds this for every drawn point. Message 0 clears it at index 0 so that a
	 * new track starts from a fresh marker.
	 */
	private PlayBacTarckMarker mCarMark;
	private CarTapHandler mCarTapHandler;
	private PopupOverlay mPopupOverlay;

	/**
	 * Mileage of the point at index 1. Message 0 copies it into mCarMark.startMeliage on every
	 * frame.
	 */
	private double mStartMeliage;

	/** The Constant DATE_DIALOG. */
	private static final int DATE_DIALOG = 0;
	private int maxZoomLevel;
	private int minZoomLevel;

	private EditText mStartTimeEdit;

	/**
	 * Progress text of the form "current/total", for example "5/10" when index 4 of a ten-point
	 * list is drawn.
	 */
	public static String huifang_jindu;

	// 屏幕尺寸常量
	public static int METRICS_WIDTH = 0;
	public static int METRICS_HEIGHT = 0;

	// 地图相关
	public MapView plackBackMapView;
	public BaiduMap plackBackBaiduMap;
	public UiSettings mUiSettings;

	/**
	 * Map marker that showCarMarker moves along the track. Each new query sets it back to null
	 * after clearing the map, so it is recreated on the new map.
	 */
	Marker mCarMarker;

	// 位置数据
	public static double mLon = 0.0d;
	public static double mLat = 0.0d;
	private double clat = 0.0f;
	private double clon = 0.0f;
	/**
	 * Starts at 18. mZoomMapHandler sets it to 16 once a non-empty track arrives.
	 */
	private int currentZoom = 18; // 当前地图缩放级别
	private String mCity;

	boolean isFirstLoc = true;// 是否首次定位
	boolean isLocationClientStop = false; // 判断LocationClient是否停止
	public boolean isMyLoaction = true;
	LocationClient mLocClient;
	public MyLocationListenner myListener = new MyLocationListenner();
	private PlayBack mPlayBackPos;
	private AsyncTaskShowInMapUpdateLocationMiaoShu asyncTaskShowInMapUpdateLocationMiaoShu;

	public boolean is_HuiFang;
	public static UpdatePos mUpdatePos = new UpdatePos();
	public static String CarID = "";
	public PlayBackData mPlayBackData;
	/**
	 * Delay between playback ticks in ms. The speed button toggles it between 2000 and 1000.
	 */
	private int sleeptime = 2 * 1000;
	/**
	 * Index of the last point (list size minus 1), or 0 when the fetch returned nothing. The seek
	 * listener ignores changes while this is 0, and the start button compares mPlayCount with it
	 * to restart a finished run.
	 */
	private int countSeekMax = 0;
	/**
	 * Up to six decimals, used when an address lookup returns nothing. For example 116.40387412
	 * becomes "116.403874".
	 */
	private DecimalFormat df = new DecimalFormat("#.######");

	/**
	 * Written by AsyncTaskShowInMapUpdateLocationMiaoShu on its worker thread and read in its
	 * onPostExecute.
	 */
	private String newPos = "";

	SimpleDateFormat sdf;

	boolean isRequest = false;

	/**
	 * Built during instance construction, which runs on the main thread, so the handler is bound
	 * to the main looper. Every message the background threads send it is therefore handled on the
	 * UI thread.
	 */
	private PlayBackHandler mPlayHandler = new PlayBackHandler();

	/**
	 * PlayBackThread posts a message here once a non-empty track is loaded. The callback only
	 * resets currentZoom to 16 and reports the message as handled.
	 */
	private Handler mZoomMapHandler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			PlayBackTrackActivity.this.currentZoom = 16;
			return true;
		}
	});

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 5 matches the startActivityForResult call for the trip list in onClick.
		// Returning without data or with another result leaves the current track untouched.
		if (requestCode == 5 && resultCode == RESULT_OK && data != null) {
			Bundle bundle = data.getExtras();
			mObject = (ObjectData) bundle.getSerializable("mObject");

			// Only a result flagged isTripNo starts playback. startPlay then picks the trip number
			// or the time range from the same bundle.
			if (bundle.getBoolean("isTripNo")) {
				startPlay(bundle);
			}
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.playbacktrack_activity);
		// The map must exist before init and drawing. initData must run before init, because init
		// reads mObject's direction and coordinates.
		initMapView();

		Bundle bundle = getIntent().getExtras();

		initData(bundle);
		initViews();
		// popView is inflated before init, because init calls initPopview, which looks up its text
		// views.
		popView = getLayoutInflater().inflate(R.layout.playback_popview, null);

		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		METRICS_WIDTH = metrics.widthPixels;
		METRICS_HEIGHT = metrics.heightPixels;
		// The dialog's content and spinners are built by its onCreate on the first show, not here.
		mInputTimeDialog = new InputTimeDialog(this, R.style.dialog);

		initDingWei();
		init();

		try {
			if (bundle != null) {
				Log.i(TAG, "onCreate()有传入的参数");
				// Reads the object again so that a launch bundle always supplies the object being
				// replayed.
				mObject = (ObjectData) bundle.getSerializable("mObject");
				Log.i(TAG, "mObjectID:" + mObject.mObjectID);
				// With isTripNo the track loads at once and the map centres on the object.
				// Otherwise the user must choose a time window first.
				if (bundle.getBoolean("isTripNo")) {
					startPlay(bundle);
					this.moveToCarPosition();
				} else {
					mInputTimeDialog.show();
				}
			}

		} catch (NumberFormatException e) {
			// A number parse failure during startup falls back to asking the user for a time
			// window.
			e.printStackTrace();
			mInputTimeDialog.show();
		}

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onPause()
	 */
	@Override
	protected void onPause() {
		// The map view's lifecycle is forwarded so it can pause and resume its rendering together
		// with the activity.
		plackBackMapView.onPause();
		super.onPause();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onResume()
	 */
	@Override
	protected void onResume() {
		plackBackMapView.onResume();
		super.onResume();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onDestroy()
	 */
	@Override
	protected void onDestroy() {
		Log.i(TAG, "onDestroy()");
		plackBackMapView.onDestroy();
		super.onDestroy();
		// Setting isLocationClientStop makes MyLocationListenner drop any fix that is still
		// delivered after stop.
		if (mLocClient != null) {
			mLocClient.stop();
		}
		isLocationClientStop = true;
		// Nulling mPlayBackThread ends the thread's loop, because it checks that it is still the
		// current thread. A thread that is still fetching returns before touching the list.
		if (mPlayBackThread != null) {
			Log.i(TAG, "PlayBackTrackActivity.this.mPlayBackThread != null");
			this.mStartPlayBack = false;
			mPlayBackThread.mStop = true;
			this.is_pause = true;
			mPlayBackThread = null;
		}
		// A running address lookup is cancelled so that its onPostExecute does not touch the
		// destroyed views.
		if (asyncTaskShowInMapUpdateLocationMiaoShu != null
				&& asyncTaskShowInMapUpdateLocationMiaoShu.getStatus() == AsyncTask.Status.RUNNING) {
			asyncTaskShowInMapUpdateLocationMiaoShu.cancel(true);
		}
	}

	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}

	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	/**
	 * Both zoom buttons are re-enabled while zoom lies strictly between minZoomLevel and
	 * maxZoomLevel. At exactly max the btn_fangda button is disabled, and at exactly min the
	 * btn_suoxiao button is disabled.
	 */
	public void refreshZoomButtonStatus(int zoom) {
		if (plackBackMapView == null) {
			throw new NullPointerException(
					"you can call setMapView(MapView mapView) at first");
		}
		if (zoom > minZoomLevel && zoom < maxZoomLevel) {
			if (!btn_suoxiao.isEnabled()) {
				btn_suoxiao.setEnabled(true);
				btn_suoxiao.setBackgroundResource(R.drawable.btn_map_sxiao_bg);
			}
			if (!btn_fangda.isEnabled()) {
				btn_fangda.setEnabled(true);
				btn_fangda.setBackgroundResource(R.drawable.btn_map_sda_bg);
			}
		}
		if (zoom == maxZoomLevel) {
			btn_fangda.setEnabled(false);
			btn_fangda.setBackgroundResource(R.drawable.map_sda_disable);
		} else if (zoom == minZoomLevel) {
			btn_suoxiao.setEnabled(false);
			btn_suoxiao.setBackgroundResource(R.drawable.map_sxiao_disable);
		}
	}

	public void setMapView(MapView mapView) {
		this.plackBackMapView = mapView;

	}

	/**
	 * Hides the bottom menu and shows the playback controls. When is_HuiFang is set, it also stops
	 * playback by setting mStop and dropping the thread reference, so the thread leaves its loop
	 * after its current sleep.
	 */
	public void zbss(View view) {
		if (ll_buttom_menu != null) {
			ll_buttom_menu.setVisibility(View.GONE);
		}
		rl_control_bottom.setVisibility(View.VISIBLE);
		if (is_HuiFang) {
			if (mPlayBackThread != null) {// 如果不为空
				mPlayBackThread.mStop = true;
				mPlayBackThread = null;
				this.mStartPlayBack = false;
			}
		} else {
			is_HuiFang = false;
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_suoxiao:
			zoomIn();
			break;
		case R.id.btn_fangda:
			zoomOut();
			break;
		case R.id.iv_return:
			finish();
			break;

		case R.id.iv_rechoicetime:
			mInputTimeDialog.show();
			break;
		case R.id.iv_xcgj:
			// Location updates stop before the trip list opens; nothing in the shown code restarts
			// them.
			if (mLocClient != null) {
				mLocClient.stop();
			}
			isLocationClientStop = true;
			// Without a selected object there is nothing to list trips for, so only a toast is
			// shown.
			if (mObject == null || mObject.mObjectID.equals("")
					|| mObject.mObjectID.length() <= 0) {

				MyToast.showShortToast(this, R.string.v_use_select);
			
			} else  {
				Intent intent = new Intent(this, DayTripReportListActivity.class);
				intent.putExtra("ObjectName", mObject.mObjectName);
				intent.putExtra("ObjectId", mObject.mObjectID);
				intent.putExtra("startForm", "isPlayBackTrack");
				// The picked trip comes back through onActivityResult with request code 5.
				startActivityForResult(intent, 5);
			} 
			break;
		default:
			break;
		}

	}

	private void initMapView() {
		// 地图初始化
		plackBackMapView = (MapView) findViewById(R.id.dingweiMapView);
		plackBackBaiduMap = plackBackMapView.getMap();
		mUiSettings = plackBackBaiduMap.getUiSettings();
		// Start at zoom level 15 and hide the map's own zoom controls, since the layout has its
		// own zoom buttons.
		MapStatusUpdate u = MapStatusUpdateFactory.zoomTo(15);
		plackBackBaiduMap.setMapStatus(u);
		plackBackMapView.showZoomControls(false);
	}

	/**
	 * 初始化相关属性
	 * 
	 * @param bundle
	 */
	private void initData(Bundle bundle) {
		mContext = this;
		// Format for short month-day time text.
		sdf=new SimpleDateFormat("MM-dd HH:mm");
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		width = wm.getDefaultDisplay().getWidth();
		height = wm.getDefaultDisplay().getHeight();
		sdkVersion = Build.VERSION.SDK_INT;
		sendCommond=new SendCommond(mContext);
		mResources = getResources();
		if (bundle != null) {
			Log.i(TAG, "11111111111111111111");
			// Without launch extras, the object falls back to the static one held by
			// LocationServiceActivity.
			mObject = (ObjectData) bundle.getSerializable("mObject");
			Log.i(TAG, "传入mObjectID:" + mObject.mObjectID);
		} else {
			Log.i(TAG, "222222222222222");
			mObject = LocationServiceActivity.mObject;
		}
	}

	/**
	 * 定位初始化
	 */
	private void initDingWei() {
		// Starts periodic location fixes. The listener only records the city name and the
		// first-fix state.
		mLocClient = new LocationClient(this);// 创建定位服务类实例
		mLocClient.registerLocationListener(myListener);// 注册监听函数

		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);// 打开gps
		option.setIsNeedAddress(true);// 返回的定位结果包含地址信息
		option.setCoorType("bd09ll");
		// Requests a fix every 10 000 ms, i.e. every 10 s.
		option.setScanSpan(10000);
		mLocClient.setLocOption(option);
		mLocClient.start();// 开始定位
	}

	/**
	 * 实现实位回调监听
	 */
	public class MyLocationListenner implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			// Fixes that arrive after the client was stopped are ignored through the flag.
			if (location == null || isLocationClientStop)
				return;
			if (isRequest || isFirstLoc) {// 首次定位
				isRequest = false;
			}
			// Only a non-empty city replaces the stored one, so a fix without an address keeps the
			// previous value.
			if (location.getCity() != null && !location.getCity().equals("")) {
				mCity = location.getCity();
				Log.i(TAG, "mCity:" + mCity);
			}

			isFirstLoc = false;
		}

	}

	/**
	 * 初始化
	 */
	private void init() {
		// mPopupOverlay is still null at this point, so the tap handler gets null for it.
		mCarTapHandler = new CarTapHandler(this.mObject, plackBackMapView,
				this.mPopupOverlay);
		// mPlayBackData is still null before any track is loaded, so this call only logs.
		updateCarMark(mObject.mDirect);
		// Converts the object's stored coordinates into the static mLon/mLat before any track is
		// shown.
		getObjectLonLat(this.mObject.mLon, this.mObject.mLat,
				this.mObject.mGPSFlag);
		this.initPopview(false);

		this.mPlayBackPos = new PlayBack();
	}

	public View popView;

	public TextView tv_pmeliage;

	/** 初始化气泡 */
	private void initPopview(boolean isPopView) {
		car_name = (TextView) popView.findViewById(R.id.car_name);
		tv_huifangjindu = (TextView) popView.findViewById(R.id.huifang_jindu);
		car_times = (TextView) popView.findViewById(R.id.car_times_info);
		tv_pmeliage = (TextView) popView.findViewById(R.id.tv_meliage);
		tv_dqmeliage = (TextView) popView.findViewById(R.id.tv_dqmeliage);
		tv_run_meliage = (TextView) popView.findViewById(R.id.tv_run_meliage);
		tv_sudu = (TextView) popView.findViewById(R.id.tv_sudu);
		tv_gpsflag= (TextView) popView.findViewById(R.id.tv_gpsflag);

		if (isPopView) {
			popView.setVisibility(View.VISIBLE);
		} else {
			popView.setVisibility(View.GONE);
		}
	}

	private InputTimeDialog mInputTimeDialog;

	int width;

	int height;

	private void initViews() {
		iv_return = (ImageView) findViewById(R.id.iv_return);
		iv_rechoicetime = (ImageView) findViewById(R.id.iv_rechoicetime);
		iv_xcgj = (ImageView) findViewById(R.id.iv_xcgj);
		btn_suoxiao = (Button) findViewById(R.id.btn_suoxiao);
		btn_fangda = (Button) findViewById(R.id.btn_fangda);
		tv_adress = (TextView) findViewById(R.id.tv_adress);
		tv_status = (TextView) findViewById(R.id.tv_status);
		cb_isOpenAdress = (CheckBox) findViewById(R.id.cb_isOpenAdress);
		tv_startinfo = (TextView) findViewById(R.id.tv_startinfo);
		tv_endtime = (TextView) findViewById(R.id.tv_endtime);
		tv_gjlc = (TextView) findViewById(R.id.tv_gjlc);
		tv_pjsd = (TextView) findViewById(R.id.tv_pjsd);
		iv_myloaction = (ImageView) findViewById(R.id.iv_myloaction);
		plackBackMapView = (MapView) findViewById(R.id.dingweiMapView);
		btn_startorstop = (Button) findViewById(R.id.btn_startorstop);
		seekbar = (SeekBar) findViewById(R.id.seekbar);
		btn_sudu = (Button) findViewById(R.id.btn_sudu);
		ll_buttom_menu = (LinearLayout) findViewById(R.id.ll_buttom_menu);
		rl_control_bottom = (LinearLayout) findViewById(R.id.rl_control_bottom);
		drawer = (MultiDirectionSlidingDrawer) findViewById(R.id.drawer);
		ll_buttom_menu.setVisibility(View.GONE);
		rl_control_bottom.setVisibility(View.VISIBLE);

		btn_suoxiao.setOnClickListener(this);
		btn_fangda.setOnClickListener(this);
		iv_rechoicetime.setOnClickListener(this);
		iv_xcgj.setOnClickListener(this);
		// The back arrow gets its own listener that calls the BaseActivity finish helper with this
		// activity.
		iv_return.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish(PlayBackTrackActivity.this);

			}
		});
		iv_myloaction.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				toMyLocation();
			}
		});

		// With playback active there are three states. If paused, the button resumes. If running
		// and not stopped, it pauses. If stopped after reaching the end, it restarts from index 1
		// by clearing mStop. When playback is not active, the button marks it active and unpaused.
		btn_startorstop.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (PlayBackTrackActivity.this.mStartPlayBack) {
					// Clearing is_pause lets the thread's next tick send message 5, which moves
					// the seek bar and so draws the next point.
					if (PlayBackTrackActivity.this.is_pause) {
						btn_startorstop
								.setBackgroundResource(R.drawable.btn_pause_xml_bg);
						PlayBackTrackActivity.this.is_pause = false;
					} else if ((!PlayBackTrackActivity.this.is_pause)
							&& (!mPlayBackThread.mStop)) {
						btn_startorstop
								.setBackgroundResource(R.drawable.btn_start_xml_bg);

						PlayBackTrackActivity.this.is_pause = true;
					} else if (mPlayBackThread.mStop) {
						btn_startorstop
								.setBackgroundResource(R.drawable.btn_pause_xml_bg);
						PlayBackTrackActivity.this.mPlayCount = 1;
						mPlayBackThread.mStop = false;
					}
				} else {
					mStartPlayBack = true;
					PlayBackTrackActivity.this.is_pause = false;
					btn_startorstop
							.setBackgroundResource(R.drawable.btn_pause_xml_bg);
					// 如果是回放到了终点，则立即重头开始回放
					if (PlayBackTrackActivity.this.mPlayCount == countSeekMax) {
						PlayBackTrackActivity.this.mPlayCount = 1;
					}
					if (mPlayBackThread != null) {
						mPlayBackThread.mStop = false;
					}
				}
			}
		});
		// Toggles between one tick every 2 s and one tick every 1 s. The thread reads sleeptime
		// before each sleep, so the change applies from the next tick.
		btn_sudu.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (sleeptime == 2 * 1000) {
					btn_sudu.setBackgroundResource(R.drawable.two_speed_xml_bg);
					sleeptime = 1 * 1000;
				} else {
					btn_sudu.setBackgroundResource(R.drawable.one_speed_xml_bg);
					sleeptime = 2 * 1000;
				}

			}
		});

	}

	/**
	 * Lowers the map zoom level by one; zoomOut raises it by one. Both animate the change through
	 * perfomZoom.
	 */
	private void zoomIn() {
		perfomZoom(plackBackBaiduMap.getMapStatus().zoom - 1);
	}

	private void zoomOut() {
		perfomZoom(plackBackBaiduMap.getMapStatus().zoom + 1);
	}

	/**
	 * A NumberFormatException from building the update is shown as a toast instead of ending the
	 * activity.
	 */
	private void perfomZoom(float zoom) {
		try {
			MapStatusUpdate u = MapStatusUpdateFactory.zoomTo(zoom);
			plackBackBaiduMap.animateMapStatus(u);
		} catch (NumberFormatException e) {
			MyToast.showLongToast(this, getResources()
					.getString(R.string.map_zoom_level_error));
		}
	}

	/**
	 * Collects an end date and time, a window length in hours and a speed filter, then starts a
	 * time-range query.
	 */
	private class InputTimeDialog extends Dialog implements View.OnClickListener {

		/** The m select time. */
		private Spinner mSelectTime;

		/** The m select speed. */
		private Spinner mSelectSpeed;

		/** The m time. */
		private int mTime;

		/** The m speed. */
		private int mSpeed;

		/** The m ok. */
		private Button mOk;

		/** The m cancel. */
		private Button mCancel;

		/** The m cur time. */
		private long mCurTime;

		/** The m formatter. */
		private SimpleDateFormat mFormatter = new SimpleDateFormat(
				"yyyy-MM-dd_HH:mm:ss");

		public InputTimeDialog(Context context, int theme) {
			super(context, theme);
		}

		/**
		 * The two pickers are opened with Activity.showDialog ids 1 and 0. The OK case builds the
		 * time window, stops the old playback and starts a new thread.
		 */
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.InputSTime:
				showDialog(1);
				break;
			case R.id.SelectTime:
				showDialog(0);
				break;
			case R.id.InputTimeOk:
				// Playback starts paused, so the track appears with the first point drawn and
				// waits for the start button.
				PlayBackTrackActivity.this.is_pause = true;
				drawer.setVisibility(View.VISIBLE);
				btn_startorstop
						.setBackgroundResource(R.drawable.btn_start_xml_bg);

				// The two fields are joined as date + "_" + time to match mFormatter's
				// "yyyy-MM-dd_HH:mm:ss" pattern. Any other shape throws ParseException and shows a
				// toast.
				String strStartDate = mInputSDate.getText().toString() + "_"
						+ mStartTimeEdit.getText();
				String startTime = null;
				String endTime = null;
				try {
					Date beginDate = mFormatter.parse(strStartDate);
					// The typed moment becomes the end of the window, as epoch milliseconds in
					// text form.
					endTime = beginDate.getTime() + "";
					Log.i(TAG, "结束：" + beginDate.getTime());
					// Spinner position p means a window of p+1 hours. For example, position 2
					// gives 3 hours, so startTime is end minus 10 800 000 ms.
					mTime = mSelectTime.getSelectedItemPosition() + 1;
					Log.i(TAG,
							"选了查询近" + mTime + "个小时，起始时间为："
									+ (beginDate.getTime() - 60 * 60 * 1000 * mTime));
					String beginTime = mFormatter
							.format(new Date(beginDate.getTime() - 60 * 60
									* 1000 * mTime));
					startTime = (beginDate.getTime() - 60 * 60 * 1000 * mTime)
							+ "";
					if (beginTime.equals("")) {
						MyToast.showLongToast(
								PlayBackTrackActivity.this,
								getResources().getString(
										R.string.end_time_empty));
						return;
					}

					// Spinner positions 1 to 4 map to 5, 30, 60 and 80. Position 0 and any other
					// position map to -1. The value is passed as-is to the time-range query.
					mSpeed = mSelectSpeed.getSelectedItemPosition();
					switch (mSpeed) {
					case 0:
						mSpeed = -1;// 默认
						break;
					case 1:
						mSpeed = 5;
						break;
					case 2:
						mSpeed = 30;
						break;
					case 3:
						mSpeed = 60;
						break;
					case 4:
						mSpeed = 80;
						break;
					default:
						mSpeed = -1;// 默认
						break;
					}
				} catch (ParseException e) {
					MyToast.showLongToast(
							PlayBackTrackActivity.this,
							getResources().getString(R.string.end_time_wrong));
					e.printStackTrace();
					return;
				}
				Log.i(TAG, "开始查询历史轨迹................");
				// The old thread is stopped and dropped, the map is cleared, and mCarMarker is
				// nulled, so the new query draws onto an empty map.
				if (PlayBackTrackActivity.this.mObject != null) {
					if (PlayBackTrackActivity.this.mPlayBackThread != null) {
						PlayBackTrackActivity.this.mStartPlayBack = false;
						PlayBackTrackActivity.this.mPlayBackThread.mStop = true;
						PlayBackTrackActivity.this.is_pause = true;
						PlayBackTrackActivity.this.mPlayBackThread = null;
						plackBackBaiduMap.clear();
					} else {
						PlayBackTrackActivity.this.mStartPlayBack = false;
						PlayBackTrackActivity.this.is_pause = true;
						plackBackBaiduMap.clear();
					}

					mCarMarker = null;
				}
				PlayBackTrackActivity.this.mPlayBackThread = new PlayBackThread(
						PlayBackTrackActivity.this.mObject.mObjectID,
						startTime, endTime, mSpeed);
				// mStartPlayBack must be true for the new thread's tick loop to run. is_pause is
				// still true from above, so ticks only show the bottom menu until the user presses
				// start.
				PlayBackTrackActivity.this.mPlayBackThread.start();
				mStartPlayBack = true;
				dismiss();
				break;

			case R.id.InputTimeCancel:
				dismiss();
				break;
			default:
				break;
			}
		}

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.inputplayback);
			// The fields are filled with the current moment, split at "_" into a date part and a
			// time part.
			mCurTime = System.currentTimeMillis();
			Date curDate = new Date(mCurTime);
			String str = mFormatter.format(curDate);
			mStartTimeEdit = (EditText) findViewById(R.id.InputSTime);
			mStartTimeEdit.setText(str.split("_")[1]);
			mInputSDate = (EditText) findViewById(R.id.InputSDate);
			mInputSDate.requestFocus();
			mInputSDate.setText(str.split("_")[0]);
			mTime = 1;
			mSpeed = -1;
			mSelectTime = (Spinner) findViewById(R.id.SelectTime);
			mSelectSpeed = (Spinner) findViewById(R.id.SelectSpeed);
			// Speed position 1, which maps to 5, is preselected.
			mSelectSpeed.setSelection(1);
			mOk = (Button) findViewById(R.id.InputTimeOk);
			mCancel = (Button) findViewById(R.id.InputTimeCancel);
			mOk.setOnClickListener(this);
			mCancel.setOnClickListener(this);
			mStartTimeEdit.setOnClickListener(this);
			mInputSDate.setOnClickListener(this);
			setEvents();
		}

		/**
		 * Both focus listeners ignore gainFocus, so the picker opens on gaining focus and again on
		 * losing it.
		 */
		private void setEvents() {
			mInputSDate.setOnFocusChangeListener(new android.view.View.OnFocusChangeListener() {
				/*
				 * (non-Javadoc)
				 * 
				 * @see
				 * android.view.View.OnFocusChangeListener#onFocusChange(android
				 * .view.View, boolean)
				 */
				public void onFocusChange(View view, boolean gainFocus) {
					showDialog(DATE_DIALOG);
				}

			});

			mStartTimeEdit
					.setOnFocusChangeListener(new android.view.View.OnFocusChangeListener() {
						/*
						 * (non-Javadoc)
						 * 
						 * @see
						 * android.view.View.OnFocusChangeListener#onFocusChange
						 * (android.view.View, boolean)
						 */
						public void onFocusChange(View view, boolean gainFocus) {
							showDialog(1);
						}

					});
		}
	}

	/**
	 * 让地图移动到车位置处
	 */
	public void moveToCarPosition() {
		// The factory takes latitude, then longitude, as strings. When it yields null, the map
		// stays where it is.
		LatLng gp = LatlngFactory.CreatefromString(
				this.mObject.mLat, this.mObject.mLon);
		if (gp != null) {// 获取到坐标则移动到该位置
			this.moveTo(gp);
		}
	}

	/**
	 * 移动到制定位置
	 * 
	 * @param p
	 */
	public void moveTo(LatLng p) {
		if (p != null) {
			MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(p);
			plackBackBaiduMap.animateMapStatus(u);
		}
	}

	InfoWindow window;
	
	/**
	 * popView is anchored at the point with a y offset of -20. Any bubble already on the map is
	 * replaced by this one.
	 */
	private void showInfowindows(PlayBackData mCarStatus) {
		LatLng point = new LatLng(Double.parseDouble(mCarStatus.mLat),
				Double.parseDouble(mCarStatus.mLon));
		popView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		window = new InfoWindow(popView, point, -20);
		plackBackBaiduMap.showInfoWindow(window);
	}

	private void toMyLocation() {
	}

	/**
	 * 开始轨迹回放
	 * 
	 * @param bundle
	 */
	private void startPlay(Bundle bundle) {
		if (popView != null) {
			popView.setVisibility(View.GONE);
		}
		is_pause = true;
		drawer.setVisibility(View.VISIBLE);
		btn_startorstop.setBackgroundResource(R.drawable.btn_start_xml_bg);
		if (bundle != null) {
			// The trip route stops any current thread, clears the map and the car marker, and then
			// starts a thread with the two-argument constructor.
			if (bundle.getString("tripNo") != null
					&& bundle.getString("tripNo").length() > 0) {
				// 开始查询历史轨迹
				if (this.mObject != null) {
					if (this.mPlayBackThread != null) {
						this.mStartPlayBack = false;
						this.mPlayBackThread.mStop = true;
						this.is_pause = true;
						this.mPlayBackThread = null;
						plackBackBaiduMap.clear();
					} else {
						this.mStartPlayBack = false;
						this.is_pause = true;
						plackBackBaiduMap.clear();
					}
					mCarMarker = null;
					this.mPlayBackThread = new PlayBackThread(this.mObject.mObjectID,
							bundle.getString("tripNo"));
					this.mPlayBackThread.start();
					mStartPlayBack = true;
				}
			} else {
				// The time route passes speed 0 to the query. When eTime is empty, no query is
				// started.
				String startTime = bundle.getString("sTime");
				String endTime = bundle.getString("eTime");
				if (endTime.equals("") || endTime.length() <= 0) {// 从当前时间倒推1个小时
					String strEndTime = ((new Date()).getTime() + "").trim();
					String strStartTime = ((new Date()).getTime()
							- 1 * 60 * 60 * 1000 + "").trim();

				} else {
					// 开始查询历史轨迹
					if (this.mObject != null) {
						if (this.mPlayBackThread != null) {
							this.mStartPlayBack = false;
							this.mPlayBackThread.mStop = true;
							this.is_pause = true;
							this.mPlayBackThread = null;
							plackBackBaiduMap.clear();
						} else {
							this.mStartPlayBack = false;
							this.is_pause = true;
							plackBackBaiduMap.clear();
						}
						mCarMarker = null;
						this.mPlayBackThread = new PlayBackThread(this.mObject.mObjectID,
								startTime, endTime, 0);
						this.mPlayBackThread.start();
						this.mStartPlayBack = true;
					}
				}
			}
		}
	}

	/**
	 * 更新车标车标的点
	 * 
	 * @param mDirect
	 */
	private void updateCarMark(String mDirect) {
		if (mPlayBackData == null) {
			Log.i(TAG, "updateCarMark(String mDirect)--------PlayBackTrackActivity.this.mPlayBackData == null");
		} else {
			Log.i(TAG, "updateCarMark(String mDirect)--------PlayBackTrackActivity.this.mPlayBackData != null");
			// misAlarm must parse as an integer. A value of 1 sets mTransType to "3" on the shared
			// list entry.
			int isAlarm = Integer.parseInt(mPlayBackData.misAlarm); // 判断是否有报警
																	// 0:
																	// 无报警 1：有报警
			if (1 == isAlarm) {
				mPlayBackData.mTransType = "3";
			}
			Bitmap bmCar = BitmapFactory.decodeResource(mResources,
					R.drawable.w_car_icon);
			Matrix matrix = new Matrix();
			matrix.postRotate(Float.parseFloat(mDirect));
			// The previous rotated bitmap is recycled before its replacement is made. The source
			// icon is recycled only when createBitmap returned a separate object, since it may
			// hand back the source itself.
			if (mCarBitmap != null && !mCarBitmap.isRecycled()) {
				mCarBitmap.recycle();
			}
			if (bmCar != null)
				mCarBitmap = Bitmap.createBitmap(bmCar, 0, 0, bmCar.getWidth(),
						bmCar.getHeight(), matrix, false);
			if (bmCar != mCarBitmap)
				bmCar.recycle();
			mCarDrawable = new BitmapDrawable(mCarBitmap);
			DecimalFormat df = new DecimalFormat("#.##");
			if (mPlayBackData.mAlarmDesc.equals("")
					&& "".equals(mPlayBackData.mMileage)) {

			}
			// The formatted mileage is not kept, but the parse still throws for text that is not a
			// number.
			df.format(Double.parseDouble(mPlayBackData.mMileage));
			String localCharSequence = mPlayBackData.mObjectName;
			String statusDes = mPlayBackData.mStatusDes.replaceFirst(",", "")
					+ " 状态描述....";
			String timeFlag = mPlayBackData.mGPSTime + ", " + mObject.mGPSFlag;
			String speed = mPlayBackData.mSpeed + " km/h";
			String strLon = mPlayBackData.mLon;
			String strLat = mPlayBackData.mLat;
			String mileage = mPlayBackData.mMileage;
			String mGPSFlag = mPlayBackData.mGPSFlag;
			String mDirectString = mPlayBackData.mDirect;
			// 记录回放地图时的车标信息
			if (mCarBitmap != null)
				this.mCarMark = new PlayBacTarckMarker(this.mCarDrawable,
						this.mCarTapHandler, this, new String[] {
								localCharSequence, statusDes, timeFlag,
								"localObject1", speed,
								strLon, strLat, mileage, mGPSFlag,
								mDirectString }, this.plackBackMapView);
		}

	}

	/**
	 * 绘制位置列表
	 * 
	 * @param PlayBackList
	 */
	private void drawPlayList(ArrayList<PlayBackData> PlayBackList) {
		Log.i(TAG, "绘制轨迹线、起点、终点");
		// A list of more than 2000 points is not drawn; only a toast is shown. Fewer than two
		// points draws nothing.
		if(PlayBackList.size()>2000){
			MyToast.showLongToast(PlayBackTrackActivity.this, getResources().getString(R.string.trip_data_range_too_big));
		}else{
			if (PlayBackList.size() >= 2) {
				
				  List<Integer> colors = new ArrayList<Integer>();
			        ArrayList<LatLng> latlngs = new ArrayList<LatLng>();
			        
			        Iterator<PlayBackData> iterator = PlayBackList.iterator();
			        while (iterator.hasNext()) {
			            PlayBackData data = iterator.next();
			            latlngs.add(new LatLng(Double.parseDouble(data.mLat), Double.parseDouble(data.mLon)));
			            // One colour is added per point, for example speed 85 gives green. The
			            // speed must be integer text, because Integer.parseInt rejects decimals.
			            int speed =Integer.parseInt(data.getmSpeed());
			            if (speed < 40) {
			                colors.add(Color.rgb(255, 180, 0));
			            } else if (speed >= 40 && speed <= 80) {
			                colors.add(Color.BLUE);
			            } else if (speed > 80 && speed <= 100) {
			                colors.add(Color.GREEN);
			            } else if (speed > 100) {
			                colors.add(Color.RED);
			            }else {
			                colors.add(Color.YELLOW);
			            }
			            // The end marker is added while the last point is being read, so it sits
			            // at the final coordinate.
			            if(!iterator.hasNext()){
			            	  BitmapDescriptor bdEndA = BitmapDescriptorFactory.fromResource(R.drawable.end_point);
					  	        OverlayOptions ooPolyline = new MarkerOptions().position(latlngs.get(latlngs.size()-1)).icon(bdEndA).zIndex(9).draggable(true);
					  	        plackBackBaiduMap.addOverlay(ooPolyline);
			            }
			        }
			        // The polyline gets the colour list, which holds exactly one entry per point
			        // in latlngs.
			        OverlayOptions ooPolyline = new PolylineOptions().width(8).colorsValues(colors).points(latlngs);
			        plackBackBaiduMap.addOverlay(ooPolyline);
	  	        BitmapDescriptor bdStart = BitmapDescriptorFactory
	  	                .fromResource(R.drawable.start_point);
	  	        ooPolyline = new MarkerOptions().position(latlngs.get(0)).icon(bdStart).zIndex(9).draggable(true);
	  	        plackBackBaiduMap.addOverlay(ooPolyline);
				MapStatusUpdate u = MapStatusUpdateFactory.newMapStatus
				(new MapStatus.Builder().target(latlngs.get(0)).zoom(15).build());
				plackBackBaiduMap.animateMapStatus(u);
			}
		}
		
	}

	/**
	 * 查询数据线程
	 * 
	 */
	private class PlayBackThread extends Thread {
		/** The m object id. */
		private String mObjectId;
		/**
		 * Set only by the two-argument constructor. When it is non-empty, run fetches by trip
		 * number, and the time and speed fields stay at their defaults.
		 */
		private String tripNo;
		/** The m start time. */
		private String mStartTime;

		/** The m end time. */
		private String mEndTime;

		/** The m speed. */
		private int mSpeed;

		/** The geopointlist. */
		private ArrayList<EventPoint> geopointlist;

		/** The m stop. */
		public boolean mStop;

		/** The m play back list. */
		private ArrayList<PlayBackData> mPlayBackList;

		/**
		 * Instantiates a new play back thread.
		 * 
		 * @param id
		 *            the id
		 * @param sTime
		 *            the s time
		 * @param eTime
		 *            the e time
		 * @param iSpeed
		 *            the i speed
		 */
		public PlayBackThread(String id, String sTime, String eTime, int iSpeed) {
			// Time-range query. sTime and eTime are epoch-millisecond strings, and iSpeed is
			// passed unchanged to PlayBack.
			mObjectId = id;
			mStartTime = sTime;
			mEndTime = eTime;
			mSpeed = iSpeed;
		}

		/**
		 * Instantiates a new play back thread.
		 * 
		 * @param id
		 *            the id
		 * @param tripNo
		 *            the trip no
		 */
		public PlayBackThread(String id, String tripNo) {
			mObjectId = id;
			this.tripNo = tripNo;
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see java.lang.Thread#run()
		 */
		@Override
		public void run() {
			// Message 1 opens the progress dialog on the main thread before the blocking fetch
			// starts.
			mPlayHandler.sendEmptyMessage(1);
			mPlayBackList = new ArrayList<PlayBackData>();
			geopointlist = new ArrayList<EventPoint>();
			Bundle bundle = null;
			Message msg = new Message();
			// Both fetch calls fill mPlayBackList and geopointlist in place and return a bundle of
			// summary values.
			if (tripNo != null && tripNo.length() > 0) {
				bundle = PlayBack.getPlayBackListFormTripNo(
						tripNo, mObjectId,mPlayBackList,
						geopointlist);
			} else {
				bundle = PlayBack.getPlayBackListJson(mObjectId,
						mStartTime, mEndTime, mSpeed, mPlayBackList,
						geopointlist);
			}
			// A thread replaced by a newer query (or stopped at destroy) leaves here, before it
			// touches the shared list or the index.
			if (mPlayBackThread != this) {
				return;
			}
			// Message 2 closes the progress dialog and starts the start and end address lookups
			// from the bundle.
			msg.what = 2;
			msg.setData(bundle);
			mPlayHandler.sendMessage(msg);

			// An empty list leads to message 4 with a "no data" toast. A null list leads to
			// message 6, which only resets the controls.
			if (mPlayBackList != null) {
				if (mPlayBackList.size() > 0) {
					// 开始回放
					Log.i(TAG, "mPlayBackList.size():" + mPlayBackList.size());
					// setPlayBackList is called from this worker thread. It resets mPlayCount to 0
					// and posts message 0, so the first point is drawn before the first sleep.
					mPlayHandler.setPlayBackList(mPlayBackList,
							geopointlist);
					// 地图缩到合适大小
					mZoomMapHandler.sendEmptyMessage(0);
					// The loop runs until mStartPlayBack turns false or a newer query replaces this
					// thread. mStop and is_pause only suppress the advance message, so a paused
					// playback keeps this thread alive and still posts message 3 every tick.
					while (mStartPlayBack && mPlayBackThread == this) {
						try {
							// 按回放间隔更新运动轨迹
							try {
								// The sleep comes before each message, so the first tick arrives
								// sleeptime ms after the first point is drawn.
								sleep(sleeptime);
								// Message 3 shows the bottom menu on every tick, even while
								// paused.
								mPlayHandler.sendEmptyMessage(3);
								if (mStop || is_pause || mStop) {

								} else {
									// Message 5 sets the seek bar to mPlayCount. Message 0 has
									// already advanced mPlayCount past the drawn point, so the
									// progress changes and the seek listener draws the next point.
									mPlayHandler.sendEmptyMessage(5);
								}
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						} finally {

						}
					}
				} else {
					// 没有回放数据
					countSeekMax = 0;
					mPlayHandler.sendEmptyMessage(4);
				}
			} else {
				countSeekMax = 0;
				mPlayHandler.sendEmptyMessage(6);
			}
		}
	}

	/**
	 * 收集回放数据后，进行画线程
	 * 
	 */
	private class PlayBackHandler extends Handler {

		/** The m handler play back list. */
		private ArrayList<PlayBackData> mHandlerPlayBackList;

		/** The m handler list count. */
		private int mHandlerListCount;

		/** The handler event point list. */
		private ArrayList<EventPoint> handlerEventPointList;

		/**
		 * One progress dialog at a time: message 1 dismisses any earlier one before showing a new
		 * one, and message 2 dismisses it.
		 */
		private ProgressDialog progressDialog;

		/*
		 * (non-Javadoc)
		 * 
		 * @see android.os.Handler#handleMessage(android.os.Message)
		 */
		public void handleMessage(Message msg) {
			// Message codes: 0 draws the point at mPlayCount, 1 shows the loading dialog, 2
			// handles the fetch summary, 3 shows the bottom menu, 4 reports no data, 5 moves the
			// seek bar, 6 resets the controls after a null list, and 7 and 8 show the start and
			// end addresses.
			switch (msg.what) {
			case 0:// 刷新播放绘图
				// 防止在activity关闭的情况下往下执行
				if (isFinishing() || PlayBackTrackActivity.this.mPlayCount >= mHandlerListCount) {
					Log.i(TAG, "---------------------------------------------");
					return;
				}
				// 画轨迹线
				if (PlayBackTrackActivity.this.mPlayCount == 0) {
					Log.i(TAG, "开始绘制轨迹线");
					drawPlayList(this.mHandlerPlayBackList);
					mCarMark = null;
				}
				CarMarker.newPos="";
				huifang_jindu = (PlayBackTrackActivity.this.mPlayCount + 1)
						+ "/" + mHandlerListCount + "";
				Log.i(TAG, "huifang:" + huifang_jindu);
				// The point is read from the handler's own list, which is the list from the latest
				// setPlayBackList.
				int position = mPlayCount;
				PlayBackTrackActivity.this.mPlayBackData = this.mHandlerPlayBackList
						.get(position);
				double lat = Double
						.valueOf(mPlayBackData.mLat);
				double lon = Double
						.valueOf(mPlayBackData.mLon);
				// updateCarMark assigns mCarMark whenever a car bitmap exists, so the null branch
				// below runs only when it could not make one.
				updateCarMark(PlayBackTrackActivity.this.mPlayBackData.mDirect);
				// The digit code is replaced by a label on the list entry itself. A revisited
				// point already holds the label and matches none of the digit checks. The checks
				// run in order, so text with several digits takes the first one that matches.
				if (PlayBackTrackActivity.this.mPlayBackData.mGPSFlag.contains("0")) {
					PlayBackTrackActivity.this.mPlayBackData.mGPSFlag = "[无定位]";
				} else if (PlayBackTrackActivity.this.mPlayBackData.mGPSFlag.contains("1")) {
					PlayBackTrackActivity.this.mPlayBackData.mGPSFlag ="[基站]";
				} else if (PlayBackTrackActivity.this.mPlayBackData.mGPSFlag.contains("2")) {
					PlayBackTrackActivity.this.mPlayBackData.mGPSFlag ="[GPS]";
				} else if (PlayBackTrackActivity.this.mPlayBackData.mGPSFlag.contains("3")) {
					PlayBackTrackActivity.this.mPlayBackData.mGPSFlag = "[北斗]";
				}
				String gpstime = "",rcvtime="";
				// "0" leaves the time empty. Text longer than ten characters, such as a 13-digit
				// millisecond stamp, is formatted as a date. Anything shorter shows dashes.
				if(!PlayBackTrackActivity.this.mPlayBackData.mGPSTime.equals("0"))
				{
					if(PlayBackTrackActivity.this.mPlayBackData.mGPSTime.length()>10){
						gpstime = StringUtils.Format_MM_DD_HH_MM_BY(Double
								.parseDouble(PlayBackTrackActivity.this.mPlayBackData.mGPSTime)); 
					}else{
						gpstime="－－－";
					}
						
				}
					
				if(!PlayBackTrackActivity.this.mPlayBackData.mRcvTime.equals("0")){
					if(PlayBackTrackActivity.this.mPlayBackData.mRcvTime.length()>10)	{
						rcvtime = StringUtils.Format_MM_DD_HH_MM_BY(Double
								.parseDouble(PlayBackTrackActivity.this.mPlayBackData.mRcvTime))+getString(R.string.recevie);
					}else{
						rcvtime="－－－"+getString(R.string.recevie);
					}
				}
				// PlayBacTarckMarker.update reads the fields in this order: name, status, GPS time
				// and flag, receive time, speed, lon, lat, progress, mileage, flag and direction.
				String[] strInfoArr = new String[] {
						mPlayBackData.mObjectName,
						mPlayBackData.mStatusDes,
						gpstime+mPlayBackData.mGPSFlag,
						rcvtime,
						mPlayBackData.mSpeed + "km/h",
						mPlayBackData.mLon,
						mPlayBackData.mLat,
						huifang_jindu,
						mPlayBackData.mMileage, mPlayBackData.mGPSFlag,
						mPlayBackData.mDirect };
				if (PlayBackTrackActivity.this.mCarMark == null) {
					Log.i(TAG, "this.mCarMark为null");
					PlayBackTrackActivity.this.mCarMark = new PlayBacTarckMarker(
							PlayBackTrackActivity.this.mCarDrawable,
							PlayBackTrackActivity.this.mCarTapHandler,
							PlayBackTrackActivity.this, strInfoArr, plackBackMapView);
					// Index 1 fixes the starting mileage. Later frames reuse it, and a run that
					// restarts at 1 resets it.
					if (PlayBackTrackActivity.this.mPlayCount == 1)
						PlayBackTrackActivity.this.mStartMeliage = Double
								.parseDouble(PlayBackTrackActivity.this.mPlayBackData.mMileage);
					PlayBackTrackActivity.this.mCarMark.startMeliage = PlayBackTrackActivity.this.mStartMeliage;
					PlayBackTrackActivity.this.popView.getVisibility();
					// Before the last index, only the seek bar moves. This branch does not advance
					// mPlayCount.
					if (PlayBackTrackActivity.this.mPlayCount != mHandlerListCount - 1) {
						seekbar.setProgress(mPlayCount);
					} else {
						// 已经回放完所有数据
						PlayBackTrackActivity.this.btn_startorstop
								.setBackgroundResource(R.drawable.btn_start_xml_bg);
						MyToast.showLongToast(
								PlayBackTrackActivity.this,
								getResources().getString(
										R.string.playback_over));
						// At the last point, mStop blocks further advance messages. Clearing
						// mStartPlayBack ends the thread's loop.
						if (mPlayBackThread != null) {// 如果不为空
							mPlayBackThread.mStop = true;
						}
						PlayBackTrackActivity.this.is_pause = false;
						if (PlayBackTrackActivity.this.asyncTaskShowInMapUpdateLocationMiaoShu == null) {
						}
						PlayBackTrackActivity.this.mStartPlayBack = false;
						plackBackMapView.invalidate();
					}
				} else {
					Log.i(TAG, "this.mCarMark不为null");
					if (PlayBackTrackActivity.this.mPlayCount == 1)
						PlayBackTrackActivity.this.mStartMeliage = Double
								.parseDouble(PlayBackTrackActivity.this.mPlayBackData.mMileage);
					PlayBackTrackActivity.this.mCarMark.startMeliage = PlayBackTrackActivity.this.mStartMeliage;
					// At the last point the marker gets its final update with true, and mStop is
					// set. mStartPlayBack stays true, so the thread keeps ticking and the start
					// button can restart from index 1.
					if (PlayBackTrackActivity.this.mPlayCount == mHandlerListCount - 1) {
						PlayBackTrackActivity.this.mCarMark.update(strInfoArr,
								true);
						PlayBackTrackActivity.this.btn_startorstop
						.setBackgroundResource(R.drawable.btn_start_xml_bg);
						MyToast.showLongToast(
								PlayBackTrackActivity.this,
								getResources().getString(
										R.string.playback_over));
						if (mPlayBackThread != null) {// 如果不为空
							mPlayBackThread.mStop = true;
						}
						PlayBackTrackActivity.this.is_pause = false;
						plackBackMapView.invalidate();
						if (PlayBackTrackActivity.this.cb_isOpenAdress.isChecked()) {
						
						}
					} else {
						// Before the last point, the marker, the info bubble and the map car are
						// updated, and then the index moves on. Message 5 turns that new index
						// into the next seek bar change.
						PlayBackTrackActivity.this.mCarMark.update(strInfoArr,
								false);
						showInfowindows(PlayBackTrackActivity.this.mPlayBackData);
						showCarMarker(this.mHandlerPlayBackList
								.get(PlayBackTrackActivity.this.mPlayCount));

						PlayBackTrackActivity.this.mPlayCount++;
						if (PlayBackTrackActivity.this.cb_isOpenAdress.isChecked()) {
						}
					}
				}

				break;
			case 1:// 处于历史数据回放获取界面
				Log.i(TAG, "11111111111111111111111111111111111");
				if (progressDialog != null) {
					progressDialog.dismiss();
				}
				// The dialog can be cancelled with back but not by touching outside it.
				progressDialog = ProgressDialog
						.show(PlayBackTrackActivity.this, null,
								mContext.getString(R.string.getting_trajectory_data),
								false, true);
				progressDialog.setCanceledOnTouchOutside(false);
				break;
			case 2:
				if (progressDialog != null) {
					progressDialog.dismiss();
				}
				Bundle bundle = msg.getData();

				// Times arrive as doubles. Only positive values replace the stored start and end
				// text.
				if (bundle.getDouble("StartTime") > 0) {
					startTime = StringUtils.Format_YYYY_MM_DD_HH_MM(bundle
							.getDouble("StartTime"));
				}
				if (bundle.getDouble("EndTime") > 0) {
					endTime = StringUtils.Format_YYYY_MM_DD_HH_MM(bundle
							.getDouble("EndTime"));
				}
				// Each lookup runs on its own GetAddressInfo thread and reports back through
				// message 7 or 8.
				startLatLng = bundle.getParcelable("StartAddress");
				endLatLng = bundle.getParcelable("EndAddress");
				// 解析起点和终点的地址（显示在 tv_startinfo / tv_endtime）
				if (startLatLng != null) {
					getStartAddressInfo = new GetAddressInfo(startLatLng.latitude, startLatLng.longitude, "", "StartAddress", false);
					getStartAddressInfo.start();
				}
				if (endLatLng != null) {
					getEndAddressInfo = new GetAddressInfo(endLatLng.latitude, endLatLng.longitude, "", "EndAddress", false);
					getEndAddressInfo.start();
				}
				String totalMileage = bundle.getInt("TotalMileage") + "km";
				String aveSpeed = bundle.getInt("AveSpeed") + "km/h";
				break;
			case 3:
				// Sent on every tick, so the bottom menu reappears after zbss or message 4 has
				// hidden it.
				PlayBackTrackActivity.this.ll_buttom_menu.setVisibility(View.VISIBLE);
				break;
			case 4:// 无数据回放
				Log.i(TAG, "44444444444444444444444444444444444");
				// No points were returned: playback is stopped through mStop, the controls return
				// to the start state, and the bubble is hidden.
				PlayBackTrackActivity.this.is_pause = false;
				PlayBackTrackActivity.this.ll_buttom_menu.setVisibility(View.GONE);
				PlayBackTrackActivity.this.rl_control_bottom.setVisibility(View.VISIBLE);
				if (mPlayBackThread != null) {// 如果不为空
					mPlayBackThread.mStop = true;
				}
				PlayBackTrackActivity.this.btn_startorstop
						.setBackgroundResource(R.drawable.btn_start_xml_bg);
				MyToast.showLongToast(PlayBackTrackActivity.this,
						getResources().getString(
								R.string.no_trajectory_data));
				PlayBackTrackActivity.this.popView.setVisibility(View.GONE);
				break;
			case 5:
				Log.i(TAG, "mPlayCount:" + PlayBackTrackActivity.this.mPlayCount);
				// setProgress calls the change listener only when the value differs. That is how
				// an advanced mPlayCount turns into the next message 0.
				seekbar.setProgress(PlayBackTrackActivity.this.mPlayCount);
				break;
			case 6:// 结束线程
				Log.i(TAG, "666666666666666666666666666666666");
				// Same reset as message 4, but without the toast and without hiding the bubble.
				PlayBackTrackActivity.this.is_pause = false;
				PlayBackTrackActivity.this.ll_buttom_menu.setVisibility(View.GONE);
				PlayBackTrackActivity.this.rl_control_bottom.setVisibility(View.VISIBLE);
				if (mPlayBackThread != null) {// 如果不为空
					mPlayBackThread.mStop = true;
				}
				PlayBackTrackActivity.this.btn_startorstop.setBackgroundResource(R.drawable.btn_start_xml_bg);
				break;
			case 7:
				String StartAddress =msg.getData().getString("POS");
				// Combines the start time text from message 2 with the address returned by the
				// start lookup, as styled HTML.
				tv_startinfo.setText(Html.fromHtml("<p><font size=\"4\" color=#118ee9>"+getString(R.string.start)+":</font><font size=\"3\" color=#6d6d6d>"+startTime+"</font><font size=\"2\" color=#108215> "+StartAddress+"</font></p>"));
				break;
			case 8:
				String EndAddress = msg.getData().getString("POS");
				tv_endtime
				.setText(Html
						.fromHtml("<font size=\"4\" color=#118ee9>"
								+ getString(R.string.end)
								+ ":</font><font size=\"3\" color=#6d6d6d>"
								+ endTime
								+ "</font><font size=\"2\" color=#108215> "
								+ 
								EndAddress
								+ "</font>"));
				break;
			default:
				break;
			}
		}

		/**
		 * Sets the play back list.
		 * 
		 * @param pPlayBackList
		 *            the new play back list
		 */
		public void setPlayBackList(ArrayList<PlayBackData> pPlayBackList,
				ArrayList<EventPoint> pointlist) {
			// Installs a new list and resets playback to index 0. countSeekMax becomes the last
			// index, e.g. 9 for ten points.
			Log.i(TAG, "setPlayBackList()............");
			mHandlerPlayBackList = pPlayBackList;
			mHandlerListCount = mHandlerPlayBackList.size();
			handlerEventPointList = pointlist;
			// 绘图起点置0
			PlayBackTrackActivity.this.mPlayCount = 0;
			PlayBackTrackActivity.this.countSeekMax = mHandlerPlayBackList.size() - 1;

			// Only a list of two or more points attaches the seek listener and posts message 0. A
			// single point sets max to 1 and draws nothing.
			if (mHandlerPlayBackList.size() > 1) {
				Log.i(TAG, "this.mHandlerPlayBackList.size() > 1");
				PlayBackTrackActivity.this.mPlayBackData = null;
				seekbar.setOnSeekBarChangeListener(onSeekBarChangeListener);
				// setProgress(0) is called before message 0 increments the index, so the first
				// tick's move to 1 is a real change and fires the listener.
				seekbar.setMax(mHandlerPlayBackList.size() - 1);
				seekbar.setProgress(PlayBackTrackActivity.this.mPlayCount);
				mPlayHandler.sendEmptyMessage(0);
			} else {
				// With one point, countSeekMax is 0, which makes the seek listener ignore all
				// changes.
				seekbar.setMax(1);
			}
		}

	}

	/**
	 * Resolves the address for a lon/lat pair in the background and shows it in tv_adress. It also
	 * stores the text in PlayBacTarckMarker.newPos.
	 */
	public class AsyncTaskShowInMapUpdateLocationMiaoShu extends
			AsyncTask<String, Integer, Void> {
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// 地址不显示
			if (tv_adress != null) {
				tv_adress.setVisibility(View.GONE);
			}
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// 地址
			if (PlayBackTrackActivity.this.mCarMark != null) {
				if (tv_adress != null) {
					tv_adress.setVisibility(View.VISIBLE);
				}
				// A non-empty address is shown and shared with the marker. An empty one is
				// replaced by the object's own coordinates in six-decimal form, and the task field
				// is cleared.
				if (!"".equals(newPos)) {
					if (tv_adress != null) {
						tv_adress.setText(newPos);
					}
					PlayBacTarckMarker.newPos = newPos;
				} else {
					// 用车辆的坐标代替
					tv_adress
							.setText(df.format(
									Double.valueOf(mObject.mLon)).toString()
									+ ","
									+ df.format(
											Double.valueOf(mObject.mLat))
											.toString());
					if (asyncTaskShowInMapUpdateLocationMiaoShu != null) {
						asyncTaskShowInMapUpdateLocationMiaoShu = null;
					}
				}
			}
		}

		@Override
		protected Void doInBackground(String... arg0) {
			// The first argument is passed first and the second next, unchanged, to the lookup.
			// The result is stored in the shared newPos field.
			newPos = GetAdressFromLatLon.getAdressFromLonLat(
					arg0[0], arg0[1]);
			
			return null;
		}
	}


	/**
	 * Runs one device command through sendCommond off the main thread. The Context argument is not
	 * kept.
	 */
	private class ZhiLiLixiafa extends Thread {
		int commond;
		String parm;
		String objectId;

		public ZhiLiLixiafa(Context c, String id, int comm, String args) {
			this.objectId = id;
			this.commond = comm;
			this.parm = args;
		}

		@Override
		public void run() {
			sendCommond.SendCommondToDevice(objectId, commond, parm);
		}
	}
	/**
	 * Reacts to both user drags and programmatic setProgress calls: it sets mPlayCount to the new
	 * progress and asks the handler to draw that point.
	 */
	SeekBar.OnSeekBarChangeListener onSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {

		public void onStopTrackingTouch(SeekBar seekBar) {

		}

		public void onStartTrackingTouch(SeekBar seekBar) {
		}

		public void onProgressChanged(SeekBar seekbar, int progress,
				boolean fromUser) {
			Log.i(TAG, "进入了onSeekBarChangeListener事件");
			Log.i(TAG, "countSeekMax:" + countSeekMax);
			// With countSeekMax at 0 (no data or a single point), changes are ignored, so the seek
			// bar cannot draw anything.
			if (countSeekMax != 0) {
				Log.i(TAG, "onSeekBarChangeListener:" + mPlayCount);
				PlayBackTrackActivity.this.mPlayCount = progress;
				PlayBackTrackActivity.this.mPlayHandler.sendEmptyMessage(0);
			}
		}
	};

	/**
	 * Parses the strings into the static mLon/mLat. When the integer parts fall inside the
	 * MapOffset table, it adds that cell's two values plus fixed constants. A parse failure sets
	 * both to 0.
	 */
	public static void getObjectLonLat(String strLon, String strLat,
			String mGPSFlag_Str) {
		int iLon=0;
		int iLat=0;
		try {

			mLon = Double.parseDouble(strLon);
			mLat = Double.parseDouble(strLat);
			
			// The casts truncate toward zero, so 116.9 picks row 116, not 117.
			iLon=(int) mLon;
			iLat=(int) mLat;
			// The table covers integer longitudes 75..130 and latitudes 15..55. For example, lon
			// 116.4 and lat 39.9 read mMap[41][24]. Outside that box, the parsed values stay
			// unshifted.
			if (iLon >= 75 && iLon <= 130 && iLat >= 15 && iLat <= 55) {
				String strByte = MapOffset.mMap[iLon - 75][iLat - 15];
				if (strByte != null) {
					String[] temp = strByte.split(",");
					// The cell holds "lonShift,latShift". Each shift is added together with its
					// own fixed constant.
					mLon = mLon + (Double.parseDouble(temp[0]) + 0.00650f);
					mLat = mLat + (Double.parseDouble(temp[1]) + 0.00600f);
				}
			}

		}  catch (NumberFormatException e) {
			mLon = 0;
			mLat = 0;
			e.printStackTrace();
		}
	}

	/**
	 * Looks up one address off the main thread and posts it as message 7 when position is
	 * "StartAddress" or as message 8 when it is "EndAddress". flag and isShowDialog are stored but
	 * not read in run.
	 */
	private class GetAddressInfo extends Thread {
		String flag, position;
		double lat, lon;
		boolean isShowDialog;

		public GetAddressInfo(double lat, double lon, String flag,
				String position, boolean isShowDialog) {
			this.lat = lat;
			this.lon = lon;
			this.position = position;
			this.flag = flag;
			this.isShowDialog = isShowDialog;
		}

		@Override
		public void run() {
			super.run();
			// The lookup takes longitude first, so the stored fields are passed in the order lon,
			// lat.
			String addressInfo = GetAdressFromLatLon
					.getAdressFromLonLat(this.lon, this.lat);
			if (addressInfo != null && !addressInfo.equals("")) {
				Message msg = new Message();
				Bundle bundle = new Bundle();
				bundle.putString("POS", addressInfo);
				if (this.position.equals("StartAddress")) {
					msg.what=7;
					msg.setData(bundle);
				} else if (this.position.equals("EndAddress")) {
					msg.what=8;
					msg.setData(bundle);
				}
				mPlayHandler.sendMessage(msg);

			} else {
				// An empty or null result still posts a message, carrying fixed failure text, so
				// the start and end labels are always filled.
				Message msg = new Message();
				Bundle bundle = new Bundle();
				bundle.putString("POS", "地址解析失败");
				if (this.position.equals("StartAddress")) {
					msg.what = 7;
					msg.setData(bundle);
				} else if (this.position.equals("EndAddress")) {
					msg.what = 8;
					msg.setData(bundle);
				}
				mPlayHandler.sendMessage(msg);

			}
		}
	}

	   /**
	    * Moves the single car marker to the point and turns it, then pans the map there while
	    * keeping the current zoom and tilt.
	    */
	   private void showCarMarker(PlayBackData playBackData) {
			LatLng laLatLng = new LatLng(Double.parseDouble(playBackData.mLat), Double.parseDouble(playBackData.mLon));
			Float direction = Float.parseFloat(playBackData.mDirect);
			// The marker rotation is 360 minus the heading, for example a heading of 90 gives 270.
			Float rotate = 360-direction;
						// 添加车图标
			Log.d("direct", "direct = " + direction+",rotate="+rotate);
				
				// The marker is created once per query (each query clears the map and sets it to null),
				// then moved and turned in place.
				if (mCarMarker == null) {
						BitmapDescriptor bdCar = BitmapDescriptorFactory.fromResource(R.drawable.w_car_icon);
						MarkerOptions ooA = new MarkerOptions().position(laLatLng).icon(bdCar).anchor(0.5f, 0.5f).rotate(rotate).zIndex(9).draggable(true);
						mCarMarker = (Marker) (plackBackBaiduMap.addOverlay(ooA));
				} else {
					mCarMarker.setPosition(laLatLng);
					mCarMarker.setAnchor(0.5f, 0.5f);
					mCarMarker.setRotate(rotate);
				}
							// 更新地图显示定位点
				MapStatus ms = new MapStatus.Builder(plackBackBaiduMap.getMapStatus()).target(laLatLng).build();
				MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(ms);
				plackBackBaiduMap.animateMapStatus(mMapStatusUpdate);
		}
}
