/*
 * The app folder on external storage and the target picture width of 720.
 */
package com.app.jrs;

import android.os.Environment;

public class JrsConfig {

	public static final String JRSDIR = Environment.getExternalStorageDirectory()
			.getAbsolutePath() + "/jrs";

	public static final int IMAGE_WIDTH = 720;
}
