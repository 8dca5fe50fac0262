/*
 * Shows one trip report in a three-page pager with a matching three-tab header, plus a network
 * status banner. onCreate reads the TripReport from the "tripReport" extra. findView then binds
 * the views, initView builds or reuses the fragments and wires the pager and tab clicks, and
 * initData opens the first page. The header tabs also hold the selection state: the disabled tab
 * is the current one. Both changeTabStyle and the tab listeners use that rule to decide when
 * changeFragmentInitData hands the report to a fragment.
 */
package cn.ralremex.common.wisdomiKey.view.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralremex.common.wisdomiKey.ExitApplication;
import cn.ralremex.common.wisdomiKey.R;
import cn.ralremex.common.wisdomiKey.common.NetUtil;
import cn.ralremex.common.wisdomiKey.common.Utils;
import cn.ralremex.common.wisdomiKey.entity.TripReport;
import cn.ralremex.common.wisdomiKey.view.TripReportHeadView;
import cn.ralremex.common.wisdomiKey.view.fragment.TripDataAnalyse;
import cn.ralremex.common.wisdomiKey.view.fragment.TripDataSummary;
import cn.ralremex.common.wisdomiKey.view.fragment.TripLocationFragment;

import com.readystatesoftware.systembartint.SystemBarTintManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 智慧钥匙行程报告详情页面
 */
public class TripReportInfoActivity extends FragmentActivity implements View.OnClickListener{

    private static final String TAG = TripReportInfoActivity.class.getName();
	private Context mContext;
	private ImageView img_back, img_right;
	private TextView txt_title, txt_right;
	private RelativeLayout layout_neterror;
	private ImageView iv_neterror;
	private TextView tv_connect_errormsg;
	
	/**
	 * All three pages share this one object, because changeFragmentInitData passes it to whichever
	 * fragment becomes current.
	 */
	public TripReport tripReport;
	
    private ViewPager viewPager_trip_report_info;
    
    /**
     * A disabled title in this header marks the page currently shown; every tab handler below
     * reads and sets the enabled flags on that basis.
     */
    TripReportHeadView tabHead;
    private TripLocationFragment locationFragment; // 三个Fragment 
    private TripDataSummary dataSummaryFragment;
    private TripDataAnalyse dataAnalyseFragment;
    
