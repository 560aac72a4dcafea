/*
 * Constant Chinese error messages for ad failures: no ad, initialization, request, network,
 * building the request body, rendering video, interstitial or banner, bad adm data, ad entity
 * errors and timeouts. These static final Strings are inlined into callers at compile time, so
 * changing one requires recompiling its users.
 */
package com.dream.model;

public class ErrorInfo {
    public static final String noAd = "没有获得广告";

    public static final String initializationException = "初始化异常";

    public static final String reqeustError = "获取广告对象失败";

    public static final String netWorkeError = "网络请求失败";

    public static final String buildAdJson = "构建请求广告实体失败";

    public static final String renderVideoError = "解析视频失败";

    public static final String renderInterstitial = "渲染插屏广告失败";

    public static final String renderBannerError = "解析banner失败";

    public static final String interstitialAdmError = "插屏广告对象adm错误";

    public static final String videoAdmError = "激励广告对象adm错误";

    public static final String webViewBannerError = "banner加载失败";

    public static final String adError = "广告实体错误";

    public static final String requestTimeout = "请求广告超时";
}
