/*
 * Fills the inherited ad-detail fields from a NativeAdResponse through its own entry point,
 * separate from fillFromResponse. When apk info is present, it overrides the description and icon
 * that were set from the general getters.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.detail;

import com.b.w.core.detail.FieldObject;
import com.beizi.ad.NativeAdResponse;
import com.bytedance.sdk.commonsdk.biz.proguard.strings.FieldNames;

import java.util.HashMap;

public class NativeAdDetail extends InterstitialManager {
    public static final String detailClassName = "";

    @Override
    public HashMap getAll() {
        return super.getAll();
    }

    public void fillFromNativeResponse(NativeAdResponse response) {
        // Only the first video URL is kept, and a null or empty list leaves videoLink unchanged.
        if (!(response.getVedioUrls() == null || response.getVedioUrls().isEmpty())) {
            this.videoLink = (String) response.getVedioUrls().get(0);
        }
        this.coverUrl = response.getImageUrl();
        this.landingPage = response.getLandingPageUrl();
        // deepLink is read reflectively by field name through FieldObject and converted with
        // asString.
        this.deepLink = FieldObject.newFieldObject(response).getByFieldName(FieldNames.decode("", "")).asString();
        this.iconUrl = response.getIconUrl();
        this.desc = response.getBody();
        // These assignments overwrite desc and iconUrl from getBody and getIconUrl, even when the
        // apk values are null.
        if (response.getApkInfo() != null) {
            this.appName = response.getApkInfo().getApkName();
            this.appVersion = response.getApkInfo().getAppVersion();
            this.pkgName = response.getApkInfo().getPkgName();
            this.downloadUrl = response.getApkInfo().getDownloadPath();
            this.desc = response.getApkInfo().getApkDesc();
            this.iconUrl = response.getApkInfo().getAppIconURL();
            this.corp = response.getApkInfo().getAppDeveloper();
        }
    }
}
