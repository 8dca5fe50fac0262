/*
 * Carries one trip report for a vehicle: identities of the vehicle, owner and secondary account,
 * odometer readings, driving-behaviour counts and times, start, end and receive timestamps, and
 * start and stop addresses. It flattens itself into an Android Parcel, with writeToParcel and
 * CREATOR.createFromParcel walking the fields in the same fixed order: six strings, seventeen
 * ints, three doubles, then two strings. Setters store each value independently, so distance is
 * not derived from stopODO minus startODO here.
 */
package cn.ralremex.common.wisdomiKey.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 日行程报告
 *
 */
public class DayTripReport implements Parcelable {
	
	//车辆行驶报告
	private String tirpId; //   string	车辆行驶报告id
	private String vId; //		string	车辆id
	private String customerId; //	string	车主id
	private String account; //		string	车主账号
	private String viceAccount; //	string	副账号账号
	private String viceName; //  string	副账号name
	
	private int tripNO; // 	int	行程NO
	private int startODO; //	int	行程开始时的总里程
	private int stopODO; //	int	行程结束时的总里程
	private int distance; //	int	行驶里程(行程里程)
	private int breakhards; // int	急刹车次数
	private int urgAccs; // 	int	急加速次数
	private int maxSpeed; //	int	最高车速
	private int avgSpeed; //	int	行程平均车速
	private int idleTime; //	int	怠速时间
	private int lowMove; //	int	低速行驶距离
	private int overFast; //	int	超速时间
	private int overFasts; //	int	超速次数
	private int breaks; //	int	终止里程
	private int breakTime; //int	终止时间
	private int higSpdTime; //int	高速时间
	private int tripTime; //int	行程时长
	private int uid;
	
	/**
	 * The times are boxed Doubles and start as null; writeToParcel unboxes them, so all three must
	 * be set before the object is parcelled or a NullPointerException stops the write.
	 */
	private Double startTime; //	timestamp	开始时间
	private Double endTime; //	timestamp	结束时间
	private Double rcvTime; //	timestamp	接收到报告的时间
	private String StartAddress; //	String	开始地址
	private String StopAddress; //	String	结束地址
	
	public String getTirpId() {
		return tirpId;
	}
	public void setTirpId(String tirpId) {
		this.tirpId = tirpId;
	}
	public String getvId() {
		return vId;
	}
	public void setvId(String vId) {
		this.vId = vId;
	}
	public String getCustomerId() {
		return customerId;
	}
	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}
	public String getAccount() {
		return account;
	}
	public void setAccount(String account) {
		this.account = account;
	}
	public String getViceAccount() {
		return viceAccount;
	}
	public void setViceAccount(String viceAccount) {
		this.viceAccount = viceAccount;
	}
	public String getViceName() {
		return viceName;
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
	public int getLowMove() {
		return lowMove;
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
	public int getOverFasts() {
		return overFasts;
	}
	public void setOverFasts(int overFasts) {
		this.overFasts = overFasts;
	}
	public int getBreaks() {
		return breaks;
	}
	public void setBreaks(int breaks) {
		this.breaks = breaks;
	}
	public int getBreakTime() {
		return breakTime;
	}
	public void setBreakTime(int breakTime) {
		this.breakTime = breakTime;
	}
	public int getHigSpdTime() {
		return higSpdTime;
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
	
	public int getUid() {
		return uid;
	}
	public void setUid(int uid) {
		this.uid = uid;
	}
	public Double getStartTime() {
		return startTime;
	}
	public void setStartTime(Double startTime) {
		this.startTime = startTime;
	}
	public Double getEndTime() {
		return endTime;
	}
	public void setEndTime(Double endTime) {
		this.endTime = endTime;
	}
	public Double getRcvTime() {
		return rcvTime;
	}
	public void setRcvTime(Double rcvTime) {
		this.rcvTime = rcvTime;
	}
	public String getStartAddress() {
		return StartAddress;
	}
	public void setStartAddress(String startAddress) {
		StartAddress = startAddress;
	}
	public String getStopAddress() {
		return StopAddress;
	}
	public void setStopAddress(String stopAddress) {
		StopAddress = stopAddress;
	}
	
	/**
	 * Returning 0 declares that the parcel holds no special objects such as file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Parcel data has no field names, only positions, so this order is the format; every write
	 * must be matched by a read of the same type at the same place in createFromParcel.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// writeString accepts null, and readString then returns null for that slot.
		dest.writeString(tirpId);
		dest.writeString(vId);
		dest.writeString(customerId);
		dest.writeString(account);
		dest.writeString(viceAccount);
		dest.writeString(viceName);
		dest.writeInt(tripNO);
		dest.writeInt(startODO);
		dest.writeInt(stopODO);
		dest.writeInt(distance);
		dest.writeInt(breakhards);
		dest.writeInt(urgAccs);
		dest.writeInt(maxSpeed);
		dest.writeInt(avgSpeed);
		dest.writeInt(idleTime);
		dest.writeInt(lowMove);
		dest.writeInt(overFast);
		dest.writeInt(overFasts);
		dest.writeInt(breaks);
		dest.writeInt(breakTime);
		dest.writeInt(higSpdTime);
		dest.writeInt(tripTime);
		// uid is the last of the seventeen ints; if a new int were written just before it without
		// a matching read, uid would receive the new value and every later read would pick up the
		// wrong bytes.
		dest.writeInt(uid);
		
		// Unboxes the three Double fields; a null one throws here, after the strings and ints have
		// already been written.
		dest.writeDouble(startTime);
		dest.writeDouble(endTime);
		dest.writeDouble(rcvTime);
		dest.writeString(StartAddress);
		dest.writeString(StopAddress);
		
	}
	
	/**
	 * Android finds this static field by its exact name CREATOR to rebuild instances from a
	 * Parcel.
	 */
	public static final Parcelable.Creator<DayTripReport> CREATOR = new Creator<DayTripReport>() {

		@Override
		public DayTripReport createFromParcel(Parcel source) {
			// Builds an empty report and fills it through the setters in write order, so the first
			// readString yields tirpId and the last yields StopAddress.
			DayTripReport trip = new DayTripReport();
			trip.setTirpId(source.readString()); 
			trip.setvId(source.readString()); 
			trip.setCustomerId(source.readString());
			trip.setAccount(source.readString()); 
			trip.setViceAccount(source.readString());
			trip.setViceName(source.readString());
			trip.setTripNO(source.readInt());
			trip.setStartODO(source.readInt());
			trip.setStopODO(source.readInt());
			trip.setDistance(source.readInt());
			trip.setBreakhards(source.readInt());
			trip.setUrgAccs(source.readInt());
			trip.setMaxSpeed(source.readInt());
			trip.setAvgSpeed(source.readInt());
			trip.setIdleTime(source.readInt());
			trip.setLowMove(source.readInt());
			trip.setOverFast(source.readInt());
			trip.setOverFasts(source.readInt());
			trip.setBreaks(source.readInt());
			trip.setBreakTime(source.readInt());
			trip.setHigSpdTime(source.readInt());
			trip.setTripTime(source.readInt());
			trip.setUid(source.readInt());
			
			// readDouble returns primitives that are autoboxed, so a rebuilt report always has
			// non-null times.
			trip.setStartTime(source.readDouble());
			trip.setEndTime(source.readDouble());
			trip.setRcvTime(source.readDouble());
			
			trip.setStartAddress(source.readString());
			trip.setStopAddress(source.readString());

			return trip;
		}

		@Override
		public DayTripReport[] newArray(int size) {
			return new DayTripReport[size];
		}
	};
}
