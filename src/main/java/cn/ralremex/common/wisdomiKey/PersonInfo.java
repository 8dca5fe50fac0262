/*
 * Shows the signed-in user's account details and routes row taps. `onCreate` sets the layout,
 * registers with `ExitApplication`, and then runs `findView`, `initView` and `initData` in that
 * order. The order is required because the later two dereference views that `findView` assigns.
 * `initData` copies the mobile number from `app.account` into two labels. In `onClick`, the back
 * image finishes the activity and the mobile row opens `ChangePhoneActivity` with a slide
 * animation. The other clickable rows and the icon only write a log line.
 */
package cn.ralremex.common.wisdomiKey;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralremex.common.wisdomiKey.view.activity.BaseActivity;
import cn.ralremex.common.wisdomiKey.view.activity.ChangePhoneActivity;

/**
 * 用户信息传达输入板块
 */
public class PersonInfo extends BaseActivity implements View.OnClickListener {

    /** tag */
    private static final String TAG = PersonInfo.class.getName();

    /** title */
    private ImageView img_back;
    private ImageView img_right;
    private TextView txt_title;
    private TextView txt_right;
    private RelativeLayout layout_neterror;
    private LinearLayout ll_neterror;
    private ImageView iv_neterror;
    private TextView tv_connect_errormsg;

    /** account */
    private RelativeLayout rl_account_name;
    private RelativeLayout rl_account_mobile;
    private RelativeLayout rl_account_email;
    private RelativeLayout rl_current_login;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_info);
        // 注册到activity管理器
        ExitApplication.getInstance().addActivity(this);
        // Swapping these calls would make `initView` or `initData` hit null fields and throw
        // `NullPointerException`.
        findView();
        initView();
        initData();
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

        /** account */
        rl_account_name = (RelativeLayout) findViewById(R.id.rl_account_name);
        rl_account_mobile = (RelativeLayout) findViewById(R.id.rl_account_mobile);
        rl_account_email = (RelativeLayout) findViewById(R.id.rl_account_email);
        rl_current_login = (RelativeLayout) findViewById(R.id.rl_current_login);

        /** account */
        tv_current_login = (TextView) findViewById(R.id.tv_current_login_name);
        user_icon = (ImageView) findViewById(R.id.user_icon);
        tv_account_name = (TextView) findViewById(R.id.tv_account_name);
        tv_mobile = (TextView) findViewById(R.id.tv_account_mobile);
        tv_account_email = (TextView) findViewById(R.id.tv_account_email);
    }

    private void initView() {
        /** title part */
        img_back.setVisibility(View.VISIBLE);
        txt_title.setText(R.string.account_into_title);
        // The network-error overlay starts hidden, and no method here makes it visible.
        layout_neterror.setVisibility(View.GONE);
        img_back.setOnClickListener(this);

        /** account */
        rl_account_name.setOnClickListener(this);
        rl_account_mobile.setOnClickListener(this);
        rl_account_email.setOnClickListener(this);
        rl_current_login.setOnClickListener(this);
        // The icon gets the shared listener too, so its taps reach `onClick`, where they are only
        // logged.
        user_icon.setOnClickListener(this);
    }

    /** account */
    private TextView tv_current_login;
    private TextView tv_account_name;
    private TextView tv_mobile;
    private TextView tv_account_email;
    /** user_icon */
    private ImageView user_icon;

    private void initData() {
        // `app.account` is read right after `app.getAccount()`. If it is null or its mobile is
        // empty, both labels keep their layout text.
        app.getAccount();
        if (app.account != null && !app.account.getMobile().isEmpty()) {
            tv_mobile.setText(app.account.getMobile());
            // The same number fills both the mobile row and the current-login label.
            tv_current_login.setText(app.account.getMobile());
        }
    }

    /**
     * `initData` is not repeated here, so the number shown stays the one read in `onCreate`.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // This is assigned only in the mobile-row case; no other branch uses it.
        Intent intent;
        switch (v.getId()) {
            case R.id.user_icon:
                Log.i(TAG,"PersonInfo 用户头像点击");
                break;
            case R.id.rl_current_login:
                Log.i(TAG,"PersonInfo 当前登录区点击");
                break;
            case R.id.rl_account_name:
                // This writes a log line with an empty message, so these taps leave no readable
                // trace.
                Log.i(TAG, "");
                break;
            case R.id.rl_account_mobile:
                intent = new Intent();
                intent.setClass(PersonInfo.this, ChangePhoneActivity.class);
                startActivity(intent);
                // This must follow `startActivity` directly so that `push_left_in` and
                // `push_left_out` replace the default transition.
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;
            case R.id.rl_account_email:
                Log.i(TAG, "");
                break;
            case R.id.img_back:
                finish(PersonInfo.this);
                break;
            default:
                break;
        }
    }
}
