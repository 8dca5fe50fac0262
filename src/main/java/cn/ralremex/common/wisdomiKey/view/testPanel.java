/*
 * Activity that only declares a ControlPanel field and overrides no lifecycle methods.
 */
package cn.ralremex.common.wisdomiKey.view;

import android.app.Activity;

import cn.ralremex.common.wisdomiKey.widget.ControlPanel;

public class testPanel extends Activity{
	ControlPanel panel;
}
