package com.bytedance.sdk.commonsdk.biz.proguard.model;

/**
 * A chapter's text link (ChapterInfo.ChapterLink: the link text, its picture for day and night,
 * and the Android page it opens), carried on the chapter's TaskInfo.
 */
public class KeyToken {
    public final String text;
    public final String pic;
    public final String androidUrl;
    public final String picNight;

    public KeyToken(String text, String pic, String androidUrl, String picNight) {
        this.text = text;
        this.pic = pic;
        this.androidUrl = androidUrl;
        this.picNight = picNight;
    }
}
