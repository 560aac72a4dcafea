/*
 * Immutable pairing of a ShelfBookInfoCallback with a BookShelfItem. Note that the constructor
 * takes the callback first.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.shelf;

public class ShelfItemPair {
    public final BookShelfItem info;
    public final ShelfBookInfoCallback item;

    public ShelfItemPair(ShelfBookInfoCallback shelfBookInfoCallback, BookShelfItem bookShelfItem) {
        this.item = shelfBookInfoCallback;
        this.info = bookShelfItem;
    }
}
