/*
 * Gson model for one material of an ad: its id, template id, imTimeSign string and the list of
 * template items that carry the actual content.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.ad.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class MaterialItem {

    @SerializedName("id")
    public String itemId;
    @SerializedName("templateId")
    public String templateId;
    @SerializedName("imTimeSign")
    public String imTimeSign;
    @SerializedName("info")
    public List<TemplateItem> infos;
}
