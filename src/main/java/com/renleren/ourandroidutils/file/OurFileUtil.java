/*
 * Gives callers the app's root file directory, created if needed.
 */
package com.renleren.ourandroidutils.file;

import android.content.Context;

/**
 * 文件目录工具
 */
public class OurFileUtil extends OurBaseFileUtil {

	/**
	 * 应用文件目录，不以'/'结尾
	 */
	public static String getFileDir(Context context) {
		return getRootDir(context);
	}
}
