/*
 * Holds a flat record of 62 public string fields and lets Android pass it between components as a
 * Parcelable. writeToParcel emits every field with writeString in one fixed sequence. The static
 * CREATOR rebuilds an instance by reading strings back in that same sequence through the setters.
 * The parcel carries no field names, so the write list and the read list must stay in lockstep.
 * The getters and setters only read and assign fields that are already public.
 */
package cn.ralremex.common.wisdomiKey.entity.baidu;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Instances start with the field defaults below and can be filled directly, through setters, or
 * from a parcel; no method validates or converts any value.
 */
public class PlayBackData implements Parcelable {
	/**
	 * The framework looks up this public static field named CREATOR when it unparcels a
	 * PlayBackData, so its name and modifiers must stay as they are for unmarshalling to work.
	 */
	public static final Creator<PlayBackData> CREATOR = new Creator<PlayBackData>() {

		@Override
		public PlayBackData createFromParcel(Parcel source) {
			// Starts from a default-constructed instance, but all 62 fields are then read back, so
			// every default is overwritten; a field written as null comes back as null, not as its
			// initializer value.
			PlayBackData plack = new PlayBackData();
			// Reads follow writeToParcel position by position, and ACC is the first string
			// written, so it must be the first read. For example, if a read were dropped here,
			// ACCFlag would receive ACC's value and every later field would shift by one slot.
			plack.setACC(source.readString());
			plack.setACCFlag(source.readString());
			plack.setBB(source.readString());
			plack.setBrand(source.readString());
			plack.setContacterTel(source.readString());
			plack.setDD(source.readString());
			plack.setDiffDay(source.readString());
			plack.setmGPSFlag(source.readString());
			plack.setGPSSignal(source.readString());
			plack.setGSMSignal(source.readString());
			plack.setJT(source.readString());
			plack.setJTFlag(source.readString());
			plack.setNum(source.readString());
			plack.setSF(source.readString());
			plack.setSFFlag(source.readString());
			// SIM here and mSIM further down are separate fields with separate slots (16th and
			// 51st in both lists), so they are not interchangeable when editing either list.
			plack.setSIM(source.readString());
			plack.setSpeedFZ(source.readString());
			// State sits in the 18th slot; it has no initializer, so an instance that was never
			// assigned writes null here and reads back null.
			plack.setState(source.readString());
			plack.setT(source.readString());
			plack.setVoltage(source.readString());
			plack.setAs(source.readString());
			plack.setClose(source.readString());
			plack.setDh(source.readString());
			plack.setIsMG(source.readString());
			plack.setmAccidentNum(source.readString());
			plack.setmAlarmDesc(source.readString());
			plack.setmAvgSpeed(source.readString());
			plack.setmBrandImg(source.readString());
			plack.setmDeLat(source.readString());
			plack.setmDeLon(source.readString());
			plack.setmDefenseRadius(source.readString());
			plack.setmDirect(source.readString());
			plack.setmEmission(source.readString());
			plack.setmGPSTime(source.readString());
			plack.setmRcvTime(source.readString());
			plack.setmHoldID(source.readString());
			plack.setmHoldName(source.readString());
			plack.setmIsAttention(source.readString());
			plack.setmIsDefences(source.readString());
			plack.setmIsMonitor(source.readString());
			plack.setmLat(source.readString());
			plack.setmLon(source.readString());
			// yLat, yLon and onLine two reads later also have no initializer, so like State they
			// may travel through the parcel as null.
			plack.setyLat(source.readString());
			plack.setyLon(source.readString());
			plack.setOnLine(source.readString());
			plack.setmMileage(source.readString());
			plack.setmObjectCode(source.readString());
			plack.setmObjectID(source.readString());
			plack.setmObjectName(source.readString());
			plack.setmObjectType(source.readString());
			plack.setmSIM(source.readString());
			plack.setIMEI(source.readString());
			plack.setmSpeed(source.readString());
			plack.setmStatusDes(source.readString());
			plack.setmTransType(source.readString());
			plack.setmTravelMileage(source.readString());
			plack.setmTravelOil(source.readString());
			plack.setmTravelTime(source.readString());
			plack.setmVehicleIndex(source.readString());
			plack.setmVehicleStyle(source.readString());
			plack.setMisAlarm(source.readString());
			// tc is the 62nd and final read, matching the last writeString in writeToParcel; a new
			// field belongs at the same position in both methods.
			plack.setTc(source.readString());
			return plack;
		}

		@Override
		public PlayBackData[] newArray(int size) {
			// Only allocates the array; its slots stay null until the framework fills them with
			// instances built by createFromParcel.
			return new PlayBackData[size];
		}
	};

