/*
 * Protobuf parser hook. parsePartialFrom reads one BookmarkList from a CodedInputStream by handing
 * the stream and extension registry to the list's constructor.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.bookmark2;

import com.bytedance.sdk.commonsdk.biz.proguard.Cd7Lu7f0Cd7Lu32fu7f0.AbstractMessageParser;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.CodedInputStream;

import reader.core.book.model.BookmarkList;

public final class BookmarkListFactory extends AbstractMessageParser {
    @Override
    public Object parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensions) {
        return new BookmarkList(input, extensions, null);
    }
}
