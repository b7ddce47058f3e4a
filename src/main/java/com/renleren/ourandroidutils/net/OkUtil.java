/*
 * Builds OkHttp request bodies from parameter maps, either form-encoded or multipart with files.
 * Calls are enqueued on a shared client that OurFileUpload also uses.
 */
package com.renleren.ourandroidutils.net;

import com.squareup.okhttp.Call;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.RequestBody;

import java.io.File;
import java.net.URLConnection;
import java.util.Map;

/**
 * OkHttp请求工具
 */
public class OkUtil {

	/**
	 * One client serves all requests, so its connection pool and settings are shared.
	 */
	public static OkHttpClient httpClient = new OkHttpClient();

	/**
	 * 表单请求体，值为null时发送空字符串
	 */
	public static RequestBody setParams(Map<String, Object> params) {
		FormEncodingBuilder builder = new FormEncodingBuilder();
		if (params != null) {
			for (Map.Entry<String, Object> entry : params.entrySet()) {
				// Values that are not strings are sent as their toString text.
				builder.add(entry.getKey(), toText(entry.getValue()));
			}
		}
		return builder.build();
	}

	/**
	 * multipart请求体，文件放在表单字段file中
	 */
	public static RequestBody postWithFile(String filePath, Map<String, Object> params) {
		MultipartBuilder builder = new MultipartBuilder().type(MultipartBuilder.FORM);
		addParams(builder, params);
		// A null path sends only the parameters, still as multipart.
		if (filePath != null) {
			addFile(builder, "file", filePath);
		}
		return builder.build();
	}

	/**
	 * 异步执行请求，回调在OkHttp的线程中执行
	 */
	public static void post(Call call, Callback callback) {
		call.enqueue(callback);
	}

	static void addParams(MultipartBuilder builder, Map<String, Object> params) {
		if (params != null) {
			for (Map.Entry<String, Object> entry : params.entrySet()) {
				builder.addFormDataPart(entry.getKey(), toText(entry.getValue()));
			}
		}
	}

	static void addFile(MultipartBuilder builder, String field, String filePath) {
		File file = new File(filePath);
		// Guessed from the file name's extension, so photo.png gives image/png; an unknown
		// extension falls back to application/octet-stream.
		String type = URLConnection.guessContentTypeFromName(file.getName());
		if (type == null) {
			type = "application/octet-stream";
		}
		// The file is read when the request is written, not here, so a missing file fails the call
		// rather than this method.
		builder.addFormDataPart(field, file.getName(), RequestBody.create(MediaType.parse(type), file));
	}

	private static String toText(Object value) {
		return value == null ? "" : value.toString();
	}
}
