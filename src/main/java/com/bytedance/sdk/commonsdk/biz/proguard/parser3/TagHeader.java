package com.bytedance.sdk.commonsdk.biz.proguard.parser3;

import java.io.UnsupportedEncodingException;

public class TagHeader {

    public final String tag;
    public final int length;
    public final int offset;

    /**
     * A font file's table record, 16 bytes from dataOffset: a 4-byte ASCII tag, the checksum
     * (not read), then the table's offset and length as big-endian ints at +8 and +12.
     */
    public TagHeader(byte[] data, int dataOffset) throws UnsupportedEncodingException {
        String str = new String(data, dataOffset, 4, "ascii");
        this.tag = str;
        this.offset = BigEndianReader.readInt(data, dataOffset + 8);
        this.length = BigEndianReader.readInt(data, dataOffset + 12);
    }

}
