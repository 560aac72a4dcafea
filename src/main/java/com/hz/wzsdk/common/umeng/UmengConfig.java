package com.hz.wzsdk.common.umeng;

import java.io.Serializable;

/**
 * The Umeng settings read from the JSON config in assets: the app's key and secret, and the
 * WeChat and QQ share platforms' ids, and the Alipay app and partner ids for Alipay sign-in.
 */
public class UmengConfig implements Serializable {
    public String appId;
    public String appSecret;
    public WeChatInfo wechat;
    public QQInfo qq;
    public AlipayInfo alipay;

    public static class WeChatInfo implements Serializable {
        public String appId;
        public String appSecret;
    }

    public static class QQInfo implements Serializable {
        public String appId;
        public String appSecret;
    }

    public static class AlipayInfo implements Serializable {
        public String appId;
        public String pid;
    }
}
