/*
 * Saves and reads string values in one private SharedPreferences file. Each call opens the file
 * again through the given Context and overwrites the static sp handle.
 */
package com.renleren.ourandroidutils.file;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 基于本地数据库SharedPreference存储文件的工具类
 */
public class OurSharedPrference
{
    /**
     * 存储信息在file取的名字
     */
    private static final String FILENAME = "WF_CACHE.db";
    /**
     * 实例化一个共享属性SharedPreferences对象
     */
    private static SharedPreferences sp;

    /**
     * 向文件key里面存取信息,必须调用commit()才能成功
     *
     * @param mContext
     *            上下文
     * @param key
     *            存储属性
     * @param value
     *            存储值
     */
    public static void set(Context mContext, String key, String value)
    {
        sp = mContext.getSharedPreferences(FILENAME, Context.MODE_PRIVATE);
        // commit writes synchronously, and its boolean success result is ignored.
        sp.edit().putString(key, value).commit();
    }

    /**
     * 读取文件key里面存储的信息
     * 
     * @param mContext
     * @param key
     * @return
     */
    public static String get(Context mContext, String key)
    {
        sp = mContext.getSharedPreferences(FILENAME, Context.MODE_PRIVATE);
        // Returns null when the key has never been stored.
        return sp.getString(key, null);
    }

}
