package com.bytedance.sdk.commonsdk.biz.proguard.cipher;

/**
 * A cipher between strings and bytes under a byte key (crypto.XorCipher is one).
 */
public interface ByteCipher {
    /** Whether this cipher handles the given scheme name. */
    boolean supports(String sequence);

    byte[] encrypt(String src, byte[] key);

    String decrypt(byte[] encode, byte[] key);
}
