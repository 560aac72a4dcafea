/*
 * String helpers: a null-or-empty test, an equality test that treats null and "" as equal, and a
 * reversible encoding. encode XORs each UTF-8 byte with XOR_KEY and writes hex through
 * InterstitialManager. decode reads hex by default, or Base64 when its first flag is true, then
 * applies the same XOR to recover the text.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.utils;

import android.text.TextUtils;
import android.util.Base64;

/**
 * 文字处理类
 */

public final class ReaderState {

    private ReaderState() {

    }

    /**
     * 空字符串
     */
    public static final String EMPTY = "";

    private static final long KB = 1024;
    private static final long MB = KB * 1024;
    private static final long GB = MB * 1024;
    private static final long TB = GB * 1024;

    /**
     * Applied twice it cancels out, since (b ^ k) ^ k == b, which makes encode and decode
     * inverses.
     */
    private static final int XOR_KEY = 5;

    /**
     * 判断两个字符串是否相等
     * @param s0 第一个字符串
     * @param s1 第二个字符串
     * @return 返回值
     */
    public static boolean isEqual(final String s0, final String s1) {
        // Null and "" count as equal to each other; otherwise plain equals, so null against "a" is
        // false.
        return isEmpty(s0) && isEmpty(s1) ||
                s0 != null && s0.equals(s1);
    }

    /**
     * 判断是否为空
     * @param s 判断的字符串
     * @return 返回值
     */
    public static boolean isEmpty(final String s) {
        return s == null || s.length() == 0;
    }

    /**
     * 数据解码
     * @param value 将要解码的数据
     * @param params 解码方式
     * @return 返回值
     */
    public static String decode(String value, final Boolean... params) {
        try {
            // Null or empty input gives null, not "".
            if (TextUtils.isEmpty(value)) {
                return null;
            }

            byte[] bytes;
            // Base64 is used only when a first flag is given and is true; otherwise hex, matching
            // encode's output.
            if (params != null && params.length > 0 && params[0]) {
                bytes = Base64.decode(value, Base64.DEFAULT);
            } else {
                bytes = InterstitialManager.hexToBytes(value);
            }

            for (int i = 0; i < bytes.length; i++) {
                bytes[i] = (byte) (bytes[i] ^ XOR_KEY);
            }
            value = new String(bytes, 0, bytes.length, "UTF-8");
        } catch (Exception e) {

        }
        // On any failure, such as odd-length hex or invalid Base64, value is never reassigned and
        // the input comes back unchanged.
        return value;
    }

    /**
     * 数据编码
     * @param value 将要编码的数据
     * @return 返回值
     */
    public static String encode(String value) {
        try {
            if (TextUtils.isEmpty(value)) {
                // Null or empty input gives null.
                return null;
            }

            byte[] bytes = value.getBytes("UTF-8");
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] = (byte) (bytes[i] ^ XOR_KEY);
            }
            // Example: "A" is byte 0x41, XOR 5 gives 0x44, written as "44".
            value = InterstitialManager.bytesToHex(bytes, 0, bytes.length);
        } catch (Exception e) {

        }
        // If encoding throws, the original text is returned unchanged.
        return value;
    }

}
