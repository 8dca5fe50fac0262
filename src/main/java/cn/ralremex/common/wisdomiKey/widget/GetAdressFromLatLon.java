/*
 * Turns a coordinate pair into address text by sending an HTTP GET to a geocoder URL and returning
 * the response body as-is. getLatLngFromTripNo first POSTs a vehicle and trip number to get the
 * trip's start or end coordinates. It then passes them to getAdressFromLonLat and wraps the
 * outcome, or a failure text, in a TripAddressInfo. Every GET variant goes through getTax, which
 * builds a fresh client with 15-second timeouts for each call and yields an empty string when the
 * request fails. The Detail types are read only by the two private formatting helpers.
 */
package cn.ralremex.common.wisdomiKey.widget;

import android.util.Log;

import cn.ralremex.common.wisdomiKey.entity.TripAddressInfo;
import cn.ralremex.common.wisdomiKey.http.PosNetWork;
import cn.ralremex.common.wisdomiKey.http.Urls;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.ParseException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class GetAdressFromLatLon {
    private static final String TAG = GetAdressFromLatLon.class.getName();
    /**
     * Static and not final, so reassigning it changes the endpoint for every later
     * getAdressFromLonLat call; it starts as the value of Urls.geocoderUrl when the class loads.
     */
    static String geocoderUrl = Urls.geocoderUrl;

    public static class Info {
        int error;
        int time;
        int type;

        public void seterror(int paramInt) {
            this.error = paramInt;
        }

        public void settime(int paramInt) {
            this.time = paramInt;
        }

        public void settype(int paramInt) {
            this.type = paramInt;
        }
    }

    public static class Detail {
        public ArrayList<Adress> poilist;
        public ArrayList<Adress> results;

        /**
         * Non-static inner class, so each instance is tied to an enclosing Detail. Coordinates and
         * distance stay as strings; getDirectString parses pointy as the north-south value and
         * pointx as the east-west value.
         */
        public class Adress {
            public String dist;
            public String dtype;
            public String name;
            public String pointx;
            public String pointy;

            public void setdist(String paramString) {
                this.dist = paramString;
            }

            public void setdtype(String paramString) {
                this.dtype = paramString;
            }

            public void setname(String paramString) {
                this.name = paramString;
            }

            public void setpointx(String paramString) {
                this.pointx = paramString;
            }

            public void setpointy(String paramString) {
                this.pointy = paramString;
            }
        }
    }

    public static String getAdressFromLonLat(double Lon, double Lat) {
        String result = "";
        // Locale.US keeps the decimal separator a dot, and %f prints six decimals with longitude
        // first: 116.4, 39.9 becomes ?pos=116.400000,39.900000 appended to the base URL. The
        // result is the raw trimmed body, or an empty string when getTax fails.
        String url = String.format(Locale.US, geocoderUrl + "?pos=%f,%f", Lon, Lat);
        if (url == null || url.length() <= 0) {
        } else {
            result = getTax(url);
        }
        return result;
    }

    /**
     * 根据行程编号查询起止点名称
     *
     * @param tripNo     行程编号
     * @param vId        车辆ID
     * @param startend   起始点或终点标识
     * @param position   位置，对应列表的position
     */
    public static TripAddressInfo getLatLngFromTripNo(String tripNo, String vId, String startend, int position) {
        // The address text is set to "加载失败" when the POST returns null or an empty body, on a
        // non-200 code, on a zero or negative coordinate, or on malformed JSON.
        // Checked exceptions from the network call escape unchecked through rethrow.
        try {
            TripAddressInfo address = new TripAddressInfo();
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("vId", vId);
            params.put("tripNo", tripNo);
            params.put("isStartStop", startend);

            String result_latlng = PosNetWork.postResponse(Urls.LAT_LNG_FROM_TRIPNO_PATH, params);

            // Runs after the POST, so a non-numeric trip number still costs a network call before
            // NumberFormatException escapes through the outer catch.
            address.setTripNO(Integer.parseInt(tripNo));
            address.setPosition(position);//对应列表的position
            if (result_latlng != null && result_latlng.length() > 0) {
                try {
                    JSONObject obj = new JSONObject(result_latlng);
                    if (obj.getString("code").equals("200")) {
                        double lon = obj.getDouble("lon");
                        double lat = obj.getDouble("lat");
                        // Read before the coordinate check, so the flag is set even when the
                        // address ends up as the failure text; a missing key throws JSONException
                        // and leaves it unset.
                        address.setIsStartStop(obj.getInt("isStartStop"));
                        if (lon <= 0 || lat <= 0) {
                            address.setAddress("加载失败");
                        } else {
                            // The geocoder body is stored unparsed as the address, and it is an
                            // empty string when that GET fails, so only this inner call can yield
                            // an empty address.
                            String info = getAdressFromLonLat(lon, lat);
                            address.setAddress(info);
                        }
                    } else {
                        Log.i(TAG, obj.getString("reason"));
                        address.setAddress("加载失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.i(TAG, e.getMessage());
                    address.setAddress("加载失败");
                }
            } else {
                address.setAddress("加载失败");// 没有应答（列表行会再次显示地址，不能为空）
            }

            return address;
        } catch (Throwable failure) {
            // The type parameter is inferred as RuntimeException, so checked exceptions pass
            // without a throws clause while keeping their original class; the throw keyword only
            // tells the compiler the method ends here.
            throw rethrow(failure);
        }
    }

    /**
     * Any parse failure, including a null argument, is logged and yields null, whereas the double
     * overload yields an empty string on network failure.
     */
    public static String getAdressFromLonLat(String Lon, String Lat) {
        String result = "";
        try {
            result = getAdressFromLonLat(Double.parseDouble(Lon), Double.parseDouble(Lat));
        } catch (Exception e) {
            Log.d(TAG, "url : lon,lat=" + Lon + "," + Lat);
            Log.d(TAG, "url : 转换失败");
            result = null;
        }

        return result;
    }

    /**
     * Builds east-west then north-south text from start relative to end, followed by end.dist and
     * 米; an axis with equal values contributes nothing. Example: start x=1,y=1, end x=2,y=3, dist
     * "50" gives 西南50米. Either argument null gives an empty string.
     */
    private static String getDirectString(Detail.Adress start, Detail.Adress end) {
        String retNsString = "";
        String retEwString = "";
        String result = "";
        if (start != null && end != null) {

            double nstopoint = Double.parseDouble(start.pointy);
            double ewtopoint = Double.parseDouble(start.pointx);
            double nstopointend = Double.parseDouble(end.pointy);
            double ewtopointend = Double.parseDouble(end.pointx);
            if (nstopoint <= nstopointend) {
                if (nstopoint < nstopointend) {
                    retNsString = "南";
                }
            } else {
                retNsString = "北";
            }
            if (ewtopoint <= ewtopointend) {
                if (ewtopoint < ewtopointend) {
                    retEwString = "西";
                }
            } else {
                retEwString = "东";
            }

            result = retEwString + retNsString + end.dist + "米";
        }

        return result;
    }

    /**
     * Returns the body unchanged only when it parses as a JSON object; a non-JSON body gives 解析失败,
     * and an empty body, including a failed GET, gives 连接失败.
     */
    public static String getOldAdressFromLonLat(double Lon, double Lat) {

        String url = String.format(Locale.US,
                "http://api.map.qq.com/rgeoc/?lnglat=%f,%f&;output=jsonp&amp;fr=mapapi",

                Lon, Lat);
        Log.d(TAG, "url:" + url);
        if (url != null && url.length() > 0) {
            String result = getTax(url);
            if (result != null && result.length() > 0) {
                try {
                    new JSONObject(result);
                    return result;
                } catch (JSONException e) {
                    e.printStackTrace();
                    return "解析失败";
                }
            }
        }
        return "连接失败";
    }

    public static String old2getAdressFromLonLat(double lon, double lat) {

        // Unlike the other lookups, latitude goes before longitude in this query.
        String retCodesString = String.format(Locale.US,
                "http://apis.map.qq.com/ws/geocoder/v1/?location=%f,%f&key=YOUR_QQ_MAP_KEY&coord_type=1",
                lat,// 纬度在前
                lon// 经度在后
        );
        Log.d(TAG, "url:" + retCodesString);
        if (retCodesString != null && retCodesString.length() > 0) {
            String json = getTax(retCodesString);
            if (json != null && json.length() > 0) {
                try {
                    JSONObject jsondata = new JSONObject(json);
                    // The word is searched in the raw text, so it appearing anywhere selects this
                    // branch; a missing nested field then throws JSONException and the result
                    // becomes 解析失败. _distance is a Double, so 35 prints as 35.0米.
                    if (json.contains("crossroad")) {
                        JSONObject json_result = jsondata.getJSONObject("result");
                        String formatted_addresses = json_result.getString("address");
                        JSONObject address_reference = json_result.getJSONObject("address_reference");
                        JSONObject crossroad = address_reference.getJSONObject("crossroad");
                        String title = crossroad.getString("title");
                        Double _distance = crossroad.getDouble("_distance");
                        String _dir_desc = crossroad.getString("_dir_desc");
                        retCodesString = formatted_addresses + "," + title + _dir_desc + _distance + "米";

                    } else {
                        JSONObject json_result = jsondata.getJSONObject("result");
                        JSONObject address_component = json_result.getJSONObject("address_component");
                        JSONObject formatted_addresses = json_result.getJSONObject("formatted_addresses");

                        String province = address_component.getString("province");
                        String city = address_component.getString("city");
                        String recommend = formatted_addresses.getString("recommend");
                        retCodesString = province + city + recommend;
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    retCodesString = "解析失败";
                }
            } else {
                retCodesString = "连接失败";
            }
        } else
            retCodesString = "";
        return retCodesString;
    }

    /**
     * Creates and shuts down a client per call, so no connection is pooled between lookups. The
     * trimmed body is returned for any HTTP status; a ParseException or IOException leaves the
     * empty string.
     */
    private static String getTax(String url) {
        String res = "";
        HttpParams httpParams = new BasicHttpParams();
        HttpConnectionParams.setConnectionTimeout(httpParams, 15 * 1000);
        HttpConnectionParams.setSoTimeout(httpParams, 15 * 1000);
        DefaultHttpClient httpclient = new DefaultHttpClient(httpParams);
        HttpGet httpget = new HttpGet(url);
        try {
            HttpResponse response = httpclient.execute(httpget);
            HttpEntity resEntity = response.getEntity();
            res = EntityUtils.toString(resEntity).trim();
        } catch (ParseException | IOException e) {
            e.printStackTrace();
        } finally {
            httpclient.getConnectionManager().shutdown();
        }

        return res;
    }

    /**
     * Commas are removed from the first name only; a second name is appended as-is with 附近.
     * Example: names "A,B" and "C" give AB,C附近. Null or empty results give an empty string.
     */
    private static String parseDetailToAdress(Detail datalliss) {
        String strresult = "";
        if (datalliss != null && datalliss.results != null && datalliss.results.size() > 0) {
            strresult = datalliss.results.get(0).name.replace(",", "");
            if (datalliss.results != null && datalliss.results.size() > 1) {
                strresult = strresult + "," + datalliss.results.get(1).name + "附近";
            }
            if (datalliss.poilist != null && datalliss.poilist.size() > 0) {
            }
        }
        return strresult;
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(final Throwable failure) throws T
    {
        // The cast is unchecked and erased at run time, so it never throws ClassCastException; the
        // original throwable is what propagates.
        throw (T) failure;
    }
}
