/*
 * Ties a banner lifecycle listener's registration to window attachment. The listener is added to
 * LifecycleDispatcher's shared listener collection when the view attaches and removed when it
 * detaches, so it receives callbacks only while the view is attached to a window.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.adimage;

import android.view.View;

import com.bytedance.sdk.commonsdk.biz.proguard.novelhost.BannerLifecycleListener;
import com.bytedance.sdk.commonsdk.biz.proguard.reader9.LifecycleDispatcher;

public class BannerAttachListener implements View.OnAttachStateChangeListener {
    public final BannerLifecycleListener listener;

    public BannerAttachListener(ReaderAdHostView host,
                                BannerLifecycleListener listener) {
        this.listener = listener;
    }

    @Override
    public void onViewAttachedToWindow(View view) {
        LifecycleDispatcher.getInstance().listeners.add(listener);
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
        LifecycleDispatcher.getInstance().listeners.remove(listener);
    }
}
