/*
 * Loading-tip dialog built on BaseDialog. initLoading swaps the dialog body for a loading layout
 * with a message and an animated image, initLoadingStart runs that frame animation, and
 * initLoadingStop halts it and closes the dialog. initLoading has to run first, because it is what
 * fills rocketAnimation; until then both start and stop do nothing.
 */
package cn.ralremex.common.wisdomiKey.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralremex.common.wisdomiKey.R;

/**
 * Description:将正在加载动画移到提示窗口下
 */
public class WarnTipDialog extends BaseDialog implements View.OnClickListener {
	private AnimationDrawable rocketAnimation; // 定义一个动画
	private ImageView iv_loading_anim;
	private TextView loadingdialog_htv_text; // 正在加载中。。。
	private BaseDialog mBaseDialog = null;

	public WarnTipDialog(Context context) {
		super(context);

		mBaseDialog = new BaseDialog(context);
	}

	// --------------------------------------------------------------------
	/**
	 * 定义标题栏，TextView样式。
	 * @param text
	 */
	@Override
	public void setTitle(int text) {
		// This and every other override in the class only calls the BaseDialog version, so the
		// behaviour of all the setters lives entirely in BaseDialog.
		super.setTitle(text);
	}
	@Override
	public void setMessage(int text) {
		super.setMessage(text);
	}
	/**
	 * @param id
	 *            要显示的内容的布局文件。
	 */
	@Override
	public void setDialogContentView(int id) {
		super.setDialogContentView(id);
	}
	/**
	 * @param id
	 *            要显示的内容的布局文件。定义显示内容的区域线性布局里的属性。
	 */
	@Override
	public void setDialogContentView(int id, LinearLayout.LayoutParams params) {
		super.setDialogContentView(id, params);
	}

	/**
	 * @param text
	 *            按钮1要显示的文字。 DialogInterface.OnClickListener 对话框被点击后的监听事件。
	 */
	@Override
	public void setButton1(int text, DialogInterface.OnClickListener onclick) {
		super.setButton1(text, onclick);
	}
	/**
	 * @param text
	 *            按钮2要显示的文字。 DialogInterface.OnClickListener 对话框被点击后的监听事件。
	 */
	@Override
	public void setButton2(int text, DialogInterface.OnClickListener onclick) {
		super.setButton2(text, onclick);
	}
	/**
	 * @param text
	 *            按钮3要显示的文字。 DialogInterface.OnClickListener 对话框被点击后的监听事件。
	 */
	@Override
	public void setButton3(int text, DialogInterface.OnClickListener onclick) {
		super.setButton3(text, onclick);
	}
	/**
	 * @param id
	 *            按钮1的背景
	 */
	@Override
	public void setButton1Background(int id) {
		super.setButton1Background(id);
	}
	/**
	 * @param id
	 *            按钮2的背景
	 */
	@Override
	public void setButton2Background(int id) {
		super.setButton2Background(id);
	}
	/**
	 * @param id
	 *            按钮3的背景
	 */
	@Override
	public void setButton3Background(int id) {
		super.setButton3Background(id);
	}

	/**
	 * 判断是否正在显示。
	 */
	@Override
	public boolean isShowing() {
		return super.isShowing();
	}

	// --------------------------------------------------------------------

	public void initLoading(int resId) {
		// 设置自定义的标题
		setTitle(0);
		// Passes 0 text ids and null listeners for the first two buttons; button 3 is not touched
		// here.
		setButton1(0,null);
		setButton2(0,null);
		// The loading layout must be in place before the lookups below, or findViewById returns
		// null and the setText call throws NullPointerException.
		setDialogContentView(R.layout.common_flipping_loading_diloag);

		// The image's background is later cast to AnimationDrawable, so the layout must give it a
		// frame-animation background or the cast throws ClassCastException.
		iv_loading_anim = (ImageView) findViewById(R.id.iv_loading_anim);
		loadingdialog_htv_text = (TextView) findViewById(R.id.loadingdialog_htv_text);
		// resId is a string resource id, resolved by TextView.setText(int).
		loadingdialog_htv_text.setText(resId);
		// 加载动画 
		rocketAnimation = (AnimationDrawable) iv_loading_anim.getBackground();  

	}


	/**
	 * Description:启动接口旋转动画
	 */
	public void initLoadingStart(){
		// The isRunning check makes repeated calls harmless; a null animation means initLoading
		// has not run yet.
		if (rocketAnimation != null && !rocketAnimation.isRunning()) {  
			rocketAnimation.start();  
		}
	}
	/**
	 * Description:停止接口旋转动画
	 */
	public void initLoadingStop(){
		// Dismissal is tied to a running animation: if it was never started or is already stopped,
		// this call leaves the dialog showing.
		if (rocketAnimation != null && rocketAnimation.isRunning()) {  
			rocketAnimation.stop(); 
			super.dismiss();
		}
	}

}
