package novel.novel.reader.data.proto;

import com.google.protobuf.ByteString;
import com.bytedance.sdk.commonsdk.biz.proguard.proto.ProtoParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * A book's catalog as NovelUtility keeps it in the protobuf catalog file: ids, title, author,
 * counts, the optimized flag and the chapters. String fields hold a String or, right after
 * parsing, the field's ByteString. Fields: 1 gid, 2 title, 3 author, 4 chapterId, 5 bookId,
 * 6 chapterCount, 7 optimized, 8 total, 9 chapters (repeated ChapterMessage).
 */
public final class CatalogMessage {
    /** Reads a whole message from a stream (NovelUtility.loadCatalogFromFile). */
    public static final ProtoParser PARSER = CatalogMessage::parseFrom;

    public Object gid = "";
    public Object title = "";
    public Object author = "";
    public Object chapterId = "";
    public Object bookId = "";
    public int chapterCount;
    public boolean optimized;
    public int total;
    public List<ChapterMessage> chapters = new ArrayList<>();

    /** Reads the message to the end of the stream; the stream is closed. */
    public static CatalogMessage parseFrom(InputStream input) throws IOException {
        CatalogMessage message = new CatalogMessage();
        try (InputStream in = input) {
            long tag;
            while ((tag = Wire.readVarint(in, true)) >= 0) {
                int field = (int) (tag >>> 3);
                int wireType = (int) (tag & 7);
                if (wireType == Wire.BYTES && field >= 1 && field <= 5) {
                    ByteString value = ByteString.copyFrom(Wire.readBytes(in));
                    switch (field) {
                        case 1: message.gid = value; break;
                        case 2: message.title = value; break;
                        case 3: message.author = value; break;
                        case 4: message.chapterId = value; break;
                        default: message.bookId = value; break;
                    }
                } else if (wireType == Wire.BYTES && field == 9) {
                    message.chapters.add(ChapterMessage.parse(Wire.readBytes(in)));
                } else if (wireType == Wire.VARINT && field >= 6 && field <= 8) {
                    long value = Wire.readVarint(in, false);
                    if (field == 6) {
                        message.chapterCount = (int) value;
                    } else if (field == 7) {
                        message.optimized = value != 0;
                    } else {
                        message.total = (int) value;
                    }
                } else {
                    Wire.skip(in, wireType);
                }
            }
        }
        return message;
    }

    /** Writes the message and closes the stream. */
    public void writeTo(OutputStream output) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Wire.writeStringField(out, 1, gid);
        Wire.writeStringField(out, 2, title);
        Wire.writeStringField(out, 3, author);
        Wire.writeStringField(out, 4, chapterId);
        Wire.writeStringField(out, 5, bookId);
        Wire.writeVarintField(out, 6, chapterCount);
        Wire.writeVarintField(out, 7, optimized ? 1 : 0);
        Wire.writeVarintField(out, 8, total);
        for (ChapterMessage chapter : chapters) {
            Wire.writeBytesField(out, 9, chapter.toByteArray());
        }
        try (OutputStream os = output) {
            out.writeTo(os);
        }
    }
}
