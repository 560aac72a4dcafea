/*
 * Starts the SDK in two phases. preInit runs only in the main process: it stores the app and
 * channel ids, fills the shared request parameters, builds the init processors from manifest
 * metadata and queues background setup. init then starts several components on IO threads, runs
 * each processor's init and walks a callback chain: risk SDK init with retries, base statistics
 * init, processor lateInit, blacklist and brush checks, and a config-driven login step that may
 * require phone or bindWx binding before it reports to the IWZSDKInitListener. Static fields hold
 * the shared state: ids, one-shot guards and isInitSuccess, which each final branch sets before it
 * calls the listener. init reads mAppId, mChannelId and processors, so preInit is expected to run
 * first.
 */
package com.hz.wzsdk.core.api;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.sdk.commonsdk.biz.proguard.account.AccountInitializer;
import com.bytedance.sdk.commonsdk.biz.proguard.account.AppStatus;
import com.bytedance.sdk.commonsdk.biz.proguard.account.BlackUserManager;
import com.bytedance.sdk.commonsdk.biz.proguard.account.ContactServiceManager;
import com.bytedance.sdk.commonsdk.biz.proguard.account.PatchManager;
import com.bytedance.sdk.commonsdk.biz.proguard.account.RiskManager;
import com.bytedance.sdk.commonsdk.biz.proguard.account.RiskRefreshManager;
import com.bytedance.sdk.commonsdk.biz.proguard.account.UserInfoManager;
import com.bytedance.sdk.commonsdk.biz.proguard.device3.HzParameter;
import com.bytedance.sdk.commonsdk.biz.proguard.dynamicconfig.DynamicConfigManager;
import com.bytedance.sdk.commonsdk.biz.proguard.download.DownloadManager2;
import com.bytedance.sdk.commonsdk.biz.proguard.downloaddb.DownloadDatabaseHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.exception.ExceptionHandler;
import com.bytedance.sdk.commonsdk.biz.proguard.init.InitProcessor;
import com.bytedance.sdk.commonsdk.biz.proguard.init.SdkInitializer;
import com.bytedance.sdk.commonsdk.biz.proguard.jsbridge3.X5WebInitializer;
import com.bytedance.sdk.commonsdk.biz.proguard.login.WxBindTask;
import com.bytedance.sdk.commonsdk.biz.proguard.context2.SdkInit;
import com.bytedance.sdk.commonsdk.biz.proguard.view4.ChannelRemarkLoader;
import com.bytedance.sdk.commonsdk.biz.proguard.view4.OrientationSensor;
import com.bytedance.sdk.commonsdk.biz.proguard.view4.SophixInitializer;
import com.bytedance.sdk.commonsdk.biz.proguard.statistic.InitCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.statistic.SdkStarter;
import com.bytedance.sdk.commonsdk.biz.proguard.threading.AppExecutors;
import com.bytedance.sdk.commonsdk.biz.proguard.threading.ArgsTask;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.ActivityStack;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.Logger2;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.PayPageState;
import com.bytedance.sdk.djx.DJXSdk;
import com.bytedance.sdk.djx.DJXSdkConfig;
import com.hz.lib.xutil.XUtil;
import com.hz.lib.xutil.app.ActivityLifecycleHelper;
import com.hz.lib.xutil.app.AppUtils;
import com.hz.lib.xutil.app.ProcessUtils;
import com.hz.lib.xutil.common.ReflectionUtils;
import com.hz.lib.xutil.common.logger.Logger;
import com.hz.lib.xutil.file.FileUtils;
import com.hz.lib.xutil.resources.ResUtils;
import com.hz.wzsdk.common.base.window.BaseWindow;
import com.hz.wzsdk.common.fragmentation.Fragmentation;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.http.DomainPoolManager;
import com.hz.wzsdk.common.umeng.UmengHelper;
import com.hz.wzsdk.common.widget.LiveNotification;
import com.hz.wzsdk.core.R;
import com.hz.wzsdk.core.ad.WzAdInfo;
import com.hz.wzsdk.core.bll.dynamic.entity.NewDynamicConfig;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.entity.MineInfo;
import com.hz.wzsdk.core.receiver.AlarmReceiver;
import com.hz.wzsdk.core.utils.hook.HookContentIntent;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.channels.FileLock;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class WZSDK {
    @Deprecated
    public static void attachBaseContext(Context base) {

    }

    /**
     * Public facades taken from each API class's getInstance when WZSDK is loaded, so every caller
     * reaches the same objects through these fields.
     */
    public static DialogApi dialog = DialogApi.getInstance();
    public static LaunchApi launch = LaunchApi.getInstance();
    public static DataApi data = DataApi.getInstance();
    public static UiApi ui = UiApi.getInstance();
    public static LoginApi login = LoginApi.getInstance();

    /**
     * VERSION_CODE is the value preInit passes to HzParameter.setVersionCode; VERSION_NAME is not
     * read anywhere in this class.
     */
    public static final String VERSION_NAME = "1.2.3.0";
    public static final int VERSION_CODE = 12030;

    /**
     * mAppId and mChannelId are written only by preInit and read later by init, initDevice and
     * initBaseSDK; if preInit never ran they stay 0 and null.
     */
    public static int mAppId;
    public static String mChannelId;
    public static String mCId;

    /**
     * Starts false and is reset to false at the start of initDevice and on every failure branch;
     * only the final success branches of login, bindPhone and bindWx set it true.
     */
    public static boolean isInitSuccess = false;


    /**
     * Allowed values for SdkType; the chosen one is stored through ContentConfig and later sent as
     * the app id code in initBaseSDK.
     */
    public static final int FULL = 1;
    public static final int FLOAT = 2;
    public static final int AD_SDK = 3;
    public static final int AD_APP_SDK = 4;

    /**
     * One-shot guard for setSdkType: the first call wins and later calls are ignored, even with a
     * different type.
     */
    private static boolean setSdkType = false;
    public static boolean isInnerApp = false;
    /**
     * Makes DynamicConfigManager init run at most once, whatever the domain pool result and
     * however often its callback fires.
     */
    private static boolean dynamicConfigInit = false;

    @IntDef({FULL, FLOAT, AD_SDK, AD_APP_SDK})
    public @interface SdkType {
    }

    public static void setSdkType(@SdkType int sdkType) {
        // A second setSdkType call returns here without touching ContentConfig.
        if (setSdkType) {
            return;
        }
        setSdkType = true;
        ContentConfig.setWz_sdk_type(sdkType);
    }

    public static int getSdkType() {
        return ContentConfig.getWz_sdk_type();
    }

    public interface IWZSDKInitListener {
        void onSuccess();

        void onFail(String errMsg);
    }

    /**
     * hasInit guards init so the startup chain runs once; setHasInit can clear it so that init
     * runs again. tryCount counts risk SDK failures and is shared by all calls of initYd.
     */
    private static boolean hasInitFragmention = false;

    private static boolean hasInit = false;
    private static int tryCount = 0;

    public static void setHasInit(boolean hasInit) {
        WZSDK.hasInit = hasInit;
    }

    /**
     * Debug builds log with priority 0 and release builds with priority 10; setDebug can be called
     * at any time to switch.
     */
    public static void setDebug(boolean appDebug) {
        Logger.setDebug(appDebug);
        int priority = 0;
        if (appDebug) {
            priority = 0;
        } else {
            priority = 10;
        }
        Logger.setPriority(priority);
    }

    private static Integer channelType = null;

    private static Map<Activity, BaseWindow> windowMap = new HashMap<>();

    public static void preInit(Application application, int appId, String channelId) {
        // In any process other than the main one, preInit does nothing, so ids, processors,
        // notification and background tasks are all left unset there.
        if (!ProcessUtils.isMainProcess(application)) {
            return;
        }
        Logger2.error5("application", "-----application----preInit----:  " + appId);
        mAppId = appId;
        mChannelId = channelId;
        com.bytedance.sdk.commonsdk.biz.proguard.manager.SdkInitializer.getInstance().init(application, "MEDIA_TOP_ON");
        SdkInit.getInstance().migrateSharedPreferences(application);
        XUtil.init(application);
        SdkInit.setSmId(channelId);
        // The request parameters are reset first, then filled with this call's ids; the app id is
        // sent as text, so 1001 becomes "1001".
        HzParameter.resetParams();
        HzParameter.setAppId(String.valueOf(appId));
        HzParameter.setVersionCode(VERSION_CODE);
        HzParameter.setChannelId(channelId);
        ContentConfig.init(application);
        RiskManager.getInstance().preInit2(application);
        initFragmentation();
        initSDKInitProcessor(application);
        initLiveNotification(application);
        // The orientation sensor is sampled once on an IO thread, so preInit does not wait for it.
        AppExecutors.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                OrientationSensor.captureSensorOnce(application);
            }
        });
        // Dynamic config loading waits until the domain pool reports back; it starts on success
        // and on failure alike.
        DomainPoolManager.getInstance().init(new DomainPoolManager.DomainCallback() {
            @Override
            public void onResult(boolean isSuccess) {
                if (!dynamicConfigInit) {
                    dynamicConfigInit = true;
                    DynamicConfigManager.getInstance().init();
                }
            }
        });
        ContactServiceManager.getInstance().prefetchCustomerService();
        // The download database is opened on the single IO executor, apart from the general IO
        // tasks below.
        initDatabase(application);
        // Account, download and patch setup run one after another inside this one IO task, so the
        // download manager starts only after account init returns.
        AppExecutors.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                AccountInitializer.getInstance().init();
                DownloadManager2.getInstance().init(application);
                PatchManager.getInstance().schedulePatchQuery();
            }
        });
        // Registers the lifecycle hooks and schedules the periodic alarm refresh as the last steps
        // of preInit.
        addActivityLifeTask();
        AlarmReceiver.scheduleFiveRefresh(application);
    }


    /**
     * Registers one lifecycle task under the key "WZSDK": every activity resume refreshes the
     * shared token, and destroying the named transit activity clears the live notification created
     * in preInit.
     */
    private static void addActivityLifeTask() {
        HookContentIntent.attachContext();
        XUtil.getActivityLifecycleHelper().addTask("WZSDK",
                new ActivityLifecycleHelper.ActivityLifeCallback() {

                    @Override
                    public void onCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {

                    }

                    @Override
                    public void onStarted(@NonNull Activity activity) {

                    }

                    @Override
                    public void onResumed(@NonNull Activity activity) {
                        HzParameter.refreshToken();
                    }

                    @Override
                    public void onPaused(@NonNull Activity activity) {

                    }

                    @Override
                    public void onStopped(@NonNull Activity activity) {

                    }

                    @Override
                    public void onDestroyed(@NonNull Activity activity) {
                        // The class is matched by its name string, so the check needs no
                        // compile-time reference to that activity class.
                        if ("com.hz.sdk.core.provider.TransActivity".equals(activity.getClass().getName())) {
                            LiveNotification.clearNotification();
                        }
                    }


                });
    }

    /**
     * Runs only on API 28 and above, where the process name is readable. It chooses the WebView
     * lock files for the current process and passes the first existing one to
     * tryLockOrRecreateFile.
     */
    private static void handleWebviewDir(Application context) {
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return;
        }

        try {
            // A HashSet drops duplicate paths but iterates in no fixed order, so when several lock
            // files exist the one picked below does not depend on the order they were added.
            Set<String> paths = new HashSet<>();
            String rootDir = context.getDataDir().getAbsolutePath();
            String processName = Application.getProcessName();
            String packageName = context.getPackageName();
            if (!TextUtils.equals(packageName, processName)) { //判断不等于默认进程名称
                // Example: package "com.a.b" running as process "com.a.b:remote" gives the suffix
                // "_com.a.b:remote" and the path rootDir +
                // "/app_webview_com.a.b:remote/webview_data.lock"; an empty process name falls
                // back to the package name.
                String suffixName = TextUtils.isEmpty(processName) ? packageName : processName;
                WebView.setDataDirectorySuffix(suffixName);
                String suffix = "_" + suffixName;
                paths.add(rootDir + "/app_webview" + suffix + "/webview_data.lock");
                if (PayPageState.isHwsWebViewEnabled()) {
                    paths.add(rootDir + "/app_hws_webview" + suffix + "/webview_data.lock");
                }
            } else {
                // In the default process both the plain and the suffixed directories are checked,
                // because either one may hold the lock file.
                String suffix = "_" + processName;
                paths.add(rootDir + "/app_webview/webview_data.lock");
                paths.add(rootDir + "/app_webview" + suffix + "/webview_data.lock");
                if (PayPageState.isHwsWebViewEnabled()) {
                    paths.add(rootDir + "/app_hws_webview/webview_data.lock");
                    paths.add(rootDir + "/app_hws_webview" + suffix + "/webview_data.lock");
                }
            }

            // Only the first existing lock file is handled
            for (String path : paths) {
                File file = new File(path);
                if (!file.exists()) {
                    continue;
                }

                tryLockOrRecreateFile(file);
                break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A successful tryLock means no other process holds the file, so the lock is released and the
     * file is kept. A null lock means another process holds it, so the file is deleted and
     * recreated empty. The resource is closed before the catch block runs, so the delete there
     * works on a closed file.
     */
    @TargetApi(Build.VERSION_CODES.P)
    private static void tryLockOrRecreateFile(File file) {
        try (RandomAccessFile raf = new RandomAccessFile(file, "rw")) {
            FileLock fileLock = raf.getChannel().tryLock();
            if (fileLock != null) {
                fileLock.close();
                return;
            }

            // createFile recreates the file only if this delete succeeded.
            createFile(file, file.delete());
        } catch (Exception e) {
            e.printStackTrace();
            boolean delete = false;
            if (file.exists()) {
                delete = file.delete();
            }
            createFile(file, delete);
        }
    }

    /**
     * Creates the file only when the earlier delete succeeded and the path is still free; the
     * result of createNewFile is not checked.
     */
    private static void createFile(File file, boolean delete) {
        try {
            if (delete) {
                if (!file.exists()) {
                    file.createNewFile();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as the two-argument init with no listener.
     */
    public static void init(Application application) {
        init(application, null);
    }

    public static void init(Application application, IWZSDKInitListener initListener) {
        Logger2.debug4("启动计时", "WZSDK init");
        // The app status is set on every call, including repeated calls stopped by the hasInit
        // guard.
        AppStatus.getInstance().setAppStatus(1);
        if (hasInit) {
            return;
        }
        hasInit = true;
        // The four IO tasks below are independent: none waits for another or for the risk and
        // login chain further down.
        AppExecutors.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                try {
                    // The short-video SDK starts only when this asset file is bundled; if it is
                    // missing, an error is logged and the rest of init continues.
                    String shortVideoFile = "SDK_Setting.json";
                    if (FileUtils.checkFileExistsInAssets(application, shortVideoFile)) {
                        DJXSdkConfig config = new DJXSdkConfig.Builder().build();
                        DJXSdk.init(application, shortVideoFile, config);
                    } else {
                        Logger2.error3("短剧初始化失败：未获取到SDK_Setting.json文件");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        AppExecutors.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                // Uses the app and channel ids stored by preInit, with the app id passed as text.
                SdkInit.getInstance().init(application, String.valueOf(mAppId), mChannelId, ContentConfig.mBaseFinalBean.getSzlm_api_key(), true);
            }
        });

        AppExecutors.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                X5WebInitializer.init(application);
                handleWebviewDir(application);
            }
        });

        AppExecutors.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                UmengHelper.initWithoutCallback(application);
                SophixInitializer.initSophix(application);
                CrashReport.initCrashReport(application, "YOUR_BUGLY_APP_ID", AppUtils.isAppDebug());


            }
        });

        // processors stays null when preInit did not run, so this loop is skipped in that case.
        if (processors != null) {
            for (InitProcessor processor : processors) {
                processor.init(application);
            }
        }

        // Three cases: if the risk SDK is ready, device init starts at once; if it has not
        // finished, initYd starts it; if it finished without success, init fails at once with no
        // retry.
        if (RiskManager.getInstance().isSdkInited()) {
            initDevice(application, initListener);
        } else if (!RiskManager.getInstance().isSdkInitFinished()) {
            initYd(application, initListener);
        } else {
            isInitSuccess = false;
            if (initListener != null) {
                initListener.onFail("易盾初始化失败");
            }
        }

    }

    /**
     * Retries through recursion. The first failure sets tryCount to 1 and the second to 2, and
     * both call initYd again; the third failure sets it to 3 and reports failure, so there are at
     * most three attempts per process.
     */
    private static void initYd(Application application, IWZSDKInitListener initListener) {
        RiskManager.getInstance().initSdk(application, new IWZSDKInitListener() {
            @Override
            public void onSuccess() {
                Logger2.debug4("WZSDK init", "易盾初始化成功");
                initDevice(application, initListener);
            }

            @Override
            public void onFail(String errMsg) {
                tryCount++;
                if (tryCount < 3) {
                    Logger2.debug4("WZSDK init", "易盾初始化失败，尝试第" + tryCount + "次");
                    initYd(application, initListener);
                } else {
                    isInitSuccess = false;
                    if (initListener != null) {
                        initListener.onFail("易盾初始化失败");
                    }
                    Logger2.debug4("WZSDK init", "易盾初始化失败，尝试3次，仍失败");
                }

            }
        });
    }

    /**
     * Public entry to the second half of the chain. It clears isInitSuccess and then starts base
     * statistics init, whose success leads on to initWzSdk.
     */
    public static void initDevice(Application application, IWZSDKInitListener initListener) {
        isInitSuccess = false;
        initBaseSDK(application, mAppId, mChannelId, new InitCallback() {
            @Override
            public void onSuccess() {
                Logger2.debug4("启动计时", "HZStatistic init success");
                initWzSdk(application, initListener);
            }

            @Override
            public void onFail(String msg) {
                Logger2.debug4("启动计时", "HZStatistic init fail : " + msg);
                isInitSuccess = false;
                if (initListener != null) {
                    // Any failure message containing the login-ban text is reduced to exactly that
                    // text, so "xx 禁止登录 yy" reaches the listener as "禁止登录"; other messages,
                    // including empty ones, are passed on unchanged.
                    if (!TextUtils.isEmpty(msg) && msg.contains("禁止登录")) {
                        initListener.onFail("禁止登录");
                    } else {
                        initListener.onFail(msg);
                    }
                }
            }
        });
    }

    /**
     * Copies the SDK type, cooperate type and SDK version from config into the request parameters
     * before SdkStarter runs, so its requests carry them; sm_id is the channel id.
     */
    private static void initBaseSDK(Application application, int app_id, String sm_id, InitCallback initCallback) {
        HzParameter.setAppIdCode(getSdkType());
        HzParameter.setCacheVersion(ContentConfig.mBaseFinalBean.getWz_sdk_cooperate_type());
        HzParameter.setSdkVersion(ContentConfig.mBaseFinalBean.getWz_sdk_version());
        Logger2.debug5("HZStatistic init start ");
        SdkStarter.init(application, app_id, sm_id, ContentConfig.mBaseFinalBean.getSzlm_api_key(), initCallback);
    }


    /**
     * On the calling thread it loads the channel remark, refreshes user info, queues the lateInit
     * and blacklist work on IO, refreshes domain keys and starts SdkInitializer. The queued task
     * may still be running when this method returns.
     */
    private static void initWzSdk(Application application, IWZSDKInitListener initListener) {
        Logger2.debug4("启动计时", "WZSDK initWzSdk start");
        ChannelRemarkLoader.loadChannelRemark();
        UserInfoManager.getInstance().refreshUserInfo();
        AppExecutors.getInstance().executeIo(new ArgsTask(application, initListener) {
            @Override
            public void work(Object... objects) {
                // ArgsTask hands its constructor arguments back by position: index 0 is the
                // application and index 1 is the listener.
                Application application = (Application) objects[0];
                IWZSDKInitListener iwzsdkInitListener = (IWZSDKInitListener) objects[1];
                // Any Throwable from a processor's lateInit, or from starting the blacklist
                // request, becomes a failure whose message is the localized init-failed text, a
                // colon and the throwable's message.
                try {
                    for (InitProcessor processor : processors) {
                        processor.lateInit(application);
                    }
                    getBlackInfo(iwzsdkInitListener);
                } catch (Throwable throwable) {
                    isInitSuccess = false;
                    if (iwzsdkInitListener != null) {
                        iwzsdkInitListener.onFail(ResUtils.getString(R.string.hzwz_text_init_failed) + ":" + throwable.getMessage());
                    }
                }
            }
        });
        // A failure while refreshing the keys is only printed, so SdkInitializer.init below still
        // runs.
        try {
            DomainPoolManager.getInstance().refreshKeys();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        SdkInitializer.init(application);
        Logger2.debug4("启动计时", "WZSDK initWzSdk end");
    }

    /**
     * A banLogin of 0 moves on to the brush check and any other value ends init with a blacklist
     * failure; if the request itself fails, the check is skipped and the chain continues.
     */
    private static void getBlackInfo(IWZSDKInitListener initListener) {
        BlackUserManager.getInstance().requestBlackInfo(new BlackUserManager.BlackUserCallback() {
            @Override
            public void onResult(int banLogin) {
                if (banLogin == 0) {
                    getBrushInfo(initListener);
                } else {
                    isInitSuccess = false;
                    initListener.onFail("黑名单禁止登录");
                }
            }

            @Override
            public void onFail(String msg) {
                Logger2.error5("WZSDK初始化", "Black failed：" + msg);
                getBrushInfo(initListener);
            }
        });
    }


    /**
     * Same rule as getBlackInfo: 0 moves on to login, a non-zero value fails, and a failed request
     * falls through to login.
     */
    private static void getBrushInfo(IWZSDKInitListener initListener) {
        RiskRefreshManager.getInstance().requestBrushInfo(new RiskRefreshManager.RiskCallback() {
            @Override
            public void onResult(int banLogin) {
                if (banLogin == 0) {
                    login(initListener);
                } else {
                    isInitSuccess = false;
                    initListener.onFail("防刷禁止登录");
                }
            }

            @Override
            public void onFail(String msg) {
                Logger2.error5("WZSDK初始化", "BrushInfo failed：" + msg);
                login(initListener);
            }
        });
    }

    /**
     * Decides from dynamic config whether a binding step is needed. With no config or no app-in
     * section, init fails. With both switches at 0, it succeeds without loading user info.
     * Otherwise user info is loaded on the UI thread and the binding rules below choose the next
     * step.
     */
    private static void login(IWZSDKInitListener initListener) {
        NewDynamicConfig dynamicConfig = DynamicConfigManager.getInstance().getConfig();
        if (dynamicConfig == null || dynamicConfig.getAppIn() == null) {
            Logger2.error5("WZSDK初始化", "dynamicConfig failed");
            isInitSuccess = false;
            initListener.onFail("未获取到配置");
        } else {
            int ismobileopen = dynamicConfig.getAppIn().getIsmobileopen();
            int isweixinopen = dynamicConfig.getAppIn().getIsweixinopen();
            Logger2.error5("WZSDK初始化", "dynamicConfig success ismobileopen:" + ismobileopen + "  isweixinopen:" + isweixinopen);
            if (ismobileopen == 0 && isweixinopen == 0) {
                isInitSuccess = true;
                initListener.onSuccess();
            } else {
                AppExecutors.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        UserInfoManager.getInstance().getUserInfo(new UserInfoManager.UserInfoCallback() {
                            @Override
                            public void onError(String errorMsg) {
                                Logger2.error5("WZSDK初始化", "mineInfo failed");
                                isInitSuccess = false;
                                initListener.onFail("获取用户数据失败");
                            }

                            @Override
                            public void onSuccess2(MineInfo model) {
                                if (model != null) {
                                    Logger2.error5("WZSDK初始化", "mineInfo success");
                                    // Example: with isweixinopen 1, wxBind 0 and mobile "0", the
                                    // phone binds first and the bindWx check follows. With
                                    // ismobileopen 1, isweixinopen 0 and mobile "0", the first
                                    // test fails, "0" counts as no mobile, and bindPhone(false)
                                    // runs.
                                    if (model.getWxBind() != 1 && isweixinopen == 1) {
                                        if (TextUtils.isEmpty(model.getMobile()) || "0".equals(model.getMobile())) {
                                            bindPhone(initListener, true);
                                        } else {
                                            bindWx(initListener);
                                        }
                                    } else if (!TextUtils.isEmpty(model.getMobile()) && !"0".equals(model.getMobile())) {
                                        isInitSuccess = true;
                                        initListener.onSuccess();
                                    } else {
                                        if (ismobileopen == 1) {
                                            bindPhone(initListener, false);
                                        } else {
                                            isInitSuccess = true;
                                            initListener.onSuccess();
                                        }

                                    }
                                } else {
                                    Logger2.error5("WZSDK初始化", "mineInfo failed");
                                    isInitSuccess = false;
                                    initListener.onFail("获取用户数据失败");
                                }
                            }
                        });
                    }
                });

            }
        }
    }

    /**
     * Opens the quick flow for phone binding on the current top activity. Only a success whose
     * entry equals "OPERATE_BIND_PHONE" moves init on. With checkWxBind set, user info is loaded
     * again: if bindWx is still needed it runs, otherwise init succeeds, and init also succeeds if
     * that reload fails.
     */
    static void bindPhone(IWZSDKInitListener initListener, boolean checkWxBind) {
        QuickManager.INSTANCE.startWithAndroid(ActivityStack.getInstance().getTopActivity(), "OPERATE_BIND_PHONE", "closeBack", new QuickManager.QuickListener() {
            @Override
            public void onSuccess(String entry) {
                if ("OPERATE_BIND_PHONE".equals(entry)) {
                    if (checkWxBind) {
                        DataApi.getInstance().getUserInfo(new DataApi.OnUserInfoCallback() {
                            @Override
                            public void onUserInfo(MineInfo info) {
                                if (info.getWxBind() != 1) {
                                    bindWx(initListener);
                                } else {
                                    isInitSuccess = true;
                                    initListener.onSuccess();
                                }
                            }

                            @Override
                            public void onFail(String msg) {
                                isInitSuccess = true;
                                initListener.onSuccess();
                            }
                        });

                    } else {
                        isInitSuccess = true;
                        initListener.onSuccess();
                    }
                }
            }

            @Override
            public void onRewardResult(boolean rewardResult) {

            }

            @Override
            public void onFail(String entry, String msg) {

            }

            @Override
            public void onVideoPlayComplete() {

            }

            @Override
            public void onAdShow(WzAdInfo wzAdInfo) {

            }
        });
    }

    /**
     * Starts bindWx on the current top activity; only a bind success reaches the listener, which
     * then gets onSuccess.
     */
    static void bindWx(IWZSDKInitListener initListener) {
        new WxBindTask(ActivityStack.getInstance().getTopActivity(), new WxBindTask.BindCallback() {
            @Override
            public void onBindSuccess() {
                isInitSuccess = true;
                initListener.onSuccess();
            }
        }).start();
    }

    /**
     * Built once by initSDKInitProcessor during preInit and null before that; init calls init on
     * each processor and initWzSdk calls lateInit on each.
     */
    private static List<InitProcessor> processors = null;

    /**
     * Reads up to 15 manifest metadata keys: SDK_INIT_PROCESSOR, then SDK_INIT_PROCESSOR_1 to
     * SDK_INIT_PROCESSOR_14. Missing keys are skipped, so if only keys 0 and 3 are set, two
     * processors are added in that order. A class that fails to load is logged and left out.
     */
    private static void initSDKInitProcessor(Application application) {
        if (processors != null) {
            return;
        }
        processors = new ArrayList<>();
        for (int i = 0; i < 15; i++) {
            String name;
            if (i == 0) {
                name = AppUtils.getStringValueInMetaData("SDK_INIT_PROCESSOR");
            } else {
                name = AppUtils.getStringValueInMetaData("SDK_INIT_PROCESSOR_" + i);
            }
            if (!TextUtils.isEmpty(name)) {
                try {
                    InitProcessor initProcessor = (InitProcessor) ReflectionUtils.newInstance(name);
                    if (initProcessor != null) {
                        processors.add(initProcessor);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * The download database is opened on the single IO executor, so preInit does not wait for it.
     */
    private static void initDatabase(Context context) {
        AppExecutors.getInstance().executeSingleIo(new Runnable() {
            @Override
            public void run() {
                DownloadDatabaseHolder.init(context);
            }
        });
    }

    /**
     * Installs the fragment stack once per process with bubble stack view mode and debug following
     * the app build; its error handler takes no action.
     */
    private static void initFragmentation() {
        if (hasInitFragmention) {
            return;
        }
        hasInitFragmention = true;
        Fragmentation.Builder builder = Fragmentation.builder();
        builder.stackViewMode(Fragmentation.BUBBLE);
        builder.debug(AppUtils.isAppDebug());
        builder.handleException(new ExceptionHandler() {
            @Override
            public void onError(Exception e) {
            }
        });
        builder.install();
    }

    private static void initJpush(Application application) {
    }

    /**
     * Creates the live notification during preInit; the lifecycle task clears it when the transit
     * activity is destroyed.
     */
    public static void initLiveNotification(Application context) {
        LiveNotification.create(context);
    }
}
