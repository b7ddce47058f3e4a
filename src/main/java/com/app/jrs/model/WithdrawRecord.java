package com.app.jrs.model;

/**
 * One withdrawal's money, create_time and state, as read-only strings.
 */
public class WithdrawRecord {
	private String money;
	private String create_time;
	private String state;
	public String getMoney() {
		return money;
	}
	public String getCreate_time() {
		return create_time;
	}
	public String getState() {
		return state;
	}
}
