/*
 * Gson model holding a single image URL read from the JSON key image.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.ad.model;

import com.google.gson.annotations.SerializedName;

public class AdImage {
    @SerializedName("image")
    public String imageUrl;
}
