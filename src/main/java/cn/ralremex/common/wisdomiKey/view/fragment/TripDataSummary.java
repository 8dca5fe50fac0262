/*
 * Fetches and shows the summary of one trip. initData reads the account and auth key from shared
 * preferences and starts a DataSummaryThread, which posts message 1 to TripSumHandler to open a
 * progress dialog, calls TripReportData.getTripSummary off the main thread, then posts message 2
 * carrying the result in a Bundle, or message 3 when it got none. The handler runs on the thread
 * that created the fragment, closes the dialog and either fills the text views through initView or
 * shows a toast. summaryThread is shared state: onDestroy clears it and the handler ignores every
 * message while it is null, and onCreateView must have run findView before a message 2 reaches
 * initView.
 */
package cn.ralremex.common.wisdomiKey.view.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.ralremex.common.wisdomiKey.R;
import cn.ralremex.common.wisdomiKey.common.MyApplication;
import cn.ralremex.common.wisdomiKey.entity.TripReport;
import cn.ralremex.common.wisdomiKey.http.TripReportData;
import cn.ralremex.common.wisdomiKey.http.TripSummaryResult;
import cn.ralremex.common.wisdomiKey.util.MyShared;
import cn.ralremex.common.wisdomiKey.util.MyToast;
import cn.ralremex.common.wisdomiKey.util.StringUtils;

/**
 * 数据汇总
 */
public class TripDataSummary extends Fragment {
    private static final String TAG = "TripDataSummary";
    private MyApplication app;
    private Context mContext;
    private View mViewDataSummary;
    private DataSummaryThread summaryThread;
    /**
     * Created together with the fragment, so it is bound to that thread's Looper; dialog and view
     * updates in handleMessage rely on this being the main thread.
     */
    private TripSumHandler tripHandler = new TripSumHandler();
    /**
     * Opened on message 1 and dismissed on message 2, message 3 or in onDestroy.
     */
    private ProgressDialog progressDialog;
    private TextView tv_trip_time_range,//行程时间区间
            tv_trip_time_spend,         //行程耗时
            tv_distance,                //总里程
            tv_avg_speed,               //平均车速
            tv_max_speed,               //最大车速
            tv_idle_time,               //怠速时间
            tv_brake_time,              //刹车时间
            tv_over_fast,               //超速时间
            tv_trip_fuel_sum,           //行程总耗油量
            tv_trip_fuel_pay,           //行程总油费
            tv_driv_fuel,               //行驶油耗
            tv_driv_fuel_pay,           //行驶油费
            tv_idle_fuel,               //怠速油耗
            tv_idle_fuel_pay,           //怠速油费
            tv_time_total,              //总时长
            tv_driv_time,               //行驶时长
            tv_idle_time_sub,           //怠速时长
            tv_over_fast_time,          //超速时长
            tv_low_move_sub,            //慢跑时长
            tv_high_time_time,          //高速巡航时长
            tv_overs_spds,              //超速次数
            tv_turns,                   //急转次数
            tv_urg_accs,                //急加速次数
            tv_brakes,                  //急减速次数
            tv_break_hards,             //急刹车次数
            tv_urg_turns,
            tv_max_break_value,         //最大刹车值
            tv_urg_acc_value;           //急加速峰值

    /* (non-Javadoc)
     * @see android.support.v4.app.Fragment#onCreate(android.os.Bundle)
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i(TAG, "onCreate()");
    }

    /* (non-Javadoc)
     * @see android.support.v4.app.Fragment#onCreateView(android.view.LayoutInflater, android.view.ViewGroup, android.os.Bundle)
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        mViewDataSummary = inflater.inflate(R.layout.fragment_trip_data_summry, container, false);
        Log.i(TAG, "onCreateView()");
        // Must follow the inflate, since findView searches mViewDataSummary.
        findView();
        return mViewDataSummary;
    }

    /* (non-Javadoc)
     * @see android.support.v4.app.Fragment#onDestroy()
     */
    @Override
    public void onDestroy() {
        // A thread that is already running keeps going, but once the reference is cleared its
        // messages are ignored by tripHandler.
        if (summaryThread != null) {
            summaryThread = null;
        }
        // A null token removes every pending callback and message, so queued results are dropped
        // instead of touching a destroyed fragment.
        tripHandler.removeCallbacksAndMessages(null);
        if (progressDialog != null) {
            // Dismissing here keeps the dialog window from outliving the fragment; the field is
            // cleared so the handler sees no stale dialog.
            progressDialog.dismiss();
            progressDialog = null;
        }
        super.onDestroy();
    }

    /* (non-Javadoc)
     * @see android.support.v4.app.Fragment#onPause()
     */
    @Override
    public void onPause() {
        super.onPause();
    }

    /* (non-Javadoc)
     * @see android.support.v4.app.Fragment#onResume()
     */
    @Override
    public void onResume() {
        Log.i(TAG, "onResume()");
        super.onResume();
    }

