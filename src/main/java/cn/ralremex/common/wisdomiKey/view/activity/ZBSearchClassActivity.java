/*
 * Shows a screen of nearby-search category buttons and, when one is tapped, opens
 * AroundSearchResultActivity with that category's text as the search keyword. onCreate builds one
 * reusable Intent carrying locationtype from the launching intent, then findViewId binds the
 * header views and setEvents attaches the single shared onClickListener to the back view and each
 * category button. Each click writes the keyword into the shared Intent's "value" extra, and
 * startIntent copies lon and lat from the launching intent before starting the result screen.
 * Because the same Intent is reused, each later click overwrites value, lon and lat rather than
 * adding to them.
 */
package cn.ralremex.common.wisdomiKey.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralremex.common.wisdomiKey.R;

public class ZBSearchClassActivity extends BaseActivity {

	private TextView tv_title;
	private ImageView img_back;
	private Button btn_sc;

	/**
	 * Shared by every click: built once in onCreate and mutated on each tap, so it keeps
	 * locationtype from creation and the latest value, lon and lat.
	 */
	private Intent intent;

	/**
	 * In each of these arrays, index 0 is the text sent by the group's header button and indices 1
	 * onward are sent by that group's sub-buttons, in the order the switch lists them; the array
	 * lengths must cover the highest index the switch reads.
	 */
	private String[] qcfwList = { "汽车服务", "加油站", "停车场", "服务区", "汽车美容店",
			"汽车租赁", "4S店" };
	private String[] shfwList = { "生活服务", "超市", "药店", "ATM", "银行", "医院",
			"厕所" };
	private String[] xxylList = { "休闲娱乐", "电影院", "KTV", "咖啡馆", "酒吧", "网吧",
			"商城", "丽人", "洗浴" };
	private String[] jdList = { "酒店", "星级酒店", "快捷酒店", "青年旅社", "旅馆", "招待所" };
	/**
	 * Two entries here repeat entries in qcfwList, so a button in each group sends the same
	 * keyword, for example jtList[2] and qcfwList[1].
	 */
	private String[] jtList = { "交通", "公交站", "加油站", "停车场", "长途汽车站", "火车站",
			"火车票代售点" };
	private String[] msList = { "美食", "中餐", "小吃快餐", "自助餐", "西餐", "火锅", "肯德基" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.zbsearchclass_activity);

		// The Intent is created before setEvents attaches listeners, so a click can never reach
		// startIntent with a null intent.
		intent = new Intent();
		intent.setClass(this, AroundSearchResultActivity.class);
		// The launching intent must carry extras, since getExtras() is called on the result
		// directly; if the locationtype key is absent the value defaults to 1.
		intent.putExtra("locationtype",
				getIntent().getExtras().getInt("locationtype", 1));
		// 初始化控件
		findViewId();
		// 设置监听
		setEvents();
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

