/*
 * Holds one finished trip report. It is passed between screens as Serializable, so every field
 * type must stay serializable. All current fields are primitives or String. Setters store values
 * as given, with no checks.
 */
package cn.ralremex.common.wisdomiKey.entity;

import java.io.Serializable;

/**
 * 行程报告实体类
 *
 * 由TripReportsResult的行程记录填充，经Intent(Serializable)传给行程详情；字段同DayTripReport。
 */
public class TripReport implements Serializable {

	/**
	 * The field name is tirpId, and its setter is setTirpId.
	 */
	private String tirpId; // 车辆行驶报告id
	private String vId; // 车辆id
	private String customerId; // 车主id
	private String account; // 车主账号
	private String viceAccount; // 副账号账号
	private String viceName; // 副账号name
	private int tripNO; // 行程NO
	/**
	 * startODO, stopODO and distance are stored separately. This class does not derive one from
	 * the others.
	 */
	private int startODO; // 行程开始时的总里程
	private int stopODO; // 行程结束时的总里程
	private int distance; // 行驶里程(行程里程)
	private int breakhards; // 急刹车次数
	private int urgAccs; // 急加速次数
	private int maxSpeed; // 最高车速
	private int avgSpeed; // 行程平均车速
	private int idleTime; // 怠速时间
	private int lowMove; // 低速行驶距离
	private int overFast; // 超速时间
	private int overFasts; // 超速次数
	private int breaks; // 终止里程
	private int breakTime; // 终止时间
	private int higSpdTime; // 高速时间
	private int tripTime; // 行程时长
	/**
	 * An int user id, separate from the String customerId.
	 */
	private int uid;
	/**
	 * These three times are doubles. Callers formatting them as dates must convert them to long.
	 */
	private double startTime; // 开始时间
	private double endTime; // 结束时间
	private double rcvTime; // 接收到报告的时间
	private String startAddress; // 开始地址
	private String stopAddress; // 结束地址

	public void setTirpId(String tirpId) {
		this.tirpId = tirpId;
	}

	public String getvId() {
		return vId;
	}

	public void setvId(String vId) {
		this.vId = vId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public void setViceAccount(String viceAccount) {
		this.viceAccount = viceAccount;
	}

	public void setViceName(String viceName) {
		this.viceName = viceName;
	}

	public int getTripNO() {
		return tripNO;
	}

	public void setTripNO(int tripNO) {
		this.tripNO = tripNO;
	}

	public int getStartODO() {
		return startODO;
	}

	public void setStartODO(int startODO) {
		this.startODO = startODO;
	}

	public int getStopODO() {
		return stopODO;
	}

	public void setStopODO(int stopODO) {
		this.stopODO = stopODO;
	}

	public int getDistance() {
		return distance;
	}

	public void setDistance(int distance) {
		this.distance = distance;
	}

	public void setBreakhards(int breakhards) {
		this.breakhards = breakhards;
	}

	public void setUrgAccs(int urgAccs) {
		this.urgAccs = urgAccs;
	}

	public int getMaxSpeed() {
		return maxSpeed;
	}

	public void setMaxSpeed(int maxSpeed) {
		this.maxSpeed = maxSpeed;
	}

	public int getAvgSpeed() {
		return avgSpeed;
	}

	public void setAvgSpeed(int avgSpeed) {
		this.avgSpeed = avgSpeed;
	}

	public int getIdleTime() {
		return idleTime;
	}

	public void setIdleTime(int idleTime) {
		this.idleTime = idleTime;
	}

	public void setLowMove(int lowMove) {
		this.lowMove = lowMove;
	}

	public int getOverFast() {
		return overFast;
	}

	public void setOverFast(int overFast) {
		this.overFast = overFast;
	}

	public void setOverFasts(int overFasts) {
		this.overFasts = overFasts;
	}

	public void setBreaks(int breaks) {
		this.breaks = breaks;
	}

	public void setBreakTime(int breakTime) {
		this.breakTime = breakTime;
	}

	public void setHigSpdTime(int higSpdTime) {
		this.higSpdTime = higSpdTime;
	}

	public int getTripTime() {
		return tripTime;
	}

	public void setTripTime(int tripTime) {
		this.tripTime = tripTime;
	}

	public void setUid(int uid) {
		this.uid = uid;
	}

	public double getStartTime() {
		return startTime;
	}

	public void setStartTime(double startTime) {
		this.startTime = startTime;
	}

	public double getEndTime() {
		return endTime;
	}

	public void setEndTime(double endTime) {
		this.endTime = endTime;
	}

	public double getRcvTime() {
		return rcvTime;
	}

	public void setRcvTime(double rcvTime) {
		this.rcvTime = rcvTime;
	}

	public void setStartAddress(String startAddress) {
		this.startAddress = startAddress;
	}

	public void setStopAddress(String stopAddress) {
		this.stopAddress = stopAddress;
	}
}
