/*
 * Holds the paging, search and sort state for a list of tracked objects and turns it into request
 * query strings, with a helper that reads a whole stream into text. The no-arg constructor resets
 * the two static object lists that every instance shares and sets the default sort. The other two
 * constructors only prepare an instance-level list for device or user records. getUrl reads
 * mOderState, mKey, mFilter and sort, so these must be set before building a URL.
 * inputStreamTOString is a standalone static helper.
 */
package cn.ralremex.common.wisdomiKey.util.baidu;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;

import cn.ralremex.common.wisdomiKey.entity.baidu.ObjectData;
import cn.ralremex.common.wisdomiKey.entity.baidu.SheBeiData;
import cn.ralremex.common.wisdomiKey.entity.baidu.UserData;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;

public class ObjectList {
    private static final String POS = "ObjectList.aspx?";
    private static final String STATUSCOUNT = "StateCount.aspx?";
    /**
     * Charset name in the form String(byte[], String) accepts, as the second argument of
     * inputStreamTOString.
     */
    private static String code = "UTF-8";
    /**
     * Static, so every instance sees the same list; each call of the no-arg constructor replaces
     * it with a new empty list, and until then it is null.
     */
    public static ArrayList<ObjectData> mObjects;
    /**
     * Static page count shared by all instances, with the same lifetime rules as the object lists.
     */
    public static int mPageCount;
    private String countPage;
    private String countRecord;
    private String currentPage;
    /**
     * Set to 2 only by the no-arg constructor; the other constructors leave it at 0. getUrl
     * formats it with %s, so it appears as plain digits, for example Sort=2.
     */
    private int sort;
    private UserData userInfo;
    private ArrayList<UserData> arrayUserData;
    /**
     * Second static list shared by all instances; it is reset together with mObjects by the no-arg
     * constructor.
     */
    public static ArrayList<ObjectData> obdObjects;
    private ArrayList<SheBeiData> arraySheBeiData;
    private SheBeiData sheBeiData;
    /**
     * When non-null, getUrl adds it as the Key parameter and ignores mFilter entirely.
     */
    public String mKey;
    public String mShowCount;
    /**
     * Null means no Order or Sort parameters; any non-null value selects the three URL forms that
     * carry both.
     */
    public String mOderState;
    public int mRecords;
    /**
     * 0 means no State parameter; any other value is sent as State only while mKey is null.
     */
    public int mFilter;
    public int onlineCount = 0;
    public int alarmCount = 0;

    private String userTitle;

    /**
     * Sets up a general list instance: fresh shared lists, no key, no filter, no ordering and sort
     * 2.
     */
    public ObjectList() {
        ObjectList.mObjects = new ArrayList();
        ObjectList.obdObjects = new ArrayList();
        this.mFilter = 0;
        this.mKey = null;
        this.mOderState = null;
        this.sort = 2;
    }

    /**
     * Device-record instance: keeps the given SheBeiData and starts an empty device list; the
     * shared static lists are left as they are.
     */
    public ObjectList(SheBeiData sheBeiDatas) {
        this.sheBeiData = sheBeiDatas;
        this.mFilter = 0;
        this.mKey = null;
        this.mOderState = null;
        this.arraySheBeiData = new ArrayList();
    }

    /**
     * User-record instance: sort, mFilter and mKey keep their Java defaults of 0, 0 and null.
     */
    public ObjectList(UserData userInfo) {
        this.userInfo = userInfo;
        this.arrayUserData = new ArrayList();
    }


    public static String MD5Encode(String origin) {
        return "";
    }

    /**
     * Copies the stream into memory in 1024-byte chunks until read reports end of stream (-1),
     * then decodes it with the named charset. An empty stream gives "". An unknown charset name
     * throws UnsupportedEncodingException. The stream is not closed here, so the caller keeps
     * ownership of it.
     */
    public static String inputStreamTOString(InputStream in, String encod) throws Exception {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len;
        while ((len = in.read(buffer, 0, 1024)) != -1) {
            baos.write(buffer, 0, len);
        }
        // Decoding once over the full byte array means a multi-byte character split across two
        // chunks still decodes correctly.
        return new String(baos.toByteArray(), encod);
    }

    public static boolean isUserType() {
        return false;
    }

    public static Bundle UpdateSBMValue(String sheBeiId, String PWD) {
        return null;
    }

    public static Bundle GetSaveSetList(String objectId) {
        return null;
    }

    public static Bundle SetFang(String objectId, String UserLatitude, String UserLongitude, String CarLatitude, String CarLongitude) {
        return null;
    }

    public static Bundle CheFang(String objectId, String CarLatitude) {
        return null;
    }

    public static Bundle getSetCS(String ThirdParty, String objectId) {
        return null;
    }

    public static Bundle setAnQuan(String ThirdParty, String phone, String on, String objectId, String alarmto_inf, String creator, String creator_name, String creator_phone, String delivery, String waitTime, String order_id, String code) {
        return null;
    }

    public static Bundle setSheFang(String ThirdParty, Context context, String objectId) {
        return null;
    }

    public static Bundle setJianTing(String ThirdParty, Context context, String objectId) {
        return null;
    }

    public static Bundle setJianHuRenNume(String ThirdParty, Context context, String objectId, String number) {
        return null;
    }

    public static Bundle setZhiLingValue(String ThirdParty, String objectId, String number) {
        return null;
    }

    public static Bundle setNOTixing(String ThirdParty, String objectId) {
        return null;
    }

    public static Bundle setMessageRead(String objectId, String MessageId, String realtytag) {
        return null;
    }

    public static Bundle getMsgSwitchStatus(String devID, String PWD, String indexs) {
        new Bundle();
        return null;
    }

    public static Bundle getBaseInfo(String ThirdParty, String moid) {
        return null;
    }

