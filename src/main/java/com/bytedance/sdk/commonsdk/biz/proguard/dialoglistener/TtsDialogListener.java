package com.bytedance.sdk.commonsdk.biz.proguard.dialoglistener;

/**
 * Hears a listen-to-book dialog: its view is built, or it was dismissed.
 */
public interface TtsDialogListener {
    void onViewCreated();

    void onDismiss();
}
