/*
 * Runnable that stores an ad id and a view and, when run, binds that view to the ad through
 * NovelAdUtils.bindAdView. Construction only captures the values; binding waits until run is
 * called.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader11;

import com.bytedance.sdk.commonsdk.biz.proguard.novelad.NovelAdUtils;
import android.view.View;

import com.baidu.searchbox.story.NovelCoreReaderManagerCallbackImpl;

public class ViewClickTask implements Runnable{
    public final String adId;
    public final View view;

    public ViewClickTask(
            NovelCoreReaderManagerCallbackImpl callback,
            String adId,
            View view) {
        this.adId = adId;
        this.view = view;
    }

    @Override
    public void run() {
        NovelAdUtils.bindAdView(this.adId, this.view);
    }
}
