// Stand-in for ShareSDK's Wechat platform class (cn.sharesdk.wechat.friends.Wechat): only its NAME.
package cn.sharesdk.wechat.friends;

public class Wechat {
	public static final String NAME = "Wechat";
}
