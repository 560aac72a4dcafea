package com.bytedance.sdk.commonsdk.biz.proguard.sharemodel;

/**
 * A video to share: the video url, its title and description, and thumb, the thumbnail image url.
 */
public class VideoMedia {
    public String url;
    public String title;
    public String description;
    public String thumb;
}
