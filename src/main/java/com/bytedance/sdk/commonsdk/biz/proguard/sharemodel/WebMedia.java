package com.bytedance.sdk.commonsdk.biz.proguard.sharemodel;

/**
 * A web page to share: the page url, its title and description, and thumb, the thumbnail image
 * url ShareHelper loads into a UMImage.
 */
public class WebMedia {
    public String url;
    public String title;
    public String description;
    public String thumb;
}
