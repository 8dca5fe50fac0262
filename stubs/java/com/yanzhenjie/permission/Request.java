/*
 * Stand-in for AndPermission 1.x (com.yanzhenjie:permission; 1.x was only on JCenter, and the 2.x on
 * Maven Central is built on androidx with another API).
 * Request: one permission request. start() checks the permissions (ContextCompat.checkSelfPermission);
 * when all are granted it calls the callback's @PermissionYes(requestCode) method at once. Otherwise,
 * if the user refused before and a RationaleListener is set, that listener is asked first. The
 * platform is then asked through a small headless fragment added to the activity, which receives the
 * platform's answer itself (as AndPermission 1.x's own activity did, so the caller need not forward
 * onRequestPermissionsResult). The @PermissionYes method gets the granted list when all were granted,
 * else the @PermissionNo method gets the denied list; both are found and called by reflection.
 */
package com.yanzhenjie.permission;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Request {

	private static final String FRAGMENT_TAG = "com.yanzhenjie.permission.Request";

	private final Activity activity;
	private int requestCode;
	private String[] permissions = new String[0];
	private Object callback;
	private RationaleListener rationaleListener;

	Request(Activity activity) {
		this.activity = activity;
	}

	public Request requestCode(int requestCode) {
		this.requestCode = requestCode;
		return this;
	}

	public Request permission(String... permissions) {
		this.permissions = permissions;
		return this;
	}

	public Request callback(Object callback) {
		this.callback = callback;
		return this;
	}

	public Request rationale(RationaleListener listener) {
		this.rationaleListener = listener;
		return this;
	}

	public void start() {
		final List<String> denied = new ArrayList<String>();
		boolean refusedBefore = false;
		for (String permission : permissions) {
			if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
				denied.add(permission);
				refusedBefore |= ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
			}
		}
		// 全部已授权，或 6.0 以下（安装时授权，无从再问）：直接回调
		if (denied.isEmpty() || Build.VERSION.SDK_INT < 23) {
			finish(new String[0], new int[0]);
			return;
		}
		if (refusedBefore && rationaleListener != null) {
			rationaleListener.showRequestPermissionRationale(requestCode, new Rationale() {
				@Override
				public void cancel() {
					finish(new String[0], new int[0]);
				}

				@Override
				public void resume() {
					ask(denied);
				}
			});
			return;
		}
		ask(denied);
	}

	private void ask(List<String> denied) {
		PermissionFragment fragment = new PermissionFragment();
		fragment.request = this;
		FragmentManager manager = activity.getFragmentManager();
		manager.beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
		manager.executePendingTransactions();
		fragment.requestPermissions(denied.toArray(new String[denied.size()]), requestCode);
	}

	/**
	 * 平台的答复：答复里有的权限按答复，没有的（未问或被取消）按当前授权状态。
	 */
	void finish(String[] answered, int[] results) {
		List<String> answeredList = Arrays.asList(answered);
		List<String> granted = new ArrayList<String>();
		List<String> denied = new ArrayList<String>();
		for (String permission : permissions) {
			int i = answeredList.indexOf(permission);
			int result = i >= 0 ? results[i] : ContextCompat.checkSelfPermission(activity, permission);
			if (result == PackageManager.PERMISSION_GRANTED) {
				granted.add(permission);
			} else {
				denied.add(permission);
			}
		}
		if (denied.isEmpty()) {
			invoke(PermissionYes.class, granted);
		} else {
			invoke(PermissionNo.class, denied);
		}
	}

	private void invoke(Class<? extends java.lang.annotation.Annotation> type, List<String> list) {
		for (Class<?> c = callback.getClass(); c != null; c = c.getSuperclass()) {
			for (Method method : c.getDeclaredMethods()) {
				if (!method.isAnnotationPresent(type)) {
					continue;
				}
				int code = type == PermissionYes.class ? method.getAnnotation(PermissionYes.class).value()
						: method.getAnnotation(PermissionNo.class).value();
				if (code != requestCode) {
					continue;
				}
				method.setAccessible(true);
				try {
					method.invoke(callback, list);
				} catch (IllegalAccessException e) {
					throw new RuntimeException(e);
				} catch (InvocationTargetException e) {
					throw new RuntimeException(e.getCause());
				}
				return;
			}
		}
	}

	/** 无界面的 fragment：替调用者向平台申请并接收答复 */
	public static class PermissionFragment extends android.app.Fragment {
		Request request;

		@Override
		public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
			getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
			// 活动重建后恢复出的 fragment 不带请求
			if (request != null) {
				request.finish(permissions, grantResults);
			}
		}
	}
}
