/*
 * Init parses R.xml.mapoffset into the static grid mMap, where each item's first attribute names a
 * whole-degree longitude and latitude and its second attribute is the string stored there.
 */
package cn.ralremex.common.wisdomiKey.util.baidu;

import android.content.Context;
import android.content.res.XmlResourceParser;

import cn.ralremex.common.wisdomiKey.R;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

public class MapOffset {
	public static final int BASELON = 75;
	public static final int BASELAT = 15;
	/**
	 * Indexed by longitude minus 75 and latitude minus 15, covering longitudes 75 to 130 and
	 * latitudes 15 to 55; e.g. an item keyed 113-23 lands in mMap[38][8].
	 */
	public static String[][] mMap = new String[56][41];// 只考虑经度<-》纬度的偏移
	
	public static boolean isInited=false;
	public static void Init(Context context){
		//此类用来加载相应的xml文件，并放入mMap数组中
		XmlResourceParser xrp=context.getResources().getXml(R.xml.mapoffset);
		try {
			int eventType = xrp.getEventType();
		} catch (XmlPullParserException e1) {
			e1.printStackTrace();
		}
		// 读取下一个节点，获取经纬度
		try {
			// Advances the parser token by token until the end and stores every item.
			while (xrp.nextToken() != XmlResourceParser.END_DOCUMENT) {
		// Attributes are read by position, so their order in the XML matters; a key outside the
		// grid throws ArrayIndexOutOfBoundsException, which is not caught here.
		if(xrp.getEventType()==XmlResourceParser.START_TAG && xrp.getName().equals("item")){
			String mxy=xrp.getAttributeValue(0);
			String longtitude=xrp.getAttributeValue(1);
			String[] sxy=mxy.split("-");
			int lon=Integer.parseInt(sxy[0]);
			int lat=Integer.parseInt(sxy[1]);
			mMap[lon-BASELON][lat-BASELAT]=longtitude;
		}
			}
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}  
	}


}
