package com.bytedance.sdk.commonsdk.biz.proguard.rsa;

import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.KeyFactory;
import java.security.SecureRandom;
import java.security.spec.RSAPublicKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * 描述：RsaCipher 的 rsa 运算：以模数和指数组成公钥，按所设的填充加密或解密
 */
public class RsaCore {
    private String padding = "PKCS1Padding";
    private Cipher cipher;

    public void setPadding(String padding) throws NoSuchPaddingException {
        try {
            cipher = Cipher.getInstance("RSA/ECB/" + padding);
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new NoSuchPaddingException(e.getMessage());
        }
        this.padding = padding;
    }

    public void init(int mode, RsaKey key, SecureRandom random) {
        try {
            if (cipher == null) {
                setPadding(padding);
            }
            Key publicKey = KeyFactory.getInstance("RSA")
                    .generatePublic(new RSAPublicKeySpec(key.getModulus(), key.getExponent()));
            cipher.init(mode, publicKey, random);
        } catch (GeneralSecurityException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public byte[] doFinal(byte[] input, int offset, int length)
            throws BadPaddingException, IllegalBlockSizeException {
        return cipher.doFinal(input, offset, length);
    }
}
