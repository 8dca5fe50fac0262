/*
 * Carries one vehicle smart-key reply: the key and its holder, the vehicle's BLE, MAC and plate
 * details, permission and auth counters, creation and update times, and the vehicle's key value.
 * parse reads one flat JSON object into a fresh instance. It copies each present key through its
 * setter and converts the numeric ones from their text. It returns null for empty input or when
 * the JSON reader throws. Keys absent from the reply leave nulls and zeros behind.
 */
package cn.ralremex.common.wisdomiKey.http;

import cn.ralremex.common.wisdomiKey.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class CarSmartKeyResult {
    private static final String TAG = CarSmartKeyResult.class.getName();
    private String code;
    private String reason;
    private String viceKeyId;
    private String account;
    private String viceType;
    private String vId;
    private String BLENum;
    /**
     * This is filled from the lowercase "mac" key. vMac below is a separate value, read from
     * "vMac".
     */
    private String mac;
    private String plateNum;
    /**
     * The int fields here are 0 both when the reply sent 0 and when it omitted the key.
     */
    private int isViceValid;
    private int permis;
    private int authNum;
    private int authMark;
    private int authRandom;
    /**
     * Stored as a float, which keeps about seven significant digits. A reply value of 1500000123
     * is held as 1500000128, because floats near that size step in units of 128.
     */
    private float createTime;
    private float upTime;
    private String vMac;
    private String vKey;///< 车辆的key值

    /**
     * Static, so the tag string can be read without an instance.
     */
    public static String getTAG() {
        return TAG;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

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

    public String getViceType() {
        return viceType;
    }

    public void setViceType(String viceType) {
        this.viceType = viceType;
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

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getPlateNum() {
        return plateNum;
    }

    public void setPlateNum(String plateNum) {
        this.plateNum = plateNum;
    }

    public int getIsViceValid() {
        return isViceValid;
    }

    public void setIsViceValid(int isViceValid) {
        this.isViceValid = isViceValid;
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

    public float getCreateTime() {
        return createTime;
    }

    public void setCreateTime(float createTime) {
        this.createTime = createTime;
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

    public int getAuthRandom() {
        return authRandom;
    }

    public void setAuthRandom(int authRandom) {
        this.authRandom = authRandom;
    }

    public String getvMac() {
        return vMac;
    }

    public void setvMac(String vMac) {
        this.vMac = vMac;
    }

    public String getvKey() {
        return vKey;
    }

    public void setvKey(String vKey) {
        this.vKey = vKey;
    }

    /**
     * Returns null for empty input or a JSONException, and otherwise an object.
     */
    public static CarSmartKeyResult parse(String json) {
        if (StringUtils.isEmpty(json)) {
            return null;
        } else {
            // Built before parsing, and returned only if every present key was read without a
            // JSONException.
            CarSmartKeyResult result = new CarSmartKeyResult();
            try {
                JSONObject jsonObject = new JSONObject(json);
                if (!jsonObject.isNull("code")) {
                    result.setCode(jsonObject.getString("code"));
                }
                if (!jsonObject.isNull("reason")) {
                    result.setReason(jsonObject.getString("reason"));
                }
                if (!jsonObject.isNull("viceKeyId")) {
                    result.setViceKeyId(jsonObject.getString("viceKeyId"));
                }
                if (!jsonObject.isNull("account")) {
                    result.setAccount(jsonObject.getString("account"));
                }
                if (!jsonObject.isNull("viceType")) {
                    result.setViceType(jsonObject.getString("viceType"));
                }
                if (!jsonObject.isNull("vId")) {
                    result.setvId(jsonObject.getString("vId"));
                }
                if (!jsonObject.isNull("BLENum")) {
                    result.setBLENum(jsonObject.getString("BLENum"));
                }
                if (!jsonObject.isNull("mac")) {
                    result.setMac(jsonObject.getString("mac"));
                }
                if (!jsonObject.isNull("plateNum")) {
                    result.setPlateNum(jsonObject.getString("plateNum"));
                }
                if (!jsonObject.isNull("isViceValid")) {
                    // Integer keys arrive as text and go through Integer.parseInt, so "2" gives 2.
                    // Text that is not an integer throws NumberFormatException, and that
                    // propagates to the caller instead of yielding null.
                    result.setIsViceValid(Integer.parseInt(jsonObject.getString("isViceValid")));
                }
                if (!jsonObject.isNull("permis")) {
                    result.setPermis(Integer.parseInt(jsonObject.getString("permis")));
                }
                if (!jsonObject.isNull("authNum")) {
                    result.setAuthNum(Integer.parseInt(jsonObject.getString("authNum")));
                }
                if (!jsonObject.isNull("authMark")) {
                    result.setAuthMark(Integer.parseInt(jsonObject.getString("authMark")));
                }
                if (!jsonObject.isNull("authRandom")) {
                    result.setAuthRandom(Integer.parseInt(jsonObject.getString("authRandom")));
                }
                if (!jsonObject.isNull("createTime")) {
                    // Times are parsed as float from the key's text, so "12.5" gives 12.5f. See
                    // createTime for the precision this keeps.
                    result.setCreateTime(Float.parseFloat(jsonObject.getString("createTime").toString()));
                }
                if (!jsonObject.isNull("upTime")) {
                    result.setUpTime(Float.parseFloat(jsonObject.getString("upTime").toString()));
                }
                if (!jsonObject.isNull("vMac")) {
                    result.setvMac(jsonObject.getString("vMac"));
                }
                if (!jsonObject.isNull("vKey")) {
                    // vKey is stored as the raw string, with no conversion.
                    result.setvKey(jsonObject.getString("vKey"));
                }
            } catch (JSONException ex) {
                // Only JSON errors are handled here: they are printed and give null.
                System.out.println("Result解析出现异常" + ex.toString());
                return null;
            }
            return result;
        }
    }
}
