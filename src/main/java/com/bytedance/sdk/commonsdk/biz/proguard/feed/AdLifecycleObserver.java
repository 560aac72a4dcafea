package com.bytedance.sdk.commonsdk.biz.proguard.feed;

/**
 * Told when the ad's page goes to the background and comes back (a click leaves the page).
 */
public interface AdLifecycleObserver {

    void onVisibilityChanged(boolean isVisible);
}
