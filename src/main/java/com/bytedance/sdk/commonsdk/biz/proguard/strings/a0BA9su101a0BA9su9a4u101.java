package com.bytedance.sdk.commonsdk.biz.proguard.strings;

/**
 * The hidden literals of the risk SDK's beans and constants; joined by StringDecoder.
 */
public final class a0BA9su101a0BA9su9a4u101 {

    public static String a0BA9sāa0BA9sতā(String input, String secret) {
        return StringDecoder.join(input, secret);
    }
}
