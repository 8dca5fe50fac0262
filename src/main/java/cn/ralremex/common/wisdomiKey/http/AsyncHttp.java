/*
 * Sends form parameters through the caller's AsyncHttpClient to Urls.server followed by the given
 * path, and hands the text response to the given handler. It adds no headers, retries or checks,
 * and it reads Urls.server afresh on every call.
 */
package cn.ralremex.common.wisdomiKey.http;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

/**
 * BleService 的异步请求：POST 表单到 Urls.server + path（path 以 "/" 开头）。
 */
public class AsyncHttp {

	public static void post(AsyncHttpClient client, String path, RequestParams params,
			TextHttpResponseHandler responseHandler) {
		client.post(Urls.server + path, params, responseHandler);
	}
}
