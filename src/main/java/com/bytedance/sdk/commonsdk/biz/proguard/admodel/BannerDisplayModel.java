package com.bytedance.sdk.commonsdk.biz.proguard.admodel;

/** A network banner ("banner_baidu"): its image and the book it is shown for. */
public class BannerDisplayModel extends AdModel {
    public String adTitle;
    public String adStyle;
}
