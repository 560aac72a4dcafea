/*
 * Keeps the process-wide state of an event and crash reporting runtime in static fields: the
 * application and its context, a session id, launch time and count, exit type, feature switches,
 * and lazily built helpers for HTTP, common parameters and storage. Callers run init first. It
 * resolves an Application from the given context, records it once through initContext, and then
 * builds the common parameters holder; the getters read this shared state afterwards. Session ids,
 * log ids and log names are built from random hex strings plus a suffix letter, and createRequest
 * picks a request kind from the installed HTTP client.
 */
package com.ralnevan.insight;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;

import com.ralnevan.insight.runtime.ConfigManager;
import com.ralnevan.insight.runtime.StorageManager;
import com.bytedance.sdk.commonsdk.biz.proguard.compat.ApiLevelCompat;
import com.bytedance.sdk.commonsdk.biz.proguard.multipart.BaseRequest;
import com.bytedance.sdk.commonsdk.biz.proguard.multipart.ReaderState;
import com.bytedance.sdk.commonsdk.biz.proguard.multipart.MultipartPostRequest;
import com.bytedance.sdk.commonsdk.biz.proguard.multipart.SimplePostRequest;
import com.bytedance.sdk.commonsdk.biz.proguard.network3.HttpService;
import com.bytedance.sdk.commonsdk.biz.proguard.params.AdReporter;
import com.bytedance.sdk.commonsdk.biz.proguard.params.CommonParamsHolder;

import java.io.IOException;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

public final class InsightCore {
    private static InterstitialManager requestFactory;
    private static Context appContext;
    private static Application application;
    private static HttpService httpClient = null;
    @SuppressLint("StaticFieldLeak")
    private static CommonParamsHolder helper;
    private static ConfigManager configManager;
    private static volatile StorageManager storageManager = null;
    private static String processName = "default";
    /**
     * Volatile so that the double-checked creation in getSessionId publishes the id to other
     * threads. A "U" suffix marks an id made lazily by getSessionId. initContext's first run
     * replaces any id with a fresh one ending in "G".
     */
    private static volatile String sessionId = null;
    private static Object sessionLock = new Object();
    private static int launchCount = 0;
    /**
     * Starts as ExitType.NONE's code until setExitType stores another value.
     */
    private static int exitType = ExitType.NONE.type;
    private static long launchTime;

    private static boolean bypassReport = false;
    /**
     * True below API 31. From API 31 on, it is true only when ApiLevelCompat reports no
     * restriction.
     */
    private static boolean allowedByApiLevel = Build.VERSION.SDK_INT < 31
            || !ApiLevelCompat.isRestricted();
    private static boolean reportEnabled = true;
    private static boolean nativeEnabled = true;
    private static boolean serviceStarted = false;
    private static boolean debugMode = false;
    private static volatile ConcurrentHashMap<Integer, String> eventLabels;
    private static volatile String lastEventTag;
    private static volatile int lastEventCode = 0;

    private static boolean logEnabled = true;
    private static boolean mainProcess;

    static {
        configManager = new ConfigManager();
        requestFactory = new InterstitialManager();
    }

    public static boolean isDebugMode() {
        return debugMode;
    }

    public static boolean isReportEnabled() {
        return reportEnabled;
    }

    public static boolean isAllowedByApiLevel() {
        return allowedByApiLevel;
    }

    public static void updateAllowedByApiLevel(boolean allowed) {
        // The flag can only be cleared here, never raised again. For example, allowed=true while
        // the field is false leaves it false.
        InsightCore.allowedByApiLevel = allowed && InsightCore.allowedByApiLevel;
    }

    public static InterstitialManager getRequestFactory() {
        return requestFactory;
    }

    public static void setReportEnabled(boolean enabled) {
        reportEnabled = enabled;
    }

    public static void setLaunchCount(int launchCount) {
        InsightCore.launchCount = launchCount;
    }

