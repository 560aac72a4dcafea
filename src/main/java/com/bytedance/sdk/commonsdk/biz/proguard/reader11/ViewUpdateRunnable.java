/*
 * Runnable that, when run, binds the view to the ad id through NovelAdUtils.bindAdView; the
 * NovelCoreReaderManagerCallbackImpl passed to its constructor is not stored.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader11;

import com.bytedance.sdk.commonsdk.biz.proguard.novelad.NovelAdUtils;
import android.view.View;

import com.baidu.searchbox.story.NovelCoreReaderManagerCallbackImpl;

public class ViewUpdateRunnable implements Runnable {
    public final String adId;
    public final View view;

    public ViewUpdateRunnable(NovelCoreReaderManagerCallbackImpl impl, String id, View widget) {
        this.adId = id;
        this.view = widget;
    }

    @Override
    public void run() {
        NovelAdUtils.bindAdView(adId, view);
    }
}
