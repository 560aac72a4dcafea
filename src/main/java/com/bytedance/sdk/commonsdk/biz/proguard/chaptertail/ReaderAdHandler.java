package com.bytedance.sdk.commonsdk.biz.proguard.chaptertail;

/**
 * The listener of the reader's chapter ad controller (the reader manager's handler); declares no
 * members.
 */
public interface ReaderAdHandler {
}
