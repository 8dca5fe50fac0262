/*
 * Shows the new-feature notes page. On create it loads the layout and registers itself with
 * ExitApplication so a global exit closes it. It then fills the title and turns the back image
 * into a close button.
 */
package cn.ralremex.common.wisdomiKey;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralremex.common.wisdomiKey.view.activity.BaseActivity;

/**
 * 新功能介绍：显示本版本的新功能说明
 */
public class NewApplyActivity extends BaseActivity implements View.OnClickListener {

    private ImageView img_back;
    private TextView txt_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_apply);
        // Registered right after the layout is set, so an exit that happens while this page is
        // open still finishes it.
        ExitApplication.getInstance().addActivity(this);

        img_back = (ImageView) findViewById(R.id.img_back);
        txt_title = (TextView) findViewById(R.id.txt_title);

        // The back image is made visible here and wired to this listener. Tapping it is the only
        // action onClick handles.
        img_back.setVisibility(View.VISIBLE);
        txt_title.setText(R.string.a_set_new_content);
        img_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                // Any other clicked id falls through to default and does nothing.
                finish(NewApplyActivity.this);
                break;
            default:
                break;
        }
    }
}
