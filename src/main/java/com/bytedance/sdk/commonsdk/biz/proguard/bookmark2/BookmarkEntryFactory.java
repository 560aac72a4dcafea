package com.bytedance.sdk.commonsdk.biz.proguard.bookmark2;

import com.bytedance.sdk.commonsdk.biz.proguard.Cd7Lu7f0Cd7Lu32fu7f0.EeKkXgu104EeKkXgu3eeu104;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.CodedInputStream;

import reader.core.book.model.BookmarkEntry;

/**
 * Creates each BookmarkEntry by passing the input and the registry straight to the BookmarkEntry
 * constructor.
 */
public final class BookmarkEntryFactory extends EeKkXgu104EeKkXgu3eeu104 {
    @Override
    public Object a0BA9sāa0BA9sতā(CodedInputStream input, ExtensionRegistryLite registry) {
        return new BookmarkEntry(input, registry, null);
    }
}