	/**
	 * Every value, including ones that look numeric, is kept as a String. Most default to the
	 * empty string, so reading a field before it is assigned gives "" rather than null.
	 */
	public String ACC = "";
	public String ACCFlag = "";
	public String BB = "";
	public String Brand = "";
	public String ContacterTel = "";
	public String DD = "";
	public String DiffDay = "";
	public String mGPSFlag = "";
	public String GPSSignal = "";
	public String GSMSignal = "";
	public String JT = "";
	public String JTFlag = "";
	public String Num = "";
	public String SF = "";
	public String SFFlag = "";
	public String SIM = "";
	public String SpeedFZ = "";
	/**
	 * State, yLat, yLon and onLine are the only fields left null by default; code that
	 * dereferences them must expect null until a setter or unparcelling assigns them.
	 */
	public String State;
	public String T = "";
	/**
	 * Voltage, mDirect, mLat, mLon, mSpeed and misAlarm default to "0" instead of "". On a fresh
	 * instance, Integer.parseInt or Double.parseDouble applied to them yields 0 rather than
	 * throwing NumberFormatException on an empty string.
	 */
	public String Voltage = "0";
	public String as = "";
	public String close = "";
	public String dh = "";
	/**
	 * isMG is the only field whose default is "1".
	 */
	public String isMG = "1";
	public String mAccidentNum = "";
	public String mAlarmDesc = "";
	public String mAvgSpeed = "";
	public String mBrandImg = "";
	public String mDeLat = "";
	public String mDeLon = "";
	public String mDefenseRadius = "";
	public String mDirect = "0";
	public String mEmission = "";
	public String mGPSTime = "";
	public String mRcvTime = "";
	public String mHoldID = "";
	public String mHoldName = "";
	public String mIsAttention = "";
	public String mIsDefences = "";
	public String mIsMonitor = "";
	public String mLat = "0";
	public String mLon = "0";
	public String yLat;
	public String yLon;
	public String onLine;
	public String mMileage = "";
	public String mObjectCode = "";
	public String mObjectID = "";
	public String mObjectName = "";
	public String mObjectType = "";
	public String mSIM = "";
	public String IMEI = "";
	public String mSpeed = "0";
	public String mStatusDes = "";
	public String mTransType = "";
	public String mTravelMileage = "";
	public String mTravelOil = "";
	public String mTravelTime = "";
	public String mVehicleIndex = "";
	public String mVehicleStyle = "";
	public String misAlarm = "0";
	public String tc = "";

	/**
	 * Each accessor only returns or assigns its public field, so null and empty strings pass
	 * straight through. CREATOR fills instances through the setters, so a setter that changed its
	 * argument would also change what unparcelling produces.
	 */
	public String getACC() {
		return ACC;
	}

	public void setACC(String ACC) {
		this.ACC = ACC;
	}

	public String getACCFlag() {
		return ACCFlag;
	}

	public void setACCFlag(String ACCFlag) {
		this.ACCFlag = ACCFlag;
	}

	public String getBB() {
		return BB;
	}

	public void setBB(String BB) {
		this.BB = BB;
	}

