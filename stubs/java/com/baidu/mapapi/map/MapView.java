/*
 * Stand-in for the Baidu Map SDK (served by no registry here; the vendor AAR needs native libraries).
 * MapView: a real FrameLayout that layouts can hold (com.baidu.mapapi.map.MapView with the
 * (Context, AttributeSet) constructor). It owns a BaiduMap and shows that map's info window as its
 * child view. It draws no tiles and has no zoom buttons; onDestroy releases the map's overlays.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public final class MapView extends FrameLayout {

	private final BaiduMap baiduMap;

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		baiduMap = new BaiduMap(this);
	}

	public final BaiduMap getMap() {
		return baiduMap;
	}

	/** 本替身没有缩放按钮可显示 */
	public final void showZoomControls(boolean show) {
	}

	/** 没有渲染线程要恢复 */
	public final void onResume() {
	}

	/** 没有渲染线程要暂停 */
	public final void onPause() {
	}

	public final void onDestroy() {
		baiduMap.clear();
		removeAllViews();
	}
}
