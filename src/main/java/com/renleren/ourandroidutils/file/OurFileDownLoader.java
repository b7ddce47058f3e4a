/*
 * Downloads one URL into savePath on background threads and reports to a listener on the main
 * thread. start runs download on a new thread, which probes the URL. It then either splits the
 * body into byte ranges fetched by PartThreads into one temporary file, or copies the probe
 * response itself. All threads add progress to the shared FileInfo, and the volatile stopped and
 * failed flags end every read loop. savePath is replaced only after every byte has arrived.
 */
package com.renleren.ourandroidutils.file;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * 多线程文件下载。服务器给出长度并支持Range时按线程数分段下载，否则单线程下载。
 * 所有回调在主线程执行，每次start只会以onSuccess、onFailed、onStop之一结束。
 */
public class OurFileDownLoader {

	public interface OurDownLoadListener {
		void onStart(OurFileDownLoader fileDownLoader);

		void onLoading(OurFileDownLoader fileDownLoader);

		void onSuccess(OurFileDownLoader fileDownLoader);

		void onStop(OurFileDownLoader fileDownLoader);

		void onFailed(OurFileDownLoader fileDownLoader);
	}

	private static final int START = 0, LOADING = 1, SUCCESS = 2, STOP = 3, FAILED = 4;
	private static final long LOADING_INTERVAL = 100;

	private Context context;
	private String url;
	private String savePath;
	private int threadCount = 1;
	private OurDownLoadListener listener;
	private FileInfo fileInfo = new FileInfo();
	/**
	 * Bound to the main looper, so every listener callback runs on the UI thread in the order
	 * posted.
	 */
	private Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * Every open connection, so stop() can disconnect them and unblock reads in progress.
	 */
	private final List<HttpURLConnection> connections = new ArrayList<HttpURLConnection>();
	private volatile boolean stopped;
	private volatile boolean failed;
	private long lastLoading;

	public OurFileDownLoader(Context context, String url, String savePath) {
		this.context = context;
		this.url = url;
		this.savePath = savePath;
	}

	public void setThreadCount(int threadCount) {
		this.threadCount = Math.max(1, threadCount);
	}

	public void setOurDownLoadListener(OurDownLoadListener listener) {
		this.listener = listener;
	}

	public FileInfo getFileInfo() {
		return fileInfo;
	}

	public void start() {
		stopped = false;
		failed = false;
		lastLoading = 0;
		fileInfo = new FileInfo();
		// Posted before the thread starts, so onStart reaches the listener ahead of any progress.
		post(START);
		new Thread("OurFileDownLoader") {
			public void run() {
				download();
			}
		}.start();
	}

	/**
	 * 停止下载，结束后回调onStop
	 */
	public void stop() {
		stopped = true;
		synchronized (connections) {
			for (HttpURLConnection conn : connections) {
				// A disconnect makes a blocked read throw. That sets failed, but download still
				// reports STOP because stopped is checked first.
				conn.disconnect();
			}
		}
	}

	private void download() {
		File file = new File(savePath);
		File tmp = new File(savePath + ".tmp");
		try {
			if (file.getParentFile() != null) {
				file.getParentFile().mkdirs();
			}
			HttpURLConnection conn = open(null);
			int length = conn.getContentLength();
			boolean ranges = "bytes".equalsIgnoreCase(conn.getHeaderField("Accept-Ranges"));
			if (length > 0) {
				fileInfo.setContentLength(length);
			}
			if (threadCount > 1 && length > 0 && ranges) {
				close(conn);
				RandomAccessFile raf = new RandomAccessFile(tmp, "rw");
				raf.setLength(length);
				raf.close();
				List<Thread> parts = new ArrayList<Thread>();
				// Ceiling division: 10 bytes over 3 threads gives block 4 and the ranges 0-3, 4-7
				// and 8-9.
				int block = (length + threadCount - 1) / threadCount;
				// The i*block check skips empty ranges: 5 bytes over 4 threads gives block 2 and
				// only three parts (0-1, 2-3, 4-4).
				for (int i = 0; i < threadCount && i * block < length; i++) {
					Thread part = new PartThread(tmp, i * block, Math.min(length, (i + 1) * block) - 1);
					parts.add(part);
					part.start();
				}
				for (Thread part : parts) {
					part.join();
				}
			} else {
				OutputStream out = new FileOutputStream(tmp);
				try {
					copy(conn, out, null);
				} finally {
					out.close();
					close(conn);
				}
			}
			// Catches a body that ended early without an exception, leaving fewer bytes than
			// announced.
			if (!stopped && !failed && length > 0 && fileInfo.getCurrentLength() != length) {
				failed = true;
			}
		} catch (Exception e) {
			failed = true;
		}
		if (stopped || failed) {
			tmp.delete();
			post(stopped ? STOP : FAILED);
			return;
		}
		// With no announced length, the total becomes the count that was read, so getContentLength
		// is correct after success.
		if (fileInfo.getContentLength() <= 0) {
			fileInfo.setContentLength(fileInfo.getCurrentLength());
		}
		file.delete();
		if (!tmp.renameTo(file)) {
			post(FAILED);
			return;
		}
		// A final progress post comes before success, since throttling may have dropped the last
		// one.
		post(LOADING);
		post(SUCCESS);
	}

