/*
 * Reads bit fields of 1 to 32 bits from a byte array, taking each byte's most significant bit
 * first and placing earlier bits higher in the result. bytePosition and bitOffset together form
 * the read cursor, which readBits advances and getAvailableBits measures against the array length.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.decoder;

public final class BitReader {

    private final byte[] data;

    private int bitOffset;

    private int bytePosition;

    public BitReader(byte[] data) {
        this.data = data;
    }

    public int readBits(int numBits) {
        // Refusing counts beyond getAvailableBits keeps every array access below in bounds.
        if (numBits < 1 || numBits > 32 || numBits > getAvailableBits()) {
            throw new IllegalArgumentException(String.valueOf(numBits));
        }
        int result = 0;
        int offset = this.bitOffset;
        // Drains a partly read byte first. With bitOffset 3 and numBits 10, mask is 0x1F, the low
        // 5 bits are taken and the cursor moves to the next byte with 5 bits still wanted.
        if (offset > 0) {
            int bitsLeft = 8 - offset;
            int toRead = numBits < bitsLeft ? numBits : bitsLeft;
            int bitsToSkip = bitsLeft - toRead;
            int mask = (0xFF >> (8 - toRead)) << bitsToSkip;
            byte[] bytes = this.data;
            int position = this.bytePosition;
            result = (mask & bytes[position]) >> bitsToSkip;
            numBits -= toRead;
            int newOffset = offset + toRead;
            this.bitOffset = newOffset;
            if (newOffset == 8) {
                this.bitOffset = 0;
                this.bytePosition = position + 1;
            }
        }
        if (numBits <= 0) {
            return result;
        }
        while (numBits >= 8) {
            byte[] bytes = this.data;
            int position = this.bytePosition;
            // The & 255 stops a negative byte from sign-extending into the higher bits.
            result = (result << 8) | (bytes[position] & 255);
            this.bytePosition = position + 1;
            numBits -= 8;
        }
        if (numBits <= 0) {
            return result;
        }
        // The last 1 to 7 bits come from the top of a fresh byte, since bitOffset is 0 here, so
        // the 10-bit example joins 5 low bits with the next byte's top 5.
        int bitsToSkip = 8 - numBits;
        result = (result << numBits) | (((0xFF >> bitsToSkip) << bitsToSkip) & this.data[this.bytePosition]) >> bitsToSkip;
        this.bitOffset += numBits;
        return result;
    }

    public int getBytePosition() {
        return this.bytePosition;
    }

    public int getAvailableBits() {
        return ((this.data.length - this.bytePosition) * 8) - this.bitOffset;
    }

    public int getBitOffset() {
        return this.bitOffset;
    }
}
