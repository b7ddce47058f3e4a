/*
 * Shows a share sheet over a blurred background. onCreate starts ImageThread to blur the bitmap
 * held in JrsApplication, hands the result to handler for the main thread, and slides the platform
 * grid and fl_close in with toTransAnim. Tapping a grid cell calls toShare with the cell's
 * platform label, which fills ShareSDK parameters by platform and by type; for type 5 it first
 * asks the server to create a red bag. Closing by button or back key goes through toFinish, which
 * animates the views out, may finish billing screens and then finishes this activity.
 */
package com.app.jrs.activity;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.app.jrs.BaseActivity;
import com.app.jrs.Blur;
import com.app.jrs.JrsAdapter;
import com.app.jrs.JrsApplication;
import com.app.jrs.JrsUtil;
import com.app.jrs.R;
import com.app.jrs.activity.buy.CardRecordActivity;
import com.app.jrs.activity.buy.FundBillingActivity;
import com.app.jrs.activity.buy.GiftBillingActivity;
import com.app.jrs.net.JrsNetModelList;
import com.app.jrs.net.JrsNetResult;
import com.renleren.ourandroidutils.OurActivtiyManager;
import com.renleren.ourandroidutils.net.OkNetModel;
import com.renleren.ourandroidutils.viewholder.OurViewHolder;

import java.util.HashMap;
import java.util.Map;

