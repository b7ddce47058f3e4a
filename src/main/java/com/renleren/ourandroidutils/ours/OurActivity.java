/*
 * Base activity that sends HTTP POST requests through OkHttp and routes every result back to the
 * main thread as calls to four abstract hooks. Background callbacks and the upload thread do not
 * call the hooks themselves. Instead they post Messages, and the handler maps each message's what
 * code to a hook: 0 after, 1 success, 2 failure, 3 before. Plain and single-file requests go out
 * at once, while multi-file uploads queue in one worker thread that runs them one at a time.
 * onDestroy cancels the tracked calls, clears each listener's isRun flag and stops the worker.
 */
package com.renleren.ourandroidutils.ours;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.renleren.ourandroidutils.base.BaseActivity;
import com.renleren.ourandroidutils.file.OurBaseFileUtil;
import com.renleren.ourandroidutils.file.OurToast;
import com.renleren.ourandroidutils.net.OkNetModel;
import com.renleren.ourandroidutils.net.OkUtil;
import com.renleren.ourandroidutils.net.OurFileUpload;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * @描述:Activity基类，封装了网络请求相关的方法和监听方法的绑定
 */
public abstract class OurActivity extends BaseActivity {

	/**
	 * Every Call started by toHttpExecute is added here and none is removed, so onDestroy can
	 * cancel all of them.
	 */
	ArrayList<Call> calls = new ArrayList<Call>();// 用来保存集合中的所有网络请求

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@SuppressWarnings("unchecked")
		public void handleMessage(Message msg) {
			// For code 1, msg.obj is a map with the keys "netModel" and "result", built the same
			// way in CallbackListener.onResponse and UploadNetThread.doTask.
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
			case 3:// 网络请求之前的操作
				onBeforeCallServer((OkNetModel) msg.obj);
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getExtras runs before setListeners, so any values an override reads from the intent are
		// already set when listeners are attached.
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
		// The model is handed to every hook for this request, and the attached object lets the
		// success hook tell which request answered.
		OkNetModel netModel = new OkNetModel(url, params);
		netModel.setObject(object);
		toHttpExecute(url, params, netModel);// 调用服务器
	}

	/**
	 * 执行带文件的网络请求
	 * 
	 * @param url
	 * @param params
	 * @param filePath
	 * @param object
	 */
	public void toHttpExecute(String url, Map<String, Object> params, String filePath, Object object) {
		OkNetModel netModel = new OkNetModel(url, params);
		netModel.setObject(object);
		toHttpExecute(url, params, filePath, netModel);// 调用服务器
	}

	/**
	 * 执行带字符串参数的网络请求
	 * 
	 * @param url
	 * @param params
	 * @param netModel
	 */
	private void toHttpExecute(String url, Map<String, Object> params, OkNetModel netModel) {
		// The before hook is called directly on the caller's thread, not through the handler.
		onBeforeCallServer(netModel);
		RequestBody requesbody = OkUtil.setParams(params);
		try {
			System.out.println("请求地址:" + url);
			// A malformed URL makes the builder throw. That lands in the catch and shows a toast;
			// the before hook has already run and no after, success or failure hook follows.
			Request request = new Request.Builder().url(url).post(requesbody).build();
			Call call = OkUtil.httpClient.newCall(request);
			calls.add(call);
			CallbackListener listener = new CallbackListener(netModel);
			// The listener is kept so onDestroy can clear its isRun flag.
			callListeners.add(listener);
			OkUtil.post(call, listener);
		} catch (Exception e) {
			OurToast.showShortToast(this, "请求地址不正确");
		}

	}

	/**
	 * Holds every listener created by both toHttpExecute overloads, so onDestroy can switch all of
	 * them off.
	 */
	ArrayList<CallbackListener> callListeners = new ArrayList<CallbackListener>();// 保存个实例的集合

