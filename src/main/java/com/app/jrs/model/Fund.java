/*
 * Carries a fund record: its own title, content, image code and share link, an order_id with the
 * goods image, title and content, and the price, quantity, money, paymoney and buy_htc figures.
 * Every value is a read-only string, so amounts arrive as text and nothing here derives paymoney
 * from price and quantity.
 */
package com.app.jrs.model;

public class Fund {
	private String id;
	private String title;
	private String content;
	private String imagecode;
	private String share_url;
	private String order_id;
	private String goods_image;
	private String goods_title;
	private String goods_content;
	private String price;
	private String quantity;
	private String money;
	private String paymoney;
	private String buy_htc;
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
	public String getShare_url() {
		return share_url;
	}
	public String getOrder_id() {
		return order_id;
	}
	public String getGoods_image() {
		return goods_image;
	}
	public String getGoods_title() {
		return goods_title;
	}
	public String getGoods_content() {
		return goods_content;
	}
	public String getPrice() {
		return price;
	}
	public String getQuantity() {
		return quantity;
	}
	public String getMoney() {
		return money;
	}
	public String getPaymoney() {
		return paymoney;
	}
	public String getBuy_htc() {
		return buy_htc;
	}
}
