package com.bytedance.sdk.commonsdk.biz.proguard.fIK7u855fIK7u77eu855;

import android.graphics.drawable.Drawable;

import com.bytedance.sdk.commonsdk.biz.proguard.dimen.NovelAdUtils;

/** Resource and link helpers of the novel's views (colors and drawables follow the night mode). */
public final class NovelResUtils {

    private NovelResUtils() {
    }

    /** The color of a color resource. */
    public static int getColor(int colorRes) {
        return NovelAdUtils.getResColor(colorRes);
    }

    /** The drawable of a drawable resource. */
    public static Drawable getDrawable(int drawableRes) {
        return NovelAdUtils.getResDrawable(drawableRes);
    }

    /** Opens a scheme or web link. */
    public static void openUrl(String url) {
        NovelAdUtils.openExternalUrl(url);
    }
}
