/*
 * Gson model for the render_afd object of a template item, holding its integer value.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.ad.model;

import com.google.gson.annotations.SerializedName;

public class AfdFlag {
    @SerializedName("render_afd")
    public int renderAfd;
}
