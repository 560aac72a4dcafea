package com.bytedance.sdk.commonsdk.biz.proguard.lightbrowser;

/**
 * Base class for runnable container tasks.
 *
 */
public abstract class ContainerTask implements Runnable {}
