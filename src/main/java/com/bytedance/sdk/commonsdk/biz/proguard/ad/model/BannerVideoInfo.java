/*
 * Gson model for the banner video data of an ad content. It holds button text and scheme, a share
 * URL, brand, icon, title, poster, video URL, id and length, download and page URLs, app and
 * package names, and legal text. Each value is read by the JSON key in its annotation.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.ad.model;

import com.google.gson.annotations.SerializedName;

public class BannerVideoInfo {
    /**
     * Declared as Object, so Gson builds whatever JSON shape arrives, such as a map, list, string
     * or number.
     */
    @SerializedName("ext")
    public Object ext;
    @SerializedName("extInfo")
    public String extInfo;
    @SerializedName("bannerButtonText")
    public String bannerButtonText;
    @SerializedName("bannerButtonScheme")
    public String bannerButtonScheme;
    @SerializedName("bannerShareUrl")
    public String bannerShareUrl;
    @SerializedName("bannerBrandName")
    public String bannerBrandName;
    @SerializedName("bannerIcon")
    public String bannerIcon;
    @SerializedName("bannerTitle")
    public String bannerTitle;
    @SerializedName("posterImage")
    public String posterImage;
    @SerializedName("video_cmd")
    public String videoCmd;
    @SerializedName("bannerLawContent")
    public String bannerLawContent;
    @SerializedName("downloadUrl")
    public String downloadUrl;
    @SerializedName("appName")
    public String appName;
    @SerializedName("packageName")
    public String packageName;
    @SerializedName("pageUrl")
    public String pageUrl;
    @SerializedName("videoUrl")
    public String videoUrl;
    /**
     * Read as a long; stays 0 when videoTime is absent.
     */
    @SerializedName("videoTime")
    public long videoTime;
    @SerializedName("vid")
    public String vid;
    @SerializedName("title")
    public String title;
}
