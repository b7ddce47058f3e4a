package com.app.jrs.model;

/**
 * Carries payment request fields (appid, partnerid, prepayid, wxpackage, noncestr, timestamp and
 * sign) as read-only strings; timestamp is text, not a number.
 */
public class WechatPay {
	private String appid;
	private String partnerid;
	private String prepayid;
	private String wxpackage;
	private String noncestr;
	private String timestamp;
	private String sign;
	public String getAppid() {
		return appid;
	}
	public String getPartnerid() {
		return partnerid;
	}
	public String getPrepayid() {
		return prepayid;
	}
	public String getWxpackage() {
		return wxpackage;
	}
	public String getNoncestr() {
		return noncestr;
	}
	public String getTimestamp() {
		return timestamp;
	}
	public String getSign() {
		return sign;
	}
}
