/*
 * Ties the countdown and host lifecycle callbacks to whether the banner view is in a window.
 * Attaching registers the lifecycle listener and starts or resumes the countdown. Detaching only
 * unregisters the listener.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.banner;

import android.view.View;

import com.bytedance.sdk.commonsdk.biz.proguard.novelhost.BannerLifecycleListener;
import com.bytedance.sdk.commonsdk.biz.proguard.reader9.LifecycleDispatcher;

public class AttachStateListener implements View.OnAttachStateChangeListener {
    public final BannerAdLoader banner;
    public final BannerLifecycleListener lifecycleListener;

    public AttachStateListener(BannerAdLoader banner, BannerLifecycleListener lifecycleListener) {
        this.banner = banner;
        this.lifecycleListener = lifecycleListener;
    }

    @Override
    public void onViewAttachedToWindow(View view) {
        LifecycleDispatcher.getInstance().listeners.add(lifecycleListener);
        // With no ad yet, a 5-second countdown is requested so a load follows. Otherwise a paused
        // countdown is resumed; resumeCountDown does nothing unless paused with time left.
        if(banner.adModel==null) {
            CountDownManager.getInstance().startCountDown(5);
        }else{
            CountDownManager.getInstance().resumeCountDown();
        }
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
        LifecycleDispatcher.getInstance().listeners.remove(lifecycleListener);
    }
}
