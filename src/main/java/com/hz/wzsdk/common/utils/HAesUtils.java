/*
 * Encrypts and decrypts strings with AES in CBC mode without cipher padding, carrying ciphertext
 * as Base64 text. encrypt zero-fills the UTF-8 bytes up to a whole block before encrypting, and
 * decrypt trims the result to strip those zeros. The pair therefore round-trips text that has no
 * leading or trailing whitespace or control characters. Both methods derive a 16-character key
 * with getKey and use one fixed IV, so a given plaintext and key always give the same ciphertext.
 * Any failure is printed and turned into a null return.
 */
package com.hz.wzsdk.common.utils;

import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class HAesUtils {
    private static final String KEY_DEFAULT = "YOUR_AES_KEY_16B";
    private static final String IV_DEFAULT = "g8v20drvOmIx2PuR";
    private static final String ALGORITHM = "AES";
    private static final String DEFAULT_CIPHER_ALGORITHM = "AES/CBC/NoPadding";

    /**
     * 解密
     */
    public static String decrypt(String data, String encryptKey) {
        // The Base64 decode must come first, and the decoded length must be a multiple of 16:
        // without padding, doFinal rejects partial blocks and the method returns null.
        try {
              /*Cipher：密码
		        cipher.init(mode:传入的是加密还是解密的模式,新建新的秘钥)*/
            byte[] encrypted = decode(data);//先用base64解密
            Cipher cipher = Cipher.getInstance(DEFAULT_CIPHER_ALGORITHM);
            encryptKey = getKey(encryptKey);
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(encryptKey.getBytes(), ALGORITHM), new IvParameterSpec(IV_DEFAULT.getBytes()));
            byte[] original = cipher.doFinal(encrypted);
            String originalString = new String(original);
            // trim drops the zero bytes that encrypt added, since '\0' counts as whitespace for
            // String.trim; it also removes genuine leading and trailing spaces.
            originalString = originalString.trim();
            return originalString;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 用CBC算法和nopadding加密
     */
    public static String encrypt(String data, String encryptKey) {
        try {
            Cipher cipher = Cipher.getInstance(DEFAULT_CIPHER_ALGORITHM);
            int blockSize = cipher.getBlockSize();
            byte[] dataBytes = data.getBytes(StandardCharsets.UTF_8);
            int plaintextLength = dataBytes.length;
            if (plaintextLength % blockSize != 0) {
                // Rounds up to the next whole block: 20 bytes with a 16-byte block becomes 20 +
                // (16 - 4) = 32, while 32 bytes stays 32.
                plaintextLength = plaintextLength + (blockSize - (plaintextLength % blockSize));
            }
            byte[] plaintext = new byte[plaintextLength];
            System.arraycopy(dataBytes, 0, plaintext, 0, dataBytes.length);//末尾补零至块长度的整数倍
            encryptKey = getKey(encryptKey);
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(encryptKey.getBytes(), ALGORITHM), new IvParameterSpec(IV_DEFAULT.getBytes()));
            byte[] encrypted = cipher.doFinal(plaintext);
            String base = encode(encrypted);//再用base64编码
            // Base64.DEFAULT wraps long output with line breaks and ends it with a newline; trim
            // removes only the breaks at the ends.
            base = base.trim();
            return base;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Normalises any key to 16 characters. A null or empty key takes the default, and a longer key
     * keeps its last 16 characters. A shorter key is completed with the default key's tail, so a
     * 10-character key gets default characters 10 through 15 appended.
     */
    private static String getKey(String key) {
        if (TextUtils.isEmpty(key)) {
            key = KEY_DEFAULT;
        } else if (key.length() == 16) {
        } else if (key.length() > 16) {
            int start = key.length() - 16;
            key = key.substring(start);
        } else if (key.length() < 16) {
            StringBuffer stringBuffer = new StringBuffer(key);
            StringBuffer keyBuffer = stringBuffer.append(KEY_DEFAULT.substring(key.length()));
            key = keyBuffer.toString();
        } else {
            key = KEY_DEFAULT;
        }
        return key;
    }

    public static byte[] decode(String s) {
        return Base64.decode(s, Base64.DEFAULT);
    }

    public static String encode(byte[] b) {
        return Base64.encodeToString(b, Base64.DEFAULT);
    }
}
