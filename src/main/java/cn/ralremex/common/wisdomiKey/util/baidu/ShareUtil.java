/*
 * Declares only a private static log tag string and no other members.
 */
package cn.ralremex.common.wisdomiKey.util.baidu;

public class ShareUtil {
	private static String TAG = "Listview and ScrollView item 截图:";
}
