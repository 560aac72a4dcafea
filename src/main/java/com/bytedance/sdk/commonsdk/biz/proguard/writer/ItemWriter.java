package com.bytedance.sdk.commonsdk.biz.proguard.writer;

/**
 * A writer of items; FileItemWriter adds writing one item to a file.
 */
public interface ItemWriter {
}
