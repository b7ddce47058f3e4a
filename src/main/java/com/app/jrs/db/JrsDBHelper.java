/*
 * Manages the app's jrs.db file through SQLiteOpenHelper, which creates one single-column table
 * for search-box history. On a version change the table is dropped and recreated, so stored
 * entries are lost.
 */
package com.app.jrs.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

//数据库连接类
public class JrsDBHelper extends SQLiteOpenHelper {

    
    private static final int DATABASEVERSION = 1;
    
    private static final String DBNAME = "jrs.db";
    
    protected static final String SYS_CASCADE_SEARCH = "sys_cascade_search";
    
    public JrsDBHelper(Context context) {
        super(context, DBNAME, null, DATABASEVERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        //输入框历史记录表
        String search = "searchname text";
        // Produces: create table sys_cascade_search (searchname text).
        String searchSQL = "create table "+SYS_CASCADE_SEARCH+" (" + search + 
                ")";
        db.execSQL(searchSQL); 
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + SYS_CASCADE_SEARCH);
        onCreate(db);
    }

 

}
