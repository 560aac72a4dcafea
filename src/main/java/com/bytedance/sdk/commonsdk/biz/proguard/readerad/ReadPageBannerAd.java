/*
 * Read-page operating banner. The name, description, picture and layout callbacks all open pageUrl
 * and send a click report through reportClick, while the show report goes out from the base
 * constructor through onAdDismiss.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.readerad;

import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.dimen.NovelAdUtils;

/**
 * 阅读页banner广告
 */
public class ReadPageBannerAd extends BaseAd {
    public String pageUrl;

    public ReadPageBannerAd(boolean isPreload, String pageUrl) {
        super(isPreload);
        this.pageUrl = pageUrl;
    }

    @Override
    public void onNameClick() {
        reportClick();
    }

    @Override
    public void onDescClick() {
        reportClick();
    }

    @Override
    public void onDownloadClick() {
    }

    @Override
    public void onAdShown() {

    }

    @Override
    public void onBannerLayoutClick() {
        reportClick();
    }

    @Override
    public void onAdDismiss() {
        NovelUtils.reportOperatingEvent(adSource, "show", "readpage", "operating", "banner", adId, adLink, adExtra);
    }

    @Override
    public void onPicClick() {
        reportClick();
    }

    public final void reportClick() {
        // pageUrl is assigned after the base constructor returns, so it holds its value only once
        // construction is done.
        NovelAdUtils.openExternalUrl(pageUrl);
        NovelUtils.reportOperatingEvent(adSource, "click", "readpage", "operating", "banner", adId, adLink, adExtra);
    }
}
