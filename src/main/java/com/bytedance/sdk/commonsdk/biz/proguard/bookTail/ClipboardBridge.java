/*
 * Abstract clipboard access: create stores the application context in a static field and returns a
 * ModernClipboard, whose constructor reads that field.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.bookTail;

import android.content.Context;

/**
 * 剪切板桥接器，用于操作剪切板
 */
public abstract class ClipboardBridge {
    public static Context appContext;

    public static ClipboardBridge create(Context context) {
        appContext = context.getApplicationContext();
        return new ModernClipboard();
    }

    public abstract void setText(CharSequence text);

    public abstract CharSequence getText2();
}
