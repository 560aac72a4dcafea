/*
 * Handles the result of a shelf book-info lookup for one book id. It reports statistics, stores
 * the item's payload and shelf data in the shared membership holder, records pending book info,
 * and picks one message to show: a custom toast, a temporary-free message or a reset of the temp
 * free flag. For pinned items whose time has not yet passed, it may trigger a login guide and
 * starts a one-time scheduler with hourly reminder offsets. At the end it either notifies the
 * download manager that the book is not selected, or refreshes the VIP menu and hides the
 * chapter-tail ad.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.shelf;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.searchbox.story.NovelCoreReaderManagerCallbackImpl;
import com.bytedance.sdk.commonsdk.biz.proguard.ads.NovelAdRepository;
import com.bytedance.sdk.commonsdk.biz.proguard.ads.NovelAdUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.AppHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.MembershipInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelUtility;
import com.bytedance.sdk.commonsdk.biz.proguard.noveldownload.NovelDownloadDataManager;
import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.novelact.TimedTaskScheduler;

import com.bytedance.sdk.commonsdk.biz.proguard.reader6.ReaderSession;

public class ShelfBookInfoCallback implements MenuItemCallback {
    public final long bookId;
    public final Context context;
    public final boolean fromEdit;
    public final ShelfManager shelfManager;

    public ShelfBookInfoCallback(ShelfManager shelfManager, long j, Context context, boolean z) {
        this.shelfManager = shelfManager;
        this.bookId = j;
        this.context = context;
        this.fromEdit = z;
    }

    @Override
    public void onItemClick(BookShelfItem bookShelfItem) {
        // A null item means no info came back; the only action left is resetting the temp free
        // flag, and only when the manager holds a positive free time for this book.
        if (bookShelfItem == null) {
            long freeTime = this.shelfManager.getTempFreeTime(this.bookId);
            if (freeTime > 0) {
                this.shelfManager.reportStat("bookfree", "");
                NovelCoreReaderManagerCallbackImpl.bookHidden = true;
                ShelfManager.invokeResetTempFreeFlag(this.shelfManager, this.context, freeTime, this.fromEdit);
                return;
            }
            return;
        }
        NovelCoreReaderManagerCallbackImpl.bookHidden = bookShelfItem.hidden;
        MembershipInfo membershipInfo = AppHolder.membership;
        membershipInfo.setPayload(bookShelfItem.payload);
        ShelfItemData shelfItemData = bookShelfItem.shelfData;
        membershipInfo.shelfData = shelfItemData;
        // When the shelf data is selected, the ad repository is cleared before any message is
        // shown.
        if (shelfItemData != null && shelfItemData.selected) {
            NovelAdRepository.INSTANCE.clear();
        }
        ShelfManager.setPendingBookInfo(this.shelfManager, this.bookId, bookShelfItem.coverUrl);
        // Only one of the four branches runs, checked in this order: badge, checked, hidden, then
        // the default report. A badge wins even when checked or hidden is also set.
        ShelfMenuEntry shelfMenuEntry = bookShelfItem.badge;
        if (shelfMenuEntry != null) {
            String str = shelfMenuEntry.path;
            String str2 = shelfMenuEntry.title;
            long j = shelfMenuEntry.timestamp;
            // timestamp is in seconds
            if (j > System.currentTimeMillis() / 1000) {
                ShelfManager shelfManager = this.shelfManager;
                shelfManager.reportStat("membership", str2 + ":" + j);
                ReaderSession.forContext(AppHelper.getAppContext()).sendEvent("7daysfree", null);
            }
            // The toast appears only for a non-empty path; a badge with an empty path still sends
            // the stats above.
            if (!TextUtils.isEmpty(str)) {
                ShelfManager.invokeShowCustomToast(this.shelfManager, this.context, str, this.fromEdit);
            }
        } else if (bookShelfItem.checked) {
            String str3 = bookShelfItem.tabTag;
            long j2 = bookShelfItem.timestamp;
            if (j2 > System.currentTimeMillis() / 1000) {
                ShelfManager shelfManager2 = this.shelfManager;
                shelfManager2.reportStat("7daysfree", str3 + ":" + j2);
                ReaderSession.forContext(AppHelper.getAppContext()).sendEvent("7daysfree", null);
            }
            ShelfManager.showTempFreeMessage(this.shelfManager, this.context, bookShelfItem.url, this.fromEdit);
        } else if (bookShelfItem.hidden) {
            this.shelfManager.reportStat("bookfree", "");
            // The name is scaled from seconds to milliseconds, so a name of "90" gives 90,000 ms.
            long parseLongSafe = 1000 * NovelUtility.parseLongSafe(bookShelfItem.name);
            ShelfManager.invokeResetTempFreeFlag(this.shelfManager, this.context, parseLongSafe, this.fromEdit);
        } else {
            this.shelfManager.reportStat("", "");
            ReaderSession.forContext(AppHelper.getAppContext()).sendEvent("7daysfree", null);
        }
        if (bookShelfItem.pinned) {
            // This converts lastReadTime from seconds to milliseconds in place on the item itself,
            // so the item must still hold seconds when it is passed in.
            bookShelfItem.lastReadTime *= 1000;
            // This holds the time left, not the clock. A stored 10,000 s (10,000,000 ms) with the
            // clock at 6,400,000 ms leaves 3,600,000 ms, which is one hour.
            long currentTimeMillis = bookShelfItem.lastReadTime - System.currentTimeMillis();
            // When the time has already passed or any of the four display strings is empty, the
            // method returns and also skips the VIP step below.
            if (currentTimeMillis <= 0 || TextUtils.isEmpty(bookShelfItem.iconUrl) || TextUtils.isEmpty(bookShelfItem.filePath) || TextUtils.isEmpty(bookShelfItem.thumbnail) || TextUtils.isEmpty(bookShelfItem.subtitle)) {
                return;
            }
            if (this.shelfManager.isLoginGuideDue(currentTimeMillis)) {
                this.shelfManager.onShelfItemEvent(this.context, bookShelfItem, currentTimeMillis);
            }
            // reminder offsets of 1 to 23 hours
            long[] jArr = new long[23];
            for (int i = 22; i >= 0; i--) {
                // Index 0 holds 3,600,000 ms (1 hour) and index 22 holds 82,800,000 ms (23 hours).
                // Even the largest value fits in an int, so the int multiplication does not
                // overflow.
                jArr[i] = (i + 1) * 60 * 60 * 1000;
            }
            // The static scheduled flag keeps the scheduler from starting more than once; when it
            // is already set, the method returns here and skips the VIP step too.
            if (TimedTaskScheduler.scheduled) {
                return;
            }
            TimedTaskScheduler timedTaskScheduler = TimedTaskScheduler.getInstance(currentTimeMillis, jArr);
            // The pending task is attached before scheduleNext, so it is already in place when the
            // first offset is scheduled.
            timedTaskScheduler.pendingTask = new ShelfItemPair(this, bookShelfItem);
            timedTaskScheduler.scheduleNext();
        }
        ShelfItemData vipData = bookShelfItem.shelfData;
        if (vipData != null) {
            // When the shelf data is not selected, the download manager gets false together with
            // the book id as a decimal string.
            if (!vipData.selected) {
                NovelDownloadDataManager.notifyBookState(false, "" + this.bookId);
                return;
            }
            ReaderSession.forContext(AppHelper.getAppContext()).sendEvent("update_vip_menu", null);
            NovelAdUtils.hideChapterTailAd();
        }
    }
}
