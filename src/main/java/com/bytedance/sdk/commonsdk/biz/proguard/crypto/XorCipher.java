package com.bytedance.sdk.commonsdk.biz.proguard.crypto;

import com.bytedance.sdk.commonsdk.biz.proguard.cipher.ByteCipher;

import java.nio.charset.StandardCharsets;

/**
 * A {@link ByteCipher} implementation based on the xor mechanism.
 */
public final class XorCipher implements ByteCipher {

    /**
     * Xor the given byte array with another one.
     * @param src Original byte array.
     * @param key The secret/key that will be used to xor the original one.
     * @return The xored byte array.
     */
    private static byte[] xorBytes(byte[] src, byte[] key) {
        final int srcLength = src.length;
        final int keyLength = key.length;

        // Works in place on src and returns the same array. Key bytes repeat cyclically, e.g. a
        // 5-byte src with a 2-byte key uses key[0], key[1], key[0], key[1], key[0]. A non-empty
        // src needs a non-empty key.
        for (int i = 0, j = 0; i < srcLength; i++, j++) {
            if (j >= keyLength) {
                j = 0;
            }
            src[i] ^= key[j];
        }

        return src;
    }

    @Override
    public boolean supports(String sequence) {
        return true;
    }

    @Override
    public byte[] encrypt(String src, byte[] key) {
        return xorBytes(src.getBytes(StandardCharsets.UTF_8), key);
    }

    @Override
    public String decrypt(byte[] encode, byte[] key) {
        // The caller's array is overwritten. Xor with the same key undoes encrypt, so both
        // directions share xorBytes.
        return new String(xorBytes(encode, key), StandardCharsets.UTF_8);
    }
}
