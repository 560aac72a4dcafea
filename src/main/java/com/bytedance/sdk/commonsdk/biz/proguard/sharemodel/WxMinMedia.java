package com.bytedance.sdk.commonsdk.biz.proguard.sharemodel;

/**
 * A WeChat mini program to share: url is the fallback web page, userName the mini program's
 * original id, path the page inside it to open, thumb the thumbnail image url.
 */
public class WxMinMedia {
    public String url;
    public String title;
    public String description;
    public String thumb;
    public String path;
    public String userName;
}
