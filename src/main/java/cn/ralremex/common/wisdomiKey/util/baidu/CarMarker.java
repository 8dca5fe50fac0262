/*
 * Drives the selected-vehicle display of LocationServiceActivity by writing straight into that
 * activity's public views and map fields. showInfo fills the info panel with the name colour,
 * speed with direction, mileage, times and positioning label. It then starts an
 * AsyncGetLocationDesc address lookup and calls infoWindowRefresh, which shows the activity's
 * popView as an InfoWindow at the car. showMark creates or moves the car marker. Vehicle data
 * comes from the static LocationServiceActivity.mObject, and the resolved address goes into the
 * static newPos, which all instances share.
 */
package cn.ralremex.common.wisdomiKey.util.baidu;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;

import cn.ralremex.common.wisdomiKey.R;
import cn.ralremex.common.wisdomiKey.entity.baidu.ObjectData;
import cn.ralremex.common.wisdomiKey.util.StringUtils;
import cn.ralremex.common.wisdomiKey.view.activity.LocationServiceActivity;
import cn.ralremex.common.wisdomiKey.widget.GetAdressFromLatLon;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.DecimalFormat;

/**
 * 车辆Marker显示
 */

public class CarMarker {

	// 封装对象
	ObjectData mObjectData;

	/**
	 * Set by showInfo for each lookup and cleared in onPostExecute only when an address was found;
	 * cancelGetLocation cancels whatever it still holds.
	 */
	public AsyncGetLocationDesc asyncGetLocationDesc;

	// 上下文
	private LocationServiceActivity mContext = null;

	private boolean isShow = false;

	private static final String TAG = CarMarker.class.getName();

	/**
	 * Entries 5 and 6 are parsed as longitude and latitude, so the array needs at least seven
	 * elements before showInfo runs.
	 */
	private String[] car_info = null;

	private DecimalFormat df;

	int count = 0;

	// 经纬度获得的位置
	public static String newPos = "";

	// 源 Double 类型经纬度
	public double rLon;

	public double rLat;
	// 地址 text

	String pos = "";

	// 经度
	public static double mLon;

	// 纬度
	public static double mLat;

	Bitmap defaultMarker;

	public CarMarker(Bitmap marker, CarTapHandler carTapHandler, Context context,
			String[] car_info, MapView mapView) {
		 mContext = (LocationServiceActivity) context;
		 this.car_info = car_info;
		 // Captures the object referenced at construction, while setColor reads
		 // LocationServiceActivity.mObject at call time, so the two differ if the activity later
		 // replaces it.
		 mObjectData = LocationServiceActivity.mObject;
		 df = new DecimalFormat("####.000000");
		 defaultMarker=marker;
	}

	/**
	 * Leaves every field at its default, so methods that touch mContext or mObjectData throw
	 * NullPointerException on an instance built this way.
	 */
	public CarMarker(Bitmap marker, CarTapHandler carTapHandler, 
			  MapView mapView) {
	}

	/**
	 * 移除PopView
	 */
	public void dismiss() {
		// Cleared before hiding, so a lookup that finishes later does not re-show the window.
		isShow = false;
		mContext.mBaiduMap.hideInfoWindow();
	}

	/**
	 * 截取屏幕的图片
	 * 
	 * @return
	 */

	private Bitmap jieQuImage() {
		View view = mContext.getWindow().getDecorView();
		view.setDrawingCacheEnabled(true);
		view.buildDrawingCache();
		Bitmap b1 = view.getDrawingCache();

		// 获取状态栏高度
		Rect frame = new Rect();
		mContext.getWindow().getDecorView()
				.getWindowVisibleDisplayFrame(frame);
		// frame.top is where the visible display area starts; e.g. on a 1920-pixel-tall display
		// with top 72, the crop keeps 1848 rows starting at row 72.
		int startY = frame.top;
		System.out.println(startY);

		// 获取屏幕长和高
		Bitmap bitMap = Bitmap.createBitmap(b1, 0, startY, mContext
				.getWindowManager().getDefaultDisplay().getWidth(), mContext
				.getWindowManager().getDefaultDisplay().getHeight()
				- startY);
		view.destroyDrawingCache();
		return bitMap;

	}

	private void setColor() {
		// 判断当前状态是否是报警
		if (LocationServiceActivity.mObject != null) {
			int isAlarm = Integer
					.parseInt(LocationServiceActivity.mObject.misAlarm);
			int type = Integer
					.parseInt(LocationServiceActivity.mObject.mTransType);
			Float speed = Float
					.parseFloat(LocationServiceActivity.mObject.mSpeed);
			// An alarm wins over everything, then type 0 gives grey, otherwise speed picks green
			// when not moving and blue when moving; e.g. alarm 0, type 1, speed 35.5 gives blue.
			// Each field must parse as a number.
			if (isAlarm > 0) {
				mContext.car_name.setTextColor(Color.rgb(255, 0, 0));
			} else if (type == 0) {
				mContext.car_name.setTextColor(Color.rgb(123, 123, 123));
			} else {
				if (speed <= 0) {
					mContext.car_name.setTextColor(Color.rgb(49, 169, 17));
				} else {
					mContext.car_name.setTextColor(Color.rgb(25, 69, 235));
				}
			}

		}

	}

