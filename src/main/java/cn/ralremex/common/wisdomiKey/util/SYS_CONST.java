/*
 * Gathers the app-wide constants that other code reads by name: integer IDs that tag HTTP
 * requests, dialogs, list actions, page requests and permission results, plus string codes for
 * borrow/vice key statuses, feedback categories, key types, message types, broadcast actions and
 * their extra keys, list page sizes and date ranges. The class declares only static fields and no
 * methods, and because it is abstract it cannot be instantiated directly, so every value is
 * reached through the class name. Most fields are final compile-time constants, which the Java
 * compiler copies into the classes that read them, so changing a value means recompiling those
 * readers as well. DIALOG_ACTION, LIST_VIEW_ACTION and VICE_BORROW_TAB_SELECT are not final and
 * are the only state here that callers share and can change.
 */
package cn.ralremex.common.wisdomiKey.util;

/**
 * 系统常量
 */

public abstract class SYS_CONST {

    /**
     * Private label holding the class's own name; being private, it can only be read from inside
     * this class.
     */
    private static final String TAG = "SYS_CONST";

    /**
     * Integer tag for the result of a camera permission request. Its value, 15001, differs from
     * every other integer constant in this class, so a result carrying this code can be told apart
     * from the HTTP, dialog and page request codes.
     */
    public static final int ON_REQ_PERMISS_RESULT_CAMERA = 15001;

    /**
     * 进度条ID 11000
     */
    public static int DIALOG_ACTION = 11000;


    /**
     * ListView操作 12000
     */
    public static int LIST_VIEW_ACTION = 12000;

    //列表初始化
    public static final int LIST_VIEW_INIT = 12001;

    //列表刷新
    public static final int LIST_VIEW_REFRESH = 12002;

    //加载更多
    public static final int LIST_VIEW_MORE_LOAD = 12003;


    /******************************************************************************************
     *****************************************Http ID 10000************************************
     *****************************************************************************************/

    //设置车牌
    public static final int HTTP_SET_PLATE_NUM = 10102;
    //设置VIN码
    public static final int HTTP_SET_VIN_VEHICLE = 10103;
    //设置汽车品牌
    public static final int HTTP_SET_BRAND_VEHICLE = 10104;
    //车辆列表
    public static final int HTTP_VEHICLE_LIST = 10105;
    //车辆删除
    public static final int HTTP_VEHICLE_DEL = 10106;
    //车辆管理转移
    public static final int HTTP_VEHICLE_TRANSFER = 10107;
    //车钥匙分发
    public static final int HTTP_KEY_DISTRIBUTED = 10108;
    //车辆切换
    public static final int HTTP_VEHICLE_SWITCH = 10109;
    //车辆解绑
    public static final int HTTP_VHEICLE_UNBIAND = 10110;
    //车辆绑定
    public static final int HTTP_VHEICLE_BIAND = 10111;
    //子钥匙列表
    public static final int HTTP_VICE_KEY_LIST = 10112;
    //借车钥匙列表
    public static final int HTTP_BORROW_CAR_LIST = 10113;
    //注册获取验证码
    public static final int HTTP_ACCOUNT_REG_SMS_CODE = 10114;
    //注册-验证验证码,设置密码
    public static final int HTTP_ACCOUNT_REG_VALIDATE = 10115;
    //注册-设置密码
    public static final int HTTP_ACCOUNT_SET_PASSWORD = 10116;
    //忘记密码获取验证码
    public static final int HTTP_FORGET_PASS_SMD_CODE = 10117;
    //忘记密码-验证验证码
    public static final int HTTP_FORGET_PASS_VALIDATE = 10118;
    //修改手机号获取验证码
    public static final int HTTP_CHANGE_PHONE_SMS_CODE = 10119;
    //修改手机号
    public static final int HTTP_CHANGE_PHONE_VALIDATE = 10120;
    //意见反馈
    public static final int HTTP_FEEDBACK = 10121;

