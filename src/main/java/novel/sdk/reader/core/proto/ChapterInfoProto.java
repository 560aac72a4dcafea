package novel.sdk.reader.core.proto;

import com.bytedance.sdk.commonsdk.biz.proguard.proto.ProtoBytes;

import app.config.Mode;

/**
 * One chapter of a saved book catalog. Presence bits: 1 path, 2 chapter id, 4 extra info, 8 type,
 * 16 chapter name, 32 size. A string field holds a String or, as read, {@link ProtoBytes}.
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
