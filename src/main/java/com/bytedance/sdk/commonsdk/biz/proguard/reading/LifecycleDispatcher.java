/*
 * Fans out lifecycle events to a list of listeners and then writes one debug log line per event.
 * The events are ad view visibility, theme changes, page turns and activity create, start, resume,
 * pause, stop and destroy. One shared instance is created lazily and starts with a single
 * ReadingTimeTracker registered. Every callback walks the same list in insertion order and skips
 * null entries, so a listener added to the public list takes part from the next dispatch on.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reading;

import android.content.Context;
import android.view.View;

import com.bytedance.sdk.commonsdk.biz.proguard.novelhost.BannerLifecycleListener;
import com.bytedance.sdk.commonsdk.biz.proguard.bookTail.ReaderLog;
import com.bytedance.sdk.commonsdk.biz.proguard.util3.LogUtils;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LifecycleDispatcher implements BannerLifecycleListener {
    /**
     * Stays null until the first getInstance call.
     */
    public static LifecycleDispatcher instance;
    /**
     * The constructor fills this with a copy-on-write list, so each dispatch iterates a snapshot.
     * A listener added or removed during delivery, even from inside a callback, affects only later
     * events and causes no ConcurrentModificationException.
     */
    public List<BannerLifecycleListener> listeners;

    public LifecycleDispatcher() {
        List<BannerLifecycleListener> newListeners = new CopyOnWriteArrayList<>();
        this.listeners = newListeners;
        // After construction this tracker is the only listener, so it is first in delivery order.
        newListeners.add(new ReadingTimeTracker());
    }

    /**
     * Creates the instance on the first call and returns that same object afterwards.
     */
    public static LifecycleDispatcher getInstance() {
        if (instance == null) {
            instance = new LifecycleDispatcher();
        }
        return instance;
    }

    @Override // com.bytedance.sdk.commonsdk.biz.proguard.NovelHostProvider.BannerLifecycleListener
    public void onAdViewShowChange(String adId, View adView, boolean isShown) {
        // Listeners run in list order before the log line is written. There is no catch, so an
        // exception from one listener stops delivery to the rest and skips the log.
        Iterator<BannerLifecycleListener> iterator = this.listeners.iterator();
        while (iterator.hasNext()) {
            BannerLifecycleListener listener = iterator.next();
            if (listener != null) {
                listener.onAdViewShowChange(adId, adView, isShown);
            }
        }
        // The log pairs the id with the new visibility; for example, ad "a1" becoming shown logs
        // onAdViewShowChange:a1-true.
        ReaderLog.logDebugWithTag("MainLiteReaderLifecycleDispatcher", new StringBuilder().append("onAdViewShowChange:").append(adId).append("-").append(isShown).toString());
    }

    @Override // com.bytedance.sdk.commonsdk.biz.proguard.NovelHostProvider.BannerLifecycleListener
    public void onThemeChange(int theme) {
        Iterator<BannerLifecycleListener> iterator = this.listeners.iterator();
        while (iterator.hasNext()) {
            BannerLifecycleListener listener = iterator.next();
            if (listener != null) {
                listener.onThemeChange(theme);
            }
        }
        // Unlike the other events, this one is logged through LogUtils.log rather than ReaderLog.
        LogUtils.log("onThemeChange:", String.valueOf(theme), "MainLiteReaderLifecycleDispatcher");
    }

    @Override // com.bytedance.sdk.commonsdk.biz.proguard.NovelHostProvider.BannerLifecycleListener
    public void onTurnPage(int oldPageIndex, int oldChapterIndex, int newPageIndex, int newChapterIndex) {
        // Old and new positions are forwarded unchanged and never compared, so a call with equal
        // positions is still delivered.
        Iterator<BannerLifecycleListener> iterator = this.listeners.iterator();
        while (iterator.hasNext()) {
            BannerLifecycleListener listener = iterator.next();
            if (listener != null) {
                listener.onTurnPage(oldPageIndex, oldChapterIndex, newPageIndex, newChapterIndex);
            }
        }
        // Labels and values are joined without separators. For example, turning from page 3 of
        // chapter 1 to page 0 of chapter 2 logs onTurnPage,
        // oldPageIndex3oldChapterIndex:1newPageIndex:0newChapterIndex:2.
        ReaderLog.logDebugWithTag("MainLiteReaderLifecycleDispatcher", new StringBuilder().append("onTurnPage, oldPageIndex").append(oldPageIndex).append("oldChapterIndex:").append(oldChapterIndex).append("newPageIndex:").append(newPageIndex).append("newChapterIndex:").append(newChapterIndex).toString());
    }

    @Override // com.bytedance.sdk.commonsdk.biz.proguard.NovelHostProvider.BannerLifecycleListener
    public void onActivityStart(Context context) {
        // The activity callbacks share this shape: the same context goes to every non-null
        // listener, then the event name is logged.
        Iterator<BannerLifecycleListener> iterator = this.listeners.iterator();
        while (iterator.hasNext()) {
            BannerLifecycleListener listener = iterator.next();
            if (listener != null) {
                listener.onActivityStart(context);
            }
        }
        ReaderLog.logDebugWithTag("MainLiteReaderLifecycleDispatcher", "onActivityStart");
    }

    @Override // com.bytedance.sdk.commonsdk.biz.proguard.NovelHostProvider.BannerLifecycleListener
    public void onActivityStop(Context context) {
        Iterator<BannerLifecycleListener> iterator = this.listeners.iterator();
        while (iterator.hasNext()) {
            BannerLifecycleListener listener = iterator.next();
            if (listener != null) {
                listener.onActivityStop(context);
            }
        }
        ReaderLog.logDebugWithTag("MainLiteReaderLifecycleDispatcher", "onActivityStop");
    }

    @Override // com.bytedance.sdk.commonsdk.biz.proguard.NovelHostProvider.BannerLifecycleListener
    public void onActivityDestroy(Context context) {
        Iterator<BannerLifecycleListener> iterator = this.listeners.iterator();
        while (iterator.hasNext()) {
            BannerLifecycleListener listener = iterator.next();
            if (listener != null) {
                listener.onActivityDestroy(context);
            }
        }
        ReaderLog.logDebugWithTag("MainLiteReaderLifecycleDispatcher", "onActivityDestroy");
    }

    @Override // com.bytedance.sdk.commonsdk.biz.proguard.NovelHostProvider.BannerLifecycleListener
    public void onActivityPause(Context context) {
        Iterator<BannerLifecycleListener> iterator = this.listeners.iterator();
        while (iterator.hasNext()) {
            BannerLifecycleListener listener = iterator.next();
            if (listener != null) {
                listener.onActivityPause(context);
            }
        }
        ReaderLog.logDebugWithTag("MainLiteReaderLifecycleDispatcher", "onActivityPause");
    }

    @Override // com.bytedance.sdk.commonsdk.biz.proguard.NovelHostProvider.BannerLifecycleListener
    public void onActivityCreate(Context context) {
        Iterator<BannerLifecycleListener> iterator = this.listeners.iterator();
        while (iterator.hasNext()) {
            BannerLifecycleListener listener = iterator.next();
            if (listener != null) {
                listener.onActivityCreate(context);
            }
        }
        ReaderLog.logDebugWithTag("MainLiteReaderLifecycleDispatcher", "onActivityCreate");
    }

    @Override // com.bytedance.sdk.commonsdk.biz.proguard.NovelHostProvider.BannerLifecycleListener
    public void onActivityResume(Context context) {
        Iterator<BannerLifecycleListener> iterator = this.listeners.iterator();
        while (iterator.hasNext()) {
            BannerLifecycleListener listener = iterator.next();
            if (listener != null) {
                listener.onActivityResume(context);
            }
        }
        ReaderLog.logDebugWithTag("MainLiteReaderLifecycleDispatcher", "onActivityResume");
    }
}
