package com.app.jrs.model;

/**
 * A title, content, image and url record, all read-only strings.
 */
public class RedBag {
	private String title;
	private String content;
	private String image;
	private String url;
	public String getTitle() {
		return title;
	}
	public String getContent() {
		return content;
	}
	public String getImage() {
		return image;
	}
	public String getUrl() {
		return url;
	}
}
