package com.app.jrs.model;

/**
 * One contribution line: the contributor's image and username with content, create_time and money,
 * all as read-only strings.
 */
public class Funder {
	private String image;
	private String username;
	private String content;
	private String create_time;
	private String money;
	public String getImage() {
		return image;
	}
	public String getUsername() {
		return username;
	}
	public String getContent() {
		return content;
	}
	public String getCreate_time() {
		return create_time;
	}
	public String getMoney() {
		return money;
	}
}