    /**
     *  初始化控件
     */
    private void findView() {
        tv_trip_time_range = (TextView) mViewDataSummary.findViewById(R.id.tv_trip_time_range);
        tv_trip_time_spend = (TextView) mViewDataSummary.findViewById(R.id.tv_trip_time_spend);
        tv_distance = (TextView) mViewDataSummary.findViewById(R.id.tv_distance);
        tv_avg_speed = (TextView) mViewDataSummary.findViewById(R.id.tv_avg_speed);
        tv_max_speed = (TextView) mViewDataSummary.findViewById(R.id.tv_max_speed);
        tv_idle_time = (TextView) mViewDataSummary.findViewById(R.id.tv_idle_time);
        tv_brake_time = (TextView) mViewDataSummary.findViewById(R.id.tv_brake_time);
        tv_over_fast = (TextView) mViewDataSummary.findViewById(R.id.tv_over_fast);
        tv_trip_fuel_sum = (TextView) mViewDataSummary.findViewById(R.id.tv_trip_fuel_sum);
        tv_trip_fuel_pay = (TextView) mViewDataSummary.findViewById(R.id.tv_trip_fuel_pay);
        tv_driv_fuel = (TextView) mViewDataSummary.findViewById(R.id.tv_driv_fuel);
        tv_driv_fuel_pay = (TextView) mViewDataSummary.findViewById(R.id.tv_driv_fuel_pay);
        tv_idle_fuel = (TextView) mViewDataSummary.findViewById(R.id.tv_idle_fuel);
        tv_idle_fuel_pay = (TextView) mViewDataSummary.findViewById(R.id.tv_idle_fuel_pay);
        tv_time_total = (TextView) mViewDataSummary.findViewById(R.id.tv_time_total);
        tv_driv_time = (TextView) mViewDataSummary.findViewById(R.id.tv_driv_time);
        tv_idle_time_sub = (TextView) mViewDataSummary.findViewById(R.id.tv_idle_time_sub);
        tv_over_fast_time = (TextView) mViewDataSummary.findViewById(R.id.tv_over_fast_time);
        tv_low_move_sub = (TextView) mViewDataSummary.findViewById(R.id.tv_low_move_sub);
        tv_overs_spds = (TextView) mViewDataSummary.findViewById(R.id.tv_overs_spds);
        tv_turns = (TextView) mViewDataSummary.findViewById(R.id.tv_turns);
        tv_brakes = (TextView) mViewDataSummary.findViewById(R.id.tv_brakes);
        tv_urg_accs = (TextView) mViewDataSummary.findViewById(R.id.tv_urg_accs);
        tv_break_hards = (TextView) mViewDataSummary.findViewById(R.id.tv_break_hards);
        tv_urg_turns = (TextView) mViewDataSummary.findViewById(R.id.tv_urg_turns);
        tv_high_time_time = (TextView) mViewDataSummary.findViewById(R.id.tv_high_time_time);
        tv_max_break_value = (TextView) mViewDataSummary.findViewById(R.id.tv_max_break_value);
        tv_urg_acc_value = (TextView) mViewDataSummary.findViewById(R.id.tv_urg_acc_value);
    }

    /**
     * 初始化数据、控件
     * @param tripReport
     * @param context
     */
    public void initData(TripReport tripReport, Context context) {
        mContext = context;
        Log.i(TAG, "数据汇总" + tripReport.getTripTime() + " vId:" + tripReport.getvId() + "tripNo:" + tripReport.getTripNO());
        // The account and auth key are read from preferences under these two keys and passed on
        // unchanged to the request.
        String account = MyShared.GetStringShared(mContext.getApplicationContext(), "user.default.username");
        String authKey = MyShared.GetStringShared(mContext.getApplicationContext(), "cn.ralremex.common.wisdomiKey.var.authKey");
        // Appending "" turns the trip number into the String the thread expects, for example 12
        // becomes "12".
        summaryThread = new DataSummaryThread(account, authKey, tripReport.getvId(), tripReport.getTripNO()+"");
        // Another initData call starts a second thread and replaces summaryThread; the handler
        // only checks for non-null, so messages from both threads are handled.
        summaryThread.start();
    }

    /**
     * 线程获取数据汇总
     */
    private class DataSummaryThread extends Thread {
        /**
         * Copied in by the constructor, so the worker reads no fragment state except tripHandler.
         */
        private String vId, tripNO, account, authKey;
        private TripSummaryResult tripSummary;

        /**
         * 构造方法
         * @param account
         * @param authKey
         * @param vId
         * @param tripNO
         */
        public DataSummaryThread(String account, String authKey, String vId, String tripNO) {
            super();
            this.vId = vId;
            this.tripNO = tripNO;
            this.account = account;
            this.authKey = authKey;
        }

