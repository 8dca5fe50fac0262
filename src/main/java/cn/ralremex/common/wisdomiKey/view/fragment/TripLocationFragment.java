/*
 * Shows one trip's recorded track on a Baidu map inside a fragment. The host calls initData with a
 * trip report and a context, and a background PlayBackThread fetches the track points for that
 * trip number and vehicle id. The thread reports through mPlayHandler: first a message that opens
 * a progress dialog, then one carrying the points, or one for an empty or missing result. The
 * handler then closes the dialog and either draws the route or shows a toast. mContext, set in
 * initData, is shared by the handler, the toasts and the zoom error path, so initData must run
 * before any of them.
 */
package cn.ralremex.common.wisdomiKey.view.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import cn.ralremex.common.wisdomiKey.R;
import cn.ralremex.common.wisdomiKey.entity.TripReport;
import cn.ralremex.common.wisdomiKey.entity.baidu.EventPoint;
import cn.ralremex.common.wisdomiKey.entity.baidu.PlayBackData;
import cn.ralremex.common.wisdomiKey.util.MyToast;
import cn.ralremex.common.wisdomiKey.util.baidu.PlayBack;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;

import java.util.ArrayList;
import java.util.Iterator;

public class TripLocationFragment extends Fragment implements View.OnClickListener {
	
	private static final String TAG = TripLocationFragment.class.getName();
	
