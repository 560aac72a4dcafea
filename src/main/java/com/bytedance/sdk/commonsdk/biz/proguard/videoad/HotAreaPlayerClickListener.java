/*
 * Sends a hot-area action report for the video view, including the ad's extra params, and
 * afterwards fires the view's download-button click. A missing ad info only suppresses the report;
 * the download-button click runs regardless of whether ad info is present.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.videoad;

import android.view.View;

import com.baidu.searchbox.novel.ad.video.jv.widget.NovelAdJiliVideoView;
import com.bytedance.sdk.commonsdk.biz.proguard.stats.AdStats;

import app.reader.ad.stats.click.type.AdScene;
import app.reader.ad.stats.click.type.InfoType;

public class HotAreaPlayerClickListener implements View.OnClickListener {
    public final NovelAdJiliVideoView videoView;

    public HotAreaPlayerClickListener(NovelAdJiliVideoView videoView) {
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
