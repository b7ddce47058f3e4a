/*
 * Names each backend call and holds its relative service path. JrsNetUtil.getRequestUrl adds that
 * path to the host from the init info. INIT is the exception: it uses a fixed base URL, which can
 * be overridden by the jrs.init.url system property.
 */
package com.app.jrs.net;

public enum JrsNetModelList {
	INIT("init"),
	CODESEND("code/send"),
	/**
	 * REFRESHTOKEN and TOKENREFRESH share the path "user/token/refresh", so either constant gives
	 * the same URL.
	 */
	REFRESHTOKEN("user/token/refresh"),
	USERSTORE("user/store"),
	FILESTORE("file/store"),
	USERINFO("user/info"),
	TOKENREFRESH("user/token/refresh"),
	BANNERS("banners"),
	CATELIST("cate/list"),
	HOLIDAY("holiday/one"),
	HOLIDAYLIST("holiday/list"),
	GOODS("goods"),
	KEYWORDS("keywords"),
	OBJECTLIST("object/list"),
	ADDRESS("address"),
	ADDRESSSTORE("address/store"),
	ADDRESSDEL("address/del"),
	COUPONLIST("coupon/list"),
	LOGOUT("user/logout"),
	GOODSONE("goods/one"),
	COLLECTHANDLE("collect/handle"),
	COUPONCAL("coupon/cal"),
	FUNDLIST("crowdfunding/list"),
	FUND("crowdfunding/one"),
	SUPPORT("crowdfunding/supporters"),
	STORYLIST("story/list"),
	STORYDELETE("story/delete"),
	INVITELIST("user/invite/list"),
	CASHRECORD("user/cash/record"),
	CASH("user/cash"),
	USERCASH("user/cash2"),
	ORDERLIST("order/list"),
	ORDERCAL("order/cal"),
	CONTACT("contact"),
	CONTACTSTORE("contact/store"),
	CONTACTDEL("contact/del"),
	COUPONGET("coupon/getByPrice"),
	FUNDCREATE("crowdfunding/create"),
	ORDERCREATE("order/create"),
	STORYSTORE("story/store"),
	COMPLAIN("order/complain"),
	REFUND("order/refund"),
	ORDERCONFIRM("order/confirm"),
	ORDERONE("order/one"),
	PAYTEST("pay/test"),
	ADVICESAVE("advice/store"),
	HOLIDAYSHARE("holidays/share"),
	ALIPAY("ali/sign"),
	WXPAY("wx/sign"),
	THIRDLOGIN("login/third"),
	MOBILEBIND("user/mobile/bind"),
	HOLIDAYSSHARE("holidays/share/all"),
	RETURNDETAIL("order/return/detail"),
	GETUISAVE("user/getui/save"),
	REDBAGCREATE("redbag/create"),
	REDBAGINFO("redbag/info"),
	LOGIN("login");
	
	/**
	 * This field is set once by the constructor and has no setter, so each constant keeps its
	 * path.
	 */
	private String serviceName;
	
	private JrsNetModelList(String serviceName) {
		this.serviceName = serviceName;
	}

	public String getServiceName() {
		return serviceName;
	}

}
