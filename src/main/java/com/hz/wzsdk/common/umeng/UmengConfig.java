package com.hz.wzsdk.common.umeng;

import java.io.Serializable;

/**
 * The Umeng settings read from the JSON config in assets: the app's key and secret, and the
 * WeChat and QQ share platforms' ids.
 */
public class UmengConfig implements Serializable {
    public String appId;
    public String appSecret;
    public WeChatInfo wechat;
    public QQInfo qq;

    public static class WeChatInfo implements Serializable {
        public String appId;
        public String appSecret;
    }

    public static class QQInfo implements Serializable {
        public String appId;
        public String appSecret;
    }
}