    public static Bundle getSSBJList(String objectId) {
        return null;
    }

    public static Bundle getMySheBeiListByObjectID(String objectId, int state, int extra) {
        new Bundle();
        return null;
    }

    public static Bundle getLSBJList(String objectId, int page, int pageSize) {
        return null;
    }

    public static Bundle getMessageList(String ThirdParty, String moid, String startTime, String endTime, int page, int pageSize, String orderBy) {
        return null;
    }

    public static Bundle getUserTree(String userId) {
        new Bundle();
        return null;
    }

    public static Bundle jiechuBinding(String key, String smid, String imei) {
        return null;
    }

    public static Bundle binding(String key, String smid, String imei, String imsi) {
        return null;
    }

    public static Bundle addAttentionSheBei(String key, String smid, String holderid) {
        return null;
    }

    public static Bundle getOrderStatus(String key, ObjectData VehInfo) {
        new Bundle();
        return null;
    }

    public static Bundle getZuiJinListByObjectIDS(String key, String smids) {
        new Bundle();
        return null;
    }

    public static Bundle setDingYue(String key, String ObjectId, String Type, String AlarmUrls, String Phones) {
        return null;
    }

    public static Bundle getXsjl(String devID, String PWD, String indexs) {
        new Bundle();
        return null;
    }

    public static Bundle getMessageNum(String ThirdParty, String moid, String strartdt, String enddt) {
        return null;
    }

    public static Bundle setOrder(String id, String state, String cardID, String total) {
        return null;
    }

    public static Bundle deleteSheBeiByUserId(String smid, String holderid) {
        return null;
    }

    public static Bundle getEfenceInfo(String ThirdParty, String fenceid, String userid, String type, String state) {
        return null;
    }

    public static Bundle setPassword(String key, String terminalid, String newpwd) {
        return null;
    }

    public static Bundle updateFence(String key, String fenceid, String lat, String lng, String radius, String coordType, String name) {
        return null;
    }

    public static Bundle getUserObjectIdByHoldId(String holderid, String smid) {
        return null;
    }

    public static Bundle getMessageListV4(String key, String smid, String starttime, String endtime, int pageSize, int pageIndex, String msgids) {
        return null;
    }

    public static Bundle getMessageByObjectID(String key, String vehicleid, String starttime, String endtime, String msgids, int pageSize, int pageIndex, String atype) {
        return null;
    }

    public static Bundle getAreaFenceList(String key, String userid) {
        return null;
    }

    public static Bundle getTotalMessageV4(String key, String userid, String objectid) {
        return null;
    }

    public static Bundle getTotalMessageV4(String key, String userid, String strartdt, String enddt) {
        return null;
    }

    public static Bundle deleteFence(String key, String fenceid) {
        return null;
    }

    public static Bundle updatePwd(String key, String holderTel) {
        return null;
    }

    public static Bundle delMessage(String key, String smid, String msgids) {
        return null;
    }

    public static Bundle submitAdvice(String key, String addtime, String cmid, String cmphone, String cmcontent) {
        return null;
    }

    public static Bundle createFence(String token, String userid, double lat, double lon, int areasize) {
        return null;
    }

    /**
     * Lint warns about default-locale formatting because %d follows the device locale.
     */
    @SuppressLint("DefaultLocale")
    private String getUrl(int i, int j, String url) {
        String ss = "";
        if (mOderState == null) {
            // A search key takes priority over the state filter, so State is never sent together
            // with Key.
            if (mKey != null) {
                ss = String.format("%s%s%s&P=%d&PageSize=%d&Key=%s", "http://app001.example/v3/", "ObjectList.aspx?", url, i, j, mKey);
            } else if (mFilter == 0) {
                ss = String.format("%s%s%s&P=%d&PageSize=%d", "http://app001.example/v3/", "ObjectList.aspx?", url, i, j);
            } else {
                ss = String.format("%s%s%s&P=%d&PageSize=%d&State=%d", "http://app001.example/v3/", "ObjectList.aspx?", url, i, j, mFilter);
            }
        } else {
            // The same three cases as above, each with Order and Sort appended after the other
            // parameters.
            if (mKey != null) {
                ss = String.format("%s%s%s&P=%d&PageSize=%d&Key=%s&Order=%s&Sort=%s", "http://app001.example/v3/", "ObjectList.aspx?", url, i, j, mKey, mOderState, sort);
            } else if (mFilter == 0) {
                ss = String.format("%s%s%s&P=%d&PageSize=%d&Order=%s&Sort=%s", "http://app001.example/v3/", "ObjectList.aspx?", url, i, j, mOderState, sort);
            } else {
                ss = String.format("%s%s%s&P=%d&PageSize=%d&State=%d&Order=%s&Sort=%s", "http://app001.example/v3/", "ObjectList.aspx?", url, i, j, mFilter, mOderState, sort);
            }

        }
        return ss;
    }


    public boolean getObjectListReturnJson(int pageIndex, int pageSize, String token, String kwd) {
        return false;
    }

    public boolean getObjectList(int pageIndex, int pageSize, String token) {
        return false;
    }

    public boolean getObjectList1(int pageIndex, int pageSize, String token) {
        return false;
    }

    public boolean getShowCount(String url) {
        return false;
    }

    public boolean getShowCountJson(String url) {
        return false;
    }

    public ArrayList<UserData> getUserData2(String token, int page, int SIZE, String type, String isregister) {
        return null;
    }

    public ArrayList<UserData> getUserData3(String token, int page, int SIZE, String type, String isregister) {
        return null;
    }

    public ArrayList<SheBeiData> getSheBeiData1(String holderid) {
        return null;
    }

    public ArrayList<SheBeiData> getSheBeiData(String holderid) {
        return null;
    }
}
