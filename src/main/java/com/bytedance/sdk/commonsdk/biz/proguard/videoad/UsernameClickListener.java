/*
 * Reports a click on the username as a username action with the ad's extra params, then triggers
 * the video view's download-button click. With no ad info the report is skipped, while the
 * download-button click still runs on every click.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.videoad;

import android.view.View;

import com.baidu.searchbox.novel.ad.video.jv.widget.NovelAdJiliVideoView;
import com.bytedance.sdk.commonsdk.biz.proguard.stats.AdStats;

import app.reader.ad.stats.click.type.AdScene;
import app.reader.ad.stats.click.type.InfoType;

public class UsernameClickListener implements View.OnClickListener {
    public final NovelAdJiliVideoView videoView;

    public UsernameClickListener(NovelAdJiliVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void onClick(View view) {
        if (NovelAdJiliVideoView.getAdInfo(videoView) != null) {
            AdStats.reportAction(NovelAdJiliVideoView.getAdContext(videoView), AdScene.NAVIDEO, InfoType.USERNAME, NovelAdJiliVideoView.getAdInfo(videoView).extraParams);
        }
        NovelAdJiliVideoView.clickDownloadButton(videoView);
    }
}
