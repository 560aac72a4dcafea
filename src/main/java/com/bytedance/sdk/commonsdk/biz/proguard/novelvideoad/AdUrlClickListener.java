/*
 * Handles a tap on the video ad cover by opening the bound ad's page URL outside the app and then
 * reporting the click twice: once through the playback tracker and once through the shared
 * ad-click utility.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novelvideoad;

import android.text.TextUtils;
import android.view.View;

import com.bytedance.sdk.commonsdk.biz.proguard.novelad.NovelAdUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.detail.AdDetailBase;

import app.reader.ad.stats.click.type.InfoType;
import app.reader.ad.stats.click.type.PageType;

public class AdUrlClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        AdDetailBase tracker = NovelAdVvController.playbackTracker;
        // The tracker is the static one set by NovelAdVvController.bind, so a tap before any bind,
        // or on an ad with an empty page URL, does nothing and reports nothing.
        if (tracker != null && !TextUtils.isEmpty(tracker.pageUrl)) {
            com.bytedance.sdk.commonsdk.biz.proguard.dimen.NovelAdUtils.openExternalUrl(tracker.pageUrl);
            tracker.reportClick("adurl");
            NovelAdUtils.onAdClick(PageType.NOVELDETAIL,
                    InfoType.VIDEO,
                    tracker.logExtra, false, null);
        }
    }

    /**
     * The controller argument is not kept; all state comes from the static tracker, so the tap
     * always acts on the most recently bound ad.
     */
    public AdUrlClickListener(NovelAdVvController controller) {}
}
