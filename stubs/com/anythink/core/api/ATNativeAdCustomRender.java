// Stand-in for ATNativeAdCustomRender of the TopOn (AnyThink) ad SDK (not served by Maven Central).
package com.anythink.core.api;

import android.view.View;

public interface ATNativeAdCustomRender {
    View getMediationViewFromNativeAd(ATNativeAdInfo nativeAdInfo, ATAdInfo atAdInfo);
}
