/*
 * Builds one ad unit's display and tracking fields from an AdGroup and its config, and reports
 * show and click events through NovelUtils and AdEventDispatcher. reportShow fires once per
 * instance and stamps startTime. Click handlers go through handleClick, which opens the deep link
 * or the subTitle URL and only then calls reportEvent. The clicked flag and startTime are shared
 * by reportTitleExposure and reportEvent, so at most one duration report happens per instance.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.encourage;

import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.adevent.AdEventDispatcher;
import com.bytedance.sdk.commonsdk.biz.proguard.dimen.NovelAdUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.AdMaterial;
import com.bytedance.sdk.commonsdk.biz.proguard.AdPageTypes.AdFlags;
import com.bytedance.sdk.commonsdk.biz.proguard.AdPageTypes.AdGroup;
import com.bytedance.sdk.commonsdk.biz.proguard.AdPageTypes.AdHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.config3.AdUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;

import java.util.List;

import app.reader.ad.stats.click.type.InfoType;
import app.reader.ad.stats.click.type.PageType;

public class AdExposureTracker {
    public boolean detailPage;
    public boolean autoReport;
    public int retryCount;
    public String adTitle;
    public String subTitle;
    public String adType;
    public List<String> clickTrackUrls;
    public List<String> imageUrls;
    public String deepLink;
    public String adId;
    public String userName;
    public String coverUrl;
    public String buttonText;
    public AdFlags videoConfig;

    /**
     * clicked limits duration reporting to once across reportTitleExposure and reportEvent, and
     * showReported makes reportShow fire once; startTime stays 0 until a show or the first
     * duration report sets it.
     */
    public boolean clicked;
    public boolean showReported;
    public long startTime;

    public AdExposureTracker(boolean detail, boolean autoReport, AdHolder source, AdGroup unit, String buttonText) {
        this.detailPage = detail;
        this.autoReport = autoReport;
        this.buttonText = buttonText;
        // When unit or its config is null, every ad field stays null or 0, so handleClick finds no
        // deepLink or subTitle and reports nothing.
        if (unit != null && unit.config != null) {
            AdMaterial config = unit.config;
            adId = config.style;
            retryCount = config.prefetchUpload;
            adType = config.landingPageUrl;
            deepLink = config.deeplinkCmd;
            adTitle = unit.groupId;
            // The download styles take jumpUrl and every other style takes chargeUrl: adId
            // "largeDownload" yields config.jumpUrl, while any other adId yields config.chargeUrl.
            subTitle = ("threeDownload".equals(adId)
                    || "largeDownload".equals(adId)) ? config.jumpUrl : config.chargeUrl;
            userName = config.name;
            coverUrl = config.userImageUrl;
            imageUrls = unit.adList;
            clickTrackUrls = unit.trackList;
            videoConfig = unit.flags;
        }
    }

    public int getRetryDelay(){
        // Only a present, muted flags object supplies countdown; a missing or unmuted one yields
        // the fixed 3000.
        return videoConfig != null && videoConfig.muted ? videoConfig.countdown : 3000;
    }

    public void reportShow(){
        if (!showReported) {
            // Stamped before reporting so that later duration events measure from this show.
            startTime = System.currentTimeMillis();
            showReported = true;
            NovelUtils.reportAdEvent(
                    AdUtils.getReadModeTag(detailPage),
                    "show",
                    "afd",
                    AdUtils.getPositionTag(detailPage,autoReport), null, adId,
                    AdUtils.mapVideoType(adId)
            );
            AdEventDispatcher.dispatchShow(PageType.NOVELDETAIL, InfoType.IMAGE, adTitle);
            AdEventDispatcher.reportUrls(imageUrls);
            AdUtils.checkEmptyText(retryCount, adType);
        }
    }


    public void reportButtonExposure(){
        // Passes false, so the shared clicked flag and startTime are left untouched and no
        // duration event is sent.
        reportEvent(InfoType.BUTTON, false);
    }

    public void reportTitleExposure(){
        if (!clicked) {
            clicked = true;
            // Without a prior show, startTime is 0, so it is set here and the reported duration is
            // 0; after a show at 1000 ms and this call at 4000 ms, the duration is 3000.
            if (startTime == 0) {
                startTime = System.currentTimeMillis();
            }
            if (detailPage) {
                AdEventDispatcher.reportEventWithDuration(PageType.NOVELDETAIL,
                        InfoType.TITLE, adTitle, (System.currentTimeMillis() - startTime));
            }
        }
    }

    public void onTitleClick() {handleClick(InfoType.TITLE);}

    public void onButtonClick(){handleClick(InfoType.BUTTON);}

    public void onImageClick(){ handleClick(InfoType.IMAGE); }

    public void onUserNameClick(){ handleClick(InfoType.USERNAME);}

    public void onSubTitleClick(){handleClick(InfoType.SUB_TITLE);}

    public void onHotAreaClick(){ handleClick(InfoType.HOT_AREA); }

    public final void handleClick(InfoType type){
        // The deep link wins over the subTitle URL; with neither, the method returns before
        // reportEvent, so no click event or tracking URL is sent.
        if (!TextUtils.isEmpty(deepLink)) {
            NovelAdUtils.openExternalUrl(deepLink);
        } else if (!TextUtils.isEmpty(subTitle)){
            NovelAdUtils.openAdInLightBrowser(subTitle, userName, coverUrl, adTitle);
        } else {
            return;
        }
        reportEvent(type, true);
    }

    public final void reportEvent(InfoType type, boolean includeDuration) {
        NovelUtils.reportAdEvent(
                AdUtils.getReadModeTag(detailPage),
                "click",
                "afd",
                AdUtils.getPositionTag(detailPage,autoReport), "addetailurl", adId,
                AdUtils.mapVideoType(adId));
        AdEventDispatcher.dispatchClick(PageType.NOVELDETAIL, type, adTitle);
        AdEventDispatcher.reportUrls(clickTrackUrls);
        // Duration events go out only on the first call with includeDuration set; the click event
        // and click tracking URLs above are sent on every call.
        if (includeDuration && !clicked) {
            clicked = true;
            if (startTime == 0) {
                startTime = System.currentTimeMillis();
            }
            if (detailPage) {
                // adTitle and buttonText each get their own duration event, and each is skipped
                // when empty.
                if (!TextUtils.isEmpty(adTitle)) {
                    AdEventDispatcher.reportEventWithDuration(PageType.NOVELDETAIL,
                            InfoType.BUTTON, adTitle, (System.currentTimeMillis() - startTime));
                }
                if (!TextUtils.isEmpty(buttonText)) {
                    AdEventDispatcher.reportEventWithDuration(PageType.NOVELDETAIL,
                            InfoType.BUTTON, buttonText, (System.currentTimeMillis() - startTime));
                }
            }
        }
    }

}
