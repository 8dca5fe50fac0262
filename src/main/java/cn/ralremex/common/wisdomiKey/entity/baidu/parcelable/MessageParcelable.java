/*
 * Holds a coordinate-system flag and latitude and longitude as public strings. It implements no
 * interface, and nothing here parses or checks the values.
 */
package cn.ralremex.common.wisdomiKey.entity.baidu.parcelable;

/**
 * 由消息指令解析出的定位点
 *
 * 经纬度为文本，GPSFlag为坐标系标志(331/333/335/337为百度坐标)，由LatlngFactory.ConvertMessageParcelable换算。
 */
public class MessageParcelable {

	public String GPSFlag;// 坐标系标志
	public String lat;// 纬度
	public String lon;// 经度
}
