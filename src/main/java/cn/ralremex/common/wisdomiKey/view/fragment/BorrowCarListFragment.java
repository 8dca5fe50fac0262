/*
 * Shows a paged list of borrowed cars and runs password-protected actions on one chosen car. When
 * the network is up it loads pages from the server, filtered by vehicle id, MAC, status code and
 * time range; otherwise it reads valid, unexpired rows from the local table without paging.
 * Opening a car's menu records the car in borrowCar and the action in SYS_CONST.DIALOG_ACTION. A
 * password dialog then sends a verify request, and a "200" reply starts the real action request.
 * Each reply comes back through dataParse and then dataSuccess or dataError, keyed by the numeric
 * request id; list replies are interpreted by SYS_CONST.LIST_VIEW_ACTION, which every load sets
 * before sending.
 */
package cn.ralremex.common.wisdomiKey.view.fragment;

import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralremex.common.wisdomiKey.R;
import cn.ralremex.common.wisdomiKey.adapter.BorrowCarListAdapter;
import cn.ralremex.common.wisdomiKey.common.BaseAsyncTaskInterface;
import cn.ralremex.common.wisdomiKey.common.MyApplication;
import cn.ralremex.common.wisdomiKey.common.Utils;
import cn.ralremex.common.wisdomiKey.database.DBAccount;
import cn.ralremex.common.wisdomiKey.entity.Account;
import cn.ralremex.common.wisdomiKey.entity.BorrowCar;
import cn.ralremex.common.wisdomiKey.entity.Vehicle;
import cn.ralremex.common.wisdomiKey.http.BorrowCarsResult;
import cn.ralremex.common.wisdomiKey.http.HttpRequest;
import cn.ralremex.common.wisdomiKey.http.RegResult;
import cn.ralremex.common.wisdomiKey.http.SwitchCarResult;
import cn.ralremex.common.wisdomiKey.util.MD5Util;
import cn.ralremex.common.wisdomiKey.util.MyShared;
import cn.ralremex.common.wisdomiKey.util.MyToast;
import cn.ralremex.common.wisdomiKey.util.SYS_CONST;
import cn.ralremex.common.wisdomiKey.util.StringUtils;
import cn.ralremex.common.wisdomiKey.view.LoadingView;
import cn.ralremex.common.wisdomiKey.view.activity.BorrowCarInfoActivity;
import cn.ralremex.common.wisdomiKey.widget.dialog.ActionItem;
import cn.ralremex.common.wisdomiKey.widget.dialog.BorrowSearchPopupWin;
import cn.ralremex.common.wisdomiKey.widget.dialog.EditTextDialog;
import cn.ralremex.common.wisdomiKey.widget.dialog.TitlePopup;
import cn.ralremex.common.wisdomiKey.widget.dialog.VehiceSelectorPopupWin;
import cn.ralremex.common.wisdomiKey.widget.listview.ScrollListView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;

public class BorrowCarListFragment extends Fragment implements View.OnClickListener, BaseAsyncTaskInterface {

	/**
	 * Application object, fetched in onCreateView; it supplies the logged-in account, the
	 * borrow-car and account tables, and bleAllStop.
	 */
	public MyApplication app;
	private Context mContext;
	private static final String TAG = BorrowCarListFragment.class.getName();
	/**
	 * Vehicle picked in the search popup's selector. Because the field is static, the choice is
	 * shared by every instance of this fragment and survives view recreation until btn_reset sets
	 * it to null.
	 */
	private static Vehicle vehicle;
	private Account account;
	private DBAccount dbAccount;

	private View mBorrowCarListView;
	private ScrollListView borrowCarListView;
	/**
	 * Backing list for the adapter. Network loads fill it in place, so adapters keep the same
	 * instance, but loadBorrowCarsLocal replaces it with the list returned by the database call.
	 */
	private LinkedList<BorrowCar> lists = new LinkedList<BorrowCar>();
	private BorrowCarListAdapter adapter;

	// 提示框
	private LoadingView mLoadingView;
	private TextView tv_list_view_title;
	private TextView tv_v_info_lack_hint;
	private TextView txt_no_message;
	private Button btn_add_vice_borrow;
	private RelativeLayout go_search;
	private ImageView iv_search;// 搜索按钮
	private ImageView iv_search_canel;// 取消查询
	private TextView tv_sel;

	// 搜索界面参数
	private TextView tv_sel_search_result;// 搜索结果
	/**
	 * Hidden filter state: holds the status code ("12001" to "12004") that is sent as borrowStatu;
	 * the search popup's radio buttons set it, and both reset and cancel put it back to "12002".
	 */
	private TextView txt_borrow_car_status;
	/**
	 * Vehicle id filter, filled from the vehicle selector and sent as vId; an empty string means
	 * no vehicle was chosen.
	 */
	private TextView txt_borrow_belong_vehicle_id;
	private TextView txt_borrow_belong_ble_mac;
	/**
	 * Time-range bounds in "yyyy-MM-dd HH:mm" form, converted by getMillisecond on every request;
	 * empty or unparsable values are sent as "0".
	 */
	private String sTime;
	private String eTime;

	/**
	 * Total reported by the server for the current filter. currTotalCount is the number of rows
	 * already shown and doubles as the offset of the next page; load-more stays enabled only while
	 * it is below totalCount.
	 */
	private int totalCount = 0;
	private int currTotalCount = 0;
	/**
	 * Rows asked for per request. Example: with a total of 14, the first page gives currTotalCount
	 * 6, the next gives 12, and the third gives 14, which turns load-more off.
	 */
	private int pageSize = 6;

	// 提示信息
	private EditTextDialog editTextDialog;

	// 长按listView列表框
	private TitlePopup listViewPopup;

	// 搜索框PopWindow
	private BorrowSearchPopupWin borrowSearchPopup;
	/**
	 * Vehicle selector opened from the search popup; onSelectItemClickListener reads its
	 * vehiceSelectorLists to resolve the tapped row.
	 */
	VehiceSelectorPopupWin vehicleSelectorPopupWindow;

	/**
	 * Sets the start of the time filter; the value is only read when the next request is built.
	 */
	public void setsTime(String sTime) {
		this.sTime = sTime;
	}

