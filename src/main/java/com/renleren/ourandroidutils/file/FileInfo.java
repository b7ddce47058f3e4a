/*
 * Holds the total and downloaded byte counts of a download, which worker threads update while the
 * main thread reads them.
 */
package com.renleren.ourandroidutils.file;

/**
 * 下载中文件的长度信息
 */
public class FileInfo {

	private int contentLength;
	private int currentLength;

	/**
	 * 已下载的字节数
	 */
	public synchronized int getCurrentLength() {
		return currentLength;
	}

	/**
	 * 文件总字节数，服务器未给出时下载完成前为0
	 */
	public synchronized int getContentLength() {
		return contentLength;
	}

	synchronized void setContentLength(int contentLength) {
		this.contentLength = contentLength;
	}

	/**
	 * Synchronized because several part threads add chunk sizes at the same time.
	 */
	synchronized void addCurrentLength(int length) {
		currentLength += length;
	}
}
