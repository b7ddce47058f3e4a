/*
 * A coupon's money, title, miaoshu and period as read-only strings; money is text, so any sum
 * needs parsing first.
 */
package com.app.jrs.model;

public class Coupon {
	private String money;
	private String title;
	private String miaoshu;
	private String period;
	public String getMoney() {
		return money;
	}
	public String getTitle() {
		return title;
	}
	public String getMiaoshu() {
		return miaoshu;
	}
	public String getPeriod() {
		return period;
	}
}
