/*
 * Declares an empty abstract base class with no fields or methods.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.proto;

public abstract class BuilderBase {
}