    //修改密码获取验证码
    public static final int HTTP_CHANGE_PASS_SMS_CODE = 10122;

    //修改密码
    public static final int HTTP_CHANGE_PASS_VALIDATE = 10123;

    //车辆切换验证码
    public static final int HTTP_VEHICLE_SWITCH_VERIFY = 10124;


    // 登录
    public static final int HTTP_ACCOUNT_LOGIN = 10125;

    //车辆转让  获取验证码
    public static final int HTTP_TRANSFER_VEHICLE_SMS_CODE = 10126;

    //车辆转让  验证验证码
    public static final int HTTP_TRANSFER_VEHICLE_VALIDATE = 10127;

    //车辆解绑  验证验证码
    public static final int HTTP_VHEICLE_UNBIAND_VERIFY = 10128;

    //车辆解绑  获取验证码
    public static final int HTTP_VHEICLE_UNBIAND_SMS_CODE = 10129;

    //车辆解绑 解绑
    public static final int HTTP_UNBIAND_VEHICLE_VALIDATE = 10130;

    //车辆信息删除  验证验证码
    public static final int HTTP_VEHICLE_INFO_DEL_VERIFY = 10131;

    //子钥匙修改昵称
    public static final int HTTP_UP_VICE_KEY_NICK_NAME = 10132;

    //子钥匙删除
    public static final int HTTP_VICE_KEY_DEL = 10133;

    //子钥匙修改有效期
    public static final int HTTP_UP_VICE_KEY_END_TIME = 10134;

    //子钥匙结束时间选择日期
    public static final int HTTP_VICE_KEY_END_TIME_CHOOSE = 10135;


    //子钥匙归还
    public static final int HTTP_RETURN_VICE_KEY = 10136;

    //靠近解锁设置
    public static final int HTTP_SET_NEAR_UN_LOCK = 10137;

    //提示音设置
    public static final int HTTP_SET_SOUND_TIP_ON = 10138;

    //震动提示
    public static final int HTTP_SET_VIBRATION_TIP_ON = 10139;

    //借车删除处理
    public static final int HTTP_DEL_BORROW_CAR = 10140;

    //车辆信息删除
    public static final int HTTP_VEHICLE_INFO_DEL = 10141;

    //验证车机绑定验证码
    public static final int HTTP_VHEICLE_BIAND_VERIFY = 10142;

    //发送绑定车机验证码
    public static final int HTTP_BIND_WISDOM_SMS_CODE = 10143;

    //车辆绑定  智能硬件激活
    public static final int HTTP_VEHICLE_BIND_WISDOM_ACTIVE = 10144;

    //归还子钥匙 短信验证
    public static final int HTTP_RETRUN_VICE_KEY_VALIDATE = 10145;

    //解除车辆当前使用车主 短信验证
    public static final int HTTP_CANEL_CUR_USE_VEHICLE_VERIFY = 10146;

    //解除车辆当前使用车主
    public static final int HTTP_CANEL_CUR_USE_VEHICLE = 10147;

    //车IMEI验证绑定
    public static final int HTTP_VHEICLE_IMEI_BIAND = 10148;

    // 车IMEI绑定 - 短信验证
    public static final int HTTP_VHEICLE_BIAND_IMEI_VERIFY = 10149;

    // 车绑定IMEI - 获取验证码
    public static final int HTTP_BIND_WISDOM_IMEI_SMS_CODE = 10150;

    // 车绑定IMEI - 激活
    public static final int HTTP_VEHICLE_BIND_WISDOM_IMEI_ACTIVE = 10151;

    // 车辆解绑IMEI
    public static final int HTTP_VHEICLE_IMEI_UNBIAND = 10152;

    // 车辆解绑IMEI - 短信验证
    public static final int HTTP_VHEICLE_UNBIAND_IMEI_VERIFY = 10153;

    // 车辆解绑GPS设备 - 获取验证码
    public static final int HTTP_VHEICLE_UNBIAND_GPS_SMS_CODE = 10154;

