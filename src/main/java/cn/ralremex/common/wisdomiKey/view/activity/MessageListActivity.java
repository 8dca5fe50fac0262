/*
 * Shows the signed-in user's messages in a paged, pull-to-refresh list and opens
 * MessageDetailActivity for a tapped item. Every onResume runs refresh, which empties the list and
 * counters and sends request 10171 from offset 0; pull-to-refresh and load-more send the same
 * request with other offsets. Before each request the loader sets the static
 * SYS_CONST.LIST_VIEW_ACTION to INIT, REFRESH or MORE_LOAD. dataSuccess and dataError read that
 * shared value to decide whether to build the adapter, replace the items or append them. lists is
 * the one LinkedList the adapter shows, and totalCount with currTotalCount decide when load-more
 * is turned off.
 */
package cn.ralremex.common.wisdomiKey.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.ralremex.common.wisdomiKey.ExitApplication;
import cn.ralremex.common.wisdomiKey.R;
import cn.ralremex.common.wisdomiKey.adapter.MessageListAdapter;
import cn.ralremex.common.wisdomiKey.common.BaseAsyncTaskInterface;
import cn.ralremex.common.wisdomiKey.entity.Message;
import cn.ralremex.common.wisdomiKey.http.HttpRequest;
import cn.ralremex.common.wisdomiKey.http.MessagesResult;
import cn.ralremex.common.wisdomiKey.util.SYS_CONST;
import cn.ralremex.common.wisdomiKey.view.LoadingView;
import cn.ralremex.common.wisdomiKey.widget.listview.ScrollListView;

import java.util.LinkedList;

/**
 * 
 * 消息列表
 *
 */
public class MessageListActivity extends BaseActivity implements View.OnClickListener, BaseAsyncTaskInterface {
	// debug
	private static final String TAG = MessageListActivity.class.getName();
	
	// var
	private int totalCount = 0;
	/**
	 * Number of items loaded so far; it is also the offset sent as the start of the next page
	 * request.
	 */
	private int currTotalCount = 0;
	/**
	 * Items asked for per request.
	 */
	private int pageSize = 6;
	/**
	 * Read filter sent with every list request; nothing in this class changes it from 0.
	 */
	private int isRead = 0;
	MessageListAdapter messageListAdapter;
	/**
	 * Created once in initView and given to each new adapter, so clearing or appending here is
	 * what the list shows after a notify call.
	 */
	private LinkedList<Message> lists;
	
	private Context mContext;
	
	// widget
	private TextView txt_title;
	private ImageView img_back;
	private ImageView img_right;
	private TextView txt_right;
	private View layout_head;
	private TextView tv_list_view_title;
	private ScrollListView messageListView;
	private TextView txt_no_message;
	private LoadingView mLoadingView;
	
	private RelativeLayout layout_neterror;
	private ImageView iv_neterror;
	private TextView tv_connect_errormsg;
	private LinearLayout ll_neterror;
	
