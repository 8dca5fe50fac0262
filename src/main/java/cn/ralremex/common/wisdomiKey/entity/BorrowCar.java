/*
 * Holds one car-borrowing authorization as plain data: vehicle details, the start and end of the
 * borrowing window, owner and secondary-account identities, and status flags and counters. Every
 * field has a plain getter and setter with no checks, so an end time before the start time, or an
 * authMark other than 1 or 0, is stored as given. It implements Serializable, and since every
 * field is a String or a primitive, default Java serialization covers the whole object.
 */
package cn.ralremex.common.wisdomiKey.entity;

import java.io.Serializable;

/**
 * 收到借车授权消息的实体类
 *
 */
public class BorrowCar implements Serializable {

	private String BLENum; //	string	蓝牙编号
	private String plateNum; //	string	车牌号
	private String vin;	//string	车架号
	private String brand; //	string	品牌+型号
	private String img; //	string	车辆图片（url）
	/**
	 * The window ends are doubles, not longs; nothing here converts them, so whatever timestamp
	 * unit the sender uses is kept unchanged.
	 */
	private double sTime; //	timestamp	授权借车生效时间
	private double eTime; //	timestamp	授权借车结束时间
	private String vId; // 当前车Id

	private String borrwId; // 当前授权id

	private String account; // 车主account
	private String accountId; // 车主accountId
	private String viceAccount; // 副账号account
	private String viceAccountId; // 副账号accountId
	private String viceType; //副账号的id类型
	/**
	 * Held as an int rather than a boolean, so the setter accepts any value.
	 */
	private int permis; //副账号能否被授权

	/**
	 * borrowMark and authMark are separate fields set independently, so nothing keeps them equal.
	 */
	private int borrowMark; //授借时间是否可被修改的标识
	/**
	 * Mileage is an int and driving time a float; this class neither converts nor sums them.
	 */
	private int odo; //  int	当前车辆的总里程

	private int authState; //	授借状态
	private String borrowName; //副账号的name
	private int isBorrowValid; //	授借是否有效
	private int borrowCurUse; //授借使用状态
	private float upTime; //	float	当前车辆的总开车时长

	private int authNum; //	int	授权id(副账号内唯一)
	private int authMark; //	int	授借时间标志：1为可编辑，0为不可编辑

	/**
	 * authRandom, MAC, key and actionId are only filled and read through their accessors and stay
	 * 0 or null until set.
	 */
	private int authRandom;
	private String MAC;
	private String key;
	private int actionId;

	public String getBorrwId() {
		return borrwId;
	}

	public void setBorrwId(String borrwId) {
		this.borrwId = borrwId;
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

	public String getBorrowName() {
		return borrowName;
	}

	public void setBorrowName(String borrowName) {
		this.borrowName = borrowName;
	}

	/**
	 * Accessor names keep the field's lowercase second letter, as in getsTime and seteTime, so
	 * code that looks them up by name must use these exact spellings.
	 */
	public double getsTime() {
		return sTime;
	}

	public void setsTime(double sTime) {
		this.sTime = sTime;
	}

	public double geteTime() {
		return eTime;
	}

	public void seteTime(double eTime) {
		this.eTime = eTime;
	}

	public String getvId() {
		return vId;
	}

	public void setvId(String vId) {
		this.vId = vId;
	}

	public String getBLENum() {
		return BLENum;
	}

	public void setBLENum(String BLENum) {
		this.BLENum = BLENum;
	}

	public String getPlateNum() {
		return plateNum;
	}

	public void setPlateNum(String plateNum) {
		this.plateNum = plateNum;
	}

	public String getVin() {
		return vin;
	}

	public void setVin(String vin) {
		this.vin = vin;
	}

	public String getBrand() {
		return brand;
	}

	public void setBrand(String brand) {
		this.brand = brand;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public int getIsBorrowValid() {
		return isBorrowValid;
	}

	public void setIsBorrowValid(int isBorrowValid) {
		this.isBorrowValid = isBorrowValid;
	}

	public int getBorrowCurUse() {
		return borrowCurUse;
	}

	public void setBorrowCurUse(int borrowCurUse) {
		this.borrowCurUse = borrowCurUse;
	}

	public int getAuthNum() {
		return authNum;
	}

	public void setAuthNum(int authNum) {
		this.authNum = authNum;
	}

	public int getAuthMark() {
		return authMark;
	}

	public void setAuthMark(int authMark) {
		this.authMark = authMark;
	}

	public int getAuthRandom() {
		return authRandom;
	}

	public void setAuthRandom(int authRandom) {
		this.authRandom = authRandom;
	}

	public int getAuthState() {
		return authState;
	}

	public void setAuthState(int authState) {
		this.authState = authState;
	}

	public String getMAC() {
		return MAC;
	}

	public void setMAC(String mac) {
		this.MAC = mac;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public int getActionId() {
		return actionId;
	}

	public void setActionId(int actionId) {
		this.actionId = actionId;
	}

	public int getBorrowMark() {
		return borrowMark;
	}

	public void setBorrowMark(int borrowMark) {
		this.borrowMark = borrowMark;
	}

	public int getOdo() {
		return odo;
	}

	public void setOdo(int odo) {
		this.odo = odo;
	}

	public float getUpTime() {
		return upTime;
	}

	public void setUpTime(float upTime) {
		this.upTime = upTime;
	}

	public int getPermis() {
		return permis;
	}

	public void setPermis(int permis) {
		this.permis = permis;
	}

	public String getViceType() {
		return viceType;
	}

	public void setViceType(String viceType) {
		this.viceType = viceType;
	}

	public String getAccountId() {
		return accountId;
	}

	public void setAccountId(String accountId) {
		this.accountId = accountId;
	}

	public String getViceAccountId() {
		return viceAccountId;
	}

	public void setViceAccountId(String viceAccountId) {
		this.viceAccountId = viceAccountId;
	}
}
