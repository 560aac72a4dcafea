/*
 * Gson model for the content object inside a template item. It groups the action config, deeplink
 * targets, banner video data, monitor URLs, encourage data and common ad fields. Each field is
 * read from the JSON key in its annotation and stays null or 0 when that key is absent.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.ad.model;

import java.util.List;

import app.ad.model.AdResponse;
import app.ad.model.EncourageInfo;
import com.google.gson.annotations.SerializedName;

/**
 *  广告中的content内容
 */
public class AdContent {

    /**
     *  行为配置
     */
    @SerializedName("operate")
    public AdOperate operate;

    /**
     *  直接跳转配置
     */
    @SerializedName("deeplink_info")
    public DeeplinkInfo deeplinkInfo;

    @SerializedName("id")
    public String contentId;

    @SerializedName("invokeable")
    public int invokeable;

    @SerializedName("videoInfo")
    public BannerVideoInfo videoInfo;

    /**
     * MonitorUrl, AdCommon and VideoInfo are nested types of app.ad.model.AdResponse, not of this
     * package's AdResponse.
     */
    @SerializedName("ad_monitor_url")
    public List<AdResponse.MonitorUrl> monitorUrls;

    @SerializedName("encourage_info")
    public EncourageInfo encourageInfo;

    @SerializedName("ad_common")
    public AdResponse.AdCommon adCommon;

    @SerializedName("video")
    public AdResponse.VideoInfo video;
}
