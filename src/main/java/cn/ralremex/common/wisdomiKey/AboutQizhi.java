/*
 * Shows a static about page. `onCreate` sets the layout, registers the activity with
 * `ExitApplication`, then runs `findView` and `initView` in that order. `findView` both looks up
 * the title-bar views and loads a bundled HTML asset into the WebView. `initView` then adjusts the
 * title bar and wires the back image to `Utils.finish`.
 */
package cn.ralremex.common.wisdomiKey;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralremex.common.wisdomiKey.common.Utils;
import cn.ralremex.common.wisdomiKey.view.activity.BaseActivity;

/**
 * 此类描述的是：关于企智页.提供企智简介
 */
public class AboutQizhi extends BaseActivity implements View.OnClickListener {

    private static final String TAG = AboutQizhi.class.getName();
    private Context mContext;
    
    /**
     * title section
     */
    private ImageView img_back;
    private TextView txt_title;
    private TextView txt_right;
    private RelativeLayout layout_neterror;
    private LinearLayout ll_neterror;
    private ImageView iv_neterror;
    private TextView tv_connect_errormsg;
	private WebView ww_about_widsom;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must precede `findView`, because `findViewById` can only return views from the
        // layout set here.
        setContentView(R.layout.activity_about_qizhi);
        mContext = this;
        ExitApplication.getInstance().addActivity(this);
        findView();
        initView();
    }

    
    private void findView() {
        /*title part*/
        img_back = (ImageView) findViewById(R.id.img_back);
        txt_title = (TextView) findViewById(R.id.txt_title);
        txt_right = (TextView) findViewById(R.id.txt_right);
        layout_neterror = (RelativeLayout) findViewById(R.id.layout_neterror);
        ll_neterror = (LinearLayout) findViewById(R.id.ll_neterror);
        iv_neterror = (ImageView) findViewById(R.id.iv_neterror);
		/** web */
		ww_about_widsom = (WebView) findViewById(R.id.ww_about_widsom);
		// JavaScript is enabled so scripts inside the asset page run. Background colour 0 is fully
		// transparent ARGB, so the layout behind shows wherever the page paints nothing.
		ww_about_widsom.getSettings().setJavaScriptEnabled(true);
		ww_about_widsom.setBackgroundColor(0);
        String aboutWisdom = "file:///android_asset/aboutWisdom.html";
		ww_about_widsom.loadUrl(aboutWisdom);
    }

    /**
     * 功能：初始化各种控件 包括：图标/标题/颜色/事件绑定等等
     */
    private void initView() {
        img_back.setVisibility(View.VISIBLE);
        txt_right.setVisibility(View.GONE);
        // The network-error overlay starts hidden; nothing in this class shows it again.
        layout_neterror.setVisibility(View.GONE);
        txt_title.setText(R.string.about_wisdom_title);
        img_back.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // Only `img_back` is given this listener in `initView`, so other ids can only reach
        // `default`.
        switch (v.getId()) {
            case R.id.img_back:
                Utils.finish(this);
            default:
                break;
        }
    }

}
