/*
 * Raw RSA arithmetic: rsaCrypt reads the message as an unsigned integer, checks that it is below
 * the modulus, raises it to the key exponent modulo the modulus, and writes the result as bytes
 * sized to the modulus.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.rsa;

import java.math.BigInteger;
import java.security.SecureRandom;

import javax.crypto.BadPaddingException;

public final class RsaMath {
    public static final SecureRandom random = new SecureRandom();

    private static BigInteger toMessageInt(byte[] input, BigInteger modulus) throws BadPaddingException {
        BigInteger m = new BigInteger(1, input);
        // A value equal to or above the modulus would be reduced by modPow, so it is rejected.
        if (m.compareTo(modulus) >= 0) {
            throw new BadPaddingException("Message is larger than modulus");
        } else {
            return m;
        }
    }

    /**
     * Fits toByteArray output to n bytes: with n=2, 0xFF00 arrives as 00 FF 00 and is trimmed to
     * FF 00, while 0x01 is left-padded to 00 01; longer results give null.
     */
    private static byte[] toFixedBytes(BigInteger i, int n) {
        byte[] b1, b2;
        b1 = i.toByteArray();
        if (b1.length == n) {
            b2 = b1;
        } else if (b1.length == n + 1 && b1[0] == 0) {
            b2 = new byte[n];
            System.arraycopy(b1, 1, b2, 0, n);
        } else if (b1.length < n) {
            b2 = new byte[n];
            System.arraycopy(b1, 0, b2, n - b1.length, b1.length);
        } else {
            return null;
        }
        return b2;
    }

    private static byte[] modPowPadded(byte[] input, BigInteger modulus, BigInteger exponent) throws BadPaddingException {
        BigInteger m, c;
        m = toMessageInt(input, modulus);
        c = m.modPow(exponent, modulus);
        return toFixedBytes(c, byteLength(modulus));
    }

    public static byte[] copyRange(byte[] b, int ofs, int len) {
        // When the range covers the whole array, the same array is returned rather than a copy.
        if ((ofs == 0) && (len == b.length)) {
            return b;
        } else {
            byte[] tmp = new byte[len];
            System.arraycopy(b, ofs, tmp, 0, len);
            return tmp;
        }
    }

    public static int byteLength(BigInteger obj) {
        // Rounds bits up to whole bytes: 1024 bits gives 128, and 1025 bits gives 129.
        return (obj.bitLength() + 7) >> 3;
    }

    public static byte[] rsaCrypt(byte[] msg, RsaKey key) throws BadPaddingException {
        return modPowPadded(msg, key.getModulus(), key.getExponent());
    }

}
