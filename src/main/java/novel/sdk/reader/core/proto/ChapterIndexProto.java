package novel.sdk.reader.core.proto;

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
