/*
 * Gson model for one entry of the response's ad list: a location code, a compose type string and
 * the AdInfo2 ads placed there.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.ad.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class AdGroup {
    @SerializedName("locCode")
    public String locCode;

    @SerializedName("compose_type")
    public String composeType;

    @SerializedName("adInfo")
    public List<AdInfo2> adInfos;
}
