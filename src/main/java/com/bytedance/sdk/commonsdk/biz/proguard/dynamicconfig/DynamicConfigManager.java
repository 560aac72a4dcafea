/*
 * Keeps the app's dynamic configuration in a lazily created singleton. init reads the stored
 * config, or a bundled asset if none is stored, and then fetches a fresh copy from the server.
 * Every fetch result goes to refreshCallback, which schedules the next fetch, so fetching repeats
 * for as long as the process runs. A successful fetch replaces config, publishes it to ConfigStore
 * and resumes timer ads. The getters read the current config through null checks and fall back to
 * defaults.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.dynamicconfig;

import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.api.ApiService;
import com.bytedance.sdk.commonsdk.biz.proguard.eventpost.ConfigStore;
import com.bytedance.sdk.commonsdk.biz.proguard.http3.HttpParamsUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.threading.AppExecutors;
import com.bytedance.sdk.commonsdk.biz.proguard.threading.Task;
import com.bytedance.sdk.commonsdk.biz.proguard.innerad.TimerPageAdManager;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.Logger2;
import com.hz.lib.xutil.data.SPUtils;
import com.hz.lib.xutil.net.JsonUtil;
import com.hz.lib.xutil.resources.ResourceUtils;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.HttpClient;
import com.hz.wzsdk.common.utils.RxTimerUtils;
import com.hz.wzsdk.core.bll.dynamic.entity.NewDynamicConfig;
import com.hz.wzsdk.core.entity.ResultBean;

import io.reactivex.disposables.Disposable;

public class DynamicConfigManager {

    /**
     * Key under which SPUtils keeps the last fetched config string; loadFromCache reads it back.
     */
    private static final String CONFIG_KEY = "new_dynamic_config";
    /**
     * Bundled asset JSON, read only when nothing is stored under CONFIG_KEY.
     */
    private static final String CONFIG_FILE =
            "wz_dynamic_config.json";
    private static String TAG =
            "a0BA9s\u0101a0BA9s\u09a4\u0101";
    /**
     * Null until loadFromCache runs or a fetch succeeds, so every getter checks it first.
     */
    private NewDynamicConfig config;

    private DynamicConfigManager() {
    }

    /**
     * JVM class initialization creates INSTANCE once, on the first getInstance call.
     */
    private static class SingletonHolder {
        private static final DynamicConfigManager INSTANCE = new DynamicConfigManager();
    }

    public static DynamicConfigManager getInstance() {
        return DynamicConfigManager.SingletonHolder.INSTANCE;
    }

    /**
     * A stored fetch result takes priority over the bundled asset.
     */
    public void loadFromCache() {
        String cache = SPUtils.getString(CONFIG_KEY, "");
        if (TextUtils.isEmpty(cache)) {
            cache = ResourceUtils.getFileFromAssets(CONFIG_FILE);
        }
        config = JsonUtil.fromJson(cache, NewDynamicConfig.class);
    }

    private RxTimerUtils timer;
    private boolean initialized;
    // Schedules the next fetch after each attempt, using the configured interval or 60s
    private ConfigCallback refreshCallback = new ConfigCallback() {
        @Override
        public void onResult(boolean isSuccess) {

            if (isSuccess) {
                TimerPageAdManager.getInstance().resumeTimerAd();
            }
            // Example: an intervalTime of 30000 waits 30000 instead of the default; zero, a
            // negative value or a missing base keeps 60000.
            long time = 60000L;
            if (config != null && config.getBase() != null && config.getBase().getIntervalTime() > 0) {
                time = config.getBase().getIntervalTime();
            }
            RxTimerUtils.get().timer(time, new RxTimerUtils.OnRxTimer() {
                @Override
                public void doNext(long number) {
                    // Passes refreshCallback again, so this fetch's result schedules the one after
                    // it.
                    fetchConfig(refreshCallback);
                }

                @Override
                public void onComplete() {
                }
            });
        }
    };

    public synchronized void init() {
        initialized = true;
        // Keeps a config that is already in memory instead of reading storage again.
        if (config == null) {
            loadFromCache();
        }
        Logger2.error5(TAG, "动态配置===>初始化");
        // The first fetch starts at once; the interval applies only between later fetches.
        fetchConfig(refreshCallback);
    }

    /**
     * Returns the configured item gap for list ads when it is positive; 0, a negative value or a
     * missing section gives 5.
     */
    public int getItemIntervalNum2() {
        if (config != null && config.getAdcontrol() != null && config.getAdcontrol().getListAd() != null && config.getAdcontrol().getListAd().getItemIntervalNum() > 0) {
            return config.getAdcontrol().getListAd().getItemIntervalNum();
        }
        return 5;
    }

    public boolean isVideoPageCloseEnabled() {
        // True only when the flag is exactly 1; any other value or a missing section gives false.
        return config != null && config.getAppIn() != null && config.getAppIn().getCplvideo() != null && config.getAppIn().getCplvideo().getIsPageclose() == 1;
    }

    /**
     * Returns null when config or adcontrol is missing, or when adcontrol holds no conf.
     */
    public NewDynamicConfig.MistakeTouchConf getMistakeTouchConf2() {
        if (config != null && config.getAdcontrol() != null) {
            return config.getAdcontrol().getMistakeTouchConf();
        }
        return null;
    }


    public NewDynamicConfig getConfig() {
        return config;
    }

    /**
     * Sends the request from an IO executor task; on each path the observer reports exactly one
     * result to callback.
     */
    public void fetchConfig(final ConfigCallback callback) {

        Logger2.error5(TAG, "动态配置===>拉取动态配置 ----  " + this);
        // Start time for the elapsed milliseconds logged on success.
        final long s = System.currentTimeMillis();

        final CommonObserver<ResultBean> observer = new CommonObserver<ResultBean>() {
            @Override
            public void onSuccess(ResultBean response) {
                super.onSuccess(response);
                if (!response.getError()) {
                    final String configStr = response.getDecryptData();
                    // The string is stored before it is parsed, so a response that parses to null
                    // still replaces what loadFromCache will read.
                    SPUtils.put(CONFIG_KEY, configStr);
                    NewDynamicConfig javaBean = response.getJavaBean(NewDynamicConfig.class);
                    if (javaBean != null) {
                        final long e = System.currentTimeMillis();
                        Logger2.error5(TAG, "动态配置===>拉取成功:" + (e - s) + "ms");
                        config = javaBean;
                        // Shares the new config through ConfigStore.
                        ConfigStore.getInstance().setConfig(config);
                        callback.onResult(true);
                    } else {
                        callback.onResult(false);
                    }
                } else {
                    callback.onResult(false);
                }
            }

            @Override
            public void onFail(String failMessage) {
                super.onFail(failMessage);
                callback.onResult(false);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }
        };

        AppExecutors.getInstance().executeIo(
                new Task() {
                    @Override
                    public void work(Object... params) {
                        HttpClient.INSTANCE.execute(HttpClient.INSTANCE.getService(ApiService.class)
                                .getDynamicConfig(HttpParamsUtils.getHttpParamsJson(null)), observer);
                    }
                });
    }

    /**
     * Gets true only when a response without the error flag parses to a non-null config.
     */
    public interface ConfigCallback {
        void onResult(boolean isSuccess);
    }
}
