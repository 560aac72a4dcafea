/*
 * Gson model for direct-jump targets: an app URL, a web URL, a name and an extra info string, each
 * read from its snake_case JSON key.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.ad.model;

import com.google.gson.annotations.SerializedName;

public class DeeplinkInfo {
    @SerializedName("app_url")
    public String appUrl;

    @SerializedName("web_url")
    public String webUrl;

    @SerializedName("name")
    public String name;

    @SerializedName("ext_info")
    public String extInfo;
}
