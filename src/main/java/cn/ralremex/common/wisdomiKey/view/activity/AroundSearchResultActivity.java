/*
 * Runs a keyword nearby search around a center point with the Baidu PoiSearch API and shows one
 * page of up to ten results, either as a list or as lettered map markers. onCreate prepares the
 * map, views, marker icons and progress dialog. initData then picks the center: the device
 * location when locationtype is 2 and that location is known, otherwise the coordinates of
 * mObjectData. Only after that does it start the search. onGetPoiResult rebuilds the static
 * arrayList, which PoiAdapter and LiOverlayManager both read by index, and the paging arrows
 * change load_Index and search again. Favorites are stored as JSON array text in MyCellection.txt;
 * isCellect reads it and getCellectJson appends to it.
 */
package cn.ralremex.common.wisdomiKey.view.activity;

import android.app.ActionBar;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.ralremex.common.wisdomiKey.R;
import cn.ralremex.common.wisdomiKey.entity.baidu.ObjectData;
import cn.ralremex.common.wisdomiKey.util.baidu.FileWriteReadCellection;
import cn.ralremex.common.wisdomiKey.util.baidu.LatlngFactory;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.overlayutil.OverlayManager;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.utils.DistanceUtil;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 周边搜索结果页面，以列表或地图显示搜索结果
 */

public class AroundSearchResultActivity extends BaseActivity implements View.OnClickListener, OnGetPoiSearchResultListener{
	
	/**
	 * Right-hand action bar text that switches between list and map; its text names the view the
	 * next tap switches to.
	 */
	private TextView mABRightBtn;
	/**
	 * Center of the search, set in initData; if it stays null, startSearchNearby only shows a
	 * toast.
	 */
	private LatLng myLocation;
	/**
	 * Search keyword, taken from the intent extra "value" or from the saved state.
	 */
	String value;
	private Context mContext;
	/**
	 * A value of 2 selects the device location as center; it defaults to 1 when the extra or saved
	 * key is missing.
	 */
	int locationtype;
	/**
	 * Supplies the fallback latitude and longitude for the center and is saved as a Serializable
	 * across recreation.
	 */
	private ObjectData mObjectData;
	
	
	public MapView aroundSearchMapView;//选择搜索内容的mapView
	public BaiduMap mBaiduMap;
	public UiSettings mUiSettings;
	
	public ProgressDialog pDialog;//进度条
	
	private ListView lv_searchresult;
	/**
	 * Holds only the current page's results, replaced on each onGetPoiResult; an entry's index is
	 * also its list position, its mark icon index and its marker zIndex.
	 */
	public static ArrayList<HashMap<String, Object>> arrayList;
	private View bottomView;
	private ImageView iv_left;
	private ImageView iv_right;
	private TextView tv_page;
	
	private int currentPage = 1;
	
	/**
	 * Chinese-locale formatter with at most one fraction digit, used for kilometre distances;
	 * 2345.6 m becomes 2.3456, shown as "2.3km".
	 */
	private NumberFormat nf;
	
	/**
	 * Ten icons, one per result slot; pageCapacity(10) keeps a page's results within this array.
	 */
	int[] mark;

	//百度地图搜索的搜索方式
	private PoiSearch mPoiSearch = null;
	
