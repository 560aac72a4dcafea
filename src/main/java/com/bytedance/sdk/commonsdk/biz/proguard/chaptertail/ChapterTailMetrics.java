/*
 * Empty marker interface that declares no members.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.chaptertail;

public interface ChapterTailMetrics {
}
