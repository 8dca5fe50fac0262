/*
 * Fills the playback screen's info panel for one track point from a string array. The fields are
 * plate number, progress, times, speed, heading and mileage, and the distance travelled is worked
 * out against startMeliage. getDirect maps a heading in degrees to one of eight direction strings.
 * The inner AsyncTask hides the address line before it runs, then shows either the shared static
 * newPos text or the point's coordinates. update and the task need an instance built with the
 * first constructor, which casts the Context to PlayBackTrackActivity and keeps the info array.
 */
package cn.ralremex.common.wisdomiKey.util.baidu;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import cn.ralremex.common.wisdomiKey.R;
import cn.ralremex.common.wisdomiKey.view.activity.PlayBackTrackActivity;

import com.baidu.mapapi.map.MapView;

import java.text.DecimalFormat;

public class PlayBacTarckMarker {
    private static final String TAG = PlayBacTarckMarker.class.getName();
    public AsyncTaskUpdateLocationMiaoShu asyncTaskUpdateLocationMiaoShu;
    public double rLat;
    public double rLon;
    /**
     * Static, so these values are shared by every instance.
     */
    public static double mLat = 0D;
    public static double mLon = 0D;
    /**
     * Shared address text; onPostExecute shows it when non-empty and otherwise falls back to
     * coordinates.
     */
    public static String newPos = "";
    /**
     * Mileage at the start of playback; update subtracts it from the current mileage.
     */
    public double startMeliage;
    View.OnClickListener click = new View.OnClickListener() {
        public void onClick(View v) {


        }
    };
    private PlayBackTrackActivity mContext;
    private String[] car_info;
    String pos = "";
    DecimalFormat df1 = new DecimalFormat("#.#");
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
        }
    };
    /**
     * Six fixed decimals with optional integer digits: 39.9 gives "39.900000", and 0.5 gives
     * ".500000" with no leading zero.
     */
    private DecimalFormat df = new DecimalFormat("####.000000");

    public PlayBacTarckMarker(Drawable drawable, CarTapHandler carTapHandler,
                              Context context, String[] info, MapView mapView) {
        // The cast throws ClassCastException if the context is any other activity type.
        this.mContext = (PlayBackTrackActivity) context;
        this.car_info = info;

    }

    public PlayBacTarckMarker(Drawable drawable, CarTapHandler carTapHandler, MapView mapView) {

    }

    /**
     * Does nothing when faj is true or info is empty. Otherwise the array needs at least 11
     * entries, because index 10 is read: info[8] must parse as a double and info[10] as an
     * integer. Example: startMeliage 120.5 and info[8] "135.0" show "行驶:14.5km".
     */
    public void update(String[] info, boolean faj) {
        if (!faj) {
            if (info.length > 0) {

                this.mContext.popView.setVisibility(View.VISIBLE);
                String plateNum;
                // An empty plate substitutes the not_set text into the car_plate_num format
                // string.
                if (info[0].length() <= 0) {

                    plateNum = String.format(
                            this.mContext.getResources().getString(
                                    R.string.car_plate_num),
                            this.mContext.getResources().getString(
                                    R.string.not_set));
                } else {
                    plateNum = String.format(
                            this.mContext.getResources().getString(
                                    R.string.car_plate_num), info[0]);
                }

                this.mContext.car_name.setText(plateNum);
                this.mContext.tv_huifangjindu.setText(info[7]);
                this.mContext.car_times.setText(info[2] + "       " + info[3]);
                this.mContext.tv_sudu.setText("速度:" + info[4]);

                this.mContext.tv_gpsflag.setText(getDirect(info[10]));
                this.mContext.tv_pmeliage.setText("起点:" + startMeliage + "km");
                this.mContext.tv_dqmeliage.setText("当前:" + info[8] + "km");
                this.mContext.tv_run_meliage
                        .setText("行驶:"
                                + (Double.parseDouble(info[8]) - startMeliage)
                                + "km");
            }
        }
    }

    /**
     * Splits the compass into eight 45-degree sectors centred on the main points. Example: 100
     * falls in 68–112 and returns d_zd. Values below 0 or above 360 fall through to north as well.
     * Integer.parseInt throws on input such as "90.5".
     */
    private String getDirect(String d) {
        String str = "";

        int direct = Integer.parseInt(d);
        // 正北
        if ((direct >= 0 && direct <= 22) || (direct >= 338 && direct <= 360)) {
            str = this.mContext.getString(R.string.d_zb);
        } else if ((direct >= 23 && direct <= 67)) {
            str = this.mContext.getString(R.string.d_db);
        } else if ((direct >= 68 && direct <= 112)) {
            str = this.mContext.getString(R.string.d_zd);
        } else if ((direct >= 113 && direct <= 157)) {
            str = this.mContext.getString(R.string.d_dn);
        } else if ((direct >= 158 && direct <= 202)) {
            str = this.mContext.getString(R.string.d_zn);
        } else if ((direct >= 203 && direct <= 247)) {
            str = this.mContext.getString(R.string.d_xn);
        } else if ((direct >= 248 && direct <= 292)) {
            str = this.mContext.getString(R.string.d_zx);
        } else if ((direct >= 293 && direct <= 337)) {
            str = this.mContext.getString(R.string.d_xb);
        } else {
            str = this.mContext.getString(R.string.d_zb);
        }
        return str;
    }

    private class GetAddressInfo extends Thread {
        private GetAddressInfo() {
        }

        public void run() {

        }
    }

    public void showInfo() {
    }

    public class AsyncTaskUpdateLocationMiaoShu extends
            AsyncTask<Void, Integer, Void> {

        public AsyncTaskUpdateLocationMiaoShu() {
        }

        @Override
        protected void onPreExecute() {
            // The address line stays visible during playback and is hidden while the lookup runs
            // otherwise.
            if (!PlayBacTarckMarker.this.mContext.is_HuiFang) {
                PlayBacTarckMarker.this.mContext.tv_adress.setVisibility(View.GONE);
            }

        }

        @Override
        protected void onPostExecute(Void result) {
            PlayBacTarckMarker.this.mContext.tv_adress.setVisibility(View.VISIBLE);
            // The coordinates come from car_info[5] and car_info[6], formatted with df, so
            // car_info needs at least 7 entries here.
            if ("".equals(PlayBacTarckMarker.newPos)) {
                PlayBacTarckMarker.this.mContext.tv_adress.setText(
                        "坐标:"
                                + PlayBacTarckMarker.this.df.format(
                                Double.parseDouble(PlayBacTarckMarker.this.car_info[5])).toString() + "," + PlayBacTarckMarker.this.df.format(
                                Double.parseDouble(PlayBacTarckMarker.this.car_info[6])).toString());
            } else {
                PlayBacTarckMarker.this.mContext.tv_adress.setText(PlayBacTarckMarker.newPos);
            }

            // Clearing the reference lets the owner tell that no task is pending and start a new
            // one.
            if (PlayBacTarckMarker.this.asyncTaskUpdateLocationMiaoShu != null) {
                PlayBacTarckMarker.this.asyncTaskUpdateLocationMiaoShu = null;
            }
        }

        protected Void doInBackground(Void[] params) {

            return null;

        }
    }
}
