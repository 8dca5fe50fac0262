/*
 * Serializable record of one vice key: who granted it and to whom, which vehicle and Bluetooth box
 * it covers, its validity window, and several int authorization values. Fields are set one by one
 * through setters with no checks, so a record may be only partly filled. Times are held as double
 * milliseconds, while HttpRequest sends vice-key times as long values. A double holds every
 * integer exactly up to 2^53, far above any millisecond count a clock gives, so casting a stored
 * time to long loses nothing.
 */
package cn.ralremex.common.wisdomiKey.entity;

import java.io.Serializable;

/**
 * 副钥匙实体类
 *
 * 字段与DBViceKey的列对应，由ViceKeysResult和DBViceKey.FindModel填充；时间为毫秒。
 */
public class ViceKey implements Serializable {

	private String viceKeyId; // 副钥匙ID
	private String account; // 授权账号
	private String viceAccount; // 被授权账号
	private String viceType; // 副钥匙类型
	private String viceName; // 副钥匙名称
	/**
	 * A double, so String.valueOf on it gives text such as "9.0061E7" for 90061000; cast it to
	 * long first when it must be sent as plain digits.
	 */
	private double sTime; // 开始时间
	private double eTime; // 结束时间
	private String vId; // 车辆ID
	private String BLENum; // 蓝牙号
	private String plateNum; // 车牌号
	private String vin; // 车架号
	private String brand; // 品牌
	private String img; // 品牌图片
	/**
	 * authNum, authMark, authRandom and permis are raw ints with no range checks; zero is both the
	 * default and a possible real value.
	 */
	private int authNum; // 用户等级
	private int authMark; // 标志
	private int authRandom; // 随机数
	/**
	 * An int here, while HttpRequest.Post_AddViceKey takes permis as a String, so a caller sending
	 * this value must turn it into text first.
	 */
	private int permis; // 权限
	/**
	 * An int flag, not a boolean; zero is the default, so a record never given this value reads
	 * the same as one set to zero.
	 */
	private int isViceValid; // 是否有效
	private double createTime; // 创建时间
	private double upTime; // 更新时间
	private String mac; // 钥匙MAC

	public String getViceKeyId() {
		return viceKeyId;
	}

	public void setViceKeyId(String viceKeyId) {
		this.viceKeyId = viceKeyId;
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

	public String getViceType() {
		return viceType;
	}

	public void setViceType(String viceType) {
		this.viceType = viceType;
	}

	public String getViceName() {
		return viceName;
	}

	public void setViceName(String viceName) {
		this.viceName = viceName;
	}

	/**
	 * Named getsTime and geteTime with a lowercase s and e, following the field names.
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

	public int getPermis() {
		return permis;
	}

	public void setPermis(int permis) {
		this.permis = permis;
	}

	public int getIsViceValid() {
		return isViceValid;
	}

	public void setIsViceValid(int isViceValid) {
		this.isViceValid = isViceValid;
	}

	public void setCreateTime(double createTime) {
		this.createTime = createTime;
	}

	public void setUpTime(double upTime) {
		this.upTime = upTime;
	}

	public String getMac() {
		return mac;
	}
}
