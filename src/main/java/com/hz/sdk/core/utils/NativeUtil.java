package com.hz.sdk.core.utils;

import android.content.Context;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES of the request bodies. The calls with a caller-given key and iv run here (AES/CBC, the
 * caller pads). The calls without one use the key held in the app's native library "hzcore",
 * which this tree does not hold; without it they fail with UnsatisfiedLinkError.
 */
public class NativeUtil {
    private static volatile boolean loaded;

    /** Loads the native library; a missing library leaves the keyless calls unavailable. */
    public static synchronized void init(Context context) {
        if (loaded) {
            return;
        }
        try {
            System.loadLibrary("hzcore");
            loaded = true;
        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
        }
    }

    public static native byte[] aesEncryption(byte[] data);

    public static native byte[] aesCrypt(byte[] data);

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
