package com.app.jrs.model;

/**
 * One invited user's image, username and create_time, as read-only strings.
 */
public class Invite {
	private String image;
	private String username;
	private String create_time;
	public String getImage() {
		return image;
	}
	public String getUsername() {
		return username;
	}
	public String getCreate_time() {
		return create_time;
	}
}
