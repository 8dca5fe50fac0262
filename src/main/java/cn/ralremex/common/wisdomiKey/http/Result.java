/*
 * Holds the fields of a general server JSON reply about a device and vehicle, filled by the static
 * parse(). parse() returns null for empty input or on any JSONException. Otherwise it returns a
 * Result in which every key that is missing or JSON null leaves its field null, or 0 for total.
 * Several JSON keys differ from the names of the fields they fill, so check the mapping in parse()
 * before renaming anything.
 */
package cn.ralremex.common.wisdomiKey.http;

import cn.ralremex.common.wisdomiKey.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class Result {
	private String action;
	private String error;
	private String result;
	private String deviceName;
	/**
	 * Plate number, reached through both getChepai/setChepai and getchepai/setchepai; parse()
	 * fills it from the plateNum key.
	 */
	private String chepai;
	/**
	 * Stays 0 when the total key is absent or null.
	 */
	private int total;
	private String vin;
	private String brand;
	private String model;
	private String color;
	private String uType;
	private String authKey;
	
	
	
	
	public String getAuthKey() {
		return authKey;
	}

	public void setAuthKey(String authKey) {
		this.authKey = authKey;
	}

	public String getModel() {
		return model;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}

	public String getuType() {
		return uType;
	}

	public void setuType(String uType) {
		this.uType = uType;
	}

	public String getBrand() {
		return brand;
	}

	public void setBrand(String brand) {
		this.brand = brand;
	}

	public String getBrandImg() {
		return brandImg;
	}

	public void setBrandImg(String brandImg) {
		this.brandImg = brandImg;
	}

	/**
	 * Filled by parse() from the img key.
	 */
	private String brandImg;
	
	
	
	
	
	public String getVin() {
		return vin;
	}

	public void setVin(String vin) {
		this.vin = vin;
	}

	public String getChepai() {
		return chepai;
	}

	public void setChepai(String chepai) {
		this.chepai = chepai;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	private String content;

	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public String getError() {
		return error;
	}

	public void setError(String error) {
		this.error = error;
	}

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public String getDeviceName() {
		return deviceName;
	}

	public void setDeviceName(String deviceName) {
		this.deviceName = deviceName;
	}

	public String getchepai() {
		return chepai;
	}

	public void setchepai(String chepai) {
		this.chepai = chepai;
	}

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	private static final String TAG = "Result";

	public static Result parse(String resultString) {
		Result result = null;
		if (StringUtils.isEmpty(resultString)) {
			result = null;
		} else {
			try {
				result = new Result();
				JSONObject jo = new JSONObject(resultString);
				if (!jo.isNull("action")) {
					result.setAction(jo.getString("action"));
				}
				// The reply's code key is stored in error, so a reply {"code":"200"} gives
				// getError() == "200".
				if (!jo.isNull("code")) {
					result.setError(jo.getString("code"));
				}
				if (!jo.isNull("result")) {
					result.setResult(jo.getString("result"));
				}
				if (!jo.isNull("total")) {
					// getInt also accepts a numeric string such as "5". A non-numeric value
					// throws, and the whole parse then returns null rather than a partly filled
					// Result.
					result.setTotal(jo.getInt("total"));
				}
				if (!jo.isNull("seriesNumber")) {
					// The seriesNumber key is stored as the device name.
					result.setDeviceName(jo.getString("seriesNumber"));
				}
				if (!jo.isNull("plateNum")) {
					result.setchepai(jo.getString("plateNum"));
				}
				if (!jo.isNull("vin")) {
					result.setVin(jo.getString("vin"));
				}
				if (!jo.isNull("brand")) {
					result.setBrand(jo.getString("brand"));
				}
				if (!jo.isNull("img")) {
					result.setBrandImg(jo.getString("img"));
				}
				if (!jo.isNull("content")) {
					result.setContent(jo.getString("content"));
				}
				if (!jo.isNull("uType")) {
					result.setuType(jo.getString("uType"));
				}
				if (!jo.isNull("color")) {
					result.setColor(jo.getString("color"));
				}
				if (!jo.isNull("model")) {
					result.setModel(jo.getString("model"));
				}
				if (!jo.isNull("authKey")) {
					result.setAuthKey(jo.getString("authKey"));
				}

			} catch (JSONException ex) {
				System.out.println("Result\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd" + ex.toString());
				result = null;
			}
		}
		return result;
	}
}