	/**
	 * One listener serves all buttons and picks the keyword by view id, so adding a button needs
	 * both a case here and a registration in setEvents.
	 */
	View.OnClickListener onClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.img_back:
				// Passes this activity to the inherited finish helper instead of starting a
				// search.
				finish(ZBSearchClassActivity.this);
				break;
			case R.id.btn_qcfw:
				intent.putExtra("value", qcfwList[0]);
				startIntent();
				break;
			case R.id.btn_qcfw_jyz:
				intent.putExtra("value", qcfwList[1]);
				startIntent();
				break;
			case R.id.btn_qcfw_tcc:
				intent.putExtra("value", qcfwList[2]);
				startIntent();
				break;
			case R.id.btn_qcfw_fwq:
				// The only case that alters the array text: it prepends the fixed prefix 高速, so
				// for qcfwList[3] the search keyword is 高速服务区 rather than the entry alone.
				intent.putExtra("value", "高速" + qcfwList[3]);
				startIntent();
				break;
			case R.id.btn_qcfw_qcmrd:
				intent.putExtra("value", qcfwList[4]);
				startIntent();
				break;
			case R.id.btn_qcfw_qczl:
				intent.putExtra("value", qcfwList[5]);
				startIntent();
				break;
			case R.id.btn_qcfw_ssd:
				intent.putExtra("value", qcfwList[6]);
				startIntent();
				break;
			case R.id.btn_shfw:
				intent.putExtra("value", shfwList[0]);
				startIntent();
				break;
			case R.id.btn_shfw_cs:
				intent.putExtra("value", shfwList[1]);
				startIntent();
				break;
			case R.id.btn_shfw_yd:
				intent.putExtra("value", shfwList[2]);
				startIntent();
				break;
			case R.id.btn_shfw_atm:
				intent.putExtra("value", shfwList[3]);
				startIntent();
				break;
			case R.id.btn_shfw_yh:
				intent.putExtra("value", shfwList[4]);
				startIntent();
				break;
			case R.id.btn_shfw_yy:
				intent.putExtra("value", shfwList[5]);
				startIntent();
				break;
			case R.id.btn_shfw_cesuo:
				intent.putExtra("value", shfwList[6]);
				startIntent();
				break;
			case R.id.btn_xxyl:
				intent.putExtra("value", xxylList[0]);
				startIntent();
				break;
			case R.id.btn_xxyl_dyy:
				intent.putExtra("value", xxylList[1]);
				startIntent();
				break;
			case R.id.btn_xxyl_ktv:
				intent.putExtra("value", xxylList[2]);
				startIntent();
				break;
			case R.id.btn_xxyl_kfg:
				intent.putExtra("value", xxylList[3]);
				startIntent();
				break;
			case R.id.btn_xxyl_jb:
				intent.putExtra("value", xxylList[4]);
				startIntent();
				break;
			case R.id.btn_xxyl_wb:
				intent.putExtra("value", xxylList[5]);
				startIntent();
				break;
			case R.id.btn_xxyl_sc:
				intent.putExtra("value", xxylList[6]);
				startIntent();
				break;
			case R.id.btn_xxyl_lr:
				intent.putExtra("value", xxylList[7]);
				startIntent();
				break;
			case R.id.btn_xxyl_xy:
				intent.putExtra("value", xxylList[8]);
				startIntent();
				break;
			case R.id.btn_jd:
				intent.putExtra("value", jdList[0]);
				startIntent();
				break;
			case R.id.btn_jd_xjjd:
				intent.putExtra("value", jdList[1]);
				startIntent();
				break;
			case R.id.btn_jd_kjjd:
				intent.putExtra("value", jdList[2]);
				startIntent();
				break;
			case R.id.btn_jd_qnls:
				intent.putExtra("value", jdList[3]);
				startIntent();
				break;
			case R.id.btn_jd_xc:
				intent.putExtra("value", jdList[4]);
				startIntent();
				break;
			case R.id.btn_jd_zds:
				intent.putExtra("value", jdList[5]);
				startIntent();
				break;
			case R.id.btn_jt:
				intent.putExtra("value", jtList[0]);
				startIntent();
				break;
			case R.id.btn_jt_gjz:
				intent.putExtra("value", jtList[1]);
				startIntent();
				break;
			case R.id.btn_jt_jyz:
				intent.putExtra("value", jtList[2]);
				startIntent();
				break;
			case R.id.btn_jt_tcc:
				intent.putExtra("value", jtList[3]);
				startIntent();
				break;
			case R.id.btn_jt_ctqcz:
				intent.putExtra("value", jtList[4]);
				startIntent();
				break;
			case R.id.btn_jt_hcz:
				intent.putExtra("value", jtList[5]);
				startIntent();
				break;
			case R.id.btn_jt_hcpdsd:
				intent.putExtra("value", jtList[6]);
				startIntent();
				break;
			case R.id.btn_ms:
				intent.putExtra("value", msList[0]);
				startIntent();
				break;
			case R.id.btn_ms_zc:
				intent.putExtra("value", msList[1]);
				startIntent();
				break;
			case R.id.btn_ms_xckc:
				intent.putExtra("value", msList[2]);
				startIntent();
				break;
			case R.id.btn_ms_zzc:
				intent.putExtra("value", msList[3]);
				startIntent();
				break;
			case R.id.btn_ms_xic:
				intent.putExtra("value", msList[4]);
				startIntent();
				break;
			case R.id.btn_ms_huog:
				intent.putExtra("value", msList[5]);
				startIntent();
				break;
			case R.id.btn_ms_kdj:
				intent.putExtra("value", msList[6]);
				startIntent();
				break;
			// Ids without a case here are ignored, so a registered view with no matching case does
			// nothing when tapped.
			default:
				break;
			}
		}
	};

	private void startIntent() {
		// Coordinates are read at click time from the launching intent's extras, not cached in
		// onCreate; Bundle.getInt returns 0 when lon or lat is absent, so a missing coordinate
		// reaches the result screen as 0.
		Bundle bundle = getIntent().getExtras();
		intent.putExtra("lon", bundle.getInt("lon"));
		intent.putExtra("lat", bundle.getInt("lat"));
		// Starts the result screen with the shared intent; this activity stays open beneath it, so
		// returning and tapping again reuses the same Intent with new values.
		startActivity(intent);
	}

	// 初始化控件
	private void findViewId() {

		// These lookups need setContentView to have run first, as onCreate does; before that
		// findViewById returns null and the calls below would throw.
		tv_title = (TextView) findViewById(R.id.txt_title);
		img_back = (ImageView) findViewById(R.id.img_back);
		btn_sc = (Button) findViewById(R.id.btn_sc);

		// The back view is shown here so the img_back case in the listener can be reached by a
		// tap.
		img_back.setVisibility(View.VISIBLE);

		tv_title.setText(R.string.mu_zbss);

	}

	// 设置监听
	private void setEvents() {
		// Every id registered here must exist in zbsearchclass_activity, because findViewById
		// returns null for a missing id and the chained setOnClickListener call would throw during
		// onCreate.
		img_back.setOnClickListener(onClickListener);
		btn_sc.setOnClickListener(onClickListener);
		findViewById(R.id.btn_qcfw).setOnClickListener(onClickListener);
		findViewById(R.id.btn_qcfw_jyz).setOnClickListener(onClickListener);
		findViewById(R.id.btn_qcfw_tcc).setOnClickListener(onClickListener);
		findViewById(R.id.btn_qcfw_fwq).setOnClickListener(onClickListener);
		findViewById(R.id.btn_qcfw_qcmrd).setOnClickListener(onClickListener);
		findViewById(R.id.btn_qcfw_qczl).setOnClickListener(onClickListener);
		findViewById(R.id.btn_qcfw_ssd).setOnClickListener(onClickListener);
		findViewById(R.id.btn_ms).setOnClickListener(onClickListener);
		findViewById(R.id.btn_ms_zc).setOnClickListener(onClickListener);
		findViewById(R.id.btn_ms_xckc).setOnClickListener(onClickListener);
		findViewById(R.id.btn_ms_zzc).setOnClickListener(onClickListener);
		findViewById(R.id.btn_ms_xic).setOnClickListener(onClickListener);
		findViewById(R.id.btn_ms_huog).setOnClickListener(onClickListener);
		findViewById(R.id.btn_ms_kdj).setOnClickListener(onClickListener);
		findViewById(R.id.btn_jd).setOnClickListener(onClickListener);
		findViewById(R.id.btn_jd_xjjd).setOnClickListener(onClickListener);
		findViewById(R.id.btn_jd_kjjd).setOnClickListener(onClickListener);
		findViewById(R.id.btn_jd_qnls).setOnClickListener(onClickListener);
		findViewById(R.id.btn_jd_xc).setOnClickListener(onClickListener);
		findViewById(R.id.btn_jd_zds).setOnClickListener(onClickListener);
		findViewById(R.id.btn_xxyl).setOnClickListener(onClickListener);
		findViewById(R.id.btn_xxyl_dyy).setOnClickListener(onClickListener);
		findViewById(R.id.btn_xxyl_ktv).setOnClickListener(onClickListener);
		findViewById(R.id.btn_xxyl_kfg).setOnClickListener(onClickListener);
		findViewById(R.id.btn_xxyl_jb).setOnClickListener(onClickListener);
		findViewById(R.id.btn_xxyl_wb).setOnClickListener(onClickListener);
		findViewById(R.id.btn_xxyl_sc).setOnClickListener(onClickListener);
		findViewById(R.id.btn_xxyl_lr).setOnClickListener(onClickListener);
		findViewById(R.id.btn_xxyl_xy).setOnClickListener(onClickListener);
		findViewById(R.id.btn_shfw).setOnClickListener(onClickListener);
		findViewById(R.id.btn_shfw_cs).setOnClickListener(onClickListener);
		findViewById(R.id.btn_shfw_yd).setOnClickListener(onClickListener);
		findViewById(R.id.btn_shfw_atm).setOnClickListener(onClickListener);
		findViewById(R.id.btn_shfw_yh).setOnClickListener(onClickListener);
		findViewById(R.id.btn_shfw_yy).setOnClickListener(onClickListener);
		findViewById(R.id.btn_shfw_cesuo).setOnClickListener(onClickListener);
		// The jt group is registered after the others; registration order does not matter because
		// the listener dispatches purely on view id.
		findViewById(R.id.btn_jt).setOnClickListener(onClickListener);
		findViewById(R.id.btn_jt_gjz).setOnClickListener(onClickListener);
		findViewById(R.id.btn_jt_jyz).setOnClickListener(onClickListener);
		findViewById(R.id.btn_jt_tcc).setOnClickListener(onClickListener);
		findViewById(R.id.btn_jt_ctqcz).setOnClickListener(onClickListener);
		findViewById(R.id.btn_jt_hcz).setOnClickListener(onClickListener);
		findViewById(R.id.btn_jt_hcpdsd).setOnClickListener(onClickListener);
	}
}