        @Override
        public void run() {
            // Sent before the blocking call so the progress dialog appears while the summary is
            // fetched.
            tripHandler.sendEmptyMessage(1);
            // Runs on this worker thread; a null result is treated as no data.
            tripSummary = TripReportData.getTripSummary(account, authKey, vId, tripNO);
            if (tripSummary != null) {
                Message message = new Message();
                message.what = 2;
                Bundle bundle = new Bundle();
                // The result travels in the Bundle under the key "tripSummary", which
                // handleMessage reads back.
                bundle.putSerializable("tripSummary", tripSummary);
                message.setData(bundle);
                tripHandler.sendMessage(message);
            } else {
                tripHandler.sendEmptyMessage(3);
            }
        }

    }

    /**
     * 汇总数据设置到控件上
     * @param mResult
     */
    private void initView(TripSummaryResult mResult) {
        // A null or empty code shows nothing, not even a toast; the dialog has already been
        // dismissed by then.
        if (mResult.getCode() != null && mResult.getCode().length() > 0) {
            if (mResult.getCode().equals("200")) {
                // Start and end times are formatted and joined with "~".
                String startTime = StringUtils.Format_MM_DD_HH_MM_BY(mResult.getStartTime());
                String endTime = StringUtils.Format_MM_DD_HH_MM_BY(mResult.getEndTime());
                tv_trip_time_range.setText(startTime + "~" + endTime);
                tv_trip_time_spend.setText(StringUtils.formatTime(mResult.getTripTime()));
                tv_distance.setText(mResult.getDistance() + "");
                tv_avg_speed.setText(mResult.getAvgSpeed() + "");
                tv_max_speed.setText(mResult.getMaxSpeed() + "");
                tv_idle_time.setText(StringUtils.secToTime(mResult.getIdleTime()));
                tv_over_fast.setText(StringUtils.secToTime(mResult.getOverFast()));
                // The fuel fields get fixed "---" placeholders and take no value from the result.
                tv_trip_fuel_sum.setText("总耗油 ---");
                tv_trip_fuel_pay.setText("---");
                tv_driv_fuel.setText("---");
                tv_driv_fuel_pay.setText("---");
                tv_idle_fuel.setText("---");
                tv_idle_fuel_pay.setText("---");
                tv_time_total.setText(StringUtils.formatTime(mResult.getTripTime()));
                // Driving time is trip time minus idle time, for example 3600 − 600 gives 3000
                // before formatting.
                tv_driv_time.setText(StringUtils.formatTime(mResult.getTripTime()-mResult.getIdleTime()));
                tv_idle_time_sub.setText(StringUtils.formatTime(mResult.getIdleTime()));
                tv_over_fast_time.setText(StringUtils.formatTime(mResult.getOverFast()));
                tv_low_move_sub.setText(StringUtils.formatTime(mResult.getLowMove()));
                tv_high_time_time.setText(StringUtils.formatTime(mResult.getHigSpdTime()));
                tv_brake_time.setText(StringUtils.formatTime(mResult.getBrakeTime())+"");
                // Counts get a " (次)" suffix, so 3 becomes "3 (次)".
                tv_overs_spds.setText(mResult.getOverSpds()+" (次)");
                tv_turns.setText(mResult.getTurns()+" (次)");
                tv_urg_accs.setText(mResult.getUrgAccs()+" (次)");
                tv_brakes.setText(mResult.getBrakes()+" (次)");
                tv_break_hards.setText(mResult.getBreakhards()+" (次)");
                tv_max_break_value.setText(mResult.getMaxBreakValue()+"");
                tv_urg_acc_value.setText(mResult.getUrgAccValue()+"");
            } else if (mResult.getCode().equals("NG_1027")) {
                MyToast.showLongToast(mContext, mResult.getReason());
            } else {
                MyToast.showLongToast(mContext, mResult.getReason());
            }
        }
    }

    /**
     * 汇总信息Handler
     */
    private class TripSumHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Cleared by onDestroy, so late messages from a worker that is still running stop
            // here.
            if (summaryThread == null) {
                return;
            }
            switch (msg.what) {
                case 1:
                    /** 数据汇总进行中 */
                    progressDialog = ProgressDialog.show(mContext, null, mContext.getString(R.string.trip_report_summer_ing), false, true);
                    //点击空白处 进度对话框不被关闭
                    progressDialog.setCanceledOnTouchOutside(false);
                    break;
                case 2:
                    /** 数据汇总请求到数据 */
                    if (progressDialog != null) {
                        // The dialog reference is kept after dismissing; a later message 1
                        // replaces it.
                        progressDialog.dismiss();
                    }
                    // Reads back the result stored by the worker under the same key.
                    TripSummaryResult mResult = (TripSummaryResult) msg.getData().getSerializable("tripSummary");
                    initView(mResult);
                    break;
                case 3:
                    /** 没有数据 */
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    // Runs when getTripSummary returned null, showing the no-data message instead
                    // of filling the views.
                    MyToast.showLongToast(mContext, R.string.trip_report_data_null);
                    break;
                default:
                    break;
            }
        }

    }
}
