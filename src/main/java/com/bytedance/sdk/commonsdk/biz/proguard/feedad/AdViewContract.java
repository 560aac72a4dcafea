package com.bytedance.sdk.commonsdk.biz.proguard.feedad;

import android.view.View;

import com.bytedance.sdk.commonsdk.biz.proguard.ad3.AdInfo2;

/**
 * One loaded feed ad: its view, rendering and listener. Callers call the first name of each
 * chain; each network overrides the name it uses.
 */
public interface AdViewContract {

    void render();

    void destroy();

    default View getAdView() {
        return getView();
    }

    default View getView() {
        return null;
    }

    default void setExpressListener(FeedAdListener listener) {
        setAdListener(listener);
    }

    default void setAdListener(FeedAdListener listener) {
        bindListener(listener);
    }

    default void bindListener(FeedAdListener listener) {
        setCallback(listener);
    }

    default void setCallback(FeedAdListener listener) {
    }

    default AdInfo2 getEcpmInfo() {
        return null;
    }

    default void load() {
    }
}
