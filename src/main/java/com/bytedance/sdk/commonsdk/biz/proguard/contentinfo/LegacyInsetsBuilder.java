package com.bytedance.sdk.commonsdk.biz.proguard.contentinfo;

import android.view.WindowInsets;

/** The insets builder before API 29: a copy of the insets with other system window sides. */
public class LegacyInsetsBuilder extends FieldKeys {

    public LegacyInsetsBuilder(WindowInsetsWrapper source) {
        super(source);
    }

    @Override
    @SuppressWarnings("deprecation")
    public WindowInsetsWrapper build() {
        WindowInsets insets = source.toWindowInsets();
        if (insets == null) {
            return source;
        }
        return new WindowInsetsWrapper(insets.replaceSystemWindowInsets(systemWindowInsets.left,
                systemWindowInsets.top, systemWindowInsets.right, systemWindowInsets.bottom));
    }
}
