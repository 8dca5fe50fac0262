/*
 * Shows a Baidu MapView at a position and zoom read from the intent's extras. It passes the
 * activity's resume, pause and destroy callbacks on to the map view so that the map follows the
 * activity lifecycle.
 */
package cn.ralremex.common.wisdomiKey.view.activity;

import android.app.Activity;
import android.os.Bundle;

import cn.ralremex.common.wisdomiKey.R;

import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;

/**
 * 查看已下载的离线城市地图：由离线地图页的“查看”打开，
 * 以传入的城市中心（"x" 经度、"y" 纬度）和缩放级别（"level"）显示地图。
 */
public class BaseMapDemo extends Activity {

	private MapView mMapView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_base_map);
		mMapView = (MapView) findViewById(R.id.bmapView);

		// Without extras the map keeps the status it opens with. With extras, any missing key
		// reads as 0, so a bundle without "x" and "y" centres the map on latitude 0, longitude 0.
		Bundle bundle = getIntent().getExtras();
		// LatLng takes latitude first, so "y" is passed before "x".
		if (bundle != null) {
			// 移到城市中心
			LatLng center = new LatLng(bundle.getDouble("y"), bundle.getDouble("x"));
			mMapView.getMap().setMapStatus(MapStatusUpdateFactory.newMapStatus(
					new MapStatus.Builder().target(center).zoom(bundle.getFloat("level")).build()));
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		mMapView.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mMapView.onPause();
	}

	@Override
	protected void onDestroy() {
		// The map view is torn down before the activity's own onDestroy runs.
		mMapView.onDestroy();
		super.onDestroy();
	}
}
