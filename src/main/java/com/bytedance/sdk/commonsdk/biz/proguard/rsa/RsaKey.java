package com.bytedance.sdk.commonsdk.biz.proguard.rsa;

import java.math.BigInteger;

/**
 * 描述：rsa密鑰的模数和指数
 */
public interface RsaKey {
    BigInteger getModulus();

    BigInteger getExponent();
}
