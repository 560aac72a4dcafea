/*
 * Handles the small remove-ad slot on the book detail page, which has two modes chosen by
 * bannerDetail.iconUrl. With "2", a click copies interstitialDetail into an AdTrackingInfo,
 * reports a TTS click with the fromaction value read from landingPage as JSON, and passes the
 * object to AnimationParser.startVoiceFromPage; a show reports a TTS show the same way. With any
 * other value, clicks and shows go through NovelUtils.reportAdEvent. A click also posts an
 * AdFreeRefreshRunnable, whose run calls NovelGuideUtils.showBuyFreeAdAuthDialog.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.bookdetail;

import android.os.Handler;
import android.text.TextUtils;

import com.baidu.searchbox.novel.bookdetail.widget.NovelBookDetailRemoveAdViewSmall;
import com.bytedance.sdk.commonsdk.biz.proguard.AdPageTypes.AdSlotConfig;
import com.bytedance.sdk.commonsdk.biz.proguard.AdPageTypes.AdTrackingInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.util5.AnimationParser;
import com.hz.lib.xutil.common.ClickUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.tts.TtsStatistics;

import org.json.JSONObject;

public class RemoveAdClickListener implements NovelBookDetailRemoveAdViewSmall.AdActionListener {

    @Override
    public void onRemoveAdClick(AdSlotConfig adSlotInfo) {
        if (ClickUtils.isFastDoubleClick(getClass().hashCode(), 500L)) {
            return;
        }
        // An iconUrl of "2" takes this branch even when title is empty; if interstitialDetail is
        // then null, the click does nothing at all.
        if (adSlotInfo != null && adSlotInfo.bannerDetail != null && "2".equals(adSlotInfo.bannerDetail.iconUrl)) {
            if (adSlotInfo.interstitialDetail != null) {
                AdTrackingInfo adTrackingInfo = new AdTrackingInfo();
                adTrackingInfo.closeTrackUrl = adSlotInfo.interstitialDetail.description;
                adTrackingInfo.deeplinkUrl = adSlotInfo.interstitialDetail.category;
                adTrackingInfo.clickTrackUrl = adSlotInfo.interstitialDetail.url;
                adTrackingInfo.showTrackUrl = adSlotInfo.interstitialDetail.appName;
                adTrackingInfo.landingUrl = adSlotInfo.interstitialDetail.extra;
                adTrackingInfo.trackType = adSlotInfo.interstitialDetail.sdkVersion;
                adTrackingInfo.videoTrackUrl = adSlotInfo.interstitialDetail.landingPage;
                adTrackingInfo.downloadUrl = adSlotInfo.interstitialDetail.adType;

                // Parse failures, including a null or non-JSON landingPage, are discarded and only
                // skip the statistics; startVoiceFromPage still runs because it sits outside the
                // try.
                try {
                    JSONObject jsonObject = new JSONObject(adSlotInfo.interstitialDetail.landingPage);
                    String fromAction = jsonObject.optString("fromaction");
                    TtsStatistics.getInstance().reportDetailTtsClick(fromAction, adSlotInfo.interstitialDetail.appName);
                } catch (Exception e) {
                }

                AnimationParser.startVoiceFromPage(adTrackingInfo, "xiangqingye");
            }
        } else if (adSlotInfo != null && adSlotInfo.bannerDetail != null && !TextUtils.isEmpty(adSlotInfo.bannerDetail.title)) {
            NovelUtils.reportAdEvent(adSlotInfo.bannerDetail.packageName, "click", "detail", "detail_buyadfree", adSlotInfo.appId, adSlotInfo.bannerDetail.appName, adSlotInfo.isTest, adSlotInfo.slotId);
            // new Handler() binds to the calling thread's Looper, so the Runnable runs after this
            // click callback returns rather than inside it.
            new Handler().post(new AdFreeRefreshRunnable(this));
        }
    }

    @Override
    public void onRemoveAdShow(AdSlotConfig adSlotInfo1) {
        if (adSlotInfo1 != null && adSlotInfo1.bannerDetail != null) {
            //曝光上报
            if ("2".equals(adSlotInfo1.bannerDetail.iconUrl)) {
                try {
                    // A null interstitialDetail throws here and is swallowed along with parse
                    // errors, so no show is reported in that case.
                    JSONObject jsonObject = new JSONObject(adSlotInfo1.interstitialDetail.landingPage);
                    String fromAction = jsonObject.optString("fromaction");
                    TtsStatistics.getInstance().reportDetailTtsShow(fromAction, adSlotInfo1.interstitialDetail.appName);
                } catch (Exception e) {
                }
            } else {
                NovelUtils.reportAdEvent(adSlotInfo1.bannerDetail.packageName, "show", "detail", "detail_adfree", adSlotInfo1.appId, adSlotInfo1.bannerDetail.appName, adSlotInfo1.isTest, adSlotInfo1.slotId);
            }
        }
    }
}
