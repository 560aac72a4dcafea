package com.bytedance.sdk.commonsdk.biz.proguard.strings;

/**
 * The hidden literals of the risk SDK's helpers; joined by StringDecoder.
 */
public final class Strings {

    public static String decode(String input, String secret) {
        return StringDecoder.join(input, secret);
    }

    public static String joiner(String input, String secret) {
        return StringDecoder.join(input, secret);
    }
}
