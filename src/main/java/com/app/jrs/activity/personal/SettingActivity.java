/*
 * Settings screen that shows the app version and the image cache size. From it the user can go
 * back, open feedback, contact support, rate the app, clear the cache or log out. onViewClick
 * branches on the clicked view id. The contact and logout dialogs are built once and reused, cache
 * clearing runs in ClearTask off the main thread, and logout sends a LOGOUT request whose outcome
 * comes back through the server callbacks at the end. Each of those callbacks casts the model's
 * object to JrsNetModelList and acts only on LOGOUT.
 */
package com.app.jrs.activity.personal;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.app.jrs.BaseActivity;
import com.app.jrs.JrsApplication;
import com.app.jrs.JrsUtil;
import com.app.jrs.R;
import com.app.jrs.activity.main.LoginActivity;
import com.app.jrs.net.JrsNetModelList;
import com.app.jrs.net.JrsNetResult;
import com.app.jrs.views.JrsCommenDialog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.renleren.ourandroidutils.file.OurSharedPrference;
import com.renleren.ourandroidutils.file.OurToast;
import com.renleren.ourandroidutils.net.OkNetModel;

import java.util.HashMap;
import java.util.Map;

@SuppressLint("InflateParams")
public class SettingActivity extends BaseActivity implements View.OnClickListener {
	@Bind(R.id.title_left)
	ImageButton				title_left;
	@Bind(R.id.version)
	TextView				version;
	@Bind(R.id.ll_contactus)
	LinearLayout			ll_contactus;
	@Bind(R.id.ll_feedback)
	LinearLayout			ll_feedback;
	@Bind(R.id.ll_goscore)
	LinearLayout			ll_goscore;
	@Bind(R.id.cachesize)
	TextView				cachesize;
	@Bind(R.id.ll_logout)
	LinearLayout			ll_logout;
	@Bind(R.id.ll_clearcache)
	LinearLayout			ll_clearcache;
	@Bind(R.id.title_right)
	TextView				title_right;
	@Bind(R.id.title_text)
	TextView				title_text;
	@Bind(R.id.ll_version)
	LinearLayout			ll_version;
	@OnClick({R.id.title_left, R.id.ll_contactus, R.id.ll_feedback, R.id.ll_goscore, R.id.ll_clearcache, R.id.ll_logout})
	public void onViewClick(View view) {
		// Each case id matches one of the views with a listener; any other id falls to default and
		// does nothing.
		switch (view.getId()) {
			case R.id.title_left:
				finish();
				break;
			case R.id.ll_feedback:
				Intent itFeedback = new Intent(this, FeedbackActivity.class);
				startActivity(itFeedback);
				break;
			case R.id.ll_contactus:
				showContactDialog();
				break;
			case R.id.ll_goscore:
				toScore();
				break;
			case R.id.ll_clearcache:
				// A new task is created on every tap, since an AsyncTask instance can be executed
				// only once.
				new ClearTask().execute();
				break;
			case R.id.ll_logout:
				showLogoutDialog();
				break;

			default:
				break;
		}
	}

	private JrsCommenDialog	logoutDialog;

	private void showLogoutDialog() {
		// The dialog is built on the first tap only; later taps reuse the same dialog and
		// listener.
		if (logoutDialog == null) {
			logoutDialog = new JrsCommenDialog(SettingActivity.this);
			logoutDialog.setTitle("确定退出登录吗？");
			logoutDialog.setContent("退出");
			logoutDialog.setCancelAbleOutside(false);
			logoutDialog.setListener(new JrsCommenDialog.OnContentClickListener() {

				@Override
				public void onConetntViewClick(Dialog dialog) {
					Map<String, Object> params = new HashMap<String, Object>();
					// The current token is the only parameter. The screen is not left here but in
					// onCallDataSuccess, once the server answers.
					params.put("token", JrsUtil.getToken());
					toHttpExecute(JrsNetModelList.LOGOUT, params);
					dialog.cancel();
				}

				@Override
				public void onCancelViewClick(Dialog dialog) {
					dialog.cancel();
				}
			});
		}
		logoutDialog.show();
	};

	private void toScore() {
		try {
			String mAddress = "market://details?id=";
			mAddress = mAddress + this.getPackageName();
			Intent marketIntent = new Intent(Intent.ACTION_VIEW);
			marketIntent.setData(Uri.parse(mAddress));
			startActivity(marketIntent);
		} catch (ActivityNotFoundException a) {
			OurToast.showShortToast(SettingActivity.this, "暂时没找到");
		}
	}

	private JrsCommenDialog	contactDialog;

