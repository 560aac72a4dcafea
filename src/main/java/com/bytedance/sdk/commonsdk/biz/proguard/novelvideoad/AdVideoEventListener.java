package com.bytedance.sdk.commonsdk.biz.proguard.novelvideoad;

/**
 * The event callback the video ad controller binds to its player while the network is up: the
 * player reports the shown ad's events to it.
 */
public class AdVideoEventListener implements AdEventCallback {
    public final NovelAdVvController controller;

    public AdVideoEventListener(NovelAdVvController controller) {
        this.controller = controller;
    }
}