    // 车辆解绑GPS设备 - 验证码验证
    public static final int HTTP_UNBIAND_GPS_VALIDATE = 10155;

    // 子钥匙分页列表
    public static final int HTTP_VICE_KEY_LIST_BY_PARAM = 10156;

    // 行程报告分页列表
    public static final int HTTP_TRIP_REPORT_LIST_BY_PARAM = 10157;

    // 车辆分页列表
    public static final int HTTP_VEHICLE_LIST_BY_PARAM = 10158;

    // 借车分页列表
    public static final int HTTP_BORROW_CAR_LIST_BY_PARAM = 10159;

    // 行程统计汇总信息
    public static final int HTTP_TRIP_SUMMARY_INFO = 10160;

    // 行程统计明细列表
    public static final int HTTP_TRIP_ANALYSEe_INFO = 10161;

    // 行程位置信息
    public static final int HTTP_TRIP_LOCATION_INFO = 10161;

    // 车辆控制展示
    public static final int HTTP_VEHICLE_INFO= 10162;

    // 车辆智能硬件分发
    public static final int HTTP_KEY_HARDWARE_DISTRIBUTED = 10163;

    // 智能硬件详细信息
    public static final int HTTP_KEY_HARDWARE_INFO = 10164;

    // 获取智能硬件绑定/解绑 短信验证码
    public static final int HTTP_CAR_SMART_KEY_SMS_CODE = 10165;

    // 车辆智能硬件绑定
    public static final int HTTP_CAR_SMART_KEY_ADD = 10166;

    // 车辆智能硬件参数配置信息刷新并下发
    public static final int HTTP_CAR_SMART_KEY_CONFIG_UP_AND_GET = 10167;

    // 车辆智能硬件配置参数
    public static final int HTTP_CAR_CONFIG_PARAM = 10168;

    // 智能硬件删除验证码
    public static final int HTTP_SMART_KEY_DEL_VERIFY = 10169;

    // 智能硬件删除
    public static final int HTTP_SMART_KEY_DEL = 10170;

    // 消息列表分页
    public static final int HTTP_MESSAGE_LIST_BY_PARAM = 10171;

    // 消息详情
    public static final int HTTP_MESSAGE_DETAILS = 10172;

    // 智能硬件授权验证码
    public static final int HTTP_UP_SECRET_KEY_AUTH_KEY = 10173;


    /******************************************************************************************
     *****************************************Http ID 11000************************************
     *****************************************************************************************/

    //查询可操作的车辆
    public static final int HTTP_QUERY_HTTP_ACTION_VEHICLE = 11200;

    //远程控制 - 添加车辆 （获取短信验证码）
    public static final int HTTP_ADD_VEHICLE_SMS_CODE = 11201;

    //远程控制 - 添加车辆 （短信验证）
    public static final int HTTP_ADD_VEHICLE_ACTIVATE = 11202;


    //远程启动
    public static final int HTTP_ACTION_START_ENGINE = 11000;

    //远程熄火
    public static final int HTTP_ACTION_STOP_ENGINE = 11001;

    //远程解锁
    public static final int HTTP_ACTION_OPEN_LOCK = 11002;

    //远程落锁
    public static final int HTTP_ACTION_CLOSE_LOCK = 11003;

    //远程开后备箱
    public static final int HTTP_ACTION_OPEN_TRUNK = 11004;

    //远程关窗
    public static final int HTTP_ACTION_CLOSE_WIN = 11005;

    //远程开窗
    public static final int HTTP_ACTION_OPEN_WIN = 11006;

    //远程洗车模式
    public static final int HTTP_ACTION_WASH_MODEL = 11007;

    //远程代客泊车模式
    public static final int HTTP_ACTION_VALET_PARKING = 11008;

    //远程解除设防
    public static final int HTTP_ACTION_UN_SECURITY = 11009;

