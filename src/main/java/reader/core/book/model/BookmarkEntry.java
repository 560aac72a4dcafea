package reader.core.book.model;

import com.google.protobuf.ByteString;
import com.bytedance.sdk.commonsdk.biz.proguard.Cd7Lu7f0Cd7Lu32fu7f0.FieldWriter;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.CodedInputStream;
import com.bytedance.sdk.commonsdk.biz.proguard.bookmark2.BookmarkEntryBuilder;
import com.bytedance.sdk.commonsdk.biz.proguard.bookmark2.BookmarkEntryFactory;

import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * One bookmark of a book's bookmark file. Presence bits and field numbers: 1 title (field 1, the
 * date it was added), 2 text (2, the read percent), 4 note (3, the chapter title), 8 context (4, the
 * page text snippet), 16 startPoint (5), 32 paragraphIndex (6, the chapter index) and 64 summary
 * (7, the position "paragraph:element:char" in the chapter).
 */
public final class BookmarkEntry {
    public static final BookmarkEntry DEFAULT_INSTANCE = new BookmarkEntry(null, null);
    public static final BookmarkEntryFactory PARSER = new BookmarkEntryFactory();

    public int bitField;
    public Object title = "";
    public Object text = "";
    public Object note = "";
    public Object context = "";
    public Object startPoint = "";
    public int paragraphIndex;
    public Object summary = "";
    /** -1 not yet checked, 1 initialized; the message has no required fields. */
    public byte memoizedIsInitialized = -1;

    public BookmarkEntry(BookmarkEntryBuilder builder, Object marker) {
    }

    /** Reads the fields from the input; a malformed input throws UncheckedIOException. */
    public BookmarkEntry(CodedInputStream input, ExtensionRegistryLite registry, Object marker) {
        try {
            int tag;
            while ((tag = input.readTag()) != 0) {
                switch (tag) {
                    case 10:
                        bitField |= 1;
                        title = input.readBytes();
                        break;
                    case 18:
                        bitField |= 2;
                        text = input.readBytes();
                        break;
                    case 26:
                        bitField |= 4;
                        note = input.readBytes();
                        break;
                    case 34:
                        bitField |= 8;
                        context = input.readBytes();
                        break;
                    case 42:
                        bitField |= 16;
                        startPoint = input.readBytes();
                        break;
                    case 48:
                        bitField |= 32;
                        paragraphIndex = input.readInt32();
                        break;
                    case 58:
                        bitField |= 64;
                        summary = input.readBytes();
                        break;
                    default:
                        if (!input.skipField(tag)) {
                            return;
                        }
                        break;
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The position in the chapter the bookmark marks (summary, bit 64). */
    public String getPosition() {
        return text(summary);
    }

    /** A string field's text, whether it holds a String or its bytes. */
    public static String text(Object value) {
        return value instanceof ByteString
                ? ((ByteString) value).toStringUtf8() : (String) value;
    }

    static ByteString bytes(Object value) {
        return value instanceof ByteString
                ? (ByteString) value : ByteString.copyFromUtf8((String) value);
    }

    public void writeTo(FieldWriter output) throws IOException {
        Object[] strings = {title, text, note, context, startPoint};
        for (int i = 0; i < strings.length; i++) {
            if ((bitField & (1 << i)) != 0) {
                output.writeBytes(i + 1, bytes(strings[i]));
            }
        }
        if ((bitField & 32) != 0) {
            output.writeInt32(6, paragraphIndex);
        }
        if ((bitField & 64) != 0) {
            output.writeBytes(7, bytes(summary));
        }
    }

    public static Object titleOf(BookmarkEntry entry) {
        return entry.title;
    }

    public static Object textOf(BookmarkEntry entry) {
        return entry.text;
    }

    public static Object noteOf(BookmarkEntry entry) {
        return entry.note;
    }

    public static Object contextOf(BookmarkEntry entry) {
        return entry.context;
    }

    public static Object startPointOf(BookmarkEntry entry) {
        return entry.startPoint;
    }

    public static Object summaryOf(BookmarkEntry entry) {
        return entry.summary;
    }

    public static void setTitle(BookmarkEntry entry, Object value) {
        entry.title = value;
    }

    public static void setText(BookmarkEntry entry, Object value) {
        entry.text = value;
    }

    public static void setNote(BookmarkEntry entry, Object value) {
        entry.note = value;
    }

    public static void setContext(BookmarkEntry entry, Object value) {
        entry.context = value;
    }

    public static void setStartPoint(BookmarkEntry entry, Object value) {
        entry.startPoint = value;
    }

    public static void setParagraphIndex(BookmarkEntry entry, int value) {
        entry.paragraphIndex = value;
    }

    public static void setSummary(BookmarkEntry entry, Object value) {
        entry.summary = value;
    }

    public static void setBitField(BookmarkEntry entry, int value) {
        entry.bitField = value;
    }
}
