/*
 * Side-panel activity that registers with ExitApplication, makes the status and navigation bars
 * translucent with a transparent tint, and shows an unread-message badge taken from the launching
 * intent. Each menu method closes the panel and posts a delayed message to the handler. The
 * handler either clears a saved preference or broadcasts an android.intent.action.MAIN intent
 * whose "order" extra selects the action. Because the messages are delayed, they are handled after
 * finish has already been called.
 */
package cn.ralremex.common.wisdomiKey.view.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.ralremex.common.wisdomiKey.ExitApplication;
import cn.ralremex.common.wisdomiKey.R;
import cn.ralremex.common.wisdomiKey.util.DrawableMessageIcon;

import com.readystatesoftware.systembartint.SystemBarTintManager;

public class LeftDialogActivity extends BaseActivity {
    private LinearLayout layout;
    int UnreadMsgCount = 0;
    private Context mContext;

    private ImageView iv_messagenum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.left_dialogview);
        ExitApplication.getInstance().addActivity(this);

        //设置沉浸状态栏与导航栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The guard keeps this call to API 19 and up, where translucent system bars exist.
            super.setTranslucentStatus(true);
        }
        SystemBarTintManager tintManager = new SystemBarTintManager(this);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setNavigationBarTintEnabled(true);
        // 使用颜色资源
        tintManager.setTintResource(R.color.transparent);
        tintManager.setNavigationBarTintResource(R.color.transparent);

        layout = (LinearLayout) findViewById(R.id.ll_content);
        iv_messagenum = (ImageView) findViewById(R.id.iv_messagenum);

        // Registering a listener makes the content view clickable, so taps on it are consumed
        // there and never reach onTouchEvent, which would close the panel.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        Bundle mBundle = this.getIntent().getExtras();
        if (mBundle != null) {
            // A missing key reads as 0, which hides the badge below.
            UnreadMsgCount = mBundle.getInt("Un_Read_Msg_Count");

            // A positive count is drawn onto the shuzi_bg image through DrawableMessageIcon and
            // shown; zero or a negative count hides the badge with GONE. With no extras at all,
            // the badge keeps its layout visibility.
            if (UnreadMsgCount > 0) {
                iv_messagenum.setVisibility(View.VISIBLE);
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.shuzi_bg);
                Bitmap newbitmap = DrawableMessageIcon.generatorContactCountIcon(bitmap, UnreadMsgCount);
                iv_messagenum.setImageBitmap(newbitmap);

            } else {
                iv_messagenum.setVisibility(View.GONE);
            }
        }

    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Created on the thread that constructs the activity, so messages run on that thread's looper.
     * It outlives finish, which lets the delayed messages posted by the button methods still fire.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message arg0) {
            SharedPreferences settings;
            SharedPreferences.Editor editor;
            // Message codes map to order extras as follows: 1 sends 1, 2 sends 2, 3 sends 8, 4
            // sends 9, 5 sends 10, 6 sends 11, 7 sends 12 and 8 sends 15. Case 0 instead writes an
            // empty string under zuijinchakan in the searchcarname preferences, using commit,
            // which writes synchronously.
            switch (arg0.what) {
                case 0:
                    settings = getSharedPreferences("searchcarname", 0);
                    editor = settings.edit();
                    editor.putString("zuijinchakan", "");
                    editor.commit();
                    break;
                case 1:
                    Intent it = new Intent("android.intent.action.MAIN");
                    it.putExtra("order", 1);
                    sendBroadcast(it);// 发送广播
                    break;
                case 2:
                    Intent itgjcx = new Intent("android.intent.action.MAIN");
                    itgjcx.putExtra("order", 2);
                    sendBroadcast(itgjcx);// 发送广播
                    break;
                case 3:
                    Intent zbss = new Intent("android.intent.action.MAIN");
                    zbss.putExtra("order", 8);
                    sendBroadcast(zbss);// 发送广播
                    break;
                case 4:
                    Intent tjbb = new Intent("android.intent.action.MAIN");
                    tjbb.putExtra("order", 9);
                    sendBroadcast(tjbb);// 发送广播
                    break;
                case 5:
                    Log.i("LeftDialogActivity", "左侧面板中广播了离线地图");
                    Intent lxdt = new Intent("android.intent.action.MAIN");
                    lxdt.putExtra("order", 10);
                    sendBroadcast(lxdt);
                    break;
                case 6:
                    Intent xcjl = new Intent("android.intent.action.MAIN");
                    xcjl.putExtra("order", 11);
                    sendBroadcast(xcjl);// 发送广播
                    break;
                case 7:
                    Intent xzxx = new Intent("android.intent.action.MAIN");
                    xzxx.putExtra("order", 12);
                    sendBroadcast(xzxx);// 发送广播
                    break;
                case 8:
                    Intent share = new Intent("android.intent.action.MAIN");
                    share.putExtra("order", 15);
                    sendBroadcast(share);// 发送广播
                    break;
                default:
                    break;
            }
        }

        ;
    };

    /**
     * Called only for touches that no view consumed, such as taps outside the panel content; any
     * such touch closes the panel and reports the event as handled.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        finish();
        return true;
    }

    // 退出界面
    public void exitbutton0(View v) {

        finish();

    }

    // 最近查询
    public void exitbutton1(View v) {
        // finish comes first and the message follows 200 ms later; the other menu methods repeat
        // this order with their own message code.
        finish();
        handler.sendEmptyMessageDelayed(0, 200);
    }

    // 公交查询
    public void gjcxhbutton(View v) {
        finish();
        handler.sendEmptyMessageDelayed(2, 200);
    }

    // 离线地图
    public void lxdtButton(View v) {
        Log.i("LeftDialogActivity", "左侧面板中点击了离线地图");
        finish();
        handler.sendEmptyMessageDelayed(5, 200);
    }

    // 模拟导航
    public void mbdhbutton(View v) {
        finish();

        handler.sendEmptyMessageDelayed(1, 200);
    }

    public void tjbbbutton(View v) {
        finish();
        handler.sendEmptyMessageDelayed(4, 200);
    }

    public void xcjlButton(View v) {
        finish();
        handler.sendEmptyMessageDelayed(6, 200);
    }

    // /行政信息
    public void xxxbutton(View v) {
        finish();
        handler.sendEmptyMessageDelayed(7, 200);
    }

    public void zbssbutton(View v) {
        finish();
        handler.sendEmptyMessageDelayed(3, 200);
    }

    /**
     * Unlike the other buttons, this one shows a toast first, posts message 8 with a 600 ms delay,
     * and only then finishes.
     */
    public void shareButton(View v) {

        Toast toast = Toast.makeText(this, getString(R.string.zzjqpmtp), Toast.LENGTH_LONG);
        toast.show();

        handler.sendEmptyMessageDelayed(8, 600);
        finish();
    }

}
