package novel.sdk.reader.core.proto;

import com.google.protobuf.ByteString;
import com.bytedance.sdk.commonsdk.biz.proguard.Cd7Lu7f0Cd7Lu32fu7f0.FieldWriter;
import com.google.protobuf.CodedInputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

import app.config.Mode;

/**
 * One chapter of a saved book catalog. Presence bits: 1 path, 2 chapter id, 4 extra info, 8 type,
 * 16 chapter name, 32 size. A string field holds a String or, as read, {@link ByteString}.
 */
public final class ChapterInfoProto {
    public int bitField0;
    public Object path = "";
    public Object chapterId = "";
    public Object extraInfo = "";
    public Mode type = Mode.ORGANIZED_REMOTE;
    public Object chapterName = "";
    public long size;
    /** -1 not yet checked, 0 false, 1 true; the message has no required fields. */
    public byte memoizedIsInitialized = -1;

    public static Builder newBuilder() {
        return new Builder();
    }

    public String getPath() {
        return BookInfoProto.text(path);
    }

    public String getChapterId() {
        return BookInfoProto.text(chapterId);
    }

    public String getExtraInfo() {
        return BookInfoProto.text(extraInfo);
    }

    /**
     * The encoded message: fields 1 path, 2 chapter id, 3 extra info, 4 type, 5 chapter name,
     * 6 size, each only when present.
     */
    public byte[] toByteArray() {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            FieldWriter out = new FieldWriter(bytes);
            if ((bitField0 & 1) != 0) {
                out.writeBytes(1, ByteString.copyFromUtf8(getPath()));
            }
            if ((bitField0 & 2) != 0) {
                out.writeBytes(2, ByteString.copyFromUtf8(getChapterId()));
            }
            if ((bitField0 & 4) != 0) {
                out.writeBytes(3, ByteString.copyFromUtf8(getExtraInfo()));
            }
            if ((bitField0 & 8) != 0) {
                out.writeEnum(4, type.ordinal());
            }
            if ((bitField0 & 16) != 0) {
                out.writeBytes(5, ByteString.copyFromUtf8(BookInfoProto.text(chapterName)));
            }
            if ((bitField0 & 32) != 0) {
                out.writeInt64(6, size);
            }
            out.flush();
        } catch (IOException e) {
            // Writing into memory does not fail.
            throw new UncheckedIOException(e);
        }
        return bytes.toByteArray();
    }

    /** Reads a message toByteArray wrote; unknown fields are skipped. */
    public static ChapterInfoProto parseFrom(byte[] data) throws IOException {
        CodedInputStream in = CodedInputStream.newInstance(data);
        ChapterInfoProto result = new ChapterInfoProto();
        int tag;
        while ((tag = in.readTag()) != 0) {
            if (tag == 10) {
                result.path = in.readBytes().toStringUtf8();
                result.bitField0 |= 1;
            } else if (tag == 18) {
                result.chapterId = in.readBytes().toStringUtf8();
                result.bitField0 |= 2;
            } else if (tag == 26) {
                result.extraInfo = in.readBytes().toStringUtf8();
                result.bitField0 |= 4;
            } else if (tag == 32) {
                result.type = BookInfoProto.mode(in.readEnum());
                result.bitField0 |= 8;
            } else if (tag == 42) {
                result.chapterName = in.readBytes().toStringUtf8();
                result.bitField0 |= 16;
            } else if (tag == 48) {
                result.size = in.readInt64();
                result.bitField0 |= 32;
            } else if (!in.skipField(tag)) {
                break;
            }
        }
        return result;
    }

    public static final class Builder {
        public int bitField0;
        public Object path = "";
        public Object chapterId = "";
        public Object extraInfo = "";
        public Mode type = Mode.ORGANIZED_REMOTE;
        public Object chapterName = "";
        public long size;

        /** Copies every value; only the presence bits pass to the message. */
        public ChapterInfoProto buildPartial() {
            ChapterInfoProto result = new ChapterInfoProto();
            result.path = path;
            result.chapterId = chapterId;
            result.extraInfo = extraInfo;
            result.type = type;
            result.chapterName = chapterName;
            result.size = size;
            result.bitField0 = bitField0 & 0x3f;
            return result;
        }
    }
}
