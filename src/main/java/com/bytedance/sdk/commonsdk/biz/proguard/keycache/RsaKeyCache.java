/*
 * Derives two byte arrays by modular exponentiation of decimal constants held in RsaKeyValues,
 * both sharing one modulus. Each is computed on its first request and kept in a static field.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.keycache;

import java.math.BigInteger;

public class RsaKeyCache {
    private static byte[] cachedPrimary;
    private static byte[] cachedSecondary;

    // Computes base^exponent mod modulus once and caches the resulting bytes
    public static byte[] getPrimary() {
        // Later calls return this same array object rather than recomputing it.
        if (cachedPrimary != null) return cachedPrimary;
        // BigInteger(String) parses decimal text. toByteArray gives big-endian two's complement,
        // so a leading zero byte is added when the top bit of the result is set.
        return cachedPrimary = new BigInteger(RsaKeyValues.PRIMARY_BASE)
                .modPow(new BigInteger(RsaKeyValues.PRIMARY_EXPONENT),
                        new BigInteger(RsaKeyValues.MODULUS))
                .toByteArray();
    }

    public static byte[] getSecondary() {
        if (cachedSecondary != null) return cachedSecondary;
        // Same steps as getPrimary, with the secondary base and exponent and the shared modulus.
        return cachedSecondary = new BigInteger(RsaKeyValues.SECONDARY_BASE)
                .modPow(new BigInteger(RsaKeyValues.SECONDARY_EXPONENT),
                        new BigInteger(RsaKeyValues.MODULUS))
                .toByteArray();
    }
}
