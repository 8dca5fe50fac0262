/*
 * Prepares a map overlay that holds a popup bitmap, a black anti-aliased text paint and an array
 * of strings to show. The constructor decodes the bitmap and sets up the paint, and setShowTexts
 * supplies the text afterwards.
 */
package cn.ralremex.common.wisdomiKey.util.baidu;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;

import cn.ralremex.common.wisdomiKey.R;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Overlay;

public class PopupOverlay extends Overlay {
	/**
	 * These sizes are static, so every PopupOverlay instance shares them.
	 */
	private static int MAX_WIDTH;
	private static int ROW_SIZE;
	private static int TEXT_SIZE;

	private Handler mHanlder;
	private Bitmap mPopup;
	private String[] mShowTexts; // 显示信息
	private Paint mPaint; // 绘制样式
	private MapView mMapView; // MapView 对象
	private PopupOverlay pThis;

	/**
	 * 自定义弹出窗构造器，构造出弹出窗对象
	 * 
	 * @param resources
	 * @param mapView
	 */
	public PopupOverlay(Resources resources, MapView mapView) {

		mHanlder = new Handler() {
			@Override
			public void handleMessage(Message msg) {
			}
		};

		BitmapFactory.Options options = new BitmapFactory.Options();
		// A sample size of 4 decodes each side at a quarter, so a 200×100 image loads as 50×25.
		options.inSampleSize = 4; // 下采样，降低图片的分辨率
		mPopup = BitmapFactory.decodeResource(resources, R.drawable.popup,
				options);

		mMapView = mapView;
		pThis = this;
		mPaint = new Paint();
		mPaint.setAntiAlias(true); // 抗锯齿
		// TextSize runs before the paint reads the static TEXT_SIZE, so anything it assigns takes
		// effect here.
		TextSize();
		mPaint.setTextSize(TEXT_SIZE);
		mPaint.setColor(Color.BLACK);

	}

	public void TextSize(){
	
		
	
	}
	
	/**
	 * 保存要显示的文字
	 * 
	 * @param showTexts
	 */
	public void setShowTexts(final String[] showTexts) {
		// The array reference is stored without a copy, so later changes by the caller show
		// through.
		mShowTexts = showTexts;
	}

}
