/*
 * Base for table access classes. GetDataBase lazily builds one SQLiteHelper per instance. Delete
 * and GetList each open the database, run one statement and close it. Subclasses supply the table
 * name and key and the row-to-object conversion used by GetList.
 */
package cn.ralremex.common.wisdomiKey.database.sqlite;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.LinkedList;

/**
 * 数据表访问基类
 *
 * 子类(DBAccount、DBVehicle、DBBorrowCar、DBViceKey)给出建表语句、表名主键和游标到实体的转换。
 * 数据库名、版本和表类列表由SQLiteDateBaseConfig从资源读取，首次打开时SQLiteHelper.onCreate建全部表。
 */
public abstract class SQLiteDALBase implements SQLiteHelper.SQLiteDateTable {

	private Context m_Context;

	/**
	 * Created on the first GetDataBase call and reused afterwards.
	 */
	private SQLiteHelper m_SQLiteHelper;

	public SQLiteDALBase(Context p_Context) {
		m_Context = p_Context;
	}

	/**
	 * 返回表名和主键：[0]表名，[1]主键
	 */
	protected abstract String[] GetTableNameAndPK();

	/**
	 * 游标当前行转换为实体
	 */
	protected abstract Object FindModel(Cursor p_Cursor);

	/**
	 * 打开可写数据库，用完由调用者close
	 */
	protected SQLiteDatabase GetDataBase() {
		if (m_SQLiteHelper == null) {
			// SQLiteHelper的构造函数从配置读数据库名和版本，须先设置配置
			if (SQLiteHelper.s_SQLiteDateBaseConfig == null) {
				// The static config is set only once and shared by all subclasses.
				SQLiteHelper.s_SQLiteDateBaseConfig = SQLiteDateBaseConfig.GetInstance(m_Context);
			}
			m_SQLiteHelper = new SQLiteHelper(m_Context);
		}
		// Each call opens the writable database, and the caller must close it.
		return m_SQLiteHelper.getWritableDatabase();
	}

	/**
	 * 按条件删除
	 *
	 * @param p_TableName 表名
	 * @param p_Condition 条件，以and开头，如" and vId='1'"；空串删除全部
	 * @return 删除了至少一行时为true
	 */
	protected Boolean Delete(String p_TableName, String p_Condition) {
		SQLiteDatabase database = GetDataBase();
		// "1=1 " lets the condition start with "and". " and vId='1'" becomes "1=1  and vId='1'",
		// and an empty condition deletes every row.
		int count = database.delete(p_TableName, "1=1 " + p_Condition, null);
		database.close();
		return count > 0;
	}

	/**
	 * 执行查询，每行经FindModel转换为实体
	 *
	 * @param p_SqlText 查询语句
	 * @return 实体列表，无数据时为空列表
	 */
	@SuppressWarnings("unchecked")
	protected <T> LinkedList<T> GetList(String p_SqlText) {
		LinkedList<T> list = new LinkedList<T>();
		SQLiteDatabase database = GetDataBase();
		Cursor cursor = database.rawQuery(p_SqlText, null);
		// Starts before the first row. An empty result leaves the list empty.
		while (cursor.moveToNext()) {
			list.add((T) FindModel(cursor));
		}
		cursor.close();
		// The cursor is closed before the database that backs it.
		database.close();
		return list;
	}
}
