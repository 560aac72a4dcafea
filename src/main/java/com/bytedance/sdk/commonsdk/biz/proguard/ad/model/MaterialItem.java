package com.bytedance.sdk.commonsdk.biz.proguard.ad.model;

import java.util.List;

import lib.shared.core.support.serialization.annotations.JsonKey;

public class MaterialItem {

    /**
     * Wire key id lands in itemId, so the names differ.
     */
    @JsonKey("id")
    public String itemId;
    @JsonKey("templateId")
    public String templateId;
    @JsonKey("imTimeSign")
    public String imTimeSign;
    @JsonKey("info")
    public List<TemplateItem> infos;
}
