/*
 * Generic JSON envelope that Gson fills from a response's data, errmsg and errno fields.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.callback2;

import com.google.gson.annotations.SerializedName;

public class ApiResponse2<T> {

    @SerializedName("data")
    public T data;

    @SerializedName("errmsg")
    public String errmsg;

    @SerializedName("errno")
    public int errno;

}