	public String getBrand() {
		return Brand;
	}

	public void setBrand(String brand) {
		Brand = brand;
	}

	public String getContacterTel() {
		return ContacterTel;
	}

	public void setContacterTel(String contacterTel) {
		ContacterTel = contacterTel;
	}

	public String getDD() {
		return DD;
	}

	public void setDD(String DD) {
		this.DD = DD;
	}

	public String getDiffDay() {
		return DiffDay;
	}

	public void setDiffDay(String diffDay) {
		DiffDay = diffDay;
	}

	public String getmGPSFlag() {
		return mGPSFlag;
	}

	public void setmGPSFlag(String mGPSFlag) {
		this.mGPSFlag = mGPSFlag;
	}

	public String getGPSSignal() {
		return GPSSignal;
	}

	public void setGPSSignal(String GPSSignal) {
		this.GPSSignal = GPSSignal;
	}

	public String getGSMSignal() {
		return GSMSignal;
	}

	public void setGSMSignal(String GSMSignal) {
		this.GSMSignal = GSMSignal;
	}

	public String getJT() {
		return JT;
	}

	public void setJT(String JT) {
		this.JT = JT;
	}

	public String getJTFlag() {
		return JTFlag;
	}

	public void setJTFlag(String JTFlag) {
		this.JTFlag = JTFlag;
	}

	public String getNum() {
		return Num;
	}

	public void setNum(String num) {
		Num = num;
	}

	public String getSF() {
		return SF;
	}

	public void setSF(String SF) {
		this.SF = SF;
	}

	public String getSFFlag() {
		return SFFlag;
	}

	public void setSFFlag(String SFFlag) {
		this.SFFlag = SFFlag;
	}

	public String getSIM() {
		return SIM;
	}

	public void setSIM(String SIM) {
		this.SIM = SIM;
	}

	public String getSpeedFZ() {
		return SpeedFZ;
	}

	public void setSpeedFZ(String speedFZ) {
		SpeedFZ = speedFZ;
	}

	public String getState() {
		return State;
	}

	public void setState(String state) {
		State = state;
	}

	public String getT() {
		return T;
	}

	public void setT(String t) {
		T = t;
	}

	public String getVoltage() {
		return Voltage;
	}

	public void setVoltage(String voltage) {
		Voltage = voltage;
	}

	public String getAs() {
		return as;
	}

	public void setAs(String as) {
		this.as = as;
	}

	public String getClose() {
		return close;
	}

	public void setClose(String close) {
		this.close = close;
	}

	public String getDh() {
		return dh;
	}

	public void setDh(String dh) {
		this.dh = dh;
	}

	public String getIsMG() {
		return isMG;
	}

	public void setIsMG(String isMG) {
		this.isMG = isMG;
	}

	public String getmAccidentNum() {
		return mAccidentNum;
	}

	public void setmAccidentNum(String mAccidentNum) {
		this.mAccidentNum = mAccidentNum;
	}

	public String getmAlarmDesc() {
		return mAlarmDesc;
	}

	public void setmAlarmDesc(String mAlarmDesc) {
		this.mAlarmDesc = mAlarmDesc;
	}

	public String getmAvgSpeed() {
		return mAvgSpeed;
	}

	public void setmAvgSpeed(String mAvgSpeed) {
		this.mAvgSpeed = mAvgSpeed;
	}

	public String getmBrandImg() {
		return mBrandImg;
	}

	public void setmBrandImg(String mBrandImg) {
		this.mBrandImg = mBrandImg;
	}

	public String getmDeLat() {
		return mDeLat;
	}

	public void setmDeLat(String mDeLat) {
		this.mDeLat = mDeLat;
	}

	public String getmDeLon() {
		return mDeLon;
	}

	public void setmDeLon(String mDeLon) {
		this.mDeLon = mDeLon;
	}

	public String getmDefenseRadius() {
		return mDefenseRadius;
	}

