/*
 * Stand-in for the Baidu Map SDK search module (served by no registry here; the vendor AAR needs native libraries).
 * PoiResult: one page of places found, with the total count and the number of pages.
 */
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PoiInfo;

import java.util.List;

public class PoiResult {

	private final List<PoiInfo> pois;
	private final int totalPoiNum;
	private final int totalPageNum;

	PoiResult(List<PoiInfo> pois, int totalPoiNum, int totalPageNum) {
		this.pois = pois;
		this.totalPoiNum = totalPoiNum;
		this.totalPageNum = totalPageNum;
	}

	public List<PoiInfo> getAllPoi() {
		return pois;
	}

	public int getTotalPoiNum() {
		return totalPoiNum;
	}

	public int getTotalPageNum() {
		return totalPageNum;
	}
}
