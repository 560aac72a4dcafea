package novel.sdk.reader.core.proto;

import com.google.protobuf.ByteString;
import com.bytedance.sdk.commonsdk.biz.proguard.Cd7Lu7f0Cd7Lu32fu7f0.FieldWriter;
import com.google.protobuf.CodedInputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

import app.config.Mode;

/**
 * One chapter's place in a saved chapter list. Presence bits: 1 index, 2 length, 4 chapter id,
 * 8 extra info, 16 type.
 */
public final class ChapterIndexProto {
    public int bitField0;
    public int index;
    public int length;
    public Object chapterId = "";
    public Object extraInfo = "";
    public Mode type = Mode.ORGANIZED_REMOTE;
    /** -1 not yet checked, 0 false, 1 true; the message has no required fields. */
    public byte memoizedIsInitialized = -1;

    public static Builder newBuilder() {
        return new Builder();
    }

    public String getChapterId() {
        return BookInfoProto.text(chapterId);
    }

    public String getExtraInfo() {
        return BookInfoProto.text(extraInfo);
    }

    /**
     * The encoded message: fields 1 index, 2 length, 3 chapter id, 4 extra info, 5 type, each
     * only when present.
     */
    public byte[] toByteArray() {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            FieldWriter out = new FieldWriter(bytes);
            if ((bitField0 & 1) != 0) {
                out.writeInt32(1, index);
            }
            if ((bitField0 & 2) != 0) {
                out.writeInt32(2, length);
            }
            if ((bitField0 & 4) != 0) {
                out.writeBytes(3, ByteString.copyFromUtf8(getChapterId()));
            }
            if ((bitField0 & 8) != 0) {
                out.writeBytes(4, ByteString.copyFromUtf8(getExtraInfo()));
            }
            if ((bitField0 & 16) != 0) {
                out.writeEnum(5, type.ordinal());
            }
            out.flush();
        } catch (IOException e) {
            // Writing into memory does not fail.
            throw new UncheckedIOException(e);
        }
        return bytes.toByteArray();
    }

    /** Reads a message toByteArray wrote; unknown fields are skipped. */
    public static ChapterIndexProto parseFrom(byte[] data) throws IOException {
        CodedInputStream in = CodedInputStream.newInstance(data);
        ChapterIndexProto result = new ChapterIndexProto();
        int tag;
        while ((tag = in.readTag()) != 0) {
            if (tag == 8) {
                result.index = in.readInt32();
                result.bitField0 |= 1;
            } else if (tag == 16) {
                result.length = in.readInt32();
                result.bitField0 |= 2;
            } else if (tag == 26) {
                result.chapterId = in.readBytes().toStringUtf8();
                result.bitField0 |= 4;
            } else if (tag == 34) {
                result.extraInfo = in.readBytes().toStringUtf8();
                result.bitField0 |= 8;
            } else if (tag == 40) {
                result.type = BookInfoProto.mode(in.readEnum());
                result.bitField0 |= 16;
            } else if (!in.skipField(tag)) {
                break;
            }
        }
        return result;
    }

    public static final class Builder {
        public int bitField0;
        public int index;
        public int length;
        public Object chapterId = "";
        public Object extraInfo = "";
        public Mode type = Mode.ORGANIZED_REMOTE;

        public ChapterIndexProto buildPartial() {
            ChapterIndexProto result = new ChapterIndexProto();
            result.index = index;
            result.length = length;
            result.chapterId = chapterId;
            result.extraInfo = extraInfo;
            result.type = type;
            result.bitField0 = bitField0 & 0x1f;
            return result;
        }
    }
}
