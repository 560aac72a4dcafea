package com.bytedance.sdk.commonsdk.biz.proguard.task7;

/** An operate banner of a chapter extra: its picture, the scheme a tap opens, and its frequency. */
public class OperateAdInfo {

    public String image;
    public String scheme;
    public int adFreq;
}
