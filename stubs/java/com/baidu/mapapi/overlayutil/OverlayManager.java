/*
 * Stand-in for com.baidu.mapapi.overlayutil.OverlayManager, the helper that apps copy from the Baidu
 * Map SDK demos (it is not in the SDK itself, and the SDK is served by no registry here). Written
 * plainly: a subclass supplies the overlay options; addToMap puts them on the map, removeFromMap takes
 * them off, and zoomToSpan centres the map on the markers with a zoom level that fits them.
 */
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class OverlayManager implements BaiduMap.OnMarkerClickListener,
		BaiduMap.OnPolylineClickListener {

	/** 让所有标注落在约 500 像素内；18 级时约 1 米一像素，每升一级减半 */
	private static final double FIT_PIXELS = 500.0;

	BaiduMap mBaiduMap;
	private final List<Overlay> mOverlayList = new ArrayList<Overlay>();

	public OverlayManager(BaiduMap baiduMap) {
		mBaiduMap = baiduMap;
	}

	public abstract List<OverlayOptions> getOverlayOptions();

	public final void addToMap() {
		removeFromMap();
		for (OverlayOptions option : getOverlayOptions()) {
			mOverlayList.add(mBaiduMap.addOverlay(option));
		}
	}

	public final void removeFromMap() {
		for (Overlay overlay : mOverlayList) {
			overlay.remove();
		}
		mOverlayList.clear();
	}

	public void zoomToSpan() {
		double minLat = 90, maxLat = -90, minLon = 180, maxLon = -180;
		int count = 0;
		for (Overlay overlay : mOverlayList) {
			if (overlay instanceof Marker) {
				LatLng p = ((Marker) overlay).getPosition();
				minLat = Math.min(minLat, p.latitude);
				maxLat = Math.max(maxLat, p.latitude);
				minLon = Math.min(minLon, p.longitude);
				maxLon = Math.max(maxLon, p.longitude);
				count++;
			}
		}
		if (count == 0) {
			return;
		}
		LatLng centre = new LatLng((minLat + maxLat) / 2, (minLon + maxLon) / 2);
		MapStatus.Builder builder = new MapStatus.Builder(mBaiduMap.getMapStatus()).target(centre);
		double span = Math.max(
				DistanceUtil.getDistance(new LatLng(minLat, centre.longitude), new LatLng(maxLat, centre.longitude)),
				DistanceUtil.getDistance(new LatLng(centre.latitude, minLon), new LatLng(centre.latitude, maxLon)));
		if (span > 0) {
			double metresPerPixel = span / FIT_PIXELS;
			builder.zoom((float) Math.floor(18 - Math.log(metresPerPixel) / Math.log(2)));
		}
		mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
	}
}
