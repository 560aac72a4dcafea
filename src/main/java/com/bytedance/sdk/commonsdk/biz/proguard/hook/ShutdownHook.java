package com.bytedance.sdk.commonsdk.biz.proguard.hook;

import com.bytedance.sdk.commonsdk.biz.proguard.core.LifeCycle;

/**
 * A shutdown hook will turn off logback.
 */
public interface ShutdownHook extends Runnable, LifeCycle {
}
