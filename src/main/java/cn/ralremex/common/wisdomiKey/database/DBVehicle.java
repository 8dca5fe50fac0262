/*
 * Stores Vehicle records in a SQLite table named Vehicle and converts between that table and
 * Vehicle entities. OnCreate defines the columns. FindModel turns a cursor row into a Vehicle, and
 * CreatParms turns a Vehicle into ContentValues, so the read and write helpers share one column
 * set. Each single-row insert, update or lookup opens a database through the inherited
 * GetDataBase, runs one statement and closes the database again. It reports the outcome as a
 * Boolean, or as null for a failed lookup. The list methods insertOrReplace and addList run a
 * whole batch inside one transaction.
 */
package cn.ralremex.common.wisdomiKey.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.ralremex.common.wisdomiKey.database.sqlite.SQLiteDALBase;
import cn.ralremex.common.wisdomiKey.entity.Vehicle;

import java.util.LinkedList;

/**
 * 数据库表
 * @see Vehicle实体
 *
 */
public class DBVehicle extends SQLiteDALBase {

	public DBVehicle(Context context) {
		super(context);
	}

	private static final String TAG = DBVehicle.class.getName();

	/**
	 * 初始化数据
	 * @param db SQLiteDatabase 数据库
	 */
	private void InitDefaultData(SQLiteDatabase db) {
	}

	/**
	 * 创建数据库表
	 * @param db SQLiteDatabase 数据库
	 */
	public void OnCreate(SQLiteDatabase db) {
		// IF NOT EXISTS lets this run again without failing when the table already exists. ID is
		// the autoincrement key, while vId is the value the update, lookup and upsert methods
		// match on.
		String sCreateTableFunID = "CREATE TABLE IF NOT EXISTS Vehicle("
				+ " ID integer primary key autoincrement,"//主键Id
				+ " uId text,"// 用户Id
				+ " vId text,"// 车辆Id
				+ " dType text,"// 蓝牙设备型号
				+ " vin text,"// 车架号
				+ " BLENumber text,"// 蓝牙设备号
				+ " MAC text,"//蓝牙MAC码
				+ " GPSNumber text,"//智能终端编号
				+ "plateNum text,"//车牌号码
				+ " brand text,"//车品牌
				+ " brandImg text,"//车品牌图片
				+ " model text,"// 型号
				+ " color text,"//颜色
				+ " actionId integer default '',"//动作
				+ " curUse integer default 0,"//是否当前车辆
				+ "odo integer default 0,"//里程数
				+ "upTime REAL default 0,"//记录里程数最后更新时间
				+ "key text,"//秘钥
				+ "keyTime REAL default 0,"//秘钥最后更新时间
				+ "imei text" //IMEI
				+ ")";
		db.execSQL(sCreateTableFunID);
	}

	/**
	 * 更新数据库表
	 * @param db SQLiteDatabase 数据库
	 */
	public void onUpgrade(SQLiteDatabase db) {
	}

	/**
	 * 游标实体化
	 * @see Vehicle实体
	 * @param cur  Cursor 游标
	 * @return Vehicle 车辆实体
	 */
	protected Vehicle FindModel(Cursor cur) {
		// Every column is read by name, so the cursor must come from a query that selects them
		// all, as the Select * queries in GetVehicle and findVehicle do. A missing column makes
		// getColumnIndex return -1 and the read fail.
		Vehicle item = new Vehicle();
		item.setuId(cur.getString(cur.getColumnIndex("uId")));
		item.setvId(cur.getString(cur.getColumnIndex("vId")));
		item.setCurUse(cur.getInt(cur.getColumnIndex("curUse")));
		item.setdType(cur.getString(cur.getColumnIndex("dType")));
		item.setVin(cur.getString(cur.getColumnIndex("vin")));
		item.setBLENumber(cur.getString(cur.getColumnIndex("BLENumber")));
		item.setMAC(cur.getString(cur.getColumnIndex("MAC")));
		item.setGPSNumber(cur.getString(cur.getColumnIndex("GPSNumber")));
		item.setPlateNum(cur.getString(cur.getColumnIndex("plateNum")));
		item.setBrand(cur.getString(cur.getColumnIndex("brand")));
		item.setImg(cur.getString(cur.getColumnIndex("brandImg")));
		item.setModel(cur.getString(cur.getColumnIndex("model")));
		item.setColor(cur.getString(cur.getColumnIndex("color")));
		item.setCurUse(cur.getInt(cur.getColumnIndex("curUse")));
		item.setActionKey(cur.getInt(cur.getColumnIndex("actionId")));
		item.setOdo(cur.getInt(cur.getColumnIndex("odo")));
		item.setUpTime(cur.getFloat(cur.getColumnIndex("upTime")));
		item.setKey(cur.getString(cur.getColumnIndex("key")));
		item.setKeyTime(cur.getDouble(cur.getColumnIndex("keyTime")));
		item.setImei(cur.getString(cur.getColumnIndex("imei")));
		return item;
	}

