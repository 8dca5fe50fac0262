/*
 * Holds one logged-in account's profile and settings. It is a plain mutable holder with no
 * validation.
 */
package cn.ralremex.common.wisdomiKey.entity;

/**
 * 登录账号实体类
 *
 * 字段与DBAccount的列一一对应，由AccountResult(登录应答)和DBAccount.FindModel填充。
 */
public class Account {

	private String uId; // 用户ID
	private String uType; // 用户类型
	private String authKey; // 授权码
	private String mobile; // 手机号码
	private String nickName; // 昵称
	private String curVId; // 当前使用车辆ID
	/**
	 * Stored as a String, so callers compare against "1" and "2", not ints.
	 */
	private String curSwitch; // 当前车辆类型：1车库车辆，2借用车辆
	/**
	 * The tip settings are stored as ints or a float exactly as given; no range is checked here.
	 */
	private int soundTip; // 声音提示
	private int vibrateTip; // 振动提示
	private float tipVolume; // 提示音音量
	private int autoOpenlock; // 靠近自动开锁
	private int skin; // 皮肤

	/**
	 * Getter and setter names follow the field names as written, such as getuId for uId.
	 */
	public String getuId() {
		return uId;
	}

	public void setuId(String uId) {
		this.uId = uId;
	}

	public String getuType() {
		return uType;
	}

	public void setuType(String uType) {
		this.uType = uType;
	}

	public String getAuthKey() {
		return authKey;
	}

	public void setAuthKey(String authKey) {
		this.authKey = authKey;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getCurVId() {
		return curVId;
	}

	public void setCurVId(String curVId) {
		this.curVId = curVId;
	}

	public String getCurSwitch() {
		return curSwitch;
	}

	public void setCurSwitch(String curSwitch) {
		this.curSwitch = curSwitch;
	}

	public int getSoundTip() {
		return soundTip;
	}

	public void setSoundTip(int soundTip) {
		this.soundTip = soundTip;
	}

	public int getVibrateTip() {
		return vibrateTip;
	}

	public void setVibrateTip(int vibrateTip) {
		this.vibrateTip = vibrateTip;
	}

	public float getTipVolume() {
		return tipVolume;
	}

	public void setTipVolume(float tipVolume) {
		this.tipVolume = tipVolume;
	}

	public int getAutoOpenlock() {
		return autoOpenlock;
	}

	public void setAutoOpenlock(int autoOpenlock) {
		this.autoOpenlock = autoOpenlock;
	}

	public int getSkin() {
		return skin;
	}

	public void setSkin(int skin) {
		this.skin = skin;
	}
}
