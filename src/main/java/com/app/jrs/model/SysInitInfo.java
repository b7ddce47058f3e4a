/*
 * Holds the startup settings that come back from the init request, as plain fields with a getter
 * and a setter each. Every value except the start-page list is kept as a raw string, and nothing
 * here parses or checks it. The network code reads the host from this object to build every
 * request URL except the init call itself. The nested StartImg type carries a name and url pair
 * for each start-page image.
 */
package com.app.jrs.model;

import java.io.Serializable;
import java.util.ArrayList;

public class SysInitInfo {
	private String host;
	private String file_root;
	private String last_version;
	private String android_update_url;
	/**
	 * must_update is stored as text, and this class never turns it into a boolean.
	 */
	private String must_update;
	private String contact;
	private String advice_bg_img;
	private String holiday_list_share;
	private String start_page_show;
	/**
	 * start_page_time stays a string, so any numeric meaning has to be parsed by the caller.
	 */
	private String start_page_time;
	/**
	 * Holds StartImg entries, not plain URL strings. The setter keeps the list reference it is
	 * given, so later changes to that list show through the getter.
	 */
	private ArrayList<StartImg> start_page_url;
	private String releaseNotes;
	public String getHost() {
		return host;
	}
	public void setHost(String host) {
		this.host = host;
	}
	public String getFile_root() {
		return file_root;
	}
	public void setFile_root(String file_root) {
		this.file_root = file_root;
	}
	public String getLast_version() {
		return last_version;
	}
	public void setLast_version(String last_version) {
		this.last_version = last_version;
	}
	public String getAndroid_update_url() {
		return android_update_url;
	}
	public void setAndroid_update_url(String android_update_url) {
		this.android_update_url = android_update_url;
	}
	public String getMust_update() {
		return must_update;
	}
	public void setMust_update(String must_update) {
		this.must_update = must_update;
	}
	public String getContact() {
		return contact;
	}
	public void setContact(String contact) {
		this.contact = contact;
	}
	public String getAdvice_bg_img() {
		return advice_bg_img;
	}
	public void setAdvice_bg_img(String advice_bg_img) {
		this.advice_bg_img = advice_bg_img;
	}
	public String getHoliday_list_share() {
		return holiday_list_share;
	}
	public void setHoliday_list_share(String holiday_list_share) {
		this.holiday_list_share = holiday_list_share;
	}
	public String getStart_page_show() {
		return start_page_show;
	}
	public void setStart_page_show(String start_page_show) {
		this.start_page_show = start_page_show;
	}
	public String getStart_page_time() {
		return start_page_time;
	}
	public void setStart_page_time(String start_page_time) {
		this.start_page_time = start_page_time;
	}
	public ArrayList<StartImg> getStart_page_url() {
		return start_page_url;
	}
	public void setStart_page_url(ArrayList<StartImg> start_page_url) {
		this.start_page_url = start_page_url;
	}
	public String getReleaseNotes() {
		return releaseNotes;
	}
	public void setReleaseNotes(String releaseNotes) {
		this.releaseNotes = releaseNotes;
	}
	@Override
	public String toString() {
		// The text covers only host through advice_bg_img. The holiday share, start-page and
		// release-notes fields do not appear in it.
		return "SysInitInfo [host=" + host + ", file_root=" + file_root
				+ ", last_version=" + last_version + ", android_update_url="
				+ android_update_url + ", must_update=" + must_update
				+ ", contact=" + contact + ", advice_bg_img=" + advice_bg_img
				+ "]";
	}
	
	/**
	 * This is a non-static inner class, so each StartImg is bound to an enclosing SysInitInfo
	 * instance when it is created.
	 */
	public class StartImg implements Serializable{
		String name;
		String url;
		public String getName() {
			return name;
		}
		public void setName(String name) {
			this.name = name;
		}
		public String getUrl() {
			return url;
		}
		public void setUrl(String url) {
			this.url = url;
		}
	}
}
