package com.bytedance.sdk.commonsdk.biz.proguard.columns;

/**
 * Base of ChapterColumns; no caller reads a member of it.
 */
public class ChapterColumnsBase {
}
