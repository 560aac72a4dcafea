/*
 * Holds shared state and click reporting for video ad handlers. The constructor copies the display
 * style, deeplink, video link, fallback link, position and doc id out of a VideoAdInfo, together
 * with the play flags, a log id and two tracker lists. Subclasses read these fields when they open
 * links and report events. reportAdClick sends a click record tagged with play mode and video
 * type. reportClickEvent logs a CLICK action with the screen orientation, then fires trackers or
 * collects click URLs depending on muted.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.videoad2;

import android.content.res.Configuration;

import com.bytedance.sdk.commonsdk.biz.proguard.ad.VideoAdInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.AdPageTypes.AdFlags;
import com.bytedance.sdk.commonsdk.biz.proguard.novelad.hv.NovelAdVideoController;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.novelad.NovelAdUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.config3.AdUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.adevent.AdEventDispatcher;

import java.util.List;

import app.reader.ad.stats.click.type.ActionType;
import com.bytedance.sdk.commonsdk.biz.proguard.reader6.ReaderSession;
import app.reader.ad.stats.click.type.InfoType;
import app.reader.ad.stats.click.type.PageType;

public abstract class AdVideoHandlerBase {
    public boolean autoPlay;
    public boolean muted;
    public String logId;
    public String landingUrl;
    public String videoType;
    public String fallbackUrl;
    public VideoAdInfo.VideoDetail adConfig;
    public String titleUrl;
    public List<String> clickTrackers;
    public List<String> impressionTrackers;
    public int adMode;
    public String adKey;

    /**
     * A null videoInfo leaves videoType, the URLs, adConfig, adMode and adKey at their defaults
     * (null or 0); adFlags is never stored.
     */
    public AdVideoHandlerBase(boolean autoPlay, boolean muted, VideoAdInfo videoInfo, String logId, List<String> clickTrackers, List<String> impressionTrackers, AdFlags adFlags) {
        this.autoPlay = autoPlay;
        this.muted = muted;
        if (videoInfo != null) {
            this.videoType = videoInfo.style;
            // a count of 3 switches the large video styles to their vertical variants
            if (videoInfo.count == 3) {
                if ("largeVideo".equals(videoType)) {
                    videoType = "largeVideoVertical";
                } else if ("largeVideoDownload".equals(videoType)) {
                    videoType = "largeVideoDownloadVertical";
                }
            }
            this.landingUrl = videoInfo.deeplinkCmd;
            this.titleUrl = videoInfo.videoCmd;
            this.adConfig = videoInfo.videoInfo;
            // fallbackUrl is set only when the detail object exists and otherwise stays null.
            if (adConfig != null) {
                this.fallbackUrl = adConfig.bannerButtonScheme;
            }
            this.adMode = videoInfo.position;
            this.adKey = videoInfo.docId;
        }
        this.logId = logId;
        this.clickTrackers = clickTrackers;
        this.impressionTrackers = impressionTrackers;
    }


    public void reportAdClick(String adUrl) {
        // adUrl is passed through only as a label, while the read-mode tag and the play-mode
        // string are derived from autoPlay and muted by AdUtils.
        NovelUtils.reportAdEvent(AdUtils.getReadModeTag(autoPlay), "click", "afd", AdUtils.getPlayMode(autoPlay, muted), adUrl,
                videoType, AdUtils.mapVideoType(videoType));
    }


    public void reportClickEvent(PageType pageSource, InfoType infoType) {
        // Orientation is read from the reader session at call time and encoded as "0" for
        // landscape and "1" otherwise.
        boolean isLandscape = ReaderSession.getInstance(AppHelper.getAppContext()).orientation == Configuration.ORIENTATION_LANDSCAPE;
        String orienta = isLandscape ? "0" : "1";
        NovelAdUtils.logAdEvent(ActionType.CLICK, pageSource, infoType,
                logId, orienta, null, null, "0"
        );
        // When muted, the impression tracker list is dispatched; otherwise NovelAdUtils collects
        // click URLs instead. In both cases the button exposure is reported afterwards.
        if (muted) {
            AdEventDispatcher.dispatchTrackers(impressionTrackers);
        } else {
            NovelAdUtils.collectClickUrls();
        }
        NovelAdVideoController.reportExposure(InfoType.BUTTON);
    }
}
