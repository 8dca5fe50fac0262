/*
 * Builds and drives the left sliding menu for one Activity. initSlidingMenu creates the
 * SlidingMenu, inflates its layout, binds the menu views and hooks an open listener. Each time the
 * menu opens, that listener creates the three database helpers, loads the account whose id is
 * stored in shared preferences, and refreshes the plate label and user name through initData.
 * Clicks go through onClick, which mostly launches a screen with the same slide animation. The
 * switch-vehicle row instead opens a TitlePopup whose two items are routed by listViewPopupClick.
 * initSlidingMenu must be called before any click or popup, since both rely on localSlidingMenu.
 */
package cn.ralremex.common.wisdomiKey.widget.slidingmenu.lib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.ralremex.common.wisdomiKey.R;
import cn.ralremex.common.wisdomiKey.common.BaseAsyncTaskInterface;
import cn.ralremex.common.wisdomiKey.database.DBAccount;
import cn.ralremex.common.wisdomiKey.database.DBBorrowCar;
import cn.ralremex.common.wisdomiKey.database.DBVehicle;
import cn.ralremex.common.wisdomiKey.entity.Account;
import cn.ralremex.common.wisdomiKey.entity.BorrowCar;
import cn.ralremex.common.wisdomiKey.entity.Vehicle;
import cn.ralremex.common.wisdomiKey.util.MyShared;
import cn.ralremex.common.wisdomiKey.util.SYS_CONST;
import cn.ralremex.common.wisdomiKey.view.activity.AccountManagerActivity;
import cn.ralremex.common.wisdomiKey.view.activity.AutoUNLockItem;
import cn.ralremex.common.wisdomiKey.view.activity.GarageActivity;
import cn.ralremex.common.wisdomiKey.view.activity.LocationServiceActivity;
import cn.ralremex.common.wisdomiKey.view.activity.MenuSetActivity;
import cn.ralremex.common.wisdomiKey.view.activity.MessageListActivity;
import cn.ralremex.common.wisdomiKey.view.activity.SystemFeedbackActivity;
import cn.ralremex.common.wisdomiKey.view.activity.TripReportListActivity;
import cn.ralremex.common.wisdomiKey.view.activity.VehicleCfigActivity;
import cn.ralremex.common.wisdomiKey.view.activity.ViceBorrowKeyActivity;
import cn.ralremex.common.wisdomiKey.widget.dialog.ActionItem;
import cn.ralremex.common.wisdomiKey.widget.dialog.TitlePopup;

public class DrawerView implements View.OnClickListener,BaseAsyncTaskInterface {
	private static final String TAG = DrawerView.class.getName();
	private final Activity activity;
	private TextView login_name,plage_num,unlock_state;
	private LinearLayout ll_switch_vehicle,ll_use_help,ll_car_param,m_account_manager,ll_feedback,m_setting;
	private ImageView v_brand_img;
	public ImageView iv_car_message_warn;
	private Button btn_message_boxs;
	public static boolean isFirst = true;
	private TextView tv_menu_position_service,tv_menu_trip_report;
	private TextView ll_menu_Vice_Key_layout,ll_menu_garage_layout;
	private TextView m_unlock;
	private int index = 1;
	private boolean isRefresh = true;
	private int positionTemp = -1;

	/**
	 * vehicle, borrow and account are read from the database only when the menu opens, so they are
	 * null before the first open.
	 */
	protected Vehicle vehicle;
	protected BorrowCar borrow;
	protected Account account;

	/**
	 * The helpers are created anew on every open, and initData dereferences them, so initData may
	 * only run after onOpened has built them.
	 */
	protected DBVehicle dbVehicle;
	protected DBBorrowCar dbBorrowCar;
	protected DBAccount dbAccount;


	private TitlePopup listViewPopup;


