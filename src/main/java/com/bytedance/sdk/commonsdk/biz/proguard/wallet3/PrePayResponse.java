/*
 * Gson model of the prepay answer: an is_login flag and the order to pay.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.wallet3;

import com.google.gson.annotations.SerializedName;

public class PrePayResponse {
    @SerializedName("is_login")
    public int isLogin;
    @SerializedName("order")
    public OrderInfo order;
}