	public void setmDefenseRadius(String mDefenseRadius) {
		this.mDefenseRadius = mDefenseRadius;
	}

	public String getmDirect() {
		return mDirect;
	}

	public void setmDirect(String mDirect) {
		this.mDirect = mDirect;
	}

	public String getmEmission() {
		return mEmission;
	}

	public void setmEmission(String mEmission) {
		this.mEmission = mEmission;
	}

	public String getmGPSTime() {
		return mGPSTime;
	}

	public void setmGPSTime(String mGPSTime) {
		this.mGPSTime = mGPSTime;
	}

	public String getmRcvTime() {
		return mRcvTime;
	}

	public void setmRcvTime(String mRcvTime) {
		this.mRcvTime = mRcvTime;
	}

	public String getmHoldID() {
		return mHoldID;
	}

	public void setmHoldID(String mHoldID) {
		this.mHoldID = mHoldID;
	}

	public String getmHoldName() {
		return mHoldName;
	}

	public void setmHoldName(String mHoldName) {
		this.mHoldName = mHoldName;
	}

	public String getmIsAttention() {
		return mIsAttention;
	}

	public void setmIsAttention(String mIsAttention) {
		this.mIsAttention = mIsAttention;
	}

	public String getmIsDefences() {
		return mIsDefences;
	}

	public void setmIsDefences(String mIsDefences) {
		this.mIsDefences = mIsDefences;
	}

	public String getmIsMonitor() {
		return mIsMonitor;
	}

	public void setmIsMonitor(String mIsMonitor) {
		this.mIsMonitor = mIsMonitor;
	}

	public String getmLat() {
		return mLat;
	}

	public void setmLat(String mLat) {
		this.mLat = mLat;
	}

	public String getmLon() {
		return mLon;
	}

	public void setmLon(String mLon) {
		this.mLon = mLon;
	}

	public String getyLat() {
		return yLat;
	}

	public void setyLat(String yLat) {
		this.yLat = yLat;
	}

	public String getyLon() {
		return yLon;
	}

	public void setyLon(String yLon) {
		this.yLon = yLon;
	}

	public String getOnLine() {
		return onLine;
	}

	public void setOnLine(String onLine) {
		this.onLine = onLine;
	}

	public String getmMileage() {
		return mMileage;
	}

	public void setmMileage(String mMileage) {
		this.mMileage = mMileage;
	}

	public String getmObjectCode() {
		return mObjectCode;
	}

	public void setmObjectCode(String mObjectCode) {
		this.mObjectCode = mObjectCode;
	}

	public String getmObjectID() {
		return mObjectID;
	}

	public void setmObjectID(String mObjectID) {
		this.mObjectID = mObjectID;
	}

	public String getmObjectName() {
		return mObjectName;
	}

	public void setmObjectName(String mObjectName) {
		this.mObjectName = mObjectName;
	}

	public String getmObjectType() {
		return mObjectType;
	}

	public void setmObjectType(String mObjectType) {
		this.mObjectType = mObjectType;
	}

	public String getmSIM() {
		return mSIM;
	}

	public void setmSIM(String mSIM) {
		this.mSIM = mSIM;
	}

	public String getIMEI() {
		return IMEI;
	}

	public void setIMEI(String IMEI) {
		this.IMEI = IMEI;
	}

	public String getmSpeed() {
		return mSpeed;
	}

	public void setmSpeed(String mSpeed) {
		this.mSpeed = mSpeed;
	}

	public String getmStatusDes() {
		return mStatusDes;
	}

	public void setmStatusDes(String mStatusDes) {
		this.mStatusDes = mStatusDes;
	}

	public String getmTransType() {
		return mTransType;
	}

	public void setmTransType(String mTransType) {
		this.mTransType = mTransType;
	}

	public String getmTravelMileage() {
		return mTravelMileage;
	}

