package com.bytedance.sdk.commonsdk.biz.proguard.resource;

import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.bytedance.sdk.commonsdk.biz.proguard.runtime.NovelRuntime;

/**
 * Drawables and colors of the novel part, read from the app context.
 */
public final class NovelResources {
    private NovelResources() {
    }

    public static Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(NovelRuntime.getAppContext(), resId);
    }

    public static int getResColor(int resId) {
        return ContextCompat.getColor(NovelRuntime.getAppContext(), resId);
    }
}
