/*
 * Builds a screen of offline city maps on top of the Baidu offline map module. onCreateView
 * inflates the layout, creates an MKOfflineMap with this fragment as its listener, looks up the
 * child views and then fills the lists. initData turns the module's hot-city list into a plain
 * ListView and its full offline city list into an ExpandableListView, labelling every city as
 * name, ID and formatted size. updateView reloads the downloaded-map records into localMapList and
 * asks LocalMapAdapter, which reads that shared list, to redraw; a row's remove button deletes
 * that city's map and calls updateView again. The MKOfflineMap is created with each view and
 * destroyed in onDestroyView, so it is only usable between those two callbacks.
 */
package cn.ralremex.common.wisdomiKey.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleExpandableListAdapter;
import android.widget.TextView;

import cn.ralremex.common.wisdomiKey.R;
import cn.ralremex.common.wisdomiKey.common.BaseAsyncTaskInterface;

import com.baidu.mapapi.map.offline.MKOLSearchRecord;
import com.baidu.mapapi.map.offline.MKOLUpdateElement;
import com.baidu.mapapi.map.offline.MKOfflineMap;
import com.baidu.mapapi.map.offline.MKOfflineMapListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 百度地图离线城市地图功能
 */
public class BaiduCityMapFragment extends Fragment implements View.OnClickListener,
        BaseAsyncTaskInterface, MKOfflineMapListener {
    /**
     * Log tag built from the fully qualified class name.
     */
    private static final String TAG = BaiduCityMapFragment.class.getName();
    /**
     * Set to the hosting activity in onCreateView.
     */
    private Context mContext;
    /**
     * Root of the inflated layout; findView searches it for every child view.
     */
    private View mBaiduMapCityView;
    private RelativeLayout rlSearchCity;
    private EditText editSearchCity;
    private LinearLayout selectTitle;
    private TextView tvDomestic;
    private TextView tvAbroad;
    private RelativeLayout rlCurrentCity;
    private TextView tv1;
    private ListView currentCityList;
    private RelativeLayout rlHotCity;
    private TextView tv2;
    private ListView hotCityList;
    private RelativeLayout rlRegionCity;
    private TextView tv3;
    private ExpandableListView selectRegionList;
    /**
     * 已下载的离线地图信息列表
     */
    private ArrayList<MKOLUpdateElement> localMapList = null;
    /**
     * Adapter over localMapList; updateView calls notifyDataSetChanged on it after reloading the
     * list.
     */
    private LocalMapAdapter lAdapter = null;
    /**
     * 离线地图管理类
     */
    private MKOfflineMap mOffline = null;

    /*
     * (non-Javadoc)
     * 
     * @see
     * android.support.v4.app.Fragment#onCreateView(android.view.LayoutInflater,
     * android.view.ViewGroup, android.os.Bundle)
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mContext = getActivity();
        // Inflated with no parent, so the root's layout_* attributes are not resolved against the
        // container.
        mBaiduMapCityView = inflater.inflate(R.layout.baidu_map_city_list,null);
        // MKOfflineMap类初始化
        mOffline = new MKOfflineMap();
        // 调用MKOfflineMap的init方法初始化离线地图模块
        mOffline.init(this);
        // Order matters: the module must be initialised and the views found before initData, which
        // queries mOffline and sets adapters on hotCityList and selectRegionList.
        findView();
        initView();
        // 准备数据列表
        initData();
        return mBaiduMapCityView;
    }
    /**
     * 准备数据集
     */
    private void initData() {
        // 获取热点城市列表
        ArrayList<String> hotCities = new ArrayList<String>();
        // The module may return null here; the null check then leaves hotCities empty and the list
        // shows no rows.
        ArrayList<MKOLSearchRecord> records1 = mOffline.getHotCityList();
        // Filled in step with hotCities, so a list position maps to the bare city name at the same
        // index.
        final ArrayList<String> hotCityNames = new ArrayList<String>();
        // 将热点城市列表存入hotcitylist中
        if (records1 != null) {
            for (MKOLSearchRecord r : records1) {
                // Label format, for example a record named X with ID 131 and size 2621440 bytes
                // becomes "X(131)   --2.5M".
                hotCities.add(r.cityName + "(" + r.cityID + ")   --"
                        + formatDataSize(r.size));
                hotCityNames.add(r.cityName);
            }
        }
        // Each label string is shown in the text1 view of the built-in one-line row layout.
        ListAdapter hAdapter = new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_list_item_1, hotCities);
        hotCityList.setAdapter(hAdapter);

        hotCityList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View view,
                                    int position, long id) {
            }
        });


        // 获取城市列表
        ArrayList<String> allCities = new ArrayList<String>();
        final ArrayList<String> allCityNames = new ArrayList<String>();
        ArrayList<MKOLSearchRecord> records2 = mOffline.getOfflineCityList();
        // 打印城市名称和ID
        for (int i = 0; records2 != null && i < records2.size(); i++) {
            // Logs the name and ID of every offline city; the loop condition stops at once when
            // records2 is null.
            Log.i(TAG,
                    "cityName"
                            + mOffline.getOfflineCityList().get(i).cityName
                            + "cityID"
                            + mOffline.getOfflineCityList().get(i).cityID);
        }
        if (records2 != null) {
            for (MKOLSearchRecord r : records2) {
                allCities.add(r.cityName + "(" + r.cityID + ")   --"
                        + formatDataSize(r.size));
                allCityNames.add(r.cityName);
            }
        }
        // Each city becomes one group map holding its label under the key "city".
        ArrayList<Map<String, String>> groupData = new ArrayList<Map<String, String>>();
        ArrayList<ArrayList<Map<String, String>>> childData = new ArrayList<ArrayList<Map<String, String>>>();
        for (String city : allCities) {
            Map<String, String> group = new HashMap<String, String>();
            group.put("city", city);
            groupData.add(group);
            // An empty child list is added per group so group and child indexes stay aligned; no
            // group expands to any rows.
            childData.add(new ArrayList<Map<String, String>>());
        }
        // Groups and children both map the "city" key onto text1, but only the group mapping is
        // ever used since every child list is empty.
        ExpandableListAdapter aAdapter = new SimpleExpandableListAdapter(getActivity(),
                groupData, android.R.layout.simple_expandable_list_item_1,
                new String[] {"city"}, new int[] {android.R.id.text1},
                childData, android.R.layout.simple_list_item_1,
                new String[] {"city"}, new int[] {android.R.id.text1});
        selectRegionList.setAdapter(aAdapter);

        selectRegionList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View view,
                                    int position, long id) {
            }
        });

    }

    /**
     * 初始化控件
     */
    private void initView() {
    }

    /**
     * 初始化控件
     */
    private void findView() {
        // findViewById returns null for an ID missing from the layout, so a wrong ID here fails
        // later when initData calls setAdapter on that view.
        rlSearchCity = (RelativeLayout) mBaiduMapCityView
                .findViewById(R.id.rl_search_city);
        editSearchCity = (EditText) mBaiduMapCityView
                .findViewById(R.id.edit_search_city);
        selectTitle = (LinearLayout) mBaiduMapCityView
                .findViewById(R.id.select_title);
        tvDomestic = (TextView) mBaiduMapCityView.findViewById(R.id.tv_domestic);
        tvAbroad = (TextView) mBaiduMapCityView.findViewById(R.id.tv_abroad);
        rlCurrentCity = (RelativeLayout) mBaiduMapCityView
                .findViewById(R.id.rl_current_city);
        tv1 = (TextView) mBaiduMapCityView.findViewById(R.id.tv_1);
        currentCityList = (ListView) mBaiduMapCityView
                .findViewById(R.id.current_city_list);
        rlHotCity = (RelativeLayout) mBaiduMapCityView
                .findViewById(R.id.rl_hot_city);
        tv2 = (TextView) mBaiduMapCityView.findViewById(R.id.tv_2);
        hotCityList = (ListView) mBaiduMapCityView
                .findViewById(R.id.hot_city_list);
        rlRegionCity = (RelativeLayout) mBaiduMapCityView
                .findViewById(R.id.rl_region_city);
        tv3 = (TextView) mBaiduMapCityView.findViewById(R.id.tv_3);
        selectRegionList = (ExpandableListView) mBaiduMapCityView
                .findViewById(R.id.select_region_list);
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    public void onClick(View v) {
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * cn.ralremex.common.wisdomiKey.common.BaseAsyncTaskInterface#dataSubmit(int)
     */
    public void dataSubmit(int funId) {
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * cn.ralremex.common.wisdomiKey.common.BaseAsyncTaskInterface#dataParse(int,
     * java.lang.String)
     */
    public Object dataParse(int funId, String result) throws Exception {
        return null;
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * cn.ralremex.common.wisdomiKey.common.BaseAsyncTaskInterface#dataSuccess(int,
     * java.lang.Object)
     */
    public void dataSuccess(int funId, Object result) {
    }

    /*
     * (non-Javadoc)
     *
     * @see cn.ralremex.common.wisdomiKey.common.BaseAsyncTaskInterface#dataError(int)
     */
    public void dataError(int funId) {
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * com.baidu.mapapi.map.offline.MKOfflineMapListener#onGetOfflineMapState
     * (int, int)
     */
    public void onGetOfflineMapState(int type, int state) {
    }

    /*
     * (non-Javadoc)
     *
     * @see android.support.v4.app.Fragment#onPause()
     */
    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Releases the offline module before the view goes away; a new one is created when
        // onCreateView runs again.
        mOffline.destroy();
        super.onDestroyView();
    }

    /**
     * 更新状态显示
     */
    public void updateView() {
        // Takes the module's current list of downloaded or downloading maps.
        localMapList = mOffline.getAllUpdateInfo();
        if (localMapList == null) {
            // A null result is replaced by an empty list so getCount returns 0 instead of failing.
            localMapList = new ArrayList<MKOLUpdateElement>();
        }
        // The adapter reads localMapList directly, so this redraw shows the list just stored.
        lAdapter.notifyDataSetChanged();
    }

    /**
     * 离线地图管理列表适配器
     */
    public class LocalMapAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // localMapList starts null, so updateView must have run before the list asks this
            // adapter for rows.
            return localMapList.size();
        }

        @Override
        public Object getItem(int index) {
            return localMapList.get(index);
        }

        @Override
        public long getItemId(int index) {
            // The position doubles as the ID, so IDs are not stable across reloads.
            return index;
        }

        @Override
        public View getView(int index, View view, ViewGroup arg2) {
            MKOLUpdateElement e = (MKOLUpdateElement) getItem(index);
            // A new row is inflated on every call rather than reusing the passed-in view, so
            // initViewItem binds every field and listener from scratch.
            view = View.inflate(getActivity(),
                    R.layout.offline_localmap_list, null);
            initViewItem(view, e);
            return view;
        }

        void initViewItem(final View view, final MKOLUpdateElement e) {
            Button display = (Button) view.findViewById(R.id.display);
            Button remove = (Button) view.findViewById(R.id.remove);
            TextView title = (TextView) view.findViewById(R.id.title);
            TextView update = (TextView) view.findViewById(R.id.update);
            TextView ratio = (TextView) view.findViewById(R.id.ratio);
            // The ratio is shown as a percentage, for example 45 becomes "45%".
            ratio.setText(e.ratio + "%");
            title.setText(e.cityName);
            // The update flag picks "可更新" (update available) over "最新" (latest).
            if (e.update) {
                update.setText("可更新");
            } else {
                update.setText("最新");
            }
            // Display is enabled only at exactly 100 percent; 99 leaves it disabled.
            if (e.ratio != 100) {
                display.setEnabled(false);
            } else {
                display.setEnabled(true);
            }
            remove.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Removes the map by the cityID captured from this row's element, then
                    // updateView reloads the list so the row disappears.
                    mOffline.remove(e.cityID);
                    updateView();
                }
            });
            display.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {

                }
            });
        }
    }

    /**
     * 文件大小换算
     */
    public String formatDataSize(long size) {
        // Sizes under 1 MiB use integer division in KB, so 1500 bytes gives "1K" and 1023 gives
        // "0K"; larger sizes give one decimal in MB, so 1572864 gives "1.5M".
        String ret = "";
        if (size < (1024 * 1024)) {
            ret = String.format("%dK", size / 1024);
        } else {
            // String.format uses the default locale, so the decimal separator follows the device
            // language.
            ret = String.format("%.1fM", size / (1024 * 1024.0));
        }
        return ret;
    }
}
