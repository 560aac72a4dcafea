package com.bytedance.sdk.commonsdk.biz.proguard.admodel;

/** A picture banner ("banner_pic"): its image and the book it is shown for. */
public class BannerAdModel extends AdModel {
    public String adTitle;
    public String adStyle;
}
