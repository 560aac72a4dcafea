package com.bytedance.sdk.commonsdk.biz.proguard.ad.model;

import lib.shared.core.support.serialization.annotations.JsonKey;

public class AdImage {
    /**
     * Wire key is image, not imageUrl; keep the annotation when renaming.
     */
    @JsonKey("image")
    public String imageUrl;
}
