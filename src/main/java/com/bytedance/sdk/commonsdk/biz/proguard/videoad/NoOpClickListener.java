package com.bytedance.sdk.commonsdk.biz.proguard.videoad;

import com.baidu.searchbox.novel.ad.video.jv.widget.NovelAdJiliVideoView;
import com.bytedance.sdk.commonsdk.biz.proguard.imagespan.ExtendedImageSpan;

/**
 * Implements ExtendedImageSpan but adds no members and keeps no state.
 */
public class NoOpClickListener implements ExtendedImageSpan {
    // The video view is accepted but not kept.
    public NoOpClickListener(NovelAdJiliVideoView videoView) {
    }
}
