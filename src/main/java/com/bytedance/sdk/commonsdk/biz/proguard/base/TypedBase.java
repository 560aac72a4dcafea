package com.bytedance.sdk.commonsdk.biz.proguard.base;

/**
 * Base of the types that carry a value type parameter; subclasses fix T (light app types use
 * Object).
 */
public abstract class TypedBase<T> {
}
