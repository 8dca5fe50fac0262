/*
 * Runs one HTTP GET off the main thread and hands the outcome to a BaseAsyncTaskInterface tagged
 * with funId. onPreExecute calls dataSubmit on the UI thread, doInBackground requests url + method
 * with the first parameter map and has dataParse turn the text into a result, and onPostExecute
 * calls dataSuccess for a non-null result or dataError otherwise. A static field keeps the newest
 * task for cancelTask.
 */
package cn.ralremex.common.wisdomiKey.common;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import cn.ralremex.common.wisdomiKey.R;
import cn.ralremex.common.wisdomiKey.util.ConnectionUtil;

import java.util.Map;

public class BaseAsyncTask extends AsyncTask<Map<String, String>, Void, Object> {
	private final static String TAG = "BaseAsyncTask";
	/**
	 * Holds only the most recently constructed task, so earlier tasks can't be cancelled through
	 * cancelTask.
	 */
	private static BaseAsyncTask baseAsyncTask;
	private Context context;
	private boolean showProgress;
	private int funId;
	private String url;
	private String method;
	private BaseAsyncTaskInterface baseAsyncTaskInterface;

	public BaseAsyncTask(Context context, boolean showProgress,int funId,String url,String method,BaseAsyncTaskInterface baseAsyncTaskInterface) {
		baseAsyncTask = this;
		this.context = context;
		this.showProgress = showProgress;
		this.funId = funId;
		this.url=url;
		this.method=method;
		this.baseAsyncTaskInterface =baseAsyncTaskInterface;
	}

	public static void cancelTask(){
		if(baseAsyncTask != null){
			if(!baseAsyncTask.isCancelled()){
				baseAsyncTask.cancel(true);
			}
		}
	}
	
	@Override
	protected Object doInBackground(Map<String, String>... params) {
		Object result = null;
		if (ConnectionUtil.hasInternet(context)) {
			// Only the first map is sent, and execute must be given at least one or this index
			// throws.
			Map<String, String> map = params[0];
			// Plain concatenation: url "base/" and method "login" give "base/login", so url must
			// end exactly where method begins.
			String url1 = url + method;
			String resultStr;

			try {
				Log.i(TAG, "进入提交方法---->>");
				resultStr = HttpUtils.httpGet(url1, map);
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
			try {
				// A parse exception is only printed and leaves result null, so it reaches
				// onPostExecute like a failed request.
				result = baseAsyncTaskInterface.dataParse(funId,resultStr);
			} catch (Exception e) {
				// 数据解析异常
				System.out.println("解析数据出错："+e.toString());
			}
		}

		return result;

	}

	@Override
	protected void onPreExecute() {
		baseAsyncTaskInterface.dataSubmit(funId);
		super.onPreExecute();
	}

	@Override
	protected void onPostExecute(Object result) {
		// Null covers no network, a request exception and a parse failure alike; the toast shows
		// only if the network is still missing now, and dataError runs in every null case.
		if (result == null) {
			if (!ConnectionUtil.hasInternet(context)) {
				Toast.makeText(context, R.string.network_conn_null, Toast.LENGTH_SHORT).show();
			} 
			baseAsyncTaskInterface.dataError(funId);
		} else {
			baseAsyncTaskInterface.dataSuccess(funId, result);
		}
		super.onPostExecute(result);
	}

}
