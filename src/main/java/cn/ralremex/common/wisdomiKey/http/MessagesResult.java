/*
 * Parses a message-list reply into a MessagesResult that holds the code, count and reason, plus
 * one Message for each object in vRcords. parse builds the list in array order and attaches it
 * only after every entry is read. Any JSONException returns null for the whole reply.
 */
package cn.ralremex.common.wisdomiKey.http;

import cn.ralremex.common.wisdomiKey.entity.Message;
import cn.ralremex.common.wisdomiKey.util.StringUtils;

import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessagesResult {
    private static final String TAG = MessagesResult.class.getName();
    /**
     * 错误码
     */
    private String code;
    /**
     * 消息数量
     */
    private int total;
    /**
     * 错误说明
     */
    private String reason;
    /**
     * 信息列表
     */
    public LinkedList<Message> result;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * This is taken from the count key, not from the list, so it can differ from the size of
     * result.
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

    public LinkedList<Message> getResult() {
        return result;
    }

    public void setResult(LinkedList<Message> result) {
        this.result = result;
    }

    /**
     * Returns null for empty input or text that does not parse. result stays null when vRcords
     * is missing, null or empty.
     */
    public static MessagesResult parse(String json) {
        if (StringUtils.isEmpty(json)) {
            return null;
        } else {
            MessagesResult result = new MessagesResult();
            try {
                JSONObject jsonObject = new JSONObject(json);
                if (!jsonObject.isNull("code")) {
                    result.setCode(jsonObject.getString("code"));
                }
                if (!jsonObject.isNull("count")) {
                    // count is read as text and then parsed, so "12" gives 12. Text that is not an
                    // integer throws NumberFormatException, which gets past the JSONException
                    // handler.
                    String count = jsonObject.getString("count");
                    result.setTotal(Integer.parseInt(count));
                }
                if (!jsonObject.isNull("reason")) {
                    result.setReason(jsonObject.getString("reason"));
                }
                if (!jsonObject.isNull("vRcords")) {
                    // Callers that iterate result need a null check and not just an isEmpty check.
                    if (jsonObject.getJSONArray("vRcords").length() > 0) {
                        LinkedList<Message> messageList = new LinkedList<Message>();
                        JSONArray jsonArray = jsonObject.getJSONArray("vRcords");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObjTemp = jsonArray.getJSONObject(i);
                            Message message = new Message();
                            // The message ID key here is lowercase "id".
                            if (!jsonObjTemp.isNull("id")) {
                                message.setMessageId(jsonObjTemp.getString("id"));
                            }
                            if (!jsonObjTemp.isNull("customerId")) {
                                message.setCustomerId(jsonObjTemp.getString("customerId"));
                            }
                            if (!jsonObjTemp.isNull("type")) {
                                message.setType(jsonObjTemp.getString("type"));
                            }
                            if (!jsonObjTemp.isNull("time")) {
                                // time is fetched with get and joined to "", so it parses whether
                                // the reply sends a number or a numeric string. For example,
                                // 1500000000 becomes "1500000000" and then 1.5E9.
                                message.setTime(Double.parseDouble(jsonObjTemp.get("time")+""));
                            }
                            if (!jsonObjTemp.isNull("isRead")) {
                                message.setIsRead(jsonObjTemp.getInt("isRead"));
                            }
                            if (!jsonObjTemp.isNull("readTime")) {
                                // readTime is read with getLong, while time goes through a double,
                                // so the two values keep different types.
                                message.setReadTime(jsonObjTemp.getLong("readTime"));
                            }
                            if (!jsonObjTemp.isNull("title")) {
                                message.setTitle(jsonObjTemp.getString("title"));
                            }
                            messageList.add(message);
                        }
                        result.setResult(messageList);
                    }
                }
            } catch (JSONException e) {
                System.out.println("Result解析消息列表出错" + e.toString());
                // A bad entry anywhere in vRcords discards the whole reply, not just that message.
                return null;
            }
            return result;
        }
    }
}
