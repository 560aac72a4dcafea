package com.bytedance.sdk.commonsdk.biz.proguard.Cd7Lu7f0Cd7Lu32fu7f0;

import com.google.protobuf.ByteString;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes an encoded message field by field, and computes the size each field takes.
 */
public final class ZZvbyu10bZZvbyua9du10b {
    private final OutputStream out;

    public ZZvbyu10bZZvbyua9du10b(OutputStream out) {
        this.out = out;
    }

    /** Writes a length-delimited field. */
    public void uRdAeēuRdAe႖ē(int field, ByteString value) throws IOException {
        writeRawVarint((field << 3) | 2);
        writeRawVarint(value.size());
        out.write(value.toByteArray());
    }

    /** Writes an enum field (its number). */
    public void YATTaĕYATTaƄĕ(int field, int value) throws IOException {
        ExkEzėExkEzણė(field, value);
    }

    /** Writes an int32 field; a negative value takes ten bytes, as a sign-extended varint. */
    public void ExkEzėExkEzણė(int field, int value) throws IOException {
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
    public static int HATDArĆHATDArƃĆ(int field, ByteString value) {
        return varintSize(field << 3) + varintSize(value.size()) + value.size();
    }

    /** The size of an enum field. */
    public static int pv4ItZĂpv4ItZޒĂ(int field, int value) {
        return sdE0CđsdE0Cමđ(field, value);
    }

    /** The size of an int32 field. */
    public static int sdE0CđsdE0Cමđ(int field, int value) {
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
