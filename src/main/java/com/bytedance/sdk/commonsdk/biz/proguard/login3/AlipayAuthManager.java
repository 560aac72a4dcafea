package com.bytedance.sdk.commonsdk.biz.proguard.login3;

import android.app.Activity;
import android.text.TextUtils;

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
import java.util.UUID;

public class AlipayAuthManager {

    public static String authState = "";

    public static String appId = "";

    public static String pid = "";

    public void authorize(Activity activity, HZWzLogin.WxBindCallback callback) {
        if (UmengHelper.getConfig() == null || UmengHelper.getConfig().alipay == null
                || TextUtils.isEmpty(UmengHelper.getConfig().alipay.appId)) {
            callback.onError("支付宝appId为空");
            return;
        }
        appId = UmengHelper.getConfig().alipay.appId;
        pid = UmengHelper.getConfig().alipay.pid;

        authState = UUID.randomUUID().toString();

        launchAlipay(activity, AuthInfoSigner.sign(AuthInfoSigner.build(pid, appId, authState, true)), callback);
    }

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

    private void launchAlipay(Activity activity, String authInfo, HZWzLogin.WxBindCallback callback) {
    }
}
