/*
 * Shows the signed-in user's vehicles in a paged pull-to-refresh list and lets the user run
 * per-vehicle actions from a popup menu. When online, the list comes from the server one page at a
 * time and is cached in the local vehicle table; when offline, it is read from that table in one
 * query. A menu choice stores its action code in SYS_CONST.DIALOG_ACTION and opens a dialog, and
 * the confirm listener checks the input and calls verifyPassAuthKey. That method sends a request
 * tagged with a funId, and the response comes back through dataParse and then dataSuccess or
 * dataError, routed by that funId. The static vehicle field carries the chosen vehicle across
 * these asynchronous round trips, and SYS_CONST.LIST_VIEW_ACTION tells dataSuccess how to merge a
 * page into the list.
 */
package cn.ralremex.common.wisdomiKey.view.activity;

import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralremex.common.wisdomiKey.ExitApplication;
import cn.ralremex.common.wisdomiKey.R;
import cn.ralremex.common.wisdomiKey.adapter.VehicleListAdapter;
import cn.ralremex.common.wisdomiKey.common.BaseAsyncTaskInterface;
import cn.ralremex.common.wisdomiKey.common.NetUtil;
import cn.ralremex.common.wisdomiKey.entity.Vehicle;
import cn.ralremex.common.wisdomiKey.http.HttpRequest;
import cn.ralremex.common.wisdomiKey.http.RegResult;
import cn.ralremex.common.wisdomiKey.http.SwitchCarResult;
import cn.ralremex.common.wisdomiKey.http.VehiclesResult;
import cn.ralremex.common.wisdomiKey.util.MD5Util;
import cn.ralremex.common.wisdomiKey.util.MyShared;
import cn.ralremex.common.wisdomiKey.util.MyToast;
import cn.ralremex.common.wisdomiKey.util.SYS_CONST;
import cn.ralremex.common.wisdomiKey.util.StringUtils;
import cn.ralremex.common.wisdomiKey.util.Validator;
import cn.ralremex.common.wisdomiKey.util.VinUtil;
import cn.ralremex.common.wisdomiKey.view.LoadingView;
import cn.ralremex.common.wisdomiKey.widget.dialog.ActionItem;
import cn.ralremex.common.wisdomiKey.widget.dialog.EditTextDialog;
import cn.ralremex.common.wisdomiKey.widget.dialog.TitlePopup;
import cn.ralremex.common.wisdomiKey.widget.listview.ScrollListView;

import java.util.LinkedList;

/**
 * 我的车辆界面
 */
public class GarageActivity extends BaseActivity implements View.OnClickListener,BaseAsyncTaskInterface {
	/**
	 * Tag for every Log call in this class.
	 */
	private static final String TAG = GarageActivity.class.getName();
	/**
	 * Set to this in onCreate and used for network checks, toasts, dialogs and intents, including
	 * those built inside anonymous listeners.
	 */
	private Context mContext;

	private ImageView img_back;
	private TextView txt_title;
	private ImageView img_right;

	//车辆列表
	private TextView tv_list_view_title;
	//网络异常
	private RelativeLayout layout_neterror;
	/**
	 * Together with the neighbouring banner views, this one is reused for three states: the help
	 * tip when online, the offline warning, and the tip set by onActivityResult.
	 */
	private ImageView iv_neterror;
	private  TextView tv_connect_errormsg;
	private LinearLayout ll_neterror;

	private TextView txt_right;

	//列表视图
	private ScrollListView vehicleListView;
	/**
	 * Backing list for the adapter. Refresh, pull-to-refresh and load-more change this same
	 * instance in place. loadVehiclesLocal instead replaces the reference with the database result
	 * and builds a new adapter over it.
	 */
	private LinkedList<Vehicle> lists;
	VehicleListAdapter vehicleListAdapter;
	/**
	 * Total number of vehicles reported by the server in getTotal. The list offers load-more only
	 * while currTotalCount is below this value.
	 */
	private int totalCount = 0;
	/**
	 * Number of rows loaded so far. It is sent as the offset of the next page request and reset to
	 * 0 by refresh and loadRefresh.
	 */
	private int currTotalCount = 0;
	/**
	 * Rows per page. For example, with 14 vehicles the pages load 6, then 12, then 14 rows, and
	 * load-more is turned off after the third page.
	 */
	private int pageSize=6;
	//刷新框视图
	private LoadingView mLoadingView;
	//没有绑定车辆视图
	private TextView txt_no_message;
	private Button btn_add_vehicle,btn_refresh;

	/**
	 * Holds at most the most recent dialog. Each menu choice or failed response replaces it. The
	 * confirm and cancel listeners, dataSuccess, dataError and onPause all act on whichever
	 * instance is here at that moment.
	 */
	private EditTextDialog editTextDialog;

	private View layout_head;

	//添加车辆弹出菜单
	private TitlePopup titlePopup;
	//长按车辆菜单
	private TitlePopup listViewPopup;
	/**
	 * Vehicle the current action applies to. It is set on long press, on "more" and on item taps,
	 * and read later when the asynchronous response reaches dataSuccess, so it must not change
	 * between confirmation and response. Being static, it is held at class level, not per activity
	 * instance.
	 */
	private static Vehicle vehicle;

	/**
	 * Switches on resultCode, not requestCode. A result of 10000 turns the banner into the
	 * vice-key tip; any other result leaves the screen unchanged.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (resultCode) {
			case 10000: //选择副钥车成功
				iv_neterror.setImageResource(R.drawable.bnav_common_ic_zoom_in_disabled);
				tv_connect_errormsg.setText(R.string.choose_vice_key_car_tip);
				break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// findView must run before initView, because initView touches the views and creates lists.
		// lists must exist before onResume calls refresh, which clears it.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_grage_list);
		mContext = this;
		// Registers this activity with the application-wide activity list held by ExitApplication.
		ExitApplication.getInstance().addActivity(this);
		findView();
		initView();
	}

	/**
	 * Only delegates to the base class; no request or dialog is cancelled here.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		// Stops the loading spinner and closes any open dialog so it does not stay on a window
		// that is being paused.
		if (editTextDialog != null) {
			editTextDialog.initLoadingStop();
			editTextDialog.dismiss();
		}
		super.onPause();
	}

	@Override
	protected void onResume() {
		// Reloads on every return to this screen, for example after AddVehicleActivity or a
		// transfer screen, so the list reflects changes made elsewhere.
		super.onResume();
		refresh();
	}
	/**
	 * Resets paging so the next request starts at offset 0. initData then picks either the server
	 * or the local cache depending on connectivity.
	 */
	public void refresh(){
		lists.clear();
		totalCount=0;
		currTotalCount=0;
		initData();
	}
	//找到控件
	private void findView() {
		// Each cast assumes the layout activity_grage_list contains a view of that type under this
		// id.
		img_back = (ImageView) findViewById(R.id.img_back);
		txt_title = (TextView) findViewById(R.id.txt_title);
		img_right = (ImageView)  findViewById(R.id.img_right);

		tv_list_view_title = (TextView) findViewById(R.id.tv_list_view_title);
		layout_neterror = (RelativeLayout) findViewById(R.id.layout_neterror);
		iv_neterror = (ImageView) findViewById(R.id.iv_neterror);
		tv_connect_errormsg=(TextView) findViewById(R.id.tv_connect_errormsg);
		ll_neterror = (LinearLayout) findViewById(R.id.ll_neterror);
		vehicleListView = (ScrollListView) findViewById(R.id.lv_vehicle_list);

		mLoadingView = (LoadingView) findViewById(R.id.loading);
		txt_no_message = (TextView) findViewById(R.id.txt_no_message);
		btn_add_vehicle = (Button) findViewById(R.id.btn_add_vehicle);
		btn_refresh = (Button) findViewById(R.id.btn_refresh);

	}

	/**
	 * Sets the fixed header state: back and right icons visible, and the banner hidden until
	 * initData chooses what it shows.
	 */
	private void initView() {
		img_back.setVisibility(View.VISIBLE);
		txt_title.setText(R.string.tv_garage);
		img_right.setVisibility(View.VISIBLE);
		layout_neterror.setVisibility(View.GONE);
		// Registers this activity as click handler. initData later replaces the listener on
		// ll_neterror, because a View keeps only one click listener.
		setOnListener();
		lists = new LinkedList<Vehicle>();
	}

