/*
 * Subtype of java.util.Queue that adds no methods of its own.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.queue;

import java.util.Queue;

public interface ExtendedQueue<E> extends Queue<E> {


}
