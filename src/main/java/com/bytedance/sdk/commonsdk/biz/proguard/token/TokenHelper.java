/*
 * Keeps one process-wide token state, rebuilt from a preference store and refreshed by registering
 * with the token API. loadToken queues a listener, restores the persisted fields, and then either
 * accepts the stored token or calls update. update sends the register request and retries on error
 * codes 5 and 11; on success it saves the token, binds the did through DidBinder and notifies the
 * queue. Flags such as needBindUserRight, useSdkDid, degradeRetry and degraded carry state from
 * loadToken through the callbacks into the next request, and the getters expose the user fields
 * last loaded or saved.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.token;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.sdk.commonsdk.api.model.CommonError;
import com.bytedance.sdk.commonsdk.api.model.CommonUser;
import com.bytedance.sdk.commonsdk.api.utils.AppLogDidUtils;
import com.bytedance.sdk.commonsdk.api.utils.LGBase;
import com.bytedance.sdk.commonsdk.api.utils.SimpleSPUtils;
import com.bytedance.sdk.djx.net.ICommonApiCallback;
import com.bytedance.sdk.djx.net.api.TokenApi;
import com.bytedance.sdk.djx.net.api.TokenApiConfig;
import com.bytedance.sdk.djx.net.api.TokenRsp;
import com.bytedance.sdk.djx.net.token.OnTokenResultListener;
import com.bytedance.sdk.djx.net.token.Token;
import com.bytedance.sdk.djx.net.token.TokenApiRegisterCallback;
import com.bytedance.sdk.djx.net.utils.StartError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public final class TokenHelper {

    /**
     * token 是否获取过
     */
    public static final AtomicBoolean tokenFetched = new AtomicBoolean(false);

    /**
     * Created lazily in getInstance, which checks it again under the class lock; volatile makes
     * the constructed instance visible to other threads.
     */
    private static volatile TokenHelper instance;
    private final SimpleSPUtils spUtils = SimpleSPUtils.getInstance("DJXSdk-token");

    /**
     * Waiters queued by loadToken; notifyTokenResult calls each one once and then empties the
     * queue.
     */
    private final ArrayList<OnTokenResultListener> listeners = new ArrayList<>();

    //region token data
    private String token;
    /**
     * Absolute expiry in epoch milliseconds, computed in saveToken from the server's value in
     * seconds.
     */
    private long tokenExpireTime;
    /**
     * Refresh margin, 604,800,000 ms (7 days) by default; replaced by a positive min value from
     * the server or by the stored ti_min.
     */
    private long minTokenInterval = 7 * 24 * 60 * 60 * 1000L;
    //endregion

    private String userId;
    private String ouid;
    private String loginType;
    private int userType;
    /**
     * Counts retries after error code 5 and is reset only by loadToken, so at most one such retry
     * follows each loadToken.
     */
    private int retryCount = 0;
    private boolean recommendSwitch = true;
    /**
     * 是否需要更新 token
     */
    private boolean updating = false;
    /**
     * 同步历史记录开关
     */
    private boolean syncHistory = false;
    /**
     * Set true by a successful register, persisted as has_bind, and read back by needBindDid.
     */
    private boolean hasBind = false;
    /**
     * 是否需要绑定 user
     */
    private boolean needBindUserRight = false;
    /**
     * 优先使用本地 device_id
     */
    private boolean useSdkDid = false;

    /**
     * 错误码 11 降级后再次尝试 register
     */
    private boolean degradeRetry = false;
    /**
     * 是否已降级
     */
    private boolean degraded = false;
    /**
     * A listener added after this runs waits for the next result; each result is delivered once.
     */
    private void notifyTokenResult(boolean success, @Nullable CommonError commonError) {
        for (OnTokenResultListener listener : listeners) {
            listener.onTokenResult(success, commonError);
        }
        listeners.clear();
    }

    public static TokenHelper getInstance() {
        if (instance == null) {
            synchronized (TokenHelper.class) {
                if (instance == null) instance = new TokenHelper();
            }
        }
        return instance;
    }

    private TokenHelper() {
    }

    /**
     * With an empty did, queued listeners fail at once and the callback is not called.
     */
    public void requestToken(@NonNull TokenApiConfig config, TokenApiRegisterCallback callback) {
        String did = config.did;
        if (TextUtils.isEmpty(did)) {
            notifyTokenResult(false, CommonError.build(StartError.code("生成did失败，请检查网络，并提供抓包信息给技术支持"), "生成did失败，请检查网络，并提供抓包信息给技术支持"));
        } else {
            update(config, callback);
        }
    }

    /**
     * Falls back to the stored tk when the in-memory token is empty and caches it; the stored
     * value is returned without checking ti.
     */
    public String getToken() {
        if (TextUtils.isEmpty(token)) {
            token = spUtils.getString("tk", null);
        }
        return token;
    }

    public void saveToken(TokenRsp rsp) {
        if (rsp==null){
            return;
        }
        Token data = rsp.getData();
        this.token = data.getToken();
        // The server's expire value is in seconds: an expire of 86400 gives now plus 86,400,000
        // ms.
        this.tokenExpireTime = System.currentTimeMillis() + (data.getExpire() * 1000L);
        this.userId = data.getUserConfig().getUserId();
        this.userType = data.getUserConfig().getUserType();
        this.ouid = data.getUserConfig().getUserOUID();
        this.loginType = data.getUserConfig().getLoginType();
        this.recommendSwitch = data.getUserConfig().getRecommendSwitch();
        // Marking the account bound here lets later loadToken calls skip the bind-user register
        // and lets DidBinder proceed.
        this.needBindUserRight = false;
        this.hasBind = true;
        if (data.getMin() > 0) this.minTokenInterval = data.getMin();

        // Every field is persisted so loadToken can rebuild the state on the next start; the did
        // stored here comes from rsp, not from config.
        spUtils.put("tk", this.token);
        spUtils.put("ti", this.tokenExpireTime);
        spUtils.put("ti_min", this.minTokenInterval);
        spUtils.put("uid", this.userId);
        spUtils.put("ut", this.userType);
        spUtils.put("ouid", this.ouid);
        spUtils.put("lt", this.loginType);
        spUtils.put("did", rsp.getDid());
        spUtils.put("rs", this.recommendSwitch);
        spUtils.put("has_bind", this.hasBind);
    }

    public void setRecommendSwitch(boolean recommendSwitch) {
        this.recommendSwitch = recommendSwitch;
        spUtils.put("rs", recommendSwitch);
    }

    /**
     * Queues the listener and restores the persisted user state, then decides between the local
     * token and a server register.
     */
    public void loadToken(@NonNull TokenApiConfig config, @NonNull TokenApiRegisterCallback callback, OnTokenResultListener mTokenResultListener) {
        listeners.add(mTokenResultListener);
        this.retryCount = 0;
        String tk = spUtils.getString("tk", null);
        long ti_min = spUtils.getLong("ti_min", 0);
        long ti = spUtils.getLong("ti", 0);
        userId = spUtils.getString("uid");
        userType = spUtils.getInt("ut");
        ouid = spUtils.getString("ouid");
        loginType = spUtils.getString("lt");
        recommendSwitch = spUtils.getBoolean("rs", true);
        hasBind = spUtils.getBoolean("has_bind", false);
        degraded = spUtils.getBoolean("degrade", false);

        String did = spUtils.getString("did");

        if (ti_min > 0) minTokenInterval = ti_min;
        // With the 7-day margin, a token that expires in 10 days is used as is, while one that
        // expires in 3 days is still loaded into memory here but triggers update below.
        if (!TextUtils.isEmpty(tk) && ti >= System.currentTimeMillis()) {
            this.token = tk;
            this.tokenExpireTime = ti;
        }
        // 本地 token 距过期仍超过最小间隔
        if (!TextUtils.isEmpty(tk) && ti - minTokenInterval > System.currentTimeMillis()) {
            // A missing did, or one stored with an ouid_ or uuid_ prefix, does not count as a
            // local success; that case only sets updating, and it neither registers nor notifies.
            if (did != null && !did.startsWith("ouid_") && !did.startsWith("uuid_")) {
                LGBase.d("BaseTokenHelper", "token success from local");
                updating = false;
                // Registers again with the local sdk did unless the account is a media login or
                // has already degraded; the listener is notified when that register finishes.
                if (!isMediaLogin() && isLocalDisabled() && !degraded) {
                    updating = true;
                    useSdkDid = true;
                    update(config, callback);
                    return;
                }
                // A non-media account that no register has bound yet asks the server to bind user
                // rights first.
                if (!hasBind && !isMediaLogin()) {
                    updating = true;
                    needBindUserRight = true;
                    update(config, callback);
                } else {
                    notifyTokenResult(true, null);
                }
            } else {
                updating = true;
            }
        } else {
            // With no stored token, or with expiry inside the margin, register with the server.
            updating = true;
            update(config, callback);
        }
    }

    /**
     * Builds the register params from the flags set by loadToken or an earlier failure:
     * ouid_params, need_bind_user_right, and sdk_did taken from config.localDid.
     */
    public void update(String ouid, @NonNull TokenApiConfig config, boolean notify, TokenApiRegisterCallback callback) {
        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(ouid)) params.put("ouid_params", ouid);
        if (needBindUserRight) params.put("need_bind_user_right", "true");

        if (useSdkDid) {
            params.put("sdk_did", config.localDid);
        }

        TokenApi.register(params, config, new ICommonApiCallback<TokenRsp>() {
            @Override
            public void onApiFailure(@NonNull CommonError e, @Nullable TokenRsp tokenRsp) {
                LGBase.d("BaseTokenHelper", "token failure: " + e);
                // Code 5 is retried once. Code 11 drops the sdk did and retries through
                // retryByErrCode. Any other code fails the queued listeners and is reported to the
                // callback.
                if (e.code == 5 && retryCount < 1) {
                    retryCount++;
                    update(config, callback);
                } else if (e.code == 11) {
                    if (null != callback) {
                        callback.onApiFailureWhenDidDegrade(e, tokenRsp);
                    }
                    useSdkDid = false;
                    degradeRetry = true;

                    retryByErrCode(config, callback);
                } else {
                    notifyTokenResult(false, e);
                    if (callback != null) callback.onApiFailure(e, tokenRsp, notify);
                }
            }

            @Override
            public void onApiSuccess(TokenRsp tokenRsp) {
                LGBase.d("BaseTokenHelper", "token success from server");
                saveToken(tokenRsp);
                syncHistory = tokenRsp.getData().isSyncHistory();
                tokenFetched.set(true);

                // A success that follows a code-11 retry is recorded as degraded and persisted
                // under degrade, so later loadToken calls stop sending the sdk did.
                if (degradeRetry) {
                    degradeRetry = false;
                    degraded = true;
                    spUtils.put("degrade", degraded);
                }

                if (!isLocalDisabled()){
                    // Runs after saveToken because bindDid checks the new token and hasBind.
                    DidBinder.getInstance(config.devInfoAppid, config.bindDidSpName).bindDid(config);
                }
                // Listeners get success together with the response converted by toDJXError.
                notifyTokenResult(true, tokenRsp.toDJXError());
                CommonUser user = new CommonUser();
                user.userId = userId;
                user.ouid = TokenHelper.this.ouid;
                user.loginType = loginType;
                if (callback != null) {
                    callback.onApiSuccess(tokenRsp, user, notify);
                }
            }
        });
    }

    /**
     * Registers with no ouid and with notify set to true.
     */
    public void update(@NonNull TokenApiConfig config, TokenApiRegisterCallback callback) {
        update(null, config, true, callback);
    }

    /**
     * With no did in config, the queued listeners fail if the did lookup has already answered;
     * otherwise the callback is asked to listen for the did. With a did, the register is sent
     * again at once.
     */
    private void retryByErrCode(@NonNull TokenApiConfig config, TokenApiRegisterCallback callback) {
        LGBase.d("BaseTokenHelper", "retryByErrCode11");
        if (TextUtils.isEmpty(config.did)) {
            AppLogDidUtils didUtils = AppLogDidUtils.getInstance(config.devInfoAppid);
            if (null != didUtils && didUtils.hasCallbackResult) {
                LGBase.d("BaseTokenHelper", "retryByErrCode11: did is null");
                notifyTokenResult(false, CommonError.build(StartError.code("生成did失败，请检查网络，并提供抓包信息给技术支持"), "生成did失败，请检查网络，并提供抓包信息给技术支持"));
            } else {
                LGBase.d("BaseTokenHelper", "retryByErrCode11: wait did");
                if (null != callback) {
                    callback.eventBusAddListener();
                }
            }
        } else {
            LGBase.d("BaseTokenHelper", "retryByErrCode11: update");
            update(config, callback);
        }
    }

    private boolean isLocalDisabled() {
        return false;
    }

    /**
     * 是否需要绑定 Did
     */
    public boolean needBindDid() {
        return !hasBind;
    }

    public String getUserId2() {
        return userId;
    }

    public boolean isSyncHistory() {
        return syncHistory;
    }

    /**
     * True only when an ouid is set and the login type is exactly "media".
     */
    public boolean isMediaLogin() {
        return !TextUtils.isEmpty(ouid) && "media".equals(loginType);
    }

    public int getUserType2() {
        return userType;
    }

    /**
     * A user type of 2 and a user id of abc give "2_abc"; a null id gives "2_null".
     */
    public String getUserKey() {
        return String.format(Locale.getDefault(), "%s_%s", userType, userId);
    }

    public boolean getRecommendSwitch() {
        return recommendSwitch;
    }

    /**
     * Set false only when loadToken accepts the local token; a finished register does not clear
     * it.
     */
    public boolean isUpdating() {
        return updating;
    }
}
