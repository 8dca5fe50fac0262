/*
 * Turns a reply listing borrowed or shared vehicles into a BorrowCarsResult. The code, reason and
 * count come from the top level, and one BorrowCar comes from each object in the vRcords array.
 * parse walks vRcords in array order and copies each present key into a fresh BorrowCar through
 * its setters. It attaches the list once the loop ends. Any JSONException, at the top level or
 * inside one entry, drops the whole reply to null, so callers never see a partly built list.
 */
package cn.ralremex.common.wisdomiKey.http;

import android.util.Log;

import cn.ralremex.common.wisdomiKey.entity.BorrowCar;
import cn.ralremex.common.wisdomiKey.util.StringUtils;

import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BorrowCarsResult {
    /**
     * Used as the log tag for the eTime line in parse.
     */
    private static final String TAG = BorrowCarsResult.class.getName();
    /**
     * 错误码
     */
    private String code;
    /**
     * 记录数量
     */
    private int total;
    /**
     * 错误说明
     */
    private String reason;
    /**
     * 信息列表
     */
    public LinkedList<BorrowCar> result;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * This comes from the reply's count key, not from the list size, so the two can differ. It is
     * 0 when count is absent.
     */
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

    /**
     * Returns the list itself, so changes made by the caller show here. The field is also public
     * and can be read or replaced without these accessors.
     */
    public LinkedList<BorrowCar> getResult() {
        return result;
    }

    public void setResult(LinkedList<BorrowCar> result) {
        this.result = result;
    }

    /**
     * Returns null for empty input or text that does not parse. result stays null when vRcords
     * is missing, null or an empty array, so test it for null rather than for an empty list.
     */
    public static BorrowCarsResult parse(String json) {
        if (StringUtils.isEmpty(json)) {
            return null;
        } else {
            BorrowCarsResult result = new BorrowCarsResult();
            try {
                JSONObject jsonObject = new JSONObject(json);
                if (!jsonObject.isNull("code")) {
                    result.setCode(jsonObject.getString("code"));
                }
                if (!jsonObject.isNull("reason")) {
                    result.setReason(jsonObject.getString("reason"));
                }
                if (!jsonObject.isNull("count")) {
                    // count is read as text and then parsed, so "3" gives 3. Text that is not an
                    // integer throws NumberFormatException, which the JSONException handler below
                    // does not catch, so it reaches the caller.
                    String count = jsonObject.getString("count");
                    result.setTotal(Integer.parseInt(count));
                }
                if (!jsonObject.isNull("vRcords")) {
                    // An empty array is skipped, so result stays null and does not become an empty
                    // list. A value that is not an array makes getJSONArray throw, and parse
                    // returns null.
                    if (jsonObject.getJSONArray("vRcords").length() > 0) {
                        LinkedList<BorrowCar> CarShareList = new LinkedList<BorrowCar>();
                        JSONArray jsonArray = jsonObject.getJSONArray("vRcords");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // Each entry must be a JSON object. One entry that is not an object
                            // makes getJSONObject throw and discards every entry read so far.
                            JSONObject jsonObjTemp = jsonArray.getJSONObject(i);
                            BorrowCar CarShare = new BorrowCar();
                            // The record ID key is "Id" with a capital I, and it is stored through
                            // setBorrwId.
                            if (!jsonObjTemp.isNull("Id")) {
                                CarShare.setBorrwId(jsonObjTemp.getString("Id"));
                            }
                            if (!jsonObjTemp.isNull("accountId")) {
                                CarShare.setAccountId(jsonObjTemp.getString("accountId"));
                            }
                            if (!jsonObjTemp.isNull("account")) {
                                CarShare.setAccount(jsonObjTemp.getString("account"));
                            }
                            if (!jsonObjTemp.isNull("viceAccountId")) {
                                CarShare.setViceAccountId(jsonObjTemp.getString("viceAccountId"));
                            }
                            if (!jsonObjTemp.isNull("viceAccount")) {
                                CarShare.setViceAccount(jsonObjTemp.getString("viceAccount"));
                            }
                            if (!jsonObjTemp.isNull("viceType")) {
                                CarShare.setViceType(jsonObjTemp.getString("viceType"));
                            }
                            if (!jsonObjTemp.isNull("borrowName")) {
                                CarShare.setBorrowName(jsonObjTemp.getString("borrowName"));
                            }
                            if (!jsonObjTemp.isNull("sTime")) {
                                // Times are read as text and parsed as double, so "1500000000"
                                // gives 1.5E9. Text that is not numeric throws
                                // NumberFormatException, which is not caught here.
                                CarShare.setsTime(Double.parseDouble(jsonObjTemp.getString("sTime").toString()));
                            }
                            if (!jsonObjTemp.isNull("eTime")) {
                                // The raw eTime text is logged before parsing, so a value that
                                // fails to parse still appears in the log.
                                Log.i(TAG, "eTime:"+jsonObjTemp.getString("eTime").toString());
                                CarShare.seteTime(Double.parseDouble(jsonObjTemp.getString("eTime").toString()));
                            }
                            if (!jsonObjTemp.isNull("vId")) {
                                CarShare.setvId(jsonObjTemp.getString("vId"));
                            }
                            if (!jsonObjTemp.isNull("BLENum")) {
                                CarShare.setBLENum(jsonObjTemp.getString("BLENum"));
                            }
                            if (!jsonObjTemp.isNull("MAC")) {
                                CarShare.setMAC(jsonObjTemp.getString("MAC"));
                            }
                            if (!jsonObjTemp.isNull("plateNum")) {
                                CarShare.setPlateNum(jsonObjTemp.getString("plateNum"));
                            }
                            if (!jsonObjTemp.isNull("vin")){
                                CarShare.setVin(jsonObjTemp.getString("vin"));
                            }
                            if (!jsonObjTemp.isNull("brand")) {
                                CarShare.setBrand(jsonObjTemp.getString("brand"));
                            }
                            if (!jsonObjTemp.isNull("img")) {
                                CarShare.setImg(jsonObjTemp.getString("img"));
                            }
                            if (!jsonObjTemp.isNull("isBorrowValid")) {
                                // These flag and counter keys go through Integer.parseInt on their
                                // text. "1" gives 1, but a decimal such as "1.0" throws
                                // NumberFormatException.
                                CarShare.setIsBorrowValid(Integer.parseInt(jsonObjTemp.getString("isBorrowValid")));
                            }
                            if (!jsonObjTemp.isNull("borrowCurUse")) {
                                CarShare.setBorrowCurUse(Integer.parseInt(jsonObjTemp.getString("borrowCurUse")));
                            }
                            if (!jsonObjTemp.isNull("authNum")) {
                                CarShare.setAuthNum(Integer.parseInt(jsonObjTemp.getString("authNum")));
                            }
                            if (!jsonObjTemp.isNull("authMark")) {
                                CarShare.setAuthMark(Integer.parseInt(jsonObjTemp.getString("authMark")));
                            }
                            if (!jsonObjTemp.isNull("authRandom")) {
                                CarShare.setAuthRandom(Integer.parseInt(jsonObjTemp.getString("authRandom")));
                            }
                            if (!jsonObjTemp.isNull("authState")) {
                                CarShare.setAuthState(Integer.parseInt(jsonObjTemp.getString("authState")));
                            }
                            if (!jsonObjTemp.isNull("key")) {
                                CarShare.setKey(jsonObjTemp.getString("key"));
                            }
                            if (!jsonObjTemp.isNull("borrowMark")) {
                                CarShare.setBorrowMark(Integer.parseInt(jsonObjTemp.getString("borrowMark")));
                            }
                            if (!jsonObjTemp.isNull("permis")) {
                                CarShare.setPermis(Integer.parseInt(jsonObjTemp.getString("permis")));
                            }
                            // Entries are appended in array order, so list index i matches vRcords
                            // index i.
                            CarShareList.add(CarShare);
                        }
                        // The list is attached only after the loop finishes.
                        result.setResult(CarShareList);
                    }
                }
            } catch (JSONException e) {
                System.out.println("Result" + e.toString());
                // Any JSONException yields null here, so the caller cannot tell a malformed reply
                // from an empty one.
                return null;
            }
            return result;
        }
    }
}
