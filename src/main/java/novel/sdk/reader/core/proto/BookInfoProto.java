package novel.sdk.reader.core.proto;

import com.bytedance.sdk.commonsdk.biz.proguard.proto.ProtoBytes;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.config.Mode;

/**
 * A saved book catalog. Presence bits: 1 book id, 2 book name, 4 read type, 8 encrypted.
 */
public final class BookInfoProto {
    public int bitField0;
    public Object bookId = "";
    public Object bookName = "";
    public Mode readType = Mode.ORGANIZED_REMOTE;
    public boolean encrypted;
    public List<ChapterInfoProto> chapters = Collections.emptyList();
    /** -1 not yet checked, 0 false, 1 true; the message has no required fields. */
    public byte memoizedIsInitialized = -1;

    public static Builder newBuilder() {
        return new Builder();
    }

    public String getBookId() {
        return text(bookId);
    }

    public String getBookName() {
        return text(bookName);
    }

    /**
     * A string field's text: a String as is, bytes decoded as UTF-8.
     */
    static String text(Object value) {
        if (value instanceof ProtoBytes) {
            return ((ProtoBytes) value).toUtf8String();
        }
        return (String) value;
    }

    public static final class Builder {
        public int bitField0;
        public Object bookId = "";
        public Object bookName = "";
        public Mode readType = Mode.ORGANIZED_REMOTE;
        public boolean encrypted;
        public List<ChapterInfoProto> chapters = Collections.emptyList();
        /** Set once chapters is the builder's own list; never passed to the message. */
        private boolean chaptersMutable;

        public void ensureChaptersIsMutable() {
            if (!chaptersMutable) {
                chapters = new ArrayList<>(chapters);
                chaptersMutable = true;
            }
        }

        public BookInfoProto buildPartial() {
            BookInfoProto result = new BookInfoProto();
            result.bookId = bookId;
            result.bookName = bookName;
            result.readType = readType;
            result.encrypted = encrypted;
            if (chaptersMutable) {
                chapters = Collections.unmodifiableList(chapters);
                chaptersMutable = false;
            }
            result.chapters = chapters;
            result.bitField0 = bitField0 & 0xf;
            return result;
        }
    }
}