	@SuppressWarnings("deprecation")
	private void toHttpExecute(String url, Map<String, Object> params, String filePath, OkNetModel netModel) {
		onBeforeCallServer(netModel);
		// Same flow as the params-only overload, except that the body also carries the file at
		// filePath.
		RequestBody requesbody = OkUtil.postWithFile(filePath, params);
		System.out.println("requesbody---" + requesbody.toString());
		try {
			System.out.println("请求地址:" + url);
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
	 * Gets OkHttp results on a background thread and turns each one into handler messages: first
	 * code 0, then code 1 or 2. isRun is volatile because onDestroy writes it on the main thread
	 * while this class reads it on the network thread.
	 */
	private class CallbackListener implements com.squareup.okhttp.Callback {

		OkNetModel netModel;
		public volatile boolean isRun = true;

		public CallbackListener(OkNetModel netModel) {
			this.netModel = netModel;
		}

		@Override
		public void onResponse(Response response) throws IOException {
			System.out.println("成功");
			// The after message is sent first, so on the handler's single queue the after hook
			// runs before the success or failure hook of the same request.
			Message msgAfter = new Message();
			msgAfter.what = 0;
			msgAfter.obj = netModel;
			if (isRun) {
				handler.sendMessage(msgAfter);// 请求服务器之后的操作
			}

			// Any status outside 200-299 counts as failure, and the body is then closed unread.
			if (response.isSuccessful()) {
				Message msg = new Message();
				msg.what = 1;
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("netModel", netModel);
				// string() blocks while it reads the whole body, so this happens here on the
				// background thread and only the finished text goes to the handler. A body cut off
				// while it is read counts as a failure.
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
			System.out.println("失败" + exception);
			// A transport error with no response gives the same code 0 then code 2 pair as a
			// non-2xx status.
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
	protected abstract void onCallServerSuccess(OkNetModel netModel, String result);

	/**
	 * 设置监听事件
	 */
	public abstract void setListeners();

	/**
	 * The single upload worker, or null when none runs. toHttpExecuteWithFiles sets it under the
	 * activity lock, and the worker clears it when its queue runs dry, so a later upload starts a
	 * fresh thread.
	 */
	private UploadNetThread taskThread;

	/**
	 * Uploads queued OkNetModel tasks one at a time, in the order they were added, and exits once
	 * the queue is empty.
	 */
	private class UploadNetThread extends Thread {

		/**
		 * The task queue, whose head is the upload in progress; changes to it are made while
		 * holding the activity's monitor.
		 */
		private ArrayList<OkNetModel> nets = new ArrayList<OkNetModel>();
		private boolean isRun = true;

		public UploadNetThread(OkNetModel net) {
			nets.add(net);
		}

		void addTask(OkNetModel net) {
			synchronized (OurActivity.this) {
				nets.add(net);
			}
		}

		/**
		 * Empties the queue and stops the loop. An upload already inside doTask still completes,
		 * but its messages are not sent once isRun reads false.
		 */
		void cancelTasks() {
			synchronized (OurActivity.this) {
				nets.clear();
				isRun = false;
				taskThread = null;
			}
		}

		boolean isHaveTask() {
			return nets.size() > 0;
		}

		public void run() {
			Log.d(TAG, "[" + getName() + "]开始执行...");
			while (true) {
				if (isRun) {
					// The exit decision is checked again under the lock. An addTask racing with it
					// then either lands first and gets run, or finds taskThread null and starts a
					// new worker.
					if (!isHaveTask()) {
						synchronized (OurActivity.this) {// the lock toHttpExecuteWithFiles takes
							if (!isHaveTask()) {// 双重判断
								isRun = false;
								taskThread = null;
								break;
							}
						}
					}

					// The head task stays queued until doTask removes it, so isHaveTask stays true
					// while it uploads. It is read under the lock, since onDestroy may have just
					// cleared the queue; the loop then ends on isRun.
					OkNetModel net;
					synchronized (OurActivity.this) {
						if (!isHaveTask()) {
							continue;
						}
						net = nets.get(0);
					}
					// Code 3 goes through the handler, so the before hook runs on the main thread
					// and not on this worker.
					Message msg = new Message();
					msg.what = 3;
					msg.obj = net;
					if (isRun) {
						handler.sendMessage(msg);
					}

					// doTask removes net from the queue whether the upload succeeds or throws,
					// which is what moves the loop on to the next task.
					doTask(net);// 执行耗时任务
				} else {
					break;
				}
			}
			Log.d(TAG, "[" + getName() + "]执行完毕！！！");
		}

		/**
		 * Runs the blocking upload on this thread. On success it posts code 0 and then code 1; on
		 * an exception it posts only code 2, with no code 0 before it.
		 */
		private void doTask(OkNetModel net) {

			try {
				String url = net.getUrl();
				Map<String, String> files = net.getFiles();
				Map<String, Object> params = net.getParams();
				String result = OurFileUpload.uploadFiles(url, files, params);
				Message msgAfter = new Message();
				msgAfter.what = 0;
				msgAfter.obj = net;
				if (isRun) {
					handler.sendMessage(msgAfter);// 请求服务器之后的操作
				}

				Message msg = new Message();
				msg.what = 1;
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("netModel", net);
				map.put("result", result);
				msg.obj = map;
				synchronized (OurActivity.this) {
					nets.remove(net);
				}
				if (isRun) {
					handler.sendMessage(msg);
				}

			} catch (Exception e) {
				e.printStackTrace();
				Message msg = new Message();
				msg.what = 2;
				msg.obj = net;
				synchronized (OurActivity.this) {
					nets.remove(net);
				}
				if (isRun) {
					handler.sendMessage(msg);
				}
			}

		}
	}

	/**
	 * 上传文件网路请求，相同任务会进入队列，只有执行完成一个之后才会继续执行下一个，如果上一个没有执行完成，会一直等待直到执行完成
	 * 
	 * @param url
	 * @param files
	 * @param params
	 * @param object
	 */
	public void toHttpExecuteWithFiles(String url, Map<String, Object> params, Map<String, String> files,
			Object object) {
		// The model carries the files map, which doTask later reads through getFiles.
		OkNetModel netModel = new OkNetModel(url, params, files);
		netModel.setObject(object);
		// 先判断是否有网络链接
		if (OurBaseFileUtil.isNetWork(false, this)) {
			// This is the same monitor the worker uses when it decides to stop, so a task is not
			// added to a worker that has already chosen to exit.
			synchronized (this) {// 获取线程锁
				if (taskThread == null) {// 如果自己的线程不存在，创建线程
					taskThread = new UploadNetThread(netModel);
					taskThread.start();
					Log.d(TAG, "[" + taskThread.getName() + "]开启!!!");
				} else {
					Log.d(TAG, "[" + taskThread.getName() + "]新增任务!!!");
					taskThread.addTask(netModel);
				}
			}
		} else {
			OurToast.showShortToast(this, "未检测到网络");
		}

	}

	@Override
	protected void onDestroy() {

		// Requests are cancelled before the listeners are silenced.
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

		// cancelTasks already nulls taskThread under the lock; the worker stops at its next isRun
		// check.
		if (taskThread != null) {
			taskThread.cancelTasks();
			taskThread = null;
		}

		super.onDestroy();
	}
}
