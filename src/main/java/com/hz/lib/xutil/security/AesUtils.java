package com.hz.lib.xutil.security;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES with PKCS5 padding on UTF-8 text, cipher text in Base64 (no line wraps). Keys and IVs are
 * the UTF-8 bytes of the given strings (16, 24 or 32 bytes for the key, 16 for the IV). With an
 * IV the mode is CBC, without one ECB. Any failure returns null.
 */
public final class AesUtils {

    private AesUtils() {
    }

    public static String encrypt(String data, String key) {
        return run(Cipher.ENCRYPT_MODE, data, key, null);
    }

    public static String encrypt(String data, String key, String iv) {
        return run(Cipher.ENCRYPT_MODE, data, key, iv);
    }

    public static String decrypt(String data, String key) {
        return run(Cipher.DECRYPT_MODE, data, key, null);
    }

    public static String decrypt(String data, String key, String iv) {
        return run(Cipher.DECRYPT_MODE, data, key, iv);
    }

    /**
     * Decryption of Base64 text that may carry line wraps or surrounding blanks (as text files
     * do), otherwise as decrypt(data, key).
     */
    public static String decrypt2(String data, String key) {
        return data == null ? null : decrypt(data.replaceAll("\\s", ""), key);
    }

    private static String run(int mode, String data, String key, String iv) {
        if (data == null || key == null) {
            return null;
        }
        try {
            SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES");
            Cipher cipher;
            if (iv == null) {
                cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
                cipher.init(mode, keySpec);
            } else {
                cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
                cipher.init(mode, keySpec, new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
            }
            if (mode == Cipher.ENCRYPT_MODE) {
                byte[] out = cipher.doFinal(data.getBytes(StandardCharsets.UTF_8));
                return Base64.encodeToString(out, Base64.NO_WRAP);
            }
            byte[] out = cipher.doFinal(Base64.decode(data, Base64.DEFAULT));
            return new String(out, StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }
}
