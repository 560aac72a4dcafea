package app.util;

import android.text.TextUtils;

import com.baidu.util.Base64Encoder;

import java.nio.charset.StandardCharsets;

/**
 * Encodes the device cuid for the BAIDUCUID web cookie (BlinkInitHelper.setCuidCookie).
 */
public final class CuidCodec {
    private CuidCodec() {
    }

    /** The cuid's UTF-8 bytes in Base64; an empty or null cuid gives "". */
    public static String encode(String cuid) {
        if (TextUtils.isEmpty(cuid)) {
            return "";
        }
        return new String(Base64Encoder.encode(cuid.getBytes(StandardCharsets.UTF_8)), StandardCharsets.US_ASCII);
    }
}
