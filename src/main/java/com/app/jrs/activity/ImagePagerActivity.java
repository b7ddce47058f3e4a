/*
 * Full-screen gallery. getExtras reads the URL list and start index from the intent, and
 * setListeners wires a ViewPager whose adapter inflates one page per URL and loads it with the
 * image loader. A text indicator shows the current page as position plus one over the count.
 */
package com.app.jrs.activity;

import java.util.ArrayList;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.app.jrs.BaseActivity;
import com.app.jrs.ImageLoderUtil;
import com.app.jrs.R;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/** 查看大图 */
public class ImagePagerActivity extends BaseActivity {
	private ViewPager pager;
	private TextView indicator;
	private ArrayList<String> urls;
	private int index;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate so it already exists when the base class's
		// onCreate runs.
		setContentView(R.layout.image_detail_pager);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void getExtras() {
		urls = getIntent().getStringArrayListExtra("image_urls");
		// A missing list becomes empty so that getCount and the indicator still work.
		if (urls == null) {
			urls = new ArrayList<String>();
		}
		index = getIntent().getIntExtra("image_index", 0);
	}

	@Override
	public void setListeners() {
		pager = (ViewPager) findViewById(R.id.pager);
		indicator = (TextView) findViewById(R.id.indicator);
		pager.setAdapter(new ImagePagerAdapter());
		pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				setIndicator(position);
			}
		});
		pager.setCurrentItem(index);
		// Needed for index 0, where setCurrentItem changes nothing and so fires no onPageSelected.
		setIndicator(pager.getCurrentItem());
	}

	private void setIndicator(int position) {
		indicator.setText(getString(R.string.viewpager_indicator, position + 1, urls.size()));
	}

	private class ImagePagerAdapter extends PagerAdapter {
		@Override
		public int getCount() {
			return urls.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object o) {
			// Each page's view is its own key, returned by instantiateItem, so pages are matched
			// by identity.
			return view == o;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			View view = getLayoutInflater().inflate(R.layout.image_detail_fragment, container, false);
			ImageView image = (ImageView) view.findViewById(R.id.image);
			final ProgressBar loading = (ProgressBar) view.findViewById(R.id.loading);
			// The spinner is hidden when loading ends, whether it succeeds or fails; failed pages
			// show the default image set in the options.
			getImageLoader().displayImage(urls.get(position), image,
					ImageLoderUtil.getOptions(R.drawable.default_img), new SimpleImageLoadingListener() {
						@Override
						public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
							loading.setVisibility(View.GONE);
						}

						@Override
						public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
							loading.setVisibility(View.GONE);
						}
					});
			// The adapter must add the page to the container itself before returning it.
			container.addView(view);
			return view;
		}
	}
}
