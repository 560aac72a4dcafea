/*
 * Declares an empty marker interface with no methods.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.chapterlist;

public interface ReaderMarker {}
