/*
 * Mutable pair of a text label and a long sort time.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.shelf;

public final class ShelfSortKey {
    public String label;
    public long sortTime;
}
