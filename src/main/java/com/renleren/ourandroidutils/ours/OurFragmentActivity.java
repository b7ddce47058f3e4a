/*
 * Base FragmentActivity that binds ButterKnife views, lets subclasses read extras and set
 * listeners, and sends OkHttp POST requests whose results reach abstract hooks on the main thread.
 * Each request's listener runs on a background thread and posts code 0, then code 1 or code 2, to
 * the handler. The handler calls the matching hook. onDestroy cancels every tracked call and stops
 * the listeners from posting.
 */
package com.renleren.ourandroidutils.ours;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;

import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.renleren.ourandroidutils.file.OurToast;
import com.renleren.ourandroidutils.net.OkNetModel;
import com.renleren.ourandroidutils.net.OkUtil;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

abstract public class OurFragmentActivity extends FragmentActivity {

	/**
	 * Every Call started here is kept and none is removed, so onDestroy can cancel all of them.
	 */
	ArrayList<Call> calls = new ArrayList<Call>();
	ArrayList<CallbackListener> callListeners = new ArrayList<CallbackListener>();

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@SuppressWarnings("unchecked")
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:// 请求服务器之后的操作
				onAfterCallServer((OkNetModel) msg.obj);
				break;

			case 1:// 请求服务器成功
				Map<String, Object> map = (Map<String, Object>) msg.obj;
				toSuccess((OkNetModel) map.get("netModel"), (String) map.get("result"));
				break;
			case 2:// 请求服务器失败
				onFailedCallServer((OkNetModel) msg.obj);
				break;

			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Views are looked up in whatever content view is set at the moment this runs.
		ButterKnife.bind(this);
		// getExtras runs before setListeners, so extras read by an override are ready when
		// listeners are attached.
		getExtras();
		setListeners();
	}

	/**
	 * 获取ImageLoder图片加载器
	 * 
	 * @return
	 */
	public ImageLoader getImageLoader() {
		return ImageLoader.getInstance();
	}

	/**
	 * 获取bundle传递过来的数据
	 */
	public void getExtras() {
	}

	/**
	 * 执行带字符串的网络请求
	 * 
	 * @param url
	 * @param params
	 *            请求参数
	 * @param object
	 *            本次网络请求需要保存的实体类，在请求服务器成功回调方法中传递回来
	 */
	public void toHttpExecute(String url, Map<String, Object> params, Object object) {
		// The attached object comes back in every hook for this request.
		OkNetModel netModel = new OkNetModel(url, params);
		netModel.setObject(object);
		toHttpExecute(url, params, netModel);// 调用服务器
	}

	/**
	 * 执行带字符串参数的网络请求
	 * 
	 * @param url
	 * @param params
	 * @param netModel
	 */
	private void toHttpExecute(String url, Map<String, Object> params, OkNetModel netModel) {
		// The before hook runs on the caller's thread; this handler has no code 3 case.
		onBeforeCallServer(netModel);
		RequestBody requesbody = OkUtil.setParams(params);
		try {
			// A malformed URL makes the builder throw, which shows a toast; no other hook follows.
			Request request = new Request.Builder().url(url).post(requesbody).build();
			Call call = OkUtil.httpClient.newCall(request);
			calls.add(call);
			CallbackListener listener = new CallbackListener(netModel);
			callListeners.add(listener);
			OkUtil.post(call, listener);
		} catch (Exception e) {
			OurToast.showShortToast(this, "请求地址不正确");
		}
	}

	/**
	 * Converts OkHttp results on a background thread into handler messages. isRun is volatile
	 * because onDestroy sets it from the main thread.
	 */
	private class CallbackListener implements com.squareup.okhttp.Callback {

		OkNetModel netModel;
		public volatile boolean isRun = true;

		public CallbackListener(OkNetModel netModel) {
			this.netModel = netModel;
		}

		@Override
		public void onResponse(Response response) throws IOException {
			// Sent first, so the after hook runs before the success or failure hook of the same
			// request.
			Message msgAfter = new Message();
			msgAfter.what = 0;
			msgAfter.obj = netModel;
			if (isRun) {
				handler.sendMessage(msgAfter);// 请求服务器之后的操作
			}

			if (response.isSuccessful()) {
				Message msg = new Message();
				msg.what = 1;
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("netModel", netModel);
				// string() blocks while reading the whole body, so it is read here rather than on
				// the main thread. A body cut off while it is read counts as a failure.
				try {
					map.put("result", response.body().string());
					msg.obj = map;
				} catch (IOException e) {
					msg.what = 2;
					msg.obj = netModel;
				}
				if (isRun) {
					handler.sendMessage(msg);
				}
			} else {
				// Closing the unread body releases the connection.
				response.body().close();
				Message msg = new Message();
				msg.what = 2;
				msg.obj = netModel;
				if (isRun) {
					handler.sendMessage(msg);
				}
			}
		}

		@Override
		public void onFailure(Request request, IOException exception) {
			// A transport error gives the same code 0 then code 2 pair as a non-2xx status.
			Message msgAfter = new Message();
			msgAfter.what = 0;
			msgAfter.obj = netModel;
			if (isRun) {
				handler.sendMessage(msgAfter);
			}
			Message msg = new Message();
			msg.what = 2;
			msg.obj = netModel;
			if (isRun) {
				handler.sendMessage(msg);
			}
		}
	}

	/**
	 * 请求服务器成功后的操作
	 * 
	 * @param netModel
	 *            这里是本次请求需要保存的实体类
	 * @param result
	 *            这里是请求到的结果
	 */
	private void toSuccess(OkNetModel netModel, String result) {
		onCallServerSuccess(netModel, result);
	}

	/**
	 * 需要重写的抽象方法
	 */

	/**
	 * 做一些网络请求之前的操作，比如动画什么的
	 */
	public abstract void onBeforeCallServer(OkNetModel netModel);

	/**
	 * server 请求服务器结束之后的操作，比如结束动画的播放
	 */
	public abstract void onAfterCallServer(OkNetModel netModel);

	/**
	 * 服务器请求失败的回调方法
	 * 
	 * @param netModel
	 *            这里是本次请求需要保存的实体类
	 */
	public abstract void onFailedCallServer(OkNetModel netModel);

	/**
	 * 服务器请求成功调用的抽象方法
	 * 
	 * @param netModel
	 *            这里是本次请求需要保存的实体类
	 * @param result
	 *            这里是请求到的结果
	 */
	public abstract void onCallServerSuccess(OkNetModel netModel, String result);

	/**
	 * 设置监听事件
	 */
	public abstract void setListeners();

	@Override
	protected void onDestroy() {
		// Unbinds views, cancels each tracked call and then silences every listener, so later
		// results are not posted to the handler.
		ButterKnife.unbind(this);
		for (Call call : calls) {// 遍历每个请求，取消所有请求和请求的回调方法
			if (call != null) {
				try {
					call.cancel();
				} catch (Exception e) {
				}
			}
		}
		for (CallbackListener listener : callListeners) {
			listener.isRun = false;
		}
		super.onDestroy();
	}

}
