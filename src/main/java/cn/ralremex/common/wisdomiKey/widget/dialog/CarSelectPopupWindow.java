/*
 * Shows a pop-up list of the account's vehicles, fetched from the server six rows at a time, and
 * lets the user pick one. The constructor inflates and binds the layout, configures the window and
 * calls initData, which either sends the first request or shows the network-error panel.
 * loadVehicles, loadRefresh and loadMordVehicles each check the account, store the request kind in
 * the static SYS_CONST.LIST_VIEW_ACTION and send request id 10158 with this object as callback.
 * dataParse builds a VehiclesResult, and dataSuccess reads LIST_VIEW_ACTION to build, replace or
 * extend the list. Picking a row passes its vId to the hosting LocationServiceActivity and closes
 * the window.
 */
package cn.ralremex.common.wisdomiKey.widget.dialog;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.ralremex.common.wisdomiKey.R;
import cn.ralremex.common.wisdomiKey.adapter.VehicleSelectorAdapter;
import cn.ralremex.common.wisdomiKey.common.BaseAsyncTaskInterface;
import cn.ralremex.common.wisdomiKey.common.MyApplication;
import cn.ralremex.common.wisdomiKey.common.NetUtil;
import cn.ralremex.common.wisdomiKey.common.Utils;
import cn.ralremex.common.wisdomiKey.entity.Vehicle;
import cn.ralremex.common.wisdomiKey.http.HttpRequest;
import cn.ralremex.common.wisdomiKey.http.VehiclesResult;
import cn.ralremex.common.wisdomiKey.util.SYS_CONST;
import cn.ralremex.common.wisdomiKey.view.LoadingView;
import cn.ralremex.common.wisdomiKey.view.activity.LocationServiceActivity;
import cn.ralremex.common.wisdomiKey.widget.listview.ScrollListView;

import java.util.LinkedList;

/**
 * 车辆列表选择窗口
 */
