package reader.core.book.model;

import com.google.protobuf.ByteString;
import com.bytedance.sdk.commonsdk.biz.proguard.Cd7Lu7f0Cd7Lu32fu7f0.FieldWriter;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.CodedInputStream;
import com.bytedance.sdk.commonsdk.biz.proguard.bookmark2.BookmarkListBuilder;
import com.bytedance.sdk.commonsdk.biz.proguard.bookmark2.BookmarkListFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A book's bookmark file: its bookmarks as repeated field 1, each an encoded BookmarkEntry.
 */
public final class BookmarkList {
    public static final BookmarkList DEFAULT_INSTANCE = new BookmarkList(null, null);
    public static final BookmarkListFactory PARSER = new BookmarkListFactory();

    public List<BookmarkEntry> bookmarks = Collections.emptyList();
    /** -1 not yet checked, 1 initialized; the message has no required fields. */
    public byte initializedState = -1;

    public BookmarkList(BookmarkListBuilder builder, Object marker) {
    }

    /** Reads the bookmarks from the input; a malformed input throws UncheckedIOException. */
    public BookmarkList(CodedInputStream input, ExtensionRegistryLite registry, Object marker) {
        List<BookmarkEntry> read = new ArrayList<>();
        try {
            int tag;
            while ((tag = input.readTag()) != 0) {
                if (tag == 10) {
                    ByteString entry = input.readBytes();
                    read.add((BookmarkEntry) BookmarkEntry.PARSER.parsePartialFrom(CodedInputStream.newInstance(entry.toByteArray()), registry));
                } else if (!input.skipField(tag)) {
                    break;
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        bookmarks = Collections.unmodifiableList(read);
    }

    public static BookmarkListBuilder newBuilder() {
        return BookmarkListBuilder.newBuilder();
    }

    public static List<BookmarkEntry> bookmarksOf(BookmarkList list) {
        return list.bookmarks;
    }

    public static void setBookmarks(BookmarkList list, List<BookmarkEntry> bookmarks) {
        list.bookmarks = bookmarks;
    }

    /** A builder holding this list's bookmarks. */
    public BookmarkListBuilder toBuilder() {
        return newBuilder().mergeFrom(this);
    }

    /** The encoded list, as the bookmark file holds it. */
    public byte[] toByteArray() {
        try {
            ByteArrayOutputStream entryBytes = new ByteArrayOutputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            FieldWriter output = new FieldWriter(bytes);
            for (BookmarkEntry entry : bookmarks) {
                entryBytes.reset();
                entry.writeTo(new FieldWriter(entryBytes));
                output.writeBytes(1, ByteString.copyFrom(entryBytes.toByteArray()));
            }
            return bytes.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
