/*
 * Fills a video ad's fields just as ApkAdDetail does, except that the safe auto-download URL is
 * used only as a fallback.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.detail2;

import android.text.TextUtils;

import com.kwad.sdk.core.response.model.AdInfo;

/**
 * 视频广告信息
 */
public class VideoAdDetail extends BaseAdDetail {


    @Override
    public void bindBaseInfo(AdInfo adInfo) {
        super.bindBaseInfo(adInfo);
        // Only the first material feature supplies the video link, cover and size.
        if (adInfo.adMaterialInfo != null && adInfo.adMaterialInfo.materialFeatureList != null && !adInfo.adMaterialInfo.materialFeatureList.isEmpty()) {
            videoLink = adInfo.adMaterialInfo.materialFeatureList.get(0).materialUrl;
            coverUrl = adInfo.adMaterialInfo.materialFeatureList.get(0).coverUrl;
            width = adInfo.adMaterialInfo.materialFeatureList.get(0).width;
            height = adInfo.adMaterialInfo.materialFeatureList.get(0).height;
        }
        if (adInfo.adConversionInfo != null) {
            downloadUrl = adInfo.adConversionInfo.appDownloadUrl;
            deepLink = adInfo.adConversionInfo.deeplinkUrl;
            landingPage = adInfo.adConversionInfo.h5Url;
        }
        if (adInfo.advertiserInfo != null) {
            iconUrl = adInfo.advertiserInfo.portraitUrl;
        }
        // This fallback fills only an empty downloadUrl. For example, appDownloadUrl "a" stays
        // even if autoDownloadUrl is "b", while an empty or missing conversion URL takes
        // autoDownloadUrl, even if that is empty too.
        if (adInfo.downloadSafeInfo != null && TextUtils.isEmpty(downloadUrl)) {
            downloadUrl = adInfo.downloadSafeInfo.autoDownloadUrl;
        }
    }

}
