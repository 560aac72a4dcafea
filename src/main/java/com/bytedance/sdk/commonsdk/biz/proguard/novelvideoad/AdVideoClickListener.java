package com.bytedance.sdk.commonsdk.biz.proguard.novelvideoad;

/**
 * The event callback the video ad controller binds to its player without network: only the
 * shown ad's clicks reach it.
 */
public class AdVideoClickListener implements AdEventCallback {
    public final NovelAdVvController controller;

    public AdVideoClickListener(NovelAdVvController controller) {
        this.controller = controller;
    }
}
