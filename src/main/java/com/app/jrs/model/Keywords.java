package com.app.jrs.model;

/**
 * Wraps a single read-only title string.
 */
public class Keywords {
	private String title;
	public String getTitle() {
		return title;
	}
}
