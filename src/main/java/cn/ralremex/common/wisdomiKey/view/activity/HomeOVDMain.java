/*
 * Shows a vehicle diagnostic home screen. A Gallery pages between an inflated tire-status view and
 * an inflated fuel page (new_ovd_trip), and a row of indicator dots under it tracks the selected
 * page. onCreate removes the title bar, sets the layout and calls init. init must look up the
 * status-bar views and the dot container first, then inflate the fuel and tire pages, and only
 * then build the adapter, because the adapter decides its page count from whether the tire page
 * exists. getDegreeByValue turns a 0–100 gauge reading into a pointer angle.
 */
package cn.ralremex.common.wisdomiKey.view.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralremex.common.wisdomiKey.R;
import cn.ralremex.common.wisdomiKey.common.BaseAsyncTaskInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * 诊断仪主页
 */
public class HomeOVDMain extends BaseActivity implements View.OnClickListener,
        BaseAsyncTaskInterface {
    private static final String TAG = HomeOVDMain.class.getName();
    private Button btn_test;
    private RelativeLayout mOvdFuelPageLayout;

    private RelativeLayout mOvdTireLayout;

	/* GasPointer */
    private ImageView mPetrol_pointer;

    private TextView carInfoText;

    private TextView refreshText;

    private ImageButton mRefreshButton;

    private float mPetrol_pointer_degressQuondam = 0f;

    private String refreashDate = "";

    private ProgressBar progressBar;

    private List<String> mRequestSetNames = new ArrayList<String>();

    private ImageView rate_status;

    private LinearLayout page_dot;

    private Gallery mOvdGallery;

    // 存放点视图
    private List<ImageView> dots = new ArrayList<ImageView>();

    private List<String> tireList = new ArrayList<String>();

    private List<String> statusList = new ArrayList<String>();

    // 仪表盘信息
    // 里程数
    private int odometer = -1;

    // 距离保养里程数 oil life
    private int oilLife = -1;

    // 当前油量
    private int fuelTankInfo = -1;

    private String leftFront = "";

    private String leftRear = "";

    private String rightFront = "";

    private String rightRear = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because requesting a window feature after content is
        // set throws an AndroidRuntimeException.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_home_ovd_main);
        // 初始化
        init();

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    private int getTireStatusId(String status) {
        return 0;

    }

    protected void init() {
        UpdateStatuesBar();
        // Finds page_dot here, which initPageDotView needs before it can add any dots.
        initButton();
        initFuelPage();
        // The tire page is inflated before the adapter is created, because the adapter reads
        // mOvdTireLayout in its constructor.
        initTirePage();

        mOvdGallery = (Gallery) findViewById(R.id.ovd_gallery);

        OvdGalleryAdapter Adapter = new OvdGalleryAdapter();

        // Dots are built from the adapter's count, so there is one dot per page: 1 or 2.
        initPageDotView(Adapter.getCount());
        mOvdGallery.setAdapter(Adapter);

        mOvdGallery
                .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    // Starts at 0 to match the dot that initPageDotView focuses first.
                    private int oldPosition = 0;

                    @Override
                    public void onItemSelected(AdapterView<?> parent,
                                               View view, int position, long id) {
                        // Resets the previously selected dot and highlights the new one; moving
                        // from page 0 to 1 unfocuses dots[0] and focuses dots[1]. Position indexes
                        // dots directly, so the dot list and the adapter count must stay equal.
                        dots.get(oldPosition).setImageResource(
                                R.drawable.icon_ovd_page);
                        dots.get(position).setImageResource(
                                R.drawable.icon_ovd_page_focus);

                        oldPosition = position;
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }

                });

        if (isHistoryOvd()) {
            getHistoryOVD();
        }

        rate_status = (ImageView) findViewById(R.id.rate_status);
        rate_status.setVisibility(View.INVISIBLE);
        rate_status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        btn_test = (Button) findViewById(R.id.btn_test);
        btn_test.setVisibility(View.GONE);
        btn_test.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

    }

    // 初始化 点视图
    private void initPageDotView(int count) {
        // Both the list and the container are cleared, so a repeated call rebuilds the dots
        // instead of appending a second set.
        dots.clear();
        page_dot.removeAllViews();

        for (int i = 0; i < count; i++) {

            ImageView image = new ImageView(this);
            image.setImageResource(R.drawable.icon_ovd_page);
            image.setId(i);
            image.setPadding(0, 0, 0, 0);

            dots.add(image);
            page_dot.setOrientation(LinearLayout.HORIZONTAL);
            page_dot.addView(image);
        }

        // Focuses the first page's dot, which needs a count of at least 1; this adapter always
        // reports 1 or 2.
        dots.get(0).setImageResource(R.drawable.icon_ovd_page_focus);
    }

    /**
     * Rebuilds tireList in the fixed order left front, left rear, right front, right rear,
     * lower-casing each value. The four string fields must stay non-null, since toLowerCase is
     * called on each.
     */
    private void updateAnim(boolean status) {

        tireList.clear();
        statusList.clear();

        tireList.add(leftFront.toLowerCase());
        tireList.add(leftRear.toLowerCase());

        tireList.add(rightFront.toLowerCase());
        tireList.add(rightRear.toLowerCase());

    }

    // / 显示主界面 状态栏
    public void UpdateStatuesBar() {
        initStatuesBar();
    }

    /**
     * Serves the pre-inflated pages to the Gallery: position 0 is the tire page and any other
     * position is the fuel page.
     */
    private class OvdGalleryAdapter extends BaseAdapter {
        private String[] ovdPageArray;

        public OvdGalleryAdapter() {

            // With a tire page present, both pages are listed. Otherwise the array has only one
            // entry, so getCount returns 1 and the dot row gets a single dot.
            if (mOvdTireLayout != null) {

                ovdPageArray = new String[]{"ovd_tire", "ovd_fuel"};

            } else {

                ovdPageArray = new String[]{"ovd_tire"};
            }
        }

        @Override
        public int getCount() {
            return ovdPageArray.length;
        }

        @Override
        public Object getItem(int position) {
            return ovdPageArray[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // Returns the same two view instances on every call and ignores convertView, so each
            // page is built only once, in initTirePage and initFuelPage.
            if (position == 0) {
                return mOvdTireLayout;
            } else {
                return mOvdFuelPageLayout;
            }
        }

    }

    public void initStatuesBar() {
        refreshText = (TextView) findViewById(R.id.refresh_text_id);

        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        carInfoText = (TextView) findViewById(R.id.car_info_text_id);

        mRefreshButton = (ImageButton) findViewById(R.id.refresh_button_id);
    }

    // 初始化 按钮图片
    private void initButton() {
        // 初始化 最下边心 圆点
        page_dot = (LinearLayout) findViewById(R.id.ovd_page_dot);

        mRefreshButton = (ImageButton) findViewById(R.id.refresh_button_id);

    }

    private void initFuelData() {

    }

    // 初始化 瓶表信息
    private void initFuelPage() {
        LayoutInflater mInflater = LayoutInflater.from(this);

        // Inflated with no parent, so the view stays detached until the adapter hands it to the
        // Gallery.
        mOvdFuelPageLayout = (RelativeLayout) mInflater.inflate(
                R.layout.new_ovd_trip, null);

        initPointer();
    }

    private void initPointer() {

        initContent();

    }

    private RotateAnimation AniRotateImage(float fromDegrees, float toDegrees,
                                           int pivotXType) {

        return null;
    }

    /**
     * Maps a 0–100 reading to a pointer rotation in three bands: 0.25 degrees per unit below 8, 2
     * per unit from 8 to under 92, and 0.25 per unit from 92 to under 100. Anything else,
     * negatives included, gets 180. The result is offset by -93, so 50 gives 2 + 42*2 = 86 and
     * returns -7, 4 gives 1 and returns -92, and 96 gives 179 and returns 86.
     */
    private float getDegreeByValue(float value) {
        float degrees = 0;

        if ((value >= 0) && (value < 8)) {
            degrees = (float) (value * 0.25);
        } else if ((value >= 8) && (value < 92)) {
            degrees = 2 + (value - 8) * 2;
        } else if ((value >= 92) && (value < 100)) {

            degrees = (float) (180 - (100 - value) * 0.25);
        } else {
            degrees = 180;
        }

        {

            return -93 + degrees;

        }

    }

    // 初始化 仪表信息
    private void initContent() {
        Log.i(TAG, "HomeOVDMain Method initContent() start");
        Log.i(TAG,
                "\n ========================>HomeOVDMain Method initContent() start");
        // Cleared before the feature check, so the list is emptied even when the method returns
        // early.
        mRequestSetNames.clear();

        if (!isServiceFeature("OIL LIFE")) {
            return;
        }

    }

    // 解析仪表数据
    public void parseVehicleDataSet() {

    }

    private boolean isServiceFeature(String setServiceLife) {

        return false;
    }

    private void initTirePage() {

        LayoutInflater mInflater = LayoutInflater.from(this);

        // Inflated detached, like the fuel page; the adapter checks this field for null to decide
        // between one page and two.
        mOvdTireLayout = (RelativeLayout) mInflater.inflate(
                R.layout.new_ovd_status, null);

        // 初始化轮胎数据
        initTireData();

    }

    private void initTireData() {

        if (mOvdTireLayout == null) {
            return;
        }

    }

    public boolean isHistoryOvd() {
        return false;
    }

    public void getHistoryOVD() {
        Log.i(TAG, " HomeOVDMain Method getHistoryOVD() start");
        Log.i(TAG,
                "\n ========================>HomeOVDMain Method getHistoryOVD() start");
    }

    @Override
    public void onClick(View v) {

        v.getId();

    }

    @Override
    public void dataSubmit(int key) {
    }

    @Override
    public Object dataParse(int key, String jsonDataStr) throws Exception {
        return null;
    }

    @Override
    public void dataSuccess(int key, Object data) {

    }

    @Override
    public void dataError(int key) {

    }

}
