/*
 * Forwards a click on the view it is attached to into the video view's own ad-click reporting,
 * tagged as a button click, and keeps no other state.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.videoad;

import android.view.View;

import com.baidu.searchbox.novel.ad.video.jv.widget.NovelAdJiliVideoView;

import app.reader.ad.stats.click.type.InfoType;

public class ButtonClickListener implements View.OnClickListener {
    public final NovelAdJiliVideoView videoView;

    public ButtonClickListener(NovelAdJiliVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void onClick(View view) {
        videoView.reportAdClick(InfoType.BUTTON);
    }
}
