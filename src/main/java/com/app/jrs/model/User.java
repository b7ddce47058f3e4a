/*
 * Holds a user's profile: token and identity fields, sex, address and image, is_salesman and
 * qrcode, and the money and count figures. Only token, username, sex, address and image have
 * setters, so those are the values a caller can update in place; the rest keep what was first
 * filled in. Money and count fields are strings and need parsing before arithmetic.
 */
package com.app.jrs.model;

public class User {
	private String token;
	private String mobile;
	private String username;
	private String id;
	private String sex;
	private String address;
	private String image;
	private String is_salesman;
	private String qrcode;
	private String moneys;
	private String invite_num;
	private String order_num;
	private String commission;
	private String cashtotals;
	public String getToken() {
		return token;
	}
	public void setToken(String token) {
		this.token = token;
	}
	public String getMobile() {
		return mobile;
	}
	public String getUsername() {
		return username;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	public String getId() {
		return id;
	}
	public String getSex() {
		return sex;
	}
	public void setSex(String sex) {
		this.sex = sex;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getImage() {
		return image;
	}
	public void setImage(String image) {
		this.image = image;
	}
	public String getIs_salesman() {
		return is_salesman;
	}
	public String getQrcode() {
		return qrcode;
	}
	public String getMoneys() {
		return moneys;
	}
	public String getInvite_num() {
		return invite_num;
	}
	public String getOrder_num() {
		return order_num;
	}
	public String getCommission() {
		return commission;
	}
	public String getCashtotals() {
		return cashtotals;
	}
}
