/*
 * Copies a ServerResponse's size, video, cover, link and app-download fields into the inherited
 * ad-detail fields. It then falls back to the subtitle when the description is empty. getAll
 * returns the parent's map unchanged.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.detail;

import com.beizi.ad.internal.network.ServerResponse;

import java.util.HashMap;

public class BizVideoAdDetail extends InterstitialManager {
    public static final String detailClassName = "com.b.w.ad.biz.gather.detail.BizVideoAdDetail";

    @Override
    public void fillFromResponse(ServerResponse response) {
        super.fillFromResponse(response);
        // If either dimension getter throws NumberFormatException, the trace is printed and
        // filling goes on. Width keeps its earlier value if the throw came from getWidth.
        try {
            this.width = response.getWidth();
            this.height = response.getHeight();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        this.videoLink = response.getVideoUrl();
        this.coverUrl = response.getImageUrl();
        // landingPage takes a() and deepLink takes b(); with no interact info, both keep their
        // earlier values.
        if (response.getAdInteractInfo() != null) {
            this.landingPage = response.getAdInteractInfo().a();
            this.deepLink = response.getAdInteractInfo().b();
        }
        // The app fields are copied only for download ads; for other ads they keep whatever they
        // held before.
        if (response.isDownloadApp()) {
            this.iconUrl = response.getAppIcon();
            this.desc = response.getAppDesc();
            this.pkgName = response.getPackageName();
            this.appName = response.getApkName();
            this.appVersion = response.getAppVersion();
            this.downloadUrl = response.getAppDownloadURL();
        }
        this.title = response.getTitle();
        // This check runs after the download block, so a non-empty app description wins, and the
        // subtitle fills in only when desc is null or empty.
        if (this.desc == null || this.desc.isEmpty()) {
            this.desc = response.getSubTitle();
        }
    }

    @Override
    public HashMap getAll() {
        return super.getAll();
    }
}
