/*
 * Detail-page install ad built with only adSlot, so bookId and the other item data are null. Its
 * show report and impression come from the base constructor's call to onAdDismiss, and onAdShown
 * sends the click report; the other callbacks do nothing.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.readerad;

import com.bytedance.sdk.commonsdk.biz.proguard.adevent.AdEventDispatcher;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;

import app.reader.ad.stats.click.type.InfoType;
import app.reader.ad.stats.click.type.AdPage;

/**
 * 详情页安装广告
 */
public class NovelDetailInstallAd extends BaseAd {

    public NovelDetailInstallAd(boolean isPreload, String adSlot) {
        super(isPreload, null, adSlot, null, null, 0, null);
    }

    @Override
    public void onNameClick() {

    }

    @Override
    public void onDescClick() {
    }

    @Override
    public void onDownloadClick() {

    }

    @Override
    public void onAdShown() {
        InfoType infoType = InfoType.BUTTON;
        // Only the source tag and the event code are sent, with no ids.
        NovelUtils.reportAdEvent(adSource, "click", "install", isPreload ? "1214" : "1220", null, null, null);

        AdEventDispatcher.dispatchClick(AdPage.NOVELDETAIL, infoType, adSlot);
    }

    @Override
    public void onBannerLayoutClick() {

    }

    @Override
    public void onAdDismiss() {
        NovelUtils.reportAdEvent(adSource, "show", "install", isPreload ? "1214" : "1220", null, null, null);

        AdEventDispatcher.dispatchImpression(AdPage.NOVELDETAIL, InfoType.IMAGE, adSlot);
    }

    @Override
    public void onPicClick() {

    }
}
