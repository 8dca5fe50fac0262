/*
 * Stores ViceKey records in a SQLite table named ViceKey and maps between those rows and ViceKey
 * entities. OnCreate defines the columns. FindModel reads a cursor row into an entity, and
 * CreatParms builds ContentValues from one, so reads and writes share one column set. The insert
 * and update helpers each open a database through the inherited GetDataBase, run one statement and
 * close it. insertOrReplace upserts a whole list, matched by viceKeyId, inside one transaction.
 */
package cn.ralremex.common.wisdomiKey.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.ralremex.common.wisdomiKey.database.sqlite.SQLiteDALBase;
import cn.ralremex.common.wisdomiKey.entity.ViceKey;

import java.util.LinkedList;

/**
 * 数据库表
 *
 * @see ViceKey实体
 */
public class DBViceKey extends SQLiteDALBase {
    private static final String TAG = DBViceKey.class.getName();

    public DBViceKey(Context context) {
        super(context);
    }

    /**
     * 初始化数据
     *
     * @param db SQLiteDatabase 数据库
     */
    private void InitDefaultData(SQLiteDatabase db) {

    }

    /**
     * 创建数据库表
     *
     * @param db SQLiteDatabase 数据库
     */
    public void OnCreate(SQLiteDatabase db) {
        // IF NOT EXISTS makes repeated calls harmless. sTime and eTime are floating-point columns,
        // and insertOrReplace matches rows on viceKeyId, not ID.
        String sCreateTableFunID = "CREATE TABLE IF NOT EXISTS ViceKey("
                + " ID integer primary key autoincrement,"
                + " viceKeyId text,"// 副钥匙Id
                + " account text,"// 授权账号
                + " viceAccount text,"// 被授权账号
                + " viceType text,"// 副钥匙类型
                + " viceName text,"// 副钥匙名称
                + " sTime float,"// 开始时间
                + " eTime float,"// 结束时间
                + " vId text,"//车辆ID
                + " BLENum text,"//蓝牙号
                + " plateNum text,"//车牌号
                + " vin text,"//车架号
                + " brand text,"//品牌
                + " img text,"//品牌图片
                + " authNum integer default 0,"//用户等级
                + " authMark integer default 0,"//标志
                + " authRandom integer default 0,"//随机数
                + " permis integer default 0,"//权限
                + " isViceValid integer default 0"//是否有效
                + ")";
        db.execSQL(sCreateTableFunID);
    }

    /**
     * 更新数据库表
     *
     * @param db SQLiteDatabase 数据库
     */
    public void onUpgrade(SQLiteDatabase db) {
    }

    /**
     * 游标实体化
     *
     * @param cur Cursor 游标
     * @return ViceKey 副钥匙实体
     */
    protected ViceKey FindModel(Cursor cur) {
        // Every column is read by name, so the cursor must select them all, as the Select * in
        // GetViceKey does. sTime and eTime are read back as doubles.
        ViceKey item = new ViceKey();
        item.setViceKeyId(cur.getString(cur.getColumnIndex("viceKeyId")));
        item.setAccount(cur.getString(cur.getColumnIndex("account")));
        item.setViceAccount(cur.getString(cur.getColumnIndex("viceAccount")));
        item.setViceType(cur.getString(cur.getColumnIndex("viceType")));
        item.setViceName(cur.getString(cur.getColumnIndex("viceName")));
        item.setsTime(cur.getDouble(cur.getColumnIndex("sTime")));
        item.seteTime(cur.getDouble(cur.getColumnIndex("eTime")));
        item.setvId(cur.getString(cur.getColumnIndex("vId")));
        item.setBLENum(cur.getString(cur.getColumnIndex("BLENum")));
        item.setPlateNum(cur.getString(cur.getColumnIndex("plateNum")));
        item.setVin(cur.getString(cur.getColumnIndex("vin")));
        item.setBrand(cur.getString(cur.getColumnIndex("brand")));
        item.setImg(cur.getString(cur.getColumnIndex("img")));
        item.setAuthNum(cur.getInt(cur.getColumnIndex("authNum")));
        item.setAuthMark(cur.getInt(cur.getColumnIndex("authMark")));
        item.setAuthRandom(cur.getInt(cur.getColumnIndex("authRandom")));
        item.setPermis(cur.getInt(cur.getColumnIndex("permis")));
        item.setIsViceValid(cur.getInt(cur.getColumnIndex("isViceValid")));
        return item;
    }

