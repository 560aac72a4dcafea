package com.bytedance.sdk.commonsdk.biz.proguard.resource;

import android.graphics.drawable.Drawable;

/**
 * Colors and drawables for the listen-to-book dialogs.
 */
public final class ResourceHelper {
    private ResourceHelper() {
    }

    public static int getColor(int resId) {
        return NovelResources.getResColor(resId);
    }

    public static Drawable getDrawable(int resId) {
        return NovelResources.getDrawable(resId);
    }
}
