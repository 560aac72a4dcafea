/*
 * Copies an ad's app and text details from AdInfo into fields inherited from AdsDetail. Subclasses
 * call bindBaseInfo first and then add their own media and link fields.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.detail2;

import com.b.w.core.detail.AdsDetail;
import com.kwad.sdk.core.response.model.AdInfo;

import java.util.HashMap;

/**
 * 广告基本信息
 */
public class BaseAdDetail extends AdsDetail {
    public static final String APP_NAME_KEY = com.bytedance.sdk.commonsdk.biz.proguard.strutil.FieldNames.getKey("", "");
    public static final String PKG_NAME_KEY = com.bytedance.sdk.commonsdk.biz.proguard.strutil.FieldNames.getKey("", "");
    public static final String CORP_KEY = com.bytedance.sdk.commonsdk.biz.proguard.strutil.FieldNames.getKey("", "");
    public static final String APP_VERSION_KEY = com.bytedance.sdk.commonsdk.biz.proguard.strutil.FieldNames.getKey("", "");
    public static final String TITLE_KEY = com.bytedance.sdk.commonsdk.biz.proguard.strutil.FieldNames.getKey("", "");
    public static final String DESC_KEY = com.bytedance.sdk.commonsdk.biz.proguard.strutil.FieldNames.getKey("", "");
    public static final String BUTTON_TEXT_KEY = com.bytedance.sdk.commonsdk.biz.proguard.strutil.FieldNames.getKey("", "");
    public static final String ICON_URL_KEY = com.bytedance.sdk.commonsdk.biz.proguard.strutil.FieldNames.getKey("", "");


    /**
     * 绑定基本广告信息
     *
     * @param adInfo 广告信息
     */
    public void bindBaseInfo(AdInfo adInfo) {
        // adInfo and adInfo.adBaseInfo must be non-null, since both are dereferenced without a
        // check and a null would throw NullPointerException.
        appName = adInfo.adBaseInfo.appName;
        pkgName = adInfo.adBaseInfo.appPackageName;
        corp = adInfo.adBaseInfo.corporationName;
        appVersion = adInfo.adBaseInfo.appVersion;
        title = adInfo.adBaseInfo.productName;
        desc = adInfo.adBaseInfo.adDescription;
        buttonText = adInfo.adBaseInfo.adActionDescription;
    }

    @Override
    public HashMap getAll() {
        return super.getAll();
    }

}
