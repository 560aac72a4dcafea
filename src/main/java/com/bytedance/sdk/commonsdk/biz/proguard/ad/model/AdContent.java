package com.bytedance.sdk.commonsdk.biz.proguard.ad.model;

import java.util.List;

import app.ad.model.EncourageInfo;
import lib.shared.core.support.serialization.annotations.JsonKey;

/**
 *  广告中的content内容
 */
public class AdContent {

    /**
     *  行为配置
     */
    @JsonKey("operate")
    public AdOperate operate;

    /**
     *  直接跳转配置
     */
    @JsonKey("deeplink_info")
    public DeeplinkInfo deeplinkInfo;

    @JsonKey("id")
    public String contentId;

    /**
     * Kept as an int flag rather than a boolean, matching the numeric wire value.
     */
    @JsonKey("invokeable")
    public int invokeable;

    @JsonKey("videoInfo")
    public BannerVideoInfo videoInfo;

    /**
     * Key ad_monitor_url is singular yet holds a list.
     */
    @JsonKey("ad_monitor_url")
    public List<lib.shared.core.ad.response.model.AdModels.MonitorUrl> monitorUrls;

    @JsonKey("encourage_info")
    public EncourageInfo encourageInfo;

    @JsonKey("ad_common")
    public lib.shared.core.ad.response.model.AdModels.AdCommon adCommon;

    @JsonKey("video")
    public lib.shared.core.ad.response.model.AdModels.VideoInfo video;
}
