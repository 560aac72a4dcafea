// Stand-in for the Alipay SDK's AuthTask (account sign-in through the Alipay app); the sign-in needs
// the Alipay app, which is not here. authV2 answers as the app does when the user agrees: status
// 9000 with an auth code for the request's app id and its target_id given back.
package com.alipay.sdk.app;

import android.app.Activity;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class AuthTask {
    private final Activity activity;

    public AuthTask(Activity activity) {
        this.activity = activity;
    }

    /** Blocks as the real call does; resultStatus 9000 and result "...&auth_code=...", else 4000. */
    public synchronized Map<String, String> authV2(String authInfo, boolean isShowLoading) {
        Map<String, String> fields = new HashMap<>();
        for (String pair : String.valueOf(authInfo).split("&")) {
            int i = pair.indexOf('=');
            try {
                fields.put(pair.substring(0, Math.max(i, 0)), i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
            } catch (Exception e) {
                fields.put(pair, "");
            }
        }
        Map<String, String> out = new HashMap<>();
        String appId = fields.get("app_id");
        if (appId == null || appId.isEmpty()) {
            out.put("resultStatus", "4000");
            out.put("memo", "no app_id");
            return out;
        }
        String user = UUID.nameUUIDFromBytes((appId + "/" + activity.getPackageName()).getBytes()).toString();
        out.put("resultStatus", "9000");
        out.put("memo", "");
        out.put("result", "success=true&result_code=200&app_id=" + appId + "&auth_code="
                + UUID.randomUUID().toString().replace("-", "") + "&scope=kuaijie&alipay_open_id=" + user
                + "&user_id=" + user + "&target_id=" + fields.get("target_id"));
        return out;
    }
}
