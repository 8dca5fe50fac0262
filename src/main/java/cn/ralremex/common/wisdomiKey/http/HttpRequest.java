/*
 * Builds a string parameter map for each server endpoint and starts a new async task that sends it
 * to BASE_URL plus a literal endpoint name, which matches the public method's name. Most methods
 * start from one of two auth helpers that put account and authKey into a fresh HashMap, taken
 * either from an Account object or from values saved in shared preferences. The rest build the map
 * from their own arguments alone. Every public method returns at once without a result; the
 * response reaches the callback later, along with the funId and showProgress values passed through
 * unchanged. The class keeps no state besides BASE_URL, so calls never affect one another, and
 * multi-step flows rely on the caller to pass the same values to each step.
 */
package cn.ralremex.common.wisdomiKey.http;

import android.content.Context;

import cn.ralremex.common.wisdomiKey.common.BaseAsyncTask;
import cn.ralremex.common.wisdomiKey.common.BaseAsyncTaskInterface;
import cn.ralremex.common.wisdomiKey.common.PostBaseAsyncTask;
import cn.ralremex.common.wisdomiKey.entity.Account;
import cn.ralremex.common.wisdomiKey.entity.BorrowCar;
import cn.ralremex.common.wisdomiKey.entity.Vehicle;
import cn.ralremex.common.wisdomiKey.util.KEY;
import cn.ralremex.common.wisdomiKey.util.MyShared;

import java.util.HashMap;
import java.util.Map;

/**
 * 服务器接口。每个方法对应一个接口，地址为 Urls.server + "/" + 方法名；
 * Get_ 开头的用 GET（BaseAsyncTask），其余用 POST 表单（PostBaseAsyncTask）。
 * 响应交给回调的 dataParse(funId, 响应内容) 解析。
 */
public class HttpRequest {
	/**
	 * Computed once when the class loads, so if Urls.server is reassigned later these requests
	 * keep the old address, unlike AsyncHttp.post, which reads Urls.server on each call.
	 */
	private static final String BASE_URL = Urls.server + "/";

	/**
	 * Creates a new PostBaseAsyncTask for every request and runs it with the map as its only
	 * execute argument, so no task object is shared between calls.
	 */
	private static void post(Context context, boolean showProgress, int funId, BaseAsyncTaskInterface callback,
			String method, Map<String, String> params) {
		new PostBaseAsyncTask(context, showProgress, funId, BASE_URL, method, callback).execute(params);
	}

	/**
	 * Same shape as post but builds a BaseAsyncTask; only Get_AboutQizhi and Get_VisitorCarInfo go
	 * through it.
	 */
	private static void get(Context context, boolean showProgress, int funId, BaseAsyncTaskInterface callback,
			String method, Map<String, String> params) {
		new BaseAsyncTask(context, showProgress, funId, BASE_URL, method, callback).execute(params);
	}

	/** 账号与 authKey 取自参数中的账户 */
	private static Map<String, String> auth(Account account) {
		// The account value is the Account's mobile number, and a null Account throws
		// NullPointerException here, before any task starts.
		Map<String, String> params = new HashMap<String, String>();
		params.put("account", account.getMobile());
		params.put("authKey", account.getAuthKey());
		return params;
	}

	/** 账号与 authKey 取自登录时保存的共享参数 */
	private static Map<String, String> auth(Context context) {
		// Methods using this overload take no Account; they send whatever is stored under
		// KEY.USERNAME and KEY.AUTHKEY when they are called.
		Map<String, String> params = new HashMap<String, String>();
		params.put("account", MyShared.GetStringShared(context, KEY.USERNAME));
		params.put("authKey", MyShared.GetStringShared(context, KEY.AUTHKEY));
		return params;
	}

	/* ---------------- 登录、注册、忘记密码 ---------------- */

	/** 登录 */
	public static void Post_signIn(Context context, boolean showProgress, int funId, BaseAsyncTaskInterface callback,
			String account, String password, String type, String pType, String pBrand, String pSysNum, String pMode,
			String imei, String registrationId) {
		// Builds its own map without auth(), so no authKey is sent; it holds account and password
		// plus seven further fields, and the password goes in exactly as passed, so any hashing
		// has to happen before this call.
		Map<String, String> params = new HashMap<String, String>();
		params.put("account", account);
		params.put("password", password);
		params.put("type", type);
		params.put("pType", pType);
		params.put("pBrand", pBrand);
		params.put("pSysNum", pSysNum);
		params.put("pMode", pMode);
		params.put("imei", imei);
		params.put("registrationId", registrationId);
		post(context, showProgress, funId, callback, "Post_signIn", params);
	}

	/** 注册：获取短信验证码 */
	public static void Post_Get_Reg_SMS_Code(Context context, boolean showProgress, int funId,
			BaseAsyncTaskInterface callback, String account) {
		// The three registration steps are separate requests, and nothing here carries the account
		// between them or enforces their order, so the caller passes the same account to each.
		Map<String, String> params = new HashMap<String, String>();
		params.put("account", account);
		post(context, showProgress, funId, callback, "Post_Get_Reg_SMS_Code", params);
	}

