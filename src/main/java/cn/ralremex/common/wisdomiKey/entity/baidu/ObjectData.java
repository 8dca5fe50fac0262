package cn.ralremex.common.wisdomiKey.entity.baidu;

import java.io.Serializable;

/**
 * Every field is a String. Only getDefenseRadius, getDirect and getGPSFlag turn stored text into a
 * number or a label. The fields are public, so code can read or write them without the accessors,
 * and the setters store null or any text unchecked.
 */
public class ObjectData implements Serializable {

	public String ACC = "";// ACC开关状态
	public String ACCFlag = "";
	public String BB = "";// 电池电量
	public String Brand = "";// 品牌
	public String ContacterTel = "";// 联系人电话
	public String DD = "";// 门开状态
	public String DiffDay = "";// 剩余到期天数
	/**
	 * Raw flag read by getGPSFlag, where only "0", "1" and "2" produce a label. getmGPSFlag
	 * returns this raw text, while getGPSFlag returns the mapped label.
	 */
	public String mGPSFlag = "";
	public String GPSSignal = "";// GPS定位信号
	public String GSMSignal = "";// GSM信号
	public String JT = "";// 协议
	public String JTFlag = "";// JT/T808协议类型
	public String Num = "";// 序号
	public String SF = "";// 防拆器状态
	public String SFFlag = "";
	public String SIM = "";// SIM卡
	public String SpeedFZ = "";// 超速报警阀值
	/**
	 * Unlike most fields, State has no initializer and stays null until set, so readers must allow
	 * for null here.
	 */
	public String State;// 定位状态
	public String T = "";// 定位时间
	/**
	 * Voltage defaults to "0" rather than empty, as do mDirect, mLat, mLon, mSpeed and misAlarm,
	 * so a fresh object reads as zero in these fields.
	 */
	public String Voltage = "0";// 电压
	public String as = "";// 报警工作方式
	public String close = "";
	public String dh = "";// 电话
	/**
	 * isMG is the only field whose default is "1".
	 */
	public String isMG = "1";

	public String mAccidentNum = "";// 涉案单证
	public String mAlarmDesc = "";// 报警种类描述
	public String mAvgSpeed = "";// 平均速度
	public String mBrandImg = "";// 品牌图标
	public String mDeLat = "";// 最后纬度
	public String mDeLon = "";// 最后经度
	/**
	 * Stored as text. getDefenseRadius parses it, so this empty default reads as radius 0.
	 */
	public String mDefenseRadius = "";// 防区半径
	/**
	 * With this "0" default, getDirect returns 360 on a fresh object. getmDirect returns the raw
	 * text, not the converted value.
	 */
	public String mDirect = "0";// 方向
	public String mEmission = "";
	public String mGPSTime = "";// GPS采集时间
	public String mRcvTime = "";// 最后上线时间
	public String mHoldID = "";// 团体ID
	public String mHoldName = "";// 团体名称
	public String mIsAttention = "";// 是否关注
	public String mIsDefences = "";// 是否设防
	public String mIsMonitor = "";// 是否监控
	public String mLat = "0";// 纬度
	public String mLon = "0";// 经度
	/**
	 * yLat and yLon default to null, while mLat and mLon start at "0".
	 */
	public String yLat;// 原纬度
	public String yLon;// 原经度
	/**
	 * Null until set, like State.
	 */
	public String onLine;// 在线状态
	public String mMileage = "";// GPS汇报里程
	public String mObjectCode = "";// 车牌号
	public String mObjectID = "";// 终端ID
	public String mObjectName = "";// 车名
	public String mObjectType = "";// 对象类型
	public String mSIM = "";// SIM卡号
	public String IMEI = "";// IMEI
	public String mSpeed = "0";// 速度
	public String mStatusDes = "";// 状态描述
	public String mTransType = "";// 协议标识
	public String mTravelMileage = "";// 行程里程
	public String mTravelOil = "";// 行程油耗
	public String mTravelTime = "";// 行程时间
	public String mVehicleIndex = "";
	public String mVehicleStyle = "";
	public String misAlarm = "0";// 是否报警
	public String tc = "";

	/**
	 * @return the aCC
	 */
	public String getACC() {
		return ACC;
	}

	/**
	 * @param aCC
	 *            the aCC to set
	 */
	public void setACC(String aCC) {
		ACC = aCC;
	}

	/**
	 * @return the aCCFlag
	 */
	public String getACCFlag() {
		return ACCFlag;
	}

	/**
	 * @param aCCFlag
	 *            the aCCFlag to set
	 */
	public void setACCFlag(String aCCFlag) {
		ACCFlag = aCCFlag;
	}

