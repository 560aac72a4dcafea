package com.bytedance.sdk.commonsdk.biz.proguard.dimen;

/** Resolves a color resource id to its color. */
public final class ColorResUtils {

    private ColorResUtils() {
    }

    public static int getColor(int colorRes) {
        return NovelAdUtils.getResColor(colorRes);
    }
}
