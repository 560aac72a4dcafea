package com.bytedance.sdk.commonsdk.biz.proguard.draw;

import com.bytedance.sdk.commonsdk.biz.proguard.ad3.AdError2;
import com.bytedance.sdk.commonsdk.biz.proguard.ad3.AdInfo2;

/**
 * Events of one shown draw ad.
 */
public interface DrawVideoAdListener {

    /** Rendered at the given size. */
    void onSizeChanged(float width, float height);

    /** Rendering failed. */
    void onError(AdError2 adError);

    /** A click or focus change was reported. */
    void reportEvent();

    void onAdClose();

    void onAdShow(AdInfo2 adInfo);

    /** Focus lost (false) counts as a click. */
    default void onFocusChanged(boolean hasFocus) {
    }
}
