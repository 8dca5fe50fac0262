/*
 * Stores borrowed-vehicle records in the BorrowCar table and converts them to and from BorrowCar
 * entities in the same pattern as DBAccount. CreatParms and FindModel are the two directions of
 * that mapping and share the column constants with the schema in OnCreate; actionId is the one
 * column both skip when its value is zero or less. Single-row lookups, inserts and updates each
 * open a database per call and close it before returning. insertOrReplace instead writes a whole
 * list inside one transaction, updating rows matched by borrwId and inserting the rest.
 */
package cn.ralremex.common.wisdomiKey.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.ralremex.common.wisdomiKey.database.sqlite.SQLiteDALBase;
import cn.ralremex.common.wisdomiKey.entity.BorrowCar;

import java.util.LinkedList;

/// <summary>
/// 访问获得的用户车辆信息
/// </summary>
public class DBBorrowCar extends SQLiteDALBase {

    private static final String TAG = DBBorrowCar.class.getName();

    public DBBorrowCar(Context context) {
        super(context);
    }

    /**
     * The column name is spelled borrwId, the same spelling used in the schema and the entity
     * accessors.
     */
    public static final String BORROWID = "borrwId";//借车ID
    public static final String ACCOUNTID = "accountId";//登录用户ID
    public static final String ACCOUNT = "account";//登录用户手机号
    public static final String VICEACCOUNTID = "viceAccountId";//使用用户ID
    public static final String VICEACCOUNT = "viceAccount";//使用用户手机号
    public static final String VICETYPE = "viceType";//使用用户类型
    public static final String BORROWNAME = "borrowName";//借车名称
    public static final String STIME = "sTime";//借车开始时间
    public static final String ETIME = "eTime";//借车结束时间
    public static final String VID = "vId";//车辆vid
    public static final String BLENUM = "BLENum";//固件识别编号
    public static final String MAC = "MAC";//MAC地址
    public static final String PLATENUM = "plateNum";//车牌号
    public static final String VIN = "vin";//车架号
    public static final String BRAND = "brand";//车辆品牌
    public static final String IMG = "img";//车辆图片
    public static final String ISBORROWVALID = "isBorrowValid";//借车是否有效
    public static final String BORROWCURUSE = "borrowCurUse";//借车是否当前使用
    public static final String AUTHNUM = "authNum";//授权数字
    public static final String AUTHMARK = "authMark";//授权标志
    public static final String AUTHRANDOM = "authRandom";//授权随机码
    public static final String AUTHSTATE = "authState";//授权状态
    public static final String KEY = "key";//密钥
    public static final String ACTIONID = "actionId";//当前进行的操作ID
    public static final String BORROWMARK = "borrowMark";//用户标志
    public static final String ODO = "odo";//里程
    public static final String UPTIME = "upTime";//时间更新间隔
    public static final String PERMIS = "permis";//车辆权限

    private void InitDefaultData(SQLiteDatabase db) {
        return;
    }

    public ContentValues CreatParms(BorrowCar bac) {

        ContentValues cv = new ContentValues();
        cv.put(BORROWID, bac.getBorrwId());
        cv.put(ACCOUNTID, bac.getAccountId());
        cv.put(ACCOUNT, bac.getAccount());
        cv.put(VICEACCOUNTID, bac.getViceAccountId());
        cv.put(VICEACCOUNT, bac.getViceAccount());
        cv.put(VICETYPE, bac.getViceType());
        cv.put(BORROWNAME, bac.getBorrowName());
        cv.put(STIME, bac.getsTime());
        cv.put(ETIME, bac.geteTime());
        cv.put(VID, bac.getvId());
        cv.put(BLENUM, bac.getBLENum());
        cv.put(MAC, bac.getMAC());
        cv.put(PLATENUM, bac.getPlateNum());
        cv.put(VIN, bac.getVin());
        cv.put(BRAND, bac.getBrand());
        cv.put(IMG, bac.getImg());
        cv.put(ISBORROWVALID, bac.getIsBorrowValid());
        cv.put(BORROWCURUSE, bac.getBorrowCurUse());
        cv.put(AUTHNUM, bac.getAuthNum());
        cv.put(AUTHMARK, bac.getAuthMark());
        cv.put(AUTHRANDOM, bac.getAuthRandom());
        cv.put(AUTHSTATE, bac.getAuthState());
        cv.put(KEY, bac.getKey());
        // actionId is only written when positive: an insert then falls back to the column default
        // 0, and an update leaves the stored value as it was, e.g. an entity with actionId 0 never
        // clears a stored 5.
        if(bac.getActionId()>0) {
            cv.put(ACTIONID, bac.getActionId());
        }
        cv.put(BORROWMARK, bac.getBorrowMark());
        cv.put(ODO, bac.getOdo());
        cv.put(UPTIME, bac.getUpTime());
        cv.put(PERMIS, bac.getPermis());

        return cv;
    }

