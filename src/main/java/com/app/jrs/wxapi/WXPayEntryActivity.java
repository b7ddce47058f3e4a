/*
 * Receives a WeChat payment result through the WeChat SDK, records it in shared preferences and
 * closes itself at once.
 */
package com.app.jrs.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.renleren.ourandroidutils.file.OurSharedPrference;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 微信支付结果：存下weixinpay和status，支付页面在onResume里读取
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
		// Closes at once when the SDK cannot handle the launching intent; otherwise the SDK calls
		// onReq or onResp.
		if (!api.handleIntent(getIntent(), this)) {
			finish();
		}
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		OurSharedPrference.set(this, "weixinpay", "1");
		// errCode is stored as its decimal text, so a reader compares strings, not numbers.
		OurSharedPrference.set(this, "status", resp.errCode + "");
		finish();
	}
}
