package com.app.jrs.net;

/**
 * The reply envelope. infor (an object or an array) is read separately by the callers.
 */
public class JrsNetResult {

	private String success;
	private String error_code;
	private String msg;

	public String getSuccess() {
		return success;
	}

	public String getError_code() {
		return error_code;
	}

	public String getMsg() {
		return msg;
	}
}
