package com.bytedance.sdk.commonsdk.biz.proguard.bookmark2;

import com.bytedance.sdk.commonsdk.biz.proguard.Cd7Lu7f0Cd7Lu32fu7f0.EeKkXgu104EeKkXgu3eeu104;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.CodedInputStream;

import reader.core.book.model.BookmarkList;

/**
 * Creates each BookmarkList by passing the input and the extension registry straight to the
 * BookmarkList constructor.
 */
public final class BookmarkListFactory extends EeKkXgu104EeKkXgu3eeu104 {
    @Override
    public Object a0BA9sāa0BA9sতā(CodedInputStream input, ExtensionRegistryLite extensions) {
        return new BookmarkList(input, extensions, null);
    }
}
