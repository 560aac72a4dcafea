/*
 * Fills a download ad's fields from an AdInfo. The parent copies the text fields, then this class
 * takes media from the first material feature, links from the conversion info, and the icon from
 * the advertiser. A non-empty safe auto-download URL then replaces the conversion download URL.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.detail2;

import android.text.TextUtils;

import com.kwad.sdk.core.response.model.AdInfo;

import java.util.HashMap;

/**
 * 下载类广告信息
 */
public class ApkAdDetail extends BaseAdDetail {

    public static final String DOWNLOAD_URL_KEY = com.bytedance.sdk.commonsdk.biz.proguard.strutil.FieldNames.getKey("", "");
    public static final String DEEP_LINK_KEY = com.bytedance.sdk.commonsdk.biz.proguard.strutil.FieldNames.getKey("", "");
    public static final String LANDING_PAGE_KEY = com.bytedance.sdk.commonsdk.biz.proguard.strutil.FieldNames.getKey("", "");
    public static final String VIDEO_LINK_KEY = com.bytedance.sdk.commonsdk.biz.proguard.strutil.FieldNames.getKey("", "");
    public static final String COVER_URL_KEY = com.bytedance.sdk.commonsdk.biz.proguard.strutil.FieldNames.getKey("", "");

    @Override
    public void bindBaseInfo(AdInfo adInfo) {
        super.bindBaseInfo(adInfo);
        // Only the first material feature is read; any later entries are ignored.
        if (adInfo.adMaterialInfo != null
                && adInfo.adMaterialInfo.materialFeatureList != null && !adInfo.adMaterialInfo.materialFeatureList.isEmpty()) {
            videoLink = adInfo.adMaterialInfo.materialFeatureList.get(0).materialUrl;
            coverUrl = adInfo.adMaterialInfo.materialFeatureList.get(0).coverUrl;
            width = adInfo.adMaterialInfo.materialFeatureList.get(0).width;
            height = adInfo.adMaterialInfo.materialFeatureList.get(0).height;
        }
        // When adConversionInfo is null, the link fields keep whatever values they already held.
        if (adInfo.adConversionInfo != null) {
            downloadUrl = adInfo.adConversionInfo.appDownloadUrl;
            deepLink = adInfo.adConversionInfo.deeplinkUrl;
            landingPage = adInfo.adConversionInfo.h5Url;
        }
        if (adInfo.advertiserInfo != null) {
            iconUrl = adInfo.advertiserInfo.portraitUrl;
        }
        // This runs after the conversion block so it can override it. For example, appDownloadUrl
        // "a" with autoDownloadUrl "b" gives "b", while an empty autoDownloadUrl keeps "a".
        if (adInfo.downloadSafeInfo != null && !TextUtils.isEmpty(adInfo.downloadSafeInfo.autoDownloadUrl)) {
            downloadUrl = adInfo.downloadSafeInfo.autoDownloadUrl;
        }
    }

    @Override
    public HashMap getAll() {
        return super.getAll();
    }
}
