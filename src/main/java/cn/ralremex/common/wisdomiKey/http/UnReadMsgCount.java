/*
 * Fetches the unread-message counts for an account by posting account and authKey and mapping the
 * JSON reply into an Un_Read_Msg_Count. The call blocks on HTTP, and any exception on the way,
 * from the request or from parsing, is logged and turned into a null return.
 */
package cn.ralremex.common.wisdomiKey.http;

import android.util.Log;

import cn.ralremex.common.wisdomiKey.common.HttpUtils;
import cn.ralremex.common.wisdomiKey.entity.Un_Read_Msg_Count;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 未读消息数（同步请求，须在子线程调用）：POST Urls.server + "/unReadMsgCountV1"。
 */
public class UnReadMsgCount {
	private static final String TAG = UnReadMsgCount.class.getName();

	/**
	 * 请求失败或响应不是 JSON 时返回 null
	 */
	public static Un_Read_Msg_Count getUnreadMsgTotalCount(String account, String authKey) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("account", account);
		params.put("authKey", authKey);
		try {
			JSONObject jo = new JSONObject(HttpUtils.httpPost(Urls.server + "/unReadMsgCountV1", params));
			Un_Read_Msg_Count count = new Un_Read_Msg_Count();
			// code is required: if the reply lacks it, getString throws and the method returns
			// null. The other three fields are optional and are left unset when absent or JSON
			// null.
			count.setCode(jo.getString("code"));
			if (!jo.isNull("reason")) {
				count.setReason(jo.getString("reason"));
			}
			if (!jo.isNull("sysMsgCount")) {
				count.setSysMsgCount(jo.getInt("sysMsgCount"));
			}
			if (!jo.isNull("unreadMsgTotalCount")) {
				count.setUnreadMsgTotalCount(jo.getInt("unreadMsgTotalCount"));
			}
			return count;
		} catch (Exception e) {
			Log.i(TAG, "获取未读消息数出错：" + e.toString());
			return null;
		}
	}
}
