/*
 * Hosts a two-tab screen whose header swaps the content frame between a ViceKeyListFragment and a
 * BorrowCarListFragment, with a network-status bar below it. onCreate tints the system bars,
 * registers with ExitApplication, then binds header views and wires their click handlers. onResume
 * calls initData, which picks the starting tab from SYS_CONST.VICE_BORROW_TAB_SELECT by simulating
 * a tab click and refreshes the network bar. The tab handlers write a code into the static
 * SYS_CONST.DIALOG_ACTION, and the header's right button reads it to decide which popup menu to
 * build, so a tab must be chosen before that button does anything.
 */
package cn.ralremex.common.wisdomiKey.view.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralremex.common.wisdomiKey.ExitApplication;
import cn.ralremex.common.wisdomiKey.R;
import cn.ralremex.common.wisdomiKey.common.NetUtil;
import cn.ralremex.common.wisdomiKey.common.Utils;
import cn.ralremex.common.wisdomiKey.util.SYS_CONST;
import cn.ralremex.common.wisdomiKey.view.ViceBorrowHeadView;
import cn.ralremex.common.wisdomiKey.view.fragment.BorrowCarListFragment;
import cn.ralremex.common.wisdomiKey.view.fragment.ViceKeyListFragment;
import cn.ralremex.common.wisdomiKey.widget.dialog.ActionItem;
import cn.ralremex.common.wisdomiKey.widget.dialog.TitlePopup;

import com.readystatesoftware.systembartint.SystemBarTintManager;

/**
 * 
 * @ClassName: ViceBorrowKeyActivity
 * @Description: 副钥匙和借车界面
 * 
 */

