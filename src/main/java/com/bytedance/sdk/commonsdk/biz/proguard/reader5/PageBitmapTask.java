/*
 * Stores a finished page render in the adapter's bitmap cache and marks it ready, keyed by the
 * page's end cursor. onRenderStart creates both concurrent maps on first use and crops the bitmap
 * when ReaderHelper gives a smaller positive height. It reports performance for Ready chapters and
 * triggers a page change, and any throwable is printed, not thrown. onOutOfMemory only asks the
 * adapter's listener to refresh its views.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader5;

import android.graphics.Bitmap;

import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.ReaderHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.readerperf.PerformanceUtil;

import java.util.concurrent.ConcurrentHashMap;

import app.reader.model.ChapterItem;
import app.reader.model.book.page.ChapterState;
import reader.core.book.widget.view.animation.BitmapState;

/**
 * Callback implementation for page bitmap rendering completion.
 */
public class PageBitmapTask implements PageCallback {
    public final ShiftPageAdapter cacheHolder;
    public final ChapterItem pageInfo;
    public final Bitmap pageBitmap;

    public PageBitmapTask(ShiftPageAdapter cacheHolder, ChapterItem pageInfo, Bitmap pageBitmap) {
        this.cacheHolder = cacheHolder;
        this.pageInfo = pageInfo;
        this.pageBitmap = pageBitmap;
    }

    @Override
    public void onRenderStart() {
        try {
            // The shared pending counter drops first, so it falls even if a later step throws.
            ShiftPageAdapter.pendingBitmapCount.decrementAndGet();
            if (ShiftPageAdapter.getBitmapCache(cacheHolder) == null) {
                ShiftPageAdapter.setBitmapCache(cacheHolder, new ConcurrentHashMap<>());
            }
            if (cacheHolder.bitmapStates == null) {
                cacheHolder.bitmapStates = new ConcurrentHashMap<>();
            }

            // The crop keeps the top maxHeight rows at page width. Zero, a negative value, or one
            // not below the bitmap height stores the bitmap whole. Example: 900 against a
            // 1200-high bitmap stores a 900-high copy.
            int maxHeight = ReaderHelper.getMinAdPages(pageInfo, cacheHolder.pageHeight);
            if (maxHeight > 0 && maxHeight < pageBitmap.getHeight()) {
                Bitmap croppedBitmap = Bitmap.createBitmap(pageBitmap, 0, 0, cacheHolder.pageWidth, maxHeight);
                ShiftPageAdapter.getBitmapCache(cacheHolder).put(pageInfo.endCursor, croppedBitmap);
            } else {
                ShiftPageAdapter.getBitmapCache(cacheHolder).put(pageInfo.endCursor, pageBitmap);
            }
            // Both maps use the same end cursor key, so a repeat render for that cursor replaces
            // both bitmap and state.
            cacheHolder.bitmapStates.put(pageInfo.endCursor, BitmapState.ready);

            if (pageInfo.state == ChapterState.Ready) {
                PerformanceUtil.reportReaderStart("listview", "ready");
                PerformanceUtil.reportChapterLoaded(pageInfo.chapterIndex);
            }

            if (ShiftPageAdapter.getReaderHelper(cacheHolder) != null) {
                ShiftPageAdapter.getReaderHelper(cacheHolder).onBitmapReady();
            }
            // Called after the maps are filled, so the adapter sees the new bitmap.
            cacheHolder.notifyPageChanged();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Override
    public void onOutOfMemory() {
        AppContextHolder listener = cacheHolder.listener;
        if (listener != null) {
            listener.refreshViews();
        }
    }
}
