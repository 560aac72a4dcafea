/*
 * Protobuf parser hook. parsePartialFrom reads one BookmarkEntry from a CodedInputStream by
 * handing the stream and extension registry to the entry's constructor.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.bookmark2;

import com.bytedance.sdk.commonsdk.biz.proguard.Cd7Lu7f0Cd7Lu32fu7f0.AbstractMessageParser;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.CodedInputStream;

import reader.core.book.model.BookmarkEntry;

public final class BookmarkEntryFactory extends AbstractMessageParser {
    @Override
    public Object parsePartialFrom(CodedInputStream input, ExtensionRegistryLite registry) {
        return new BookmarkEntry(input, registry, null);
    }
}
