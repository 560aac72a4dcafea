package com.bytedance.sdk.commonsdk.biz.proguard.ad.model;

import java.util.List;

import lib.shared.core.support.serialization.annotations.JsonKey;

public class AdGroup {
    @JsonKey("locCode")
    public String locCode;

    @JsonKey("compose_type")
    public String composeType;

    /**
     * Key adInfo is singular on the wire yet holds a list.
     */
    @JsonKey("adInfo")
    public List<AdInfo2> adInfos;
}
