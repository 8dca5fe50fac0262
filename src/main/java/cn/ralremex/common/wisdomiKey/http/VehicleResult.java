/*
 * Models a single vehicle reply carrying identity, device and key fields, filled by the static
 * parse method from a JSON string. parse copies each key that is present and non-null into the
 * matching field and leaves the rest at null, 0 or 0.0. Empty input or malformed JSON makes parse
 * return null, so a non-null result only means the text was a JSON object, not that code reports
 * success.
 */
package cn.ralremex.common.wisdomiKey.http;

import cn.ralremex.common.wisdomiKey.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class VehicleResult {

    private static final String TAG = VehicleResult.class.getName();

    private String code;
    private String reason;
    private String uId;
    private String vId;
    /**
     * curUse is an int, so a reply without it cannot be told apart from one that sends 0.
     */
    private int curUse;
    private String dType;
    private String vin;
    private String BLENumber;
    private String MAC;
    private String GPSNumber;
    private String plateNum;
    private String color;
    private String brand;
    private String model;
    private String img;

    private String actionKey;
    private String imei;
    private String key;
    private double keyTime;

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

    /**
     * The setters for BLENumber, MAC and GPSNumber assign without this., which works only because
     * each parameter name differs in case from its field. Renaming a parameter to match its field
     * would turn the assignment into a self-assignment that leaves the field unchanged.
     */
    public void setBLENumber(String bLENumber) {
        BLENumber = bLENumber;
    }

    public String getMAC() {
        return MAC;
    }

    public void setMAC(String mAC) {
        MAC = mAC;
    }

    public String getGPSNumber() {
        return GPSNumber;
    }

    public void setGPSNumber(String gPSNumber) {
        GPSNumber = gPSNumber;
    }

    public String getPlateNum() {
        return plateNum;
    }

    public void setPlateNum(String plateNum) {
        this.plateNum = plateNum;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getActionKey() {
        return actionKey;
    }

    public void setActionKey(String actionKey) {
        this.actionKey = actionKey;
    }

    public String getImei() {
        return imei;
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

    public void setImei(String imei) {
        this.imei = imei;
    }

    /**
     * Keys are read in a fixed order, but the order does not affect the result since each key maps
     * to its own field. An exception on any key discards everything read so far.
     */
    public static VehicleResult parse(String json){
        if(StringUtils.isEmpty(json)){
            return null;
        }

        VehicleResult result = new VehicleResult();
        try {
            // A top-level JSON array or plain text fails here with JSONException and ends in the
            // null return below.
            JSONObject jsonObj = new JSONObject(json);
            if(!jsonObj.isNull("code")){
                result.setCode(jsonObj.getString("code"));
            }
            if(!jsonObj.isNull("reason")){
                result.setReason(jsonObj.getString("reason"));
            }
            if (!jsonObj.isNull("uId")){
                result.setuId(jsonObj.getString("uId"));
            }
            if (!jsonObj.isNull("vId")){
                result.setvId(jsonObj.getString("vId"));
            }
            if (!jsonObj.isNull("curUse")){
                // curUse arrives as a string and goes through Integer.parseInt, so "1" gives 1. A
                // non-integer such as "1.0" throws NumberFormatException, which is outside the
                // JSONException handler and propagates to the caller.
                result.setCurUse(Integer.parseInt(jsonObj.getString("curUse")));
            }
            if (!jsonObj.isNull("dType")){
                result.setdType(jsonObj.getString("dType"));
            }
            if (!jsonObj.isNull("vin")){
                result.setVin(jsonObj.getString("vin"));
            }
            if (!jsonObj.isNull("BLENumber")){
                result.setBLENumber(jsonObj.getString("BLENumber"));
            }
            if (!jsonObj.isNull("MAC")){
                result.setMAC(jsonObj.getString("MAC"));
            }
            if (!jsonObj.isNull("GPSNumber")){
                result.setGPSNumber(jsonObj.getString("GPSNumber"));
            }
            if (!jsonObj.isNull("plateNum")){
                result.setPlateNum(jsonObj.getString("plateNum"));
            }
            if (!jsonObj.isNull("color")){
                result.setColor(jsonObj.getString("color"));
            }
            if (!jsonObj.isNull("brand")){
                result.setBrand(jsonObj.getString("brand"));
            }
            if (!jsonObj.isNull("model")){
                result.setModel(jsonObj.getString("model"));
            }
            if (!jsonObj.isNull("img")){
                result.setImg(jsonObj.getString("img"));
            }
            if (!jsonObj.isNull("actionKey")){
                result.setActionKey(jsonObj.getString("actionKey"));
            }
            if (!jsonObj.isNull("key")){
                result.setKey(jsonObj.getString("key"));
            }
            if (!jsonObj.isNull("keyTime")) {
                // Unlike curUse, keyTime uses getDouble, which accepts either a JSON number or a
                // numeric string, so 1.6E9 and "1.6E9" give the same double. A non-numeric value
                // raises JSONException here and so yields null.
                result.setKeyTime(jsonObj.getDouble("keyTime"));
            }
            if (!jsonObj.isNull("imei")){
                result.setImei(jsonObj.getString("imei"));
            }
        } catch (JSONException e) {
            // The exception is only printed and not rethrown, so a caller cannot tell a parse
            // failure from empty input.
            System.out.println("Result解析出错"+e.toString());
            return null;
        }
        return result;
    }
}
