/*
 * Orders bookshelf items by timestamp, newest first.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novel2;

import java.util.Comparator;

import app.novel.shelf.NovelShelfManager;

public class ReadTimeComparator implements Comparator {
    public ReadTimeComparator(NovelShelfManager novelShelfManager) {
    }

    @Override
    public int compare(Object obj1, Object obj2) {
        BookShelfItemInfo book = (BookShelfItemInfo) obj1;
        BookShelfItemInfo book1 = (BookShelfItemInfo) obj2;
        // Compares directly instead of subtracting, so long values never overflow into a wrong int
        // sign; timestamps 200 and 100 give -1, putting 200 first.
        if (book.timestamp > book1.timestamp) {
            return -1;
        }
        if (book.timestamp < book1.timestamp) {
            return 1;
        }
        return 0;
    }
}
