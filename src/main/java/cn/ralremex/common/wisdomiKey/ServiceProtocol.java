/*
 * Shows the service agreement as a bundled HTML page under a title bar. `onCreate` sets the
 * layout, registers with `ExitApplication`, and then calls `findView` before `initView`.
 * `initView` sets the title, hides the error overlay, configures the WebView and loads the asset.
 * The back image is the only view wired to `onClick`, and it finishes the activity.
 */
package cn.ralremex.common.wisdomiKey;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralremex.common.wisdomiKey.view.activity.BaseActivity;

public class ServiceProtocol extends BaseActivity implements View.OnClickListener {

    /** tag */
    private static final String TAG = ServiceProtocol.class.getName();

    private ImageView img_back;
    private ImageView img_right;
    private TextView txt_title;
    private TextView txt_right;
    private RelativeLayout layout_neterror;
    private LinearLayout ll_neterror;
    private ImageView iv_neterror;
    private TextView tv_connect_errormsg;
    final String mimeType = "text/html";
    final String encoding = "utf-8";
    private WebView service_protocol;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_protocol);
        // 注册到activity管理器
        ExitApplication.getInstance().addActivity(this);
        findView();
        // `initView` dereferences the title views and `service_protocol`, so it needs `findView`
        // to have run first.
        initView();
    }

    private void findView() {
        /** title part */
        img_back = (ImageView) findViewById(R.id.img_back);
        txt_title = (TextView) findViewById(R.id.txt_title);
        img_right = (ImageView) findViewById(R.id.img_right);

        layout_neterror = (RelativeLayout) findViewById(R.id.layout_neterror);
        iv_neterror = (ImageView) findViewById(R.id.iv_neterror);
        tv_connect_errormsg = (TextView) findViewById(R.id.tv_connect_errormsg);
        ll_neterror = (LinearLayout) findViewById(R.id.ll_neterror);
        // The WebView's id in the layout is `ww_service_protocol`, which differs from this field's
        // name.
        service_protocol = (WebView) findViewById(R.id.ww_service_protocol);
    }

    /**
     * 功能：初始化各种控件 包括：图标/标题/颜色/事件绑定等等
     */
    private void initView() {
        /** title part */
        img_back.setVisibility(View.VISIBLE);
        txt_title.setText(R.string.service_protocol);
        img_back.setOnClickListener(this);
        // The page comes from assets rather than the network, so the error overlay stays hidden.
        layout_neterror.setVisibility(View.GONE);
        
        /** 加载网页**/
        service_protocol.getSettings().setJavaScriptEnabled(true);
        // Colour 0 is fully transparent ARGB, so the layout background shows wherever the page
        // draws nothing.
        service_protocol.setBackgroundColor(0); 
        // The `android_asset` URL reads `serviceprotocol.html` from the packaged assets, so no
        // connection is needed.
        String serviceProtocol="file:///android_asset/serviceprotocol.html";
        service_protocol.loadUrl(serviceProtocol);
    }

    @Override
    public void onClick(View v) {
        // Only `img_back` registered this listener, so every other id falls through to `default`
        // and does nothing.
        switch (v.getId()) {
            case R.id.img_back:
                finish(ServiceProtocol.this);
                break;
            default:
                break;
        }
    }
}
