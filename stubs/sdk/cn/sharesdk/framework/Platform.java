// Stand-in for ShareSDK's cn.sharesdk.framework.Platform: share always completes; authorize and
// showUser sign in with the account named by the system properties sharesdk.<NAME>.userId,
// .userName, .userIcon, .userGender (defaults below). Callbacks run on the main thread.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import cn.sharesdk.wechat.friends.Wechat;

import java.util.HashMap;

public class Platform {
	public static final int SHARE_IMAGE = 2;
	public static final int SHARE_WEBPAGE = 4;
	private static final int ACTION_AUTHORIZING = 1;
	private static final int ACTION_USER_INFOR = 8;
	private static final int ACTION_SHARE = 9;

	private String name;
	private PlatformDb db = new PlatformDb();
	private PlatformActionListener listener;

	Platform(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public PlatformDb getDb() {
		return db;
	}

	/**
	 * Ignores the flag, whereas ShareSDK uses it to turn off sign-in through the platform's
	 * installed app.
	 */
	public void SSOSetting(boolean disable) {
	}

	public boolean isValid() {
		return db.userId != null;
	}

	public void removeAccount() {
		db = new PlatformDb();
	}

	public void setPlatformActionListener(PlatformActionListener listener) {
		this.listener = listener;
	}

	public void authorize() {
		signIn(ACTION_AUTHORIZING);
	}

	/**
	 * The account argument is ignored and the stub signs in as the property-named user, whereas
	 * ShareSDK looks up the given account.
	 */
	public void showUser(String account) {
		signIn(ACTION_USER_INFOR);
	}

	public void share(ShareParams params) {
		complete(ACTION_SHARE, new HashMap<String, Object>());
	}

	private void signIn(int action) {
		String key = "sharesdk." + name + ".";
		db.userId = System.getProperty(key + "userId", name.toLowerCase() + "_user");
		db.userName = System.getProperty(key + "userName", name + " user");
		db.userIcon = System.getProperty(key + "userIcon", "");
		db.userGender = System.getProperty(key + "userGender", "m");
		HashMap<String, Object> res = new HashMap<String, Object>();
		if (Wechat.NAME.equals(name)) {
			res.put("openid", db.userId);
			res.put("unionid", db.userId);
		}
		complete(action, res);
	}

	private void complete(final int action, final HashMap<String, Object> res) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onComplete(Platform.this, action, res);
				}
			}
		});
	}

	public static class ShareParams {
		private HashMap<String, Object> params = new HashMap<String, Object>();

		public void setShareType(int shareType) {
			params.put("shareType", shareType);
		}

		public void setTitle(String title) {
			params.put("title", title);
		}

		public void setText(String text) {
			params.put("text", text);
		}

		public void setImageUrl(String imageUrl) {
			params.put("imageUrl", imageUrl);
		}

		public void setUrl(String url) {
			params.put("url", url);
		}

		public void setTitleUrl(String titleUrl) {
			params.put("titleUrl", titleUrl);
		}

		public void setSite(String site) {
			params.put("site", site);
		}

		public void setSiteUrl(String siteUrl) {
			params.put("siteUrl", siteUrl);
		}
	}
}
