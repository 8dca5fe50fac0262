/*
 * A BaseDialog that shows an optional hint line, a password field and a plain text field, and that
 * can also be turned into a loading view with a frame animation. The constructor calls initView to
 * set the input layout and bind the three views. Callers toggle them with the setters and read
 * typed values through getPassText and getText1. initLoading swaps in the loading layout and
 * fetches the animation that initLoadingStart and initLoadingStop act on.
 */
package cn.ralremex.common.wisdomiKey.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralremex.common.wisdomiKey.R;

/**
 * 
 * 公用的 带输入框警告框
 * 
 */
public class EditTextDialog extends BaseDialog {

	/**
	 * Held per instance. setTipHintType reads its context to resolve
	 * the text colour.
	 */
	private BaseDialog mBaseDialog;

	private TextView et_dialog_hint;
	private EditText et_dialog_pw;
	private EditText et_dialog_text1;

	/**
	 * 加载进度组件
	 */
	private ImageView iv_loading_anim;// 动画
	private TextView loadingdialog_htv_text; // 文本

	private AnimationDrawable rocketAnimation; // 动画框

	public EditTextDialog(Context context) {
		super(context);
		mBaseDialog = new BaseDialog(context);
		this.initView();
	}

	@Override
	public void setTitle(int resId) {
		super.setTitle(resId);
	}

	@Override
	public void setDialogContentView(int res) {
		super.setDialogContentView(res);
	}

	@Override
	public void setButton1(int resId, DialogInterface.OnClickListener ocl) {
		super.setButton1(resId, ocl);
	}

	@Override
	public void setButton2(int resId, DialogInterface.OnClickListener ocl) {
		super.setButton2(resId, ocl);
	}

	@Override
	public void setButton1Background(int resId) {
		super.setButton1Background(resId);
	}

	@Override
	public void setButton2Background(int resId) {
		super.setButton2Background(resId);
	}

	public void initView() {
		// Must run before any setter, since it binds the three views they use.
		setDialogContentView(R.layout.common_edittext_dialog);

		et_dialog_hint = (TextView) findViewById(R.id.et_dialog_hint); // 提示
		et_dialog_pw = (EditText) findViewById(R.id.et_dialog_pw); // 密码
		et_dialog_text1 = (EditText) findViewById(R.id.et_dialog_text1); // 文本

	}

	/**
	 * 设置提示说明
	 * 
	 * @param resid
	 */
	public void setTipHint(int resid) {
		// A positive resource id shows the hint, while 0 or a negative value hides it.
		if (resid > 0) {
			et_dialog_hint.setVisibility(View.VISIBLE);
			et_dialog_hint.setText(resid);
		} else {
			et_dialog_hint.setVisibility(View.GONE);
		}
	}

	public void setTipHint(String info) {
		// An empty string hides the hint, and a null one throws NullPointerException at length().
		if (info.length() > 0) {
			et_dialog_hint.setVisibility(View.VISIBLE);
			et_dialog_hint.setText(info);
		} else {
			et_dialog_hint.setVisibility(View.GONE);
		}
	}

	/**
	 * 设置左显示
	 * 
	 * @param info
	 */
	public void setTipHintType(String info) {
		// Besides the text it sets a black colour and left gravity. These stay on the view for
		// later setTipHint calls, since those reset neither.
		if (info.length() > 0) {
			et_dialog_hint.setVisibility(View.VISIBLE);
			et_dialog_hint.setTextColor(mBaseDialog.getContext().getResources()
					.getColor(R.color.base_color_text_black));
			et_dialog_hint.setText(info);
			et_dialog_hint.setGravity(Gravity.LEFT);
		} else {
			et_dialog_hint.setVisibility(View.GONE);
		}
	}

	/**
	 * 设置输入框
	 */
	public void setPassText(boolean visible) {
		if (visible) {
			et_dialog_pw.setVisibility(View.VISIBLE);
		} else {
			et_dialog_pw.setVisibility(View.GONE);
		}
	}

	/**
	 * 设置文本框
	 */
	public void setText1(boolean visible) {
		if (visible) {
			et_dialog_text1.setVisibility(View.VISIBLE);
		} else {
			et_dialog_text1.setVisibility(View.GONE);
		}
	}

	/**
	 * 获取密码
	 */
	public String getPassText() {
		return et_dialog_pw.getText().toString();
	}

	/**
	 * 获取文本
	 */
	public String getText1() {
		return et_dialog_text1.getText().toString();
	}

	@Override
	public boolean isShowing() {
		return super.isShowing();
	}

	/**
	 * 初始化进度开关
	 */
	public void initLoading(int msgId) {

		this.setTitle(0);
		this.setButton1(0, null);
		this.setButton2(0, null);

		// 设置界面
		this.setDialogContentView(R.layout.common_flipping_loading_diloag);

		iv_loading_anim = (ImageView) this.findViewById(R.id.iv_loading_anim);
		loadingdialog_htv_text = (TextView) this
				.findViewById(R.id.loadingdialog_htv_text);

		// msgId is passed to setText(int), so it must be a string resource id.
		loadingdialog_htv_text.setText(msgId);

		// 获取帧动画
		rocketAnimation = (AnimationDrawable) iv_loading_anim.getBackground();

	}

	/**
	 * 开启加载
	 */
	public void initLoadingStart() {
		// Does nothing before initLoading has run or while the animation is already running.
		if (null != rocketAnimation && !rocketAnimation.isRunning()) {
			rocketAnimation.start();
		}
	}

	/**
	 * 停止加载
	 */
	public void initLoadingStop() {
		// Likewise does nothing before initLoading or when the animation is not running.
		if (null != rocketAnimation && rocketAnimation.isRunning()) {
			rocketAnimation.stop();
		}
	}

	@Override
	public void cancel() {
		super.cancel();
	}

	@Override
	public void dismiss() {
		super.dismiss();
	}

	@Override
	public void show() {
		super.show();
	}
}
