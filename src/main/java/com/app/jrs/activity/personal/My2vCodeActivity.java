/*
 * Shows the logged-in user's QR code over a half-transparent backdrop and can save a copy to
 * storage. onCreate builds the image url, loads it, measures the screen and fades and moves the
 * panel in; a backdrop tap or the back key runs the reverse and finishes after 200 ms. A long
 * press opens Save2vCodeActivity with request code 1, and an OK result for that code downloads the
 * same url into JrsConfig.JRSDIR/ervcode. The download callback reports through handler as a
 * toast, and onDestroy clears isRun so a late result posts nothing.
 */
package com.app.jrs.activity.personal;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.app.jrs.BaseActivity;
import com.app.jrs.JrsApplication;
import com.app.jrs.JrsConfig;
import com.app.jrs.JrsUtil;
import com.app.jrs.R;
import com.app.jrs.model.User;
import com.renleren.ourandroidutils.file.OurToast;
import com.renleren.ourandroidutils.net.OkUtil;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

@SuppressLint("NewApi")
public class My2vCodeActivity extends BaseActivity {
	
	@Bind(R.id.ll_2vcode)
	LinearLayout ll_2vcode;
	@Bind(R.id.img_2vcode)
	ImageView img_2vcode;
	@Bind(R.id.fl_bg)
	FrameLayout fl_bg;
	private User user;
	private String url;
	/**
	 * Both are in pixels and are set in onCreate before the first toTransAnim call, which uses
	 * their sum.
	 */
	int screen_height,dp_240;//屏幕可使用高度，列表实际高度
	
	@OnClick({R.id.ll_2vcode, R.id.fl_bg})
	public void onViewClick(View view){
		// A tap on ll_2vcode matches no case and does nothing, so only a backdrop tap closes the
		// screen.
		switch (view.getId()) {
		case R.id.fl_bg:
			toFinish();
			break;
		}
	}
	
	@OnLongClick(R.id.img_2vcode)
	public boolean onLongViewClick(View view) {
		boolean toReturn = false;
		switch (view.getId()) {
		case R.id.img_2vcode:
			Intent intent = new Intent(this, Save2vCodeActivity.class);
			// Request code 1 is the case onActivityResult checks before starting the download.
			startActivityForResult(intent, 1);
			overridePendingTransition(R.anim.flush_in, 0);
			toReturn = false;
			break;
		}
		return toReturn;
	}

