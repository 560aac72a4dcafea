/*
 * Declares an empty abstract class that gives subclasses no fields or methods.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.task8;

public abstract class TaskCallbackBase {
}