    private FragmentAdapter mFragmentAdapter;
    /**
     * The order is fixed: index 0 is location, 1 is summary and 2 is analysis. It must match the
     * pager positions, the tag positions in findPagerFragment and the switch cases in
     * changeFragmentInitData.
     */
    private List<Fragment> mFragmentList = new ArrayList<Fragment>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_trip_report_info);

		 // FLAG_TRANSLUCENT_STATUS exists only from API 19, so the flag is set only on those
		 // versions.
		 if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			 setTranslucentStatus(true);
		 }

		//	以下代码，兼容状态和按钮
		 SystemBarTintManager tintManager = new SystemBarTintManager(this);
		 tintManager.setStatusBarTintEnabled(true);
		 tintManager.setNavigationBarTintEnabled(true);
		 tintManager.setTintResource(R.drawable.status_bar_tint);
		 tintManager.setNavigationBarTintResource(R.drawable.status_bar_tint);
		 
		mContext = this;
		// 添加Activity到堆栈
		ExitApplication.getInstance().addActivity(this);
		Bundle bundle = this.getIntent().getExtras();
		tripReport = (TripReport) bundle.getSerializable("tripReport");
		
		// The order matters: initView needs tabHead and the pager bound by findView, and the
		// changeTabStyle call in initData needs the fragments created by initView.
		findView();
		initView();
		initData();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every return to the screen, so the banner is redrawn after, for example, coming
		// back from the settings screen that the offline banner opens.
		netWorkState();
	}

	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_back: // 返回
			Utils.finish(this);
			break;
		default:
			break;
		}
	}
	
   /**
    *  状态栏兼容代码
    */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        // Sets or clears only the translucent-status bit and leaves the other window flags
        // unchanged; the change takes effect through setAttributes.
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }
	
	private void findView() {
		img_back = (ImageView) findViewById(R.id.img_back);
		txt_title = (TextView) findViewById(R.id.txt_title);
		img_right = (ImageView) findViewById(R.id.img_right);
		txt_right = (TextView) findViewById(R.id.txt_right);
		
		layout_neterror = (RelativeLayout) findViewById(R.id.layout_neterror); // 网络不给力的图片、文字层
		iv_neterror = (ImageView) findViewById(R.id.iv_neterror);
		tv_connect_errormsg = (TextView)findViewById(R.id.tv_connect_errormsg);
		
		// 公共导航栏
		img_back.setVisibility(View.VISIBLE);
		img_back.setOnClickListener(this);
		txt_title.setText(R.string.txt_trip_report_info);
		
		// 网络不给力的图片、文字层
		layout_neterror.setVisibility(View.VISIBLE);
		
		// 三个tab
		tabHead = (TripReportHeadView) findViewById(R.id.trip_report_head_tab);
	    tabHead.setTitleLeft(R.string.txt_trip_report_line);// 左侧选项卡
	    tabHead.setTitleCenter(R.string.txt_data_summary);// 中间选项卡
	    tabHead.setTitleRight(R.string.txt_data_analyse);// 右侧选项卡
		
		viewPager_trip_report_info = (ViewPager) this.findViewById(R.id.viewPager_trip_report_info);
	}
	
	private void initView() {

		// After recreation the pager reuses the fragments restored by the FragmentManager, so
		// those instances are taken when present.
		locationFragment = (TripLocationFragment) findPagerFragment(0);
		if (locationFragment == null) {
			locationFragment = new TripLocationFragment();
		}
		dataSummaryFragment = (TripDataSummary) findPagerFragment(1);
		if (dataSummaryFragment == null) {
			dataSummaryFragment = new TripDataSummary();
		}
		dataAnalyseFragment = (TripDataAnalyse) findPagerFragment(2);
		if (dataAnalyseFragment == null) {
			dataAnalyseFragment = new TripDataAnalyse();
		}
		
		mFragmentList.add(locationFragment);
		mFragmentList.add(dataSummaryFragment);
		mFragmentList.add(dataAnalyseFragment);
		
		mFragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), mFragmentList);
		viewPager_trip_report_info.setAdapter(mFragmentAdapter);
		// A limit of 3 is at least the 2 pages that can lie on either side of any page here, so
		// all three fragments stay attached while swiping.
		viewPager_trip_report_info.setOffscreenPageLimit(3);
		
		viewPager_trip_report_info.setOnPageChangeListener(new ViewPager.OnPageChangeListener(){

			@Override
			public void onPageScrollStateChanged(int state) {
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int position) {
				// On a swipe the target tab is still enabled, so changeTabStyle disables it and
				// loads that fragment's data.
				changeTabStyle(position);
			}
			
		});
		
		// 左侧选项卡
		tabHead.getTitleLeft().setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				// If this tab is enabled, it is not current: it is disabled, the others are
				// enabled, and the pager animates to page 0. The tab is disabled before
				// setCurrentItem, so the changeTabStyle call from onPageSelected finds it
				// disabled, takes its else branch, and the fragment's initData runs once. A click
				// on the already current tab only re-applies the same states.
				if (tabHead.getTitleLeft().isEnabled() == true) {
					tabHead.getTitleLeft().setEnabled(false);
					tabHead.getTitleCenter().setEnabled(true);
					tabHead.getTitleRight().setEnabled(true);
					
					viewPager_trip_report_info.setCurrentItem(0, true);
					changeFragmentInitData(0);
				} else {
					tabHead.getTitleLeft().setEnabled(false);
					tabHead.getTitleCenter().setEnabled(true);
					tabHead.getTitleRight().setEnabled(true);
				}
			}
		});

		// 中间选项卡
		tabHead.getTitleCenter().setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				// Same rule as the left tab, applied to page 1.
				if (tabHead.getTitleCenter().isEnabled() == true) {
					tabHead.getTitleLeft().setEnabled(true);
					tabHead.getTitleCenter().setEnabled(false);
					tabHead.getTitleRight().setEnabled(true);
					
					viewPager_trip_report_info.setCurrentItem(1, true);
					changeFragmentInitData(1);
				} else {
					tabHead.getTitleLeft().setEnabled(true);
					tabHead.getTitleCenter().setEnabled(false);
					tabHead.getTitleRight().setEnabled(true);
				}
			}
		});

		// 右侧选项卡
		tabHead.getTitleRight().setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				// Same rule as the left tab, applied to page 2.
				if (tabHead.getTitleRight().isEnabled() == true) {
					tabHead.getTitleLeft().setEnabled(true);
					tabHead.getTitleCenter().setEnabled(true);
					tabHead.getTitleRight().setEnabled(false);
					
					viewPager_trip_report_info.setCurrentItem(2, true);
					changeFragmentInitData(2);
				} else {
					tabHead.getTitleLeft().setEnabled(true);
					tabHead.getTitleCenter().setEnabled(true);
					tabHead.getTitleRight().setEnabled(false);
				}
			}
		});
	}
	/**
	 * Looks up a page by the tag FragmentPagerAdapter gives the fragments it adds,
	 * "android:switcher:" + pager id + ":" + position. It returns null on a first start, when the
	 * manager holds no such fragment.
	 */
	private Fragment findPagerFragment(int position) {
		return getSupportFragmentManager().findFragmentByTag(
				"android:switcher:" + R.id.viewPager_trip_report_info + ":" + position);
	}

	/**
	 * Selects page 0, then calls changeTabStyle(0) directly so the left tab is marked current. If
	 * that tab was still enabled, the location fragment also receives the report.
	 */
	private void initData() {
		// 初始化页面，默认显示行程线路选项卡
		viewPager_trip_report_info.setCurrentItem(0);
		changeTabStyle(0);
	}

	// 网络不给力的图片、文字层
	private void netWorkState() {
		// When online, the banner shows a help text and its click does nothing. When offline, it
		// shows the not-connected message, and a click opens the network settings through NetUtil.
		if (Utils.isNetworkAvailable(mContext)) {

			layout_neterror.setBackgroundResource(R.drawable.netok_item_selector);
			iv_neterror.setImageResource(R.drawable.qq_contact_list_phone_enter_icon);
			tv_connect_errormsg.setText(R.string.help_trip_report_help_txt);
			
			layout_neterror.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
				}
			});
		} else {
			layout_neterror.setBackgroundResource(R.drawable.neterror_item_selector);
			iv_neterror.setImageResource(R.drawable.msg_state_fail_resend);
	        tv_connect_errormsg.setText(R.string.network_not_connected);
			
			layout_neterror.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					NetUtil.openSetNetWork(mContext);
				}
			});
		}
	}	
	
    /**
     * getItem returns the given instances instead of creating new ones, so the pager shows the
     * same objects that changeFragmentInitData later calls.
     */
    public class FragmentAdapter extends FragmentPagerAdapter {

        List<Fragment> fragmentList = new ArrayList<Fragment>();

        public FragmentAdapter(FragmentManager fm, List<Fragment> fragmentList) {
            super(fm);
            // The field takes the activity's own list, so the count follows mFragmentList (three
            // entries).
            this.fragmentList = fragmentList;
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = fragmentList.get(position);
            return fragment;
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }
    }
    
   /**
    * 更改标签样式。
    */
    private void changeTabStyle(int position) {
    	// Maps a pager position to tab state: the tab for that position is disabled and the other
    	// two are enabled. Data is loaded only when that tab was still enabled, that is, when the
    	// page was not yet marked current. Any position outside 0–2 changes nothing.
    	switch (position) {
    	case 0:
			if (tabHead.getTitleLeft().isEnabled() == true) {
				tabHead.getTitleLeft().setEnabled(false);
				tabHead.getTitleCenter().setEnabled(true);
				tabHead.getTitleRight().setEnabled(true);
				
				changeFragmentInitData(0);
			} else {
				tabHead.getTitleLeft().setEnabled(false);
				tabHead.getTitleCenter().setEnabled(true);
				tabHead.getTitleRight().setEnabled(true);
			}		
			break;
    	case 1:
			if (tabHead.getTitleCenter().isEnabled() == true) {
				tabHead.getTitleLeft().setEnabled(true);
				tabHead.getTitleCenter().setEnabled(false);
				tabHead.getTitleRight().setEnabled(true);
				
				changeFragmentInitData(1);
			} else {
				tabHead.getTitleLeft().setEnabled(true);
				tabHead.getTitleCenter().setEnabled(false);
				tabHead.getTitleRight().setEnabled(true);
			}	
			break;
    	case 2:
			if (tabHead.getTitleRight().isEnabled() == true) {
				tabHead.getTitleLeft().setEnabled(true);
				tabHead.getTitleCenter().setEnabled(true);
				tabHead.getTitleRight().setEnabled(false);
				
				changeFragmentInitData(2);
			} else {
				tabHead.getTitleLeft().setEnabled(true);
				tabHead.getTitleCenter().setEnabled(true);
				tabHead.getTitleRight().setEnabled(false);
			}	
			break;
    	default:
    		break;
    	}
    }

    private void changeFragmentInitData(int position) {
        // Callers pass only 0, 1 or 2. The log line reads mFragmentList before the switch, so the
        // position must be a valid index into that list.
        Log.i(TAG, "行程详细选项卡" + mFragmentList.get(position).getClass().toString());
        switch (position) {
        case 0:
        	locationFragment.initData(tripReport, mContext);
        	break;
        case 1:
        	dataSummaryFragment.initData(tripReport, mContext);
        	break;
        case 2:
        	dataAnalyseFragment.initData(tripReport, mContext);
        	break;
        default:
        	break;
        }
    }	
	
}
