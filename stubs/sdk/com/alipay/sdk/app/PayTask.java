// Stand-in for the Alipay SDK's com.alipay.sdk.app.PayTask (billing): pay answers unpaid, status
// resultStatus (6001, cancelled; only tests change it).
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
	public static String resultStatus = "6001";

	public PayTask(Activity activity) {
	}

	public String pay(String orderInfo) {
		return "resultStatus={" + resultStatus + "};memo={};result={}";
	}
}
