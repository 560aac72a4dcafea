/*
 * Holds shared HTTP constants and response handling. parseResult turns a JSON envelope into a
 * payload. It throws on input it cannot parse or on an error flag, and on error code 100001 it
 * first starts a user refresh. Otherwise it runs obj through one of two cipher helpers with the
 * caller's key. refreshUserInfo posts an ActivityRequest and stores any hzToken returned, and a
 * static flag skips starting a refresh while one is in flight.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.http2;

import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.device3.HzParameter;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.AesUtil;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.CryptoUtil;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.LogUtil;
import com.hz.sdk.core.json.JsonUtils;

import org.json.JSONObject;

public class RequestUtil {

    public static final String CHARSET = "UTF-8";
    public static final String USER_AGENT = "Mozilla/5.0 (Windows NT 6.1) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/29.0.1547.66 Safari/537.36";
   public static final int TIMEOUT_MS = 30000;
    /**
     * Set when a refresh starts. It is cleared on each return path of the callback and when
     * sending throws.
     */
    private static boolean userInfoFetching = false;

    /**
     * Returns null instead of throwing when either the data or the key is empty.
     */
    public static String decrypt(String data, String pUbKey) throws Throwable {
        if (TextUtils.isEmpty(data) || TextUtils.isEmpty(pUbKey)) {
            return null;
        }
        return CryptoUtil.decrypt(data, pUbKey);
    }

    /**
     * Uses the same empty-input rule, returning null. Non-empty input goes through
     * AesUtil.decrypt.
     */
    public static String encrypt(String data, String pKey) throws Throwable {
        if (!TextUtils.isEmpty(data) && !TextUtils.isEmpty(pKey)) {
            return AesUtil.decrypt(data, pKey);
        }
   return null;
    }

    /**
     * The encrypt flag picks the helper: true calls encrypt and false calls decrypt. An empty obj
     * yields "", so callers cannot tell an empty payload from a missing one.
     */
    static String parseResult(String str, String key, boolean encrypt) throws Throwable {
        LogUtil.debug5("<HTTP> parse response :" + str);
        HttpResult result = JsonUtils.parseObject(str, HttpResult.class);
        if (result == null) {
            throw new Throwable("<HTTP> parse response fail, response info parse fail");
        }
        if (result.hasError) {
            // The refresh is started, but the error is still thrown to this caller, and the
            // original request is not retried.
            if ("100001".equals(result.errorCode)) {
                refreshUserInfo();
            }
            throw new Throwable(result.message);
        }
        if (!TextUtils.isEmpty(result.data)) {
            if (encrypt) {
                return encrypt(result.data, key);
            } else {
                return decrypt(result.data, key);
            }
        }
        return "";
    }

    /**
     * Runs the same checks as parseResult but returns obj untouched, with no cipher step and no
     * refresh on 100001.
     */
    static String parseBody(String str) throws Throwable {
        LogUtil.debug5("<HTTP> parse response :" + str);
        HttpResult result = JsonUtils.parseObject(str, HttpResult.class);
        if (result == null) {
            throw new Throwable("<HTTP> parse response fail, response info parse fail");
        }
        if (result.hasError) {
            throw new Throwable(result.message);
        }
        if (!TextUtils.isEmpty(result.data)) {
            return result.data;
        }
        return "";
    }

    private static void refreshUserInfo() {
        if (userInfoFetching) {
            return;
        }
        userInfoFetching = true;

        try {
            // If this request's own response carries 100001 and reaches parseResult, the flag
            // already set above stops a nested refresh.
            new ActivityRequest()
                    .post("YOUR_REQUEST_KEY", new ResponseCallback() {
                        @Override
                        public void onSuccess(String body) throws Throwable {
                            LogUtil.debug5("[user] user response, success");
                            if (TextUtils.isEmpty(body)) {
                                userInfoFetching = false;
                                return;
                            }
                            JSONObject jsonObject = new JSONObject(body);
                            // The token is saved only when it is present and non-empty.
                            if (jsonObject.has("hzToken") && !TextUtils.isEmpty(jsonObject.getString("hzToken"))) {
                                HzParameter.saveToken(jsonObject.getString("hzToken"));
                                userInfoFetching = false;
                                return;
                            }
                            userInfoFetching = false;
                            return;
                        }
                    });
        } catch (Throwable e) {
            LogUtil.error2("[user] request user info fail", e);
            e.printStackTrace();
            // Clears the flag so a later 100001 can try the refresh again.
            userInfoFetching = false;
        }
    }
}
