/*
 * Handles user actions on a video ad shown on the novel detail page. reportShow stamps the show
 * time and sends show records, and player pause and completion are logged with play position and
 * orientation. Clicks on the title, video, button, subtitle, hot area or username open a link and
 * report the click. Title clicks prefer the deeplink over the video link, video clicks need the
 * video link, and the remaining clicks go through reportClick, which prefers the deeplink over the
 * banner fallback link. Closing the ad sign logs a discard.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.videoad2;

import android.content.res.Configuration;
import android.text.TextUtils;

import com.baidu.searchbox.noveladapter.videoplayer.NovelBaseVideoPlayer;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.VideoAdInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.novelad.hv.NovelAdVideoController;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.novelad.NovelAdUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.config3.AdUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.adevent.AdEventDispatcher;

import java.util.List;

import app.reader.ad.stats.click.type.ActionType;
import app.reader.ad.stats.click.type.InfoType;
import app.reader.ad.stats.click.type.PageType;
import com.bytedance.sdk.commonsdk.biz.proguard.reader6.ReaderSession;

public class DetailVideoAdHandler extends AdVideoHandlerBase {

    /**
     * Set by reportShow to the wall-clock time of the show, and 0 until then.
     */
    public long startTimeMillis = 0L;
    public boolean pendingShow = false;
    /** Whether the exposure duration was reported already (once per handler), and may be. */
    public boolean shown = false;
    public boolean reportEnabled = true;


    public DetailVideoAdHandler(boolean autoPlay, boolean muted, VideoAdInfo videoInfo, String logId, List<String> clickTrackers, List<String> impressionTrackers) {
        super(autoPlay, muted, videoInfo, logId, clickTrackers, impressionTrackers, null);
    }


    public void reportShow() {
        // Every call overwrites startTimeMillis, so a second call restarts the timing.
        startTimeMillis = System.currentTimeMillis();
        NovelUtils.reportAdEvent(AdUtils.getReadModeTag(autoPlay), "show", "afd", AdUtils.getPlayMode(autoPlay, muted), null,
                videoType, AdUtils.mapVideoType(videoType));
        boolean isLandscape = ReaderSession.getInstance(AppHelper.getAppContext()).orientation == Configuration.ORIENTATION_LANDSCAPE;
        String orienta = isLandscape ? "0" : "1";
        NovelAdUtils.logAdEvent(ActionType.SHOW, PageType.NOVELDETAIL, InfoType.VIDEO, logId, orienta, "", null, "0"
        );
        // Muted handlers also dispatch the clickTrackers list when the ad is shown.
        if (muted) {
            AdEventDispatcher.dispatchTrackers(clickTrackers);
        }
        AdUtils.checkEmptyText(adMode, adKey);
    }


    public void onVideoPause(NovelBaseVideoPlayer mp) {
        reportPlayerEvent(mp, ActionType.VIDEO_PAUSE);
    }

    public void onVideoCompleted(NovelBaseVideoPlayer mp) {
        reportPlayerEvent(mp, ActionType.VIDEO_COMPLETED);
    }

    /**
     * mp must be non-null. Landscape is logged as orientation "0", anything else as "1"; the
     * position is the played time (ms).
     */
    public final void reportPlayerEvent(NovelBaseVideoPlayer mp, ActionType eventType) {
        boolean isLandscape = ReaderSession.getInstance(AppHelper.getAppContext()).orientation == Configuration.ORIENTATION_LANDSCAPE;
        String orienta = isLandscape ? "0" : "1";
        // A null mp throws NullPointerException here. The pause duration is always logged as "0",
        // and no log id is sent with player events.
        String position = String.valueOf(mp.getPlayPosition());
        long pauseDuration = 0L;
        NovelAdUtils.logAdEvent(eventType, PageType.NOVELDETAIL, InfoType.VIDEO,
                null, orienta, position, String.valueOf(pauseDuration), "0"
        );
    }


    public void onTitleClick() {
        // landingUrl is tried first, then titleUrl. For example, with landingUrl empty and
        // titleUrl set, titleUrl is opened. If both are empty, nothing is opened or reported.
        String url = "";
        if (!TextUtils.isEmpty(landingUrl)) {
            url = landingUrl;
        } else if (!TextUtils.isEmpty(titleUrl)) {
            url = titleUrl;
        } else {
            return;
        }
        com.bytedance.sdk.commonsdk.biz.proguard.dimen.NovelAdUtils.openExternalUrl(url);
        // Steps run in this order: open the link, send the labelled click record, log the title
        // click through onAdClick, then report button exposure.
        reportAdClick("adurl");
        NovelAdUtils.onAdClick(
                PageType.NOVELDETAIL, InfoType.TITLE, logId, muted, impressionTrackers);
        NovelAdVideoController.reportExposure(InfoType.BUTTON);
    }


    public void onAdClick() {
        // Unlike onTitleClick, this ignores landingUrl, so only a non-empty titleUrl opens and
        // reports anything.
        if (!TextUtils.isEmpty(titleUrl)) {
            com.bytedance.sdk.commonsdk.biz.proguard.dimen.NovelAdUtils.openExternalUrl(titleUrl);
            reportAdClick("adurl");
            NovelAdUtils.onAdClick(
                    PageType.NOVELDETAIL, InfoType.VIDEO, logId, muted, impressionTrackers);
            NovelAdVideoController.reportExposure(InfoType.BUTTON);
        }
    }


    public final void reportClick(String adUrl, InfoType infoType) {
        // Button exposure is reported before the URL check, so it fires even when no link exists
        // and the method returns early.
        NovelAdVideoController.reportExposure(InfoType.BUTTON);
        String url = "";
        if (!TextUtils.isEmpty(landingUrl)) {
            url = landingUrl;
        } else if (!TextUtils.isEmpty(fallbackUrl)) {
            url = fallbackUrl;
        } else {
            return;
        }
        com.bytedance.sdk.commonsdk.biz.proguard.dimen.NovelAdUtils.openExternalUrl(url);
        // An empty adUrl skips the labelled click record and a null infoType skips
        // reportClickEvent, but the link is still opened in both cases.
        if (!TextUtils.isEmpty(adUrl)) {
            reportAdClick(adUrl);
        }
        if (infoType != null) {
            reportClickEvent(PageType.NOVELDETAIL, infoType);
        }
    }


    /**
     * This and the next three handlers differ only in the InfoType passed; all use the label
     * "addetailurl".
     */
    public void onButtonClick() {
        reportClick("addetailurl", InfoType.BUTTON);
    }


    public void onSubTitleClick() {
        reportClick("addetailurl", InfoType.SUB_TITLE);
    }


    public void onHotAreaClick() {
        reportClick("addetailurl", InfoType.HOT_AREA);
    }


    public void onUsernameClick() {
        reportClick("addetailurl", InfoType.USERNAME);
    }


    /** The ad sign's close button: the video ad is logged as discarded. */
    public void onSignClose() {
        NovelAdUtils.logAdEvent(ActionType.DISCARD, PageType.NOVELDETAIL, InfoType.VIDEO, logId, "", "", null, "0");
    }
}
