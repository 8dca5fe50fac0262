/*
 * Maps rows of a single SQLite table named Account to Account entities and back, on top of the
 * SQLiteDALBase helper. CreatParms turns an entity into ContentValues for the write methods, while
 * FindModel reads the current cursor row back into an entity; the column-name constants tie both
 * to the schema built in OnCreate. Each lookup, insert, update and clear opens a database through
 * GetDataBase and closes it before returning, so no handle is kept between calls. DelTabAccount
 * also empties the Vehicle, ViceKey and BorrowCar tables, tying this class to the other table
 * classes.
 */
package cn.ralremex.common.wisdomiKey.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.ralremex.common.wisdomiKey.database.sqlite.SQLiteDALBase;
import cn.ralremex.common.wisdomiKey.entity.Account;

import java.util.LinkedList;

/// <summary>
/// 账号信息对象
/// </summary>
public class DBAccount extends SQLiteDALBase {

    private static final String TAG = DBAccount.class.getName();

    public DBAccount(Context context) {
        super(context);
    }

    public static final String UID = "uId";//用户ID
    public static final String UTYPE = "uType";//用户类型
    public static final String AUTHKEY = "authKey";//授权码
    public static final String MOBILE = "mobile";//号码
    public static final String NICKNAME = "nickName";//昵称
    public static final String CURVID = "curVId";//当前车辆id
    public static final String CURSWITCH = "curSwitch";//当前车辆switch
    public static final String SOUNDTIP = "soundTip";//声音提示
    public static final String VIBRATETIP = "vibrateTip";//振动提示
    public static final String TIPVOLUME = "tipVolume";//提示音音量
    public static final String AUTOOPENLOCK = "autoOpenlock";//车锁自动开启功能
    public static final String SKIN = "skin";//皮肤

    private void InitDefaultData(SQLiteDatabase db) {
        return;
    }

    /**
     * Copies every Account field into a column keyed by the constants above; the map has no ID
     * entry, so the autoincrement key is left to SQLite on insert and is untouched on update.
     */
    public ContentValues CreatParms(Account dalac) {

        ContentValues cv = new ContentValues();
        cv.put(UID, dalac.getuId());
        cv.put(UTYPE, dalac.getuType());
        cv.put(AUTHKEY, dalac.getAuthKey());
        cv.put(MOBILE, dalac.getMobile());
        cv.put(NICKNAME, dalac.getNickName());
        cv.put(CURVID, dalac.getCurVId());
        cv.put(CURSWITCH, dalac.getCurVId());
        // ContentValues holds one value per key, so this put replaces the one just above and the
        // curSwitch column ends up holding getCurSwitch().
        cv.put(CURSWITCH, dalac.getCurSwitch());
        cv.put(SOUNDTIP, dalac.getSoundTip());
        cv.put(VIBRATETIP, dalac.getVibrateTip());
        cv.put(TIPVOLUME, dalac.getTipVolume());
        cv.put(AUTOOPENLOCK, dalac.getAutoOpenlock());
        cv.put(SKIN, dalac.getSkin());
        return cv;
    }

    /**
     * Passes the caller's condition unchanged to the base Delete, with the table name taken from
     * GetTableNameAndPK()[0].
     */
    public Boolean DelAccount(String SqlWere) {
        return Delete(GetTableNameAndPK()[0], SqlWere);
    }

