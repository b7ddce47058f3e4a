/*
 * Shared helpers. They read the logged-in user's token and the init info's file root from the
 * application object, convert dp to pixels, and send the user to login when needed. They also
 * apply picture filters, compare version strings, format server times and cache sizes, and check
 * the WeChat app through IWXAPI.
 */
package com.app.jrs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Typeface;

import com.app.jrs.activity.main.LoginActivity;
import com.app.jrs.model.User;
import com.tencent.mm.sdk.openapi.IWXAPI;

import java.io.File;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class JrsUtil {

	public static Typeface getTypeFace() {
		return Typeface.DEFAULT;
	}

	public static String getToken() {
		User user = JrsApplication.getInstance().getLoginUser();
		// An empty string stands for no logged-in user.
		return user == null ? "" : user.getToken();
	}

	public static String getFileRoot() {
		// Needs setInitInfo to have been called first.
		return JrsApplication.getInstance().getInitInfo().getFile_root();
	}

	public static int dip2px(Context context, float dpValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncating rounds the result: 3 dp at density 1.5 is 4.5 + 0.5, giving
		// 5 px.
		return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * True when a user is logged in; otherwise opens the login screen and returns false.
	 */
	public static boolean checkLoginState(Context context) {
		if (JrsApplication.getInstance().getLoginUser() != null) {
			return true;
		}
		Intent intent = new Intent(context, LoginActivity.class);
		// A context that is not an Activity has no task to start into, so the new-task flag is
		// needed.
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
		return false;
	}

	/**
	 * A new bitmap of the same size with the JrsFilterUtil filter applied.
	 */
	public static Bitmap getFilterBitmap(Bitmap bitmap, int filter) {
		return JrsFilterUtil.filter(bitmap, filter);
	}

	public static String getVersionName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	/**
	 * Compares dotted version numbers part by part; true when the server's is newer.
	 */
	public static boolean isNeedUpDate(String localVersion, String serverVersion) {
		if (serverVersion == null || serverVersion.trim().length() == 0) {
			return false;
		}
		// A null local version has no parts, so every server part is compared against 0.
		String[] local = localVersion == null ? new String[0] : localVersion.trim().split("\\.");
		String[] server = serverVersion.trim().split("\\.");
		// Parts are compared as numbers, not as text, so "1.10" beats "1.9" because 10 > 9.
		// Missing parts count as 0, so "1.0" and "1" are equal and the method returns false.
		for (int i = 0; i < Math.max(local.length, server.length); i++) {
			long l = i < local.length ? versionPart(local[i]) : 0;
			long s = i < server.length ? versionPart(server[i]) : 0;
			if (s != l) {
				return s > l;
			}
		}
		return false;
	}

	// the leading digits of one part, 0 when there are none
	private static long versionPart(String part) {
		int end = 0;
		// At most 18 digits are read so the value always fits in a long; "3beta" gives 3.
		while (end < part.length() && end < 18 && Character.isDigit(part.charAt(end))) {
			end++;
		}
		return end == 0 ? 0 : Long.parseLong(part.substring(0, end));
	}

	/**
	 * The server's time (seconds or milliseconds since 1970, or a date-time text) as yyyy-MM-dd.
	 */
	public static String getLoveTime(String time) {
		if (time == null) {
			return "";
		}
		String t = time.trim();
		if (t.matches("\\d{1,15}")) {
			long value = Long.parseLong(t);
			// Values below 100000000000 are taken as seconds and scaled to milliseconds; for
			// example, 1500000000 becomes 1500000000000.
			if (value < 100000000000L) {
				value = value * 1000;
			}
			// Formatted in the device's default time zone.
			return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(value));
		}
		// Date-time text keeps only its first ten characters.
		if (t.matches("\\d{4}-\\d{2}-\\d{2}.*")) {
			return t.substring(0, 10);
		}
		return t;
	}

	public static long getCacheSize(File file) {
		if (file == null || !file.exists()) {
			return 0;
		}
		// A file counts its length and a folder sums its contents recursively. An unreadable
		// folder, for which listFiles gives null, counts as 0.
		if (file.isFile()) {
			return file.length();
		}
		long size = 0;
		File[] files = file.listFiles();
		if (files != null) {
			for (File f : files) {
				size += getCacheSize(f);
			}
		}
		return size;
	}

	/**
	 * Size text such as "0K", "12.3K", "1.2M" or "1.1G".
	 */
	public static String getCacheSize(long size) {
		// US symbols keep '.' as the decimal point; 1536 bytes is 1.5 K, giving "1.5K".
		DecimalFormat format = new DecimalFormat("0.#", DecimalFormatSymbols.getInstance(Locale.US));
		double k = size / 1024.0;
		if (k < 1024) {
			return format.format(k) + "K";
		}
		double m = k / 1024;
		if (m < 1024) {
			return format.format(m) + "M";
		}
		return format.format(m / 1024) + "G";
	}

	public static boolean isWXAppInstalledAndSupported(Context context, IWXAPI api) {
		return api.isWXAppInstalled() && api.isWXAppSupportAPI();
	}
}
