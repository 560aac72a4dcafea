package com.bytedance.sdk.commonsdk.biz.proguard.certstrings;

import com.bytedance.sdk.commonsdk.biz.proguard.strings.StringDecoder;

/**
 * The hidden literals of the attestation-certificate parsers; joined by StringDecoder.
 */
public final class CertStrings {

    public static String decode(String input, String secret) {
        return StringDecoder.join(input, secret);
    }
}
