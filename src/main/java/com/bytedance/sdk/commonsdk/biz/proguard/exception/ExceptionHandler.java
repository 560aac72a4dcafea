package com.bytedance.sdk.commonsdk.biz.proguard.exception;

/**
 * Receives the exceptions that fragment navigation (Fragmentation) catches instead of throwing.
 */
public interface ExceptionHandler {
    void onError(Exception e);
}
