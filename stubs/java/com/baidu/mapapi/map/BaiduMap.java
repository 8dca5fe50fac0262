/*
 * Stand-in for the Baidu Map SDK (served by no registry here; the vendor AAR needs native libraries).
 * BaiduMap: the map model behind a MapView. It keeps the overlays it adds (and returns them), the map
 * status (centre, zoom, overlook), the map type, traffic, the user's location data, the listeners and
 * the info window, whose view it shows inside the MapView. It draws no map tiles.
 */
package com.baidu.mapapi.map;

import android.view.Gravity;
import android.widget.FrameLayout;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps a map's overlays, status, type, traffic flag, location data, listeners and info window as
 * plain fields and draws nothing; addOverlay links each overlay back to this map, and setMapStatus
 * clamps zoom to 4–21, so zoomTo(25) ends at 21.
 */
public class BaiduMap {

	public static final int MAP_TYPE_NORMAL = 1;
	public static final int MAP_TYPE_SATELLITE = 2;

	private static final float MIN_ZOOM = 4f;
	private static final float MAX_ZOOM = 21f;

	/** 初始状态：北京市中心，12 级 */
	static final MapStatus DEFAULT_STATUS = new MapStatus(new LatLng(39.915, 116.404), 12f, 0f);

	private final MapView mapView;
	private final UiSettings uiSettings = new UiSettings();
	private final List<Overlay> overlays = new ArrayList<Overlay>();
	private MapStatus mapStatus = DEFAULT_STATUS;
	private int mapType = MAP_TYPE_NORMAL;
	private boolean trafficEnabled;
	private boolean myLocationEnabled;
	private MyLocationData locationData;
	private MyLocationConfiguration locationConfiguration;
	private InfoWindow infoWindow;
	private OnMarkerClickListener markerClickListener;
	private OnMyLocationClickListener myLocationClickListener;

	public interface OnMarkerClickListener {
		boolean onMarkerClick(Marker marker);
	}

	public interface OnMyLocationClickListener {
		boolean onMyLocationClick();
	}

	public interface OnPolylineClickListener {
		boolean onPolylineClick(Polyline polyline);
	}

	BaiduMap(MapView mapView) {
		this.mapView = mapView;
	}

	public final Overlay addOverlay(OverlayOptions options) {
		Overlay overlay = options.createOverlay();
		overlay.map = this;
		overlays.add(overlay);
		return overlay;
	}

	void removeOverlay(Overlay overlay) {
		overlays.remove(overlay);
		overlay.map = null;
	}

	/** 清除所有覆盖物和信息窗 */
	public final void clear() {
		for (Overlay overlay : overlays) {
			overlay.map = null;
		}
		overlays.clear();
		hideInfoWindow();
	}

	public final MapStatus getMapStatus() {
		return mapStatus;
	}

	public final void setMapStatus(MapStatusUpdate update) {
		MapStatus next = update.applyTo(mapStatus);
		float zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, next.zoom));
		mapStatus = new MapStatus(next.target, zoom, next.overlook);
	}

	/** 没有动画可放，直接到达目标状态 */
	public final void animateMapStatus(MapStatusUpdate update) {
		setMapStatus(update);
	}

	public final float getMaxZoomLevel() {
		return MAX_ZOOM;
	}

	public final int getMapType() {
		return mapType;
	}

	public final void setMapType(int mapType) {
		this.mapType = mapType;
	}

	public final void setTrafficEnabled(boolean enabled) {
		trafficEnabled = enabled;
	}

	public final UiSettings getUiSettings() {
		return uiSettings;
	}

	public final void setMyLocationEnabled(boolean enabled) {
		myLocationEnabled = enabled;
	}

	/** 未开启定位图层时不接收位置 */
	public final void setMyLocationData(MyLocationData data) {
		if (myLocationEnabled) {
			locationData = data;
		}
	}

	public final MyLocationData getLocationData() {
		return locationData;
	}

	public final void setMyLocationConfigeration(MyLocationConfiguration configuration) {
		locationConfiguration = configuration;
	}

	/** 同一时间只显示一个信息窗：新的替换旧的 */
	public final void showInfoWindow(InfoWindow window) {
		hideInfoWindow();
		infoWindow = window;
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
				Gravity.CENTER);
		// 不画地图，窗口放在地图中央；yOffset 为负时上移
		lp.topMargin = window.yOffset;
		mapView.addView(window.view, lp);
	}

	public final void hideInfoWindow() {
		if (infoWindow != null) {
			mapView.removeView(infoWindow.view);
			infoWindow = null;
		}
	}

	/**
	 * Nothing in this stub calls the stored click listeners, unlike the Baidu SDK, which calls
	 * them when a marker or the location is tapped.
	 */
	public final void setOnMarkerClickListener(OnMarkerClickListener listener) {
		markerClickListener = listener;
	}

	public final void setOnMyLocationClickListener(OnMyLocationClickListener listener) {
		myLocationClickListener = listener;
	}
}
