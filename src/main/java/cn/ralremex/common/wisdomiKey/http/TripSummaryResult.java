/*
 * Mutable, Serializable holder for one trip's summary: the response code and reason, vehicle and
 * customer identifiers, odometer readings, distance and time totals, speed figures, counts of
 * braking, turning and acceleration events, and three timestamps. It holds no logic beyond plain
 * field access, so whatever fills it decides which values are meaningful. Its trip fields overlap
 * those that TripReportsResult reads for each trip, with braking, turning and acceleration
 * counters added.
 */
package cn.ralremex.common.wisdomiKey.http;

import java.io.Serializable;

/**
 * 行程数据汇总（TripReportData.getTripSummary 填充）。
 */
public class TripSummaryResult implements Serializable {
	/**
	 * A fixed serialVersionUID of 1 lets Java serialization accept instances written before and
	 * after compatible field changes; changing it makes previously serialized objects fail to
	 * deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * code and reason are the response status fields shared with the other Result classes in this
	 * package, so the status can be checked before the numeric fields are used.
	 */
	private String code;
	private String reason;
	private String vId;
	private String customerId;
	/**
	 * Numeric fields that are never set stay at Java's default 0, so a zero cannot be told apart
	 * from a value that was never supplied.
	 */
	private int uid;
	private int tripNo;
	private int startODO;
	private int stopODO;
	private int distance;
	private int tripTime;
	private int avgSpeed;
	private int maxSpeed;
	private int idleTime;
	private int brakeTime;
	private int lowMove;
	private int higSpdTime;
	private int overFast;
	private int overSpds;
	private int brakes;
	private int breakhards;
	private int maxBreakValue;
	private int turns;
	private int urgTurns;
	private int urgAccs;
	private int urgAccValue;
	/**
	 * Times are doubles, matching how TripReportsResult reads startTime, endTime and rcvTime with
	 * getDouble; this class fixes no unit for them.
	 */
	private double startTime;
	private double endTime;
	private double rcvTime;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public void setvId(String vId) {
		this.vId = vId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public void setUid(int uid) {
		this.uid = uid;
	}

	public void setTripNo(int tripNo) {
		this.tripNo = tripNo;
	}

	public void setStartODO(int startODO) {
		this.startODO = startODO;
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

	public int getIdleTime() {
		return idleTime;
	}

	public void setIdleTime(int idleTime) {
		this.idleTime = idleTime;
	}

	public int getBrakeTime() {
		return brakeTime;
	}

	public void setBrakeTime(int brakeTime) {
		this.brakeTime = brakeTime;
	}

	public int getLowMove() {
		return lowMove;
	}

	public void setLowMove(int lowMove) {
		this.lowMove = lowMove;
	}

	public int getHigSpdTime() {
		return higSpdTime;
	}

	public void setHigSpdTime(int higSpdTime) {
		this.higSpdTime = higSpdTime;
	}

	public int getOverFast() {
		return overFast;
	}

	public void setOverFast(int overFast) {
		this.overFast = overFast;
	}

	public int getOverSpds() {
		return overSpds;
	}

	public void setOverSpds(int overSpds) {
		this.overSpds = overSpds;
	}

	public int getBrakes() {
		return brakes;
	}

	public void setBrakes(int brakes) {
		this.brakes = brakes;
	}

	public int getBreakhards() {
		return breakhards;
	}

	public void setBreakhards(int breakhards) {
		this.breakhards = breakhards;
	}

	public int getMaxBreakValue() {
		return maxBreakValue;
	}

	public void setMaxBreakValue(int maxBreakValue) {
		this.maxBreakValue = maxBreakValue;
	}

	public int getTurns() {
		return turns;
	}

	public void setTurns(int turns) {
		this.turns = turns;
	}

	public void setUrgTurns(int urgTurns) {
		this.urgTurns = urgTurns;
	}

	public int getUrgAccs() {
		return urgAccs;
	}

	public void setUrgAccs(int urgAccs) {
		this.urgAccs = urgAccs;
	}

	public int getUrgAccValue() {
		return urgAccValue;
	}

	public void setUrgAccValue(int urgAccValue) {
		this.urgAccValue = urgAccValue;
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

	public void setRcvTime(double rcvTime) {
		this.rcvTime = rcvTime;
	}
}
