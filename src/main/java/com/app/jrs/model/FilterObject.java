/*
 * An id, name and holiday_icon entry with a select flag that starts false and is the only field
 * with a setter, so it can record a caller's choice.
 */
package com.app.jrs.model;

import java.io.Serializable;

public class FilterObject implements Serializable {
	private String id;
	private String name;
	private String holiday_icon;
	private boolean select;
	public String getId() {
		return id;
	}
	public String getName() {
		return name;
	}
	public String getHoliday_icon() {
		return holiday_icon;
	}
	public boolean isSelect() {
		return select;
	}
	public void setSelect(boolean select) {
		this.select = select;
	}
}
