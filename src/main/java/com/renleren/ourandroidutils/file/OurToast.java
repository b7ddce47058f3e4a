/*
 * Shows a short or long Toast with the given text.
 */
package com.renleren.ourandroidutils.file;

import android.content.Context;
import android.widget.Toast;

/**
 * 吐司提示
 */
public class OurToast {

	public static void showShortToast(Context context, String text) {
		// Toast.makeText needs a thread with a Looper, so call these from the main thread.
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	public static void showLongToast(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_LONG).show();
	}
}
