package com.bytedance.sdk.commonsdk.biz.proguard.util2;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.security.Key;
import java.security.KeyFactory;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA (PKCS#1 padding) with a Base64 X.509 public key, for request bodies; data longer than one
 * block goes in blocks.
 */
public class CryptoUtil {
    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    /** Encrypts the text (in the charset) and returns it in Base64. */
    public static String encrypt(String data, String publicKey, String charset) throws Exception {
        Key key = publicKey(publicKey);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, key);
        int block = cipher.getOutputSize(0) - 11;
        byte[] out = run(cipher, data.getBytes(charset), block > 0 ? block : 117);
        return Base64.encodeToString(out, Base64.NO_WRAP);
    }

    /** Decrypts Base64 data the server encrypted with its private key; the result is UTF-8. */
    public static String decrypt(String data, String publicKey) throws Exception {
        Key key = publicKey(publicKey);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, key);
        int block = cipher.getOutputSize(0);
        byte[] out = run(cipher, Base64.decode(data, Base64.DEFAULT), block > 0 ? block : 128);
        return new String(out, "UTF-8");
    }

    private static Key publicKey(String base64) throws Exception {
        byte[] encoded = Base64.decode(base64, Base64.DEFAULT);
        return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(encoded));
    }

    private static byte[] run(Cipher cipher, byte[] input, int block) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int offset = 0; offset < input.length; offset += block) {
            out.write(cipher.doFinal(input, offset, Math.min(block, input.length - offset)));
        }
        return out.toByteArray();
    }
}
