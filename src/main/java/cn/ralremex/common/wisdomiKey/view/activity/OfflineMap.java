/*
 * Shows the cities offered by the Baidu offline map module, lets the user start, pause or remove
 * their map downloads, and lists the maps already stored on the device. onCreate builds an
 * MKOfflineMap with this activity as its listener, then wires the views and loads two data sets:
 * the update records of stored maps (localMapList) and a two-level city list (arraylist for
 * groups, arrayChildList for their children, one child list per group at the same index). Each
 * city row carries a "ratio" copied from the matching update record, so the update records must be
 * re-read before the city list is rebuilt. The selected city id is kept as text in cidView: list
 * clicks write it, and start, stop, remove and onPause parse it. Download progress arrives through
 * onGetOfflineMapState, which refreshes the stored-map list and rebuilds the city list when a
 * download reaches 100.
 */
package cn.ralremex.common.wisdomiKey.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.ralremex.common.wisdomiKey.R;

import com.baidu.mapapi.map.offline.MKOLSearchRecord;
import com.baidu.mapapi.map.offline.MKOLUpdateElement;
import com.baidu.mapapi.map.offline.MKOfflineMap;
import com.baidu.mapapi.map.offline.MKOfflineMapListener;
import com.readystatesoftware.systembartint.SystemBarTintManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class OfflineMap extends Activity implements MKOfflineMapListener {
	private static final String TAG = "OfflineMap";
	
	private Context mContext;
	/**
	 * Created in onCreate and destroyed in onDestroy; every download, pause, remove and status
	 * query goes through this one instance.
	 */
	private MKOfflineMap mOffline = null;

	/**
	 * Update records from getAllUpdateInfo, replaced by an empty list when that returns null so
	 * that getCount and compareMapCityIsLoad can always iterate it.
	 */
	private ArrayList<MKOLUpdateElement> localMapList = null;
	private LocalMapAdapter lAdapter = null;

	/**
	 * Holds the selected city id as text; start, stop, remove and onPause parse it back into an
	 * int.
	 */
	private TextView cidView;
	private EditText cityNameView;
	private TextView stateView;
	/**
	 * Last parsed city id; onPause keeps this value when cidView's text does not parse (0 if
	 * nothing was parsed yet).
	 */
	int cityid;

	/**
	 * One map per top-level city record, keyed by strings such as "content", "size", "cityID",
	 * "cityName" and "ratio".
	 */
	private ArrayList<HashMap<String, Object>> arraylist = null;
	/**
	 * Index i holds the children of arraylist group i; the ExpandableAdapter holds this same list
	 * object, so after the adapter exists its contents must be changed in place (clear and add),
	 * never by assigning a new list.
	 */
	private static ArrayList<ArrayList<HashMap<String, Object>>> arrayChildList = null;
	/**
	 * Separate outer list holding the full, unfiltered child lists; search filters from it so each
	 * query starts from all children, not from the previous result.
	 */
	private static ArrayList<ArrayList<HashMap<String, Object>>> arrayChildListTemp = null;
	

	ExpandableListView allCityListView;
	ExpandableAdapter adapter = null;
	private ListView localMapListView;
	
	/**
	 * Expanded state per group, used by getGroupView to choose the arrow drawable; sized once in
	 * initData to the group count at that time.
	 */
	private boolean isOpen[];

	/**
	 * init must run before initData, because initData reads getAllUpdateInfo and
	 * getOfflineCityList from mOffline; initView must run first too, since initData attaches
	 * adapters to the views it finds.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext=this;
		setContentView(R.layout.offline_map);

        //适配android4.4以上版本透明状态栏
        if(Build.VERSION.SDK_INT>=19){
            setTranslucentStatus(true);
        }
        // Tints the status and navigation bars with the same drawable; on API 19 and above the
        // status bar is also made translucent first.
        SystemBarTintManager tintManager=new SystemBarTintManager(this);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setNavigationBarTintEnabled(true);
        tintManager.setTintResource(R.drawable.status_bar_tint);
        tintManager.setNavigationBarTintResource(R.drawable.status_bar_tint);
		
		mOffline = new MKOfflineMap();
		mOffline.init(this);
		initView();
		initData();
	}
	
    /**
     * Sets or clears only FLAG_TRANSLUCENT_STATUS in the window flags, leaving every other flag as
     * it was, then writes the parameters back.
     */
    public void setTranslucentStatus(boolean on){
        Window win=getWindow();
        WindowManager.LayoutParams winParams=win.getAttributes();
        final int bits= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if(on){
            winParams.flags|=bits;
        }else{
            winParams.flags&=~bits;
        }
        win.setAttributes(winParams);
    }

	/**
	 * Starts on the city list panel with the stored-map panel hidden; lAdapter is created here but
	 * attached in initData.
	 */
	private void initView() {
		cidView = (TextView) findViewById(R.id.cityid);
		cityNameView = (EditText) findViewById(R.id.city);
		stateView = (TextView) findViewById(R.id.state);
		LinearLayout cl = (LinearLayout) findViewById(R.id.citylist_layout);
		LinearLayout ll = (LinearLayout) findViewById(R.id.localmap_layout);
		ll.setVisibility(View.GONE);
		cl.setVisibility(View.VISIBLE);

		allCityListView = (ExpandableListView) findViewById(R.id.allcitylist);
		localMapListView = (ListView) findViewById(R.id.localmaplist);

		lAdapter = new LocalMapAdapter();
	}

	/**
	 * Loads the update records before initAllCityData, because each city's "ratio" is looked up in
	 * localMapList; the adapter is built only after the lists are filled.
	 */
	private void initData() {
		localMapList = mOffline.getAllUpdateInfo();
		if (localMapList == null) {
			localMapList = new ArrayList<MKOLUpdateElement>();
		}

		arraylist = new ArrayList<HashMap<String, Object>>();
		arrayChildList = new ArrayList<ArrayList<HashMap<String, Object>>>();
		arrayChildListTemp = new ArrayList<ArrayList<HashMap<String, Object>>>();

		initAllCityData();
		
		adapter = new ExpandableAdapter(mContext, arraylist, arrayChildList);
		
		// Sized from the freshly built child lists, which have exactly one entry per group.
		isOpen = new boolean[arrayChildList.size()];
		// Removes the default indicator; getGroupView draws its own arrow from isOpen instead.
		allCityListView.setGroupIndicator(null);
		// These two listeners keep isOpen in step with the list, so a redrawn group shows the
		// correct arrow.
		ExpandableListView.OnGroupCollapseListener onGroupCollapseListener = new ExpandableListView.OnGroupCollapseListener() {
			@Override
			public void onGroupCollapse(int groupPosition) {
				isOpen[groupPosition] = false;
			}
		};

		ExpandableListView.OnGroupExpandListener onGroupExpandListener = new ExpandableListView.OnGroupExpandListener() {
			@Override
			public void onGroupExpand(int groupPosition) {
				isOpen[groupPosition] = true;
			}
		};
		allCityListView.setOnGroupCollapseListener(onGroupCollapseListener);
		allCityListView.setOnGroupExpandListener(onGroupExpandListener);
		allCityListView.setAdapter(adapter);
		
		localMapListView.setAdapter(lAdapter);
	}

	/**
	 * Rebuilds both city lists from getOfflineCityList, skipping records whose cityType is
	 * negative. Every kept record adds one group map and exactly one child list (empty when it has
	 * no children), which keeps both lists on the same index. At the end arrayChildListTemp
	 * becomes a new outer list holding the same inner lists, so when search clears arrayChildList
	 * the full children are still reachable.
	 */
	private void initAllCityData() {
		// 获取支持离线地图的城市列表 MKOLSearchRecord
		// 一级城市列表
		ArrayList<MKOLSearchRecord> offLineRecords = mOffline
				.getOfflineCityList();
		// Clears in place so the adapter, which holds these same list objects, sees the rebuilt
		// data.
		arraylist.clear();
		arrayChildList.clear();
		arrayChildListTemp.clear();
		if (offLineRecords != null) {
			for (MKOLSearchRecord OLRecord : offLineRecords) {
				//过滤掉不会出现的城市类型
				if (OLRecord.cityType >= 0) {
					// Values are stored as objects; the adapters and click handlers read them back
					// with toString, so an Integer ratio of 100 is compared as the text "100".
					HashMap<String, Object> OLHashMap = new HashMap<String, Object>();
					Log.i(TAG, "省或直辖市名称: cityName: " + OLRecord.cityName
							+ " cityType:" + OLRecord.cityType + " cityID: "
							+ OLRecord.cityID);
					OLHashMap.put("cityType", OLRecord.cityType);
					OLHashMap.put("content", OLRecord.cityName);
					OLHashMap.put("size", formatDataSize(OLRecord.size));
					OLHashMap.put("cityID", OLRecord.cityID);
					OLHashMap.put("cityName", OLRecord.cityName);
					OLHashMap.put("isload", 0);
					OLHashMap.put("loadcityid", -1);
					OLHashMap.put("loadcityname", "");
					OLHashMap.put("loadcityprogress", 0);
					// Progress of this city's download, or 0 when it has no update record; for
					// example a record with ratio 37 makes the row show the name with the
					// R.string.wwc suffix.
					OLHashMap.put("ratio", compareMapCityIsLoad(OLRecord.cityID));
					// 父类加入二级子类
					if (OLRecord.childCities != null
							&& OLRecord.childCities.size() > 0) {
						/** 城市有细分行政区域 **/
						ArrayList<HashMap<String, Object>> localList = new ArrayList<HashMap<String, Object>>();
						for (MKOLSearchRecord child : OLRecord.childCities) {
							HashMap<String, Object> localMap = new HashMap<String, Object>();
							// Children take the parent's cityType, not their own.
							localMap.put("cityType", OLRecord.cityType);
							localMap.put("content", child.cityName);
							localMap.put("cityID", child.cityID);
							localMap.put("size", formatDataSize(child.size));
							localMap.put("cityName", child.cityName);
							localMap.put("ratio",compareMapCityIsLoad(child.cityID));
							// 子成员是否下载标识
							localMap.put("isload", 0);
							localMap.put("loadcityid", -1);
							localMap.put("loadcityname", "");
							localMap.put("loadcityprogress", 0);
							localList.add(localMap);
						}
						arrayChildList.add(localList);

					} else {
						Log.i(TAG, " 没有二级城市名称");
						ArrayList<HashMap<String, Object>> localList = new ArrayList<HashMap<String, Object>>();
						// An empty list still keeps the index alignment; getGroupView treats such
						// a group as directly clickable instead of expandable.
						arrayChildList.add(localList);
					}

					// 添加到总集合
					arraylist.add(OLHashMap);
				}
			}
		}
		// 备份原有数据
		arrayChildListTemp = new ArrayList<ArrayList<HashMap<String, Object>>>(arrayChildList);
	}

	/**
	 * 点击下载管理
	 * 
	 * @param view
	 */
	public void clickCityListButton(View view) {
		// Shows the city list panel and hides the stored-map panel.
		LinearLayout cl = (LinearLayout) findViewById(R.id.citylist_layout);
		LinearLayout ll = (LinearLayout) findViewById(R.id.localmap_layout);
		ll.setVisibility(View.GONE);
		cl.setVisibility(View.VISIBLE);
	}

	/**
	 * 点击已下载的离线地图
	 * 
	 * @param view
	 */
	public void clickLocalMapListButton(View view) {
		// The view argument is not read, so the download paths can call this with null to switch
		// to the stored-map panel.
		LinearLayout cl = (LinearLayout) findViewById(R.id.citylist_layout);
		LinearLayout ll = (LinearLayout) findViewById(R.id.localmap_layout);
		ll.setVisibility(View.VISIBLE);
		cl.setVisibility(View.GONE);
	}

	/**
	 * 搜索
	 * 
	 * @param view
	 */
	public void search(View view) {
		// An empty field leaves the list as it is. Otherwise only child rows are filtered, by a
		// case-sensitive substring match on "cityName"; every group stays, possibly with no
		// children.
		if(!TextUtils.isEmpty(cityNameView.getText().toString())){
			String cityName = cityNameView.getText().toString();
			arrayChildList.clear();
			// Every group gets one list of its matching children, so positions stay aligned with arraylist.
			for(int i = 0;i<arrayChildListTemp.size();i++){
				ArrayList<HashMap<String, Object>> matched = new ArrayList<HashMap<String, Object>>();
				for(int j = 0;j<arrayChildListTemp.get(i).size();j++){
					if(arrayChildListTemp.get(i).get(j).get("cityName").toString().contains(cityName)){
						matched.add(arrayChildListTemp.get(i).get(j));
					}
				}
				arrayChildList.add(matched);
			}
			// notifyDataSetChanged is enough because the adapter's childList is the same object
			// that was just refilled.
			adapter.notifyDataSetChanged();
		}
		
	}

	/**
	 * 开始下载
	 * 
	 * @param view
	 */
	public void start(View view) {
		// Does nothing until a city id has been placed in cidView by a list click.
		if (TextUtils.isEmpty(cidView.getText())) {
			return;
		}
		cityid = Integer.parseInt(cidView.getText().toString());
		mOffline.start(cityid);
		// Switches to the stored-map panel so the new download's progress is visible there.
		clickLocalMapListButton(null);
		Toast.makeText(this, "开始下载离线地图. cityid: " + cityid, Toast.LENGTH_SHORT)
				.show();
		// Re-reads the update records so the new download appears in the stored-map list.
		updateView();
	}

	/**
	 * 停止下载
	 * 
	 * @param view
	 */
	public void stop(View view) {
		// Pauses the selected city, then refreshes both lists, since the city list shows ratios
		// taken from the update records.
		if (TextUtils.isEmpty(cidView.getText())) {
			return;
		}
		cityid = Integer.parseInt(cidView.getText().toString());
		mOffline.pause(cityid);
		Toast.makeText(this, "暂停下载离线地图. cityid: " + cityid, Toast.LENGTH_SHORT)
				.show();
		updateView();

		updateAllCityView();
	}

	/**
	 * 删除下载
	 * 
	 * @param view
	 */
	public void remove(View view) {
		// After removal the city has no update record, so compareMapCityIsLoad gives 0 and the
		// rebuilt city row shows the plain name with the download icon again.
		if (TextUtils.isEmpty(cidView.getText())) {
			return;
		}
		cityid = Integer.parseInt(cidView.getText().toString());
		mOffline.remove(cityid);
		Toast.makeText(this, "删除离线地图. cityid: " + cityid, Toast.LENGTH_SHORT)
				.show();
		updateView();

		updateAllCityView();
	}

	/**
	 * Reassigns localMapList and notifies lAdapter, which reads the field on each call and so
	 * picks up the new list.
	 */
	public void updateView() {
		localMapList = mOffline.getAllUpdateInfo();
		if (localMapList == null) {
			localMapList = new ArrayList<MKOLUpdateElement>();
		}
		lAdapter.notifyDataSetChanged();
	}

	/**
	 * Re-reads the update records first, because initAllCityData copies each city's ratio from
	 * localMapList; reversing the order would show stale progress.
	 */
	public void updateAllCityView() {
		localMapList = mOffline.getAllUpdateInfo();
		if (localMapList == null) {
			localMapList = new ArrayList<MKOLUpdateElement>();
		}
		initAllCityData();
		// refresh posts the change notification through the adapter's Handler instead of calling
		// it directly.
		adapter.refresh();
	}

	/**
	 * Releases the offline map module before the activity is torn down.
	 */
	@Override
	protected void onDestroy() {
		// destory离线地图模块
		mOffline.destroy();
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		// A failed parse is only logged, so the pause check below uses the earlier cityid. Only a
		// download in DOWNLOADING state is paused; paused or finished maps are left alone.
		try {
			cityid = Integer.parseInt(cidView.getText().toString());
		} catch (Exception e) {
			e.printStackTrace();
		}

		MKOLUpdateElement temp = mOffline.getUpdateInfo(cityid);
		if (temp != null && temp.status == MKOLUpdateElement.DOWNLOADING) {
			mOffline.pause(cityid);
		}
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Lists the update records in localMapList, one row per stored or downloading map.
	 */
	public class LocalMapAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return localMapList.size();
		}

		@Override
		public Object getItem(int index) {
			return localMapList.get(index);
		}

		@Override
		public long getItemId(int index) {
			return index;
		}

		@Override
		public View getView(int index, View view, ViewGroup arg2) {
			final MKOLUpdateElement e = (MKOLUpdateElement) getItem(index);
			// Inflates a new row on every call and ignores the recycled view, so each row's
			// listeners are always bound to its own record.
			view = View.inflate(OfflineMap.this, R.layout.offline_localmap_list,
					null);
			initViewItem(view, e);
			return view;
		}

		void initViewItem(View view, final MKOLUpdateElement e) {
			Button display = (Button) view.findViewById(R.id.display);
			Button remove = (Button) view.findViewById(R.id.remove);
			TextView title = (TextView) view.findViewById(R.id.title);
			TextView update = (TextView) view.findViewById(R.id.update);
			TextView ratio = (TextView) view.findViewById(R.id.ratio);
			// The record's percentage as text, for example 42 becomes "42%".
			ratio.setText(e.ratio + "%");
			title.setText(e.cityName);
			if (e.update) {
				update.setText("可更新");
			} else {
				update.setText("最新");
			}
			// The show button is enabled only when the download is exactly 100 percent complete.
			if (e.ratio != 100) {
				display.setEnabled(false);
			} else {
				display.setEnabled(true);
			}
			remove.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Removes this record's city and re-reads the update list, so the row
					// disappears from this list.
					mOffline.remove(e.cityID);
					updateView();
				}
			});
			display.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Opens BaseMapDemo centred on the record's point, passing longitude as "x",
					// latitude as "y" and a zoom level of 13.
					Intent intent = new Intent();
					intent.putExtra("customStyle", true);
					intent.putExtra("x", e.geoPt.longitude);
					intent.putExtra("y", e.geoPt.latitude);
					intent.putExtra("level", 13f);
					intent.setClass(OfflineMap.this, BaseMapDemo.class);
					OfflineMap.this.startActivity(intent);
				}
			});
		}
	}
	
	/**
	 * 返回该城市在已下载列表中的下载进度，未找到时返回0
	 * @param city_ID 对应cityID
	 * @return
	 */
	private int compareMapCityIsLoad(int city_ID) {
		// Returns the ratio of the first update record whose cityID matches, or 0 when none does
		// or the list is empty; the local variable holds that ratio despite its name.
		int cityID=0;
		if(localMapList.size()>0){
			for (MKOLUpdateElement mkolUpdateElement : localMapList) {
				if(city_ID==mkolUpdateElement.cityID){
					cityID = mkolUpdateElement.ratio;
					break;
				}
			}
		}
		return cityID;
	}

	/**
	 * Sizes under 1 MiB use whole KiB by integer division, so 524288 gives "512K" and 1048575
	 * gives "1023K"; larger sizes use MiB with one decimal, so 1572864 gives "1.5M".
	 */
	public String formatDataSize(long size) {
		String ret = "";
		if (size < (1024 * 1024)) {
			ret = String.format("%dK", size / 1024);
		} else {
			ret = String.format("%.1fM", size / (1024 * 1024.0));
		}
		return ret;
	}

	/**
	 * Called by the offline map module. For download updates it shows "name : ratio%" in stateView
	 * and refreshes the stored-map list; at 100 it also clears the input fields and rebuilds the
	 * city list so that city shows as downloaded.
	 */
	@Override
	public void onGetOfflineMapState(int type, int state) {
		switch (type) {
		case MKOfflineMap.TYPE_DOWNLOAD_UPDATE: {
			// For this event type, state is used as the city id whose update record is fetched.
			MKOLUpdateElement update = mOffline.getUpdateInfo(state);
			// 处理下载进度更新提示
			if (update != null) {
				// For example a city at 42 percent is shown as its name followed by " : 42%".
				stateView.setText(String.format("%s : %d%%", update.cityName,
						update.ratio));
				updateView();

				//返回100：标识均在百分之百的时候(离线地图下载完成时)更新一次外层父只
				if(update.ratio==100){
					// Clears the selection so that stop, remove and onPause no longer act on the
					// finished city.
					cidView.setText("");
					cityNameView.setText("");
					stateView.setHint(R.string.loading);
					Log.i(TAG, "离线地图下载完成，更新全国城市列表视图");
					updateAllCityView();
				}
			}
		}
			break;
		// A new offline map package was installed; only the count in state is logged.
		case MKOfflineMap.TYPE_NEW_OFFLINE:
			// 有新离线地图安装
			Log.d("OfflineDemo", String.format("add offlinemap num:%d", state));
			break;
		default:
			break;
		}

	}
	
	/**
	 * Feeds the two-level city list. Groups come from alllist and children from childList, both
	 * the activity's own list objects, so their in-place changes show up after a notify.
	 */
	public class ExpandableAdapter extends BaseExpandableListAdapter {

		private ArrayList<HashMap<String, Object>> alllist = null;
		private ArrayList<ArrayList<HashMap<String, Object>>> childList;
		Context mContext;
		Handler handler;

		public ExpandableAdapter(Context context,
				ArrayList<HashMap<String, Object>> arraylist,
				ArrayList<ArrayList<HashMap<String, Object>>> arrayChildList) {
			mContext = context;
			// Keeps the references, not copies, so clearing and refilling the activity's lists
			// changes what this adapter shows.
			alllist = arraylist;
			childList = arrayChildList;

			// The no-argument Handler binds to the looper of the thread that builds the adapter
			// (initData, on the UI thread), so the notify in handleMessage runs there later.
			handler = new Handler() {
				@Override
				public void handleMessage(Message msg) {
					notifyDataSetChanged();
					super.handleMessage(msg);
				}
			};
		}

		public void refresh() {
			handler.sendMessage(new Message());
		}

		@Override
		public Object getChild(int groupPosition, int childPosition) {
			return childList.get(groupPosition).get(childPosition);
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			// Combines group and child positions into one id, so ids are unique across all groups.
			return getCombinedChildId(groupPosition, childPosition);

		}

		/**
		 * Reuses rows through the ViewChild holder kept in the view's tag and rebinds text and
		 * listeners on every call, since a recycled row may belong to another city.
		 */
		@Override
		public View getChildView(final int groupPosition,
				final int childPosition, boolean isLastChild, View convertView,
				ViewGroup parent) {

			ViewChild viewChild;
			if (convertView == null) {
				viewChild = new ViewChild();
				convertView = LayoutInflater.from(OfflineMap.this).inflate(
						R.layout.expandablelist_childrenitems, null);
				viewChild.ll_child_all_city = (LinearLayout) convertView
						.findViewById(R.id.ll_child_all_city);
				viewChild.tv_childcontent = (TextView) convertView
						.findViewById(R.id.tv_childcontent);
				viewChild.tv_size = (TextView) convertView
						.findViewById(R.id.tv_size);
				viewChild.iv_download = (ImageView) convertView
						.findViewById(R.id.iv_download);

				viewChild.ll_progress = (LinearLayout) convertView
						.findViewById(R.id.ll_progress);
				viewChild.tv_progress = (TextView) convertView
						.findViewById(R.id.tv_progress);
				viewChild.iv_item_start = (ImageView) convertView
						.findViewById(R.id.iv_item_start);
				viewChild.pb_progress = (ProgressBar) convertView
						.findViewById(R.id.pb_progress);

				convertView.setTag(viewChild);
			} else {
				viewChild = (ViewChild) convertView.getTag();
			}

			// Guards against positions that are out of range after the child lists were changed;
			// such rows get empty text.
			if (childList.size() > (groupPosition)
					&& childList.get(groupPosition).size() > (childPosition)) {

				// 设置子项成员
				String ratio = childList.get(groupPosition).get(childPosition)
						.get("ratio").toString();
				// Ratio "0" shows the plain name with the download icon, "100" appends
				// R.string.yxz and hides the icon, and any other value appends R.string.wwc in
				// brackets with the icon still visible.
				if (!ratio.equals("0")) {
					if (ratio.equals("100")) {
						// 1.设置类容
						ratio = childList.get(groupPosition).get(childPosition)
								.get("content").toString()
								+ "  "
								+ getString(R.string.yxz);
						// 2.类容小图标
						viewChild.iv_download.setVisibility(View.INVISIBLE);
					} else {
						// 1.设置类容
						ratio = childList.get(groupPosition).get(childPosition)
								.get("content").toString()
								+ "  ("
								+ getString(R.string.wwc) + ")";
						// 2.类容小图标
						viewChild.iv_download.setVisibility(View.VISIBLE);
					}
				} else {
					// 类容
					ratio = childList.get(groupPosition).get(childPosition)
							.get("content").toString();
					viewChild.iv_download.setVisibility(View.VISIBLE);
				}
				viewChild.tv_childcontent.setText(ratio);

				// The record is captured for the listeners below; they are reassigned on each bind
				// so a reused row never acts on its previous city.
				final HashMap<String, Object> record = childList
						.get(groupPosition).get(childPosition);
				// 1.父布局添加子项布局监听
				viewChild.ll_child_all_city
						.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// The row, the download icon and the start icon all do the same
								// thing: write the id to cidView, parse it back, start the
								// download and switch to the stored-map panel.
								cidView.setText(record.get("cityID").toString());

								/******** 开始下载离线地图 ********/
								Log.i(TAG, "点击了地区市区域,cityName:"
										+ record.get("cityName") + " cityID:"
										+ record.get("cityID"));
								int cityid = Integer.parseInt(cidView.getText().toString());
								mOffline.start(cityid);
								clickLocalMapListButton(null);
								Toast.makeText(OfflineMap.this,
										"开始下载离线地图. cityid: " + cityid,
										Toast.LENGTH_SHORT).show();
								updateView();

							}
						});
				// 2.下载按钮监听
				viewChild.iv_download.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						String cityID = record.get("cityID").toString();
						cidView.setText(cityID);
						
						Log.i(TAG, "点击了地区是下载图标,cityName:"
								+ record.get("cityName") + " cityID:"
								+ record.get("cityID"));
						int cityid = Integer.parseInt(cidView.getText().toString());
						mOffline.start(cityid);
						clickLocalMapListButton(null);
						Toast.makeText(OfflineMap.this,
								"开始下载离线地图. cityid: " + cityid,
								Toast.LENGTH_SHORT).show();
						updateView();

					}
				});
				// 3.下载开始按钮
				viewChild.iv_item_start
						.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {

								String cityID = record.get("cityID").toString();
								cidView.setText(cityID);
								
								/******** 开始下载离线地图 ********/
								Log.i(TAG, "点击了地区市开始图标,cityName:"
										+ record.get("cityName") + " cityID:"
										+ record.get("cityID"));
								int cityid = Integer.parseInt(cidView.getText()
										.toString());
								mOffline.start(cityid);
								clickLocalMapListButton(null);
								Toast.makeText(OfflineMap.this,
										"开始下载离线地图. cityid: " + cityid,
										Toast.LENGTH_SHORT).show();
								updateView();

							}
						});
			} else {
				viewChild.tv_childcontent.setText("");
			}

			return convertView;
		}

		@Override
		public int getChildrenCount(int groupPosition) {
			// Each group has exactly one child list, so this index is valid for every group
			// position.
			return childList.get(groupPosition).size();
		}

		@Override
		public Object getGroup(int groupPosition) {
			return alllist.get(groupPosition);
		}

		@Override
		public int getGroupCount() {
			return alllist.size();
		}

		@Override
		public long getGroupId(int groupPosition) {
			return groupPosition;
		}

		/**
		 * Reuses rows through the GroupView holder. The label, the right-hand icon and the arrow
		 * come from the group's ratio and from isOpen; childless groups additionally get their own
		 * click handling.
		 */
		@Override
		public View getGroupView(int groupPosition, boolean isExpanded,
				View convertView, ViewGroup parent) {
			GroupView viewGroup;
			if (convertView == null) {
				viewGroup = new GroupView();
				convertView = LayoutInflater.from(OfflineMap.this).inflate(
						R.layout.simple_list_items, null);
				viewGroup.tv_content = (TextView) convertView
						.findViewById(R.id.tv_content);
				viewGroup.tv_size = (TextView) convertView
						.findViewById(R.id.tv_size);
				viewGroup.iv_open = (ImageView) convertView
						.findViewById(R.id.iv_open);
				viewGroup.ll_content = (LinearLayout) convertView
						.findViewById(R.id.ll_content);

				viewGroup.ll_progress = (LinearLayout) convertView
						.findViewById(R.id.ll_progress);
				viewGroup.tv_progress = (TextView) convertView
						.findViewById(R.id.tv_progress);
				viewGroup.iv_item_start = (ImageView) convertView
						.findViewById(R.id.iv_item_start);
				viewGroup.pb_progress = (ProgressBar) convertView
						.findViewById(R.id.pb_progress);

				viewGroup.ll_father_all_city = (LinearLayout) convertView
						.findViewById(R.id.ll_father_all_city);
				convertView.setTag(viewGroup);
			} else {
				viewGroup = (GroupView) convertView.getTag();
			}

			// 根据集合对象设置布局
			String ratio = alllist.get(groupPosition).get("ratio").toString();
			// A non-zero ratio adds the R.string.yxz suffix at "100" or the R.string.wwc suffix
			// otherwise and picks al5 or al6; ratio "0" shows the plain name with al5.
			if (!ratio.equals("0")) {
				if (ratio.equals("100")) {
					// 1.设置类容
					ratio = alllist.get(groupPosition).get("content").toString()
							+ "  " + getString(R.string.yxz);
					// 2.父布局右边小图标
					viewGroup.iv_open.setImageResource(R.drawable.al5);
				} else {
					// 1.设置类容
					ratio = alllist.get(groupPosition).get("content").toString()
							+ "  (" + getString(R.string.wwc) + ")";
					// 2.父布局右边小图标
					viewGroup.iv_open.setImageResource(R.drawable.al6);
				}
				// 3.设置左边箭头 展开状态 收缩状态
				if (isOpen[groupPosition]) {
					// The arrow follows isOpen, which the expand and collapse listeners keep
					// current.
					Drawable leftDrawable = getResources().getDrawable(
							R.drawable.expandlist_above);
					leftDrawable.setBounds(0, 0,
							leftDrawable.getMinimumWidth(),
							leftDrawable.getMinimumHeight());
					viewGroup.tv_content.setCompoundDrawables(leftDrawable,
							null, null, null);
				} else {
					Drawable leftDrawable = getResources().getDrawable(
							R.drawable.expandlist_down);
					leftDrawable.setBounds(0, 0,
							leftDrawable.getMinimumWidth(),
							leftDrawable.getMinimumHeight());
					viewGroup.tv_content.setCompoundDrawables(leftDrawable,
							null, null, null);
				}

				viewGroup.tv_content.setText(ratio);
				viewGroup.tv_size.setText(alllist.get(groupPosition).get("size")
						.toString());
			} else {
				// 1.设置类容
				ratio = alllist.get(groupPosition).get("content").toString();
				// 2.父布局右边小图标
				viewGroup.iv_open.setImageResource(R.drawable.al5);
				// 3.设置左边箭头
				if (isOpen[groupPosition]) {
					Drawable leftDrawable = getResources().getDrawable(
							R.drawable.expandlist_above);
					leftDrawable.setBounds(0, 0,
							leftDrawable.getMinimumWidth(),
							leftDrawable.getMinimumHeight());
					viewGroup.tv_content.setCompoundDrawables(leftDrawable,
							null, null, null);
				} else {
					Drawable leftDrawable = getResources().getDrawable(
							R.drawable.expandlist_down);
					leftDrawable.setBounds(0, 0,
							leftDrawable.getMinimumWidth(),
							leftDrawable.getMinimumHeight());
					viewGroup.tv_content.setCompoundDrawables(leftDrawable,
							null, null, null);
				}

				viewGroup.tv_content.setText(ratio);
				viewGroup.tv_size.setText(alllist.get(groupPosition).get("size")
						.toString());
			}

			// A group with no children cannot expand, so its arrow and background are removed and
			// it acts as one clickable city through mOnClickListener.
			if (childList.get(groupPosition) == null
					|| childList.get(groupPosition).size() <= 0) {

				// 3.5设置透明设置左边箭头
				viewGroup.tv_content.setCompoundDrawables(null, null, null,
						null);
				viewGroup.ll_content.setBackgroundDrawable(null);
				viewGroup.iv_open.setImageResource(R.drawable.al5);
				// 4.父布局添加监听
				viewGroup.iv_open.setOnClickListener(mOnClickListener);
				viewGroup.iv_item_start.setOnClickListener(mOnClickListener);
				viewGroup.ll_father_all_city
						.setOnClickListener(mOnClickListener);

				// 5.监听添加常量
				viewGroup.iv_open.setTag(groupPosition);
				viewGroup.iv_item_start.setTag(groupPosition);
				viewGroup.ll_father_all_city.setTag(groupPosition);
			} else {
				// Groups with children drop the listeners; setClickable(false) is still needed
				// because setOnClickListener marks a view clickable even for null, and a clickable
				// row would swallow the tap that expands the group.
				viewGroup.iv_open.setOnClickListener(null);
				viewGroup.iv_item_start.setOnClickListener(null);
				viewGroup.ll_father_all_city.setOnClickListener(null);
				viewGroup.iv_open.setClickable(false);
				viewGroup.iv_item_start.setClickable(false);
				viewGroup.ll_father_all_city.setClickable(false);
			}

			return convertView;
		}

		@Override
		public boolean hasStableIds() {
			// Group ids are their positions, which stay stable only while the group list is
			// unchanged.
			return true;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}

		/**
		 * View holder kept in the tag of a group row so the views are looked up only once per row.
		 */
		public class GroupView {
			public TextView tv_content;
			public TextView tv_size;
			public ImageView iv_open;
			public ImageView iv_item_start;
			public LinearLayout ll_content;
			public LinearLayout ll_father_all_city;

			public LinearLayout ll_progress;
			public TextView tv_progress;
			public ProgressBar pb_progress;
		}

		/**
		 * View holder kept in the tag of a child row, used the same way as GroupView.
		 */
		public class ViewChild {
			public LinearLayout ll_child_all_city;
			public TextView tv_childcontent;
			public TextView tv_size;
			public ImageView iv_download;
			public ImageView iv_item_start;

			public LinearLayout ll_progress;
			public TextView tv_progress;
			public ProgressBar pb_progress;
		}
	}
	
	
	
	/**
	 * Handles taps on childless groups, which are mostly single-level cities. Only the right-hand
	 * icon at ratio "0" starts a download at once; the other targets and ratios only fill cidView
	 * and the name field so the start, stop or remove buttons can act on that city.
	 */
	private View.OnClickListener mOnClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// The tag is the Integer group position set in getGroupView.
			int groupPosition = ((Integer) v.getTag()).intValue();
			
			// Compared as text, so an Integer ratio of 100 matches "100".
			String ratio = arraylist.get(groupPosition).get("ratio").toString();
			switch (v.getId()) {

			case R.id.iv_open:	//直辖市右边小图标
				String cityID = arraylist.get(groupPosition).get("cityID").toString();
				String cityName = arraylist.get(groupPosition).get("cityName").toString();
				Log.i(TAG,"点击了直辖市打开图标,cityID:"+cityID+" cityName:" +cityName);
				// Not yet downloaded: starts at once, switches to the stored-map panel and fills
				// in the name field.
				if(ratio.equals("0")){
					Log.i(TAG, "未下载");
					cidView.setText(cityID);

					/******** 开始下载离线地图 ********/
					int cityid = Integer.parseInt(cidView.getText().toString());
					mOffline.start(cityid);
					clickLocalMapListButton(null);
					Toast.makeText(OfflineMap.this,
							"开始下载离线地图. cityid: " + cityid,
							Toast.LENGTH_SHORT).show();
					updateView();
					cityNameView.setText(cityName);
					
				}else if(ratio.equals("100")){
					Log.i(TAG, "已下载");
				}else{
					Log.i(TAG, "未完成");
					cidView.setText(cityID);
					cityNameView.setText(cityName);
				}
				
				break;

			case R.id.iv_item_start:	//直辖市开始图标
				String cityID2 = arraylist.get(groupPosition).get("cityID").toString();
				String cityName2 = arraylist.get(groupPosition).get("cityName").toString();
				Log.i(TAG, "点击了直辖市开始图标,cityID:" + cityID2 + " cityName:"
						+ cityName2);
				
				// Selects a city that is not downloaded or only partly downloaded, without
				// starting it; a finished city is only logged.
				if(ratio.equals("0")){
					Log.i(TAG, "未下载");
					cidView.setText(cityID2);
					cityNameView.setText(cityName2);
					
				}else if(ratio.equals("100")){
					Log.i(TAG, "已下载");
				}else{
					Log.i(TAG, "未完成");
					cidView.setText(cityID2);
					cityNameView.setText(cityName2);
				}
				
				break;

			case R.id.ll_father_all_city:	//直辖市视图
				String cityID3 = arraylist.get(groupPosition).get("cityID").toString();
				String cityName3 = arraylist.get(groupPosition).get("cityName").toString();				
				Log.i(TAG, "点击了直辖市区域,cityID:" + cityID3 + " cityName:"
						+ cityName3);
				
				// Same selection rule as the start icon: not downloaded or partly downloaded fills
				// both fields, finished only logs.
				if(ratio.equals("0")){
					Log.i(TAG, "未下载");
					cidView.setText(cityID3);
					cityNameView.setText(cityName3);
					
				}else if(ratio.equals("100")){
					Log.i(TAG, "已下载");
				}else{
					Log.i(TAG, "未完成");
					cidView.setText(cityID3);
					cityNameView.setText(cityName3);
				}
				
				break;
			default:
				break;
			}
		}
	};

}
