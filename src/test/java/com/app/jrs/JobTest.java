package com.app.jrs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.TextView;

import com.app.jrs.model.SysInitInfo;
import com.app.jrs.model.User;
import com.google.gson.Gson;
import com.renleren.ourandroidutils.net.OkUtil;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import stubserver.StubServer;

/** Base of the job tests: the replacement server in-process, the app's init done, helpers to drive screens. */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTest {

	protected static StubServer server;

	@BeforeClass
	public static void startServer() {
		server = StubServer.start(0, null);
		System.setProperty("jrs.init.url", server.initUrl());
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	/** The app's own setInitInfo with the server's init reply, as StartActivity does. */
	@Before
	public void initApp() throws Exception {
		OkUtil.httpClient.interceptors().clear(); // a failNext that the last test left unused
		JrsApplication.getInstance().setInitInfo(new Gson().fromJson(infor("init", null), SysInitInfo.class));
	}

	/** Posts a form to the server and answers the reply's infor as JSON text. */
	protected static String infor(String path, Map<String, String> params) throws Exception {
		FormEncodingBuilder body = new FormEncodingBuilder();
		body.add("source", "android");
		if (params != null) {
			for (Map.Entry<String, String> e : params.entrySet()) {
				body.add(e.getKey(), e.getValue());
			}
		}
		String url = server.initUrl().replace("init", path);
		String text = new OkHttpClient().newCall(new Request.Builder().url(url).post(body.build()).build()).execute().body().string();
		return new JSONObject(text).get("infor").toString();
	}

	/** Logs the phone in through code/send and login, and hands the user to the app. */
	protected static User login(String mobile) throws Exception {
		infor("code/send", java.util.Collections.singletonMap("mobile", mobile));
		Map<String, String> p = new java.util.HashMap<String, String>();
		p.put("mobile", mobile);
		p.put("code", server.lastCode(mobile));
		User user = new Gson().fromJson(infor("login", p), User.class);
		JrsApplication.getInstance().setUser(user);
		return user;
	}

	protected static <T extends Activity> T start(Class<T> cls) {
		return start(cls, new Intent());
	}

	protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
		intent.setClass(org.robolectric.RuntimeEnvironment.getApplication(), cls);
		ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
		settle();
		return c.get();
	}

	/** Runs the main looper until the condition holds (network replies arrive on other threads). */
	protected static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.call()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("condition not reached in time");
			}
			idle();
			Thread.sleep(20);
		}
		idle();
	}

	/** Lets pending network calls and the work they post finish. */
	protected static void settle() {
		int quiet = 0;
		for (int i = 0; i < 500 && quiet < 3; i++) {
			idle();
			quiet = OkUtil.httpClient.getDispatcher().getRunningCallCount() == 0 ? quiet + 1 : 0;
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				return;
			}
		}
		idle();
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static void tap(Activity a, int id) {
		a.findViewById(id).performClick();
		settle();
	}

	protected static Intent next(Activity a) {
		return shadowOf(a).getNextStartedActivity();
	}

	protected static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	protected static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	protected static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	/** The text of the latest dialog (the app's JrsTextDialog), or null when none was shown. */
	protected static String dialogText() {
		Dialog d = ShadowDialog.getLatestDialog();
		return d == null ? null : ((TextView) d.findViewById(R.id.textview)).getText().toString();
	}

	/** Pulls a view by dy pixels with touch events (a refresh layout's pull down or up). */
	protected static void drag(View v, float dy) {
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 300, 0));
		for (int i = 1; i <= 10; i++) {
			v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, 300 + dy * i / 10, 0));
		}
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 300 + dy, 0));
		settle();
	}

	protected static boolean shown(View v) {
		return v != null && v.getVisibility() == View.VISIBLE;
	}

	/** The app's next call to the path (as "goods") fails as on a broken network. */
	protected static void failNext(final String path) {
		final List<Interceptor> all = OkUtil.httpClient.interceptors();
		all.add(new Interceptor() {
			@Override
			public com.squareup.okhttp.Response intercept(Chain chain) throws IOException {
				if (chain.request().urlString().endsWith("/public/" + path) && all.remove(this)) {
					throw new IOException("network down");
				}
				return chain.proceed(chain.request());
			}
		});
	}

	/** Pulls the list up to load more while the server is unreachable, then again with it back; answers the row count. */
	protected static int loadMoreAfterAFailedOne(AbsListView list, View layout) {
		SysInitInfo info = JrsApplication.getInstance().getInitInfo();
		String host = info.getHost();
		info.setHost("http://127.0.0.1:1/public/");
		list.setSelection(list.getCount() - 1);
		drag(layout, -600);
		info.setHost(host);
		list.setSelection(list.getCount() - 1);
		drag(layout, -600);
		return list.getCount();
	}
}