	/** 用户ID **/
	public static final String UID = "uId";
	/** 车辆ID **/
	public static final String VID = "vId";
	/** 设备型号 **/
	public static final String DTYPE = "dType";
	/** 车架号 **/
	public static final String VIN = "vin";
	/** 蓝牙号 **/
	public static final String BLENUMBER = "BLENumber";
	/** 蓝牙MAC码 **/
	public static final String MAC = "MAC";
	/** 智能终端编号 **/
	public static final String GPSNUMBER = "GPSNumber";
	/**车牌号*/
	public static final String PLATENUM = "plateNum";
	/**车品牌*/
	public static final String BRAND = "brand";
	/**车品牌图片*/
	public static final String BRANDIMG = "brandImg";
	/** 型号 **/
	public static final String MODEL = "model";
	/**车辆颜色*/
	public static final String COLOR = "color";
	/**当前使用*/
	public static final String CURUSE = "curUse";
	/**车辆里程数*/
	public static final String ODO = "odo";
	/**记录里程数时间*/
	public static final String upTime = "UPTIME";
	/**车辆秘钥*/
	public static final String key = "KEY";
	/**秘钥时间*/
	public static final String keyTime = "KEYTIME";
	/**IMEI*/
	public static final String imei ="IMEI";

	/**
	 * 组装ContentValues
	 * @see Vehicle实体
	 * @param vehicle Vehicle  数据实体
	 * @return 返回ContentValues
	 */
	public ContentValues CreatParms(Vehicle vehicle) {

		// Builds values for every column except ID and actionId. An insert through this map leaves
		// actionId at its column default, an update through it never changes actionId, and only
		// upVehicleActionId writes it. Entity fields that are null are stored as NULL, which
		// overwrites existing values on update.
		ContentValues args = new ContentValues();
		args.put(UID, vehicle.getuId());
		args.put(VID, vehicle.getvId());
		args.put(CURUSE, vehicle.getCurUse());
		args.put(DTYPE, vehicle.getdType());
		args.put(VIN, vehicle.getVin());
		args.put(BLENUMBER, vehicle.getBLENumber());
		args.put(MAC, vehicle.getMAC());
		args.put(GPSNUMBER, vehicle.getGPSNumber());
		args.put(PLATENUM, vehicle.getPlateNum());
		args.put(BRAND, vehicle.getBrand());
		args.put(BRANDIMG, vehicle.getImg());
		args.put(MODEL, vehicle.getModel());
		args.put(COLOR, vehicle.getColor());
		args.put(ODO, vehicle.getOdo());
		// These four use literal names that match the column names in OnCreate exactly.
		args.put("upTime", vehicle.getUpTime());
		args.put("key", vehicle.getKey());
		args.put("keyTime", vehicle.getKeyTime());
		args.put("imei", vehicle.getImei());

		return args;
	}

	/**
	 * 删除数据
	 * @param whereClause 条件字符串
	 * @return 成功或失败
	 */
	public Boolean DelVehicle(String whereClause){
		// Element 0 of GetTableNameAndPK is the table name, and the clause goes to the inherited
		// Delete as given.
		return Delete(GetTableNameAndPK()[0], whereClause);
	}

