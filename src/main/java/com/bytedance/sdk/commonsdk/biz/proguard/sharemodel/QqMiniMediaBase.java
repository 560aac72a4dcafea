package com.bytedance.sdk.commonsdk.biz.proguard.sharemodel;

/**
 * A QQ mini program to share: url is the fallback web page, miniAppId the mini program's id, path
 * the page inside it to open, thumb the thumbnail image url.
 */
public class QqMiniMediaBase {
    public String url;
    public String title;
    public String description;
    public String thumb;
    public String miniAppId;
    public String path;
}
