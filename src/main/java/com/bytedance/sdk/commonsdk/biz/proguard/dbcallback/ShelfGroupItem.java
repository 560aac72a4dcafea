/*
 * Shelf entry for a group. It adds a position, its own title field, a four-slot tag array and the
 * child books to the shared item fields.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.dbcallback;

import com.bytedance.sdk.commonsdk.biz.proguard.novel2.BookShelfItemInfo;

import java.util.List;

public class ShelfGroupItem extends ShelfItemBase {

    public int index;
    public String title2;
    /**
     * Fixed at four slots, each null until set.
     */
    public String[] tags = new String[4];
    public List<BookShelfItemInfo> children;

    public ShelfGroupItem(String title) {
        this.title2 = title;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