	/**
	 * @return the bB
	 */
	public String getBB() {
		return BB;
	}

	/**
	 * @param bB
	 *            the bB to set
	 */
	public void setBB(String bB) {
		BB = bB;
	}

	/**
	 * @return the brand
	 */
	public String getBrand() {
		return Brand;
	}

	/**
	 * @param brand
	 *            the brand to set
	 */
	public void setBrand(String brand) {
		Brand = brand;
	}

	/**
	 * @return the contacterTel
	 */
	public String getContacterTel() {
		return ContacterTel;
	}

	/**
	 * @param contacterTel
	 *            the contacterTel to set
	 */
	public void setContacterTel(String contacterTel) {
		ContacterTel = contacterTel;
	}

	/**
	 * @return the dD
	 */
	public String getDD() {
		return DD;
	}

	/**
	 * @param dD
	 *            the dD to set
	 */
	public void setDD(String dD) {
		DD = dD;
	}

	/**
	 * @return the diffDay
	 */
	public String getDiffDay() {
		return DiffDay;
	}

	/**
	 * @param diffDay
	 *            the diffDay to set
	 */
	public void setDiffDay(String diffDay) {
		DiffDay = diffDay;
	}

	/**
	 * @return the gPSSignal
	 */
	public String getGPSSignal() {
		return GPSSignal;
	}

	/**
	 * @param gPSSignal
	 *            the gPSSignal to set
	 */
	public void setGPSSignal(String gPSSignal) {
		GPSSignal = gPSSignal;
	}

	/**
	 * @return the gSMSignal
	 */
	public String getGSMSignal() {
		return GSMSignal;
	}

	/**
	 * @param gSMSignal
	 *            the gSMSignal to set
	 */
	public void setGSMSignal(String gSMSignal) {
		GSMSignal = gSMSignal;
	}

	/**
	 * @return the jT
	 */
	public String getJT() {
		return JT;
	}

	/**
	 * @param jT
	 *            the jT to set
	 */
	public void setJT(String jT) {
		JT = jT;
	}

	/**
	 * @return the jTFlag
	 */
	public String getJTFlag() {
		return JTFlag;
	}

	/**
	 * @param jTFlag
	 *            the jTFlag to set
	 */
	public void setJTFlag(String jTFlag) {
		JTFlag = jTFlag;
	}

	/**
	 * @return the num
	 */
	public String getNum() {
		return Num;
	}

	/**
	 * @param num
	 *            the num to set
	 */
	public void setNum(String num) {
		Num = num;
	}

	/**
	 * @return the sF
	 */
	public String getSF() {
		return SF;
	}

	/**
	 * @param sF
	 *            the sF to set
	 */
	public void setSF(String sF) {
		SF = sF;
	}

	/**
	 * @return the sFFlag
	 */
	public String getSFFlag() {
		return SFFlag;
	}

	/**
	 * @param sFFlag
	 *            the sFFlag to set
	 */
	public void setSFFlag(String sFFlag) {
		SFFlag = sFFlag;
	}

	/**
	 * @return the sIM
	 */
	public String getSIM() {
		return SIM;
	}

	/**
	 * @param sIM
	 *            the sIM to set
	 */
	public void setSIM(String sIM) {
		SIM = sIM;
	}

	/**
	 * @return the speedFZ
	 */
	public String getSpeedFZ() {
		return SpeedFZ;
	}

	/**
	 * @param speedFZ
	 *            the speedFZ to set
	 */
	public void setSpeedFZ(String speedFZ) {
		SpeedFZ = speedFZ;
	}

	/**
	 * @return the state
	 */
	public String getState() {
		return State;
	}

	/**
	 * @param state
	 *            the state to set
	 */
	public void setState(String state) {
		State = state;
	}

	/**
	 * @return the t
	 */
	public String getT() {
		return T;
	}

	/**
	 * @param t
	 *            the t to set
	 */
	public void setT(String t) {
		T = t;
	}

	/**
	 * @return the voltage
	 */
	public String getVoltage() {
		return Voltage;
	}

	/**
	 * @param voltage
	 *            the voltage to set
	 */
	public void setVoltage(String voltage) {
		Voltage = voltage;
	}

	/**
	 * @return the aS
	 */
	public String getAs() {
		return as;
	}

	/**
	 * @param aS
	 *            the aS to set
	 */
	public void setAs(String aS) {
		as = aS;
	}

	/**
	 * @return the close
	 */
	public String getClose() {
		return close;
	}

	/**
	 * @param close
	 *            the close to set
	 */
	public void setClose(String close) {
		this.close = close;
	}