    public Boolean DelBorrowCar(String SqlWere) {
        return Delete(GetTableNameAndPK()[0], SqlWere);
    }

    @Override
    public void OnCreate(SQLiteDatabase db) {
        // Numeric flags and counters default to 0, so rows inserted without them, such as actionId
        // above, read back as 0; sTime and eTime get REAL affinity from the double type and are
        // read with getDouble.
        db.execSQL("CREATE TABLE IF NOT EXISTS BorrowCar( ID integer primary key autoincrement, " +
                "borrwId text, " +
                "accountId text, " +
                "account text, " +
                "viceAccountId text, " +
                "viceAccount text, " +
                "viceType text, " +
                "borrowName text, " +
                "sTime double, " +
                "eTime double, " +
                "vId text," +
                "BLENum text, " +
                "MAC text, " +
                "plateNum text, " +
                "vin text, " +
                "brand text, " +
                "img text, " +
                "isBorrowValid integer default 0, " +
                "borrowCurUse integer default 0, " +
                "authNum integer default 0," +
                "authMark integer default 0," +
                "authRandom integer default 0," +
                "authState integer default 0," +
                "key text," +
                "actionId integer default 0," +
                "borrowMark integer default 0," +
                "odo integer default 0," +
                "permis integer default 0," +
                "upTime REAL default 0)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db) {
    }

    @Override
    protected BorrowCar FindModel(Cursor cursor) {
        BorrowCar mActfotryBuy = new BorrowCar();
        mActfotryBuy.setBorrwId(cursor.getString(cursor.getColumnIndex(BORROWID)));
        mActfotryBuy.setAccountId(cursor.getString(cursor.getColumnIndex(ACCOUNTID)));
        mActfotryBuy.setAccount(cursor.getString(cursor.getColumnIndex(ACCOUNT)));
        mActfotryBuy.setViceAccountId(cursor.getString(cursor.getColumnIndex(VICEACCOUNTID)));
        mActfotryBuy.setViceAccount(cursor.getString(cursor.getColumnIndex(VICEACCOUNT)));
        mActfotryBuy.setViceType(cursor.getString(cursor.getColumnIndex(VICETYPE)));
        mActfotryBuy.setBorrowName(cursor.getString(cursor.getColumnIndex(BORROWNAME)));
        mActfotryBuy.setsTime(cursor.getDouble(cursor.getColumnIndex(STIME)));
        mActfotryBuy.seteTime(cursor.getDouble(cursor.getColumnIndex(ETIME)));
        mActfotryBuy.setvId(cursor.getString(cursor.getColumnIndex(VID)));
        mActfotryBuy.setBLENum(cursor.getString(cursor.getColumnIndex(BLENUM)));
        mActfotryBuy.setMAC(cursor.getString(cursor.getColumnIndex(MAC)));
        mActfotryBuy.setPlateNum(cursor.getString(cursor.getColumnIndex(PLATENUM)));
        mActfotryBuy.setVin(cursor.getString(cursor.getColumnIndex(VIN)));
        mActfotryBuy.setBrand(cursor.getString(cursor.getColumnIndex(BRAND)));
        mActfotryBuy.setImg(cursor.getString(cursor.getColumnIndex(IMG)));
        mActfotryBuy.setIsBorrowValid(cursor.getInt(cursor.getColumnIndex(ISBORROWVALID)));
        mActfotryBuy.setBorrowCurUse(cursor.getInt(cursor.getColumnIndex(BORROWCURUSE)));
        mActfotryBuy.setAuthNum(cursor.getInt(cursor.getColumnIndex(AUTHNUM)));//授权数字
        mActfotryBuy.setAuthMark(cursor.getInt(cursor.getColumnIndex(AUTHMARK)));//授权标志
        mActfotryBuy.setAuthRandom(cursor.getInt(cursor.getColumnIndex(AUTHRANDOM)));//授权随机数
        mActfotryBuy.setAuthState(cursor.getInt(cursor.getColumnIndex(AUTHSTATE)));
        mActfotryBuy.setKey(cursor.getString(cursor.getColumnIndex(KEY)));//密钥
        // When the stored actionId is 0 or below the setter is not called and the entity keeps
        // whatever value its constructor gave it.
        if(cursor.getInt(cursor.getColumnIndex(ACTIONID))>0) {//操作ID
            mActfotryBuy.setActionId(cursor.getInt(cursor.getColumnIndex(ACTIONID)));
        }
        mActfotryBuy.setBorrowMark(cursor.getInt(cursor.getColumnIndex(BORROWMARK)));//密钥标志
        mActfotryBuy.setOdo(cursor.getInt(cursor.getColumnIndex(ODO)));//里程
        // upTime is declared REAL but read with getFloat, so it comes back with float precision.
        mActfotryBuy.setUpTime(cursor.getFloat(cursor.getColumnIndex(UPTIME)));//时间更新间隔
        mActfotryBuy.setPermis(cursor.getInt(cursor.getColumnIndex(PERMIS)));//权限

        return mActfotryBuy;
    }

    public LinkedList<BorrowCar> GetBorrowCar(String SqlWere) {

        // The 1=1 prefix lets SqlWere be empty or start with and, e.g. " and accountId='7'" is
        // appended after it unchanged.
        String strSql = "Select * From BorrowCar Where  1=1 " + SqlWere;

        return GetList(strSql);
    }

    public BorrowCar findBorrowCar(String vid, String uid) {

        // vid is matched against the borrwId column and uid against viceAccount, both as bound
        // parameters; the first matching row is returned, or null when none matches or the query
        // throws.
        String strSql = "Select * From BorrowCar Where " + BORROWID + "=? and " + VICEACCOUNT + "=? ";

        Cursor mCursor = null;
        BorrowCar m = null;
        SQLiteDatabase mDataBase = GetDataBase();
        try {
            mCursor = mDataBase.rawQuery(strSql, new String[]{vid, uid});
            if (mCursor.moveToFirst())
                m = FindModel(mCursor);
        } catch (Exception mException) {
            return null;
        } finally {
            // finally also runs after the return in the catch, so cursor and database are closed
            // on every path.
            if (mCursor != null)
                mCursor.close();
            mDataBase.close();
        }

        return m;
    }

    @Override
    protected String[] GetTableNameAndPK() {
        return new String[]{"BorrowCar", "ID"};//表名BorrowCar,主键ID
    }

    public Boolean InsertBorrowCar(ContentValues initialValues) {
        boolean res = false;
        SQLiteDatabase database = GetDataBase();
        try {
            // Values are inserted exactly as the caller built them; insert returns -1 on failure
            // and exceptions are caught, so both cases give false.
            Long id = database.insert("BorrowCar", null, initialValues);
            if(id > 0){
                res = true;
            }

        } catch (Exception ex) {
            res = false;
        }
        database.close();
        return res;
    }

    public Boolean InsertBorrowCar(BorrowCar borrowCar) {
        SQLiteDatabase mDataBase;
        // Values come from CreatParms, so actionId is omitted when not positive and ID is left to
        // autoincrement.
        ContentValues init = CreatParms(borrowCar);
        boolean res = false;
        mDataBase = GetDataBase();
        try {
            Long id = mDataBase.insert("BorrowCar", null, init);
            if(id > 0){
                res = true;
            }
        } catch (Exception mException) {
            res = false;
        }
        mDataBase.close();
        return res;
    }

    public Boolean UpdateBorrowCar(String SqlWhere, ContentValues mContentValues) {
        boolean res = false;
        SQLiteDatabase database = GetDataBase();
        // whereArgs is null, so conditions must be written inline; true only when at least one row
        // was changed.
        int count = database.update(GetTableNameAndPK()[0], mContentValues, SqlWhere, null);
        if (count > 0) {
            res = true;
        }
        database.close();
        return res;
    }

    public Boolean UpdateBorrowCar(String SqlWhere,BorrowCar borrowCar) {
        boolean res = false;
        SQLiteDatabase database = GetDataBase();
        // All mapped columns except a non-positive actionId are overwritten from borrowCar.
        ContentValues init = CreatParms(borrowCar);
        int count = database.update(GetTableNameAndPK()[0], init, SqlWhere, null);
        if (count > 0) {
            res = true;
        }
        database.close();
        return res;
    }

    /**
     * Upserts each record keyed on borrwId. Example: two entries sharing a new borrwId make the
     * first pass insert a row, then the second update finds that row inside the same transaction
     * and changes it, leaving one row.
     */
    public void insertOrReplace(LinkedList<BorrowCar> bacList) {
        SQLiteDatabase db = GetDataBase();
        // One transaction groups all the writes so they are committed together when endTransaction
        // runs.
        db.beginTransaction();
        for (int i = 0; i < bacList.size(); i++) {
            BorrowCar borrowCar = bacList.get(i);
            ContentValues cv = CreatParms(borrowCar);
            String whereClause = BORROWID + "=?";
            // updateWithOnConflict returns the number of rows changed, not a row ID; 0 means no
            // row has this borrwId, and every row sharing it is updated.
            int rowID = db.updateWithOnConflict(GetTableNameAndPK()[0], cv, whereClause,
                    new String[]{borrowCar.getBorrwId()},SQLiteDatabase.CONFLICT_IGNORE);
            if (rowID <= 0) {
                // Only ID is declared unique and cv carries no ID, so this adds a new row with the
                // next autoincrement ID.
                db.insertWithOnConflict(GetTableNameAndPK()[0], null, cv,SQLiteDatabase.CONFLICT_REPLACE);
            }
        }
        // Marking the transaction successful before endTransaction makes it commit rather than
        // roll back; an empty list commits an empty transaction.
        db.setTransactionSuccessful();
        db.endTransaction();
    }
}
