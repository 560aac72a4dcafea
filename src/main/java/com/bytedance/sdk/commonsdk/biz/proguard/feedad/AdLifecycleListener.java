package com.bytedance.sdk.commonsdk.biz.proguard.feedad;

/**
 * Marks a feed ad listener that follows the ad's life (load, show, click, close) for stats.
 */
public interface AdLifecycleListener {
}
