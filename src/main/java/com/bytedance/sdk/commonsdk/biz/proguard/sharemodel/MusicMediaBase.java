package com.bytedance.sdk.commonsdk.biz.proguard.sharemodel;

/**
 * A piece of music to share: url is the music link, targetUrl the page opened when the shared
 * card is tapped, thumb the thumbnail image url.
 */
public class MusicMediaBase {
    public String url;
    public String title;
    public String description;
    public String thumb;
    public String targetUrl;
}
