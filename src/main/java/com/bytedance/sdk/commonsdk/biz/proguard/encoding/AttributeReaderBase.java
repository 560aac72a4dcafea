/*
 * Declares an empty abstract type that carries no fields or methods.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.encoding;

public abstract class AttributeReaderBase {
}
