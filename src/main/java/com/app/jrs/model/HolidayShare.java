package com.app.jrs.model;

/**
 * A share payload of type, image, share_url, title and content, all read-only strings.
 */
public class HolidayShare {
	private String type;
	private String image;
	private String share_url;
	private String title;
	private String content;
	public String getType() {
		return type;
	}
	public String getImage() {
		return image;
	}
	public String getShare_url() {
		return share_url;
	}
	public String getTitle() {
		return title;
	}
	public String getContent() {
		return content;
	}
}
