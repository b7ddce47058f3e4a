/*
 * Pairs an image path, fixed by the constructor, with a select flag that starts false.
 */
package com.app.jrs.model;

public class ImgSearch {
	private String path;
	private boolean select;
	public ImgSearch(String path) {
		this.path = path;
	}
	public String getPath() {
		return path;
	}
	public boolean isSelect() {
		return select;
	}
	public void setSelect(boolean select) {
		this.select = select;
	}
}
