/*
 * A read-only id, name and holiday_icon triple, serializable under the default serialVersionUID.
 */
package com.app.jrs.model;

import java.io.Serializable;

public class BuyType implements Serializable {
	private String id;
	private String name;
	private String holiday_icon;
	public String getId() {
		return id;
	}
	public String getName() {
		return name;
	}
	public String getHoliday_icon() {
		return holiday_icon;
	}
}
