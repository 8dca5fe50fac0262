/*
 * Holds vehicle state and the current trip. It is passed as Serializable, so fields must remain
 * primitives or String. Each status flag is an int, stored as given without checking that it is 0
 * or 1. The existing class comment states the meaning of 0 and 1.
 */
package cn.ralremex.common.wisdomiKey.entity;

import java.io.Serializable;

/**
 * 车况与当前行程实体类
 *
 * 由UpdateTripState.UpdateTripStateData填充；状态位为0或1，主界面按位映射到车况图。
 */
public class Trip_State implements Serializable {

	private String vId; // 车辆ID
	/**
	 * A String of milliseconds. Callers must parse it before doing any time arithmetic.
	 */
	private String gpsTime; // 定位时间(毫秒)
	private int onLine; // 是否在线：1在线
	private int odo; // 总里程
	private int distance; // 行程里程
	/**
	 * The durations here are in seconds, as noted on each field.
	 */
	private int tripTime; // 行程时长(秒)
	private int avgSpeed; // 平均车速
	private int maxSpeed; // 最高车速
	private int breakhards; // 急刹车次数
	private int urgAccs; // 急加速次数
	private int idleTime; // 怠速时长(秒)
	private int overFast; // 超速时长(秒)
	/**
	 * The only float field, kept with decimals.
	 */
	private float vbat; // 电瓶电压
	/**
	 * Each is* field here is one status flag that the main screen maps bit by bit.
	 */
	private int isFLDoor; // 左前门
	private int isFRDoor; // 右前门
	private int isBLDoor; // 左后门
	private int isBRDoor; // 右后门
	private int isTrunk; // 后备箱
	private int isFDoor; // 前舱盖
	private int isLock; // 车锁
	private int isHBrake; // 手刹
	private int isMainSeatbelt; // 主驾安全带
	private int isEngine; // 发动机
	private int isHeadlight; // 大灯
	private int isGearP; // P档
	private int isGearN; // N档
	private int isGearR; // R档
	private int isGearD; // D档
	private int isAC; // 空调
	/**
	 * Named ON in uppercase, with accessors getON and setON.
	 */
	private int ON; // ON档
	private int isRrm; // 远程启动

	public String getvId() {
		return vId;
	}

	public void setvId(String vId) {
		this.vId = vId;
	}

	public String getGpsTime() {
		return gpsTime;
	}

	public void setGpsTime(String gpsTime) {
		this.gpsTime = gpsTime;
	}

	public int getOnLine() {
		return onLine;
	}

	public void setOnLine(int onLine) {
		this.onLine = onLine;
	}

	public int getOdo() {
		return odo;
	}

	public void setOdo(int odo) {
		this.odo = odo;
	}

	public int getDistance() {
		return distance;
	}

	public void setDistance(int distance) {
		this.distance = distance;
	}

	public int getTripTime() {
		return tripTime;
	}

	public void setTripTime(int tripTime) {
		this.tripTime = tripTime;
	}

	public int getAvgSpeed() {
		return avgSpeed;
	}

	public void setAvgSpeed(int avgSpeed) {
		this.avgSpeed = avgSpeed;
	}

	public int getMaxSpeed() {
		return maxSpeed;
	}

	public void setMaxSpeed(int maxSpeed) {
		this.maxSpeed = maxSpeed;
	}

	public int getBreakhards() {
		return breakhards;
	}

	public void setBreakhards(int breakhards) {
		this.breakhards = breakhards;
	}

	public int getUrgAccs() {
		return urgAccs;
	}

	public void setUrgAccs(int urgAccs) {
		this.urgAccs = urgAccs;
	}

	public int getIdleTime() {
		return idleTime;
	}

	public void setIdleTime(int idleTime) {
		this.idleTime = idleTime;
	}

	public int getOverFast() {
		return overFast;
	}

	public void setOverFast(int overFast) {
		this.overFast = overFast;
	}

	public float getVbat() {
		return vbat;
	}

	public void setVbat(float vbat) {
		this.vbat = vbat;
	}

	public int getIsFLDoor() {
		return isFLDoor;
	}

	public void setIsFLDoor(int isFLDoor) {
		this.isFLDoor = isFLDoor;
	}

	public int getIsFRDoor() {
		return isFRDoor;
	}

	public void setIsFRDoor(int isFRDoor) {
		this.isFRDoor = isFRDoor;
	}

	public int getIsBLDoor() {
		return isBLDoor;
	}

	public void setIsBLDoor(int isBLDoor) {
		this.isBLDoor = isBLDoor;
	}

	public int getIsBRDoor() {
		return isBRDoor;
	}

	public void setIsBRDoor(int isBRDoor) {
		this.isBRDoor = isBRDoor;
	}

	public int getIsTrunk() {
		return isTrunk;
	}

	public void setIsTrunk(int isTrunk) {
		this.isTrunk = isTrunk;
	}

	public int getIsFDoor() {
		return isFDoor;
	}

	public void setIsFDoor(int isFDoor) {
		this.isFDoor = isFDoor;
	}

	public int getIsLock() {
		return isLock;
	}

	public void setIsLock(int isLock) {
		this.isLock = isLock;
	}

	public int getIsHBrake() {
		return isHBrake;
	}

	public void setIsHBrake(int isHBrake) {
		this.isHBrake = isHBrake;
	}

	public int getIsMainSeatbelt() {
		return isMainSeatbelt;
	}

	public void setIsMainSeatbelt(int isMainSeatbelt) {
		this.isMainSeatbelt = isMainSeatbelt;
	}

	public int getIsEngine() {
		return isEngine;
	}

	public void setIsEngine(int isEngine) {
		this.isEngine = isEngine;
	}

	public int getIsHeadlight() {
		return isHeadlight;
	}

	public void setIsHeadlight(int isHeadlight) {
		this.isHeadlight = isHeadlight;
	}

	public int getIsGearP() {
		return isGearP;
	}

	public void setIsGearP(int isGearP) {
		this.isGearP = isGearP;
	}

	public int getIsGearN() {
		return isGearN;
	}

	public void setIsGearN(int isGearN) {
		this.isGearN = isGearN;
	}

	public int getIsGearR() {
		return isGearR;
	}

	public void setIsGearR(int isGearR) {
		this.isGearR = isGearR;
	}

	public int getIsGearD() {
		return isGearD;
	}

	public void setIsGearD(int isGearD) {
		this.isGearD = isGearD;
	}

	public int getIsAC() {
		return isAC;
	}

	public void setIsAC(int isAC) {
		this.isAC = isAC;
	}

	public int getON() {
		return ON;
	}

	public void setON(int ON) {
		this.ON = ON;
	}

	public int getIsRrm() {
		return isRrm;
	}

	public void setIsRrm(int isRrm) {
		this.isRrm = isRrm;
	}
}
