/*
 * Mutable holder of four public string fields, none null by default.
 */
package cn.ralremex.common.wisdomiKey.entity.baidu;

public class EventPoint {

	/**
	 * Coordinates are kept as text and default to "0".
	 */
	public String Lat="0";
	public String Lon="0";
	public String PointType="";
	public String ResidenceTime="";
}
