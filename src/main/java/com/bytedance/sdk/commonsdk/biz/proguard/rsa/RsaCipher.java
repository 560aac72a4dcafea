/*
 * Wraps an RsaCore whose padding is fixed to PKCS1 at creation; callers obtain one through create,
 * then call init with a mode and key, then doFinal.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.rsa;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * 描述：简单的rsa加密器
 */
public class RsaCipher {
    private RsaCore cipher;

    private RsaCipher() {
    }

    public static RsaCipher create() throws NoSuchPaddingException {
        RsaCipher c = new RsaCipher();
        // The core is set only here, so instances must come from create.
        c.cipher = new RsaCore();
        c.cipher.setPadding("PKCS1Padding");
        return c;
    }

    public final byte[] doFinal(byte[] input) throws BadPaddingException, IllegalBlockSizeException {
        // Null is rejected up front, and the whole array is then handed to the core as one block.
        if (input == null) throw new IllegalArgumentException("Null input buffer");
        return this.cipher.doFinal(input, 0, input.length);
    }

    /**
     * 初始化加密器，必须設置rsa的公钥
     *
     * @param mode      加密或解密模式
     * @param publicKey rsa公钥
     */
    public void init(int mode, RsaKey publicKey) {
        // Randomness comes from the SecureRandom shared through RsaMath.
        this.cipher.init(mode, publicKey, RsaMath.random);
    }
}
