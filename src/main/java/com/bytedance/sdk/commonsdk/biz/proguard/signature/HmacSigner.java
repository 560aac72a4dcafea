/*
 * Signs message strings with HMAC-SHA1 and returns the MAC as converted by ReaderState.toHex. sign
 * picks the key by useSignKey: either the default-charset bytes of signKey, or a secret decoded
 * once through AdReporter.decodeBytes and kept in secretKey. Both appKey and signKey must be
 * non-null before anything is signed, whichever key is used.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.signature;

import com.bytedance.sdk.commonsdk.biz.proguard.common.AdReporter;
import com.bytedance.sdk.commonsdk.biz.proguard.common.EmasLogger;
import com.bytedance.sdk.commonsdk.biz.proguard.common.ReaderState;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * 签名工具
 */
public class HmacSigner {
    private String appKey;
    private String signKey;
    private boolean useSignKey = false;
    private byte[] secretKey = null;

    public HmacSigner(String appKey, String signKey, boolean useSignKey) {
        this.appKey = appKey;
        this.signKey = signKey;
        this.useSignKey = useSignKey;
    }

    /**
     * 使用 HMAC-SHA1 签名方法对text进行签名
     *
     * @return 返回编码后的签名字符串
     */
    public static String hmacSha1(byte[] keyBytes, byte[] text) throws Exception {
        Mac hmacSha1 = Mac.getInstance("HmacSHA1");
        SecretKeySpec key = new SecretKeySpec(keyBytes, hmacSha1.getAlgorithm());
        hmacSha1.init(key);
        byte[] rawHmac = hmacSha1.doFinal(text);
        return ReaderState.toHex(rawHmac);
    }

    private byte[] getSecretKey() {
        // Decoded on the first call and reused by every later sign call on this instance.
        if (secretKey == null) {
            // encoded secret key (placeholder)
            byte[] originData = new byte[32];
            secretKey = AdReporter.decodeBytes(originData);
        }
        return secretKey;
    }

    public String sign(String msg) {
        // Both keys are required even when useSignKey is false; if either is missing, nothing is
        // signed and null is returned after logging.
        if (this.appKey == null || this.signKey == null) {
            EmasLogger.log("There is no appkey,please check it!");
            return null;
        }
        if (msg != null) {
            String signString = "";
            try {
                if (this.useSignKey) {
                    signString = HmacSigner.hmacSha1(this.signKey.getBytes(), msg.getBytes());
                } else {
                    signString = HmacSigner.hmacSha1(getSecretKey(), msg.getBytes());
                }
            } catch (Exception e) {
                //ignore
            }
            // An exception from hmacSha1 is caught, so a failed signature returns the initial
            // empty string rather than null; null comes only from a missing key or a null message.
            return signString;
        }
        return null;
    }
}
