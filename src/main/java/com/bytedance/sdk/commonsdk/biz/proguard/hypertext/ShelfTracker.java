package com.bytedance.sdk.commonsdk.biz.proguard.hypertext;

import java.util.Stack;

import com.bytedance.sdk.commonsdk.biz.proguard.novel.ReaderRoadTask;
import novelsdk.reader.core.shelf.ad.AdState;

/**
 * Keeps the bookshelf's interaction state in one place: the shelf ad slot's state and how often
 * the shelf was shown, its menus used and its group cells opened since the last reset. The
 * statistics events themselves are sent by the callers.
 */
public final class ShelfTracker {
    public static final ShelfTracker INSTANCE = new ShelfTracker();

    public volatile AdState adState = AdState.AD_SHOW;
    public int exposureCount;
    public int menuClickCount;
    public int groupClickCount;
    public long lastExposureTime;
    /** The reader's pending tasks; a finished purchase clears them. */
    public final Stack<ReaderRoadTask> readerRoadTasks = new Stack<>();

    private ShelfTracker() {
    }

    /** A shelf menu entry (edit, create group, mode switch...) was chosen. */
    public synchronized void onMenuClick() {
        menuClickCount++;
    }

    /** A group cell was opened. */
    public synchronized void recordEvent() {
        groupClickCount++;
    }

    /** The shelf list was (re)shown after its data was refreshed. */
    public synchronized void reportExposure() {
        exposureCount++;
        lastExposureTime = System.currentTimeMillis();
    }

    /** Back to the start state: ad slot shown, no counts (after a purchase changes the ads). */
    public synchronized void reset() {
        adState = AdState.AD_SHOW;
        exposureCount = 0;
        menuClickCount = 0;
        groupClickCount = 0;
        lastExposureTime = 0L;
    }
}