    //远程拦截模式
    public static final int HTTP_ACTION_INTERCEPT_MODEL = 11010;

    //远程设防
    public static final int HTTP_ACTION_NORMAL_MODEL = 11011;

    //上传密钥
    public static final int HTTP_ACTION_UP_SECRET_KEY = 11012;


    //车钥匙切换
    public static final int DIALOG_VEHICLE_SWITCH = 11004;

    //车钥匙分发
    public static final int DIALOG_KEY_DISTRIBUTED = 11003;

    //车牌号修改
    public static final int DIALOG_SET_PLATENUM = 11005;

    //车辆VIN码修改
    public static final int DIALOG_SET_VIN = 11006;

    //车辆品牌修改
    public static final int DIALOG_VEHICLE_BRAND = 11007;

    //车辆绑定
    public static final int DIALOG_VHEICLE_BIAND = 11008;

    //车辆解绑
    public static final int DIALOG_VHEICLE_UNBIAND = 11009;

    //车辆新增
    public static final int DIALOG_VEHICLE_ADD = 11007;

    //车辆删除验证码
    public static final int DIALOG_VEHICLE_DEL_VERIFY = 11001;

    //车辆转让
    public static final int DIALOG_VEHICLE_TRANSFER = 11002;

    //子钥匙删除
    public static final int DIALOG_DEL_VICE_KEY = 11016;

    //子钥匙
    public static final int DIALOG_VICE_KEY = 11010;

    //子钥匙归还
    public static final int DIALOG_RETURN_VICE_KEY = 11019;

    //车库
    public static final int DIALOG_GARAGE_CAR = 11019;

    //借车钥匙
    public static final int DIALOG_BORROW_CAR = 11011;

    //历史借车
    public static final int DIALOG_HISTORY_BORROW_CAR = 11012;

    //历史子钥匙
    public static final int DIALOG_HISTORY_VICE_KEY = 11013;

    //借车开始时间选择
    public static final int DIALOG_START_TIME_CHOOSE= 11014;

    //借车结束时间
    public static final int DIALOG_END_TIME_CHOOSE = 11015;

    //子钥匙有效期修改
    public static final int DIALOG_UP_VICE_KEY_END_TIME = 11017;

    //子钥匙昵称修改
    public static final int DIALOG_UP_VICE_KEY_NICK_NAME = 11018;


    //安全退出
    public static final int DIALOG_SAFE_EXIT_KEY = 10020;

    //车辆控制（开/关）
    public static final int DIALOG_CONTROL_OPEN_CLOSE = 10021;

    //车辆控制（开/关、启动/熄火）
    public static final int DIALOG_CONTROL_OPEN_CLOSE_STARTUP_STALL = 10022;

    //车辆取消当前使用车主进度权限控制
    public static final int DIALOG_CANEL_CUR_USE_VEHICLE = 10023;

    //硬件配置
    public static final int DIALOG_KEY_HARDWARE_CONFIG = 11026;

    //硬件删除
    public static final int DIALOG_KEY_HARDWARE_DEL = 11027;

    //反馈发送成功
    public static final int DIALOG_SYS_FEEDBACK_SUCESS = 11028;

    //上传密钥进度框
    public static final int DIALOG_UP_SECRET_KEY = 11029;

    //车绑定IMEI
    public static final int DIALOG_VHEICLE_IMEI_BIAND = 10024;

    //车解绑IMEI
    public static final int DIALOG_VHEICLE_IMEI_UNBIAND = 11025;

    // 行程状态刷新次数
    public static final int CAR_TRIP_STATE_REFRE_COUNT = 20;

    /**
     * 借车钥匙 - >车列表（车赠送）
     */
    public static final String VICE_BORROW_TAB_VICE = "cn.ralremex.wisdom.common.vice_borrow_tab_vice";

    /**
     * 借车钥匙 - > 钥匙赠送（借车）
     */
    public static final String VICE_BORROW_TAB_BORROW = "cn.ralremex.wisdom.common.vice_borrow_tab_borrow";

