/*
 * Empty interface with no methods; it only tags the types that implement it.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.ui3;

public interface UiMarker {}
