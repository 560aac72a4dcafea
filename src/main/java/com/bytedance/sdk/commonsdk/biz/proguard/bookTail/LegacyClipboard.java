/*
 * Clipboard bridge over the deprecated android.text.ClipboardManager: setText writes to the system
 * clipboard, while getText2 always returns an empty string.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.bookTail;

import android.content.Context;
import android.text.ClipboardManager;

public class LegacyClipboard extends ClipboardBridge {

    public static ClipboardManager clipboardManager;

    /**
     * Reads ClipboardBridge.appContext, so create must have set it first; each construction
     * replaces the shared static manager.
     */
    public LegacyClipboard() {
        clipboardManager =
                (ClipboardManager)
                        appContext.getSystemService(Context.CLIPBOARD_SERVICE);
    }

    @Override
    @SuppressWarnings("deprecation")
    public void setText(CharSequence text) {
        clipboardManager.setText(text);
    }

    @Override
    @SuppressWarnings("deprecation")
    public CharSequence getText2() {
        return "";
    }

}
