/*
 * Final subclass of ChapterColumnsBase that adds nothing; its private constructor blocks
 * instances.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.columns;

public final class ChapterColumns extends ChapterColumnsBase {
    private ChapterColumns() {
    }
}