	private void toFinish(){
		toTransAnim(false);
		// The delay matches the 200 ms fade, so the backdrop has cleared before finish runs.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				finish();
			}
		}, 200l);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_my2vcode);
		super.onCreate(savedInstanceState);
		// Chosen once per instance, so repeated saves from one visit overwrite the same file.
		filename = System.currentTimeMillis() + "2vcode.png";
		user = JrsApplication.getInstance().getLoginUser();
		
		// The displayed image and the downloaded file come from this one url.
		url = JrsUtil.getFileRoot() + user.getQrcode();
		initPage();
		Rect outRect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(outRect);
        screen_height = outRect.height();
        dp_240 = JrsUtil.dip2px(this, 240f);
		toTransAnim(true);
	}
	
	private String filename;
	private void initPage() {
		getImageLoader().displayImage(url, img_2vcode);
	}
	
	private void toTransAnim(boolean isOpen){
		ObjectAnimator alphaAnimator ;
		// Opening fades the backdrop from 0 to 0.5 alpha, and closing fades it back from 0.5 to 0.
		if(isOpen){
			alphaAnimator = ObjectAnimator.ofFloat(fl_bg, "alpha", 0f,0.5f);
		}else{
			alphaAnimator = ObjectAnimator.ofFloat(fl_bg, "alpha", 0.5f,0f);
		}
		alphaAnimator.setDuration(200l);
		alphaAnimator.start();
		
		// Duration 0 makes the panel jump rather than slide. The offset is (screen_height +
		// dp_240) / 2 in int math: a 1920 px height plus 240dp at density 3 (720 px) gives -1320
		// on open and +1320 on close.
		ObjectAnimator transAnimator = ObjectAnimator.ofFloat(ll_2vcode, "translationY", isOpen?-(screen_height+dp_240)/2:(screen_height+dp_240)/2);
		transAnimator.setDuration(0l);
		transAnimator.start();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the key-down of back is intercepted, so back plays the close animation instead of
		// finishing at once.
		if(keyCode==KeyEvent.KEYCODE_BACK &&  event.getAction()==KeyEvent.ACTION_DOWN){
			toFinish();
			return true;
		}else{
			return super.onKeyDown(keyCode, event);
		}
	}
	
	@Override
	public void finish() {
		super.finish();
		// Set after super.finish so that flush_out is the exit animation.
		overridePendingTransition(0, R.anim.flush_out);
	}
	
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any other result, such as a cancel, starts no download.
		if(Activity.RESULT_OK == resultCode){
			switch (requestCode) {
			case 1:
				System.out.println("----download");
				download();
				break;
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	};

	private DownLoadBack callback;
	@Override
	protected void onDestroy() {
		if(callback != null){
			// Only the posting of the toast stops; the request itself keeps running.
			callback.isRun = false;
		}
		super.onDestroy();
	}
	public void download() {
		Request request = new Request.Builder().url(url).build();
		// Each download replaces the field, so onDestroy reaches only the latest callback.
		callback = new DownLoadBack();
		OkUtil.httpClient.newCall(request).enqueue(callback);
	}
	
	/**
	 * OkHttp runs these methods off the main thread, so results go through handler to show the
	 * toast.
	 */
	private class DownLoadBack implements Callback{
		public boolean isRun = true;
		@Override
		public void onResponse(Response response) throws IOException {
			System.out.println("response");
			InputStream input = null;
			byte[] buf = new byte[2048];
			int len = 0;
			FileOutputStream fos = null;
			String path = JrsConfig.JRSDIR + "/ervcode";
			try {
				input = response.body().byteStream();
				// An error status such as 404 is a failed save, not a picture.
				if (!response.isSuccessful()) {
					throw new IOException("HTTP " + response.code());
				}
				long total = response.body().contentLength();
				System.out.println("path--" + path);
				File file = new File(path);
				if (!file.exists()) {
					file.mkdirs();
				}
				file = new File(path, filename);
				fos = new FileOutputStream(file);
				long sum = 0;
				while ((len = input.read(buf)) != -1) {
					fos.write(buf, 0, len);
					sum += len;
					// The value is only logged: for example, 1024 of 4096 bytes gives 25.
					int progress = (int) (sum * 1.0f / total * 100);
					Log.d("h_bl", "progress=" + progress);
				}
				fos.flush();
				if(isRun){
					handler.sendEmptyMessage(SUCCESS);
				}
			} catch (Exception e) {
				e.printStackTrace();
				if(isRun){
					handler.sendEmptyMessage(FAIL);
				}
			} finally {
				// Both streams are closed on success and on failure, and errors from close are
				// ignored.
				if (input != null)
					try {
						input.close();
					} catch (IOException e) {
					}
				if (fos != null)
					try {
						fos.close();
					} catch (IOException e) {
					}
			}
		}
		
		@Override
		public void onFailure(Request request, IOException e) {
			if(isRun){
				handler.sendEmptyMessage(FAIL);
			}
		}
	}

	/**
	 * Message codes for handler; any what other than SUCCESS shows the failure toast.
	 */
	private final static int SUCCESS = 1;
	private final static int FAIL = 2;
	@SuppressWarnings("deprecation")
    private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SUCCESS:
				OurToast.showShortToast(My2vCodeActivity.this, "图片已保存到SD卡");
				break;
			default:
				OurToast.showShortToast(My2vCodeActivity.this, "图片保存失败");
				break;
			}
		};
	};
}