	public void seteTime(String eTime) {
		this.eTime = eTime;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Context and application are stored before findView, initView and initData run, because
		// the data load uses both. The views must be bound before initData runs, since the request
		// reads the filter TextViews.
		mContext = this.getActivity();
		app = (MyApplication) this.getActivity().getApplication();
		mBorrowCarListView = inflater.inflate(R.layout.fragment_borrow_car_list, null);
		findView();
		initView();
		initData();
		return mBorrowCarListView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onPause() {
		// Stops the dialog's spinner and closes it, so a password or result dialog is not left
		// showing once the fragment pauses.
		if (editTextDialog != null) {
			editTextDialog.initLoadingStop();
			editTextDialog.dismiss();
		}
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	private void findView() {
		borrowCarListView = (ScrollListView) mBorrowCarListView.findViewById(R.id.lv_borrow_car_list);
		mLoadingView = (LoadingView) mBorrowCarListView.findViewById(R.id.loading);
		tv_list_view_title = (TextView) mBorrowCarListView.findViewById(R.id.tv_list_view_title);
		tv_v_info_lack_hint = (TextView) mBorrowCarListView.findViewById(R.id.tv_v_info_lack_hint);
		txt_no_message = (TextView) mBorrowCarListView.findViewById(R.id.txt_no_message);
		btn_add_vice_borrow = (Button) mBorrowCarListView.findViewById(R.id.btn_add_vice_borrow);
		go_search = (RelativeLayout) mBorrowCarListView.findViewById(R.id.go_search);
		iv_search = (ImageView) mBorrowCarListView.findViewById(R.id.iv_search);
		iv_search_canel = (ImageView) mBorrowCarListView.findViewById(R.id.iv_search_canel);
		tv_sel = (TextView) mBorrowCarListView.findViewById(R.id.tv_sel);
		tv_sel_search_result = (TextView) mBorrowCarListView.findViewById(R.id.tv_sel_search_result);
		// RelativeLayout查询组件
		txt_borrow_car_status = (TextView) mBorrowCarListView.findViewById(R.id.txt_borrow_car_status);

		txt_borrow_belong_vehicle_id = (TextView) mBorrowCarListView.findViewById(R.id.txt_borrow_belong_vehicle_id);
		txt_borrow_belong_ble_mac = (TextView) mBorrowCarListView.findViewById(R.id.txt_borrow_belong_ble_mac);

	}

	private void initView() {
		tv_list_view_title.setText(R.string.borrow_car_list_txt);
		tv_sel.setText(R.string.txt_history_borrow_list);
		go_search.setVisibility(View.VISIBLE);
		iv_search.setOnClickListener(this);
		iv_search_canel.setOnClickListener(this);

	}

	/**
	 * Chooses the data source only at startup: a paged server query when a network is available,
	 * otherwise the local table.
	 */
	private void initData() {
		if (Utils.isNetworkAvailable(mContext)) {
			loadBorrowByParam();
		} else {
			loadBorrowCarsLocal();
		}
	}

	/** 条件分页加载借车列表 */
	private void loadBorrowByParam() {
		// A fresh query starts at offset 0 with an empty list. This makes the LIST_VIEW_INIT reply
		// build a new adapter from page one.
		lists.clear();
		totalCount = 0;
		currTotalCount = 0;

		this.app.getAccount();
		if (this.app.account == null) {
			MyToast.showLongToast(mContext, R.string.NG_1008);
		} else {
			// Requests are sent only for an account with a non-empty mobile number; a missing
			// account or empty number shows the NG_1008 toast and loads nothing.
			if (!this.app.account.getMobile().isEmpty() && !this.app.account.getMobile().equals("")) {
				if (Utils.isNetworkAvailable(mContext)) {
					this.showBorrowListView();
					// Must be set before the request is sent, because dataSuccess and dataError
					// read this shared flag to decide how to apply the 10159 reply.
					SYS_CONST.LIST_VIEW_ACTION = SYS_CONST.LIST_VIEW_INIT;
					mLoadingView.setVisibility(View.VISIBLE);
					String vId = txt_borrow_belong_vehicle_id.getText().toString();
					String mac = txt_borrow_belong_ble_mac.getText().toString();
					String borrowStatu = txt_borrow_car_status.getText().toString();
					// Empty or unparsable times become 0, so the server receives the text "0" as
					// the bound.
					String sTime = this.getMillisecond(this.sTime) + "";
					String eTime = this.getMillisecond(this.eTime) + "";
					HttpRequest.Post_BorrowListByParam(mContext, true, 10159, vId, mac,
							borrowStatu, currTotalCount, pageSize, sTime, eTime, this);
				} else {
					this.loadBorrowCarsLocal();
				}
			} else {
				MyToast.showLongToast(mContext, R.string.NG_1008);
			}
		}
	}

	/** 刷新列表 */
	private void loadRefresh() {
		// Reloads page one with the current filters. Unlike the other loaders it does not check
		// connectivity or clear lists here: the REFRESH reply replaces the contents and calls
		// notifyDataSetChanged on the existing adapter. That adapter exists only after an INIT
		// load, which is where the refresh listener calling this method is installed.
		currTotalCount = 0;
		this.app.getAccount();
		if (this.app.account == null) {
			MyToast.showLongToast(mContext, R.string.NG_1008);
		} else {
			if (!this.app.account.getMobile().isEmpty() && !this.app.account.getMobile().equals("")) {
				this.showBorrowListView();
				SYS_CONST.LIST_VIEW_ACTION = SYS_CONST.LIST_VIEW_REFRESH;
				mLoadingView.setVisibility(View.VISIBLE);
				String vId = txt_borrow_belong_vehicle_id.getText().toString();
				String mac = txt_borrow_belong_ble_mac.getText().toString();
				String borrowStatu = txt_borrow_car_status.getText().toString();
				String sTime = this.getMillisecond(this.sTime) + "";
				String eTime = this.getMillisecond(this.eTime) + "";
				HttpRequest.Post_BorrowListByParam(mContext, true, 10159, vId, mac,
						borrowStatu, currTotalCount, pageSize, sTime, eTime, this);
			} else {
				MyToast.showLongToast(mContext, R.string.NG_1008);
			}
		}
	}

	/** 加载更多借车 */
	private void loadMordiBorrows() {
		this.app.getAccount();
		if (this.app.account == null) {
			MyToast.showLongToast(mContext, R.string.NG_1008);
		} else {
			if (!this.app.account.getMobile().isEmpty() && !this.app.account.getMobile().equals("")) {
				if (Utils.isNetworkAvailable(mContext)) {
					// Sends the next page only while rows remain; otherwise the call does nothing,
					// and the list view's load-more state is left as it is.
					if (currTotalCount < totalCount) {
						SYS_CONST.LIST_VIEW_ACTION = SYS_CONST.LIST_VIEW_MORE_LOAD;
						mLoadingView.setVisibility(View.VISIBLE);
						String vId = txt_borrow_belong_vehicle_id.getText().toString();
						String mac = txt_borrow_belong_ble_mac.getText().toString();
						String borrowStatu = txt_borrow_car_status.getText().toString();
						String sTime = this.getMillisecond(this.sTime) + "";
						String eTime = this.getMillisecond(this.eTime) + "";
						// currTotalCount is passed as the offset, so after a 6-row first page the
						// server is asked for rows starting at 6.
						HttpRequest.Post_BorrowListByParam(mContext, true, 10159, vId,
								mac, borrowStatu, currTotalCount, pageSize, sTime, eTime, this);
					}
				} else {
					this.loadBorrowCarsLocal();
				}

			} else {
				MyToast.showLongToast(mContext, R.string.NG_1008);
			}
		}
	}

	private void loadBorrowCarsLocal() {
		// Offline filter for the local table: rows of the user name stored in shared preferences,
		// with isBorrowValid=1 and an end time later than now. The user name is quoted with
		// sqlEscapeString before it is joined into the SQL text.
		String paramString = "and viceAccount="
				+ DatabaseUtils.sqlEscapeString(String.valueOf(MyShared.GetStringShared(mContext, "user.default.username")))
				+ " and isBorrowValid=1"
				+ " and eTime>" + System.currentTimeMillis();
		lists = this.app.dbBorrowCar.GetBorrowCar(paramString);
		if (lists != null && lists.size() > 0) {
			adapter = new BorrowCarListAdapter(mContext, lists, borrowCarListView);
			borrowCarListView.setAdapter(adapter);
			// Offline results are shown all at once, so pull-to-refresh and load-more are both
			// turned off.
			borrowCarListView.setCanLoadMore(false);
			borrowCarListView.setCanRefresh(false);
			borrowCarListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// In offline mode the tapped row is looked up at position - 1 in lists. The
					// adapter callbacks used after a network load index lists with position
					// directly.
					Log.i(TAG, "网络异常点击 lists名称：" + lists.get(position - 1).getPlateNum() + " 序列号："
							+ lists.get(position - 1).getMAC() + " BorrwId：" + lists.get(position - 1).getBorrwId());

					// The tapped car is stored in the shared borrowCar field and then passed to
					// the detail activity in the "borrowCar" extra.
					borrowCar = lists.get(position - 1);
					Intent intent = new Intent();
					intent.setClass(mContext, BorrowCarInfoActivity.class);
					intent.putExtra("borrowCar", borrowCar);
					startActivity(intent);
					BorrowCarListFragment.this.getActivity().overridePendingTransition(R.anim.push_left_in,
							R.anim.push_left_out);
				}
			});

			borrowCarListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
				@Override
				public boolean onItemLongClick(AdapterView<?> arg0, View view, int position, long id) {
					listViewPopup = new TitlePopup(mContext, WindowManager.LayoutParams.WRAP_CONTENT,
							WindowManager.LayoutParams.WRAP_CONTENT);
					listViewPopup.setItemOnClickListener(listViewPopupClick);
					Log.i(TAG, "网络异常长安 lists名称：" + lists.get(position - 1).getPlateNum() + " 序列号："
							+ lists.get(position - 1).getMAC() + " BorrwId：" + lists.get(position - 1).getBorrwId());

					// Menu items depend on getBorrowCurUse. With 0 the menu offers switch (11004)
					// and return key (11019); with 1 it offers cancel current use (10023); any
					// other value gives a popup with no actions.
					if (lists.get(position - 1).getBorrowCurUse() == 0) {
						listViewPopup.addAction(new ActionItem(mContext, R.string.switch_vehicle,
								R.drawable.ic_switch_car, 11004));
						listViewPopup.addAction(new ActionItem(mContext, R.string.tv_return_vice_key,
								R.drawable.ic_transfer_car, 11019));
					} else if (lists.get(position - 1).getBorrowCurUse() == 1) {
						listViewPopup.addAction(new ActionItem(mContext, R.string.canel_cur_use, R.drawable.ic_switch_car,
								10023));
					}

					// Records the car the menu acts on. conrimfClick and dataSuccess later read
					// this field, so it must be set before the popup is used.
					borrowCar = lists.get(position - 1);
					listViewPopup.show(borrowCarListView.findViewById(R.id.lv_borrow_car_list), Gravity.CENTER);
					return true;
				}
			});
		}
	}

	/**
	 * Empty state: hides the list, spinner and title, and shows the no-message text.
	 */
	private void showAddBorrowView() {
		borrowCarListView.setVisibility(View.GONE);
		mLoadingView.setVisibility(View.GONE);
		tv_list_view_title.setVisibility(View.GONE);
		txt_no_message.setVisibility(View.VISIBLE);
		btn_add_vice_borrow.setVisibility(View.GONE);
	}

	private void showBorrowListView() {
		borrowCarListView.setVisibility(View.VISIBLE);
		txt_no_message.setVisibility(View.GONE);
		btn_add_vice_borrow.setVisibility(View.GONE);
	}

	/** 点击事件 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_search:
			Log.i(TAG, "点击了借车列表查询区域。。。。。。。。。。");
			// A new search popup is built on every tap, and its click and radio listeners are
			// attached after it is shown.
			borrowSearchPopup = new BorrowSearchPopupWin(mContext, this);
			borrowSearchPopup.showAtLocation((View) mBorrowCarListView.findViewById(R.id.lv_borrow_car_list), Gravity.RIGHT
					| Gravity.BOTTOM, 0, 0);
			borrowSearchPopup.setOnClickListener(onClickListenerSearchPop);
			borrowSearchPopup.setOnCheckedChangeListener(onCheckedChangeListenerSearchPop);
			break;
		case R.id.iv_search_canel:
			Log.i(TAG, "点击了取消查询");
			// Cancelling the search puts the status back to "12002" and clears the vehicle filters
			// and the summary text. sTime and eTime are kept. It then reloads from page one.
			txt_borrow_car_status.setText("12002");
			txt_borrow_belong_vehicle_id.setText("");
			txt_borrow_belong_ble_mac.setText("");
			tv_sel_search_result.setText("");
			tv_sel_search_result.setVisibility(View.GONE);
			iv_search_canel.setVisibility(View.GONE);
			iv_search.setVisibility(View.VISIBLE);
			tv_sel.setVisibility(View.VISIBLE);
			loadBorrowByParam();
			break;
		}
	}

	/** 长按事件监听 */
	private TitlePopup.OnItemOnClickListener listViewPopupClick = new TitlePopup.OnItemOnClickListener() {
		@Override
		public void onItemClick(ActionItem item, int position) {
			// Each menu action stores its code in SYS_CONST.DIALOG_ACTION and opens the same
			// password dialog. conrimfClick later reads that code to choose the verify request.
			switch (item.DIALOG_ACTION) {
			case 11004:
				// 切换借车为当前使用
				SYS_CONST.DIALOG_ACTION = 11004;
				editTextDialog = new EditTextDialog(mContext);
				editTextDialog.setTitle(R.string.switch_vehicle_confirm);
				editTextDialog.setPassText(true);
				editTextDialog.setButton1(R.string.confirm, conrimfClick);
				editTextDialog.setButton2(R.string.cancel, canelClick);
				editTextDialog.show();
				break;
			case 10023:
				// 取消借车为当前使用
				SYS_CONST.DIALOG_ACTION = 10023;
				editTextDialog = new EditTextDialog(mContext);
				editTextDialog.setTitle(R.string.canel_cur_use_confirm);
				editTextDialog.setPassText(true);
				editTextDialog.setButton1(R.string.confirm, conrimfClick);
				editTextDialog.setButton2(R.string.cancel, canelClick);
				editTextDialog.show();
				break;
			case 11019:
				SYS_CONST.DIALOG_ACTION = 11019;
				editTextDialog = new EditTextDialog(mContext);
				editTextDialog.setTitle(R.string.return_vice_key_confirm);
				editTextDialog.setPassText(true);
				editTextDialog.setButton1(R.string.confirm, conrimfClick);
				editTextDialog.setButton2(R.string.cancel, canelClick);
				editTextDialog.show();
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Car targeted by the pending menu action. It is set by long press, onBorrowMore or tap, and
	 * read after the asynchronous verify and action replies arrive.
	 */
	private BorrowCar borrowCar;

	/**
	 * With an empty or all-blank password, the dialog stays open with an input hint. Otherwise the
	 * dialog is dismissed and verifyPassAuthKey is called with the request id for this action:
	 * 11004 leads to 10124, 10023 to 10146 and 11019 to 10136. The password is read from the
	 * dialog after dismissal, in verifyPassAuthKey.
	 */
	private DialogInterface.OnClickListener conrimfClick = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface arg0, int arg1) {
			switch (SYS_CONST.DIALOG_ACTION) {
			case 11004:
				Log.i(TAG, "切换为当前使用");
				if (StringUtils.isEmpty(editTextDialog.getPassText().trim())) {
					editTextDialog.setTipHint(R.string.input_password);
				} else {
					editTextDialog.dismiss();
					verifyPassAuthKey(10124, borrowCar);
				}
				break;
			case 10023:
				if (StringUtils.isEmpty(editTextDialog.getPassText().trim())) {
					editTextDialog.setTipHint(R.string.input_password);
				} else {
					editTextDialog.dismiss();
					verifyPassAuthKey(10146, borrowCar);
				}
				break;
			case 11019:
				Log.i(TAG, "归还钥匙");
				if (StringUtils.isEmpty(editTextDialog.getPassText().trim())) {
					editTextDialog.setTipHint(R.string.input_password);
				} else {
					editTextDialog.dismiss();
					verifyPassAuthKey(10136, borrowCar);
				}
				break;
			}

		}
	};

	private DialogInterface.OnClickListener canelClick = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface arg0, int arg1) {
			editTextDialog.dismiss();
		}
	};

	/** 借车查询组件弹出框事件监听 */
	private android.view.View.OnClickListener onClickListenerSearchPop = new android.view.View.OnClickListener() {
		@Override
		public void onClick(View arg0) {
			switch (arg0.getId()) {
			case R.id.btn_reset:
				Log.i(TAG, "点击了重置按钮");
				// clearCheck makes the radio listener fire with -1, which matches no case. That is
				// why the status is set back to "12002" explicitly on the next lines.
				borrowSearchPopup.rg_borrow_status_group.clearCheck();
				borrowSearchPopup.vehicle_pateNum_selected.setText(R.string.all);
				txt_borrow_car_status.setText("12002");
				txt_borrow_belong_vehicle_id.setText("");
				txt_borrow_belong_ble_mac.setText("");
				tv_sel_search_result.setText("");
				sTime = "";
				eTime = "";
				vehicle = null;
				break;
			case R.id.btn_confirm:
				Log.i(TAG, "点击了确定按钮");
				// The summary starts with the current summary text plus a space; the plate number
				// and status label are then appended to it.
				String beforeText = tv_sel_search_result.getText() + " ";
				SpannableStringBuilder resultContent = new SpannableStringBuilder(beforeText);
				// A search is run only if a vehicle with a non-empty vId was picked or the status
				// is not the default "12002". Otherwise both popups are just closed and the list
				// is left unchanged.
				if ((vehicle != null && vehicle.getvId().length() > 0)
						|| !txt_borrow_car_status.getText().equals("12002")) {
					tv_sel.setVisibility(View.GONE);
					iv_search_canel.setVisibility(View.VISIBLE);
					iv_search.setVisibility(View.GONE);
					tv_sel_search_result.setVisibility(View.VISIBLE);

					if (vehicle != null && vehicle.getPlateNum() != null && vehicle.getPlateNum().length() > 0) {
						resultContent.append(vehicle.getPlateNum() + " ");
					}

					if (txt_borrow_car_status.getText().length() > 0) {
						String txt_vice_status = switchViceStatuTxt(txt_borrow_car_status.getText().toString());
						Log.i(TAG, "txt_vice_status:" + txt_vice_status);
						resultContent.append(txt_vice_status + " ");
					}
					tv_sel_search_result.setText(resultContent);

					if (vehicleSelectorPopupWindow != null && vehicleSelectorPopupWindow.isShowing()) {
						vehicleSelectorPopupWindow.dismiss();
					}
					if (borrowSearchPopup != null && borrowSearchPopup.isShowing()) {
						borrowSearchPopup.dismiss();
					}

					// Both popups are closed before the new query is sent.
					loadBorrowByParam();
				} else {
					if (vehicleSelectorPopupWindow != null && vehicleSelectorPopupWindow.isShowing()) {
						vehicleSelectorPopupWindow.dismiss();
					}
					if (borrowSearchPopup != null && borrowSearchPopup.isShowing()) {
						borrowSearchPopup.dismiss();
					}
				}
				break;
			case R.id.iv_back:
				if (borrowSearchPopup != null && borrowSearchPopup.isShowing()) {
					borrowSearchPopup.dismiss();
				}
				break;
			case R.id.rl_borrow_belong_vehicle:
				Log.i(TAG, "点击了所属车辆区域");
				// Picking a vehicle clears the time range, so the next search uses the vehicle and
				// status filters with both time bounds sent as "0".
				sTime = "";
				eTime = "";
				vehicleSelectorPopupWindow = new VehiceSelectorPopupWin(mContext);
				vehicleSelectorPopupWindow.showAtLocation(
						(View) borrowCarListView.findViewById(R.id.lv_borrow_car_list), Gravity.RIGHT | Gravity.BOTTOM, 0, 0);
				vehicleSelectorPopupWindow.setSelectOnItemClickListener(onSelectItemClickListener);
				break;
			case R.id.iv_v_selector_back:
				if (vehicleSelectorPopupWindow != null && vehicleSelectorPopupWindow.isShowing()) {
					vehicleSelectorPopupWindow.dismiss();
				}
				break;
			case R.id.btn_add_vehicle:
				Log.i(TAG, "点击了添加车辆按钮");

				break;
			case R.id.rl_vice_key_start_time:
				Log.i(TAG, "点击了开始时间");

				break;
			case R.id.rl_vice_key_end_time:
				Log.i(TAG, "点击了结束时间");

				break;
			}
		}
	};

	/**
	 * 车辆选择框列表事件监听
	 */
	private AdapterView.OnItemClickListener onSelectItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// The row id, cast to int, is used as the index into the selector's list. The chosen
			// vehicle's vId and MAC then become the filter values sent with the next search.
			vehicle = vehicleSelectorPopupWindow.vehiceSelectorLists.get((int) id);
			Log.i(TAG, "uId:" + vehicle.getuId() + " -vId:" + vehicle.getvId() + " -plateNum:"
					+ vehicle.getPlateNum() + " 品牌：" + vehicle.getBrand() + " isCurrUse:" + vehicle.getCurUse());
			if (vehicleSelectorPopupWindow != null && vehicleSelectorPopupWindow.isShowing()) {
				vehicleSelectorPopupWindow.dismiss();
			}

			txt_borrow_belong_vehicle_id.setText(vehicle.getvId());
			txt_borrow_belong_ble_mac.setText(vehicle.getMAC());

			// The popup label shows the plate number, or the generic plate-number text when the
			// vehicle has none.
			if (vehicle.getPlateNum() != null && vehicle.getPlateNum().length() > 0) {
				borrowSearchPopup.vehicle_pateNum_selected.setText(vehicle.getPlateNum());
			} else {
				borrowSearchPopup.vehicle_pateNum_selected.setText(R.string.car_plate_num);
			}
		}
	};

	/** 借车状态设置事件监听 */
	private RadioGroup.OnCheckedChangeListener onCheckedChangeListenerSearchPop = new RadioGroup.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			// Maps each radio button to the status code stored in txt_borrow_car_status: all is
			// 12001, valid 12002, released 12003, expired 12004.
			switch (checkedId) {
			case R.id.rb_borrow_status_all:
				Log.i(TAG, "选中了全部单选按钮");
				txt_borrow_car_status.setText("12001");
				break;
			case R.id.rb_borrow_status_valid:
				Log.i(TAG, "选中了有效单选按钮");
				txt_borrow_car_status.setText("12002");
				break;
			case R.id.rb_borrow_relieve:
				Log.i(TAG, "选中了已解除授权单选按钮");
				txt_borrow_car_status.setText("12003");
				break;
			case R.id.rb_borrow_time_out:
				Log.i(TAG, "选中了已过期单选按钮");
				txt_borrow_car_status.setText("12004");
				break;
			}
		}
	};

	/** 发起借车操作请求 */
	private void loadAction(int fun, BorrowCar borrowCar) {
		// Second step of each action, called only from dataSuccess after a verify reply of "200".
		// 10140 sends the car and account; 10109 and 10147 send borrwId, BLENum and "2". The reply
		// returns under the same id.
		switch (fun) {
		case 10140:
			HttpRequest.Post_Del_Boorow_Car(mContext, true, 10140, this, borrowCar,
					this.app.account);
			break;
		case 10109:
			this.app.account.getCurSwitch();
			this.app.account.getCurVId();
			HttpRequest.Post_Switch_vehilce(mContext, true, 10109, this,
					borrowCar.getBorrwId(), borrowCar.getBLENum(), "2", this.app.account);
			break;
		case 10147:
			HttpRequest.Post_Canel_Cur_Use(mContext, true, 10147, this,
					borrowCar.getBorrwId(), borrowCar.getBLENum(), "2", this.app.account);
			break;
		}
	}

	/** 验证密码 */
	private void verifyPassAuthKey(int fun, BorrowCar borrowCar) {
		// The dialog's spinner is started before the request; dataSuccess and dataError stop it.
		editTextDialog.initLoading(R.string.tv_loading);
		editTextDialog.initLoadingStart();
		// All three cases send the same request: the MD5 of the trimmed password plus the account.
		// Only the id differs, and the id alone decides which dataSuccess branch handles the
		// reply.
		switch (fun) {
		case 10124:
			HttpRequest.Post_Verify_Pass_AuthKey(mContext, true, 10124, this,
					MD5Util.MD5(editTextDialog.getPassText().trim()), this.app.account);
			break;
		case 10136:
			HttpRequest.Post_Verify_Pass_AuthKey(mContext, true, 10136, this,
					MD5Util.MD5(editTextDialog.getPassText().trim()), this.app.account);
			break;
		case 10146:
			HttpRequest.Post_Verify_Pass_AuthKey(mContext, true, 10146, this,
					MD5Util.MD5(editTextDialog.getPassText().trim()), this.app.account);
			break;
		}
	}

	@Override
	public void dataSubmit(int funId) {

	}

	@Override
	public Object dataParse(int funId, String json) throws Exception {
		// Chooses the reply type by request id: 10159 gives a BorrowCarsResult, 10109 a
		// SwitchCarResult, and every other listed id a RegResult; an unlisted id returns null.
		Object result = null;
		switch (funId) {
		case 10159:
			result = BorrowCarsResult.parse(json);
			break;
		case 10109:
			result = SwitchCarResult.parse(json);
			break;
		case 10124:
			result = RegResult.parse(json);
			break;
		case 10136:
			result = RegResult.parse(json);
			break;
		case 10140:
			result = RegResult.parse(json);
			break;
		case 10147:
			result = RegResult.parse(json);
			break;
		case 10146:
			result = RegResult.parse(json);
			break;
		}
		return result;
	}

	@Override
	public void dataSuccess(int funId, Object result) {
		String returnStatus = "";
		// Every reply first stops and closes the current dialog and hides the list spinner, so any
		// branch that needs a dialog creates a new one.
		if (editTextDialog != null) {
			editTextDialog.initLoadingStop();
			editTextDialog.dismiss();
		}

		mLoadingView.setVisibility(View.GONE);
		ContentValues updatedValues;
		String where;
		switch (funId) {
		case 10124:
			RegResult result1 = (RegResult) result;
			Log.i(TAG, result1.getCode() + " : " + result1.getReason());
			// "200" moves on to the switch request for the stored car. "NG_1027" does nothing
			// further. Any other code reopens the switch password dialog, showing the server's
			// reason as a hint.
			if (result1.getCode().equals("200")) {
				Log.i(TAG, "提交借车信息：" + borrowCar.getPlateNum() + " 序列号：" + borrowCar.getMAC() + " BorrwId："
						+ borrowCar.getBorrwId());
				loadAction(10109, borrowCar);
			} else if (result1.getCode().equals("NG_1027")) {
			} else {
				SYS_CONST.DIALOG_ACTION = 11004;
				editTextDialog = new EditTextDialog(mContext);
				editTextDialog.setTitle(R.string.switch_vehicle_confirm);
				editTextDialog.setTipHint(result1.getReason());
				editTextDialog.setPassText(true);
				editTextDialog.setButton1(R.string.confirm, conrimfClick);
				editTextDialog.setButton2(R.string.cancel, canelClick);
				editTextDialog.show();
			}
			break;
		case 10109:
			SwitchCarResult r2 = (SwitchCarResult) result;
			Log.i(TAG, "切换借车为当前使用成功:" + r2);
			// After a successful switch, the account row whose uId matches the stored account id
			// gets the new curVId and curSwitch.
			if (r2.getCode().equals("200")) {
				updatedValues = new ContentValues();
				where = " uId="
						+ DatabaseUtils.sqlEscapeString(String.valueOf(MyShared.GetStringShared(mContext, "cn.ralremex.common.wisdomiKey.var.accountId")));
				updatedValues.put("curVId", r2.getCurVId());
				updatedValues.put("curSwitch", r2.getCurSwitch());
				boolean b = this.app.dbAccount.UpdateAccount(where, updatedValues);
				Log.i(TAG, "更新结果为：" + b);
				// Only when the local update succeeds are the same values copied into shared
				// preferences, all BLE activity stopped and the list reloaded from page one.
				if (b) {
					MyShared.SetStringShared(mContext, "cn.ralremex.common.wisdomiKey.var.curSwitchCar", r2.getCurSwitch());
					MyShared.SetStringShared(mContext, "cn.ralremex.common.wisdomiKey.var.curVehicleId", r2.getCurVId());
					currTotalCount = 0;
					app.bleAllStop();
					loadBorrowByParam();
				}
			} else if (r2.getCode().equals("NG_1027")) {
				SYS_CONST.DIALOG_ACTION = 11004;
				editTextDialog = new EditTextDialog(mContext);
				editTextDialog.setTitle(R.string.switch_vehicle_confirm);
				editTextDialog.setTipHint(r2.getReason());
				// The notice dialog has no password field, and its only button, labelled confirm,
				// just closes it.
				editTextDialog.setButton2(R.string.confirm, canelClick);
				editTextDialog.show();
			} else {
				SYS_CONST.DIALOG_ACTION = 11004;
				editTextDialog = new EditTextDialog(mContext);
				editTextDialog.setTitle(R.string.switch_vehicle_confirm);
				editTextDialog.setTipHint(r2.getReason());
				editTextDialog.setPassText(true);
				editTextDialog.setButton1(R.string.confirm, conrimfClick);
				editTextDialog.setButton2(R.string.cancel, canelClick);
				editTextDialog.show();
			}
			break;
		case 10146:
			RegResult resCanelCur = (RegResult) result;
			// Same pattern for cancel current use: "200" sends 10147, "NG_1027" does nothing, and
			// any other code asks for the password again with the reason shown.
			if (resCanelCur.getCode().equals("200")) {
				loadAction(10147, borrowCar);
			} else if (resCanelCur.getCode().equals("NG_1027")) {
			} else {
				SYS_CONST.DIALOG_ACTION = 10023;
				editTextDialog = new EditTextDialog(mContext);
				editTextDialog.setTitle(R.string.canel_cur_use_confirm);
				editTextDialog.setTipHint(resCanelCur.getReason());
				editTextDialog.setPassText(true);
				editTextDialog.setButton1(R.string.confirm, conrimfClick);
				editTextDialog.setButton2(R.string.cancel, canelClick);
				editTextDialog.show();
			}
			break;
		case 10147:
			RegResult resCanelCur1 = (RegResult) result;
			if (resCanelCur1.getCode().equals("200")) {
				updatedValues = new ContentValues();
				where = " uId="
						+ DatabaseUtils.sqlEscapeString(String.valueOf(MyShared.GetStringShared(mContext, "cn.ralremex.common.wisdomiKey.var.accountId")));
				// Clearing current use writes empty strings to the account row. On success it also
				// empties the current car, vehicle and device name preferences, reloads the list
				// and then stops BLE.
				updatedValues.put("curVId", "");
				updatedValues.put("curSwitch", "");
				boolean b2 = this.app.dbAccount.UpdateAccount(where, updatedValues);
				if (b2) {
					Log.i(TAG, "借车取消当前使用成功！");
					// 更新成功取消缓存
					MyShared.SetStringShared(mContext, "cn.ralremex.common.wisdomiKey.var.curSwitchCar", "");
					MyShared.SetStringShared(mContext, "cn.ralremex.common.wisdomiKey.var.curVehicleId", "");
					MyShared.SetStringShared(mContext, "cn.ralremex.common.wisdomiKey.var.devicename", "");
					currTotalCount = 0;
					loadBorrowByParam();
					app.bleAllStop();
				}

			} else if (resCanelCur1.getCode().equals("NG_1027")) {
			} else {
				SYS_CONST.DIALOG_ACTION = 10023;
				editTextDialog = new EditTextDialog(mContext);
				editTextDialog.setTitle(R.string.canel_cur_use_confirm);
				editTextDialog.setTipHint(resCanelCur1.getReason());
				editTextDialog.setPassText(true);
				editTextDialog.setButton1(R.string.confirm, conrimfClick);
				editTextDialog.setButton2(R.string.cancel, canelClick);
				editTextDialog.show();
			}
			break;
		case 10136:
			RegResult returnResult = (RegResult) result;
			returnStatus = returnResult.getCode();
			// "200" sends the delete request 10140. "NG_1027" shows a notice with only a closing
			// button. Other codes reopen the return-key password dialog.
			if (returnStatus.equals("200")) {
				loadAction(10140, borrowCar);
			} else if (returnStatus.equals("NG_1027")) {
				SYS_CONST.DIALOG_ACTION = 11019;
				editTextDialog = new EditTextDialog(mContext);
				editTextDialog.setTitle(R.string.return_vice_key_confirm);
				editTextDialog.setTipHint(returnResult.getReason());
				editTextDialog.setButton2(R.string.confirm, canelClick);
				editTextDialog.show();
			} else {
				SYS_CONST.DIALOG_ACTION = 11019;
				editTextDialog = new EditTextDialog(mContext);
				editTextDialog.setTitle(R.string.return_vice_key_confirm);
				editTextDialog.setTipHint(returnResult.getReason());
				editTextDialog.setPassText(true);
				editTextDialog.setButton1(R.string.confirm, conrimfClick);
				editTextDialog.setButton2(R.string.cancel, canelClick);
				editTextDialog.show();
			}

			break;
		case 10140:
			RegResult delViceResult = (RegResult) result;
			if (delViceResult.getCode().equals("200")) {
				// After the server accepts the return, the matching local row is deleted by
				// escaped borrwId before the reload. This keeps offline mode from listing the
				// returned key.
				String delWhere = " and borrwId=" + DatabaseUtils.sqlEscapeString(String.valueOf(borrowCar.getBorrwId()));
				this.app.dbBorrowCar.DelBorrowCar(delWhere);
				loadBorrowByParam();
			} else if (delViceResult.getCode().equals("NG_1027")) {
			} else {
				SYS_CONST.DIALOG_ACTION = 11019;
				editTextDialog = new EditTextDialog(mContext);
				editTextDialog.setTitle(R.string.return_vice_key_confirm);
				editTextDialog.setTipHint(delViceResult.getReason());
				editTextDialog.setPassText(true);
				editTextDialog.setButton1(R.string.confirm, conrimfClick);
				editTextDialog.setButton2(R.string.cancel, canelClick);
				editTextDialog.show();
			}
			break;
		case 10159:
			BorrowCarsResult mResult = (BorrowCarsResult) result;
			// The reply is applied according to whichever load last set
			// SYS_CONST.LIST_VIEW_ACTION.
			switch (SYS_CONST.LIST_VIEW_ACTION) {
			case SYS_CONST.LIST_VIEW_INIT:
				switch (mResult.getCode()) {
				case "200":
					if (mResult.getTotal() > 0) {
						Log.i(TAG, "共 " + mResult.getTotal() + " 辆借车");
						// Example: total 14 with six rows returned gives currTotalCount 0 + 6 = 6,
						// which is below 14, so load-more is enabled below.
						totalCount = mResult.getTotal();
						tv_list_view_title.setText("共 " + mResult.getTotal() + " 辆借车");
						if (lists.size() > 0) {
							lists.clear();
						}
						lists.addAll(mResult.getResult());
						currTotalCount = currTotalCount + lists.size();
						Log.i(TAG, "111111-----currTotalCount:" + currTotalCount + " totalCount:" + totalCount);
						// Each page received is also written to the local table, which is what
						// offline mode later reads.
						app.dbBorrowCar.insertOrReplace(mResult.getResult());
						// A new adapter is built on each INIT load, so the button callbacks below
						// are attached to it each time.
						adapter = new BorrowCarListAdapter(mContext, lists, borrowCarListView);
						borrowCarListView.setAdapter(adapter);
						borrowCarListView.setCanRefresh(true);
						borrowCarListView.setOnRefreshListener(new ScrollListView.OnRefreshListener() {
							@Override
							public void onRefresh() {
								Log.i(TAG, "刷新列表.....");
								loadRefresh();
							}
						});

						if (currTotalCount >= totalCount) {
							borrowCarListView.setCanLoadMore(false);
							borrowCarListView.onLoadMoreComplete();
						} else {
							borrowCarListView.setCanLoadMore(true);
							borrowCarListView.setOnLoadListener(new ScrollListView.OnLoadMoreListener() {
								@Override
								public void onLoadMore() {
									Log.i(TAG, "加载更多.....");
									loadMordiBorrows();
								}
							});
						}

						adapter.setOnClickListener(new BorrowCarListAdapter.BorrowListClickListener() {
							@Override
							public void onBorrowTrip(BaseAdapter adapter, View view, final int position) {
								Log.i(TAG, "点击了行程记录的控件为：" + view.getId() + "  ");
								MyToast.showLongToast(mContext, "借车行车记录暂未开放，敬请期待");
							}

							@Override
							public void onBorrowStatu(BaseAdapter adapter, View view, final int position) {
								Log.i(TAG, "点击了车况记录的控件为：" + view.getId() + "  ");
								MyToast.showLongToast(mContext, "借车车况记录暂未开放，敬请期待");
							}

							@Override
							public void onBorrowPosition(BaseAdapter adapter, View view, final int position) {
								Log.i(TAG, "点击了行车轨迹的控件为：" + view.getId() + "  ");
								MyToast.showLongToast(mContext, "借车行车轨迹暂未开放，敬请期待");
							}

							@Override
							public void onBorrowMore(BaseAdapter adapter, View view, final int position) {
								Log.i(TAG, "点击了更多操作的控件为：" + view.getId() + "  ");
								borrowCar = lists.get(position);
								// The menu is refused for valid entries already past eTime and for
								// entries with isBorrowValid 0 whose eTime is before or after now.
								// Every other case opens it, including isBorrowValid 0 with eTime
								// exactly now and any other isBorrowValid value.
								if (borrowCar.getIsBorrowValid() == 1 && borrowCar.geteTime() < new Date().getTime()) {
									MyToast.showLongToast(mContext, R.string.borrow_timeout_not_operation);
								} else if (borrowCar.getIsBorrowValid() == 0
										&& borrowCar.geteTime() < new Date().getTime()) {
									MyToast.showLongToast(mContext, R.string.borrow_del_not_operation);
								} else if (borrowCar.getIsBorrowValid() == 0
										&& borrowCar.geteTime() > new Date().getTime()) {
									MyToast.showLongToast(mContext, R.string.borrow_del_not_operation);
								} else {
									listViewPopup = new TitlePopup(mContext, WindowManager.LayoutParams.WRAP_CONTENT,
											WindowManager.LayoutParams.WRAP_CONTENT);
									listViewPopup.setItemOnClickListener(listViewPopupClick);
									Log.i(TAG, "网络正常点击 长安 lists名称：" + lists.get(position).getPlateNum() + " 序列号："
											+ lists.get(position).getMAC() + " BorrwId："
											+ lists.get(position).getBorrwId());

									// Same menu rules as in offline mode, but here lists is
									// indexed with the adapter position directly.
									if (lists.get(position).getBorrowCurUse() == 0) {
										listViewPopup.addAction(new ActionItem(mContext, R.string.switch_vehicle,
												R.drawable.ic_switch_car, 11004));
										listViewPopup.addAction(new ActionItem(mContext, R.string.tv_return_vice_key,
												R.drawable.ic_transfer_car, 11019));
									} else if (lists.get(position).getBorrowCurUse() == 1) {
										listViewPopup.addAction(new ActionItem(mContext, R.string.canel_cur_use,
												R.drawable.ic_switch_car, 10023));
									}

									listViewPopup.show(
											borrowCarListView.findViewById(R.id.lv_borrow_car_list),
											Gravity.CENTER);
								}
							}

							@Override
							public void onBorrowInfo(BaseAdapter adapter, View view, int position) {
								Log.i(TAG, "点击了借车详情的控件为：" + view.getId() + "  ");
								// The details tap stores the car in borrowCar as well as sending
								// it to the activity.
								borrowCar = lists.get(position);

								Intent intent = new Intent();
								intent.setClass(mContext, BorrowCarInfoActivity.class);
								intent.putExtra("borrowCar", borrowCar);
								startActivity(intent);
								BorrowCarListFragment.this.getActivity().overridePendingTransition(R.anim.push_left_in,
										R.anim.push_left_out);
							}
						});

						// The long-press callback applies the same expiry checks and menu as
						// onBorrowMore.
						adapter.setOnLongClickListener(new BorrowCarListAdapter.BorrowListLongClickListener() {
							@Override
							public void onLongBorrowMore(BaseAdapter adapter, View view, int position) {
								borrowCar = lists.get(position);
								if (borrowCar.getIsBorrowValid() == 1 && borrowCar.geteTime() < new Date().getTime()) {
									MyToast.showLongToast(mContext, R.string.borrow_timeout_not_operation);
								} else if (borrowCar.getIsBorrowValid() == 0
										&& borrowCar.geteTime() < new Date().getTime()) {
									MyToast.showLongToast(mContext, R.string.borrow_del_not_operation);
								} else if (borrowCar.getIsBorrowValid() == 0
										&& borrowCar.geteTime() > new Date().getTime()) {
									MyToast.showLongToast(mContext, R.string.borrow_del_not_operation);
								} else {
									listViewPopup = new TitlePopup(mContext, WindowManager.LayoutParams.WRAP_CONTENT,
											WindowManager.LayoutParams.WRAP_CONTENT);
									listViewPopup.setItemOnClickListener(listViewPopupClick);
									Log.i(TAG, "网络正常点击 长安 lists名称：" + lists.get(position).getPlateNum() + " 序列号："
											+ lists.get(position).getMAC() + " BorrwId："
											+ lists.get(position).getBorrwId());

									if (lists.get(position).getBorrowCurUse() == 0) {
										listViewPopup.addAction(new ActionItem(mContext, R.string.switch_vehicle,
												R.drawable.ic_switch_car, 11004));
										listViewPopup.addAction(new ActionItem(mContext, R.string.tv_return_vice_key,
												R.drawable.ic_transfer_car, 11019));
									} else if (lists.get(position).getBorrowCurUse() == 1) {
										listViewPopup.addAction(new ActionItem(mContext, R.string.canel_cur_use,
												R.drawable.ic_switch_car, 10023));
									}

									listViewPopup.show(
											borrowCarListView.findViewById(R.id.lv_borrow_car_list),
											Gravity.CENTER);
								}
							}
						});
					} else {
						// A total of 0 or "NG_11011" resets the count and shows the empty view;
						// "NG_1027" and unknown codes are only logged.
						totalCount = 0;
						this.showAddBorrowView();
					}
					break;
				case "NG_1027":
					Log.i(TAG, mResult.getCode() + " : " + mResult.getReason());
					break;
				case "NG_11011":
					totalCount = 0;
					this.showAddBorrowView();
					break;
				default:
					Log.i(TAG, mResult.getCode() + " : " + mResult.getReason());
					break;
				}
				break;
			case SYS_CONST.LIST_VIEW_REFRESH:
				switch (mResult.getCode()) {
				case "200":
					// Refresh updates the existing adapter in place and does not check the total.
					// An empty result therefore leaves an empty list with load-more off, rather
					// than the empty view.
					tv_list_view_title.setText("共 " + mResult.getTotal() + " 辆借车");
					totalCount = mResult.getTotal();

					lists.clear();
					lists.addAll(mResult.getResult());
					// The count becomes the number of rows now held, for example 6 after a
					// refresh, whatever was loaded before.
					currTotalCount = lists.size();
					Log.i(TAG, "22222----currTotalCount:" + currTotalCount + " totalCount:" + totalCount);
					adapter.notifyDataSetChanged();
					borrowCarListView.onRefreshComplete();
					app.dbBorrowCar.insertOrReplace(mResult.getResult());

					if (currTotalCount >= totalCount) {
						borrowCarListView.setCanLoadMore(false);
						borrowCarListView.onLoadMoreComplete();
					} else {
						borrowCarListView.setCanLoadMore(true);
					}

					break;
				case "NG_1027":
					Log.i(TAG, mResult.getCode() + " : " + mResult.getReason());
					break;
				case "NG_11011":
					totalCount = 0;
					borrowCarListView.setCanLoadMore(false);
					borrowCarListView.onLoadMoreComplete();
					this.showAddBorrowView();
					break;
				default:
					Log.i(TAG, mResult.getCode() + " : " + mResult.getReason());
					break;
				}
				break;
			case SYS_CONST.LIST_VIEW_MORE_LOAD:
				switch (mResult.getCode()) {
				case "200":
					if (mResult.getTotal() > 0) {
						tv_list_view_title.setText("共 " + mResult.getTotal() + " 辆借车");
						// Load-more appends the page and recounts from lists. Example: 6 + 6 = 12
						// out of 14 keeps load-more on; one more page reaches 14 and turns it off.
						lists.addAll(mResult.getResult());
						currTotalCount = lists.size();
						app.dbBorrowCar.insertOrReplace(mResult.getResult());
						Log.i(TAG, "22222----currTotalCount:" + currTotalCount + " totalCount:" + totalCount);
						adapter.notifyDataSetInvalidated();
						if (currTotalCount >= totalCount) {
							borrowCarListView.setCanLoadMore(false);
							borrowCarListView.onLoadMoreComplete();
						} else {
							// onLoadMoreComplete ends the load-more indicator even when more pages
							// remain, so the next scroll can trigger another load.
							borrowCarListView.onLoadMoreComplete();
						}
					} else {
						borrowCarListView.setCanLoadMore(false);
						borrowCarListView.onLoadMoreComplete();
					}

					break;
				case "NG_1027":
					Log.i(TAG, mResult.getCode() + " : " + mResult.getReason());
					break;
				case "NG_11011":
					borrowCarListView.setCanLoadMore(false);
					borrowCarListView.onLoadMoreComplete();
					break;
				default:
					Log.i(TAG, mResult.getCode() + " : " + mResult.getReason());
					break;
				}
				break;
			}
			break;
		}
	}

	@Override
	public void dataError(int funId) {
		if (editTextDialog != null) {
			editTextDialog.initLoadingStop();
			editTextDialog.dismiss();
		}
		mLoadingView.setVisibility(View.GONE);
		// A failed list request only ends the refresh or load-more indicator that matches the
		// current action. The list and counters are not changed, so the same page can be asked for
		// again.
		if (funId == 10159) {
			if (SYS_CONST.LIST_VIEW_ACTION == SYS_CONST.LIST_VIEW_REFRESH) {
				borrowCarListView.onRefreshComplete();
			} else if (SYS_CONST.LIST_VIEW_ACTION == SYS_CONST.LIST_VIEW_MORE_LOAD) {
				borrowCarListView.onLoadMoreComplete();
			}
		}
	}

	/**
	 * Turns a status code into the label shown in the search summary: all vice keys, valid vice
	 * keys, authorization released, or expired vice keys. Any other code, including empty text,
	 * gives "".
	 */
	private String switchViceStatuTxt(String viceStatus) {
		String value = "";
		switch (viceStatus) {
		case "12001":
			value = "全部副钥匙";
			break;
		case "12002":
			value = "有效副钥匙";
			break;
		case "12003":
			value = "已解除授权";
			break;
		case "12004":
			value = "已过期副钥匙";
			break;
		}
		return value;
	}

	/** 日期格式转换为Long */
	private long getMillisecond(String dateString) {
		// Parses in the device's default time zone. Null, empty and unparsable strings all return
		// 0; a parse failure is printed and otherwise ignored.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		long timestamp = 0;
		if (!TextUtils.isEmpty(dateString)) {
			try {
				timestamp = sdf.parse(dateString).getTime();
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		return timestamp;
	}
}
