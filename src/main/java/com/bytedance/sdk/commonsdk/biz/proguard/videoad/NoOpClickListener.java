package com.bytedance.sdk.commonsdk.biz.proguard.videoad;

import android.view.View;

import com.baidu.searchbox.novel.ad.video.jv.widget.NovelAdJiliVideoView;

/**
 * The download button's listener on a "check" ad: such an ad has nothing to download, so a click
 * does nothing and keeps no state.
 */
public class NoOpClickListener implements View.OnClickListener {
    // The video view is accepted but not kept.
    public NoOpClickListener(NovelAdJiliVideoView videoView) {
    }

    @Override
    public void onClick(View view) {
    }
}
