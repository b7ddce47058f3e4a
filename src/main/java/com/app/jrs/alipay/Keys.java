/*
 * Groups the Alipay account settings as compile-time string constants: partner ID, seller account,
 * merchant private key and Alipay public key. The class is final with no instance members, so
 * values are read statically.
 */
package com.app.jrs.alipay;

public final class Keys {

    //合作身份者ID，以2088开头由16位纯数字组成的字符串
    public static final String DEFAULT_PARTNER = "";
    
    //收款支付宝账号，以2088开头由16位纯数字组成的字符串，一般情况下收款账号就是签约账号
    public static final String DEFAULT_SELLER = "";//签约支付宝账号或卖家支付宝帐户
    
    //商户私钥，暂时不需要
    public static final String PRIVATE = "";
    
    //支付宝公钥，将您账户的公钥去掉首尾信息  
    public static final String PUBLIC = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCnxj/9qwVfgoUh/y2W89L6BkRAFljhNhgPdyPuBV64bfQNN1PjbCzkIM6qRdKBoLPXmKKMiFYnkd6rAoprih3/PrQEB/VsW8OoM8fxn67UDYuyBTqA23MML9q1+ilIZwBC2AQ2UBVOrFXfFl75p6/B5KsiNG9zpgmLCUYuLkxpLQIDAQAB";
}