public class ViceBorrowKeyActivity extends FragmentActivity implements
		OnClickListener {

	/**
	 * Serves as the log tag and also as the fragment tag for every replace into the content frame.
	 */
	private static final String TAG = ViceBorrowKeyActivity.class.getName();

	private Context mContext;

	private ViceBorrowHeadView mViceBorrowHead;
	private Button btnTitleLeft;
	private Button btnTitleRight;
	private Button btnRight;
	/**
	 * Rebuilt on each right-button click; kept in a field so onPause can dismiss the latest one.
	 */
	private TitlePopup titlePopup;

	private LinearLayout ll_neterror;
	private ImageView iv_neterror;
	private TextView tv_connect_errormsg;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_vice_borrow_key);

		/**
		 * 设置状态栏透明
		 */
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			// FLAG_TRANSLUCENT_STATUS only exists from KITKAT on, hence the version guard.
			setTranslucentStatus(true);
		}

		SystemBarTintManager tintManager = new SystemBarTintManager(this);
		// enable status bar tint
		tintManager.setStatusBarTintEnabled(true);
		// enable navigation bar tint
		tintManager.setNavigationBarTintEnabled(true);
		tintManager.setTintResource(R.drawable.status_bar_tint);
		tintManager.setNavigationBarTintResource(R.drawable.status_bar_tint);

		mContext = this;
		ExitApplication.getInstance().addActivity(this);

		// findView must run before initView, because initView attaches listeners to the header
		// views that findView binds.
		findView();
		initView();

	}

	@SuppressLint("NewApi")
	private void setTranslucentStatus(boolean on) {
		Window win = getWindow();
		android.view.WindowManager.LayoutParams winParams = win
				.getAttributes();
		final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		// Turning on ORs the bit in; turning off ANDs with its complement, so other window flags
		// are left unchanged.
		if (on) {
			winParams.flags |= bits;
		} else {
			winParams.flags &= ~bits;
		}
		win.setAttributes(winParams);
	}

	private void findView() {
		mViceBorrowHead = (ViceBorrowHeadView) findViewById(R.id.layout_title);
		mViceBorrowHead.setCommonTitle(View.VISIBLE, View.GONE,
				View.VISIBLE, View.VISIBLE);
		mViceBorrowHead.setTitleLeft(R.string.vice_key_title);
		mViceBorrowHead.setTitleRight(R.string.borrow_car_title);
		mViceBorrowHead.setBtnLeftImg(R.drawable.zhuce_select);
		mViceBorrowHead
				.setBtnRight(R.drawable.bnav_common_ic_zoom_in_disabled);

		iv_neterror = (ImageView) findViewById(R.id.iv_neterror);
		tv_connect_errormsg = (TextView) findViewById(R.id.tv_connect_errormsg);
		ll_neterror = (LinearLayout) findViewById(R.id.ll_neterror);

		btnRight = (Button) findViewById(R.id.title_btn_right);
		// 8 is the value of View.GONE, so this title-bar button is hidden.
		btnRight.setVisibility(8);

	}

	private void initView() {

		mViceBorrowHead.setBtnLeftOnclickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Utils.finish(ViceBorrowKeyActivity.this);
			}
		});

		mViceBorrowHead.getTitleLeft().setOnClickListener(new OnClickListener() {
			public void onClick(View v) {

				Log.i(TAG, "点击了副钥匙");

				// performClick calls this listener even on a disabled view, so this check is what
				// turns a click on the already-selected tab into a no-op; the selected tab is kept
				// disabled and the other enabled.
				if (mViceBorrowHead.getTitleLeft().isEnabled()) {

					// 副钥匙页
					SYS_CONST.DIALOG_ACTION = 11003;

					mViceBorrowHead.getTitleLeft().setEnabled(false);
					mViceBorrowHead.getTitleRight().setEnabled(true);

					FragmentManager fm = ViceBorrowKeyActivity.this
							.getSupportFragmentManager();

					// replace removes whatever fragment is in fl_vice_borrow_content, and with no
					// back-stack entry Back does not return to the previous tab.
					FragmentTransaction ft = fm.beginTransaction();
					ViceKeyListFragment viceKeyListFragment = new ViceKeyListFragment();
					ft.replace(R.id.fl_vice_borrow_content, viceKeyListFragment,
							TAG);
					ft.commit();

				}

			}

		});

		mViceBorrowHead.getTitleRight().setOnClickListener(new OnClickListener() {
			public void onClick(View v) {

				Log.i(TAG, "点击了借车");

				// Same guard as the vice-key tab: only the unselected, enabled tab switches
				// content.
				if (mViceBorrowHead.getTitleRight().isEnabled()) {

					// 借车页
					SYS_CONST.DIALOG_ACTION = 11011;

					mViceBorrowHead.getTitleLeft().setEnabled(true);
					mViceBorrowHead.getTitleRight().setEnabled(false);

					FragmentManager fm = ViceBorrowKeyActivity.this
							.getSupportFragmentManager();

					FragmentTransaction ft = fm.beginTransaction();
					BorrowCarListFragment borrowCarListFragment = new BorrowCarListFragment();

					ft.replace(R.id.fl_vice_borrow_content, borrowCarListFragment,
							TAG);

					ft.commit();

				}
			}

		});

		mViceBorrowHead.getBtnRight().setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// A new popup per click keeps its items in step with the current DIALOG_ACTION.
				titlePopup = new TitlePopup(mContext, LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT);
				titlePopup.setItemOnClickListener(titlePopupClick);

				// Only code 11003, set by the vice-key tab, gets a menu; any other code, e.g.
				// 11011 after choosing the borrow tab, returns here and nothing is shown.
				switch (SYS_CONST.DIALOG_ACTION) {
				case 11003:

					titlePopup.addAction(new ActionItem(mContext,
							R.string.tv_add_vice_key, R.drawable.a6_,
							11003));
					titlePopup
							.addAction(new ActionItem(mContext,
									R.string.txt_history, R.drawable.a6_, 11013));

					break;
				default:
					return;
				}

				titlePopup.show(findViewById(R.id.vice_borrow_key_title), 0);

			}

		});

	}

	private TitlePopup.OnItemOnClickListener titlePopupClick = new TitlePopup.OnItemOnClickListener() {

		@Override
		public void onItemClick(ActionItem item, int position) {
			// Matches on the code passed to each ActionItem; the first menu item, built with
			// 11003, opens GarageActivity.
			switch (item.DIALOG_ACTION) {
			case 11003:
				Utils.start_Activity(ViceBorrowKeyActivity.this, GarageActivity.class);
				break;
			default:
				break;
			}
		}
	};

	private void initData() {
		// Only the borrow value selects the borrow tab; the vice value and any other value both
		// select the vice-key tab.
		if (SYS_CONST.VICE_BORROW_TAB_SELECT.equals("cn.ralremex.wisdom.common.vice_borrow_tab_borrow")) {

			mViceBorrowHead.getTitleRight().performClick();

		} else if (SYS_CONST.VICE_BORROW_TAB_SELECT.equals("cn.ralremex.wisdom.common.vice_borrow_tab_vice")) {

			mViceBorrowHead.getTitleLeft().performClick();

		} else {
			mViceBorrowHead.getTitleLeft().performClick();
		}

		// The bar stays visible either way; only its background, icon, text and tap action change
		// with connectivity.
		if (Utils.isNetworkAvailable(mContext)) {
			ll_neterror.setBackgroundResource(R.drawable.netok_item_selector);
			iv_neterror
					.setImageResource(R.drawable.qq_contact_list_phone_enter_icon);
			tv_connect_errormsg.setText(R.string.help_vice_borrow_key_txt);
			// This empty listener replaces the settings listener set on an earlier offline pass,
			// so a tap no longer opens network settings once online.
			ll_neterror.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {

				}
			});

		} else {
			ll_neterror.setBackgroundResource(R.drawable.neterror_item_selector);
			iv_neterror.setImageResource(R.drawable.msg_state_fail_resend);
			tv_connect_errormsg.setText(R.string.network_not_connected);
			ll_neterror.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					// While offline, tapping the bar sends the user to the network settings
					// through NetUtil.
					NetUtil.openSetNetWork(mContext);
				}
			});

		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so coming back from network settings or GarageActivity re-checks
		// connectivity; the already-selected tab keeps its fragment because its simulated click is
		// ignored while disabled.
		initData();

	}

	@Override
	protected void onPause() {
		// Closes any open menu before pausing so it is not left showing over a backgrounded
		// activity.
		if (titlePopup != null)
			titlePopup.dismiss();
		super.onPause();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back goes through Utils.finish, and returning true stops the default handling from also
		// running.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Utils.finish(this);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
