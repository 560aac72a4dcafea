/*
 * Handles the result of a free-status request for one book. Success passes the parsed item to the
 * menu callback and, for a book that is free now, saves its end time scaled by 1000 for that book
 * id. Failure re-enables activities, gives the activity manager null and passes null to the
 * callback.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.shelf;

import com.bytedance.sdk.commonsdk.biz.proguard.novelact.NovelActManager;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelLog;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelUtility;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.ResultCallback;

public class FreeEndTimeCallback implements ResultCallback {
    public final MenuItemCallback dataCallback;
    public final long bookId;
    public final ShelfManager endTimeStore;

    public FreeEndTimeCallback(ShelfManager m, MenuItemCallback cb, long bookId) {
        this.endTimeStore = m;
        this.dataCallback = cb;
        this.bookId = bookId;
    }

    @Override
    public void onSuccess(Object o) {
        BookShelfItem result = (BookShelfItem) o;
        // A null result notifies nobody, so the callback hears nothing in that case.
        if (result != null) {
            dataCallback.onItemClick(result);
            NovelLog.logDebug(ShelfManager.TAG, "fetchNovelFreeEndTime():onSuccess()");

            if (result.hidden) {
                // The end time string is parsed and multiplied by 1000, for example "90" is saved
                // as 90000.
                long endTime = NovelUtility.parseLongSafe(result.name);
                endTimeStore.saveTempFreeTime(bookId, endTime * 1000);
            }
        }
    }

    @Override
    public void onFail() {
        NovelActManager.getInstance().setDisabled(false);
        NovelActManager.getInstance().parseResponse(null);
        // Callers of the menu callback must accept null here.
        dataCallback.onItemClick(null);
        NovelLog.logDebug(ShelfManager.TAG, "fetchNovelFreeEndTime():onFail()");
    }
}
