/*
 * Holds the code and reason of a server JSON reply. parse() logs the raw text and returns null for
 * empty input or malformed JSON. Otherwise it copies each key that is present and non-null, and an
 * absent key leaves its field null.
 */
package cn.ralremex.common.wisdomiKey.http;

import android.util.Log;

import cn.ralremex.common.wisdomiKey.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class RegResult {
	private String code;
	private String reason;

	public String getCode() {
		return code;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public void setCode(String code) {
		this.code = code;
	}

	private static final String TAG = RegResult.class.getName();

	public static RegResult parse(String resultString) {
		Log.i(TAG, String.valueOf(resultString));
		RegResult result = null;
		if (StringUtils.isEmpty(resultString)) {
			result = null;
		} else {
			try {
				result = new RegResult();
				JSONObject jo = new JSONObject(resultString);
				// isNull is true both for a missing key and for a JSON null value, so either case
				// leaves the field unset.
				if (!jo.isNull("code")) {
					result.setCode(jo.getString("code"));
				}
				if (!jo.isNull("reason")) {
					result.setReason(jo.getString("reason"));
				}

			} catch (JSONException ex) {
				System.out.println("Result\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd" + ex.toString());
				result = null;
			}
		}
		return result;
	}
}
