/*
 * Turns a click into a hot-area action report carrying the ad's extra params, then hands off to
 * the video view's download-button click. With no ad info the report is left out, while the
 * download-button click still happens unconditionally.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.videoad;

import android.view.View;

import com.baidu.searchbox.novel.ad.video.jv.widget.NovelAdJiliVideoView;
import com.bytedance.sdk.commonsdk.biz.proguard.stats.AdStats;

import app.reader.ad.stats.click.type.AdScene;
import app.reader.ad.stats.click.type.InfoType;

public class HotAreaClickListener implements View.OnClickListener {
    public final NovelAdJiliVideoView videoView;

    public HotAreaClickListener(NovelAdJiliVideoView videoView) {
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
