/*
 * Base fragment that builds its root view from a layout id or view set before onCreate, binds
 * ButterKnife to it, and sends OkHttp POST requests whose results reach abstract hooks on the main
 * thread. setContentView must run before onCreate. onCreate then inflates the view if needed,
 * binds it, and calls findView and setListener, and onCreateView returns that same view. Each
 * request's listener posts an after message, then success or failure, to the handler. onDestroy
 * unbinds and clears every listener's isRun flag.
 */
package com.renleren.ourandroidutils.ours;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
import java.util.List;
import java.util.Map;

/**
 * @描述:Fragment基类，做了网络请求的封装和控件绑定的工作
 */
public abstract class OurFragment extends Fragment {

	/**
	 * The simple name of the runtime subclass, not of this class.
	 */
	protected String TAG = getClass().getSimpleName();
	protected View rootView;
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

	protected OurFragment() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A view given through setContentView(View) is used as is. Otherwise the layout id is
		// inflated with no parent, and the container attaches the view when onCreateView returns
		// it.
		if (rootView == null) {
			rootView = LayoutInflater.from(getActivity()).inflate(rootViewId, null, false);
		}
		// Binding happens before findView and setListener, so both can use bound fields.
		ButterKnife.bind(this, rootView);
		findView();
		setListener();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Returns the view built in onCreate each time, so a recreated fragment view reuses the
		// same instance.
		return rootView;
	}

	/**
	 * Layout id read by onCreate; zero means none was set.
	 */
	private int rootViewId = 0;

	public void setContentView(int layoutResID) {
		rootViewId = layoutResID;
	};

	public void setContentView(View v) {
		rootView = v;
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
	 * 执行带字符串的网络请求
	 * 
	 * @param url
	 * @param params
	 *            请求参数
	 * @param object
	 *            本次网络请求需要保存的实体类，在请求服务器成功回调方法中传递回来
	 */
	public void toHttpExecute(String url, Map<String, Object> params, Object object) {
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
		// The before hook runs directly on the caller's thread. This handler has no code 3 case,
		// so this is the only place it is called.
		onBeforeCallServer(netModel);
		RequestBody requesbody = OkUtil.setParams(params);
		try {
			// A malformed URL makes the builder throw, which shows a toast; no after, success or
			// failure hook follows.
			Request request = new Request.Builder().url(url).post(requesbody).build();
			Call call = OkUtil.httpClient.newCall(request);
			calls.add(call);
			CallbackListener listener = new CallbackListener(netModel);
			callListeners.add(listener);
			OkUtil.post(call, listener);
		} catch (Exception e) {
			OurToast.showShortToast(getActivity(), "请求地址不正确");
		}
	}

	/**
	 * Turns OkHttp results, delivered on a background thread, into code 0 then code 1 or 2
	 * messages. isRun is volatile because onDestroy writes it from the main thread.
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
				// string() reads the whole body here on the background thread. A body cut off while
				// it is read counts as a failure.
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
	protected abstract void findView();

	/**
	 * 做一些网络请求之前的操作，比如动画什么的
	 */
	public abstract void onBeforeCallServer(OkNetModel netModel);

	/**
	 * 请求服务器结束之后的操作，比如结束动画的播放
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
	protected abstract void setListener();

	@Override
	public void onDestroy() {
		// Clearing isRun stops each listener from posting any further messages.
		ButterKnife.unbind(this);
		for (CallbackListener listener : callListeners) {
			listener.isRun = false;
		}
		super.onDestroy();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		// getFragments can return null when no child was ever added, hence the check.
		List<Fragment> fragments = this.getChildFragmentManager().getFragments();
		if (fragments != null) {
			for (Fragment fragment : fragments) {
				// Child fragments are not told when their parent is shown or hidden, so each one
				// gets the same value here.
				fragment.onHiddenChanged(hidden);
			}
		}
		super.onHiddenChanged(hidden);
	}

}
