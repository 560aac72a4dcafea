/*
 * Handles clicks on the tail part of a feed video ad. The icon, username and hot area each open
 * the deeplink, or failing that the banner fallback link, and report a click under the
 * FEEDPAGE_TAIL page type. onNextPage marks a page turn in the reader session and reports a
 * "nextpage" click.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.videoad2;

import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.ad.VideoAdInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.novelad.hv.NovelAdVideoController;
import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.dimen.NovelAdUtils;

import java.util.List;

import app.reader.ad.stats.click.type.InfoType;
import app.reader.ad.stats.click.type.PageType;
import com.bytedance.sdk.commonsdk.biz.proguard.reader6.ReaderSession;

public class TailVideoAdHandler extends AdVideoHandlerBase {

    public TailVideoAdHandler(boolean autoPlay, boolean muted, VideoAdInfo videoInfo, String logId, List<String> clickTrackers, List<String> impressionTrackers) {
        super(autoPlay, muted, videoInfo, logId, clickTrackers, impressionTrackers, null);
    }


    public final void reportTailClick(String adUrl, InfoType infoType) {
        // Exposure is reported first, even when neither link is set and the method returns without
        // opening anything.
        NovelAdVideoController.reportExposure(InfoType.BUTTON);
        String url = "";
        if (!TextUtils.isEmpty(landingUrl)) {
            url = landingUrl;
        } else if (!TextUtils.isEmpty(fallbackUrl)) {
            url = fallbackUrl;
        } else {
            return;
        }
        NovelAdUtils.openExternalUrl(url);
        // An empty adUrl or a null infoType skips only the matching report; the link has already
        // been opened.
        if (!TextUtils.isEmpty(adUrl)) {
            reportAdClick(adUrl);
        }
        if (infoType != null) {
            reportClickEvent(PageType.FEEDPAGE_TAIL, infoType);
        }
    }


    public void onTailIconClick() {
        reportTailClick("addetailurl", InfoType.TAIL_ICON);
    }


    public void onTailUsernameClick() {
        reportTailClick("addetailurl", InfoType.TAIL_USERNAME);
    }


    public void onTailHotAreaClick() {
        reportTailClick("addetailurl", InfoType.TAIL_HOTAREA);
    }


    public void onNextPage() {
        // Stores an empty string under "turn_to_next_page" in the reader session before reporting
        // the click; no link is opened.
        ReaderSession.getInstance(AppHelper.getAppContext()).putString("turn_to_next_page", "");
        reportAdClick("nextpage");
    }
}
