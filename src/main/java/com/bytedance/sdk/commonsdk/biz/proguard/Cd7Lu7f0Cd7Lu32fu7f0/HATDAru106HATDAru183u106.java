package com.bytedance.sdk.commonsdk.biz.proguard.Cd7Lu7f0Cd7Lu32fu7f0;

import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.CodingErrorAction;
import java.nio.charset.StandardCharsets;

/**
 * The immutable bytes of a length-delimited message field (a string field as read or about to be
 * written).
 */
public final class HATDAru106HATDAru183u106 {
    public final byte[] bytes;

    public HATDAru106HATDAru183u106(byte[] bytes) {
        this.bytes = bytes == null ? new byte[0] : bytes;
    }

    /** The UTF-8 bytes of the text. */
    public static HATDAru106HATDAru183u106 a0BA9sāa0BA9sতā(String text) {
        return new HATDAru106HATDAru183u106(text.getBytes(StandardCharsets.UTF_8));
    }

    public int size() {
        return bytes.length;
    }

    /** The bytes as UTF-8 text; invalid sequences become U+FFFD. */
    public String ZZvbyċZZvbyઝċ() {
        return new String(bytes, StandardCharsets.UTF_8);
    }

    /** Whether the bytes are well-formed UTF-8, so the decoded text may replace them. */
    public boolean r1xziFćr1xziFɣć() {
        try {
            StandardCharsets.UTF_8.newDecoder()
                    .onMalformedInput(CodingErrorAction.REPORT)
                    .onUnmappableCharacter(CodingErrorAction.REPORT)
                    .decode(ByteBuffer.wrap(bytes));
            return true;
        } catch (CharacterCodingException e) {
            return false;
        }
    }
}
