/*
 * Clipboard bridge over android.content.ClipboardManager that keeps the last written or read clip
 * in a static field shared by all instances, which getText2 falls back on when reading the system
 * clip fails.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.bookTail;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

@TargetApi(11)
public class ModernClipboard extends ClipboardBridge {
    public static ClipboardManager clipboardManager;
    public static ClipData lastClip;

    @SuppressLint("ServiceCast")
    public ModernClipboard() {
        // Needs ClipboardBridge.appContext to have been set by create beforehand.
        clipboardManager = (ClipboardManager) appContext.getSystemService(Context.CLIPBOARD_SERVICE);
    }

    @Override
    public void setText(CharSequence text) {
        lastClip = ClipData.newPlainText("text/plain", text);
        clipboardManager.setPrimaryClip(lastClip);
    }

    @Override
    @SuppressWarnings("deprecation")
    public CharSequence getText2() {
        try {
            lastClip = clipboardManager.getPrimaryClip();
        } catch (Exception exc) {
            // on failure the last known clip is kept
        }
        // Returns the first item's text, which can be null for a non-text item; no clip, or a clip
        // with zero items, gives an empty string.
        if (lastClip != null && lastClip.getItemCount() > 0) {
            return lastClip.getItemAt(0).getText();
        }
        return "";
    }
}
