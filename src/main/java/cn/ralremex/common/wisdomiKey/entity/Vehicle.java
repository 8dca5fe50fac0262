/*
 * Serializable record of one vehicle: its owner and vehicle ids, the Bluetooth box and GPS
 * terminal bound to it, plate, brand and model, mileage and key data. It is read and written only
 * through plain getters and setters, with no checks. A partly filled record keeps null for unset
 * strings and zero for unset numbers, so callers cannot tell an unset number from a real zero.
 * Getter names keep the field's lowercase second letter (getuId, getvId, getdType), and callers
 * must use those exact names.
 */
package cn.ralremex.common.wisdomiKey.entity;

import java.io.Serializable;

/**
 * 车辆实体类
 *
 * 字段与DBVehicle的列对应，由VehiclesResult、AccountResult的车辆记录和DBVehicle.FindModel填充。
 */
public class Vehicle implements Serializable {

	private String uId; // 用户ID
	private String vId; // 车辆ID
	private String dType; // 蓝牙设备型号
	private String vin; // 车架号
	private String BLENumber; // 蓝牙设备号
	private String MAC; // 蓝牙MAC码
	private String GPSNumber; // 智能终端编号
	private String plateNum; // 车牌号码
	private String brand; // 车品牌
	private String img; // 车品牌图片
	private String model; // 型号
	private String color; // 颜色
	/**
	 * Exposed as actionKey by its getter and setter, although the existing note links it to a
	 * column named actionId.
	 */
	private int actionKey; // 当前操作ID(列actionId)
	/**
	 * Stored as an int, not a boolean, so zero is both the default and the "no" value, and any
	 * other number is left for callers to read.
	 */
	private int curUse; // 是否当前车辆
	private int odo; // 里程数
	/**
	 * Declared float, while keyTime below is a double, so each setter needs a value of its own
	 * type and this time keeps less precision.
	 */
	private float upTime; // 里程数最后更新时间
	/**
	 * Kept as plain text; nothing here checks its length or hex form.
	 */
	private String key; // 秘钥(32位十六进制)
	private double keyTime; // 秘钥最后更新时间
	private String imei; // IMEI

	public String getuId() {
		return uId;
	}

	public void setuId(String uId) {
		this.uId = uId;
	}

	public String getvId() {
		return vId;
	}

	public void setvId(String vId) {
		this.vId = vId;
	}

	public String getdType() {
		return dType;
	}

	public void setdType(String dType) {
		this.dType = dType;
	}

	public String getVin() {
		return vin;
	}

	public void setVin(String vin) {
		this.vin = vin;
	}

	public String getBLENumber() {
		return BLENumber;
	}

	public void setBLENumber(String BLENumber) {
		this.BLENumber = BLENumber;
	}

	public String getMAC() {
		return MAC;
	}

	public void setMAC(String MAC) {
		this.MAC = MAC;
	}

	public String getGPSNumber() {
		return GPSNumber;
	}

	public void setGPSNumber(String GPSNumber) {
		this.GPSNumber = GPSNumber;
	}

	public String getPlateNum() {
		return plateNum;
	}

	public void setPlateNum(String plateNum) {
		this.plateNum = plateNum;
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

	public String getModel() {
		return model;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}

	public int getActionKey() {
		return actionKey;
	}

	public void setActionKey(int actionKey) {
		this.actionKey = actionKey;
	}

	public int getCurUse() {
		return curUse;
	}

	public void setCurUse(int curUse) {
		this.curUse = curUse;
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

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public double getKeyTime() {
		return keyTime;
	}

	public void setKeyTime(double keyTime) {
		this.keyTime = keyTime;
	}

	public String getImei() {
		return imei;
	}

	public void setImei(String imei) {
		this.imei = imei;
	}
}
