/*
 * Parses the status code once in the constructor and keeps it for getResultStatus.
 */
package com.app.jrs.alipay;

/**
 * Reads resultStatus from a pay result such as "resultStatus={9000};memo={};result={...}".
 */
public class Result {

	private int resultStatus;

	public Result(String rawResult) {
		String key = "resultStatus={";
		// A null string, or one without the key, leaves the status at 0.
		if (rawResult == null || rawResult.indexOf(key) < 0) {
			return;
		}
		int start = rawResult.indexOf(key) + key.length();
		int end = rawResult.indexOf("}", start);
		try {
			// A non-number, or a missing closing brace where substring throws, also gives 0.
			resultStatus = Integer.parseInt(rawResult.substring(start, end).trim());
		} catch (RuntimeException e) {
			resultStatus = 0;
		}
	}

	public int getResultStatus() {
		return resultStatus;
	}
}