    public static void setNativeEnabled(boolean enabled) {
        InsightCore.nativeEnabled = enabled;
    }

    public static void setDebugMode(boolean debugMode) {
        InsightCore.debugMode = debugMode;
    }

    public static void setServiceStarted(boolean isStarted) {
        serviceStarted = isStarted;
    }

    public static void setBypassReport(boolean bypass) {
        bypassReport = bypass;
    }

    public static boolean isBypassReport() {
        return bypassReport;
    }

    public static Application getApplication() {
        return application;
    }

    public static String getSessionId() {
        if (sessionId == null) {
            synchronized (sessionLock) {
                if (sessionId == null) {
                    sessionId = Long.toHexString(new Random().nextLong()) + "U";
                }
            }
        }
        return sessionId;
    }

    public static synchronized void init(@NonNull Context baseContext, @NonNull ICommonParams params) {
        Application realApplication;
        // If setApplication ran earlier, that Application is used and baseContext is kept exactly
        // as passed.
        if (application != null) {
            realApplication = application;
        } else {
            if (baseContext instanceof Application) {
                realApplication = ((Application) baseContext);
                // An Application that is passed directly must already have its base context
                // attached.
                if (realApplication.getBaseContext() == null) {
                    throw new IllegalArgumentException(
                            "初始化时传入的Application还未attach, 请在init时传入attachBaseContext的参数, 并在init之前手动调用Npth.setApplication(Application).");
                }
            } else {
                try {
                    // If getApplicationContext returns something that is not an Application, the
                    // cast throws. That failure is rethrown as IllegalArgumentException.
                    realApplication = (Application) baseContext.getApplicationContext();
                } catch (Throwable e) {
                    throw new IllegalArgumentException(
                            "初始化时传入了baseContext, 导致无法获取Application实例, 请在init之前手动调用Npth.setApplication(Application).");
                }
                if (realApplication == null) {
                    throw new IllegalArgumentException(
                            "初始化时传入了baseContext, 导致无法获取Application实例, 请在init之前手动调用Npth.setApplication(Application).");
                } else if (realApplication.getBaseContext() != null) {
                    // Swaps in the application's base context, so initContext records that context
                    // rather than the caller's.
                    baseContext = realApplication.getBaseContext();
                }
            }
        }
        init(realApplication, baseContext, params);
    }

    static void init(Application application, Context appContext, ICommonParams params) {
        initContext(application, appContext);
        // getHelper runs before the assignment. While helper is still null, it builds a holder
        // through AdReporter from the appContext just recorded and passes it as the third
        // argument. The field is then overwritten by the new holder.
        helper = new CommonParamsHolder(
                InsightCore.appContext, params, getHelper());
    }

    /**
     * Only the first call takes effect, whether or not setApplication ran before.
     */
    public static void initContext(Application application, Context baseContext) {
        // Using appContext as the guard means that launchTime, application and the "G" session id
        // are set together on the first call only.
        if (InsightCore.appContext == null) {
            InsightCore.launchTime = System.currentTimeMillis();
            InsightCore.appContext = baseContext;
            InsightCore.application = application;
            sessionId = Long.toHexString(new Random().nextLong()) + "G";
        }
    }

    public static HttpService getHttpClient() {
        if (httpClient == null) {
            // Falls back to ReaderState when setHttpClient has installed nothing.
            httpClient = new ReaderState();
        }
        return httpClient;
    }

    public static void setHttpClient(HttpService client) {
        httpClient = client;
    }

    public static CommonParamsHolder getHelper() {
        if (helper == null) {
            helper = AdReporter.create(appContext);
        }
        return helper;
    }

    public static void setHelper(CommonParamsHolder helper) {
        InsightCore.helper = helper;
    }

    public static boolean isNativeEnabled() {
        return nativeEnabled;
    }

