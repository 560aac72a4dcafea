/*
 * When the banner reports removal, this task passes the ad container found inside the host's root
 * view to NovelUtils.startChildAnimation. It then resets the ad views through
 * NovelAdHvVideoHelper.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.chaptertail2;

import android.view.ViewGroup;

import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.novelad.hv.NovelAdHvVideoHelper;
import com.example.novelaarmerge.R;

/**
 * Task run when the ad view is removed.
 */
public class ChapterAdContainerRemoveTask implements Runnable {

    public final ChapterAdViewListener viewListener;

    public ChapterAdContainerRemoveTask(ChapterAdViewListener viewListener) {
        this.viewListener = viewListener;
    }

    @Override
    public void run() {
        NovelRewardAdHost manager = viewListener.manager;
        // With no root view the animation is skipped, but the reset below still runs.
        if (manager.adRootView != null) {
            // 查找广告容器
            ViewGroup container = (ViewGroup) manager.adRootView.findViewById(R.id.ad_view_container);
            NovelUtils.startChildAnimation(container);
        }
        NovelAdHvVideoHelper.resetAdViews(true);
    }
}
