/*
 * Turns a JSON response string into a read-only holder of seven string fields; parse is the only
 * place the fields are set, since the class has no setters. Empty or malformed input yields null
 * instead of an exception, and a key that is absent or JSON null leaves its field null.
 */
package cn.ralremex.common.wisdomiKey.http;

import cn.ralremex.common.wisdomiKey.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息详情：code、reason、title、content、type、subType、time。
 */
public class MessageDetailResult {
	private String code;
	private String reason;
	private String title;
	private String content;
	private String type;
	private String subType;
	private String time;

	public String getCode() {
		return code;
	}

	public String getReason() {
		return reason;
	}

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	public String getType() {
		return type;
	}

	public String getSubType() {
		return subType;
	}

	public String getTime() {
		return time;
	}

	/**
	 * 内容为空或不是 JSON 时返回 null；缺少的字段为 null。
	 */
	public static MessageDetailResult parse(String json) {
		if (StringUtils.isEmpty(json)) {
			return null;
		}
		try {
			JSONObject jo = new JSONObject(json);
			MessageDetailResult result = new MessageDetailResult();
			// isNull is true both for a missing key and for an explicit JSON null, so either case
			// skips getString and leaves the field null instead of throwing.
			if (!jo.isNull("code")) {
				result.code = jo.getString("code");
			}
			if (!jo.isNull("reason")) {
				result.reason = jo.getString("reason");
			}
			if (!jo.isNull("title")) {
				result.title = jo.getString("title");
			}
			if (!jo.isNull("content")) {
				result.content = jo.getString("content");
			}
			if (!jo.isNull("type")) {
				result.type = jo.getString("type");
			}
			if (!jo.isNull("subType")) {
				result.subType = jo.getString("subType");
			}
			if (!jo.isNull("time")) {
				result.time = jo.getString("time");
			}
			return result;
		} catch (JSONException e) {
			// Parse errors are only printed to standard output; the caller sees nothing but the
			// null return.
			System.out.println("Result解析消息详情出错" + e.toString());
			return null;
		}
	}
}