    @Override
    public void OnCreate(SQLiteDatabase db) {
        // IF NOT EXISTS makes this a no-op when the table is already there; the settings columns
        // are declared integer even though tipVolume is read back as a float.
        db.execSQL("CREATE TABLE IF NOT EXISTS Account( ID integer primary key autoincrement, " +
                "uId text, " +
                "uType text, " +
                "authKey text, " +
                "mobile text, " +
                "nickName text, " +
                "curVId text, " +
                "curSwitch text," +
                "soundTip integer, " +
                "vibrateTip integer, " +
                "tipVolume integer, " +
                "autoOpenlock integer, " +
                "skin integer)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db) {
    }

    @Override
    protected Account FindModel(Cursor cursor) {
        Account mActfotryBuy = new Account();
        mActfotryBuy.setuId(cursor.getString(cursor.getColumnIndex(UID)));
        mActfotryBuy.setuType(cursor.getString(cursor.getColumnIndex(UTYPE)));
        mActfotryBuy.setAuthKey(cursor.getString(cursor.getColumnIndex(AUTHKEY)));
        mActfotryBuy.setMobile(cursor.getString(cursor.getColumnIndex(MOBILE)));
        mActfotryBuy.setNickName(cursor.getString(cursor.getColumnIndex(NICKNAME)));
        mActfotryBuy.setCurVId(cursor.getString(cursor.getColumnIndex(CURVID)));
        mActfotryBuy.setCurSwitch(cursor.getString(cursor.getColumnIndex(CURSWITCH)));
        mActfotryBuy.setSoundTip(cursor.getInt(cursor.getColumnIndex(SOUNDTIP)));
        mActfotryBuy.setVibrateTip(cursor.getInt(cursor.getColumnIndex(VIBRATETIP)));
        // getFloat lets SQLite convert whatever value is stored in the integer-declared tipVolume
        // column.
        mActfotryBuy.setTipVolume(cursor.getFloat(cursor.getColumnIndex(TIPVOLUME)));
        mActfotryBuy.setAutoOpenlock(cursor.getInt(cursor.getColumnIndex(AUTOOPENLOCK)));
        mActfotryBuy.setSkin(cursor.getInt(cursor.getColumnIndex(SKIN)));

        return mActfotryBuy;
    }

    public LinkedList<Account> GetAccount(String SqlWere) {

        // The 1=1 prefix lets SqlWere be empty or begin with and, e.g. " and uType='1'" yields
        // Select * From Account Where  1=1  and uType='1'.
        String strSql = "Select * From Account Where  1=1 " + SqlWere;

        return GetList(strSql);
    }

    public Account findAccount(String uid) {

        // uId is bound through the ? placeholder; the first matching row is returned, or null when
        // nothing matches or the query throws.
        String strSql = "Select * From Account Where " + UID + "=?";

        Cursor mCursor = null;
        Account account = null;
        SQLiteDatabase mDataBase = GetDataBase();
        try {
            mCursor = mDataBase.rawQuery(strSql, new String[]{uid});
            if (mCursor.moveToFirst())
                account = FindModel(mCursor);
        } catch (Exception mException) {
            return null;
        } finally {
            // finally also runs on the early return in the catch, so the cursor and database are
            // closed on every path.
            if (mCursor != null)
                mCursor.close();
            mDataBase.close();
        }

        return account;
    }

    @Override
    protected String[] GetTableNameAndPK() {
        return new String[]{"Account", "ID"};//表名Account,主键ID
    }

    /**
     * 清空账号表及车辆、副钥匙、借车表数据
     */
    public void DelTabAccount() {
        SQLiteDatabase database = GetDataBase();

        // With no WHERE clause each statement removes every row; all four tables must already
        // exist or execSQL throws an SQLException.
        database.execSQL("DELETE FROM " + "Account");
        database.execSQL("DELETE FROM " + "Vehicle");
        database.execSQL("DELETE FROM " + "ViceKey");
        database.execSQL("DELETE FROM " + "BorrowCar");

        database.close();
    }

    public Boolean InsertAccount(ContentValues initialValues) {
        boolean res = false;
        SQLiteDatabase database = GetDataBase();
        try {
            // insert returns the new row ID, or -1 when the insert fails, so only a positive ID
            // counts as success.
            Long id = database.insert("Account", null, initialValues);
            if(id > 0){
                res = true;
            }
        } catch (Exception ex) {
            res = false;
        }
        database.close();
        return res;
    }

    public Boolean UpdateAccount(String SqlWhere, ContentValues mContentValues) {
        boolean res = false;
        SQLiteDatabase database = GetDataBase();
        // whereArgs is null, so SqlWhere must carry its values inline; the result is true only
        // when at least one row was changed.
        int count = database.update(GetTableNameAndPK()[0], mContentValues, SqlWhere, null);
        if (count > 0) {
            res = true;
        }
        database.close();
        return res;
    }
    public Boolean UpdateAccount(String SqlWhere,Account account) {
        boolean res = false;
        SQLiteDatabase database = GetDataBase();
        // Every mapped column is rewritten from the entity, so fields left at their defaults in
        // account overwrite the stored values.
        ContentValues mContentValues = CreatParms(account);
        int count = database.update(GetTableNameAndPK()[0], mContentValues, SqlWhere, null);
        if (count > 0) {
            res = true;
        }
        database.close();
        return res;
    }
}
