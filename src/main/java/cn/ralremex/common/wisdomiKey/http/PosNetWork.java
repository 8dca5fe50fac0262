/*
 * Static HTTP helpers. Two GET methods hand back the live response stream, one GET and one form
 * POST read the body into a string, and a reverse-geocoding lookup returns a city name.
 * getResponse, getLongResponse and postResponse store their client in mClient, and the two stream
 * methods also keep the stream in mInputStream. clean() can then close and shut down whatever the
 * latest of these calls left open. A caller of getResponse or getLongResponse must finish reading
 * the stream before calling clean().
 */
package cn.ralremex.common.wisdomiKey.http;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class PosNetWork {
	/**
	 * Stream from the latest successful getResponse or getLongResponse. Each such call overwrites
	 * it, so clean() closes only the newest one.
	 */
	public static InputStream mInputStream;
	/**
	 * Client of the latest getResponse, getLongResponse or postResponse call. clean() shuts it
	 * down and resets it to null, while getTax uses a local client of its own.
	 */
	public static DefaultHttpClient mClient;
	public static String result;
	private static final String TAG = PosNetWork.class.getName();
	/**
	 * Closes the stored stream, then shuts down the stored client's connection manager. Only
	 * mClient is reset, so mInputStream still refers to the closed stream afterwards. An
	 * IOException from close() is printed, and the client shutdown is then skipped.
	 */
	public static void clean(){
		try {
			if(mInputStream!=null)
				mInputStream.close();
			if (mClient != null) {
				mClient.getConnectionManager().shutdown();
				mClient = null;
			}
		} catch (IOException e) {
			
			e.printStackTrace();
		}
	}

	/**
	 * 发送信息取回最长超时响应流
	 * @param url
	 * @return
	 */
	public static InputStream getLongResponse(String url) {
		InputStream ins = null;
		try {
			BasicHttpParams httpParams = new BasicHttpParams();
			// Both timeouts are 150 000 ms (150 s), the longest of these helpers.
			HttpConnectionParams
					.setConnectionTimeout(httpParams, 150 * 1000);
			HttpConnectionParams.setSoTimeout(httpParams, 150 * 1000);
			mClient = new DefaultHttpClient(httpParams);
			// Spaces are percent-encoded, so a path such as /a b becomes /a%20b; other characters
			// are passed as given.
			HttpGet httpGet = new HttpGet(url.replace(" ", "%20"));
			HttpResponse httpResponse = mClient.execute(httpGet);
			// Any status other than 200 aborts the request and returns null, and any thrown
			// exception also yields null.
			if (httpResponse.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
				httpGet.abort();
			} else {
				// The stream is returned unread and also kept in mInputStream, so the connection
				// stays open until the caller reads it or clean() closes it.
				mInputStream = httpResponse.getEntity().getContent();
				ins = mInputStream;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return ins;
	}

	/**
	 * 使用HTTPGET请求信息
	 * @param url
	 * @return
	 */
	public static InputStream getResponse(String url) {
		InputStream ins = null;
		try {
			BasicHttpParams httpParams = new BasicHttpParams();
			// Connect timeout is 30 s and read timeout is 60 s.
			HttpConnectionParams.setConnectionTimeout(httpParams, 30 * 1000);
			HttpConnectionParams.setSoTimeout(httpParams, 60 * 1000);
			mClient = new DefaultHttpClient(httpParams);
			HttpGet httpGet = new HttpGet(url.replace(" ", "%20"));
			// Every call waits one second before sending. An interrupt during this wait lands in
			// the catch below and yields null.
			Thread.sleep(1000);
			HttpResponse httpResponse = mClient.execute(httpGet);
			if (httpResponse.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
				httpGet.abort();
			} else {
				mInputStream = httpResponse.getEntity().getContent();
				ins = mInputStream;
			}
		} catch (Exception ex) {
			// getMessage() may be null, so String.valueOf is used and logs the text "null"
			// instead.
			Log.i(TAG,String.valueOf(ex.getMessage()));
			ex.printStackTrace();
		}
		return ins;
	}
  
	
	/**
	 * 使用HTTPGET请求并返回去除首尾空白的响应文本，失败时返回空字符串
	 * @param url
	 * @return
	 */
	public static String getTax(String url) {
		BasicHttpParams httpParams = new BasicHttpParams();
		// 7 * 2000 gives 14 000 ms, i.e. 14 s, for both the connect and read timeouts.
		HttpConnectionParams.setConnectionTimeout(httpParams, 7 * 2000);// 连接时间
		HttpConnectionParams.setSoTimeout(httpParams, 7 * 2000);// 请求响应超时
		// 实例化HTTP客户端
		DefaultHttpClient httpClient = new DefaultHttpClient(httpParams);
		// 设置HTTP连接头
		HttpGet httpGet = new HttpGet(url);
		httpGet.setHeader("Connection", "close");
		String str="";
		try {
			HttpResponse httpResponse = httpClient.execute(httpGet);
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				HttpEntity entity = httpResponse.getEntity();
				// A non-200 status or any exception leaves str as "", so callers cannot tell an
				// empty body from a failure.
				str = EntityUtils.toString(entity).trim();
			}
		} catch (Exception e) {
			e.printStackTrace();
			
		}
		return str;
	}
	/**
	 * POST方式请求信息
	 * @param url
	 * @param parms
	 * @return
	 */
	public static String postResponse(String url, HashMap<String, String> parms) {
		String result = null;// 每个请求各自的应答（起点、终点地址会同时查询）
		HttpParams httpParameters = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(httpParameters, 15 * 1000);
		HttpConnectionParams.setSoTimeout(httpParameters, 15 * 1000);
		DefaultHttpClient client = new DefaultHttpClient(httpParameters);// 并发请求各用各的连接
		mClient = client;
		HttpPost httpPost = new HttpPost(url);
		// 封装参数
		List<NameValuePair> nvp = new ArrayList<NameValuePair>();
		// With a null or empty map no request is sent and null is returned.
		if (parms != null && parms.size() > 0) {
			Set<String> keys=parms.keySet();
			Iterator<String> it = keys.iterator();
			while(it.hasNext()){
				String key=it.next();
				// Entries whose value is null are dropped; for {a=1, b=null} the form body is just
				// a=1.
				if (parms.get(key) != null) {
					nvp.add(new BasicNameValuePair(key, parms.get(key).toString()));
				}
			}
			try {
				httpPost.setEntity(new UrlEncodedFormEntity(nvp, "UTF-8"));
				HttpResponse httpResponse = client.execute(httpPost);
				if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
					HttpEntity entity = httpResponse.getEntity();
					BufferedReader bufReader = new BufferedReader(new InputStreamReader(entity.getContent()));
					// Only the first line of the body is read; anything after the first line break
					// is ignored.
					result = bufReader.readLine();
					Log.d("HTTP","POST:"+ result);
				}
			} catch (Exception ex) {
				// On any failure the request is aborted and result stays null.
				httpPost.abort();
				ex.printStackTrace();
			}
		}
		return result;
	}
	public static String getAddressByLatLngDB(double clat,double clng ){
		String cityName="";
		// Latitude comes before longitude in the location parameter, and the reply is requested as
		// JSON.
		String url = "http://api.map.baidu.com/geocoder?output=json"+"&location="+clat+","+clng+"&key=YOUR_BAIDU_MAP_KEY";
		// geocodeAddr returns null on failure, which makes json.get throw below; the catch then
		// leaves cityName as "".
		JSONObject json=geocodeAddr(url);
		try {
			String status=json.get("status").toString();
			// Only a status of "OK" is read further, taking result.addressComponent.city; any
			// other status returns "".
			if(status.equals("OK")){
				JSONObject jresult=json.getJSONObject("result");
				JSONObject jAddressComponent=jresult.getJSONObject("addressComponent");
				cityName=jAddressComponent.get("city").toString();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return cityName;
	}
	private static JSONObject geocodeAddr(String url) {
		JSONObject resultObj = null;
		StringBuilder buf = new StringBuilder();
		String line = null;
		try {
			URL url1 = new URL(url);
			// Only a 5 s connect timeout is set here; no read timeout is given.
			URLConnection uc = ((HttpURLConnection) url1.openConnection());
			uc.setConnectTimeout(5000);
			BufferedReader bufReader = new BufferedReader(new InputStreamReader(
					uc.getInputStream()));
			// Lines are joined without separators, which JSON tolerates because line breaks
			// outside strings are only whitespace.
			while ((line = bufReader.readLine()) != null) {
				buf.append(line);
			}
			// An empty body gives null rather than an empty object.
			if (buf.length() > 0) {
				resultObj = new JSONObject(buf.toString());
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return resultObj;
	}
}
