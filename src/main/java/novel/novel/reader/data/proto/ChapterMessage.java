package novel.novel.reader.data.proto;

import com.google.protobuf.ByteString;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * One chapter of the saved catalog message: id, title, content range in the book file, free flag,
 * encryption, purchase, source url, update time and cache state. String fields hold a String or,
 * right after parsing, the field's ByteString. Fields: 1 cid, 2 title, 3 offsetStart,
 * 4 offsetEnd, 5 free, 6 encrypt, 7 purchase, 8 encryptType, 9 sourceUrl, 10 updateTime,
 * 11 cacheState.
 */
public final class ChapterMessage {
    public Object cid = "";
    public Object title = "";
    public long offsetStart;
    public long offsetEnd;
    public Object free = "";
    public int encrypt;
    public int purchase;
    public Object encryptType = "";
    public Object sourceUrl = "";
    public Object updateTime = "";
    public int cacheState;

    public String getCid() {
        String text = Wire.asString(cid);
        cid = text;
        return text;
    }

    static ChapterMessage parse(byte[] data) throws IOException {
        ByteArrayInputStream in = new ByteArrayInputStream(data);
        ChapterMessage chapter = new ChapterMessage();
        long tag;
        while ((tag = Wire.readVarint(in, true)) >= 0) {
            int field = (int) (tag >>> 3);
            int wireType = (int) (tag & 7);
            if (wireType == Wire.BYTES && (field == 1 || field == 2 || field == 5 || field >= 8 && field <= 10)) {
                ByteString value = ByteString.copyFrom(Wire.readBytes(in));
                switch (field) {
                    case 1: chapter.cid = value; break;
                    case 2: chapter.title = value; break;
                    case 5: chapter.free = value; break;
                    case 8: chapter.encryptType = value; break;
                    case 9: chapter.sourceUrl = value; break;
                    default: chapter.updateTime = value; break;
                }
            } else if (wireType == Wire.VARINT && (field == 3 || field == 4 || field == 6 || field == 7 || field == 11)) {
                long value = Wire.readVarint(in, false);
                switch (field) {
                    case 3: chapter.offsetStart = value; break;
                    case 4: chapter.offsetEnd = value; break;
                    case 6: chapter.encrypt = (int) value; break;
                    case 7: chapter.purchase = (int) value; break;
                    default: chapter.cacheState = (int) value; break;
                }
            } else {
                Wire.skip(in, wireType);
            }
        }
        return chapter;
    }

    byte[] toByteArray() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Wire.writeStringField(out, 1, cid);
        Wire.writeStringField(out, 2, title);
        Wire.writeVarintField(out, 3, offsetStart);
        Wire.writeVarintField(out, 4, offsetEnd);
        Wire.writeStringField(out, 5, free);
        Wire.writeVarintField(out, 6, encrypt);
        Wire.writeVarintField(out, 7, purchase);
        Wire.writeStringField(out, 8, encryptType);
        Wire.writeStringField(out, 9, sourceUrl);
        Wire.writeStringField(out, 10, updateTime);
        Wire.writeVarintField(out, 11, cacheState);
        return out.toByteArray();
    }
}