    /**
     * Unlike the two tab constants above it, this field is not final, so any code can reassign it
     * at runtime. Every reader sees the one shared static value, and it is not a compile-time
     * constant, so readers fetch its current value each time rather than a copy fixed when they
     * were compiled.
     */
    public static String VICE_BORROW_TAB_SELECT = "cn.ralremex.wisdom.common.vice_borrow_tab";

    /**
     * Borrow/vice key status codes are held as decimal strings. ALL is "12001", VALID "12002",
     * RELIEVE "12003" and TIME_OUT "12004", so the order of declaration here differs from the
     * numeric order. Because they are Strings, comparisons against them need equals(); == only
     * tests whether two references point to the same object.
     */
    public static final String VICE_BORROW_STATUS_ALL = "12001";

    /**
     * Status code "12003", placed between ALL and VALID even though it is numerically larger than
     * VALID's "12002".
     */
    public static final String VICE_BORROW_STATUS_RELIEVE = "12003";

    /**
     * Status code "12002", the value directly after ALL's "12001".
     */
    public static final String VICE_BORROW_STATUS_VALID = "12002";

    /**
     * Status code "12004", the highest of the four borrow/vice key status strings.
     */
    public static final String VICE_BORROW_STATUS_TIME_OUT = "12004";


    /**
     * Feedback category keys whose string value is exactly the constant's own name. A value read
     * back from storage or an intent can therefore be matched with equals() against these
     * constants.
     */
    public static final String SYS_FEEDBACK_ASK = "SYS_FEEDBACK_ASK";

    /**
     * Same pattern as the ask category: the value spells the field name, so it stays readable
     * wherever it shows up as a raw string.
     */
    public static final String SYS_FEEDBACK_PROBLEM = "SYS_FEEDBACK_PROBLEM";

    /**
     * Third feedback category. Its name uses the SYS_FEATURE prefix rather than SYS_FEEDBACK, but
     * the value still equals the field name.
     */
    public static final String SYS_FEATURE_SUGGESTIONS = "SYS_FEATURE_SUGGESTIONS";


    //借车列表
    public static final int BORROW_CAR_LIST_PAGE_SIZE = 6;

    //车库列表
    public static final int GARAGE_LIST_PAGE_SIZE = 6;

    //子钥匙列表
    public static final int VICE_KEY_LIST_PAGE_SIZE = 6;

    //BLE蓝牙类型 - 硬件
    public static final String VICE_TYPE_BLE_HARDWARE = "13001";

    //BLE蓝牙类型 - 虚拟子钥匙
    public static final String VICE_TYPE_BLE_VIRTUAL = "13002";

    /**
     * Held as the one-character string "1" rather than an int, so it matches only string values
     * compared with equals(), never the number 1.
     */
    public static final String TARGET_SWITCH_TYPE = "1";

    /**
     * Broadcast action string qualified with the app's package prefix. Actions are matched by
     * exact string comparison, so a sender and a receiver must both use this constant for a
     * message to be delivered.
     */
    public static final String MESSAGE_RECEIVED_ACTION = "cn.ralremex.common.wisdomiKey.MESSAGE_RECEIVED_ACTION";

    /**
     * Differs from the action above only by its _TO_ACTIVITY suffix. Since matching is exact, a
     * receiver registered for one of the two actions does not receive broadcasts sent with the
     * other.
     */
    public static final String MESSAGE_RECEIVED_ACTION_TO_ACTIVITY = "cn.ralremex.common.wisdomiKey.MESSAGE_RECEIVED_ACTION_TO_ACTIVITY";


