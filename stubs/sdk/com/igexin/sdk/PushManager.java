// Stand-in for the Getui SDK's com.igexin.sdk.PushManager (push service): initialize issues a client
// id by sending it, as the extra "clientid", to the app's own com.app.jrs.PushReceiver.
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;

import java.util.UUID;

public class PushManager {
	private static final PushManager instance = new PushManager();
	private final String clientId = UUID.randomUUID().toString().replace("-", "");

	public static PushManager getInstance() {
		return instance;
	}

	public void initialize(Context context) {
		Intent intent = new Intent("com.igexin.sdk.action.CLIENTID");
		intent.setClassName(context.getPackageName(), "com.app.jrs.PushReceiver");
		intent.putExtra("clientid", clientId);
		context.sendBroadcast(intent);
	}
}
