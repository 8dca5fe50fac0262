/*
 * Contract for media-control code: service connection, component registration and removal, and
 * view setup.
 */
package cn.ralremex.common.wisdomiKey.widget.lockscreen;

public interface MediaControl {
	public void connectMediaService();
	
	public void registerComponent();
	
	public void unregisterComponent();
	
	public void initViews();
}
