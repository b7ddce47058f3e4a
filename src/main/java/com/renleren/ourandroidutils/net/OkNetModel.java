/*
 * Carries one request's URL, form parameters and upload files, plus any object the caller attaches
 * and reads back later.
 */
package com.renleren.ourandroidutils.net;

import java.util.HashMap;
import java.util.Map;

/**
 * 一次网络请求的信息：地址、参数、上传文件和调用者保存的对象
 */
public class OkNetModel {

	private String url;
	private Map<String, Object> params;
	private Map<String, String> files;
	private Object object;

	public OkNetModel(String url, Map<String, Object> params) {
		this(url, params, null);
	}

	public OkNetModel(String url, Map<String, Object> params, Map<String, String> files) {
		this.url = url;
		// The caller's map is kept as is, so changes to it go out with the next send.
		this.params = params != null ? params : new HashMap<String, Object>();
		// As with params, a null files map becomes an empty one, so getParams and getFiles never
		// return null.
		this.files = files != null ? files : new HashMap<String, String>();
	}

	public void setObject(Object object) {
		this.object = object;
	}

	public Object getObject() {
		return object;
	}

	public String getUrl() {
		return url;
	}

	public Map<String, Object> getParams() {
		return params;
	}

	/**
	 * Returns the same map as getParams.
	 */
	public Map<String, Object> getParamsObject() {
		return params;
	}

	public String getParam(String key) {
		Object value = params.get(key);
		// Values become text through toString; a missing key or a null value gives null.
		return value == null ? null : value.toString();
	}

	public Map<String, String> getFiles() {
		return files;
	}
}
