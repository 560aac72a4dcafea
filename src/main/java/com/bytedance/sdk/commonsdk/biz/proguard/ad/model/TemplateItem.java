/*
 * Gson model for one template entry of a material: the AdContent, a deeplink_cmd string, the
 * template name and the render_afd flag object.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.ad.model;

import com.google.gson.annotations.SerializedName;

public class TemplateItem {
    @SerializedName("content")
    public AdContent content;
    @SerializedName("deeplink_cmd")
    public String deeplinkCmd;
    @SerializedName("tpl_name")
    public String tplName;
    @SerializedName("render_afd")
    public AfdFlag renderAfd;
}
