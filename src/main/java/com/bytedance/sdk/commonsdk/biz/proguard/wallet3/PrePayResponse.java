package com.bytedance.sdk.commonsdk.biz.proguard.wallet3;

import u141d.u141d.u37a.u2d1.u2c8.u2cf.c;

/**
 * The prepay callbacks treat isLogin 0 as not logged in and pass order to startPay.
 */
public class PrePayResponse {
    @c("is_login")
    public int isLogin;
    @c("order")
    public OrderInfo order;
}
