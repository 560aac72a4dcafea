package com.bytedance.sdk.commonsdk.biz.proguard.contentinfo;

import android.view.WindowInsets;

/** The insets builder of API 30 and up: the system bars' insets are replaced. */
public class ReaderCallback extends FieldKeys {

    public ReaderCallback(WindowInsetsWrapper source) {
        super(source);
    }

    @Override
    public WindowInsetsWrapper build() {
        WindowInsets.Builder builder = source.toWindowInsets() == null
                ? new WindowInsets.Builder() : new WindowInsets.Builder(source.toWindowInsets());
        builder.setInsets(WindowInsets.Type.systemBars(), systemWindowInsets.toPlatformInsets());
        return new WindowInsetsWrapper(builder.build());
    }
}