	/**
	 * Order matters: pDialog must exist before startSearchNearby calls show on it, and initData
	 * must set myLocation and value before the search is sent.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		setContentView(R.layout.activity_aroundsearch_result);
		
		initMapView();
		initViews();
		initMark();
		
		//等待效果
		pDialog = new ProgressDialog(mContext);
		pDialog.setMessage(getString(R.string.loading));
		pDialog.setCanceledOnTouchOutside(false);
		
		initData(savedInstanceState);
		initPioSearch();
		startSearchNearby();//初始化完成后搜索
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		aroundSearchMapView.onPause();//用在地图展示的过程中
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		aroundSearchMapView.onResume();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the search object created in initPioSearch during onCreate.
		mPoiSearch.destroy();
		aroundSearchMapView.onDestroy();//不用在地图展示的过程中
	}
	
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Lets initData rebuild the keyword, center type and fallback object after recreation
		// without intent extras; load_Index is not saved, so a recreated screen starts again on
		// the first page.
		outState.putString("value", value);
		outState.putInt("locationtype", locationtype);
		outState.putSerializable("mObjectData", mObjectData);
		super.onSaveInstanceState(outState);
	}

	public View myAdressposView;

	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		//退出本界面
		case R.id.ab_menu_left_btn:
			finish(this);
			break;
			
		//更改视图
		case R.id.ab_menu_right_btn:
			// Switching to the map redraws the markers from the current page's arrayList each
			// time; switching back only swaps visibility.
			if (lv_searchresult.getVisibility() == View.VISIBLE) {
				lv_searchresult.setVisibility(View.GONE);
				aroundSearchMapView.setVisibility(View.VISIBLE);
				mABRightBtn.setText("列表");
				initShowMark();
			} else {
				lv_searchresult.setVisibility(View.VISIBLE);
				aroundSearchMapView.setVisibility(View.GONE);
				mABRightBtn.setText("地图");
			}
			break;
			
		case R.id.iv_left:
			// ProgressDialog.show replaces pDialog with a new dialog that can be cancelled by back
			// but not by touching outside; startSearchNearby later calls show on this same dialog.
			pDialog =ProgressDialog.show(this, "", getString(R.string.loading), true, true);
			pDialog.setCanceledOnTouchOutside(false);
			// The left arrow is visible only when load_Index is not 0, so stepping back stays at
			// or above page 0.
			load_Index--;
			startSearchNearby();
			break;
			
		case R.id.iv_right:
			pDialog =ProgressDialog.show(this, "", getString(R.string.loading), true, true);
			pDialog.setCanceledOnTouchOutside(false);
			load_Index++;
			startSearchNearby();
			break;
		default:
			break;
		}
		
	}
	
	@Override
	public void onGetPoiDetailResult(PoiDetailResult arg0) {
		
	}

	@Override
	public void onGetPoiIndoorResult(PoiIndoorResult arg0) {
		
	}
	
	/**
	 * Zero-based page index passed to pageNum; the footer label shows load_Index + 1.
	 */
	int load_Index = 0;
	
	@Override
	public void onGetPoiResult(PoiResult result) {
		// Closes the dialog opened by startSearchNearby or by a paging click.
		pDialog.dismiss();//停止刷新数据
		arrayList = new ArrayList<HashMap<String, Object>>();//每页只列本页的结果
		List<PoiInfo> poiInfos = result.getAllPoi();//获得所有的结果信息放置在集合中
		// A null POI list is treated as empty, so the no-result toast path runs.
		if (poiInfos == null) {
			poiInfos = new ArrayList<PoiInfo>();
		}
		int totalPageNum = result.getTotalPageNum();//总页面数
		int totalPoiNum = result.getTotalPoiNum();//获得poi信息的总个数
		Log.d("onGetPoiResult", "TotalPageNum=" +totalPageNum + ",TotalPoiNum=" + totalPoiNum);
		for (PoiInfo poiInfo : poiInfos) {//遍历结果
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("name", poiInfo.name);
			map.put("address", poiInfo.address);
			map.put("phoneNum", poiInfo.phoneNum);
			map.put("location", poiInfo.location);
			// Distance in metres between the search center and this POI, later shown as m or km.
			double whichLong = DistanceUtil.getDistance(myLocation, poiInfo.location);//与当前位置的距离
			map.put("howlong", whichLong);
			map.put("uid", poiInfo.uid);
			map.put("lat",poiInfo.location.latitude);
			map.put("lon", poiInfo.location.longitude);
			// Reads and parses the favorites file once per POI to set the flag.
			if (isCellect(poiInfo.uid)) {
				// Stored as Integer 1 or 0; the adapter compares its string form with "0".
				map.put("iscellect", 1);
			} else {
				map.put("iscellect", 0);
			}
						
			arrayList.add(map);
		}
		
		// With no results, only a toast is shown and the footer and adapter are left as they were.
		if (arrayList.size() <= 0) {//没有搜索到相关结果
			Toast.makeText(this,getString(R.string.sorry_no_matched_info),Toast.LENGTH_LONG).show();
		}else{
			poiAdapter = new PoiAdapter();
			// Adds the paging footer once; adding it for each page would stack duplicate footers.
			if(lv_searchresult.getFooterViewsCount()==0){
				lv_searchresult.addFooterView(bottomView);//第一次加载
			}
			//初始化上下翻页的效果
			if (load_Index != 0) {//不为0页时，显示上一页效果
				iv_left.setVisibility(View.VISIBLE);
			} else {
				iv_left.setVisibility(View.GONE);
			}
			// The next-page button shows while load_Index is below the last zero-based page,
			// totalPageNum - 1.
			if (load_Index < totalPageNum - 1) {//显示下一页的按钮
				iv_right.setVisibility(View.VISIBLE);
			}else{
				iv_right.setVisibility(View.GONE);
			}
			lv_searchresult.setAdapter(poiAdapter);
			tv_page.setText(String.format(getString(R.string.page_num),load_Index+1));
		}
	}
	PoiAdapter poiAdapter;

	
	
