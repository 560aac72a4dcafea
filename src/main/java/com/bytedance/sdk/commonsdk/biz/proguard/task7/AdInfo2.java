package com.bytedance.sdk.commonsdk.biz.proguard.task7;

/** The ad page config of a chapter extra: its frequency, ad url and the page an ad is inserted at. */
public class AdInfo2 {

    public int freq;
    public String adUrl;
    public int insertPosition;
}
