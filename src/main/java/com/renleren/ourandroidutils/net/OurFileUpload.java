/*
 * Uploads files and parameters as one multipart POST, blocking the calling thread, and returns the
 * response body as text.
 */
package com.renleren.ourandroidutils.net;

import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.Map;

/**
 * 同步上传文件
 */
public class OurFileUpload {

	/**
	 * 在当前线程以multipart方式上传文件和参数，返回服务器的回复
	 * 
	 * @param files
	 *            表单字段 -> 本地文件路径
	 */
	public static String uploadFiles(String url, Map<String, String> files, Map<String, Object> params)
			throws IOException {
		MultipartBuilder builder = new MultipartBuilder().type(MultipartBuilder.FORM);
		OkUtil.addParams(builder, params);
		if (files != null) {
			for (Map.Entry<String, String> entry : files.entrySet()) {
				OkUtil.addFile(builder, entry.getKey(), entry.getValue());
			}
		}
		Request request = new Request.Builder().url(url).post(builder.build()).build();
		// execute blocks until the response arrives, so this must run off the main thread.
		Response response = OkUtil.httpClient.newCall(request).execute();
		if (!response.isSuccessful()) {
			// Closed before throwing so the connection is released. On success, string() reads the
			// body and closes it.
			response.body().close();
			throw new IOException("upload failed: HTTP " + response.code());
		}
		return response.body().string();
	}
}
