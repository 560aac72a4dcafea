package com.hz.sdk.core.utils;

import android.content.Context;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the app's native library (NativeUtil's JNI side, which this tree does not hold).
 * AES of the request bodies (AES/CBC, the caller pads). The calls with a caller-given key and iv
 * use those. The calls without one stood on the app's native library, which this tree does not
 * hold: they stand in for it here with the default key and iv the code names (AesUtil's default
 * key, HAesUtils' default iv), which the backend stand-in shares.
 */
public class NativeUtil {

    private static final String DEFAULT_KEY = "YOUR_DEFAULT_KEY";
    private static final String DEFAULT_IV = "g8v20drvOmIx2PuR";

    /** Kept for the init call; the keyless calls need no library here. */
    public static synchronized void init(Context context) {

    }

    public static byte[] aesEncryption(byte[] data) throws Exception {
        return run(Cipher.ENCRYPT_MODE, data, DEFAULT_KEY, DEFAULT_IV);
    }

    public static byte[] aesCrypt(byte[] data) throws Exception {
        return run(Cipher.DECRYPT_MODE, data, DEFAULT_KEY, DEFAULT_IV);
    }

    public static byte[] aesEncryption2(byte[] data, String key, String iv) throws Exception {
        return run(Cipher.ENCRYPT_MODE, data, key, iv);
    }

    public static byte[] aesCrypt2(byte[] data, String key, String iv) throws Exception {
        return run(Cipher.DECRYPT_MODE, data, key, iv);
    }

    private static byte[] run(int mode, byte[] data, String key, String iv) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
        cipher.init(mode, new SecretKeySpec(key.getBytes("utf-8"), "AES"),
                new IvParameterSpec(iv.getBytes("utf-8")));
        return cipher.doFinal(data);
    }
}
