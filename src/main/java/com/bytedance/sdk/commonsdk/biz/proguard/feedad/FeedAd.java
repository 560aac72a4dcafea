package com.bytedance.sdk.commonsdk.biz.proguard.feedad;

import com.bytedance.sdk.commonsdk.biz.proguard.ad3.AdInfo2;

/**
 * One feed (info-flow) ad request of a network. Callers call the first name of each chain; the
 * networks implement the names they use, so an override under any name takes effect.
 */
public interface FeedAd {

    boolean isReady();

    boolean isLoaded();

    void load();

    void destroy();

    void setMaxHeight(int maxHeight);

    default void setMinHeight(int minHeight) {
    }

    /** The winning bid of the last load. */
    default AdInfo2 getBiddingInfo() {
        return getHost();
    }

    default AdInfo2 getHost() {
        return getBestBid();
    }

    default AdInfo2 getBestBid() {
        return getAdInfo();
    }

    default AdInfo2 getAdInfo() {
        return null;
    }

    default void setAdListener(FeedAdCallback listener) {
        setCallback(listener);
    }

    default void setCallback(FeedAdCallback listener) {
    }

    default void setSize(int width, int height) {
        setAdSize(width, height);
    }

    default void setAdSize(int width, int height) {
        setImageSize(width, height);
    }

    default void setImageSize(int width, int height) {
    }

    /** The number of ads one load asks for (callers pass their cache size). */
    default void setTimeoutMillis(int count) {
        setAdCount2(count);
    }

    default void setAdCount2(int count) {
    }
}