	private View mViewTripLocation;
	public MapView tripMapView;
	public BaiduMap tripBaiduMap;
	private ImageView iv_myLocus;
	private PlayBackThread plackBackThread;
	private Button btn_fangda, btn_suoxiao;
	public UiSettings mUiSettings;
	private ProgressDialog progressDialog;
	private ArrayList<EventPoint> eventPointList;
	/**
	 * Built with the no-argument Handler constructor when the fragment is constructed, so messages
	 * run on that thread's looper, where the dialog, toasts and overlays are touched.
	 */
	private PlayBackHandler mPlayHandler = new PlayBackHandler();
	private ArrayList<PlayBackData> mPlayBackList;
	private int minZoomLevel;
	private int maxZoomLevel;
	private Context mContext;
	
	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		Log.i(TAG, "------------------onAttach()---------------------");
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.i(TAG, "onCreate()");
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mViewTripLocation = inflater.inflate(R.layout.fragment_trip_location, container, false);
		Log.i(TAG, "onCreateView()");
		initMapView();
		initViews();
		return mViewTripLocation;
	}
	
	@Override
	public void onDestroy() {
		// Removing all pending messages and nulling mPlayHandler makes a still-running
		// PlayBackThread drop its later messages in sendToHandler, so nothing draws on the
		// destroyed map.
		tripMapView.onDestroy();
		tripMapView = null;
		if (plackBackThread != null) {
			plackBackThread = null;
		}
		if (mPlayHandler != null) {
			mPlayHandler.removeCallbacksAndMessages(null);
			mPlayHandler = null;
		}
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		super.onDestroy();
	}
	
	@Override
	public void onPause() {
		tripMapView.onPause();
		super.onPause();
	}
	
	@Override
	public void onResume() {
		tripMapView.onResume();
		Log.i(TAG, "onResume()");
		super.onResume();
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
		}
	}
	
	/**
	 * 初始化地图配置
	 */
	private void initMapView() {
		tripMapView = (MapView) mViewTripLocation.findViewById(R.id.tripMapView);
		tripBaiduMap = tripMapView.getMap();
		mUiSettings = tripBaiduMap.getUiSettings();
		// 设置地图比例尺
		MapStatusUpdate localMapStatusUpdate = MapStatusUpdateFactory.zoomTo(15.0F);
		tripBaiduMap.setMapStatus(localMapStatusUpdate);
		tripMapView.showZoomControls(false);// 设置是否显示缩放控件
	}
	
	/**
	 * 初始化控件事件
	 */
	private void initViews() {
		
		iv_myLocus = (ImageView) mViewTripLocation.findViewById(R.id.iv_myLocus);
		btn_fangda = (Button) mViewTripLocation.findViewById(R.id.btn_fangda);// 地图放大
		btn_suoxiao = (Button) mViewTripLocation.findViewById(R.id.btn_suoxiao);// 地图缩小
		btn_suoxiao.setOnClickListener(this);
		btn_fangda.setOnClickListener(this);
		
	}
	
	/**
	 * 刷新放大缩小按钮状态
	 */
	public void refreshZoomButtonStatus(int paramInt) {
		if (this.tripMapView == null) {
			throw new NullPointerException("you can call setMapView(MapView mapView) at first");
		}
		
		if ((paramInt > this.minZoomLevel) && (paramInt < this.maxZoomLevel)) {
			if (!btn_suoxiao.isEnabled()) {
				btn_suoxiao.setEnabled(true);
				btn_suoxiao.setBackgroundResource(R.drawable.btn_map_sxiao_bg);
			}
			
			if (!btn_fangda.isEnabled()) {
				btn_fangda.setEnabled(true);
				btn_fangda.setBackgroundResource(R.drawable.btn_map_sda_bg);
			}
		}
		
		// At a bound only one button is switched off, so if both bounds are equal only btn_suoxiao
		// is disabled.
		if ((paramInt == this.maxZoomLevel) || (paramInt == this.minZoomLevel)) {
			if (paramInt == this.minZoomLevel) {
				btn_suoxiao.setEnabled(false);
				btn_suoxiao.setBackgroundResource(R.drawable.map_sxiao_disable);
			}
			else {
				btn_fangda.setEnabled(false);
				btn_fangda.setBackgroundResource(R.drawable.map_sda_disable);
			}
		}
		
	}
	
	private void zoomIn() {
		// The new level is the current map status zoom minus one; perfomZoom animates toward it.
		perfomZoom(tripBaiduMap.getMapStatus().zoom - 1.0F);
	}
	
	private void zoomOut() {
		perfomZoom(1.0F + tripBaiduMap.getMapStatus().zoom);
	}
	
	private void perfomZoom(float paramFloat) {
		try {
			MapStatusUpdate localMapStatusUpdate = MapStatusUpdateFactory.zoomTo(paramFloat);
			tripBaiduMap.animateMapStatus(localMapStatusUpdate);
		}
		catch (NumberFormatException localNumberFormatException) {
			MyToast.showShortToast(mContext, R.string.map_zoom_level_error);
		}
	}
	
	public void initData(TripReport tripReport, Context context) {
		mContext = context;
		// A trip number of 0 means there is no trip to load, so only a toast is shown and no
		// thread starts.
		if (String.valueOf(tripReport.getTripNO()).equals("0")) {
			MyToast.showShortToast(mContext, R.string.un_find_trip_no);
		}
		else {
			Log.i(TAG, "行程轨迹:  vId:" + tripReport.getvId() + " 行程编号:" + tripReport.getTripNO() + " endTime:" + tripReport.getEndTime());
			plackBackThread = new PlayBackThread(tripReport.getTripNO(), tripReport.getvId());
			plackBackThread.start();
		}
	}
	
	private void drawPlayList(ArrayList<PlayBackData> mPlayBackDataList) {
		// The map is cleared even when nothing will be drawn, so a result with one point or more
		// than 3500 points leaves an empty map.
		tripBaiduMap.clear();
		Log.i(TAG, "绘制轨迹数量:" + mPlayBackDataList.size());
		if (mPlayBackDataList.size() > 3500) {
			MyToast.showLongToast(mContext, R.string.trip_data_too_big);
		}
		else {
			// A polyline needs at least two points; with exactly 3500 points the route is still
			// drawn.
			if (mPlayBackDataList.size() >= 2) {
				ArrayList<LatLng> dataList = new ArrayList<LatLng>();
				Iterator<PlayBackData> playBackIterator = mPlayBackDataList.iterator();
				while (playBackIterator.hasNext()) {
					PlayBackData obj = playBackIterator.next();
					// Each point's longitude and latitude strings are parsed and converted; a
					// string that is not a number throws NumberFormatException here on the
					// handler's thread.
					LatLng localLatLng = getRectification(Double.parseDouble(obj.getmLon()), Double.parseDouble(obj.getmLat()));
					dataList.add(localLatLng);
				}
				PolylineOptions polyline = new PolylineOptions().width(7).color(0x991111AA).points(dataList);
				tripBaiduMap.addOverlay(polyline);
				BitmapDescriptor start_icon = BitmapDescriptorFactory.fromResource(R.drawable.start_point);
				// Start and end markers use the first and last converted points and sit at zIndex
				// 9, above the line.
				OverlayOptions start_overlay = new MarkerOptions().position(dataList.get(0)).icon(start_icon).zIndex(9).draggable(true);
				tripBaiduMap.addOverlay(start_overlay);
				BitmapDescriptor end_icon = BitmapDescriptorFactory.fromResource(R.drawable.end_point);
				OverlayOptions end_overlay = new MarkerOptions().position(dataList.get(dataList.size() - 1)).icon(end_icon).zIndex(9).draggable(true);
				tripBaiduMap.addOverlay(end_overlay);
				// Centers the camera on the start point at zoom 15, not on the whole route.
				MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(dataList.get(0)).zoom(15).build());
				tripBaiduMap.animateMapStatus(mMapStatusUpdate);
			}
		}
	}
	
	public class PlayBackThread extends Thread {
		private ArrayList<PlayBackData> mPlayBackList;
		private ArrayList<EventPoint> geopointlist;
		private String mObjectId;
		private int tripNo;
		public boolean suspendFlag = false;
		
		public PlayBackThread(int tripNo, String objectId) {
			this.tripNo = tripNo;
			this.mObjectId = objectId;
		}
		
		/**
		 * Synchronized because notify requires this object's monitor; it clears suspendFlag and
		 * wakes one thread waiting on it, while mysuspend only sets the flag.
		 */
		public synchronized void myresume() {
			this.suspendFlag = false;
			notify();
		}
		
		public void mysuspend() {
			this.suspendFlag = true;
		}
		
		private void sendToHandler(Message message) {
			// Reads the field once into a local so a concurrent onDestroy setting it to null
			// cannot cause a NullPointerException between the check and the send.
			PlayBackHandler handler = mPlayHandler;
			if (handler != null) {
				handler.sendMessage(message);
			}
		}
		
		public void run() {
			// Message 1 goes out before the fetch so the progress dialog is visible while the
			// request blocks this thread.
			sendToHandler(Message.obtain(null, 1));
			mPlayBackList = PlayBack.getPlayBackByTripNo(tripNo, mObjectId);
			if (mPlayBackList != null) {
				if (mPlayBackList.size() > 0) {
					Message message = new Message();
					message.what = 2;
					Bundle bundle = new Bundle();
					// The points travel in the message Bundle under the key mPlayBackList, which
					// the handler reads back with the same key.
					bundle.putParcelableArrayList("mPlayBackList", mPlayBackList);
					message.setData(bundle);
					sendToHandler(message);
				}
				else {
					// What 4 means an empty list and what 6 means a null result; the handler
					// treats both with the same no-data toast.
					sendToHandler(Message.obtain(null, 4));
				}
			}
			else {
				sendToHandler(Message.obtain(null, 6));
			}
		}
	}
	
	private class PlayBackHandler extends Handler {
		
		private ArrayList<PlayBackData> mPlayBackList;
		private ArrayList<EventPoint> eventPointList;
		private int mListCount;
		
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case 1:
					// Not cancelable by an outside touch but cancelable by back, so the user can
					// leave while loading; later messages still dismiss it if it exists.
					progressDialog = ProgressDialog.show(mContext, null, mContext.getString(R.string.getting_trajectory_data), false, true);
					progressDialog.setCanceledOnTouchOutside(false);
					break;
				case 2:
					Log.i(TAG, "PlayBackHandler接收到轨迹集合");
					if (progressDialog != null) {
						progressDialog.dismiss();
					}
					Bundle bundle = msg.getData();
					// Writes the fragment's own mPlayBackList through TripLocationFragment.this,
					// not the handler field of the same name.
					TripLocationFragment.this.mPlayBackList = bundle.getParcelableArrayList("mPlayBackList");
					drawPlayList(TripLocationFragment.this.mPlayBackList);
					break;
				case 4:
					if (progressDialog != null) {
						progressDialog.dismiss();
					}
					MyToast.showLongToast(mContext, R.string.txt_trip_report_not_data);
					break;
				case 6:
					if (progressDialog != null) {
						progressDialog.dismiss();
					}
					MyToast.showLongToast(mContext, R.string.txt_trip_report_not_data);
					break;
			}
		}
	}
	
	/**
	 * x is longitude and y latitude, swapped into LatLng's latitude-first order, then converted
	 * from GPS coordinates to the map's coordinate system so the track lines up with Baidu tiles.
	 */
	private static LatLng getRectification(double x, double y) {
		LatLng sourceLatLng = new LatLng(y, x);
		CoordinateConverter converter = new CoordinateConverter();
		converter.from(CoordinateConverter.CoordType.GPS);
		converter.coord(sourceLatLng);
		LatLng desLatLng = converter.convert();
		return desLatLng;
	}
	
}
