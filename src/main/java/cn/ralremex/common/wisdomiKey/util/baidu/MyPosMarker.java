/*
 * Keeps a LocationServiceActivity reference and car data for the user's own-position marker, with
 * a Handler that reports route-planning failures as toasts. Its coordinate fields are static, so
 * every instance reads and writes the same values.
 */
package cn.ralremex.common.wisdomiKey.util.baidu;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import cn.ralremex.common.wisdomiKey.view.activity.LocationServiceActivity;

import com.baidu.mapapi.map.MapView;

public class MyPosMarker {

	private TextView car_location;

	private View linearLayout_my_location;

	private Button btn_pop_rout;
	private Button btn_pop_search;
	private TextView tv_pop_content;

	// 上下文
	private LocationServiceActivity mContext = null;

	private String[] car_info = null;

	public static double rLon;

	public static double rLat;

	// 经度
	public static double mLon;

	// 纬度
	public static double mLat;

	private String[] jiaotongStyles = { "驾车", "步行", "公交" };

	/**
	 * Static, so the value is shared by every MyPosMarker.
	 */
	public static int routstype = -1;

	public int mAccuracy = 0;

	private TextView tx_tishi;

	private String pos = "";

	/**
	 * The handler is bound to the looper of the thread that builds this MyPosMarker.
	 */
	private Handler handler = new Handler() {
		ProgressDialog progressDialog;

		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Codes 1 and 2 show the same failure toast; any other code is ignored.
			case 1:
				Toast.makeText(mContext, "规划路线失败", Toast.LENGTH_SHORT).show();
				break;
			case 2:
				Toast.makeText(mContext, "规划路线失败", Toast.LENGTH_SHORT).show();
				break;
			default:
				break;
			}
		}

	};

	public MyPosMarker(Drawable marker, Context context, String[] car_info,
			MapView mapView) {
		// The cast throws ClassCastException unless the context is a LocationServiceActivity;
		// marker and mapView are not stored.
		mContext = (LocationServiceActivity) context;
		this.car_info = car_info;
	}

	/**
	 * Leaves mContext and car_info null.
	 */
	public MyPosMarker(Drawable marker, CarTapHandler carTapHandler,
			MapView mapView) {
	}

}
