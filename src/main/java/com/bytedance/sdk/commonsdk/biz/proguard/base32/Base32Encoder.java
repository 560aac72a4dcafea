/*
 * Encodes bytes as base32 text with an alphabet the caller supplies, turning each 5-byte group
 * into 8 characters of 5 bits each. encode zero-fills a short last group and uses paddingLength to
 * drop the characters that carry no input bits. It can append '=' in their place, and lowerCase
 * folds each character to lower case.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.base32;

import java.io.ByteArrayOutputStream;

public class Base32Encoder {
    private String alphabet;
    private boolean lowerCase;
    private boolean padding;

    public Base32Encoder(String alphabet, boolean padding, boolean lowerCase) {
        this.alphabet = alphabet;
        this.padding = padding;
        this.lowerCase = lowerCase;
    }

    public String encode(byte[] data) {
        byte[] indices = new byte[8];
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // Rounds up, so 6 bytes give 2 groups, while empty input gives 0 groups and an empty
        // string.
        int blockCount = (data.length + 4) / 5;
        for (int i = 0; i < blockCount; i++) {
            short[] chunk = new short[5];
            int charIndex = 0;
            int byteCount = 5;
            for (int j = 0; j < 5; j++) {
                int pos = (i * 5) + j;
                if (pos < data.length) {
                    chunk[j] = (short) (data[pos] & 255);
                } else {
                    chunk[j] = 0;
                    byteCount--;
                }
            }
            int paddingLength = paddingLength(byteCount);
            // Splits the group's 40 bits into eight 5-bit indices, high bits first; each indexes
            // the alphabet, so the alphabet needs at least 32 characters.
            byte idx0 = (byte) ((chunk[0] >> 3) & 31);
            byte idx1 = (byte) (((chunk[1] >> 6) & 3) | ((chunk[0] & 7) << 2));
            byte idx2 = (byte) ((chunk[1] >> 1) & 31);
            byte idx3 = (byte) (((chunk[2] >> 4) & 15) | ((chunk[1] & 1) << 4));
            byte idx4 = (byte) (((chunk[3] >> 7) & 1) | ((chunk[2] & 15) << 1));
            byte idx5 = (byte) ((chunk[3] >> 2) & 31);
            byte idx6 = (byte) (((chunk[4] >> 5) & 7) | ((chunk[3] & 3) << 3));
            byte idx7 = (byte) (chunk[4] & 31);
            indices[0] = idx0;
            indices[1] = idx1;
            indices[2] = idx2;
            indices[3] = idx3;
            indices[4] = idx4;
            indices[5] = idx5;
            indices[6] = idx6;
            indices[7] = idx7;
            while (charIndex < 8 - paddingLength) {
                char charAt = this.alphabet.charAt(indices[charIndex]);
                if (this.lowerCase) {
                    charAt = Character.toLowerCase(charAt);
                }
                byteArrayOutputStream.write(charAt);
                charIndex++;
            }
            // Byte 61 is '=', so with padding every group ends at 8 characters.
            if (this.padding) {
                for (int k = 8 - paddingLength; k < 8; k++) {
                    byteArrayOutputStream.write(61);
                }
            }
        }
        return new String(byteArrayOutputStream.toByteArray());
    }

    /**
     * Maps the number of real bytes in a group to the count of unused trailing characters: 1 byte
     * (8 bits) fills 2 characters and leaves 6, and 4 bytes fill 7 and leave 1. encode never
     * passes a count of 0.
     */
    private static int paddingLength(int count) {
        switch (count) {
            case 1:
                return 6;
            case 2:
                return 4;
            case 3:
                return 3;
            case 4:
                return 1;
            case 5:
                return 0;
            default:
                return -1;
        }
    }
}
