/*
 * Copies text to the system clipboard through a small strategy interface: the static copyText
 * entry point checks its arguments and forwards to the one ClipboardImpl held in impl, which is
 * the ClipData-based implementation. A second implementation uses the older text-only clipboard
 * manager.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.util6;

import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.Context;
import android.os.Build;

public class ClipboardHelper {

    private static final ClipboardImpl impl = new ClipboardApi11Impl();

    /**
     * Does nothing when any argument is null, and swallows every Throwable from the clipboard
     * service, so callers get no signal of failure.
     */
    public static void copyText(Context context, CharSequence label, CharSequence text) {
        if (context != null && label != null && text != null) {
            try {
                impl.copyText(context, label, text);
            } catch (Throwable ignore) {
            }
        }
    }

    interface ClipboardImpl {
        void copyText(Context context, CharSequence label, CharSequence text);
    }

    static class LegacyClipboardImpl implements ClipboardImpl {

        @Override
        public void copyText(Context context, CharSequence label, CharSequence text) {
            // The label is not used here, because this older manager stores only the text.
            android.text.ClipboardManager manager = (android.text.ClipboardManager) context
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            manager.setText(text);
        }
    }

    static class ClipboardApi11Impl implements ClipboardImpl {

        @TargetApi(Build.VERSION_CODES.HONEYCOMB)
        @Override
        public void copyText(Context context, CharSequence label, CharSequence text) {
            android.content.ClipboardManager manager = (android.content.ClipboardManager) context
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            manager.setPrimaryClip(ClipData.newPlainText(label, text));
        }
    }
}
