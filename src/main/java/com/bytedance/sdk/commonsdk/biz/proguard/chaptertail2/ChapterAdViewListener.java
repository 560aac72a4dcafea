/*
 * Forwards banner lifecycle events. onResume stops video playback with flags true and false.
 * onRemove posts ChapterAdContainerRemoveTask. onStart and onStop do nothing.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.chaptertail2;

import com.bytedance.sdk.commonsdk.biz.proguard.adimage.BannerLifecycle;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.novelad.hv.NovelAdHvVideoHelper;

/**
 * 广告视图生命周期监听器
 */
public class ChapterAdViewListener implements BannerLifecycle {

    /**
     * Read by ChapterAdContainerRemoveTask to reach the host's root view.
     */
    public final NovelRewardAdHost manager;

    public ChapterAdViewListener(NovelRewardAdHost manager) {
        this.manager = manager;
    }
    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onResume() {
        NovelAdHvVideoHelper.stopPlaybackAndNotify(true, false);
    }

    @Override
    public void onRemove() {
        NovelUtils.postOnMainThread(new ChapterAdContainerRemoveTask(this));
    }
}
