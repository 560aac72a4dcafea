package com.bytedance.sdk.commonsdk.biz.proguard.ad.model;

import lib.shared.core.support.serialization.annotations.JsonKey;

public class BannerVideoInfo {
    /**
     * Typed Object, so its shape is whatever the deserializer builds; check before casting.
     */
    @JsonKey("ext")
    public Object ext;
    @JsonKey("extInfo")
    public String extInfo;
    @JsonKey("bannerButtonText")
    public String bannerButtonText;
    @JsonKey("bannerButtonScheme")
    public String bannerButtonScheme;
    @JsonKey("bannerShareUrl")
    public String bannerShareUrl;
    @JsonKey("bannerBrandName")
    public String bannerBrandName;
    @JsonKey("bannerIcon")
    public String bannerIcon;
    @JsonKey("bannerTitle")
    public String bannerTitle;
    @JsonKey("posterImage")
    public String posterImage;
    @JsonKey("video_cmd")
    public String videoCmd;
    @JsonKey("bannerLawContent")
    public String bannerLawContent;
    @JsonKey("downloadUrl")
    public String downloadUrl;
    @JsonKey("appName")
    public String appName;
    @JsonKey("packageName")
    public String packageName;
    @JsonKey("pageUrl")
    public String pageUrl;
    @JsonKey("videoUrl")
    public String videoUrl;
    /**
     * Kept as long, not int; no unit is implied here.
     */
    @JsonKey("videoTime")
    public long videoTime;
    @JsonKey("vid")
    public String vid;
    @JsonKey("title")
    public String title;
}
