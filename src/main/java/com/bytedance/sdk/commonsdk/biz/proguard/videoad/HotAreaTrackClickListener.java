/*
 * Each click reports a hot-area action with the ad's extra params for the video view, then calls
 * the view's download-button click. If the view has no ad info the report is dropped, but the
 * download-button click is still carried out on every click.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.videoad;

import android.view.View;

import com.baidu.searchbox.novel.ad.video.jv.widget.NovelAdJiliVideoView;
import com.bytedance.sdk.commonsdk.biz.proguard.stats.AdStats;

import app.reader.ad.stats.click.type.AdScene;
import app.reader.ad.stats.click.type.InfoType;

public class HotAreaTrackClickListener implements View.OnClickListener {
    public final NovelAdJiliVideoView videoView;

    public HotAreaTrackClickListener(NovelAdJiliVideoView videoView) {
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