    /**
     * 副钥匙ID
     **/
    public static final String VICEKEYID = "viceKeyId";
    /**
     * 授权账号
     **/
    public static final String ACCOUNT = "account";
    /**
     * 被授权账号
     **/
    public static final String VICEACCOUNT = "viceAccount";
    /**
     * 副钥匙类型
     **/
    public static final String VICETYPE = "viceType";
    /**
     * 副钥匙名称
     **/
    public static final String VICENAME = "viceName";
    /**
     * 开始时间
     **/
    public static final String STIME = "sTime";
    /**
     * 结束时间
     **/
    public static final String ETIME = "eTime";
    /**
     * 车辆ID
     **/
    public static final String VID = "vId";
    /**
     * 蓝牙号
     **/
    public static final String BLENUM = "BLENum";
    /**
     * 车牌号
     **/
    public static final String PLATENUM = "plateNum";
    /**
     * 车品牌
     **/
    public static final String BRAND = "brand";
    /**
     * 车品牌图片
     **/
    public static final String IMG = "img";
    /**
     * 车架号
     **/
    public static final String VIN = "vin";
    /**
     * 用户等级
     **/
    public static final String AUTHNUM = "authNum";
    /**
     * 标志位
     **/
    public static final String AUTHMARK = "authMark";
    /**
     * 随机数
     **/
    public static final String AUTHRANDOM = "authRandom";
    /**
     * 权限
     **/
    public static final String PERMIS = "permis";
    /**
     * 副钥匙是否有效
     **/
    public static final String ISVICEVALID = "isViceValid";

    /**
     * 组装ContentValues
     *
     * @param viceKey 数据实体
     * @return 返回ContentValues
     * @see ViceKey实体
     */
    public ContentValues CreatParms(ViceKey viceKey) {

        // Every column except ID is written, so an update through this map replaces all stored
        // fields and turns null entity fields into NULL.
        ContentValues args = new ContentValues();
        args.put(VICEKEYID, viceKey.getViceKeyId());
        args.put(ACCOUNT, viceKey.getAccount());
        args.put(VICEACCOUNT, viceKey.getViceAccount());
        args.put(VICETYPE, viceKey.getViceType());
        args.put(VICENAME, viceKey.getViceName());
        args.put(STIME, viceKey.getsTime());
        args.put(ETIME, viceKey.geteTime());
        args.put(VID, viceKey.getvId());
        args.put(BLENUM, viceKey.getBLENum());
        args.put(PLATENUM, viceKey.getPlateNum());
        args.put(VIN, viceKey.getVin());
        args.put(BRAND, viceKey.getBrand());
        args.put(IMG, viceKey.getImg());
        args.put(AUTHNUM, viceKey.getAuthNum());
        args.put(AUTHMARK, viceKey.getAuthMark());
        args.put(AUTHRANDOM, viceKey.getAuthRandom());
        args.put(PERMIS, viceKey.getPermis());
        args.put(ISVICEVALID, viceKey.getIsViceValid());
        return args;
    }

    /**
     * 删除数据
     *
     * @param whereClause 条件字符串
     * @return 成功或失败
     */
    public Boolean DelViceKey(String whereClause) {
        // The clause is passed as given to the inherited Delete for the ViceKey table.
        return Delete(GetTableNameAndPK()[0], whereClause);
    }

    /**
     * 根据条件查询
     *
     * @return LinkedList<ViceKey>副钥匙数据列表
     */
    public LinkedList<ViceKey> GetViceKey(String where) {
        // The caller's text follows 1=1, so it must begin with a connective such as " and
        // vId='v1'". An empty string returns every row.
        String sql = "Select * From ViceKey Where  1=1 " + where;
        return GetList(sql);
    }

