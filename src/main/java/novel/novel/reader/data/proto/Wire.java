package novel.novel.reader.data.proto;

import com.google.protobuf.ByteString;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * The protobuf wire format the catalog file's messages use: varints (wire type 0) and
 * length-delimited bytes (wire type 2); other wire types are skipped when read.
 */
final class Wire {
    static final int VARINT = 0;
    static final int FIXED64 = 1;
    static final int BYTES = 2;
    static final int FIXED32 = 5;

    private Wire() {
    }

    /** The next varint, or -1 at a clean end of input (only where a tag may start). */
    static long readVarint(InputStream in, boolean endAllowed) throws IOException {
        long value = 0;
        for (int shift = 0; shift < 64; shift += 7) {
            int b = in.read();
            if (b < 0) {
                if (endAllowed && shift == 0) {
                    return -1;
                }
                throw new EOFException("truncated varint");
            }
            value |= (long) (b & 0x7f) << shift;
            if ((b & 0x80) == 0) {
                return value;
            }
        }
        throw new IOException("malformed varint");
    }

    static byte[] readBytes(InputStream in) throws IOException {
        long length = readVarint(in, false);
        if (length < 0 || length > Integer.MAX_VALUE) {
            throw new IOException("bad length " + length);
        }
        byte[] bytes = new byte[(int) length];
        int off = 0;
        while (off < bytes.length) {
            int n = in.read(bytes, off, bytes.length - off);
            if (n < 0) {
                throw new EOFException("truncated field");
            }
            off += n;
        }
        return bytes;
    }

    static void skip(InputStream in, int wireType) throws IOException {
        switch (wireType) {
            case VARINT:
                readVarint(in, false);
                break;
            case FIXED64:
                readFully(in, 8);
                break;
            case BYTES:
                readBytes(in);
                break;
            case FIXED32:
                readFully(in, 4);
                break;
            default:
                throw new IOException("unknown wire type " + wireType);
        }
    }

    private static void readFully(InputStream in, int count) throws IOException {
        for (int i = 0; i < count; i++) {
            if (in.read() < 0) {
                throw new EOFException("truncated field");
            }
        }
    }

    static void writeVarint(ByteArrayOutputStream out, long value) {
        while ((value & ~0x7fL) != 0) {
            out.write((int) ((value & 0x7f) | 0x80));
            value >>>= 7;
        }
        out.write((int) value);
    }

    static void writeTag(ByteArrayOutputStream out, int field, int wireType) {
        writeVarint(out, ((long) field << 3) | wireType);
    }

    static void writeVarintField(ByteArrayOutputStream out, int field, long value) {
        writeTag(out, field, VARINT);
        writeVarint(out, value);
    }

    static void writeBytesField(ByteArrayOutputStream out, int field, byte[] bytes) {
        writeTag(out, field, BYTES);
        writeVarint(out, bytes.length);
        out.write(bytes, 0, bytes.length);
    }

    /** A string field held as a String or as the ByteString it was read as; null writes nothing. */
    static void writeStringField(ByteArrayOutputStream out, int field, Object value) {
        if (value instanceof String) {
            writeBytesField(out, field, ((String) value).getBytes(StandardCharsets.UTF_8));
        } else if (value instanceof ByteString) {
            writeBytesField(out, field, ((ByteString) value).toStringUtf8().getBytes(StandardCharsets.UTF_8));
        }
    }

    static String asString(Object value) {
        if (value instanceof ByteString) {
            return ((ByteString) value).toStringUtf8();
        }
        return value == null ? "" : value.toString();
    }
}
