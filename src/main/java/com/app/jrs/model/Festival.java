/*
 * Holds one festival entry: identifiers and names, a title and mobile image, a holiday_date,
 * relatedata and three share fields. All are strings with getters only, so holiday_date is never
 * parsed as a date in this class and any date logic belongs to the caller.
 */
package com.app.jrs.model;

public class Festival {
	private String id;
	private String name;
	private String ename;
	private String title;
	private String mobile_image;
	private String holiday_date;
	private String relatedata;
	private String share_url;
	private String share_title;
	private String share_content;
	public String getId() {
		return id;
	}
	public String getName() {
		return name;
	}
	public String getEname() {
		return ename;
	}
	public String getTitle() {
		return title;
	}
	public String getMobile_image() {
		return mobile_image;
	}
	public String getHoliday_date() {
		return holiday_date;
	}
	public String getRelatedata() {
		return relatedata;
	}
	public String getShare_url() {
		return share_url;
	}
	public String getShare_title() {
		return share_title;
	}
	public String getShare_content() {
		return share_content;
	}
}
