/*
 * Mutable record of a shelf item's count, index, selection flag and timestamp.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.shelf;

public class ShelfItemData {
    public int count;
    public int index;
    public boolean selected;
    public long timestamp;
}
