/*
 * Broadcast receiver that reacts to package installs and package replacements. For an added
 * package, it passes the package name to PutStatHelper on a single IO executor. For a replaced
 * package that is both this app and the configured package, it reads two saved version numbers
 * through SPUtils. If both are positive, it posts them, with opt 7, to the stats endpoint from a
 * background task. Results are observed on the main thread and left to CommonObserver's default
 * handling.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.receiver2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bytedance.sdk.commonsdk.biz.proguard.api2.ApiService;
import com.bytedance.sdk.commonsdk.biz.proguard.http3.HttpParamsUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.threading.AppExecutors;
import com.bytedance.sdk.commonsdk.biz.proguard.threading.Task;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.LogUtil;
import com.hz.lib.xutil.data.SPUtils;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.HttpClient;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.core.bll.putStat.PutStatHelper;
import com.hz.wzsdk.core.entity.ResultBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class AppInstallReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtil.error5("JChan","安装回调"+intent.getAction());


            if (intent.getAction().equals("android.intent.action.PACKAGE_ADDED")) {
                // Package broadcasts carry a "package:<name>" URI, so the scheme-specific part is
                // the bare package name.
                String packageName = intent.getData().getSchemeSpecificPart();

                // The install report runs off the main thread; packageName is effectively final,
                // so the anonymous Task can capture it.
                AppExecutors.getInstance().executeSingleIo(new Task(){

                    @Override
                    public void work(Object... params) {
                        PutStatHelper.getInstance().onPackageInstalled(packageName);
                    }
                });


            }

        if (intent.getAction().equals("android.intent.action.PACKAGE_REPLACED")) {
            // Both checks must pass: the replaced package must be this app, and this app must be
            // the configured package; updates to any other package are ignored.
            if (context.getPackageName().equals(intent.getData().getSchemeSpecificPart())
                    && context.getPackageName().equals(ContentConfig.mBaseFinalBean.getWz_package_name())) {
                // Both keys come from the configured SP constants and default to 0 when unsaved,
                // which the positive check below treats as nothing to report.
                int appVersionId = SPUtils.getInt(ContentConfig.mBaseFinalBean.getSpConstants().getNew_app_version_id(), 0);
                int appVersionCode = SPUtils.getInt(ContentConfig.mBaseFinalBean.getSpConstants().getNew_app_versioncode(), 0);
                LogUtil.error5("JChan", "stats update" + appVersionId + "  " + appVersionCode);
                if (appVersionId > 0 && appVersionCode > 0) {
                    reportUpdateStats(appVersionId, appVersionCode);
                }
            }
        }
    }


    /**
     * Runs on the single IO executor. The request is subscribed on the IO scheduler and observed
     * on the main thread, and the overrides below only delegate to CommonObserver.
     */
    private void reportUpdateStats(final int appVersionId, final int appVersionCode) {
        AppExecutors.getInstance().executeSingleIo(new Task(){
            @Override
            public void work(Object... params) {

                Map<String, Object> map = new HashMap<>();
                map.put("appVersionId", appVersionId);
                map.put("appVersionCode", appVersionCode);
                map.put("opt", 7);

                // The map is turned into JSON request parameters by HttpParamsUtils before it is
                // passed to appPutStat.
                HttpClient.INSTANCE.getService(ApiService.class).appPutStat(HttpParamsUtils.getHttpParamsJson(map))
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CommonObserver<ResultBean>() {
                            @Override
                            public void onSubscribe(Disposable disposable) {
                                super.onSubscribe(disposable);
                            }

                            @Override
                            public void onSuccess(ResultBean resultBean) {
                                super.onSuccess(resultBean);
                                resultBean.getError();
                            }

                            @Override
                            public void onFail(String error) {
                                super.onFail(error);
                            }
                        });
            }
        });

    }
}
