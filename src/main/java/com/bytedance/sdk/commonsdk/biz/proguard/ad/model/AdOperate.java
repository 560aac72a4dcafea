/*
 * Gson model for the action config of an ad content: the action type, description and button
 * objects, package name, app info and a doc id.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.ad.model;

import novel.sdk.core.common.data.app.info.AppInfo2;
import com.google.gson.annotations.SerializedName;

public class AdOperate {
    @SerializedName("type")
    public String type;

    @SerializedName("desc")
    public DescInfo desc;

    @SerializedName("button")
    public ButtonInfo button;

    @SerializedName("package_name")
    public String packageName;

    @SerializedName("app_info")
    public AppInfo2 appInfo;

    @SerializedName("doc_id")
    public String docId;

    /**
     * DescInfo and ButtonInfo are abstract and declare no fields.
     */
    public abstract static class DescInfo{

    }

    public abstract static class ButtonInfo{

    }
}
