package com.bytedance.sdk.commonsdk.biz.proguard.drawad;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The container a draw ad is shown in between drama episodes.
 */
public class DramaDrawAdView extends FrameLayout {

    public DramaDrawAdView(Context context) {
        super(context);
    }

    public DramaDrawAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
