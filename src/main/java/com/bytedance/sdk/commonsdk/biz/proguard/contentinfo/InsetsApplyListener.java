package com.bytedance.sdk.commonsdk.biz.proguard.contentinfo;

import android.view.View;

/** Applies the window insets given to a view and returns what is left of them. */
public interface InsetsApplyListener {
    WindowInsetsWrapper onApplyInsets(View view, WindowInsetsWrapper insets);
}
