/*
 * Turns an encoded string into UTF-8 text by passing its bytes through ByteCodec.decode and then
 * ByteTransform.transform with argument 2.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.codec;

import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.common.AppLogger;
import com.bytedance.sdk.commonsdk.biz.proguard.common.ByteCodec;
import com.bytedance.sdk.commonsdk.biz.proguard.encoding.ByteTransform;

public class StringCodec {

    public static String decodeString(String string) {
        // Null or empty input, and any failure while decoding, both give an empty string rather
        // than null.
        if (TextUtils.isEmpty(string)) {
            return "";
        }
        try {
            byte[] decode = ByteCodec.decode(string.getBytes());
            return new String(ByteTransform.transform(decode, 2), "UTF-8");
        } catch (Exception e) {
            AppLogger.logError("", e);
            return "";
        }
    }

}
