/*
 * Shows the reader's tail page and loads what it needs first. loadLastPage reports the old catalog
 * size to the bridge, stops the chapter loader and posts a catalog reload whose
 * LastPageLoadCallback fetches newly found chapters. Without a bridge it goes to prepareLastPage,
 * which either shows the page by the reader's id or asks LastPageDataLoader for the data, whose
 * callback calls showLastPage again. showLastPage is throttled through the shared lastShowTime
 * field and marks the page model for a later refresh when the tail page was not opened.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.lastpage2;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.sdk.commonsdk.biz.proguard.bookload.ChapterLoader;
import com.bytedance.sdk.commonsdk.biz.proguard.bookload.LoadCatalogTask;
import com.bytedance.sdk.commonsdk.biz.proguard.task7.AdBridge;
import com.bytedance.sdk.commonsdk.biz.proguard.chapter.ShiftPageModelCache;
import com.bytedance.sdk.commonsdk.biz.proguard.reader4.ThreadUtils2;
import com.bytedance.sdk.commonsdk.biz.proguard.reader5.AppContextHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.reader5.AutoScrollHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.reader8.AppInfo2;
import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.ReaderHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.taskqueue.ChapterCache;
import com.bytedance.sdk.commonsdk.biz.proguard.colorscheme.TailPageView;

import org.geometerplus.fbreader.book.Book;
import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;
import org.json.JSONObject;

public abstract class LastPageHelper {

    /**
     * Time in milliseconds of the last showLastPage call that passed the throttle; -1 lets the
     * first call through.
     */
    public static long lastShowTime = -1L;

    public static boolean showLastPage(String commandUrl) {
        // 2000ms以内，只允许调用一次showLastPage方法
        if (lastShowTime > 0 && 2000 >= System.currentTimeMillis() - lastShowTime) {
            return false;
        }
        // Set before the checks below, so a call that then returns false still blocks further
        // calls for 2000 ms; for example with lastShowTime 10000, a call at 11500 (gap 1500) is
        // rejected and one at 12001 goes ahead.
        lastShowTime = System.currentTimeMillis();
        Log.d("lastPage", "show lastpage ,cmd = " + commandUrl);

        ShiftPageModelCache pageModel = ReaderHelper.getShiftCache();
        if (pageModel == null) {
            return false;
        }

        boolean isVisible = AppContextHolder.isVisible();
        if (isVisible) {
            AppContextHolder appContextHolder = ReaderHelper.getAppContextView();
            if (appContextHolder != null) {
                appContextHolder.resetState();
            }
        }

        // 正在自动滚动时先结束自动滚动
        if (AutoScrollHelper.scrolling) {
            AutoScrollHelper.finishAutoScroll();
            // Returns true after only stopping auto scroll, without opening the tail page.
            return true;
        }
        ZLAndroidWidget readerWidget = ReaderHelper.getReaderWidget();
        if (TextUtils.isEmpty(commandUrl) || readerWidget == null) {
            return false;
        }
        AdBridge bridge = ReaderHelper.getNovelBridge();
        // result is true when the tail page was not opened, either because there is no bridge or
        // because openReaderTail returned false; the method returns its negation.
        boolean result = !(bridge == null ? false : bridge.openReaderTail(commandUrl));
        if (!result) {
            readerWidget.refreshPages();
            pageModel.pendingRefresh = false;

            ReaderHelper.sendEvent("show_last_page", "");
        } else {
            // pendingRefresh records that the pages were not refreshed here.
            pageModel.pendingRefresh = true;
        }

        TailPageView adConfigHolder = ReaderHelper.getCurrentRunnable();
        if (adConfigHolder != null) {
            ShiftPageModelCache adPageModel = adConfigHolder.pageModelCache;
            if (adPageModel != null) {
                adPageModel.setRefreshing(false);
            }
        }

        return !result;
    }

    /**
     * Needs context, pageModel and pageModel.bookDirectory to be non-null. book is dereferenced only when
     * a bridge exists, and without a bridge this falls back to prepareLastPage.
     */
    public static void loadLastPage(final Context context,
                                    String bookId,
                                    Book book,
                                    ShiftPageModelCache pageModel) {
        AdBridge bridge = ReaderHelper.getNovelBridge();
        if (context == null || pageModel == null || pageModel.bookDirectory == null) {
            return;
        }

        if (bridge == null) {
            prepareLastPage();
            return;
        }

        final Context applicationContext = context.getApplicationContext();
        if (applicationContext == null) {
            return;
        }

        // The catalog size before the reload is handed to the callback, which compares it with the
        // new size to tell whether chapters were added.
        int oldPageCount = pageModel.bookDirectory.chapterItems.size();
        JSONObject event = new JSONObject();
        try {
            event.put("old_catalog_size", oldPageCount);
        } catch (Exception e) {
            e.printStackTrace();
        }
        bridge.handleEvent("beforelastpage", event.toString());

        ChapterLoader loader = AppInfo2.getChapterLoader(applicationContext);
        if (loader == null) {
            return;
        }
        // The loader's running work is stopped before the reload task is posted.
        loader.stop();

        LoadCatalogTask task = new LoadCatalogTask(applicationContext,
                ChapterCache.buildCacheName(bookId,
                        book.getReadType(),
                        8,
                        true),
                book,
                pageModel,
                new LastPageLoadCallback(pageModel, oldPageCount, applicationContext, book, loader));

        // LoadCatalogTask is passed as a ChapterCache, so the runnable calls its reload on the
        // thread ThreadUtils2 posts to, with no delay.
        CallbackRunnable callback = new CallbackRunnable(task);
        // 将任务派发给目标线程执行
        ThreadUtils2.postDelayed2(callback, 0L);

    }

    public static void prepareLastPage() {
        Log.d("lastPage", "call show LastPage");
        String lastPageId = LastPageDataLoader.getInstance().getLastPageId();
        if (!TextUtils.isEmpty(lastPageId)) {
            LastPageHelper.showLastPage(lastPageId);
        } else {
            ShiftPageModelCache pageInfo = ReaderHelper.getShiftCache();
            if (pageInfo == null) {
                return;
            }
            LastPageDataLoader.getInstance().requestLastPageData(pageInfo);
        }
    }

}
