/*
 * Extends ListView with pull-to-refresh and load-more. A text header is collapsed through a
 * negative top padding and is revealed while the user drags down from the top. Its state moves
 * from DONE through PULL and RELEASE to REFRESHING, and lifting the finger in RELEASE calls
 * OnRefreshListener. A footer text is visible only while load-more is enabled, and it starts a
 * load when tapped or when scrolling stops with the last row visible. The two operations exclude
 * each other: refresh tracking is skipped while more items are loading, and load-more is refused
 * while a refresh is running.
 */
package cn.ralremex.common.wisdomiKey.widget.listview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 分页列表：顶部下拉超过头部高度后松手触发 OnRefreshListener，
 * 滚到底部（或点底部的“加载更多”）触发 OnLoadMoreListener。
 * 头部占第 0 行，所以条目点击的 position 比数据下标大 1。
 * 数据回来后调用 onRefreshComplete / onLoadMoreComplete 复位。
 */
public class ScrollListView extends ListView implements AbsListView.OnScrollListener {

	/**
	 * DONE means the header is collapsed and PULL means it is shown but below the threshold.
	 * RELEASE means it has been pulled at least its full height, and REFRESHING means it is held
	 * open until onRefreshComplete is called.
	 */
	private static final int STATE_DONE = 0;
	private static final int STATE_PULL = 1;
	private static final int STATE_RELEASE = 2;
	private static final int STATE_REFRESHING = 3;
	/** 手指移动距离与头部露出高度之比 */
	private static final float RATIO = 2f;

	private final TextView mHeadView;
	private final TextView mFootText;
	/**
	 * The padding is 15dp converted to pixels and is used above and below both the header and the
	 * footer text. mHeadHeight is measured with both paddings included, so it equals the text
	 * height plus twice the padding.
	 */
	private final int mHeadPadding;
	private final int mHeadHeight;
	private int mHeadState = STATE_DONE;
	/**
	 * A value of -1 means there is no drag origin; an origin is recorded only while the first row
	 * is visible.
	 */
	private float mStartY = -1;

	private boolean mCanRefresh;
	private boolean mCanLoadMore;
	private boolean mLoadingMore;
	private OnRefreshListener mRefreshListener;
	private OnLoadMoreListener mLoadMoreListener;

