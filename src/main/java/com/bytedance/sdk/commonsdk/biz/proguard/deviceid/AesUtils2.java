/*
 * Converts strings to and from Base64 text around a byte-level AES step handled by GoogleUtils.
 * encrypt turns the string into bytes, pads them to a whole number of 16-byte blocks, hands them
 * to GoogleUtils.aesEncryption and Base64-encodes the result on one line. decrypt reverses this:
 * it Base64-decodes the text, passes the bytes to GoogleUtils.aesCrypt and trims the decoded
 * string. Both methods are synchronized on the class and return null on any exception.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.deviceid;

import android.text.TextUtils;
import android.util.Base64;

import androidx.loader.core.GoogleUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.date.LogUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.strings.StringDecoder;

import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesUtils2 {
    public static final String ALGORITHM = StringDecoder.decode("", "");
    public static final String TRANSFORMATION = StringDecoder.decode("", "");
    public static final String IV = StringDecoder.decode("", "");
    public static final String DEFAULT_KEY = StringDecoder.decode("", "");

    public static synchronized String decrypt(String str, String key) {
        try {
            LogUtils.logDebug(StringDecoder.decode("", "") + str);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            // The key is forced to 16 characters: a null or empty key uses DEFAULT_KEY, a longer
            // key keeps its last 16 characters (a 20-character key drops its first 4), and a
            // shorter key is filled out with DEFAULT_KEY's characters from the same position
            // onward.
            if (TextUtils.isEmpty(key)) {
                key = DEFAULT_KEY;
            } else {
                if (key.length() != 16) {
                    if (key.length() > 16) {
                        key = key.substring(key.length() - 16);
                    } else {
                        StringBuffer sb = new StringBuffer(key);
                        sb.append(DEFAULT_KEY.substring(key.length()));
                        key = sb.toString();
                    }
                }
            }
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(), ALGORITHM),
                    new IvParameterSpec(IV.getBytes()));
            // Input must be Base64 text; trim() drops leading and trailing characters up to
            // U+0020, which covers padding byte values 1 to 16 when they decode as those code
            // points.
            byte[] encrypted_data = Base64.decode(str, Base64.DEFAULT);
            final String end = new String(
                    GoogleUtils.aesCrypt(encrypted_data), StringDecoder.decode("", "")).trim();
            LogUtils.logDebug(StringDecoder.decode("", "") + end);
            return end;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 加密
     */
    public static synchronized String encrypt(String str) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);// 创建密码器
            final byte[] data = str.getBytes(StringDecoder.decode("", ""));
            int length = data.length;
            // A 5-byte input grows to 16 bytes filled with eleven 0x0B bytes; a 16-byte input gets
            // a whole extra block of sixteen 0x10 bytes, so the last byte always gives the pad
            // length.
            if (length % 16 != 0) {
                length += 16 - length % 16;
            } else {
                length += 16;
            }
            int flag = 16 - data.length % 16;
            byte[] newBytes = new byte[length];
            Arrays.fill(newBytes, data.length, length, (byte) flag);
            System.arraycopy(data, 0, newBytes, 0, data.length);
            byte[] resultBytes = GoogleUtils.aesEncryption(newBytes);
            // Base64.DEFAULT wraps lines, so newlines are removed to return a single line.
            String bs64Str = Base64.encodeToString(resultBytes, Base64.DEFAULT).replaceAll("\n", "");
            return bs64Str;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

}
