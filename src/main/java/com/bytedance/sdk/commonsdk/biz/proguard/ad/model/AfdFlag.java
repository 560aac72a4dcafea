package com.bytedance.sdk.commonsdk.biz.proguard.ad.model;

import lib.shared.core.support.serialization.annotations.JsonKey;

public class AfdFlag {
    /**
     * Holds the inner render_afd number of the TemplateItem.renderAfd object.
     */
    @JsonKey("render_afd")
    public int renderAfd;
}
