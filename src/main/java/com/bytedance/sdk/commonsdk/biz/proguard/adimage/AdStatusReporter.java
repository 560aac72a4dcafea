/*
 * Holds ad statistics events as static boolean flags until they can be sent. reportAdError and
 * requestHide send at once when NovelUtility.isVideoAdReady() is true and otherwise set their
 * flag. flushPendingEvents and flushViewOps later handle each set flag and clear it. Because each
 * flag is a single boolean, repeated requests of one kind before a flush collapse into one report.
 * The flush methods are synchronized on the class, but the methods that set flags are not.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.adimage;

import android.text.TextUtils;

import com.baidu.searchbox.story.NovelCoreReaderManagerCallbackImpl;
import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.config3.AdUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.stats.EventLogger;
import com.bytedance.sdk.commonsdk.biz.proguard.novelpay.NovelPayEvents;
import com.bytedance.sdk.commonsdk.biz.proguard.novelad.NovelAdUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelUtility;
import com.bytedance.sdk.commonsdk.biz.proguard.reader9.ReaderExecutorHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.reader9.ReaderViewFactory;
import app.reader.ad.stats.click.type.ActionType;
import novel.reader.core.model.BookInfo;

import java.util.HashMap;

public abstract class AdStatusReporter {
    // Events deferred until the ad view is available; sent by the flush methods.
    public static boolean pendingViewAttach;
    public static boolean pendingBannerShow;
    public static boolean pendingError;
    public static boolean pendingAdHide;
    public static boolean pendingSilentRemove;
    public static boolean pendingViewRemove;
    public static boolean pendingShow;
    public static boolean pendingNovelEvent;
    public static boolean pendingDiscard;
    public static boolean pendingAfdShow;

    public static void requestShow() {
        if (NovelUtility.isVideoAdReady()) {
            ReaderAdHostView view = ReaderViewFactory.getInstance().currentAdState;
        } else {
            pendingBannerShow = true;
        }
    }

    /**
     * Returns early until ReaderViewFactory has a current ad state, so every flag set before then
     * stays set for a later call. After that, flags are checked in a fixed order, and each set
     * flag is cleared inside the block that handles it.
     */
    public static synchronized void flushPendingEvents() {
        if (ReaderViewFactory.getInstance().currentAdState == null) return;

        if (pendingBannerShow) {
            pendingBannerShow = false;
        }

        if (pendingShow) {
            NovelAdUtils.onAdImageClick(ActionType.SHOW);
            pendingShow = false;
        }

        if (pendingNovelEvent) {
            HashMap<String, String> data = new HashMap<>();

            BookInfo book = ReaderExecutorHolder.executor.bookInfo;
            // The current book's id is sent under the "bookid" key.
            String bookId = book != null ? book.bookId : "";

            // These defaults apply to a book that is not pirated. For example, a book with id "42"
            // reports mode "novel", the current NovelPayEvents channel as extra, and bookid "42".
            // With no book info, bookid is sent as "".
            String mode = "novel";
            String extra = NovelPayEvents.channel;

            // A pirated book switches to the "novel_hijack" mode with a fixed extra value. If its
            // id is empty, the id is replaced by a name built from the id and the book name.
            if (book != null && book.pirated) {
                if (TextUtils.isEmpty(bookId)) {
                    NovelCoreReaderManagerCallbackImpl delegate = new NovelCoreReaderManagerCallbackImpl(AppHelper.getAppContext());
                    bookId = delegate.buildPiratedName(book.bookId, book.bookName);
                }
                mode = "novel_hijack";
                extra = "aladdin_zhuanma";
            }
            data.put("bookid", bookId);
            AdUtils.reportStatistic("1024", "show", "adpagebanner", "banner", mode, extra, data);
            pendingNovelEvent = false;
        }

        if (pendingAfdShow) {
            EventLogger.logEvent(AdUtils.getReadModeTag(true), "show", "afd", "1086", "addetailurl", null, "encourage");
            pendingAfdShow = false;
        }

        if (pendingDiscard) {
            NovelAdUtils.onAdImageClick(ActionType.DISCARD);
            NovelAdUtils.reportReaderEvent("adcontenterror");
            pendingDiscard = false;
        }

        if (pendingAdHide) {
            NovelAdUtils.collectShowUrls();
            pendingAdHide = false;
        }

        // The error is handled last, after the discard and hide events. It sends the
        // "adcontenterror" reader event and then a FAIL action, the same pair reportAdError sends
        // in its immediate branch.
        if (pendingError) {
            NovelAdUtils.reportReaderEvent("adcontenterror");
            NovelAdUtils.onAdImageClick(ActionType.FAIL);
            pendingError = false;
        }
    }

    /**
     * AdLoadHandler calls this on a load failure or invalid data. When the video ad is not ready,
     * the error is deferred to flushPendingEvents rather than dropped.
     */
    public static void reportAdError() {
        if (NovelUtility.isVideoAdReady()) {
            NovelAdUtils.reportReaderEvent("adcontenterror");
            NovelAdUtils.onAdImageClick(ActionType.FAIL);
        } else {
            pendingError = true;
        }
    }

    /**
     * Same send-now-or-defer rule as reportAdError, here for collecting the ad's show URLs.
     */
    public static void requestHide() {
        if (NovelUtility.isVideoAdReady()) {
            NovelAdUtils.collectShowUrls();
        } else {
            pendingAdHide = true;
        }
    }

    /**
     * Unlike flushPendingEvents, this has no ad-state check, so every call sends whichever view
     * flags are set. Both remove flags report a native video show for the current ad item and
     * differ only in the boolean passed: false for pendingViewRemove, true for
     * pendingSilentRemove.
     */
    public static synchronized void flushViewOps() {
        if (pendingViewAttach) {
            VideoStatistics.reportDetailShow(NovelAdUtils.getCurrentAdItem());
            pendingViewAttach = false;
        }

        if (pendingViewRemove) {
            VideoStatistics.reportNaVideoShow(NovelAdUtils.getCurrentAdItem(), false);
            pendingViewRemove = false;
        }

        if (pendingSilentRemove) {
            VideoStatistics.reportNaVideoShow(NovelAdUtils.getCurrentAdItem(), true);
            pendingSilentRemove = false;
        }
    }
}
