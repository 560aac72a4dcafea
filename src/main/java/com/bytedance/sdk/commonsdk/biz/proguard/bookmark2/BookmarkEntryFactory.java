package com.bytedance.sdk.commonsdk.biz.proguard.bookmark2;

import com.bytedance.sdk.commonsdk.biz.proguard.Cd7Lu7f0Cd7Lu32fu7f0.EeKkXgu104EeKkXgu3eeu104;
import com.bytedance.sdk.commonsdk.biz.proguard.Cd7Lu7f0Cd7Lu32fu7f0.d6XrQu10ed6XrQu4b5u10e;
import com.bytedance.sdk.commonsdk.biz.proguard.Cd7Lu7f0Cd7Lu32fu7f0.r1xziFu107r1xziFu263u107;

import reader.core.book.model.BookmarkEntry;

/**
 * Creates each BookmarkEntry by passing the input and the registry straight to the BookmarkEntry
 * constructor.
 */
public final class BookmarkEntryFactory extends EeKkXgu104EeKkXgu3eeu104 {
    @Override
    public Object a0BA9sāa0BA9sতā(r1xziFu107r1xziFu263u107 input, d6XrQu10ed6XrQu4b5u10e registry) {
        return new BookmarkEntry(input, registry, null);
    }
}
