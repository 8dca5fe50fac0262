/*
 * Holds one account reply from the server: identifiers, the auth key, the vehicle count and the
 * last-used vehicle, the raw vRcords array, and the account's tip, volume, auto-unlock and skin
 * settings. The static parse method is the way in. It copies each present key into a fresh
 * instance through its setter. Callers get null for empty text or text that does not parse. Keys
 * the reply leaves out keep their Java defaults, which is null for strings and 0 for ints.
 */
package cn.ralremex.common.wisdomiKey.http;

import cn.ralremex.common.wisdomiKey.util.StringUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 账户实体
 */
public class AccountResult {

    private static final String TAG = AccountResult.class.getName();
    /**
     * 账号ID
     */
    private String accountId;
    /**
     * 错误码
     */
    private String code;
    /**
     * 账号类型
     */
    private String uType;
    /**
     * 账号
     */
    private String mobile;
    /**
     * 用户昵称
     */
    private String nickName;
    /**
     * 后台验证码
     */
    private String authKey;
    /**
     * 车子的数量
     */
    private String vCount;
    /**
     * 上次使用的车子ID
     */
    private String curVId;
    /**
     * 上次使用的车子开关机状态
     */
    private String curSwitch;
    /**
     * 相关车子信息
     */
    private JSONArray vRcords;

    /**
     * 消息提示音
     */
    private int soundTip;
    /**
     * 是否开启震动提示
     */
    private int vibrateTip;

    /**
     * 提示音量
     */
    private int tipVolume;

    /**
     * 是否自动开锁
     */
    private int autoOpenlock;

    /**
     * app皮肤
     */
    private int skin;

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    /**
     * 错误信息描述
     */
    private String reason;

    /**
     * code is held as text, so callers compare it as a String and not as a number.
     */
    public void setCode(String code) {
        this.code = code;
    }

    public String getuType() {
        return uType;
    }

    public void setuType(String uType) {
        this.uType = uType;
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

    public String getAuthKey() {
        return authKey;
    }

    public void setAuthKey(String authKey) {
        this.authKey = authKey;
    }

    public String getvCount() {
        return vCount;
    }

    public void setvCount(String vCount) {
        this.vCount = vCount;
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

    /**
     * Returns the field itself, not a copy, so changes made through it show in this object. It is
     * null when the reply had no usable vRcords.
     */
    public JSONArray getvRcords() {
        return vRcords;
    }

    public void setvRcords(JSONArray vRcords) {
        this.vRcords = vRcords;
    }

    public String getCode() {
        return code;
    }

    /**
     * This is 0 both when the reply sent 0 and when it left soundTip out, because an absent key
     * leaves the int default. The same holds for vibrateTip, tipVolume, autoOpenlock and skin.
     */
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

    public int getTipVolume() {
        return tipVolume;
    }

    public void setTipVolume(int tipVolume) {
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

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    /**
     * Builds an AccountResult from a server reply. Returns null when StringUtils.isEmpty reports
     * the input empty or when the text is not valid JSON.
     */
    public static AccountResult parse(String json) {
        if (StringUtils.isEmpty(json)) {
            return null;
        } else {
            // The instance is created before parsing so each key can be copied in as it is read.
            // On a JSONException the instance is dropped, so a half-filled object is never
            // returned.
            AccountResult result = new AccountResult();
            try {
                // If the text is not a JSON object, this throws and null is returned.
                JSONObject jsonObject = new JSONObject(json);
                // isNull is true both for a missing key and for an explicit JSON null, so either
                // case leaves the field unset. When one read throws, null is returned.
                if (!jsonObject.isNull("accountId")) {
                    // Keys are matched exactly, so uType, vCount, curVId and vRcords must keep
                    // this casing in the reply.
                    result.setAccountId(jsonObject.getString("accountId"));
                }
                if (!jsonObject.isNull("code")) {
                    result.setCode(jsonObject.getString("code"));
                }
                if (!jsonObject.isNull("uType")) {
                    result.setuType(jsonObject.getString("uType"));
                }
                if (!jsonObject.isNull("mobile")) {
                    result.setMobile(jsonObject.getString("mobile"));
                }
                if (!jsonObject.isNull("nickName")) {
                    result.setNickName(jsonObject.getString("nickName"));
                }
                if (!jsonObject.isNull("authKey")) {
                    result.setAuthKey(jsonObject.getString("authKey"));
                }
                if (!jsonObject.isNull("vCount")) {
                    result.setvCount(jsonObject.getString("vCount"));
                }
                if (!jsonObject.isNull("curVId")) {
                    result.setCurVId(jsonObject.getString("curVId"));
                }
                if (!jsonObject.isNull("curSwitch")) {
                    result.setCurSwitch(jsonObject.getString("curSwitch"));
                }
                if (!jsonObject.isNull("vRcords")) {
                    // vRcords is kept as the raw JSONArray and not turned into entity objects. If
                    // the key holds something other than an array, getJSONArray throws and the
                    // whole parse returns null.
                    result.setvRcords(jsonObject.getJSONArray("vRcords"));
                }
                if (!jsonObject.isNull("soundTip")) {
                    // The five settings keys are read with getInt. A value getInt cannot read as
                    // an int throws, so one bad setting makes the whole result null and not just
                    // that field.
                    result.setSoundTip(jsonObject.getInt("soundTip"));
                }
                if (!jsonObject.isNull("vibrateTip")) {
                    result.setVibrateTip(jsonObject.getInt("vibrateTip"));
                }
                if (!jsonObject.isNull("tipVolume")) {
                    result.setTipVolume(jsonObject.getInt("tipVolume"));
                }
                if (!jsonObject.isNull("autoOpenlock")) {
                    result.setAutoOpenlock(jsonObject.getInt("autoOpenlock"));
                }
                if (!jsonObject.isNull("skin")) {
                    result.setSkin(jsonObject.getInt("skin"));
                }
                if (!jsonObject.isNull("reason")) {
                    result.setReason(jsonObject.getString("reason"));
                }
            } catch (JSONException e) {
                // A reply that does not parse gives null, as an empty one does.
                System.out.println("AccountResult\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd" + e.toString());
                return null;
            }
            // This is reached only when every present key was read without a JSONException.
            return result;
        }
    }

}
