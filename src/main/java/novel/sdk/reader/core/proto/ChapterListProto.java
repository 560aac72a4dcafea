package novel.sdk.reader.core.proto;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.config.Mode;

/**
 * A saved chapter list (the page-model cache's chapters). Presence bits: 1 book id, 2 book name,
 * 4 read type.
 */
public final class ChapterListProto {
    public int bitField0;
    public Object bookId = "";
    public Object bookName = "";
    public Mode readType = Mode.ORGANIZED_REMOTE;
    public List<ChapterIndexProto> chapters = Collections.emptyList();
    /** -1 not yet checked, 0 false, 1 true; the message has no required fields. */
    public byte memoizedIsInitialized = -1;

    public static Builder newBuilder() {
        return new Builder();
    }

    public String getBookId() {
        return BookInfoProto.text(bookId);
    }

    public String getBookName() {
        return BookInfoProto.text(bookName);
    }

    public static final class Builder {
        public int bitField0;
        public Object bookId = "";
        public Object bookName = "";
        public Mode readType = Mode.ORGANIZED_REMOTE;
        public List<ChapterIndexProto> chapters = Collections.emptyList();
        private boolean chaptersMutable;

        public void ensureChaptersIsMutable() {
            if (!chaptersMutable) {
                chapters = new ArrayList<>(chapters);
                chaptersMutable = true;
            }
        }

        public ChapterListProto buildPartial() {
            ChapterListProto result = new ChapterListProto();
            result.bookId = bookId;
            result.bookName = bookName;
            result.readType = readType;
            if (chaptersMutable) {
                chapters = Collections.unmodifiableList(chapters);
                chaptersMutable = false;
            }
            result.chapters = chapters;
            result.bitField0 = bitField0 & 0x7;
            return result;
        }
    }
}
