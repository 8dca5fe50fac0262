/*
 * Sets up the paints for a Baidu map overlay that labels a car: black anti-aliased text at size
 * 24, a background fill and a reusable Rect.
 */
package cn.ralremex.common.wisdomiKey.util.baidu;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.baidu.mapapi.map.Overlay;

public class CarInfoOverlay extends Overlay{

	private String mName;
	
	private Paint mTextPaint = new Paint();
	
	private Rect  mTextRect;
	
	private Paint mTextBg;
	
	public CarInfoOverlay(){
		mTextPaint.setColor(Color.BLACK);
		mTextPaint.setAntiAlias(true);
		mTextPaint.setTextSize(24f);
		mTextBg = new Paint();
		// Alpha 170 of 255 leaves the label background partly transparent.
		mTextBg.setColor(Color.argb(170, 170, 150, 225));
		
		mTextRect = new Rect();
	}
	
}
