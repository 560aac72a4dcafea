/*
 * Declares an empty class with no fields, methods or state.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novel7;

public class NovelInfoMarker {
}
