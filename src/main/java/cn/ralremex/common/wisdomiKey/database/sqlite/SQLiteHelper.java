/*
 * Opens the app's SQLite database with the name and version from the static config. On create or
 * upgrade it builds one table object per configured class name through reflection, passing each
 * the context, then calls its OnCreate or onUpgrade. s_SQLiteDateBaseConfig must be assigned
 * before any SQLiteHelper is constructed, because the constructor reads it.
 */
package cn.ralremex.common.wisdomiKey.database.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import cn.ralremex.common.wisdomiKey.reflection.Reflection;

import java.util.ArrayList;

public class SQLiteHelper extends SQLiteOpenHelper{

	private static final String TAG=SQLiteHelper.class.getName();
	
	//数据库配置文件
	public static SQLiteDateBaseConfig s_SQLiteDateBaseConfig;
	
	//反射
	private Reflection m_Reflection=new Reflection();
	
	private Context m_Context;
	
	public SQLiteHelper(Context context) {
		super(context, s_SQLiteDateBaseConfig.GetDataBaseName(), null, s_SQLiteDateBaseConfig.GetVersion());
		m_Context=context;
	}

	/**
	 * Each configured class is created with a single Context argument and then cast to this type,
	 * so a class that does not implement it fails the cast.
	 */
	public interface SQLiteDateTable{

		//创建表
		void OnCreate(SQLiteDatabase db);
		
		//更新表
		void onUpgrade(SQLiteDatabase db);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		ArrayList<String> listClassName=s_SQLiteDateBaseConfig.GetTables();
		for (int i = 0; i < listClassName.size(); i++) {
			try {
				String tableName=listClassName.get(i);
				Log.i(TAG, "------表名:"+tableName);
				SQLiteDateTable sqliteDateTable=(SQLiteDateTable) m_Reflection.newInstance(tableName, new Object[]{m_Context}, new Class<?>[]{Context.class});
				sqliteDateTable.OnCreate(db);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		ArrayList<String> listClassName=s_SQLiteDateBaseConfig.GetTables();
		for (int i = 0; i < listClassName.size(); i++) {
			try {
				String tableName=listClassName.get(i);
				SQLiteDateTable sqliteDateTable=(SQLiteDateTable) m_Reflection.newInstance(tableName, new Object[]{m_Context}, new Class<?>[]{Context.class});
				sqliteDateTable.onUpgrade(db);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
	}
	
}
