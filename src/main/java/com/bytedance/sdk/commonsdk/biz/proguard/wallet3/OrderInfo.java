/*
 * Holds the order fields returned inside a PrePayResponse, mapped by Gson from the JSON keys named
 * in each @SerializedName. Every value is kept as a string, including the total amount.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.wallet3;

import com.google.gson.annotations.SerializedName;

public class OrderInfo {
    @SerializedName("nativeAppId")
    public String nativeAppId;
    @SerializedName("signFieldsRange")
    public String signFieldsRange;
    @SerializedName("bizInfo")
    public String bizInfo;
    @SerializedName("totalAmount")
    public String totalAmount;
    @SerializedName("rsaSign")
    public String rsaSign;
    @SerializedName("appKey")
    public String appKey;
    @SerializedName("tpOrderId")
    public String tpOrderId;
    @SerializedName("dealTitle")
    public String dealTitle;
    @SerializedName("dealId")
    public String dealId;
}