	public void cancelGetLocation() {
		if (asyncGetLocationDesc != null) {
			// With true the worker may be interrupted; once cancelled, onPostExecute does not run,
			// so the progress bar shown by onPreExecute stays visible.
			asyncGetLocationDesc.cancel(true);
		}
	}

	/**
	 * 显示标题
	 */
	public void showInfo() {
		setColor();
		mContext.car_name.setText(mObjectData.mObjectName);
		// 车速

		String SpeedStr = String.format(mContext.getResources().getString(
				R.string.formatsd), mObjectData.mSpeed)
				+ getDirect(mObjectData.mDirect);

		mContext.car_speed_info.setText(SpeedStr);
		// 里程
		String Mileage = String.format(mContext.getResources().getString(
				R.string.formatlc), mObjectData.mMileage);
		mContext.car_meliage_info.setText(Mileage);
		mContext.iv_power.setBackgroundResource(R.drawable.icon_power5);

		// 时间
		String mFormatGPSTime = "－－－－";
		// A GPS time of zero or less keeps the dash placeholder; the receive time is always
		// formatted, and both strings must parse as numbers.
		if (Double.parseDouble(mObjectData.mGPSTime)>0) {
			mFormatGPSTime = StringUtils.Format_MM_DD_HH_MM_BY(Double
					.parseDouble(mObjectData.mGPSTime));
		}
		String mFormatRcvTime = StringUtils.Format_MM_DD_HH_MM_BY(Double
				.parseDouble(mObjectData.mRcvTime));

		// 定位状态
		String GPSFlagStr = getGPSFlag(mObjectData.mGPSFlag);
		mContext.car_times.setText(mFormatGPSTime + GPSFlagStr + "   "
				+ mFormatRcvTime + "[接收]");
		
		// 获取位置
		rLon = Double.parseDouble(car_info[5]);
		rLat = Double.parseDouble(car_info[6]);
		// A point at exactly 0,0 starts no lookup and leaves car_location as it was; the lookup
		// itself reads mObjectData.yLon and yLat, not rLon and rLat.
		if ((rLon != 0 || rLat != 0)) {
			asyncGetLocationDesc = new AsyncGetLocationDesc();
			asyncGetLocationDesc.execute((Void) null);
		}
		
		// 显示
		if (!mContext.isMyLocationShow) {
			infoWindowRefresh();
		}

	}
	
	/**
	 * 显示Popview
	 */
	public void infoWindowRefresh() {
		// 转换经纬度
		LatLng pt = LatlngFactory.CreatefromString(mObjectData.mLat,
				mObjectData.mLon);
		// Unparseable mLat or mLon gives null, so nothing is shown and isShow keeps its previous
		// value.
		if (pt != null) {
			mContext.popView.setLayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			mContext.mCarInfoview=null;
			mContext.mCarInfoview = new InfoWindow(
					mContext.popView, pt,
					-27);
			// Hiding first leaves this new window as the only one on the map.
			mContext.mBaiduMap.hideInfoWindow();
			mContext.mBaiduMap.showInfoWindow(mContext.mCarInfoview);
			mContext.isMyLocationShow = false;
			isShow = true;
		}
	}
	

	public boolean isShowing() {
		return isShow;
	}

	protected boolean onTap(int index) {
		return true;
	}


	/**
	 * 获取地址解析实例
	 */
	public class AsyncGetLocationDesc extends AsyncTask<Void, Integer, Void> {

		/**
		 * Runs on a worker thread and writes only the static newPos, which onPostExecute then
		 * reads on the UI thread.
		 */
		@Override
		protected Void doInBackground(Void... params) {
			// 根据经纬度获得地址
			newPos = GetAdressFromLatLon.getAdressFromLonLat(
					mObjectData.yLon, mObjectData.yLat);

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			mContext.car_location.setVisibility(View.VISIBLE);
			mContext.my_progressBar.setVisibility(View.GONE);
			// With no address, the raw coordinates from car_info are shown instead; e.g. entries
			// 113.9 and 22.5 give 坐标:113.900000,22.500000.
			if (newPos == null || "".equals(newPos)) {
				mContext.car_location.setText("坐标:"
						+ df.format(Double.parseDouble(car_info[5])).toString()
						+ ","
						+ df.format(Double.parseDouble(car_info[6])).toString());
			} else {
				mContext.car_location.setText("正在解析地址...");
				
				// Re-shows the stored window only while it is marked shown, so a dismissed popup
				// stays hidden.
				if (isShow) {
					if (mContext.mMapView != null)
						mContext.mBaiduMap.showInfoWindow(mContext.mCarInfoview);
				}

				if (asyncGetLocationDesc != null) {
					asyncGetLocationDesc = null;
				}
				mContext.car_location.setText(newPos);
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mContext.car_location.setVisibility(View.GONE);
			mContext.my_progressBar.setVisibility(View.VISIBLE);
		}

	}

