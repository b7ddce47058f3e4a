/*
 * Holds the details of one return: goods image and rtitle, order_id, amounts and quantity, three
 * timestamps, messages and a describe text, plus a list of Img entries and a list of Log entries
 * that pair a create_time with contents. The getters hand back the held lists themselves, so a
 * caller that edits one changes this object.
 */
package com.app.jrs.model;

import java.util.ArrayList;

public class ReturnDetail {
	private String image;
	private String rtitle;
	private String order_id;
	private String money;
	private String quantity;
	private String create_time;
	private String apply_time;
	private String pays_time;
	private String difference;
	private String messages;
	private String paymoney;
	private String describe;
	/**
	 * Both lists stay null unless filled from outside, so callers must check before iterating.
	 */
	private ArrayList<Img> img_arr;
	private ArrayList<Log> log;
	public String getImage() {
		return image;
	}
	public String getRtitle() {
		return rtitle;
	}
	public String getOrder_id() {
		return order_id;
	}
	public String getMoney() {
		return money;
	}
	public String getQuantity() {
		return quantity;
	}
	public String getCreate_time() {
		return create_time;
	}
	public String getApply_time() {
		return apply_time;
	}
	public String getPays_time() {
		return pays_time;
	}
	public String getDifference() {
		return difference;
	}
	public String getMessages() {
		return messages;
	}
	public String getPaymoney() {
		return paymoney;
	}
	public String getDescribe() {
		return describe;
	}
	public ArrayList<Img> getImg_arr() {
		return img_arr;
	}
	public ArrayList<Log> getLog() {
		return log;
	}

	public static class Img {
		private String img;
		public String getImg() {
			return img;
		}
	}

	public static class Log {
		private String create_time;
		private String contents;
		public String getCreate_time() {
			return create_time;
		}
		public String getContents() {
			return contents;
		}
	}
}
