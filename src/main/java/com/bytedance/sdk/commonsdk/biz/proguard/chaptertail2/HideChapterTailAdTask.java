/*
 * Hides the host's ad root view by setting it GONE, and does nothing when the root view is null.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.chaptertail2;

import android.view.View;

/**
 * 隐藏章节尾广告视图。
 */
public class HideChapterTailAdTask implements Runnable {
    public final NovelRewardAdHost host;

    public HideChapterTailAdTask(NovelRewardAdHost host) {
        this.host = host;
    }

    @Override
    public void run() {
        if (host.adRootView != null) {
            host.adRootView.setVisibility(View.GONE);
        }
    }
}
