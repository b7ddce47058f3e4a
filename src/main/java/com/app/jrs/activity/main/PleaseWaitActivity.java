/*
 * Shows a waiting layout and closes itself after two seconds.
 */
package com.app.jrs.activity.main;

import android.os.Bundle;
import android.os.Handler;

import com.app.jrs.BaseActivity;
import com.app.jrs.R;

/**
 * 请稍等
 */
public class PleaseWaitActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_pleasewait);
		super.onCreate(savedInstanceState);
		// The Handler belongs to the thread running onCreate, so finish runs on that thread after
		// 2000 ms.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				PleaseWaitActivity.this.finish();
			}
		}, 2000);
	}
}
