package com.bytedance.sdk.commonsdk.biz.proguard.dimen;

/** Resolves a color resource id to its color. */
public final class a0BA9su101a0BA9su9a4u101 {

    private a0BA9su101a0BA9su9a4u101() {
    }

    public static int HAPd9dĞHAPd9dഺĞ(int colorRes) {
        return NovelAdUtils.getResColor(colorRes);
    }
}
