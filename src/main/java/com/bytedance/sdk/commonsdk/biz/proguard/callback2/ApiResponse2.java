package com.bytedance.sdk.commonsdk.biz.proguard.callback2;

import u141d.u141d.u37a.u2d1.u2c8.u2cf.c;

/**
 * Envelope that ResponseCallback parses responses into, with targetType passed for T.
 */
public class ApiResponse2<T> {

    @c("data")
    public T data;

    @c("errmsg")
    public String errmsg;

    @c("errno")
    public int errno;

}
