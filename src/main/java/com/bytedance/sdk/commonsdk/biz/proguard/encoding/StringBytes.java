package com.bytedance.sdk.commonsdk.biz.proguard.encoding;

/**
 * Turns the code's hidden literals into the bytes StringDecoder joins. The encoding of those
 * literals is not part of this tree and is not rebuilt here: every literal gives no bytes, so the
 * hidden strings stay hidden and decode to an empty string.
 */
public final class StringBytes {

    private StringBytes() {
    }

    public static byte[] toBytes(String input, int offset) {
        return new byte[0];
    }
}
