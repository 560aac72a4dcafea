// Stand-in for SplashAdListener of the JUnion ad SDK (not served by Maven Central).
package com.junion.ad.listener;

import com.junion.ad.bean.SplashAdInfo;
import com.junion.ad.error.JUnionError;

public interface SplashAdListener {
    /** The ad was received. */
    void NJX34ďNJX34Ѧď(SplashAdInfo adInfo);

    /** The load failed. */
    void d6XrQĎd6XrQҵĎ(JUnionError error);

    /** The ad was shown. */
    void r1xziFćr1xziFɣć(SplashAdInfo adInfo);

    /** The ad was clicked. */
    void a0BA9sāa0BA9sতā(SplashAdInfo adInfo);

    /** The ad was closed. */
    void EeKkXgĄEeKkXgϮĄ(SplashAdInfo adInfo);

    /** The ad was skipped. */
    void sdE0CđsdE0Cමđ(SplashAdInfo adInfo);

    /** The countdown ticked. */
    void uRdAeēuRdAe႖ē(long millisLeft);
}