	private void showContactDialog() {
		if (contactDialog == null) {
			contactDialog = new JrsCommenDialog(SettingActivity.this);
			contactDialog.setContent("400-123-4567");
			contactDialog.setTitle("联系我们");
			contactDialog.setCancelAbleOutside(false);
			contactDialog.setListener(new JrsCommenDialog.OnContentClickListener() {

				@Override
				public void onConetntViewClick(Dialog dialog) {
					String phone = "4001234567";
					// ACTION_CALL places the call directly rather than opening the dialer with the
					// number filled in.
					Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
					startActivity(intent);
					dialog.cancel();

				}

				@Override
				public void onCancelViewClick(Dialog dialog) {
					dialog.cancel();

				}
			});
		}
		contactDialog.show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate, and settypeface and initPage read bound view
		// fields, so those fields must already be bound by the time they run.
		setContentView(R.layout.activity_setting);
		super.onCreate(savedInstanceState);
		settypeface();
		initPage();
	}

	private void settypeface() {
		title_text.setTypeface(JrsUtil.getTypeFace());
		version.setTypeface(JrsUtil.getTypeFace());
		cachesize.setTypeface(JrsUtil.getTypeFace());
		((TextView) ll_contactus.getChildAt(1)).setTypeface(JrsUtil.getTypeFace());
		((TextView) ll_feedback.getChildAt(1)).setTypeface(JrsUtil.getTypeFace());
		((TextView) ll_goscore.getChildAt(1)).setTypeface(JrsUtil.getTypeFace());
		((TextView) ll_logout.getChildAt(1)).setTypeface(JrsUtil.getTypeFace());
		((TextView) ll_version.getChildAt(1)).setTypeface(JrsUtil.getTypeFace());
		((TextView) ll_contactus.getChildAt(1)).setTypeface(JrsUtil.getTypeFace());
		((TextView) ll_clearcache.getChildAt(1)).setTypeface(JrsUtil.getTypeFace());

	}

	private void initPage() {
		// Measures the image loader's cache directory as a long, then the String-returning
		// overload turns that count into the label text.
		long size = JrsUtil.getCacheSize(StorageUtils.getCacheDirectory(this));
		cachesize.setText(JrsUtil.getCacheSize(size));
		String vername = JrsUtil.getVersionName(this);
		version.setText(vername);
	}

	/**
	 * Sets the title text and hides the right title view; clicks are wired through onViewClick,
	 * not here.
	 */
	@Override
	public void setListeners() {
		title_text.setText("设置");
		title_right.setVisibility(View.GONE);
	}

	private class ClearTask extends AsyncTask<Void, Void, Void> {
		/**
		 * Runs off the main thread, so clearing the disk does not block the UI; onPreExecute and
		 * onPostExecute run on the main thread around it.
		 */
		@Override
		protected Void doInBackground(Void... params) {
			ImageLoader.getInstance().clearDiskCache();
			return null;
		}

		@Override
		protected void onPreExecute() {
			showProgressDialog("正在清除缓存");
		}

		@Override
		protected void onPostExecute(Void result) {
			cancelProgressDialog();
			showTextDialog("清除完成");
			// The label is set to 0K directly rather than measured again after the clear.
			cachesize.setText("0K");

		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

			default:
				break;
		}
	}

	@Override
	public void onAfterCallServer(OkNetModel netModel) {
		JrsNetModelList net = (JrsNetModelList) netModel.getObject();
		switch (net) {
			case LOGOUT:
				cancelProgressDialog();
				break;

			default:
				break;
		}
	}

	@Override
	public void onBeforeCallServer(OkNetModel netModel) {
		JrsNetModelList net = (JrsNetModelList) netModel.getObject();
		switch (net) {
			case LOGOUT:
				showProgressDialog("正在注销");
				break;

			default:
				break;
		}
	}

	@Override
	public void onFailedCallServer(OkNetModel netModel) {
		JrsNetModelList net = (JrsNetModelList) netModel.getObject();
		switch (net) {
			case LOGOUT:
				showTextDialog("注销失败");
				break;

			default:
				break;
		}
	}

	@Override
	public void onCallDataSuccess(OkNetModel netModel, String result) {
		JrsNetModelList net = (JrsNetModelList) netModel.getObject();
		switch (net) {
			case LOGOUT:
				showTextDialog("注销成功");
				// Clears the user in memory and the stored token before opening login, then finish
				// closes this screen.
				JrsApplication.getInstance().setUser(null);
				OurSharedPrference.set(this, "jrs_token", "");
				Intent intent = new Intent(SettingActivity.this, LoginActivity.class);
				startActivity(intent);
				finish();
				break;

			default:
				break;
		}
	}

	@Override
	public void onCallDataFailed(OkNetModel netModel, JrsNetResult netResult) {
		JrsNetModelList net = (JrsNetModelList) netModel.getObject();
		switch (net) {
			case LOGOUT:
				// Shows the message the server returned with the failure.
				showTextDialog(netResult.getMsg());
				break;

			default:
				break;
		}
	}
}
