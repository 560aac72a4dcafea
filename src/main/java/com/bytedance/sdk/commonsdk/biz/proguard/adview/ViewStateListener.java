/*
 * Listener that reloads a card's content on every visibility change, whether the card became
 * visible or hidden.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.adview;

import com.bytedance.sdk.commonsdk.biz.proguard.callback.FragmentCallbacks;

public class ViewStateListener implements FragmentCallbacks {

    public final BaseCardLayout layout;

    public ViewStateListener(BaseCardLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        layout.loadContent();
    }
}
