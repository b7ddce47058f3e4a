// Stand-in for ShareSDK's SinaWeibo platform class (cn.sharesdk.sina.weibo.SinaWeibo): only its NAME.
package cn.sharesdk.sina.weibo;

public class SinaWeibo {
	public static final String NAME = "SinaWeibo";
}
