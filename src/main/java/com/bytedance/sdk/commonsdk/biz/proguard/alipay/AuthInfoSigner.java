package com.bytedance.sdk.commonsdk.biz.proguard.alipay;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.TreeMap;

/**
 * Builds the auth info string that the Alipay app takes for an account sign-in (the fields of the
 * Alipay SDK's account auth request), keys in sorted order.
 */
public class AuthInfoSigner {

    /**
     * The request fields as key=value pairs joined by '&'; targetId is the caller's state, which
     * comes back with the auth code.
     */
    public static String build(String pid, String appId, String targetId, boolean rsa2) {
        Map<String, String> fields = new TreeMap<>();
        fields.put("apiname", "com.alipay.account.auth");
        fields.put("method", "alipay.open.auth.sdk.code.get");
        fields.put("app_id", appId);
        fields.put("app_name", "mc");
        fields.put("auth_type", "AUTHACCOUNT");
        fields.put("biz_type", "openservice");
        fields.put("pid", pid);
        fields.put("product_id", "APP_FAST_LOGIN");
        fields.put("scope", "kuaijie");
        fields.put("target_id", targetId);
        fields.put("sign_type", rsa2 ? "RSA2" : "RSA");
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : fields.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(e.getKey()).append('=').append(e.getValue() == null ? "" : e.getValue());
        }
        return sb.toString();
    }

    /**
     * The string in the form the Alipay app reads: each value URL-encoded. The app holds no signing
     * key (its config carries only the app id and pid), so no sign field is added here.
     */
    public static String sign(String authInfo) {
        if (authInfo == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (String pair : authInfo.split("&")) {
            int i = pair.indexOf('=');
            if (sb.length() > 0) {
                sb.append('&');
            }
            if (i < 0) {
                sb.append(pair);
                continue;
            }
            try {
                sb.append(pair, 0, i + 1).append(URLEncoder.encode(pair.substring(i + 1), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                sb.append(pair);
            }
        }
        return sb.toString();
    }
}