	public void setmTravelMileage(String mTravelMileage) {
		this.mTravelMileage = mTravelMileage;
	}

	public String getmTravelOil() {
		return mTravelOil;
	}

	public void setmTravelOil(String mTravelOil) {
		this.mTravelOil = mTravelOil;
	}

	public String getmTravelTime() {
		return mTravelTime;
	}

	public void setmTravelTime(String mTravelTime) {
		this.mTravelTime = mTravelTime;
	}

	public String getmVehicleIndex() {
		return mVehicleIndex;
	}

	public void setmVehicleIndex(String mVehicleIndex) {
		this.mVehicleIndex = mVehicleIndex;
	}

	public String getmVehicleStyle() {
		return mVehicleStyle;
	}

	public void setmVehicleStyle(String mVehicleStyle) {
		this.mVehicleStyle = mVehicleStyle;
	}

	public String getMisAlarm() {
		return misAlarm;
	}

	public void setMisAlarm(String misAlarm) {
		this.misAlarm = misAlarm;
	}

	public String getTc() {
		return tc;
	}

	public void setTc(String tc) {
		this.tc = tc;
	}

	/**
	 * Returns 0 because the parcel holds only strings and no file descriptors, which is what a
	 * nonzero CONTENTS_FILE_DESCRIPTOR bit would signal.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes all 62 fields as strings in the exact order CREATOR reads them. flags is never
	 * consulted, so the output is the same whatever flags are passed.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// writeString accepts null, so the null-by-default fields need no guard here; they arrive
		// as null on the reading side.
		dest.writeString(ACC);
		dest.writeString(ACCFlag);
		dest.writeString(BB);
		dest.writeString(Brand);
		dest.writeString(ContacterTel);
		dest.writeString(DD);
		dest.writeString(DiffDay);
		dest.writeString(mGPSFlag);
		dest.writeString(GPSSignal);
		dest.writeString(GSMSignal);
		dest.writeString(JT);
		dest.writeString(JTFlag);
		dest.writeString(Num);
		dest.writeString(SF);
		dest.writeString(SFFlag);
		dest.writeString(SIM);
		dest.writeString(SpeedFZ);
		dest.writeString(State);
		dest.writeString(T);
		dest.writeString(Voltage);
		dest.writeString(as);
		dest.writeString(close);
		dest.writeString(dh);
		dest.writeString(isMG);
		dest.writeString(mAccidentNum);
		dest.writeString(mAlarmDesc);
		dest.writeString(mAvgSpeed);
		dest.writeString(mBrandImg);
		dest.writeString(mDeLat);
		dest.writeString(mDeLon);
		dest.writeString(mDefenseRadius);
		dest.writeString(mDirect);
		dest.writeString(mEmission);
		dest.writeString(mGPSTime);
		dest.writeString(mRcvTime);
		dest.writeString(mHoldID);
		dest.writeString(mHoldName);
		dest.writeString(mIsAttention);
		dest.writeString(mIsDefences);
		dest.writeString(mIsMonitor);
		dest.writeString(mLat);
		dest.writeString(mLon);
		dest.writeString(yLat);
		dest.writeString(yLon);
		dest.writeString(onLine);
		dest.writeString(mMileage);
		dest.writeString(mObjectCode);
		dest.writeString(mObjectID);
		dest.writeString(mObjectName);
		dest.writeString(mObjectType);
		dest.writeString(mSIM);
		dest.writeString(IMEI);
		dest.writeString(mSpeed);
		dest.writeString(mStatusDes);
		dest.writeString(mTransType);
		dest.writeString(mTravelMileage);
		dest.writeString(mTravelOil);
		dest.writeString(mTravelTime);
		dest.writeString(mVehicleIndex);
		dest.writeString(mVehicleStyle);
		dest.writeString(misAlarm);
		// This is the last of the 62 writes; this list and the reads in createFromParcel must keep
		// the same length and order.
		dest.writeString(tc);
	}

}
