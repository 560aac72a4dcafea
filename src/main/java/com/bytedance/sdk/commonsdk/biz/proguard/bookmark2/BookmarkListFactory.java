package com.bytedance.sdk.commonsdk.biz.proguard.bookmark2;

import com.bytedance.sdk.commonsdk.biz.proguard.Cd7Lu7f0Cd7Lu32fu7f0.EeKkXgu104EeKkXgu3eeu104;
import com.bytedance.sdk.commonsdk.biz.proguard.Cd7Lu7f0Cd7Lu32fu7f0.d6XrQu10ed6XrQu4b5u10e;
import com.bytedance.sdk.commonsdk.biz.proguard.Cd7Lu7f0Cd7Lu32fu7f0.r1xziFu107r1xziFu263u107;

import reader.core.book.model.BookmarkList;

/**
 * Creates each BookmarkList by passing the input and the extension registry straight to the
 * BookmarkList constructor.
 */
public final class BookmarkListFactory extends EeKkXgu104EeKkXgu3eeu104 {
    @Override
    public Object a0BA9sāa0BA9sতā(r1xziFu107r1xziFu263u107 input, d6XrQu10ed6XrQu4b5u10e extensions) {
        return new BookmarkList(input, extensions, null);
    }
}
