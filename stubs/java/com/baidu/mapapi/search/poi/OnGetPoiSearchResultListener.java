/*
 * Stand-in for the Baidu Map SDK search module (served by no registry here; the vendor AAR needs native libraries).
 * OnGetPoiSearchResultListener: receives the answers of PoiSearch.
 */
package com.baidu.mapapi.search.poi;

public interface OnGetPoiSearchResultListener {
	void onGetPoiResult(PoiResult result);

	void onGetPoiDetailResult(PoiDetailResult result);

	void onGetPoiIndoorResult(PoiIndoorResult result);
}
