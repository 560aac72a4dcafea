/*
 * Gson model for one ad, holding its id, a render flag, key/value extras and material items;
 * getExtraParam looks up one value among the extras.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.ad.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class AdInfo2 {

    @SerializedName("id")
    public String adId;

    @SerializedName("isRenderReturnGoodsInfo")
    public boolean renderReturnGoodsInfo;

    @SerializedName("extra")
    public List<ExtraEntry> extras;
    public class ExtraEntry{
        @SerializedName("k")
        public String key;
        @SerializedName("v")
        public String value;
    }
    @SerializedName("material")
    public List<MaterialItem> materials;

    /**
     * Returns the value of the first entry whose key is exactly extraParam, or an empty string if
     * none matches; extras must be non-null.
     */
    public String getExtraParam() {
        for (ExtraEntry extra : extras) {
            if ("extraParam".equals(extra.key)) {
                return extra.value;
            }
        }

        return "";
    }
}