	/**
	 * 打开连接，range不为null时只请求该范围
	 */
	private HttpURLConnection open(String range) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(15000);
		conn.setReadTimeout(15000);
		if (range != null) {
			conn.setRequestProperty("Range", "bytes=" + range);
		}
		synchronized (connections) {
			connections.add(conn);
		}
		// Checked after the connection is registered, so a stop() that ran before registration
		// still aborts this request.
		if (stopped) {
			throw new IOException("stopped");
		}
		int code = conn.getResponseCode();
		// A full request must answer 200 and a range request 206, so a server that ignores Range
		// fails the download.
		if (code != (range == null ? HttpURLConnection.HTTP_OK : HttpURLConnection.HTTP_PARTIAL)) {
			throw new IOException("HTTP " + code);
		}
		return conn;
	}

	private void close(HttpURLConnection conn) {
		synchronized (connections) {
			connections.remove(conn);
		}
		conn.disconnect();
	}

	/**
	 * 把连接的内容写入out或raf，写入时累计进度
	 */
	private void copy(HttpURLConnection conn, OutputStream out, RandomAccessFile raf) throws IOException {
		InputStream in = conn.getInputStream();
		try {
			byte[] buf = new byte[8192];
			int len;
			// The flags are checked on every 8 KB chunk, so one failing part stops the others at
			// their next read.
			while (!stopped && !failed && (len = in.read(buf)) != -1) {
				if (out != null) {
					out.write(buf, 0, len);
				} else {
					raf.write(buf, 0, len);
				}
				fileInfo.addCurrentLength(len);
				postLoading();
			}
		} finally {
			in.close();
		}
	}

	private synchronized void postLoading() {
		long now = SystemClock.uptimeMillis();
		// At most one progress post per 100 ms across all threads. lastLoading 0 lets the first
		// chunk through.
		if (now - lastLoading >= LOADING_INTERVAL) {
			lastLoading = now;
			post(LOADING);
		}
	}

	private void post(final int what) {
		handler.post(new Runnable() {
			public void run() {
				// The listener is read when the message runs, so callbacks are dropped while it is
				// null.
				if (listener == null) {
					return;
				}
				switch (what) {
				case START:
					listener.onStart(OurFileDownLoader.this);
					break;
				case LOADING:
					listener.onLoading(OurFileDownLoader.this);
					break;
				case SUCCESS:
					listener.onSuccess(OurFileDownLoader.this);
					break;
				case STOP:
					listener.onStop(OurFileDownLoader.this);
					break;
				case FAILED:
					listener.onFailed(OurFileDownLoader.this);
					break;
				}
			}
		});
	}

	/**
	 * 下载[start, end]范围的线程
	 */
	private class PartThread extends Thread {
		private File tmp;
		private int start;
		private int end;

		PartThread(File tmp, int start, int end) {
			this.tmp = tmp;
			this.start = start;
			this.end = end;
		}

		public void run() {
			RandomAccessFile raf = null;
			HttpURLConnection conn = null;
			try {
				conn = open(start + "-" + end);
				raf = new RandomAccessFile(tmp, "rw");
				// Each part uses its own RandomAccessFile positioned at its range start, writing
				// into the file that download preallocated.
				raf.seek(start);
				copy(conn, null, raf);
			} catch (Exception e) {
				failed = true;
			} finally {
				if (conn != null) {
					close(conn);
				}
				try {
					if (raf != null) {
						raf.close();
					}
				} catch (IOException e) {
				}
			}
		}
	}
}
