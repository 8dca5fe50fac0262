/*
 * A header bar that inflates a three-button layout into itself and hands out each button so
 * callers can set its text or attach listeners. Both constructors store the context and call
 * initView, so the button fields are filled before any setter or getter can run.
 */
package cn.ralremex.common.wisdomiKey.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.RelativeLayout;

import cn.ralremex.common.wisdomiKey.R;

public class TripReportHeadView extends RelativeLayout {
	private Context mContext;
	private Button btn_titleLeft;
	private Button btn_titleCenter;
	private Button btn_titleRight;
	
	public TripReportHeadView(Context context) {
		super(context);
		this.mContext = context;
		initView();
	}
	
	public TripReportHeadView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mContext = context;
		initView();
	}

	/**
	 * Inflating with this view as root attaches the layout's children directly to this
	 * RelativeLayout, which is why findViewById on this view finds the buttons.
	 */
	private void initView() {
		LayoutInflater.from(mContext).inflate(R.layout.layout_head_trip_report_tab, this);
		btn_titleLeft = (Button)findViewById(R.id.btn_titleLeft);
		btn_titleCenter = (Button)findViewById(R.id.btn_titleCenter);
		btn_titleRight = (Button)findViewById(R.id.btn_titleRight);
	}
	
	/**
	 * The int goes to Button.setText(int), so it must be a string resource id rather than a value
	 * to display.
	 */
	public void setTitleLeft(int id) {
		btn_titleLeft.setText(id);
	}
	
	public Button getTitleLeft() {
		return btn_titleLeft;
	}
	
	public void setTitleCenter(int id){
		btn_titleCenter.setText(id);
	}
	
	public Button getTitleCenter(){
		return btn_titleCenter;
	}

	public void setTitleRight(int id) {
		btn_titleRight.setText(id);
	}
	
	public Button getTitleRight(){
		return btn_titleRight;
	}
}
