/*
 * Captures the current window by drawing its decor view into a new bitmap.
 */
package com.renleren.ourandroidutils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.DisplayMetrics;
import android.view.View;

/**
 * 图片工具
 */
public class OurImageUtil {

	/**
	 * 当前窗口的截图
	 */
	public static Bitmap myShot(Activity activity) {
		View view = activity.getWindow().getDecorView();
		int width = view.getWidth();
		int height = view.getHeight();
		if (width <= 0 || height <= 0) {
			// Not laid out yet: a blank shot of the screen size.
			DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
			width = metrics.widthPixels;
			height = metrics.heightPixels;
		}
		// ARGB_8888 takes four bytes per pixel, so a 1080x1920 window needs about 8.3 MB.
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap;
	}
}
