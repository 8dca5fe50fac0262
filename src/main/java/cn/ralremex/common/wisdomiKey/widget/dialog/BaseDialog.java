/*
 * Builds a title-less Dialog from a fixed layout and keeps references to its title, message,
 * content container and three buttons. Each text setter goes through showText, which pairs a
 * string resource with visibility. Each button's listener is stored, and one shared onClick
 * dispatches it with the matching DialogInterface button constant.
 */
package cn.ralremex.common.wisdomiKey.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralremex.common.wisdomiKey.R;

/**
 * 公用对话框：标题、提示、自定义内容区和最多三个按钮。
 * 资源 id 为 0 时隐藏对应的标题、提示或按钮；按钮点击交给调用者的监听，是否关闭由调用者决定。
 */
public class BaseDialog extends Dialog implements View.OnClickListener {

	private TextView mTitle;
	private TextView mMessage;
	private LinearLayout mContent;
	private Button mButton1;
	private Button mButton2;
	private Button mButton3;
	private DialogInterface.OnClickListener mOnClick1;
	private DialogInterface.OnClickListener mOnClick2;
	private DialogInterface.OnClickListener mOnClick3;

	public BaseDialog(Context context) {
		super(context);
		// requestWindowFeature must come before setContentView; the platform throws if content has
		// already been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.widget_base_dialog);
		mTitle = (TextView) findViewById(R.id.widget_dialog_title);
		mMessage = (TextView) findViewById(R.id.widget_dialog_message);
		mContent = (LinearLayout) findViewById(R.id.widget_dialog_content);
		mButton1 = (Button) findViewById(R.id.widget_dialog_button1);
		mButton2 = (Button) findViewById(R.id.widget_dialog_button2);
		mButton3 = (Button) findViewById(R.id.widget_dialog_button3);
		// All three buttons share this dialog's onClick, which tells them apart by identity.
		mButton1.setOnClickListener(this);
		mButton2.setOnClickListener(this);
		mButton3.setOnClickListener(this);
	}

	@Override
	public void setTitle(int resId) {
		showText(mTitle, resId);
	}

	public void setMessage(int resId) {
		showText(mMessage, resId);
	}

	/**
	 * 用布局替换内容区
	 */
	public void setDialogContentView(int layoutId) {
		mContent.removeAllViews();
		// Inflating with mContent as root attaches the layout directly and keeps the layout params
		// from its XML.
		LayoutInflater.from(getContext()).inflate(layoutId, mContent);
	}

	public void setDialogContentView(int layoutId, LinearLayout.LayoutParams params) {
		mContent.removeAllViews();
		// Inflated without attaching, so the caller's params replace the XML ones when the view is
		// added.
		View view = LayoutInflater.from(getContext()).inflate(layoutId, mContent, false);
		mContent.addView(view, params);
	}

	public void setButton1(int resId, DialogInterface.OnClickListener onClick) {
		showText(mButton1, resId);
		// A null listener leaves the button visible, but tapping it does nothing.
		mOnClick1 = onClick;
	}

	public void setButton2(int resId, DialogInterface.OnClickListener onClick) {
		showText(mButton2, resId);
		mOnClick2 = onClick;
	}

	public void setButton3(int resId, DialogInterface.OnClickListener onClick) {
		showText(mButton3, resId);
		mOnClick3 = onClick;
	}

	public void setButton1Background(int resId) {
		mButton1.setBackgroundResource(resId);
	}

	public void setButton2Background(int resId) {
		mButton2.setBackgroundResource(resId);
	}

	public void setButton3Background(int resId) {
		mButton3.setBackgroundResource(resId);
	}

	private void showText(TextView view, int resId) {
		// Any id above 0 shows the view with that text; 0 or a negative value hides it.
		if (resId > 0) {
			view.setText(resId);
			view.setVisibility(View.VISIBLE);
		} else {
			view.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		// Button 1 reports BUTTON_POSITIVE, button 2 BUTTON_NEGATIVE and button 3 BUTTON_NEUTRAL,
		// each passing this dialog so the listener can dismiss it.
		if (v == mButton1 && mOnClick1 != null) {
			mOnClick1.onClick(this, DialogInterface.BUTTON_POSITIVE);
		} else if (v == mButton2 && mOnClick2 != null) {
			mOnClick2.onClick(this, DialogInterface.BUTTON_NEGATIVE);
		} else if (v == mButton3 && mOnClick3 != null) {
			mOnClick3.onClick(this, DialogInterface.BUTTON_NEUTRAL);
		}
	}
}