	private void initData(Bundle savedState){
		
		currentPage = 1;
		
		nf = NumberFormat.getNumberInstance(Locale.CHINA);
        nf.setMaximumFractionDigits(1);

		initNavi();//初始化导航组件
		if(savedState!=null){
			// Restoring from saved state takes the center object from the bundle rather than from
			// LocationServiceActivity.
			locationtype = savedState.getInt("locationtype", 1);
			value = savedState.getString("value");
			mObjectData = (ObjectData) savedState.getSerializable("mObjectData");
		}else {
			// On first start, the keyword and center type come from intent extras and the fallback
			// object from the static LocationServiceActivity.mObject.
			locationtype = this.getIntent().getExtras().getInt("locationtype", 1);
			mObjectData = LocationServiceActivity.mObject;
			value = this.getIntent().getExtras().getString("value");
		}
		// If the device location is null, myLocation stays null and the fallback below is used.
		if (locationtype == 2) {//当使用自己设备的时候
			myLocation = LocationServiceActivity.mMylocLatLng;
		}
		if (myLocation == null) {
			// Builds the center from mObjectData's string coordinates through LatlngFactory.
			myLocation = LatlngFactory.CreatefromString(mObjectData.mLat,mObjectData.mLon);
		}
	}
	
	
	
	/**
	 * 初始化地图
	 */
	private void initMapView() {
		aroundSearchMapView = (MapView) findViewById(R.id.aroundSearchMapView);
		mBaiduMap = aroundSearchMapView.getMap();
		mUiSettings = mBaiduMap.getUiSettings();
		
		MapStatusUpdate u = MapStatusUpdateFactory.zoomTo(15f);//地图初始显示比例
		mBaiduMap.setMapStatus(u);
		
		aroundSearchMapView.showZoomControls(false);
		
		// Registering the overlay manager as marker click listener routes marker taps to
		// LiOverlayManager.onMarkerClick.
		mLiOverlayManager = new LiOverlayManager(mBaiduMap);
		mBaiduMap.setOnMarkerClickListener(mLiOverlayManager);//覆盖物的监听
	}
	
	/**
	 * 设置的点击和自定义actionbar
	 */
	private void initViews(){
		setupActionBar();
		// Footer with the paging arrows and page label; it is attached to the list only when the
		// first non-empty page arrives.
		bottomView = LayoutInflater.from(this).inflate(R.layout.layout_as_result_list_bottom, null);
		iv_left = (ImageView) bottomView.findViewById(R.id.iv_left);
		iv_right = (ImageView) bottomView.findViewById(R.id.iv_right);
		tv_page = (TextView) bottomView.findViewById(R.id.tv_page);
       	 lv_searchresult = (ListView) findViewById(R.id.lv_searchresult);
		
       	//click事件
		iv_left.setOnClickListener(this);
		iv_right.setOnClickListener(this);
	}
	
	
	private void initMark(){
		// Index 0 to 9 maps to icons a to j, so the first result on a page gets icon a.
		mark = new int[]{
				R.drawable.icon_marka,
				R.drawable.icon_markb,
				R.drawable.icon_markc,
				R.drawable.icon_markd,
				R.drawable.icon_marke,
				R.drawable.icon_markf,
				R.drawable.icon_markg,
				R.drawable.icon_markh,
				R.drawable.icon_marki,
				R.drawable.icon_markj,
		};
	}
	
