/*
 * Re-broadcasts a received clientid extra as a "com.jrs.pushinit" broadcast that carries the same
 * extra; intents without one are ignored.
 */
package com.app.jrs;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 个推消息接收：拿到clientid后广播给MainActivity
 */
public class PushReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		String clientid = intent.getStringExtra("clientid");
		if (clientid != null) {
			Intent it = new Intent("com.jrs.pushinit");
			it.putExtra("clientid", clientid);
			context.sendBroadcast(it);
		}
	}
}
