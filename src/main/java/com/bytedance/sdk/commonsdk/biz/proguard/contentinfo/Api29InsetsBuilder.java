package com.bytedance.sdk.commonsdk.biz.proguard.contentinfo;

import android.view.WindowInsets;

/** The insets builder of API 29: the system window insets are replaced. */
public class Api29InsetsBuilder extends FieldKeys {

    public Api29InsetsBuilder(WindowInsetsWrapper source) {
        super(source);
    }

    @Override
    @SuppressWarnings("deprecation")
    public WindowInsetsWrapper build() {
        WindowInsets.Builder builder = source.toWindowInsets() == null
                ? new WindowInsets.Builder() : new WindowInsets.Builder(source.toWindowInsets());
        builder.setSystemWindowInsets(systemWindowInsets.toPlatformInsets());
        return new WindowInsetsWrapper(builder.build());
    }
}