	// message
	private Message checkedMsg;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message_list);
		mContext = this;
		ExitApplication.getInstance().addActivity(this);
		
		findView();
		initView();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Each resume reloads from the first page.
		refresh();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.img_back:
				finish(this);
			break;
			default:
			break;
		}
	}
	
	@Override
	public void dataSubmit(int funId) {
		
	}
	
	@Override
	public Object dataParse(int funId, String json) throws Exception {
		// Only funId 10171 is parsed, into a MessagesResult; other ids give null.
		Object result = null;
		switch (funId) {
			// 消息列表
			case 10171:
				result = MessagesResult.parse(json);
				break;
			default:
				break;
		}
		return result;
	}

	@Override
	public void dataSuccess(int funId, Object result) {
		// 返回码分类：0 成功，1 需安全退出，2 无数据，-1 其他
		int resultType = -1;
		// The loading view is hidden first, whatever the mode or code.
		mLoadingView.setVisibility(View.GONE);
		
		switch (funId) {
			// 消息列表
			case 10171:
				
				MessagesResult mResults = (MessagesResult)result;
				
				// The mode is the static value the loader set just before sending, so the same
				// 10171 reply is handled three different ways.
				switch (SYS_CONST.LIST_VIEW_ACTION) {
					// 初始化adapter
					case SYS_CONST.LIST_VIEW_INIT:
						// On the initial load NG_11001 counts as no data, while refresh and
						// load-more use NG_11069 for that.
						switch (mResults.getCode()) {
							case "200":
								resultType = 0;
								break;
							case "NG_1027":
								resultType = 1;
								break;
							case "NG_11001":
								resultType = 2;
								break;
						}
						switch (resultType) {
							case 0:
								// With a total of zero the list stays empty and no adapter or
								// refresh, load-more and click listeners are set up.
								if(mResults.getTotal()>0){
									totalCount = mResults.getTotal();
									tv_list_view_title.setText("共"+ totalCount +"条消息");
									if(lists.size()>0)
										lists.clear();
									lists.addAll(mResults.getResult());
									// refresh() zeroes currTotalCount before this request, so the
									// sum equals the number of items just received.
									currTotalCount += lists.size();
									
									// A new adapter is built on every successful initial load, and
									// the listeners below are attached to it and to the list view
									// again.
									messageListAdapter = new MessageListAdapter(mContext, lists, messageListView);
									messageListView.setAdapter(messageListAdapter);
									
									// 设置刷新
									messageListView.setCanRefresh(true);
									messageListView.setOnRefreshListener(new ScrollListView.OnRefreshListener() {
										@Override
										public void onRefresh() {
											Log.i(TAG, "刷新列表.....");
											// A pull to refresh while offline sends nothing and ends at once.
											if(isNetworkAvailable(mContext)){
												// 刷新列表
												loadRefresh();
											} else{
												messageListView.onRefreshComplete();
											}
										}
									});
									
									// 已全部加载时关闭加载更多，否则显示加载更多
									messageListView.setOnLoadListener(new ScrollListView.OnLoadMoreListener() {
										@Override
										public void onLoadMore() {
											Log.i(TAG, "加载更多.....");
											// 加载更多的信息
											loadMordMessages();
										}
									});
									// Example: total 15 with pages of 6 gives currTotalCount 6
									// after the first load, so load-more is on; after further
									// pages of 6 and 3 it reaches 15 and load-more is switched
									// off.
									if(currTotalCount>=totalCount){
										messageListView.setCanLoadMore(false);
										messageListView.onLoadMoreComplete();
									} else{
										messageListView.setCanLoadMore(true);
									}
									
									// adapter 里面的点击事件 监听
									if(messageListAdapter!=null)
										messageListAdapter.setOnClickListener(new cn.ralremex.common.wisdomiKey.adapter.MessageListAdapter.MessageListClickListener() {
											@Override
											public void onMessageInfo(BaseAdapter adapter, View view, int position) {
												//查看消息详情
												Log.i(TAG,"点击了消息详情");
												// position indexes lists directly, so it must be the
												// item's position in this same list.
												checkedMsg = lists.get(position);
												Log.i(TAG,checkedMsg.getMessageId()+"  "+checkedMsg.getTitle());
												Intent intent = new Intent();
												intent.setClass(mContext, MessageDetailActivity.class);
												intent.putExtra("msgId", checkedMsg.getMessageId());
												// The key isRed must match the one
												// MessageDetailActivity reads.
												intent.putExtra("isRed", checkedMsg.getIsRead());
												startActivity(intent);
												overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
											}});
								}else{
									totalCount = 0;
									
								}
								break;
							case 1:
								super.SafeExit(mResults.getReason());
								break;
							case 2:
								totalCount = 0;
								break;
							default:
								Toast.makeText(mContext, mResults.getReason(), Toast.LENGTH_SHORT).show();
								break;
						}
						break;
					// 刷新
					case SYS_CONST.LIST_VIEW_REFRESH:
						switch (mResults.getCode()) {
							case "200":
								resultType = 0;
							break;
							case "NG_1027":
								resultType = 1;
							break;
							case "NG_11069":
								resultType = 2;
							break;
						}
						switch (resultType) {
							case 0:
								// A refresh replaces the whole list with the first page and resets
								// currTotalCount to its size, then ends the pull spinner before
								// deciding load-more as on the initial load.
								totalCount = mResults.getTotal();
								tv_list_view_title.setText("共"+totalCount+"条消息");
								lists.clear();
								lists.addAll(mResults.getResult());
								currTotalCount = lists.size();
								messageListAdapter.notifyDataSetChanged();
								messageListView.onRefreshComplete();
								if(currTotalCount>=totalCount){
									messageListView.setCanLoadMore(false);
									messageListView.onLoadMoreComplete();
								}else{
									messageListView.setCanLoadMore(true);
						        }
							break;
							case 1:
								messageListView.onRefreshComplete();
								super.SafeExit(mResults.getReason());
							break;
							// No data on refresh zeroes the total and turns load-more off, while
							// the items already shown are kept.
							case 2:
								totalCount = 0;
								messageListView.onRefreshComplete();
								messageListView.setCanLoadMore(false);
								messageListView.onLoadMoreComplete();
							break;
							default:
								messageListView.onRefreshComplete();
								Toast.makeText(mContext, mResults.getReason(), Toast.LENGTH_SHORT).show();
							break;
						}
					break;
					// 加载更多
					case SYS_CONST.LIST_VIEW_MORE_LOAD:
						switch (mResults.getCode()) {
							case "200":
								resultType = 0;
							break;
							case "NG_1027":
								resultType = 1;
							break;
							case "NG_11069":
								resultType = 2;
							break;
						}
						switch (resultType) {
							case 0:
								// Appended items raise currTotalCount to the list size, and
								// load-more stops once it reaches the totalCount from the initial
								// load or last refresh; a reply whose total is 0 also stops it.
								if(mResults.getTotal()>0){
									tv_list_view_title.setText("共"+totalCount+"条记录");
									lists.addAll(mResults.getResult());
									currTotalCount = lists.size();
									messageListAdapter.notifyDataSetInvalidated();
									if(currTotalCount>=totalCount){
										messageListView.setCanLoadMore(false);
										messageListView.onLoadMoreComplete();
									}else{
										messageListView.onLoadMoreComplete();
									}
								} else{
									messageListView.setCanLoadMore(false);
									messageListView.onLoadMoreComplete();
								}
							break;
							case 1:
								super.SafeExit(mResults.getReason());
							break;
							case 2:
								messageListView.setCanLoadMore(false);
								messageListView.onLoadMoreComplete();
							break;
							default:
								messageListView.onLoadMoreComplete();
								Toast.makeText(mContext, mResults.getReason(), Toast.LENGTH_SHORT).show();
							break;
						}
					break;
					default:
						break;
				}
			break;
			default:
			break;
		}
	}

	@Override
	public void dataError(int funId) {
		mLoadingView.setVisibility(View.GONE);
		// Which spinner is ended depends on the shared mode; a failed initial load only hides the
		// loading view.
		if(SYS_CONST.LIST_VIEW_ACTION == SYS_CONST.LIST_VIEW_REFRESH)
			messageListView.onRefreshComplete();
		else if(SYS_CONST.LIST_VIEW_ACTION == SYS_CONST.LIST_VIEW_MORE_LOAD)
			messageListView.onLoadMoreComplete();
	}

	/**
	 * 
	 * 查找widget
	 * 
	 */
	private void findView() {
		
		img_back = (ImageView) findViewById(R.id.img_back);
		txt_title = (TextView) findViewById(R.id.txt_title);
		img_right = (ImageView) findViewById(R.id.img_right);
		tv_list_view_title = (TextView) findViewById(R.id.tv_list_view_title);
		
		layout_neterror = (RelativeLayout) findViewById(R.id.layout_neterror);
		iv_neterror = (ImageView) findViewById(R.id.iv_neterror);
		tv_connect_errormsg = (TextView) findViewById(R.id.tv_connect_errormsg);
		ll_neterror = (LinearLayout) findViewById(R.id.ll_neterror);
		
		messageListView = (ScrollListView) findViewById(R.id.lv_message_list);
		mLoadingView = (LoadingView) findViewById(R.id.loading);
		txt_no_message = (TextView) findViewById(R.id.txt_no_message);
	}

	/**
	 * 
	 * 初始化 view
	 * 
	 */
	private void initView() {
		
		img_back.setVisibility(View.VISIBLE);
		
		txt_title.setText(R.string.message);
		
		img_right.setVisibility(View.GONE);
		
		layout_neterror.setVisibility(View.GONE);
		
		lists = new LinkedList<Message>();
		
		setOnListener();
		
	}
	
	/**
	 * 设置事件监听
	 */
	private void setOnListener() {
		img_back.setOnClickListener(this);
	}
	
	/**
	 * 
	 * 刷新
	 * 
	 */
	public void refresh() {
		// Clears the items and both counters before loading, so the next reply is handled as a
		// fresh first page at offset 0.
		lists.clear();
		if(messageListAdapter!=null)
			messageListAdapter.notifyDataSetChanged();
		totalCount = 0;
		currTotalCount = 0;
		initData();
	}

	/**
	 * 
	 * 初始化数据
	 * 
	 */
	private void initData() {
		if (super.isNetworkAvailable(mContext)) {

			loadMessages();

		}else{
			layout_neterror.setVisibility(View.VISIBLE);
			ll_neterror.setBackgroundResource(R.drawable.neterror_item_selector);
			iv_neterror.setImageResource(R.drawable.msg_state_fail_resend);
			tv_connect_errormsg.setText(R.string.network_not_connected);
			// Offline, the net error bar appears and pull-to-refresh is disabled; no request is
			// sent.
			messageListView.setCanRefresh(false);
		}
	}
	
	/**
	 * 加载消息
	 */
	private void loadMessages() {

		app.getAccount();
		// A missing account or empty mobile shows the NG_1008 toast and sends nothing; loadRefresh
		// and loadMordMessages make the same check.
		if (app.account == null)
			Toast.makeText(this, R.string.NG_1008, Toast.LENGTH_SHORT).show();
		else if(app.account.getMobile().isEmpty() || app.account.getMobile().equals(""))
			Toast.makeText(this, R.string.NG_1008, Toast.LENGTH_SHORT).show();
		else{
			if (super.isNetworkAvailable(mContext)) { 
				// The mode must be set before the request so dataSuccess takes the INIT branch and
				// builds the adapter.
				SYS_CONST.LIST_VIEW_ACTION = SYS_CONST.LIST_VIEW_INIT;
				mLoadingView.setVisibility(View.VISIBLE);
				HttpRequest.MessageListByParam(MessageListActivity.this, true, 10171, MessageListActivity.this, app.account, currTotalCount, pageSize, isRead);
			}
		}

	}
	
	/*刷新*/
	private void loadRefresh(){
		// Offset 0 makes the refresh request ask for the first page again.
		currTotalCount = 0;
		app.getAccount();
		if (app.account == null)
			Toast.makeText(this, R.string.NG_1008, Toast.LENGTH_SHORT).show();
		else if(app.account.getMobile().isEmpty() || app.account.getMobile().equals(""))
			Toast.makeText(this, R.string.NG_1008, Toast.LENGTH_SHORT).show();
		else{
			currTotalCount = 0;
			if (super.isNetworkAvailable(mContext)) { 
				SYS_CONST.LIST_VIEW_ACTION = SYS_CONST.LIST_VIEW_REFRESH;
				mLoadingView.setVisibility(View.VISIBLE);
				HttpRequest.MessageListByParam(MessageListActivity.this, true, 10171, MessageListActivity.this, app.account, currTotalCount, pageSize, isRead);
			}
		}
		
	}

	/*加载更多*/
	private void loadMordMessages(){
		app.getAccount();
		if (app.account == null)
			Toast.makeText(this, R.string.NG_1008, Toast.LENGTH_SHORT).show();
		else if(app.account.getMobile().isEmpty() || app.account.getMobile().equals(""))
			Toast.makeText(this, R.string.NG_1008, Toast.LENGTH_SHORT).show();
		else{
			// No request goes out while offline or once currTotalCount has reached totalCount, so
			// a load-more gesture then does nothing.
			if (super.isNetworkAvailable(mContext) && currTotalCount < totalCount) {
				// The offset sent is currTotalCount, so the page starts after the items already
				// held.
				SYS_CONST.LIST_VIEW_ACTION = SYS_CONST.LIST_VIEW_MORE_LOAD;
				mLoadingView.setVisibility(View.VISIBLE);
				HttpRequest.MessageListByParam(MessageListActivity.this, true, 10171, MessageListActivity.this, app.account, currTotalCount, pageSize, isRead);
			}
		}
		
	}
	
	}
