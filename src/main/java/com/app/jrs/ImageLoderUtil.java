/*
 * Builds Universal Image Loader display options that show one drawable while loading, for an empty
 * URI and on failure, cache in memory and on disk, honour EXIF orientation and decode as RGB_565.
 * The variants add a circular or a rounded-corner displayer on top of the same base.
 */
package com.app.jrs;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

public class ImageLoderUtil {

	public static DisplayImageOptions getOptions(int resId) {
		return builder(resId).build();
	}

	public static DisplayImageOptions getRoundedOptions(int resId) {
		return builder(resId).displayer(new CircleBitmapDisplayer()).build();
	}

	/**
	 * radius is passed to RoundedBitmapDisplayer as the corner radius.
	 */
	public static DisplayImageOptions getRCornersOptions(int resId, int radius) {
		BitmapDisplayer displayer = new RoundedBitmapDisplayer(radius);
		return builder(resId).displayer(displayer).build();
	}

	private static DisplayImageOptions.Builder builder(int resId) {
		return new DisplayImageOptions.Builder().showImageOnLoading(resId)
				.showImageForEmptyUri(resId).showImageOnFail(resId)
				.cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565);
	}
}
