package com.bytedance.sdk.commonsdk.biz.proguard.fIK7u855fIK7u77eu855;

import android.graphics.drawable.Drawable;

import com.bytedance.sdk.commonsdk.biz.proguard.dimen.NovelAdUtils;

/** Resource and link helpers of the novel's views (colors and drawables follow the night mode). */
public final class a0BA9su101a0BA9su9a4u101 {

    private a0BA9su101a0BA9su9a4u101() {
    }

    /** The color of a color resource. */
    public static int HAPd9dĞHAPd9dഺĞ(int colorRes) {
        return NovelAdUtils.getResColor(colorRes);
    }

    /** The drawable of a drawable resource. */
    public static Drawable ioTthĬioTthಃĬ(int drawableRes) {
        return NovelAdUtils.getResDrawable(drawableRes);
    }

    /** Opens a scheme or web link. */
    public static void rsOwqĭrsOwq२ĭ(String url) {
        NovelAdUtils.openExternalUrl(url);
    }
}
