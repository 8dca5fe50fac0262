/*
 * Holds six string values from a server JSON reply, each field named after its JSON key. parse()
 * logs the raw text, then returns null for empty input or malformed JSON. Otherwise, keys that are
 * missing or JSON null leave their fields null. The class has no logic beyond parse() and plain
 * accessors.
 */
package cn.ralremex.common.wisdomiKey.http;

import android.util.Log;

import cn.ralremex.common.wisdomiKey.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class SwitchCarResult {
	private String code;
	private String reason;
	private String curVId;
	private String curSwitch;
	private String actionKey;
	private String proNum;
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
	public String getActionKey() {
		return actionKey;
	}
	public void setActionKey(String actionKey) {
		this.actionKey = actionKey;
	}
	public String getProNum() {
		return proNum;
	}
	public void setProNum(String proNum) {
		this.proNum = proNum;
	}
	private static final String TAG=SwitchCarResult.class.getName();

	public static SwitchCarResult parse(String resultString) {
		Log.i(TAG, String.valueOf(resultString));
		SwitchCarResult result = null;
		if (StringUtils.isEmpty(resultString)) {
			result = null;
		} else {
			try {
				result = new SwitchCarResult();
				JSONObject jo = new JSONObject(resultString);
				// getString converts a numeric value such as 200 to the string "200", so code is
				// always read as text whatever JSON type the server sends.
				if (!jo.isNull("code")) {
					result.setCode(jo.getString("code"));
				}
				if (!jo.isNull("reason")) {
					result.setReason(jo.getString("reason"));
				}
				if (!jo.isNull("curVId")) {
					result.setCurVId(jo.getString("curVId"));
				}
				if (!jo.isNull("curSwitch")) {
					result.setCurSwitch(jo.getString("curSwitch"));
				}
				if (!jo.isNull("actionKey")) {
					result.setActionKey(jo.getString("actionKey"));
				}
				if (!jo.isNull("proNum")) {
					result.setProNum(jo.getString("proNum"));
				}
			} catch (JSONException ex) {
				// Any JSONException, including text that is not a JSON object, discards the partly
				// built result and returns null to the caller.
				System.out.println("Result解析出错" + ex.toString());
				result = null;
			}
		}
		return result;
	}
}
