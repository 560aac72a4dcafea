/*
 * Keeps the SDK's one-time setup together with its shared media name and application context. init
 * runs once per instance: it stores the media name and application context, sets a per-process
 * WebView data directory, then on an IO thread starts ad statistics and registers activity
 * lifecycle callbacks. The context lives in a static field, and getContext returns null until init
 * or setContext has run.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.manager;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebView;

import com.bytedance.sdk.commonsdk.biz.proguard.adstat.AdStatReporter;
import com.bytedance.sdk.commonsdk.biz.proguard.threading.AppExecutors;
import com.bytedance.sdk.commonsdk.biz.proguard.threading.Task;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.ActivityStack;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.Logger2;

public class SdkInitializer {
    public static final String TOP_ON_MEDIA = "MEDIA_TOP_ON";
    public static final String GRO_MORE_MEDIA = "MEDIA_GRO_MORE";

    private static volatile SdkInitializer instance;
    private static Context appContext;
    private boolean initialized;
    private String mediaName;


    private void registerActivityCallbacks(final Context applicationContext) {
        try {
            // The cast and registration sit inside a catch of Throwable, so any failure, including
            // a context whose application context is not an Application, is only logged.
            ActivityStack.getInstance().register((Application) applicationContext.getApplicationContext());
        } catch (Throwable t) {
            Logger2.error2("register Application Lifecycle fail",t);
        }
    }

    public static SdkInitializer getInstance() {
        synchronized (SdkInitializer.class) {
            if (instance == null) {
                synchronized (SdkInitializer.class) {
                    instance = new SdkInitializer();
                }
            }
            return instance;
        }
    }

    private void initWebView(Context applicationContext) {
        try {
            // On Android 9 and later, WebView refuses to share one data directory between
            // processes, so every process other than the one whose name equals the package name
            // gets its own suffix; this must run before any WebView is created in that process.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                String processName = Application.getProcessName();
                if (!TextUtils.isEmpty(processName) && !applicationContext.getPackageName().equals(processName)) {
                    WebView.setDataDirectorySuffix(processName);
                }
            }
        } catch (Throwable e) {
            Logger2.error2("init webview fail",e);
        }
    }

    public void init(final Context context, String media) {
        // The flag is set before any work, so a second call does nothing, even with a different
        // media value.
        if (!initialized) {
            initialized = true;
            Logger2.error3("HZSDK init, version:3001");
            final Context applicationContext = context.getApplicationContext();
            //媒体信息
            setMediaName(media);
            //Context
            setContext(applicationContext);
            //初始化webView
            initWebView(applicationContext);

            AppExecutors.getInstance().executeIo(new Task() {
                @Override
                public void work(Object... obj) {
                    // 广告统计初始化
                    AdStatReporter.getInstance().init();
                    //注册Activity的生命周期回调
                    registerActivityCallbacks(applicationContext);
                }
            });
        }
    }

    public String getMediaName() {
        return mediaName;
    }

    public void setMediaName(String mediaName) {
        this.mediaName = mediaName;
    }

    public void setContext(Context context) {
        appContext = context;
    }

    public Context getContext () {
        return appContext;
    }
}