	private void initPioSearch(){
		// 初始化搜索模块，注册搜索事件监听
        mPoiSearch = PoiSearch.newInstance();
        // Registers this activity, so results arrive in onGetPoiResult.
        mPoiSearch.setOnGetPoiSearchResultListener(this);//初始化搜索监听
	}
	
	/**
	 * 在当前位置周边搜索关键字
	 */
	private void startSearchNearby(){
		if (myLocation != null) {
			// Asks for up to 10 results within 5000 metres of myLocation, on page load_Index.
			boolean result = mPoiSearch.searchNearby(
					new PoiNearbySearchOption().
					keyword(value).
					location(myLocation).
					radius(5000).
					pageCapacity(10).
					pageNum(load_Index));
			Log.d("startSearchNearby","value="+value+",load_Index="+load_Index+",result="+result);
			// true means the request was sent; the dialog shown here is closed in onGetPoiResult.
			if (result) {
				pDialog.show();
			}else {
				Toast.makeText(mContext, "无法启动搜索", Toast.LENGTH_SHORT).show();
			}
		}else {
			Toast.makeText(mContext, "定位失败,无法启动搜索", Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * 处理Actionbar,使用自定义的View
	 */
	private void setupActionBar() {
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayShowCustomEnabled(true);
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayUseLogoEnabled(false);
		//获取系统提供的自定义View:布局填充
		LayoutInflater inflater = (LayoutInflater)this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		//自定义View
		View customView = inflater.inflate(R.layout.actionbar_simple_layout, null);
		//获取自定义的控件
		TextView ab_title = (TextView) customView.findViewById(R.id.ab_title);//标题
		// Custom action bar view replaces the system title, home icon and logo.
		ab_title.setText("搜索结果");
		
		//动态设置 actionBar右侧按钮的文本
		mABRightBtn = (TextView) customView.findViewById(R.id.ab_menu_right_btn);
		// Starts as "地图" because the list is visible first.
		mABRightBtn.setText("地图");
		//系统ActionBar设置打开添加的view
		actionBar.setCustomView(customView, new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT,ActionBar.LayoutParams.MATCH_PARENT));
	}
	
	/**
	 * 初始化弹出窗口的视图
	 */

	TextView mpop_name;
	TextView mpop_address;
	TextView mpop_phone;
	View btn_pop_rout;
	/**
	 * Built lazily by showInfowindows on the first marker tap and reused afterwards.
	 */
	private void initmyPoiView(){
		myAdressposView = LayoutInflater.from(this).inflate(R.layout.explore_popview, null);
		mpop_name = (TextView) myAdressposView.findViewById(R.id.tx_tishi);
		mpop_address = (TextView) myAdressposView.findViewById(R.id.tv_location_info);
		mpop_phone = (TextView) myAdressposView.findViewById(R.id.tv_phone);
		btn_pop_rout = myAdressposView.findViewById(R.id.btn_pop_rout);
		btn_pop_rout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {				
			}
		});
		myAdressposView.findViewById(R.id.btn_pop_close).setOnClickListener(new View.OnClickListener() {//点击关闭窗口
			
			@Override
			public void onClick(View v) {
				mBaiduMap.hideInfoWindow();
			}
		});
	}
	
