/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding, and passes ciphertext
 * around as Base64. One lazily created instance reads a key and an IV from a native call once.
 * Each encrypt or decrypt call then builds a fresh Cipher from them, and returns null if setup
 * failed or the cipher throws.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.device;

import android.util.Base64;

import com.baidu.location.Jni;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES 加解密单例类
 */
public class AesCipher {

    private boolean ready = false;
    private String[] keys = null;

    /**
     * Expects the native string to hold two parts split by '|': part 0 is the AES key and part 1
     * is the IV. Any other shape, or an exception, leaves ready false for the life of the
     * instance, because the constructor runs only once.
     */
    private AesCipher() {
        try {
            String akey = Jni.SiZbĐSiZbۇĐ();
            if (akey != null && akey.contains("|")) {
                keys = akey.split("\\|");
                if (keys != null && keys.length == 2) {
                    ready = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static AesCipher getInstance() {
        return InstanceHolder.instance;
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * The JVM creates the instance on the first call to getInstance, with no explicit locking.
     */
    private static class InstanceHolder {
        private static AesCipher instance = new AesCipher();
    }

    /**
     * 加密方法
     *
     * @param content 要加密的字符串
     * @return Base64 编码的密文，失败时为 null
     */
    public synchronized String encrypt(String content) {
        if (!ready) {
            return null;
        }
        try {
            // The UTF-8 bytes must be 16 long for the IV and 16, 24 or 32 long for the key;
            // otherwise init throws and null is returned.
            IvParameterSpec iv = new IvParameterSpec(keys[1].getBytes("UTF-8"));//使用CBC模式，需要一个向量iv，可增加加密算法的强度
            SecretKeySpec skeySpec = new SecretKeySpec(keys[0].getBytes("UTF-8"), "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");//"算法/模式/补码方式"
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv);
            byte[] encrypted = cipher.doFinal(content.getBytes());
            return Base64.encodeToString(encrypted, Base64.DEFAULT);//此处使用BASE64做转码
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 解密方法
     *
     * @param content Base64 编码的密文
     * @return 解密后的字符串，失败时为 null
     */
    public synchronized String decrypt(String content) {
        if (!ready) {
            return null;
        }
        try {
            IvParameterSpec iv = new IvParameterSpec(keys[1].getBytes("UTF-8"));
            SecretKeySpec skeySpec = new SecretKeySpec(keys[0].getBytes("UTF-8"), "AES");

            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv);// 初始化
            // Bad Base64 or bad padding is caught and gives null instead of an exception.
            byte[] decrypted = cipher.doFinal(Base64.decode(content, Base64.DEFAULT));
            return new String(decrypted, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