    //结果集广播
    public static final String MESSAGE_RECEIVED_TITLE = "cn.ralremex.common.wisdomiKey.MESSAGE_RECEIVED_TITLE";
    /**
     * Key under which a received message's content travels alongside the title key above. Every
     * key in this group shares the same package prefix, so extras from different messages cannot
     * collide with plain short keys.
     */
    public static final String MESSAGE_RECEIVED_CONTENT = "cn.ralremex.common.wisdomiKey.MESSAGE_RECEIVED_CONTENT";
    /**
     * Key for the received message's ID. A sender that omits it leaves the receiver with whatever
     * default its lookup call returns.
     */
    public static final String MESSAGE_RECEIVED_MSG_ID = "cn.ralremex.common.wisdomiKey.MESSAGE_RECEIVED_MSG_ID";

    /**
     * Key for the received message's type, set and read through the same extras as the title,
     * content and ID keys.
     */
    public static final String MESSAGE_RECEIVED_TYPE = "cn.ralremex.common.wisdomiKey.MESSAGE_RECEIVED_TYPE";

    // 系统相关消息
    public static final String MSG_MAIN_MSG_TYPE = "MSG_MAIN_MSG_TYPE";
    // 温馨提示类消息
    public static final String MSG_MAIN_TIP_TYPE = "MSG_MAIN_TIP_TYPE";
    // 故障预警类消息
    public static final String MSG_MAIN_WARN_TYPE = "MSG_MAIN_WARN_TYPE";
    // 第三方，用于扩展使用
    public static final String MSG_MAIN_OTHER_TYPE = "MSG_MAIN_OTHER_TYPE";
    // 消息下的子类型 - 子钥匙删除
    public static final String MSG_TIP_SUB_VICE_KEY_DEL_TYPE = "MSG_TIP_SUB_VICE_KEY_DEL_TYPE";
    // 消息下的子类型 - 子钥匙新增
    public static final String MSG_TIP_SUB_VICE_KEY_NEW_TYPE = "MSG_TIP_SUB_VICE_KEY_NEW_TYPE";
    // 消息下的子类型 - 账户同步
    public static final String MSG_TIP_SUB_ACCOUNT_SYC_TYPE = "MSG_TIP_SUB_ACCOUNT_SYC_TYPE";
    // 消息下的子类型 - 借车删除
    public static final String MSG_TIP_SUB_BORROW_CAR_DEL_TYPE = "MSG_TIP_SUB_BORROW_CAR_DEL_TYPE";

    //页面跳转请求码
    public static final int REQUEST_CODE_ACTION_INT = 10000;
    /**
     * String key for passing a page request code, paired with REQUEST_CODE_ACTION_INT (10000) on
     * the line above. The request codes that follow continue at 10002, 10003 and 10004.
     */
    public static final String REQUEST_CODE_ACTION_STRING = "cn.ralremex.wisdom.common.request_code_action_string";
    //选择品牌
    public static final int REQUEST_CODE_SELECT_BRAND = 10002;
    //添加子钥匙
    public static final int REQUEST_CODE_ADD_VICE_KEY = 10003;
    //安全退出
    public static final int REQUEST_CODE_SAFE_EXIT_KEY = 10004;

    //扫描页面 连接状态
    public static final int SCAN_ACTIVITY_CONNECTION_STATE = 1001;

    // 查询日期范围（天）
    public static final String SEARCH_DATE_PARAM_ONE_DAY = "1";
    /**
     * Date-range choices are kept as day counts in string form, so a caller that needs arithmetic
     * must parse them, for example Integer.parseInt("3") gives 3.
     */
    public static final String SEARCH_DATE_PARAM_THREE_DAY = "3";
    /**
     * Seven days, one step wider than the three-day range.
     */
    public static final String SEARCH_DATE_PARAM_SEVEN_DAY = "7";
    /**
     * Two weeks, expressed as 14 days rather than in a separate unit.
     */
    public static final String SEARCH_DATE_PARAM_TWO_WEEK = "14";
    /**
     * A month is taken as a fixed 30 days, not a calendar month, so a 31-day month is one day
     * longer than this range.
     */
    public static final String SEARCH_DATE_PARAM_ONE_MONTH = "30";


}
