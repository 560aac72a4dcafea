/*
 * Builds BookmarkList messages around a copy-on-write entry list. Bit 1 of bitField means
 * bookmarks is a private ArrayList that may be edited; when the bit is clear, the list may be
 * shared, empty or unmodifiable. buildPartial freezes the list and shares it with the result, and
 * ensureBookmarksMutable copies it before the next edit, so lists already built stay unchanged.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.bookmark2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.bytedance.sdk.commonsdk.biz.proguard.Cd7Lu7f0Cd7Lu32fu7f0.AbstractMessageBuilder;
import com.bytedance.sdk.commonsdk.biz.proguard.protocore.MessageChecks;

import reader.core.book.model.BookmarkEntry;
import reader.core.book.model.BookmarkList;

public final class BookmarkListBuilder extends AbstractMessageBuilder<BookmarkList, BookmarkListBuilder> implements BookmarkListOrBuilder {
    public int bitField;
    public List<BookmarkEntry> bookmarks = Collections.<BookmarkEntry>emptyList();

    public static BookmarkListBuilder newBuilder() {
        return new BookmarkListBuilder();
    }

    @Override
    public Object clone() {
        return newBuilder().mergeFrom(buildPartial());
    }

    public BookmarkListBuilder mergeFrom(BookmarkList other) {
        if (other == BookmarkList.DEFAULT_INSTANCE) {
            return this;
        }
        if (!BookmarkList.bookmarksOf(other).isEmpty()) {
            if (this.bookmarks.isEmpty()) {
                // Adopts the other list without copying and clears bit 1, so the first later edit
                // copies it.
                this.bookmarks = BookmarkList.bookmarksOf(other);
                this.bitField &= -2;
            } else {
                ensureBookmarksMutable();
                this.bookmarks.addAll(BookmarkList.bookmarksOf(other));
            }
        }
        return this;
    }

    public BookmarkList build() {
        BookmarkList result = buildPartial();
        // -1: not checked yet, 1: initialized, otherwise not initialized
        byte initialized = result.initializedState;
        boolean isInitialized = true;
        // A state of -1 becomes 1 and the list is returned, 1 is returned as is, and any other
        // state throws.
        if (initialized == -1) {
            result.initializedState = 1;
        } else if (initialized != 1) {
            isInitialized = false;
        }
        if (isInitialized) {
            return result;
        }
        throw MessageChecks.newUninitializedException(result);
    }

    public BookmarkList buildPartial() {
        BookmarkList result = new BookmarkList(this, null);
        if ((this.bitField & 1) == 1) {
            // Example: after two adds the ArrayList is wrapped, bit 1 is cleared and the list is
            // shared with result. A third add then copies it into a fresh ArrayList, so result
            // still holds two entries.
            this.bookmarks = Collections.unmodifiableList(this.bookmarks);
            this.bitField &= -2;
        }
        BookmarkList.setBookmarks(result, this.bookmarks);
        return result;
    }

    public BookmarkEntry getBookmark(int index) {
        return this.bookmarks.get(index);
    }

    public final void ensureBookmarksMutable() {
        if ((this.bitField & 1) != 1) {
            this.bookmarks = new ArrayList<>(this.bookmarks);
            this.bitField |= 1;
        }
    }
}
