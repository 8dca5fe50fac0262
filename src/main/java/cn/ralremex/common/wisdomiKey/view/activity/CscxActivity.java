/*
 * Shows a screen of labelled TextViews under a title bar with back and refresh actions. onCreate
 * inflates the layout and registers the activity with ExitApplication. It then calls findViewId to
 * bind the header and value views, and setEvents to attach the shared click listener; that order
 * matters because the listeners need the bound views. A Handler shows a progress dialog on message
 * 0, and on message 1 it closes the dialog and reports a failure reason. setValue writes dash
 * placeholders and a speed-threshold label from a Bundle of strings.
 */
package cn.ralremex.common.wisdomiKey.view.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.ralremex.common.wisdomiKey.ExitApplication;
import cn.ralremex.common.wisdomiKey.R;

public class CscxActivity extends BaseActivity {
	private static final String TAG = "CscxActivity";
	private Context mContext;
	GetSetCSThread getSetCSThread;

	private ImageView img_back;
	private TextView txt_title;
	private TextView txt_right;
	private RelativeLayout layout_neterror;
	private TextView tv_connect_errormsg;

	private TextView tv_sbid;
	private TextView tv_rjbbh;
	private TextView tv_jrym;
	private TextView tv_jrip;
	private TextView tv_jrdk;
	private TextView tv_apn;
	private TextView tv_accxhsrkg;
	private TextView tv_accxhsrzt;
	private TextView tv_bygprsll;
	private TextView tv_byxhfsts;
	private TextView tv_dwhcjg;
	private TextView tv_csbjkg;
	private TextView tv_ddbjkg;
	private TextView tv_jtkg;
	private TextView tv_dxtzkg;
	private TextView tv_zdsfkg;
	private TextView tv_xhqd;
	private TextView tv_jhrhm;
	private TextView tv_obdljzt;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cscx_activity);
		mContext = this;
		ExitApplication.getInstance().addActivity(this);
		findViewId();
		setEvents();

		// Reads the static field on LocationServiceActivity; when it is null the wnhqdclxx toast
		// is shown here on creation and again on each refresh tap.
		if (LocationServiceActivity.mObject == null) {
			Toast.makeText(mContext, R.string.wnhqdclxx, Toast.LENGTH_LONG)
					.show();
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
	}

	private void findViewId() {
		img_back = (ImageView) findViewById(R.id.img_back);
		txt_title = (TextView) findViewById(R.id.txt_title);
		txt_right = (TextView) findViewById(R.id.txt_right);
		layout_neterror = (RelativeLayout) findViewById(R.id.layout_neterror);
		tv_connect_errormsg = (TextView) findViewById(R.id.tv_connect_errormsg);
		// Header setup: the back icon and the refresh text are made visible, and the network-error
		// bar starts hidden.
		img_back.setVisibility(View.VISIBLE);
		txt_title.setText(R.string.txt_param_search);
		txt_right.setVisibility(View.VISIBLE);
		txt_right.setText(R.string.refresh);
		layout_neterror.setVisibility(View.GONE);

		tv_accxhsrkg = (TextView) findViewById(R.id.tv_accxhsrkg);
		tv_accxhsrzt = (TextView) findViewById(R.id.tv_accxhsrzt);
		tv_apn = (TextView) findViewById(R.id.tv_apn);
		tv_bygprsll = (TextView) findViewById(R.id.tv_bygprsll);
		tv_byxhfsts = (TextView) findViewById(R.id.tv_byxhfsts);
		tv_csbjkg = (TextView) findViewById(R.id.tv_csbjkg);
		tv_ddbjkg = (TextView) findViewById(R.id.tv_ddbjkg);
		tv_dwhcjg = (TextView) findViewById(R.id.tv_dwhcjg);
		tv_dxtzkg = (TextView) findViewById(R.id.tv_dxtzkg);
		tv_jhrhm = (TextView) findViewById(R.id.tv_jhrhm);
		tv_jrdk = (TextView) findViewById(R.id.tv_jrdk);
		tv_jrip = (TextView) findViewById(R.id.tv_jrip);
		tv_jrym = (TextView) findViewById(R.id.tv_jrym);
		tv_jtkg = (TextView) findViewById(R.id.tv_jtkg);
		tv_obdljzt = (TextView) findViewById(R.id.tv_obdljzt);
		tv_rjbbh = (TextView) findViewById(R.id.tv_rjbbh);
		tv_sbid = (TextView) findViewById(R.id.tv_sbid);
		tv_xhqd = (TextView) findViewById(R.id.tv_xhqd);
		tv_zdsfkg = (TextView) findViewById(R.id.tv_zdsfkg);

	}

	private void setEvents() {
		img_back.setOnClickListener(onClickListener);
		txt_right.setOnClickListener(onClickListener);
	}

	/**
	 * One listener serves both header views and dispatches on view id. Back closes the screen
	 * through the base class finish(Activity); refresh only repeats the null check on
	 * LocationServiceActivity.mObject.
	 */
	View.OnClickListener onClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.img_back:
				finish(CscxActivity.this);
				break;
			case R.id.txt_right:
				//刷新
				if (LocationServiceActivity.mObject == null) {
					Toast.makeText(mContext, R.string.wnhqdclxx,
							Toast.LENGTH_LONG).show();
				}
				break;
			}
		}

	};

	private class GetSetCSThread extends Thread {
		@Override
		public void run() {
			super.run();
		}
	}

	/**
	 * The dialog reference lives inside the handler so message 1 can dismiss the one that message
	 * 0 opened; if 1 arrives first, the null check skips the dismiss. Message 1 needs a data
	 * Bundle with a non-null Result string, because equals is called on it.
	 */
	private Handler handler = new Handler() {
		ProgressDialog progressDialog;

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				// The dialog is indeterminate and can be cancelled with back, while
				// setCanceledOnTouchOutside(false) keeps taps outside it from closing it.
				progressDialog = ProgressDialog.show(mContext, null,
						"正在获取数据...", true, true);
				progressDialog.setCanceledOnTouchOutside(false);
				break;
			case 1:
				if (progressDialog != null) {
					progressDialog.dismiss();
				}
				Bundle bundle = msg.getData();
				if (bundle.getString("Result").equals("0")) {
					Toast.makeText(mContext, bundle.getString("Reason"),
							Toast.LENGTH_SHORT).show();
				}
				
				break;
			}
		}
	};

	/**
	 * Every key read here must be present with a non-null value, since equals is called on the
	 * result. An empty string puts a placeholder in the matching view: two dashes for IMEI, three
	 * for the others. Non-empty values leave the view unchanged.
	 */
	private void setValue(Bundle data) {
		if (data.getString("IMEI").equals("")) {
			tv_sbid.setText("--");
		}
		if (data.getString("V").equals("")) {
			tv_rjbbh.setText("---");
		}
		if (data.getString("DOMAIN").equals("")) {
			tv_jrym.setText("---");
		}
		if (data.getString("IP").equals("")) {
			tv_jrip.setText("---");
		}
		if (data.getString("PORT").equals("")) {
			tv_jrdk.setText("---");
		}
		if (data.getString("APN").equals("")) {
			tv_apn.setText("---");
		}
		// Speed is parsed as a float, and a value of at least 40 gives tv_csbjkg a blue 开 and red
		// threshold text. For example, "60" parses to 60.0 and shows "(超速阈值60.0km/h)", because the
		// Float is concatenated. A non-numeric string throws NumberFormatException.
		if (!data.getString("Speed").equals("")) {
			Float speed = Float.parseFloat(data.getString("Speed"));
			if (speed >= 40.0F) {
				tv_csbjkg
						.setText(Html
								.fromHtml("<font color=#1274F8>开</font><font color=#FF0220>(超速阈值"
										+ speed + "km/h)</font>"));
			}
		}
	}

}
