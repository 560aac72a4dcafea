/*
 * Keeps one process-wide AdViewAdapter, created on first request through double-checked locking,
 * so every caller gets the same adapter for attaching to an activity and view hierarchy, taking a
 * hotfix callback and releasing.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.adview3;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.commonsdk.biz.proguard.danmu.EmotionCallback;

/**
 * 广告控件适配器
 */
public class AdViewAdapter {
    /**
     * Volatile so a thread that sees a non-null value outside the lock also sees a fully
     * constructed object.
     */
    public static volatile AdViewAdapter instance;

    public static AdViewAdapter getInstance() {
        if (instance == null) {
            synchronized (AdViewAdapter.class) {
                // Checked again inside the lock because two threads can both pass the outer check;
                // only the first to enter creates the instance.
                if (instance == null) {
                    instance = new AdViewAdapter();
                }
            }
        }
        return instance;
    }

    public void onAttach(final Activity activityRes, ViewGroup viewGroup, View view, boolean flag) {
    }

    public void onHotfix(EmotionCallback emotionCallback) {
    }

    public void onRelease() {
    }
}
