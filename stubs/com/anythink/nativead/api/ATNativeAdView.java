// Stand-in for ATNativeAdView of the TopOn (AnyThink) ad SDK (not served by Maven Central).
package com.anythink.nativead.api;

import android.content.Context;
import android.widget.FrameLayout;

/** The container a native ad is rendered into. */
public class ATNativeAdView extends FrameLayout {
    public ATNativeAdView(Context context) {
        super(context);
    }
}
