package com.bytedance.sdk.commonsdk.biz.proguard.toast;

import android.view.View;
import android.view.ViewGroup;

import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;

import java.lang.ref.WeakReference;

/**
 * State of the in-page toast: the toast view shown last, the click-blocking frame put under it
 * when enabled, and the runnable that removes the toast after its time.
 */
public final class BookshelfManager {
    /** When set, a clickable frame goes under each toast so the page below takes no touches. */
    public static volatile boolean enabled;
    public static View currentView;
    public static WeakReference<View> lastViewRef;
    public static Runnable removeRunnable;

    private BookshelfManager() {
    }

    /** Takes the toast shown last and its frame off the page at once and drops its pending removal. */
    public static void cancel() {
        View last = lastViewRef != null ? lastViewRef.get() : null;
        if (removeRunnable != null) {
            ToastUtils2.mainHandler.removeCallbacks(removeRunnable);
            if (last != null) {
                last.removeCallbacks(removeRunnable);
            }
        }
        if (last != null && last.getParent() instanceof ViewGroup) {
            last.clearAnimation();
            ((ViewGroup) last.getParent()).removeView(last);
        }
        if (currentView != null && currentView.getParent() instanceof ViewGroup) {
            ((ViewGroup) currentView.getParent()).removeView(currentView);
        }
        currentView = null;
        lastViewRef = null;
        removeRunnable = null;
    }

    /** Opens the novel home on its bookshelf tab (as the toast's "go to shelf" action does). */
    public static void openBookshelf() {
        NovelHomeActivity.launch(AppHelper.getAppContext(), "reader", NovelHomeActivity.HomeTab.BOOKSHELF);
    }
}
