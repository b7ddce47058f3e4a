/*
 * A banner record: an image with a keytype and keyid pair, all as read-only strings.
 */
package com.app.jrs.model;

public class Banner {
	private String image;
	private String keytype;
	private String keyid;
	public String getImage() {
		return image;
	}
	public String getKeytype() {
		return keytype;
	}
	public String getKeyid() {
		return keyid;
	}
}
