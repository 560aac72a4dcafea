/*
 * Reacts to a download-button action on the video view: it collects click URLs, reports the action
 * and logs a click event when ad info exists, and then calls the view's impression tracking. The
 * tailButton flag, fixed at construction, picks both the reported info type and the logged page
 * label.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.videoad;

import com.baidu.searchbox.novel.ad.video.jv.widget.NovelAdJiliVideoDownloadBtnView;
import com.baidu.searchbox.novel.ad.video.jv.widget.NovelAdJiliVideoView;
import com.bytedance.sdk.commonsdk.biz.proguard.stats.EventLogger;
import com.bytedance.sdk.commonsdk.biz.proguard.novelad.NovelAdUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.stats.AdStats;

import app.reader.ad.stats.click.type.AdScene;
import app.reader.ad.stats.click.type.InfoType;

public class DownloadButtonClickListener implements NovelAdJiliVideoDownloadBtnView.ActionListener {
    public final NovelAdJiliVideoView videoView;
    // True for the button shown on the last page after the video.
    public final boolean tailButton;

    public DownloadButtonClickListener(NovelAdJiliVideoView videoView, boolean tailButton) {
        this.videoView = videoView;
        this.tailButton = tailButton;
    }

    @Override
    public void onDownloadClicked() {
        NovelAdUtils.collectClickUrls();
        // Without ad info, reporting and logging are skipped, but URL collection before and
        // impression tracking after still run.
        if (NovelAdJiliVideoView.getAdInfo(videoView) != null) {
            AdStats.reportAction(NovelAdJiliVideoView.getAdContext(videoView), AdScene.NAVIDEO, tailButton ? InfoType.TAIL_BUTTON : InfoType.BUTTON, NovelAdJiliVideoView.getAdInfo(videoView).extraParams);
            // The tail button logs "lastpage" and the other button "addetailurl"; every other
            // event argument is the same.
            if (tailButton) {
                EventLogger.logEvent(AdStats.getReadModeTag(true), "click", "afd", AdStats.formatAdType(NovelAdJiliVideoView.getAdInfo(videoView).adType), "lastpage", null, "encourage");
            } else {
                EventLogger.logEvent(AdStats.getReadModeTag(true), "click", "afd", AdStats.formatAdType(NovelAdJiliVideoView.getAdInfo(videoView).adType), "addetailurl", null, "encourage");
            }
        }

        videoView.trackImpressions();
    }
}
