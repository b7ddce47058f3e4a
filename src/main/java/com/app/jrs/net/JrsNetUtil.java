package com.app.jrs.net;

import com.app.jrs.JrsApplication;

public class JrsNetUtil {
	public static String getRequestUrl(JrsNetModelList net){
		String reqUrl = "";
		switch (net) {
		case INIT:
			// the init call runs before the host from the init info is known; jrs.init.url points it elsewhere
			reqUrl = System.getProperty("jrs.init.url", "https://m.app-host.example/public/"+net.getServiceName());
			break;
		default:
			// Host and path are joined as they are, so the host supplies the slash.
			reqUrl = JrsApplication.getInstance().getInitInfo().getHost()+net.getServiceName();
			break;
		}
		return reqUrl;
	}
}
