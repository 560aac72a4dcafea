package androidx.loader.core;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.deviceid.AesUtils2;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.AppInfo2;
import com.lanlara.risk.utils.RiskSDKUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The risk SDK's crypto bridge: AES/CBC of the already padded request data with the SDK's key
 * and iv (AesUtils2's settings), and the request signature (SHA-256 over the sorted parameters
 * and this app's signing-certificate digest).
 */
public final class GoogleUtils {

    public static byte[] aesEncryption(byte[] data) throws Exception {
        return run(Cipher.ENCRYPT_MODE, data);
    }

    public static byte[] aesCrypt(byte[] data) throws Exception {
        return run(Cipher.DECRYPT_MODE, data);
    }

    /** SHA-256 of "k1=v1&k2=v2..." (keys sorted) followed by the signing-certificate digest. */
    public static byte[] getAppSign(Map<String, Object> params) {
        StringBuilder sb = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, Object> e : new TreeMap<>(params).entrySet()) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(e.getKey()).append('=').append(e.getValue() == null ? "" : e.getValue());
            }
        }
        Context context = RiskSDKUtils.mContext.get();
        if (context != null) {
            sb.append(AppInfo2.getAppSign(context));
        }
        try {
            return MessageDigest.getInstance("SHA-256").digest(sb.toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            return new byte[0];
        }
    }

    private static byte[] run(int mode, byte[] data) throws Exception {
        if (TextUtils.isEmpty(AesUtils2.DEFAULT_KEY) || TextUtils.isEmpty(AesUtils2.IV)) {
            throw new IllegalStateException("no AES key set");
        }
        Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
        cipher.init(mode, new SecretKeySpec(AesUtils2.DEFAULT_KEY.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(AesUtils2.IV.getBytes(StandardCharsets.UTF_8)));
        return cipher.doFinal(data);
    }
}
