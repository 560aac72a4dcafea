/*
 * Converts strings to single-line Base64 ciphertext and back, with the cipher itself done by
 * NativeUtil. Encryption takes the UTF-8 bytes, pads them to whole 16-byte blocks, encrypts and
 * Base64-encodes; decryption decodes, decrypts and trims. The two-argument pair passes no key to
 * native code, while the three-argument pair forwards key and iv. Each crypto method is
 * synchronized on the class and turns any exception into a printed stack trace and a null result.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.util2;

import android.text.TextUtils;
import android.util.Base64;

import com.hz.sdk.core.utils.NativeUtil;

/**
 * AES 加密算法
 */


public class AesUtil {

    private final static String algorithm = "AES";
    private final static String transformation = "AES/CBC/PKCS7Padding";

    private static final String defaultKey = "YOUR_DEFAULT_KEY";
    private static final String secretKey = "YOUR_SECRET_KEY";
    /**
     * @param content 加密内容
     * @param key     未使用
     * @return 加密的内容
     */
    public static synchronized String encrypt(String content, String key) {
        try {
            byte[] data = content.getBytes("utf-8");
            // 补位
            int contentLen = data.length;
            int len;    // 扩充长度
            // Padding always adds 1 to 16 bytes: 20 bytes grow to len 32, and a length already a
            // multiple of 16, such as 16, still gains a full block and becomes 32.
            if (contentLen % 16 != 0) {
                len = 16 - contentLen % 16 + contentLen;
            } else {
                len = 16 + contentLen;
            }
            // Each pad byte holds the pad count, e.g. 12 bytes of value 12 for a 20-byte input,
            // which is the PKCS#7 layout.
            int paddingLen = 16 - data.length % 16;
            byte[] content_ = new byte[len];
            for (int i = data.length; i < len; ++i) {
                content_[i] = (byte) paddingLen;
            }
            System.arraycopy(data, 0, content_, 0, data.length);
            data = content_;

            byte[] result = NativeUtil.aesEncryption(data);
            // Base64.DEFAULT wraps its output with newlines; stripping them keeps the result on
            // one line, which decodeBase64 still accepts.
            return Base64.encodeToString(result, Base64.DEFAULT).replaceAll("\n", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static synchronized String decrypt(String content, String key) {
        try {
            byte[] data = decodeBase64(content);
            byte[] originData = NativeUtil.aesCrypt(data);
            // trim() drops surrounding characters at or below U+0020, which covers pad values 1 to
            // 16 if the native step leaves them, and also any real leading or trailing whitespace
            // of the text.
            return new String(originData, "utf-8").trim();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * @param content 加密内容
     * @param key     加密key
     * @param iv      加密iv
     * @return 加密的结果
     */
    public static synchronized String encrypt(String content, String key, String iv) {
        try {
            byte[] data = content.getBytes("utf-8");
            // 补位
            int contentLen = data.length;
            // Same padding rule as the two-argument encrypt.
            int len;    // 扩充长度
            if (contentLen % 16 != 0) {
                len = 16 - contentLen % 16 + contentLen;
            } else {
                len = 16 + contentLen;
            }
            int paddingLen = 16 - data.length % 16;
            byte[] content_ = new byte[len];
            for (int i = data.length; i < len; ++i) {
                content_[i] = (byte) paddingLen;
            }
            System.arraycopy(data, 0, content_, 0, data.length);
            data = content_;

            byte[] result = NativeUtil.aesEncryption2(data, key, iv);
            return Base64.encodeToString(result, Base64.DEFAULT).replaceAll("\n", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 解密
     *
     * @param content 解密内容
     * @param key     解密key
     * @param iv      解密iv
     * @return 解密的结果
     */
    public static synchronized String decrypt(String content, String key, String iv) {
        try {
            byte[] data = decodeBase64(content);
            byte[] originData = NativeUtil.aesCrypt2(data, key, iv);
            return new String(originData, "utf-8").trim();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Maps a key to a fixed form: null or empty becomes defaultKey, a key over 16 chars keeps its
     * last 16, exactly 16 stays as is, and a shorter one is completed from defaultKey, e.g. a
     * 3-char key gets defaultKey.substring(3) appended.
     */
    private static String normalizeKey(String key) {
        if (TextUtils.isEmpty(key)) {
            key = defaultKey;
        } else if (key.length() > 16) {
            key = key.substring(key.length() - 16);
        } else if (key.length() == 16) {
        } else {
            StringBuffer stringBuffer = new StringBuffer(key);
            stringBuffer.append(defaultKey.substring(key.length()));
            key = stringBuffer.toString();
        }
        return key;
    }

    /**
     * base64 encode
     *
     * @param bytes 原始字节
     * @return 编码后的字节
     */
    public static String encodeBase64(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }

    /**
     * base64 decode
     *
     * @param base64Code 被编码字节
     * @return 解码后的字节
     */
    public static byte[] decodeBase64(String base64Code) {
        return Base64.decode(base64Code, Base64.DEFAULT);
    }

}
