/*
 * Runs on the main thread after BannerLifecycleImpl.onRemove posts it: it animates the children of
 * the host's ad view container, then dismisses the video cover and shows the video controls.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.adimage;

import android.view.ViewGroup;

import com.bytedance.sdk.commonsdk.biz.proguard.config3.AdUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.novelad.hv.NovelAdVideoController;
import com.bytedance.sdk.commonsdk.biz.proguard.novelvideoad.NovelAdVvController;
import com.example.novelaarmerge.R;

public class AdContainerRemover implements Runnable {

    public final BannerLifecycleImpl lifecycle;

    public AdContainerRemover(BannerLifecycleImpl lifecycle) {
        this.lifecycle = lifecycle;
    }

    @Override
    public void run() {
        // Without a root view only the animation is skipped; the two video steps below still run.
        if (lifecycle.owner.adRootView != null) {
            AdUtils.startChildAnimation((ViewGroup) lifecycle.owner.adRootView.findViewById(R.id.ad_view_container));
        }
        NovelAdVideoController.dismissCover(true);
        NovelAdVvController.setControlsVisible(true);
    }

}
