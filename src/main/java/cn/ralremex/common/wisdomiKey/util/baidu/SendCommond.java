/*
 * Keeps an Android Context given at construction. Its command method returns false whatever device
 * number, type or content it receives.
 */
package cn.ralremex.common.wisdomiKey.util.baidu;

import android.content.Context;

public class SendCommond {

	private Context _context;
	private static final String TAG = SendCommond.class.getName();

	public SendCommond(Context context) {
		this._context = context;
	}

	private static final String POS = "Directive.aspx?";

	public boolean SendCommondToDevice(String deviceNo, int type,String content) {
		return false;

	}
}
