package stubserver;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The ciphers of the app's HTTP layer as this server reads and writes them. Request "data" is
 * Base64 AES with one of the configured key/iv pairs (CBC or ECB, zero or PKCS padding, as the
 * app's AES helpers pad); the answers of the BaseRequest.post calls carry obj as AES/CBC over
 * data padded the way AesUtil pads (1..16 bytes holding the pad count). Keys follow the app's
 * rule: 16 characters as is, longer ones keep their last 16, shorter ones are filled from the
 * fill key. The key hand-out (public key, then key and iv) uses RSA encrypted with the private key.
 */
public final class Crypto {
    private final KeyPair rsa;

    public Crypto() {
        try {
            KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
            g.initialize(1024);
            rsa = g.generateKeyPair();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public static byte[] key16(String key, String fill) {
        String k = key == null || key.isEmpty() ? fill
                : key.length() >= 16 ? key.substring(key.length() - 16)
                : key + fill.substring(Math.min(key.length(), fill.length()));
        return Arrays.copyOf(k.getBytes(StandardCharsets.UTF_8), 16);
    }

    private static byte[] aes(int mode, String transformation, byte[] data, byte[] key, byte[] iv)
            throws GeneralSecurityException {
        Cipher c = Cipher.getInstance(transformation);
        SecretKeySpec k = new SecretKeySpec(key, "AES");
        if (transformation.contains("CBC")) {
            c.init(mode, k, new IvParameterSpec(iv));
        } else {
            c.init(mode, k);
        }
        return c.doFinal(data);
    }

    /** Decrypts Base64 text with each pair {key, iv, fill} in turn; the first JSON text wins. */
    public static String decrypt(String base64, List<String[]> pairs) {
        byte[] data;
        try {
            data = Base64.getMimeDecoder().decode(base64.trim());
        } catch (IllegalArgumentException e) {
            return null;
        }
        if (data.length == 0 || data.length % 16 != 0) {
            return null;
        }
        for (String[] p : pairs) {
            for (String t : new String[] {"AES/CBC/NoPadding", "AES/ECB/NoPadding"}) {
                try {
                    byte[] key = key16(p[0], p[2]);
                    byte[] iv = Arrays.copyOf(p[1].getBytes(StandardCharsets.UTF_8), 16);
                    byte[] plain = aes(Cipher.DECRYPT_MODE, t, data, key, iv);
                    int n = plain.length;
                    while (n > 0 && (plain[n - 1] & 0xff) <= 0x20) {
                        n--;
                    }
                    String text = new String(plain, 0, n, StandardCharsets.UTF_8).trim();
                    if (text.startsWith("{") || text.startsWith("[")) {
                        Json.parse(text);
                        return text;
                    }
                } catch (GeneralSecurityException | RuntimeException ignored) {
                    // not this pair
                }
            }
        }
        return null;
    }

    /** AES/CBC over text padded like AesUtil.encrypt pads it, as Base64 on one line. */
    public static String encrypt(String text, String key, String iv, String fill) {
        byte[] data = text.getBytes(StandardCharsets.UTF_8);
        int pad = 16 - data.length % 16;
        byte[] padded = Arrays.copyOf(data, data.length + pad);
        Arrays.fill(padded, data.length, padded.length, (byte) pad);
        try {
            return Base64.getEncoder().encodeToString(aes(Cipher.ENCRYPT_MODE, "AES/CBC/NoPadding", padded,
                    key16(key, fill), Arrays.copyOf(iv.getBytes(StandardCharsets.UTF_8), 16)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The RSA public key, Base64 of its X.509 encoding. */
    public String publicKey() {
        return Base64.getEncoder().encodeToString(rsa.getPublic().getEncoded());
    }

    /** RSA/ECB/PKCS1Padding with the private key, Base64: what decryptRSA(text, publicKey) reads. */
    public String privateEncrypt(String text) {
        try {
            Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            c.init(Cipher.ENCRYPT_MODE, rsa.getPrivate());
            return Base64.getEncoder().encodeToString(c.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
