/*
 * Supplies eight fixed byte arrays through static getters. Each getter builds a new array literal
 * on every call, so a caller that overwrites bytes in its result leaves later results unchanged.
 * Blocks 1 and 7 hold 16 bytes; the other blocks hold 32.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.encodedbytes;

/**
 * Fixed encoded byte blocks; each call returns a fresh copy.
 */
public final class ByteTables {

    /**
     * Returns a 16-byte array; only this block and block 7 have that length.
     */
    public static byte[] getEncodedBlock1() {
        return new byte[]{-40, -59, -7, 54, -86, 73, -69, 120, 54, -124, -45, -125, 120, -95, 68, 70};
    }

    /**
     * Returns a 32-byte array, written as four rows of eight values.
     */
    public static byte[] getEncodedBlock2() {
        return new byte[]{
                121, -75, -64, -117, -32, 4, -8, -19,
                -11, 84, -123, -65, -29, -73, 23, 127,
                52, -54, 124, 29, 10, -105, -19, 73,
                56, 100, 42, 41, -13, 25, -76, -71
        };
    }

    public static byte[] getEncodedBlock3() {
        return new byte[]{
                -101, -5, -82, -122, -10, 77, -50, -88,
                27, -103, -100, 67, 98, 89, -44, -92,
                -125, 65, -82, -74, 1, 92, -103, -116,
                74, -60, 73, 78, 77, -42, 107, -109
        };
    }

    public static byte[] getEncodedBlock4() {
        return new byte[]{
                -14, -21, -20, -77, 32, 107, -63, 36,
                -44, -86, 57, -31, 102, 90, 4, 13,
                91, 22, 84, 30, -86, 4, -106, -62,
                49, 108, 61, 48, -101, 90, -110, 88
        };
    }

    /**
     * Java bytes are signed, so a negative literal such as -8 reads as 248 when treated as
     * unsigned (-8 + 256).
     */
    public static byte[] getEncodedBlock5() {
        return new byte[]{
                -8, 55, 15, 115, 74, -108, -56, -37,
                -56, -80, -90, 107, 115, -78, 65, 82,
                -59, 2, -104, 65, 10, 21, 19, -71,
                -74, 114, -100, 1, 29, -66, 72, 72
        };
    }

    public static byte[] getEncodedBlock6() {
        return new byte[]{
                -71, 92, 64, -96, 123, 89, 39, 119,
                -7, 115, 0, 56, 80, 20, 16, -64,
                -23, -79, -32, -55, 2, 124, -48, -16,
                14, -95, -96, -96, -56, -88, -55, 63
        };
    }

    /**
     * Like block 1, this returns 16 bytes rather than 32.
     */
    public static byte[] getEncodedBlock7() {
        return new byte[]{-102, 65, -58, 79, -27, -122, 9, -80, 45, 79, 37, -12, 70, -80, -110, 30};
    }

    /**
     * Allocates a fresh 32-byte array on each call, like the other getters.
     */
    public static byte[] getEncodedBlock8() {
        return new byte[]{
                10, 28, -53, -126, 11, -111, 68, -11,
                -28, 101, 81, 41, 59, -1, 98, -58,
                -25, -60, -55, 70, 66, 51, -63, -79,
                -96, 37, 70, 7, 108, 59, -79, -65
        };
    }
}
