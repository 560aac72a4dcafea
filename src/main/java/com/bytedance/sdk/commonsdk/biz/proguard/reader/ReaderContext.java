/*
 * Empty abstract type with no fields or methods of its own.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader;

public abstract class ReaderContext {
}
