/*
 * Holds one delivery address as plain strings: recipient name and cellphone, the region parts,
 * street address, zipcode and a defaults marker. Only getters are declared, so every value comes
 * from whatever fills the fields from outside this class.
 */
package com.app.jrs.model;

import java.io.Serializable;

public class Address implements Serializable {
	private String id;
	private String realname;
	private String cellphone;
	private String province;
	private String city;
	private String area;
	private String address;
	private String zipcode;
	/**
	 * Kept as text, not a boolean, so any test of it has to compare strings.
	 */
	private String defaults;
	public String getId() {
		return id;
	}
	public String getRealname() {
		return realname;
	}
	public String getCellphone() {
		return cellphone;
	}
	public String getProvince() {
		return province;
	}
	public String getCity() {
		return city;
	}
	public String getArea() {
		return area;
	}
	public String getAddress() {
		return address;
	}
	public String getZipcode() {
		return zipcode;
	}
	public String getDefaults() {
		return defaults;
	}
}
