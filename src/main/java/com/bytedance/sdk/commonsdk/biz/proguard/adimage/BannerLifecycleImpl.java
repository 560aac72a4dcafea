/*
 * Banner lifecycle bound to a ReaderAdHostView: start and stop do nothing, resume stops video
 * playback and updates the player state, and removal posts an AdContainerRemover to the main
 * thread.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.adimage;

import com.bytedance.sdk.commonsdk.biz.proguard.novelad.hv.NovelAdVideoController;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.novelvideoad.NovelAdVvController;

/**
 * @description banner组件生命周期
 */
public class BannerLifecycleImpl implements BannerLifecycle {

    public final ReaderAdHostView owner;

    public BannerLifecycleImpl(ReaderAdHostView owner) {
        this.owner = owner;
    }

    @Override
    public void onStart() {
        //do nothing
    }

    @Override
    public void onStop() {
        //do nothing
    }

    @Override
    public void onResume() {
        NovelAdVideoController.stopPlayback(true, false);
        NovelAdVvController.notifyPlayerState(true, false);
    }

    @Override
    public void onRemove() {
        // Posted rather than run here because the remover touches views, which Android requires on
        // the main thread.
        NovelUtils.postOnMainThread(new AdContainerRemover(this));
    }
}
