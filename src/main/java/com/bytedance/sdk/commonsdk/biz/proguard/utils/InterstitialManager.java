/*
 * Converts between hex text and byte arrays, two hex digits per byte. hexToBytes accepts either
 * letter case, and bytesToHex writes lowercase digits for a slice of an array.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.utils;

import java.util.Objects;

/**
 * 十六进制字符串与字节数组互转
 */

public final class InterstitialManager {

    private InterstitialManager() {
    }

    /**
     * 进制转换
     * @param hexString 将要进行转换的内容
     * @return 转换之后的数据
     */
    public static byte[] hexToBytes(final String hexString) throws IllegalArgumentException {
        // Null or odd-length input is rejected; an empty string yields an empty array.
        if (hexString == null || hexString.length() % 2 == 1) {
            throw new IllegalArgumentException("hexBinary needs to be even-length: " + hexString);
        }
        char[] chars = hexString.toCharArray();
        int len = chars.length;
        byte[] out = new byte[len / 2];
        int i = 0;
        while (i < len) {
            // High digit shifted left four bits plus low digit, e.g. "3f" gives 3 * 16 + 15 = 63;
            // a non-hex character yields -1 from Character.digit with no error raised.
            out[i / 2] = (byte) ((Character.digit(chars[i], 16) << HALF_BYTE_BITS) + Character.digit(chars[i + 1], 16));
            i += 2;
        }
        return out;
    }

    /**
     * 数据转换
     * @param in 将要转换的数据
     * @return 转换之后的数据
     */
    public static String bytesToHex(final byte[] in, final int start, final int length) {
        Objects.requireNonNull(in, "bytes is null");
        // The slice must lie inside the array, e.g. start 2 with length 3 on 4 bytes gives 5 > 4
        // and throws.
        if (start < 0 || start + length > in.length) {
            throw new IndexOutOfBoundsException();
        }
        char[] out = new char[length * 2];
        int j = 0;
        for (int i = 0; i < length; i++) {
            // Masking makes the byte unsigned, e.g. -1 becomes 255 and is written "ff".
            int x = in[i + start] & BYTE_MASK;
            out[j++] = HEX_DIGITS[x >> NIBBLE_BITS];
            out[j++] = HEX_DIGITS[x & NIBBLE_MASK];
        }
        return new String(out, 0, out.length);
    }

    /**
     * Indexed by nibble value 0 to 15, giving lowercase output.
     */
    static final char[] HEX_DIGITS = {
            '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    private static final int HEX_RADIX = 16;
    private static final int BYTE_MASK = 0xFF;
    private static final int HALF_BYTE_BITS = 4;
    private static final int NIBBLE_MASK = 0x0F;
    private static final int NIBBLE_BITS = 4;
}
