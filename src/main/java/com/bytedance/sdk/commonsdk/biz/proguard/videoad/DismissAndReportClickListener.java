/*
 * Closes the video view's close dialog, resumes playback if a player exists, and then reports an
 * unback event built from the ad's type, orientation, key and source page.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.videoad;

import android.view.View;

import com.baidu.searchbox.novel.ad.video.jv.widget.NovelAdJiliVideoView;
import com.bytedance.sdk.commonsdk.biz.proguard.stats.AdStats;

public class DismissAndReportClickListener implements View.OnClickListener {
    public final NovelAdJiliVideoView videoView;

    public DismissAndReportClickListener(NovelAdJiliVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void onClick(View view) {
        NovelAdJiliVideoView.getCloseDialog(videoView).dismiss();
        if (NovelAdJiliVideoView.getPlayer(videoView) != null) {
            NovelAdJiliVideoView.getPlayer(videoView).resume();
        }
        // With no ad info only the event is skipped; the dialog has already been dismissed and the
        // player resumed, so those steps never depend on ad info.
        if (NovelAdJiliVideoView.getAdInfo(videoView) == null) {
            return;
        }
        AdStats.sendUnbackEvent(
                NovelAdJiliVideoView.getAdInfo(videoView).adType,
                videoView.getOrientation(NovelAdJiliVideoView.getAdInfo(videoView)),
                NovelAdJiliVideoView.getAdInfo(videoView).adKey,
                NovelAdJiliVideoView.getFromPage(videoView));
    }
}
