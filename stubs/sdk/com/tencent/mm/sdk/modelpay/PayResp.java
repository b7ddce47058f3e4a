// Stand-in for the WeChat SDK's com.tencent.mm.sdk.modelpay.PayResp (the result of a WeChat Pay request).
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseResp;

public class PayResp extends BaseResp {
}
