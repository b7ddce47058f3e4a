/*
 * Describes one gift item with prices, limits, collection state, images and a list of Attrs, where
 * each Attrs holds a yanse and a list of Chima entries with their own id, chima and money. Attrs
 * and Chima carry a check flag for the caller to toggle, and Gift lets the caller change
 * is_collect and move the collects count up or down by one. The nested classes are static and
 * Serializable, so a Gift serializes together with its lists.
 */
package com.app.jrs.model;

import java.io.Serializable;
import java.util.ArrayList;

public class Gift implements Serializable {
	private String id;
	private String title;
	private String content;
	private String price;
	private String marketprice;
	private String expressfee;
	private String weight;
	private String max_number;
	private String pre_number;
	private String collects;
	/**
	 * The only top-level field with a setter; collects, in contrast, changes only through the two
	 * counter methods below.
	 */
	private String is_collect;
	private String collect_time;
	private String mobile_image;
	private String image;
	private String imagecode;
	private String share_url;
	private ArrayList<Image> mobile_imglist;
	private ArrayList<Attrs> attrs;
	public String getId() {
		return id;
	}
	public String getTitle() {
		return title;
	}
	public String getContent() {
		return content;
	}
	public String getPrice() {
		return price;
	}
	public String getMarketprice() {
		return marketprice;
	}
	public String getExpressfee() {
		return expressfee;
	}
	public String getWeight() {
		return weight;
	}
	public String getMax_number() {
		return max_number;
	}
	public String getPre_number() {
		return pre_number;
	}
	public String getCollects() {
		return collects;
	}
	public String getIs_collect() {
		return is_collect;
	}
	public void setIs_collect(String is_collect) {
		this.is_collect = is_collect;
	}
	public String getCollect_time() {
		return collect_time;
	}
	public String getMobile_image() {
		return mobile_image;
	}
	public String getImage() {
		return image;
	}
	public String getImagecode() {
		return imagecode;
	}
	public String getShare_url() {
		return share_url;
	}
	public ArrayList<Image> getMobile_imglist() {
		return mobile_imglist;
	}
	public ArrayList<Attrs> getAttrs() {
		return attrs;
	}
	/**
	 * Parses collects as an int and stores the result back as text, so "12" becomes "13"; a null
	 * or non-numeric collects throws NumberFormatException, and "2147483647" wraps to
	 * "-2147483648".
	 */
	public void setCollectsAdd() {
		collects = String.valueOf(Integer.valueOf(collects) + 1);
	}
	/**
	 * Same parse, minus one, so "0" becomes "-1".
	 */
	public void setCollectsJian() {
		collects = String.valueOf(Integer.valueOf(collects) - 1);
	}

	public static class Image implements Serializable {
		private String imgurl;
		public String getImgurl() {
			return imgurl;
		}
	}

	public static class Attrs implements Serializable {
		private String yanse;
		private ArrayList<Chima> chima;
		/**
		 * Selection state kept on the object; it starts false and changes only through setCheck.
		 */
		private boolean check;
		public String getYanse() {
			return yanse;
		}
		public ArrayList<Chima> getChima() {
			return chima;
		}
		public boolean isCheck() {
			return check;
		}
		public void setCheck(boolean check) {
			this.check = check;
		}
	}

	public static class Chima implements Serializable {
		private String id;
		private String chima;
		private String money;
		private boolean check;
		public String getId() {
			return id;
		}
		public String getChima() {
			return chima;
		}
		public String getMoney() {
			return money;
		}
		public boolean isCheck() {
			return check;
		}
		public void setCheck(boolean check) {
			this.check = check;
		}
	}
}
