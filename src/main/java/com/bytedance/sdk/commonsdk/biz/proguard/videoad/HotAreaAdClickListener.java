/*
 * Reports a click on the video view as a hot-area action, passing the ad's extra params, and then
 * triggers the view's download-button click. The report is skipped when the view has no ad info,
 * but the download-button click runs in every case.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.videoad;

import android.view.View;

import com.baidu.searchbox.novel.ad.video.jv.widget.NovelAdJiliVideoView;
import com.bytedance.sdk.commonsdk.biz.proguard.stats.AdStats;

import app.reader.ad.stats.click.type.AdScene;
import app.reader.ad.stats.click.type.InfoType;

public class HotAreaAdClickListener implements View.OnClickListener {
    public final NovelAdJiliVideoView videoView;

    public HotAreaAdClickListener(NovelAdJiliVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void onClick(View view) {
        if (NovelAdJiliVideoView.getAdInfo(videoView) != null) {
            AdStats.reportAction(NovelAdJiliVideoView.getAdContext(videoView), AdScene.NAVIDEO, InfoType.HOT_AREA, NovelAdJiliVideoView.getAdInfo(videoView).extraParams);
        }
        NovelAdJiliVideoView.clickDownloadButton(videoView);
    }
}
