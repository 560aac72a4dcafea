/*
 * Renders one page into the cache's scratch bitmap on the render thread. If the slot is still
 * waiting for that page, the task swaps the bitmap into the slot. Slot state moves from empty to
 * preparing to ready, or back to empty on failure. setPosition can retarget or cancel the task
 * from another thread, so the requested slot is read under cacheLock both before and after the
 * unlocked draw.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader5;

import android.graphics.Bitmap;

import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

import book.render.core.core.view.core.PageState;
import reader.core.book.view.enums.PageCursor;

public class TileLoadTask extends ReaderStateBase {
    public ZLAndroidWidget widget;
    public final PageBitmapCache bitmapCache;
    public int state; // 外部指定的槽位：0~4 切换槽位，5 或负数放弃任务，其余保持不变
    public PageCursor tileSource;
    public int tileIndex; // 当前渲染的缓存槽位下标

    public PageBitmapCache cacheLock;

    public TileLoadTask(PageBitmapCache bitmapCache,
                        ZLAndroidWidget widget,
                        int tileIndex,
                        PageCursor tileSource,
                        PageBitmapCache cacheLock) {
        super(bitmapCache, null);
        this.bitmapCache = bitmapCache;
        this.widget = widget;
        // 6 lies outside 0–5, so by default the task keeps the slot given to the constructor.
        this.state = 6;
        this.tileIndex = tileIndex;
        this.tileSource = tileSource;
        this.cacheLock = cacheLock;
    }

    @Override
    public void refresh() {
        ZLAndroidWidget widget = this.widget;
        boolean widgetOk = (widget != null);

        PageBitmapCache currentCache = this.bitmapCache;
        int currentIndex = this.tileIndex;
        Bitmap dest = currentCache.pageBitmaps[currentIndex];
        Bitmap buffer = currentCache.scratchBitmap;
        boolean bitmapOk = dest != null && !dest.isRecycled() && buffer != null && !buffer.isRecycled();

        // A missing widget, an already finished task, or a null or recycled slot or scratch bitmap
        // ends the task without drawing.
        if (!widgetOk || this.heightMeasured || !bitmapOk) {
            this.heightMeasured = true;
            return;
        }

        boolean success;

        synchronized (this.cacheLock) {
            int requested = this.state;
            // For example, state 3 moves the task to slot 3, state 5 or -1 finishes it, and state
            // 6 keeps tileIndex.
            if (requested >= 0 && requested < 5) {
                this.tileIndex = requested;
            } else if (requested < 0 || requested == 5) {
                this.heightMeasured = true;
                return;
            }

            PageBitmapCache cache = this.bitmapCache;
            // Only an empty slot is drawn; a second task that reaches the same slot finds it
            // preparing or ready and stops.
            if (cache.pageStates[this.tileIndex] != PageState.empty || this.heightMeasured) {
                this.heightMeasured = true;
                return;
            }

            cache.pageStates[this.tileIndex] = PageState.preparing;
        }

        // Runs outside the lock, so setPosition can change state during the draw.
        success = widget.V3V1WĤV3V1WथĤ(this.bitmapCache.scratchBitmap, this.tileSource);

        // 检查是否仍需要处理
        synchronized (this.cacheLock) {
            int requested = this.state;
            if (requested >= 0 && requested < 5) {
                this.tileIndex = requested;
            } else if (requested < 0 || requested == 5) {
                this.heightMeasured = true;
                return;
            }
            if (success) {
                PageBitmapCache cache = this.bitmapCache;
                if (cache.pageStates[this.tileIndex] == PageState.preparing) {
                    // 交换绘制缓冲与槽位位图
                    Bitmap scratch = cache.scratchBitmap;
                    // The slot and scratch bitmaps trade places, so the drawn page lands in the
                    // slot without copying and the old slot bitmap becomes the next scratch
                    // buffer.
                    cache.scratchBitmap = cache.pageBitmaps[this.tileIndex];
                    cache.pageBitmaps[this.tileIndex] = scratch;
                    cache.pageStates[this.tileIndex] = PageState.ready;
                    cache.pageLoaded[this.tileIndex] = true;
                } else {
                    cache.pageStates[this.tileIndex] = PageState.empty;
                }
            } else {
                // A failed draw frees the slot for a later attempt.
                this.bitmapCache.pageStates[this.tileIndex] = PageState.empty;
            }
        }
        this.heightMeasured = true;
    }

    @Override
    public int getPageCount() {
        // Reports the slot index, not a page count.
        return this.tileIndex;
    }

    @Override
    public void setPosition(int position) {
        this.state = position;
    }
}
