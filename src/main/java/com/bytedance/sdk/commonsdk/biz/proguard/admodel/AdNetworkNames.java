package com.bytedance.sdk.commonsdk.biz.proguard.admodel;

/** A picture-and-text banner ("banner_pic_text"): title, description and the page it opens. */
public class AdNetworkNames extends AdModel {
    public String title;
    public String desc;
    public String imageUrl;
}
