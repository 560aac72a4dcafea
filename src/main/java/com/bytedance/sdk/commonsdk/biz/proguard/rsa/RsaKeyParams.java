/*
 * Holds an RSA modulus and exponent built from byte arrays and returns them through the RsaKey
 * getters.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.rsa;

import java.math.BigInteger;

/**
 * 描述：简单的RSA密鑰表达
 */
public class RsaKeyParams implements RsaKey {
    private BigInteger modulus, exponent;

    /**
     * 初始化rsa的公钥，模数和指数
     *
     * @param modulus  模数
     * @param exponent 指数
     */
    public RsaKeyParams(byte[] modulus, byte[] exponent) {
        // BigInteger(byte[]) reads signed big-endian bytes, so a first byte of 0x80 or above gives
        // a negative value.
        this.modulus = new BigInteger(modulus);
        this.exponent = new BigInteger(exponent);
    }

    @Override
    public BigInteger getModulus() {
        return modulus;
    }

    @Override
    public BigInteger getExponent() {
        return exponent;
    }

}