	public ScrollListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mHeadPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15,
				getResources().getDisplayMetrics());
		mHeadView = newTextView(context);
		mHeadView.setPadding(0, mHeadPadding, 0, mHeadPadding);
		// The header is measured unconstrained before it is attached, so mHeadHeight is known
		// before the first layout pass.
		mHeadView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		mHeadHeight = mHeadView.getMeasuredHeight();
		setHeadVisibleHeight(0);
		addHeaderView(mHeadView, null, false);

		LinearLayout foot = new LinearLayout(context);
		mFootText = newTextView(context);
		mFootText.setPadding(0, mHeadPadding, 0, mHeadPadding);
		mFootText.setVisibility(View.GONE);
		foot.addView(mFootText, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		mFootText.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
		// The text is wrapped in a LinearLayout so that the text alone can be GONE while the
		// footer row itself stays in the list.
		addFooterView(foot, null, false);
		setOnScrollListener(this);
	}

	private static TextView newTextView(Context context) {
		TextView view = new TextView(context);
		view.setGravity(Gravity.CENTER);
		view.setTextColor(Color.GRAY);
		view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		view.setText("下拉刷新");
		return view;
	}

	/** 头部露出 height 像素，0 为收起 */
	private void setHeadVisibleHeight(int height) {
		// The top padding is height minus (mHeadHeight minus mHeadPadding). Example: with a
		// padding of 30 and mHeadHeight of 100, the text is 40 px. Height 0 gives a top padding of
		// -70, and -70 + 40 + 30 = 0, so nothing is visible. Height 100 gives a top padding of 30,
		// which shows the full 100 px.
		mHeadView.setPadding(0, height - (mHeadHeight - mHeadPadding), 0, mHeadPadding);
	}

	public void setCanRefresh(boolean canRefresh) {
		mCanRefresh = canRefresh;
	}

	public void setCanLoadMore(boolean canLoadMore) {
		mCanLoadMore = canLoadMore;
		updateFoot();
	}

	public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
		mRefreshListener = onRefreshListener;
	}

	public void setOnLoadListener(OnLoadMoreListener onLoadMoreListener) {
		mLoadMoreListener = onLoadMoreListener;
	}

	/**
	 * 刷新完成，收起头部
	 */
	public void onRefreshComplete() {
		mHeadState = STATE_DONE;
		mHeadView.setText("下拉刷新");
		setHeadVisibleHeight(0);
	}

	/**
	 * 加载更多完成
	 */
	public void onLoadMoreComplete() {
		mLoadingMore = false;
		updateFoot();
	}

	private void updateFoot() {
		mFootText.setVisibility(mCanLoadMore ? View.VISIBLE : View.GONE);
		mFootText.setText(mLoadingMore ? "正在加载…" : "加载更多");
	}

	private void startLoadMore() {
		// Loading does nothing when it is disabled, already running, has no listener, or a refresh
		// is in progress. As a result, repeated idle scrolls and footer taps start at most one
		// load until onLoadMoreComplete is called.
		if (!mCanLoadMore || mLoadingMore || mLoadMoreListener == null || mHeadState == STATE_REFRESHING) {
			return;
		}
		mLoadingMore = true;
		updateFoot();
		mLoadMoreListener.onLoadMore();
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// getCount includes the header and the footer, so the last position is the footer row.
		if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() == getCount() - 1) {
			startLoadMore();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Refresh tracking is skipped while a refresh or a load is running, but the event still
		// reaches super, so the list keeps scrolling normally.
		if (mCanRefresh && mHeadState != STATE_REFRESHING && !mLoadingMore) {
			switch (ev.getAction()) {
				case MotionEvent.ACTION_DOWN:
					mStartY = getFirstVisiblePosition() == 0 ? ev.getY() : -1;
					break;
				case MotionEvent.ACTION_MOVE:
					// If the gesture began away from the top, the origin is taken at the first
					// move where the first row is visible.
					if (mStartY < 0 && getFirstVisiblePosition() == 0) {
						mStartY = ev.getY();
					}
					if (mStartY >= 0) {
						// Finger travel is divided by RATIO. Example: with mHeadHeight at 100, a
						// 250 px drag gives 125 and moves to RELEASE, while a 150 px drag gives 75
						// and moves to PULL.
						int pulled = (int) ((ev.getY() - mStartY) / RATIO);
						if (pulled > 0) {
							mHeadState = pulled >= mHeadHeight ? STATE_RELEASE : STATE_PULL;
							mHeadView.setText(mHeadState == STATE_RELEASE ? "松开刷新" : "下拉刷新");
							setHeadVisibleHeight(pulled);
						} else if (mHeadState != STATE_DONE) {
							onRefreshComplete();
						}
					}
					break;
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_CANCEL:
					mStartY = -1;
					// Lifting in RELEASE holds the header at full height and calls the refresh
					// listener once. REFRESHING then blocks this whole block until
					// onRefreshComplete is called.
					if (mHeadState == STATE_RELEASE) {
						mHeadState = STATE_REFRESHING;
						mHeadView.setText("正在刷新…");
						setHeadVisibleHeight(mHeadHeight);
						if (mRefreshListener != null) {
							mRefreshListener.onRefresh();
						}
					} else if (mHeadState == STATE_PULL) {
						onRefreshComplete();
					}
					break;
			}
		}
		return super.onTouchEvent(ev);
	}

	/**
	 * 下拉刷新回调
	 */
	public interface OnRefreshListener {
		void onRefresh();
	}

	/**
	 * 加载更多回调
	 */
	public interface OnLoadMoreListener {
		void onLoadMore();
	}
}
