/*
 * Binds the device id from a token config to the logged-in account by posting to the bind_did
 * endpoint, with one binder per app id. getInstance caches a binder whose preference store holds
 * the did last bound. bindDid sends a request only once TokenHelper holds a bound, non-media token
 * and the config did differs from that stored did. A successful response writes the new did back
 * to the same store.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.token;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bytedance.sdk.commonsdk.api.utils.LGBase;
import com.bytedance.sdk.commonsdk.api.utils.SimpleSPUtils;
import com.bytedance.sdk.djx.net.api.TokenApiConfig;
import com.bytedance.sdk.djx.net.cb.NetCallback;
import com.bytedance.sdk.djx.net.req.NetBuilder;
import com.bytedance.sdk.djx.net.req.NetResponse;
import com.bytedance.sdk.djx.net.req.k.OkPostBuilder;

import java.util.HashMap;
import java.util.Map;

public final class DidBinder {
    /**
     * Keyed by app id, and the first call for an app id fixes which store that binder uses:
     * getInstance("a","x") followed by getInstance("a","y") returns the binder on store x both
     * times.
     */
    private static final HashMap<String, DidBinder> instances = new HashMap<>();
    private final SimpleSPUtils spUtils;
    /**
     * Read once from the store under key "did" when the binder is built, then compared in bindDid
     * so that the same did is not bound twice.
     */
    private final String boundDid;

    private DidBinder(@NonNull String spName) {
        this.spUtils = SimpleSPUtils.getInstance(spName);
        boundDid = spUtils.getString("did");
    }

    /**
     * Returns a fresh map, so the request never gets null and never holds the config's own map;
     * null or empty input gives an empty map.
     */
    private Map<String, String> copyParams(Map<String, String> params) {
        Map<String, String> result = new HashMap<>();
        if (null == params || params.isEmpty()) {
            return result;
        }
        result.putAll(params);
        return result;
    }

    /**
     * Both arguments must be non-empty, or a RuntimeException is thrown before any lookup; a new
     * binder is created under the class lock, with a second check inside it.
     */
    public static DidBinder getInstance(String appId, String bindDidSpName) {
        if (TextUtils.isEmpty(appId)) {
            throw new RuntimeException("DevInfo.sAppId isEmpty, 请确保 initParamsTask 在 initApplog 之前执行");
        } else if (TextUtils.isEmpty(bindDidSpName)) {
            throw new RuntimeException("bindDidSpName is null");
        } else {
            if (!instances.containsKey(appId)) {
                synchronized(DidBinder.class) {
                    if (!instances.containsKey(appId)) {
                        instances.put(appId, new DidBinder(bindDidSpName));
                    }
                }
            }

            return instances.get(appId);
        }
    }

    /**
     * 在获取 token 后，调用方法
     */
    public void bindDid(@NonNull TokenApiConfig config) {
        // The guards run in order, and each one only logs and returns: media login, no token,
        // token not yet bound (needBindDid), empty config did, or a did equal to the one already
        // bound.
        if (TokenHelper.getInstance().isMediaLogin()) {
            LGBase.e("DidBindHelper", "bind did return by media login");
        } else if (TextUtils.isEmpty(TokenHelper.getInstance().getToken())) {
            LGBase.e("DidBindHelper", "bind did return by token null");
        } else if (TokenHelper.getInstance().needBindDid()) {
            LGBase.e("DidBindHelper", "bind did return by token old");
        } else if (TextUtils.isEmpty(config.did)) {
            LGBase.e("DidBindHelper", "bind did return by bddid null");
        } else if (!TextUtils.isEmpty(this.boundDid) && TextUtils.equals(this.boundDid, config.did)) {
            LGBase.e("DidBindHelper", "bind did return by bddid bind");
        } else {
            // For hostWithPath H and siteId 5 this gives H/user/bind_did?siteid=5; the copied
            // common params go out form-encoded.
            final String url = config.hostWithPath + "/user/bind_did?siteid=" + config.siteId;
            NetBuilder postBuilder = (OkPostBuilder) config.postBuilder;
            // Without a post builder in the config, nothing is sent and the stored did stays
            // unchanged.
            if (postBuilder != null) {
                ((OkPostBuilder) ((OkPostBuilder) postBuilder.url(url))
                        .addHeader("Content-Type", "application/x-www-form-urlencoded"))
                        .params(this.copyParams(config.netClientCommonParams))
                        .go(new NetCallback() {
                            @Override
                            public void onNetError(NetBuilder netBuilder, int code, String msg, Throwable e) {
                                super.onNetError(netBuilder, code, msg, e);
                                LGBase.e("DidBindHelper", "bind did: $code, $msg", e);
                            }

                            @Override
                            public void onNetSuccess(NetBuilder netBuilder, NetResponse response) {
                                super.onNetSuccess(netBuilder, response);
                                LGBase.e("DidBindHelper", "bind did: ${response?.data}");
                                // Written only on success, so a failed bind leaves the store as it
                                // was and that did is not recorded as bound.
                                DidBinder.this.spUtils.put("did", config.did);
                            }
                        });
            }
        }
    }
}
