package com.bytedance.sdk.commonsdk.biz.proguard.ad.model;

import lib.shared.core.support.serialization.annotations.JsonKey;

public class AfdTypeInfo {
    @JsonKey("type_detail")
    public String typeDetail;

    @JsonKey("info")
    public AdInfo2 info;

    /**
     * Exact, case-sensitive match; a null typeDetail returns false.
     */
    public boolean isAfdNon(){
        return "afd_non".equals(typeDetail);
    }
}
