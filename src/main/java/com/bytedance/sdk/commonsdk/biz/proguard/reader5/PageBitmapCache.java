/*
 * Keeps a ring of five page bitmaps, each with a render state and a loaded flag, with slots chosen
 * from a page cursor by pageIndex. Rendering goes through the RenderThread listener. loadPage and
 * ensurePage queue a TileLoadTask for an empty slot, and requestPageLoad and setPageBitmap queue
 * chapter-level tasks. The getters hand out a bitmap only once its slot is ready or loaded.
 * setSize must first receive positive dimensions, because loads before that do nothing, and any
 * size change wipes every slot. scrollPages shifts the ring on page turns and also counts turns
 * toward an ad reload.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader5;

import android.graphics.Bitmap;

import com.bytedance.sdk.commonsdk.biz.proguard.colorscheme.BitmapConfigBase;
import com.bytedance.sdk.commonsdk.biz.proguard.chaptertail.ReaderAdController;
import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.ReaderHelper;

import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

import book.render.core.core.view.core.PageState;
import app.reader.model.ChapterItem;
import reader.core.book.view.enums.PageCursor;

public class PageBitmapCache {
    /**
     * Render thread that runs the queued tasks. While it is null, every load, draw and flip
     * request is ignored.
     */
    public RenderThread listener;
    /**
     * Full-size bitmap allocated whenever setSize accepts a new width and height.
     */
    public Bitmap scratchBitmap;
    public final ZLAndroidWidget widget;
    public int width, height;
    /**
     * Parallel arrays indexed by slot 0 to 4 from pageIndex: the bitmap, its render state, and the
     * loaded flag read by getPageIfValid.
     */
    public final Bitmap[] pageBitmaps = new Bitmap[5];
    public final PageState[] pageStates = new PageState[5];
    public final boolean[] pageLoaded = new boolean[5];
    public boolean dirty = false;
    /**
     * Page turns left before an ad reload. It is reset to 2 whenever the ad controller's adState2
     * is 2.
     */
    public int busyCounter = 2;

    // Rotates the five-page ring forward (true) or backward (false).
    public synchronized void scrollPages(boolean shouldMeasurePageCount) {
        if (ReaderAdController.getInstance().adState2 == 2) {
            this.busyCounter = 2;
        } else {
            // Example: starting from 2, two turns without adState2 being 2 give 1 and then 0, and
            // the second turn reloads the ad. Later turns go negative and trigger no reload until
            // a reset.
            this.busyCounter--;
            if (this.busyCounter == 0) {
                ReaderAdController.getInstance().reloadAd(false);
            }
        }
        if (ReaderHelper.canShowAd(shouldMeasurePageCount)) {
            // Position base handed back to the current task. It stays 7 unless the running task is
            // a TileLoadTask whose height is not yet measured, in which case that task's own page
            // count is used.
            int pageCount = 7;
            ReaderStateBase currentTask = null;
            if (this.listener != null) {
                currentTask = this.listener.currentTask;
                if (currentTask != null && !currentTask.heightMeasured && (currentTask instanceof TileLoadTask)) {
                    pageCount = currentTask.getPageCount();
                }
            }
            // Example: for an unmeasured TileLoadTask with 3 pages, a forward turn sets position 2
            // and a backward turn sets position 4.
            if (shouldMeasurePageCount) {
                Bitmap temp = this.pageBitmaps[0];
                for (int i = 0; i < 4; i++) {
                    this.pageBitmaps[i] = this.pageBitmaps[i + 1];
                    this.pageStates[i] = this.pageStates[i + 1];
                    this.pageLoaded[i] = this.pageLoaded[i + 1];
                }
                // The bitmap leaving slot 0 is moved into slot 4 and marked empty and unloaded, so
                // its memory is reused but it is rendered again before use.
                this.pageBitmaps[4] = temp;
                this.pageStates[4] = PageState.empty;
                this.pageLoaded[4] = false;
                pageCount--;
            } else {
                Bitmap temp2 = this.pageBitmaps[4];
                for (int j = 4; j > 0; j--) {
                    this.pageBitmaps[j] = this.pageBitmaps[j - 1];
                    this.pageStates[j] = this.pageStates[j - 1];
                    this.pageLoaded[j] = this.pageLoaded[j - 1];
                }
                this.pageBitmaps[0] = temp2;
                this.pageStates[0] = PageState.empty;
                this.pageLoaded[0] = false;
                pageCount++;
            }
            if (this.listener != null && currentTask != null && !currentTask.heightMeasured && (currentTask instanceof TileLoadTask)) {
                currentTask.setPosition(pageCount);
            }
        }
    }

    /** Same as scrollPages: rotates the page ring forward (true) or backward (false). */
    public void d6XrQĎd6XrQҵĎ(boolean forward) {
        scrollPages(forward);
    }

    /**
     * Width and height start at 0, so loadPage does nothing until setSize gets positive values.
     */
    public PageBitmapCache(ZLAndroidWidget widget) {
        this.widget = widget;
        for (int i = 0; i < 5; i++) {
            this.pageBitmaps[i] = null;
            this.pageStates[i] = PageState.empty;
            this.pageLoaded[i] = false;
        }
    }

    public synchronized void resetStates() {
        for (int i = 0; i < 5; i++) {
            this.pageStates[i] = PageState.empty;
        }
    }

    public synchronized void invalidatePage(PageCursor cursor) {
        int idx = pageIndex(cursor);
        this.pageStates[idx] = PageState.empty;
    }

    public synchronized void setSize(int width, int height) {
        // Non-positive sizes are ignored and leave every slot as it was.
        if (width <= 0 || height <= 0) {
            return;
        }
        // Only a real change drops every slot, because the old bitmaps have the old dimensions.
        // Repeating the same size keeps all rendered pages.
        if (this.width != width || this.height != height) {
            this.width = width;
            this.height = height;
            for (int i = 0; i < 5; i++) {
                this.pageBitmaps[i] = null;
                this.pageStates[i] = PageState.empty;
                this.pageLoaded[i] = false;
            }
            try {
                this.scratchBitmap = Bitmap.createBitmap(this.width, this.height, BitmapConfigBase.defaultConfig);
            } catch (OutOfMemoryError e) {
                System.gc();
            }
        }
    }

    public synchronized void loadPage(PageCursor cursor, boolean forceRefresh) {
        if (this.width <= 0 || this.height <= 0) {
            return;
        }
        int idx = pageIndex(cursor);
        RenderThread l = this.listener;
        // forceRefresh marks the slot empty, so the check below queues a new render even for a
        // page that was ready.
        if (forceRefresh) {
            this.pageStates[idx] = PageState.empty;
        }
        if (l != null && this.pageStates[idx] == PageState.empty) {
            Bitmap slot = this.pageBitmaps[idx];
            // A slot's bitmap is allocated lazily on its first load and reused on later loads.
            if (slot == null) {
                try {
                    this.pageBitmaps[idx] = Bitmap.createBitmap(this.width, this.height, BitmapConfigBase.defaultConfig);
                } catch (Exception e) {
                } catch (OutOfMemoryError e2) {
                    System.gc();
                }
            }
            l.addTask(new TileLoadTask(this, this.widget, idx, cursor, this));
        }
    }

    public synchronized boolean isPageReady(PageCursor cursor) {
        int idx = pageIndex(cursor);
        return this.pageStates[idx] == PageState.ready;
    }

    /**
     * Returns null unless the slot's state is ready, even when a bitmap is already allocated.
     */
    public synchronized Bitmap getPageBitmap(PageCursor cursor) {
        int idx = pageIndex(cursor);
        if (this.pageStates[idx] == PageState.ready) {
            return this.pageBitmaps[idx];
        }
        return null;
    }

    public synchronized void trimCache() {
        RenderThread l = this.listener;
        if (l != null) {
            // Once more than 10 tasks are waiting, that is 11 or more, the whole queue is dropped
            // rather than shortened.
            if (RenderThread.getTaskQueue(l).size() > 10) {
                l.clearTasks();
            }
        }
    }

    public synchronized void ensurePage(PageCursor cursor) {
        loadPage(cursor, false);
    }

    /** Drops the render tasks not yet started. */
    public synchronized void clearTasks() {
        RenderThread l = this.listener;
        if (l != null) {
            l.clearTasks();
        }
    }

    /**
     * Queues a chapter draw task. Like the other task methods, it does nothing without a listener.
     */
    public synchronized void requestPageLoad(ChapterItem chapter, PageCallback callback) {
        RenderThread l = this.listener;
        if (l != null) {
            l.addTask(new PageDrawTask(this, this.widget, chapter, callback));
        }
    }

    // Maps a page cursor to its slot in the five-page ring; unlisted positions use the middle slot.
    public final int pageIndex(PageCursor cursor) {
        switch (cursor.ordinal()) {
            case 0:
                return 0;
            case 1:
                return 1;
            case 3:
                return 3;
            case 4:
                return 4;
            default:
                return 2;
        }
    }

    /**
     * Drops the references to all page bitmaps and the scratch bitmap, and returns every slot to
     * empty and unloaded.
     */
    public synchronized void recycle() {
        for (int i = 0; i < 5; i++) {
            if (pageBitmaps[i] != null) {
                pageBitmaps[i] = null;
            }
            pageStates[i] = PageState.empty;
            pageLoaded[i] = false;
        }
        if (scratchBitmap != null) {
            scratchBitmap = null;
        }
    }

    public synchronized void setPageBitmap(ChapterItem chapter, Bitmap bitmap, PageCallback callback) {
        RenderThread l = this.listener;
        if (l != null) {
            l.addTask(new PageFlipTask(this, this.widget, chapter, bitmap, callback));
        }
    }

    /**
     * Goes by the pageLoaded flag instead of the state, so its result can differ from
     * getPageBitmap for the same cursor.
     */
    public synchronized Bitmap getPageIfValid(PageCursor cursor) {
        int idx = pageIndex(cursor);
        if (pageLoaded[idx]) {
            return pageBitmaps[idx];
        }
        return null;
    }

    public synchronized boolean isPageEmpty(PageCursor cursor) {
        int idx = pageIndex(cursor);
        return pageStates[idx] == PageState.empty;
    }
}
