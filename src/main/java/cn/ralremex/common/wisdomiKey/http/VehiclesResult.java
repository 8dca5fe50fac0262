/*
 * Turns a vehicle list reply into a VehiclesResult holding a status code, a count, a reason and a
 * linked list of Vehicle objects. parse fills the header fields first, then walks the vRcords
 * array, mapping each element to a new Vehicle and appending it in array order. When vRcords is
 * missing, null or empty, the header is still returned but result stays null, so callers must
 * null-check the list as well as the object.
 */
package cn.ralremex.common.wisdomiKey.http;

import cn.ralremex.common.wisdomiKey.entity.Vehicle;
import cn.ralremex.common.wisdomiKey.util.StringUtils;

import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VehiclesResult {

    private static final String TAG = VehiclesResult.class.getName();

    private String code;
    /**
     * total comes from the reply's count key rather than from the list size, so the two can
     * differ.
     */
    private int total;
    private String reason;
    /**
     * result is public as well as exposed through the getter; it is null until parse finds at
     * least one record.
     */
    public LinkedList<Vehicle> result;

    public String getCode() {
        return code;
    }
    public void  setCode(String code){
        this.code = code;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public LinkedList<Vehicle> getResult() {
        return result;
    }
    public void setResult(LinkedList<Vehicle> result) {
        this.result = result;
    }

    public static VehiclesResult parse(String json){
        if(StringUtils.isEmpty(json)){
            return null;
        }

        VehiclesResult result = new VehiclesResult();
        try {
            JSONObject jsonObj = new JSONObject(json);
            if(!jsonObj.isNull("code")){
                result.setCode(jsonObj.getString("code"));
            }
            if (!jsonObj.isNull("count")){
                // count is read with getString and parsed with Integer.parseInt, so "12" gives 12.
                // A non-integer throws NumberFormatException, which escapes this method.
                result.setTotal(Integer.parseInt(jsonObj.getString("count")));
            }
            if(!jsonObj.isNull("reason")){
                result.setReason(jsonObj.getString("reason"));
            }
            // On this early return, header values already set stay on the returned object, and
            // setResult is never called, which leaves result null.
            if(jsonObj.isNull("vRcords") || jsonObj.getJSONArray("vRcords").length() <= 0){
                return result;
            }
            LinkedList<Vehicle> lists = new LinkedList<Vehicle>();
            JSONArray arrDes = jsonObj.getJSONArray("vRcords");
            for(int i=0; i < arrDes.length(); i++){
                // getJSONObject throws JSONException if an element is not an object, and that
                // drops the whole reply, not just that element.
                JSONObject obj = arrDes.getJSONObject(i);
                Vehicle vehilce = new Vehicle();
                if(!obj.isNull("uId")){
                    vehilce.setuId(obj.getString("uId"));
                }
                if(!obj.isNull("vId")){
                    vehilce.setvId(obj.getString("vId"));
                }
                if(!obj.isNull("curUse")){
                    vehilce.setCurUse(obj.getInt("curUse"));
                }
                if(!obj.isNull("dType")){
                    vehilce.setdType(obj.getString("dType"));
                }
                if(!obj.isNull("vin")){
                    vehilce.setVin(obj.getString("vin"));
                }
                if(!obj.isNull("BLENumber")){
                    vehilce.setBLENumber(obj.getString("BLENumber"));
                }
                if(!obj.isNull("MAC")){
                    vehilce.setMAC(obj.getString("MAC"));
                }
                if(!obj.isNull("GPSNumber")){
                    vehilce.setGPSNumber(obj.getString("GPSNumber"));
                }
                if(!obj.isNull("plateNum")){
                    vehilce.setPlateNum(obj.getString("plateNum"));
                }
                if(!obj.isNull("color")){
                    vehilce.setColor(obj.getString("color"));
                }
                if(!obj.isNull("brand")){
                    vehilce.setBrand(obj.getString("brand"));
                }
                if(!obj.isNull("img")){
                    vehilce.setImg(obj.getString("img"));
                }
                if(!obj.isNull("odo")){
                    // odo and curUse go through getInt and upTime through getLong, so unlike count
                    // they accept a JSON number directly.
                    vehilce.setOdo(obj.getInt("odo"));
                }
                if(!obj.isNull("upTime")){
                    vehilce.setUpTime(obj.getLong("upTime"));
                }
                if (!obj.isNull("key")){
                    vehilce.setKey(obj.getString("key"));
                }
                if (!obj.isNull("keyTime")) {
                    vehilce.setKeyTime(obj.getDouble("keyTime"));
                }
                if (!obj.isNull("imei")){
                    vehilce.setImei(obj.getString("imei"));
                }
                lists.add(vehilce);
            }
            result.setResult(lists);
        } catch (JSONException e) {
            // On any JSONException the partly built list is discarded and null is returned.
            System.out.println("Result\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd"+e.toString());
            return null;
        }
        return result;
    }
}
