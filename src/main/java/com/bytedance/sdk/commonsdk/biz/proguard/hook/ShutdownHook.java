package com.bytedance.sdk.commonsdk.biz.proguard.hook;

import ch.qos.logback.core.spi.ContextAware;

/**
 * A shutdown hook will turn off logback.
 */
public interface ShutdownHook extends Runnable, ContextAware {
}
