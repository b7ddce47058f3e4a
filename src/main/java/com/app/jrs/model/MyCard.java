/*
 * Holds one card record: text and image fields, an audio link with its duration, an address, a
 * create_time and the collects and comments counts. All are read-only strings, so duration and
 * both counts must be parsed before they can be compared or added up.
 */
package com.app.jrs.model;

import java.io.Serializable;

public class MyCard implements Serializable {
	private String id;
	private String title;
	private String content;
	private String imagecode;
	private String mobile_image;
	private String audiourl;
	private String duration;
	private String address;
	private String create_time;
	private String collects;
	private String comments;
	public String getId() {
		return id;
	}
	public String getTitle() {
		return title;
	}
	public String getContent() {
		return content;
	}
	public String getImagecode() {
		return imagecode;
	}
	public String getMobile_image() {
		return mobile_image;
	}
	public String getAudiourl() {
		return audiourl;
	}
	public String getDuration() {
		return duration;
	}
	public String getAddress() {
		return address;
	}
	public String getCreate_time() {
		return create_time;
	}
	public String getCollects() {
		return collects;
	}
	public String getComments() {
		return comments;
	}
}
