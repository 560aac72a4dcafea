/*
 * Empty marker interface that declares no methods.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader5;

public interface ReaderMarker {
}
