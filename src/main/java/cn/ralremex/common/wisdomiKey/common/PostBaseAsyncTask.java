/*
 * POST counterpart of BaseAsyncTask: the same dataSubmit, dataParse, then dataSuccess or dataError
 * sequence through BaseAsyncTaskInterface, with HttpUtils.httpPost and Utils.isNetworkAvailable in
 * place of the GET and connectivity helpers. The second constructor takes a FragmentActivity and
 * casts it, so that activity must implement BaseAsyncTaskInterface or construction throws
 * ClassCastException. A static field keeps the newest instance for cancelTask.
 */
package cn.ralremex.common.wisdomiKey.common;

import android.content.Context;
import android.os.AsyncTask;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.widget.Toast;

import cn.ralremex.common.wisdomiKey.R;

import java.util.Map;

public class PostBaseAsyncTask extends AsyncTask<Map<String, String>, Void, Object> {
	private final static String TAG = PostBaseAsyncTask.class.getName();
	private static PostBaseAsyncTask postBaseAsyncTask;
	private Context context;
	private boolean showProgress;
	private int funId;
	private String url;
	private String method;
	private BaseAsyncTaskInterface baseAsyncTaskInterface;

	public PostBaseAsyncTask(Context context, boolean showProgress,int funId,String url,String method,BaseAsyncTaskInterface baseAsyncTaskInterface) {
		postBaseAsyncTask = this;
		this.context = context;
		this.showProgress = showProgress;
		this.funId = funId;
		this.url=url;
		this.method=method;
		this.baseAsyncTaskInterface =baseAsyncTaskInterface;
	}
	
	public PostBaseAsyncTask(Context context, boolean showProgress,int funId,String url,String method,FragmentActivity baseAsyncTaskInterface) {
		postBaseAsyncTask = this;
		this.context = context;
		this.showProgress = showProgress;
		this.funId = funId;
		this.url=url;
		this.method=method;
		this.baseAsyncTaskInterface =(BaseAsyncTaskInterface) baseAsyncTaskInterface;
	}

	/**
	 * Cancels only the newest task and may interrupt its thread; a cancelled AsyncTask gets
	 * onCancelled instead of onPostExecute, so neither dataSuccess nor dataError is called for it.
	 */
	public static void cancelTask(){
		if(postBaseAsyncTask != null){
			if(!postBaseAsyncTask.isCancelled()){
				postBaseAsyncTask.cancel(true);
			}
		}
	}
	
	@Override
	protected Object doInBackground(Map<String, String>... params) {
		Object result = null;
		if (Utils.isNetworkAvailable(context)) {
			// Only the first map is posted; execute needs at least one map or this index throws.
			Map<String, String> map = params[0];
			// Same concatenation as the GET task: url "base/" and method "save" give "base/save".
			String url1 = url + method;
			String resultStr;

			try {
				Log.i(TAG, "进入POST提交方法---->>");
				resultStr = HttpUtils. httpPost(url1, map);
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
			try {
				// A parse exception is logged and leaves result null, which onPostExecute treats
				// like a failed request.
				result = baseAsyncTaskInterface.dataParse(funId,resultStr);
			} catch (Exception e) {
				// 数据解析异常
				Log.i(TAG,"解析数据出错："+e.toString());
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
		// When the network is down the caller gets only the toast and no dataError, so after
		// dataSubmit no callback follows; with a network, a null result calls dataError.
		if (result == null) {
			if (!Utils.isNetworkAvailable(context)) {
				Toast.makeText(context, R.string.network_conn_null, Toast.LENGTH_SHORT).show();
			} else {
				baseAsyncTaskInterface.dataError(funId);
			}
		} else {
			baseAsyncTaskInterface.dataSuccess(funId, result);
		}
		super.onPostExecute(result);
	}

}
