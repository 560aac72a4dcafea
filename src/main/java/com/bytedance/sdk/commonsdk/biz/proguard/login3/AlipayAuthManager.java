/*
 * Runs an Alipay authorization login. authorize reads the Alipay app id and pid from the config
 * held by UmengHelper, creates a random state, and builds and signs an auth info string.
 * launchAlipay then runs the Alipay SDK's AuthTask on the single IO executor. A result with status
 * 9000, result_code 200 and a target_id equal to the stored state hands its auth code to
 * loginWithAuthCode, which posts it with the app id to the backend and reports to the callback.
 * The static fields are shared by these steps, so a second authorize before the first result
 * arrives replaces the state, and the first result then fails the target_id check.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.login3;

import android.app.Activity;
import android.text.TextUtils;

import com.alipay.sdk.app.AuthTask;
import com.bytedance.sdk.commonsdk.biz.proguard.alipay.AuthInfoSigner;
import com.bytedance.sdk.commonsdk.biz.proguard.api2.ApiService;
import com.bytedance.sdk.commonsdk.biz.proguard.threading.AppExecutors;
import com.bytedance.sdk.commonsdk.biz.proguard.threading.Task;
import com.bytedance.sdk.commonsdk.biz.proguard.http3.HttpParamsUtils;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.HttpClient;
import com.hz.wzsdk.common.umeng.UmengHelper;
import com.hz.wzsdk.core.bll.login.api.HZWzLogin;
import com.hz.wzsdk.core.entity.ResultBean;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class AlipayAuthManager {

    /**
     * State of the latest request, a new UUID per authorize; launchAlipay accepts only a result
     * whose target_id equals it.
     */
    public static String authState = "";

    /**
     * loginWithAuthCode sends this as aliAppPlatId, so authorize must set it first.
     */
    public static String appId = "";

    public static String pid = "";

    /**
     * A missing config, missing alipay section or empty appId ends at onError without launching
     * Alipay; pid is not checked and may be null or empty.
     */
    public void authorize(Activity activity, HZWzLogin.WxBindCallback callback) {
        if (UmengHelper.getConfig() == null || UmengHelper.getConfig().alipay == null
                || TextUtils.isEmpty(UmengHelper.getConfig().alipay.appId)) {
            callback.onError("支付宝appId为空");
            return;
        }
        appId = UmengHelper.getConfig().alipay.appId;
        pid = UmengHelper.getConfig().alipay.pid;

        authState = UUID.randomUUID().toString();

        // The built string is passed through AuthInfoSigner.sign, and that output is what AuthTask
        // receives.
        launchAlipay(activity, AuthInfoSigner.sign(AuthInfoSigner.build(pid, appId, authState, true)), callback);
    }

    /**
     * A response with getError() false calls onSuccess; an error response or a transport failure
     * calls onFail with the message. These calls run on the thread CommonObserver delivers on, not
     * on one this class posts to.
     */
    private void loginWithAuthCode(final String authCode, final HZWzLogin.WxBindCallback callback) {
        AppExecutors.getInstance().executeSingleIo(new Task() {
            @Override
            public void work(Object... params) {
                HashMap<String, Object> hashMap = new HashMap<>();
                hashMap.put("aliAppPlatId", appId);
                hashMap.put("authCode", authCode);
                HttpClient client = HttpClient.INSTANCE;
                client.execute(client.getService(ApiService.class)
                                .userAliReceiveAuthCode(HttpParamsUtils.getHttpParamsJson(hashMap)),
                        new CommonObserver<ResultBean>() {
                            @Override
                            public void onSuccess(ResultBean response) {
                                super.onSuccess(response);
                                if (!response.getError()) {
                                    callback.onSuccess();
                                } else {
                                    callback.onFail(response.getMsg());
                                }
                            }

                            @Override
                            public void onFail(String message) {
                                super.onFail(message);
                                callback.onFail(message);
                            }
                        });
            }
        });
    }

    /**
     * Asks the Alipay app for an auth code off the main thread (AuthTask blocks); a code given back
     * for this request's state goes to the backend, a cancel (6001) or failure to the callback.
     */
    private void launchAlipay(Activity activity, String authInfo, HZWzLogin.WxBindCallback callback) {
        AppExecutors.getInstance().executeSingleIo(new Task() {
            @Override
            public void work(Object... params) {
                Map<String, String> result = new AuthTask(activity).authV2(authInfo, true);
                Map<String, String> fields = new HashMap<>();
                // Splits the result into key=value pairs joined by '&', keeping a pair without '='
                // as a key with an empty value. Example:
                // "result_code=200&auth_code=abc&target_id=S" gives three entries. A missing
                // result becomes the text "null", which matches nothing below.
                for (String pair : String.valueOf(result.get("result")).split("&")) {
                    int i = pair.indexOf('=');
                    // Only the first '=' splits a pair, so "a=b=c" maps a to "b=c".
                    fields.put(i < 0 ? pair : pair.substring(0, i), i < 0 ? "" : pair.substring(i + 1));
                }
                // All three checks must hold. A 9000 status with another result_code or a stale
                // target_id falls through to onFail, not onCancel.
                if ("9000".equals(result.get("resultStatus")) && "200".equals(fields.get("result_code"))
                        && authState.equals(fields.get("target_id"))) {
                    loginWithAuthCode(fields.get("auth_code"), callback);
                } else if ("6001".equals(result.get("resultStatus"))) {
                    // Cancel and failure are posted to the UI thread; the success path stays on
                    // the IO thread.
                    activity.runOnUiThread(callback::onCancel);
                } else {
                    // A missing memo reaches the callback as the text "null".
                    activity.runOnUiThread(() -> callback.onFail(String.valueOf(result.get("memo"))));
                }
            }
        });
    }
}
