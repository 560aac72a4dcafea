package com.bytedance.sdk.commonsdk.biz.proguard.wallet3;

import u141d.u141d.u37a.u2d1.u2c8.u2cf.c;

/**
 * Every field is a String, including totalAmount, so the amount stays text.
 */
public class OrderInfo {
    @c("nativeAppId")
    public String nativeAppId;
    @c("signFieldsRange")
    public String signFieldsRange;
    @c("bizInfo")
    public String bizInfo;
    @c("totalAmount")
    public String totalAmount;
    @c("rsaSign")
    public String rsaSign;
    @c("appKey")
    public String appKey;
    @c("tpOrderId")
    public String tpOrderId;
    @c("dealTitle")
    public String dealTitle;
    @c("dealId")
    public String dealId;
}
