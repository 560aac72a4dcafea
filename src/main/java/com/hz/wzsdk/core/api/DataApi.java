package com.hz.wzsdk.core.api;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageInfo;
import android.os.Build;

import com.bytedance.sdk.commonsdk.biz.proguard.account.UserInfoManager;
import com.bytedance.sdk.commonsdk.biz.proguard.api2.ApiService;
import com.bytedance.sdk.commonsdk.biz.proguard.callback5.ResultCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.dynamicconfig.DynamicConfigManager;
import com.bytedance.sdk.commonsdk.biz.proguard.http3.HttpParamsUtils;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.HttpClient;
import com.hz.wzsdk.core.bll.dynamic.entity.NewDynamicConfig;
import com.hz.wzsdk.core.entity.MineInfo;
import com.hz.wzsdk.core.entity.ResultBean;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Data facade of the SDK: the dynamic config, the user's info and the reports sent to the backend.
 */
public class DataApi {
    private static volatile DataApi instance;

    public static DataApi getInstance() {
        if (instance == null) {
            synchronized (DataApi.class) {
                if (instance == null) {
                    instance = new DataApi();
                }
            }
        }
        return instance;
    }

    public interface OnUserInfoCallback {
        void onUserInfo(MineInfo bean);

        void onFail(String error);
    }

    public NewDynamicConfig getDynamicConfig() {
        return DynamicConfigManager.getInstance().getConfig();
    }

    /** Null while the config or its ad-control section is absent. */
    public NewDynamicConfig.MistakeTouchConf getMistakeTouchConf() {
        return DynamicConfigManager.getInstance().getMistakeTouchConf2();
    }

    /** The cached user info, or a request for it when none is cached. */
    public void getUserInfo(final OnUserInfoCallback callback) {
        UserInfoManager.getInstance().getUserInfo(new UserInfoManager.UserInfoCallback() {
            @Override
            public void onSuccess2(MineInfo data) {
                if (callback != null) {
                    callback.onUserInfo(data);
                }
            }

            @Override
            public void onError(String errorMsg) {
                if (callback != null) {
                    callback.onFail(errorMsg);
                }
            }
        });
    }

    /** Reports a user action (type, action key) as a task event. */
    public void addEventAction(int type, String action, final ResultCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        params.put("action", action);
        send(api().appTaskReport(HttpParamsUtils.getHttpParamsJson(params)), callback);
    }

    /** Reports a payment-account binding (1 = WeChat) and whether its state just changed. */
    public void reportBind(int type, String unionId, boolean stateChange) {
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        params.put("unionId", unionId);
        params.put("change", stateChange ? 1 : 0);
        send(api().userPaymentBindReport(HttpParamsUtils.getHttpParamsJson(params)), null);
    }

    /** Reports that a reward video could not be played. */
    public void reportVideoFailReason() {
        Map<String, Object> params = new HashMap<>();
        params.put("status", 0);
        send(api().userReportPlay(HttpParamsUtils.getHttpParamsJson(params)), null);
    }

    /** Reports the device's model and system version. */
    public void reportDeviceInfo(Activity activity) {
        Map<String, Object> params = new HashMap<>();
        params.put("brand", Build.BRAND);
        params.put("model", Build.MODEL);
        params.put("osVersion", Build.VERSION.RELEASE);
        send(api().userDeviceExtra(HttpParamsUtils.getHttpParamsJson(params)), null);
    }

    /** Reports the packages of the apps the user installed. */
    public void reportInstallApp(Application application) {
        List<String> packages = new ArrayList<>();
        try {
            for (PackageInfo info : application.getPackageManager().getInstalledPackages(0)) {
                if (info.applicationInfo != null
                        && (info.applicationInfo.flags & android.content.pm.ApplicationInfo.FLAG_SYSTEM) == 0) {
                    packages.add(info.packageName);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Map<String, Object> params = new HashMap<>();
        params.put("packageList", packages);
        send(api().userPackageInstall(HttpParamsUtils.getHttpParamsJson(params)), null);
    }

    private static ApiService api() {
        return HttpClient.INSTANCE.getService(ApiService.class);
    }

    private static void send(Observable<ResultBean> request, final ResultCallback callback) {
        HttpClient.INSTANCE.execute(request, new CommonObserver<ResultBean>() {
            @Override
            public void onSuccess(ResultBean result) {
                super.onSuccess(result);
                if (callback == null) {
                    return;
                }
                if (result.getError()) {
                    callback.onFail(result.getMsg());
                } else {
                    callback.onSuccess(result.getObj());
                }
            }

            @Override
            public void onFail(String failMsg) {
                super.onFail(failMsg);
                if (callback != null) {
                    callback.onFail(failMsg);
                }
            }
        });
    }
}
