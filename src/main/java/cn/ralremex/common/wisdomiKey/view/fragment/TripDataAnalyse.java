/*
 * Hosts the trip data-analysis page: onCreateView inflates its layout, and initData records the
 * context and logs the trip's time, vehicle ID and trip number. The remaining lifecycle callbacks
 * only log or pass through to the superclass.
 */
package cn.ralremex.common.wisdomiKey.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.ralremex.common.wisdomiKey.R;
import cn.ralremex.common.wisdomiKey.entity.TripReport;

/**
 * 数据分析
 */
public class TripDataAnalyse extends Fragment {
    private static final String TAG = "TripDataAnalyse";
    private Context mContext;
    private View mViewDataAnalyse;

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
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; passing true would add it twice.
        mViewDataAnalyse = inflater.inflate(R.layout.fragment_trip_data_analyse, container, false);
        Log.i(TAG, "onCreateView()");
        return mViewDataAnalyse;
    }

    /* (non-Javadoc)
     * @see android.support.v4.app.Fragment#onDestroy()
     */
    @Override
    public void onDestroy() {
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
     * 初始化数据、控件
     *
     * @param tripReport
     * @param context
     */
    public void initData(TripReport tripReport, Context context) {
        // Touches no views, so it may be called before onCreateView; tripReport must not be null
        // because its getters are called for the log line.
        mContext = context;
        Log.i(TAG, "数据分析：" + tripReport.getTripTime() + " vId:" + tripReport.getvId() + " tripNo:" + tripReport.getTripNO());
    }
}
