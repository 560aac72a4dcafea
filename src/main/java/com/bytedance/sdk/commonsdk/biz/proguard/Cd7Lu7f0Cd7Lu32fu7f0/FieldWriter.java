package com.bytedance.sdk.commonsdk.biz.proguard.Cd7Lu7f0Cd7Lu32fu7f0;

import com.google.protobuf.ByteString;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes an encoded message field by field, and computes the size each field takes.
 * Unlike the protobuf CodedOutputStream it keeps no buffer: each field is in the stream as soon as
 * it is written, and BookmarkList reads its bytes without a flush.
 */
public final class FieldWriter {
    private final OutputStream out;

    public FieldWriter(OutputStream out) {
        this.out = out;
    }

    /** Writes a length-delimited field. */
    public void writeBytes(int field, ByteString value) throws IOException {
        writeRawVarint((field << 3) | 2);
        writeRawVarint(value.size());
        out.write(value.toByteArray());
    }

    /** Writes an enum field (its number). */
    public void writeEnum(int field, int value) throws IOException {
        writeInt32(field, value);
    }

    /** Writes an int32 field; a negative value takes ten bytes, as a sign-extended varint. */
    public void writeInt32(int field, int value) throws IOException {
        writeRawVarint(field << 3);
        writeRawVarint(value);
    }

    /** Writes an int64 field (a varint; a negative value takes ten bytes). */
    public void writeInt64(int field, long value) throws IOException {
        writeRawVarint(field << 3);
        writeRawVarint(value);
    }

    public void flush() throws IOException {
        out.flush();
    }

    /** The size of a length-delimited field. */
    public static int computeBytesSize(int field, ByteString value) {
        return varintSize(field << 3) + varintSize(value.size()) + value.size();
    }

    /** The size of an enum field. */
    public static int computeEnumSize(int field, int value) {
        return computeInt32Size(field, value);
    }

    /** The size of an int32 field. */
    public static int computeInt32Size(int field, int value) {
        return varintSize(field << 3) + varintSize(value);
    }

    private void writeRawVarint(long value) throws IOException {
        while ((value & ~0x7FL) != 0) {
            out.write((int) ((value & 0x7F) | 0x80));
            value >>>= 7;
        }
        out.write((int) value);
    }

    private static int varintSize(long value) {
        int size = 1;
        while ((value & ~0x7FL) != 0) {
            size++;
            value >>>= 7;
        }
        return size;
    }
}
