// Stand-in for ShareSDK's WechatMoments platform class (cn.sharesdk.wechat.moments.WechatMoments): only its NAME.
package cn.sharesdk.wechat.moments;

public class WechatMoments {
	public static final String NAME = "WechatMoments";
}
