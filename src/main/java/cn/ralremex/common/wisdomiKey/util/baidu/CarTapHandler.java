/*
 * A Handler that, on each message, fills four popup lines (name, mileage, status and a position
 * label) from the ObjectData given at construction, adds the PopupOverlay to mOverlays and redraws
 * the map. It then starts a HandlerThread whose handler requests an address for the car's mLon and
 * mLat through PosNetWork and appends the first response line to the fourth text. mOverlays is not
 * assigned in this class and must be set before the first message arrives.
 */
package cn.ralremex.common.wisdomiKey.util.baidu;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import cn.ralremex.common.wisdomiKey.entity.baidu.ObjectData;
import cn.ralremex.common.wisdomiKey.http.PosNetWork;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Overlay;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.text.DecimalFormat;
import java.util.List;

/**
 * 点击车辆Marker处理
 * 
 */
public class CarTapHandler extends Handler {
	private ObjectData mObjectData;

	protected MapView mMapView;

	private PopupOverlay mPopup;

	protected List<Overlay> mOverlays;

	private String[] mTexts;

	/**
	 * 构造函数
	 * 
	 * @param objectData
	 *            车辆对象
	 * @param mapView
	 *            地图控件
	 * @param pop
	 *            弹出信息视窗
	 */
	public CarTapHandler(ObjectData objectData, MapView mapView,
			PopupOverlay pop) {
		super();
		mObjectData = objectData;
		mMapView = mapView;
		mPopup = pop;
	}

	/**
	 * 窗口信息更新
	 */
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		// 获取地址具体位置
		mTexts = new String[4];
		// The pattern holds only %1$s, so mGPSFlag is ignored and only the name appears.
		mTexts[0] = String.format("目标:%1$s", mObjectData.mObjectName,
				mObjectData.mGPSFlag);
		DecimalFormat fnum = new DecimalFormat("0.00");
		// Mileage must parse as a number; e.g. 1234.5 becomes 里程:1234.50公里.
		double d = Double.parseDouble(mObjectData.mMileage);
		mTexts[1] = String.format("里程:%1$s公里", fnum.format(d));
		mTexts[2] = String.format("状态:%1$s", mObjectData.mStatusDes);
		mTexts[3] = "位置:";
		mPopup.setShowTexts(mTexts);
		// Each message adds mPopup to the list again.
		mOverlays.add(mPopup);
		mMapView.invalidate();

		// The address request runs on its own thread, off the UI thread. The 200 ms delay lets
		// the first four lines be drawn before it runs.
		HandlerThread addressThread = new HandlerThread("CarTapAddress");
		addressThread.start();
		Handler handler2 = new Handler(addressThread.getLooper()) {
			String readLine = "";

			public void handleMessage(Message msg3) {
				super.handleMessage(msg3);
				InputStream is = PosNetWork.getResponse(String.format(
						"http://geo.example/MapTone/WebGIS/ILocation.aspx?pos=%s,%s",
						mObjectData.mLon, mObjectData.mLat));

				try {
					BufferedReader br = new BufferedReader(
							new InputStreamReader(is, "GB2312"));
					readLine = br.readLine();
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
					PosNetWork.clean();
				} catch (IOException e) {
					e.printStackTrace();
					PosNetWork.clean();
				} finally {
					PosNetWork.clean();
				}
				mTexts[3] += readLine;
				mPopup.setShowTexts(mTexts);
				// postInvalidate is used because this runs on the address thread, not the UI
				// thread.
				mMapView.postInvalidate();
				// Quitting the looper ends the thread after this single message.
				getLooper().quit();
			};
		};
		handler2.sendEmptyMessageDelayed(0, 200);

	}

}
