package com.dream.sdkutils;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

/**
 * Base64 without line breaks, for request bodies and cache keys.
 */
public final class Base64Encode {
    private Base64Encode() {
    }

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static byte[] decode(String text) throws UnsupportedEncodingException {
        return Base64.decode(text.getBytes("UTF-8"), Base64.DEFAULT);
    }
}