	/**
	 * 根据条件查询
	 * @return LinkedList<Vehicle>车辆数据列表
	 */
	public LinkedList<Vehicle> GetVehicle(String where) {
		// The caller's text is appended after 1=1, so it must start with a connective. For
		// example, " and uId='u1'" gives "Select * From Vehicle Where  1=1  and uId='u1'". An
		// empty string returns every row.
		String sql = "Select * From Vehicle Where  1=1 " + where;
		return GetList(sql);
	}

	/**
	 * 根据车辆ID和用户ID查询
	 * @param vId 车辆ID
	 * @param uId 用户ID
	 * @return Vehicle 车辆实体数据
	 */
	public Vehicle findVehicle(String vId ,String uId){
		String sql = "Select * From Vehicle Where vId=? and uId=?";
		Vehicle vehicle = null;
		SQLiteDatabase db = GetDataBase();
		try {
			// The values are bound as arguments rather than joined into the SQL. Only the first
			// matching row is read, so several rows with the same vId and uId yield just one
			// vehicle.
			Cursor curcor = db.rawQuery(sql, new String[] {vId,uId });
			try {
				if (curcor.moveToFirst()) {
					vehicle = FindModel(curcor);
				}
			} finally {
				// The cursor is closed before the database. Any exception makes the method return
				// null, the same result as no match.
				curcor.close();
			}
		} catch (Exception e) {
			return null;
		} finally {
			db.close();
		}
		return vehicle;
	}

	/**
	 * 返回数据表名和主键
	 * @return 数据库表名，主键
	 */
	@Override
	protected String[] GetTableNameAndPK() {
		// Index 0 is the table name used by every insert, update and delete here, and index 1
		// names the primary key column.
		return new String[] { "Vehicle", "ID" };
	}