	/**
	 * @return the dh
	 */
	public String getDh() {
		return dh;
	}

	/**
	 * @param dh
	 *            the dh to set
	 */
	public void setDh(String dh) {
		this.dh = dh;
	}

	/**
	 * @return the isMG
	 */
	public String getIsMG() {
		return isMG;
	}

	/**
	 * @param isMG
	 *            the isMG to set
	 */
	public void setIsMG(String isMG) {
		this.isMG = isMG;
	}

	/**
	 * @return the mAccidentNum
	 */
	public String getmAccidentNum() {
		return mAccidentNum;
	}

	/**
	 * @param mAccidentNum
	 *            the mAccidentNum to set
	 */
	public void setmAccidentNum(String mAccidentNum) {
		this.mAccidentNum = mAccidentNum;
	}

	/**
	 * @return the mAlarmDesc
	 */
	public String getmAlarmDesc() {
		return mAlarmDesc;
	}

	/**
	 * @param mAlarmDesc
	 *            the mAlarmDesc to set
	 */
	public void setmAlarmDesc(String mAlarmDesc) {
		this.mAlarmDesc = mAlarmDesc;
	}

	/**
	 * @return the mAvgSpeed
	 */
	public String getmAvgSpeed() {
		return mAvgSpeed;
	}

	/**
	 * @param mAvgSpeed
	 *            the mAvgSpeed to set
	 */
	public void setmAvgSpeed(String mAvgSpeed) {
		this.mAvgSpeed = mAvgSpeed;
	}

	/**
	 * @return the mBrandImg
	 */
	public String getmBrandImg() {
		return mBrandImg;
	}

	/**
	 * @param mBrandImg
	 *            the mBrandImg to set
	 */
	public void setmBrandImg(String mBrandImg) {
		this.mBrandImg = mBrandImg;
	}

	/**
	 * @return the mDeLat
	 */
	public String getmDeLat() {
		return mDeLat;
	}

	/**
	 * @param mDeLat
	 *            the mDeLat to set
	 */
	public void setmDeLat(String mDeLat) {
		this.mDeLat = mDeLat;
	}

	/**
	 * @return the mDeLon
	 */
	public String getmDeLon() {
		return mDeLon;
	}

	/**
	 * @param mDeLon
	 *            the mDeLon to set
	 */
	public void setmDeLon(String mDeLon) {
		this.mDeLon = mDeLon;
	}

	/**
	 * @return the mDefenseRadius
	 */
	public String getmDefenseRadius() {
		return mDefenseRadius;
	}

	/**
	 * @param mDefenseRadius
	 *            the mDefenseRadius to set
	 */
	public void setmDefenseRadius(String mDefenseRadius) {
		this.mDefenseRadius = mDefenseRadius;
	}

	/**
	 * @return the mDirect
	 */
	public String getmDirect() {
		return mDirect;
	}

	/**
	 * @param mDirect
	 *            the mDirect to set
	 */
	public void setmDirect(String mDirect) {
		this.mDirect = mDirect;
	}

	/**
	 * @return the mEmission
	 */
	public String getmEmission() {
		return mEmission;
	}

	/**
	 * @param mEmission
	 *            the mEmission to set
	 */
	public void setmEmission(String mEmission) {
		this.mEmission = mEmission;
	}

	/**
	 * @return the mGPSFlag
	 */
	public String getmGPSFlag() {
		return mGPSFlag;
	}

	/**
	 * @param mGPSFlag
	 *            the mGPSFlag to set
	 */
	public void setmGPSFlag(String mGPSFlag) {
		this.mGPSFlag = mGPSFlag;
	}

	/**
	 * @return the mGPSTime
	 */
	public String getmGPSTime() {
		return mGPSTime;
	}

	/**
	 * @param mGPSTime
	 *            the mGPSTime to set
	 */
	public void setmGPSTime(String mGPSTime) {
		this.mGPSTime = mGPSTime;
	}

	/**
	 * @return the mHoldID
	 */
	public String getmHoldID() {
		return mHoldID;
	}

	/**
	 * @param mHoldID
	 *            the mHoldID to set
	 */
	public void setmHoldID(String mHoldID) {
		this.mHoldID = mHoldID;
	}

	/**
	 * @return the mHoldName
	 */
	public String getmHoldName() {
		return mHoldName;
	}

	/**
	 * @param mHoldName
	 *            the mHoldName to set
	 */
	public void setmHoldName(String mHoldName) {
		this.mHoldName = mHoldName;
	}

	/**
	 * @return the mIsAttention
	 */
	public String getmIsAttention() {
		return mIsAttention;
	}

