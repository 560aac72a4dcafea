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
        if (value instanceof ByteString) {
            return ((ByteString) value).toStringUtf8();
        }
        return (String) value;
    }

    /**
     * The encoded message: fields 1 book id, 2 book name, 3 read type, 4 encrypted (each only when
     * present), then 5 each chapter.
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
            if ((bitField0 & 8) != 0) {
                out.writeInt32(4, encrypted ? 1 : 0);
            }
            for (ChapterInfoProto chapter : chapters) {
                out.writeBytes(5, ByteString.copyFrom(chapter.toByteArray()));
            }
            out.flush();
        } catch (IOException e) {
            // Writing into memory does not fail.
            throw new UncheckedIOException(e);
        }
        return bytes.toByteArray();
    }

    /** Reads a message toByteArray wrote; unknown fields are skipped. */
    public static BookInfoProto parseFrom(InputStream input) throws IOException {
        CodedInputStream in = CodedInputStream.newInstance(readAll(input));
        BookInfoProto result = new BookInfoProto();
        List<ChapterInfoProto> chapters = new ArrayList<>();
        int tag;
        while ((tag = in.readTag()) != 0) {
            if (tag == 10) {
                result.bookId = in.readBytes().toStringUtf8();
                result.bitField0 |= 1;
            } else if (tag == 18) {
                result.bookName = in.readBytes().toStringUtf8();
                result.bitField0 |= 2;
            } else if (tag == 24) {
                result.readType = mode(in.readEnum());
                result.bitField0 |= 4;
            } else if (tag == 32) {
                result.encrypted = in.readInt32() != 0;
                result.bitField0 |= 8;
            } else if (tag == 42) {
                chapters.add(ChapterInfoProto.parseFrom(in.readBytes().toByteArray()));
            } else if (!in.skipField(tag)) {
                break;
            }
        }
        result.chapters = Collections.unmodifiableList(chapters);
        return result;
    }

    /** A read type by its number; an unknown number reads as ORGANIZED_REMOTE. */
    static Mode mode(int number) {
        Mode[] modes = Mode.values();
        return number >= 0 && number < modes.length ? modes[number] : Mode.ORGANIZED_REMOTE;
    }

    /** All bytes left in the stream. */
    static byte[] readAll(InputStream input) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int count;
        while ((count = input.read(buffer)) != -1) {
            bytes.write(buffer, 0, count);
        }
        return bytes.toByteArray();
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
