/*
 * Supplies the SQLite database name, version and table class list, reading the name and class
 * names from Android resources through a context kept by the first GetInstance call. The name is
 * cached in a static field after its first load, and the version is fixed at 1. GetInstance must
 * run before the other methods, since they read that static context.
 */
package cn.ralremex.common.wisdomiKey.database.sqlite;

import android.content.Context;
import android.util.Log;

import cn.ralremex.common.wisdomiKey.R;

import java.util.ArrayList;

public class SQLiteDateBaseConfig {
	
	//数据库名称
	private static String s_DataBaseName;
	
	//数据库版本号
	private static final int s_Version = 1;
	
	private static SQLiteDateBaseConfig s_Instance;
	private static Context mContext;
	
	
	
	private static final String TAG=SQLiteDateBaseConfig.class.getName();

	/**
	 * Lazily creates the single instance; only the first call's context is stored, so later calls
	 * with another context still use the first one.
	 */
	public static SQLiteDateBaseConfig GetInstance(Context c){
		if (s_Instance==null) {
			s_Instance=new SQLiteDateBaseConfig();
			mContext=c;
		}
		return s_Instance;
	}
	
	/**
	 * 获取数据名称
	 * @return
	 */
	public String GetDataBaseName(){
		// A null or empty cached name is reloaded from the resource; otherwise the cached value is
		// returned without touching the context.
		if (s_DataBaseName==null||s_DataBaseName.equals("")) {
			s_DataBaseName=mContext.getResources().getString(R.string.DatabaseName);
		}
		Log.i(TAG, "----数据库名------"+s_DataBaseName);
		return s_DataBaseName;
	}
	
	/**
	 * 获取数据库版本号
	 * @return
	 */
	public int GetVersion(){
		return s_Version;
	}
	
	/**
	 * 获取表集合
	 * @return
	 */
	public ArrayList<String> GetTables(){
		ArrayList<String> listClassName=new ArrayList<String>();
		String [] arrays=mContext.getResources().getStringArray(R.array.DatabaseClassName);
		// Full names are app package + "." + DatabasePackageName resource + "." + entry, e.g.
		// package x.y, resource db and entry UserTable give x.y.db.UserTable.
		String packageName=mContext.getPackageName()+"."+mContext.getResources().getString(R.string.DatabasePackageName)+".";
		Log.i(TAG, "----表名------"+packageName);
		for (int i = 0; i < arrays.length; i++) {
			listClassName.add(packageName+arrays[i]);
		}
		return listClassName;
	}
	
	
}
