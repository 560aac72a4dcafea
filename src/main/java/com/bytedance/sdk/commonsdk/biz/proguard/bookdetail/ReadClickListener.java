/*
 * Handles the start-reading button on the book detail page from the interstitialDetail part of an
 * AdSlotConfig. Shows and clicks are reported with the "detail_read" label. A click then either
 * hands a given trackUrl to NovelAdUtils.openExternalUrl, or builds an AdTrackingInfo and passes
 * it to NovelUtils.openReader.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.bookdetail;

import android.text.TextUtils;

import com.baidu.searchbox.novel.bookdetail.widget.NovelBookDetailStartReadViewLarge;
import com.bytedance.sdk.commonsdk.biz.proguard.AdPageTypes.AdSlotConfig;
import com.bytedance.sdk.commonsdk.biz.proguard.AdPageTypes.AdTrackingInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.dimen.NovelAdUtils;
import com.hz.lib.xutil.common.ClickUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;

public class ReadClickListener implements NovelBookDetailStartReadViewLarge.OnStartReadListener {

    @Override
    public void onReadClick(AdSlotConfig adSlotInfo) {
        // Shares one 500 ms repeat-click window across all instances, keyed by this class's hash
        // code; the show callback has no such guard.
        if (ClickUtils.isFastDoubleClick(getClass().hashCode(), 500L)) {
            return;
        }
        //立即阅读点击事件
        if (adSlotInfo != null && adSlotInfo.interstitialDetail != null) {
            // Reported before the branch is chosen, so both paths send the same click event.
            NovelUtils.reportAdEvent(adSlotInfo.interstitialDetail.packageName, "click", "detail", "detail_read", adSlotInfo.appId, adSlotInfo.interstitialDetail.appName, adSlotInfo.isTest, adSlotInfo.slotId);
            //点击事件
            if (!TextUtils.isEmpty(adSlotInfo.interstitialDetail.trackUrl)) {
                //传过来就直接跳转
                NovelAdUtils.openExternalUrl(adSlotInfo.interstitialDetail.trackUrl);
            } else {
                //拼接并发送
                AdTrackingInfo adTrackingInfo = new AdTrackingInfo();
                // Fields are copied from interstitialDetail in the same mapping the remove-ad
                // click uses; here they open the reader on the book they name.
                adTrackingInfo.trackType = adSlotInfo.interstitialDetail.sdkVersion;
                adTrackingInfo.deeplinkUrl = adSlotInfo.interstitialDetail.category;
                adTrackingInfo.clickTrackUrl = adSlotInfo.interstitialDetail.url;
                adTrackingInfo.showTrackUrl = adSlotInfo.interstitialDetail.appName;
                adTrackingInfo.landingUrl = adSlotInfo.interstitialDetail.extra;
                adTrackingInfo.closeTrackUrl = adSlotInfo.interstitialDetail.description;
                adTrackingInfo.videoTrackUrl = adSlotInfo.interstitialDetail.landingPage;
                adTrackingInfo.downloadUrl = adSlotInfo.interstitialDetail.adType;
                NovelUtils.openReader(adTrackingInfo);
            }
        }
    }

    /**
     * Needs only a non-null interstitialDetail; a null config or a null detail sends nothing.
     */
    @Override
    public void onReadShow(AdSlotConfig adSlotInfo1) {
        //立即阅读监听
        if (adSlotInfo1 != null && adSlotInfo1.interstitialDetail != null) {
            //曝光上报
            NovelUtils.reportAdEvent(adSlotInfo1.interstitialDetail.packageName, "show", "detail", "detail_read", adSlotInfo1.appId, adSlotInfo1.interstitialDetail.appName, adSlotInfo1.isTest, adSlotInfo1.slotId);
        }
    }
}
