// Stand-in for the WeChat SDK's com.tencent.mm.sdk.modelbase.BaseResp (the WeChat app's answer).
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {
	public int errCode;
}
