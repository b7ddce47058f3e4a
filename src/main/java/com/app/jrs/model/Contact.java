/*
 * A serializable contact of id, name and mobile, all strings with getters only.
 */
package com.app.jrs.model;

import java.io.Serializable;

public class Contact implements Serializable {
	private String id;
	private String name;
	private String mobile;
	public String getId() {
		return id;
	}
	public String getName() {
		return name;
	}
	public String getMobile() {
		return mobile;
	}
}
