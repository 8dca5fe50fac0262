/*
 * Title bar that inflates its own layout into itself, keeps references to the two image buttons
 * and the two tab buttons, and offers setters and getters for them. setCommonTitle switches which
 * parts show. Callers attach click handling through setBtnLeftOnclickListener or through the
 * buttons the getters return.
 */
package cn.ralremex.common.wisdomiKey.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import cn.ralremex.common.wisdomiKey.R;

/**
 * 副钥匙/借车页的标题栏：左边返回键、中间标题或左右两个选项卡、右边菜单键。
 */
public class ViceBorrowHeadView extends RelativeLayout {

	private ImageButton btn_left;
	private ImageButton btn_right;
	private Button btn_titleLeft;
	private Button btn_titleRight;

	public ViceBorrowHeadView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	private void initView(Context context) {
		// Inflating with this view as the root attaches the children directly, so the findViewById
		// calls below search this view.
		LayoutInflater.from(context).inflate(R.layout.widget_vice_borrow_head_view, this);
		btn_left = (ImageButton) findViewById(R.id.widget_head_btn_left);
		btn_right = (ImageButton) findViewById(R.id.widget_head_btn_right);
		btn_titleLeft = (Button) findViewById(R.id.widget_head_title_left);
		btn_titleRight = (Button) findViewById(R.id.widget_head_title_right);
	}

	/**
	 * 依次设置返回键、中间标题、两个选项卡、右边菜单键的可见性（View.VISIBLE/GONE）
	 */
	public void setCommonTitle(int leftVisibility, int centerVisibility, int tabsVisibility, int rightVisibility) {
		btn_left.setVisibility(leftVisibility);
		// The center title and the tab container are looked up on each call rather than cached.
		findViewById(R.id.widget_head_title_center).setVisibility(centerVisibility);
		findViewById(R.id.widget_head_tabs).setVisibility(tabsVisibility);
		btn_right.setVisibility(rightVisibility);
	}

	public void setTitleLeft(int resId) {
		btn_titleLeft.setText(resId);
	}

	/**
	 * Returned so callers can configure the tab button directly.
	 */
	public Button getTitleLeft() {
		return btn_titleLeft;
	}

	public void setTitleRight(int resId) {
		btn_titleRight.setText(resId);
	}

	public Button getTitleRight() {
		return btn_titleRight;
	}

	public void setBtnLeftImg(int resId) {
		btn_left.setImageResource(resId);
	}

	public void setBtnLeftOnclickListener(OnClickListener listener) {
		btn_left.setOnClickListener(listener);
	}

	/**
	 * Sets only the image; listeners go on the button returned by getBtnRight.
	 */
	public void setBtnRight(int resId) {
		btn_right.setImageResource(resId);
	}

	public ImageButton getBtnRight() {
		return btn_right;
	}
}
