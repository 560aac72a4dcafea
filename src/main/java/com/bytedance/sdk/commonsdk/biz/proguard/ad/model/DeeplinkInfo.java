package com.bytedance.sdk.commonsdk.biz.proguard.ad.model;

import lib.shared.core.support.serialization.annotations.JsonKey;

/**
 * Snake_case wire keys reach these camelCase fields only through the annotations.
 */
public class DeeplinkInfo {
    @JsonKey("app_url")
    public String appUrl;

    @JsonKey("web_url")
    public String webUrl;

    @JsonKey("name")
    public String name;

    @JsonKey("ext_info")
    public String extInfo;
}