    /**
     * 返回数据表名和主键
     *
     * @return 数据库表名，主键
     */
    @Override
    protected String[] GetTableNameAndPK() {
        // Index 0 is the table name used by every write here, and index 1 names the primary key
        // column.
        return new String[]{"ViceKey", "ID"};
    }

    /**
     * 插入数据
     *
     * @param parms ContentValues
     * @return Boolean 操作状态
     */
    public Boolean InsertViceKey(ContentValues parms) {
        int DEFAULT_REVNO = 0;
        SQLiteDatabase db = GetDataBase();
        try {
            // insert returns the new row ID, or -1 on error. IDs start at 1, so a value above 0
            // means success, and an exception is also reported as false.
            Long count = db.insert(GetTableNameAndPK()[0], null, parms);
            if (count > DEFAULT_REVNO) {
                return true;
            }
            return false;
        } catch (Exception e) {
            return false;
        } finally {
            db.close();
        }
    }

    /**
     * 插入数据
     *
     * @param viceKey ViceKey数据实体
     * @return Boolean 操作状态
     * @see ViceKey实体
     */
    public Boolean InsertViceKey(ViceKey viceKey) {
        // Behaves like the ContentValues overload after CreatParms converts the entity.
        ContentValues parms = CreatParms(viceKey);
        int DEFAULT_REVNO = 0;
        SQLiteDatabase db = GetDataBase();
        try {
            Long count = db.insert(GetTableNameAndPK()[0], null, parms);
            if (count > DEFAULT_REVNO) {
                return true;
            }
            return false;
        } catch (Exception e) {
            return false;
        } finally {
            db.close();
        }

    }

    /**
     * 修改副钥匙信息
     *
     * @param where     条件
     * @param viceKey   实体
     * @return 返回操作状态
     */
    public Boolean UpdateViceKey(String where, ViceKey viceKey) {
        SQLiteDatabase db = GetDataBase();
        ContentValues parms = CreatParms(viceKey);
        // The where text has no bound arguments, so it must hold its own values and omit WHERE. A
        // null where updates every row, and the result is true if at least one row changed.
        int count = db.update(GetTableNameAndPK()[0], parms, where, null);
        boolean result = false;
        if (count > 0) {
            result = true;
        }
        db.close();
        return result;
    }

    /**
     * 修改副钥匙信息
     *
     * @param where 条件
     * @param parms ContentValues
     * @return 返回操作状态
     */
    public Boolean UpdateViceKey(String where, ContentValues parms) {
        SQLiteDatabase db = GetDataBase();
        // Only the keys present in parms are changed, so a partial map leaves the other columns
        // untouched.
        int count = db.update(GetTableNameAndPK()[0], parms, where, null);
        boolean result = false;
        if (count > 0) {
            result = true;
        }
        db.close();
        return result;
    }

    /**
     * 添加或更新副钥匙信息
     *
     * @param viceKeyMgr LinkedList<ViceKey>
     * @see ViceKey实体
     */
    public void insertOrReplace(LinkedList<ViceKey> viceKeyMgr) {
        SQLiteDatabase db = GetDataBase();
        db.beginTransaction();
        try {
            // For each key, an update matched on viceKeyId runs first. If no row changes, the key
            // is inserted as a new row. A throw skips setTransactionSuccessful, so endTransaction
            // rolls back the whole list.
            for (int i = 0; i < viceKeyMgr.size(); i++) {
                ViceKey viceKey = viceKeyMgr.get(i);
                ContentValues args = CreatParms(viceKey);
                int result = db.updateWithOnConflict(GetTableNameAndPK()[0], args, "viceKeyId=?",
                        new String[]{viceKey.getViceKeyId()}, SQLiteDatabase.CONFLICT_IGNORE);
                if (0 >= result) {// 更新失败
                    db.insertWithOnConflict(GetTableNameAndPK()[0], null,
                            args, SQLiteDatabase.CONFLICT_REPLACE);
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            // The close comes after endTransaction because the transaction must finish on the
            // still-open connection.
            db.close();
        }
    }
}
