/*
 * Hashes a string by taking the MD5 digest of its bytes in the platform default charset and
 * writing that digest as an unsigned-looking base-36 number.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.hash;

import com.bytedance.sdk.commonsdk.biz.proguard.imageutils.LogHelper;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 使用 MD5 实现
 */
public class Md5Hasher implements Hasher {
    @Override
    public String hash(String s) {
        byte[] bytes = s.getBytes();
        byte[] digest = null;
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(bytes);
            digest = messageDigest.digest();
        } catch (NoSuchAlgorithmException e) {
            LogHelper.logError(e);
        }
        // BigInteger reads the digest as signed two's complement and abs removes the sign, so the
        // text has no leading zeros and varies in length.
        return new BigInteger(digest).abs().toString(36);
    }
}
