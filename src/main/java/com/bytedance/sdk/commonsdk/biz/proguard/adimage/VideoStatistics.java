/*
 * Sends two reports for each video ad showing: an ad event via NovelAdUtils.logAdEvent and a
 * generic event via NovelUtils.reportEvent. Both methods return at once on null info, and both
 * read night mode from ReaderSession's themeMode, where 2 means night. The first method reports
 * the novel detail page; the second reports the NA video page and changes its fields with
 * isExpose.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.adimage;

import com.bytedance.sdk.commonsdk.biz.proguard.ad.VideoAdInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.config3.AdUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.novelad.NovelAdUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;

import java.util.concurrent.atomic.AtomicBoolean;

import com.bytedance.sdk.commonsdk.biz.proguard.reader6.ReaderSession;
import app.reader.ad.stats.click.type.ActionType;
import app.reader.ad.stats.click.type.InfoType;
import app.reader.ad.stats.click.type.PageType;

@Deprecated
public abstract class VideoStatistics {

    private static final AtomicBoolean hasReportNovelVideoShowOnceFlag = new AtomicBoolean(false);

    /**
     * 上报小说详情页视频广告曝光
     */
    public static void reportDetailShow(VideoAdInfo videoInfo) {
        if (videoInfo == null) {
            return;
        }
        // Night mode is sent as "0" and day as "1"; for example, themeMode 2 gives "0" and any
        // other value gives "1".
        boolean isNightMode = ReaderSession.getInstance(AppHelper.getAppContext()).themeMode == 2;
        NovelAdUtils.logAdEvent(ActionType.SHOW, PageType.NOVELDETAIL, InfoType.VIDEO,
                NovelAdUtils.getFirstAdId(),
                isNightMode ? "0" : "1",
                com.bytedance.sdk.commonsdk.biz.proguard.ads.NovelAdUtils.getProtectLimit(false) + "",
                null,
                "0");
        NovelUtils.reportEvent(
                "novel",
                "show",
                "afd",
                "720",
                "",
                videoInfo.style,
                AdUtils.mapVideoType(videoInfo.style));
    }

    /**
     * For example, with isExpose true the generic event carries the mapped video type, the float
     * field is "1" and the last ad-event field is "0"; with false they are "force", "" and "1".
     */
    public static void reportNaVideoShow(VideoAdInfo videoInfo, boolean isExpose) {
        if (videoInfo == null) {
            return;
        }
        boolean isNightMode = ReaderSession.getInstance(AppHelper.getAppContext()).themeMode == 2;
        String isFloatStr = null;
        if (isExpose) {
            isFloatStr = "1";
            NovelUtils.reportEvent(
                    "novel",
                    "show",
                    "afd",
                    "720",
                    "",
                    videoInfo.style,
                    AdUtils.mapVideoType(videoInfo.style));
        } else {

            NovelUtils.reportEvent(
                    "novel",
                    "show",
                    "afd",
                    "720",
                    "",
                    videoInfo.style,
                    "force");
            isFloatStr = "";
        }
        NovelAdUtils.logAdEvent(ActionType.SHOW, PageType.NAVIDEO, InfoType.VIDEO,
                NovelAdUtils.getFirstAdId(),
                isNightMode ? "0" : "1",
                String.valueOf(com.bytedance.sdk.commonsdk.biz.proguard.ads.NovelAdUtils.getProtectLimit(true)),
                isFloatStr,
                isExpose ? "0" : "1");
    }
}
