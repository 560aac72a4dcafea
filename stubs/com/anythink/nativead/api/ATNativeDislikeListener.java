// Stand-in for ATNativeDislikeListener of the TopOn (AnyThink) ad SDK (not served by Maven Central).
package com.anythink.nativead.api;

import com.anythink.core.api.ATAdInfo;

public interface ATNativeDislikeListener {
    void onAdCloseButtonClick(ATNativeAdView view, ATAdInfo adInfo);
}
