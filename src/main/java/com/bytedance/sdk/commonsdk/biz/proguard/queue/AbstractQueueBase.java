/*
 * Abstract base type for the queue package; it declares no fields or methods.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.queue;

public abstract class AbstractQueueBase {


}