	/**
	 * @param mIsAttention
	 *            the mIsAttention to set
	 */
	public void setmIsAttention(String mIsAttention) {
		this.mIsAttention = mIsAttention;
	}

	/**
	 * @return the mIsDefences
	 */
	public String getmIsDefences() {
		return mIsDefences;
	}

	/**
	 * @param mIsDefences
	 *            the mIsDefences to set
	 */
	public void setmIsDefences(String mIsDefences) {
		this.mIsDefences = mIsDefences;
	}

	/**
	 * @return the mIsMonitor
	 */
	public String getmIsMonitor() {
		return mIsMonitor;
	}

	/**
	 * @param mIsMonitor
	 *            the mIsMonitor to set
	 */
	public void setmIsMonitor(String mIsMonitor) {
		this.mIsMonitor = mIsMonitor;
	}

	/**
	 * @return the mLat
	 */
	public String getmLat() {
		return mLat;
	}

	/**
	 * @param mLat
	 *            the mLat to set
	 */
	public void setmLat(String mLat) {
		this.mLat = mLat;
	}

	/**
	 * @return the mLon
	 */
	public String getmLon() {
		return mLon;
	}

	/**
	 * @param mLon
	 *            the mLon to set
	 */
	public void setmLon(String mLon) {
		this.mLon = mLon;
	}

	/**
	 * @return the yLat
	 */
	public String getyLat() {
		return yLat;
	}

	/**
	 * @param yLat
	 *            the yLat to set
	 */
	public void setyLat(String yLat) {
		this.yLat = yLat;
	}

	/**
	 * @return the yLon
	 */
	public String getyLon() {
		return yLon;
	}

	/**
	 * @param yLon
	 *            the yLon to set
	 */
	public void setyLon(String yLon) {
		this.yLon = yLon;
	}

	/**
	 * @return the onLine
	 */
	public String getOnLine() {
		return onLine;
	}

	/**
	 * @param onLine
	 *            the onLine to set
	 */
	public void setOnLine(String onLine) {
		this.onLine = onLine;
	}

	/**
	 * @return the mMileage
	 */
	public String getmMileage() {
		return mMileage;
	}

	/**
	 * @param mMileage
	 *            the mMileage to set
	 */
	public void setmMileage(String mMileage) {
		this.mMileage = mMileage;
	}

	/**
	 * @return the mObjectCode
	 */
	public String getmObjectCode() {
		return mObjectCode;
	}

	/**
	 * @param mObjectCode
	 *            the mObjectCode to set
	 */
	public void setmObjectCode(String mObjectCode) {
		this.mObjectCode = mObjectCode;
	}

	/**
	 * @return the mObjectID
	 */
	public String getmObjectID() {
		return mObjectID;
	}

	/**
	 * @param mObjectID
	 *            the mObjectID to set
	 */
	public void setmObjectID(String mObjectID) {
		this.mObjectID = mObjectID;
	}

	/**
	 * @return the mObjectName
	 */
	public String getmObjectName() {
		return mObjectName;
	}

	/**
	 * @param mObjectName
	 *            the mObjectName to set
	 */
	public void setmObjectName(String mObjectName) {
		this.mObjectName = mObjectName;
	}

	/**
	 * @return the mObjectType
	 */
	public String getmObjectType() {
		return mObjectType;
	}

	/**
	 * @param mObjectType
	 *            the mObjectType to set
	 */
	public void setmObjectType(String mObjectType) {
		this.mObjectType = mObjectType;
	}

	/**
	 * @return the mRcvTime
	 */
	public String getmRcvTime() {
		return mRcvTime;
	}

	/**
	 * @param mRcvTime
	 *            the mRcvTime to set
	 */
	public void setmRcvTime(String mRcvTime) {
		this.mRcvTime = mRcvTime;
	}

	/**
	 * @return the mSIM
	 */
	public String getmSIM() {
		return mSIM;
	}

	/**
	 * @param mSIM
	 *            the mSIM to set
	 */
	public void setmSIM(String mSIM) {
		this.mSIM = mSIM;
	}

	/**
	 * @return the iMEI
	 */
	public String getIMEI() {
		return IMEI;
	}

	/**
	 * @param iMEI
	 *            the iMEI to set
	 */
	public void setIMEI(String iMEI) {
		IMEI = iMEI;
	}

	/**
	 * @return the mSpeed
	 */
	public String getmSpeed() {
		return mSpeed;
	}

	/**
	 * @param mSpeed
	 *            the mSpeed to set
	 */
	public void setmSpeed(String mSpeed) {
		this.mSpeed = mSpeed;
	}

