/*
 * Holds one address entry for a trip, keyed by vehicle id and trip number, with a flag for whether
 * it is the start or stop address and an integer position. It has plain getters and setters and no
 * checks, so any flag or position value is stored as given.
 */
package cn.ralremex.common.wisdomiKey.entity;

/**
 * 地址列表详情实体类
 *
 */
public class TripAddressInfo {
	
	private String vId;
	private int tripNO;
	private int isStartStop;//开始地址或结束地址的标识
	private int position;
	private String address;
	
	public int getTripNO() {
		return tripNO;
	}
	public void setTripNO(int tripNO) {
		this.tripNO = tripNO;
	}
	public String getvId() {
		return vId;
	}
	public void setvId(String vId) {
		this.vId = vId;
	}
	public int getIsStartStop() {
		return isStartStop;
	}
	public void setIsStartStop(int isStartStop) {
		this.isStartStop = isStartStop;
	}
	public int getPosition() {
		return position;
	}
	public void setPosition(int position) {
		this.position = position;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}

}
