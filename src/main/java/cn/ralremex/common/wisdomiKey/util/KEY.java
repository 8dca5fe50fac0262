/*
 * Lists the string keys under which values are saved in shared preferences. COMMON_WISDOM is the
 * preference file name that MyShared opens for most reads and writes. The strings themselves are
 * what is stored on the device, so changing one makes values saved under the old spelling
 * unreachable.
 */
package cn.ralremex.common.wisdomiKey.util;

/**
 * 共享参数key值列表
 * */
public class KEY {
    /* 永久持久化 */
    public static final String COMMON_WISDOM = "common_wisdom";
    /**
     * Keys in this group share the user.default. prefix, unlike the package-prefixed var. keys
     * below.
     */
    public static final String ISLOGIN = "user.default.isLogin";
    public static final String TOKEN = "user.default.token";
    public static final String USERNAME = "user.default.username";
    public static final String PASSWORD = "user.default.password";
    public static final String QIZHI_USER = "user.default.wisdomUser";

    public static final String USERTYPE = "user.default.UserType";

    /** 品牌名 **/
    public static final String BRAND = "cn.ralremex.common.wisdomiKey.var.brand";
    /* 品牌logo */
    public static final String BRANDIMG = "cn.ralremex.common.wisdomiKey.var.brandImg";
    /** 车牌 **/
    public static final String PLATENUM = "cn.ralremex.common.wisdomiKey.var.plateNum";
    /** 车架 **/
    public static final String VIN = "cn.ralremex.common.wisdomiKey.var.vin";
    /** 设备名 **/
    public static final String DEVICENAME = "cn.ralremex.common.wisdomiKey.var.devicename";
    /* 当前车辆ID */
    public static final String CURVID = "cn.ralremex.common.wisdomiKey.var.curVehicleId";
    public static final String CURSWITCHTYPE = "cn.ralremex.common.wisdomiKey.var.curSwitchCar";
    /* 项目编号 **/
    public static final String PRONUM = "cn.ralremex.common.wisdomiKey.var.proNum";
    /* 是否开启车身震动提示 */
    public static final String VIBRATIONTIP = "cn.ralremex.common.wisdomiKey.var.vibrationTip";
    /* 是否开启语音提示 */
    public static final String SOUNDTIP = "cn.ralremex.common.wisdomiKey.var.soundTip";
    /* 铃声音量 */
    public static final String SOUNDVOLUME = "cn.ralremex.common.wisdomiKey.var.soundVolume";
    public static final String NEARUNLOCK = "cn.ralremex.common.wisdomiKey.var.nearUNLock";
    /**
     * These three keys carry no prefix and are spelled as they stand, so any rename must still
     * match stored data.
     */
    public static final String INGORECODE = "ingoreCode";
    public static final String MAINTAB_HOME = "mainTab_Home";
    public static final String LISTHISTORY = "listHistory";
    /* 蓝牙Mac */
    public static final String SMART_KEY_MAC = "cn.ralremex.common.wisdomiKey.var.SMART_KEY_MAC";
    public static final String AUTHKEY = "cn.ralremex.common.wisdomiKey.var.authKey";
    public static final String ACTIONKEY = "cn.ralremex.common.wisdomiKey.var.actionKey";
    /**
     * The value is spelled vehilceId as it stands, and readers and writers must use this exact
     * string to reach existing entries.
     */
    public static final String VEHICLEID = "cn.ralremex.common.wisdomiKey.var.vehilceId";
    public static final String ACCOUNTID = "cn.ralremex.common.wisdomiKey.var.accountId";

}
