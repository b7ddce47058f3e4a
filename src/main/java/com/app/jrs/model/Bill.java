/*
 * Holds one order record as strings: goods details, the price and amount fields, recipient and
 * giver contacts, shipping details and several state flags. Every field has a getter and nothing
 * in the class assigns it, so a field stays null unless filled from outside, and amounts and
 * counts must be parsed before any arithmetic. The class is Serializable with no serialVersionUID,
 * so the default computed one applies, and adding, removing or retyping a field stops older
 * serialized forms from being read back.
 */
package com.app.jrs.model;

import java.io.Serializable;

public class Bill implements Serializable {
	private String id;
	private String goods_id;
	private String goods_title;
	private String goods_content;
	private String goods_images;
	/**
	 * Nothing here computes totalamount from price, quantity and fare or checks that they agree;
	 * each is returned exactly as stored.
	 */
	private String price;
	private String money;
	private String fare;
	private String quantity;
	private String totalamount;
	private String card;
	private String yanse;
	private String chima;
	private String realname;
	private String mobile;
	private String address;
	private String givers_name;
	private String givers_mobile;
	private String create_time;
	private String express_msg;
	private String express_no;
	private String keytype;
	private String is_redbad;
	private String rstate;
	private String is_tousu;
	public String getId() {
		return id;
	}
	public String getGoods_id() {
		return goods_id;
	}
	public String getGoods_title() {
		return goods_title;
	}
	public String getGoods_content() {
		return goods_content;
	}
	public String getGoods_images() {
		return goods_images;
	}
	public String getPrice() {
		return price;
	}
	public String getMoney() {
		return money;
	}
	public String getFare() {
		return fare;
	}
	public String getQuantity() {
		return quantity;
	}
	public String getTotalamount() {
		return totalamount;
	}
	public String getCard() {
		return card;
	}
	public String getYanse() {
		return yanse;
	}
	public String getChima() {
		return chima;
	}
	public String getRealname() {
		return realname;
	}
	public String getMobile() {
		return mobile;
	}
	public String getAddress() {
		return address;
	}
	public String getGivers_name() {
		return givers_name;
	}
	public String getGivers_mobile() {
		return givers_mobile;
	}
	public String getCreate_time() {
		return create_time;
	}
	public String getExpress_msg() {
		return express_msg;
	}
	public String getExpress_no() {
		return express_no;
	}
	public String getKeytype() {
		return keytype;
	}
	public String getIs_redbad() {
		return is_redbad;
	}
	public String getRstate() {
		return rstate;
	}
	public String getIs_tousu() {
		return is_tousu;
	}
}
