package com.bytedance.sdk.commonsdk.biz.proguard.danmu;

/**
 * The emotion panel's callback for the danmu input dialog, handed to AdViewAdapter.onHotfix
 * when the panel is attached.
 */
public class EmotionCallback {
    public final DanmuInputDialog dialog;

    public EmotionCallback(DanmuInputDialog dialog) {
        this.dialog = dialog;
    }
}
