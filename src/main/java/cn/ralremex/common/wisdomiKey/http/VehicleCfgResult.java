/*
 * Holds one vehicle configuration reply and builds it from a JSON string through the static parse
 * method. parse reads each known key only when it is present and not JSON null, so a missing key
 * leaves its field at the Java default (null or 0). A null or empty input, or text that is not a
 * JSON object, yields null instead of an object, so callers must check for that before reading
 * code or reason.
 */
package cn.ralremex.common.wisdomiKey.http;

import cn.ralremex.common.wisdomiKey.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class VehicleCfgResult {

    private static final String TAG = VehicleCfgResult.class.getName();

    private String code;
    private String reason;
    private String vId;
    private String uId;
    private String plateNum;
    private String brand;
    private String img;
    private String BLENumber;
    private double keyTime;
    private String imei;
    /**
     * MAC is not filled by parse; only setMAC assigns it.
     */
    private String MAC;

    public String getCode() {
        return code;
    }
    public void  setCode(String code){
        this.code = code;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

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

    public int getCurUse() {
        return curUse;
    }

    public void setCurUse(int curUse) {
        this.curUse = curUse;
    }

    /**
     * curUse is not read by parse, so on a parsed instance it stays 0 until setCurUse is called.
     */
    private int curUse;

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

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getPlateNum() {
        return plateNum;
    }

    public void setPlateNum(String plateNum) {
        this.plateNum = plateNum;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public double getKeyTime() {
        return keyTime;
    }

    public void setKeyTime(double keyTime) {
        this.keyTime = keyTime;
    }

    public static VehicleCfgResult parse(String json){
        if(StringUtils.isEmpty(json)){
            return null;
        }

        VehicleCfgResult result = new VehicleCfgResult();
        try {
            // Throws JSONException if the text is not a JSON object, and the catch below turns
            // that into a null result.
            JSONObject jsonObj = new JSONObject(json);
            // isNull is true both for an absent key and for an explicit null, so either case skips
            // the setter.
            if(!jsonObj.isNull("code")){
                result.setCode(jsonObj.getString("code"));
            }
            if(!jsonObj.isNull("reason")){
                result.setReason(jsonObj.getString("reason"));
            }
            if (!jsonObj.isNull("vId")){
                result.setvId(jsonObj.getString("vId"));
            }
            if (!jsonObj.isNull("uId")){
                result.setuId(jsonObj.getString("uId"));
            }
            if (!jsonObj.isNull("plateNum")){
                result.setPlateNum(jsonObj.getString("plateNum"));
            }
            if (!jsonObj.isNull("brand")){
                result.setBrand(jsonObj.getString("brand"));
            }
            if (!jsonObj.isNull("img")){
                result.setImg(jsonObj.getString("img"));
            }
            if (!jsonObj.isNull("BLENumber")){
                result.setBLENumber(jsonObj.getString("BLENumber"));
            }
            // keyTime is read as a string and converted with Double.parseDouble, so "1.5E9"
            // becomes 1.5E9. Text that is not a number throws NumberFormatException, which the
            // JSONException handler does not catch, so it leaves parse.
            if (!jsonObj.isNull("keyTime")) {
                result.setKeyTime(Double.parseDouble(jsonObj.getString("keyTime")));
            }
            if (!jsonObj.isNull("imei")){
                result.setImei(jsonObj.getString("imei"));
            }
        } catch (JSONException e) {
            // The error is only printed to standard output; the caller sees just the null return.
            System.out.println("Result解析出现异常"+e.toString());
            return null;
        }
        return result;
    }
}
