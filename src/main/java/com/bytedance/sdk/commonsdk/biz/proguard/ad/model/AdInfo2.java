package com.bytedance.sdk.commonsdk.biz.proguard.ad.model;

import java.util.List;

import lib.shared.core.support.serialization.annotations.JsonKey;

public class AdInfo2 {

    @JsonKey("id")
    public String adId;

    @JsonKey("isRenderReturnGoodsInfo")
    public boolean renderReturnGoodsInfo;

    @JsonKey("extra")
    public List<ExtraEntry> extras;
    public class ExtraEntry{
        @JsonKey("k")
        public String key;
        @JsonKey("v")
        public String value;
    }
    @JsonKey("material")
    public List<MaterialItem> materials;

    /**
     * Returns the first extraParam value, or an empty string when none matches; extras must be
     * non-null, and a matched value may be null.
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
