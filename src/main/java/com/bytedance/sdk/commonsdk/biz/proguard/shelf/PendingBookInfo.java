package com.bytedance.sdk.commonsdk.biz.proguard.shelf;

/**
 * The book ShelfManager holds while it waits to handle it: its id and the info string given with
 * it. setPendingBookInfo overwrites both, so only the latest book is held.
 */
public class PendingBookInfo {
    public long bookId;
    public String info;
}