	/**
	 * 插入数据
	 * @param parms ContentValues
	 * @return Boolean 操作状态
	 */
	public Boolean InsertVehicle(ContentValues parms) {
		int DEFAULT_REVNO = 0;
		SQLiteDatabase db = GetDataBase();
		try {
			// insert returns the new row ID, or -1 on error. Autoincrement IDs start at 1, so any
			// value above 0 means a row was written, and an exception is also reported as false.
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
	 * @see Vehicle实体
	 * @param vehicle Vehicle 数据实体
	 * @return Boolean 操作状态
	 */
	public Boolean InsertVehicle(Vehicle vehicle) {
		// Behaves like the ContentValues overload once CreatParms has built the map.
		ContentValues parms = CreatParms(vehicle);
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
	 * 更改车辆状态
	 * @param vId 车辆ID
	 * @param actionId 状态值
	 * @return 返回操作状态
	 */
	public Boolean upVehicleActionId(String vId, int actionId) {
		SQLiteDatabase db = GetDataBase();
		ContentValues cv = new ContentValues();
		cv.put("actionId", actionId);
		String where = " vId=?";
		// update returns the number of rows changed. Every row with this vId is changed, and the
		// result is true if at least one matched.
		int count = db.update(GetTableNameAndPK()[0], cv, where, new String[] { String.valueOf(vId) });
		boolean result = false;
		if (count > 0) {
			result = true;
		}
		db.close();
		return result;
	}

	/**
	 * 更改车辆秘钥
	 * @param vId 车辆ID
	 * @param secretKey 秘钥
	 * @return 返回操作状态
	 */
	public Boolean upSecretKey(String vId, String secretKey) {
		SQLiteDatabase db = GetDataBase();
		ContentValues cv = new ContentValues();
		// Only the key column changes here, and keyTime keeps its stored value.
		cv.put("key", secretKey);
		String where = " vId=?";
		int count = db.update(GetTableNameAndPK()[0], cv, where, new String[] { String.valueOf(vId) });
		boolean result = false;
		if (count > 0) {
			result = true;
		}
		db.close();
		return result;
	}

	/**
	 * 更改车辆里程数
	 * @param vId 车辆ID
	 * @param odo 里程数
	 * @param upTime 里程数更新时间
	 * @return 返回操作状态
	 */
	public Boolean upVehicleODO(String vId, int odo,float upTime) {
		SQLiteDatabase db = GetDataBase();
		ContentValues cv = new ContentValues();
		cv.put(ODO, odo);
		// The mileage and its timestamp are written in one statement, so both land together.
		cv.put("upTime", upTime);
		String where = " vId=?";
		int count = db.update(GetTableNameAndPK()[0], cv, where, new String[] { String.valueOf(vId) });
		boolean result = false;
		if (count > 0) {
			result = true;
		}
		db.close();
		return result;
	}

	/**
	 * 修改车辆信息
	 * @param where 条件
	 * @param parms ContentValues
	 * @return 返回操作状态
	 */
	public Boolean UpdateVehicle(String where, ContentValues parms) {
		SQLiteDatabase db = GetDataBase();
		// The where text is used with no bound arguments, so it must carry its own values and omit
		// the WHERE keyword. A null where updates every row.
		int count = db.update(GetTableNameAndPK()[0], parms, where, null);
		boolean result = false;
		if (count > 0) {
			result = true;
		}
		db.close();
		return result;
	}

	/**
	 * 修改车辆信息
	 * @param where 条件
	 * @param vehicle Vehicle 实体
	 * @return 返回操作状态
	 */
	public Boolean UpdateVehicle(String where, Vehicle vehicle) {
		SQLiteDatabase db = GetDataBase();
		// All columns from CreatParms are written, so fields left null in the entity are cleared
		// in every matched row.
		ContentValues parms = CreatParms(vehicle);
		int count = db.update(GetTableNameAndPK()[0], parms, where, null);
		boolean result = false;
		if (count > 0) {
			result = true;
		}
		db.close();
		return result;
	}

	/**
	 * 添加或更新车辆信息
	 * @see Vehicle实体
	 * @param vehicleMgr LinkedList<Vehicle> 车辆实体列表
	 */
	public void insertOrReplace(LinkedList<Vehicle> vehicleMgr) {
		SQLiteDatabase db = GetDataBase();
		db.beginTransaction();
		try {
			// For each vehicle, an update matched on vId is tried first. If it changes no rows,
			// the vehicle is inserted, so an existing vId is updated in place and a new vId gets a
			// new row. If any step throws, setTransactionSuccessful is skipped and endTransaction
			// rolls the whole batch back.
			for (int i = 0; i < vehicleMgr.size(); i++) {
				Vehicle vehicle = vehicleMgr.get(i);
				ContentValues args = CreatParms(vehicle);
				int result = db.updateWithOnConflict(GetTableNameAndPK()[0], args, "vId=?",
						new String[] { vehicle.getvId() }, SQLiteDatabase.CONFLICT_IGNORE);
				if (0 >= result) {// 更新失败
					db.insertWithOnConflict(GetTableNameAndPK()[0], null,
							args, SQLiteDatabase.CONFLICT_REPLACE);
				}
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}

	/**
	 * 添加车辆列表
	 * @see Vehicle实体
	 * @param vehicleList LinkedList<Vehicle> 车辆实体列表
	 */
	public void addList(LinkedList<Vehicle> vehicleList){
		@SuppressWarnings("unused")
		StringBuffer sb = new StringBuffer();
		SQLiteDatabase db = GetDataBase();
		db.beginTransaction();
		// Inserts every entry without checking for an existing vId, so passing the same list twice
		// stores duplicate rows. insert reports an error as -1 instead of throwing, so a row that
		// fails is skipped and the rest still commit.
		for(int i = 0; i < vehicleList.size(); i++){
			Vehicle vehicleMgr = vehicleList.get(i);
			ContentValues args = CreatParms(vehicleMgr);
			db.insert("Vehicle", null, args);
		}
		db.setTransactionSuccessful();
		db.endTransaction();
	}
}