public class CarSelectPopupWindow extends PopupWindow implements
		BaseAsyncTaskInterface {

	private static final String TAG = CarSelectPopupWindow.class.getName();

	Context mContext;
	private MyApplication app;

	private View mContentView;
	private LayoutInflater mInflater;
	private View.OnClickListener mOnClickListener;
	
	
	/**
	 * Vehicle total reported by the server. Successful initial and refresh replies set it, and
	 * load more is requested only while currTotalCount is below it.
	 */
	private int totalCount = 0; // 一共
	/**
	 * Rows loaded so far, also sent as the offset of the next page. With 14 vehicles the first
	 * page brings it to 6, load more brings it to 12 and then to 14, which turns load more off.
	 */
	private int currTotalCount = 0; // 当前行数
	/**
	 * Number of rows asked for per request, passed with every call to HttpRequest.
	 */
	private int pageSize = 6; // 每页行数

	VehicleSelectorAdapter vehicleSelectorAdapter;// 适配器

	/**
	 * 功能
	 */
	private ImageView img_back; // 返回
	private TextView txt_title; // 标题
	private ImageView img_right; // 右按钮
	private TextView txt_right; // 右文本

	/**
	 * 列表
	 */
	private LinkedList<Vehicle> lists; // 车辆列表

	/**
	 * 标题
	 */
	private TextView tv_list_view_title; // 标题行

	/**
	 * 网络失败的页面
	 */
	private RelativeLayout layout_neterror; // 整个网络错误界面
	private ImageView iv_neterror; // 提示图标
	private TextView tv_connect_errormsg; // 提示信息
	private LinearLayout ll_neterror; // 重新连接
	private TextView txt_no_message; // 无消息提示

	/**
	 * 列表组件
	 */
	private ScrollListView vehicleListView; // 一个listview去加载

	/**
	 * 进度
	 */
	private LoadingView mLoadingView; // 进度组件

	private View layout_head; // 布局

	/**
	 * 构造方法
	 * 
	 * @param context
	 * @param app
	 */
	public CarSelectPopupWindow(Context context, MyApplication app) {

		super(context);

		mContext = context;
		this.app = app;

		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		mContentView = mInflater.inflate(R.layout.car_list_selector, null);

		findView();
		initView();

		this.setFocusable(true);
		this.setOutsideTouchable(true);
		this.setTouchable(true);

		// Returns true only for ACTION_OUTSIDE, so touches outside the window are consumed by this
		// listener. Every other event returns false and reaches the content views.
		this.setTouchInterceptor(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return event.getAction() == MotionEvent.ACTION_OUTSIDE;
			}

		});

		this.setContentView(mContentView);
		this.setWidth(LayoutParams.WRAP_CONTENT); // 窗口宽度
		this.setHeight(LayoutParams.MATCH_PARENT);

		initData();

	}

	/**
	 * 查找UI
	 */
	private void findView() {

		img_back = (ImageView) mContentView.findViewById(R.id.img_back);
		txt_title = (TextView) mContentView.findViewById(R.id.txt_title);
		img_right = (ImageView) mContentView.findViewById(R.id.img_right);

		tv_list_view_title = (TextView) mContentView
				.findViewById(R.id.tv_list_view_title);

		layout_neterror = (RelativeLayout) mContentView
				.findViewById(R.id.layout_neterror);

		iv_neterror = (ImageView) mContentView.findViewById(R.id.iv_neterror);
		tv_connect_errormsg = (TextView) mContentView
				.findViewById(R.id.tv_connect_errormsg);
		ll_neterror = (LinearLayout) mContentView
				.findViewById(R.id.ll_neterror);

		vehicleListView = (ScrollListView) mContentView.findViewById(R.id.lv_vehicle_list);

		mLoadingView = (LoadingView) mContentView.findViewById(R.id.loading);

	}

	/**
	 * 控件初始化
	 */
	private void initView() {

		img_back.setVisibility(View.VISIBLE);
		img_back.setBackgroundResource(R.drawable.shefang_close_bg);
		txt_title.setText(R.string.selection_vehicle);
		img_right.setVisibility(View.GONE);
		layout_neterror.setVisibility(View.GONE);

		lists = new LinkedList<Vehicle>();

		img_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

	}

	/**
	 * 数据初始化
	 */
	private void initData() {

		// Online, the first page is requested. Offline, the error panel is shown with a tap target
		// and pull-to-refresh is turned off.
		if (Utils.isNetworkAvailable(mContext)) {
			layout_neterror.setVisibility(View.GONE);

			// 加载数据
			loadVehicles();
		} else {
			layout_neterror.setVisibility(View.VISIBLE);

			ll_neterror.setBackgroundResource(R.drawable.neterror_item_selector);
			iv_neterror.setImageResource(R.drawable.msg_state_fail_resend);

			tv_connect_errormsg.setText(R.string.network_not_connected);

			// Pull-to-refresh is turned back on only after a successful initial load in
			// dataSuccess.
			vehicleListView.setCanRefresh(false);

			// Tapping the error row calls NetUtil.openSetNetWork and sends no request itself.
			ll_neterror.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					NetUtil.openSetNetWork(mContext);
				}
			});

			loadVehiclesLocal();
		}

	}

	/**
	 * 请求网络 查询车辆列表
	 */
	private void loadVehicles() {

		// A missing account or an empty mobile number shows NG_1008 and returns without a request.
		// loadRefresh and loadMordVehicles repeat the same check.
		app.getAccount();
		if (app.account == null) {
			Toast.makeText(mContext, R.string.NG_1008, Toast.LENGTH_SHORT)
					.show();
			return;
		} else if (app.account.getMobile().isEmpty()
				|| app.account.getMobile().equals("")) {
			Toast.makeText(mContext, R.string.NG_1008, Toast.LENGTH_SHORT)
					.show();
			return;
		}

		if (Utils.isNetworkAvailable(mContext)) {
			// Must be set before the request, because dataSuccess chooses its branch from this
			// value. Being static, it reflects only the latest request kind.
			SYS_CONST.LIST_VIEW_ACTION = SYS_CONST.LIST_VIEW_INIT;
			mLoadingView.setVisibility(View.VISIBLE);
			// On the first call currTotalCount is 0, so the first page is requested.
			HttpRequest.vehicleSelector(mContext, true, 10158, this,
					app.account, currTotalCount, pageSize);
		} else {
			loadVehiclesLocal();
		}
	}

	/**
	 * 加载本地车辆数据
	 */
	private void loadVehiclesLocal() {
	}

	/**
	 * 刷新加载最前的数据
	 */
	private void loadRefresh() {

		app.getAccount();
		if (app.account == null) {
			Toast.makeText(mContext, R.string.NG_1008, Toast.LENGTH_SHORT)
					.show();
			return;
		} else if (app.account.getMobile().isEmpty()
				|| app.account.getMobile().equals("")) {
			Toast.makeText(mContext, R.string.NG_1008, Toast.LENGTH_SHORT)
					.show();
			return;
		}

		// Resetting the offset makes the refresh fetch the first page again.
		currTotalCount = 0;

		if (Utils.isNetworkAvailable(mContext)) {
			SYS_CONST.LIST_VIEW_ACTION = SYS_CONST.LIST_VIEW_REFRESH;
			mLoadingView.setVisibility(View.VISIBLE);
			HttpRequest.ownerVListByParamV(mContext, true, 10158, this,
					app.account, currTotalCount, pageSize);
		} else {
			loadVehiclesLocal();
		}

	}

	/**
	 * 加载更多
	 */
	private void loadMordVehicles() {
		app.getAccount();
		if (app.account == null) {
			Toast.makeText(mContext, R.string.NG_1008, Toast.LENGTH_SHORT)
					.show();
			return;
		} else if (app.account.getMobile().isEmpty()
				|| app.account.getMobile().equals("")) {
			Toast.makeText(mContext, R.string.NG_1008, Toast.LENGTH_SHORT)
					.show();
			return;
		}

		if (Utils.isNetworkAvailable(mContext)) {
			// When every row is already loaded the call does nothing, not even showing the
			// spinner.
			if (currTotalCount < totalCount) {
				SYS_CONST.LIST_VIEW_ACTION = SYS_CONST.LIST_VIEW_MORE_LOAD;
				mLoadingView.setVisibility(View.VISIBLE);
				HttpRequest.ownerVListByParamV(mContext, true, 10158, this,
						app.account, currTotalCount, pageSize);
			}
		} else {
			loadVehiclesLocal();
		}

	}

	@Override
	public void dataSubmit(int id) {

	}

	@Override
	public Object dataParse(int id, String response) throws Exception {
		// Ids other than 10158 yield null.
		Object tObject = null;

		switch (id) {

		case 10158:

			tObject = VehiclesResult.parse(response);

			break;
		default:
			break;

		}

		return tObject;

	}

	@Override
	public void dataSuccess(int id, Object object) {

		// The spinner is hidden first for every reply, whatever its code.
		mLoadingView.setVisibility(View.GONE);

		switch (id) {
		
		case 10158:

			VehiclesResult mResultParam = (VehiclesResult) object;

			// Code 200 maps to 0, NG_1027 to 1 and NG_11001 to 2. Any other code leaves -1 and
			// reaches the default branch, which shows the reason and logs the code.
			int actionStatus = -1;

			switch (SYS_CONST.LIST_VIEW_ACTION) {
			case SYS_CONST.LIST_VIEW_INIT: // 初始加载
				switch (mResultParam.getCode()) {
				case "200":
					actionStatus = 0;
					break;
				case "NG_1027":
					actionStatus = 1;
					break;
				case "NG_11001":
					actionStatus = 2;
					break;
				}

				switch (actionStatus) {
				case 0:
					// With a total of 0 nothing is set up: no adapter and no refresh, load-more or
					// click listener, so the list stays empty.
					if (mResultParam.getTotal() > 0) {

						totalCount = mResultParam.getTotal();

						tv_list_view_title.setText("共" + totalCount + "辆车");

						// Clearing first keeps a repeated initial load from doubling the rows.
						if (lists.size() > 0) {
							lists.clear();
						}

						lists.addAll(mResultParam.getResult());
						// currTotalCount is 0 here on the first load, so it becomes the number of
						// rows received.
						currTotalCount += lists.size();

						// 保存车辆基本信息到数据库
						app.dbVehicle.insertOrReplace(lists);

						// This is the only place the adapter is created. The refresh and load-more
						// branches call notifyDataSetChanged on it, which works because their
						// listeners are attached just below, after it exists.
						vehicleSelectorAdapter = new VehicleSelectorAdapter(
								mContext, lists, vehicleListView);
						vehicleListView.setAdapter(vehicleSelectorAdapter);

						vehicleListView.setCanRefresh(true);
						vehicleListView
								.setOnRefreshListener(new ScrollListView.OnRefreshListener() {
									@Override
									public void onRefresh() {
										Log.i(TAG, "刷新列表.....");
										if (Utils.isNetworkAvailable(mContext)) {
											loadRefresh();
										}
									}
								});

						// If the first page already holds everything (say a total of 4 with
						// pageSize 6), load more is turned off. Otherwise the load-more listener
						// is attached.
						if (currTotalCount >= totalCount) {
							vehicleListView.setCanLoadMore(false);
							vehicleListView.onLoadMoreComplete();
						} else {
							vehicleListView.setCanLoadMore(true);
							vehicleListView
									.setOnLoadListener(new ScrollListView.OnLoadMoreListener() {
										@Override
										public void onLoadMore() {
											Log.i(TAG, "加载更多.....");
											loadMordVehicles();
										}
									});
						}
						// The context must be a LocationServiceActivity or the cast throws
						// ClassCastException. The chosen vId is handed over before the window
						// closes.
						vehicleListView
								.setOnItemClickListener(new AdapterView.OnItemClickListener() {
									@Override
									public void onItemClick(
											AdapterView<?> parent, View viewPosition, int position, long id) {
										// 列表首行为刷新头，位置需减一
										((LocationServiceActivity) mContext).setUserObjectId(lists.get(position-1).getvId());
										dismiss();
									}
								});

					}
					break;
				case 1:
					Toast.makeText(mContext, mResultParam.getReason(),
							Toast.LENGTH_SHORT).show();
					break;

				case 2:
					// NG_11001 on the initial load zeroes the total before the reason is shown.
					totalCount = 0;
					Toast.makeText(mContext, mResultParam.getReason(),
							Toast.LENGTH_SHORT).show();
					break;
				default:
					Toast.makeText(mContext, mResultParam.getReason(),
							Toast.LENGTH_SHORT).show();
					Log.i(TAG, "---" + mResultParam.getCode());
				}

				break;

			case SYS_CONST.LIST_VIEW_REFRESH: // 刷新
				switch (mResultParam.getCode()) {
				case "200":
					actionStatus = 0;
					break;
				case "NG_1027":
					actionStatus = 1;
					break;
				case "NG_11001":
					actionStatus = 2;
					break;
				}
				switch (actionStatus) {
				case 0:
					// A refresh replaces the whole list and sets currTotalCount to the rows
					// received, so the next load more starts after the first page rather than
					// after the old rows.
					totalCount = mResultParam.getTotal();
					tv_list_view_title.setText("共" + totalCount + "辆车");

					app.dbVehicle.insertOrReplace(mResultParam.getResult());

					lists.clear();
					lists.addAll(mResultParam.getResult());
					currTotalCount = lists.size();

					vehicleSelectorAdapter.notifyDataSetChanged();

					if (currTotalCount >= totalCount) {
						vehicleListView.setCanLoadMore(false);
						vehicleListView.onLoadMoreComplete();
					} else {
						vehicleListView.setCanLoadMore(true);
					}

					break;
				case 1:
					// NG_1027 leaves the list and counters unchanged, and only the pull header is
					// closed below.
					break;
				case 2:
					// NG_11001 turns load more off but keeps the current rows.
					vehicleListView.setCanLoadMore(false);
					vehicleListView.onLoadMoreComplete();
					break;
				default:
					Log.i(TAG, "---" + mResultParam.getCode());
					break;
				}
				// 每种应答都结束下拉刷新
				vehicleListView.onRefreshComplete();

				break;

			case SYS_CONST.LIST_VIEW_MORE_LOAD: // 加载更多
				switch (mResultParam.getCode()) {
				case "200":
					actionStatus = 0;
					break;
				case "NG_1027":
					actionStatus = 1;
					break;
				case "NG_11001":
					actionStatus = 2;
					break;
				}
				switch (actionStatus) {
				case 0:
					if (mResultParam.getTotal() > 0) {
						// totalCount is not read from this reply, so the title repeats the value
						// from the initial load or the last refresh.
						tv_list_view_title.setText("共" + totalCount + "辆车");

						app.dbVehicle.insertOrReplace(mResultParam.getResult());

						lists.addAll(mResultParam.getResult());
						// Setting it from lists.size() equals adding this page's row count, e.g. 6
						// + 6 = 12.
						currTotalCount = lists.size();

						Log.i(TAG, "22222----currTotalCount:"
								+ currTotalCount + " totalCount:" + totalCount);

						vehicleSelectorAdapter.notifyDataSetChanged();

						if (currTotalCount >= totalCount) {
							vehicleListView.setCanLoadMore(false);
						}
						// onLoadMoreComplete runs whether or not more pages remain, ending the
						// footer's loading state.
						vehicleListView.onLoadMoreComplete();

					} else {

						// A zero total in a load-more reply stops further paging.
						vehicleListView.setCanLoadMore(false);
						vehicleListView.onLoadMoreComplete();
					}

					break;
				case 1:

					break;
				case 2:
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
		
		}
	}

	@Override
	public void dataError(int id) {

		// Only the spinner is hidden. lists and both counters keep their values, so a later load
		// more resends the same offset.
		mLoadingView.setVisibility(View.GONE);

	}

}
