/*
 * A name and id pair with a select flag; the constructor sets priName and id once, and only select
 * changes afterwards.
 */
package com.app.jrs.model;

import java.io.Serializable;

public class PriBean implements Serializable {
	private String priName;
	private String id;
	private boolean select;
	public PriBean(String priName, String id) {
		this.priName = priName;
		this.id = id;
	}
	public String getPriName() {
		return priName;
	}
	public boolean isSelect() {
		return select;
	}
	public void setSelect(boolean select) {
		this.select = select;
	}
	@Override
	public String toString() {
		return "PriBean [priName=" + priName + ", id=" + id + "]";
	}
}
