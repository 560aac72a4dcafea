/*
 * Fans out reader activity lifecycle, page-turn, theme and ad-visibility events to a list of
 * BannerLifecycleListener objects and logs each event. getInstance lazily creates one shared
 * dispatcher, and every new dispatcher starts with a ReaderSessionListener registered. Each event
 * walks the list in order, skips null entries and logs only after all listeners have run, so a
 * listener that throws stops later listeners and the log line. Because the list is copy-on-write,
 * adding or removing listeners during dispatch does not disturb the loop in progress.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader9;

import android.content.Context;
import android.view.View;

import com.bytedance.sdk.commonsdk.biz.proguard.novelhost.BannerLifecycleListener;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelLog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LifecycleDispatcher implements BannerLifecycleListener {
    /**
     * volatile is needed for the double-checked locking below, so no thread can see a partly built
     * instance.
     */
    public static volatile LifecycleDispatcher instance;
    /**
     * Each loop iterates a snapshot and each write copies the array, which suits a list read on
     * every event and changed rarely.
     */
    public List<BannerLifecycleListener> listeners = new CopyOnWriteArrayList<>();

    public static LifecycleDispatcher getInstance() {
        // The outer check skips locking once the instance exists; the inner check stops two racing
        // threads from both creating one.
        if (instance == null) {
            synchronized (LifecycleDispatcher.class) {
                if (instance == null) {
                    instance = new LifecycleDispatcher();
                }
            }
        }
        return instance;
    }

    /**
     * The constructor is public, so instances other than the shared one can exist, each with its
     * own ReaderSessionListener.
     */
    public LifecycleDispatcher() {
        listeners.add(new ReaderSessionListener());
    }

    @Override
    public void onActivityCreate(Context activity) {
        for (BannerLifecycleListener listener : listeners) {
            // Null entries are skipped rather than failing the whole dispatch.
            if (listener != null) {
                listener.onActivityCreate(activity);
            }
        }

        NovelLog.logDebug("MainLiteReaderLifecycleDispatcher", "onActivityCreate");
    }

    @Override
    public void onActivityResume(Context activity) {
        for (BannerLifecycleListener listener : listeners) {
            if (listener != null) {
                listener.onActivityResume(activity);
            }
        }

        NovelLog.logDebug("MainLiteReaderLifecycleDispatcher", "onActivityResume");
    }

    @Override
    public void onActivityPause(Context activity) {
        for (BannerLifecycleListener listener : listeners) {
            if (listener != null) {
                listener.onActivityPause(activity);
            }
        }

        NovelLog.logDebug("MainLiteReaderLifecycleDispatcher", "onActivityPause");
    }

    @Override
    public void onActivityDestroy(Context activity) {
        for (BannerLifecycleListener listener : listeners) {
            if (listener != null) {
                listener.onActivityDestroy(activity);
            }
        }

        NovelLog.logDebug("MainLiteReaderLifecycleDispatcher", "onActivityDestroy");
    }

    @Override
    public void onActivityStop(Context activity) {
        for (BannerLifecycleListener listener : listeners) {
            if (listener != null) {
                listener.onActivityStop(activity);
            }
        }

        NovelLog.logDebug("MainLiteReaderLifecycleDispatcher", "onActivityStop");
    }

    @Override
    public void onActivityStart(Context activity) {
        for (BannerLifecycleListener listener : listeners) {
            if (listener != null) {
                listener.onActivityStart(activity);
            }
        }

        NovelLog.logDebug("MainLiteReaderLifecycleDispatcher", "onActivityStart");
    }

    @Override
    public void onTurnPage(int oldPageIndex, int oldChapterIndex, int newPageIndex, int newChapterIndex) {
        // A page turn within the same chapter is still forwarded; each listener decides whether
        // the chapter changed.
        for (BannerLifecycleListener listener : listeners) {
            if (listener != null) {
                listener.onTurnPage(oldPageIndex, oldChapterIndex, newPageIndex, newChapterIndex);
            }
        }

        NovelLog.logDebug("MainLiteReaderLifecycleDispatcher",
                "onTurnPage, oldPageIndex" + oldPageIndex + "oldChapterIndex:" + oldChapterIndex
                        + "newPageIndex:" + newPageIndex + "newChapterIndex:" + newChapterIndex);
    }

    @Override
    public void onThemeChange(int themeType) {
        for (BannerLifecycleListener listener : listeners) {
            if (listener != null) {
                listener.onThemeChange(themeType);
            }
        }

        NovelLog.logDebug("MainLiteReaderLifecycleDispatcher", "onThemeChange:" + themeType);
    }

    @Override
    public void onAdViewShowChange(String taskKey, View adHostView, boolean isShow) {
        for (BannerLifecycleListener listener : listeners) {
            if (listener != null) {
                listener.onAdViewShowChange(taskKey, adHostView, isShow);
            }
        }

        NovelLog.logDebug("MainLiteReaderLifecycleDispatcher", "onAdViewShowChange:" + taskKey + "-" + isShow);
    }
}