//分享
@SuppressLint({ "ViewTag", "ViewTag" })
@SuppressWarnings("deprecation")
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class ShareActivity extends BaseActivity {

	@Bind(R.id.close)
	ImageButton close;
	@Bind(R.id.fl_close)
	FrameLayout fl_close;
	@Bind(R.id.fl_cancel)
	FrameLayout fl_cancel;
	@Bind(R.id.gridview)
	GridView gridview;
	@Bind(R.id.imageview)
	ImageView imageview;
	// These labels fill the grid in this order, and toShare and setDtata match these exact
	// strings, so a renamed label must also be changed in both switches.
	private String[] platforms = { "微信", "朋友圈", "QQ空间", "QQ", "新浪微博" };
	private PlatformAdapter adapter;
	//------params--------
	private int type;//分享类型
	private String shareurl;
	private String imageurl;
	private String title;
	private String text;
	// Sent with the token to create a red bag when type is 5.
	private String order_id;//订单号
	//--------------------
	ImageThread thread;
	// Height of the visible window frame in pixels, measured in onCreate; together with dp_180 it
	// sets how far the grid travels.
	int screen_height;//屏幕高度
	int dp_180;
	int dp_110;

	// Only the close button is routed here.
	@OnClick({R.id.close})
	public void onViewClick(View view) {
		switch (view.getId()) {
			case R.id.close://关闭
				toFinish();
				break;
			default:
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_share);
		super.onCreate(savedInstanceState);
		// Paired with ShareSDK.stopSDK in onDestroy.
		ShareSDK.initSDK(this);
		dp_180 = JrsUtil.dip2px(this, 180);
		dp_110 = JrsUtil.dip2px(this, 110);
		// Blurring starts only when another screen has left a bitmap in JrsApplication; without
		// one, imageview keeps whatever the layout gives it.
		if (JrsApplication.bitmap != null) {
			init();
		}
		initPage();
		// The frame height is read before toTransAnim(true) because the grid's travel distance
		// depends on it.
		Rect frame = new Rect();
		getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
		screen_height = frame.height();
		toTransAnim(true);
	}

	@Override
	public void getExtras() {
		// When the extra is missing, type is 0. That takes the webpage branches in toShare and
		// closes no other screen in toFinish.
		type = getIntent().getIntExtra("type", 0);
		shareurl = getIntent().getStringExtra("shareurl");
		imageurl = getIntent().getStringExtra("imageurl");
		title = getIntent().getStringExtra("title");
		text = getIntent().getStringExtra("text");
		order_id = getIntent().getStringExtra("order_id");
		System.out.println("shareurl---" + shareurl);
		System.out.println("imageurl---" + imageurl);
		System.out.println("title---" + title);
		System.out.println("text---" + text);
		System.out.println("order_id---" + order_id);
	}

	private void init() {
		thread = new ImageThread();
		thread.start();
	}

	private void initPage() {
		// The first call creates and attaches the adapter; later calls from onResume only refresh
		// it.
		if (adapter == null) {
			adapter = new PlatformAdapter(this);
			gridview.setAdapter(adapter);
		} else {
			adapter.notifyDataSetChanged();
		}
	}

	private void toTransAnim(boolean isOpen) {//开启,关闭动画
		// Example: a 1920-pixel frame and a dp_180 of 540 pixels give (1920 + 540) / 2 = 1230, so
		// opening animates the grid's translationY to -1230 and closing animates it to +1230.
		int moveDistance = (screen_height + dp_180) / 2;
		ObjectAnimator transAnimator = ObjectAnimator.ofFloat(gridview, "translationY", isOpen ? -moveDistance : moveDistance);
		transAnimator.setDuration(500);
		transAnimator.start();
		// fl_close moves by dp_180 + dp_110 over 300 ms, faster than the grid's 500 ms.
		ObjectAnimator closeAnimator = ObjectAnimator.ofFloat(fl_close, "translationY", isOpen ? -dp_180 - dp_110 : dp_180 + dp_110);
		closeAnimator.setDuration(300);
		closeAnimator.start();
		ObjectAnimator closeAnimator_ = ObjectAnimator.ofFloat(fl_close, "translationY", isOpen ? -dp_110 : dp_110);
		closeAnimator_.setDuration(300);
	}

	@Override
	protected void onDestroy() {
		// The shared bitmap is recycled and cleared so that a later share screen blurs only a
		// bitmap set anew. Any exception in this block is ignored, so ShareSDK is still stopped.
		try {
			JrsApplication.bitmap.recycle();
			JrsApplication.bitmap = null;
			thread = null;
		} catch (Exception e) {
		}
		ShareSDK.stopSDK(this);
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		initPage();
		super.onResume();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isTrue = false;
		// Back presses are consumed and routed through toFinish, so the closing animation and the
		// extra finishing run instead of the default finish.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			toFinish();
			isTrue = true;
		} else {
			isTrue = super.onKeyDown(keyCode, event);
		}
		return isTrue;
	}

	@Override
	public void finish() {
		super.finish();
		// Runs after super.finish so the flush_out exit animation replaces the default transition;
		// 0 means no enter animation.
		overridePendingTransition(0, R.anim.flush_out);
	}

	private void toFinish() {
		toTransAnim(false);
		Handler mInnerFinishHandler = new Handler();
		// The 300 ms delay equals fl_close's closing duration, so the views move out before the
		// activity finishes.
		mInnerFinishHandler.postDelayed(new Runnable() {

			@Override
			public void run() {
				Activity activity;
				// Type 1 also finishes any open FundBillingActivity, and type 2 any
				// GiftBillingActivity and CardRecordActivity. Other types finish only this screen.
				switch (type) {
					case 1:
						activity = OurActivtiyManager.getActivityByClassName(FundBillingActivity.class);
						if (activity != null) {
							activity.finish();
						}
						break;
					case 2:
						activity = OurActivtiyManager.getActivityByClassName(GiftBillingActivity.class);
						if (activity != null) {
							activity.finish();
						}
						activity = OurActivtiyManager.getActivityByClassName(CardRecordActivity.class);
						if (activity != null) {
							activity.finish();
						}
						break;
					default:
						break;
				}
				finish();
			}
		}, 300);

	}

	// Every platform gets imageurl. On WeChat, Moments, QQ and Sina Weibo, types 1 to 4 add no
	// link while other types add shareurl; QQ Zone sets the link for every type.
	private void toShare(String platform) {//分享
		System.out.println("分享");
		// Type 5 requests a red bag for order_id before the share starts, so the request is sent
		// whether or not the share later succeeds.
		if (5 == type)
		toSetRedBag();
		Platform pf;
		Platform.ShareParams sp = new Platform.ShareParams();
		sp.setImageUrl(imageurl);
		switch (platform) {
			case "微信":
				pf = ShareSDK.getPlatform(Wechat.NAME);
				switch (type) {
					case 1:
					case 2:
					case 3:
					// Image share that uses text as the title, falling back to a fixed literal
					// when isNull(text) holds.
					case 4://微信分享 默认图片分享
						sp.setShareType(Platform.SHARE_IMAGE);
						sp.setTitle(isNull(text) ? "节日说" : text);
						break;
					default:
						sp.setShareType(Platform.SHARE_WEBPAGE);
						sp.setTitle(isNull(title) ? "节日说" : title);
						sp.setText(isNull(text) ? "节日说" : text);
						sp.setUrl(shareurl);
						break;
				}
				break;
			case "朋友圈":
				pf = ShareSDK.getPlatform(WechatMoments.NAME);
				switch (type) {
					case 1:
					case 2:
					case 3:
					case 4:
						sp.setShareType(Platform.SHARE_IMAGE);
						sp.setTitle(isNull(text) ? "节日说" : text);
						break;
					default:
						sp.setShareType(Platform.SHARE_WEBPAGE);
						sp.setText(isNull(text) ? "节日说" : text);
						sp.setTitle(isNull(title) ? "节日说" : title);
						sp.setUrl(shareurl);
						break;
				}
				break;
			case "QQ空间":
				pf = ShareSDK.getPlatform(QZone.NAME);
				switch (type) {
					default:
						break;
				}
				// QQ Zone ignores type and always receives a title link and a site link; when
				// isNull(shareurl) holds, both fall back to a fixed site address.
				sp.setTitleUrl(isNull(shareurl) ? "www.baidu.com" : shareurl);//default (设置实际URL)
				sp.setSiteUrl(isNull(shareurl) ? "www.baidu.com" : shareurl);
				sp.setSite("节日说");
				sp.setText(isNull(text) ? "节日说" : text);
				sp.setTitle(isNull(title) ? "节日说" : title);
				break;
			case "QQ":
				pf = ShareSDK.getPlatform(QQ.NAME);
				switch (type) {
					case 1:
					case 2:
					case 3:
					case 4:
						System.out.println("1");
						break;
					default:
						sp.setUrl(shareurl);
						sp.setTitleUrl(shareurl);
						sp.setText(isNull(text) ? "节日说" : text);
						sp.setTitle(isNull(title) ? "节日说" : title);
						System.out.println("2");
						break;
				}
				break;
			case "新浪微博":
				pf = ShareSDK.getPlatform(SinaWeibo.NAME);
				switch (type) {
					case 1:
					case 2:
					case 3:
					case 4:
						sp.setText(isNull(text) ? "节日说" : text);
						break;
					default:
						// Other types append shareurl to the text, so text "Hi" with url u sends
						// "Hi" followed by u. When isNull(text) holds, only the fallback literal
						// is sent, without the link.
						sp.setText(isNull(text) ? "节日说" : text + shareurl);
						break;
				}
				break;
			default:
				// Any label not matched above shares through QQ under the same rules as the QQ
				// case.
				pf = ShareSDK.getPlatform(QQ.NAME);
				switch (type) {
					case 1:
					case 2:
					case 3:
					case 4:
						System.out.println("1");
						break;
					default:
						sp.setUrl(shareurl);
						sp.setTitleUrl(shareurl);
						sp.setText(isNull(text) ? "节日说" : text);
						sp.setTitle(isNull(title) ? "节日说" : title);
						System.out.println("2");
						break;
				}
				break;
		}
		// Share results go only to PaListener, which logs them.
		pf.setPlatformActionListener(new PaListener());
		pf.share(sp);
	}

	// Posts the user token and order_id to REDBAGCREATE through the base class. The reply reaches
	// the callbacks below, which only pass it on to BaseActivity.
	private void toSetRedBag() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("token", JrsUtil.getToken());
		params.put("order_id", order_id);
		toHttpExecute(JrsNetModelList.REDBAGCREATE, params);
	}

	@Override
	public void onBeforeCallServer(OkNetModel netModel) {
		super.onBeforeCallServer(netModel);
	}

	@Override
	public void onAfterCallServer(OkNetModel netModel) {
		super.onAfterCallServer(netModel);
	}

	@Override
	public void onFailedCallServer(OkNetModel netModel) {
		super.onFailedCallServer(netModel);
	}

	@Override
	public void onCallDataSuccess(OkNetModel netModel, String result) {
		super.onCallDataSuccess(netModel, result);
	}

	@Override
	public void onCallDataFailed(OkNetModel netModel, JrsNetResult netResult) {
		super.onCallDataFailed(netModel, netResult);
	}

	// Blurs with radius 25 off the main thread and passes the result to handler, because imageview
	// may be touched only on the main thread.
	class ImageThread extends Thread {//异步更换背景
		@Override
		public void run() {
			Bitmap image = JrsApplication.bitmap;
			if (image != null) {
				Bitmap bt = Blur.fastblur(ShareActivity.this, image, 25);
				Message msg = new Message();
				// what is set to 1, but handler does not check it and treats every message it gets
				// as carrying a Bitmap.
				msg.what = 1;
				msg.obj = bt;
				handler.sendMessage(msg);
			}
		}

	}

	// Created as an activity field, so it is tied to the main thread's looper and runs
	// handleMessage there.
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			Bitmap bt = (Bitmap) msg.obj;
			imageview.setImageBitmap(bt);
		}
	};

	// One cell per platforms entry. Cells are recycled, so getView resets the label, icon, tag and
	// listener on every call.
	private class PlatformAdapter extends JrsAdapter {

		public PlatformAdapter(Context mContext) {
			super(mContext);
		}

		@Override
		public int getCount() {
			return platforms.length;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			PlatformViewHolder holder = null;
			// New cells store their holder under the TAG_VIEWHOLDER key, which leaves the plain
			// tag free for the platform label.
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.griditem_platforms, null);
				holder = new PlatformViewHolder(convertView);
				convertView.setTag(R.id.TAG_VIEWHOLDER, holder);
			} else {
				holder = (PlatformViewHolder) convertView.getTag(R.id.TAG_VIEWHOLDER);
			}
			String platform = platforms[position];
			setDtata(holder, platform);
			// The plain tag is rewritten on every bind, so tapping a recycled cell shares to the
			// platform it now shows.
			convertView.setTag(platform);
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					String pf = (String) v.getTag();
					toShare(pf);
				}
			});
			return convertView;
		}

		/**
		 * Labels outside the five cases keep whatever icon a recycled cell already had.
		 */
		private void setDtata(PlatformViewHolder holder, String platform) {
			holder.textview.setText(platform);
			switch (platform) {
				case "微信":
					holder.imageview.setImageResource(R.drawable.share_wechat);
					break;
				case "朋友圈":
					holder.imageview.setImageResource(R.drawable.share_friends);
					break;
				case "QQ空间":
					holder.imageview.setImageResource(R.drawable.share_qzone);
					break;
				case "QQ":
					holder.imageview.setImageResource(R.drawable.share_qq);
					break;
				case "新浪微博":
					holder.imageview.setImageResource(R.drawable.share_sina);
					break;
			}
		}
	}

	class PlatformViewHolder extends OurViewHolder {
		@Bind(R.id.imageview)
		ImageView imageview;
		@Bind(R.id.textview)
		TextView textview;

		public PlatformViewHolder(View view) {
			super(view);
			// textview must already be bound when super(view) returns, or this call throws a
			// NullPointerException.
			textview.setTypeface(JrsUtil.getTypeFace());
		}

	}

	// Only logs to standard output, so cancelled, completed and failed shares give the user no
	// feedback here.
	private class PaListener implements PlatformActionListener {

		@Override
		public void onCancel(Platform platform, int action) {
			System.out.println("canel");
		}

		@Override
		public void onComplete(Platform platform, int action,
							   HashMap<String, Object> res) {
			System.out.println("onComplete");
		}

		@Override
		public void onError(Platform platform, int action, Throwable throwable) {
			System.out.println("onError" + platform.getName() + "--" + action + "--" + throwable);
		}

	}
}