	//获取数据源
	private void initData() {
		// isNetworkAvailable comes from BaseActivity. Online: the banner shows the help tip and
		// the first page is requested. Offline: the banner shows the error, pull-to-refresh is
		// disabled, tapping opens network settings, and the cached rows are shown.
		if(super.isNetworkAvailable(mContext)){
			//网络正常时显示使用帮助提示
			layout_neterror.setVisibility(View.VISIBLE);
			ll_neterror.setBackgroundResource(R.drawable.netok_item_selector);
			iv_neterror.setImageResource(R.drawable.qq_contact_list_phone_enter_icon);
			tv_connect_errormsg.setText(R.string.help_garage_use);
			// Replaces any earlier banner listener, including the offline one that opens network
			// settings, so tapping the tip while online has no effect.
			ll_neterror.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
				}
			});
			//列表展示
			loadVehicles();
		}else{
			//网络错误提醒显示
			layout_neterror.setVisibility(View.VISIBLE);
			ll_neterror.setBackgroundResource(R.drawable.neterror_item_selector);
			iv_neterror.setImageResource(R.drawable.msg_state_fail_resend);
			tv_connect_errormsg.setText(R.string.network_not_connected);
			// Pull-to-refresh stays off until a successful initial server load turns it back on in
			// dataSuccess.
			vehicleListView.setCanRefresh(false);
			ll_neterror.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					// Opens the system network settings from the offline banner.
					NetUtil.openSetNetWork(mContext);
				}
			});
			loadVehiclesLocal();
		}

	}

	/**
	 * img_back, btn_add_vehicle and img_right are routed to onClick. The listener set here on
	 * ll_neterror is replaced by initData.
	 */
	private void setOnListener() {
		img_back.setOnClickListener(this);
		btn_add_vehicle.setOnClickListener(this);
		img_right.setOnClickListener(this);
		ll_neterror.setOnClickListener(this);
	}

	//长按
	private void showLongClickDialog(int position) {
		// A new popup is built on every call, so the items always match the vehicle's current
		// fields.
		listViewPopup = new TitlePopup(this, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		listViewPopup.setItemOnClickListener(listViewPopupClick);
		// A vehicle in current use (getCurUse()==1) gets "cancel current use" instead of remove,
		// transfer and switch. Distribute key and hardware key are added for every vehicle.
		if (lists.get(position).getCurUse()!=1){
			listViewPopup.addAction(new ActionItem(this, R.string.remove_vehicle, R.drawable.ic_del,11001 ));
			listViewPopup.addAction(new ActionItem(this, R.string.transfer_vehicle, R.drawable.ic_transfer_car,11002 ));
			listViewPopup.addAction(new ActionItem(this, R.string.switch_vehicle, R.drawable.ic_switch_car, 11004));
		}
		if (lists.get(position).getCurUse()==1){
			listViewPopup.addAction(new ActionItem(this, R.string.canel_cur_use, R.drawable.ic_transfer_car,10023));
		}
		listViewPopup.addAction(new ActionItem(this, R.string.distributed_key, R.drawable.sharecar,11003 ));
		listViewPopup.addAction(new ActionItem(this, R.string.hardware_key, R.drawable.sharecar,11026 ));

		// The plate and VIN items appear only when that field is null or empty, so a value that is
		// already set cannot be edited from this menu.
		if (lists.get(position).getPlateNum()==null||lists.get(position).getPlateNum().length()<1)
		listViewPopup.addAction(new ActionItem(this, R.string.dialog_set_plate_num_tip, R.drawable.ic_edit_mdpi,11005));
		if (lists.get(position).getVin()==null||lists.get(position).getVin().length()<1)
		listViewPopup.addAction(new ActionItem(this, R.string.dialog_set_vin_tip, R.drawable.ic_edit_mdpi,11006));

		// No BLE number gives a bind item. With a BLE number, unbind is offered only if the
		// vehicle is not in current use. For example, a current-use vehicle with plate set, no
		// VIN, a BLE number and an empty IMEI gets: cancel current use, distribute key, hardware
		// key, set VIN, bind IMEI.
		if(lists.get(position).getBLENumber()==null||lists.get(position).getBLENumber().length()<1){
			listViewPopup.addAction(new ActionItem(this, R.string.pro_bind, R.drawable.ic_bind_wisdom, 11008));}
		else
		{
			if (lists.get(position).getCurUse()!=1)
			listViewPopup.addAction(new ActionItem(this, R.string.pro_un_bind, R.drawable.ic_unbind_wisdom,11009));
		}
		// IMEI is handled like the BLE number: unbind only when an IMEI is present and the vehicle
		// is not in current use; bind whenever the IMEI is null or empty.
		if (lists.get(position).getImei()!=null&&lists.get(position).getImei().length()>=1){
			if (lists.get(position).getCurUse()!=1)
				listViewPopup.addAction(new ActionItem(this, R.string.pro_un_imei_bind, R.drawable.ic_unbind_wisdom, 11025));
		}
		else
		{
			listViewPopup.addAction(new ActionItem(this, R.string.pro_imei_bind, R.drawable.ic_bind_wisdom, 10024));
		}


		// Stored before the popup is shown so the confirm listener and the later response handler
		// act on this row. position must be a valid index into lists.
		vehicle=lists.get(position);
		listViewPopup.show(findViewById(R.id.listview), Gravity.CENTER);
	}
	/**
	 * Menu dispatcher. Each case records its action code in the global SYS_CONST.DIALOG_ACTION and
	 * opens a new dialog. Most dialogs ask for the password (setPassText). Plate and VIN use a
	 * plain text field (setText1).
	 */
	private TitlePopup.OnItemOnClickListener listViewPopupClick = new TitlePopup.OnItemOnClickListener() {
		@Override
		public void onItemClick(ActionItem item, int position) {

			switch (item.DIALOG_ACTION) {
				case 11008://绑定七智盒显示
					// DIALOG_ACTION must be set before the dialog is shown, because conrimfClick
					// and canelClick read it to decide what the buttons do.
					SYS_CONST.DIALOG_ACTION= 11008;
					editTextDialog = new EditTextDialog(GarageActivity.this);
					editTextDialog.setTitle(R.string.pro_bind);
					editTextDialog.setPassText(true);
					editTextDialog.setButton1(R.string.confirm, conrimfClick);
					editTextDialog.setButton2(R.string.cancel, canelClick);
					editTextDialog.show();
					break;
				case 11009://解除七智盒绑定
					SYS_CONST.DIALOG_ACTION= 11009;
					editTextDialog = new EditTextDialog(GarageActivity.this);
					editTextDialog.setTitle(R.string.switch_un_bind_confirm);
					editTextDialog.setPassText(true);
					editTextDialog.setButton1(R.string.confirm, conrimfClick);
					editTextDialog.setButton2(R.string.cancel, canelClick);
					editTextDialog.show();
					break;
				case 11005://设置车牌号
					SYS_CONST.DIALOG_ACTION= 11005;
					editTextDialog = new EditTextDialog(GarageActivity.this);
					editTextDialog.setTitle(R.string.dialog_set_plate_num_tip);
					editTextDialog.setText1(true);
					editTextDialog.setButton1(R.string.confirm, conrimfClick);
					editTextDialog.setButton2(R.string.cancel, canelClick);
					editTextDialog.show();
					break;
				case 11006://设置VIN码
					SYS_CONST.DIALOG_ACTION= 11006;
					editTextDialog = new EditTextDialog(GarageActivity.this);
					editTextDialog.setTitle(R.string.dialog_set_vin_tip);
					editTextDialog.setText1(true);
					editTextDialog.setButton1(R.string.confirm, conrimfClick);
					editTextDialog.setButton2(R.string.cancel, canelClick);
					editTextDialog.show();
					break;
				case 11002://车辆过户
					SYS_CONST.DIALOG_ACTION= 11002;
					editTextDialog = new EditTextDialog(GarageActivity.this);
					editTextDialog.setTitle(R.string.transfer_vehicle_confirm);
					editTextDialog.setPassText(true);
					editTextDialog.setButton1(R.string.confirm, conrimfClick);
					editTextDialog.setButton2(R.string.cancel, canelClick);
					editTextDialog.show();
					break;
				case 11004://车辆切换
					SYS_CONST.DIALOG_ACTION= 11004;
					editTextDialog = new EditTextDialog(GarageActivity.this);
					editTextDialog.setTitle(R.string.switch_vehicle_confirm);
					editTextDialog.setPassText(true);
					editTextDialog.setButton1(R.string.confirm, conrimfClick);
					editTextDialog.setButton2(R.string.cancel, canelClick);
					editTextDialog.show();
					break;
				case 11001://删除车辆
					SYS_CONST.DIALOG_ACTION= 11001;
					editTextDialog = new EditTextDialog(GarageActivity.this);
					editTextDialog.setTitle(R.string.remove_vehicle_confirm);
					editTextDialog.setPassText(true);
					editTextDialog.setButton1(R.string.confirm, conrimfClick);
					editTextDialog.setButton2(R.string.cancel, canelClick);
					editTextDialog.show();
					break;
				case 11003://分发钥匙
					SYS_CONST.DIALOG_ACTION= 11003;
					editTextDialog = new EditTextDialog(GarageActivity.this);
					editTextDialog.setTitle(R.string.distributed_key_confirm);
					editTextDialog.setPassText(true);
					editTextDialog.setButton1(R.string.confirm, conrimfClick);
					editTextDialog.setButton2(R.string.cancel, canelClick);
					editTextDialog.show();
					break;
				case 10023://取消当前用车
					SYS_CONST.DIALOG_ACTION= 10023;
					editTextDialog = new EditTextDialog(GarageActivity.this);
					editTextDialog.setTitle(R.string.canel_cur_use_confirm);
					editTextDialog.setPassText(true);
					editTextDialog.setButton1(R.string.confirm, conrimfClick);
					editTextDialog.setButton2(R.string.cancel, canelClick);
					editTextDialog.show();
					break;
				case 10024://绑定七智gps盒子
					SYS_CONST.DIALOG_ACTION = 10024;
					editTextDialog = new EditTextDialog(GarageActivity.this);
					editTextDialog.setTitle(R.string.pro_imei_bind);
					editTextDialog.setPassText(true);
					editTextDialog.setButton1(R.string.confirm, conrimfClick);
					editTextDialog.setButton2(R.string.cancel, canelClick);
					editTextDialog.show();
					break;
				case 11025://解除绑定七智gps盒子
					SYS_CONST.DIALOG_ACTION = 11025;
					editTextDialog = new EditTextDialog(GarageActivity.this);
					editTextDialog.setTitle(R.string.switch_un_bind_imei_confirm);
					editTextDialog.setPassText(true);
					editTextDialog.setButton1(R.string.confirm, conrimfClick);
					editTextDialog.setButton2(R.string.cancel, canelClick);
					editTextDialog.show();
					break;
				case 11026://添加物理钥匙
					SYS_CONST.DIALOG_ACTION = 11026;
					editTextDialog = new EditTextDialog(GarageActivity.this);
					editTextDialog.setTitle(R.string.hardware_key_confirm);
					editTextDialog.setPassText(true);
					editTextDialog.setButton1(R.string.confirm, conrimfClick);
					editTextDialog.setButton2(R.string.cancel, canelClick);
					editTextDialog.show();
					break;
			}
			// Drops the reference after any choice. showLongClickDialog builds a fresh popup the
			// next time anyway.
			if (listViewPopup != null) {
				listViewPopup = null;
			}
		}
	};

	//对话框取消通用按钮
	private DialogInterface.OnClickListener canelClick = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			switch (SYS_CONST.DIALOG_ACTION) {
				case 11008:
					editTextDialog.cancel();
					break;
				case 11009:
					editTextDialog.cancel();
					break;
				case 11005:
					editTextDialog.cancel();
					break;
				case 11006:
					editTextDialog.cancel();
					break;
				case 11002:
					editTextDialog.cancel();
					break;
				case 11001:
					editTextDialog.cancel();
					break;
				case 10023:
					editTextDialog.cancel();
					break;
				case 11003:
					Log.i(TAG, "分发钥匙");
					editTextDialog.cancel();
					break;
				case 11004:
					Log.i(TAG,"当前使用");
					editTextDialog.cancel();
					break;
				case 10024:
					editTextDialog.cancel();
					break;
				case 11025:
					editTextDialog.cancel();
					break;
				case 11026:
					editTextDialog.cancel();
					break;
			}
		}
	};
	//对话框通用确定按钮监听
	private DialogInterface.OnClickListener conrimfClick = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {

			switch (SYS_CONST.DIALOG_ACTION) {

				case 11008: //七智盒绑定确定
					// The password is trimmed before the emptiness check, so input made only of
					// spaces shows the hint and no request is sent.
					if (StringUtils.isEmpty(editTextDialog.getPassText().trim())) {
						editTextDialog.setTipHint(R.string.input_password);
					}else{
						verifyPassAuthKey(10111,vehicle);
					}
					break;
				case 11009: //解除七智盒绑定
					if (StringUtils.isEmpty(editTextDialog.getPassText().trim())) {
						editTextDialog.setTipHint(R.string.input_password);
					}else{
						verifyPassAuthKey(10110,vehicle);
					}
					break;
				case 11005: //设置车牌号确定
					// Unlike the other cases, the emptiness check here uses the untrimmed text.
					// verifyPassAuthKey sends the trimmed value.
					if (StringUtils.isEmpty(editTextDialog.getText1())) {
						editTextDialog.setTipHint(R.string.input_v_plate_num);
					}else{
						// Text that fails Validator.notSpecialCharacter gets the format hint and
						// is not sent.
						if(!Validator.notSpecialCharacter(editTextDialog.getText1())){
							editTextDialog.setTipHint(R.string.input_plate_num_style_err);
						}else{
							verifyPassAuthKey(11005,vehicle);
						}
					}
					break;
				case 11006://设置VIN码确定
					if (StringUtils.isEmpty(editTextDialog.getText1().trim())) {
						editTextDialog.setTipHint(R.string.input_vin_or_card);
					}else{
						// The trimmed VIN must pass VinUtil.isLegal before it is sent.
						if(!VinUtil.isLegal(editTextDialog.getText1().trim())){
							editTextDialog.setTipHint(R.string.input_vin_style_err);
						}else{
							verifyPassAuthKey(11006,vehicle);
						}
					}
					break;
				case 11002://车辆过户
					if (StringUtils.isEmpty(editTextDialog.getPassText().trim())) {
						editTextDialog.setTipHint(R.string.input_password);
					}else{
						verifyPassAuthKey(11002,vehicle);
					}
					break;
				case 11004://车辆切换
					if (StringUtils.isEmpty(editTextDialog.getPassText().trim())) {
						editTextDialog.setTipHint(R.string.input_password);
					}else{
						verifyPassAuthKey(10124,vehicle);
					}
					break;
				case 11003://分发钥匙
					if (StringUtils.isEmpty(editTextDialog.getPassText().trim())) {
						editTextDialog.setTipHint(R.string.input_password);
					}else{
						verifyPassAuthKey(11003,vehicle);
					}
					break;
				case 11001://删除车辆
					if (StringUtils.isEmpty(editTextDialog.getPassText().trim())) {
						editTextDialog.setTipHint(R.string.input_password);
					}else{
						verifyPassAuthKey(11001,vehicle);
					}
					break;
				case 10023://取消当前用车
					if (StringUtils.isEmpty(editTextDialog.getPassText().trim())) {
						editTextDialog.setTipHint(R.string.input_password);
					}else{
						verifyPassAuthKey(10146,vehicle);
					}
					break;
				case 10024://绑定七智gps盒子
					if (StringUtils.isEmpty(editTextDialog.getPassText().trim())) {
						editTextDialog.setTipHint(R.string.input_password);
					}else{
						verifyPassAuthKey(10148,vehicle);
					}
					break;
				case 11025://解除重新绑定七智gps盒子
					if (StringUtils.isEmpty(editTextDialog.getPassText().trim())) {
						editTextDialog.setTipHint(R.string.input_password);
					}else{
						verifyPassAuthKey(10152,vehicle);
					}
					break;
				case 11026:
					if (StringUtils.isEmpty(editTextDialog.getPassText().trim())) {
						editTextDialog.setTipHint(R.string.input_password);
					}else{
						verifyPassAuthKey(11026,vehicle);
					}
					break;
				// An unknown action code stops the spinner and cancels the dialog instead of
				// sending anything.
				default:
					editTextDialog.initLoadingStop();
					editTextDialog.cancel();
					break;

			}

		}
	};

	//刷新列表
	private void loadRefresh() {
		currTotalCount = 0;
		// Loads the account into app.account before the checks below. A missing account, or one
		// with an empty mobile, only shows the NG_1008 toast.
		app.getAccount();
		if (app.account == null) {
			MyToast.showLongToast(this, R.string.NG_1008);
		} else {
			if (app.account.getMobile().isEmpty() || app.account.getMobile().equals("")) {
				MyToast.showLongToast(this, R.string.NG_1008);
			} else {
				currTotalCount = 0;
				if (super.isNetworkAvailable(mContext)) {
					SYS_CONST.LIST_VIEW_ACTION = SYS_CONST.LIST_VIEW_REFRESH;
					mLoadingView.setVisibility(View.VISIBLE);
					//从网络获取用户车辆信息数据
					HttpRequest.ownerVListByParamV(this, true, 10158, this, app.account, currTotalCount, pageSize);
				}else{
					//从本地缓存获取用户车辆信息数据
					loadVehiclesLocal();
				}
			}
		}
	}

	//加载车辆列表
	private void loadVehicles() {
		app.getAccount();
		if (app.account == null) {
			MyToast.showLongToast(this, R.string.NG_1008);
		} else {
			if (app.account.getMobile().isEmpty() || app.account.getMobile().equals("")) {
				MyToast.showLongToast(this, R.string.NG_1008);
			} else {
				if (super.isNetworkAvailable(mContext)) {
					SYS_CONST.LIST_VIEW_ACTION = SYS_CONST.LIST_VIEW_INIT;
					mLoadingView.setVisibility(View.VISIBLE);
					//从网络获取用户车辆信息数据
					HttpRequest.ownerVListByParamV(this, true, 10158, this, app.account, currTotalCount, pageSize);
				}else{
					//从本地缓存获取用户车辆信息数据
					loadVehiclesLocal();
				}
			}
		}
	}

	//加载更多车辆列表
	private void loadMordVehicles() {
		app.getAccount();
		if (app.account == null) {
			MyToast.showLongToast(this, R.string.NG_1008);
		} else {
			if (app.account.getMobile().isEmpty() || app.account.getMobile().equals("")) {
				MyToast.showLongToast(this, R.string.NG_1008);
			} else {
				if (super.isNetworkAvailable(mContext)) {
					if (currTotalCount < totalCount) {
						SYS_CONST.LIST_VIEW_ACTION = SYS_CONST.LIST_VIEW_MORE_LOAD;
						mLoadingView.setVisibility(View.VISIBLE);
						//从网络获取用户车辆信息数据
						HttpRequest.ownerVListByParamV(this, true, 10158, this, app.account, currTotalCount, pageSize);
					}
				}else{
					//从本地缓存获取用户车辆信息数据
					loadVehiclesLocal();
				}
			}
		}
	}

	/**
	 * Empty state: the refresh button is hidden, and the centred NG_11001 message and the
	 * add-vehicle button are shown.
	 */
	private void showAddVehicleView(){
		txt_no_message.setVisibility(View.VISIBLE);
		txt_no_message.setGravity(Gravity.CENTER);
		btn_refresh.setVisibility(View.GONE);
		txt_no_message.setText(R.string.NG_11001);
		btn_add_vehicle.setVisibility(View.VISIBLE);
	}

	//断网显示本地缓存数据信息
	private void  loadVehiclesLocal(){
		app.getAccount();
		if (app.account == null) {
			MyToast.showLongToast(this, R.string.NG_1008);
		} else {
			if (app.account.getuId().isEmpty() || app.account.getuId().equals("")) {
				MyToast.showLongToast(this, R.string.NG_1008);
			} else {
				// The filter is built from the account's uId. The clause text is passed to
				// GetVehicle as it is.
				String where = "and uId='" + app.account.getuId()+"'";
				lists = app.dbVehicle.GetVehicle(where);
				if(lists!=null&&lists.size()>0){
					//隐藏没有记录显示
					txt_no_message.setVisibility(View.GONE);
					btn_add_vehicle.setVisibility(View.GONE);
					// A new adapter is needed because lists now refers to the object returned by
					// the database.
					vehicleListAdapter = new VehicleListAdapter(this, lists, vehicleListView);
					vehicleListView.setAdapter(vehicleListAdapter);
					if (vehicleListAdapter != null) {
						// In this offline adapter, item taps only log; the navigation handlers are
						// attached only on the online initial load.
						vehicleListAdapter.setOnClickListener(new VehicleListAdapter.VehicleListClickListener() {
							@Override
							public void onVehicleTrip(BaseAdapter adapter, View view, int position) {
								Log.i(TAG, "点击了行程报告");
							}
							@Override
							public void onVehicleStatu(BaseAdapter adapter, View view, int position) {
								Log.i(TAG, "点击了车况:");
							}
							@Override
							public void onVehiclePosition(BaseAdapter adapter, View view, int position) {
								Log.i(TAG, "点击了位置服务");
							}
							@Override
							public void onVehicleMore(BaseAdapter adapter, View view, int position) {
								Log.i(TAG, "点击了更多操作");
							}
							@Override
							public void onVehicleInfo(BaseAdapter adapter, View view, int position) {
								Log.i(TAG, "点击了进入车辆信息");
							}
						});
						// Long press still opens the action menu offline, but the actions that
						// follow send network requests.
						vehicleListAdapter.setOnLongClickListener(new VehicleListAdapter.VehicleLongClickListener() {
							@Override
							public void onLongVehicleMore(BaseAdapter adapter, View view, int position) {

								Log.i(TAG, "长按了车辆信息");
								showLongClickDialog(position);
							}
						});
					}
				}
			}
		}
	}

	//执行车辆相关操作
	private void loadAction(int action, Vehicle vehicle) {
		switch (action) {
			case 10109://切换车辆
				HttpRequest.Post_Switch_vehilce(this, true, 10109, this, vehicle.getvId(), vehicle.getBLENumber(), "1", app.account);
				break;
			case 10141://删除车辆
				HttpRequest.Post_Del_Car(mContext, true, 10141, this, vehicle, app.account);
				break;
			case 10147://取消当前用车
				HttpRequest.Post_Canel_Cur_Use(this, true, 10147, this, vehicle.getvId(), vehicle.getBLENumber(), "1", app.account);
				break;
		}
	}

	//验证用户密码，或提交车牌号、VIN码
	private void verifyPassAuthKey(int action, Vehicle vehicle) {
		editTextDialog.initLoading(R.string.tv_loading);
		editTextDialog.initLoadingStart();
		switch (action) {
			case 10110:
				// Each case maps its input code to the funId that dataSuccess switches on; for
				// example, unbind code 10110 is sent as funId 10128.
				HttpRequest.Post_Verify_Pass_AuthKey(this, true, 10128, this, MD5Util.MD5(editTextDialog.getPassText().trim()), app.account);
				break;
			case 10111:
				HttpRequest.Post_Verify_Pass_AuthKey(this, true, 10142, this, MD5Util.MD5(editTextDialog.getPassText().trim()), app.account);
				break;
			case 10124:
				HttpRequest.Post_Verify_Pass_AuthKey(this, true, 10124, this, MD5Util.MD5(editTextDialog.getPassText().trim()), app.account);
				break;
			case 10146:
				HttpRequest.Post_Verify_Pass_AuthKey(this, true, 10146, this, MD5Util.MD5(editTextDialog.getPassText().trim()), app.account);
				break;
			case 10148:
				HttpRequest.Post_Verify_Pass_AuthKey(this, true, 10149, this, MD5Util.MD5(editTextDialog.getPassText().trim()), app.account);
				break;
			case 10152:
				HttpRequest.Post_Verify_Pass_AuthKey(this, true, 10153, this, MD5Util.MD5(editTextDialog.getPassText().trim()), app.account);
				break;
			case 11001:
				HttpRequest.Post_Verify_Pass_AuthKey(this, true, 10131, this, MD5Util.MD5(editTextDialog.getPassText().trim()), app.account);
				break;
			case 11002:
				HttpRequest.Post_Verify_Pass_AuthKey(this, true, 10107, this, MD5Util.MD5(editTextDialog.getPassText().trim()), app.account);
				break;
			case 11003:
				HttpRequest.Post_Verify_Pass_AuthKey(this, true, 10108, this, MD5Util.MD5(editTextDialog.getPassText().trim()), app.account);
				break;
			case 11005:
				// Plate and VIN do not use a password. The trimmed text is posted directly with
				// the vehicle id, and the replies arrive as funIds 10102 and 10103.
				HttpRequest.Post_SetPlateNum(this, true, 10102, this, editTextDialog.getText1().trim(), vehicle.getvId(), app.account);
				break;
			case 11006:
				HttpRequest.Post_SetVIN(this, true, 10103, this, editTextDialog.getText1().trim(), vehicle.getvId(), app.account);
				break;
			case 11026:
				HttpRequest.Post_Verify_Pass_AuthKey(this, true, 10163, this, MD5Util.MD5(editTextDialog.getPassText().trim()), app.account);
				break;
		}
	}

	/**
	 * Handles header and empty-state buttons. Back uses BaseActivity's finish(this). The right
	 * icon opens a one-item menu. The add button goes straight to AddVehicleActivity, which is
	 * also where the menu item leads.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.img_back:
				finish(this);
				break;
			case R.id.img_right:
				titlePopup = new TitlePopup(this, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				titlePopup.setItemOnClickListener(titlePopupClick);
				// Action code 11007 is the only item and is handled by titlePopupClick.
				titlePopup.addAction(new ActionItem(this, R.string.add_vehicle, R.drawable.a6_,11007));
				titlePopup.show(findViewById(R.id.layout_title), Gravity.NO_GRAVITY);
				break;
			case R.id.btn_add_vehicle:
				Intent intent = new Intent();
				intent.setClass(GarageActivity.this,AddVehicleActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
				break;
			default:

				break;
		}
	}

	//弹出菜单选项监听
	private TitlePopup.OnItemOnClickListener  titlePopupClick=new TitlePopup.OnItemOnClickListener(){
		@Override
		public void onItemClick(ActionItem item, int position) {
			switch (item.DIALOG_ACTION) {
				case 11007:
					if (titlePopup != null) {
						titlePopup = null;
					}
					Intent intent = new Intent();
					intent.setClass(GarageActivity.this,AddVehicleActivity.class);
					startActivity(intent);
					overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
					break;
			}
		}
	};

	/**
	 * Every response first closes the current dialog and hides the loader, then is routed by
	 * funId. For most funIds, a failure other than NG_1027 reopens the same dialog with the
	 * server's reason as hint and the matching DIALOG_ACTION, so the user can retry.
	 */
	@Override
	public void dataSuccess(int funId, Object result) {
		if(editTextDialog!=null){
			editTextDialog.initLoadingStop();
			editTextDialog.dismiss();
		}
		mLoadingView.setVisibility(View.GONE);
		switch (funId) {
			case 10158:
				//获取车辆列表
				VehiclesResult mResultParam = (VehiclesResult) result;
				Log.i(TAG, mResultParam.getCode()+" : "+mResultParam.getTotal());
				// LIST_VIEW_ACTION was set by the caller before the request. It decides whether
				// this page replaces, rebuilds or extends the list.
				switch (SYS_CONST.LIST_VIEW_ACTION) {
					case SYS_CONST.LIST_VIEW_INIT:
						switch (mResultParam.getCode()) {
							case "200":
								// A 200 code with a total of 0 shows the empty state; only a
								// positive total fills the list.
								if (mResultParam.getTotal() > 0) { //有相关的车辆列表
									//隐藏没有记录显示
									txt_no_message.setVisibility(View.GONE);
									btn_add_vehicle.setVisibility(View.GONE);
									totalCount = mResultParam.getTotal();
									tv_list_view_title.setText("共" + totalCount + "辆车");
									if (lists.size() > 0) {
										lists.clear();
									}
									// Rows are written to the local vehicle table so the offline
									// path can show them later.
									app.dbVehicle.insertOrReplace(mResultParam.getResult());
									lists.addAll(mResultParam.getResult());
									//返回当前行数
									currTotalCount += lists.size();
									Log.i(TAG, "111111-----currTotalCount:" + currTotalCount + " totalCount:" + totalCount);
									// The adapter wraps this same lists instance, so the refresh
									// and load-more branches can change it in place and then
									// notify.
									vehicleListAdapter = new VehicleListAdapter(mContext, lists, vehicleListView);
									vehicleListView.setAdapter(vehicleListAdapter);
									//下拉刷新监听
									vehicleListView.setCanRefresh(true);
									// The refresh gesture sends a request only when the network is
									// available.
									vehicleListView.setOnRefreshListener(new ScrollListView.OnRefreshListener() {
										@Override
										public void onRefresh() {
											Log.i(TAG, "刷新列表.....");
											//刷新列表数据
											if(isNetworkAvailable(mContext)) {
												loadRefresh();
											}
										}
									});
									//上拉加载更多监听
									if (currTotalCount >= totalCount) {
										vehicleListView.setCanLoadMore(false);
										vehicleListView.onLoadMoreComplete();
									} else {
										vehicleListView.setCanLoadMore(true);
										vehicleListView.setOnLoadListener(new ScrollListView.OnLoadMoreListener() {
											@Override
											public void onLoadMore() {
												Log.i(TAG, "加载更多.....");
												loadMordVehicles();
											}
										});
									}

									// Each handler reads lists at the adapter position and stores
									// it in vehicle before using it.
									if (vehicleListAdapter != null) {
										vehicleListAdapter.setOnClickListener(new VehicleListAdapter.VehicleListClickListener() {
											@Override
											public void onVehicleTrip(BaseAdapter adapter, View view, int position) {
												Log.i(TAG, "点击了行程报告");
												vehicle = lists.get(position);
												Log.i(TAG, vehicle.getPlateNum()+"  "+vehicle.getuId());
												Intent intent = new Intent();
												intent.setClass(mContext, TripReportListActivity.class);
												intent.putExtra("vType","1");
												intent.putExtra("vId", vehicle.getvId());
												intent.putExtra("plateNum", vehicle.getPlateNum());
												startActivity(intent);
												overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
											}
											@Override
											public void onVehicleStatu(BaseAdapter adapter, View view, int position) {
												Log.i(TAG, "点击了车况:" + position);
												vehicle = lists.get(position);
												Log.i(TAG, vehicle.getPlateNum()+"  "+vehicle.getuId());
											}
											@Override
											public void onVehiclePosition(BaseAdapter adapter, View view, int position) {
												Log.i(TAG, "点击了位置服务");
												vehicle = lists.get(position);
												// The location screen opens only for a vehicle with
												// a non-empty IMEI; otherwise a toast explains that
												// it has no location.
												if(vehicle.getImei().length()>0) {
													Log.i(TAG, vehicle.getPlateNum() + "  " + vehicle.getuId());
													Intent intent = new Intent();
													Bundle bundle = new Bundle();
													bundle.putString("mUserToken", "");
													bundle.putString("mUserHoldId", app.account.getMobile());
													bundle.putString("mUserObjectId", vehicle.getvId());
													bundle.putBoolean("fristrun", true);
													intent.putExtras(bundle);
													intent.setClass(GarageActivity.this, LocationServiceActivity.class);
													startActivity(intent);
													overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
												}else{
													MyToast.showLongToast(mContext,R.string.car_not_bine_imei_no_location);
												}
											}
											@Override
											public void onVehicleMore(BaseAdapter adapter, View view, int position) {
												Log.i(TAG, "点击了更多操作");
												showLongClickDialog(position);
											}
											@Override
											public void onVehicleInfo(BaseAdapter adapter, View view, int position) {
												Log.i(TAG, "点击了进入车辆信息");
												vehicle = lists.get(position);
												Intent intent = new Intent();
												intent.setClass(GarageActivity.this, VehicleInfoActivity.class);
												intent.putExtra("vId",vehicle.getvId());
												startActivity(intent);
												overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
											}
										});
										vehicleListAdapter.setOnLongClickListener(new VehicleListAdapter.VehicleLongClickListener() {
											@Override
											public void onLongVehicleMore(BaseAdapter adapter, View view, int position) {

												Log.i(TAG, "长按了车辆信息");
												showLongClickDialog(position);
											}
										});
									}

								} else {
									totalCount = 0;
									showAddVehicleView();
								}
								break;
							// NG_1027 hands the reason to BaseActivity.SafeExit; the same handling
							// appears in every branch below.
							case "NG_1027":
								super.SafeExit(mResultParam.getReason());
								break;
							// NG_11001 shows the same empty state as a zero total.
							case "NG_11001"://车辆信息不存在
								totalCount = 0;
								showAddVehicleView();
								break;
							default:
								Log.i(TAG, "---" + mResultParam.getCode());
								break;
						}
						break;
					// Pull-to-refresh result. The contents are replaced in place and
					// currTotalCount becomes the new row count. For example, 6 rows of 14 turns
					// load-more back on. The refresh indicator is completed before the cache is
					// written.
					case SYS_CONST.LIST_VIEW_REFRESH:
						switch (mResultParam.getCode()) {
							case "200":
									totalCount = mResultParam.getTotal();
									//刷新文字变化显示
									tv_list_view_title.setText("共" + totalCount + "辆车");
									lists.clear();
									lists.addAll(mResultParam.getResult());
									currTotalCount = lists.size();
									Log.i(TAG, "22222----currTotalCount:" + currTotalCount + " totalCount:" + totalCount);
									// Notifies the adapter built during the initial load; this
									// branch does not create one.
									vehicleListAdapter.notifyDataSetChanged();
									vehicleListView.onRefreshComplete();
									app.dbVehicle.insertOrReplace(mResultParam.getResult());
									if (currTotalCount >= totalCount) {
										vehicleListView.setCanLoadMore(false);
										vehicleListView.onLoadMoreComplete();
									} else {
										vehicleListView.setCanLoadMore(true);
									}
								break;
							case "NG_1027":
								super.SafeExit(mResultParam.getReason());
								break;
							case "NG_11001"://车辆信息不存在
								totalCount = 0;
								vehicleListView.setCanLoadMore(false);
								vehicleListView.onLoadMoreComplete();
								break;
							default:
								Log.i(TAG, "---" + mResultParam.getCode());
								break;
						}
						break;
					// Load-more result. The page is appended and the count recomputed from lists.
					// For example, 6 + 6 = 12 of 14 keeps load-more on, and the next page reaching
					// 14 turns it off. The title reuses the stored totalCount.
					case SYS_CONST.LIST_VIEW_MORE_LOAD:
						switch (mResultParam.getCode()) {
							case "200":
								if (mResultParam.getTotal() > 0) { //有相关的车辆列表

									tv_list_view_title.setText("共" + totalCount + "辆车");
									app.dbVehicle.insertOrReplace(mResultParam.getResult());
									lists.addAll(mResultParam.getResult());
									//返回当前行数
									currTotalCount = lists.size();
									Log.i(TAG, "22222----currTotalCount:" + currTotalCount + " totalCount:" + totalCount);
									vehicleListAdapter.notifyDataSetInvalidated();
									if (currTotalCount >= totalCount) {
										vehicleListView.setCanLoadMore(false);
										vehicleListView.onLoadMoreComplete();
									} else {
										vehicleListView.onLoadMoreComplete();
									}
								} else {
									vehicleListView.setCanLoadMore(false);
									vehicleListView.onLoadMoreComplete();
								}
								break;
							case "NG_1027":
								super.SafeExit(mResultParam.getReason());
								break;
							case "NG_11001"://车辆信息不存在
								vehicleListView.setCanLoadMore(false);
								vehicleListView.onLoadMoreComplete();
								break;
							default:
								Log.i(TAG, "---" + mResultParam.getCode());
								break;
						}
						break;
				}
				break;
			// Plate reply. Success reloads the list so the new plate appears. Failure reopens the
			// plate dialog with the reason.
			case 10102:
				RegResult result5 = (RegResult) result;
				Log.i(TAG, result5.getCode() + " : " + result5.getReason());
				if (result5.getCode().equals("200")) {
					refresh();

				} else {
					if (result5.getCode().equals("NG_1027")) {
						SafeExit(result5.getReason());

					}else {
						SYS_CONST.DIALOG_ACTION = 11005;
						editTextDialog = new EditTextDialog(mContext);
						editTextDialog.setTitle(R.string.dialog_set_plate_num_tip);
						editTextDialog.setTipHint(result5.getReason());
						editTextDialog.setText1(true);
						editTextDialog.setButton1(R.string.confirm, conrimfClick);
						editTextDialog.setButton2(R.string.cancel, canelClick);
						editTextDialog.show();
					}
				}
				break;
			// VIN reply, handled like the plate reply but reopening the VIN dialog on failure.
			case 10103:
				RegResult result6 = (RegResult) result;
				Log.i(TAG, result6.getCode() + " : " + result6.getReason());
				if (result6.getCode().equals("200")) {
					refresh();
				} else {
					if (result6.getCode().equals("NG_1027")) {
						SafeExit(result6.getReason());

					}else {
						SYS_CONST.DIALOG_ACTION = 11006;
						editTextDialog = new EditTextDialog(mContext);
						editTextDialog.setTitle(R.string.dialog_set_vin_tip);
						editTextDialog.setTipHint(result6.getReason());
						editTextDialog.setText1(true);
						editTextDialog.setButton1(R.string.confirm, conrimfClick);
						editTextDialog.setButton2(R.string.cancel, canelClick);
						editTextDialog.show();
					}
				}
				break;
			// Password accepted for transfer. The selected vehicle is passed as an extra, which
			// requires Vehicle to be Serializable or Parcelable.
			case 10107:
				RegResult resRansfer = (RegResult) result;
				Log.i(TAG, resRansfer.getCode() + " : " + resRansfer.getReason());
				if (resRansfer.getCode().equals("200")) {

					Log.i(TAG,"验证成功，将跳转至车辆过户界面");
					Intent intent = new Intent();
					intent.setClass(GarageActivity.this, VehicleTransferActivity.class);
					intent.putExtra("vehicle",vehicle);
					startActivity(intent);
					overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
				} else {
					if (resRansfer.getCode().equals("NG_1027")) {
						SafeExit(resRansfer.getReason());
					}else {
						SYS_CONST.DIALOG_ACTION = 11002;
						editTextDialog = new EditTextDialog(mContext);
						editTextDialog.setTitle(R.string.transfer_vehicle_confirm);
						editTextDialog.setTipHint(resRansfer.getReason());
						editTextDialog.setPassText(true);
						editTextDialog.setButton1(R.string.confirm, conrimfClick);
						editTextDialog.setButton2(R.string.cancel, canelClick);
						editTextDialog.show();
					}
				}
				break;
			// Password accepted for cancelling current use; this chains to the cancel request
			// (10147).
			case 10146:
				RegResult resCanelCur = (RegResult) result;
				if (resCanelCur.getCode().equals("200")) {
					loadAction(10147,vehicle);
				} else {
					if (resCanelCur.getCode().equals("NG_1027")) {
						SafeExit(resCanelCur.getReason());

					}else {
						SYS_CONST.DIALOG_ACTION = 10023;
						editTextDialog = new EditTextDialog(mContext);
						editTextDialog.setTitle(R.string.canel_cur_use_confirm);
						editTextDialog.setTipHint(resCanelCur.getReason());
						editTextDialog.setPassText(true);
						editTextDialog.setButton1(R.string.confirm, conrimfClick);
						editTextDialog.setButton2(R.string.cancel, canelClick);
						editTextDialog.show();
					}
				}
				break;
			// On success, clears curVId and curSwitch in the account row found by the stored
			// account id. The related preferences are cleared only if that update succeeded. The
			// list is then reloaded and BLE is stopped in either case.
			case 10147:
				RegResult resCanelCur1 = (RegResult) result;
				if (resCanelCur1.getCode().equals("200")) {
					//更新选择的车辆
					ContentValues _value = new ContentValues();
					String _where = " uId='" +  MyShared.GetStringShared(mContext, "cn.ralremex.common.wisdomiKey.var.accountId") + "'";
					_value.put("curVId", "");
					_value.put("curSwitch","");
					boolean _return = app.dbAccount.UpdateAccount(_where, _value);
					if (_return) {
						MyShared.SetStringShared(context, "cn.ralremex.common.wisdomiKey.var.curSwitchCar", "");
						MyShared.SetStringShared(context, "cn.ralremex.common.wisdomiKey.var.curVehicleId", "");
						MyShared.SetStringShared(mContext, "cn.ralremex.common.wisdomiKey.var.devicename", "");
					}
					refresh();
					app.bleAllStop();
				} else {
					if (resCanelCur1.getCode().equals("NG_1027")) {
						SafeExit(resCanelCur1.getReason());

					}else {
						SYS_CONST.DIALOG_ACTION = 10023;
						editTextDialog = new EditTextDialog(mContext);
						editTextDialog.setTitle(R.string.canel_cur_use_confirm);
						editTextDialog.setTipHint(resCanelCur1.getReason());
						editTextDialog.setPassText(true);
						editTextDialog.setButton1(R.string.confirm, conrimfClick);
						editTextDialog.setButton2(R.string.cancel, canelClick);
						editTextDialog.show();
					}
				}
				break;
			// Password accepted for distributing a key; this opens AddViceKeyActivity with the
			// selected vehicle.
			case 10108:
				RegResult result2 = (RegResult) result;
				if (result2.getCode().equals("200")) {
					Log.i(TAG,"验证成功，跳转至添加副钥匙界面");
					Intent intent = new Intent();
					intent.setClass(GarageActivity.this, AddViceKeyActivity.class);
					intent.putExtra("vehicle",vehicle);
					startActivity(intent);
					overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
				} else {
					if (result2.getCode().equals("NG_1027")) {
						SafeExit(result2.getReason());

					}else {
						SYS_CONST.DIALOG_ACTION = 11003;
						editTextDialog = new EditTextDialog(mContext);
						editTextDialog.setTitle(R.string.distributed_key_confirm);
						editTextDialog.setTipHint(result2.getReason());
						editTextDialog.setPassText(true);
						editTextDialog.setButton1(R.string.confirm, conrimfClick);
						editTextDialog.setButton2(R.string.cancel, canelClick);
						editTextDialog.show();

					}
				}
				break;
			// On a successful delete, the local row is removed. If it was the vehicle in current
			// use, the current-vehicle preference is cleared. The list is reloaded and BLE is
			// stopped.
			case 10141:
				RegResult delCarResult = (RegResult) result;
				if (delCarResult.getCode().equals("200")) {
					String where = "and vId='" + vehicle.getvId() + "'";
					app.dbVehicle.DelVehicle(where);

					if (vehicle.getCurUse() == 1) {
						MyShared.SetStringShared(context, "cn.ralremex.common.wisdomiKey.var.curVehicleId", "");
					}
					refresh();
					app.bleAllStop();
				} else {
					if (delCarResult.getCode().equals("NG_1027")) {
						SafeExit(delCarResult.getReason());

					}else {
						SYS_CONST.DIALOG_ACTION = 11001;
						editTextDialog = new EditTextDialog(mContext);
						editTextDialog.setTitle(R.string.remove_vehicle_confirm);
						editTextDialog.setTipHint(delCarResult.getReason());
						editTextDialog.setPassText(true);
						editTextDialog.setButton1(R.string.confirm, conrimfClick);
						editTextDialog.setButton2(R.string.cancel, canelClick);
						editTextDialog.show();
					}
				}
				break;
			// Password accepted for delete; this chains to the delete request (10141) for the same
			// vehicle.
			case 10131:
				RegResult VInfoDel = (RegResult) result;
				if (VInfoDel.getCode().equals("200")) {
					loadAction(10141, vehicle);
				} else {
					if (VInfoDel.getCode().equals("NG_1027")) {
						SafeExit(VInfoDel.getReason());

					}else {
						SYS_CONST.DIALOG_ACTION = 11001;
						editTextDialog = new EditTextDialog(mContext);
						editTextDialog.setTitle(R.string.remove_vehicle_confirm);
						editTextDialog.setTipHint(VInfoDel.getReason());
						editTextDialog.setPassText(true);
						editTextDialog.setButton1(R.string.confirm, conrimfClick);
						editTextDialog.setButton2(R.string.cancel, canelClick);
						editTextDialog.show();
					}
				}
				break;
			// Password accepted for binding the BLE box; this opens BindWisdomActivity. On
			// failure, the retry dialog uses code 11008 again.
			case 10142:
				RegResult biand = (RegResult) result;
				Log.i(TAG, biand.getCode() + " : " + biand.getReason());
				if (biand.getCode().equals("200")) {
					Log.i(TAG, "验证成功，将跳转至七智盒子绑定界面");
					Intent intent = new Intent();
					intent.setClass(GarageActivity.this, BindWisdomActivity.class);
					intent.putExtra("vehicle", vehicle);
					startActivity(intent);
					overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
				} else {
					if (biand.getCode().equals("NG_1027")) {
						SafeExit(biand.getReason());
					}else {
						//验证用户密码
						SYS_CONST.DIALOG_ACTION=11008;
						editTextDialog= new EditTextDialog(this);
						editTextDialog.setTitle(R.string.pro_bind);
						editTextDialog.setTipHint(biand.getReason());
						editTextDialog.setPassText(true);
						editTextDialog.setButton1(R.string.confirm, conrimfClick);
						editTextDialog.setButton2(R.string.cancel, canelClick);
						editTextDialog.show();
					}
				}
				break;
			// Password accepted for unbinding the BLE box; this opens UNBindWisdomActivity. On
			// failure, the retry dialog uses code 11009.
			case 10128:
				RegResult unBiand = (RegResult) result;
				Log.i(TAG, unBiand.getCode() + " : " + unBiand.getReason());
				if (unBiand.getCode().equals("200")) {
					Log.i(TAG, "验证成功，将跳转至解除七智盒子绑定界面界面");
					Intent intent = new Intent();
					intent.setClass(GarageActivity.this, UNBindWisdomActivity.class);
					intent.putExtra("vehicle", vehicle);
					startActivity(intent);
					overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
				} else {
					if (unBiand.getCode().equals("NG_1027")) {
						SafeExit(unBiand.getReason());
					}else {
						//验证用户密码
						SYS_CONST.DIALOG_ACTION=11009;
						editTextDialog= new EditTextDialog(mContext);
						editTextDialog.setTitle(R.string.switch_un_bind_confirm);
						editTextDialog.setTipHint(unBiand.getReason());
						editTextDialog.setPassText(true);
						editTextDialog.setButton1(R.string.confirm, conrimfClick);
						editTextDialog.setButton2(R.string.cancel, canelClick);
						editTextDialog.show();
					}
				}
				break;
			// Password accepted for switch. BLE is stopped right after the switch request (10109)
			// is sent, without waiting for its reply.
			case 10124:
				RegResult result1 = (RegResult) result;
				if (result1.getCode().equals("200")) {
					loadAction(10109,vehicle);
					app.bleAllStop();
				} else {
					if (result1.getCode().equals("NG_1027")) {
						SafeExit(result1.getReason());

					}else {
						SYS_CONST.DIALOG_ACTION = 11004;
						editTextDialog = new EditTextDialog(mContext);
						editTextDialog.setTitle(R.string.switch_vehicle_confirm);
						editTextDialog.setTipHint(result1.getReason());
						editTextDialog.setPassText(true);
						editTextDialog.setButton1(R.string.confirm, conrimfClick);
						editTextDialog.setButton2(R.string.cancel, canelClick);
						editTextDialog.show();
					}
				}
				break;
			// On a successful switch, the server's curVId and curSwitch are written to the account
			// row. If that update succeeds, they go to preferences along with the vehicle's MAC as
			// device name. Paging is reset, BLE is stopped and the list reloads.
			case 10109:
				SwitchCarResult resSwitch = (SwitchCarResult) result;
				Log.i(TAG, resSwitch.getCode() + " : " + resSwitch.getReason());
				if (resSwitch.getCode().equals("200")) {
					Log.i(TAG,"切换目标用车成功！");
					//更新选择的车辆
					ContentValues _value = new ContentValues();
					String _where = " uId='" +  MyShared.GetStringShared(mContext, "cn.ralremex.common.wisdomiKey.var.accountId") + "'";
					_value.put("curVId", resSwitch.getCurVId());
					_value.put("curSwitch", resSwitch.getCurSwitch());
					boolean _return = app.dbAccount.UpdateAccount(_where, _value);
					if (_return) {

						//更新当前正在操作的车辆
						MyShared.SetStringShared(context, "cn.ralremex.common.wisdomiKey.var.curSwitchCar", resSwitch.getCurSwitch());
						MyShared.SetStringShared(context, "cn.ralremex.common.wisdomiKey.var.curVehicleId", resSwitch.getCurVId());
						MyShared.SetStringShared(mContext, "cn.ralremex.common.wisdomiKey.var.devicename", vehicle.getMAC());
					}
					currTotalCount = 0;
					app.bleAllStop();
					refresh();
				} else {
					if (resSwitch.getCode().equals("NG_1027")) {
						SafeExit(resSwitch.getReason());
					}else {
						SYS_CONST.DIALOG_ACTION = 11004;
						editTextDialog = new EditTextDialog(mContext);
						editTextDialog.setTitle(R.string.switch_vehicle_confirm);
						editTextDialog.setTipHint(resSwitch.getReason());
						// The failure dialog for switch sets only button2, labelled confirm but
						// wired to canelClick, and no input field, so it can only be closed.
						editTextDialog.setButton2(R.string.confirm, canelClick);
						editTextDialog.show();
					}
				}
				break;
			// Password accepted for binding the IMEI box; this opens BindGPSActivity. On failure,
			// the retry dialog uses code 10024.
			case 10149:
				RegResult bindImei = (RegResult) result;
				Log.i(TAG, bindImei.getCode() + " : " + bindImei.getReason());
				if (bindImei.getCode().equals("200")) {
					Log.i(TAG, "验证成功，将跳转至七智gps盒子imei绑定界面");
					Intent intent = new Intent();
					intent.setClass(GarageActivity.this, BindGPSActivity.class);
					intent.putExtra("vehicle", vehicle);
					startActivity(intent);
					overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
				} else {
					if (bindImei.getCode().equals("NG_1027")) {
						SafeExit(bindImei.getReason());

					}else {
						SYS_CONST.DIALOG_ACTION = 10024;
						editTextDialog = new EditTextDialog(this);
						editTextDialog.setTitle(R.string.pro_imei_bind);
						editTextDialog.setTipHint(bindImei.getReason());
						editTextDialog.setPassText(true);
						editTextDialog.setButton1(R.string.confirm, conrimfClick);
						editTextDialog.setButton2(R.string.cancel, canelClick);
						editTextDialog.show();
					}
				}
				break;
			// Password accepted for unbinding the IMEI box; this opens UNBindIMEIActivity. On
			// failure, the retry dialog uses code 11025.
			case 10153:
				RegResult unBiandImei = (RegResult) result;
				Log.i(TAG, unBiandImei.getCode() + " : " + unBiandImei.getReason());
				if (unBiandImei.getCode().equals("200")) {
					Log.i(TAG, "验证成功，将跳转至解除七智盒子绑定界面界面");
					Intent intent = new Intent();
					intent.setClass(GarageActivity.this, UNBindIMEIActivity.class);
					intent.putExtra("vehicle", vehicle);
					startActivity(intent);
					overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
				} else {
					if (unBiandImei.getCode().equals("NG_1027")) {
						SafeExit(unBiandImei.getReason());

					}else {
						//验证用户密码
						SYS_CONST.DIALOG_ACTION = 11025;
						editTextDialog = new EditTextDialog(mContext);
						editTextDialog.setTitle(R.string.switch_un_bind_imei_confirm);
						editTextDialog.setTipHint(unBiandImei.getReason());
						editTextDialog.setPassText(true);
						editTextDialog.setButton1(R.string.confirm, conrimfClick);
						editTextDialog.setButton2(R.string.cancel, canelClick);
						editTextDialog.show();
					}
				}
				break;
			// Password accepted for adding a hardware key; this opens CarSmartKeyConfigActivity
			// with both the vehicle and its id as extras.
			case 10163:
				RegResult res_hardware = (RegResult) result;
				if (res_hardware.getCode().equals("200")) {
					Log.i(TAG, "验证成功，跳转至添加物理钥匙界面");
					Intent intent = new Intent();
					intent.setClass(GarageActivity.this, CarSmartKeyConfigActivity.class);
					intent.putExtra("vehicle", vehicle);
					intent.putExtra("vId",vehicle.getvId());
					startActivity(intent);
					overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
				} else {
					if (res_hardware.getCode().equals("NG_1027")) {
						SafeExit(res_hardware.getReason());

					}else {
						SYS_CONST.DIALOG_ACTION = 11026;
						editTextDialog = new EditTextDialog(mContext);
						editTextDialog.setTitle(R.string.hardware_key_confirm);
						editTextDialog.setTipHint(res_hardware.getReason());
						editTextDialog.setPassText(true);
						editTextDialog.setButton1(R.string.confirm, conrimfClick);
						editTextDialog.setButton2(R.string.cancel, canelClick);
						editTextDialog.show();
					}
				}
				break;
		}
	}

	/**
	 * On any failed request, this only closes the dialog and hides the loader. No message is
	 * shown, and the list and paging counters keep their values.
	 */
	@Override
	public void dataError(int funId) {
		if (editTextDialog != null) {
			editTextDialog.initLoadingStop();
			editTextDialog.dismiss();
		}
		mLoadingView.setVisibility(View.GONE);
	}

	@Override
	public void dataSubmit(int funId) {

	}

	/**
	 * @param funId 功能id
	 * @param json 数据原型String
	 * @return 解析后的对象
	 * @throws Exception
	 */
	@Override
	public Object dataParse(int funId, String json) throws Exception {
		Object parseObject = null;

		//解析成功，返回对象
		switch (funId) {
			case 10142:
				parseObject = RegResult.parse(json);
				break;
			case 10128:
				parseObject = RegResult.parse(json);
				break;
			case 10102:
				parseObject = RegResult.parse(json);
				break;
			case 10103:
				parseObject = RegResult.parse(json);
				break;
			case 10158:

				parseObject = VehiclesResult.parse(json);
				break;
			case 10107:
				parseObject = RegResult.parse(json);
				break;
			case 10109:
				parseObject = SwitchCarResult.parse(json);
				break;
			case 10124:
				parseObject = RegResult.parse(json);
				break;
			case 10108:
				parseObject = RegResult.parse(json);
				break;
			case 10141:
				parseObject = RegResult.parse(json);
				break;
			case 10131:
				parseObject = RegResult.parse(json);
				break;
			case 10149:
				parseObject = RegResult.parse(json);
				break;
			case 10153:
				parseObject = RegResult.parse(json);
				break;
			case 10163:
				parseObject = RegResult.parse(json);
				break;
			case 10146:
				parseObject = RegResult.parse(json);
				break;
			case 10147:
				parseObject = RegResult.parse(json);
				break;
		}
		return parseObject;

	}

}
