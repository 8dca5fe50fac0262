/*
 * Stand-in for the Baidu location SDK (served by no registry here; the vendor AAR needs native libraries).
 * LocationClientOption: coordinate type ("bd09ll" gives Baidu coordinates, anything else the
 * platform's WGS84), whether to look up the address, whether to use GPS, and the interval between
 * fixes in ms (below 1000: one fix only).
 */
package com.baidu.location;

public class LocationClientOption {

	String coorType;
	boolean isNeedAddress;
	boolean openGps;
	int scanSpan;

	public void setCoorType(String coorType) {
		this.coorType = coorType;
	}

	public void setIsNeedAddress(boolean isNeedAddress) {
		this.isNeedAddress = isNeedAddress;
	}

	public void setOpenGps(boolean openGps) {
		this.openGps = openGps;
	}

	public void setScanSpan(int scanSpan) {
		this.scanSpan = scanSpan;
	}
}
