/*
 * Joins the blocking-queue contract with ExtendedQueue, adding no methods itself.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.queue;

import java.util.concurrent.BlockingQueue;

public interface ExtendedBlockingQueue<E> extends BlockingQueue<E>, ExtendedQueue<E> {
}
