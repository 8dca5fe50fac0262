/*
 * Shows a dialog-style command menu for the device in LocationServiceActivity.mObject and turns
 * each button press into a broadcast. Every button callback calls finish() and then posts a
 * delayed message to the main-thread handler. That handler puts an "order" number on the shared
 * intent, adds the isGetOrderStaus flag for some commands, and broadcasts it. A background
 * HandlerThread starts in onCreate only when mObject exists, and onDestroy stops its looper;
 * touches that reach the activity itself close it.
 */
package cn.ralremex.common.wisdomiKey.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import cn.ralremex.common.wisdomiKey.R;

public class RightDialogActivity extends BaseActivity {
    private Button btn_sforchengfan, btn_jt, btn_dx, btn_cs;
    private LinearLayout layout;
    private ProgressBar pb_loading;
    public boolean isGetOrderStaus = false;
    /**
     * One Intent instance is reused for every broadcast, so an extra put by an earlier message
     * stays on it for later ones unless it is overwritten.
     */
    Intent intent = new Intent("android.intent.action.MAIN");
    private Context mContext;
    Handler mHandler;
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.right_dialogview);
        btn_sforchengfan = (Button) findViewById(R.id.btn_sforchengfan);
        btn_jt = (Button) findViewById(R.id.btn_jt);
        btn_dx = (Button) findViewById(R.id.btn_dx);
        btn_cs = (Button) findViewById(R.id.btn_cs);
        layout = (LinearLayout) findViewById(R.id.ll_content);
        pb_loading = (ProgressBar) findViewById(R.id.pb_loading);
        // Setting a listener makes the content layout clickable, so taps inside it are consumed
        // there and never reach onTouchEvent, which would close the dialog.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // The worker thread and its Handler exist only when mObject is non-null; otherwise
        // mHandler stays null, which onDestroy checks before cleanup.
        if (LocationServiceActivity.mObject != null) {
            HandlerThread thread = new HandlerThread("getOrderStaus");
            thread.start();
            mHandler = new Handler(thread.getLooper());
            mHandler.post(runnable);
        } else {
            Toast.makeText(this, getString(R.string.wnhqdclxx),
                    Toast.LENGTH_SHORT).show();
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing pending callbacks and quitting the looper ends the HandlerThread started in
        // onCreate; this is skipped when no thread was created.
        if (mHandler != null) {
            mHandler.removeCallbacks(runnable);
            mHandler.getLooper().quit();
        }
    }

    /**
     * Any touch event that no view consumed finishes the activity and is reported as handled.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        finish();
        return true;
    }

    /**
     * Created without a Looper, so it binds to the thread that builds the activity and keeps
     * delivering messages after finish(). Mapping: what 0 to 4 become orders 3 to 7 with
     * "isloadcg"; 5, 6 and 9 become 13, 14 and 16 without it; 7 shows the progress bar; 8 and
     * other values do nothing.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    intent.putExtra("order", 3);
                    intent.putExtra("isloadcg", isGetOrderStaus);
                    sendBroadcast(intent);
                    break;
                case 1:
                    intent.putExtra("order", 4);
                    intent.putExtra("isloadcg", isGetOrderStaus);
                    sendBroadcast(intent);
                    break;
                case 2:
                    intent.putExtra("order", 5);
                    intent.putExtra("isloadcg", isGetOrderStaus);
                    sendBroadcast(intent);
                    break;
                case 3:
                    intent.putExtra("order", 6);
                    intent.putExtra("isloadcg", isGetOrderStaus);
                    sendBroadcast(intent);
                    break;
                case 4:
                    intent.putExtra("order", 7);
                    intent.putExtra("isloadcg", isGetOrderStaus);
                    sendBroadcast(intent);
                    break;
                case 5:
                    intent.putExtra("order", 13);
                    sendBroadcast(intent);
                    break;
                case 6:
                    intent.putExtra("order", 14);
                    sendBroadcast(intent);
                    break;
                case 7:
                    pb_loading.setVisibility(View.VISIBLE);
                    break;
                case 9:
                    intent.putExtra("order", 16);
                    sendBroadcast(intent);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Closes first; the broadcast still follows 200 ms later because the message is queued on the
     * handler, not on the window. Example: this button sends what 2, which is broadcast as order
     * 5.
     */
    public void sfbutton(View view) {
        finish();
        handler.sendEmptyMessageDelayed(2, 200);
    }

    public void exitbutton0(View view) {
        finish();
    }

    public void jtbutton(View view) {
        finish();
        handler.sendEmptyMessageDelayed(1, 200);
    }

    public void dzwlbutton(View view) {
        finish();
        handler.sendEmptyMessageDelayed(4, 200);
    }

    public void wzsbbutton(View view) {
        finish();
        handler.sendEmptyMessageDelayed(3, 200);
    }

    public void hmszbutton(View view) {
        finish();
        handler.sendEmptyMessageDelayed(0, 200);
    }

    public void dxbutton(View view) {
        finish();
        handler.sendEmptyMessageDelayed(6, 200);
    }

    public void csbutton(View view) {
        finish();
        handler.sendEmptyMessageDelayed(5, 200);
    }

    public void cscxbutton(View view) {
        finish();
        handler.sendEmptyMessageDelayed(9, 200);
    }

    /**
     * Needs a non-null mObject. Returns true only when mTransType is not "0" (the offline case)
     * and isGetOrderStaus is set; each rejected case shows its own toast.
     */
    private boolean loadZLStatus() {
        boolean result = false;
        if (LocationServiceActivity.mObject.mTransType.equals("0")) {
            Toast.makeText(this, "当前设备处于离线状态，无法操作指令菜单.", Toast.LENGTH_SHORT).show();
        } else if (!isGetOrderStaus) {
            Toast.makeText(this, "指令状态未加载成功，请稍后...", Toast.LENGTH_SHORT).show();
        } else {
            result = true;
        }
        return result;
    }
}