	/**
	 * Routes popup items by the action code given to each ActionItem in showTitlePopup: 11019
	 * opens the garage, 11011 opens the vice/borrow screen, and any other code is ignored.
	 */
	private TitlePopup.OnItemOnClickListener listViewPopupClick= new TitlePopup.OnItemOnClickListener() {
		@Override
		public void onItemClick(ActionItem item, int position ) {

			switch (item.DIALOG_ACTION ) {
			case 11019:// 选中车库
				Intent mIntent = new Intent(activity, GarageActivity.class);
				activity.startActivity(mIntent);
				activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);

				break;

			case 11011: // 选择借车列表
				Intent intent = new Intent(activity, ViceBorrowKeyActivity.class);
				// The global tab selector is written before startActivity, so it is already in
				// place when the new screen is created.
				SYS_CONST.VICE_BORROW_TAB_SELECT = "cn.ralremex.wisdom.common.vice_borrow_tab_borrow";
				activity.startActivity(intent);
				activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
				break;

			default:
				break;
			}
		}
	};


	private SlidingMenu localSlidingMenu;



	/**
	 * Only stores the Activity; no views or menu exist until initSlidingMenu is called.
	 */
	public DrawerView(Activity activity) {
		this.activity = activity;
		activity.getApplication();

	}


	/**
	 * 方法，初始化菜单
	 */
	public SlidingMenu initSlidingMenu() {
		// Each call creates a new SlidingMenu and replaces the stored one, and initView looks its
		// views up again.
		localSlidingMenu = new SlidingMenu(this.activity);
		//要模式菜单
		localSlidingMenu.setMode(0);
		//启用菜单
		localSlidingMenu.setTouchModeAbove(1);
		//菜单阴影宽度
		localSlidingMenu.setShadowWidthRes(R.dimen.shadow_width);
		//菜单阴影图像作
		localSlidingMenu.setShadowDrawable(R.drawable.slidingmenu_shadow);
		//菜单的抵消
		localSlidingMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
		//菜单褪色的程度
		localSlidingMenu.setFadeDegree(0.35F);
		//菜单的显示方式
		localSlidingMenu.attachToActivity(this.activity, 0);
		//左菜单的布局
		localSlidingMenu.setMenu(R.layout.activity_menu_left);

		// initView must follow setMenu, because it searches the layout set just above; a missing
		// id would make its setOnClickListener calls throw NullPointerException.
		initView();
		
		// Data is reloaded on every open, not once, so values changed in preferences or the
		// database since the last open show up the next time the menu slides out.
		localSlidingMenu.setOnOpenedListener(new SlidingMenu.OnOpenedListener() {

			@Override
			public void onOpened() {
				dbAccount = new DBAccount(activity);
				dbVehicle = new DBVehicle(activity);
				dbBorrowCar = new DBBorrowCar(activity);

				// If no account matches the stored id, account stays null: initData then leaves
				// the plate label as it was but still sets the login name, and the popup shows
				// both boxes unchecked.
				account=dbAccount.findAccount(MyShared.GetStringShared(activity, "cn.ralremex.common.wisdomiKey.var.accountId"));
				initData();
			}
		});
		localSlidingMenu.setOnClosedListener(new SlidingMenu.OnClosedListener() {

			@Override
			public void onClosed() {
			}
		});
		return localSlidingMenu;
	}


	private void initView() {
		v_brand_img = (ImageView) localSlidingMenu.findViewById(R.id.iv_menu_v_brand_img);
		plage_num = (TextView) localSlidingMenu.findViewById(R.id.tv_menu_plage_num);
		login_name = (TextView) localSlidingMenu.findViewById(R.id.tv_login_name);

		btn_message_boxs = (Button) localSlidingMenu.findViewById(R.id.btn_message_boxs);
		iv_car_message_warn = (ImageView) localSlidingMenu.findViewById(R.id.iv_car_message_warn);


		m_account_manager =(LinearLayout)  localSlidingMenu.findViewById(R.id.ll_menu_account_layout);
		m_unlock =(TextView)  localSlidingMenu.findViewById(R.id.ll_menu_unlock_layout);
		ll_menu_Vice_Key_layout =(TextView) localSlidingMenu.findViewById(R.id.ll_menu_Vice_Key_layout);
		ll_menu_garage_layout =(TextView) localSlidingMenu.findViewById(R.id.ll_menu_garage_layout);
		ll_switch_vehicle = (LinearLayout) localSlidingMenu.findViewById(R.id.ll_switch_vehicle);
		tv_menu_position_service =(TextView)  localSlidingMenu.findViewById(R.id.tv_menu_position_service);
		tv_menu_trip_report =(TextView)  localSlidingMenu.findViewById(R.id.tv_menu_trip_report);
		ll_use_help =(LinearLayout)  localSlidingMenu.findViewById(R.id.ll_use_help);
		ll_feedback =(LinearLayout)  localSlidingMenu.findViewById(R.id.ll_feedback);
		ll_car_param =(LinearLayout)  localSlidingMenu.findViewById(R.id.ll_car_param);
		m_setting =(LinearLayout)  localSlidingMenu.findViewById(R.id.ll_menu_setting_layout);

		btn_message_boxs.setOnClickListener(this);
		m_account_manager.setOnClickListener(this);
		m_unlock.setOnClickListener(this);
		ll_menu_Vice_Key_layout.setOnClickListener(this);
		ll_menu_garage_layout.setOnClickListener(this);

		m_setting.setOnClickListener(this);
		ll_switch_vehicle.setOnClickListener(this);
		ll_use_help.setOnClickListener(this);
		ll_feedback.setOnClickListener(this);
		tv_menu_position_service.setOnClickListener(this);
		tv_menu_trip_report.setOnClickListener(this);
		ll_car_param.setOnClickListener(this);

	}



	private void initData() {

		// 显示当前车型
		if(account!=null){
			// curSwitch picks the source. Null or "0" shows the select-vehicle prompt, "1" shows
			// the garage vehicle and "2" shows the borrowed car; any other value leaves the label
			// as it was.
			if(account.getCurSwitch()  != null  && !account.getCurSwitch() .equals("0")){
				//显示车库名称
				if(account.getCurSwitch() .equals("1")){
					// The garage lookup keys on the current vehicle id plus the account id from
					// preferences. A plate "ABC" is shown as "ABC-车库", and an empty plate shows
					// the not-set text instead.
					vehicle = dbVehicle.findVehicle(MyShared.GetStringShared(activity, "cn.ralremex.common.wisdomiKey.var.curVehicleId"), MyShared.GetStringShared(activity, "cn.ralremex.common.wisdomiKey.var.accountId"));
					if(vehicle == null){
						plage_num.setText(R.string.v_use_select);
					}else{
						//显示车牌号
						if(vehicle.getPlateNum().equals("")){
							plage_num.setText("车牌号未设置-车库");
						}else{plage_num.setText(vehicle.getPlateNum()+"-车库");}
					}
				}else{
					//显示借车名称
					if(account.getCurSwitch() .equals("2")){
						// Borrowed cars are looked up by the current vehicle id and the stored
						// username, not by the account id.
						borrow = dbBorrowCar.findBorrowCar(MyShared.GetStringShared(activity, "cn.ralremex.common.wisdomiKey.var.curVehicleId"), MyShared.GetStringShared(activity, "user.default.username"));
						if(borrow == null){
							plage_num.setText(R.string.v_use_select);
						}else{
							if(borrow.getPlateNum().equals("")){
								plage_num.setText("车牌号未设置-借车");
							}else{
								plage_num.setText(borrow.getPlateNum()+"-借车");
							}
						}
					}
				}

			}else{
				plage_num.setText(R.string.v_use_select);
			}
		}

		
		
		// The user name is set whether or not an account was found, and it reads the same
		// preference key that the borrow lookup uses.
		login_name.setText(MyShared.GetStringShared(activity.getApplicationContext(), "user.default.username"));

	}
	@Override
	public void onClick(View v) {
		// Each navigation branch pairs startActivity with the same push-left transition; a new row
		// needs both, plus a listener set in initView, to behave like the others.
		switch (v.getId()) {
		case R.id.btn_message_boxs: // 点击消息箱
			Log.i(TAG, "点击了消息箱");
			Intent intent = new Intent(activity, MessageListActivity.class);
			activity.startActivity(intent);
			activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			break;
		case R.id.ll_menu_unlock_layout: // 自动解锁
			Intent intentUnlock = new Intent(activity, AutoUNLockItem.class);
			activity.startActivity(intentUnlock);
			activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			break;
		case R.id.ll_menu_garage_layout: // 点击我的车库
			Intent mIntent = new Intent(activity, GarageActivity.class);
			activity.startActivity(mIntent);
			activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			break;
		case R.id.ll_menu_Vice_Key_layout: //vice_Key_layout
			Log.i(TAG, "点击了副钥匙、借车");
			// Unlike the popup's 11011 item, this path leaves SYS_CONST.VICE_BORROW_TAB_SELECT
			// holding whatever value it last had.
			Intent intentViceBorrowKey = new Intent(activity, ViceBorrowKeyActivity.class);
			activity.startActivity(intentViceBorrowKey);
			activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			break;
		case R.id.tv_menu_trip_report: // 行程报告layout
			Log.i(TAG, "点击了行程报告");
			Intent intenttrip = new Intent();
			Bundle bundletrip = new Bundle();
			// This branch and the position-service branch send identical extras: key "1", empty
			// token and id strings, and fristrun true.
			bundletrip.putString("1", "1");
			bundletrip.putString("mUserToken",  "");
			bundletrip.putString("mUserHoldId",  "");
			bundletrip.putString("mUserObjectId",  "");
			bundletrip.putBoolean("fristrun", true);
			intenttrip.putExtras(bundletrip);
			intenttrip.setClass(activity, TripReportListActivity.class);
			activity.startActivity(intenttrip);
			activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			break;
		case R.id.tv_menu_position_service: // 位置服务
			Log.i(TAG, "点击了位置服务");
			Intent intentposition = new Intent();
			Bundle bundle = new Bundle();
			bundle.putString("1", "1");
			bundle.putString("mUserToken",  "");
			bundle.putString("mUserHoldId",  "");
			bundle.putString("mUserObjectId",  "");
			bundle.putBoolean("fristrun", true);
			intentposition.putExtras(bundle);
			intentposition.setClass(activity, LocationServiceActivity.class);
			activity.startActivity(intentposition);
			activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			break;
		case R.id.ll_menu_account_layout: // 账户管理
			Intent intentAccount = new Intent(activity, AccountManagerActivity.class);
			activity.startActivity(intentAccount);
			activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			break;
		case R.id.ll_menu_setting_layout: // 软件设置
			Intent setting = new Intent(activity, MenuSetActivity.class);
			activity.startActivity(setting);
			activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			break;
		case R.id.ll_switch_vehicle: //切换用车
			Log.i(TAG, "点击了切换用车");
			// Opens the source chooser; choosing an item there navigates to another screen rather
			// than switching the car in place.
			showTitlePopup();
			break;
		case R.id.ll_feedback: //意见反馈
			Log.i(TAG, "点击了意见反馈");
			Intent intentFeedback = new Intent();
			intentFeedback.setClass(activity, SystemFeedbackActivity.class);
			activity.startActivity(intentFeedback);
			activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			break;

		case R.id.ll_car_param: //车辆参数
			Log.i(TAG, "点击了车辆参数");
			// Reads curSwitchCar from preferences, a different key from the account's curSwitch
			// used in initData. "1" opens vehicle config, "2" shows a no-permission toast, and any
			// other value does nothing.
			if(MyShared.GetStringShared(activity.getApplicationContext(), "cn.ralremex.common.wisdomiKey.var.curSwitchCar").equals("1")){
			Intent intent1 = new Intent(activity, VehicleCfigActivity.class);
			activity.startActivity(intent1);
			activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			}else if(MyShared.GetStringShared(activity.getApplicationContext(), "cn.ralremex.common.wisdomiKey.var.curSwitchCar").equals("2")){
				Toast.makeText(activity,"当前为借车，无权查看车辆参数",
						Toast.LENGTH_SHORT).show();
			}
			break;
		}
	}

	/**
	 * No task result reaches the menu: these callbacks do nothing, and dataParse returns null.
	 */
	@Override
	public void dataSubmit(int taskKey) {
		
	}

	@Override
	public Object dataParse(int taskKey, String obj) throws Exception {
		return null;
	}

	@Override
	public void dataSuccess(int taskKey, Object obj) {
		
	}

	@Override
	public void dataError(int taskKey) {
		
	}

	@Override
	 protected void finalize() throws Throwable {
	  super.finalize();
	 }
	
	/**
	 * Description:切换自己的车和借到的车
	 */
	public void showTitlePopup() {
		// A fresh popup is built on each click, so its check marks reflect the account as it was
		// loaded at the most recent menu open.
		listViewPopup = new TitlePopup(activity, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		listViewPopup.setItemOnClickListener(listViewPopupClick);
		

		// The checked box marks the current source: "1" checks the garage, "2" checks the borrow
		// list, and anything else checks neither. A missing account or curSwitch also checks neither.
		if(account == null || account.getCurSwitch() == null || account.getCurSwitch().equals("0")){
			listViewPopup.addAction(
					new ActionItem(
									activity,
									R.string.tv_garage,
									R.drawable.checkbox_null,
									11019));
			listViewPopup.addAction(
					new ActionItem(
									activity,
									R.string.borrow_Car_list,
									R.drawable.checkbox_null,
									11011));
		}else if(account.getCurSwitch().equals("1")){
			listViewPopup.addAction(
					new ActionItem(
									activity,
									R.string.tv_garage,
									R.drawable.checkbox_normal,
									11019));
			listViewPopup.addAction(
					new ActionItem(
									activity,
									R.string.borrow_Car_list,
									R.drawable.checkbox_null,
									11011));
		}else if(account.getCurSwitch().equals("2")){
			listViewPopup.addAction(
					new ActionItem(
									activity,
									R.string.tv_garage,
									R.drawable.checkbox_null,
									11019));
			listViewPopup.addAction(
					new ActionItem(
									activity,
									R.string.borrow_Car_list,
									R.drawable.checkbox_normal,
									11011));
		}else{
			// Every branch gives the two items the same action codes and changes only the
			// drawable, so listViewPopupClick routes them the same way whichever box is checked.
			listViewPopup.addAction(
					new ActionItem(
									activity,
									R.string.tv_garage,
									R.drawable.checkbox_null,
									11019));
			listViewPopup.addAction(
					new ActionItem(
									activity,
									R.string.borrow_Car_list,
									R.drawable.checkbox_null,
									11011));
		}

		// 居中显示
		listViewPopup.show(localSlidingMenu.findViewById(R.id.tv_switch_vehicle), Gravity.CENTER);
	}

}