    public static String generateLogId() {
        // The id is the session id, an underscore, a random hex number and "G". For example,
        // session "1a2bU" and random hex "ff3" give "1a2bU_ff3G".
        return getSessionId() + "_" + Long.toHexString(new Random().nextLong()) + "G";
    }

    public static String buildLogName(long time, CrashType crash, boolean isOOM, boolean fatal) {
        StringBuilder sb = new StringBuilder();
        // Parts are joined with underscores: time, crash name, session id, oom or normal, launch
        // time, ignore (when fatal is true) or normal, random hex, then "G". For example, time
        // 1000 with isOOM and fatal gives "1000_<name>_<session>_oom_<launchTime>_ignore_<hex>G".
        sb.append(time).append('_').append(crash.getName()).append('_').append(getSessionId()).append('_').append(isOOM ? "oom_" : "normal_")
                .append(getLaunchTime()).append('_').append(fatal ? "ignore_" : "normal_")
                .append(Long.toHexString(new Random().nextLong())).append('G');
        return sb.toString();
    }

    public static int getLaunchCount() {
        return launchCount;
    }

    public static long getLaunchTime() {
        return launchTime;
    }

    public static int getExitType() {
        return exitType;
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static StorageManager getStorageManager() {
        // The instance is built from whatever appContext holds at that moment, which is null if
        // initContext has not run yet.
        if (storageManager == null) {
            synchronized (InsightCore.class) {
                storageManager = new StorageManager(appContext);
            }
        }
        return storageManager;
    }

    public static BaseRequest createRequest(String aid, String url, Map<String, String> params, boolean isRawEnabled)
            throws IOException {
        // The field is read directly, without getHttpClient, so both a null client and the default
        // ReaderState select the multipart request. Any other client installed through
        // setHttpClient gets a SimplePostRequest.
        if (httpClient == null || httpClient instanceof ReaderState) {
            return new MultipartPostRequest(aid, url, params, isRawEnabled);
        } else {
            return new SimplePostRequest(aid, url, params, isRawEnabled);
        }
    }

    public static void setExitType(int exitType) {
        InsightCore.exitType = exitType;
    }

    /**
     * Records the code and tag of the most recent event. They are stored as two separate volatile
     * writes.
     */
    static void setLastEvent(int eventCode, String eventTag) {
        InsightCore.lastEventCode = eventCode;
        InsightCore.lastEventTag = eventTag;
    }

    public static int getLastEventCode() {
        return lastEventCode;
    }

    public static String getLastEventTag() {
        return lastEventTag;
    }

    public static ConfigManager getConfigManager() {
        return configManager;
    }

    public static boolean isLogEnabled() {
        return logEnabled;
    }

    public static void setLogEnabled(boolean need) {
        logEnabled = need;
    }

    public static void setApplication(Application application) {
        // A null argument is ignored. Unlike initContext, this setter replaces any earlier
        // Application, and init prefers the value stored here.
        if (application != null) {
            InsightCore.application = application;
        }
    }

    public static boolean isServiceStarted() {
        return serviceStarted;
    }

    public static String getProcessName() {
        return processName;
    }

    static void setProcessName(String name) {
        processName = name;
    }

    static void setMainProcess(boolean mainProcess) {
        InsightCore.mainProcess = mainProcess;
    }

    public static boolean isMainProcess() {
        return mainProcess;
    }

    static void putEventLabel(int eventId, String label) {
        // The map is created lazily under the class lock with a second null check, so only one map
        // is ever installed. Putting an existing eventId again replaces its label.
        if (eventLabels == null) {
            synchronized (InsightCore.class) {
                if (eventLabels == null) {
                    eventLabels = new ConcurrentHashMap<>();
                }
            }
        }
        eventLabels.put(eventId, label);
    }

    public static ConcurrentHashMap<Integer, String> getEventLabels() {
        // Returns null until the first putEventLabel call, and after that the live shared map
        // itself.
        return eventLabels;
    }
}
