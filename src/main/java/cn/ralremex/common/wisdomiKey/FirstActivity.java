/*
 * Acts as the entry screen and picks where the user goes next. It reads the stored username
 * through `MyShared`. If the username is non-empty, it opens `MainActivity` at once and finishes.
 * Otherwise it plays `welcome_anim` on the root view, and when the animation ends it posts a task
 * that opens `LoginActivity` and finishes. Only the animation path registers the activity with
 * `ExitApplication`.
 */
package cn.ralremex.common.wisdomiKey;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import cn.ralremex.common.wisdomiKey.util.MyShared;
import cn.ralremex.common.wisdomiKey.view.activity.BaseActivity;
import cn.ralremex.common.wisdomiKey.view.activity.LoginActivity;
import cn.ralremex.common.wisdomiKey.view.activity.MainActivity;

public class FirstActivity extends BaseActivity {

    /**
     * This uses `LoginActivity`'s class name, so log lines tagged with it carry that name rather
     * than this class's.
     */
    private static final String TAG = LoginActivity.class.getName();
    private Context context = this;
    private Handler mHandler;
	private SharedPreferences settings;
    private String account;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The root view is inflated by hand so a reference is kept for `startAnimation` later.
        View rootview = LayoutInflater.from(this).inflate(R.layout.activity_first, null);
        setContentView(rootview);
        //判断是否已经登录过，如果登录过就启动主界面，如果没登陆过就启动登录页面
        account = MyShared.GetStringShared(context, "user.default.username");
        // Both tests reject only the empty string, so any non-empty stored name, even whitespace,
        // goes to `MainActivity`.
        if (!account.isEmpty() && !account.equals("")) {
            Intent main = new Intent(this, MainActivity.class);
            startActivity(main);
            // Finishing removes this screen, so pressing back from `MainActivity` does not return
            // here.
            finish();
        } else {
            // Created in `onCreate` on the main thread, the Handler binds to that thread's Looper,
            // so posted tasks run on the UI thread.
            mHandler = new Handler();
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.welcome_anim);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation arg0) {

                }

                @Override
                public void onAnimationRepeat(Animation arg0) {

                }

                @Override
                public void onAnimationEnd(Animation arg0) {
                    // Posting defers the activity switch until after the animation callback has
                    // returned.
                    mHandler.post(new Runnable() {

                        @Override
                        public void run() {
                            Intent i = new Intent(FirstActivity.this, LoginActivity.class);
                            startActivity(i);
                            finish();
                        }
                    });
                }
            });

            rootview.startAnimation(animation);
            // Only this branch registers; the logged-in branch finishes before reaching any
            // registration.
            ExitApplication.getInstance().addActivity(this);
        }
    }
}
