package com.bytedance.sdk.commonsdk.biz.proguard.ad.model;

import lib.shared.core.support.app.info.data.AppInfo2;
import lib.shared.core.support.serialization.annotations.JsonKey;

public class AdOperate {
    @JsonKey("type")
    public String type;

    @JsonKey("desc")
    public DescInfo desc;

    @JsonKey("button")
    public ButtonInfo button;

    @JsonKey("package_name")
    public String packageName;

    @JsonKey("app_info")
    public AppInfo2 appInfo;

    @JsonKey("doc_id")
    public String docId;

    /**
     * DescInfo and ButtonInfo are abstract and empty, so any value set here must be a subclass
     * instance.
     */
    public abstract static class DescInfo{

    }

    public abstract static class ButtonInfo{

    }
}
