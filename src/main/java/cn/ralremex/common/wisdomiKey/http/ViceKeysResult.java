/*
 * Parses a reply listing vice keys into a ViceKeysResult holding the code, a count and a linked
 * list of ViceKey objects. Header fields are set first, then each element of the vRcords array
 * becomes one ViceKey, and the list is attached only after every element has been read. Empty
 * input or malformed JSON gives null; a reply with no records gives an object whose result is
 * null.
 */
package cn.ralremex.common.wisdomiKey.http;

import cn.ralremex.common.wisdomiKey.entity.ViceKey;
import cn.ralremex.common.wisdomiKey.util.StringUtils;

import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ViceKeysResult {

    private static final String TAG = ViceKeysResult.class.getName();

    private String code;
    private int total;
    /**
     * parse never reads a reason key, so reason stays null on parsed instances unless setReason is
     * called.
     */
    private String reason;
    public LinkedList<ViceKey> result;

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

    public LinkedList<ViceKey> getResult() {
        return result;
    }
    public void setResult(LinkedList<ViceKey> result) {
        this.result = result;
    }

    public static ViceKeysResult parse(String json){
        if(StringUtils.isEmpty(json)){
            return null;
        }

        ViceKeysResult result = new ViceKeysResult();
        try {
            JSONObject jsonObj = new JSONObject(json);
            if(!jsonObj.isNull("code")){
                result.setCode(jsonObj.getString("code"));
            }
            if (!jsonObj.isNull("count")){
                // count is read with getString and parsed with Integer.parseInt, so "5" gives 5. A
                // NumberFormatException here is not caught and leaves parse.
                result.setTotal(Integer.parseInt(jsonObj.getString("count")));
            }
            // With no records, the header is returned with result still null rather than an empty
            // list.
            if(jsonObj.isNull("vRcords") || jsonObj.getJSONArray("vRcords").length() <= 0){
                return result;
            }
            LinkedList<ViceKey> lists = new LinkedList<ViceKey>();
            JSONArray arrDes = jsonObj.getJSONArray("vRcords");
            for(int i=0; i < arrDes.length(); i++){
                JSONObject obj = arrDes.getJSONObject(i);
                ViceKey viceKey = new ViceKey();
                // The reply's Id key feeds setViceKeyId; the key name in the JSON differs from the
                // field name in the entity.
                if(!obj.isNull("Id")){
                    viceKey.setViceKeyId(obj.getString("Id"));
                }
                if(!obj.isNull("account")){
                    viceKey.setAccount(obj.getString("account"));
                }
                if(!obj.isNull("viceAccount")){
                    viceKey.setViceAccount(obj.getString("viceAccount"));
                }
                if(!obj.isNull("viceType")){
                    viceKey.setViceType(obj.getString("viceType"));
                }
                if(!obj.isNull("viceName")){
                    viceKey.setViceName(obj.getString("viceName"));
                }
                if(!obj.isNull("sTime")){
                    // sTime and eTime, like createTime and upTime below, are read as strings and
                    // parsed as doubles, so "123" becomes 123.0. Calling toString on the String
                    // that getString returns leaves the text unchanged.
                    viceKey.setsTime(Double.parseDouble(obj.getString("sTime").toString()));
                }
                if(!obj.isNull("eTime")){
                    viceKey.seteTime(Double.parseDouble(obj.getString("eTime").toString()));
                }
                if(!obj.isNull("vId")){
                    viceKey.setvId(obj.getString("vId"));
                }
                // This record uses the key BLENum, not BLENumber as in the vehicle replies.
                if(!obj.isNull("BLENum")){
                    viceKey.setBLENum(obj.getString("BLENum"));
                }
                if(!obj.isNull("plateNum")){
                    viceKey.setPlateNum(obj.getString("plateNum"));
                }
                if(!obj.isNull("vin")){
                    viceKey.setVin(obj.getString("vin"));
                }
                if(!obj.isNull("brand")){
                    viceKey.setBrand(obj.getString("brand"));
                }
                if(!obj.isNull("img")){
                    viceKey.setImg(obj.getString("img"));
                }
                if(!obj.isNull("isViceValid")){
                    // isViceValid, authNum, permis, authMark and authRandom each go through
                    // Integer.parseInt on the string value, so each must be a whole number such as
                    // "3". Anything else throws NumberFormatException out of parse.
                    viceKey.setIsViceValid(Integer.parseInt(obj.getString("isViceValid")));
                }
                if(!obj.isNull("authNum")){
                    viceKey.setAuthNum(Integer.parseInt(obj.getString("authNum")));
                }
                if(!obj.isNull("permis")){
                    viceKey.setPermis(Integer.parseInt(obj.getString("permis")));
                }
                if(!obj.isNull("authMark")){
                    viceKey.setAuthMark(Integer.parseInt(obj.getString("authMark")));
                }
                if(!obj.isNull("authRandom")){
                    viceKey.setAuthRandom(Integer.parseInt(obj.getString("authRandom")));
                }
                if(!obj.isNull("createTime")){
                    viceKey.setCreateTime(Double.parseDouble(obj.getString("createTime").toString()));
                }
                if(!obj.isNull("upTime")){
                    viceKey.setUpTime(Double.parseDouble(obj.getString("upTime").toString()));
                }
                lists.add(viceKey);
            }
            // The list is attached only after the loop. A failure on any element skips this line,
            // and the catch returns null instead.
            result.setResult(lists);
        } catch (JSONException e) {
            System.out.println("Result解析出错"+e.toString());
            return null;
        }
        return result;
    }
}
