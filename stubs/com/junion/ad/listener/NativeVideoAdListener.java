// Stand-in for NativeVideoAdListener of the JUnion ad SDK (not served by Maven Central).
package com.junion.ad.listener;

import com.junion.ad.model.IJUnionNativeVideoAd;

public interface NativeVideoAdListener {
    /** The video failed to play. */
    void a0BA9sāa0BA9sতā(IJUnionNativeVideoAd videoAd);

    /** The video was loaded. */
    void HATDArĆHATDArƃĆ(IJUnionNativeVideoAd videoAd);

    /** The video started. */
    void pv4ItZĂpv4ItZޒĂ(IJUnionNativeVideoAd videoAd);

    /** The video ended. */
    void EeKkXgĄEeKkXgϮĄ(IJUnionNativeVideoAd videoAd);
}
