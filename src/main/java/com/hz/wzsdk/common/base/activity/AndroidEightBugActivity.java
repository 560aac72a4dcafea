package com.hz.wzsdk.common.base.activity;

import android.os.Build;

import com.hz.wzsdk.common.fragmentation.SupportActivity;

/**
 * Works around the Android 8.0 crash "Only fullscreen opaque activities can request
 * orientation": on API 26 a translucent activity keeps the orientation it has instead of
 * requesting a fixed one.
 */
public abstract class AndroidEightBugActivity extends SupportActivity {

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentOrFloating()) {
            return;
        }
        super.setRequestedOrientation(requestedOrientation);
    }

    private boolean isTranslucentOrFloating() {
        android.content.res.TypedArray ta = getTheme().obtainStyledAttributes(new int[]{
                android.R.attr.windowIsTranslucent, android.R.attr.windowIsFloating});
        try {
            return ta.getBoolean(0, false) || ta.getBoolean(1, false);
        } finally {
            ta.recycle();
        }
    }
}
