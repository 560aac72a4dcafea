package com.bytedance.sdk.commonsdk.biz.proguard.ad.model;

import lib.shared.core.support.serialization.annotations.JsonKey;

public class TemplateItem {
    @JsonKey("content")
    public AdContent content;
    @JsonKey("deeplink_cmd")
    public String deeplinkCmd;
    @JsonKey("tpl_name")
    public String tplName;
    /**
     * The payload nests an object here whose own key is also render_afd; see AfdFlag.
     */
    @JsonKey("render_afd")
    public AfdFlag renderAfd;
}