	/** 注册：校验短信验证码 */
	public static void Post_Register(Context context, boolean showProgress, int funId, BaseAsyncTaskInterface callback,
			String account, String smsCode) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("account", account);
		params.put("smsCode", smsCode);
		post(context, showProgress, funId, callback, "Post_Register", params);
	}

	/** 注册：设置密码 */
	public static void Post_RegSetPass(Context context, boolean showProgress, int funId, BaseAsyncTaskInterface callback,
			String account, String password, String type) {
		// type is forwarded as text with no check; the same three-field shape is used by
		// Post_Forget_UP_Pass and Post_UP_Pass_Sumbit.
		Map<String, String> params = new HashMap<String, String>();
		params.put("account", account);
		params.put("password", password);
		params.put("type", type);
		post(context, showProgress, funId, callback, "Post_RegSetPass", params);
	}

	/** 忘记密码：获取短信验证码 */
	public static void Post_Forget_SMS_Code(Context context, boolean showProgress, int funId,
			BaseAsyncTaskInterface callback, String account) {
		// As with registration, the forgot-password steps share nothing in this class, so the
		// caller has to supply the same account to each and keep the smsCode it got.
		Map<String, String> params = new HashMap<String, String>();
		params.put("account", account);
		post(context, showProgress, funId, callback, "Post_Forget_SMS_Code", params);
	}

	/** 忘记密码：校验短信验证码 */
	public static void Post_Forget_Pass_Next(Context context, boolean showProgress, int funId,
			BaseAsyncTaskInterface callback, String account, String smsCode) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("account", account);
		params.put("smsCode", smsCode);
		post(context, showProgress, funId, callback, "Post_Forget_Pass_Next", params);
	}

	/** 忘记密码：设置新密码 */
	public static void Post_Forget_UP_Pass(Context context, boolean showProgress, int funId,
			BaseAsyncTaskInterface callback, String account, String password, String type) {
		// Sends no authKey, because the account is given as a plain string instead of going
		// through auth().
		Map<String, String> params = new HashMap<String, String>();
		params.put("account", account);
		params.put("password", password);
		params.put("type", type);
		post(context, showProgress, funId, callback, "Post_Forget_UP_Pass", params);
	}

	/* ---------------- 修改密码、更换手机号、验证密码 ---------------- */

	/** 修改密码：校验原密码并获取短信验证码 */
	public static void Post_UPPassSMSCode(Context context, boolean showProgress, int funId,
			BaseAsyncTaskInterface callback, Account account, String password, String type) {
		// auth(account) provides account and authKey, and password and type are added to the same
		// map; put replaces any earlier value with the same key, so an extra parameter must not
		// reuse "account" or "authKey".
		Map<String, String> params = auth(account);
		params.put("password", password);
		params.put("type", type);
		post(context, showProgress, funId, callback, "Post_UPPassSMSCode", params);
	}

	/** 修改密码：校验原密码与短信验证码 */
	public static void Post_UPPassAuth(Context context, boolean showProgress, int funId, BaseAsyncTaskInterface callback,
			Account account, String password, String smsCode, String type) {
		Map<String, String> params = auth(account);
		params.put("password", password);
		params.put("smsCode", smsCode);
		params.put("type", type);
		post(context, showProgress, funId, callback, "Post_UPPassAuth", params);
	}

	/** 修改密码：设置新密码 */
	public static void Post_UPPassNew(Context context, boolean showProgress, int funId, BaseAsyncTaskInterface callback,
			String password, String type, Account account) {
		// Unlike the two steps before it, the Account comes last in the parameter list, so callers
		// must follow this order.
		Map<String, String> params = auth(account);
		params.put("password", password);
		params.put("type", type);
		post(context, showProgress, funId, callback, "Post_UPPassNew", params);
	}

	/** 修改密码：提交 */
	public static void Post_UP_Pass_Sumbit(Context context, boolean showProgress, int funId,
			BaseAsyncTaskInterface callback, String account, String password, String type) {
		// Takes the account as a plain string and sends no authKey, unlike the other
		// password-change steps, which go through auth(account).
		Map<String, String> params = new HashMap<String, String>();
		params.put("account", account);
		params.put("password", password);
		params.put("type", type);
		post(context, showProgress, funId, callback, "Post_UP_Pass_Sumbit", params);
	}

	/** 更换手机号：向原手机号发送短信验证码 */
	public static void Post_Change_Phone_SMS_Code(Context context, boolean showProgress, int funId,
			BaseAsyncTaskInterface callback, String mobile, Account account) {
		// The mobile argument is sent beside the account from auth(account), so the request
		// carries two phone numbers under different keys.
		Map<String, String> params = auth(account);
		params.put("mobile", mobile);
		post(context, showProgress, funId, callback, "Post_Change_Phone_SMS_Code", params);
	}

	/** 更换手机号：校验原手机号的短信验证码 */
	public static void Post_Change_Phone_SMS_Code_Auth(Context context, boolean showProgress, int funId,
			BaseAsyncTaskInterface callback, String mobile, String smsCode, Account account) {
		Map<String, String> params = auth(account);
		params.put("mobile", mobile);
		params.put("smsCode", smsCode);
		post(context, showProgress, funId, callback, "Post_Change_Phone_SMS_Code_Auth", params);
	}

	/** 更换手机号：向新手机号发送短信验证码 */
	public static void Post_New_Phone_SMS_Code(Context context, boolean showProgress, int funId,
			BaseAsyncTaskInterface callback, String mobile) {
		// The only phone-change step that reads credentials from shared preferences instead of an
		// Account; if the stored values differ from the Account used in the other steps, the
		// requests carry different accounts.
		Map<String, String> params = auth(context);
		params.put("mobile", mobile);
		post(context, showProgress, funId, callback, "Post_New_Phone_SMS_Code", params);
	}

	/** 更换手机号：校验新手机号的短信验证码并更换 */
	public static void Post_Change_Phone_Auth(Context context, boolean showProgress, int funId,
			BaseAsyncTaskInterface callback, String mobile, String smsCode, Account account) {
		Map<String, String> params = auth(account);
		params.put("mobile", mobile);
		params.put("smsCode", smsCode);
		post(context, showProgress, funId, callback, "Post_Change_Phone_Auth", params);
	}

	/** 验证登录密码 */
	public static void Post_Verify_Pass_AuthKey(Context context, boolean showProgress, int funId,
			BaseAsyncTaskInterface callback, String password, Account account) {
		Map<String, String> params = auth(account);
		params.put("password", password);
		post(context, showProgress, funId, callback, "Post_Verify_Pass_AuthKey", params);
	}

	/* ---------------- 设置 ---------------- */

	/** 靠近开锁 */
	public static void Post_NearUNLock(Context context, boolean showProgress, int funId, BaseAsyncTaskInterface callback,
			Account account, int autoOpenlock) {
		Map<String, String> params = auth(account);
		// The int switch is sent as decimal text, so 1 becomes "1" and 0 becomes "0"; there is no
		// range check, so any int goes through.
		params.put("autoOpenlock", String.valueOf(autoOpenlock));
		post(context, showProgress, funId, callback, "Post_NearUNLock", params);
	}

	/** 声音提示 */
	public static void Post_SoundTip(Context context, boolean showProgress, int funId, BaseAsyncTaskInterface callback,
			Account account, int soundTip) {
		Map<String, String> params = auth(account);
		// Sent the same way as autoOpenlock, as the decimal text of the int.
		params.put("soundTip", String.valueOf(soundTip));
		post(context, showProgress, funId, callback, "Post_SoundTip", params);
	}

	/** 震动提示 */
	public static void Post_VibrationTip(Context context, boolean showProgress, int funId,
			BaseAsyncTaskInterface callback, Account account, int vibrateTip) {
		Map<String, String> params = auth(account);
		// The key is "vibrateTip", while the method name says Vibration, so a server field must be
		// matched to the key, not to the method name.
		params.put("vibrateTip", String.valueOf(vibrateTip));
		post(context, showProgress, funId, callback, "Post_VibrationTip", params);
	}

	/** 关于 */
	public static void Get_AboutQizhi(Context context, boolean showProgress, int funId,
			BaseAsyncTaskInterface callback) {
		get(context, showProgress, funId, callback, "Get_AboutQizhi", new HashMap<String, String>());
	}

	/* ---------------- 车辆 ---------------- */

	/** 车辆列表（分页） */
	public static void ownerVListByParamV(Context context, boolean showProgress, int funId,
			BaseAsyncTaskInterface callback, Account account, int offset, int pageSize) {
		// offset and pageSize are turned into text with String.valueOf and sent unchanged; how
		// offset relates to page numbers is left to the caller.
		Map<String, String> params = auth(account);
		params.put("offset", String.valueOf(offset));
		params.put("pageSize", String.valueOf(pageSize));
		post(context, showProgress, funId, callback, "ownerVListByParamV", params);
	}

	/** 车辆选择列表（分页） */
	public static void vehicleSelector(Context context, boolean showProgress, int funId,
			BaseAsyncTaskInterface callback, Account account, int offset, int pageSize) {
		// Sends the same fields as ownerVListByParamV; only the endpoint name differs.
		Map<String, String> params = auth(account);
		params.put("offset", String.valueOf(offset));
		params.put("pageSize", String.valueOf(pageSize));
		post(context, showProgress, funId, callback, "vehicleSelector", params);
	}

	/** 车辆信息 */
	public static void Post_VInfo(Context context, boolean showProgress, int funId, BaseAsyncTaskInterface callback,
			String BLENum, String vId, Account account) {
		// The arguments come as BLENum then vId while the map takes vId first; the map order has
		// no effect because HashMap keeps no key order.
		Map<String, String> params = auth(account);
		params.put("vId", vId);
		params.put("BLENum", BLENum);
		post(context, showProgress, funId, callback, "Post_VInfo", params);
	}

	/** 设置车牌号 */
	public static void Post_SetPlateNum(Context context, boolean showProgress, int funId,
			BaseAsyncTaskInterface callback, String plateNum, String vId, Account account) {
		// As in most vehicle calls here, the values come first and the Account, which supplies the
		// credentials, comes last.
		Map<String, String> params = auth(account);
		params.put("vId", vId);
		params.put("plateNum", plateNum);
		post(context, showProgress, funId, callback, "Post_SetPlateNum", params);
	}

	/** 设置车架号 */
	public static void Post_SetVIN(Context context, boolean showProgress, int funId, BaseAsyncTaskInterface callback,
			String vin, String vId, Account account) {
		Map<String, String> params = auth(account);
		params.put("vId", vId);
		params.put("vin", vin);
		post(context, showProgress, funId, callback, "Post_SetVIN", params);
	}

	/** 设置车辆品牌 */
	public static void Post_SetBrand(Context context, boolean showProgress, int funId, BaseAsyncTaskInterface callback,
			String brand, String img, String vId, Account account) {
		// brand and img are sent as two separate fields, and nothing here checks that they belong
		// together.
		Map<String, String> params = auth(account);
		params.put("vId", vId);
		params.put("brand", brand);
		params.put("img", img);
		post(context, showProgress, funId, callback, "Post_SetBrand", params);
	}

	/** 删除车辆 */
	public static void Post_Del_Car(Context context, boolean showProgress, int funId, BaseAsyncTaskInterface callback,
			Vehicle vehicle, Account account) {
		// Reads vId and BLENumber from the Vehicle, so a null vehicle throws before the request;
		// the Vehicle itself is left unchanged.
		Map<String, String> params = auth(account);
		params.put("vId", vehicle.getvId());
		params.put("BLENum", vehicle.getBLENumber());
		post(context, showProgress, funId, callback, "Post_Del_Car", params);
	}

	/** 切换当前用车（curSwitch：1 车主车辆，2 借用车辆，此时 vId 为借车记录 Id） */
	public static void Post_Switch_vehilce(Context context, boolean showProgress, int funId,
			BaseAsyncTaskInterface callback, String vId, String BLENum, String curSwitch, Account account) {
		// curSwitch is a String, so the caller passes the text form of the value, and nothing here
		// checks it.
		Map<String, String> params = auth(account);
		params.put("vId", vId);
		params.put("BLENum", BLENum);
		params.put("curSwitch", curSwitch);
		post(context, showProgress, funId, callback, "Post_Switch_vehilce", params);
	}

	/** 取消当前用车 */
	public static void Post_Canel_Cur_Use(Context context, boolean showProgress, int funId,
			BaseAsyncTaskInterface callback, String vId, String BLENum, String curSwitch, Account account) {
		// Sends exactly the same four fields as Post_Switch_vehilce; only the endpoint name
		// differs.
		Map<String, String> params = auth(account);
		params.put("vId", vId);
		params.put("BLENum", BLENum);
		params.put("curSwitch", curSwitch);
		post(context, showProgress, funId, callback, "Post_Canel_Cur_Use", params);
	}

	/** 车辆配置参数 */
	public static void Post_VCfgParam(Context context, boolean showProgress, int funId, BaseAsyncTaskInterface callback,
			String vId, String BLENum, Account account) {
		// vId and BLENum together name the vehicle and its box; both go out even if one of them is
		// null, which leaves a null value in the map.
		Map<String, String> params = auth(account);
		params.put("vId", vId);
		params.put("BLENum", BLENum);
		post(context, showProgress, funId, callback, "Post_VCfgParam", params);
	}

	/* ---------------- 添加车辆、绑定/解绑盒子与 GPS、转让 ---------------- */

	/** 添加车辆/绑定盒子：获取短信验证码 */
	public static void Post_AddVSMSCode(Context context, boolean showProgress, int funId,
			BaseAsyncTaskInterface callback, String BLENum, Account account) {
		// Uses an Account, while the following step, Post_AddVActiv, reads its credentials from
		// shared preferences, so both sources must describe the same user.
		Map<String, String> params = auth(account);
		params.put("BLENum", BLENum);
		post(context, showProgress, funId, callback, "Post_AddVSMSCode", params);
	}

	/** 添加车辆：激活 */
	public static void Post_AddVActiv(Context context, boolean showProgress, int funId, BaseAsyncTaskInterface callback,
			String BLENum, String smsCode) {
		// No vId is sent, since the vehicle does not exist yet at this step; only the box number
		// and the code name it.
		Map<String, String> params = auth(context);
		params.put("BLENum", BLENum);
		params.put("smsCode", smsCode);
		post(context, showProgress, funId, callback, "Post_AddVActiv", params);
	}

	/** 车辆绑定盒子 */
	public static void Post_VBindWisdomActiv(Context context, boolean showProgress, int funId,
			BaseAsyncTaskInterface callback, String BLENum, String smsCode, Account account, Vehicle vehicle) {
		// vId comes from the Vehicle while BLENum is a separate argument, so the box being bound
		// does not have to be the vehicle's stored BLENumber.
		Map<String, String> params = auth(account);
		params.put("vId", vehicle.getvId());
		params.put("BLENum", BLENum);
		params.put("smsCode", smsCode);
		post(context, showProgress, funId, callback, "Post_VBindWisdomActiv", params);
	}

	/** 解绑盒子：获取短信验证码 */
	public static void Post_UN_Bind_SMS_CODE(Context context, boolean showProgress, int funId,
			BaseAsyncTaskInterface callback, Account account) {
		// Sends only account and authKey, naming no vehicle or box; the request identifies nothing
		// beyond the user.
		post(context, showProgress, funId, callback, "Post_UN_Bind_SMS_CODE", auth(account));
	}

	/** 解绑盒子 */
	public static void Post_UN_Bind_Validate(Context context, boolean showProgress, int funId,
			BaseAsyncTaskInterface callback, String smsCode, String BLENum, String vId, Account account) {
		// The values come as smsCode, BLENum, vId; the GPS unbinding below has the same shape,
		// with imei in place of BLENum.
		Map<String, String> params = auth(account);
		params.put("smsCode", smsCode);
		params.put("BLENum", BLENum);
		params.put("vId", vId);
		post(context, showProgress, funId, callback, "Post_UN_Bind_Validate", params);
	}

	/** 绑定 GPS：获取短信验证码 */
	public static void Post_AddIMEISMSCode(Context context, boolean showProgress, int funId,
			BaseAsyncTaskInterface callback, String imei, Account account) {
		// Sends the GPS terminal's imei before any vehicle is named; the vehicle follows in
		// Post_VBindGPSActiv.
		Map<String, String> params = auth(account);
		params.put("imei", imei);
		post(context, showProgress, funId, callback, "Post_AddIMEISMSCode", params);
	}

	/** 绑定 GPS */
	public static void Post_VBindGPSActiv(Context context, boolean showProgress, int funId,
			BaseAsyncTaskInterface callback, String imei, String smsCode, Account account, Vehicle vehicle) {
		// As with the box binding, vId is read from the Vehicle and imei is a separate argument,
		// so a null vehicle throws here.
		Map<String, String> params = auth(account);
		params.put("imei", imei);
		params.put("smsCode", smsCode);
		params.put("vId", vehicle.getvId());
		post(context, showProgress, funId, callback, "Post_VBindGPSActiv", params);
	}

	/** 解绑 GPS：获取短信验证码 */
	public static void Post_UN_Bind_GPS_SMS_CODE(Context context, boolean showProgress, int funId,
			BaseAsyncTaskInterface callback, Account account) {
		// Like Post_UN_Bind_SMS_CODE, this sends only the credentials, with no imei or vehicle.
		post(context, showProgress, funId, callback, "Post_UN_Bind_GPS_SMS_CODE", auth(account));
	}

	/** 解绑 GPS */
	public static void Post_UN_Bind_GPS_Validate(Context context, boolean showProgress, int funId,
			BaseAsyncTaskInterface callback, String smsCode, String imei, String vId, Account account) {
		Map<String, String> params = auth(account);
		params.put("smsCode", smsCode);
		params.put("imei", imei);
		params.put("vId", vId);
		post(context, showProgress, funId, callback, "Post_UN_Bind_GPS_Validate", params);
	}

	/** 车辆转让：获取短信验证码 */
	public static void Post_Transfer_Get_SMS_Code(Context context, boolean showProgress, int funId,
			BaseAsyncTaskInterface callback, String mobile, Account account) {
		// No vId is sent in this step; the vehicle is named only in
		// Post_Transfer_Vehicle_Validate.
		Map<String, String> params = auth(account);
		params.put("mobile", mobile);
		post(context, showProgress, funId, callback, "Post_Transfer_Get_SMS_Code", params);
	}

	/** 车辆转让 */
	public static void Post_Transfer_Vehicle_Validate(Context context, boolean showProgress, int funId,
			BaseAsyncTaskInterface callback, String mobile, String smsCode, String vId, Account account) {
		// mobile, smsCode and vId go together in one request, so the code from the previous step
		// has to be sent along with the vehicle it is for.
		Map<String, String> params = auth(account);
		params.put("mobile", mobile);
		params.put("smsCode", smsCode);
		params.put("vId", vId);
		post(context, showProgress, funId, callback, "Post_Transfer_Vehicle_Validate", params);
	}

	/* ---------------- 智能钥匙（硬件） ---------------- */

	/** 添加智能钥匙：获取短信验证码 */
	public static void Post_HardwareKeySMSCode(Context context, boolean showProgress, int funId,
			BaseAsyncTaskInterface callback, String BLENum, String mac, Account account) {
		// Names both the vehicle box (BLENum) and the key's own mac, so the server can tie the
		// code to that pair.
		Map<String, String> params = auth(account);
		params.put("BLENum", BLENum);
		params.put("mac", mac);
		post(context, showProgress, funId, callback, "Post_HardwareKeySMSCode", params);
	}

	/** 添加智能钥匙 */
	public static void Post_AddHardwareKey(Context context, boolean showProgress, int funId,
			BaseAsyncTaskInterface callback, String BLENum, String mac, String viceType, String vId, String plateNum,
			String brand, String img, String smsCode, Account account) {
		// Adds eight string fields beside the credentials; plateNum, brand and img travel with the
		// request, so the caller fills them from the vehicle record.
		Map<String, String> params = auth(account);
		params.put("BLENum", BLENum);
		params.put("mac", mac);
		params.put("viceType", viceType);
		params.put("vId", vId);
		params.put("plateNum", plateNum);
		params.put("brand", brand);
		params.put("img", img);
		params.put("smsCode", smsCode);
		post(context, showProgress, funId, callback, "Post_AddHardwareKey", params);
	}

	/** 智能钥匙信息 */
	public static void Post_HardwareKey(Context context, boolean showProgress, int funId,
			BaseAsyncTaskInterface callback, String vId, String BLENum, String viceType) {
		// Post_HardwareKey, Post_UpHardwareKeyCfg and Post_Del_Smart_Key each send vId, BLENum and
		// viceType with stored credentials; only the endpoint and, for the delete, the argument
		// order differ.
		Map<String, String> params = auth(context);
		params.put("vId", vId);
		params.put("BLENum", BLENum);
		params.put("viceType", viceType);
		post(context, showProgress, funId, callback, "Post_HardwareKey", params);
	}

	/** 更新智能钥匙配置 */
	public static void Post_UpHardwareKeyCfg(Context context, boolean showProgress, int funId,
			BaseAsyncTaskInterface callback, String vId, String BLENum, String viceType) {
		// Same map as Post_HardwareKey; only the endpoint name differs.
		Map<String, String> params = auth(context);
		params.put("vId", vId);
		params.put("BLENum", BLENum);
		params.put("viceType", viceType);
		post(context, showProgress, funId, callback, "Post_UpHardwareKeyCfg", params);
	}

	/** 删除智能钥匙 */
	public static void Post_Del_Smart_Key(Context context, boolean showProgress, int funId,
			BaseAsyncTaskInterface callback, String viceType, String vId, String BLENum) {
		// The arguments come in the order viceType, vId, BLENum, unlike the two calls above, so
		// callers must follow this order.
		Map<String, String> params = auth(context);
		params.put("viceType", viceType);
		params.put("vId", vId);
		params.put("BLENum", BLENum);
		post(context, showProgress, funId, callback, "Post_Del_Smart_Key", params);
	}

	/* ---------------- 副钥匙 ---------------- */

	/** 分配副钥匙（sTime、eTime 为毫秒） */
	public static void Post_AddViceKey(Context context, boolean showProgress, int funId, BaseAsyncTaskInterface callback,
			String viceAccount, String viceName, long sTime, long eTime, String vId, String BLENum, String plateNum,
			String vin, String brand, String img, String MAC, String permis) {
		// sTime and eTime are long milliseconds turned into plain digits, so 90061000 becomes
		// "90061000"; passing the double held in ViceKey through String.valueOf would give
		// "9.0061E7" instead, so it is cast to long first.
		Map<String, String> params = auth(context);
		params.put("viceAccount", viceAccount);
		params.put("viceName", viceName);
		params.put("sTime", String.valueOf(sTime));
		params.put("eTime", String.valueOf(eTime));
		params.put("vId", vId);
		params.put("BLENum", BLENum);
		params.put("plateNum", plateNum);
		params.put("vin", vin);
		params.put("brand", brand);
		params.put("img", img);
		params.put("MAC", MAC);
		// permis is a String here, taken as given, though ViceKey stores it as an int.
		params.put("permis", permis);
		post(context, showProgress, funId, callback, "Post_AddViceKey", params);
	}

	/** 副钥匙列表（分页） */
	public static void Post_ViceKeyListByParam(Context context, boolean showProgress, int funId, String vId,
			String status, String sTime, String eTime, int offset, int pageSize, BaseAsyncTaskInterface callback) {
		// Unlike Post_AddViceKey, sTime and eTime arrive as Strings and are sent as they are, and
		// the callback is the last parameter here.
		Map<String, String> params = auth(context);
		params.put("vId", vId);
		params.put("status", status);
		params.put("sTime", sTime);
		params.put("eTime", eTime);
		params.put("offset", String.valueOf(offset));
		params.put("pageSize", String.valueOf(pageSize));
		post(context, showProgress, funId, callback, "Post_ViceKeyListByParam", params);
	}

	/** 设置副钥匙名称 */
	public static void Post_Set_Vice_Key_UName(Context context, boolean showProgress, int funId,
			BaseAsyncTaskInterface callback, String Id, String viceAccount, String viceName) {
		// The record is named by the "Id" key with a capital I, also used by
		// Post_UP_Vice_Key_End_Time, Post_Del_Vice_Key and Post_Del_Boorow_Car.
		Map<String, String> params = auth(context);
		params.put("Id", Id);
		params.put("viceAccount", viceAccount);
		params.put("viceName", viceName);
		post(context, showProgress, funId, callback, "Post_Set_Vice_Key_UName", params);
	}

	/** 修改副钥匙结束时间（毫秒） */
	public static void Post_UP_Vice_Key_End_Time(Context context, boolean showProgress, int funId,
			BaseAsyncTaskInterface callback, String Id, String viceAccount, long eTime) {
		// eTime is a long turned into plain decimal digits, like the times in Post_AddViceKey.
		Map<String, String> params = auth(context);
		params.put("Id", Id);
		params.put("viceAccount", viceAccount);
		params.put("eTime", String.valueOf(eTime));
		post(context, showProgress, funId, callback, "Post_UP_Vice_Key_End_Time", params);
	}

	/** 删除副钥匙（同时校验密码） */
	public static void Post_Del_Vice_Key(Context context, boolean showProgress, int funId,
			BaseAsyncTaskInterface callback, String Id, String viceAccount, String password) {
		// The password goes into the form as passed, beside the key's Id and viceAccount, in the
		// same request that deletes the key.
		Map<String, String> params = auth(context);
		params.put("Id", Id);
		params.put("viceAccount", viceAccount);
		params.put("password", password);
		post(context, showProgress, funId, callback, "Post_Del_Vice_Key", params);
	}

	/* ---------------- 借用车辆 ---------------- */

	/** 借用车辆列表（分页） */
	public static void Post_BorrowListByParam(Context context, boolean showProgress, int funId, String vId, String mac,
			String status, int offset, int pageSize, String sTime, String eTime, BaseAsyncTaskInterface callback) {
		// offset and pageSize come before sTime and eTime, the reverse of Post_ViceKeyListByParam,
		// so callers must follow each method's own order; a mac filter is also sent.
		Map<String, String> params = auth(context);
		params.put("vId", vId);
		params.put("mac", mac);
		params.put("status", status);
		params.put("offset", String.valueOf(offset));
		params.put("pageSize", String.valueOf(pageSize));
		params.put("sTime", sTime);
		params.put("eTime", eTime);
		post(context, showProgress, funId, callback, "Post_BorrowListByParam", params);
	}

	/** 归还借用车辆 */
	public static void Post_Del_Boorow_Car(Context context, boolean showProgress, int funId,
			BaseAsyncTaskInterface callback, BorrowCar borrowCar, Account account) {
		// Id comes from getBorrwId and vId from the BorrowCar, so a null borrowCar throws before
		// any request.
		Map<String, String> params = auth(account);
		params.put("Id", borrowCar.getBorrwId());
		params.put("vId", borrowCar.getvId());
		post(context, showProgress, funId, callback, "Post_Del_Boorow_Car", params);
	}

	/* ---------------- 远程控制（cmd 为加密后的指令，十六进制） ---------------- */

	private static void action(Context context, boolean showProgress, int funId, BaseAsyncTaskInterface callback,
			String method, String imei, Account account, String cmd, String action) {
		// Shared by the five control calls: each passes its own endpoint name and a fixed action
		// text, and cmd is forwarded without change.
		Map<String, String> params = auth(account);
		params.put("imei", imei);
		params.put("cmd", cmd);
		params.put("action", action);
		post(context, showProgress, funId, callback, method, params);
	}

	/** 开锁 */
	public static void Post_OPEN_LOCK(Context context, boolean showProgress, int funId, BaseAsyncTaskInterface callback,
			String imei, Account account, String cmd) {
		// The five wrappers differ only in endpoint name and action text, which runs from "81" to
		// "85" in the order open, close, start, stop, trunk, so no two share a value.
		action(context, showProgress, funId, callback, "Post_OPEN_LOCK", imei, account, cmd, "81");
	}

	/** 关锁 */
	public static void Post_CLOSE_LOCK(Context context, boolean showProgress, int funId, BaseAsyncTaskInterface callback,
			String imei, Account account, String cmd) {
		action(context, showProgress, funId, callback, "Post_CLOSE_LOCK", imei, account, cmd, "82");
	}

	/** 启动 */
	public static void Post_START_ENGINE(Context context, boolean showProgress, int funId,
			BaseAsyncTaskInterface callback, String imei, Account account, String cmd) {
		action(context, showProgress, funId, callback, "Post_START_ENGINE", imei, account, cmd, "83");
	}

	/** 熄火 */
	public static void Post_STOP_ENGINE(Context context, boolean showProgress, int funId,
			BaseAsyncTaskInterface callback, String imei, Account account, String cmd) {
		action(context, showProgress, funId, callback, "Post_STOP_ENGINE", imei, account, cmd, "84");
	}

	/** 开后备箱 */
	public static void Post_OPEN_TRUNK(Context context, boolean showProgress, int funId, BaseAsyncTaskInterface callback,
			String imei, Account account, String cmd) {
		action(context, showProgress, funId, callback, "Post_OPEN_TRUNK", imei, account, cmd, "85");
	}

	/** 更新主密钥（cmd 为配置指令） */
	public static void Post_UP_SECRET_KEY(Context context, boolean showProgress, int funId,
			BaseAsyncTaskInterface callback, String imei, Account account, String cmd) {
		// Does not go through action(), so no action field is sent, only imei and cmd beside the
		// credentials.
		Map<String, String> params = auth(account);
		params.put("imei", imei);
		params.put("cmd", cmd);
		post(context, showProgress, funId, callback, "Post_UP_SECRET_KEY", params);
	}

	/** 查询指令执行结果（结果在 reason 中，为加密的十六进制） */
	public static void Post_QUERY_ACTION_RESULT(Context context, boolean showProgress, int funId,
			BaseAsyncTaskInterface callback, String imei, Account account) {
		// Sends only the imei beside the credentials; the result comes back later through the
		// callback and is not returned here.
		Map<String, String> params = auth(account);
		params.put("imei", imei);
		post(context, showProgress, funId, callback, "Post_QUERY_ACTION_RESULT", params);
	}

	/* ---------------- 行程报告 ---------------- */

	/** 行程报告列表（分页） */
	public static void Post_TripReportListByParam(Context context, boolean showProgress, int funId, String vId,
			String viceAccountId, String plateNum, String day, String startTime, String endTime, int offset,
			int pageSize, BaseAsyncTaskInterface callback) {
		// Adds eight fields to the stored credentials; day, startTime and endTime are Strings sent
		// as given, and only offset and pageSize are converted from int.
		Map<String, String> params = auth(context);
		params.put("vId", vId);
		params.put("viceAccountId", viceAccountId);
		params.put("plateNum", plateNum);
		params.put("day", day);
		params.put("startTime", startTime);
		params.put("endTime", endTime);
		params.put("offset", String.valueOf(offset));
		params.put("pageSize", String.valueOf(pageSize));
		post(context, showProgress, funId, callback, "Post_TripReportListByParam", params);
	}

	/* ---------------- 消息 ---------------- */

	/** 消息列表（分页） */
	public static void MessageListByParam(Context context, boolean showProgress, int funId,
			BaseAsyncTaskInterface callback, Account account, int offset, int pageSize, int isRead) {
		// isRead is an int converted the same way as offset and pageSize, so 0 becomes "0".
		Map<String, String> params = auth(account);
		params.put("offset", String.valueOf(offset));
		params.put("pageSize", String.valueOf(pageSize));
		params.put("isRead", String.valueOf(isRead));
		post(context, showProgress, funId, callback, "MessageListByParam", params);
	}

	/** 消息详情 */
	public static void MessageDetail(Context context, boolean showProgress, int funId, BaseAsyncTaskInterface callback,
			Account account, String id, int isRead) {
		// The key is a lowercase "id", unlike the "Id" used by the vice key and borrow calls.
		Map<String, String> params = auth(account);
		params.put("id", id);
		params.put("isRead", String.valueOf(isRead));
		post(context, showProgress, funId, callback, "MessageDetail", params);
	}

	/* ---------------- 访客车辆 ---------------- */

	/** 访客车辆信息 */
	public static void Get_VisitorCarInfo(Context context, boolean showProgress, int funId,
			BaseAsyncTaskInterface callback, String account) {
		// Builds its own map with only the account and no authKey, and is one of the two methods
		// that go through get() instead of post().
		Map<String, String> params = new HashMap<String, String>();
		params.put("account", account);
		get(context, showProgress, funId, callback, "Get_VisitorCarInfo", params);
	}

	/** 保存访客车辆信息 */
	public static void Post_FeiCarinfoSave(Context context, boolean showProgress, int funId,
			BaseAsyncTaskInterface callback, String plateNum, String brandImg, String brand, String model,
			String color) {
		// The brand image is sent under "brandImg", not "img" as in Post_SetBrand and
		// Post_AddHardwareKey.
		Map<String, String> params = auth(context);
		params.put("plateNum", plateNum);
		params.put("brandImg", brandImg);
		params.put("brand", brand);
		params.put("model", model);
		params.put("color", color);
		post(context, showProgress, funId, callback, "Post_FeiCarinfoSave", params);
	}

	/* ---------------- 意见反馈 ---------------- */

	/** 意见反馈（type 为反馈类型） */
	public static void Post_Feedback(Context context, boolean showProgress, int funId, BaseAsyncTaskInterface callback,
			String type, String content) {
		// type and content are sent as given; no length or emptiness check happens here.
		Map<String, String> params = auth(context);
		params.put("type", type);
		params.put("content", content);
		post(context, showProgress, funId, callback, "Post_Feedback", params);
	}
}
