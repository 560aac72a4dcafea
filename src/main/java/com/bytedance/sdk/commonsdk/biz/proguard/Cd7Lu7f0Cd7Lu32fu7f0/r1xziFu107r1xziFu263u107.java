package com.bytedance.sdk.commonsdk.biz.proguard.Cd7Lu7f0Cd7Lu32fu7f0;

import java.io.IOException;

/**
 * Reads an encoded message: tags ((field number << 3) | wire type), varints and length-delimited
 * fields, from a byte array.
 */
public final class r1xziFu107r1xziFu263u107 {
    private final byte[] buffer;
    private final int limit;
    private int pos;

    public r1xziFu107r1xziFu263u107(byte[] buffer) {
        this.buffer = buffer == null ? new byte[0] : buffer;
        this.limit = this.buffer.length;
    }

    /** The next field's tag, or 0 at the end of the input. */
    public int sdE0CđsdE0Cමđ() throws IOException {
        if (pos >= limit) {
            return 0;
        }
        int tag = readRawVarint32();
        if ((tag >>> 3) == 0) {
            throw new IOException("Protocol message contained an invalid tag (zero).");
        }
        return tag;
    }

    /**
     * Skips the field the tag starts. Returns false at an end-group tag (wire type 4), which ends
     * the message being read.
     */
    public boolean ZZvbyċZZvbyઝċ(int tag) throws IOException {
        switch (tag & 7) {
            case 0:
                readRawVarint64();
                return true;
            case 1:
                skipRawBytes(8);
                return true;
            case 2:
                skipRawBytes(readRawVarint32());
                return true;
            case 3:
                int next;
                do {
                    next = sdE0CđsdE0Cමđ();
                } while (next != 0 && ZZvbyċZZvbyઝċ(next));
                return true;
            case 4:
                return false;
            case 5:
                skipRawBytes(4);
                return true;
            default:
                throw new IOException("Protocol message tag had invalid wire type.");
        }
    }

    /** A length-delimited field's bytes. */
    public HATDAru106HATDAru183u106 r1xziFćr1xziFɣć() throws IOException {
        int size = readRawVarint32();
        if (size < 0 || size > limit - pos) {
            throw new IOException("While parsing a protocol message, the input ended unexpectedly.");
        }
        byte[] bytes = new byte[size];
        System.arraycopy(buffer, pos, bytes, 0, size);
        pos += size;
        return new HATDAru106HATDAru183u106(bytes);
    }

    /** An int32 or enum field's value (a varint). */
    public int SiZbĐSiZbۇĐ() throws IOException {
        return readRawVarint32();
    }

    /** An int64 field's value (a varint). */
    public long readInt64() throws IOException {
        return readRawVarint64();
    }

    private int readRawVarint32() throws IOException {
        return (int) readRawVarint64();
    }

    private long readRawVarint64() throws IOException {
        long result = 0;
        for (int shift = 0; shift < 64; shift += 7) {
            if (pos >= limit) {
                throw new IOException("While parsing a protocol message, the input ended unexpectedly.");
            }
            byte b = buffer[pos++];
            result |= (long) (b & 0x7F) << shift;
            if ((b & 0x80) == 0) {
                return result;
            }
        }
        throw new IOException("Protocol message contained a malformed varint.");
    }

    private void skipRawBytes(int size) throws IOException {
        if (size < 0 || size > limit - pos) {
            throw new IOException("While parsing a protocol message, the input ended unexpectedly.");
        }
        pos += size;
    }
}
