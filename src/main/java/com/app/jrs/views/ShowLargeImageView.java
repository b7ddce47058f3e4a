/*
 * Shows a picture in a full-screen black PopupWindow anchored to the given parent view. The
 * constructor builds the popup once. A caller fills the image with setImagePath for a local file
 * or setImageURL for a remote one, and calls show. The progress bar stays visible until one of
 * those finishes, and a tap on the popup's content dismisses it.
 */
package com.app.jrs.views;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;

import com.app.jrs.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * A full-screen picture over the parent view; a tap or the back key closes it.
 */
public class ShowLargeImageView {

	private Activity mActivity;
	private View parent;
	private PopupWindow popupWindow;
	private ImageView imageview;
	private ProgressBar progressbar;

	public ShowLargeImageView(Activity ctx, View parent) {
		this.mActivity = ctx;
		this.parent = parent;
		View view = LayoutInflater.from(ctx).inflate(R.layout.showlargeimageview, null);
		imageview = (ImageView) view.findViewById(R.id.imageview);
		progressbar = (ProgressBar) view.findViewById(R.id.progressbar);
		// The last argument makes the popup focusable, so it takes key events and, with a
		// background set, the back key dismisses it.
		popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT, true);
		popupWindow.setBackgroundDrawable(new ColorDrawable(Color.BLACK));
		view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
			}
		});
	}

	public void show() {
		popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
	}

	/**
	 * A local picture, decoded no larger than the screen needs.
	 */
	public void setImagePath(String path) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		// The target is the larger screen side, so the picture is not shrunk below what either
		// orientation can show.
		int max = Math.max(mActivity.getResources().getDisplayMetrics().widthPixels,
				mActivity.getResources().getDisplayMetrics().heightPixels);
		int sample = 1;
		// Doubles while one more halving still leaves the longer side at least max. For example, a
		// 4000x3000 file on a 1080x1920 screen: 4000/2=2000 is at least 1920, so sample becomes 2;
		// 4000/4=1000 is not, so the decode is about 2000x1500.
		while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= max) {
			sample *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		Bitmap bitmap = BitmapFactory.decodeFile(path, options);
		imageview.setImageBitmap(bitmap);
		progressbar.setVisibility(View.GONE);
	}

	public void setImageURL(String url) {
		// Cached in memory and on disk, and rotated according to the photo's EXIF orientation.
		DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true)
				.cacheOnDisk(true).considerExifParams(true).build();
		ImageLoader.getInstance().displayImage(url, imageview, options,
				new SimpleImageLoadingListener() {

					@Override
					public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
						// The spinner is hidden on success and on failure alike, so a failed load
						// leaves an empty black screen.
						progressbar.setVisibility(View.GONE);
					}

					@Override
					public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
						progressbar.setVisibility(View.GONE);
					}
				});
	}
}
