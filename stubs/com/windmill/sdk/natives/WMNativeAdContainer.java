// Stand-in for WMNativeAdContainer of the Sigmob ToBid (WindMill) ad SDK (not served by Maven Central).
package com.windmill.sdk.natives;

import android.content.Context;
import android.widget.FrameLayout;

/** The container a self-rendered native ad is laid out in. */
public class WMNativeAdContainer extends FrameLayout {
    public WMNativeAdContainer(Context context) {
        super(context);
    }
}
