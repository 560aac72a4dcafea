package com.bytedance.sdk.commonsdk.biz.proguard.strings;

import com.bytedance.sdk.commonsdk.biz.proguard.crypto.XorCipher;
import com.bytedance.sdk.commonsdk.biz.proguard.encoding.StringBytes;

/**
 * Shared static cipher instance used by every join call.
 */
public final class StringDecoder {

    public static final XorCipher ROM_SIGNATURES_01 = new XorCipher();

    /**
     * Converts both strings with StringBytes.toBytes at offset 0 and returns
     * ROM_SIGNATURES_01.xorBytes of the two results.
     */
    public static String join(String input, String secret) {
        return ROM_SIGNATURES_01.decrypt(StringBytes.toBytes(input, 0), StringBytes.toBytes(secret, 0));
    }

    /** The join of a hidden literal and its key (the name most callers use). */
    public static String decode(String input, String secret) {
        return join(input, secret);
    }

    public static String joiner(String input, String secret) {
        return join(input, secret);
    }
}
