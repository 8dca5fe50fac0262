/*
 * Builds a 27 by 27 badge bitmap by scaling the source image to fill it and drawing the count on
 * top in white bold text, with size and position chosen by how many digits the count has.
 */
package cn.ralremex.common.wisdomiKey.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

public class DrawableMessageIcon {

	/**
	 * 联系人 未读 消息提醒
	 */
	public static Bitmap generatorContactCountIcon(Bitmap source, int number){
		// 初始化画布
		int inWidth = 27;
		int inHight = 27;
		Bitmap icon = Bitmap.createBitmap(inWidth, inHight,
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(icon);
		// 拿到一个画笔
		Paint p = new Paint();
		p.setDither(true);
		p.setFilterBitmap(true);
		// 拿到需要画原始图标
		Rect srcRect = new Rect(0, 0, source.getWidth(), source.getHeight());
		// 原始图标 要出现的坐标点以及宽高
		Rect disRect = new Rect(0, 0, inWidth, inHight);
		// 把原始图标画到画布上
		canvas.drawBitmap(source, srcRect, disRect, p);
		// 把消息数量画到画布上
		if(number >= 10 && number < 100){
			// 10-99 条消息
			Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG);
			mPaint.setColor(Color.WHITE);
			mPaint.setTextSize(12);
			mPaint.setTypeface(Typeface.DEFAULT_BOLD); 
			// Two digits use size 12 starting at x 6; the y of 16 is the text baseline, not the
			// top of the text.
			canvas.drawText(String.valueOf(number), 6, 16, mPaint);
		} else if(number >= 100){
			// 100条及以上消息
			Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG);
			mPaint.setColor(Color.WHITE);
			mPaint.setTextSize(10);
			mPaint.setTypeface(Typeface.DEFAULT_BOLD); 
			// Three or more digits shrink to size 10 and start further left, at x 4, to fit the
			// 27-pixel width.
			canvas.drawText(String.valueOf(number), 4, 16, mPaint);
		} else{
			// 0-9 条消息
			Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG);
			mPaint.setColor(Color.WHITE);
			mPaint.setTextSize(18);
			mPaint.setTypeface(Typeface.DEFAULT_BOLD); 
			// Every value below 10, including zero and negatives, takes the largest size, 18, with
			// a baseline of 19.
			canvas.drawText(String.valueOf(number), 8, 19, mPaint);
		}
		return icon;
	}
}
