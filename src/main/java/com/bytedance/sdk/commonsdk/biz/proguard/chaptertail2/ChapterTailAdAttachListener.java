/*
 * Ties the host's event registrations to window attachment. Attaching registers the reward
 * listener with the host's reward data, then the Jili text click. Detaching unregisters three keys
 * from the CacheFactory singleton: the theme-change tag, the host itself, and the shared static
 * LOCK.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.chaptertail2;

import android.view.View;

import com.bytedance.sdk.commonsdk.biz.proguard.busholder.CacheFactory;

/**
 * Listener for ad view attachment and detachment.
 */
public class ChapterTailAdAttachListener implements View.OnAttachStateChangeListener {
    public final NovelRewardAdHost host;

    public ChapterTailAdAttachListener(NovelRewardAdHost host) {
        this.host = host;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        NovelRewardAdHost currentHost = host;
        NovelRewardAdHost.registerRewardListener(currentHost, NovelRewardAdHost.getRewardData(currentHost));
        NovelRewardAdHost.registerJiliTextClick(host);
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        CacheFactory.getInstance().unregister("EVENT_TAG_THEME_CHANGE");
        NovelRewardAdHost currentHost = host;
        CacheFactory.getInstance().unregister(currentHost);
        Object lock = NovelRewardAdHost.LOCK;
        // LOCK is static, so this unregistration affects every host instance.
        CacheFactory.getInstance().unregister(lock);
    }
}
