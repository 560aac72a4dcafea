package com.bytedance.sdk.commonsdk.biz.proguard.pool;

/**
 * The lock of the buffer pool.
 */
public final class PoolGuard {
    private PoolGuard() {
    }
}