	/**
	 * @return the mStatusDes
	 */
	public String getmStatusDes() {
		return mStatusDes;
	}

	/**
	 * @param mStatusDes
	 *            the mStatusDes to set
	 */
	public void setmStatusDes(String mStatusDes) {
		this.mStatusDes = mStatusDes;
	}

	/**
	 * @return the mTransType
	 */
	public String getmTransType() {
		return mTransType;
	}

	/**
	 * @param mTransType
	 *            the mTransType to set
	 */
	public void setmTransType(String mTransType) {
		this.mTransType = mTransType;
	}

	/**
	 * @return the mTravelMileage
	 */
	public String getmTravelMileage() {
		return mTravelMileage;
	}

	/**
	 * @param mTravelMileage
	 *            the mTravelMileage to set
	 */
	public void setmTravelMileage(String mTravelMileage) {
		this.mTravelMileage = mTravelMileage;
	}

	/**
	 * @return the mTravelOil
	 */
	public String getmTravelOil() {
		return mTravelOil;
	}

	/**
	 * @param mTravelOil
	 *            the mTravelOil to set
	 */
	public void setmTravelOil(String mTravelOil) {
		this.mTravelOil = mTravelOil;
	}

	/**
	 * @return the mTravelTime
	 */
	public String getmTravelTime() {
		return mTravelTime;
	}

	/**
	 * @param mTravelTime
	 *            the mTravelTime to set
	 */
	public void setmTravelTime(String mTravelTime) {
		this.mTravelTime = mTravelTime;
	}

	/**
	 * @return the mVehicleIndex
	 */
	public String getmVehicleIndex() {
		return mVehicleIndex;
	}

	/**
	 * @param mVehicleIndex
	 *            the mVehicleIndex to set
	 */
	public void setmVehicleIndex(String mVehicleIndex) {
		this.mVehicleIndex = mVehicleIndex;
	}

	/**
	 * @return the mVehicleStyle
	 */
	public String getmVehicleStyle() {
		return mVehicleStyle;
	}

	/**
	 * @param mVehicleStyle
	 *            the mVehicleStyle to set
	 */
	public void setmVehicleStyle(String mVehicleStyle) {
		this.mVehicleStyle = mVehicleStyle;
	}

	/**
	 * @return the misAlarm
	 */
	public String getMisAlarm() {
		return misAlarm;
	}

	/**
	 * @param misAlarm
	 *            the misAlarm to set
	 */
	public void setMisAlarm(String misAlarm) {
		this.misAlarm = misAlarm;
	}

	/**
	 * @return the tc
	 */
	public String getTc() {
		return tc;
	}

	/**
	 * @param tc
	 *            the tc to set
	 */
	public void setTc(String tc) {
		this.tc = tc;
	}

	/**
	 * 防区半径，无法解析时为0
	 */
	public int getDefenseRadius() {
		// Stays 0 on every parse failure. This covers empty text (the default), null, decimals
		// such as "12.5", surrounding spaces such as " 5" and values outside the int range.
		// Negative text such as "-50" parses and is returned unchanged.
		int defenseRadius = 0;
		try {
			defenseRadius = Integer.parseInt(mDefenseRadius);
		} catch (Exception e) {
		}
		return defenseRadius;
	}

	/**
	 * 方向，返回 360 减去 mDirect
	 */
	public int getDirect() {
		// Stays 0 when mDirect cannot be parsed, so a bad value returns 360, the same as an input
		// of "0".
		int direct = 0;
		try {
			direct = Integer.parseInt(mDirect);
		} catch (Exception e) {
		}
		// Example: "90" gives 270 and "359" gives 1. The result is not wrapped into 0..359, so
		// "400" gives -40 and "-10" gives 370.
		return 360 - direct;
	}

	/**
	 * Maps mGPSFlag to a display label: "0" becomes [无定位], "1" becomes [基站] and "2" becomes [GPS].
	 * Any other value gives an empty string, including null, empty text, " 1" and "01", because
	 * matching is exact.
	 */
	public String getGPSFlag() {
		String result = "";
		// Needed because equals is called on mGPSFlag itself, so a null flag would otherwise throw
		// NullPointerException.
		if (mGPSFlag != null) {
			// The three checks are separate ifs, but the compared values exclude each other, so at
			// most one of them assigns result.
			if (mGPSFlag.equals("0")) {
				result = "[无定位]";
			}
			if (mGPSFlag.equals("1")) {
				result = "[基站]";
			}
			if (mGPSFlag.equals("2")) {
				result = "[GPS]";
			}
		}
		return result;

	}
}
