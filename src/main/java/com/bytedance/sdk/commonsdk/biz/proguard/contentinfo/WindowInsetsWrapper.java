package com.bytedance.sdk.commonsdk.biz.proguard.contentinfo;

import android.view.WindowInsets;

/** The window insets a view is given, with the system window sides read from them. */
public class WindowInsetsWrapper {

    /** Holds the platform insets and whether they were consumed. */
    public static class Impl {
        public final WindowInsets insets;

        Impl(WindowInsets insets) {
            this.insets = insets;
        }

        public boolean isConsumed() {
            return insets == null || insets.isConsumed();
        }
    }

    public final Impl impl;

    public WindowInsetsWrapper(WindowInsets insets) {
        this.impl = new Impl(insets);
    }

    public static WindowInsetsWrapper of(WindowInsets insets) {
        return new WindowInsetsWrapper(insets);
    }

    public WindowInsets toWindowInsets() {
        return impl.insets;
    }

    public int getLeft() {
        return impl.insets == null ? 0 : impl.insets.getSystemWindowInsetLeft();
    }

    public int getTop() {
        return impl.insets == null ? 0 : impl.insets.getSystemWindowInsetTop();
    }

    public int getRight() {
        return impl.insets == null ? 0 : impl.insets.getSystemWindowInsetRight();
    }

    public int getBottom() {
        return impl.insets == null ? 0 : impl.insets.getSystemWindowInsetBottom();
    }
}
