// Stand-in for Baidu's Base64 helper (com.baidu.util) bundled with the novel SDK; not served by
// Maven Central. Plain Base64 (RFC 4648, padded) over java.util.Base64.
package com.baidu.util;

import java.util.Base64;

public final class Base64Encoder {
    private Base64Encoder() {
    }

    public static byte[] encode(byte[] data) {
        return Base64.getEncoder().encode(data);
    }

    /** Same as encode. */
    public static byte[] EeKkXgĄEeKkXgϮĄ(byte[] data) {
        return encode(data);
    }

    /** Same as encode. */
    public static byte[] pv4ItZĂpv4ItZޒĂ(byte[] data) {
        return encode(data);
    }

    /** The encoder's switch: 0 means Base64 encoding is in effect (always so here). */
    public static int a0BA9sāa0BA9sতā() {
        return 0;
    }
}
