/*
 * Static helpers for network checks, empty-string tests, time-based file names and the app's
 * storage directories; OurFileUtil builds on them.
 */
package com.renleren.ourandroidutils.file;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 文件、网络和字符串的基础工具
 */
public class OurBaseFileUtil {

	/**
	 * 是否有可用网络
	 * 
	 * @param wifiOnly
	 *            为true时只认可wifi
	 */
	@SuppressWarnings("deprecation")
	public static boolean isNetWork(boolean wifiOnly, Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing service or no active network counts as offline.
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		if (info == null || !info.isConnected()) {
			return false;
		}
		// With wifiOnly, a connected mobile network still returns false.
		return !wifiOnly || info.getType() == ConnectivityManager.TYPE_WIFI;
	}

	public static boolean isNull(String content) {
		return content == null || "".equals(content);
	}

	/**
	 * 以当前时间生成的文件名，如20160101120000123.jpg
	 */
	public static String getTimeStr2() {
		// The name has millisecond resolution, so two calls in the same millisecond give the same
		// name.
		return new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US).format(new Date()) + ".jpg";
	}

	/**
	 * 临时文件目录，以'/'结尾
	 */
	public static String getTempFileDir(Context context) {
		File dir = new File(getRootDir(context), "temp");
		dir.mkdirs();
		return dir.getAbsolutePath() + "/";
	}

	/**
	 * 应用文件根目录：外部存储的应用目录，没有时用内部目录
	 */
	protected static String getRootDir(Context context) {
		// This is null when external storage is not available, hence the internal fallback. mkdirs
		// runs on every call, so the directory exists before it is returned.
		File dir = context.getExternalFilesDir(null);
		if (dir == null) {
			dir = context.getFilesDir();
		}
		dir.mkdirs();
		return dir.getAbsolutePath();
	}
}
