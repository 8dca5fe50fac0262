/*
 * Shows an advanced settings screen whose rows and switches mirror the string flags of
 * LocationServiceActivity.mObject. onCreate looks up the views, routes their clicks to onClick and
 * then runs initStatus, which hides rows whose flag is "-1" and ticks switches whose flag is "1".
 * initStatus also shows headers and dividers only around visible rows. In onClick each switch or
 * row passes setMethod a parameter name (DH, TC, AS, DD, ACC, BB) and the opposite of the stored
 * flag. The remote fuel-cut row instead goes through a chain of dialogs that ends in
 * setMethod("BB", "1") only after confirmation.
 */
package cn.ralremex.common.wisdomiKey.view.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.ralremex.common.wisdomiKey.R;

public class SaveActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "SaveActivity";
    private ImageView img_back;
    private TextView txt_title;
    private CheckBox cb_dianhuakaiguan, cb_tcbjkg, cb_asbjkg, cb_ddbjkg;
    private LinearLayout ll_hmgl, ll_sfcssz, ll_ycdyd, ll_hfyl, ll_accxhl;
    private TextView tv_ycdy, tv_hfyl, tv_dhbjkg, tv_tcbjkg, tv_asbjkg,
            tv_ddbjkg, tv_bjkg, tv_accstatus, tv_acc, tv_ycdyandacc;
    private View view1, view2, view3;
    private boolean isFrist = true;
    private RelativeLayout rl_tcbjkg, rl_asbjkg, rl_ddbjkg, rl_bjdhtzkg;

    /**
     * Grey colour list loaded in onCreate and applied to the ACC status text when the ACC wire is
     * reported as not connected.
     */
    ColorStateList csl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.save_activity);
        csl = getResources().getColorStateList(R.color.text_huise1_color);
        isFrist = true;
        findViewId();
        setEvents();
        initStatus();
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
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;

            // Each switch requests the opposite of the stored flag, so any value other than "1",
            // not only "0", requests "1". These four cases leave a missing mObject to setMethod,
            // which shows the toast.
            case R.id.cb_dianhuakaiguan:
                if (LocationServiceActivity.mObject != null && LocationServiceActivity.mObject.dh.equals("1")) {
                    setMethod("DH", "0");
                } else {
                    setMethod("DH", "1");
                }
                break;
            case R.id.cb_tcbjkg:
                if (LocationServiceActivity.mObject != null && LocationServiceActivity.mObject.tc.equals("1")) {
                    setMethod("TC", "0");
                } else {
                    setMethod("TC", "1");
                }
                break;
            case R.id.cb_asbjkg:
                if (LocationServiceActivity.mObject != null && LocationServiceActivity.mObject.as.equals("1")) {
                    setMethod("AS", "0");
                } else {
                    setMethod("AS", "1");
                }
                break;
            case R.id.cb_ddbjkg:
                if (LocationServiceActivity.mObject != null && LocationServiceActivity.mObject.DD.equals("1")) {
                    setMethod("DD", "0");
                } else {
                    setMethod("DD", "1");
                }
                break;

            // The fuel-cut dialogs read mObject fields when confirmed, so they are opened only
            // after this null check.
            case R.id.ll_ycdyd:
                if (LocationServiceActivity.mObject != null) {
                    setYCDYD();
                } else {
                    Toast.makeText(SaveActivity.this, getString(R.string.wnhqdclxx),
                            Toast.LENGTH_LONG).show();
                }
                break;
            // Restoring fuel always requests BB "0" without a dialog, whatever the current BB
            // value.
            case R.id.ll_hfyl:
                if (LocationServiceActivity.mObject != null) {
                    setMethod("BB", "0");
                } else {
                    Toast.makeText(SaveActivity.this, getString(R.string.wnhqdclxx),
                            Toast.LENGTH_LONG).show();
                }

                break;
            case R.id.ll_accxhl:
                if (LocationServiceActivity.mObject != null) {

                    // ACC toggles like the switches above: "1" requests "0", and any other value
                    // requests "1".
                    if (LocationServiceActivity.mObject.ACC.equals("1")) {
                        setMethod("ACC", "0");
                    } else {
                        setMethod("ACC", "1");
                    }

                } else {
                    Toast.makeText(SaveActivity.this, getString(R.string.wnhqdclxx),
                            Toast.LENGTH_LONG).show();
                }
                break;

        }
    }

    /**
     * Takes a parameter name and target value; when mObject is null it shows the long toast, which
     * is why the four switch cases above need no toast of their own.
     */
    private void setMethod(String pname, String stat) {
        if (LocationServiceActivity.mObject == null) {
            Toast.makeText(SaveActivity.this, getString(R.string.wnhqdclxx),
                    Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Step one of the fuel cut is a warning dialog, and cancel just dismisses it. On OK the
     * device's current speed and position choose the next dialog.
     */
    private void setYCDYD() {
        new AlertDialog.Builder(this).setTitle(R.string.dialog_tip)
                .setMessage(R.string.ycdydmsg1)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        // mSpeed must parse as a float, else parseFloat throws
                        // NumberFormatException. Example: speed "3.5" with both coordinates
                        // non-empty leads to the named confirmation, while speed "10" or an empty
                        // mLon leads to the notice dialog instead.
                        if (Float.parseFloat(LocationServiceActivity.mObject.mSpeed) < 10
                                && !LocationServiceActivity.mObject.mLon
                                .equals("")
                                && !LocationServiceActivity.mObject.mLat
                                .equals("")) {
                            setYCDYD3();
                        } else {
                            setYCDYD2();
                        }

                    }
                }).setNegativeButton(R.string.cancel, null).create().show();
    }

    /**
     * Dead-end notice for a moving or unlocated device; OK only closes it and nothing is
     * requested.
     */
    private void setYCDYD2() {
        new AlertDialog.Builder(this).setTitle(R.string.dialog_tip)
                .setMessage(R.string.ycdydmsg2)
                .setPositiveButton(R.string.ok, null).create().show();
    }

    /**
     * Final confirmation, with the device name filling the %1$s placeholder; only its OK button
     * requests BB "1".
     */
    private void setYCDYD3() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.dialog_tip)
                .setMessage(
                        String.format("您需要远程断油的设备为%1$s，是否确认继续？",
                                LocationServiceActivity.mObject.mObjectName))
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        setMethod("BB", "1");
                    }
                }).setNegativeButton(getString(R.string.cancel), null)
                .create().show();
    }

    /**
     * Must run before setEvents and initStatus, which use the fields set here; it also shows the
     * back arrow and sets the title.
     */
    private void findViewId() {
        img_back = (ImageView) findViewById(R.id.img_back);
        img_back.setVisibility(View.VISIBLE);
        img_back.setOnClickListener(this);
        txt_title = (TextView) findViewById(R.id.txt_title);
        txt_title.setText(R.string.gjsz);

        cb_dianhuakaiguan = (CheckBox) findViewById(R.id.cb_dianhuakaiguan);
        cb_tcbjkg = (CheckBox) findViewById(R.id.cb_tcbjkg);
        cb_asbjkg = (CheckBox) findViewById(R.id.cb_asbjkg);
        cb_ddbjkg = (CheckBox) findViewById(R.id.cb_ddbjkg);
        ll_hmgl = (LinearLayout) findViewById(R.id.ll_hmgl);
        ll_sfcssz = (LinearLayout) findViewById(R.id.ll_sfcssz);
        tv_ycdy = (TextView) findViewById(R.id.tv_ycdy);
        tv_hfyl = (TextView) findViewById(R.id.tv_hfyl);
        tv_accstatus = (TextView) findViewById(R.id.tv_accstatus);
        tv_acc = (TextView) findViewById(R.id.tv_acc);
        tv_dhbjkg = (TextView) findViewById(R.id.tv_dhbjkg);
        tv_tcbjkg = (TextView) findViewById(R.id.tv_tcbjkg);
        tv_asbjkg = (TextView) findViewById(R.id.tv_asbjkg);
        tv_ddbjkg = (TextView) findViewById(R.id.tv_ddbjkg);
        tv_bjkg = (TextView) findViewById(R.id.tv_bjkg);
        tv_ycdyandacc = (TextView) findViewById(R.id.tv_ycdyandacc);
        rl_bjdhtzkg = (RelativeLayout) findViewById(R.id.rl_bjdhtzkg);
        rl_tcbjkg = (RelativeLayout) findViewById(R.id.rl_tcbjkg);
        rl_asbjkg = (RelativeLayout) findViewById(R.id.rl_asbjkg);
        rl_ddbjkg = (RelativeLayout) findViewById(R.id.rl_ddbjkg);

        ll_ycdyd = (LinearLayout) findViewById(R.id.ll_ycdyd);
        ll_hfyl = (LinearLayout) findViewById(R.id.ll_hfyl);
        ll_accxhl = (LinearLayout) findViewById(R.id.ll_accxhl);

        view1 = findViewById(R.id.view1);
        view2 = findViewById(R.id.view2);
        view3 = findViewById(R.id.view3);
    }

    /**
     * ll_hmgl and ll_sfcssz share this listener, but onClick has no case for their ids, so their
     * clicks have no effect.
     */
    private void setEvents() {
        ll_hmgl.setOnClickListener(this);
        ll_sfcssz.setOnClickListener(this);
        ll_ycdyd.setOnClickListener(this);
        ll_hfyl.setOnClickListener(this);
        ll_accxhl.setOnClickListener(this);

        cb_dianhuakaiguan.setOnClickListener(this);
        cb_tcbjkg.setOnClickListener(this);
        cb_asbjkg.setOnClickListener(this);
        cb_ddbjkg.setOnClickListener(this);
    }

    /**
     * Every flag read here must be non-null, since equals is called on each one; a null mObject
     * leaves every view in its layout default.
     */
    private void initStatus() {
        if (LocationServiceActivity.mObject == null) {
            return;
        }
        // "-1" hides both fuel rows; "1" and every other value show both, since the two inner
        // branches are the same.
        if (LocationServiceActivity.mObject.BB.equals("-1")) {
            ll_ycdyd.setVisibility(View.GONE);
            ll_hfyl.setVisibility(View.GONE);
        } else {
            if (LocationServiceActivity.mObject.BB.equals("1")) {
                ll_ycdyd.setVisibility(View.VISIBLE);
                ll_hfyl.setVisibility(View.VISIBLE);
            } else {
                ll_ycdyd.setVisibility(View.VISIBLE);
                ll_hfyl.setVisibility(View.VISIBLE);
            }
        }
        boolean isH = false;
        // The ACC row is configured only when the fuel rows are hidden: it then takes the centre
        // background, and unless ACC is "-1" its status text and header appear. With the fuel rows
        // shown it only gets the bottom background and keeps its layout visibility and text.
        if (ll_ycdyd.getVisibility() != View.VISIBLE) {
            ll_accxhl.setBackgroundResource(R.drawable.gengduo_center_xml_bg);
            if (LocationServiceActivity.mObject.ACC.equals("-1")) {
                ll_accxhl.setVisibility(View.GONE);
            } else {
                if (LocationServiceActivity.mObject.ACC.equals("1")) {
                    tv_accstatus.setText("已接");
                    ll_accxhl.setVisibility(View.VISIBLE);
                    isH = true;
                } else {
                    tv_accstatus.setTextColor(csl);
                    tv_accstatus.setText("未接");
                    ll_accxhl.setVisibility(View.VISIBLE);
                    isH = true;
                }
                // isH is always true here, because both branches above set it, so this header
                // shows whenever the ACC row does.
                if (!isH) {
                    tv_ycdyandacc.setVisibility(View.GONE);
                } else {
                    tv_ycdyandacc.setVisibility(View.VISIBLE);
                }
            }
        } else {
            ll_accxhl.setBackgroundResource(R.drawable.gengduo_blow_xml_bg);
        }

        // The alarm-switch header only depends on the alarm switches below
        isH = false;
        // For each alarm switch, "-1" hides its row; otherwise the row shows, checked only for
        // "1". isH records that at least one alarm row is visible, which decides the tv_bjkg
        // header.
        if (LocationServiceActivity.mObject.dh.equals("-1")) {
            rl_bjdhtzkg.setVisibility(View.GONE);
        } else {
            if (LocationServiceActivity.mObject.dh.equals("1")) {
                cb_dianhuakaiguan.setChecked(true);
                isH = true;
                rl_bjdhtzkg.setVisibility(View.VISIBLE);
            } else {
                cb_dianhuakaiguan.setChecked(false);
                isH = true;
                rl_bjdhtzkg.setVisibility(View.VISIBLE);
            }

        }
        if (LocationServiceActivity.mObject.tc.equals("-1")) {
            rl_tcbjkg.setVisibility(View.GONE);

        } else {
            if (LocationServiceActivity.mObject.tc.equals("1")) {
                cb_tcbjkg.setChecked(true);
                isH = true;
                rl_tcbjkg.setVisibility(View.VISIBLE);
            } else {
                cb_tcbjkg.setChecked(false);
                isH = true;
                rl_tcbjkg.setVisibility(View.VISIBLE);
            }

        }
        if (LocationServiceActivity.mObject.as.equals("-1")) {
            rl_asbjkg.setVisibility(View.GONE);

        } else {
            if (LocationServiceActivity.mObject.as.equals("1")) {
                cb_asbjkg.setChecked(true);
                isH = true;
                rl_asbjkg.setVisibility(View.VISIBLE);
            } else {
                cb_asbjkg.setChecked(false);
                isH = true;
                rl_asbjkg.setVisibility(View.VISIBLE);
            }

        }
        if (LocationServiceActivity.mObject.DD.equals("-1")) {
            rl_ddbjkg.setVisibility(View.GONE);

        } else {
            if (LocationServiceActivity.mObject.DD.equals("1")) {
                cb_ddbjkg.setChecked(true);
                isH = true;
                rl_ddbjkg.setVisibility(View.VISIBLE);
            } else {
                cb_ddbjkg.setChecked(false);
                isH = true;
                rl_ddbjkg.setVisibility(View.VISIBLE);
            }

        }
        if (!isH) {
            tv_bjkg.setVisibility(View.GONE);
        } else {
            tv_bjkg.setVisibility(View.VISIBLE);
        }

        // Each divider shows only if some alarm row above it is visible. Example: dh "-1", tc "0",
        // as "-1" hides view1 but shows view2 and view3.
        if (rl_bjdhtzkg.getVisibility() != View.GONE) {
            view1.setVisibility(View.VISIBLE);
        } else {
            view1.setVisibility(View.GONE);
        }
        if (rl_bjdhtzkg.getVisibility() == View.GONE
                && rl_tcbjkg.getVisibility() == View.GONE) {
            view2.setVisibility(View.GONE);
        } else {
            view2.setVisibility(View.VISIBLE);
        }
        if (rl_bjdhtzkg.getVisibility() == View.GONE
                && rl_tcbjkg.getVisibility() == View.GONE
                && rl_asbjkg.getVisibility() == View.GONE) {
            view3.setVisibility(View.GONE);
        } else {
            view3.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Carries an object id, parameter name and value, all set by the constructor.
     */
    private class SetThread extends Thread {
        String objectid;
        String pname;
        String pvalue;

        public SetThread(String objectid, String pname, String pvalue) {

            this.objectid = objectid;
            this.pname = pname;
            this.pvalue = pvalue;
        }

        @Override
        public void run() {

            super.run();

        }
    }

    /**
     * Bound to the looper of the thread that creates the activity; every message goes to the
     * default handleMessage.
     */
    private Handler handler = new Handler() {
        ProgressDialog progressDialog;

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

}
