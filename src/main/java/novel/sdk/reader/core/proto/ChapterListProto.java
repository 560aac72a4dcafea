package novel.sdk.reader.core.proto;

import com.google.protobuf.ByteString;
import com.bytedance.sdk.commonsdk.biz.proguard.Cd7Lu7f0Cd7Lu32fu7f0.FieldWriter;
import com.google.protobuf.CodedInputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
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

    /**
     * The encoded message: fields 1 book id, 2 book name, 3 read type (each only when present),
     * then 4 each chapter.
     */
    public byte[] toByteArray() {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            FieldWriter out = new FieldWriter(bytes);
            if ((bitField0 & 1) != 0) {
                out.writeBytes(1, ByteString.copyFromUtf8(getBookId()));
            }
            if ((bitField0 & 2) != 0) {
                out.writeBytes(2, ByteString.copyFromUtf8(getBookName()));
            }
            if ((bitField0 & 4) != 0) {
                out.writeEnum(3, readType.ordinal());
            }
            for (ChapterIndexProto chapter : chapters) {
                out.writeBytes(4, ByteString.copyFrom(chapter.toByteArray()));
            }
            out.flush();
        } catch (IOException e) {
            // Writing into memory does not fail.
            throw new UncheckedIOException(e);
        }
        return bytes.toByteArray();
    }

    /** Reads a message toByteArray wrote; unknown fields are skipped. */
    public static ChapterListProto parseFrom(InputStream input) throws IOException {
        CodedInputStream in = CodedInputStream.newInstance(BookInfoProto.readAll(input));
        ChapterListProto result = new ChapterListProto();
        List<ChapterIndexProto> chapters = new ArrayList<>();
        int tag;
        while ((tag = in.readTag()) != 0) {
            if (tag == 10) {
                result.bookId = in.readBytes().toStringUtf8();
                result.bitField0 |= 1;
            } else if (tag == 18) {
                result.bookName = in.readBytes().toStringUtf8();
                result.bitField0 |= 2;
            } else if (tag == 24) {
                result.readType = BookInfoProto.mode(in.readEnum());
                result.bitField0 |= 4;
            } else if (tag == 34) {
                chapters.add(ChapterIndexProto.parseFrom(in.readBytes().toByteArray()));
            } else if (!in.skipField(tag)) {
                break;
            }
        }
        result.chapters = Collections.unmodifiableList(chapters);
        return result;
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
