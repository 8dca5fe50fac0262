/*
 * Keeps one shared list of open Activity screens so they can all be closed together. getInstance
 * lazily creates the single instance. Each screen adds itself with addActivity. exit finishes
 * every screen still in the list and then empties the list.
 */
package cn.ralremex.common.wisdomiKey;

import android.app.Activity;
import android.content.Context;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * 已打开界面的列表
 *
 * 每个界面在onCreate中用addActivity登记自己；退出登录、被挤下线时exit关闭列表中的全部界面。
 */
public class ExitApplication {

	private static ExitApplication instance;

	// 已登记的界面
	private List<Activity> activityList = new LinkedList<Activity>();

	private ExitApplication() {
	}

	/**
	 * synchronized, so two threads calling at the same moment cannot each create an instance.
	 */
	public static synchronized ExitApplication getInstance() {
		if (instance == null) {
			instance = new ExitApplication();
		}
		return instance;
	}

	/**
	 * 登记一个界面
	 */
	public void addActivity(Activity activity) {
		// Finishing screens are pruned before each add, so the list does not keep closed screens
		// between exits. The same screen added twice while alive stays in the list twice.
		Iterator<Activity> it = activityList.iterator();
		while (it.hasNext()) {
			if (it.next().isFinishing()) {
				it.remove();
			}
		}
		activityList.add(activity);
	}

	/**
	 * 关闭全部已登记的界面并清空列表
	 */
	public void exit(Context context) {
		for (Activity activity : activityList) {
			activity.finish();
		}
		// Cleared after finishing, so a later exit does not finish these screens again.
		activityList.clear();
	}
}
