/*
 * Copies a bundled SQLite district database from a raw resource into app storage and answers
 * district lookups by name or by parent id. openDatabase copies the resource when needed and then
 * opens the file. Each getAddress call opens its own connection to the same path, queries
 * sys_cascade_district, and closes it before returning. The name lookup resolves a name to an id
 * and then delegates to the parent-id lookup to list child districts. openDatabase must run first
 * on a fresh install, or the lookups open a file with no district table.
 */
package com.app.jrs.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.util.Log;

import com.app.jrs.R;
import com.app.jrs.model.PriBean;
import com.renleren.ourandroidutils.file.OurBaseFileUtil;
import com.renleren.ourandroidutils.file.OurSharedPrference;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * 维护district.db
 * 
 */
public class DistrictDBManager {
    public static final String DB_NAME = "district.db";
    public static final String PACKAGE_NAME = "com.app.jrs";
    /**
     * With the usual data directory of /data, this yields /data/data/com.app.jrs, the app's
     * private directory.
     */
    public static final String DB_PATH = "/data"
            + Environment.getDataDirectory().getAbsolutePath() + "/"
            + PACKAGE_NAME;
    private static final String DB_TABLE = "sys_cascade_district";
    /**
     * Size in bytes of the copy buffer; the raw resource is streamed in chunks of at most this
     * size.
     */
    private final int BUFFER_SIZE = 400000;
    private Context context;

    private SQLiteDatabase database;
    /**
     * Connection used only by the getAddress methods, separate from database; each call overwrites
     * it.
     */
    private SQLiteDatabase sqldatabase;

    public DistrictDBManager(Context context) {
        this.context = context;
    }

    public void openDatabase() {
        this.database = this.openDatabase(DB_PATH + "/" + DB_NAME);
    }

    private SQLiteDatabase openDatabase(String dbfile) {
        SQLiteDatabase database = null;
        // A stored "1" marks that the resource was copied once; while the value is empty, the copy
        // is repeated and any existing file is overwritten.
        String addaddress = OurSharedPrference.get(context, "addaddress");
        try {
            if (!(new File(dbfile).exists()) || OurBaseFileUtil.isNull(addaddress)) {
                // 装载（读取）db文件. Both streams are closed on an error too.
                try (InputStream is = context.getResources().openRawResource(
                        R.raw.classtest);
                        FileOutputStream fos = new FileOutputStream(dbfile)) {// 将raw资源中的数据库文件复制到手机存储空间
                    byte[] buffer = new byte[BUFFER_SIZE];
                    int count = 0;
                    // read returns -1 at end of stream, which ends the loop; only count bytes are
                    // written, so a short final chunk is not padded.
                    while ((count = is.read(buffer)) > 0) {
                        fos.write(buffer, 0, count);
                    }
                }
                // Set only after the copy finishes, so a failed copy is retried on the next open.
                OurSharedPrference.set(context, "addaddress", "1");
            }

            // 打开数据库
            database = SQLiteDatabase.openOrCreateDatabase(dbfile, null);
        } catch (FileNotFoundException e) {
            // On failure the error is only logged, and the method returns null.
            Log.e("Database", "File not found");
            e.printStackTrace();
        } catch (IOException e) {
            Log.e("Database", "IO exception");
            e.printStackTrace();
        }
        return database;
    }

    public void closeDatabase() {
        // database is null if openDatabase was never called or failed.
        if (this.database != null)
            this.database.close();
    }

    /**
     * If several rows share the name, the loop keeps the id of the last one.
     */
    public ArrayList<PriBean> getAddress(String addname) {
        ArrayList<PriBean> mAddress = null;
        int paid = 0;
        sqldatabase = SQLiteDatabase.openOrCreateDatabase(DB_PATH + "/"
                + DB_NAME, null);
        Cursor cursor = sqldatabase.query(DB_TABLE, null, "name=?",
                new String[] { addname }, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    paid = cursor.getInt(cursor.getColumnIndex("id"));
                } while (cursor.moveToNext());
            }
            cursor.close();
            // Closed before delegating, because the int overload reopens and reassigns
            // sqldatabase.
            sqldatabase.close();
            // An id of 0 counts as not found, so the result is null rather than an empty list.
            if (paid != 0) {
                mAddress = getAddress(paid);
            }
        } else {
            sqldatabase.close();
        }
        return mAddress;
    }

    /**
     * Lists the direct children of parentId, each as PriBean(name, id as text); no matching rows
     * give an empty list.
     */
    public ArrayList<PriBean> getAddress(int parentId) {
        ArrayList<PriBean> mAddress = null;
        sqldatabase = SQLiteDatabase.openOrCreateDatabase(DB_PATH + "/"
                + DB_NAME, null);
        System.out.println(sqldatabase.getPath() + "---path"
                + sqldatabase.isOpen() + "-----open");
        Cursor cursor = sqldatabase.query(DB_TABLE, null, "parentid=?",
                new String[] { parentId + "" }, null, null, null);
        if (cursor != null) {
            final int NUM_CITY = cursor.getCount();
            mAddress = new ArrayList<PriBean>(NUM_CITY);

            int AddressID;
            String AddressName;
            PriBean ad;
            if (cursor.moveToFirst()) {
                do {
                    AddressID = cursor.getInt(cursor.getColumnIndex("id"));
                    AddressName = cursor.getString(cursor.getColumnIndex("name"));
                    ad = new PriBean(AddressName, String.valueOf(AddressID));
                    mAddress.add(ad);
                } while (cursor.moveToNext());
            }

            cursor.close();
            sqldatabase.close();
        } else {
            sqldatabase.close();
        }
        return mAddress;
    }
}
