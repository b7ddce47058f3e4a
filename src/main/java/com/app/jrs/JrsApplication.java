/*
 * Holds process-wide state. onCreate stores the instance for getInstance and configures the shared
 * image loader. The object then holds the init info and the logged-in user, which other code reads
 * through the getters, and the static bitmap field is shared too.
 */
package com.app.jrs;

import android.app.Application;
import android.graphics.Bitmap;

import com.app.jrs.model.SysInitInfo;
import com.app.jrs.model.User;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;

public class JrsApplication extends Application {

	private static JrsApplication instance;
	// hands a screenshot to the next screen
	public static Bitmap bitmap;
	private SysInitInfo initInfo;
	private User user;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		initImageLoader();
	}

	/**
	 * Null until onCreate has run.
	 */
	public static JrsApplication getInstance() {
		return instance;
	}

	private void initImageLoader() {
		File cacheDir = new File(StorageUtils.getCacheDirectory(this), "images");
		// Loading threads run below normal priority and the newest queued request is served first.
		// Memory keeps one size per image, and the disk cache in the app cache's images folder has
		// no size limit.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
				.threadPriority(Thread.NORM_PRIORITY - 2)
				.denyCacheImageMultipleSizesInMemory()
				.diskCache(new UnlimitedDiskCache(cacheDir))
				.tasksProcessingOrder(QueueProcessingType.LIFO)
				.build();
		ImageLoader loader = ImageLoader.getInstance();
		// Destroying the loader first lets the new configuration take effect when the loader was
		// already initialised.
		if (loader.isInited()) {
			loader.destroy();
		}
		loader.init(config);
	}

	public SysInitInfo getInitInfo() {
		return initInfo;
	}

	public void setInitInfo(SysInitInfo initInfo) {
		this.initInfo = initInfo;
	}

	public User getLoginUser() {
		return user;
	}

	public void setUser(User user) {
		this.user = user;
	}
}
