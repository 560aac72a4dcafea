package com.bytedance.sdk.commonsdk.biz.proguard.util2;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Makes free text safe to send as a request parameter.
 */
public class StringCodec {

    /** URL-encoded UTF-8 form of the text; "" for null or empty text. */
    public static String encode(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return text;
        }
    }
}