	/**
	 * 初始化导航组件
	 */
	private void initNavi() {

	}
	
	
	LiOverlayManager mLiOverlayManager;
	InfoWindow window;
	/**
	 * 显示地区的覆盖物
	 */
	private void initShowMark(){
		// Before the first result arrives, nothing is drawn.
		if (arrayList == null) {
			return;
		}
		int num = arrayList.size();
		// Removes the old page's markers from the map and empties the option list before the
		// current page is added.
		mLiOverlayManager.removeFromMap();
		mLiOverlayManager.clear();
		for (int i = 0; i < num; i++) {
			BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(mark[i]);
			OverlayOptions overlayOptions = new MarkerOptions().
					position((LatLng) arrayList.get(i).get("location"))
					.icon(bitmap).zIndex(i);
			mLiOverlayManager.addData(overlayOptions);
		}
		mLiOverlayManager.addToMap();
		// Fits the camera around the markers just added.
		mLiOverlayManager.zoomToSpan();
	}

	
	/**
	 * Returns the external storage path, or null when the storage is not mounted.
	 */
	private String getSdcardDir() {
		// sd card是否存在
		if (Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED)) {
			// 获得外存目录
			return Environment.getExternalStorageDirectory().toString();
		}
		return null;
	}
	
	public  class LiOverlayManager extends OverlayManager{

		/**
		 * Marker options for the current page; OverlayManager draws them through
		 * getOverlayOptions.
		 */
		private List<OverlayOptions> optionsList = new ArrayList<OverlayOptions>();//点的集合
		
		public LiOverlayManager(BaiduMap map) {
			super(map);
		}
		
		public void addData(OverlayOptions overlayOptions) {
			optionsList.add(overlayOptions);
		}
		
		
		public void clear(){
			this.optionsList.clear();
		}
		
		/**
		 * Replaces the list reference with the caller's list rather than copying it.
		 */
		public void setData(List<OverlayOptions> overlayOptions) {
			this.optionsList = overlayOptions;
		}

		@Override
		public List<OverlayOptions> getOverlayOptions() {
			return optionsList;
		}
		
		@Override
		public boolean onMarkerClick(Marker marker) {
			// The marker's zIndex is the index into arrayList set in initShowMark; returning true
			// marks the click as handled.
			int index = marker.getZIndex();
			Log.i("onMarkerClick", "index = " + index);
			showInfowindows(arrayList.get(index));
			return true;
		}
		
		@Override
		public boolean onPolylineClick(Polyline polyline) {
			// Polyline clicks are not handled here.
			return false;
		}

	}
	
	/**
	 * 搜索结果列表的适配器，同时显示用户的收藏状态
	 */
	private class PoiAdapter extends BaseAdapter{

		
		@Override
		public int getCount() {
			// Reads the static arrayList on every call, so it reflects whichever page was last
			// received.
			return arrayList.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position itself, not the result map.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder = null;
			// Finds child views only when a row is first inflated and keeps them in the tag for
			// recycled rows.
			if (convertView == null) {
				viewHolder = new ViewHolder();
				convertView = LayoutInflater.from(AroundSearchResultActivity.this).inflate(R.layout.list_items_aroundsearch_result, null);
				viewHolder.tv_poiname = (TextView) convertView.findViewById(R.id.tv_poiname);
				viewHolder.iv_icon = (ImageView) convertView.findViewById(R.id.iv_icon);
				viewHolder.tv_poilong = (TextView) convertView.findViewById(R.id.tv_poilong);
				viewHolder.tv_poiadress = (TextView) convertView.findViewById(R.id.tv_poiadress);
				viewHolder.btn_navigation = (Button) convertView.findViewById(R.id.btn_navigation);
				viewHolder.btn_collection = (Button) convertView.findViewById(R.id.btn_collection);//收藏按钮
		        viewHolder.rl_poicontent = (RelativeLayout) convertView.findViewById(R.id.rl_poicontent);
				
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			
			/**
			 * 进行适配界面的填充过程
			 */
			viewHolder.iv_icon.setImageResource(mark[position]);
			// The position also selects the letter icon that matches this result's map marker.
			viewHolder.tv_poiname.setText(arrayList.get(position).get("name").toString());
			
			// The double distance is parsed back as a float; 850.5 shows as "850.5m", while values
			// above 1000 are divided by 1000 and formatted as km.
			String distanceString = arrayList.get(position).get("howlong").toString();
			float distance = Float.parseFloat(distanceString);
			if (distance <= 1000) {
				viewHolder.tv_poilong.setText(arrayList.get(position).get("howlong").toString() + "m");
			} else {
				viewHolder.tv_poilong.setText(nf.format(distance / 1000) + "km");
			}

			
			viewHolder.tv_poiadress.setText(arrayList.get(position).get("address").toString());
			// Favorited rows show the zb_result_ysc text in blue, others the zb_result_sc text in
			// black.
			if (!arrayList.get(position).get("iscellect").toString().equals("0")) {//已经收藏
				viewHolder.btn_collection.setText(getString(R.string.zb_result_ysc));
				viewHolder.btn_collection.setTextColor(Color.rgb(0x01, 0x13, 0xFD));
			}else {
				viewHolder.btn_collection.setText(getString(R.string.zb_result_sc));
				viewHolder.btn_collection.setTextColor(Color.rgb(0x00, 0x00, 0x00));
			}
			
			/**
			 * 处理用户点击收藏按钮的点击事件
			 */
			viewHolder.btn_collection.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					// Builds one JSON object text; JSONObject.quote escapes each value, so lat and
					// lon are stored as quoted strings.
					String writerString = "{\"name\":" + JSONObject.quote(arrayList.get(position).get("name").toString())
					+ ",\"address\":" + JSONObject.quote(arrayList.get(position).get("address").toString())
					+ ",\"lat\":" + JSONObject.quote(arrayList.get(position).get("lat").toString())
					+ ",\"lon\":" + JSONObject.quote(arrayList.get(position).get("lon").toString())
					+ ",\"uid"+"\":"+ JSONObject.quote(arrayList.get(position).get("uid").toString())
					+ ",\"phoneNum"+"\":"+ JSONObject.quote(arrayList.get(position).get("phoneNum").toString())
					+ "}";
					// Only entries not yet favorited are written; a repeat tap shows the
					// zb_result_scsb toast instead.
					if (arrayList.get(position).get("iscellect").toString().equals("0")) {
						//把数据写入到文件中
						if (FileWriteReadCellection.writeFile(AroundSearchResultActivity.this, "MyCellection.txt", getCellectJson(writerString))) {
							arrayList.get(position).put("iscellect", 1);//标志此地点已经收藏
							// Redraws the rows so this row's button shows the favorited text and
							// color.
							poiAdapter.notifyDataSetChanged();
						}
					} else {
						Toast.makeText(AroundSearchResultActivity.this,getString(R.string.zb_result_scsb), Toast.LENGTH_SHORT).show();
					}
					
				}
			});
			
			/**
			 * 用户功能导航按钮
			 */
			viewHolder.btn_navigation.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					
				}
			});
			
			/**
			 * 用户点击了每条数据区域
			 */
			viewHolder.rl_poicontent.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					
				}
			});
			
			return convertView;
		}
		public class ViewHolder{
			// item的界面显示
			public TextView tv_poiname;     
			public ImageView iv_icon;  
			public TextView tv_poilong;
			public TextView tv_poiadress;
			public Button btn_navigation;//导航
			public Button btn_collection;
			public RelativeLayout rl_poicontent;
			
		}
	}
	
	
	/**
	 * Appends one object to the stored array text: null or empty content gives "[obj]", while
	 * "[a]" gives "[a,obj]" by dropping the last character and re-closing the bracket.
	 */
	public String getCellectJson(String Json){
		String oldConent = FileWriteReadCellection.readFile(this, "MyCellection.txt");
		if (oldConent == null || oldConent.equals("")) {
			return "["+ Json +"]";
		}else {
			String newJson = oldConent.substring(0, oldConent.length()-1) + "," + Json + "]";//追加一个数据
			return newJson;
		}
	}
	
	/**
	 * Parses the favorites file as a JSON array and matches on each object's uid; a parse error is
	 * printed and the method returns false.
	 */
	public boolean isCellect(String tag){
		 String content = FileWriteReadCellection.readFile(this, "MyCellection.txt");
		 if (content != null ){
			try {
				JSONArray jsonArray = new JSONArray(content);
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jsonObject = (JSONObject) jsonArray.get(i);
					if (jsonObject.getString("uid").equals(tag)) {
						return true;
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		 }
		return false;
	}
	
	
	private void showInfowindows(HashMap<String, Object> hashMap) {
		LatLng nowLocLatLng = (LatLng) hashMap.get("location");
		// Builds the popup view the first time and reuses it afterwards.
		if (myAdressposView == null) {
			initmyPoiView();
		}
		mpop_name.setText(hashMap.get("name").toString());
		mpop_address.setText(hashMap.get("address").toString());
		mpop_phone.setText(hashMap.get("phoneNum").toString());
		// Keeps the POI location on the route button as its tag.
		btn_pop_rout.setTag(nowLocLatLng);
       
		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		myAdressposView.setLayoutParams(layoutParams);
		// Passed as InfoWindow's vertical offset relative to the POI position.
		final int myAdressPop_height = -47;
		window = new InfoWindow(myAdressposView,  nowLocLatLng, myAdressPop_height);
		mBaiduMap.showInfoWindow(window);
	}
}
