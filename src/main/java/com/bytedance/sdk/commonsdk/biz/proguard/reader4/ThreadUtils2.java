/*
 * Runs work on the Android main thread or in the background, creating three shared objects on
 * first use: a main-looper Handler, a scheduled thread pool and the current session's BookCatalog.
 * The getters are synchronized on the class and the fields are volatile, so concurrent first calls
 * get one instance each. postDelayed2 sends work to NovelUtils when a catalog is available and to
 * the local pool otherwise. cleanupCache resets the catalog, so the next lookup reads it from the
 * session that is current then.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader4;

import android.os.Handler;
import android.os.Looper;

import com.bytedance.sdk.commonsdk.biz.proguard.bookTail.ReaderLog;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.reader9.BookCatalog;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.geometerplus.zlibrary.core.library.ZLibrary;

import com.bytedance.sdk.commonsdk.biz.proguard.reader6.ReaderSession;

import app.reader.ui.android.library.impl.ReaderApp;

public abstract class ThreadUtils2 {

    public static final int cpuCount = Runtime.getRuntime().availableProcessors();
    /**
     * Clamps cpuCount − 1 into the range 2 to 4: 8 cores give min(7, 4) = 4, and 2 cores give
     * max(2, 1) = 2.
     */
    public static final int poolSize = Math.max(2, Math.min(cpuCount - 1, 4));
    public static volatile ScheduledExecutorService scheduledExecutor;
    public static volatile Handler mainHandler;
    public static volatile BookCatalog cachedReader;

    /**
     * 延迟执行 delayDuration
     */
    public static void postDelayed2(Runnable runnable, long delayDuration) {
        // On the fallback pool the delay is in milliseconds; on the NovelUtils path it is passed
        // through, together with 1, under the tag default_reader_task.
        BookCatalog reader = getReader();
        if (reader != null) {
            ReaderLog.logDebugWithTag("ThreadUtils", "delayPostOnElastic:" + delayDuration);
            NovelUtils.scheduleTask(runnable, "default_reader_task", 1, delayDuration);
        } else {
            getScheduledExecutor().schedule(runnable, delayDuration, TimeUnit.MILLISECONDS);
        }
    }

    /** Drops the cached catalog, so the next getReader looks it up from the current session. */
    public static synchronized void cleanupCache() {
        cachedReader = null;
    }

    public static synchronized BookCatalog getReader() {
        // A null result is not cached, so each call tries again until an app with a session key
        // exists; after that the same catalog is returned until cleanupCache runs.
        if (cachedReader == null) {
            ReaderApp readerApp = (ReaderApp) ZLibrary.Instance();
            if (readerApp == null || readerApp.getSessionKey() == null) {
                return null;
            }
            cachedReader = ReaderSession.get(readerApp.getSessionKey()).bookCatalog;
        }
        return cachedReader;
    }

    public static synchronized Handler getMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    public static synchronized ScheduledExecutorService getScheduledExecutor() {
        if (scheduledExecutor == null) {
            scheduledExecutor = Executors.newScheduledThreadPool(poolSize);
        }
        return scheduledExecutor;
    }

    public static boolean isMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    public static void runOnMainThread(Runnable runnable) {
        // On the main thread the task runs synchronously before this method returns; on any other
        // thread it is queued on the main looper.
        if (!isMainThread()) {
            getMainHandler().post(runnable);
        } else {
            runnable.run();
        }
    }

    public static void runOnMainThreadDelayed(Runnable runnable, long delayed) {
        // A zero or negative delay goes through runOnMainThread, so on the main thread the task
        // runs at once rather than after the current task, unlike postDelayed.
        if (delayed > 0) {
            getMainHandler().postDelayed(runnable, delayed);
        } else {
            runOnMainThread(runnable);
        }
    }

    /** Posts to the main thread's queue, even with no delay: the task runs after the current one. */
    public static void postDelayed(Runnable runnable, long delayed) {
        getMainHandler().postDelayed(runnable, Math.max(0, delayed));
    }
}
