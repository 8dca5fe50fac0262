/*
 * Central table of endpoint URLs. Every constant is built once, when the class loads, so the
 * wisdomikey.server property must be set before first use to take effect.
 */
package cn.ralremex.common.wisdomiKey.http;

public class Urls {
    // 服务器地址只由系统属性 wisdomikey.server 设置（如 http://127.0.0.1:8080），未设置时用原地址
    private static final String SETTING = System.getProperty("wisdomikey.server");
    public static final String server = SETTING != null ? SETTING : "http://app.vendor.example:3031";
    public static final String gps_server = SETTING != null ? SETTING : "http://203.0.113.10:3002";
    //tracks
    public final static String TRACKS_PATH = server+"/PlayBackV1";
    public final static String TRIPREPORT_SUMMARY = server+"/tripReportSummaryV1";
    public final static String LAT_LNG_FROM_TRIPNO_PATH = server+"/getLoLatAtTripNoV1";
    public final static String DAY_TRIP_REPORT_PATH = server + "/dayTripReportListV1";
    public final static String TRIP_TRACKS_PATH = server + "/PlayBackByTripNoV1";
    /**
     * With the override set, the geocoder keeps its /api/v1/GeocoderV3 path but moves to the same
     * host as server and gps_server.
     */
    public final static String geocoderUrl = (SETTING != null ? SETTING : "http://open.u12580.com") + "/api/v1/GeocoderV3";
}
