/*
 * Sends HTTP requests with UTF-8 form-encoded parameters and returns the body as a UTF-8 string.
 * Both methods share encode for the parameters and read for the response. read disconnects the
 * connection once it has finished.
 */
package cn.ralremex.common.wisdomiKey.common;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * PostBaseAsyncTask 与 BaseAsyncTask 使用的 HTTP 请求，返回响应内容（UTF-8）。
 * 值为 null 的参数不提交；连接失败或响应码不是 200 时抛出异常。
 */
public class HttpUtils {
	/**
	 * 15 seconds, applied to both connect and read.
	 */
	private static final int TIMEOUT = 15 * 1000;

	/**
	 * POST 表单提交
	 */
	public static String httpPost(String url, Map<String, String> params) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(TIMEOUT);
		conn.setReadTimeout(TIMEOUT);
		conn.setRequestMethod("POST");
		conn.setDoOutput(true);
		conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
		OutputStream out = null;
		// The body must be written and closed before read calls getResponseCode. On a write
		// failure the stream is closed, the connection dropped, and the error rethrown.
		try {
			out = conn.getOutputStream();
			out.write(encode(params).getBytes("UTF-8"));
			out.close();
		} catch (Exception e) {
			if (out != null) {
				try {
					out.close();
				} catch (Exception ignored) {
				}
			}
			conn.disconnect();
			throw e;
		}
		return read(conn);
	}

	/**
	 * GET 请求，参数拼在地址后
	 */
	public static String httpGet(String url, Map<String, String> params) throws Exception {
		String query = encode(params);
		// An empty query leaves the URL without a trailing "?".
		HttpURLConnection conn = (HttpURLConnection) new URL(query.length() > 0 ? url + "?" + query : url).openConnection();
		conn.setConnectTimeout(TIMEOUT);
		conn.setReadTimeout(TIMEOUT);
		return read(conn);
	}

	private static String encode(Map<String, String> params) throws Exception {
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, String> entry : params.entrySet()) {
			// Entries with null values are skipped, so {"a":"1 2","b":null} encodes as "a=1+2".
			// URLEncoder turns the space into "+".
			if (entry.getValue() == null) {
				continue;
			}
			if (sb.length() > 0) {
				sb.append('&');
			}
			sb.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
					.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
		}
		return sb.toString();
	}

	private static String read(HttpURLConnection conn) throws Exception {
		try {
			// Any status other than 200, including redirects, throws with the code in the message.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new Exception("HTTP " + conn.getResponseCode());
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int len;
			while ((len = in.read(buf)) != -1) {
				body.write(buf, 0, len);
			}
			in.close();
			return body.toString("UTF-8");
		} finally {
			conn.disconnect();
		}
	}
}
