package com.bytedance.sdk.commonsdk.biz.proguard.ttscontroller;

/**
 * Drives a listen-to-book dialog that shows a value of type T.
 */
public interface TtsDialogController<T> {
}