	public void showMark(){
		LatLng pt = LatlngFactory.CreatefromString(mObjectData.mLat, mObjectData.mLon);
		if (pt==null) {
			return;
		}
		// An existing marker only gets a new icon and position; the rotation from getDirect and
		// the other options are applied only when the marker is first created.
		if (mContext.mCarMarker!=null) {
			BitmapDescriptor bto = BitmapDescriptorFactory.fromBitmap(defaultMarker);
			mContext.mCarMarker.setIcon(bto);
			mContext.mCarMarker.setPosition(pt);
		}else {
			BitmapDescriptor bto = BitmapDescriptorFactory.fromBitmap(defaultMarker);
			//markeroptions
			MarkerOptions markerOptions = new MarkerOptions().position(pt)
					.icon(bto).anchor(0.5f, 0.5f).rotate(mObjectData.getDirect()).zIndex(9).draggable(true);
			// Stored on the activity, so later calls from any CarMarker move this same overlay.
			mContext.mCarMarker=(Marker) mContext.mBaiduMap.addOverlay(markerOptions);
		}
	}

	/**
	 * 获得方向
	 * 
	 * @param mDirect
	 * @return
	 */
	private String getDirect(String mDirect) {
		String mDirection = null;
		int mDirect2 = Integer.parseInt(mDirect);
		// Maps the heading in degrees to one of eight sectors about 45 degrees wide, with 0 to 22
		// and 338 to 360 sharing the first; e.g. 45 gives d_db and 200 gives d_zn.
		if (mDirect2 >= 0 && mDirect2 <= 22 || mDirect2 >= 338
				&& mDirect2 <= 360) {
			mDirection = mContext.getString(R.string.d_zb);
		} else if (mDirect2 >= 23 && mDirect2 <= 67) {
			mDirection = mContext.getString(R.string.d_db);
		} else if (mDirect2 >= 68 && mDirect2 <= 112) {
			mDirection = mContext.getString(R.string.d_zd);
		} else if (mDirect2 >= 113 && mDirect2 <= 157) {
			mDirection = mContext.getString(R.string.d_dn);
		} else if (mDirect2 >= 158 && mDirect2 <= 202) {
			mDirection = mContext.getString(R.string.d_zn);
		} else if (mDirect2 >= 203 && mDirect2 <= 247) {
			mDirection = mContext.getString(R.string.d_xn);
		} else if (mDirect2 >= 248 && mDirect2 <= 292) {
			mDirection = mContext.getString(R.string.d_zx);
		} else if (mDirect2 >= 293 && mDirect2 <= 337) {
			mDirection = mContext.getString(R.string.d_xb);
		} else {
			// Headings below 0 or above 360 fall back to the same string as 0.
			mDirection = mContext.getString(R.string.d_zb);
		}
		return mDirection;
	}

	/**
	 * 获取当前的GPSFlag
	 * 
	 * @param mGPSFlag
	 * @return
	 */
	public String getGPSFlag(String mGPSFlag) {
		String mDISPname = "";
		// Codes 0 to 3 each map to one label; null or any other code gives an empty string.
		if (mGPSFlag != null) {
			if (mGPSFlag.equals("0")) {
				mDISPname = "[无定位]";
			}
			if (mGPSFlag.equals("1")) {
				mDISPname = "[基站]";
			}
			if (mGPSFlag.equals("2")) {
				mDISPname = "[GPS]";
			}
			if (mGPSFlag.equals("3")) {
				mDISPname = "[北斗]";
			}
		}
		return mDISPname;
	}

	/**
	 * 保存图片到本地
	 * 
	 * @param bm
	 * @param url
	 */
	public void savePic(Bitmap bm, String url) {
		OutputStream fos = null;
		try {
			fos = new FileOutputStream(url);
			// PNG is lossless, so the quality value of 90 has no effect.
			bm.compress(Bitmap.CompressFormat.PNG, 90, fos);
			fos.flush();
		} catch (FileNotFoundException e) {
			// Failures are only printed; the caller gets no signal that the file was not written.
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	View.OnClickListener click = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
		}
	};

}
